/*
 * Forwards the captured items, spacing and count to ItemLayoutUtil, choosing the target by p3.
 * Values 0, 1 and 2 call itemRows; 3 and any other value call itemColumns. The Integer second
 * argument is only unboxed. The int passed on is variant with bit 0 set, sent through u0.q_2.C.
 */
package app.chart;

import java.util.ArrayList;

public final class ListContent implements d6.e_2 {
    public final int p3;
    public final ArrayList items;
    public final float spacing;
    public final int count;
    public final int variant;

    public ListContent(ArrayList items, float spacing, int count, int variant, int p3) {
        this.p3 = p3;
        this.items = items;
        this.spacing = spacing;
        this.count = count;
        this.variant = variant;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int p3 = this.p3;
        u0.f0_2 composer = (u0.f0_2) obj;
        ((Integer) obj2).getClass();
        // Cases 0 to 2 are identical, and so are case 3 and the default; only the target method
        // separates the two groups.
        switch (p3) {
            case 0:
                {
                    // Bit 0 is set before the call to u0.q_2.C, so variant 4 becomes 5 and variant
                    // 5 stays 5. The value given to C always has bit 0 set.
                    int C = u0.q_2.C(this.variant | 1);
                    ItemLayoutUtil.itemRows(this.items, this.spacing, this.count, composer, C);
                    break;
                }
            case 1:
                {
                    int C = u0.q_2.C(this.variant | 1);
                    ItemLayoutUtil.itemRows(this.items, this.spacing, this.count, composer, C);
                    break;
                }
            case 2:
                {
                    int C = u0.q_2.C(this.variant | 1);
                    ItemLayoutUtil.itemRows(this.items, this.spacing, this.count, composer, C);
                    break;
                }
            case 3:
                {
                    int C = u0.q_2.C(this.variant | 1);
                    ItemLayoutUtil.itemColumns(this.items, this.spacing, this.count, composer, C);
                    break;
                }
            default:
                {
                    int C = u0.q_2.C(this.variant | 1);
                    ItemLayoutUtil.itemColumns(this.items, this.spacing, this.count, composer, C);
                    break;
                }
        }
        return o5.x_2.a;
    }
}
