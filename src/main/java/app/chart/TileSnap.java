/*
 * Immutable value holding a set of tiles, a placed list, three corner-shape sets, a mode, a
 * rigging, two flags and a halves set. Its equality, hashing and text form cover all ten fields.
 * The constructor passes each collection and the rigging to e6.j_2.f along with its name, but not
 * mode, which hashCode treats as possibly null.
 */
package app.chart;

import java.util.List;
import java.util.Set;

import model.Rigging;

/**
 * Snapshot of the panel: its tiles and the fixtures placed on it.
 */
public final class TileSnap {
    public final Set tiles;
    public final List placed;
    public final Set corners;
    public final Set triangles;
    public final Set bigTriangles;
    /**
     * The only reference field not passed to e6.j_2.f; hashCode maps null to 0, and equals
     * compares it by reference.
     */
    public final app.models.HandAssignmentCompanion mode;
    public final Rigging rigging;
    public final boolean firstHalf;
    public final boolean lastHalf;
    public final Set halves;

    public TileSnap(Set tiles, List placed, Set corners, Set triangles, Set bigTriangles, app.models.HandAssignmentCompanion mode, Rigging rigging,
                    boolean firstHalf, boolean lastHalf, Set halves) {
        e6.j_2.f(tiles, "tiles");
        e6.j_2.f(placed, "placed");
        e6.j_2.f(corners, "corners");
        e6.j_2.f(triangles, "triangles");
        e6.j_2.f(bigTriangles, "bigTriangles");
        e6.j_2.f(rigging, "rigging");
        e6.j_2.f(halves, "halves");
        this.tiles = tiles;
        this.placed = placed;
        this.corners = corners;
        this.triangles = triangles;
        this.bigTriangles = bigTriangles;
        this.mode = mode;
        this.rigging = rigging;
        this.firstHalf = firstHalf;
        this.lastHalf = lastHalf;
        this.halves = halves;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileSnap)) {
            return false;
        }
        TileSnap other = (TileSnap) obj;
        if (!e6.j_2.b(this.tiles, other.tiles)) {
            return false;
        }
        if (!e6.j_2.b(this.placed, other.placed)) {
            return false;
        }
        if (!e6.j_2.b(this.corners, other.corners)) {
            return false;
        }
        if (!e6.j_2.b(this.triangles, other.triangles)) {
            return false;
        }
        if (!e6.j_2.b(this.bigTriangles, other.bigTriangles)) {
            return false;
        }
        if (this.mode != other.mode) {
            return false;
        }
        if (this.rigging != other.rigging) {
            return false;
        }
        if (this.firstHalf != other.firstHalf) {
            return false;
        }
        if (this.lastHalf != other.lastHalf) {
            return false;
        }
        if (!e6.j_2.b(this.halves, other.halves)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the fields in the same order as equals, so equal snapshots
        // produce equal hashes. placed and the two flags are folded in through u0.k_2.a and
        // a3.s_2.g with 31.
        int hashCode = this.tiles.hashCode() * 31;
        int hashCodeA = u0.k_2.a(hashCode, 31, this.placed);
        int hashCode2 = (this.corners.hashCode() + hashCodeA) * 31;
        int hashCode3 = (this.triangles.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.bigTriangles.hashCode() + hashCode3) * 31;
        app.models.HandAssignmentCompanion mode = this.mode;
        int hashCode5 = (hashCode4 + (mode == null ? 0 : mode.hashCode())) * 31;
        int iG = a3.s_2.g(
                a3.s_2.g((this.rigging.hashCode() + hashCode5) * 31, 31, this.firstHalf), 31, this.lastHalf);
        // halves is added last, without a final multiplication.
        return this.halves.hashCode() + iG;
    }

    @Override
    public final String toString() {
        return "TileSnap(tiles=" + this.tiles + ", placed=" + this.placed + ", corners=" + this.corners + ", triangles=" + this.triangles + ", bigTriangles=" + this.bigTriangles + ", mode=" + this.mode + ", rigging=" + this.rigging + ", firstHalf=" + this.firstHalf + ", lastHalf=" + this.lastHalf + ", halves=" + this.halves + ")";
    }
}
