/*
 * Value for a lane's colour slot, made of a lane index, a lane count and a shade index, with
 * equality over all three. toColor picks a hue fraction from WallRenderer.alphaSteps by lane and a
 * two-value pair from WallRenderer.gradientStops by shade. Both indices wrap with modulo, and the
 * three values are converted from HSV to a packed colour long.
 */
package app.wiring;

import a3.HashHelper;

import java.util.List;

import n6.ColorUtils;

import o5.Pair;

public final class UllLaneStyle {
    public final int lane;
    public final int laneCount;
    public final int shade;

    public UllLaneStyle(int lane, int laneCount, int shade) {
        this.lane = lane;
        this.laneCount = laneCount;
        this.shade = shade;
    }

    public final long toColor() {
        List alphaSteps = WallRenderer.alphaSteps;
        // Modulo wraps lanes past the list end; for example, lane 7 with five steps uses index 2.
        // A negative lane yields a negative index and get throws, and an empty list makes % throw.
        float hue = ((Number) alphaSteps.get(this.lane % alphaSteps.size())).floatValue();
        List gradientStops = WallRenderer.gradientStops;
        Pair pair = (Pair) gradientStops.get(this.shade % gradientStops.size());
        // The hue fraction is scaled to degrees, and the pair supplies the remaining two HSV
        // components in order.
        return ColorUtils.hsvToColor(hue * 360.0f, ((Number) pair.first).floatValue(), ((Number) pair.second).floatValue());
    }

    public final int getLane() {
        return this.lane;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UllLaneStyle)) {
            return false;
        }
        UllLaneStyle other = (UllLaneStyle) obj;
        if (this.lane != other.lane) {
            return false;
        }
        if (this.laneCount != other.laneCount) {
            return false;
        }
        return this.shade == other.shade;
    }

    public final int hashCode() {
        int hash = Integer.hashCode(this.lane) * 31;
        hash = HashHelper.mixInt(this.laneCount, hash, 31);
        return Integer.hashCode(this.shade) + hash;
    }

    public final String toString() {
        return HashHelper.toStringEnd(HashHelper.toStringStart("UllLaneStyle(lane=", this.lane, ", laneCount=", this.laneCount, ", shade="), this.shade, ")");
    }
}
