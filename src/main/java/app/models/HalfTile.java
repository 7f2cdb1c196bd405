/*
 * Holds a tile position by column and row plus a keepTop flag. It has value equality, a copy that
 * moves the tile, and a deserialization constructor that insists all three fields were read.
 */
package app.models;

public final class HalfTile {
    public static final HalfTileCompanion Companion = new HalfTileCompanion();
    public final int col;
    public final int row;
    public final boolean keepTop;

    // Deserialization constructor: all three fields must be marked in seen.
    public HalfTile(int seen, int col, int row, boolean keepTop) {
        // Mask 7 covers the three lowest bits. With seen = 5, 5 & 7 is 5, so c7.q0_2.f is called,
        // and if that returns, throw null raises a NullPointerException, so no partly filled tile
        // escapes.
        if (7 != (seen & 7)) {
            c7.q0_2.f(seen, 7, HalfTileSerializer.INSTANCE.d());
            throw null;
        }
        this.col = col;
        this.row = row;
        this.keepTop = keepTop;
    }

    public HalfTile(int col, int row, boolean keepTop) {
        this.col = col;
        this.row = row;
        this.keepTop = keepTop;
    }

    /**
     * Moves the tile to a new column and row while keeping the source's keepTop flag.
     */
    public static HalfTile copy(HalfTile tile, int col, int row) {
        boolean keepTop = tile.keepTop;
        return new HalfTile(col, row, keepTop);
    }

    public final int getCol() {
        return col;
    }

    public final int getRow() {
        return row;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HalfTile)) {
            return false;
        }
        HalfTile other = (HalfTile) o;
        if (col != other.col) {
            return false;
        }
        if (row != other.row) {
            return false;
        }
        return keepTop == other.keepTop;
    }

    @Override
    public final int hashCode() {
        // Folds col, row and keepTop with multiplier 31, in the same order equals compares them.
        int result = Integer.hashCode(col) * 31;
        int withRow = (Integer.hashCode(row) + result) * 31;
        return Boolean.hashCode(keepTop) + withRow;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HalfTile(col=").append(col).append(", row=").append(row).append(", keepTop=")
                .append(keepTop).append(")").toString();
    }
}
