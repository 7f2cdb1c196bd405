/*
 * Finishes a wall-related choice: invoke hands a result to onResult and then sets busyState to
 * false. Kinds 0 and 1 report the group's id through DisplayWallUtilsKt.wallId. Any other kind
 * reports a copy of the group made by ScreenWall.copyWith.
 */
package app.ui;

import app.models.DisplayWallUtilsKt;
import app.models.ScreenWall;
import core.Unit;
import lambdas.ActionCallback;
import lambdas.Callback1;
import runtime.MutableState;

public final class DismissAction implements ActionCallback {
    public final int kind;
    public final Callback1 onResult;
    public final ScreenWall group;
    /**
     * Set to Boolean.FALSE after each callback, so whatever this flag gates is released once the
     * result has been delivered.
     */
    public final MutableState busyState;

    public DismissAction(Callback1 callback1, ScreenWall screenWall, MutableState mutableState, int i) {
        this.kind = i;
        this.onResult = callback1;
        this.group = screenWall;
        this.busyState = mutableState;
    }

    @Override
    public final Object invoke() {
        ScreenWall screenWall;
        switch (this.kind) {
            case 0:
                this.onResult.invoke(DisplayWallUtilsKt.wallId(this.group));
                // The result callback runs before the flag is cleared; if onResult throws,
                // busyState keeps its old value.
                this.busyState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.onResult.invoke(DisplayWallUtilsKt.wallId(this.group));
                this.busyState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Callback1 callback1 = this.onResult;
                // This copy goes to the callback as returned by copyWith, without the build() step
                // that ScreenSelectHandler applies.
                screenWall = ScreenWall.copyWith(this.group, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0d, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -1, -1, -32769, 1);
                callback1.invoke(screenWall);
                this.busyState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
