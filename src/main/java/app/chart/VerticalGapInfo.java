/*
 * Immutable value holder that pairs a ScreenWall with nullable gap measurements: topGapPx,
 * aboveGapPx and aboveOverlapCenterCol. The equals, hashCode and toString methods all cover the
 * same four fields, so two instances compare equal only when every field matches.
 */
package app.chart;

import app.models.ScreenWall;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalGapInfo {
    public final Integer aboveGapPx;
    public final Float aboveOverlapCenterCol;
    public final ScreenWall wall;
    public final Integer topGapPx;

    public VerticalGapInfo(ScreenWall wall, Integer num, Integer num2, Float f) {
        this.wall = wall;
        this.topGapPx = num;
        this.aboveGapPx = num2;
        this.aboveOverlapCenterCol = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalGapInfo)) {
            return false;
        }
        VerticalGapInfo verticalGapInfo = (VerticalGapInfo) obj;
        // Intrinsics.areEqual is null-safe, so two null gap fields count as equal, and a null
        // never equals a value.
        if (!Intrinsics.areEqual(this.wall, verticalGapInfo.wall)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topGapPx, verticalGapInfo.topGapPx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aboveGapPx, verticalGapInfo.aboveGapPx)) {
            return false;
        }
        return Intrinsics.areEqual(this.aboveOverlapCenterCol, verticalGapInfo.aboveOverlapCenterCol);
    }

    @Override
    public final int hashCode() {
        // Calls wall.hashCode() directly, so wall must be non-null here, while the three nullable
        // fields each contribute 0 when null. Each step multiplies the running total by 31 before
        // adding the next field, in the same order that equals checks them.
        int iHashCode = this.wall.hashCode() * 31;
        Integer num = this.topGapPx;
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.aboveGapPx;
        int iHashCode3 = (iHashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Float f = this.aboveOverlapCenterCol;
        return iHashCode3 + (f != null ? f.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VerticalGapInfo(wall=" + this.wall + ", topGapPx=" + this.topGapPx + ", aboveGapPx=" + this.aboveGapPx + ", aboveOverlapCenterCol=" + this.aboveOverlapCenterCol + ')';
    }
}
