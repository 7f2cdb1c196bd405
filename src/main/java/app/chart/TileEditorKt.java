/*
 * Editing UI for switching the tiles of a ScreenWall on and off, with the geometry and history
 * helpers it relies on. EditTilesDialog keeps each editable wall field in its own remembered
 * state. On every run it rebuilds a preview wall from those states with buildEditedWall and hands
 * the states to its content and confirmation dialogs. History is kept as TileSnap values:
 * captureSnapshot reads the ten editable states, applySnapshot writes them back, recordHistory
 * pushes a pre-change snapshot, and undo and redo move snapshots between two stacks. findTileAt
 * and findQuadrantAt turn a packed position into a cell and a quarter of it, reconcileFixtures
 * raises warnings after an edit, and the draw helpers at the end paint small icons centred in
 * their area.
 */
package app.chart;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import r0.f6_2;
import r0.p6_2;
import r0.q6_2;
import r0.x3_2;

import u.a2_2;
import u.v1_2;
import u.w1_2;
import u.y1_2;

import app.ui.ValidityPredicate;

import app.models.Placement;
import app.models.TileCell;
import app.models.OutputRect;
import app.models.ScreenWall;
import app.models.BoardUtilsKt;
import app.models.Corner;
import app.models.HangingMode;

/**
 * Declared abstract and given only static members, so no instance is ever created; callers use the
 * functions and constants directly.
 */
public abstract class TileEditorKt {
    public static final int defaultIndex = 0;
    /**
     * Colour values produced by r1.c0_2.e from fixed long arguments; of the three colours,
     * TileSummaryPanel uses warningColor for its warning line.
     */
    public static final long accentColor = r1.c0_2.e(4293212469L);
    public static final long dimColor = r1.c0_2.e(4282622023L);
    public static final long warningColor = r1.c0_2.e(4294947584L);

