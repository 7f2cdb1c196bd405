/*
 * Composable block that draws a slider for a valued item by passing the stored item, step, scope
 * and callback to renderSlider.
 */
package app.status;

import core.Unit;
import functions.ActionBlock;
import functions.Callback1;
import ranges.Scope;
import runtime.ChangedBits;
import runtime.Composer;

public final class StepContent implements ActionBlock {
    public final ValuedStatusItem config;
    public final double step;
    public final Scope scope;
    public final Callback1 callback;
    public final int flags;

    public StepContent(ValuedStatusItem config, double step, Scope scope, Callback1 callback, int flags) {
        this.config = config;
        this.step = step;
        this.scope = scope;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // The stored flags are ORed with 1 before updateChangedFlags, and the changed value given
        // to invoke is not read; flags 0 and 1 therefore produce the same result.
        int changed = ChangedBits.updateChangedFlags(this.flags | 1);
        PanelComposablesKt.renderSlider(this.config, this.step, this.scope, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
