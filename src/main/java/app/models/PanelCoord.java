/*
 * Identifies one panel by column and row within a wall given by UUID. It is a mutable value,
 * compared and hashed on all three fields.
 */
package app.models;

import a3.HashHelper;
import e6.Intrinsics;
import java.util.UUID;

public final class PanelCoord {
    public static final PanelCoordCompanion Companion = new PanelCoordCompanion();
    /**
     * Fields are public and mutable. Changing col, row or wallID after the object sits in a
     * hash-based collection changes its hash and leaves it unreachable there.
     */
    public int col;
    public int row;
    public UUID wallID;

    public final int getCol() {
        return this.col;
    }

    public final int getRow() {
        return this.row;
    }

    public final UUID getWallID() {
        return this.wallID;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PanelCoord)) {
            return false;
        }
        PanelCoord coord = (PanelCoord) o;
        if (this.col != coord.col) {
            return false;
        }
        return this.row == coord.row && Intrinsics.b(this.wallID, coord.wallID);
    }

    @Override
    public final int hashCode() {
        // wallID must be non-null here. A PanelCoord built with the no-argument constructor and
        // never given a wallID throws NullPointerException.
        return this.wallID.hashCode() + HashHelper.hashInt(this.row, Integer.hashCode(this.col) * 31, 31);
    }

    @Override
    public final String toString() {
        return "PanelCoord(col=" + this.col + ", row=" + this.row + ", wallID=" + this.wallID + ")";
    }

    public PanelCoord(int col, int row, UUID wallID) {
        Intrinsics.f(wallID, "wallID");
        this.col = col;
        this.row = row;
        this.wallID = wallID;
    }

    public PanelCoord() {}
}
