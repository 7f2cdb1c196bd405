/*
 * Function object with two modes chosen by kind, both using one captured layout of points, origin,
 * spacing and orientation. Kind 0 maps a True1Circuit to the y of its Y-cable junction from
 * WallRenderer.buildCenterline. It returns null when the circuit has no branches, has an empty
 * panel chain, or gets no layout. Every other kind maps a PanelCoord to a Pair of x and y from
 * WallRenderer.coordToPoint, or null when no point comes back.
 */
package app.wiring;

import java.util.List;

import app.layout.Offset;
import app.models.PanelCoord;
import app.models.True1Circuit;

import d6.Function1;

import e6.Intrinsics;

import o5.Pair;

public final class LayoutLambda implements Function1 {
    public final int kind;
    public final float originX;
    public final float originY;
    public final List points;
    public final float spacing;
    public final boolean vertical;

    public LayoutLambda(List list, float originX, float originY, float spacing, boolean vertical, int kind) {
        this.kind = kind;
        this.points = list;
        this.originX = originX;
        this.originY = originY;
        this.spacing = spacing;
        this.vertical = vertical;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                True1Circuit circuit = (True1Circuit) obj;
                Intrinsics.checkNotNullParameter(circuit, "c");
                Float junctionY = null;
                List yCableBranches = circuit.yCableBranches;
                // Same condition BoxWithConstraintsContent uses when deciding whether to reserve
                // junction clearance.
                if (yCableBranches != null && !circuit.panelChain.isEmpty()) {
                    YCableLayout layout = WallRenderer.buildCenterline(yCableBranches, this.points, this.originX, this.originY, this.spacing, this.vertical);
                    if (layout != null) {
                        long packedValue = layout.junction;
                        // The low 32 bits of the packed offset hold the y coordinate as raw float
                        // bits.
                        junctionY = Float.valueOf(Float.intBitsToFloat((int) (packedValue & 4294967295L)));
                    }
                }
                return junctionY;
            }
            default: {
                PanelCoord coord = (PanelCoord) obj;
                Intrinsics.checkNotNullParameter(coord, "c");
                Offset offset = WallRenderer.coordToPoint(coord, this.points, this.originX, this.originY, this.spacing, this.vertical);
                if (offset != null) {
                    long packedValue = offset.packedValue;
                    // The high 32 bits become the pair's first value (x) and the low 32 bits its
                    // second value (y), each reinterpreted from raw float bits.
                    return new Pair(Float.valueOf(Float.intBitsToFloat((int) (packedValue >> 32))), Float.valueOf(Float.intBitsToFloat((int) (packedValue & 4294967295L))));
                }
                return null;
            }
        }
    }
}
