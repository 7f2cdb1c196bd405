/*
 * Immutable pair of a UUID id and a String name, built either from a mask of which fields were
 * read or from the values directly; equality, hashing and text form use both fields.
 */
package app.models;

import java.util.UUID;

public final class SummaryBreakout {
    public static final SummaryBreakoutCompanion Companion = new SummaryBreakoutCompanion();
    public final UUID id;
    public final String name;

    // Used by the generated serializer; both fields are required.
    public SummaryBreakout(int seenFields, UUID id, String name) {
        // Both bits 1 and 2 must be set. A mask of 1, where only id was read, gives 1 & 3 = 1 and
        // is passed with the expected 3 to c7.q0_2.f; after that, throw null ensures no object is
        // built.
        if (3 != (seenFields & 3)) {
            c7.q0_2.f(seenFields, 3, SummaryBreakoutSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.name = name;
    }

    public SummaryBreakout(UUID id, String name) {
        e6.j_2.f(id, "id");
        e6.j_2.f(name, "name");
        this.id = id;
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummaryBreakout)) {
            return false;
        }
        SummaryBreakout summaryBreakout = (SummaryBreakout) obj;
        if (!e6.j_2.b(this.id, summaryBreakout.id) || !e6.j_2.b(this.name, summaryBreakout.name)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.name.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "SummaryBreakout(id=" + this.id + ", name=" + this.name + ")";
    }
}
