/*
 * Returns the serializer held in TileMode.lazySerializer via getValue().
 */
package rules;

public final class TileModeCompanion {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) TileMode.lazySerializer).getValue();
    }
}
