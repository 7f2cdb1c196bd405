/*
 * Immutable value holding the measurements of a curve: sweep in degrees, and developed width,
 * chord, depth and an optional radius in millimetres. Equality, hashing and text form are built
 * from all five fields.
 */
package cable.layout;

import util.HashHelper;

import e6.Intrinsics;

public final class CurveGeometry {
    public final double sweepDeg;
    public final double developedWidthMM;
    public final double chordMM;
    public final double depthMM;
    /**
     * May be null; hashCode adds 0 for a null radius.
     */
    public final Double radiusMM;

    public CurveGeometry(double sweepDeg, double developedWidthMM, double chordMM, double depthMM, Double radiusMM) {
        this.sweepDeg        = sweepDeg;
        this.developedWidthMM = developedWidthMM;
        this.chordMM         = chordMM;
        this.depthMM         = depthMM;
        this.radiusMM        = radiusMM;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurveGeometry)) return false;
        CurveGeometry that = (CurveGeometry) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(sweepDeg,         that.sweepDeg)        == 0
                && Double.compare(developedWidthMM, that.developedWidthMM) == 0
                && Double.compare(chordMM,           that.chordMM)          == 0
                && Double.compare(depthMM,           that.depthMM)          == 0
                && Intrinsics.b(radiusMM,           that.radiusMM);
    }

    @Override
    public final int hashCode() {
        // The four doubles are folded in declaration order through HashHelper.mixDouble with
        // multiplier 31, then the radius hash is added.
        int result = Double.hashCode(sweepDeg) * 31;
        result = HashHelper.mixDouble(developedWidthMM, result, 31);
        result = HashHelper.mixDouble(chordMM, result, 31);
        result = HashHelper.mixDouble(depthMM, result, 31);
        return result + (radiusMM == null ? 0 : radiusMM.hashCode());
    }

    @Override
    public final String toString() {
        return "CurveGeometry(sweepDeg=" + sweepDeg
                + ", developedWidthMM=" + developedWidthMM
                + ", chordMM=" + chordMM
                + ", depthMM=" + depthMM
                + ", radiusMM=" + radiusMM + ")";
    }
}
