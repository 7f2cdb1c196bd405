/*
 * Draws the editor for a parent group that bundles several processor groups. invoke receives a
 * sheet scope, a Composer and changed flags. When it runs, it shows a path header and an action
 * bar, then emits one column holding a title, an explanation, an editable parent name, an optional
 * signal-mode card, one clickable row per child id, and add and toggle buttons. Remembered values
 * keyed on their inputs keep the callbacks and the name state stable across recompositions. Each
 * startReusableNode is matched by an endGroup(true) in the same nesting order.
 */
package app.ui;

import app.coroutine.PreferenceSetter;
import app.graphics.path.CollectionsKt;
import app.models.LedProject;
import app.models.ScreenWall;
import app.orientation.AppTheme;
import app.status.ScreenPanelLambda;
import app.compose2.SummaryScreenKt;
import e6.Intrinsics;
import collections.CollectionUtils;
import composable.ComposableLambda;
import core.Unit;
import draw.Insets;
import font.TextStyle;
import foundation.CompositionHelper;
import graphics.Color;
import graphics.ColorUtils;
import graphics.ColorValue;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import lambdas.ActionCallback;
import lambdas.Callback1;
import lambdas.ComposeLambda3;
import layout.BoxLayout;
import layout.ColumnMeasurePolicy;
import layout.Defaults;
import layout.Dp;
import layout.LayoutWeight;
import layout.Padding;
import layout.RowLayout;
import layout.RowMeasurePolicy;
import layout.SheetScope;
import layout.SpacerLayout;
import material.Dimens;
import material.LocalDimens;
import material.LocalTextPalette;
import material.Surface;
import material.TextKt;
import material.TextPalette;
import modifier.Fill;
import modifier.HorizontalAlignment;
import modifier.Modifier2;
import modifier.ModifierLayout;
import modifier.Modifiers;
import modifier.VerticalAlignment;
import node.ComposeNodes;
import node.NodeFactory;
import node.NodeRecompose;
import node.NodeSetter;
import node.NodeUpdates;
import precondition.Preconditions;
import runtime.ChangedBits;
import runtime.Composer;
import runtime.CompositionKey;
import runtime.CompositionLocal;
import runtime.EmptyMarker;
import runtime.EmptyMarker2;
import runtime.MutableState;
import runtime.NodeHelpers;
import shape.DpValues;
import strings.HashHelper;
import text.TextStyleArgs;

public final class GroupEditorContent2 implements ComposeLambda3 {
    /**
     * Processor groups under this parent. The first element supplies the header label, the initial
     * name and the signal-mode card, so the code expects at least one.
     */
    public final ArrayList groups;
    /**
     * Holds the List read by unitLabel and by the per-row summary formatter; it is also the key
     * that rebuilds that formatter.
     */
    public final MutableState processorState;
    public final LedProject project;
    public final Callback1 onSelect;
    public final UUID parentId;
    /**
     * Child group ids in display order; a row is drawn for each one, and the list's size appears
     * in the section title.
     */
    public final List childIds;
    public final Callback1 onAddChild;
    public final Callback1 onChildClick;
    /**
     * Used only by the StateAction created for the toggle at the bottom.
     */
    public final MutableState signalMode;

