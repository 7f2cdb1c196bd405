/*
 * Holds a box number with two ArrayLists, procRanges and slots, and gives it value semantics.
 * equals needs the same boxNumber and element-wise equal lists, order included, while hashCode
 * starts from boxNumber and folds in procRanges and slots with multiplier 31.
 */
package model;

import java.util.ArrayList;

public final class CvtBoxLayout {
    public final int boxNumber;
    public final ArrayList procRanges;
    public final ArrayList slots;

    /**
     * Keeps the passed lists themselves, so later changes to them show up here and in equals and
     * hashCode.
     */
    public CvtBoxLayout(int boxNumber, ArrayList procRanges, ArrayList slots) {
        this.boxNumber = boxNumber;
        this.procRanges = procRanges;
        this.slots = slots;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CvtBoxLayout
                && this.boxNumber == ((CvtBoxLayout) other).boxNumber
                && this.procRanges.equals(((CvtBoxLayout) other).procRanges)
                && this.slots.equals(((CvtBoxLayout) other).slots);
    }

    @Override
    public final int hashCode() {
        return (this.procRanges.hashCode() + Integer.hashCode(this.boxNumber) * 31) * 31
                + this.slots.hashCode();
    }

    @Override
    public final String toString() {
        return "CvtBoxLayout(boxNumber=" + this.boxNumber + ", procRanges=" + this.procRanges
                + ", slots=" + this.slots + ")";
    }
}
