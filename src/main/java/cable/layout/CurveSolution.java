/*
 * Immutable result of a curve solve: the list of angles, the sweep actually achieved in degrees,
 * and whether the target was reached, with value equality over all three.
 */
package cable.layout;

import util.HashHelper;

import java.util.List;

public final class CurveSolution {
    /**
     * Kept as Object and cast back to List wherever it is read; it must not be null, since equals
     * and hashCode call methods on it.
     */
    public final Object angles;
    public final double achievedSweepDeg;
    public final boolean targetReached;

    /**
     * Takes the sweep first and the angles second, unlike the field order.
     */
    public CurveSolution(double achievedSweepDeg, List angles, boolean targetReached) {
        this.angles = angles;
        this.achievedSweepDeg = achievedSweepDeg;
        this.targetReached = targetReached;
    }

    public final List getAngles() {
        return (List) this.angles;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveSolution)) {
            return false;
        }
        CurveSolution curveSolution = (CurveSolution) obj;
        return ((List) this.angles).equals(curveSolution.angles) && Double.compare(this.achievedSweepDeg, curveSolution.achievedSweepDeg) == 0 && this.targetReached == curveSolution.targetReached;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.targetReached) + HashHelper.mixDouble(this.achievedSweepDeg, ((List) this.angles).hashCode() * 31, 31);
    }

    public final String toString() {
        return "CurveSolution(angles=" + this.angles + ", achievedSweepDeg=" + this.achievedSweepDeg + ", targetReached=" + this.targetReached + ")";
    }
}
