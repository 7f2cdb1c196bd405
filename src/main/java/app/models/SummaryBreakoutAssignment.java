/*
 * Pairs a screen ID with a breakout ID; equality and hashing use both.
 */
package app.models;

import java.util.Objects;
import java.util.UUID;

public final class SummaryBreakoutAssignment {
    public static final SummaryBreakoutAssignmentCompanion Companion = new SummaryBreakoutAssignmentCompanion();
    public final UUID screenID;
    public final UUID breakoutID;

    // Deserialization constructor: both fields must be marked in seen.
    public SummaryBreakoutAssignment(int seen, UUID screenID, UUID breakoutID) {
        // Both low bits must be set. With seen = 1, 1 & 3 is 1, so c7.q0_2.f runs, and should it
        // return, throw null raises a NullPointerException before any field is assigned.
        if (3 != (seen & 3)) {
            c7.q0_2.f(seen, 3, SummaryBreakoutAssignmentSerializer.INSTANCE.d());
            throw null;
        }
        this.screenID = screenID;
        this.breakoutID = breakoutID;
    }

    /**
     * Takes both IDs directly, without any seen check.
     */
    public SummaryBreakoutAssignment(UUID screenID, UUID breakoutID) {
        this.screenID = screenID;
        this.breakoutID = breakoutID;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SummaryBreakoutAssignment)) {
            return false;
        }
        SummaryBreakoutAssignment other = (SummaryBreakoutAssignment) o;
        if (!Objects.equals(screenID, other.screenID)) {
            return false;
        }
        if (!Objects.equals(breakoutID, other.breakoutID)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both IDs, so both must be non-null here.
        int result = screenID.hashCode() * 31;
        return breakoutID.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SummaryBreakoutAssignment(screenID=" + screenID + ", breakoutID=" + breakoutID + ")";
    }
}