    /**
     * Dialog that edits a copy of the wall without touching the wall itself: each field lives in a
     * remembered state seeded from wall. A preview wall is rebuilt from those states on every run,
     * and the states are handed to EditTilesDialogContent and to the two confirmation dialogs.
     * onApply is passed to the content and gets the result of an edit; onDismiss closes the
     * dialog.
     */
    public static final void EditTilesDialog(final ScreenWall wall, final d6.a_2 onDismiss, final d6.c_2 onApply, u0.f0_2 $composer, final int $changed) {
        $composer.c0(-283690564);
        // Change flags for the arguments: the wall bits are worked out only when the caller left
        // bits 0x6 clear, while the onApply bit is always checked, giving 256 or 128. The body
        // runs unless the test on these bits fails, in which case W is called and nothing is
        // emitted.
        int dirty = (($changed & 6) == 0 ? $changed | ($composer.i(wall) ? 4 : 2) : $changed) | ($composer.i(onApply) ? 256 : 128);
        if ($composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // Each block like this one reads the slot with Q and builds a new value only when the
            // slot holds the empty marker, storing it with l0. So every state is created once and
            // kept across runs.
            Object objRememberedValue = $composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (objRememberedValue == emptyMarker) {
                // The selection is seeded once from q1.f_2.y(wall). A later run with a different
                // wall argument finds the slot filled and does not reseed this state or the others
                // below.
                objRememberedValue = u0.q_2.t(q1.f_2.y(wall));
                $composer.l0(objRememberedValue);
            }
            final u0.w0_2 selectedTiles = (u0.w0_2) objRememberedValue;
            Object objRememberedValue2 = $composer.Q();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = u0.q_2.t(wall.placedTiles);
                $composer.l0(objRememberedValue2);
            }
            final u0.w0_2 placedState = (u0.w0_2) objRememberedValue2;
            Object objRememberedValue3 = $composer.Q();
            if (objRememberedValue3 == emptyMarker) {
                objRememberedValue3 = u0.q_2.t(wall.cornerTiles);
                $composer.l0(objRememberedValue3);
            }
            final u0.w0_2 cornerState = (u0.w0_2) objRememberedValue3;
            Object objRememberedValue4 = $composer.Q();
            if (objRememberedValue4 == emptyMarker) {
                objRememberedValue4 = u0.q_2.t(wall.triangleTiles);
                $composer.l0(objRememberedValue4);
            }
            final u0.w0_2 triangleState = (u0.w0_2) objRememberedValue4;
            Object objRememberedValue5 = $composer.Q();
            if (objRememberedValue5 == emptyMarker) {
                objRememberedValue5 = u0.q_2.t(wall.bigTriangleTiles);
                $composer.l0(objRememberedValue5);
            }
            final u0.w0_2 bigTriangleState = (u0.w0_2) objRememberedValue5;
            Object objRememberedValue6 = $composer.Q();
            if (objRememberedValue6 == emptyMarker) {
                objRememberedValue6 = u0.q_2.t(wall.roundFlag);
                $composer.l0(objRememberedValue6);
            }
            final u0.w0_2 roundFlagState = (u0.w0_2) objRememberedValue6;
            Object objRememberedValue7 = $composer.Q();
            if (objRememberedValue7 == emptyMarker) {
                objRememberedValue7 = u0.q_2.t(wall.bigFlag);
                $composer.l0(objRememberedValue7);
            }
            final u0.w0_2 bigFlagState = (u0.w0_2) objRememberedValue7;
            Object objRememberedValue8 = $composer.Q();
            if (objRememberedValue8 == emptyMarker) {
                // Openings are seeded from q1.f_2.z(wall) passed through p5.m_2.e1, not from a
                // wall field read directly as the other states are.
                objRememberedValue8 = u0.q_2.t(p5.m_2.e1(q1.f_2.z(wall)));
                $composer.l0(objRememberedValue8);
            }
            final u0.w0_2 openingsState = (u0.w0_2) objRememberedValue8;
            Object objRememberedValue9 = $composer.Q();
            if (objRememberedValue9 == emptyMarker) {
                // The active tool starts as DISABLE and is not reset when the wall changes, for
                // the same reason as the other remembered states.
                objRememberedValue9 = u0.q_2.t(ToolAction.DISABLE);
                $composer.l0(objRememberedValue9);
            }
            final u0.w0_2 toolState = (u0.w0_2) objRememberedValue9;
            Object objRememberedValue10 = $composer.Q();
            if (objRememberedValue10 == emptyMarker) {
                // Both hoverTile here and pendingTile below start empty. applySnapshot clears
                // hoverTile again after every undo or redo.
                objRememberedValue10 = u0.q_2.t(null);
                $composer.l0(objRememberedValue10);
            }
            final u0.w0_2 hoverTile = (u0.w0_2) objRememberedValue10;
            Object objRememberedValue11 = $composer.Q();
            if (objRememberedValue11 == emptyMarker) {
                objRememberedValue11 = u0.q_2.t(wall.hanging);
                $composer.l0(objRememberedValue11);
            }
            final u0.w0_2 hangingState = (u0.w0_2) objRememberedValue11;
            Object objRememberedValue12 = $composer.Q();
            if (objRememberedValue12 == emptyMarker) {
                objRememberedValue12 = u0.q_2.t(wall.placement);
                $composer.l0(objRememberedValue12);
            }
            final u0.w0_2 placementState = (u0.w0_2) objRememberedValue12;
            Object objRememberedValue13 = $composer.Q();
            if (objRememberedValue13 == emptyMarker) {
                // Both dialog flags start false. The hanging warning and the reset confirmation
                // show only while their flag is true.
                objRememberedValue13 = u0.q_2.t(Boolean.FALSE);
                $composer.l0(objRememberedValue13);
            }
            final u0.w0_2 hangingWarningState = (u0.w0_2) objRememberedValue13;
            Object objRememberedValue14 = $composer.Q();
            if (objRememberedValue14 == emptyMarker) {
                objRememberedValue14 = u0.q_2.t(Boolean.FALSE);
                $composer.l0(objRememberedValue14);
            }
            final u0.w0_2 showReset = (u0.w0_2) objRememberedValue14;
            Object objRememberedValue15 = $composer.Q();
            if (objRememberedValue15 == emptyMarker) {
                objRememberedValue15 = u0.q_2.t(null);
                $composer.l0(objRememberedValue15);
            }
            final u0.w0_2 pendingTile = (u0.w0_2) objRememberedValue15;
            Object objRememberedValue16 = $composer.Q();
            if (objRememberedValue16 == emptyMarker) {
                // The undo and redo stacks are separate remembered i1.t_2 objects. undo, redo and
                // recordHistory add to and clear them directly, with no state wrapper.
                objRememberedValue16 = new i1.t_2();
                $composer.l0(objRememberedValue16);
            }
            final i1.t_2 undoStack = (i1.t_2) objRememberedValue16;
            Object objRememberedValue17 = $composer.Q();
            if (objRememberedValue17 == emptyMarker) {
                objRememberedValue17 = new i1.t_2();
                $composer.l0(objRememberedValue17);
            }
            final i1.t_2 redoStack = (i1.t_2) objRememberedValue17;
            Object objRememberedValue18 = $composer.Q();
            if (objRememberedValue18 == emptyMarker) {
                objRememberedValue18 = new p1.s_2();
                $composer.l0(objRememberedValue18);
            }
            final p1.s_2 selectionHistory = (p1.s_2) objRememberedValue18;
            // The preview is rebuilt on every run from the current state values, so tileCount,
            // canvasExtent and sizeLabel below always describe the edited wall, never the
            // original.
            final ScreenWall screenWallI = buildEditedWall(wall, selectedTiles, hangingState, placementState, placedState, cornerState, triangleState, bigTriangleState, roundFlagState, bigFlagState, openingsState);
            // The tool list is built from the original wall's capabilities, not the preview's.
            // DISABLE and ENABLE are listed for every wall.
            q5.b_2 toolBuilder = h7.e_2.s();
            toolBuilder.add(ToolAction.DISABLE);
            toolBuilder.add(ToolAction.ENABLE);
            // TRIANGLE and BIG_TRIANGLE sit inside the round check, so a wall that supports
            // triangles but not round shapes gets neither triangle tool.
            if (wall.supportsRound()) {
                toolBuilder.add(ToolAction.ROUND);
                if (wall.supportsTriangle()) {
                    toolBuilder.add(ToolAction.TRIANGLE);
                }
                if (wall.supportsBigTriangle()) {
                    toolBuilder.add(ToolAction.BIG_TRIANGLE);
                }
            }
            // HALF also needs at least one row. A wall with rowCount 0 never offers it, even when
            // supportsHalf is true.
            if (wall.supportsHalf() && wall.rowCount > 0) {
                toolBuilder.add(ToolAction.HALF);
            }
            final q5.b_2 toolActions = h7.e_2.o(toolBuilder);
            // Counts the tiles BoardUtilsKt.drawnTiles returns for the preview wall.
            final int tileCount = BoardUtilsKt.drawnTiles(screenWallI).size();
            final OutputRect canvasExtent = q1.f_2.P(screenWallI);
            // Uses the extent from q1.f_2.P when there is one and falls back to outputWidth and
            // outputHeight otherwise. Either way the label reads width, a multiplication sign,
            // then height.
            final String sizeLabel = canvasExtent != null ? canvasExtent.width + "×" + canvasExtent.height : screenWallI.outputWidth() + "×" + screenWallI.outputHeight();
            // The dialog body gets every state and both stacks, so the edits it makes write
            // straight into the states remembered above and show up in the next preview.
            h7.e_2.a(onDismiss, new k3.y_2(3), e1.q_2.d(788445907, new EditTilesDialogContent(onDismiss, selectionHistory, redoStack, undoStack, selectedTiles, placedState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState, hoverTile, canvasExtent, sizeLabel, screenWallI, wall, toolActions, toolState, hangingWarningState, showReset, pendingTile, tileCount, onApply), $composer), $composer, 438);
            // The hanging warning dialog is drawn while hangingWarningState is true.
            // reconcileFixtures sets that flag when the edited wall passes q1.f_2.G but has no
            // hanging mode.
            if ((Boolean) hangingWarningState.getValue()) {
                $composer.b0(1099278755);
                Object objRememberedValue19 = $composer.Q();
                if (objRememberedValue19 == emptyMarker) {
                    // The dismiss action is remembered once, so it keeps the state and stack
                    // objects from its first run. This works because those objects are themselves
                    // remembered and never replaced.
                    objRememberedValue19 = new HistoryDismissAction(redoStack, hangingWarningState, undoStack, selectedTiles, placedState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState, hoverTile, 2);
                    $composer.l0(objRememberedValue19);
                }
                d6.a_2 onDismiss2 = (d6.a_2) objRememberedValue19;
                // The four content slots of e5.i_2.a are filled from HangingConfirmButton,
                // HistoryDismissButton with variant 1, and HangingDialogText with variants 1 and
                // 0. The trailing ints pick the variant each class renders.
                e1.k_2 headerContent = e1.q_2.d(-817587187, new HangingConfirmButton(wall, selectedTiles, hangingState, placementState, placedState, cornerState, triangleState, bigTriangleState, roundFlagState, bigFlagState, openingsState, hangingWarningState), $composer);
                e1.k_2 bodyContent = e1.q_2.d(1113538447, new HistoryDismissButton(redoStack, hangingWarningState, undoStack, selectedTiles, placedState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState, hoverTile, 1), $composer);
                e1.k_2 footerContent = e1.q_2.d(-1250303215, new HangingDialogText(wall, selectedTiles, hangingState, placementState, placedState, cornerState, triangleState, bigTriangleState, roundFlagState, bigFlagState, openingsState, 1), $composer);
                e1.k_2 footerContent2 = e1.q_2.d(-284740398, new HangingDialogText(wall, selectedTiles, hangingState, placementState, placedState, cornerState, triangleState, bigTriangleState, roundFlagState, bigFlagState, openingsState, 0), $composer);
                e5.i_2.a(onDismiss2, headerContent, null, bodyContent, footerContent, footerContent2, null, 0L, 0L, 0L, 0L, 0.0F, null, $composer, 1772598, 16276);
                $composer.q(false);
            } else {
                $composer.b0(1100757734);
                $composer.q(false);
            }
            // The reset confirmation shows while showReset is true. Its dismiss action c0.i0_2 is
            // built around showReset alone.
            if ((Boolean) showReset.getValue()) {
                $composer.b0(1100892615);
                Object objRememberedValue20 = $composer.Q();
                if (objRememberedValue20 == emptyMarker) {
                    objRememberedValue20 = new c0.i0_2(showReset, 6);
                    $composer.l0(objRememberedValue20);
                }
                d6.a_2 onDismiss3 = (d6.a_2) objRememberedValue20;
                // ResetConfirmButton gets the original wall along with every state, so confirming
                // can put the states back to the wall's own values.
                e1.k_2 headerContent2 = e1.q_2.d(-2125404284, new ResetConfirmButton(showReset, placementState, selectedTiles, hangingState, placedState, cornerState, triangleState, bigTriangleState, roundFlagState, bigFlagState, openingsState, hangingWarningState, wall), $composer);
                e1.k_2 bodyContent2 = e1.q_2.d(-1739541882, new HistoryDismissButton(redoStack, showReset, undoStack, selectedTiles, placedState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState, hoverTile, 0), $composer);
                e5.i_2.a(onDismiss3, headerContent2, null, bodyContent2, TileEditorSingletons.resetDialogTitle, TileEditorSingletons.resetDialogText, null, 0L, 0L, 0L, 0L, 0.0F, null, $composer, 1772598, 16276);
                $composer.q(false);
            } else {
                $composer.b0(1101844966);
                $composer.q(false);
            }
        } else {
            // When the body is skipped, nothing is emitted and the states keep their values.
            $composer.W();
        }
        u0.o1_2 scopeUpdateEndRestartGroup = $composer.u();
        if (scopeUpdateEndRestartGroup != null) {
            // The restart lambda re-invokes this dialog with the same wall, callbacks and
            // $changed.
            scopeUpdateEndRestartGroup.d = new e1.h_2(wall, onDismiss, onApply, $changed, 5);
        }
    }

    /**
     * Runs after an edit and adjusts follow-on state. It clears the hanging mode when the edited
     * wall no longer passes q1.f_2.G and raises the hanging warning when the wall passes but has
     * no mode. For a floor placement it raises the invalid warning only when the q1.f_2.x0 test
     * newly holds, that is, when it holds for the edited wall and did not hold for the snapshot
     * taken before the edit.
     */
    public static final void reconcileFixtures(ScreenWall wall, u0.w0_2 selectedTilesState, u0.w0_2 hangingState, u0.w0_2 placementState, u0.w0_2 placedListState, u0.w0_2 cornerState, u0.w0_2 triangleState, u0.w0_2 bigTriangleState, u0.w0_2 roundFlagState, u0.w0_2 bigFlagState, u0.w0_2 openingsState, u0.w0_2 hangingWarningState, u0.w0_2 invalidWarningState, TileSnap snapshot) {
        ScreenWall screenWallI = buildEditedWall(wall, selectedTilesState, hangingState, placementState, placedListState, cornerState, triangleState, bigTriangleState, roundFlagState, bigFlagState, openingsState);
        // Clearing the mode first means the next check sees null whenever G is false. Both checks
        // look at the same screenWallI, built before the clear.
        if (!q1.f_2.G(screenWallI)) {
            hangingState.setValue(null);
        }
        if (q1.f_2.G(screenWallI) && (HangingMode) hangingState.getValue() == null) {
            hangingWarningState.setValue(Boolean.TRUE);
        }
        // The check runs only for Placement.FLOOR. Other placements never raise the invalid
        // warning here.
        if ((Placement) placementState.getValue() == Placement.FLOOR && q1.f_2.x0(screenWallI, new ValidityPredicate(screenWallI, 2))) {
            // Without a snapshot there is no earlier state to compare against, so no warning is
            // raised.
            if (snapshot == null) {
                return;
            }
            Set setA = snapshot.selectedTiles;
            Set setJ = snapshot.openings;
            // The comparison wall takes the round and big flags, placed tiles, selection, openings
            // and placement from the snapshot, and keeps every other field from the original wall.
            ScreenWall screenWallCopy$default = ScreenWall.copy$default(wall, null, null, null, 0, 0, snapshot.roundFlag, snapshot.bigFlag, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, snapshot.placedTiles, setA, setJ, null, null, null, null, null, null, false, false, false, 0.0, snapshot.placement, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -97, -524737, -1, 1);
            // If the pre-edit wall already met the same test, the edit did not cause it, so the
            // method returns without warning.
            if (q1.f_2.x0(screenWallCopy$default, new ValidityPredicate(screenWallCopy$default, 2))) {
                return;
            }
            invalidWarningState.setValue(Boolean.TRUE);
        }
    }

    /**
     * Compares a cell with a column and row. When ignoreColumn or ignoreRow is set, that side is
     * compared with 0 instead of the given value. For example, cell (0,3) with column 5, row 3 and
     * ignoreColumn set matches, while cell (5,3) does not.
     */
    public static final boolean isSameCell(TileCell cell, int column, int row, boolean ignoreColumn, boolean ignoreRow) {
        return cell.column == (ignoreColumn ? 0 : column) && cell.row == (ignoreRow ? 0 : row);
    }

    /**
     * The caller passes the snapshot taken before its edit. If the states still equal it, nothing
     * changed and no entry is added. Otherwise the old snapshot goes onto undoStack and the redo
     * history is dropped, because redo entries made on the old line no longer apply.
     */
    public static final void recordHistory(i1.t_2 undoStack, i1.t_2 redoStack, u0.w0_2 selectedTilesState, u0.w0_2 placedListState, u0.w0_2 cornerState, u0.w0_2 triangleState, u0.w0_2 bigTriangleState, u0.w0_2 hangingState, u0.w0_2 placementState, u0.w0_2 roundFlagState, u0.w0_2 bigFlagState, u0.w0_2 openingsState, TileSnap snapshot) {
        // Depends on TileSnap.equals comparing the ten fields. A fresh capture is built here only
        // for that comparison.
        if (captureSnapshot(selectedTilesState, placedListState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState).equals(snapshot)) {
            return;
        }
        undoStack.add(snapshot);
        redoStack.clear();
    }

    /**
     * Unboxes the stored Boolean. A null state value would throw here, so both flag states must
     * hold a non-null Boolean.
     */
    public static final boolean readRoundFlag(u0.w0_2 state) {
        return (Boolean) state.getValue();
    }

    public static final boolean readBigFlag(u0.w0_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Maps a packed position to a cell, or returns null when it falls outside the grid. The column
     * comes from dividing x by cellWidth, capped by targetScreen.columnCount. Rows can differ in
     * height, so the row is found by scanning each row's scaled top and height from the wall. For
     * example, with cellWidth 40, x = 95 gives column 2.
     */
    public static final TileCell findTileAt(float cellWidth, ScreenWall targetScreen, float displayScale, ScreenWall wall, long position) {
        // The position packs two floats into one long: the x bits in the high 32 bits and the y
        // bits in the low 32 bits.
        int xBits = (int) (position >> 32);
        int column = (int) (Float.intBitsToFloat(xBits) / cellWidth);
        // The x < 0 test is needed because the int cast truncates toward zero. With x = -10 and
        // cellWidth 40 the column would be 0 and a point left of the grid would match column 0.
        if (!(Float.intBitsToFloat(xBits) < 0.0F) && column >= 0 && column < targetScreen.columnCount) {
            int rowCount = targetScreen.rowCount;
            // The scan uses targetScreen.rowCount but measures rows on wall, so the two walls must
            // have matching row layouts. The first row whose half-open range [top, top + height)
            // holds y wins.
            for (int row = 0; row < rowCount; row++) {
                float rowTop = BoardUtilsKt.rowTop(wall, row) * displayScale;
                float rowHeight = BoardUtilsKt.rowHeight(wall, row) * displayScale;
                int yBits = (int) (0xffffffffL & position);
                // The range's end is exclusive, so a y exactly on a boundary belongs to the lower
                // row.
                if (Float.intBitsToFloat(yBits) >= rowTop && Float.intBitsToFloat(yBits) < rowTop + rowHeight) {
                    return new TileCell(column, row);
                }
            }
        }
        return null;
    }

    /**
     * Picks the quarter of a tile that holds the position by comparing x and y, measured from the
     * cell's left edge and scaled row top, with half the cell width and half the scaled row
     * height. For example, with cellWidth 40 and column 2, x = 95 is 15 into the cell, below 20,
     * so it is on the left.
     */
    public static final Corner findQuadrantAt(float cellWidth, float displayScale, ScreenWall wall, TileCell tile, long position) {
        float x = Float.intBitsToFloat((int) (position >> 32));
        int row = tile.row;
        float half = 2;
        boolean left = x - tile.column * cellWidth < cellWidth / half;
        // y is measured from the row's top scaled by displayScale and compared with half the
        // scaled row height, so rows of different heights split at their own middle.
        boolean top = Float.intBitsToFloat((int) (position & 0xffffffffL)) - BoardUtilsKt.rowTop(wall, row) * displayScale < BoardUtilsKt.rowHeight(wall, row) * displayScale / half;
        // The checks use strict less-than, so a point exactly on a midline counts as right or
        // bottom. The order of the returns turns the two flags into TL, TR, BL or BR.
        if (top && left) {
            return Corner.TL;
        }
        if (top) {
            return Corner.TR;
        }
        if (left) {
            return Corner.BL;
        }
        return Corner.BR;
    }

    /**
     * Builds the edited wall by copying screenWall with the values now held in the ten editable
     * states. The selection, the placed list, the three shape sets, openings, hanging mode,
     * placement and both flags come from state; everything else is kept from screenWall.
     */
    public static final ScreenWall buildEditedWall(ScreenWall screenWall, u0.w0_2 selectedTilesState, u0.w0_2 hangingState, u0.w0_2 placementState, u0.w0_2 placedListState, u0.w0_2 cornerState, u0.w0_2 triangleState, u0.w0_2 bigTriangleState, u0.w0_2 roundFlagState, u0.w0_2 bigFlagState, u0.w0_2 openingsState) {
        Set value = (Set) selectedTilesState.getValue();
        HangingMode value2 = (HangingMode) hangingState.getValue();
        Placement value3 = (Placement) placementState.getValue();
        List value4 = (List) placedListState.getValue();
        Set value5 = (Set) cornerState.getValue();
        Set value6 = (Set) triangleState.getValue();
        Set value7 = (Set) bigTriangleState.getValue();
        // The positional values line up with the copy$default parameter order. The trailing ints
        // differ between the calls in this file because different positions carry values, so
        // change a value and its trailing int together.
        return ScreenWall.copy$default(screenWall, null, null, null, 0, 0, readRoundFlag(roundFlagState), readBigFlag(bigFlagState), null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, value5, value6, value7, value4, value, (Set) openingsState.getValue(), value2, null, null, null, null, null, false, false, false, 0.0, value3, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -97, -525305, -983041, 1);
    }

    /**
     * If p5.r_2.n0 yields no snapshot from undoStack, nothing changes. Otherwise the current
     * states are saved to redoStack first and then replaced by the snapshot. Capturing after
     * applying would save the restored state and lose the one being undone.
     */
    public static final void undo(i1.t_2 undoStack, i1.t_2 redoStack, u0.w0_2 selectedTilesState, u0.w0_2 placedListState, u0.w0_2 cornerState, u0.w0_2 triangleState, u0.w0_2 bigTriangleState, u0.w0_2 hangingState, u0.w0_2 placementState, u0.w0_2 roundFlagState, u0.w0_2 bigFlagState, u0.w0_2 openingsState, u0.w0_2 hoverTileState) {
        TileSnap tileSnap = (TileSnap) p5.r_2.n0(undoStack);
        if (tileSnap == null) {
            return;
        }
        redoStack.add(captureSnapshot(selectedTilesState, placedListState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState));
        applySnapshot(selectedTilesState, placedListState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState, hoverTileState, tileSnap);
    }

    /**
     * Writes each of the ten snapshot fields into its state and clears the hover tile, since a
     * hovered cell from the replaced state may not exist in the restored one.
     */
    public static final void applySnapshot(u0.w0_2 selectedTilesState, u0.w0_2 placedListState, u0.w0_2 cornerState, u0.w0_2 triangleState, u0.w0_2 bigTriangleState, u0.w0_2 hangingState, u0.w0_2 placementState, u0.w0_2 roundFlagState, u0.w0_2 bigFlagState, u0.w0_2 openingsState, u0.w0_2 hoverTileState, final TileSnap snapshot) {
        selectedTilesState.setValue(snapshot.selectedTiles);
        placedListState.setValue(snapshot.placedTiles);
        cornerState.setValue(snapshot.cornerTiles);
        triangleState.setValue(snapshot.triangleTiles);
        bigTriangleState.setValue(snapshot.bigTriangleTiles);
        hangingState.setValue(snapshot.hanging);
        placementState.setValue(snapshot.placement);
        roundFlagState.setValue(snapshot.roundFlag);
        bigFlagState.setValue(snapshot.bigFlag);
        openingsState.setValue(snapshot.openings);
        hoverTileState.setValue(null);
    }

    /**
     * Reads the ten editable states into one TileSnap. The argument order must match the TileSnap
     * constructor, and the flags go through readRoundFlag and readBigFlag so they are unboxed.
     */
    public static final TileSnap captureSnapshot(u0.w0_2 selectedTilesState, u0.w0_2 placedListState, u0.w0_2 cornerState, u0.w0_2 triangleState, u0.w0_2 bigTriangleState, u0.w0_2 hangingState, u0.w0_2 placementState, u0.w0_2 roundFlagState, u0.w0_2 bigFlagState, u0.w0_2 openingsState) {
        return new TileSnap((Set) selectedTilesState.getValue(), (List) placedListState.getValue(), (Set) cornerState.getValue(), (Set) triangleState.getValue(), (Set) bigTriangleState.getValue(), (HangingMode) hangingState.getValue(), (Placement) placementState.getValue(), readRoundFlag(roundFlagState), readBigFlag(bigFlagState), (Set) openingsState.getValue());
    }

    /**
     * Mirror of undo: a snapshot from redoStack, if p5.r_2.n0 yields one, replaces the states
     * after the current states are saved onto undoStack. With no snapshot, both stacks and the
     * states stay as they are.
     */
    public static final void redo(i1.t_2 redoStack, i1.t_2 undoStack, u0.w0_2 selectedTilesState, u0.w0_2 placedListState, u0.w0_2 cornerState, u0.w0_2 triangleState, u0.w0_2 bigTriangleState, u0.w0_2 hangingState, u0.w0_2 placementState, u0.w0_2 roundFlagState, u0.w0_2 bigFlagState, u0.w0_2 openingsState, u0.w0_2 hoverTileState) {
        TileSnap tileSnap = (TileSnap) p5.r_2.n0(redoStack);
        if (tileSnap == null) {
            return;
        }
        undoStack.add(captureSnapshot(selectedTilesState, placedListState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState));
        applySnapshot(selectedTilesState, placedListState, cornerState, triangleState, bigTriangleState, hangingState, placementState, roundFlagState, bigFlagState, openingsState, hoverTileState, tileSnap);
    }

    /**
     * Summary row for a wall: a count of tiles switched off and live, an edit button that opens
     * EditTilesDialog, an optional hanging line and an optional warning line. When q1.f_2.N(wall)
     * is false it emits nothing and registers a ComposableEffect restart instead.
     */
    public static final void TileSummaryPanel(final ScreenWall wall, k1.q_2 modifier, final d6.c_2 onApply, u0.f0_2 $composer, final int $changed) {
        k1.q_2 qVarX;
        String string;
        $composer.c0(90175545);
        // 0x30 is set unconditionally, so the modifier argument is never compared for changes. The
        // wall bits give 4 or 2 and the onApply bits give 256 or 128.
        int dirty = ($composer.i(wall) ? 4 : 2) | $changed | 0x30 | ($composer.i(onApply) ? 256 : 128);
        if ($composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // Returns before any node is opened, so there is no group to close. The restart is
            // still registered so the function runs again when invalidated.
            if (!q1.f_2.N(wall)) {
                u0.o1_2 scopeUpdateK = $composer.u();
                if (scopeUpdateK != null) {
                    scopeUpdateK.d = new ComposableEffect(wall, onApply, $changed, 0);
                    return;
                }
                return;
            }
            Object objRememberedValue = $composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = u0.q_2.t(Boolean.FALSE);
                $composer.l0(objRememberedValue);
            }
            final u0.w0_2 showSheet = (u0.w0_2) objRememberedValue;
            k1.n_2 modifierCompanion = k1.n_2.a;
            // Opens a full-width column with 4 spacing. The branch on $composer.S picks between
            // making a node through nodeFactory and calling o0, and then the measure policy,
            // locals, hash and modifier are written in that order.
            k1.q_2 columnModifier = a2_2.d(modifierCompanion, 1.0F);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(4), k1.b_2.p, $composer, 6);
            int iHashCode = Long.hashCode($composer.T);
            u0.j1_2 localMap = $composer.m();
            k1.q_2 materialized = k1.a_2.c(columnModifier, $composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            $composer.e0();
            if ($composer.S) {
                $composer.l(nodeFactory);
            } else {
                $composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, $composer);
            k2.d_2 setLocalMap = k2.f_2.e;
            u0.q_2.A(setLocalMap, localMap, $composer);
            Integer integer = iHashCode;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, $composer);
            k2.c_2 updateHash = k2.f_2.h;
            u0.q_2.w($composer, updateHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, materialized, $composer);
            k1.q_2 rowModifier = a2_2.d(modifierCompanion, 1.0F);
            k1.h_2 centerVertically = k1.b_2.n;
            // A full-width row with 8 spacing, centred vertically, nested in the column. It holds
            // the summary text and the edit button.
            w1_2 rowPolicy = v1_2.a(u.h_2.h(8), centerVertically, $composer, 54);
            int iHashCode2 = Long.hashCode($composer.T);
            u0.j1_2 rowLocalMap = $composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(rowModifier, $composer);
            $composer.e0();
            if ($composer.S) {
                $composer.l(nodeFactory);
            } else {
                $composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, rowPolicy, $composer);
            u0.q_2.A(setLocalMap, rowLocalMap, $composer);
            a3.s_2.u(iHashCode2, $composer, setHash, $composer, updateHash);
            u0.q_2.A(setModifier, rowMaterialized, $composer);
            Set setY = q1.f_2.y(wall);
            // An empty off-set gives the fixed text; otherwise counts are derived from the off-set
            // and the full tile count.
            if (setY.isEmpty()) {
                string = "All tiles live";
            } else {
                // Total tile count of the wall with no tiles switched off
                int totalTiles = ScreenWall.copy$default(wall, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, p5.v_2.d, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -129, -1, 1).tileCount();
                int darkCount = 0;
                for (TileCell cell : (Iterable<TileCell>) setY) {
                    // Counts the switched-off cells for which q1.f_2.W reports true. These feed
                    // the dark-structure note.
                    if (q1.f_2.W(cell.column, cell.row, wall)) {
                        darkCount++;
                    }
                }
                // For example, a full count of 48 with 3 cells off gives liveCount 45, offCount 3
                // and plural "s"; with exactly one cell off the plural is empty.
                int liveCount = totalTiles - setY.size();
                int offCount = setY.size();
                String plural = setY.size() == 1 ? "" : "s";
                // The note is added only when at least one off cell is counted as dark; otherwise
                // it is empty and the text ends after the live count.
                String darkNote = darkCount > 0 ? u0.k_2.b(darkCount, " · ", " kept as dark structure") : "";
                string = a3.s_2.o(new StringBuilder().append(offCount).append(" tile").append(plural).append(" off · ").append(liveCount), " live", darkNote);
            }
            u0.n2 typographyLocal = q6_2.a;
            v2.o0 o0Var = ((p6_2) $composer.k(typographyLocal)).l;
            u0.n2 colorsLocal = r0.p0.a;
            long j2 = ((r0.o0) $composer.k(colorsLocal)).s;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            // The summary text gets a weight of 1 in the row, so it takes the space the
            // fixed-height button leaves.
            f6_2.b(string, new u.f1_2(1.0F, true), j2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, o0Var, $composer, 0, 0, 131064);
            float horizontalPadding = 10;
            float verticalPadding = 2;
            u.r1_2 buttonPadding = new u.r1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            k1.q_2 q2VarG = a2_2.g(modifierCompanion, 28, 0.0F, 2);
            Object objRememberedValue2 = $composer.Q();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = new c0.i0_2(showSheet, 8);
                $composer.l0(objRememberedValue2);
            }
            // The button's action is a remembered c0.i0_2 around showSheet, which the dialog
            // branch below reads to decide whether EditTilesDialog is shown.
            x3_2.g((d6.a_2) objRememberedValue2, q2VarG, false, null, null, null, buttonPadding, TileEditorSingletons.editTilesButton, $composer, 817889334, 380);
            // Closes the row opened above; the column stays open for the two optional lines.
            $composer.q(true);
            // The hanging line needs both q1.f_2.G to be true and a non-null wall.hanging. Each
            // branch opens and closes its own group so group order stays stable.
            if (q1.f_2.G(wall)) {
                $composer.b0(-1840213552);
                HangingMode hanging = wall.hanging;
                if (hanging == null) {
                    $composer.b0(-1212045263);
                    $composer.q(false);
                } else {
                    $composer.b0(-1212045262);
                    // Lower-casing with Locale.ROOT keeps the label the same whatever the device
                    // locale is.
                    String string2 = hanging.label.toLowerCase(Locale.ROOT);
                    String strO = "Hanging: ".concat(string2);
                    v2.o0 o0Var2 = ((p6_2) $composer.k(typographyLocal)).o;
                    f6_2.b(strO, null, ((r0.o0) $composer.k(colorsLocal)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, o0Var2, $composer, 0, 0, 131066);
                    $composer.q(false);
                }
                $composer.q(false);
            } else {
                $composer.b0(-1211859789);
                $composer.q(false);
            }
            // A non-null string from q1.f_2.Q is shown with a warning prefix in warningColor; null
            // shows nothing.
            String strQ = q1.f_2.Q(wall);
            if (strQ == null) {
                $composer.b0(-1211818002);
                $composer.q(false);
            } else {
                $composer.b0(-1211818001);
                String strO2 = "⚠ ".concat(strQ);
                v2.o0 o0Var3 = ((p6_2) $composer.k(typographyLocal)).o;
                f6_2.b(strO2, null, warningColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, o0Var3, $composer, 384, 0, 131066);
                $composer.q(false);
            }
            // Closes the column. The dialog after it is emitted outside the column.
            $composer.q(true);
            if ((Boolean) showSheet.getValue()) {
                $composer.b0(759398794);
                Object objRememberedValue5 = $composer.Q();
                if (objRememberedValue5 == emptyMarker) {
                    objRememberedValue5 = new c0.i0_2(showSheet, 11);
                    $composer.l0(objRememberedValue5);
                }
                d6.a_2 onTap = (d6.a_2) objRememberedValue5;
                // Bits 0x380 are 256 only when $composer.i(onApply) was true. In that case the
                // apply callback is rebuilt so it wraps the current onApply; otherwise the
                // remembered one is reused.
                boolean applyChanged = (dirty & 0x380) == 256;
                Object objRememberedValue6 = $composer.Q();
                if (applyChanged || objRememberedValue6 == emptyMarker) {
                    objRememberedValue6 = new c0.i_2(onApply, showSheet);
                    $composer.l0(objRememberedValue6);
                }
                // Passes on the wall's change bits (dirty & 0xe) and sets 0x30 for the dismiss
                // callback.
                EditTilesDialog(wall, onTap, (d6.c_2) objRememberedValue6, $composer, dirty & 0xe | 0x30);
                $composer.q(false);
            } else {
                $composer.b0(2066634729);
                $composer.q(false);
            }
            // After the body runs, the restart lambda gets k1.n_2.a rather than the modifier
            // argument; when skipped it gets the argument.
            qVarX = modifierCompanion;
        } else {
            $composer.W();
            qVarX = modifier;
        }
        u0.o1_2 scopeUpdateK2 = $composer.u();
        if (scopeUpdateK2 != null) {
            scopeUpdateK2.d = new c0.u_2(wall, qVarX, onApply, $changed);
        }
    }

    /**
     * Column with a note and a button that opens a notice dialog. The notice shows the size of
     * q1.f_2.y(wall) and the drawn-tile count, and its reset button calls onReset.
     */
    public static final void ResetSection(ScreenWall wall, d6.a_2 onReset, u0.f0_2 $composer, final int $changed) {
        $composer.c0(-1028753954);
        // The wall bits give 4 or 2 and the onReset bits give 32 or 16. The body is skipped only
        // when the test on bits 0x13 fails.
        int dirty = $changed | ($composer.i(wall) ? 4 : 2) | ($composer.i(onReset) ? 32 : 16);
        if ($composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            Object objRememberedValue = $composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (objRememberedValue == emptyMarker) {
                objRememberedValue = u0.q_2.t(Boolean.FALSE);
                $composer.l0(objRememberedValue);
            }
            final u0.w0_2 showNotice = (u0.w0_2) objRememberedValue;
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 columnModifier = a2_2.d(modifierCompanion, 1.0F);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(6), k1.b_2.p, $composer, 6);
            int iHashCode = Long.hashCode($composer.T);
            u0.j1_2 localMap = $composer.m();
            k1.q_2 materialized = k1.a_2.c(columnModifier, $composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            $composer.e0();
            if ($composer.S) {
                $composer.l(nodeFactory);
            } else {
                $composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, $composer);
            u0.q_2.A(k2.f_2.e, localMap, $composer);
            Integer integer = iHashCode;
            u0.q_2.A(k2.f_2.g, integer, $composer);
            u0.q_2.w($composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, $composer);
            v2.o0 o0Var = ((p6_2) $composer.k(q6_2.a)).l;
            f6_2.b("This screen was shaped with Edit Tiles, so its special fixtures are set there too.", null, ((r0.o0) $composer.k(r0.p0.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, o0Var, $composer, 6, 0, 131066);
            float horizontalPadding = 10;
            float verticalPadding = 2;
            u.r1_2 buttonPadding = new u.r1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            k1.q_2 q2VarG = a2_2.g(modifierCompanion, 28, 0.0F, 2);
            Object objRememberedValue2 = $composer.Q();
            if (objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = new c0.i0_2(showNotice, 9);
                $composer.l0(objRememberedValue2);
            }
            // The button's action is a remembered c0.i0_2 around showNotice with variant 9. The
            // notice's own dismiss uses variant 10 of the same class.
            x3_2.g((d6.a_2) objRememberedValue2, q2VarG, false, null, null, null, buttonPadding, TileEditorSingletons.fixturesButton, $composer, 817889334, 380);
            $composer.q(true);
            if ((Boolean) showNotice.getValue()) {
                $composer.b0(1278309175);
                // Both counts are read only while the notice is showing and are passed to
                // NoticeText together with the wall.
                final int tileCount = q1.f_2.y(wall).size();
                final int size = BoardUtilsKt.drawnTiles(wall).size();
                Object objRememberedValue3 = $composer.Q();
                if (objRememberedValue3 == emptyMarker) {
                    objRememberedValue3 = new c0.i0_2(showNotice, 10);
                    $composer.l0(objRememberedValue3);
                }
                d6.a_2 onAction = (d6.a_2) objRememberedValue3;
                // NoticeResetButton gets onReset and showNotice, so the reset can run and the
                // notice can be hidden from the same control.
                e1.k_2 headerContent = e1.q_2.d(1495775535, new NoticeResetButton(onReset, showNotice, 0), $composer);
                e1.k_2 bodyContent = e1.q_2.d(-292094287, new NoticeDismissButton(showNotice, 0), $composer);
                e1.k_2 footerContent = e1.q_2.d(1321068276, new NoticeText(tileCount, size, wall), $composer);
                e5.i_2.a(onAction, headerContent, null, bodyContent, TileEditorSingletons.fixturesDialogTitle, footerContent, null, 0L, 0L, 0L, 0L, 0.0F, null, $composer, 1772598, 16276);
                $composer.q(false);
            } else {
                $composer.b0(1279182724);
                $composer.q(false);
            }
        } else {
            $composer.W();
        }
        u0.o1_2 scopeUpdateK = $composer.u();
        if (scopeUpdateK != null) {
            scopeUpdateK.d = new e5.b_2(wall, onReset, $changed, 7);
        }
    }

    /**
     * Draws title in color over a rounded background whose colour comes from r1.v_2.c(0.14F,
     * color). The background follows any change in color.
     */
    public static final void SectionTitle(String title, long color, u0.f0_2 $composer, int $changed) {
        $composer.c0(310753679);
        int dirty = $changed | ($composer.g(title) ? 4 : 2);
        // The colour bits are worked out only when the caller left bits 0x30 clear; the title bits
        // are always checked.
        if (($changed & 0x30) == 0) {
            dirty |= $composer.f(color) ? 32 : 16;
        }
        if ($composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            v2.o0 o0Var = ((p6_2) $composer.k(q6_2.a)).o;
            b0.d_2 shape = b0.e_2.a(10);
            // The flags passed on keep the title bits and move the colour bits up by three places
            // to the slot the text call uses for its colour.
            f6_2.b(title, u.b_2.A(o.m_2.e(o1.h_2.b(k1.n_2.a, shape), r1.v_2.c(0.14F, color), r1.c0_2.b), 8, 3), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, o0Var, $composer, dirty & 0xe | dirty << 3 & 0x380, 0, 131064);
        } else {
            $composer.W();
        }
        u0.o1_2 scopeUpdateK = $composer.u();
        if (scopeUpdateK != null) {
            scopeUpdateK.d = new SectionTitleRestart($changed, 0, color, title);
        }
    }

    /**
     * Rounded card: a column holding the bold title, then a row in which content is called. The
     * row and column both use spacing 6, and padding is 8 on three sides and 6 on the top.
     */
    public static final void SettingsCard(final String title, final e1.k_2 content, u0.f0_2 $composer, final int $changed) {
        $composer.c0(-1204228840);
        if ($composer.T($changed & 1, ($changed & 0x13) != 18)) {
            b0.d_2 shape = b0.e_2.a(10);
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 clipped = o1.h_2.b(modifierCompanion, shape);
            u0.n2 colorsLocal = r0.p0.a;
            // Fill and border colours are both derived from colour q of the colour scheme, at 0.04
            // and 0.08, over the same clipped shape.
            k1.q_2 cardModifier = o.m_2.g(o.m_2.e(clipped, r1.v_2.c(0.04F, ((r0.o0) $composer.k(colorsLocal)).q), r1.c0_2.b), 1, r1.v_2.c(0.08F, ((r0.o0) $composer.k(colorsLocal)).q), shape);
            float padding = 8;
            float spacing = 6;
            k1.q_2 qVarC = u.b_2.C(cardModifier, padding, spacing, padding, padding);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(spacing), k1.b_2.p, $composer, 6);
            int iHashCode = Long.hashCode($composer.T);
            u0.j1_2 localMap = $composer.m();
            k1.q_2 materialized = k1.a_2.c(qVarC, $composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            $composer.e0();
            if ($composer.S) {
                $composer.l(nodeFactory);
            } else {
                $composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, $composer);
            k2.d_2 setLocalMap = k2.f_2.e;
            u0.q_2.A(setLocalMap, localMap, $composer);
            Integer integer = iHashCode;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, $composer);
            k2.c_2 updateHash = k2.f_2.h;
            u0.q_2.w($composer, updateHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, materialized, $composer);
            // Copies text style o with two values set through a.a_2.d0 and the mask 16777085. The
            // mask decides which arguments of v2.o0.a replace the base style's values.
            v2.o0 titleStyle = v2.o0.a(((p6_2) $composer.k(q6_2.a)).o, 0L, a.a_2.d0(9), null, null, a.a_2.d0(1), 0, 0L, null, 16777085);
            z2.k_2 fontWeight = z2.k_2.i;
            f6_2.b(title, null, ((r0.o0) $composer.k(colorsLocal)).s, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, $composer, 1572870, 0, 131002);
            w1_2 rowPolicy = v1_2.a(u.h_2.h(spacing), k1.b_2.m, $composer, 6);
            int iHashCode2 = Long.hashCode($composer.T);
            u0.j1_2 rowLocalMap = $composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(modifierCompanion, $composer);
            $composer.e0();
            if ($composer.S) {
                $composer.l(nodeFactory);
            } else {
                $composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, rowPolicy, $composer);
            u0.q_2.A(setLocalMap, rowLocalMap, $composer);
            a3.s_2.u(iHashCode2, $composer, setHash, $composer, updateHash);
            u0.q_2.A(setModifier, rowMaterialized, $composer);
            // The fixed flag value 54 is passed to content rather than flags derived from this
            // call's $changed.
            Integer contentChanged = 54;
            content.c(y1_2.a, $composer, contentChanged);
            // The first q(true) closes the row and the second closes the column; they must come in
            // this order because the row was opened inside the column.
            $composer.q(true);
            $composer.q(true);
        } else {
            $composer.W();
        }
        u0.o1_2 scopeUpdateK = $composer.u();
        if (scopeUpdateK != null) {
            scopeUpdateK.d = new SettingsCardRestart(title, content, $changed, 0);
        }
    }

    /**
     * Selectable 72-wide, 66-tall tile showing an upper-cased title over a drawn icon. selected
     * switches the fill, background and border, enabled false dims the label and blocks clicks,
     * and bit 4 of $default makes enabled default to true.
     */
    public static final void ChoiceButton(final String title, final boolean selected, boolean enabled, d6.a_2 onClick, d6.e_2 icon, u0.f0_2 $composer, final int $changed, final int $default) {
        $composer.c0(-726343857);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.g(title) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(selected) ? 32 : 16;
        }
        int enabledDefault = $default & 4;
        int $dirty2;
        if (enabledDefault != 0) {
            // When enabled uses its default, its bits are set to 0x180 without checking the
            // argument, and the value is forced to true just below.
            $dirty2 = $dirty | 0x180;
        } else {
            $dirty2 = $dirty | ($composer.h(enabled) ? 256 : 128);
        }
        if (($changed & 0xc00) == 0) {
            $dirty2 |= $composer.i(onClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty2 |= $composer.i(icon) ? 16384 : 8192;
        }
        if ($composer.T($dirty2 & 1, ($dirty2 & 0x2493) != 9362)) {
            enabled = enabledDefault != 0 ? true : enabled;
            float corner = 8;
            b0.d_2 shape = b0.e_2.a(corner);
            u0.n2 colorsLocal = r0.p0.a;
            long surface = ((r0.o0) $composer.k(colorsLocal)).a;
            long fillColor;
            // Label colour: disabled uses colour q at 0.28, selected uses surface, and anything
            // else uses q at 0.85. A disabled button that is also selected takes the disabled
            // colour.
            if (!enabled) {
                $composer.b0(2063232866);
                fillColor = r1.v_2.c(0.28F, ((r0.o0) $composer.k(colorsLocal)).q);
                $composer.q(false);
            } else if (selected) {
                $composer.b0(2063234134);
                $composer.q(false);
                fillColor = surface;
            } else {
                $composer.b0(2063236066);
                fillColor = r1.v_2.c(0.85F, ((r0.o0) $composer.k(colorsLocal)).q);
                $composer.q(false);
            }
            float width = 72;
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 q2VarF = o1.h_2.b(a2_2.f(a2_2.p(modifierCompanion, width, 0.0F, 2), 66), shape);
            long background;
            if (selected) {
                $composer.b0(2063240386);
                $composer.q(false);
                background = r1.v_2.c(0.16F, surface);
            } else {
                $composer.b0(2063242338);
                background = r1.v_2.c(0.06F, ((r0.o0) $composer.k(colorsLocal)).q);
                $composer.q(false);
            }
            k1.q_2 q2VarE = o.m_2.e(q2VarF, background, r1.c0_2.b);
            // The border is 1.5 wide when selected and 1 otherwise.
            float borderWidth = selected ? 1.5F : 1;
            if (selected) {
                $composer.b0(2063245366);
            } else {
                $composer.b0(2063246946);
                // surface is reused as the border colour. It is replaced only after fillColor and
                // the background have been computed from the original value, so those two are not
                // affected.
                surface = r1.v_2.c(0.1F, ((r0.o0) $composer.k(colorsLocal)).q);
            }
            $composer.q(false);
            // Click handling gets enabled and onClick, so a disabled button ignores taps while
            // still being drawn.
            k1.q_2 qVarA = u.b_2.A(o.m_2.j(o.m_2.g(q2VarE, borderWidth, surface, shape), enabled, null, onClick, 14), corner, 6);
            k1.g_2 centerHorizontally = k1.b_2.q;
            u.w_2 columnPolicy = u.u_2.a(u.h_2.c, centerHorizontally, $composer, 48);
            int iHashCode = Long.hashCode($composer.T);
            u0.j1_2 localMap = $composer.m();
            k1.q_2 materialized = k1.a_2.c(qVarA, $composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            $composer.e0();
            if ($composer.S) {
                $composer.l(nodeFactory);
            } else {
                $composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, $composer);
            u0.q_2.A(k2.f_2.e, localMap, $composer);
            Integer integer = iHashCode;
            u0.q_2.A(k2.f_2.g, integer, $composer);
            u0.q_2.w($composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, $composer);
            // Upper-casing with Locale.ROOT keeps the label the same on every device locale.
            String strToUpperCase = title.toUpperCase(Locale.ROOT);
            v2.o0 labelStyle = v2.o0.a(((p6_2) $composer.k(q6_2.a)).o, 0L, a.a_2.d0(9), null, null, a.a_2.c0(0.5), 0, 0L, null, 16777085);
            f6_2.b(strToUpperCase, null, fillColor, 0L, z2.k_2.i, null, 0L, null, 0L, 0, false, 1, 0, labelStyle, $composer, 1572864, 27648, 106426);
            k1.q_2 iconModifier = a2_2.k(u.b_2.D(modifierCompanion, 0.0F, 5, 0.0F, 0.0F, 13), 30);
            // The icon drawer is rebuilt when the icon argument's bits show a change or fillColor
            // differs, so the icon always draws in the label's colour.
            boolean iconChanged = ($dirty2 & 0xe000) == 16384;
            boolean zChanged = $composer.f(fillColor) | iconChanged;
            Object objRememberedValue = $composer.Q();
            if (zChanged || objRememberedValue == u0.j_2.a) {
                objRememberedValue = new ChoiceIconDraw(icon, fillColor);
                $composer.l0(objRememberedValue);
            }
            o.m_2.a(iconModifier, (d6.c_2) objRememberedValue, $composer, 6);
            $composer.q(true);
        } else {
            $composer.W();
        }
        u0.o1_2 scopeUpdateK = $composer.u();
        if (scopeUpdateK != null) {
            scopeUpdateK.d = new ChoiceButtonRestart(title, selected, enabled, onClick, icon, $changed, $default);
        }
    }

    /**
     * Draws three columns across a square of side side, centred in the draw area. Each column has
     * an outlined bar and a filled block inside a 1-pixel inset. flipped moves the filled block
     * from below the bar to its top.
     */
    public static final void drawHatching(t1.d_2 drawScope, long color, boolean flipped) {
        float side = q1.e_2.b(drawScope.d());
        float spareWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32)) - side;
        float half = 2;
        float left = spareWidth / half;
        // Centring: the square's spare width and height are split evenly. For example, side 30 in
        // a 50 by 30 area gives left 10 and top 0.
        float top = (Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL)) - side) / half;
        float columnWidth = side / 3.0F;
        float barHeight = 0.4F * side;
        float fillHeight = side * 0.2F;
        for (int i = 0; i < 3; i++) {
            float columnLeft = i * columnWidth + left;
            float barTop = top + fillHeight;
            o5.h_2 pairA;
            // With side 30, barTop is top + 6. Unflipped, the outline spans top + 6 to top + 18
            // and the fill spans top + 18 to top + 24, right below it. Flipped, the fill spans top
            // + 6 to top + 12 and the outline starts at top + 12.
            if (flipped) {
                pairA = new o5.h_2(Float.valueOf(barTop), Float.valueOf(barTop + fillHeight));
            } else {
                pairA = new o5.h_2(Float.valueOf(barTop + barHeight), Float.valueOf(barTop));
            }
            float fillTop = ((Number) pairA.d).floatValue();
            float outlineTop = ((Number) pairA.e).floatValue();
            float x = columnLeft + 1.0F;
            // Offsets and sizes are two floats packed into one long: x in the high, y in the low 32 bits
            long outlineOffset = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(outlineTop) & 0xffffffffL;
            float innerWidth = columnWidth - 2.0F;
            // Outline of width innerWidth and height barHeight drawn with a 1.2-wide stroke style.
            // The next call draws the filled block in a colour from r1.v_2.c(0.6F, color).
            t1.d_2.u0(drawScope, color, outlineOffset, (long) Float.floatToRawIntBits(innerWidth) << 32 | Float.floatToRawIntBits(barHeight) & 0xffffffffL, 0.0F, new t1.h_2(1.2F, 0.0F, 0, 0, null, 30), 0, 104);
            t1.d_2.u0(drawScope, r1.v_2.c(0.6F, color), (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(fillTop) & 0xffffffffL, (long) Float.floatToRawIntBits(innerWidth) << 32 | Float.floatToRawIntBits(fillHeight) & 0xffffffffL, 0.0F, null, 0, 120);
        }
    }

    /**
     * Draws a curved arrow inside a square of side side, centred like drawHatching: a straight run
     * right, a cubic bend down and back, and a run left. Two short strokes from the start point
     * form the arrowhead.
     */
    public static final void drawCurve(t1.d_2 drawScope, long color) {
        float side = q1.e_2.b(drawScope.d());
        float spareWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32)) - side;
        float half = 2;
        float left = spareWidth / half;
        float top = (Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL)) - side) / half;
        r1.i_2 path = r1.l_2.a();
        float startX = 0.18F * side + left;
        float f3 = 0.36F * side;
        float startY = top + f3;
        // With side 40 and no offset, the path starts at (7.2, 14.4) and runs right to (24, 14.4).
        path.h(startX, startY);
        float curveStartX = 0.6F * side + left;
        path.g(curveStartX, startY);
        float controlX = 0.95F * side + left;
        float bottomY = 0.84F * side + top;
        // Both control points share x = 0.95 side, so the curve bulges right and ends straight
        // under curveStartX; with side 40 the bend peaks towards x = 38 and ends at (24, 33.6).
        path.a.cubicTo(controlX, startY, controlX, bottomY, curveStartX, bottomY);
        // The last run reuses f3, 0.36 side, as an x value, ending at (14.4, 33.6) for side 40.
        path.g(f3 + left, bottomY);
        t1.d_2.o(drawScope, path, color, new t1.h_2(2.2F, 0.0F, 1, 1, null, 18), 52);
        long jPack = (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(startY) & 0xffffffffL;
        float arrowX = 0.34F * side + left;
        // The two strokes go from the start point to (0.34 side, 0.2 side) and (0.34 side, 0.52
        // side), which is (13.6, 8) and (13.6, 20.8) for side 40. They meet at the start to form
        // the head.
        t1.d_2.f0(drawScope, color, jPack, (long) Float.floatToRawIntBits(arrowX) << 32 | Float.floatToRawIntBits(0.2F * side + top) & 0xffffffffL, 2.2F, 1, null, 480);
        t1.d_2.f0(drawScope, color, (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(startY) & 0xffffffffL, (long) Float.floatToRawIntBits(arrowX) << 32 | Float.floatToRawIntBits(side * 0.52F + top) & 0xffffffffL, 2.2F, 1, null, 480);
    }

    /**
     * Builds a rectangle 0.92 of the area's height and 0.72 as wide as it is tall, centred both
     * ways. For example, a 120 by 100 area gives height 92, width 66.24, left 26.88 and top 4.
     */
    public static final q1.c_2 insetRect(t1.d_2 drawScope) {
        float height = Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL)) * 0.92F;
        float width = 0.72F * height;
        float spareWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32)) - width;
        float half = 2;
        float top = (Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL)) - height) / half;
        long topLeft = (long) Float.floatToRawIntBits(spareWidth / half) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
        long widthBits = Float.floatToRawIntBits(width);
        // The size is packed like the offset, width in the high 32 bits and height in the low,
        // before h7.e_2.d makes the rectangle from the top-left and the size.
        return h7.e_2.d(topLeft, Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32);
    }
}
