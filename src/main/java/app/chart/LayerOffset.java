/*
 * Applies xDp and yDp in one of two ways chosen by t. With t 0 it passes them to D and E on an
 * r1.o0 layer scope. Otherwise it rounds each through g6.a_2.Y and packs both into one long inside
 * an h3.j_2. Both branches first pass the argument and a receiver name to e6.j_2.f.
 */
package app.chart;

public final class LayerOffset implements d6.c_2 {
    public final int t;
    public final float xDp;
    public final float yDp;

    public LayerOffset(float xDp, float yDp, int t) {
        this.t = t;
        this.xDp = xDp;
        this.yDp = yDp;
    }

    @Override
    public final Object g(Object obj) {
        switch (t) {
            case 0:
                r1.o0 graphicsLayerScope = (r1.o0) obj;
                e6.j_2.f(graphicsLayerScope, "$this$graphicsLayer");
                graphicsLayerScope.D(this.xDp);
                graphicsLayerScope.E(this.yDp);
                return o5.x_2.a;

            default:
                h3.c_2 density = (h3.c_2) obj;
                e6.j_2.f(density, "$this$offset");
                // Example of the packing: x 3 and y -1 put 3 << 32 in the high half and 0xFFFFFFFF
                // in the low half. Without the mask, the sign-extended -1 would overwrite x with
                // all ones.
                int x = g6.a_2.Y(this.xDp);
                int y = g6.a_2.Y(this.yDp);
                // x in the high 32 bits, y in the low 32 bits
                return new h3.j_2((long) x << 32 | y & 0xffffffffL);
        }
    }
}
