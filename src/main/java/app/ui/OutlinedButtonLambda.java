/*
 * This three-argument callback draws the inside of an outlined button: the captured text and then
 * a ▾ glyph, each drawn with f6_2.b. Variant 0 gives the text the scope's a(1.0f) modifier. The
 * other variant leaves the text without a modifier and calls b_2.g with a2_2.o(n_2.a, 6) between
 * the text and the glyph.
 */
package app.ui;

import d6.f_2;
import e6.j_2;
import k1.n_2;
import k1.q_2;
import o5.x_2;
import r0.f6_2;
import u.a2_2;
import u.b_2;
import u.x1_2;
import u0.f0_2;

public final class OutlinedButtonLambda implements f_2 {
    public final int variant;
    public final String text;

    public OutlinedButtonLambda(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        
        switch (variant) {
            case 0:
                x1_2 $this$OutlinedButton = (x1_2) obj;
                f0_2 composer = (f0_2) obj2;
                int intValue = (Integer) obj3;
                j_2.f($this$OutlinedButton, "$this$OutlinedButton");
                // If both bits under mask 6 are clear, they are filled from composer.g on the
                // scope: 4 when it returns true, 2 otherwise. For example, 0 becomes 4 or 2, while
                // 4 stays 4.
                if ((intValue & 6) == 0) {
                    intValue |= composer.g($this$OutlinedButton) ? 4 : 2;
                }
                // This branch tests mask 19 against 18 because it may add the scope bits. The
                // default branch adds none, so it tests mask 17 against 16.
                if (composer.T(intValue & 1, (intValue & 19) != 18)) {
                    q_2 modifier = $this$OutlinedButton.a(1.0f);
                    f6_2.b(text, modifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
                    f6_2.b("▾", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return x_2.a;
                
            default:
                x1_2 $this$OutlinedButton2 = (x1_2) obj;
                f0_2 composer2 = (f0_2) obj2;
                int intValue2 = (Integer) obj3;
                j_2.f($this$OutlinedButton2, "$this$OutlinedButton");
                if (composer2.T(intValue2 & 1, (intValue2 & 17) != 16)) {
                    f6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    b_2.g(a2_2.o(n_2.a, 6), composer2);
                    f6_2.b("▾", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.W();
                }
                return x_2.a;
        }
    }
}
