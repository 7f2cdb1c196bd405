/*
 * Writes the result of CollectionsKt.S for the stored wall into the state when run; every mode
 * does the same, and the value is computed anew on each run.
 */
package app.ui;

import d6.ActionCallback;
import app.graphics.path.CollectionsKt;
import o5.Unit;
import u0.MutableState;
import app.models.ScreenWall;

public final class StateUpdateAction2 implements ActionCallback {
    public final ScreenWall source;
    public final MutableState state;
    public final int mode;

    public StateUpdateAction2(ScreenWall wall, MutableState mutableState, int i) {
        this.mode = i;
        this.source = wall;
        this.state = mutableState;
    }

    @Override // d6.ActionCallback
    public final Object run() {
        switch (this.mode) {
            case 0:
                this.state.setValue(CollectionsKt.S(this.source));
                return Unit.INSTANCE;
            default:
                this.state.setValue(CollectionsKt.S(this.source));
                return Unit.INSTANCE;
        }
    }
}
