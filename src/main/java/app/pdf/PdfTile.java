/*
 * PdfTile is an immutable value that places part of a ScreenWall on a PDF canvas. It holds the
 * pixel position plus a run of columns given as a start and a count, with value equality over all
 * five fields.
 */
package app.pdf;

import app.models.ScreenWall;
import helpers.HashHelper;
import e6.Intrinsics;
import format.StringFormat;

public final class PdfTile {
    public final ScreenWall wall;
    /**
     * Canvas x position in pixels; it is independent of startCol.
     */
    public final int canvasXPx;
    public final int canvasYPx;
    /**
     * First wall column covered by this tile; together with numCols it selects the columns
     * startCol to startCol+numCols-1.
     */
    public final int startCol;
    public final int numCols;

    public PdfTile(ScreenWall screenWall, int i, int i2, int i3, int i4) {
        this.wall = screenWall;
        this.canvasXPx = i;
        this.canvasYPx = i2;
        this.startCol = i3;
        this.numCols = i4;
    }

    public final int getCanvasXPx() {
        return this.canvasXPx;
    }

    public final int getCanvasYPx() {
        return this.canvasYPx;
    }

    public final int getNumCols() {
        return this.numCols;
    }

    public final int getStartCol() {
        return this.startCol;
    }

    public final ScreenWall getWall() {
        return this.wall;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdfTile)) {
            return false;
        }
        PdfTile pdfTile = (PdfTile) obj;
        // Walls are compared with their own equals, and the four ints are compared by value.
        return Intrinsics.areEqual(this.wall, pdfTile.wall) && this.canvasXPx == pdfTile.canvasXPx && this.canvasYPx == pdfTile.canvasYPx && this.startCol == pdfTile.startCol && this.numCols == pdfTile.numCols;
    }

    public final int hashCode() {
        // The wall hash is folded with canvasXPx, canvasYPx and startCol at multiplier 31, and the
        // numCols hash is added last.
        return Integer.hashCode(this.numCols) + HashHelper.combineInt(this.startCol, HashHelper.combineInt(this.canvasYPx, HashHelper.combineInt(this.canvasXPx, this.wall.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PdfTile(wall=");
        sb.append(this.wall);
        sb.append(", canvasXPx=");
        sb.append(this.canvasXPx);
        sb.append(", canvasYPx=");
        // appendFields writes canvasYPx, the startCol label, startCol and the numCols label;
        // finish then adds numCols and the closing parenthesis.
        StringFormat.appendFields(sb, this.canvasYPx, ", startCol=", this.startCol, ", numCols=");
        return HashHelper.finish(sb, this.numCols, ")");
    }
}
