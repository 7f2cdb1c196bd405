/*
 * Immutable holder of an optional SpareSpec, an optional case pack count and a disabled flag. Its
 * only constructor builds it from a bit mask of decoded fields. equals, hashCode and toString
 * cover all three fields.
 */
package rules;

import e6.Intrinsics;

public final class BuiltInEdit {
    public static final BuiltInEditCompanion Companion = new BuiltInEditCompanion();
    public final SpareSpec spare;
    public final Integer casePack;
    public final boolean disabled;

    /**
     * Each bit of seen marks a field that was present in the input: 1 for spare, 2 for casePack
     * and 4 for disabled, matching serializer indices 0 to 2. An absent field takes null or false,
     * so seen 0 yields (null, null, false) whatever arguments are passed.
     */
    public BuiltInEdit(int seen, SpareSpec spare, Integer casePack, boolean disabled) {
        if ((seen & 1) == 0) {
            this.spare = null;
        } else {
            this.spare = spare;
        }
        if ((seen & 2) == 0) {
            this.casePack = null;
        } else {
            this.casePack = casePack;
        }
        if ((seen & 4) == 0) {
            this.disabled = false;
        } else {
            this.disabled = disabled;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuiltInEdit)) {
            return false;
        }
        BuiltInEdit builtInEdit = (BuiltInEdit) obj;
        if (!Intrinsics.b(this.spare, builtInEdit.spare)) {
            return false;
        }
        if (!Intrinsics.b(this.casePack, builtInEdit.casePack)) {
            return false;
        }
        return this.disabled == builtInEdit.disabled;
    }

    @Override
    public final int hashCode() {
        SpareSpec spareSpec = this.spare;
        int hashCode = (spareSpec == null ? 0 : spareSpec.hashCode()) * 31;
        Integer casePack = this.casePack;
        return Boolean.hashCode(this.disabled) + ((hashCode + (casePack != null ? casePack.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "BuiltInEdit(spare=" + this.spare + ", casePack=" + this.casePack + ", disabled=" + this.disabled + ")";
    }

}
