/*
 * Draws one of two composable bodies, chosen by the constructor that built the object. The
 * ScreenWall constructor sets mode 0, which lays out a column with one icon button per hang mode
 * and then a fixed extra button. The other sets mode 1 and builds a top bar: a start row with a
 * leading button and an undo box, a centred tappable title, and an end row with a menu box and
 * dropdown, a drawn icon and a trailing button. Both bodies emit nodes the same way and cache
 * click actions in remembered slots that are rebuilt when their inputs change.
 */
package app.chart;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import collections.Lists;

import common.Unit;

import composer.ChangedBits;
import composer.Composer;
import composer.EmptyMarker;
import composer.EmptyValue;
import composer.LocalsMap;
import composer.MutableState;
import composer.NodeHelpers;
import composer.State;

import draw.Clipping;

import font.FontWeight;

import foundation.Foundation;

import function.ActionBlock;
import function.ActionCallback;
import function.Callback1;

import app.layout.LayoutUtils;

import graphics.Colors;

import handlers.DrawAction;
import handlers.TapHandler;

import input.PointerInput;

import java.util.WeakHashMap;

import lambdas.ComposableLambdas;
import lambdas.ComposeAction;

import layout.Arrangement;
import layout.BoxMeasure;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.Defaults;
import layout.LayoutScopeInstance;
import layout.Padding;
import layout.RowLayout;
import layout.RowMeasurePolicy;
import layout.SnapshotCache;

import material.Menus;
import material.Palette;
import material.PaletteLocal;
import material.Surface;
import material.TextKt;
import material.Typography;
import material.TypographyLocal;

import measure.MeasurePolicy;

import menus.MenuContent;

import models.HangMode;
import app.models.LedProject;
import app.models.ScreenWall;

import node.ComposeNodes;
import node.CompositionContext;
import node.NodeFactory;
import node.NodeRecompose;
import node.NodeSetter;
import node.NodeUpdates;

import screens.ProjectAction;
import screens.ScreenComposables;
import screens.StateToggleAction;

import shape.Shapes;

import strings.StringUtils;

import text.TextStyle;

import ui.Alignment;
import ui.Fill;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.ModifierLayout;
import ui.Modifiers;
import ui.VerticalAlignment;

import units.Units;

public final class ScaffoldContent implements ActionBlock {
    /**
     * Fixed by the constructor: 0 for the ScreenWall variant and 1 for the ActionCallback variant;
     * invoke treats any value other than 0 as the top bar.
     */
    public final int mode;
    /**
     * The Object and State fields carry different types per mode. For example, header is a
     * ScreenWall in mode 0 and an ActionCallback in mode 1, and invoke casts each field to match,
     * so a field's name does not describe its contents in both modes.
     */
    public final Object header;
    public final State trailingIcon;
    public final Object subtitleState;
    public final Object actionState;
    public final MutableState titleState;
    public final State footer;
    public final State item;
    public final MutableState checkedState;
    public final Object textState;
    public final MutableState onClick;
    public final Object onLongClick;
    public final MutableState leadingIcon;

    public ScaffoldContent(ActionCallback header, MutableState trailingIcon, ActionCallback subtitleState,
            LedProject actionState, MutableState titleState, MutableState footer, MutableState item,
            MutableState checkedState, ActionCallback textState, MutableState onClick, ActionCallback onLongClick,
            MutableState leadingIcon) {
        mode = 1;
        this.header = header;
        this.trailingIcon = trailingIcon;
        this.subtitleState = subtitleState;
        this.actionState = actionState;
        this.titleState = titleState;
        this.footer = footer;
        this.item = item;
        this.checkedState = checkedState;
        this.textState = textState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.leadingIcon = leadingIcon;
    }

