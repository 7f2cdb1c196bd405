/*
 * Draws the wiring card by forwarding the project, its stored modifier and two flags to
 * SummaryScreenKt.drawWiringCard. The constructor's last int is dropped, and the incoming changed
 * int is only unboxed; the value passed on comes from u0.q_2.C(1).
 */
package app.compose2;

import app.models.LedProject;
import d6.Function2;
import o5.Unit;

public final class RenderAction implements Function2 {
    public final LedProject model;
    public final k1.q_2 settings;
    public final boolean compact;
    public final boolean animated;

    public RenderAction(LedProject model, k1.q_2 settings, boolean compact, boolean animated, int unused) {
        this.model = model;
        this.settings = settings;
        this.compact = compact;
        this.animated = animated;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        u0.f0_2 composer = (u0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        int changed = u0.q_2.C(1);
        SummaryScreenKt.drawWiringCard(model, settings, compact, animated, composer, changed);
        return Unit.INSTANCE;
    }
}
