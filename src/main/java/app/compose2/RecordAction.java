/*
 * Callback run with a draw scope as its argument; it acts on the held `k2.j0_2` target rather than
 * drawing. Kinds 0 and the default call `a()` on the target. Kind 1 passes the target to
 * `n5.d_2.c`.
 */
package app.compose2;

public final class RecordAction implements d6.c_2 {
    public final int kind;
    public final k2.j0_2 target;

    /**
     * The layout spec is not stored. This constructor always selects kind 1.
     */
    public RecordAction(k2.j0_2 layerContainer, u1.c_2 layoutSpec) {
        this.kind = 1;
        this.target = layerContainer;
    }

    public RecordAction(k2.j0_2 layerContainer, int i) {
        this.kind = i;
        this.target = layerContainer;
    }

    /**
     * The draw scope is only passed to `e6.j_2.f`. No branch uses it for drawing.
     */
    @Override
    public final Object g(Object obj) {
        int i = this.kind;
        t1.d_2 DrawScope = (t1.d_2) obj;
        switch (i) {
            case 0:
                e6.j_2.f(DrawScope, "$this$record");
                this.target.a();
                break;
            case 1:
                e6.j_2.f(DrawScope, "$this$record");
                n5.d_2.c(this.target);
                break;
            default:
                e6.j_2.f(DrawScope, "$this$record");
                this.target.a();
                break;
        }
        return o5.x_2.a;
    }
}
