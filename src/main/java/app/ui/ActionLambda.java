/*
 * Runs one of two stored actions when a() is called, choosing the branch by kind and casting
 * owner, target and callback back to the types that branch needs. Kind 0 checks a screen wall
 * against a screen's list and notifies a callback when the check fails. Any other kind updates a
 * project's selection and clears a pending value.
 */
package app.ui;

import app.mapping.ScreenSnapshot;
import app.models.LedProject;
import app.models.ScreenWall;
import java.util.List;

/**
 * Kind decides how the Object fields are cast, so a kind paired with the wrong owner or target
 * types fails with ClassCastException inside a().
 */
public final class ActionLambda implements d6.a_2 {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean enabled;
    public final Object callback;

    public ActionLambda(Object owner, Object target, boolean enabled, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                ScreenWall wall = (ScreenWall) owner;
                c5.b_2 screen = (c5.b_2) target;
                d6.c_2 onScreenChurn = (d6.c_2) callback;
                // The notification runs only when u returns false for the wall's raw pixel width,
                // the screen's list a and the enabled flag.
                if (!g6.a_2.u(wall.getWidthPixelsRaw(), (List) screen.a, enabled)) {
                    ProcessorInfoKt.notifyScreenChange(onScreenChurn, wall, (List) screen.a);
                }
                return o5.x_2.a;
            }
            default: {
                LedProject project = (LedProject) owner;
                ScreenSnapshot snapshot = (ScreenSnapshot) target;
                u0.w0_2 pendingCurrent = (u0.w0_2) callback;
                // The inverse of enabled is passed, so an enabled action passes false. The pending
                // value is cleared only after the selection call returns.
                project.setSelected(snapshot.snapshotId, !enabled);
                pendingCurrent.setValue(null);
                return o5.x_2.a;
            }
        }
    }
}
