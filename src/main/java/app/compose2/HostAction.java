/*
 * Composable callback that draws one of three screens for a held project, picked by `kind`. The
 * first argument is used as the composer. The second is only unboxed as a number and its value is
 * ignored.
 */
package app.compose2;

import app.models.LedProject;
import app.ui.GearScreensKt;
import app.ui.SheetComposables;

public final class HostAction implements d6.e_2 {
    public final LedProject host;
    public final int kind;

    /**
     * The middle integer is not stored. Only the last one selects the screen.
     */
    public HostAction(LedProject ledProject, int i, int i2) {
        this.kind = i2;
        this.host = ledProject;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.kind;
        u0.f0_2 composer = (u0.f0_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int iUpdateChanged = u0.q_2.C(1);
                // Kind 0 draws the wiring card with the modifier `k1.n_2.a` and both boolean
                // options set.
                SummaryScreenKt.drawWiringCard(this.host, k1.n_2.a, true, true, composer, iUpdateChanged);
                break;
            case 1:
                int iUpdateChanged2 = u0.q_2.C(1);
                GearScreensKt.GearListScreen(this.host, composer, iUpdateChanged2);
                break;
            // Every kind other than 0 and 1 shows the settings panel.
            default:
                int iUpdateChanged3 = u0.q_2.C(1);
                SheetComposables.showSettingsPanel(this.host, composer, iUpdateChanged3);
                break;
        }
        return o5.x_2.a;
    }
}
