/*
 * Deferred call that draws a label and value row: kind 0 goes to
 * PanelComposablesKt.renderLabelValue and any other kind to StatusPanelsKt.infoRow, both given
 * label, value, the long $this_infoRow and the first argument cast to u0.f0_2.
 */
package app.status;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PendingAction implements Function2 {
    public final String $label;
    public final String $value;
    public final long $this_infoRow;
    public final int $changed;
    public final int $changed1;
    public final int kind;

    /**
     * The argument order is label, value, the long, changed, changed1, then kind.
     */
    public PendingAction(String str, String str2, long j, int i, int i3, int i4) {
        this.kind = i4;
        this.$label = str;
        this.$value = str2;
        this.$this_infoRow = j;
        this.$changed = i;
        this.$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        // $changed is sent with its lowest bit set through u0.q_2.C while $changed1 passes
        // unchanged; a null second argument throws at the Integer cast or getClass.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderLabelValue(this.$label, this.$value, this.$this_infoRow, (u0.f0_2) obj, changed, this.$changed1);
                break;
            default:
                ((Integer) obj2).getClass();
                changed = u0.q_2.C(this.$changed | 1);
                StatusPanelsKt.infoRow(this.$label, this.$value, this.$this_infoRow, (u0.f0_2) obj, changed, this.$changed1);
                break;
        }
        return Unit.INSTANCE;
    }
}
