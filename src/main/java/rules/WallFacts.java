/*
 * Immutable snapshot of one wall for the gear rules. It holds identity and product strings, a set
 * of traits, projector and hanging flags, tile, column and row counts, and widthM, weightLbs and
 * watts figures. All sixteen fields are set once in the constructor and feed equals, hashCode and
 * toString alike, so two snapshots are equal only when every field agrees.
 */
package rules;

import e6.Intrinsics;
import a3.HashHelper;
import u0.StringFormat;

import java.util.LinkedHashSet;

/**
 * Per-wall facts: identity, product, traits, tile counts and totals.
 */
public final class WallFacts {
    public final String wallId;
    public final String name;
    public final String productKey;
    public final String productName;
    public final LinkedHashSet traits;
    public final boolean isProjector;
    public final boolean hanging;
    public final int tilesFull;
    public final int tilesHalf;
    public final int columns;
    public final int rows;
    public final int hangingColumns;
    public final int stackedColumns;
    public final double widthM;
    public final double weightLbs;
    public final double watts;

    public WallFacts(String wallId, String name, String productKey, String productName, LinkedHashSet traits, boolean isProjector, boolean hanging, int tilesFull, int tilesHalf, int columns, int rows, int hangingColumns, int stackedColumns, double widthM, double weightLbs, double watts) {
        // Only name is null-checked here. equals and hashCode call methods directly on wallId,
        // productKey, productName and traits, so those must be non-null as well for either method
        // to work.
        Intrinsics.checkNotNullParameter(name, "name");
        this.wallId = wallId;
        this.name = name;
        this.productKey = productKey;
        this.productName = productName;
        // The traits set is stored as passed, so a caller that later changes the set also changes
        // this object's equality and hash.
        this.traits = traits;
        this.isProjector = isProjector;
        this.hanging = hanging;
        this.tilesFull = tilesFull;
        this.tilesHalf = tilesHalf;
        this.columns = columns;
        this.rows = rows;
        this.hangingColumns = hangingColumns;
        this.stackedColumns = stackedColumns;
        this.widthM = widthM;
        this.weightLbs = weightLbs;
        this.watts = watts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WallFacts)) {
            return false;
        }
        WallFacts wallFacts = (WallFacts) obj;
        // The doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0
        // differ.
        return this.wallId.equals(wallFacts.wallId) && Intrinsics.areEqual(this.name, wallFacts.name) && this.productKey.equals(wallFacts.productKey) && this.productName.equals(wallFacts.productName) && this.traits.equals(wallFacts.traits) && this.isProjector == wallFacts.isProjector && this.hanging == wallFacts.hanging && this.tilesFull == wallFacts.tilesFull && this.tilesHalf == wallFacts.tilesHalf && this.columns == wallFacts.columns && this.rows == wallFacts.rows && this.hangingColumns == wallFacts.hangingColumns && this.stackedColumns == wallFacts.stackedColumns && Double.compare(this.widthM, wallFacts.widthM) == 0 && Double.compare(this.weightLbs, wallFacts.weightLbs) == 0 && Double.compare(this.watts, wallFacts.watts) == 0;
    }

    public final int hashCode() {
        // Folds the same sixteen fields that equals compares, starting from wallId and passing 31
        // as the multiplier at each step.
        return Double.hashCode(this.watts) + HashHelper.combineDouble(this.weightLbs, HashHelper.combineDouble(this.widthM, HashHelper.combineInt(this.stackedColumns, HashHelper.combineInt(this.hangingColumns, HashHelper.combineInt(this.rows, HashHelper.combineInt(this.columns, HashHelper.combineInt(this.tilesHalf, HashHelper.combineInt(this.tilesFull, HashHelper.combineBoolean(HashHelper.combineBoolean((this.traits.hashCode() + HashHelper.combineString(HashHelper.combineString(HashHelper.combineString(this.wallId.hashCode() * 31, 31, this.name), 31, this.productKey), 31, this.productName)) * 31, 31, this.isProjector), 31, this.hanging), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Builds text of the form WallFacts(wallId=..., name=..., ..., watts=...) with the fields
        // in declaration order; the StringFormat and HashHelper helpers append several label and
        // value pieces per call.
        StringBuilder m = StringFormat.newBuilder("WallFacts(wallId=", this.wallId, ", name=", this.name, ", productKey=");
        HashHelper.appendTo(m, this.productKey, ", productName=", this.productName, ", traits=");
        m.append(this.traits);
        m.append(", isProjector=");
        m.append(this.isProjector);
        m.append(", hanging=");
        m.append(this.hanging);
        m.append(", tilesFull=");
        m.append(this.tilesFull);
        m.append(", tilesHalf=");
        StringFormat.appendPair(m, this.tilesHalf, ", columns=", this.columns, ", rows=");
        StringFormat.appendPair(m, this.rows, ", hangingColumns=", this.hangingColumns, ", stackedColumns=");
        m.append(this.stackedColumns);
        m.append(", widthM=");
        m.append(this.widthM);
        m.append(", weightLbs=");
        m.append(this.weightLbs);
        m.append(", watts=");
        m.append(this.watts);
        m.append(")");
        return m.toString();
    }
}
