/*
 * Applies a Boolean toggle for one UUID to the LedProject store through applyFlags, with the id
 * wrapped by j0.e_2.V.
 */
package app.ui;

import app.models.LedProject;
import app.models.ScreenWall;
import java.util.UUID;

public final class ToggleSelectionAction implements d6.c_2 {

    public final int kind;
    public final LedProject store;
    public final UUID uuid;
    public final ScreenWall settings;

    public ToggleSelectionAction(LedProject store, UUID uuid, ScreenWall settings, int kind) {
        this.kind = kind;
        this.store = store;
        this.uuid = uuid;
        this.settings = settings;
    }

    @Override
    public final Object g(Object value) {
                switch (kind) {
            case 0: {
            // Kind 0: the first flag follows the toggle, and the second is set only when switching
            // off with mirrorFlag set, e.g. false with mirrorFlag true gives (false, true).
            boolean enabled = ((Boolean) value).booleanValue();
            this.store.applyFlags(j0.e_2.V(this.uuid), enabled, !enabled && this.settings.mirrorFlag);
            return o5.x_2.a;
        }

            default: {
            // Any other kind reverses the roles: the first flag is set only when switching off
            // with swapFlag set, and the toggle sets the second.
            boolean enabled = ((Boolean) value).booleanValue();
            this.store.applyFlags(j0.e_2.V(this.uuid), !enabled && this.settings.swapFlag, enabled);
            return o5.x_2.a;
        }
    }
    }
}
