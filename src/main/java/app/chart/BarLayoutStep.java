/*
 * Each call of g adds a packed two-float delta into shared states. Each component is divided by
 * tileHeight's value, multiplied by spacing and added to xOffset or yOffset, and the delta's raw
 * length is added to diagonal. The updated states then go to
 * OverlapLayoutContinuation.assignDominantAxis before a() is called on the incoming object.
 */
package app.chart;

import d6.c_2;
import input.l0_2;
import input.w_2;
import o5.x_2;
import app.layout.b_2;
import u0.w0_2;

public final class BarLayoutStep implements c_2 {
    public final int spacing;
    public final w0_2 tileHeight;
    public final w0_2 xOffset;
    public final w0_2 yOffset;
    public final w0_2 diagonal;
    public final l0_2 layout;
    public final w0_2 barTop;
    public final w0_2 barBottom;

    public BarLayoutStep(int spacing, w0_2 tileHeight, w0_2 xOffset, w0_2 yOffset, w0_2 diagonal, l0_2 layout, w0_2 barTop, w0_2 barBottom) {
        this.spacing = spacing;
        this.tileHeight = tileHeight;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.diagonal = diagonal;
        this.layout = layout;
        this.barTop = barTop;
        this.barBottom = barBottom;
    }

    @Override
    public final Object g(Object obj) {
        w_2 stateListener = (w_2) obj;
        Float storedHeight = (Float) this.tileHeight.getValue();
        // A null tileHeight value gives a divisor of 1, so the delta is only multiplied by
        // spacing.
        float scale = storedHeight != null ? storedHeight.floatValue() : 1.0f;
        // The high 32 bits hold the first component and the low 32 bits the second.
        long packedValueStart = b_2.e(stateListener.c, stateListener.g);
        w0_2 xState = this.xOffset;
        // E.g. component 30, stored value 2 and spacing 4 give 30 / 2 * 4 = 60, which is added to
        // the current x value.
        xState.setValue(Float.valueOf((Float.intBitsToFloat((int) (packedValueStart >> 32)) / scale) * this.spacing + ((Number) xState.getValue()).floatValue()));
        w0_2 yState = this.yOffset;
        yState.setValue(Float.valueOf((Float.intBitsToFloat((int) (packedValueStart & 4294967295L)) / scale) * this.spacing + ((Number) yState.getValue()).floatValue()));
        // This uses the raw components, not the scaled ones: components 3 and 4 add 5 whatever
        // tileHeight and spacing hold.
        this.diagonal.setValue(Float.valueOf(((Number) this.diagonal.getValue()).floatValue() + (float) Math.hypot(Float.intBitsToFloat((int) (packedValueStart >> 32)), Float.intBitsToFloat((int) (packedValueStart & 4294967295L)))));
        OverlapLayoutContinuation.assignDominantAxis(this.layout, this.xOffset, this.yOffset, this.barTop, this.barBottom);
        stateListener.a();
        return x_2.a;
    }
}
