/*
 * Returns the value held in PanelScanOrder.serializer, cast to y6.a_2.
 */
package app.models;

public final class GroupSerializerHolder {

    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) PanelScanOrder.serializer).getValue();
    }
}
