/*
 * Updates zoom scale and pan offset for one gesture step. The stored scale times the zoom factor
 * is passed with 1.0 and 5.0 to j0.e_2.v, and the offset is then derived from the stored offset
 * and the pointer pan. The third gesture value is unboxed and ignored. When scale is not above 1,
 * or the size, padding or minWidth tests fail, offset is set to a packed zero.
 */
package app.compose2;

import d6.Function3;
import o5.Unit;
import u0.MutableState;
import u0.State;

public final class ZoomOffsetUpdater implements Function3 {
    public final MutableState scale;
    public final MutableState offset;
    public final int padding;
    public final float minWidth;
    public final float minHeight;
    public final MutableState size;

    public ZoomOffsetUpdater(MutableState scale, MutableState offset, int padding, float minWidth, float minHeight, MutableState size) {
        this.scale = scale;
        this.offset = offset;
        this.padding = padding;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.size = size;
    }

    @Override
    public final Object invoke(Object zoomArg, Object pointerArg, Object unusedArg) {
        float zoom = (Float) zoomArg;
        q1.b_2 pointer = (q1.b_2) pointerArg;
        ((Float) unusedArg).getClass();
        MutableState scale = this.scale;
        scale.setValue(j0.e_2.v(((Number) scale.getValue()).floatValue() * zoom, 1.0F, 5.0F));
        float scaleNow = ((Number) scale.getValue()).floatValue();
        MutableState offset = this.offset;
        long result = 0L;
        // Panning is only allowed while zoomed in; the offset is clamped to the overflow on each side.
        if (scaleNow > 1.0F) {
            long delta = q1.b_2.f(((q1.b_2) offset.getValue()).a, pointer.a);
            float scaleAgain = ((Number) scale.getValue()).floatValue();
            State size = this.size;
            // The value in size packs width in the high 32 bits and height in the low 32 bits of
            // its field a.
            float width = (int) (((h3.l_2) size.getValue()).a >> 32);
            float height = (int) (((h3.l_2) size.getValue()).a & 0xffffffffL);
            if (!(width <= 0.0F) && !(height <= 0.0F) && this.padding > 0) {
                float minWidth = this.minWidth;
                if (!(minWidth <= 0.0F)) {
                    float minHeight = this.minHeight;
                    // Fit factor of at least 2. With width 424, height 324, minHeight 100 and
                    // minWidth 50, min(4, 6) = 4, and at scale 2, halfW = |800 − 424| / 2 = 188
                    // and halfH = |400 − 324| / 2 = 38.
                    float max = Math.max(2.0F, Math.min((width - 24.0F) / minHeight, (height - 24.0F) / minWidth));
                    float halfW = Math.abs(minHeight * max * scaleAgain - width) / 2.0F;
                    float halfH = Math.abs(max * minWidth * scaleAgain - height) / 2.0F;
                    float clampedX = j0.e_2.v(Float.intBitsToFloat((int) (delta >> 32)), -halfW, halfW);
                    float clampedY = j0.e_2.v(Float.intBitsToFloat((int) (delta & 0xffffffffL)), -halfH, halfH);
                    long xBits = Float.floatToRawIntBits(clampedX);
                    // Repacks the limited x into the high 32 bits and y into the low 32 bits, the
                    // same layout the delta was read from.
                    result = Float.floatToRawIntBits(clampedY) & 0xffffffffL | xBits << 32;
                }
            }
        }
        offset.setValue(new q1.b_2(result));
        return Unit.INSTANCE;
    }
}
