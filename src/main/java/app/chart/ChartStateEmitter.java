/*
 * Reads the current values of nine editing states and packs them, together with the openings of a
 * wall, into a single TileEdit that a() passes to callback.g. The states are read only when a()
 * runs, so each call reflects whatever they hold at that moment. The hang-gap mode and the two
 * row-half flags are compared with defaultWall.
 */
package app.chart;

import app.layout.LayoutUtils;
import app.models.HandAssignmentCompanion;
import app.models.HangGapMode;
import app.models.ScreenWall;
import app.models.TileEdit;

import java.util.List;
import java.util.Set;

public final class ChartStateEmitter implements d6.a_2 {
    /**
     * Used only as the source for LayoutUtils.getOpenings.
     */
    public final ScreenWall wall;

    public final d6.c_2 callback;

    public final u0.w0_2 disabledTilesState;

    public final u0.w0_2 handAssignmentState;

    public final u0.w0_2 hangGapModeState;

    /**
     * Supplies the reference rigging, firstRowHalf and lastRowHalf values that the matching states
     * are compared with.
     */
    public final ScreenWall defaultWall;

    public final u0.w0_2 placedFixturesState;

    public final u0.w0_2 cornerTilesState;

    public final u0.w0_2 triangleTilesState;

    public final u0.w0_2 bigTriangleTilesState;

    public final u0.w0_2 firstRowHalfState;

    public final u0.w0_2 lastRowHalfState;

    public ChartStateEmitter(d6.c_2 callback, ScreenWall wall, u0.w0_2 disabledTilesState, u0.w0_2 handAssignmentState, u0.w0_2 hangGapModeState, ScreenWall defaultWall, u0.w0_2 placedFixturesState, u0.w0_2 cornerTilesState, u0.w0_2 triangleTilesState, u0.w0_2 bigTriangleTilesState, u0.w0_2 firstRowHalfState, u0.w0_2 lastRowHalfState) {
        this.callback = callback;
        this.wall = wall;
        this.disabledTilesState = disabledTilesState;
        this.handAssignmentState = handAssignmentState;
        this.hangGapModeState = hangGapModeState;
        this.defaultWall = defaultWall;
        this.placedFixturesState = placedFixturesState;
        this.cornerTilesState = cornerTilesState;
        this.triangleTilesState = triangleTilesState;
        this.bigTriangleTilesState = bigTriangleTilesState;
        this.firstRowHalfState = firstRowHalfState;
        this.lastRowHalfState = lastRowHalfState;
    }

    // Values equal to the default wall's are passed on as null.
    @Override
    public final Object a() {
        Set disabledTiles = (Set) disabledTilesState.getValue();
        HandAssignmentCompanion handAssignment = (HandAssignmentCompanion) handAssignmentState.getValue();
        HangGapMode hangGapMode = (HangGapMode) hangGapModeState.getValue();
        ScreenWall defaults = defaultWall;
        // Compared with != by identity, not equals; any other value is passed on unchanged.
        HangGapMode changedHangGapMode = hangGapMode != defaults.rigging ? hangGapMode : null;
        List placedFixtures = (List) placedFixturesState.getValue();
        Set cornerTiles = (Set) cornerTilesState.getValue();
        Set triangleTiles = (Set) triangleTilesState.getValue();
        Set bigTriangleTiles = (Set) bigTriangleTilesState.getValue();
        // Unboxing a null state value here throws a NullPointerException before callback.g is
        // reached.
        Boolean firstRowHalf = (Boolean) firstRowHalfState.getValue();
        // E.g. true against a default of false passes Boolean.TRUE on, while a matching value
        // becomes null.
        Boolean changedFirstRowHalf = firstRowHalf.booleanValue() != defaults.firstRowHalf ? firstRowHalf : null;
        Boolean lastRowHalf = (Boolean) lastRowHalfState.getValue();
        // The TileEdit argument order is fixed: the four state values, the three triangle/corner
        // sets, the openings, then the two row-half flags.
        callback.g(new TileEdit(disabledTiles, handAssignment, changedHangGapMode, placedFixtures, cornerTiles, triangleTiles, bigTriangleTiles, p5.m_2.e1(LayoutUtils.getOpenings(wall)), changedFirstRowHalf, lastRowHalf.booleanValue() != defaults.lastRowHalf ? lastRowHalf : null));
        return o5.x_2.a;
    }
}
