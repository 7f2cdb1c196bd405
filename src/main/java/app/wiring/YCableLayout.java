/*
 * Result of laying out a Y-cable: the junction point packed as an Offset long, plus the list of
 * branch start points. Equality compares the branch starts with list equality and the junction
 * through Offset.packedEquals. toString renders the junction through Offset.describe instead of as
 * a raw long. LayoutLambda reads the low 32 bits of junction as the junction's y.
 */
package app.wiring;

import java.util.ArrayList;
import java.util.List;

import app.layout.Offset;

public final class YCableLayout {

    public final ArrayList branchStarts;
    public final long junction;

    public YCableLayout(long junction, ArrayList branchStarts) {
        this.branchStarts = branchStarts;
        this.junction = junction;
    }

    /**
     * Returns the stored list itself, so callers see and share the same instance.
     */
    public final List getBranchStarts() {
        return this.branchStarts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YCableLayout)) {
            return false;
        }
        YCableLayout other = (YCableLayout) obj;
        if (!this.branchStarts.equals(other.branchStarts)) {
            return false;
        }
        if (Offset.packedEquals(this.junction, other.junction)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.branchStarts.hashCode();
        // Hashes the raw packed long, combined with the list hash times 31.
        return Long.hashCode(this.junction) + (hashCode * 31);
    }

    public final String toString() {
        String description = Offset.describe(this.junction);
        return "YCableLayout(branchStarts=" + this.branchStarts + ", junction=" + description + ")";
    }
}
