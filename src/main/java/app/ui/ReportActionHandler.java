/*
 * Turns a selected index into a change to one screen wall of a LedProject, using the index fixed
 * at construction. Index 0 sets a ScreenMethod on the target and its grouped peers by rebuilding
 * the whole element list. Index 1 and every other index apply a TableCellMapper, tagged 10 or 9,
 * through updateElementByKey. Each path identifies the target by the string form of its id.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import app.pdf.TableCellMapper;
import app.models.LedProject;
import model.ScreenMethod;
import app.models.ScreenWall;

// Callbacks that change a screen's settings in the project from a selected index.
public final class ReportActionHandler implements d6.c_2 {

    public final int index;
    public final LedProject project;
    public final ScreenWall target;

    public ReportActionHandler(LedProject project, ScreenWall target, int index) {
        this.index = index;
        this.project = project;
        this.target = target;
    }

    @Override
    public final Object g(Object p) {
        switch (this.index) {
            case 0: {
                int idx = (Integer) p;
                String screenKey = target.id.toString();
                e6.j_2.e(screenKey, "toString(...)");
                // idx must be a valid position in ScreenMethod.entries, because it indexes that
                // list directly.
                ScreenMethod method = (ScreenMethod) ScreenMethod.entries.get(idx);
                e6.j_2.f(method, "method");
                LedProject project = this.project;
                // History is pushed before the lookup, so it is recorded whether or not a matching
                // element is found.
                project.pushHistory();
                s6.c0_2 elementsState = project.elementsState;
                Iterator it = ((Iterable) elementsState.getValue()).iterator();
                Object obj;
                // Searches linearly for the first element whose id string equals the target's. obj
                // stays null when none matches, and then nothing below runs.
                do {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                } while (!e6.j_2.b(((ScreenWall) obj).id.toString(), screenKey));
                ScreenWall sw = (ScreenWall) obj;
                if (sw != null) {
                    UUID subgroupID = sw.subgroupID;
                    UUID groupID = sw.processorGroupID;
                    Iterable elements = (Iterable) elementsState.getValue();
                    ArrayList list = new ArrayList<>(p5.n_2.j0(elements, 10));
                    for (ScreenWall ef : (Iterable<ScreenWall>) elements) {
                        // The scope falls back in order: the same subgroupID if the found wall has
                        // one, else the same processorGroupID, else the wall itself. Empty walls
                        // are never changed. Example: a non-empty wall in subgroup S with peers A
                        // and B, where B is empty, updates the wall and A only.
                        if ((subgroupID != null ? e6.j_2.b(ef.subgroupID, subgroupID)
                                : groupID != null ? e6.j_2.b(ef.processorGroupID, groupID) : e6.j_2.b(ef.id.toString(), screenKey)) && !ef.isEmpty()) {
                            ef = ScreenWall.copy$default(ef, null, null, null, 0, 0, false, false, null, null, null, null,
                                    null, null, null, null, null, null, false, null, null, null, null, null, null,
                                    null, null, null, null, null, false, null, null, null, null, null, null, null,
                                    null, null, null, null, null, false, false, false, 0.0, method, 0, false, false, 0,
                                    0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0,
                                    0.0, 0.0, 0.0, 0.0, 0.0, -1, -524289, -1, 1);
                        }
                        // Every element is added back in its original order, changed or not, so
                        // the list keeps its size.
                        list.add(ef);
                    }
                    // The rebuilt list goes to elementsState.i, and only after that is markChanged
                    // called.
                    elementsState.i(null, list);
                    project.markChanged();
                }
                return o5.x_2.a;
            }
            case 1: {
                int idx = (Integer) p;
                String screenKey = target.id.toString();
                e6.j_2.e(screenKey, "toString(...)");
                // The second constructor argument, 10 here and 9 in the default branch, is the
                // only difference between the two mappers. Both are applied through
                // updateElementByKey with the target's id string.
                TableCellMapper mapper = new TableCellMapper(idx, 10);
                this.project.updateElementByKey(screenKey, mapper);
                break;
            }
            default: {
                int idx = (Integer) p;
                String screenKey = target.id.toString();
                e6.j_2.e(screenKey, "toString(...)");
                TableCellMapper mapper = new TableCellMapper(idx, 9);
                this.project.updateElementByKey(screenKey, mapper);
                break;
            }
        }
        // Case 1 and the default branch break to this return; case 0 returns on its own.
        return o5.x_2.a;
    }
}
