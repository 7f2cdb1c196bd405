/*
 * Immutable value pairing a processor index, a number and an ip string; equality and hashing use
 * all three, and toString labels it WallProcessor.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutType {
    public final double number;
    public final int processorIndex;
    public final String ip;

    /**
     * Arguments arrive as index, number, ip, and ip is stored without a null check.
     */
    public LayoutType(int i, double d5, String str) {
        this.processorIndex = i;
        this.number = d5;
        this.ip = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutType)) {
            return false;
        }
        LayoutType layoutType = (LayoutType) obj;
        // Double.compare makes two NaN numbers equal and treats 0.0 and -0.0 as different, unlike
        // ==.
        return this.processorIndex == layoutType.processorIndex && Double.compare(this.number, layoutType.number) == 0 && Intrinsics.areEqual(this.ip, layoutType.ip);
    }

    @Override
    public final int hashCode() {
        return this.ip.hashCode() + a3.s_2.a(this.number, Integer.hashCode(this.processorIndex) * 31, 31);
    }

    @Override
    public final String toString() {
        return "WallProcessor(processorIndex=" + this.processorIndex + ", number=" + this.number + ", ip=" + this.ip + ")";
    }
}
