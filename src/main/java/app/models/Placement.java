/*
 * Holds a column, a row and a width in panels as an immutable value, compared and hashed on all
 * three.
 */
package app.models;

import util.HashHelper;

public final class Placement {


    /**
     * Fields are assigned straight from the arguments, so zero or negative widths are not
     * rejected.
     */
    public Placement(int col, int row, int widthPanels) {
        this.col = col;
        this.row = row;
        this.widthPanels = widthPanels;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Placement)) {
            return false;
        }
        Placement other = (Placement) obj;
        if (this.col != other.col) {
            return false;
        }
        if (this.row != other.row) {
            return false;
        }
        if (this.widthPanels != other.widthPanels) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from col * 31, mixes in row through HashHelper.mixHash and adds
        // widthPanels, covering every field that equals compares.
        return Integer.hashCode(this.widthPanels) + HashHelper.mixHash(this.row, Integer.hashCode(this.col) * 31, 31);
    }

    @Override
    public String toString() {
        return HashHelper.appendAndBuild(HashHelper.newBuilder("Placement(col=", this.col, ", row=", this.row, ", widthPanels="), this.widthPanels, ")");
    }

    public final int row;

    public final int widthPanels;

    public final int col;
}
