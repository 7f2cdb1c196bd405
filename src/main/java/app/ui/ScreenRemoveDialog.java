/*
 * Draws one line of text through r0.f6_2.b for a screen-removal dialog, and kind picks which line.
 * One choice is a unitLabel built from the element p5.m_2.y0 picks out of screens. Another is the
 * groupDisplayName of screens. The third is a sentence that counts the screens to be removed.
 * Every branch reads the current value of selection as a List, draws only when the $composer2.T
 * check passes, and calls W otherwise.
 */
package app.ui;

import app.compose2.SummaryScreenKt;
import app.models.ScreenWall;
import app.util.AppUtilKt;

import java.util.ArrayList;
import java.util.List;

public final class ScreenRemoveDialog implements d6.e_2 {

    public final ArrayList screens;
    public final u0.w0_2 selection;
    public final int kind;

    public ScreenRemoveDialog(ArrayList screens, u0.w0_2 selection, int kind) {
        this.kind = kind;
        this.screens = screens;
        this.selection = selection;
    }

    @Override
    public final Object d(Object $composer, Object $changed) {
        switch (kind) {
            // Any kind other than 0 or 1 ends up here, because Java matches case labels whatever
            // their order in the switch.
            default:
                u0.f0_2 $composer2 = (u0.f0_2) $composer;
                int $changed2 = (Integer) $changed;
                // The check gets bit 0 of $changed and whether its low two bits differ from 2. For
                // example, $changed 2 passes false as the second argument and 3 passes true.
                if ($composer2.T($changed2 & 1, ($changed2 & 3) != 2)) {
                    ScreenWall first = (ScreenWall) p5.m_2.y0(this.screens);
                    String label = SummaryScreenKt.unitLabel((List) this.selection.getValue(), first);
                    r0.f6_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 0, 0, 262142);
                } else {
                    $composer2.W();
                }
                return o5.x_2.a;
            case 1:
                u0.f0_2 $composer3 = (u0.f0_2) $composer;
                int $changed3 = (Integer) $changed;
                if ($composer3.T($changed3 & 1, ($changed3 & 3) != 2)) {
                    String label2 = AppUtilKt.groupDisplayName(this.screens, (List) this.selection.getValue());
                    r0.f6_2.b(label2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer3, 0, 0, 262142);
                } else {
                    $composer3.W();
                }
                return o5.x_2.a;
            case 0:
                u0.f0_2 $composer4 = (u0.f0_2) $composer;
                int $changed4 = (Integer) $changed;
                if ($composer4.T($changed4 & 1, ($changed4 & 3) != 2)) {
                    // Example: three screens in a group whose display name is "Stage" give: All 3
                    // screens in “Stage” will be removed.
                    r0.f6_2.b("All " + this.screens.size() + " screens in “" + AppUtilKt.groupDisplayName(this.screens, (List) this.selection.getValue()) + "” will be removed.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer4, 0, 0, 262142);
                } else {
                    $composer4.W();
                }
                return o5.x_2.a;
        }
    }
}
