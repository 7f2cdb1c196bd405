/*
 * Two callbacks over packed two-float values. Q returns available with its second float set to
 * 0.0f. z0 wraps the result of g6.a_2.g, applied to q_2.b(available) and 0.0f, in a new q_2.
 */
package app.compose2;

import h3.q_2;

public final class ZeroFloatBitsProvider implements d2.a_2 {
    @Override // d2.a_2
    public final long Q(int source, long consumed, long available) {
        // Keeps the high 32 bits of available and replaces the low 32 with the bits of 0.0f, which
        // are all zero. For example, an available value of 3.5f and 7.0f yields 3.5f and 0.0f.
        return (Float.floatToRawIntBits(0.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (available >> 32))) << 32);
    }

    @Override // d2.a_2
    public final Object z0(long consumed, long available, s5.c_2 continuation) {
        long result = g6.a_2.g(q_2.b(available), 0.0f);
        return new q_2(result);
    }
}
