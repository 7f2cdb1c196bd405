/*
 * Single-argument function that takes a string and returns whatever
 * `ClientInventory.getCanonicalCount` gives for it. Every kind performs the same lookup. Kinds 0,
 * 1 and the default first pass the string with a label to `e6.j_2.f`; kind 2 looks it up directly.
 */
package app.compose2;

import app.models.ClientInventory;

public final class NameResolver implements d6.c_2 {
    public final int kind;
    public final ClientInventory resolver;

    public NameResolver(ClientInventory clientInventory, int i) {
        this.kind = i;
        this.resolver = clientInventory;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                e6.j_2.f(str, "name");
                return this.resolver.getCanonicalCount(str);
            case 1:
                String str2 = (String) obj;
                e6.j_2.f(str2, "name");
                return this.resolver.getCanonicalCount(str2);
            case 2:
                return this.resolver.getCanonicalCount((String) obj);
            default:
                String str3 = (String) obj;
                e6.j_2.f(str3, "it");
                return this.resolver.getCanonicalCount(str3);
        }
    }
}
