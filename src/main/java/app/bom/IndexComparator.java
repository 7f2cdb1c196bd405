/*
 * Compares indices by the difference between the values that two lists hold at each index.
 */
package app.bom;

import app.layout.LayoutUtils;

import java.util.ArrayList;
import java.util.Comparator;

public final class IndexComparator implements Comparator {
    public final ArrayList leftValues;
    public final ArrayList rightValues;

    public IndexComparator(ArrayList arrayList, ArrayList arrayList2) {
        this.leftValues = arrayList;
        this.rightValues = arrayList2;
    }

    // Orders indices by descending left-minus-right difference.
    @Override
    public final int compare(Object num, Object num2) {
        // Passing num2's difference first is what makes the order descending: left [5, 2] and
        // right [1, 1] give differences 4 and 1, so index 0 sorts first. Every index must be in
        // range for both lists.
        int index2 = ((Number) num2).intValue();
        Double difference2 = ((Number) this.leftValues.get(index2)).doubleValue() - ((Number) this.rightValues.get(index2)).doubleValue();
        int index = ((Number) num).intValue();
        return LayoutUtils.compareNullable(difference2, ((Number) this.leftValues.get(index)).doubleValue() - ((Number) this.rightValues.get(index)).doubleValue());
    }
}
