/*
 * Immutable value for one tile placed on a canvas at canvasX and canvasY. It spans displayPanels
 * columns and displayRows rows of a source wall, starting at sourceStartCol and sourceStartRow.
 * The constructor null-checks key, wallId and label but accepts a null sourceWall, and it zeroes
 * the last three integers when told to by a bitmask. coversWall tests the tile against the source
 * wall's edges. equals and hashCode both visit all 14 fields in one order, which keeps them
 * consistent.
 */
package app.models;

import hashing.HashHelper;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class RemapTile {

    public final String key;

    public final UUID wallId;

    /**
     * May be null: the constructor does not check it and hashCode maps null to 0, but coversWall
     * reads its widthPanels and heightRows, so that call needs a non-null wall.
     */
    public final ScreenWall sourceWall;
    public final int canvasX;
    public final int canvasY;
    public final int displayPanels;
    public final int displayRows;

    public final String label;
    public final boolean isPart2;
    public final boolean firstRowHalf;
    public final boolean lastRowHalf;
    public final int sourceStartCol;
    public final int sourceStartRow;
    public final int sectionIndex;

    // Set bits of defaultsMask mark the trailing parameters that fall back to 0.
    public RemapTile(String key, UUID wallId, ScreenWall sourceWall, int canvasX, int canvasY, int displayPanels, int displayRows, String label, boolean isPart2, boolean firstRowHalf, boolean lastRowHalf, int sourceStartCol, int sourceStartRow, int sectionIndex, int defaultsMask)
                    {
        // A null for any of these three fails construction before any field is assigned.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(wallId, "wallId");
        Intrinsics.checkNotNullParameter(label, "label");
        this.key = key;
        this.wallId = wallId;
        this.sourceWall = sourceWall;
        this.canvasX = canvasX;
        this.canvasY = canvasY;
        this.displayPanels = displayPanels;
        this.displayRows = displayRows;
        this.label = label;
        this.isPart2 = isPart2;
        this.firstRowHalf = firstRowHalf;
        this.lastRowHalf = lastRowHalf;
        // Each mask bit matches a zero-based parameter position: 2048 is bit 11 (sourceStartCol),
        // 4096 is bit 12 (sourceStartRow) and 8192 is bit 13 (sectionIndex). Mask 6144 zeroes
        // column and row but keeps the passed sectionIndex, and other bits are ignored.
        if ((defaultsMask & 2048) != 0) {
            sourceStartCol = 0;
        }

        this.sourceStartCol = sourceStartCol;
        if ((defaultsMask & 4096) != 0) {
            sourceStartRow = 0;
        }

        this.sourceStartRow = sourceStartRow;
        if ((defaultsMask & 8192) != 0) {
            sectionIndex = 0;
        }

        this.sectionIndex = sectionIndex;
    }

    // Each flag chooses whether the tile must start at the first column/row or reach the last one.
    public final boolean coversWall(boolean acceptWholeWidth, boolean acceptWholeHeight) {
        // Example with widthPanels 10: a tile at sourceStartCol 6 spanning 4 panels passes the
        // width test when acceptWholeWidth is false (6 + 4 >= 10) but fails when it is true (6 !=
        // 0), and the width and height tests must both pass.
        ScreenWall wall = this.sourceWall;
        int startCol = this.sourceStartCol;
        // The >= means a tile that runs past the wall's last column still counts as reaching it.
        if (acceptWholeWidth ? startCol == 0 : startCol + this.displayPanels >= wall.widthPanels) {
            int startRow = this.sourceStartRow;
            if (acceptWholeHeight ? startRow == 0 : startRow + this.displayRows >= wall.heightRows) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RemapTile)) {
            return false;
        } else {
            // Fields are compared in declaration order from key onward, and the first difference
            // returns false.
            RemapTile tile = (RemapTile) other;
            if (!Intrinsics.areEqual(this.key, tile.key)) {
                return false;
            } else if (!Intrinsics.areEqual(this.wallId, tile.wallId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sourceWall, tile.sourceWall)) {
                return false;
            } else if (this.canvasX != tile.canvasX) {
                return false;
            } else if (this.canvasY != tile.canvasY) {
                return false;
            } else if (this.displayPanels != tile.displayPanels) {
                return false;
            } else if (this.displayRows != tile.displayRows) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, tile.label)) {
                return false;
            } else if (this.isPart2 != tile.isPart2) {
                return false;
            } else if (this.firstRowHalf != tile.firstRowHalf) {
                return false;
            } else if (this.lastRowHalf != tile.lastRowHalf) {
                return false;
            } else if (this.sourceStartCol != tile.sourceStartCol) {
                return false;
            } else if (this.sourceStartRow != tile.sourceStartRow) {
                return false;
            } else {
                return this.sectionIndex == tile.sectionIndex;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, starting from key times 31;
        // each HashHelper call takes the next field, the running value and 31.
        int keyHash = this.key.hashCode() * 31;
        int wallIdHash = (this.wallId.hashCode() + keyHash) * 31;
        // A null sourceWall contributes 0, in line with equals, where areEqual treats two null
        // walls as equal.
        int sourceWallHash = ((this.sourceWall == null ? 0 : this.sourceWall.hashCode()) + wallIdHash) * 31;
        int canvasXHash = HashHelper.combineInt(this.canvasX, sourceWallHash, 31);
        int canvasYHash = HashHelper.combineInt(this.canvasY, canvasXHash, 31);
        int displayPanelsHash = HashHelper.combineInt(this.displayPanels, canvasYHash, 31);
        int flagsHash = HashHelper.combineBoolean(
                HashHelper.combineBoolean(
                        HashHelper.combineBoolean(
                                HashHelper.combineString(
                                        HashHelper.combineInt(this.displayRows, displayPanelsHash, 31),
                                        31,
                                        this.label
                                ),
                                31,
                                this.isPart2
                        ),
                        31,
                        this.firstRowHalf
                ),
                31,
                this.lastRowHalf
        );
        int sourceStartColHash = HashHelper.combineInt(this.sourceStartCol, flagsHash, 31);
        int sourceStartRowHash = HashHelper.combineInt(this.sourceStartRow, sourceStartColHash, 31);
        // sectionIndex is added last, with no further multiplication by 31.
        return Integer.hashCode(this.sectionIndex) + sourceStartRowHash;
    }

    @Override
    public String toString() {
        return "RemapTile(key=" + this.key + ", wallId=" + this.wallId + ", sourceWall=" + this.sourceWall + ", canvasX=" + this.canvasX + ", canvasY=" + this.canvasY + ", displayPanels=" + this.displayPanels + ", displayRows=" + this.displayRows + ", label=" + this.label + ", isPart2=" + this.isPart2 + ", firstRowHalf=" + this.firstRowHalf + ", lastRowHalf=" + this.lastRowHalf + ", sourceStartCol=" + this.sourceStartCol + ", sourceStartRow=" + this.sourceStartRow + ", sectionIndex=" + this.sectionIndex + ")";
    }
}
