/*
 * Mutable holder of a UUID id, a String label and an untyped socapexOutputs list, compared, hashed
 * and printed by all three fields.
 */
package app.models;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class PowerDistro {
    public static final PowerDistroCompanion Companion = new PowerDistroCompanion();
    public static final o5.f_2[] childSerializers;
    public UUID id;
    public String label;
    public List socapexOutputs;

    static {
        // Of the three childSerializers slots only the third is non-null; it is built by o5.a_2.c
        // from o5.g_2.PUBLICATION and a new CountHolder.
        CountHolder countHolder = new CountHolder(7);
        o5.g_2 lazyMode = o5.g_2.PUBLICATION;
        childSerializers = new o5.f_2[]{null, null, o5.a_2.c(lazyMode, countHolder)};
    }

    /**
     * Leaves every field null. Because the fields are public and non-final, equals and hashCode
     * change whenever a field is reassigned, so an instance reassigned while held in a hash-based
     * collection stays filed under its old hash.
     */
    public PowerDistro() {
    }

    /**
     * socapexOutputs is stored as given, so the caller's list object is shared, and it skips the
     * e6.j_2.f call that id and label go through.
     */
    public PowerDistro(UUID id, String label, List socapexOutputs) {
        e6.j_2.f(id, "id");
        e6.j_2.f(label, "label");
        this.id = id;
        this.label = label;
        this.socapexOutputs = socapexOutputs;
    }

    public final List getSocapexOutputs() {
        return this.socapexOutputs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PowerDistro)) {
            return false;
        }
        PowerDistro powerDistro = (PowerDistro) obj;
        if (!e6.j_2.b(this.id, powerDistro.id) || !e6.j_2.b(this.label, powerDistro.label) || !e6.j_2.b(this.socapexOutputs, powerDistro.socapexOutputs)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Reads all three fields that equals compares; any of them may be null.
        return Objects.hash(this.id, this.label, this.socapexOutputs);
    }

    public final String toString() {
        UUID id = this.id;
        String label = this.label;
        List socapexOutputs = this.socapexOutputs;
        return "PowerDistro(id=" + id + ", label=" + label + ", socapexOutputs=" + socapexOutputs + ")";
    }
}
