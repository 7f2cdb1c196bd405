/*
 * Wraps the list of branches of one Y cable; equality, hash and text form all come from that list
 * alone.
 */
package cable.layout;

import e6.Intrinsics;

import java.util.List;

public final class YCableBranches {
    public final List branches;

    public YCableBranches(List branches) {
        Intrinsics.f(branches, "branches");
        this.branches = branches;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YCableBranches)) {
            return false;
        }
        YCableBranches yCableBranches = (YCableBranches) obj;
        return Intrinsics.b(this.branches, yCableBranches.branches);
    }

    public final int hashCode() {
        // Equal lists give equal hashes, since the list's own hashCode is returned.
        return this.branches.hashCode();
    }

    public final String toString() {
        return "YCableChunk(branches=" + this.branches + ")";
    }
}
