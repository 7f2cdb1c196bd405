/*
 * Provides two composable bodies for a screen: variant 0 draws its processor details, and variant
 * 1 shows its name as a text label, using "Screen" for a blank name.
 */
package app.ui;

import app.models.ScreenWall;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class HeaderLabel implements Function2 {
    public final int variant;
    public final ScreenWall screen;

    /**
     * The one-argument constructor selects the title body.
     */
    public HeaderLabel(ScreenWall screen) {
        this.variant = 1;
        this.screen = screen;
    }

    /**
     * variantTag is ignored; this constructor always selects the processor-details body.
     */
    public HeaderLabel(ScreenWall screen, int variantTag) {
        this.variant = 0;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    u0.f0_2 Composer = (u0.f0_2) composerObj;
                    ((Number) changedObj).intValue();
                    // The incoming changed value is read but dropped; drawProcessorDetails gets
                    // the value built by u0.q_2.C(1) instead.
                    int changed = u0.q_2.C(1);
                    ProcessorInfoKt.drawProcessorDetails(screen, Composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    u0.f0_2 Composer = (u0.f0_2) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    // Uses the low two bits: changed = 2 makes the second argument false, while 0,
                    // 1 or 3 make it true.
                    if (Composer.T(changed & 1, (changed & 3) != 2)) {
                        String title = screen.name;
                        // A name of "" or "   " is shown as "Screen".
                        if (StringsKt.isBlank(title)) {
                            title = "Screen";
                        }
                        r0.f6_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, Composer, 0, 0, 262142);
                    } else {
                        Composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
