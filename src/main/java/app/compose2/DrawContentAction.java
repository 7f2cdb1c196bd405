/*
 * A drawWithContent callback. Both kinds build a RecordAction around the received scope, pass it
 * with the painter to t1.d_2.L, then call q1.f_2.w with the same painter. They differ only in the
 * RecordAction kind, 0 or 2.
 */
package app.compose2;

import k2.j0_2;

public final class DrawContentAction implements d6.c_2 {
    public final int kind;
    public final u1.c_2 $painter;

    public DrawContentAction(u1.c_2 painter, int kind) {
        this.kind = kind;
        this.$painter = painter;
    }

    @Override // d6.c_2
    public final Object g(Object obj) {
        int kind = this.kind;
        o5.x_2 unit = o5.x_2.a;
        j0_2 layerContainer = (j0_2) obj;
        switch (kind) {
            case 0:
                e6.j_2.f(layerContainer, "$this$drawWithContent");
                // Kind 0 builds its RecordAction with kind 0. The default branch, taken by any
                // other kind, uses kind 2.
                RecordAction action = new RecordAction(layerContainer, 0);
                u1.c_2 painter = this.$painter;
                t1.d_2.L(layerContainer, painter, action);
                q1.f_2.w(layerContainer, painter);
                return unit;
            default:
                e6.j_2.f(layerContainer, "$this$drawWithContent");
                RecordAction action2 = new RecordAction(layerContainer, 2);
                u1.c_2 painter2 = this.$painter;
                t1.d_2.L(layerContainer, painter2, action2);
                q1.f_2.w(layerContainer, painter2);
                return unit;
        }
    }
}
