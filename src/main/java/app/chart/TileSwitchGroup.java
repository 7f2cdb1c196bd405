/*
 * Renders one of two three-button tool groups, chosen by the kind set in the constructor. Kind 0
 * shows Switch Off, Switch On and All On; any other kind shows Half Tile, First Row Half and Last
 * Row Half. On every call, each button reads its selected or enabled state from the shared state
 * holders and receives a callback and an icon kept in the composer's remembered slots.
 * TileModeAction callbacks and icons are created once, while TileStateAction callbacks are rebuilt
 * whenever the tile instance changes. The sequence of rememberedValue calls must stay the same
 * between calls, because each call reads the next stored slot.
 */
package app.chart;

import java.util.Set;

import app.models.ScreenWall;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import project.ProjectContext;
import runtime.ComposerDefaults;
import runtime.EmptyMarker;
import runtime.GroupComposer;
import runtime.StateHolder;
import scopes.ButtonScope;

public final class TileSwitchGroup implements Function3 {
    /**
     * Set by the constructor to 0 or 1 and never changed afterwards; invoke switches on it.
     */
    public final int kind;
    public final ScreenWall tile;
    public final StateHolder toggleState;
    public final StateHolder halfFlag;
    public final StateHolder selectedSet;
    public final StateHolder lineFlag;
    public final StateHolder gridFlag;
    public final StateHolder snapFlag;
    public final StateHolder labelFlag;
    public final StateHolder dashFlag;
    public final StateHolder pairFlag;
    public final StateHolder rowFlag;
    public final StateHolder edgeFlag;
    public final StateHolder shapeFlag;
    public final StateHolder sizeFlag;
    public final ProjectContext styleArg;
    public final ProjectContext pathStyle;
    public final StateHolder layout;

    /**
     * Selects kind 1, with layout last, after the two ProjectContext arguments. The other
     * constructor takes layout before them, so the two overloads differ only by that position.
     */
    public TileSwitchGroup(ScreenWall tile, StateHolder toggleState, StateHolder halfFlag, StateHolder selectedSet,
            StateHolder lineFlag, StateHolder gridFlag, StateHolder snapFlag, StateHolder labelFlag,
            StateHolder dashFlag, StateHolder pairFlag, StateHolder rowFlag, StateHolder edgeFlag,
            StateHolder shapeFlag, StateHolder sizeFlag, ProjectContext styleArg, ProjectContext pathStyle,
            StateHolder layout) {
        this.kind = 1;
        this.tile = tile;
        this.toggleState = toggleState;
        this.halfFlag = halfFlag;
        this.selectedSet = selectedSet;
        this.lineFlag = lineFlag;
        this.gridFlag = gridFlag;
        this.snapFlag = snapFlag;
        this.labelFlag = labelFlag;
        this.dashFlag = dashFlag;
        this.pairFlag = pairFlag;
        this.rowFlag = rowFlag;
        this.edgeFlag = edgeFlag;
        this.shapeFlag = shapeFlag;
        this.sizeFlag = sizeFlag;
        this.styleArg = styleArg;
        this.pathStyle = pathStyle;
        this.layout = layout;
    }

