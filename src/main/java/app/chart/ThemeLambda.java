/*
 * Holds the arguments for one ItemLayoutUtil.ItemLayout call and replays them each time it is
 * invoked with a composer and an Integer. The call always passes the fixed value 1572865 through
 * u0.q_2.C.
 */
package app.chart;

import java.util.List;

public final class ThemeLambda implements d6.e_2 {
    public final double amount;
    public final List items;
    public final boolean enabled;
    public final int count;
    public final d6.c_2 first;
    public final d6.c_2 second;
    public final k1.q_2 state;

    public ThemeLambda(final double amount, final List items, final boolean enabled, final int count, final d6.c_2 first, final d6.c_2 second, final k1.q_2 state, final int flags) {
        this.amount = amount;
        this.items = items;
        this.enabled = enabled;
        this.count = count;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object d(final Object o, final Object o2) {
        ((Integer)o2).getClass();
        ItemLayoutUtil.ItemLayout(this.amount, this.items, this.enabled, this.count, this.first, this.second, this.state, (u0.f0_2)o, u0.q_2.C(1572865));
        return o5.x_2.a;
    }
}
