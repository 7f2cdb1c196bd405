/*
 * Function1 whose behaviour is fixed by the variant given at construction and switched on at each
 * invoke. The argument is cast to the type that case expects, so a mismatched argument throws
 * ClassCastException. Most cases map between a value type and an AnimationVector1D, 2D or 4D and
 * back, unpacking or packing the two 32-bit halves of a long. The rest copy a wall, test for null,
 * return constants, or pass a power object's list to p5.m_2.p0.
 */
package app.chart;

import java.util.List;

import app.models.PowerDistro;
import app.models.SocapexOutput;
import app.models.Wall;
import d6.Function1;
import e6.Intrinsics;
import h3.Dp;
import h3.DpOffset;
import h3.IntOffset;
import h3.IntSize;
import app.led.AnimationVector1D;
import app.led.AnimationVector2D;
import app.led.AnimationVector4D;
import o5.Unit;
import app.layout.Offset;
import app.layout.Rect;
import app.layout.Size;

/**
 * Single-argument lambdas picked by variant: conversions between values and
 * animation vectors, plus a few small callbacks.
 */
public final class ValueConverter implements Function1 {
    public final int variant;

    public ValueConverter(int variant) {
        this.variant = variant;
    }

    /**
     * The wall argument is not stored; this constructor only selects variant 1, which returns
     * Unit.
     */
    public ValueConverter(Wall wall) {
        variant = 1;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                {
                    Wall wall = (Wall) o;
                    Intrinsics.checkNotNullParameter(wall, "it");
                    // Returns the result of Wall.copy$default applied to the wall, with every
                    // other argument fixed as written.
                    return Wall.copy$default(wall, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                            false, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
                            false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null,
                            null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, -1, -1, -1124073473, 1);
                }
            case 1:
            case 2:
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Returns a boxed Boolean that is true exactly when the argument is null.
                return o == null;
            case 5:
                return Unit.INSTANCE;
            case 6:
                {
                    float floatValue = (Float) o;
                    return new AnimationVector1D(floatValue);
                }
            case 7:
                {
                    int intValue = (Integer) o;
                    return new AnimationVector1D(intValue);
                }
            case 8:
                // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
                return (int) ((AnimationVector1D) o).value;
            case 9:
                {
                    Dp dp = (Dp) o;
                    return new AnimationVector1D(dp.value);
                }
            case 10:
                {
                    float value = ((AnimationVector1D) o).value;
                    return new Dp(value);
                }
            case 11:
                {
                    DpOffset dpOffset = (DpOffset) o;
                    // The high 32 bits hold the first component and the low 32 bits the second,
                    // each read back as float bits; a DpOffset packing x 3.0 and y 4.0 yields the
                    // vector (3.0, 4.0).
                    return new AnimationVector2D(Float.intBitsToFloat((int) (dpOffset.packedValue >> 32)),
                            Float.intBitsToFloat((int) (dpOffset.packedValue & 0xffffffffL)));
                }
            case 12:
                {
                    AnimationVector2D vector = (AnimationVector2D) o;
                    float v1 = vector.v1;
                    float v2 = vector.v2;
                    // Packing puts v1's raw float bits in the high half and v2's in the low half;
                    // the 0xffffffffL mask stops a negative v2 from filling the high half with
                    // sign bits.
                    long packed = (long) Float.floatToRawIntBits(v1) << 32 | Float.floatToRawIntBits(v2) & 0xffffffffL;
                    return new DpOffset(packed);
                }
            case 13:
                {
                    Size size = (Size) o;
                    return new AnimationVector2D(Float.intBitsToFloat((int) (size.packedValue >> 32)),
                            Float.intBitsToFloat((int) (size.packedValue & 0xffffffffL)));
                }
            case 14:
                {
                    AnimationVector2D vector = (AnimationVector2D) o;
                    float v1 = vector.v1;
                    float v2 = vector.v2;
                    long packed = (long) Float.floatToRawIntBits(v1) << 32 | Float.floatToRawIntBits(v2) & 0xffffffffL;
                    return new Size(packed);
                }
            case 15:
                {
                    Offset offset = (Offset) o;
                    return new AnimationVector2D(Float.intBitsToFloat((int) (offset.packedValue >> 32)),
                            Float.intBitsToFloat((int) (offset.packedValue & 0xffffffffL)));
                }
            case 16:
                {
                    AnimationVector2D vector = (AnimationVector2D) o;
                    float v1 = vector.v1;
                    float v2 = vector.v2;
                    long packed = (long) Float.floatToRawIntBits(v1) << 32 | Float.floatToRawIntBits(v2) & 0xffffffffL;
                    return new Offset(packed);
                }
            case 17:
                {
                    IntOffset intOffset = (IntOffset) o;
                    long packedValue = intOffset.packedValue;
                    // Integer components are the signed halves of the long, widened to float for
                    // the vector.
                    return new AnimationVector2D((int) (packedValue >> 32), (int) (packedValue & 0xffffffffL));
                }
            case 18:
                {
                    AnimationVector2D vector = (AnimationVector2D) o;
                    // Math.round rounds half up, so 1.5 gives 2 and -1.5 gives -1, before the two
                    // ints are packed the same way as the float cases.
                    long packed = (long) Math.round(vector.v1) << 32 | Math.round(vector.v2) & 0xffffffffL;
                    return new IntOffset(packed);
                }
            case 19:
                {
                    IntSize intSize = (IntSize) o;
                    long packedValue = intSize.packedValue;
                    return new AnimationVector2D((int) (packedValue >> 32), (int) (packedValue & 0xffffffffL));
                }
            case 20:
                {
                    AnimationVector2D vector = (AnimationVector2D) o;
                    // Sizes are clamped to be non-negative
                    int width = Math.round(vector.v1);
                    // For example, v1 -3.2 rounds to -3 and becomes 0, while -0.4 already rounds
                    // to 0.
                    int clampedWidth = width < 0 ? 0 : width;
                    int height = Math.round(vector.v2);
                    int clampedHeight = height >= 0 ? height : 0;
                    return new IntSize((long) clampedWidth << 32 | clampedHeight & 0xffffffffL);
                }
            case 21:
                {
                    Rect rect = (Rect) o;
                    // Rect edges map to the four components in left, top, right, bottom order, and
                    // case 22 reads them back in the same order.
                    return new AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom);
                }
            case 22:
                {
                    AnimationVector4D vector = (AnimationVector4D) o;
                    return new Rect(vector.v1, vector.v2, vector.v3, vector.v4);
                }
            case 23:
                return ((AnimationVector1D) o).value;
            case 24:
                return Boolean.TRUE;
            case 25:
                // Returns the argument unchanged after the Integer cast, so a non-Integer throws.
                return (Integer) o;
            case 26:
                {
                    PowerDistro powerDistro = (PowerDistro) o;
                    Intrinsics.checkNotNullParameter(powerDistro, "it");
                    // Both list cases null-check the argument, then pass its outputs or circuits
                    // to p5.m_2.p0 and return the result.
                    return p5.m_2.p0(powerDistro.outputs);
                }
            case 27:
                {
                    SocapexOutput socapexOutput = (SocapexOutput) o;
                    Intrinsics.checkNotNullParameter(socapexOutput, "it");
                    return p5.m_2.p0(socapexOutput.circuits);
                }
            case 28:
                {
                    Offset offset = (Offset) o;
                    long packedValue = offset.packedValue;
                    // An unspecified offset maps to the shared fallback vector
                    return (0x7fffffff7fffffffL & packedValue) != 9205357640488583168L
                            ? new AnimationVector2D(Float.intBitsToFloat((int) (packedValue >> 32)),
                            Float.intBitsToFloat((int) (offset.packedValue & 0xffffffffL))) : n0.l0_2.a;
                }
            default:
                {
                    // Any variant not listed, including negative values and values above 28,
                    // converts back to an Offset exactly as case 16 does.
                    AnimationVector2D vector = (AnimationVector2D) o;
                    float v1 = vector.v1;
                    float v2 = vector.v2;
                    long packed = (long) Float.floatToRawIntBits(v1) << 32 | Float.floatToRawIntBits(v2) & 0xffffffffL;
                    return new Offset(packed);
                }
        }
    }
}
