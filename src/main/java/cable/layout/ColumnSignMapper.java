/*
 * Turns a grid position into a signed row or column number for a given panel scan order through
 * the one-argument call g, and kind picks which. Kind 0 and the default case read the row, of a
 * GridPoint and a GridCell respectively, and negate it unless the scan order's ordinal is 2, 3, 6
 * or 7. Kinds 1 and 2 read the column, keeping it when the scan order isLeft and negating it
 * otherwise.
 */
package cable.layout;

import app.models.PanelScanOrder;

import d6.c_2;

import e6.Intrinsics;

public final class ColumnSignMapper implements c_2 {
    public final int kind;
    public final PanelScanOrder panelType;

    public ColumnSignMapper(PanelScanOrder panelScanOrder, int kind) {
        this.kind = kind;
        this.panelType = panelScanOrder;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0: {
                GridPoint gridPoint = (GridPoint) obj;
                Intrinsics.f(gridPoint, "it");
                int row = gridPoint.row;
                int ordinal = this.panelType.ordinal();
                // scan orders 2, 3, 6 and 7 keep the row sign
                return ordinal != 2 && ordinal != 3 && ordinal != 6 && ordinal != 7 ? -row : row;
            }
            case 1: {
                GridPoint gridPoint = (GridPoint) obj;
                Intrinsics.f(gridPoint, "it");
                int column = gridPoint.column;
                // For example, column 4 yields 4 for a left scan order and -4 otherwise.
                return this.panelType.isLeft() ? column : -column;
            }
            case 2: {
                GridCell gridCell = (GridCell) obj;
                Intrinsics.f(gridCell, "it");
                int column = gridCell.column;
                return this.panelType.isLeft() ? column : -column;
            }
            default: {
                GridCell gridCell = (GridCell) obj;
                Intrinsics.f(gridCell, "it");
                int row = gridCell.row;
                int ordinal = this.panelType.ordinal();
                return ordinal != 2 && ordinal != 3 && ordinal != 6 && ordinal != 7 ? -row : row;
            }
        }
    }
}
