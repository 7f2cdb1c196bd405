/*
 * Composable callback that forwards the captured width, values, flag and brush to
 * ProcessorInfoKt.drawValueSlider.
 */
package app.ui;

import java.util.List;

public final class StrokeDrawHandler implements d6.e_2 {

    public final double width;
    public final List values;
    public final boolean flag;
    public final k1.q_2 brush;

    public StrokeDrawHandler(double width, List values, boolean flag, k1.q_2 brush, int flags) {
        super();
        this.width = width;
        this.values = values;
        this.flag = flag;
        this.brush = brush;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        u0.f0_2 composer = (u0.f0_2) composerArg;
        ((Number) changedArg).intValue();
        // The changed value passed on is built from the constant 3073 through u0.q_2.C, not from
        // changedArg.
        int changed = u0.q_2.C(3073);
        ProcessorInfoKt.drawValueSlider(width, values, flag, brush, composer, changed);
        return o5.x_2.a;
    }
}
