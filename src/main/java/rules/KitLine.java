/*
 * Holds one kit entry: a required name and a quantity that defaults to 1. KitLineSerializer builds
 * it through the masked constructor and leaves qty out when it equals 1, so that default survives
 * a write and read.
 */
package rules;

import c7.PluginExceptionsKt;
import e6.Intrinsics;

public final class KitLine {
    public final String name;
    public final int qty;
    public static final KitLineCompanion Companion = new KitLineCompanion();

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof KitLine) {
                KitLine that = (KitLine)other;
                if (!Intrinsics.areEqual(this.name, that.name)) {
                    return false;
                }

                if (this.qty != that.qty) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // name is hashed without a null check. For example, name "a" (hash 97) with qty 2 gives
        // 97*31+2 = 3009.
        int nameHash = this.name.hashCode();
        return nameHash * 31 + Integer.hashCode(this.qty);
    }

    public String toString() {
        return "KitLine(name=" + this.name + ", qty=" + this.qty + ")";
    }

    public KitLine(int seen0, int qty, String name) {
        super();
        // Each bit of seen0 marks a field present in the decoded input; absent fields take their defaults.
        if ((1 & seen0) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, KitLineSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        // Bit 1 clear means qty was absent, so it becomes 1, not the 0 placeholder the serializer
        // passes in.
        if ((seen0 & 2) == 0) this.qty = 1;
        else this.qty = qty;
    }
}
