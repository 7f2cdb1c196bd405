/*
 * Wraps a callback with a boolean MutableState as a no-argument action, and the mode picks how the
 * flag is used: some modes clear the flag before running the callback, while mode 1 only checks
 * the flag.
 */
package app.chart;

import app.ui.SheetComposables;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int mode;
    public final Function0 callback;
    public final MutableState state;

    public ResetFlagAction(Function0 callback, MutableState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The clearing modes reset the flag before invoking the callback, so the callback already
        // sees false.
        switch (this.mode) {
            case 0:
            case 2:
            case 3:
            case 4:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                break;
            case 1:
                // Only run the callback while the flag is not set
                if (!(Boolean) this.state.getValue()) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            // Any mode not listed clears the flag through SheetComposables.setBooleanState instead
            // of setting it directly, then runs the callback.
            default:
                SheetComposables.setBooleanState(this.state, false);
                this.callback.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
