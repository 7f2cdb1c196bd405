/*
 * A one-argument function that turns a Number into an int index, reads that element of items,
 * discards it and returns null. Every kind takes the same steps.
 */
package app.compose2;

import java.util.List;

public final class IndexedItemReader implements d6.c_2 {
    public final int kind;
    public final List items;

    public IndexedItemReader(int kind, List list) {
        this.kind = kind;
        this.items = list;
    }

    @Override // d6.c_2
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                // intValue truncates fractions, so a Double 2.7 reads index 2. A non-Number
                // argument throws ClassCastException.
                int intValue = ((Number) obj).intValue();
                // The element is read but not kept. On a standard List, an index outside 0 to
                // size-1 still throws IndexOutOfBoundsException.
                this.items.get(intValue);
                break;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.items.get(intValue2);
                break;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.items.get(intValue3);
                break;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this.items.get(intValue4);
                break;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                this.items.get(intValue5);
                break;
            case 5:
                int intValue6 = ((Number) obj).intValue();
                this.items.get(intValue6);
                break;
            default:
                int intValue7 = ((Number) obj).intValue();
                this.items.get(intValue7);
                break;
        }
        return null;
    }
}
