/*
 * Immutable value that records a screen name together with two processor counts, processorsNow and
 * processorsAtNewDepth. Equality, hashing and the text form all cover these three fields.
 * DeduplicatingLoader builds lists of these values and then keeps one per screen name.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

public final class BitDepthScreenImpact {
    public final String screenName;
    public final int processorsNow;
    public final int processorsAtNewDepth;

    public BitDepthScreenImpact(int processorsNow, int processorsAtNewDepth, String screenName) {
        // The screen name is checked for null up front, and hashCode relies on that because it
        // calls screenName.hashCode() without a null check of its own.
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.screenName = screenName;
        this.processorsNow = processorsNow;
        this.processorsAtNewDepth = processorsAtNewDepth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitDepthScreenImpact)) {
            return false;
        }
        BitDepthScreenImpact bitDepthScreenImpact = (BitDepthScreenImpact) obj;
        // Two impacts are equal only when the name and both counts match; DeduplicatingLoader does
        // not use this equality, because it deduplicates on screenName alone.
        if (!Intrinsics.areEqual(this.screenName, bitDepthScreenImpact.screenName)) {
            return false;
        }
        if (this.processorsNow != bitDepthScreenImpact.processorsNow) {
            return false;
        }
        return this.processorsAtNewDepth == bitDepthScreenImpact.processorsAtNewDepth;
    }

    @Override
    public final int hashCode() {
        // The hash follows the 31-multiplier style: it starts from screenName's hash times 31,
        // passes that with processorsNow and 31 to a3.s_2.d, and adds processorsAtNewDepth's hash
        // last.
        int combineHash = a3.s_2.d(this.processorsNow, this.screenName.hashCode() * 31, 31);
        return Integer.hashCode(this.processorsAtNewDepth) + combineHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BitDepthScreenImpact(screenName=");
        sb.append(this.screenName);
        sb.append(", processorsNow=");
        sb.append(this.processorsNow);
        sb.append(", processorsAtNewDepth=");
        return a3.s_2.n(sb, this.processorsAtNewDepth, ")");
    }
}