    /**
     * Selects kind 0; here layout comes before styleArg and pathStyle.
     */
    public TileSwitchGroup(ScreenWall tile, StateHolder toggleState, StateHolder halfFlag, StateHolder selectedSet,
            StateHolder lineFlag, StateHolder gridFlag, StateHolder snapFlag, StateHolder labelFlag,
            StateHolder dashFlag, StateHolder pairFlag, StateHolder rowFlag, StateHolder edgeFlag,
            StateHolder shapeFlag, StateHolder sizeFlag, StateHolder layout, ProjectContext styleArg,
            ProjectContext pathStyle) {
        this.kind = 0;
        this.tile = tile;
        this.toggleState = toggleState;
        this.halfFlag = halfFlag;
        this.selectedSet = selectedSet;
        this.lineFlag = lineFlag;
        this.gridFlag = gridFlag;
        this.snapFlag = snapFlag;
        this.labelFlag = labelFlag;
        this.dashFlag = dashFlag;
        this.pairFlag = pairFlag;
        this.rowFlag = rowFlag;
        this.edgeFlag = edgeFlag;
        this.shapeFlag = shapeFlag;
        this.sizeFlag = sizeFlag;
        this.layout = layout;
        this.styleArg = styleArg;
        this.pathStyle = pathStyle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Case 0 serves kind 0; the default branch handles kind 1 and would also run for any other
        // value.
        switch (this.kind) {
            case 0:
                {
                    ButtonScope scope = (ButtonScope) scopeArg;
                    GroupComposer composer = (GroupComposer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$ToolGroup");
                    // The body runs unless changed has bit 4 set and bit 0 clear, for example
                    // changed = 16. A skipped call only moves the composer to the group end.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        StateHolder toggleState = this.toggleState;
                        // This is a reference comparison against the ToolAction constants, so
                        // Switch Off is selected only while toggleState holds exactly DISABLE.
                        boolean switchedOff = toggleState.getValue() == ToolAction.DISABLE;
                        Object offAction = composer.rememberedValue();
                        StateHolder halfFlag = this.halfFlag;
                        EmptyMarker empty = ComposerDefaults.EMPTY;
                        // The first composition finds EMPTY and stores a TileModeAction over
                        // toggleState and halfFlag with the trailing 2. Later calls reuse the
                        // stored object without checking any inputs.
                        if (offAction == empty) {
                            offAction = new TileModeAction(toggleState, halfFlag, 2);
                            composer.updateRememberedValue(offAction);
                        }
                        Function0 onSwitchOff = (Function0) offAction;
                        Object offIcon = composer.rememberedValue();
                        if (offIcon == empty) {
                            offIcon = ToolTileDrawer.switchOffTile;
                            composer.updateRememberedValue(offIcon);
                        }
                        TileEditorKt.ChoiceButton("Switch Off", switchedOff, false, onSwitchOff, (Function2) offIcon, composer, 27654, 4);
                        // Switch On is selected for ENABLE. Its action takes the same two holders
                        // as Switch Off and differs only in the trailing 3.
                        boolean switchedOn = toggleState.getValue() == ToolAction.ENABLE;
                        Object onAction = composer.rememberedValue();
                        if (onAction == empty) {
                            onAction = new TileModeAction(toggleState, halfFlag, 3);
                            composer.updateRememberedValue(onAction);
                        }
                        Function0 onSwitchOn = (Function0) onAction;
                        Object onIcon = composer.rememberedValue();
                        if (onIcon == empty) {
                            onIcon = ToolTileDrawer.switchOnTile;
                            composer.updateRememberedValue(onIcon);
                        }
                        TileEditorKt.ChoiceButton("Switch On", switchedOn, false, onSwitchOn, (Function2) onIcon, composer, 27654, 4);
                        StateHolder selectedSet = this.selectedSet;
                        boolean hasSelection = !((Set) selectedSet.getValue()).isEmpty();
                        ScreenWall tile = this.tile;
                        // A changed tile instance rebuilds the All On action so that it captures
                        // the current tile; the icons need no such check.
                        boolean tileChanged = composer.changedInstance(tile);
                        Object allOnAction = composer.rememberedValue();
                        if (tileChanged || allOnAction == empty) {
                            // Here tile comes first and layout is the thirteenth argument, with
                            // trailing 5, an order unlike the other TileStateAction call sites.
                            // Keep the positions matched to TileStateAction's constructor.
                            TileStateAction action = new TileStateAction(tile, selectedSet, this.lineFlag, this.gridFlag, this.snapFlag, this.labelFlag, this.dashFlag, this.pairFlag, this.rowFlag, this.edgeFlag, this.shapeFlag, this.sizeFlag, this.layout, this.styleArg, this.pathStyle, 5);
                            composer.updateRememberedValue(action);
                            allOnAction = action;
                        }
                        Function0 onAllOn = (Function0) allOnAction;
                        Object allOnIcon = composer.rememberedValue();
                        if (allOnIcon == empty) {
                            allOnIcon = ToolTileDrawer.quadTiles;
                            composer.updateRememberedValue(allOnIcon);
                        }
                        // hasSelection goes in the third position, so with an empty selection Set
                        // the All On button receives false there.
                        TileEditorKt.ChoiceButton("All On", false, hasSelection, onAllOn, (Function2) allOnIcon, composer, 24630, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ButtonScope scope = (ButtonScope) scopeArg;
                    GroupComposer composer = (GroupComposer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(scope, "$this$ToolGroup");
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        StateHolder toggleState = this.toggleState;
                        // Half Tile is selected only while toggleState holds the HALF constant.
                        // Its once-created action pairs toggleState with layout rather than with
                        // halfFlag.
                        boolean half = toggleState.getValue() == ToolAction.HALF;
                        Object halfAction = composer.rememberedValue();
                        EmptyMarker empty = ComposerDefaults.EMPTY;
                        if (halfAction == empty) {
                            halfAction = new TileModeAction(toggleState, this.layout, 1);
                            composer.updateRememberedValue(halfAction);
                        }
                        Function0 onHalf = (Function0) halfAction;
                        Object halfIcon = composer.rememberedValue();
                        if (halfIcon == empty) {
                            halfIcon = ToolTileDrawer.halfTile;
                            composer.updateRememberedValue(halfIcon);
                        }
                        TileEditorKt.ChoiceButton("Half Tile", half, false, onHalf, (Function2) halfIcon, composer, 27654, 4);
                        StateHolder halfFlag = this.halfFlag;
                        // In this group halfFlag holds a Boolean that drives the First Row Half
                        // selection; a null value would throw when unboxed.
                        boolean firstRowHalf = (Boolean) halfFlag.getValue();
                        ScreenWall tile = this.tile;
                        boolean tileChanged = composer.changedInstance(tile);
                        Object firstRowAction = composer.rememberedValue();
                        if (tileChanged || firstRowAction == empty) {
                            // The first-row and last-row actions pass the same holders but swap
                            // halfFlag and rowFlag between the first and ninth positions, ending
                            // in 1 and 2 respectively. Keep that mirrored ordering when editing
                            // either one.
                            TileStateAction action = new TileStateAction(halfFlag, this.selectedSet, this.lineFlag, this.gridFlag, this.snapFlag, this.labelFlag, this.dashFlag, this.pairFlag, this.rowFlag, this.edgeFlag, tile, this.shapeFlag, this.sizeFlag, this.styleArg, this.pathStyle, 1);
                            composer.updateRememberedValue(action);
                            firstRowAction = action;
                        }
                        Function0 onFirstRow = (Function0) firstRowAction;
                        Object firstRowIcon = composer.rememberedValue();
                        if (firstRowIcon == empty) {
                            firstRowIcon = ToolTileDrawer.onTile;
                            composer.updateRememberedValue(firstRowIcon);
                        }
                        TileEditorKt.ChoiceButton("First Row Half", firstRowHalf, false, onFirstRow, (Function2) firstRowIcon, composer, 24582, 4);
                        StateHolder rowFlag = this.rowFlag;
                        boolean lastRowHalf = (Boolean) rowFlag.getValue();
                        // The tile's heightRows limits the last-row option. With rows = 1 (or 0)
                        // and first-row half on, lastRowEnabled becomes false; rows = 2 keeps it
                        // true whatever halfFlag holds.
                        int rows = tile.heightRows;
                        // A single-row tile cannot have both its first and last row halved
                        boolean lastRowEnabled = true;
                        if (rows <= 1 && (Boolean) halfFlag.getValue()) {
                            lastRowEnabled = false;
                        }
                        // A second changedInstance check, separate from tileChanged, guards the
                        // last-row action, so each rebuilt action has its own check in the
                        // sequence.
                        boolean tileChangedAgain = composer.changedInstance(tile);
                        Object lastRowAction = composer.rememberedValue();
                        if (tileChangedAgain || lastRowAction == empty) {
                            TileStateAction action = new TileStateAction(rowFlag, this.selectedSet, this.lineFlag, this.gridFlag, this.snapFlag, this.labelFlag, this.dashFlag, this.pairFlag, halfFlag, this.edgeFlag, tile, this.shapeFlag, this.sizeFlag, this.styleArg, this.pathStyle, 2);
                            composer.updateRememberedValue(action);
                            lastRowAction = action;
                        }
                        Function0 onLastRow = (Function0) lastRowAction;
                        Object lastRowIcon = composer.rememberedValue();
                        if (lastRowIcon == empty) {
                            lastRowIcon = ToolTileDrawer.offTile;
                            composer.updateRememberedValue(lastRowIcon);
                        }
                        // Only this button gets a computed enabled value; its selected state is
                        // the rowFlag Boolean read above.
                        TileEditorKt.ChoiceButton("Last Row Half", lastRowHalf, lastRowEnabled, onLastRow, (Function2) lastRowIcon, composer, 24582, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
