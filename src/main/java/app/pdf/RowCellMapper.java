/*
 * A single Callback1 whose behaviour depends on kind, working over a shared cell list with one int
 * parameter. Kinds 0 and 1 turn a row index into right-aligned text, and any other kind looks up a
 * port's cells on a ScreenWall.
 */
package app.pdf;

import java.util.ArrayList;

import helpers.HashHelper;
import functions.Callback1;
import e6.Intrinsics;
import strings.Strings2;
import app.models.PortSpec;
import app.models.ScreenWall;

public final class RowCellMapper implements Callback1 {
    public final int kind;
    public final ArrayList cells;
    /**
     * For kinds 0 and 1 this is the pad width. For other kinds it is the index of the PortSpec in
     * cells.
     */
    public final int width;

    public RowCellMapper(ArrayList arrayList, int i, int i2) {
        this.kind = i2;
        this.cells = arrayList;
        this.width = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Row r covers cells 2r and 2r+1; for example, row 1 reads cells 2 and 3.
                int iIntValue = ((Integer) obj).intValue() * 2;
                // An out-of-range index pads "" instead of throwing, so an odd-length list gives a
                // blank right half on its last row.
                Object cell = (iIntValue < 0 || iIntValue >= this.cells.size()) ? "" : this.cells.get(iIntValue);
                int i = this.width;
                String strPadStart = Strings2.padStart((String) cell, i, ' ');
                int i2 = iIntValue + 1;
                Object nextCell = (i2 < 0 || i2 >= this.cells.size()) ? "" : this.cells.get(i2);
                return HashHelper.joinPair(strPadStart, Strings2.padStart((String) nextCell, i, ' '));
            case 1:
                // This branch has no bounds check, so an index outside cells throws from
                // ArrayList.get.
                return Strings2.padStart((String) this.cells.get(((Integer) obj).intValue()), this.width, ' ');
            default:
                ScreenWall screenWall = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(screenWall, "w");
                // The cell at index width must be a PortSpec, or the cast fails.
                return screenWall.cellsForPort((PortSpec) this.cells.get(this.width));
        }
    }
}
