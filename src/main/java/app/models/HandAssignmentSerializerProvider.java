/*
 * Returns the value in HandAssignment.lazySerializer, cast to y6.a_2 on every call.
 */
package app.models;

public final class HandAssignmentSerializerProvider {

    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) HandAssignment.lazySerializer).getValue();
    }
}
