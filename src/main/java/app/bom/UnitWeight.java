/*
 * Weight summary for one hang group: panel, rigging, cable and listed ballast weights, plus the
 * ballast the loads require. It also holds the support warnings for the group's walls, and flags
 * telling whether the rigging and cable figures came wholly from known inventory weights.
 * ReportBuilder.buildUnitWeights fills it. getTotalWeight and isBallastShort derive from the
 * stored fields, and equals and hashCode cover all nine fields.
 */
package app.bom;

import a3.s_2;

import e6.j_2;

import java.util.List;

public final class UnitWeight {
    public final double ballast;
    public final double cables;
    public final boolean cablesWeighed;
    public final double panels;
    /**
     * Ballast the wall loads call for; it is compared with ballast but is not part of the total.
     */
    public final double requiredBallast;
    public final double rigging;
    /**
     * False when rigging fell back to the load estimate or any rigging line lacked an inventory
     * weight.
     */
    public final boolean riggingWeighed;
    public final List supportWarnings;
    public final String title;

    public UnitWeight(String str, double d, double d2, double d3, double d4, double d5, List list, boolean z, boolean z2) {
        j_2.f(str, "title");
        this.title = str;
        this.panels = d;
        this.rigging = d2;
        this.cables = d3;
        this.ballast = d4;
        this.requiredBallast = d5;
        this.supportWarnings = list;
        this.riggingWeighed = z;
        this.cablesWeighed = z2;
    }

    public final double getBallast() {
        return this.ballast;
    }

    /**
     * Sums only what is carried, so required ballast is left out.
     */
    public final double getTotalWeight() {
        return this.panels + this.rigging + this.cables + this.ballast;
    }

    public final boolean isBallastShort() {
        // Allows half a unit of tolerance: with a requirement of 180, ballast of 179.6 is not
        // short (180.1), but 179.4 is (179.9).
        return this.ballast + 0.5 < this.requiredBallast;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnitWeight)) {
            return false;
        }
        UnitWeight unitWeight = (UnitWeight) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0.
        return j_2.b(this.title, unitWeight.title) && Double.compare(this.panels, unitWeight.panels) == 0 && Double.compare(this.rigging, unitWeight.rigging) == 0 && Double.compare(this.cables, unitWeight.cables) == 0 && Double.compare(this.ballast, unitWeight.ballast) == 0 && Double.compare(this.requiredBallast, unitWeight.requiredBallast) == 0 && j_2.b(this.supportWarnings, unitWeight.supportWarnings) && this.riggingWeighed == unitWeight.riggingWeighed && this.cablesWeighed == unitWeight.cablesWeighed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.cablesWeighed) + s_2.g(u0.k_2.a(s_2.a(this.requiredBallast, s_2.a(this.ballast, s_2.a(this.cables, s_2.a(this.rigging, s_2.a(this.panels, this.title.hashCode() * 31, 31), 31), 31), 31), 31), 31, this.supportWarnings), 31, this.riggingWeighed);
    }

    @Override
    public final String toString() {
        return "UnitWeight(title=" + this.title + ", panels=" + this.panels + ", rigging=" + this.rigging + ", cables=" + this.cables + ", ballast=" + this.ballast + ", requiredBallast=" + this.requiredBallast + ", supportWarnings=" + this.supportWarnings + ", riggingWeighed=" + this.riggingWeighed + ", cablesWeighed=" + this.cablesWeighed + ")";
    }
}
