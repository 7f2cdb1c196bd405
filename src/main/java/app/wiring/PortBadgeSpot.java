/*
 * Immutable position and scale for a port badge, with value equality over x, y and scale. Using
 * Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, in line with Float.hashCode,
 * which hashes the float bits.
 */
package app.wiring;

import a3.HashHelper;

public final class PortBadgeSpot {
    public final float scale;

    public final float x;

    public final float y;

    public PortBadgeSpot(float x, float y, float scale) {
        this.x = x;
        this.y = y;
        this.scale = scale;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PortBadgeSpot)) {
            return false;
        }
        PortBadgeSpot that = (PortBadgeSpot) other;
        if (Float.compare(this.x, that.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, that.y) != 0) {
            return false;
        }
        return Float.compare(this.scale, that.scale) == 0;
    }

    public final int hashCode() {
        // x is multiplied by 31, y is mixed in by HashHelper.mixFloat, and scale's hash is added
        // last, so swapping fields changes the hash.
        int hash = Float.hashCode(this.x) * 31;
        hash = HashHelper.mixFloat(this.y, hash, 31);
        return Float.hashCode(this.scale) + hash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PortBadgeSpot(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(", scale=");
        builder.append(this.scale);
        builder.append(")");
        return builder.toString();
    }
}
