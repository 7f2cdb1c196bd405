/*
 * Reads SerializerHolder2.lazySerializer through getValue and returns it as y6.a_2.
 */
package model;

public final class SerializerAccessor7 {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) SerializerHolder2.lazySerializer).getValue();
    }
}
