/*
 * Composable callback that draws for the held modifier, picked by `kind`. The first argument is
 * used as the composer. The second is only unboxed as a number and its value is ignored.
 */
package app.compose2;

public final class StateAction implements d6.e_2 {
    public final int kind;
    public final k1.q_2 state;

    public StateAction(k1.q_2 modifier, int i, int i2) {
        this.kind = i2;
        this.state = modifier;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.kind;
        u0.f0_2 composer = (u0.f0_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // This branch passes `u0.q_2.C(7)` while the other passes `u0.q_2.C(1)`.
                int iUpdateChanged = u0.q_2.C(7);
                SummaryScreenKt.drawDirectionHints(this.state, composer, iUpdateChanged);
                break;
            default:
                int iUpdateChanged2 = u0.q_2.C(1);
                u.n_2.a(this.state, composer, iUpdateChanged2);
                break;
        }
        return o5.x_2.a;
    }
}
