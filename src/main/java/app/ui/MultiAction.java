/*
 * Runs one of four small actions on a single untyped target picked by mode. It clears a StateList,
 * calls a callback with PanelMode.PROJECTOR, undoes one step on a LedProject, or returns the
 * target as a Connector.
 */
package app.ui;

import java.util.List;

import d6.ActionCallback;
import d6.Callback1;
import i1.StateList;
import o5.Unit;
import p5.Deque;
import app.layout.Connector;
import app.lifecycle.MutableFlow;
import app.models.LedProject;
import app.models.PanelMode;

public final class MultiAction implements ActionCallback {
    public final int mode;
    public final Object target;

    public MultiAction(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // d6.ActionCallback
    public final Object run() {
        switch (this.mode) {
            case 0:
                ((StateList) this.target).clear();
                return Unit.INSTANCE;
            case 1:
                ((Callback1) this.target).invoke(PanelMode.PROJECTOR);
                return Unit.INSTANCE;
            case 2:
                // Undo: restore the most recently saved state.
                LedProject project = (LedProject) this.target;
                Deque deque = project.undoStack;
                // An empty stack yields null and the undo does nothing, leaving canUndo as it was.
                List list = (List) (deque.isEmpty() ? null : deque.removeLast());
                if (list != null) {
                    MutableFlow flow = project.canUndo;
                    // canUndo is set before restore runs, to whether any saved state remains after
                    // this pop.
                    Boolean hasMore = Boolean.valueOf(!deque.isEmpty());
                    flow.getClass();
                    flow.updateValue(null, hasMore);
                    // restoring is true only around the restore call, so code reached from restore
                    // can see that a restore is in progress.
                    project.restoring = true;
                    project.restore(list);
                    project.restoring = false;
                }
                return Unit.INSTANCE;
            default:
                return (Connector) this.target;
        }
    }
}
