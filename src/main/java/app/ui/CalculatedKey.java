/*
 * Pairs an item with an optional override and scope, and builds a string key once in the
 * constructor. The kind, label, count and limit getters read item fields directly (c, b, d and e).
 * equals and hashCode compare item, override and scope. The key is built from scope and item
 * fields only, so two instances that differ only in override share a key but are not equal.
 */
package app.ui;

public final class CalculatedKey extends Bounds {

    public final z4.n0_2 item;

    public final z4.r0_2 override;

    public final String scope;

    public final String key;

    public CalculatedKey(z4.n0_2 item, z4.r0_2 override, String scope) {
        this.item = item;
        this.override = override;
        this.scope = scope;
        // A null scope is written into the key as "p". A null scope and the scope "p" therefore
        // produce the same key, while equals still tells them apart.
        String s = scope == null ? "p" : scope;
        String kindName = item.c.name();
        String linkRef = item.l;
        String label = item.b;
        // The key reads c-<scope>-<name of item.c>-<item.l>-<item.b>. For example, with scope
        // null, kind name A, l "x" and b "y" it becomes c-p-A-x-y. The override never appears in
        // it. item is dereferenced here without a check, so it must be non-null.
        this.key = u0.k_2.e("c-", s, "-", kindName, "-").append(linkRef).append("-").append(label).toString();
    }

    @Override
    public final z4.m0_2 getKind() {
        return item.c;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final String getLabel() {
        return item.b;
    }

    @Override
    public final int getCount() {
        return item.d;
    }

    @Override
    public final int getLimit() {
        return item.e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalculatedKey)) {
            return false;
        }
        CalculatedKey other = (CalculatedKey)obj;
        if (!e6.j_2.b(item, other.item)) {
            return false;
        }
        if (!e6.j_2.b(override, other.override)) {
            return false;
        }
        if (!e6.j_2.b(scope, other.scope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain: (item hash * 31 + override hash) * 31 + scope hash.
        // A null override or scope contributes 0, which keeps the hash consistent with the equals
        // above.
        int result = item.hashCode() * 31;
        z4.r0_2 overrideValue = override;
        int combined = (result + (overrideValue == null ? 0 : overrideValue.hashCode())) * 31;
        String scopeValue = scope;
        return combined + (scopeValue != null ? scopeValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return a3.s_2.o(new StringBuilder("Calculated(item=").append(item).append(", override=").append(override).append(", scope="), scope, ")");
    }
}
