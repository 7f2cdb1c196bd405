/*
 * Serves as a one-argument draw callback whose behaviour is fixed by the constructor used. Kind 0
 * passes the draw scope and an r1.v_2 built from the stored long to a two-argument block. Kind 1
 * draws with the long and a progress value read from state.
 */
package app.chart;

import u0.m2;

public final class CanvasAction implements d6.c_2 {
    public final int kind;
    /**
     * The long is passed straight to t1.d_2.u0 in kind 1 and wrapped in r1.v_2 in kind 0.
     */
    public final long duration;
    public final Object source;

    public CanvasAction(final long duration, final m2 source) {
        this.kind = 1;
        this.duration = duration;
        this.source = source;
    }

    public CanvasAction(final d6.e_2 source, final long duration) {
        this.kind = 0;
        this.source = source;
        this.duration = duration;
    }

    @Override
    public final Object g(final Object o) {
        switch (this.kind) {
            default: {
                final m2 progress = (m2)this.source;
                final t1.d_2 drawScope = (t1.d_2)o;
                // The progress is read as a float and passed through j0.e_2.v with bounds 0 and 1
                // before drawing, so an out-of-range state value such as 1.4 is not passed on as
                // is.
                t1.d_2.u0(drawScope, this.duration, 0L, 0L, j0.e_2.v(((Number)progress.getValue()).floatValue(), 0.0f, 1.0f), null, 0, 118);
                break;
            }
            case 0: {
                final d6.e_2 actionBlock = (d6.e_2)this.source;
                final t1.d_2 drawScope = (t1.d_2)o;
                e6.j_2.f(drawScope, "$this$Canvas");
                actionBlock.d(drawScope, new r1.v_2(this.duration));
                break;
            }
        }
        return o5.x_2.a;
    }
}
