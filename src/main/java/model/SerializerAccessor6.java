/*
 * Returns SummaryBreakoutSerializer.INSTANCE directly as y6.a_2, with no getValue step.
 */
package model;

public final class SerializerAccessor6 {
    public final y6.a_2 serializer() {
        SummaryBreakoutSerializer instance = SummaryBreakoutSerializer.INSTANCE;
        return instance;
    }
}
