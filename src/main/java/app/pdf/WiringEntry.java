/*
 * WiringEntry is an immutable display name paired with a list group, with value equality over both
 * fields.
 */
package app.pdf;

import java.util.List;

import e6.Intrinsics;

public final class WiringEntry {
    public final String displayName;
    public final List group;

    public WiringEntry(String displayName, List group) {
        // Only displayName is checked; the group list is stored as given, not copied, so later
        // changes to it show through.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.displayName = displayName;
        this.group = group;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final List getGroup() {
        return this.group;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WiringEntry) && Intrinsics.areEqual(this.displayName, ((WiringEntry) obj).displayName) && Intrinsics.areEqual(this.group, ((WiringEntry) obj).group);
    }

    public final int hashCode() {
        // The hash is the group list's hash plus 31 times the displayName hash, so changing the
        // group after insertion changes the hash.
        return this.group.hashCode() + (this.displayName.hashCode() * 31);
    }

    public final String toString() {
        return "WiringEntry(displayName=" + this.displayName + ", group=" + this.group + ")";
    }
}