    public GroupEditorContent2(ArrayList arrayList, MutableState mutableState, LedProject ledProject, Callback1 callback1, UUID uuid, List list, Callback1 callback12, Callback1 callback13, MutableState mutableState2) {
        this.groups = arrayList;
        this.processorState = mutableState;
        this.project = ledProject;
        this.onSelect = callback1;
        this.parentId = uuid;
        this.childIds = list;
        this.onAddChild = callback12;
        this.onChildClick = callback13;
        this.signalMode = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SheetScope sheetScope = (SheetScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        HorizontalAlignment horizontalAlignment = Modifiers.Start;
        // Throws if the sheet scope receiver is null; the given name is what the error reports.
        Intrinsics.checkNotNullParameter(sheetScope, "$this$SheetOrInline");
        boolean changedFlags = (intValue & 17) != 16;
        // Unless the lowest flag bit and the masked comparison tell shouldExecute to run, the
        // whole body is skipped through skipToGroupEnd.
        if (composer.shouldExecute(intValue & 1, changedFlags)) {
            ArrayList groups = this.groups;
            ScreenWall screenWall = (ScreenWall) CollectionUtils.first(groups);
            MutableState processorState = this.processorState;
            // The path header has a single segment. Its label is derived from the first group and
            // the current processorState list.
            String unitLabel = SummaryScreenKt.unitLabel((List) processorState.getValue(), screenWall);
            List listOf = CollectionsKt.listOf(new EditPathSegment(unitLabel, null));
            float horizontalPadding = 20;
            Fill fill = Fill.INSTANCE;
            ScreenSheetsKt.showSegments(listOf, Padding.paddingHV(fill, horizontalPadding, 0.0f, 2), composer, 48);
            LedProject project = this.project;
            Callback1 onSelect = this.onSelect;
            // The action bar content is a remembered composable lambda that holds groups, project
            // and onSelect.
            ScreenSheetsKt.showActionBar(ComposableLambda.lambda(-304826395, new ProcessorGroupLambda(groups, project, onSelect, 1), composer), composer, 6);
            // The column takes the remaining weight, is clipped to the default shape and uses the
            // same horizontal padding of 20 as the header.
            Modifier2 fVarPaddingEdges = Padding.paddingEdges(Padding.paddingHV(CompositionHelper.clip(Defaults.weight(fill, 1.0f), CompositionHelper.defaultShape(composer), false, 14), horizontalPadding, 0.0f, 2), 0.0f, 0.0f, 0.0f, 28, 7);
            // Children of the column are spaced 14 dp apart and aligned to the start.
            ColumnMeasurePolicy columnPolicy = BoxLayout.Column(Dp.of(14), horizontalAlignment, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionKey key = composer.compositionKey();
            Modifier2 modifierMaterialize = ModifierLayout.materialize(fVarPaddingEdges, composer);
            ComposeNodes.INSTANCE.getClass();
            NodeFactory nodeFactory = NodeUpdates.Constructor;
            // Node emission: startReusableNode opens the column node. createNode runs only while
            // the composer is inserting, and useNode reuses the existing node otherwise. The
            // setters below must follow before any child content, and the matching endGroup(true)
            // is the last call in this branch.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ChangedBits.set(NodeUpdates.SetMeasurePolicy, columnPolicy, composer);
            ChangedBits.set(NodeUpdates.SetCompositionLocalMap, key, composer);
            ChangedBits.set(NodeUpdates.SetHashCode, Integer.valueOf(hashCode), composer);
            // Slots are reset between setting the hash and setting the modifier, the same order
            // used for every node in this method.
            ChangedBits.invalidate(composer, NodeUpdates.ResetSlots);
            ChangedBits.set(NodeUpdates.SetModifier, modifierMaterialize, composer);
            CompositionLocal localTextPalette = LocalTextPalette.Current;
            TextStyleArgs titleStyle = ((TextPalette) composer.consume(localTextPalette)).titleStyle;
            TextKt.Text("Edit Parent Group", null, 0L, 0L, TextStyle.Normal, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 131006);
            TextStyleArgs bodyStyle = ((TextPalette) composer.consume(localTextPalette)).bodyStyle;
            TextKt.Text("A parent group keeps several processor groups together as one screen in the project. Each child group keeps its own processor.", null, ((Dimens) composer.consume(LocalDimens.Current)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
            UUID parentId = this.parentId;
            boolean parentChanged = composer.changed(parentId);
            Object objRememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyMarker2.Empty;
            // The name state is rebuilt only when parentId changes or nothing is stored yet.
            // Switching to another parent reseeds it from that parent's first group, while edits
            // typed into the field survive recomposition.
            if (parentChanged || objRememberedValue == empty) {
                objRememberedValue = ChangedBits.mutableStateOf(((ScreenWall) CollectionUtils.first(groups)).subgroupName);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState subgroupName = (MutableState) objRememberedValue;
            String str = (String) subgroupName.getValue();
            Modifier2 modifierWeight = Defaults.weight(fill, 1.0f);
            // The change handler is recreated when the name state, the project or the parentId
            // instance changes, so it writes through the current project and parent.
            boolean zChangedInstance = composer.changed(subgroupName) | composer.changedInstance(project) | composer.changedInstance(parentId);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue2 == empty) {
                objRememberedValue2 = new UpdateItemTextAction(project, parentId, subgroupName, 1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // The field shows the current name, reports edits to UpdateItemTextAction, and gets an
            // extra composable built from groups and processorState.
            SheetComposables.TextField(str, (Callback1) objRememberedValue2, modifierWeight, false, null, SheetComposables.GroupNameLabel, ComposableLambda.lambda(-1517751218, new ScreenRemoveDialog(groups, processorState, 2), composer), null, null, null, true, 0, composer, 1769856, 384, 12184);
            ScreenWall screenWall2 = (ScreenWall) CollectionUtils.first(groups);
            int groupCount = groups.size();
            List list = this.childIds;
            // The signal-mode card appears only when more than one group exists; with exactly one
            // group it is left out.
            if (groupCount > 1) {
                composer.startGroup(1430574567);
                ProcessorInfoKt.drawSectionTitle("Signal Mode (all child groups)", composer, 6);
                ScreenSheetsKt.showCard(ComposableLambda.lambda(-255343230, new ScreenPanelLambda(screenWall2, project, list, 3), composer), composer, 6);
                composer.endGroup(false);
            } else {
                // An empty group with its own key keeps the composition structure distinct between
                // the two branches, so a change between one and several groups is tracked.
                composer.startGroup(1431258799);
                composer.endGroup(false);
            }
            // The title counts child ids, not groups: three ids give "Child Groups (3)" however
            // many groups exist.
            ProcessorInfoKt.drawSectionTitle("Child Groups (" + list.size() + ")", composer, 0);
            composer.startGroup(461815547);
            int i2 = 0;
            // One clickable row per child group.
            for (Object obj4 : list) {
                // i3 is the 1-based row number used for fallback names; i2 is the 0-based index.
                int i3 = i2 + 1;
                // A negative index means the counter wrapped past Integer.MAX_VALUE, which is
                // reported through throwIndexOverflow.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                UUID uuid2 = (UUID) obj4;
                // Collects the groups whose processorGroupID equals this child id. Each child id
                // must match at least one group, because the first match's colour, name and
                // processor type are read below.
                ArrayList arrayList = new ArrayList();
                for (Object obj5 : groups) {
                    if (Intrinsics.areEqual(((ScreenWall) obj5).processorGroupID, uuid2)) {
                        arrayList.add(obj5);
                    }
                }
                float rowGap = 10;
                Modifier2 rowClip = Insets.padding(Defaults.weight(fill, 1.0f), DpValues.dp(rowGap));
                CompositionLocal localDimens = LocalDimens.Current;
                // The row background is the dimens colour at 40% alpha over the default shape.
                long rowColor = ColorUtils.withAlpha(0.4f, ((Dimens) composer.consume(localDimens)).colorValue);
                ColorValue defaultShape = Color.Default;
                Modifier2 rowBackground = CompositionHelper.background(rowClip, rowColor, defaultShape);
                Callback1 onChildClick = this.onChildClick;
                boolean clickChanged = composer.changed(onChildClick) | composer.changedInstance(uuid2);
                Object clickAction = composer.rememberedValue();
                // The click action is remembered per callback and child id, so each row keeps the
                // same action object until either one changes.
                if (clickChanged || clickAction == empty) {
                    clickAction = new RemoveByIdAction(onChildClick, uuid2, 1);
                    composer.updateRememberedValue(clickAction);
                }
                // clickable wraps the background before the 12 padding is added, so the padded
                // area also responds to taps.
                Modifier2 fVarPaddingAll = Padding.paddingAll(CompositionHelper.clickable(rowBackground, false, null, (ActionCallback) clickAction, 15), 12);
                VerticalAlignment centerVertically = Modifiers.CenterVertically;
                RowMeasurePolicy rowPolicy = RowLayout.Row(Dp.of(rowGap), centerVertically, composer, 54);
                int hashCode1 = Long.hashCode(composer.compoundKeyHash);
                CompositionKey key2 = composer.compositionKey();
                Modifier2 modifierMaterialize2 = ModifierLayout.materialize(fVarPaddingAll, composer);
                ComposeNodes.INSTANCE.getClass();
                NodeFactory nodeFactory2 = NodeUpdates.Constructor;
                // Second node: the row. It is opened the same way and closed by the endGroup(true)
                // after the arrow text.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory2);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = NodeUpdates.SetMeasurePolicy;
                ChangedBits.set(setMeasurePolicy, rowPolicy, composer);
                NodeSetter setCompositionLocalMap = NodeUpdates.SetCompositionLocalMap;
                ChangedBits.set(setCompositionLocalMap, key2, composer);
                NodeSetter setHashCode = NodeUpdates.SetHashCode;
                ChangedBits.set(setHashCode, Integer.valueOf(hashCode1), composer);
                NodeRecompose resetSlots = NodeUpdates.ResetSlots;
                ChangedBits.invalidate(composer, resetSlots);
                NodeSetter setModifier = NodeUpdates.SetModifier;
                ChangedBits.set(setModifier, modifierMaterialize2, composer);
                // Leading colour strip, 10 wide, painted with the palette colour for the first
                // matching group's colorIndex.
                SpacerLayout.Spacer(CompositionHelper.background(Insets.padding(Defaults.width(fill, rowGap), DpValues.dp(3)), AppTheme.paletteColor(((ScreenWall) CollectionUtils.first(arrayList)).colorIndex), defaultShape), composer, 0);
                if (!(1.0F > 0.0)) {
                    Preconditions.illegalArgument("invalid weight; must be greater than zero");
                }
                // The text column takes the row's leftover width, which keeps the arrow at the
                // end.
                LayoutWeight layoutWeight = new LayoutWeight(1.0f, true);
                ColumnMeasurePolicy columnPolicy2 = BoxLayout.Column(Dp.Top, horizontalAlignment, composer, 0);
                int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                CompositionKey key3 = composer.compositionKey();
                Modifier2 modifierMaterialize3 = ModifierLayout.materialize(layoutWeight, composer);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory2);
                } else {
                    composer.useNode();
                }
                ChangedBits.set(setMeasurePolicy, columnPolicy2, composer);
                ChangedBits.set(setCompositionLocalMap, key3, composer);
                // The hash setter and the slot-reset marker are passed together to
                // NodeHelpers.setHash.
                NodeHelpers.setHash(hashCode2, composer, setHashCode, composer, resetSlots);
                ChangedBits.set(setModifier, modifierMaterialize3, composer);
                String str2 = ((ScreenWall) CollectionUtils.first(arrayList)).groupName;
                // An unnamed child falls back to a label built from "Group " and its 1-based
                // position, so the second row without a name gets index 2.
                if (str2.length() == 0) {
                    str2 = HashHelper.labelWithIndex("Group ", i3);
                }
                CompositionLocal localTextPalette2 = LocalTextPalette.Current;
                TextStyleArgs labelStyle = ((TextPalette) composer.consume(localTextPalette2)).labelStyle;
                TextKt.Text(str2, null, 0L, 0L, TextStyle.Bold, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0, 131006);
                int size = arrayList.size();
                String strDescribe = ((ScreenWall) CollectionUtils.first(arrayList)).processorType.describe();
                boolean stateChanged = composer.changed(processorState);
                Object objRememberedValue3 = composer.rememberedValue();
                // The formatter for the joined screen list is remembered per processorState and
                // rebuilt when that state changes.
                if (stateChanged || objRememberedValue3 == empty) {
                    objRememberedValue3 = new PreferenceSetter(processorState, 26);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                // The summary reads as count, processor description and a comma-joined list; for
                // three matching groups it starts with "3 screens · ".
                String summary = size + " screens · " + strDescribe + " · " + CollectionUtils.joinToString(arrayList, ", ", null, null, (Callback1) objRememberedValue3, 30);
                TextStyleArgs captionStyle = ((TextPalette) composer.consume(localTextPalette2)).captionStyle;
                TextKt.Text(summary, null, ((Dimens) composer.consume(localDimens)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
                // Closes the inner text column; the next endGroup(true) closes the row.
                composer.endGroup(true);
                TextKt.Text("›", null, ((Dimens) composer.consume(localDimens)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                composer.endGroup(true);
                i2 = i3;
            }
            // Closes the group that wraps the whole loop, so a changing number of children stays
            // inside one keyed group.
            composer.endGroup(false);
            Callback1 onAddChild = this.onAddChild;
            boolean zChanged = composer.changed(onAddChild) | composer.changedInstance(groups);
            Object objRememberedValue4 = composer.rememberedValue();
            // The add button's action is rebuilt when onAddChild or the groups list instance
            // changes.
            if (zChanged || objRememberedValue4 == empty) {
                objRememberedValue4 = new ProcessorSelectAction(onAddChild, groups, 1);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Surface.Button((ActionCallback) objRememberedValue4, Defaults.weight(fill, 1.0f), false, null, null, null, null, SheetComposables.TitleStyle, composer, 805306416, 508);
            Object objRememberedValue5 = composer.rememberedValue();
            // The toggle action has no keys: it is created on the first composition and reused
            // afterwards.
            if (objRememberedValue5 == empty) {
                objRememberedValue5 = new StateAction(this.signalMode, 10);
                composer.updateRememberedValue(objRememberedValue5);
            }
            Surface.Toggle((ActionCallback) objRememberedValue5, Defaults.weight(fill, 1.0f), false, null, null, null, SheetComposables.ToggleLabelStyle, composer, 805306422, 508);
            // Closes the outer column node opened before the title text.
            composer.endGroup(true);
        } else {
            // Nothing needs recomposing, so the content emitted before is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
