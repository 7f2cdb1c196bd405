/*
 * Depending on mode, a() runs one of three updates, with source and target cast to the types that
 * mode expects. Mode 0 puts the source String into the text value held in a u0.w0_2. Mode 1 passes
 * target to the g of a d6.c_2 held in source. Every other mode rebuilds the walls of a LedProject
 * and then sets a Boolean state to true.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import app.models.LedProject;
import app.models.ScreenWall;

/*
 * Mode 0 inserts text at the selection of a text field state, mode 1 invokes a
 * callback with a value, other modes update every wall of the project.
 */
public final class StateUpdater implements d6.a_2 {
    public final int mode;
    public final Object source;
    public final Object target;

    public StateUpdater(int mode, Object source, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    @SuppressWarnings("all")
    public Object a() {
        switch (mode) {
            case 0: {
                String source = (String) this.source;
                u0.w0_2 target = (u0.w0_2) this.target;
                // Mode 0 needs the state to hold an a3.c0_2; both the text and the selection are
                // read from it before the new value is written.
                long selection = ((a3.c0_2) target.getValue()).b;
                String replaced = m6.i_2.H0(
                        ((a3.c0_2) target.getValue()).a.e,
                        v2.n0_2.f(selection),
                        v2.n0_2.e(selection),
                        source).toString();
                // The cursor lands right after the inserted text: a selection starting at 3 with
                // source "ab" gives end 5 and a new selection built from (5, 5).
                int start = v2.n0_2.f(selection);
                int end = start + source.length();
                long newSelection = v2.e0_2.b(end, end);
                target.setValue(new a3.c0_2(replaced, newSelection, 4));
                return o5.x_2.a;
            }
            case 1: {
                d6.c_2 callback = (d6.c_2) this.source;
                Object value = this.target;
                callback.g(value);
                return o5.x_2.a;
            }
            default: {
                LedProject panel = (LedProject) this.source;
                u0.w0_2 sync = (u0.w0_2) this.target;
                s6.c0_2 panels = panel.wallsState;
                Iterable elements = (Iterable) panels.getValue();
                int size = p5.n_2.j0(elements, 10);
                // The loop fills this new list and never modifies the elements read from
                // wallsState; the whole list is written back with one i call afterwards.
                ArrayList list = new ArrayList(size);
                Iterator iter = elements.iterator();
                while (iter.hasNext()) {
                    ScreenWall wall = (ScreenWall) iter.next();
                    // Walls for which isEmpty2 returns true go in unchanged; every other wall is
                    // replaced by a ScreenWall.copy result with one true among its arguments.
                    if (wall.isEmpty2()) {
                        list.add(wall);
                    } else {
                        list.add(ScreenWall.copy(wall, null, null, null, 0, 0, false,
                                false, null, null, null, null, null, null, null, null, null,
                                null, false, null, null, null, null, null, null, null, null,
                                null, null, null, true, null, null, null, null, null, null,
                                null, null, null, null, null, null, false, false, false, 0.0,
                                null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0,
                                null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                                0.0, 0.0, -1, -2, -1, 1));
                    }
                }
                panels.i(null, list);
                // markChanged and updateCables(true) run only after the new list is stored, and
                // sync becomes true last.
                panel.markChanged();
                panel.updateCables(true);
                sync.setValue(Boolean.TRUE);
                return o5.x_2.a;
            }
        }
    }
}
