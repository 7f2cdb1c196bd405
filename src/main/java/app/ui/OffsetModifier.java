/*
 * Computes an offset that centres an item horizontally and places it below a top edge. x is half
 * the gap between the bounds and item widths, so width 300 and item 100 give 100. y adds top and
 * extra to density.y(36). Both are rounded to ints and packed with x in the high 32 bits and y in
 * the low 32.
 */
package app.ui;

import d6.Callback1;
import e6.Intrinsics;
import app.util.AppUtilKt;
import h3.Density;
import h3.IntOffset;

public final class OffsetModifier implements Callback1 {
    public final float boundsWidth;
    public final float itemWidth;
    public final float top;
    public final float extra;
    public final Density density;

    public OffsetModifier(float boundsWidth, float itemWidth, float top, float extra, Density density) {
        this.boundsWidth = boundsWidth;
        this.itemWidth = itemWidth;
        this.top = top;
        this.extra = extra;
        this.density = density;
    }

    @Override // d6.Callback1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Density) obj, "$this$offset");
        int dx = AppUtilKt.roundToIntChecked((this.boundsWidth - this.itemWidth) / 2.0f);
        int dy = AppUtilKt.roundToIntChecked(this.density.y(36) + (this.top + this.extra));
        return new IntOffset((dy & 4294967295L) | (((long) dx) << 32));
    }
}
