/*
 * Reads ItemLayoutUtil.lazySerializer through getValue and returns it as y6.a_2.
 */
package model;

public final class SerializerAccessor0 {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) ItemLayoutUtil.lazySerializer).getValue();
    }
}
