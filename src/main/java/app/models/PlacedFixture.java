/*
 * Describes a fixture at a column and row, with a shape kind and a corner, as an immutable value
 * with field-wise equality. childSerializers lines up with element positions. The two int elements
 * have no entry, and kind and corner each have a holder whose getValue yields their serializer,
 * built from EnumSerializerProvider instances.
 */
package app.models;

public final class PlacedFixture {

    public static final PlacedFixtureCompanion Companion = new PlacedFixtureCompanion();

    /**
     * Entries 0 and 1 are null, so only indices 2 and 3 can have getValue called on them.
     */
    public static final o5.f_2[] childSerializers;

    public final int col;
    public final int row;

    public final CornerShape kind;

    public final Corner corner;

    static {
        EnumSerializerProvider shapeFactory = new EnumSerializerProvider(4);
        EnumSerializerProvider cornerFactory = new EnumSerializerProvider(5);
        childSerializers = new o5.f_2[] {
            null,
            null,
            o5.a_2.c(o5.g_2.PUBLICATION, shapeFactory),
            o5.a_2.c(o5.g_2.PUBLICATION, cornerFactory)
        };
    }

    public PlacedFixture(int i, int i2, CornerShape cornerShape, Corner corner) {
        e6.j_2.f(cornerShape, "kind");
        e6.j_2.f(corner, "corner");
        this.col = i;
        this.row = i2;
        this.kind = cornerShape;
        this.corner = corner;
    }

    /**
     * Decoding constructor, where i is the mask of elements read. All four bits (15) must be set,
     * because no element has a fallback value here; otherwise c7.q0_2.f is called and throw null
     * follows.
     */
    public PlacedFixture(int i, int i2, int i3, CornerShape cornerShape, Corner corner) {
        if (15 != (i & 15)) {
            c7.q0_2.f(i, 15, PlacedFixtureSerializer.INSTANCE.d());
            throw null;
        }
        this.col = i2;
        this.row = i3;
        this.kind = cornerShape;
        this.corner = corner;
    }

    /**
     * Builds a copy with col set to i and row set to i2, keeping kind and corner. No mask is
     * involved, so every call replaces both coordinates.
     */
    public static PlacedFixture copy$default(PlacedFixture placedFixture, int i, int i2) {
        CornerShape cornerShape = placedFixture.kind;
        Corner corner = placedFixture.corner;
        e6.j_2.f(cornerShape, "kind");
        e6.j_2.f(corner, "corner");
        return new PlacedFixture(i, i2, cornerShape, corner);
    }

    public final int getCol() {
        return this.col;
    }

    public final int getRow() {
        return this.row;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PlacedFixture))
            return false;
        PlacedFixture placedFixture = (PlacedFixture) obj;
        if (this.col != placedFixture.col)
            return false;
        if (this.row != placedFixture.row)
            return false;
        if (this.kind != placedFixture.kind)
            return false;
        return this.corner == placedFixture.corner;
    }

    /**
     * Folds col, row, kind and corner in declaration order with multiplier 31; for example, col 1
     * and row 2 give 33 before kind and corner are folded in.
     */
    public int hashCode() {
        int h = Integer.hashCode(this.col);
        h = h * 31 + Integer.hashCode(this.row);
        h = h * 31 + this.kind.hashCode();
        return h * 31 + this.corner.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlacedFixture(col=");
        sb.append(this.col);
        sb.append(", row=");
        sb.append(this.row);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", corner=");
        sb.append(this.corner);
        sb.append(')');
        return sb.toString();
    }
}
