/*
 * Pairs a ScreenSnapshot with its SnapshotStatus and compares by both fields.
 */
package app.mapping;

import e6.Intrinsics;

/** A screen snapshot together with its suggestion status. */
public final class ProjectSnapshotSuggestion {
    public final ScreenSnapshot snapshot;
    public final SnapshotStatus status;

    public ProjectSnapshotSuggestion(ScreenSnapshot snapshot, SnapshotStatus status) {
        this.snapshot = snapshot;
        this.status = status;
    }

    @Override
    public final String toString() {
        return "ProjectSnapshotSuggestion(snapshot=" + snapshot + ", status=" + status + ")";
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null or this throws NullPointerException, and the constructor
        // does not check them.
        return snapshot.hashCode() * 31 + status.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProjectSnapshotSuggestion)) return false;
        ProjectSnapshotSuggestion typedOther = (ProjectSnapshotSuggestion) other;
        if (!Intrinsics.areEqual(snapshot, typedOther.snapshot)) return false;
        // Enum constants are compared by identity, which is the same as equality for enums.
        return status == typedOther.status;
    }
}
