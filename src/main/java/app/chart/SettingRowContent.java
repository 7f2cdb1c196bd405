/*
 * Forwards seven captured values to ItemLayoutUtil.settingRow, in the order tool, p1, spacing,
 * label, hint, p6, p7, followed by the composer. The Integer second argument is only unboxed.
 */
package app.chart;

import app.models.LedProject;
import app.models.ScreenWall;

public final class SettingRowContent implements d6.e_2 {
    public final ScreenWall p1;
    public final LedProject tool;
    public final String label;
    public final float spacing;
    public final float p6;
    public final float p7;
    public final int p4;
    public final String hint;

    /**
     * The constructor takes tool before p1, and label before hint, which matches the forwarding
     * order except that tool and p1 are swapped. Callers must pass arguments in this constructor
     * order.
     */
    public SettingRowContent(LedProject tool, ScreenWall p1, float spacing, String label, String hint, float p6, float p7, int i) {
        this.tool = tool;
        this.p1 = p1;
        this.spacing = spacing;
        this.label = label;
        this.hint = hint;
        this.p6 = p6;
        this.p7 = p7;
        this.p4 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        u0.f0_2 composer = (u0.f0_2) obj;
        ((Integer) obj2).getClass();
        // p4 with bit 0 set goes through u0.q_2.C; for example, p4 0 becomes 1 before the call.
        int i = u0.q_2.C(this.p4 | 1);
        ItemLayoutUtil.settingRow(this.tool, this.p1, this.spacing, this.label, this.hint, this.p6, this.p7, composer, i);
        return o5.x_2.a;
    }
}
