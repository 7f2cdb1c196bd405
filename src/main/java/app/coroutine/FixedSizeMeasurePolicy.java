/*
 * A single shared instance answers every measure call with a layout whose two sides come from
 * h3.a_2.h and h3.a_2.g of the constraints, placed by one shared SizeLambda(7).
 */
package app.coroutine;

import java.util.List;

import app.placement.SizeLambda;

// Measure policy that sizes its layout from the incoming constraints.
public final class FixedSizeMeasurePolicy implements i2.q0_2 {

    public static final FixedSizeMeasurePolicy INSTANCE = new FixedSizeMeasurePolicy();

    public static final SizeLambda SIZE_LAMBDA = new SizeLambda(7);

    @Override
    public final i2.r0_2 e(i2.s0_2 measureScope, List list, long j) {
        return measureScope.U(h3.a_2.h(j), h3.a_2.g(j),
                p5.u_2.d, SIZE_LAMBDA);
    }
}
