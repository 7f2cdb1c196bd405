/*
 * Deferred no-argument action with two behaviours chosen by which constructor built it. Each
 * constructor stores its values in the shared generic fields and casts them back when run. Kind 0
 * clears a boolean state, then launches a colour-apply task on a coroutine scope. Kind 1 removes
 * an item by key from a project context. It then deletes every session map entry whose value
 * equals the breakout's id, so no entry still refers to the removed item.
 */
package app.compose2;

import java.util.Iterator;
import java.util.Map;

import app.models.SummaryBreakout;

public final class StateCleanupTask implements d6.a_2 {
    public final int kind;
    public final int key;
    public final Object state;
    public final Object target;
    public final Object value;

    /**
     * Builds kind 1. `target` holds the context, `state` the session and `value` the breakout.
     */
    public StateCleanupTask(i1.t_2 projectContext, int i, i1.w_2 projectSession, SummaryBreakout summaryBreakout) {
        this.kind = 1;
        this.target = projectContext;
        this.key = i;
        this.state = projectSession;
        this.value = summaryBreakout;
    }

    /**
     * Builds kind 0. `target` holds the scope, `state` the mutable state, `value` the colour
     * selection and `key` the index passed on to the task.
     */
    public StateCleanupTask(p6.x_2 coroutineScope, u0.w0_2 mutableState, y.c_2 colorSelection, int i) {
        this.kind = 0;
        this.target = coroutineScope;
        this.state = mutableState;
        this.value = colorSelection;
        this.key = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                p6.x_2 coroutineScope = (p6.x_2) this.target;
                u0.w0_2 mutableState = (u0.w0_2) this.state;
                y.c_2 colorSelection = (y.c_2) this.value;
                // The state is set to false before the task is launched. The change therefore
                // applies at once and does not wait for the launched work.
                mutableState.setValue(Boolean.FALSE);
                p6.z_2.r(coroutineScope, null, new ApplyColorTask(colorSelection, this.key, null, 0), 3);
                return o5.x_2.a;
            default:
                i1.t_2 projectContext = (i1.t_2) this.target;
                i1.w_2 projectSession = (i1.w_2) this.state;
                SummaryBreakout summaryBreakout = (SummaryBreakout) this.value;
                // The item is removed from the context first. The loop below then clears the map
                // entries that still hold the breakout's id.
                projectContext.remove(this.key);
                // Drops every map entry that still points at the removed item.
                i1.p_2 entries = projectSession.e;
                e6.j_2.f(entries, "<this>");
                Iterator it = entries.iterator();
                while (true) {
                    i1.e0_2 entryIterator = (i1.e0_2) it;
                    if (!entryIterator.hasNext()) {
                        return o5.x_2.a;
                    }
                    // Entries are removed through the iterator that returned them, not through the
                    // map, so the walk can continue. An empty map returns at once.
                    if (e6.j_2.b(((Map.Entry) ((i1.e0_2) it).next()).getValue(), summaryBreakout.id)) {
                        entryIterator.remove();
                    }
                }
        }
    }
}
