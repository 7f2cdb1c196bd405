/*
 * MixType is an immutable pair of a label and a count, with value equality.
 */
package app.pdf;

import e6.Intrinsics;

public final class MixType {
    public final String label;
    public final int count;

    public MixType(String label, int i) {
        this.label = label;
        this.count = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MixType) && Intrinsics.areEqual(this.label, ((MixType) obj).label) && this.count == ((MixType) obj).count;
    }

    public final int hashCode() {
        // The hash is the count plus 31 times the label hash; for example, a label hash of 1 and a
        // count of 2 give 33.
        return Integer.hashCode(this.count) + (this.label.hashCode() * 31);
    }

    public final String toString() {
        return "MixType(label=" + this.label + ", count=" + this.count + ")";
    }
}
