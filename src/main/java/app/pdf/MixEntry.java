/*
 * MixEntry is an immutable value pairing a name with screen and panel counts and a list of types.
 * Equality and hashing cover all four fields.
 */
package app.pdf;

import java.util.List;

import helpers.HashHelper;
import e6.Intrinsics;
import collections.TypeList;

public final class MixEntry {
    public final String name;
    public final int screens;
    public final int panels;
    public final List types;

    /**
     * The second argument becomes screens and the third becomes panels; the TypeList is stored as
     * given, not copied.
     */
    public MixEntry(String name, int i, int i2, TypeList typeList) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(typeList, "types");
        this.name = name;
        this.screens = i;
        this.panels = i2;
        this.types = typeList;
    }

    public final int getPanels() {
        return this.panels;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The types lists are compared by their own equals, so element order matters for a list.
        return (obj instanceof MixEntry) && Intrinsics.areEqual(this.name, ((MixEntry) obj).name) && this.screens == ((MixEntry) obj).screens && this.panels == ((MixEntry) obj).panels && Intrinsics.areEqual(this.types, ((MixEntry) obj).types);
    }

    public final int hashCode() {
        // The name hash is folded with screens and then panels at multiplier 31, and the types
        // list hash is added last.
        return this.types.hashCode() + HashHelper.combineInt(this.panels, HashHelper.combineInt(this.screens, this.name.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "MixEntry(name=" + this.name + ", screens=" + this.screens + ", panels=" + this.panels + ", types=" + this.types + ")";
    }
}
