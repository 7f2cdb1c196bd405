/*
 * Composable content for a wall's summary entry, with the branch chosen by kind. Kind 0 lays out a
 * row holding a small swatch in the wall's palette color, followed by the unit label. Any other
 * kind shows only the unit label. Both take the label from SummaryScreenKt.unitLabel with the same
 * items and wall, and both call composer.W instead of emitting when composer.T returns false.
 */
package app.ui;

import app.compose2.SummaryScreenKt;
import app.models.ScreenWall;
import app.orientation.AppTheme;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WallContentLambda implements Function2 {
    public final int kind;
    public final ScreenWall wall;
    public final List items;

    public WallContentLambda(ScreenWall wall, List items, int kind) {
        this.kind = kind;
        this.wall = wall;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                u0.f0_2 composer = (u0.f0_2) obj;
                int changed = (Integer) obj2;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, 2 gives false, while 0 or 3 give true.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    k1.h_2 verticalAlignment = k1.b_2.n;
                    u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(8), verticalAlignment, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    u0.j1_2 localMap = composer.m();
                    k1.n_2 modifier = k1.n_2.a;
                    k1.q_2 materialized = k1.a_2.c(modifier, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    // composer.e0 here and composer.q(true) after the text bracket the row. The
                    // swatch and then the label are emitted between them, in that order.
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, rowPolicy, composer);
                    u0.q_2.A(k2.f_2.e, localMap, composer);
                    Integer compositeKey = hashCode;
                    u0.q_2.A(k2.f_2.g, compositeKey, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, materialized, composer);
                    k1.q_2 swatchModifier = o1.h_2.b(u.a2_2.k(modifier, 9), b0.e_2.a(2));
                    ScreenWall wall = this.wall;
                    // The color is looked up by wall.colorIndex, so walls with the same index
                    // share a swatch color.
                    u.n_2.a(o.m_2.e(swatchModifier, AppTheme.paletteColor(wall.colorIndex), r1.c0_2.b), composer, 0);
                    r0.f6_2.b(SummaryScreenKt.unitLabel(this.items, wall), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            0, 0, 262142);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                u0.f0_2 composer = (u0.f0_2) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Same label as kind 0, but without the swatch or the row layout.
                    r0.f6_2.b(SummaryScreenKt.unitLabel(this.items, this.wall), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
