/*
 * Holds every argument of one SheetComposables.StyledText call and makes that call again when
 * invoked with a Composer and an integer, so the same text can be drawn again with the same
 * inputs.
 */
package app.ui;

import d6.Function2;
import o5.Unit;
import u0.Composer;

public final class DrawStepAction implements Function2 {
    public final x1.f_2 surface;
    public final String label;
    public final v2.o0 style;
    public final long seed;
    public final k1.q_2 mode;
    public final int flags;
    public final int mask;
    public final int count;

    public DrawStepAction(x1.f_2 textSurface, String str, v2.o0 textStyleArgs, long j, k1.q_2 modifier, int i, int i2, int i3) {
        this.surface = textSurface;
        this.label = str;
        this.style = textStyleArgs;
        this.seed = j;
        this.mode = modifier;
        this.flags = i;
        this.mask = i2;
        this.count = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored mask gets its lowest bit set before it goes to u0.q_2.C. For example, a mask
        // of 6 becomes 7.
        int iUpdateChangedFlags = u0.q_2.C(this.mask | 1);
        SheetComposables.StyledText(this.surface, this.label, this.style, this.seed, this.mode, this.flags, composer, iUpdateChangedFlags, this.count);
        return Unit.INSTANCE;
    }
}
