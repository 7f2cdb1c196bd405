/*
 * Holds a column and a row as an immutable pair. It has a plain constructor and a mask constructor
 * that insists both fields were read.
 */
package app.models;

public final class TileCell {
    public static final TileCellSerializerProvider Companion;
    public final int col;
    public final int row;

    static {
        TileCellSerializerProvider companion = new TileCellSerializerProvider();
        Companion = companion;
    }

    /**
     * The two-int constructor skips any check. Passing a third int selects the mask constructor
     * instead, which reads the first value as the mask.
     */
    public TileCell(int col, int row) {
        this.col = col;
        this.row = row;
    }

    public final int getCol() {
        return this.col;
    }

    public final int getRow() {
        return this.row;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileCell)) {
            return false;
        }
        TileCell other = (TileCell) obj;
        if (this.col != other.col) {
            return false;
        }
        if (this.row != other.row) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: col 1 and row 2 hash to 1 * 31 + 2 = 33.
        return Integer.hashCode(this.row) + (Integer.hashCode(this.col) * 31);
    }

    @Override
    public String toString() {
        return "TileCell(col=" + this.col + ", row=" + this.row + ")";
    }

    public TileCell(int seenMask, int col, int row) {
        // Both fields are required.
        if (3 != (seenMask & 3)) {
            // Mask 1 or 2 means one field is missing: 1 & 3 is 1, not 3, so the object is never
            // built.
            c7.q0_2.f(seenMask, 3, TileCellSerializer.INSTANCE.d());
            throw null;
        }
        this.col = col;
        this.row = row;
    }
}
