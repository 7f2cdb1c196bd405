/*
 * Maps packed positions between two coordinate objects and clamps them to a visible rectangle
 * before asking bounds.b for an index. Each position is a long with the x float's bits in the high
 * 32 and the y float's bits in the low 32. anchorCoordinates starts null and is public. Until a
 * caller sets it, clampToBounds uses q1.c_2.e, and toLocal and toAnchor return positions
 * unchanged.
 */
package app.coroutine;

public final class LayoutCoordinateMapper
{
    public final v2.k0_2 bounds;
    public i2.u_2 anchorCoordinates;
    public i2.u_2 parentCoordinates;
    
    public LayoutCoordinateMapper(final v2.k0_2 bounds, final i2.u_2 parentCoordinates) {
        this.bounds = bounds;
        this.anchorCoordinates = null;
        this.parentCoordinates = parentCoordinates;
    }
    
    public final long clampToBounds(final long n) {
        final i2.u_2 anchorCoordinates = this.anchorCoordinates;
        // The rectangle comes from parentCoordinates.w(anchor, true) only when the anchor is set,
        // G() holds and a parent exists. Every other case keeps q1.c_2.e.
        q1.c_2 visibleBounds = q1.c_2.e;
        if (anchorCoordinates != null) {
            q1.c_2 anchorBounds;
            if (anchorCoordinates.G()) {
                final i2.u_2 parentCoordinates = this.parentCoordinates;
                if (parentCoordinates != null) {
                    anchorBounds = parentCoordinates.w(anchorCoordinates, true);
                }
                else {
                    anchorBounds = null;
                }
            }
            else {
                anchorBounds = visibleBounds;
            }
            if (anchorBounds != null) {
                visibleBounds = anchorBounds;
            }
        }
        float a;
        // x is held between a and c, and y between b and d. For example, with a=0, c=100, b=0,
        // d=50, the point (120, -5) becomes (100, 0). The lower bound is tested first, so it wins
        // if a exceeds c.
        if (Float.intBitsToFloat((int)(n >> 32)) < visibleBounds.a) {
            a = visibleBounds.a;
        }
        else {
            final int n2 = (int)(n >> 32);
            if (Float.intBitsToFloat(n2) > visibleBounds.c) {
                a = visibleBounds.c;
            }
            else {
                a = Float.intBitsToFloat(n2);
            }
        }
        float b;
        if (Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) < visibleBounds.b) {
            b = visibleBounds.b;
        }
        else {
            final int n3 = (int)(n & 0xFFFFFFFFL);
            if (Float.intBitsToFloat(n3) > visibleBounds.d) {
                b = visibleBounds.d;
            }
            else {
                b = Float.intBitsToFloat(n3);
            }
        }
        // Repacks the clamped floats by raw bits, masking y so its sign bits do not spill into x.
        return (long)Float.floatToRawIntBits(a) << 32 | (long)Float.floatToRawIntBits(b) & 0xFFFFFFFFL;
    }
    
    /**
     * When b is true the position is clamped first. Either way it is moved into local coordinates
     * before bounds.b.g picks the index.
     */
    public final int findIndex(long clampToBounds, final boolean b) {
        if (b) {
            clampToBounds = this.clampToBounds(clampToBounds);
        }
        return this.bounds.b.g(this.toLocal(clampToBounds));
    }
    
    public final boolean isWithinBounds(long clampToBounds) {
        clampToBounds = this.toLocal(this.clampToBounds(clampToBounds));
        final float intBitsToFloat = Float.intBitsToFloat((int)(clampToBounds & 0xFFFFFFFFL));
        final v2.k0_2 bounds = this.bounds;
        final int e = bounds.b.e(intBitsToFloat);
        // The y value selects an entry through bounds.b.e. The position is inside only if x lies
        // between bounds.e and bounds.f for that entry, ends included.
        final boolean b = Float.intBitsToFloat((int)(clampToBounds >> 32)) >= bounds.e(e) && Float.intBitsToFloat((int)(clampToBounds >> 32)) <= bounds.f(e);
        return b;
    }
    
    /**
     * Converts only when both coordinate objects are set and G() holds. toAnchor below runs the
     * same conversion in the other direction.
     */
    public final long toLocal(long position) {
        final i2.u_2 anchorCoordinates = this.anchorCoordinates;
        if (anchorCoordinates != null && anchorCoordinates.G()) {
            final i2.u_2 parentCoordinates = this.parentCoordinates;
            if (parentCoordinates != null && parentCoordinates.G()) {
                position = anchorCoordinates.s(parentCoordinates, position);
            }
        }
        return position;
    }
    
    public final long toAnchor(long position) {
        final i2.u_2 anchorCoordinates = this.anchorCoordinates;
        if (anchorCoordinates != null && anchorCoordinates.G()) {
            final i2.u_2 parentCoordinates = this.parentCoordinates;
            if (parentCoordinates != null && parentCoordinates.G()) {
                position = parentCoordinates.s(anchorCoordinates, position);
            }
        }
        return position;
    }
}
