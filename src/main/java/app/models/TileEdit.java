/*
 * Applies a set of tile-level edits to a ScreenWall and returns an edited copy. A nullable field
 * overrides the wall's value when set and leaves it in place when null; disabledTiles is required,
 * used for filtering and passed into the copy. applyEdits drops half tiles, fixtures, corners,
 * triangles and big triangles that fall on a disabled cell. It then refits the canvas to the new
 * layout, unless a manual canvas differs from the old bounds. equals, hashCode and toString cover
 * all ten fields.
 */
package app.models;

import app.layout.LayoutUtils;
import app.ui.ValidityPredicate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class TileEdit {
    public final Set bigTriangleTiles;
    public final Set cornerTiles;
    public final Rigging rigging;
    public final Set disabledTiles;
    public final Boolean firstRowHalf;
    public final Set halfTiles;
    public final HandAssignmentCompanion hangGapMode;
    public final Boolean lastRowHalf;
    public final List placedFixtures;
    public final Set triangleTiles;

    /**
     * Only disabledTiles is null-checked; null in any other argument means keep the wall's value.
     */
    public TileEdit(Set disabledTiles, HandAssignmentCompanion hangGapMode, Rigging rigging, List placedFixtures, Set cornerTiles, Set triangleTiles, Set bigTriangleTiles, Set halfTiles, Boolean firstRowHalf, Boolean lastRowHalf) {
        Intrinsics.checkNotNullParameter(disabledTiles, "disabledTiles");
        this.disabledTiles = disabledTiles;
        this.hangGapMode = hangGapMode;
        this.rigging = rigging;
        this.placedFixtures = placedFixtures;
        this.cornerTiles = cornerTiles;
        this.triangleTiles = triangleTiles;
        this.bigTriangleTiles = bigTriangleTiles;
        this.halfTiles = halfTiles;
        this.firstRowHalf = firstRowHalf;
        this.lastRowHalf = lastRowHalf;
    }

    /**
     * Each lookup prefers this edit's value and falls back to screenWall's, so a TileEdit with
     * only disabledTiles set keeps everything else from the wall and only filters.
     */
    public final ScreenWall applyEdits(ScreenWall screenWall) {
        HandAssignmentCompanion hangGapMode = this.hangGapMode;
        if (hangGapMode == null) {
            hangGapMode = screenWall.hangGapMode;
        }
        Rigging rigging = this.rigging;
        if (rigging == null) {
            rigging = screenWall.rigging;
        }
        Boolean firstRowHalf = this.firstRowHalf;
        boolean firstRowHalfValue = firstRowHalf != null ? firstRowHalf.booleanValue() : screenWall.firstRowHalf;
        Boolean lastRowHalf = this.lastRowHalf;
        boolean lastRowHalfValue = lastRowHalf != null ? lastRowHalf.booleanValue() : screenWall.lastRowHalf;
        Set disabled = this.disabledTiles;
        // Half tiles come from this edit, falling back to the base wall when left null.
        Set halves = this.halfTiles;
        if (halves == null) {
            halves = screenWall.halfTiles;
        }
        LinkedHashSet keptHalfTiles = new LinkedHashSet();
        for (Object obj : (Iterable) halves) {
            HalfTile halfTile = (HalfTile) obj;
            // Membership uses TileCell equality. With disabled holding TileCell(2, 1), a half tile
            // at col 2, row 1 is dropped and one at col 3, row 1 is kept. LinkedHashSet keeps the
            // source order.
            if (!disabled.contains(new TileCell(halfTile.col, halfTile.row))) {
                keptHalfTiles.add(obj);
            }
        }
        Iterable fixtures = this.placedFixtures;
        if (fixtures == null) {
            fixtures = screenWall.placedFixtures;
        }
        ArrayList keptFixtures = new ArrayList();
        for (Object obj : fixtures) {
            PlacedFixture fixture = (PlacedFixture) obj;
            // Fixtures are filtered the same way, but into a list, so order and duplicates
            // survive.
            if (!disabled.contains(new TileCell(fixture.col, fixture.row))) {
                keptFixtures.add(obj);
            }
        }
        Set corners = this.cornerTiles;
        if (corners == null) {
            corners = screenWall.cornerTiles;
        }
        LinkedHashSet keptCorners = new LinkedHashSet();
        for (Object obj : (Iterable) corners) {
            Corner corner = (Corner) obj;
            // Corners, triangles and big triangles are checked with BoardUtilsKt.containsCell
            // against the original screenWall and the disabled set, using each shape's own two
            // coordinates.
            if (!BoardUtilsKt.containsCell(screenWall, disabled, corner.getRow(), corner.getCol())) {
                keptCorners.add(obj);
            }
        }
        Set triangles = this.triangleTiles;
        if (triangles == null) {
            triangles = screenWall.triangleTiles;
        }
        LinkedHashSet keptTriangles = new LinkedHashSet();
        for (Object obj : (Iterable) triangles) {
            TrianglePosition triangle = (TrianglePosition) obj;
            if (!BoardUtilsKt.containsCell(screenWall, disabled, triangle.getX(), triangle.getY())) {
                keptTriangles.add(obj);
            }
        }
        Set bigTriangles = this.bigTriangleTiles;
        if (bigTriangles == null) {
            bigTriangles = screenWall.bigTriangleTiles;
        }
        LinkedHashSet keptBigTriangles = new LinkedHashSet();
        for (Object obj : (Iterable) bigTriangles) {
            ItemLayoutUtil bigTriangle = (ItemLayoutUtil) obj;
            if (!BoardUtilsKt.containsCell(screenWall, disabled, bigTriangle.getRow(), bigTriangle.getCol())) {
                keptBigTriangles.add(obj);
            }
        }
        // The copy receives the resolved row-half flags, the five filtered collections, disabled,
        // hangGapMode and rigging. The trailing integer masks select which parameter slots replace
        // the wall's values, so they must change along with any change to those slots.
        ScreenWall edited = ScreenWall.copy$default(screenWall, null, null, null, 0, 0, firstRowHalfValue, lastRowHalfValue, null, null, null, null, null, null, null, null, null,
                null, false, null, null, null, null, null, null, null, null, null, null, null, false, keptCorners, keptTriangles, keptBigTriangles,
                keptFixtures, disabled, keptHalfTiles, hangGapMode, null, null, null, null, null, false, false, false, 0.0, rigging, 0, false, false, 0, 0,
                0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -97,
                -525305, -1, 1);
        // A further copy is made only when the edited wall has no unsupported edge and the
        // ValidityPredicate check finds nothing different. It passes only null, zero and false
        // arguments, and its masks decide which of them take effect.
        if (!LayoutUtils.hasUnsupportedEdge(edited) && !LayoutUtils.anyDifferent(edited, new ValidityPredicate(edited, 1))) {
            edited = ScreenWall.copy$default(edited, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null,
                    null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null,
                    null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0,
                    false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0, -1, -513, -1, 1);
        }
        // The old bounds come from screenWall before the edits, so a manual canvas can be compared
        // with them.
        OutputRect boundingRect = LayoutUtils.getBoundingRect(screenWall);
        OutputRect outputRect;
        if (CanvasOffsets.hasManualOffset(edited)) {
            Integer manualWidth;
            Integer manualHeight;
            // A missing manual width or height falls back to the edited wall's canvas size in
            // pixels.
            outputRect = new OutputRect(edited.manualCanvasOffsetX, edited.manualCanvasOffsetY, (manualWidth = edited.manualCanvasWidth) != null ? manualWidth.intValue() : edited.getCanvasWidthPixels(),
                    (manualHeight = edited.manualCanvasHeight) != null ? manualHeight.intValue() : edited.getCanvasHeightPixels());
        } else {
            outputRect = null;
        }
        // A manual canvas that no longer matches the old bounds is left as the user set it.
        if (outputRect != null && !outputRect.equals(boundingRect)) {
            return edited;
        }
        // This point is reached when there is no manual offset or the manual rectangle equalled
        // the old bounds; the canvas then follows the edited layout.
        OutputRect boundingRect2 = LayoutUtils.getBoundingRect(edited);
        if (boundingRect2 == null) {
            // When the edited wall has no bounding rectangle, a copy is returned without new
            // bounds.
            return ScreenWall.copy$default(edited, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null,
                    null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null,
                    null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0,
                    false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0, -1, -1, -983041, 1);
        }
        // Writes the edited layout's bounding width, height, x and y into the copy.
        return ScreenWall.copy$default(edited, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null,
                null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                null, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0, false, false,
                0, 0, 0, 0, null, boundingRect2.w, boundingRect2.h, boundingRect2.x, boundingRect2.y, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, -1, -1, -983041, 1);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileEdit)) {
            return false;
        }
        TileEdit tileEdit = (TileEdit) other;
        // hangGapMode and rigging compare by reference, the rest with null-safe equals.
        return Intrinsics.areEqual(this.disabledTiles, tileEdit.disabledTiles) && this.hangGapMode == tileEdit.hangGapMode && this.rigging == tileEdit.rigging && Intrinsics.areEqual(this.placedFixtures, tileEdit.placedFixtures) && Intrinsics.areEqual(this.cornerTiles, tileEdit.cornerTiles) && Intrinsics.areEqual(this.triangleTiles, tileEdit.triangleTiles) && Intrinsics.areEqual(this.bigTriangleTiles, tileEdit.bigTriangleTiles) && Intrinsics.areEqual(this.halfTiles, tileEdit.halfTiles) && Intrinsics.areEqual(this.firstRowHalf, tileEdit.firstRowHalf) && Intrinsics.areEqual(this.lastRowHalf, tileEdit.lastRowHalf);
    }

    public final int hashCode() {
        // Uses the same fields in the same order as equals, with each null contributing 0.
        int iHashCode = this.disabledTiles.hashCode() * 31;
        HandAssignmentCompanion handAssignmentCompanion = this.hangGapMode;
        int iHashCode2 = (iHashCode + (handAssignmentCompanion == null ? 0 : handAssignmentCompanion.hashCode())) * 31;
        Rigging rigging = this.rigging;
        int iHashCode3 = (iHashCode2 + (rigging == null ? 0 : rigging.hashCode())) * 31;
        List list = this.placedFixtures;
        int iHashCode4 = (iHashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        Set set = this.cornerTiles;
        int iHashCode5 = (iHashCode4 + (set == null ? 0 : set.hashCode())) * 31;
        Set set2 = this.triangleTiles;
        int iHashCode6 = (iHashCode5 + (set2 == null ? 0 : set2.hashCode())) * 31;
        Set set3 = this.bigTriangleTiles;
        int iHashCode7 = (iHashCode6 + (set3 == null ? 0 : set3.hashCode())) * 31;
        Set set4 = this.halfTiles;
        int iHashCode8 = (iHashCode7 + (set4 == null ? 0 : set4.hashCode())) * 31;
        Boolean bool = this.firstRowHalf;
        int iHashCode9 = (iHashCode8 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.lastRowHalf;
        return iHashCode9 + (bool2 != null ? bool2.hashCode() : 0);
    }

    public final String toString() {
        return "TileEdit(disabledTiles=" + this.disabledTiles + ", hangGapMode=" + this.hangGapMode + ", rigging=" + this.rigging + ", placedFixtures=" + this.placedFixtures + ", cornerTiles=" + this.cornerTiles + ", triangleTiles=" + this.triangleTiles + ", bigTriangleTiles=" + this.bigTriangleTiles + ", halfTiles=" + this.halfTiles + ", firstRowHalf=" + this.firstRowHalf + ", lastRowHalf=" + this.lastRowHalf + ")";
    }
}
