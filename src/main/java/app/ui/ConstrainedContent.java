/*
 * Draws LayoutView.Content for the items and LedProject inside a BoxWithConstraints. The width
 * comes from the scope's constraints. The captured minHeight is used twice: as the modifier
 * height, and, after density.y, as a separate height argument.
 */
package app.ui;

import java.util.List;

import layout.LayoutView;
import app.models.LedProject;

/*
 * BoxWithConstraints content: lays out the items at the available width and a fixed height.
 */
public final class ConstrainedContent implements d6.f_2 {
    public final float minHeight;
    public final List items;
    public final LedProject style;

    public ConstrainedContent(float minHeight, List items, LedProject style) {
        this.minHeight = minHeight;
        this.items = items;
        this.style = style;
    }

    @Override
    @SuppressWarnings("all")
    public Object c(Object a, Object b, Object c) {
        u.t_2 scope = (u.t_2) a;
        u0.f0_2 composer = (u0.f0_2) b;
        int changed = (Integer) c;
        e6.j_2.f(scope, "$this$BoxWithConstraints");
        // When bits 1 and 2 are both clear, one of them is filled from composer.g(scope): 4 on
        // true, 2 on false.
        if ((changed & 6) == 0) {
            changed |= composer.g(scope) ? 4 : 2;
        }
        // Mask 19 keeps bits 0, 1 and 4, so bit 2 has no effect. Changed 16 with g false becomes
        // 18 and gives false; with g true it becomes 20, masks to 16 and gives true.
        if (composer.T(changed & 1, (changed & 19) != 18)) {
            h3.c_2 density = (h3.c_2) composer.k(l2.m1_2.h);
            float maxWidth = h3.a_2.h(scope.b);
            float height = this.minHeight;
            float heightPx = density.y(height);

            k1.q_2 m = u.a2_2.f(u.a2_2.d(k1.n_2.a, 1.0f), height);
            LayoutView.Content(this.items, this.style, m, maxWidth, heightPx, 0.0F, true, false, false, false, false, false, false, false, true, composer, 920125440);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}
