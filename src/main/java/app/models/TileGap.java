/*
 * Value type for a gap at one tile cell, given by its top offset, its height in units and whether
 * it is structural; equality and hashing cover all four fields.
 */
package app.models;

import app.common.HashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class TileGap {
    public final TileCell cell;
    public final float heightUnits;
    public final boolean structural;
    public final float topUnits;

    public TileGap(TileCell cell, float topUnits, float heightUnits, boolean structural) {
        this.cell = cell;
        this.topUnits = topUnits;
        this.heightUnits = heightUnits;
        this.structural = structural;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileGap)) {
            return false;
        }
        TileGap tileGap = (TileGap) other;
        // Floats compare with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        return Intrinsics.areEqual(this.cell, tileGap.cell) && Float.compare(this.topUnits, tileGap.topUnits) == 0 && Float.compare(this.heightUnits, tileGap.heightUnits) == 0 && this.structural == tileGap.structural;
    }

    public final int hashCode() {
        // Chains cell, topUnits and heightUnits with 31 as the multiplier, then adds the
        // structural flag's hash; keep the fields in step with equals.
        return Boolean.hashCode(this.structural) + HashHelper.addFloatHash(this.heightUnits, HashHelper.addFloatHash(this.topUnits, this.cell.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "TileGap(cell=" + this.cell + ", topUnits=" + this.topUnits + ", heightUnits=" + this.heightUnits + ", structural=" + this.structural + ")";
    }
}
