/*
 * Sends the stored UUID to the callback when run; both mode branches do the same, so mode does not
 * change the outcome, and the result is always Unit.
 */
package app.ui;

import java.util.UUID;

import d6.ActionCallback;
import d6.Callback1;
import o5.Unit;

public final class RemoveByIdAction implements ActionCallback {
    public final Callback1 callback;
    public final UUID id;
    public final int mode;

    public RemoveByIdAction(Callback1 callback1, UUID uuid, int i) {
        this.mode = i;
        this.callback = callback1;
        this.id = uuid;
    }

    @Override // d6.ActionCallback
    public final Object run() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.id);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.id);
                return Unit.INSTANCE;
        }
    }
}
