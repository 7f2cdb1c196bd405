/*
 * Lists eight panel scan orders, each pairing a start corner (bottom or top, right or left) with
 * column-major or row-major traversal, and keeps a lazily created serializer. The three methods
 * classify or transform a constant by its ordinal, so their switch cases depend on declaration
 * order: ordinals 0 to 3 are column-major, 4 to 7 row-major, and the odd ordinals start on the
 * left. Reordering or inserting constants means updating every switch.
 */
package app.models;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

public enum PanelScanOrder {

    BR_COL_MAJOR,
    BL_COL_MAJOR,
    TR_COL_MAJOR,
    TL_COL_MAJOR,
    BR_ROW_MAJOR,
    BL_ROW_MAJOR,
    TR_ROW_MAJOR,
    TL_ROW_MAJOR;

    public static final PanelScanOrderCompanion Companion = new PanelScanOrderCompanion();

    public static final Object serializer$delegate;

    static {
        SerializerSuppliers serializerSupplier = new SerializerSuppliers(11);
        // The serializer is created on first access from the SerializerSuppliers supplier, and
        // PUBLICATION mode publishes a single instance.
        serializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerSupplier);
    }

    // Swaps the left and right starting corner, keeping the scan direction.
    public final PanelScanOrder mirrorHorizontal() {
        PanelScanOrder mirrored;
        // Each case exchanges R and L within the same major order, so TR_COL_MAJOR (ordinal 2)
        // becomes TL_COL_MAJOR, and applying the method twice returns the starting constant.
        switch (this.ordinal()) {
            case 0:
                mirrored = BL_COL_MAJOR;
                break;
            case 1:
                mirrored = BR_COL_MAJOR;
                break;
            case 2:
                mirrored = TL_COL_MAJOR;
                break;
            case 3:
                mirrored = TR_COL_MAJOR;
                break;
            case 4:
                mirrored = BL_ROW_MAJOR;
                break;
            case 5:
                mirrored = BR_ROW_MAJOR;
                break;
            case 6:
                mirrored = TL_ROW_MAJOR;
                break;
            case 7:
                mirrored = TR_ROW_MAJOR;
                break;
            // Not reached with the eight declared constants; a new constant with no case would
            // throw here.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return mirrored;
    }

    public final boolean isLeft() {
        boolean result;
        // True for ordinals 1, 3, 5 and 7, the BL and TL constants of both major orders.
        switch (this.ordinal()) {
            case 1:
            case 3:
            case 5:
            case 7:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    public final boolean isColumnMajor() {
        boolean result;
        switch (this.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }
}
