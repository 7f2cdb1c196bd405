/*
 * Bracket notes plus a mutable quantity, with equality and hashing over both fields.
 */
package app.bom;

import e6.j_2;

public final class BracketEntry {

    public final String notes;

    /**
     * Defaults to 0 and is set by callers; hashCode reads it, so change it only while the entry is
     * not a key in a hash-based collection.
     */
    public int quantity = 0;

    public BracketEntry(String str) {
        this.notes = str;
    }

    public final String getNotes() {
        return this.notes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BracketEntry)) {
            return false;
        }
        BracketEntry bracketEntry = (BracketEntry) obj;
        return this.quantity == bracketEntry.quantity && j_2.b(this.notes, bracketEntry.notes);
    }

    @Override
    public final int hashCode() {
        // notes must be non-null here, or this throws NullPointerException.
        return this.notes.hashCode() + (Integer.hashCode(this.quantity) * 31);
    }

    @Override
    public final String toString() {
        return "BracketEntry(qty=" + this.quantity + ", notes=" + this.notes + ")";
    }
}
