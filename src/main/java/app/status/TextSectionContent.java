/*
 * Composable block that draws a card through renderCard from the stored heading, subtitle,
 * duration, highlight flag and content key.
 */
package app.status;

import core.Unit;
import functions.ActionBlock;
import app.compose.Key;
import runtime.ChangedBits;
import runtime.Composer;

public final class TextSectionContent implements ActionBlock {
    public final String heading;
    public final String subtitle;
    public final long durationMs;
    public final boolean highlighted;
    public final Key content;
    public final int changed;
    public final int defaults;

    public TextSectionContent(String heading, String subtitle, long durationMs, boolean highlighted, Key content, int changed, int defaults) {
        this.heading = heading;
        this.subtitle = subtitle;
        this.durationMs = durationMs;
        this.highlighted = highlighted;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // The stored changed value is ORed with 1 and passed through updateChangedFlags, while
        // defaults reaches renderCard unchanged; the changed value given to invoke is not read.
        int changedFlags = ChangedBits.updateChangedFlags(this.changed | 1);
        PanelComposablesKt.renderCard(this.heading, this.subtitle, this.durationMs, this.highlighted, this.content, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
