/*
 * Immutable pair of full and half counts with value semantics. equals compares both ints, hashCode
 * combines them in a fixed order, and toString prints both.
 */
package app.models;

public final class GraphiteTileBreakdown {
    public final int full;
    public final int half;

    public GraphiteTileBreakdown(int full, int half) {
        this.full = full;
        this.half = half;
    }

    public final int getFull() {
        return this.full;
    }

    public final int getHalf() {
        return this.half;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GraphiteTileBreakdown)) {
            return false;
        }
        GraphiteTileBreakdown that = (GraphiteTileBreakdown) other;
        if (this.full != that.full) {
            return false;
        } else {
            return this.half == that.half;
        }
    }

    @Override
    public final int hashCode() {
        // Order matters: full=2, half=3 gives 2*31+3 = 65, while full=3, half=2 gives 3*31+2 = 95.
        return (Integer.hashCode(this.full) * 31) + Integer.hashCode(half);
    }

    @Override
    public final String toString() {
        return "GraphiteTileBreakdown(full=" + this.full + ", half=" + this.half + ")";
    }
}
