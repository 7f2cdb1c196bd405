/*
 * Value holder with final fields for one wall piece placed on a canvas: its canvas position, its
 * size in panels and rows, the wall and source start column and row it comes from, its label, part
 * and half-row flags, a colour index and three sets of marked tiles. equals compares all seventeen
 * fields, and hashCode takes them in the same order, so tiles built from equal values compare
 * equal and hash alike.
 */
package app.chart;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import app.models.Wall;
import e6.Intrinsics;

public final class CanvasTile {
    public final String key;
    public final UUID wallId;
    public final Wall sourceWall;
    public final int canvasX;
    public final int canvasY;
    public final int displayPanels;
    public final String label;
    public final boolean isPart2;
    public final int displayRows;
    public final int sourceStartCol;
    public final int sourceStartRow;
    /**
     * The three tile sets are LinkedHashSet, so iteration follows insertion order; equals still
     * compares them as sets, so two tiles whose sets hold the same elements in a different order
     * are equal.
     */
    public final LinkedHashSet cornerTiles;
    public final LinkedHashSet triangleTiles;
    public final LinkedHashSet bigTriangleTiles;
    public final int colorIndex;
    public final boolean firstRowHalf;
    public final boolean lastRowHalf;

    public CanvasTile(String key, UUID wallId, Wall sourceWall, int canvasX, int canvasY, int displayPanels, String label,
            boolean isPart2, int displayRows, int sourceStartCol, int sourceStartRow, LinkedHashSet cornerTiles,
            LinkedHashSet triangleTiles, LinkedHashSet bigTriangleTiles, int colorIndex, boolean firstRowHalf,
            boolean lastRowHalf) {
        // Only key, wallId and label are checked here; sourceWall and the three sets must also be
        // non-null, because equals and hashCode call methods on them and would throw
        // NullPointerException.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(wallId, "wallId");
        Intrinsics.checkNotNullParameter(label, "label");
        this.key = key;
        this.wallId = wallId;
        this.sourceWall = sourceWall;
        this.canvasX = canvasX;
        this.canvasY = canvasY;
        this.displayPanels = displayPanels;
        this.label = label;
        this.isPart2 = isPart2;
        this.displayRows = displayRows;
        this.sourceStartCol = sourceStartCol;
        this.sourceStartRow = sourceStartRow;
        this.cornerTiles = cornerTiles;
        this.triangleTiles = triangleTiles;
        this.bigTriangleTiles = bigTriangleTiles;
        this.colorIndex = colorIndex;
        this.firstRowHalf = firstRowHalf;
        this.lastRowHalf = lastRowHalf;
    }

    /**
     * Returns the stored set itself, so changes made through it also change this tile's equality
     * and hash.
     */
    public final Set getBigTriangleTiles() {
        return bigTriangleTiles;
    }

    public final int getCanvasX() {
        return canvasX;
    }

    public final int getCanvasY() {
        return canvasY;
    }

    public final int getColorIndex() {
        return colorIndex;
    }

    public final Set getCornerTiles() {
        return cornerTiles;
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance returns true at once; otherwise a non-CanvasTile gives false, and
        // another tile must match in every field.
        if (this != o) {
            if (o instanceof CanvasTile) {
                CanvasTile other = (CanvasTile) o;
                if (Intrinsics.areEqual(key, other.key) && Intrinsics.areEqual(wallId, other.wallId)
                        && sourceWall.equals(other.sourceWall) && canvasX == other.canvasX && canvasY == other.canvasY
                        && displayPanels == other.displayPanels && Intrinsics.areEqual(label, other.label)
                        && isPart2 == other.isPart2 && displayRows == other.displayRows
                        && sourceStartCol == other.sourceStartCol && sourceStartRow == other.sourceStartRow
                        && cornerTiles.equals(other.cornerTiles) && triangleTiles.equals(other.triangleTiles)
                        && bigTriangleTiles.equals(other.bigTriangleTiles) && colorIndex == other.colorIndex
                        && firstRowHalf == other.firstRowHalf && lastRowHalf == other.lastRowHalf) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final boolean getFirstRowHalf() {
        return firstRowHalf;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean getLastRowHalf() {
        return lastRowHalf;
    }

    @Override
    public final int hashCode() {
        // Hash follows a 31-multiplier chain in the same field order as equals: key's hash times
        // 31 starts it (a hash of 2 gives 62), and each later object field gives (hash + result) *
        // 31; the other fields go through a3.s_2 helpers with 31 passed in.
        int result = key.hashCode() * 31;
        result = (wallId.hashCode() + result) * 31;
        result = (sourceWall.hashCode() + result) * 31;
        result = a3.s_2.d(canvasX, result, 31);
        result = a3.s_2.d(canvasY, result, 31);
        result = a3.s_2.g(a3.s_2.f(a3.s_2.d(displayPanels, result, 31), 31, label), 31, isPart2);
        result = a3.s_2.d(displayRows, result, 31);
        result = a3.s_2.d(sourceStartCol, result, 31);
        result = a3.s_2.d(sourceStartRow, result, 31);
        result = (cornerTiles.hashCode() + result) * 31;
        result = (triangleTiles.hashCode() + result) * 31;
        result = (bigTriangleTiles.hashCode() + result) * 31;
        result = a3.s_2.g(a3.s_2.d(colorIndex, result, 31), 31, firstRowHalf);
        // The last field is added with no trailing multiply, which ends the chain.
        return Boolean.hashCode(lastRowHalf) + result;
    }

    public final Wall getSourceWall() {
        return sourceWall;
    }

    public final Set getTriangleTiles() {
        return triangleTiles;
    }

    public final boolean isPart2() {
        return isPart2;
    }

    @Override
    public final String toString() {
        // The text starts with CanvasTile(key= and lists field names with their values in
        // declaration order; some pairs of fields are passed to u0.k_2.j along with their
        // separator strings.
        StringBuilder builder = new StringBuilder("CanvasTile(key=");
        builder.append(key);
        builder.append(", wallId=");
        builder.append(wallId);
        builder.append(", sourceWall=");
        builder.append(sourceWall);
        builder.append(", canvasX=");
        builder.append(canvasX);
        builder.append(", canvasY=");
        u0.k_2.j(builder, canvasY, ", displayPanels=", displayPanels, ", label=");
        builder.append(label);
        builder.append(", isPart2=");
        builder.append(isPart2);
        builder.append(", displayRows=");
        u0.k_2.j(builder, displayRows, ", sourceStartCol=", sourceStartCol, ", sourceStartRow=");
        return builder.append(sourceStartRow).append(", cornerTiles=").append(cornerTiles).append(", triangleTiles=")
                .append(triangleTiles).append(", bigTriangleTiles=").append(bigTriangleTiles).append(", colorIndex=")
                .append(colorIndex).append(", firstRowHalf=").append(firstRowHalf).append(", lastRowHalf=")
                .append(lastRowHalf).append(")").toString();
    }
}
