/*
 * Immutable value holding a badge position, a label and a packed color int, compared and hashed by
 * all four fields.
 */
package app.pdf;

public final class SocaBadge {
    public final float bx;
    public final float by;
    public final java.lang.String label;
    public final int argb;

    public SocaBadge(float bx, float by, java.lang.String label, int argb) {
        e6.Intrinsics.f(label, "label");
        this.bx = bx;
        this.by = by;
        this.label = label;
        this.argb = argb;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof app.pdf.SocaBadge)) return false;
        app.pdf.SocaBadge other = (app.pdf.SocaBadge) o;
        // Float.compare makes NaN coordinates equal and separates 0.0 from -0.0, consistent with
        // Float.hashCode below.
        return java.lang.Float.compare(this.bx, other.bx) == 0
                && java.lang.Float.compare(this.by, other.by) == 0
                && e6.Intrinsics.areEqual(this.label, other.label)
                && this.argb == other.argb;
    }

    @Override
    public final int hashCode() {
        int result = java.lang.Float.hashCode(this.bx);
        result = (result * 31) + java.lang.Float.hashCode(this.by);
        result = (result * 31) + this.label.hashCode();
        result = (result * 31) + java.lang.Integer.hashCode(this.argb);
        return result;
    }

    @Override
    public final java.lang.String toString() {
        return "SocaBadge(bx=" + this.bx + ", by=" + this.by +
                ", label=" + this.label + ", argb=" + this.argb + ")";
    }
}
