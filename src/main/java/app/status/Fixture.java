/*
 * Key value wrapping a path list. Two instances are equal, and hash alike, exactly when their
 * lists are equal, so hash-based lookups treat them as one key.
 */
package app.status;

import java.util.List;

import e6.Intrinsics;

public final class Fixture implements FixtureKey {
    public final List path;

    public Fixture(List list) {
        this.path = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Fixture)) {
            return false;
        }
        Fixture other = (Fixture) object;
        if (!Intrinsics.areEqual(this.path, other.path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the list's own hash, consistent with equals.
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return "Fixture(path=" + this.path + ")";
    }
}
