/*
 * Builds three pieces of an editor screen through one composable lambda whose role is fixed by the
 * constructor used. Kind 0 lays out settings cards (tiles, optional special fixtures, optional
 * half tiles, reset, edit), and its special-fixtures card nests a kind 1 instance; kind 1 draws
 * one choice button per tool action plus a Clear button; kind 2 sizes and draws the board inside
 * BoxWithConstraints and attaches tap and drag handling. All three share the same state holders,
 * passing them on to the groups, drawers and handlers they create, and each caches its callbacks
 * in composer slots so they are rebuilt only when their keys change.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutine.RecomposeAction;
import app.models.BoardUtilsKt;
import app.models.ScreenWall;

import e6.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import o5.Unit;

public final class ToolContent implements d6.f_2 {

    /**
     * Set only by the constructor: 1 from the list-first constructor, 0 from the device-then-list
     * one, 2 from the one taking payloadState. c() dispatches on it, and any value other than 0 or
     * 1 goes to boardContent.
     */
    public final int kind;
    /**
     * Holds the action List for kinds 0 and 1 and a state holder for kind 2; each content method
     * casts it to the type its kind expects, so a payload of the wrong type fails with
     * ClassCastException.
     */
    public final Object payload;
    public final ScreenWall device;
    public final ScreenWall tool;
    public final u0.w0_2 toolState;
    public final u0.w0_2 halfMode;
    public final u0.w0_2 enabledFlags;
    public final u0.w0_2 clearEnabled;
    public final u0.w0_2 editEnabled;
    public final u0.w0_2 pointerState;
    public final u0.w0_2 sizeState;
    public final u0.w0_2 mode;
    public final u0.w0_2 lastState;
    public final u0.w0_2 resetState;
    public final u0.w0_2 fixtureState;
    public final u0.w0_2 boxState;
    public final u0.w0_2 cellState;
    public final i1.t_2 layoutA;
    public final i1.t_2 layoutB;
    public final u0.w0_2 flags;

    public ToolContent(List actions,
            ScreenWall device,
            ScreenWall tool, u0.w0_2 toolState, u0.w0_2 halfMode,
            u0.w0_2 enabledFlags, u0.w0_2 clearEnabled,
            u0.w0_2 editEnabled, u0.w0_2 pointerState,
            u0.w0_2 sizeState, u0.w0_2 mode, u0.w0_2 lastState,
            u0.w0_2 resetState, u0.w0_2 fixtureState,
            u0.w0_2 boxState, u0.w0_2 cellState,
            i1.t_2 layoutA, i1.t_2 layoutB,
            u0.w0_2 flags) {
        this.kind = 1;
        this.payload = actions;
        this.device = device;
        this.tool = tool;
        this.toolState = toolState;
        this.halfMode = halfMode;
        this.enabledFlags = enabledFlags;
        this.clearEnabled = clearEnabled;
        this.editEnabled = editEnabled;
        this.pointerState = pointerState;
        this.sizeState = sizeState;
        this.mode = mode;
        this.lastState = lastState;
        this.resetState = resetState;
        this.fixtureState = fixtureState;
        this.boxState = boxState;
        this.cellState = cellState;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.flags = flags;
    }

    /**
     * Kind 0 constructor, used for the FlowRow of settings cards; actions is kept as payload and
     * later decides whether the half-tiles card appears.
     */
    public ToolContent(ScreenWall device, List actions,
            u0.w0_2 toolState, u0.w0_2 halfMode,
            u0.w0_2 enabledFlags, u0.w0_2 clearEnabled,
            u0.w0_2 editEnabled, u0.w0_2 pointerState,
            u0.w0_2 sizeState, u0.w0_2 mode, u0.w0_2 lastState,
            u0.w0_2 resetState, u0.w0_2 fixtureState,
            u0.w0_2 boxState, u0.w0_2 cellState, u0.w0_2 flags,
            i1.t_2 layoutA, i1.t_2 layoutB, ScreenWall tool) {
        this.kind = 0;
        this.device = device;
        this.payload = actions;
        this.toolState = toolState;
        this.halfMode = halfMode;
        this.enabledFlags = enabledFlags;
        this.clearEnabled = clearEnabled;
        this.editEnabled = editEnabled;
        this.pointerState = pointerState;
        this.sizeState = sizeState;
        this.mode = mode;
        this.lastState = lastState;
        this.resetState = resetState;
        this.fixtureState = fixtureState;
        this.boxState = boxState;
        this.cellState = cellState;
        this.flags = flags;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.tool = tool;
    }

    /**
     * Kind 2 constructor; payloadState is stored as payload and used only by being handed to
     * SelectionDragHandler in boardContent.
     */
    public ToolContent(ScreenWall device, ScreenWall tool,
            u0.w0_2 toolState, u0.w0_2 halfMode,
            u0.w0_2 enabledFlags, u0.w0_2 clearEnabled,
            u0.w0_2 editEnabled, u0.w0_2 pointerState,
            u0.w0_2 sizeState, u0.w0_2 mode, u0.w0_2 lastState,
            u0.w0_2 resetState, u0.w0_2 fixtureState,
            u0.w0_2 boxState, u0.w0_2 cellState, u0.w0_2 flags,
            u0.w0_2 payloadState, i1.t_2 layoutA,
            i1.t_2 layoutB) {
        this.kind = 2;
        this.device = device;
        this.tool = tool;
        this.toolState = toolState;
        this.halfMode = halfMode;
        this.enabledFlags = enabledFlags;
        this.clearEnabled = clearEnabled;
        this.editEnabled = editEnabled;
        this.pointerState = pointerState;
        this.sizeState = sizeState;
        this.mode = mode;
        this.lastState = lastState;
        this.resetState = resetState;
        this.fixtureState = fixtureState;
        this.boxState = boxState;
        this.cellState = cellState;
        this.flags = flags;
        this.payload = payloadState;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
    }

    @Override
    public final Object c(Object scopeObj, Object composerObj,
            Object changedObj) {
        switch (this.kind) {
            case 0: return flowRowContent(scopeObj, composerObj, changedObj);
            case 1: return toolGroupContent(scopeObj, composerObj, changedObj);
            default: return boardContent(scopeObj, composerObj, changedObj);
        }
    }

    private Unit flowRowContent(Object scopeObj, Object composerObj,
            Object changedObj) {
        final List actions = (List) this.payload;
        final u.r0_2 scope = (u.r0_2) scopeObj;
        final u0.f0_2 composer = (u0.f0_2) composerObj;
        final int changed = (Integer) changedObj;
        Intrinsics.f(scope, "$this$FlowRow");
        // The second argument to T is false only when bits 0x11 of changed read exactly 16;
        // otherwise the cards are built, and in the else branch only W is called.
        if (composer.T(changed & 1, (changed & 0x11) != 16)) {
            final ScreenWall device = this.device;
            final u0.w0_2 toolState = this.toolState;
            final u0.w0_2 halfMode = this.halfMode;
            final u0.w0_2 enabledFlags = this.enabledFlags;
            final u0.w0_2 clearEnabled = this.clearEnabled;
            final u0.w0_2 editEnabled = this.editEnabled;
            final u0.w0_2 pointerState = this.pointerState;
            final u0.w0_2 sizeState = this.sizeState;
            final u0.w0_2 mode = this.mode;
            final u0.w0_2 lastState = this.lastState;
            final u0.w0_2 resetState = this.resetState;
            final u0.w0_2 fixtureState = this.fixtureState;
            final u0.w0_2 boxState = this.boxState;
            final u0.w0_2 cellState = this.cellState;
            final u0.w0_2 flags = this.flags;
            final i1.t_2 layoutA = this.layoutA;
            final i1.t_2 layoutB = this.layoutB;
            // The TILES card is always emitted, ahead of the conditional cards, so it is always
            // first in the row.
            TileEditorKt.SettingsCard("TILES", e1.q_2.d(272429932,
                            new TileSwitchGroup(device, toolState, halfMode,
                                    enabledFlags, clearEnabled, editEnabled,
                                    pointerState, sizeState, mode, lastState,
                                    resetState, fixtureState, boxState,
                                    cellState, flags, layoutA, layoutB),
                            composer), composer,
                    54);
            // The special-fixtures card is shown only when the device wall reports special
            // fixtures; its content is a kind 1 ToolContent built from the same actions list.
            final boolean specialFixtures = device.hasSpecialFixtures();
            final ScreenWall tool = this.tool;
            if (specialFixtures) {
                // Both branches call b0 with their own number and then q(false), the empty branch
                // included, so the same pair of calls happens whichever branch runs.
                composer.b0(-210723198);
                TileEditorKt.SettingsCard("SPECIAL FIXTURES", e1.q_2.d(
                        201997895,
                        new ToolContent(actions, tool, device, toolState,
                                pointerState, sizeState, mode, lastState,
                                clearEnabled, enabledFlags, editEnabled,
                                resetState, fixtureState, boxState, cellState,
                                flags, layoutA, layoutB, halfMode), composer),
                        composer, 54);
                composer.q(false);
            } else {
                composer.b0(2058169897);
                composer.q(false);
            }
            // The half-tiles card appears only when the actions list contains ToolAction.HALF;
            // with an empty list only TILES, RESET and EDIT are shown.
            if (actions.contains(ToolAction.HALF)) {
                composer.b0(-210699983);
                TileEditorKt.SettingsCard("HALF TILES", e1.q_2.d(1920734782,
                                new TileSwitchGroup(device, toolState,
                                        resetState, enabledFlags, pointerState,
                                        sizeState, mode, lastState,
                                        clearEnabled, editEnabled, fixtureState,
                                        boxState, cellState, flags, layoutA,
                                        layoutB, halfMode), composer),
                        composer, 54);
                composer.q(false);
            } else {
                composer.b0(2058750217);
                composer.q(false);
            }
            // RESET and EDIT are emitted unconditionally, so they always end the row after any
            // optional cards.
            TileEditorKt.SettingsCard("RESET", e1.q_2.d(886445603,
                            new ResetTileGroup(tool, device, enabledFlags,
                                    boxState, resetState, fixtureState,
                                    pointerState, sizeState, mode, lastState,
                                    clearEnabled, editEnabled, cellState,
                                    flags, layoutA, layoutB), composer),
                    composer, 54);
            TileEditorKt.SettingsCard("EDIT", e1.q_2.d(-24434140,
                            new ScreenGroupSheet(layoutA, layoutB, enabledFlags,
                                    pointerState, sizeState, mode, lastState,
                                    clearEnabled, editEnabled, resetState,
                                    fixtureState, boxState, halfMode),
                            composer), composer, 54);
        } else {
            composer.W();
        }
        return Unit.a;
    }

    private Unit toolGroupContent(Object scopeObj, Object composerObj,
            Object changedObj) {
        final Iterable actions = (List) this.payload;
        final u.x1_2 scope = (u.x1_2) scopeObj;
        final u0.f0_2 composer = (u0.f0_2) composerObj;
        final int changed = (Integer) changedObj;
        Intrinsics.f(scope, "$this$ToolGroup");
        if (composer.T(changed & 1, (changed & 0x11) != 16)) {
            composer.b0(846450916);
            // Only actions whose piece is non-null get a button; an action list with no pieces
            // leaves just the Clear button.
            final ArrayList selected = new ArrayList<>();
            for (final Object item : actions) {
                if (((ToolAction) item).piece != null) selected.add(item);
            }
            final int size = selected.size();
            // Each Q() result is compared with this marker; when it matches, or the key check
            // reports a change, a new value is built and stored with l0.
            final u0.c_2 empty = u0.j_2.a;
            int index = 0;
            while (index < size) {
                final ToolAction action = (ToolAction) selected.get(index);
                index++;
                final String label = action.label;
                final u0.m2 toolState = this.toolState;
                // Enum constants are compared by identity, so exactly the action held in toolState
                // is shown as selected.
                final boolean isSelected = (ToolAction) toolState.getValue() == action;
                // Both cached lambdas are keyed on the action's ordinal, so a button's click
                // handler and content are rebuilt when a different action lands at that position.
                final boolean selectChanged = composer.e(action.ordinal());
                Object onClick = composer.Q();
                if (selectChanged || onClick == empty) {
                    onClick = new e1.b_2(action, toolState, this.flags, 2);
                    composer.l0(onClick);
                }
                final boolean contentChanged = composer.e(action.ordinal());
                Object content = composer.Q();
                if (contentChanged || content == empty) {
                    content = new ContentLambda(0, action);
                    composer.l0(content);
                }
                // The third argument is false for every action button, while the Clear button
                // below passes hasShapes in that position.
                TileEditorKt.ChoiceButton(label, isSelected, false,
                        (d6.a_2) onClick, (d6.e_2) content, composer, 0, 4);
            }
            // Closes the group opened with b0 before the button loop, after the last action
            // button.
            composer.q(false);
            final boolean hasShapes = BoardUtilsKt.hasShapes(this.device);
            final ScreenWall tool = this.tool;
            // The clear action is rebuilt only when tool differs; the other state holders it
            // captures are the ones present when it was first built.
            final boolean toolChanged = composer.i(tool);
            Object clearAction = composer.Q();
            if (toolChanged || clearAction == empty) {
                final ChartStepAction cached = new ChartStepAction(this.halfMode,
                        this.enabledFlags, this.clearEnabled, this.editEnabled,
                        this.pointerState, this.sizeState, this.mode,
                        this.lastState, this.resetState, this.fixtureState, tool,
                        this.boxState, this.cellState, this.layoutA,
                        this.layoutB, 4);
                composer.l0(cached);
                clearAction = cached;
            }
            Object clearContent = composer.Q();
            // The Clear button's content has no key and is stored once, the first time its slot is
            // empty.
            if (clearContent == empty) {
                clearContent = ToolTileDrawer.dashedFrame;
                composer.l0(clearContent);
            }
            TileEditorKt.ChoiceButton("Clear", false, hasShapes,
                    (d6.a_2) clearAction, (d6.e_2) clearContent, composer,
                    24630, 0);
        } else {
            composer.W();
        }
        return Unit.a;
    }

    private Unit boardContent(Object scopeObj, Object composerObj,
            Object changedObj) {
        final u0.w0_2 payloadState = (u0.w0_2) this.payload;
        final u.t_2 boxScope = (u.t_2) scopeObj;
        final u0.f0_2 composer = (u0.f0_2) composerObj;
        int changed = (Integer) changedObj;
        final e2.a_2 hoverIcon = e2.v_2.b;
        Intrinsics.f(boxScope, "$this$BoxWithConstraints");
        final long constraints = boxScope.b;
        // When the low two bits of changed are unset, the scope is checked with g: a change sets
        // 4, no change sets 2. With 2 and 0x10 both set, (changed & 0x13) equals 18 and T receives
        // false.
        if ((changed & 6) == 0) {
            changed |= composer.g(boxScope) ? 4 : 2;
        }
        final boolean render = composer.T(changed & 1, (changed & 0x13) != 18);
        final Unit unit = Unit.a;
        if (render) {
            final ScreenWall device = this.device;
            // The pixel aspect ratio turns a tile width into a tile height: cellHeight is
            // tileSwatchSize times this value.
            final double aspectM = device.getPixelAspectRatio();
            final int widthPanels = device.widthPanels;
            final float unitAspectPx = (float) aspectM;
            final float availableWidth = h3.a_2.h(constraints);
            // When the check c on the constraints is false, the height falls back to the available
            // width, so the board is fitted as if the space were square.
            final float availableHeight = h3.a_2.c(constraints) ? h3.a_2.g(constraints) : availableWidth;
            final float widthDp = widthPanels;
            final float maxChipSize = availableWidth / widthDp;
            final ScreenWall tool = this.tool;
            // Example: width 400 with 10 panels gives 40 per tile; height 300 over 5 effective
            // rows at aspect 1.5 gives 300 / 7.5 = 40, so the swatch is 40, cellHeight 60 and the
            // board 400 by 300.
            float tileSwatchSize = Math.min(maxChipSize,
                    availableHeight / ((float) tool.getEffectiveHeightPanels() * unitAspectPx));
            // cells never shrink below this size
            if (tileSwatchSize < 4.0F) {
                tileSwatchSize = 4.0F;
            }
            final float cellHeight = tileSwatchSize * unitAspectPx;
            final float boardWidth = widthDp * tileSwatchSize;
            // The board height uses the tool wall's effective height in panels, while the width
            // uses the device's widthPanels.
            final float boardHeight = (float) tool.getEffectiveHeightPanels() * cellHeight;
            final h3.c_2 density = (h3.c_2) composer.k(l2.m1_2.h);
            final float widthValue = density.A0(boardWidth);
            final float heightValue = density.A0(boardHeight);
            final k1.q_2 gridModifier = u.a2_2.l(k1.n_2.a, widthValue, heightValue);
            final i2.q0_2 gridPolicy = u.n_2.d(k1.b_2.d, false);
            // The hash of composer.T is stored on the node below through k2.f_2.g, next to the
            // policy, provider values and modifier.
            final int compositeKey = Long.hashCode(composer.T);
            final u0.j1_2 providerValues = composer.m();
            final k1.q_2 providerNode = k1.a_2.c(gridModifier, composer);
            // emit the sized Box node that hosts the board layers
            k2.g_2.a.getClass();
            final k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, gridPolicy, composer);
            u0.q_2.A(k2.f_2.e, providerValues, composer);
            final Integer nodeHash = compositeKey;
            u0.q_2.A(k2.f_2.g, nodeHash, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, providerNode, composer);
            final u.g0_2 fillModifier = u.a2_2.c;
            // Walls are drawn first, then the tile canvas, then the pointer layer; all are emitted
            // before q(true) at the end, inside the sized Box.
            WallRenderer.drawWalls(tool, tileSwatchSize, r1.c0_2.u(fillModifier, 0.0F, null,
                            524287), null, 0, 0, true, false, false, false, null, false, composer,
                    100663680, 3072, 24576, 16768760);
            final long tileCorner = ((r0.o0) composer.k(r0.p0.a)).a;
            final k1.q_2 canvasModifier = r1.c0_2.u(fillModifier, 0.0F, null, 524287);
            // Uses | rather than || so every check runs on each pass and the sequence of checks
            // never varies; any change rebuilds the tile drawer.
            final boolean drawerChanged = composer.d(tileSwatchSize) | composer.i(device)
                    | composer.d(cellHeight) | composer.i(tool) | composer.f(tileCorner);
            Object tileLayer = composer.Q();
            final u0.w0_2 toolState = this.toolState;
            final u0.w0_2 halfMode = this.halfMode;
            final u0.w0_2 enabledFlags = this.enabledFlags;
            final u0.c_2 empty = u0.j_2.a;
            if (drawerChanged || tileLayer == empty) {
                tileLayer = new CanvasTileDrawer(tileSwatchSize, cellHeight, tool, device, tileCorner,
                        toolState, halfMode, enabledFlags);
                composer.l0(tileLayer);
            }
            o.m_2.a(canvasModifier, (d6.c_2) tileLayer, composer, 6);
            // The half-mode holder must contain a non-null ToolAction here, since getClass on null
            // throws NullPointerException.
            final ToolAction layerTarget = (ToolAction) halfMode.getValue();
            layerTarget.getClass();
            if (layerTarget != ToolAction.DISABLE && layerTarget != ToolAction.ENABLE) {
                e2.t_2.a.getClass();
            } else {
                e2.t_2.a.getClass();
            }
            final k1.q_2 hoverModifier = e2.v_2.g(fillModifier, hoverIcon);
            Object tapAction = composer.Q();
            // The tap handler is stored once and never rebuilt, because it needs only the
            // toolState holder, which stays the same object.
            if (tapAction == empty) {
                tapAction = new RecomposeAction(3, toolState);
                composer.l0(tapAction);
            }
            final k1.q_2 gestureModifier = e2.h0_2.b(hoverModifier, unit,
                    (PointerInputEventHandler) tapAction);
            final u0.w0_2 clearEnabled = this.clearEnabled;
            final u0.w0_2 editEnabled = this.editEnabled;
            // The current half mode, clear and edit flags, enabled set and board dimensions are
            // read on every recomposition and handed, with the handler, to e2.g0_2 as this array.
            final Object[] dragKeys = new Object[]{
                    Float.valueOf(tileSwatchSize), Integer.valueOf(widthPanels),
                    Integer.valueOf(device.heightRows), (ToolAction) halfMode.getValue(),
                    ((Boolean) clearEnabled.getValue()).booleanValue(),
                    ((Boolean) editEnabled.getValue()).booleanValue(),
                    (Set) enabledFlags.getValue()
            };
            // The drag handler is rebuilt only when swatch size, device, cellHeight or tool
            // changes; changes in the other values it uses reach the gesture layer only through
            // dragKeys.
            final boolean handlerChanged = composer.d(tileSwatchSize) | composer.i(device)
                    | composer.d(cellHeight) | composer.i(tool);
            Object dragHandler = composer.Q();
            if (handlerChanged || dragHandler == empty) {
                dragHandler = new SelectionDragHandler(this.pointerState, this.sizeState, this.mode,
                        this.lastState, this.resetState, this.fixtureState, this.boxState, clearEnabled,
                        editEnabled, enabledFlags, halfMode, tileSwatchSize, device, cellHeight, tool,
                        this.cellState, this.flags, payloadState, this.layoutA, this.layoutB, toolState);
                composer.l0(dragHandler);
            }
            final PointerInputEventHandler handler = (PointerInputEventHandler) dragHandler;
            u.n_2.a(gestureModifier.c(new e2.g0_2(null, null, dragKeys, handler, 3)), composer, 0);
            // Closes the Box node opened above, after its three child layers have been emitted.
            composer.q(true);
        } else {
            composer.W();
        }
        return unit;
    }
}
