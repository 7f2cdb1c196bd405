/*
 * Builds the "Reset All" button of a tool group on each composition. It reads the current
 * selection and layout flags to decide whether the button is enabled, then hands a remembered
 * reset callback and icon to TileEditorKt.ChoiceButton. The callback is a TileStateAction that
 * captures the state holders given to the constructor, and it is rebuilt only when the second tile
 * instance changes; the icon is stored once. Remembered values are read in a fixed sequence, the
 * action slot first and the icon slot second.
 */
package app.chart;

import java.util.Set;

import app.models.BoardUtilsKt;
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

public final class ResetTileGroup implements Function3 {
    /**
     * Only consulted for the hasShapes test; the reset action captures secondTile instead.
     */
    public final ScreenWall tile;
    public final ScreenWall secondTile;
    public final StateHolder selectionState;
    public final StateHolder halfFlag;
    public final StateHolder gridFlag;
    public final StateHolder snapFlag;
    public final StateHolder labelFlag;
    public final StateHolder dashFlag;
    public final StateHolder pairFlag;
    public final StateHolder rowFlag;
    public final StateHolder edgeFlag;
    public final StateHolder shapeFlag;
    public final StateHolder sizeFlag;
    public final StateHolder pathStyle;
    public final ProjectContext fontStyle;
    public final ProjectContext projectContext;

    public ResetTileGroup(ScreenWall tile, ScreenWall secondTile, StateHolder selectionState, StateHolder halfFlag,
            StateHolder gridFlag, StateHolder snapFlag, StateHolder labelFlag, StateHolder dashFlag,
            StateHolder pairFlag, StateHolder rowFlag, StateHolder edgeFlag, StateHolder shapeFlag,
            StateHolder sizeFlag, StateHolder pathStyle, ProjectContext fontStyle, ProjectContext projectContext) {
        this.tile = tile;
        this.secondTile = secondTile;
        this.selectionState = selectionState;
        this.halfFlag = halfFlag;
        this.gridFlag = gridFlag;
        this.snapFlag = snapFlag;
        this.labelFlag = labelFlag;
        this.dashFlag = dashFlag;
        this.pairFlag = pairFlag;
        this.rowFlag = rowFlag;
        this.edgeFlag = edgeFlag;
        this.shapeFlag = shapeFlag;
        this.sizeFlag = sizeFlag;
        this.pathStyle = pathStyle;
        this.fontStyle = fontStyle;
        this.projectContext = projectContext;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ButtonScope scope = (ButtonScope) scopeArg;
        GroupComposer composer = (GroupComposer) composerArg;
        int changed = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(scope, "$this$ToolGroup");
        boolean enabled = false;
        // The body runs unless changed has bit 4 set and bit 0 clear. A value of 16 skips to the
        // group end, while 0 or 17 run the body.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            StateHolder selectionState = this.selectionState;
            // selectionState and halfFlag are read as Sets, and gridFlag and snapFlag as Booleans;
            // a null Boolean would throw when unboxed.
            boolean empty = ((Set) selectionState.getValue()).isEmpty();
            StateHolder halfFlag = this.halfFlag;
            StateHolder gridFlag = this.gridFlag;
            StateHolder snapFlag = this.snapFlag;
            // Reset is only offered when something differs from the defaults
            if (!empty || BoardUtilsKt.hasShapes(this.tile) || !((Set) halfFlag.getValue()).isEmpty() || (Boolean) gridFlag.getValue()
                    || (Boolean) snapFlag.getValue()) {
                enabled = true;
            }
            ScreenWall secondTile = this.secondTile;
            // A different secondTile instance, or an empty slot on first composition, creates a
            // new TileStateAction so that the callback holds the current tile.
            boolean tileChanged = composer.changedInstance(secondTile);
            Object resetAction = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerDefaults.EMPTY;
            if (tileChanged || resetAction == emptyMarker) {
                // The argument order and the trailing 3 are particular to this call site;
                // TileSwitchGroup passes other orders and numbers to the same constructor.
                TileStateAction action = new TileStateAction(secondTile, selectionState, halfFlag, gridFlag, snapFlag, this.labelFlag, this.dashFlag, this.pairFlag, this.rowFlag, this.edgeFlag, this.shapeFlag, this.sizeFlag, this.pathStyle, this.fontStyle, this.projectContext, 3);
                composer.updateRememberedValue(action);
                resetAction = action;
            }
            Function0 onReset = (Function0) resetAction;
            Object resetIcon = composer.rememberedValue();
            if (resetIcon == emptyMarker) {
                resetIcon = ToolTileDrawer.triangleTile;
                composer.updateRememberedValue(resetIcon);
            }
            // enabled goes in the third position, so with nothing selected, no shapes and every
            // flag off, the button receives false there.
            TileEditorKt.ChoiceButton("Reset All", false, enabled, onReset, (Function2) resetIcon, composer, 24630, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
