/*
 * Button action that moves the current value by one step: down by the item's amount in mode 0, up
 * in any other mode. The result goes to applySnappedValue along with the scope, the item and the
 * commit callback; with a value of 10 and an amount of 0.5, mode 0 passes 9.5 and mode 1 passes
 * 10.5.
 */
package app.status;

import core.Unit;
import functions.ActionCallback;
import functions.Callback1;
import ranges.Scope;
import runtime.MutableState;

public final class StepAction implements ActionCallback {
    /**
     * Set from the constructor's flags argument; only 0 is tested, and every other value steps up.
     */
    public final int mode;
    public final ValuedStatusItem step;
    public final MutableState state;
    public final Scope scope;
    public final Callback1 callback;

    public StepAction(ValuedStatusItem stepConfig, MutableState currentValue, Scope scope, Callback1 onCommit, int flags) {
        this.mode = flags;
        this.step = stepConfig;
        this.state = currentValue;
        this.scope = scope;
        this.callback = onCommit;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Step down by the configured amount
                MutableState mutableState = this.state;
                // The state must hold a Number, and it is read on each press rather than captured
                // when the action is built.
                double doubleValue = ((Number) mutableState.getValue()).doubleValue();
                ValuedStatusItem valuedStatusItem = this.step;
                double d = doubleValue - valuedStatusItem.amount;
                PanelComposablesKt.applySnappedValue(this.scope, valuedStatusItem, this.callback, mutableState, d);
                break;
            }
            default: {
                // Step up by the configured amount
                MutableState mutableState2 = this.state;
                double doubleValue2 = ((Number) mutableState2.getValue()).doubleValue();
                ValuedStatusItem valuedStatusItem2 = this.step;
                double d2 = valuedStatusItem2.amount + doubleValue2;
                PanelComposablesKt.applySnappedValue(this.scope, valuedStatusItem2, this.callback, mutableState2, d2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
