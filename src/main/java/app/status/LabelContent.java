/*
 * Composable block that draws a badge from the stored label, tone and trailing flag by calling
 * renderBadge.
 */
package app.status;

import core.Unit;
import functions.ActionBlock;
import runtime.ChangedBits;
import runtime.Composer;

public final class LabelContent implements ActionBlock {
    public final String label;
    public final boolean tone;
    public final boolean trailing;

    public LabelContent(String label, boolean tone, boolean trailing, int changed) {
        this.label = label;
        this.tone = tone;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // The changed value given to invoke is ignored; renderBadge always receives the flags from
        // updateChangedFlags(1).
        int changedFlags = ChangedBits.updateChangedFlags(1);
        PanelComposablesKt.renderBadge(this.label, this.tone, this.trailing, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
