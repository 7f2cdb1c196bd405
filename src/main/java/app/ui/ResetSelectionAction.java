/*
 * Clears one selection state and stores the given UUID in another; every mode behaves the same.
 */
package app.ui;

import java.util.UUID;

import d6.ActionCallback;
import o5.Unit;
import u0.MutableState;

public final class ResetSelectionAction implements ActionCallback {
    public final MutableState selectionState;
    public final MutableState selectedIdState;
    public final UUID uuid;
    public final int mode;

    public ResetSelectionAction(UUID uuid, MutableState mutableState, MutableState mutableState2, int i) {
        this.mode = i;
        this.uuid = uuid;
        this.selectionState = mutableState;
        this.selectedIdState = mutableState2;
    }

    @Override // d6.ActionCallback
    public final Object run() {
        switch (this.mode) {
            case 0:
                // Both branches use the same order: the selection is cleared first, then the UUID
                // is written; the constructor does not check the UUID for null.
                this.selectionState.setValue(null);
                this.selectedIdState.setValue(this.uuid);
                return Unit.INSTANCE;
            default:
                this.selectionState.setValue(null);
                this.selectedIdState.setValue(this.uuid);
                return Unit.INSTANCE;
        }
    }
}