    public ScaffoldContent(ScreenWall header, MutableState titleState, MutableState checkedState,
            MutableState onClick, MutableState leadingIcon, MutableState trailingIcon, MutableState subtitleState,
            MutableState actionState, MutableState footer, MutableState item, MutableState textState,
            MutableState onLongClick) {
        mode = 0;
        this.header = header;
        this.titleState = titleState;
        this.checkedState = checkedState;
        this.onClick = onClick;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.subtitleState = subtitleState;
        this.actionState = actionState;
        this.footer = footer;
        this.item = item;
        this.textState = textState;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        int currentMode = mode;
        // Fill.INSTANCE is the base modifier from which every child modifier below is built.
        Fill modifier = Fill.INSTANCE;
        // Every rememberedValue result is compared against EMPTY; a match means nothing is cached
        // yet, so the action is built and stored with updateRememberedValue.
        EmptyValue empty = EmptyMarker.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object onLongClick = this.onLongClick;
        Object textState = this.textState;
        State item = this.item;
        State footer = this.footer;
        Object actionState = this.actionState;
        Object subtitleState = this.subtitleState;
        State trailingIcon = this.trailingIcon;
        Object header = this.header;
        switch (currentMode) {
            case 0:
                {
                    ScreenWall wall = (ScreenWall) header;
                    MutableState trailingIconState = (MutableState) trailingIcon;
                    MutableState subtitleValue = (MutableState) subtitleState;
                    MutableState actionValue = (MutableState) actionState;
                    MutableState footerState = (MutableState) footer;
                    MutableState itemState = (MutableState) item;
                    MutableState textValue = (MutableState) textState;
                    MutableState longClickState = (MutableState) onLongClick;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) flags;
                    // The low bit of changed, and whether its two low bits differ from 2, go to
                    // shouldExecute. Flags of 3 give (1, true) and flags of 2 give (0, false).
                    // When the composer declines, skipToGroupEnd is called and nothing is emitted.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        HorizontalAlignment horizontalAlignment = Modifiers.horizontalCenter;
                        // The column stacks its children from the top and centres them
                        // horizontally.
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangement.top,
                                horizontalAlignment, composer, 48);
                        // The key hash, locals and materialized modifier are read before startNode
                        // and then written into the node right after it is created or reused.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap locals = composer.currentLocals();
                        Modifier materialized = ModifierLayout.materialize(modifier, composer);
                        ComposeNodes.companion.getClass();
                        NodeFactory constructor = NodeUpdates.constructor;
                        // Every node is emitted in the same sequence. startNode comes first, then
                        // createNode when the composer is inserting or useNode otherwise, then the
                        // measure policy, locals, key hash, update callback and modifier are set;
                        // a later endGroup(true) closes the node.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(NodeUpdates.setMeasurePolicy, columnPolicy, composer);
                        ChangedBits.set(NodeUpdates.setLocals, locals, composer);
                        Integer hashKey = keyHash;
                        ChangedBits.set(NodeUpdates.setKeyHash, hashKey, composer);
                        ChangedBits.recompose(composer, NodeUpdates.updateCallback);
                        ChangedBits.set(NodeUpdates.setModifier, materialized, composer);
                        // The loop emits a varying number of buttons, so it sits in its own
                        // replace group, which endGroup(false) closes before the fixed extra
                        // button.
                        composer.startReplaceGroup(171482181);
                        MutableState titleValue = titleState;
                        MutableState checkedValue = checkedState;
                        MutableState clickState = onClick;
                        // When the collected states report an unsupported edge, a button is drawn
                        // for every HangMode in HangMode.ALL; otherwise only REHANG gets one.
                        for (HangMode hangMode : LayoutUtils.hasUnsupportedEdge(SheetComposables.states(wall,
                                titleValue, checkedValue, clickState, leadingIcon, trailingIconState, subtitleValue,
                                actionValue, footerState, itemState, textValue))
                                ? HangMode.ALL : Lists.of(HangMode.REHANG)) {
                            // Each button's action is cached in its slot and rebuilt when the
                            // ordinal at that position changes, for example when switching from
                            // ALL to just REHANG puts a different mode in the first slot.
                            boolean modeChanged = composer.changedInt(hangMode.ordinal());
                            Object selectAction = composer.rememberedValue();
                            if (modeChanged || selectAction == empty) {
                                selectAction = new ComposeAction(hangMode, checkedValue, longClickState, 1);
                                composer.updateRememberedValue(selectAction);
                            }
                            // The button content is a composable lambda created with a fixed key
                            // that captures the current hang mode.
                            Surface.iconButton((ActionCallback) selectAction, null, false, null, null, null,
                                    ComposableLambdas.lambda(-728265552, new ComposableLambdaSwitch(0, hangMode),
                                            composer),
                                    composer, 805306368, 510);
                        }
                        composer.endGroup(false);
                        // The extra button's action has no inputs to compare, so it is built once
                        // and then reused from its slot.
                        Object extraAction = composer.rememberedValue();
                        if (extraAction == empty) {
                            extraAction = new StateClickAction(clickState, longClickState, 0);
                            composer.updateRememberedValue(extraAction);
                        }
                        Surface.iconButton((ActionCallback) extraAction, null, false, null, null, null,
                                ComposableSingletons.extraButtonContent, composer, 805306374, 510);
                        // Closes the column node started above.
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Mode 1 reads header, subtitleState, textState and onLongClick as callbacks,
                    // and actionState as the project.
                    ActionCallback headerAction = (ActionCallback) header;
                    ActionCallback subtitleAction = (ActionCallback) subtitleState;
                    LedProject project = (LedProject) actionState;
                    ActionCallback textAction = (ActionCallback) textState;
                    ActionCallback longClickAction = (ActionCallback) onLongClick;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) flags;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    CompositionContext applier = composer.applier;
                    if (composer.shouldExecute(forceFlag, shouldRun)) {
                        // The bar spans the full width, is padded by the insets from
                        // LayoutScopeInstance.insetsOf and is 44 high; its box places children
                        // from the top start.
                        Modifier fullWidth = Defaults.fillMaxWidth(modifier, 1.0F);
                        WeakHashMap insetsCache = SnapshotCache.cache;
                        Modifier barModifier = Defaults.height(
                                Padding.insetsPadding(fullWidth, LayoutScopeInstance.insetsOf(composer).insets), 44);
                        MeasurePolicy barPolicy = BoxMeasure.measurePolicy(Modifiers.topStart, false);
                        int barHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap barLocals = composer.currentLocals();
                        Modifier barMaterialized = ModifierLayout.materialize(barModifier, composer);
                        ComposeNodes.companion.getClass();
                        NodeFactory constructor = NodeUpdates.constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeUpdates.setMeasurePolicy;
                        ChangedBits.set(setMeasurePolicy, barPolicy, composer);
                        NodeSetter setLocals = NodeUpdates.setLocals;
                        ChangedBits.set(setLocals, barLocals, composer);
                        Integer hashKey = barHash;
                        NodeSetter setKeyHash = NodeUpdates.setKeyHash;
                        ChangedBits.set(setKeyHash, hashKey, composer);
                        NodeRecompose updateCallback = NodeUpdates.updateCallback;
                        ChangedBits.recompose(composer, updateCallback);
                        NodeSetter setModifier = NodeUpdates.setModifier;
                        ChangedBits.set(setModifier, barMaterialized, composer);
                        // The bar's three children are placed with the box scope's align: the
                        // start row at centre start, the title at centre and the end row at centre
                        // end.
                        LayoutScopeInstance scope = LayoutScopeInstance.instance;
                        Modifier startAligned = scope.align(modifier, Modifiers.centerStart);
                        VerticalAlignment verticalCenter = Modifiers.verticalCenter;
                        LayoutScopeInstance rowArrangement = Arrangement.start;
                        RowMeasurePolicy startRowPolicy = RowLayout.measurePolicy(rowArrangement, verticalCenter,
                                composer, 48);
                        int startRowHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap startRowLocals = composer.currentLocals();
                        Modifier startRowMaterialized = ModifierLayout.materialize(startAligned, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(setMeasurePolicy, startRowPolicy, composer);
                        ChangedBits.set(setLocals, startRowLocals, composer);
                        // For nodes after the bar, setCompositeKeyHash replaces the separate
                        // key-hash set and update-callback call used above.
                        NodeHelpers.setCompositeKeyHash(startRowHash, composer, setKeyHash, composer, updateCallback);
                        ChangedBits.set(setModifier, startRowMaterialized, composer);
                        // The non-short-circuit | evaluates both changed checks on every pass;
                        // with || a true first result would skip the second check.
                        boolean leadingChanged = composer.changed(trailingIcon) | composer.changed(subtitleAction);
                        Object leadingAction = composer.rememberedValue();
                        if (leadingChanged || leadingAction == empty) {
                            // The leading action captures the subtitle callback, trailingIcon and
                            // titleState, and is rebuilt when trailingIcon or the subtitle
                            // callback changes; titleState is not compared.
                            leadingAction = new ComposeAction(subtitleAction, trailingIcon, titleState, 18);
                            composer.updateRememberedValue(leadingAction);
                        }
                        Surface.iconButton((ActionCallback) leadingAction, null, false, null, null, null,
                                ScreenComposables.leadingButtonContent, composer, 805306368, 510);
                        float buttonSize = 36;
                        // The undo box is a 36 square clipped to corners of radius 8, and the same
                        // size and radius are reused for the menu box.
                        Modifier undoSize = Defaults.squareSize(modifier, buttonSize);
                        float cornerRadius = 8;
                        Modifier undoClip = Clipping.clip(undoSize, Shapes.rounded(cornerRadius));
                        // footer's value is passed to clickable here and is read again below to
                        // pick the glyph colour, so the box and its glyph follow the same flag.
                        boolean undoEnabled = (Boolean) footer.getValue();
                        boolean projectChanged = composer.changedInstance(project);
                        Object undoAction = composer.rememberedValue();
                        // The undo action is rebuilt whenever changedInstance reports a different
                        // project.
                        if (projectChanged || undoAction == empty) {
                            undoAction = new ProjectAction(2, project);
                            composer.updateRememberedValue(undoAction);
                        }
                        Modifier undoModifier = Foundation.clickable(undoClip, undoEnabled, null,
                                (ActionCallback) undoAction, 14);
                        Alignment center = Modifiers.center;
                        MeasurePolicy undoPolicy = BoxMeasure.measurePolicy(center, false);
                        int undoHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap undoLocals = composer.currentLocals();
                        Modifier undoMaterialized = ModifierLayout.materialize(undoModifier, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(setMeasurePolicy, undoPolicy, composer);
                        ChangedBits.set(setLocals, undoLocals, composer);
                        NodeHelpers.setCompositeKeyHash(undoHash, composer, setKeyHash, composer, updateCallback);
                        ChangedBits.set(setModifier, undoMaterialized, composer);
                        long undoFontSize = Units.sp(22);
                        long undoColor;
                        // When footer is true, the glyph uses the palette's primary colour; when
                        // it is false, it uses onSurface at 0.35 alpha. Each branch reads the
                        // palette inside its own replace group with a distinct key.
                        if ((Boolean) footer.getValue()) {
                            composer.startReplaceGroup(-717259103);
                            undoColor = ((Palette) composer.consume(PaletteLocal.local)).primary;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-717256403);
                            undoColor = Colors.withAlpha(0.35F,
                                    ((Palette) composer.consume(PaletteLocal.local)).onSurface);
                            composer.endGroup(false);
                        }
                        TextKt.text("\u21b6", null, undoColor, undoFontSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 24582, 0, 262122);
                        // The first endGroup(true) closes the undo box and the second closes the
                        // start row.
                        composer.endGroup(true);
                        composer.endGroup(true);
                        // The title is item's value with a marker appended when trailingIcon is
                        // true. With item "Wall" and trailingIcon false, the concatenation adds an
                        // empty string and the text stays "Wall".
                        String title = StringUtils.concat((String) item.getValue(),
                                ((Boolean) trailingIcon.getValue()).booleanValue() ? " \u2022" : "");
                        TextStyle titleStyle = ((Typography) composer.consume(TypographyLocal.local)).titleStyle;
                        FontWeight weight = FontWeight.bold;
                        // The title is centred in the bar, padded symmetrically with 112 and 0,
                        // and drawn in bold over the theme's title style.
                        Modifier titleModifier = Padding.symmetricPadding(scope.align(modifier, center), 112, 0.0F,
                                2);
                        boolean headerChanged = composer.changed(headerAction);
                        Object tapHandler = composer.rememberedValue();
                        // The tap handler captures checkedState and the header callback and is
                        // rebuilt when that callback changes; pointerInput is given the constant
                        // Unit as its key.
                        if (headerChanged || tapHandler == empty) {
                            tapHandler = new TapHandler(2, checkedState, headerAction);
                            composer.updateRememberedValue(tapHandler);
                        }
                        TextKt.text(title,
                                PointerInput.pointerInput(titleModifier, unit, (PointerInputEventHandler) tapHandler),
                                0L, 0L, weight, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 1572864,
                                24960, 110524);
                        Modifier endAligned = scope.align(modifier, Modifiers.centerEnd);
                        RowMeasurePolicy endRowPolicy = RowLayout.measurePolicy(rowArrangement, verticalCenter,
                                composer, 48);
                        int endRowHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap endRowLocals = composer.currentLocals();
                        Modifier endRowMaterialized = ModifierLayout.materialize(endAligned, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(setMeasurePolicy, endRowPolicy, composer);
                        ChangedBits.set(setLocals, endRowLocals, composer);
                        NodeHelpers.setCompositeKeyHash(endRowHash, composer, setKeyHash, composer, updateCallback);
                        ChangedBits.set(setModifier, endRowMaterialized, composer);
                        // The primary colour is read once here and used for the drawn icon below.
                        long primaryColor = ((Palette) composer.consume(PaletteLocal.local)).primary;
                        Modifier menuClip = Clipping.clip(Defaults.squareSize(modifier, buttonSize),
                                Shapes.rounded(cornerRadius));
                        Object openMenu = composer.rememberedValue();
                        // onClick holds the dropdown's shown flag. One toggle action is attached
                        // to the menu box click and another is handed to the dropdown. Both are
                        // built without keys because the state field is final.
                        MutableState menuState = onClick;
                        if (openMenu == empty) {
                            openMenu = new StateToggleAction(menuState, 14);
                            composer.updateRememberedValue(openMenu);
                        }
                        Modifier menuModifier = Foundation.clickable(menuClip, false, null, (ActionCallback) openMenu,
                                15);
                        MeasurePolicy menuPolicy = BoxMeasure.measurePolicy(center, false);
                        int menuHash = Long.hashCode(composer.compoundKeyHash);
                        LocalsMap menuLocals = composer.currentLocals();
                        Modifier menuMaterialized = ModifierLayout.materialize(menuModifier, composer);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ChangedBits.set(setMeasurePolicy, menuPolicy, composer);
                        ChangedBits.set(setLocals, menuLocals, composer);
                        NodeHelpers.setCompositeKeyHash(menuHash, composer, setKeyHash, composer, updateCallback);
                        ChangedBits.set(setModifier, menuMaterialized, composer);
                        boolean menuExpanded = (Boolean) menuState.getValue();
                        Object dismissMenu = composer.rememberedValue();
                        if (dismissMenu == empty) {
                            dismissMenu = new StateToggleAction(menuState, 15);
                            composer.updateRememberedValue(dismissMenu);
                        }
                        // The dropdown is shown while menuState is true; its content lambda
                        // captures the long-click callback, menuState and leadingIcon.
                        Menus.dropdown(menuExpanded, (ActionCallback) dismissMenu, null, 0L, null, null, null, 0L,
                                0.0F, 0.0F,
                                ComposableLambdas.lambda(588528606,
                                        new MenuContent(longClickAction, menuState, leadingIcon, 6), composer),
                                composer, 48, 2044);
                        // A 15 by 19 canvas draws with the primary colour, and its draw action is
                        // rebuilt when changedLong sees a different colour value.
                        Modifier iconSize = Defaults.size(modifier, 15, 19);
                        boolean colorChanged = composer.changedLong(primaryColor);
                        Object drawIcon = composer.rememberedValue();
                        if (colorChanged || drawIcon == empty) {
                            drawIcon = new DrawAction(3, primaryColor);
                            composer.updateRememberedValue(drawIcon);
                        }
                        Foundation.canvas(iconSize, (Callback1) drawIcon, composer, 6);
                        // Closes the menu box, whose children are the dropdown and the canvas.
                        composer.endGroup(true);
                        // The trailing button receives trailingIcon's value where the other
                        // buttons pass false.
                        Surface.iconButton(textAction, null, (Boolean) trailingIcon.getValue(), null, null, null,
                                ScreenComposables.trailingButtonContent, composer, 805306368, 506);
                        // Closes the end row and then the bar box.
                        composer.endGroup(true);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
