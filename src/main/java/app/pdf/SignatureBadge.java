/*
 * Immutable value holding a badge position, two text lines, a packed color int and a scale, with
 * equality and hashing based on every field.
 */
package app.pdf;

public final class SignatureBadge {
    public final float bx;
    public final float by;
    public final java.lang.String line1;
    public final java.lang.String line2;
    public final int argb;
    public final float scale;

    public SignatureBadge(float bx, float by, java.lang.String line1, java.lang.String line2, int argb, float scale) {
        e6.Intrinsics.f(line1, "line1");
        e6.Intrinsics.f(line2, "line2");
        this.bx = bx;
        this.by = by;
        this.line1 = line1;
        this.line2 = line2;
        this.argb = argb;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof app.pdf.SignatureBadge)) return false;
        app.pdf.SignatureBadge other = (app.pdf.SignatureBadge) o;
        // Floats are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ,
        // which stays consistent with Float.hashCode in hashCode.
        return java.lang.Float.compare(this.bx, other.bx) == 0
                && java.lang.Float.compare(this.by, other.by) == 0
                && e6.Intrinsics.areEqual(this.line1, other.line1)
                && e6.Intrinsics.areEqual(this.line2, other.line2)
                && this.argb == other.argb
                && java.lang.Float.compare(this.scale, other.scale) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines all six fields with the 31 multiplier, so badges that are equal hash equally.
        int result = java.lang.Float.hashCode(this.bx);
        result = (result * 31) + java.lang.Float.hashCode(this.by);
        result = (result * 31) + this.line1.hashCode();
        result = (result * 31) + this.line2.hashCode();
        result = (result * 31) + java.lang.Integer.hashCode(this.argb);
        result = (result * 31) + java.lang.Float.hashCode(this.scale);
        return result;
    }

    @Override
    public final java.lang.String toString() {
        // Renders every field in declaration order under the SigBadge name.
        StringBuilder sb = new StringBuilder();
        sb.append("SigBadge(bx=");
        sb.append(this.bx);
        sb.append(", by=");
        sb.append(this.by);
        sb.append(", line1=");
        a3.HashHelper.appendAll(sb, this.line1, ", line2=", this.line2, ", argb=");
        sb.append(this.argb);
        sb.append(", scale=");
        sb.append(this.scale);
        sb.append(")");
        return sb.toString();
    }
}
