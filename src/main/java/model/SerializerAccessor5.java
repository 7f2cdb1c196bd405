/*
 * Reads SerializerHolder5.lazySerializer through getValue and returns it as y6.a_2.
 */
package model;

public final class SerializerAccessor5 {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) SerializerHolder5.lazySerializer).getValue();
    }
}
