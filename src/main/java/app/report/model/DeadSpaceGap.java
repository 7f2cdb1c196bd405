/*
 * An immutable value holding a pixel gap between two items: their ids and names, the gap in
 * pixels, a pitch in millimetres and an orientation flag. equals, hashCode and toString cover all
 * seven fields, so two instances are equal only when every field matches.
 */
package app.report.model;

import app.render.HashHelper;

import kotlin.jvm.internal.Intrinsics;

import runtime.StringFormat;

public final class DeadSpaceGap {
    public final int gapPx;
    public final String fromId;
    public final String toId;
    public final String fromName;
    public final String toName;
    public final double pitchMM;
    public final boolean isHorizontal;

    /**
     * Only the two names are null-checked. A null fromId or toId is accepted here, but equals and
     * hashCode call methods on both ids and would then throw NullPointerException.
     */
    public DeadSpaceGap(String fromId, String toId, String fromName, String toName, int gapPx, double pitchMM, boolean isHorizontal) {
        Intrinsics.checkNotNullParameter(fromName, "fromName");
        Intrinsics.checkNotNullParameter(toName, "toName");
        this.fromId = fromId;
        this.toId = toId;
        this.fromName = fromName;
        this.toName = toName;
        this.gapPx = gapPx;
        this.pitchMM = pitchMM;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DeadSpaceGap)) {
                return false;
            }
            DeadSpaceGap deadSpaceGap = (DeadSpaceGap) obj;
            // pitchMM is compared with Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0. The check stops at the first field that differs.
            if (!this.fromId.equals(deadSpaceGap.fromId) || !this.toId.equals(deadSpaceGap.toId) || !Intrinsics.areEqual(this.fromName, deadSpaceGap.fromName) || !Intrinsics.areEqual(this.toName, deadSpaceGap.toName) || this.gapPx != deadSpaceGap.gapPx || Double.compare(this.pitchMM, deadSpaceGap.pitchMM) != 0 || this.isHorizontal != deadSpaceGap.isHorizontal) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from fromId.hashCode() * 31 and nests HashHelper calls with multiplier 31 over
        // toId, fromName, toName, gapPx and pitchMM, then adds the isHorizontal hash last.
        // Reordering the fields changes every hash.
        return Boolean.hashCode(this.isHorizontal) + HashHelper.hashDouble(this.pitchMM, HashHelper.hashInt(this.gapPx, HashHelper.hashString(HashHelper.hashString(HashHelper.hashString(this.fromId.hashCode() * 31, 31, this.toId), 31, this.fromName), 31, this.toName), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces the data-class style text, for example DeadSpaceGap(fromId=a, toId=b,
        // fromName=..., toName=..., gapPx=12, pitchMM=2.5, isHorizontal=true).
        StringBuilder builder = StringFormat.builderOf("DeadSpaceGap(fromId=", this.fromId, ", toId=", this.toId, ", fromName=");
        HashHelper.appendAll(builder, this.fromName, ", toName=", this.toName, ", gapPx=");
        builder.append(this.gapPx);
        builder.append(", pitchMM=");
        builder.append(this.pitchMM);
        builder.append(", isHorizontal=");
        builder.append(this.isHorizontal);
        builder.append(")");
        return builder.toString();
    }
}
