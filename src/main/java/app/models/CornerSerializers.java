/*
 * Returns the serializer stored in Corner's cachedSerializer holder, read through getValue on each
 * call.
 */
package app.models;

public final class CornerSerializers {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) Corner.cachedSerializer).getValue();
    }
}
