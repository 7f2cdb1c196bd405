/*
 * Holds one immutable inventory record: a stock count, category, notes, case count, a stock-known
 * flag and an optional weight. equals and hashCode both cover all six fields, and weightLbs is the
 * only one that may be null.
 */
package app.models;

import a3.HashHelper;
import e6.Intrinsics;

public final class InventoryEntry {
    public final String category;
    public final int cases;
    public final int inStock;
    public final String notes;
    public final boolean stockKnown;
    public final Double weightLbs;

    /**
     * Arguments come in the order inStock, category, notes, cases, stockKnown, weightLbs, which
     * differs from the field declaration order, so positional callers must follow this order.
     */
    public InventoryEntry(int inStock, String category, String notes, int cases, boolean stockKnown, Double weightLbs) {
        Intrinsics.f(category, "category");
        Intrinsics.f(notes, "notes");
        this.inStock = inStock;
        this.category = category;
        this.notes = notes;
        this.cases = cases;
        this.stockKnown = stockKnown;
        this.weightLbs = weightLbs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InventoryEntry)) {
            return false;
        }
        InventoryEntry otherInventoryEntry = (InventoryEntry) o;
        // Fields are compared in constructor-argument order.
        return this.inStock == otherInventoryEntry.inStock
            && Intrinsics.b(this.category, otherInventoryEntry.category)
            && Intrinsics.b(this.notes, otherInventoryEntry.notes)
            && this.cases == otherInventoryEntry.cases
            && this.stockKnown == otherInventoryEntry.stockKnown
            && Intrinsics.b(this.weightLbs, otherInventoryEntry.weightLbs);
    }

    @Override
    public final int hashCode() {
        // Chains the other five fields with factor 31, then adds 0 for a null weightLbs or the
        // boxed Double's own hash otherwise.
        return HashHelper.hashBoolean(HashHelper.hashInt(this.cases, HashHelper.hashString(HashHelper.hashString(Integer.hashCode(this.inStock) * 31, 31, this.category), 31, this.notes), 31), 31, this.stockKnown) + (this.weightLbs == null ? 0 : this.weightLbs.hashCode());
    }

    @Override
    public final String toString() {
        return "InventoryEntry(inStock=" + this.inStock + ", category=" + this.category + ", notes=" + this.notes + ", cases=" + this.cases + ", stockKnown=" + this.stockKnown + ", weightLbs=" + this.weightLbs + ")";
    }
}
