/*
 * Immutable record of a link from one named endpoint to another plus an ok flag; equals, hashCode
 * and toString all take the three fields into account.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

public final class CableLink {
    public final String from;
    public final boolean ok;
    public final String to;

    public CableLink(String str, String str2, boolean z) {
        // A null from or to fails here with an exception naming the parameter, which lets equals
        // and hashCode use both strings without their own null checks.
        Intrinsics.checkNotNullParameter(str, "from");
        Intrinsics.checkNotNullParameter(str2, "to");
        this.from = str;
        this.to = str2;
        this.ok = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CableLink)) {
            return false;
        }
        CableLink cableLink = (CableLink) obj;
        return Intrinsics.areEqual(this.from, cableLink.from) && Intrinsics.areEqual(this.to, cableLink.to) && this.ok == cableLink.ok;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.ok) + a3.s_2.f(this.from.hashCode() * 31, 31, this.to);
    }

    @Override
    public final String toString() {
        return u0.k_2.e("CableLink(from=", this.from, ", to=", this.to, ", ok=").append(this.ok).append(")").toString();
    }
}
