/*
 * Lists three corner shapes. lazySerializer holds the value that CornerShapeSerializerProvider
 * casts and returns, and isNotBigTriangle is true for ROUND_CORNER and TRIANGLE.
 */
package app.models;

public enum CornerShape {
    ROUND_CORNER,
    TRIANGLE,
    BIG_TRIANGLE;

    public static final CornerShapeSerializerProvider Companion;
    public static final Object lazySerializer;

    static {
        CornerShapeSerializerProvider companion = new CornerShapeSerializerProvider();
        Companion = companion;
        lazySerializer = o5.a_2.c(o5.g_2.PUBLICATION, new x4.u1_2(16));
    }

    public final boolean isNotBigTriangle() {
        return this != BIG_TRIANGLE;
    }
}
