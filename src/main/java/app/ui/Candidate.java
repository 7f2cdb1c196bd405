/*
 * Immutable value record of a candidate made of three checked strings, a list of wall ids, a
 * double and three ints, with field-by-field equality, a matching hash and a labeled string form.
 */
package app.ui;

import java.util.List;
import app.runtime.StringFormat;
import app.util.HashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class Candidate {
    public final String key;
    public final List wallIds;
    public final String name;
    public final String info;
    public final double ports;
    public final int pixels;
    public final int width;
    public final int colorIndex;

    public Candidate(String key, List wallIds, String name, String info, double ports, int pixels, int width, int colorIndex) {
        // Only key, name and info are rejected when null; wallIds is not checked and may be null.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(info, "info");
        this.key = key;
        this.wallIds = wallIds;
        this.name = name;
        this.info = info;
        this.ports = ports;
        this.pixels = pixels;
        this.width = width;
        this.colorIndex = colorIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Candidate)) {
            return false;
        }
        Candidate candidate = (Candidate) obj;
        // areEqual treats two nulls as equal, which matters for wallIds, the only field that can
        // be null.
        if (!Intrinsics.areEqual(this.key, candidate.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wallIds, candidate.wallIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, candidate.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, candidate.info)) {
            return false;
        }
        // Double.compare is used instead of ==, so two NaN values count as equal while 0.0 and
        // -0.0 count as different.
        if (Double.compare(this.ports, candidate.ports) != 0) {
            return false;
        }
        if (this.pixels != candidate.pixels) {
            return false;
        }
        if (this.width != candidate.width) {
            return false;
        }
        return this.colorIndex == candidate.colorIndex;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order: it starts from key's hash times 31 and feeds
        // wallIds, name, info, ports, pixels and width through the helpers with 31 as the
        // multiplier, then adds colorIndex's hash last. key.hashCode() cannot throw because the
        // constructor rejects a null key. Every field that equals compares is part of the hash.
        return Integer.hashCode(this.colorIndex) + HashHelper.hashInt(this.width, HashHelper.hashInt(this.pixels, HashHelper.hashDouble(this.ports, HashHelper.hashString(HashHelper.hashString(StringFormat.hashList(this.key.hashCode() * 31, 31, this.wallIds), 31, this.name), 31, this.info), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form Candidate(key=..., wallIds=..., ..., colorIndex=...), with the
        // helper calls supplying the labels that sit between the middle values.
        StringBuilder sb = new StringBuilder("Candidate(key=");
        sb.append(this.key);
        sb.append(", wallIds=");
        sb.append(this.wallIds);
        sb.append(", name=");
        HashHelper.appendAll(sb, this.name, ", info=", this.info, ", ports=");
        sb.append(this.ports);
        sb.append(", pixels=");
        sb.append(this.pixels);
        StringFormat.appendLabeled(sb, ", width=", this.width, ", colorIndex=", this.colorIndex);
        sb.append(")");
        return sb.toString();
    }
}
