/*
 * Lists three arrangement choices, AUTO, COLUMNS and ROWS, and builds lazySerializer and Companion
 * once in the static initializer.
 */
package model;

public enum ArrangeMode {
    AUTO,
    COLUMNS,
    ROWS;

    public static final Object lazySerializer;

    public static final SerializerAccessor2 Companion;

    static {
        EnumSerializerProvider serializerProvider = new EnumSerializerProvider(19);
        lazySerializer = o5.a_2.c(o5.g_2.PUBLICATION, serializerProvider);
        Companion = new SerializerAccessor2();
    }
}
