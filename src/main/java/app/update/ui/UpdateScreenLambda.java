/*
 * Bundles several composable bodies into one ActionBlock: kind picks the body, and the five
 * untyped fields hold that body's captured values, cast back at the top of each switch case.
 * invoke receives a Composer and an Integer change mask. Kinds 0, 1, 2, 4, 5 and 6 run their body
 * only when composer.shouldExecute allows it and otherwise skip to the group end; kinds 3, 7 and
 * the default branch pass their captures straight to other composables with fixed flags. The
 * kind-specific constructors store some arguments out of order, so each case's casts must stay in
 * step with the constructor that built that kind.
 */
package app.update.ui;

import android.content.SharedPreferences;

import app.chart.ActionTask;

import app.compose.ComposableLambdas;
import app.compose.Key;

import app.coroutine.ContentLambda;
import app.coroutine.PreferenceSetter;

import app.http.PrefsWriter;

import app.models.ClientInventory;
import app.models.LedProject;
import app.models.PanelCoord;
import app.models.ScreenWall;

import app.scene.SceneHost;

import app.status.BitDepthScreenImpact;
import app.status.DeduplicatingLoader;
import app.status.Severity;
import app.status.StatusPanelsKt;

import app.ui.ButtonContent;
import app.ui.ButtonLabel;
import app.ui.DownloadState;
import app.ui.GearScreensKt;
import app.ui.MobileUpdateInfo;
import app.ui.PreferenceUpdater;
import app.ui.SheetComposables;
import app.ui.StateUpdateAction;
import app.ui.ValueSync;

import base.Unit;
import base.ValueHolder;

import collections.CollectionUtils;

import fonts.TextStyle;

import foundation.Boxes;
import foundation.ColumnLayout;
import foundation.ColumnPolicy;
import foundation.Defaults;
import foundation.Dp;
import foundation.RowLayout;
import foundation.RowScope;

import functions.ActionBlock;
import functions.ActionCallback;
import functions.Callback1;

import helpers.HashHelper;
import helpers.Updater;

import interaction.CompositionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import material.Dimens;
import material.LocalDimens;
import material.Palette;
import material.PortEntry;
import material.Surface;
import material.TextKt;
import material.TextPalette;
import material.ToggleSwitch;

import measure.MeasurePolicy;
import measure.PlacementModifiers;

import node.Applier;
import node.ComposeNodes;
import node.NodeFactory;
import node.NodeRecompose;
import node.NodeSetter;
import node.NodeUpdates;

import runtime.Composer;
import runtime.ComposerOps;
import runtime.CompositionKey;
import runtime.CompositionLocal;
import runtime.EmptyMarker;
import runtime.EmptyMarker2;
import runtime.MutableState;
import runtime.State;
import runtime.StringFormat;

import startup.StartupException;

import text.IndexLambda;
import text.TextStyleArgs;

import ui.Alignment;
import ui.Arrangement;
import ui.Fill;
import ui.Modifier2;
import ui.ModifierLayout;
import ui.Modifiers;

public final class UpdateScreenLambda implements ActionBlock {
    /**
     * Selects the branch of invoke. Values 0 to 7 have their own cases, and any other value falls
     * to the PanelRunDetails default.
     */
    public final int kind;
    /**
     * Untyped capture slots whose meaning depends on kind; the casts at the top of each case are
     * the only record of what each slot holds.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Generic form: the arguments land in the slots in order, and the caller chooses the kind.
     */
    public UpdateScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Kind comes from i2. The two lists go to second and third, and the ValueHolder goes to fifth.
     */
    public UpdateScreenLambda(Object obj, List list, List list2, Object obj2, ValueHolder valueHolder, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = list;
        this.third = list2;
        this.fourth = obj2;
        this.fifth = valueHolder;
    }

    /**
     * Kind 2. The MutableState goes to second and the function to third, not in argument order;
     * case 2 reads second as the plan state and third as the topology setter.
     */
    public UpdateScreenLambda(List list, ActionBlock function1, Integer num, MutableState mutableState, ArrayList arrayList) {
        this.kind = 2;
        this.first = list;
        this.third = function1;
        this.fourth = num;
        this.second = mutableState;
        this.fifth = arrayList;
    }

    /**
     * Kind 4. The first two states are swapped: the first argument is stored in second and read
     * back as colorCap, the second is stored in first and read back as injectionSide.
     */
    public UpdateScreenLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.kind = 4;
        this.second = mutableState;
        this.first = mutableState2;
        this.third = mutableState3;
        this.fourth = mutableState4;
        this.fifth = mutableState5;
    }

    /**
     * Kind 3. The ActionCallback is kept in fifth and the ActionBlock in fourth, which is how case
     * 3 reads them back as setSideMode and setScreenTopology.
     */
    public UpdateScreenLambda(ClientInventory clientInventory, List list, String str, ActionCallback function3, ActionBlock function1, int i) {
        this.kind = 3;
        this.first = clientInventory;
        this.second = list;
        this.third = str;
        this.fifth = function3;
        this.fourth = function1;
    }

    /**
     * Kind 6. The project goes to third and the first MutableState to second; case 6 casts them
     * back as session and errorText.
     */
    public UpdateScreenLambda(byte[] bArr, LedProject ledProject, MutableState mutableState, MutableState mutableState2, State state) {
        this.kind = 6;
        this.first = bArr;
        this.third = ledProject;
        this.second = mutableState;
        this.fourth = mutableState2;
        this.fifth = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts the five slots to the types its constructor stored; a mismatch between
        // kind and constructor surfaces here as a ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    // Lays out a box over the given modifier that shows leadingContent first and
                    // then the scene host's content.
                    Modifier2 modifier = (Modifier2) this.first;
                    MutableState tab = (MutableState) this.second;
                    Key leadingContent = (Key) this.third;
                    SceneHost screenHost = (SceneHost) this.fourth;
                    ActionCallback sceneActions = (ActionCallback) this.fifth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // When the mask's low two bits are exactly 2, false is passed as the second
                    // argument, letting shouldExecute skip the body; any other value passes true.
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        Object rememberedValue = composer.rememberedValue();
                        // Created only while the slot is empty, so later recompositions keep the
                        // PreferenceSetter built around the first tab state.
                        if (rememberedValue == EmptyMarker2.Empty) {
                            rememberedValue = new PreferenceSetter(tab, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // The remembered callback is attached through PlacementModifiers.observe
                        // before the result is materialized below.
                        Modifier2 observed = PlacementModifiers.observe(modifier, (Callback1) rememberedValue);
                        MeasurePolicy measurePolicy = Boxes.measurePolicy(Modifiers.Base, true);
                        // Key hash and composition key are read before startNode and then written
                        // onto the node by the setters that follow it.
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionKey compositionKey = composer.currentCompositionKey();
                        Modifier2 materialized = ModifierLayout.materialize(observed, composer);
                        ComposeNodes.INSTANCE.getClass();
                        NodeFactory constructor = NodeUpdates.Create;
                        composer.startNode();
                        // While the composer is inserting, a fresh layout node comes from
                        // NodeUpdates.Create; otherwise the node already at this position is
                        // reused and the setters below update it.
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(NodeUpdates.SetMeasurePolicy, measurePolicy, composer);
                        ComposerOps.set(NodeUpdates.SetCompositionKey, compositionKey, composer);
                        Integer hash = hashCode;
                        ComposerOps.set(NodeUpdates.SetCount, hash, composer);
                        ComposerOps.applyInit(composer, NodeUpdates.SetInit);
                        ComposerOps.set(NodeUpdates.SetModifier, materialized, composer);
                        // Both calls run while the node is open, so their content becomes the
                        // box's children in this order; endGroup(true) then closes the node
                        // started above.
                        leadingContent.invoke(composer, 0);
                        screenHost.render(sceneActions, composer, 6);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Builds the re-timing warning: a column spaced 8 apart holding the warning
                    // text, then either the screens that no longer fit or the screens that still
                    // fit.
                    String wallName = (String) this.first;
                    List names = (List) this.second;
                    ArrayList problems = (ArrayList) this.third;
                    Integer bitDepth = (Integer) this.fourth;
                    Collection ok = (List) this.fifth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Dp.spaced(8), Modifiers.Center, composer, 6);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionKey compositionKey = composer.currentCompositionKey();
                        Modifier2 materialized = ModifierLayout.materialize(Fill.INSTANCE, composer);
                        ComposeNodes.INSTANCE.getClass();
                        NodeFactory constructor = NodeUpdates.Create;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerOps.set(NodeUpdates.SetMeasurePolicy, columnPolicy, composer);
                        ComposerOps.set(NodeUpdates.SetCompositionKey, compositionKey, composer);
                        Integer hash = hashCode;
                        ComposerOps.set(NodeUpdates.SetCount, hash, composer);
                        ComposerOps.applyInit(composer, NodeUpdates.SetInit);
                        ComposerOps.set(NodeUpdates.SetModifier, materialized, composer);
                        // The wall name and the joined screen names are inlined into the fixed
                        // warning sentence.
                        String warning = "This re-times the LED network on " + wallName + " ("
                                + CollectionUtils.joinToText(names, null, null, null, null, 63)
                                + "). The wall may flicker or blank briefly while it switches. Don't do this during a show.";
                        CompositionLocal textPalette = TextPalette.INSTANCE;
                        TextKt.text(warning, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                ((Palette) composer.consume(textPalette)).textColor, composer, 0, 0, 131070);
                        // Problems take precedence: when any screen fails, the ok list is not
                        // shown even if it has entries.
                        if (!problems.isEmpty()) {
                            composer.startReplaceableGroup(-1928830463);
                            // Example: with bitDepth 10 the heading starts "At 10-bit each port",
                            // and a screen named Left needing 3 processors with 2 present adds the
                            // line "Left: needs 3 processor(s), has 2" after a bullet.
                            String heading = "\u26a0 At " + bitDepth
                                    + "-bit each port carries fewer pixels, so these screens won't fit their processors. Panels past the last port would go dark:";
                            TextStyleArgs style = ((Palette) composer.consume(textPalette)).textColor;
                            TextKt.text(heading, null, StatusPanelsKt.severityColor(Severity.CRITICAL), 0L, TextStyle.Body, null, 0L,
                                    null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002);
                            int size = problems.size();
                            // Each impact gets its own critical-colored line, and the text palette
                            // is consumed again for every line.
                            for (int index = 0; index < size; index++) {
                                BitDepthScreenImpact problem = (BitDepthScreenImpact) problems.get(index);
                                String line = "\u2022 " + problem.screenName + ": needs " + problem.processorsAtNewDepth
                                        + " processor(s), has " + problem.processorsNow;
                                TextStyleArgs lineStyle = ((Palette) composer.consume(TextPalette.INSTANCE)).textColor;
                                TextKt.text(line, null, StatusPanelsKt.severityColor(Severity.CRITICAL), 0L, null, null, 0L,
                                        null, 0L, 0, false, 0, 0, lineStyle, composer, 0, 0, 131066);
                            }
                            composer.endGroup(false);
                        } else if (!ok.isEmpty()) {
                            composer.startReplaceableGroup(-1928115045);
                            // The name mapper passed to joinToText is created once per slot and
                            // reused on every recomposition.
                            Object rememberedValue = composer.rememberedValue();
                            if (rememberedValue == EmptyMarker2.Empty) {
                                rememberedValue = new IndexLambda(21);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            String fits = "\u2713 " + CollectionUtils.joinToText(ok, null, null, null, (Callback1) rememberedValue, 31)
                                    + " still fits at " + bitDepth + "-bit.";
                            TextStyleArgs style = ((Palette) composer.consume(textPalette)).textColor;
                            TextKt.text(fits, null, StatusPanelsKt.okColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    style, composer, 384, 0, 131066);
                            composer.endGroup(false);
                        } else {
                            // Neither list has entries, so an empty replaceable group with its own
                            // key still occupies this position.
                            composer.startReplaceableGroup(-1927925046);
                            composer.endGroup(false);
                        }
                        // Closes the column node opened above; the replaceable groups inside were
                        // closed with false.
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Renders a button whose click action is a DeduplicatingLoader over the chain,
                    // the topology setter, the screen id and the plan state.
                    List chain = (List) this.first;
                    ActionBlock setScreenTopology = (ActionBlock) this.third;
                    Integer screenId = (Integer) this.fourth;
                    MutableState plan = (MutableState) this.second;
                    ArrayList rawLoops = (ArrayList) this.fifth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // The loader is rebuilt when the chain instance, the setter or the screen
                        // id changes. plan is not part of this check, so a new plan state alone
                        // keeps the loader built with the old one.
                        boolean changed = composer.changedInstance(chain) | composer.changed(setScreenTopology) | composer.changed(screenId);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == EmptyMarker2.Empty) {
                            DeduplicatingLoader loader = new DeduplicatingLoader(chain, setScreenTopology, screenId, plan, 0);
                            composer.updateRememberedValue(loader);
                            rememberedValue = loader;
                        }
                        // The button label is ContentLambda(7, rawLoops, screenId), wrapped by
                        // ComposableLambdas.composable under a fixed key.
                        Surface.button((ActionCallback) rememberedValue, null, false, null, null, null,
                                ComposableLambdas.composable(-1865510442, new ContentLambda(7, rawLoops, screenId), composer),
                                composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ClientInventory wallModel = (ClientInventory) this.first;
                    List liveScreens = (List) this.second;
                    String str = (String) this.third;
                    ActionCallback setSideMode = (ActionCallback) this.fifth;
                    ActionBlock setScreenTopology = (ActionBlock) this.fourth;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The mask value is not read here; the getClass call above only makes a null
                    // argument fail with a NullPointerException. There is no skip check, so
                    // GearScreens runs on every invocation with flags from changedFlags(3073).
                    GearScreensKt.GearScreens(wallModel, liveScreens, str, setSideMode, setScreenTopology, composer,
                            ComposerOps.changedFlags(3073));
                    break;
                }
            case 4:
                {
                    // colorCap is read from second and injectionSide from first, matching the
                    // swapped storage in the kind-4 constructor.
                    MutableState colorCap = (MutableState) this.second;
                    MutableState injectionSide = (MutableState) this.first;
                    MutableState clipRotation = (MutableState) this.third;
                    MutableState layerW = (MutableState) this.fourth;
                    MutableState layerH = (MutableState) this.fifth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        Object rememberedValue = composer.rememberedValue();
                        // The ValueSync click action is built only while the slot is empty, so it
                        // keeps the five states from the first composition.
                        if (rememberedValue == EmptyMarker2.Empty) {
                            ValueSync valueSync = new ValueSync(injectionSide, clipRotation, colorCap, layerW, layerH, 1);
                            composer.updateRememberedValue(valueSync);
                            rememberedValue = valueSync;
                        }
                        // The button's content is ButtonContent over colorCap, so the label
                        // follows that state.
                        Surface.button((ActionCallback) rememberedValue, null, false, null, null, null,
                                ComposableLambdas.composable(-1830197710, new ButtonContent(colorCap, 1), composer),
                                composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Draws the update dialog body for the current download state. Only the
                    // version is taken from the MobileUpdateInfo; updater, progress and errorText
                    // feed individual states.
                    String version = ((MobileUpdateInfo) this.first).version;
                    State state = (MutableState) this.second;
                    Updater updater = (Updater) this.third;
                    MutableState progress = (MutableState) this.fourth;
                    State errorText = (MutableState) this.fifth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    Arrangement arrangement = Modifiers.Center;
                    // Computed before the check: low bits equal to 2 allow a skip, and anything
                    // else forces the body to run.
                    boolean changed = (intValue & 3) != 2;
                    int skipFlag = intValue & 1;
                    Applier applier = composer.applier;
                    if (composer.shouldExecute(skipFlag, changed)) {
                        // The enum ordinal is what is switched on, so reordering the DownloadState
                        // constants changes which body each state shows.
                        int ordinal = ((DownloadState) state.getValue()).ordinal();
                        Fill fill = Fill.INSTANCE;
                        EmptyMarker empty = EmptyMarker2.Empty;
                        // The download state picks the dialog body.
                        switch (ordinal) {
                            case 0:
                                {
                                    // Ordinal 0: an announcement in a column, plus the
                                    // automatic-download row when an updater is present.
                                    composer.startReplaceableGroup(254737993);
                                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Dp.spaced(10), arrangement, composer, 6);
                                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                                    CompositionKey compositionKey = composer.currentCompositionKey();
                                    Modifier2 materialized = ModifierLayout.materialize(fill, composer);
                                    ComposeNodes.INSTANCE.getClass();
                                    NodeFactory constructor = NodeUpdates.Create;
                                    composer.startNode();
                                    if (composer.inserting) {
                                        composer.createNode(constructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    NodeSetter setMeasurePolicy = NodeUpdates.SetMeasurePolicy;
                                    ComposerOps.set(setMeasurePolicy, columnPolicy, composer);
                                    NodeSetter setCompositionKey = NodeUpdates.SetCompositionKey;
                                    ComposerOps.set(setCompositionKey, compositionKey, composer);
                                    Integer hash = hashCode;
                                    NodeSetter setCount = NodeUpdates.SetCount;
                                    ComposerOps.set(setCount, hash, composer);
                                    NodeRecompose setInit = NodeUpdates.SetInit;
                                    ComposerOps.applyInit(composer, setInit);
                                    NodeSetter setModifier = NodeUpdates.SetModifier;
                                    ComposerOps.set(setModifier, materialized, composer);
                                    TextKt.text("LorlaNix " + version + " is available. Your projects and settings are kept.", null, 0L,
                                            0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                                    // Without an updater the toggle row is left out, but an empty
                                    // replaceable group with its own key keeps a group at this
                                    // position.
                                    if (updater != null) {
                                        composer.startReplaceableGroup(965616461);
                                        Object rememberedValue = composer.rememberedValue();
                                        // The toggle state is seeded once from the
                                        // "update.automatic" preference. It starts false when
                                        // there is no preferences object or the key is missing,
                                        // and later preference edits are not re-read here.
                                        if (rememberedValue == empty) {
                                            SharedPreferences sharedPreferences = PrefsWriter.preferences;
                                            rememberedValue = ComposerOps.stateOf(sharedPreferences != null
                                                    ? sharedPreferences.getBoolean("update.automatic", false) : false);
                                            composer.updateRememberedValue(rememberedValue);
                                        }
                                        MutableState automatic = (MutableState) rememberedValue;
                                        Modifier2 fullWidth = Defaults.fillWidth(fill, 1.0F);
                                        Object toggleAction = composer.rememberedValue();
                                        if (toggleAction == empty) {
                                            toggleAction = new StateUpdateAction(automatic, 4);
                                            composer.updateRememberedValue(toggleAction);
                                        }
                                        // Tapping anywhere on the row runs
                                        // StateUpdateAction(automatic, 4), while the switch itself
                                        // reports through PreferenceUpdater(automatic, 8).
                                        Modifier2 clickableRow = CompositionHelper.clickable(fullWidth, false, null, (ActionCallback) toggleAction, 15);
                                        Alignment alignment = Modifiers.CenterVertically;
                                        RowScope rowPolicy = RowLayout.measurePolicy(Dp.Start, alignment, composer, 48);
                                        int rowHash = Long.hashCode(composer.compoundKeyHash);
                                        CompositionKey rowKey = composer.currentCompositionKey();
                                        Modifier2 rowModifier = ModifierLayout.materialize(clickableRow, composer);
                                        composer.startNode();
                                        if (composer.inserting) {
                                            composer.createNode(constructor);
                                        } else {
                                            composer.useNode();
                                        }
                                        ComposerOps.set(setMeasurePolicy, rowPolicy, composer);
                                        ComposerOps.set(setCompositionKey, rowKey, composer);
                                        // The row node reuses the NodeFactory fetched for the
                                        // column, and this one call covers the key hash and init
                                        // step that the column sets with two separate calls.
                                        StringFormat.applyKeyHash(rowHash, composer, setCount, composer, setInit);
                                        ComposerOps.set(setModifier, rowModifier, composer);
                                        boolean booleanValue = (Boolean) automatic.getValue();
                                        Object onToggle = composer.rememberedValue();
                                        if (onToggle == empty) {
                                            onToggle = new PreferenceUpdater(automatic, 8);
                                            composer.updateRememberedValue(onToggle);
                                        }
                                        ToggleSwitch.toggle(booleanValue, (Callback1) onToggle, null, false, null, composer, 48);
                                        CompositionLocal textPalette = TextPalette.INSTANCE;
                                        TextKt.text("Download future updates automatically", null, 0L, 0L, null, null, 0L, null, 0L,
                                                0, false, 0, 0, ((Palette) composer.consume(textPalette)).subText, composer, 6, 0, 131070);
                                        // Closes the row node; the hint below is placed in the
                                        // column, not in the row.
                                        composer.endGroup(true);
                                        TextStyleArgs style = ((Palette) composer.consume(textPalette)).textColor;
                                        TextKt.text("New versions download in the background; you just tap Install when one is ready.",
                                                null, ((Dimens) composer.consume(LocalDimens.INSTANCE)).gap, 0L, null, null, 0L, null, 0L, 0,
                                                false, 0, 0, style, composer, 6, 0, 131066);
                                        composer.endGroup(false);
                                    } else {
                                        composer.startReplaceableGroup(966684132);
                                        composer.endGroup(false);
                                    }
                                    // The end calls mirror the starts in reverse: first the column
                                    // node, then the ordinal-0 replaceable group.
                                    composer.endGroup(true);
                                    composer.endGroup(false);
                                    break;
                                }
                            case 1:
                                // Ordinal 1: only the install-permission instructions, with no
                                // layout node of its own.
                                composer.startReplaceableGroup(254788487);
                                TextKt.text("Android needs your permission before LorlaNix can install its own updates. Turn on \"Allow from this source\" on the settings screen, come back here, and tap Continue.",
                                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                                composer.endGroup(false);
                                break;
                            case 2:
                                {
                                    // Ordinal 2: a column with the download progress and an
                                    // install hint.
                                    composer.startReplaceableGroup(254800115);
                                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Dp.spaced(10), arrangement, composer, 6);
                                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                                    CompositionKey compositionKey = composer.currentCompositionKey();
                                    Modifier2 materialized = ModifierLayout.materialize(fill, composer);
                                    ComposeNodes.INSTANCE.getClass();
                                    NodeFactory constructor = NodeUpdates.Create;
                                    composer.startNode();
                                    if (composer.inserting) {
                                        composer.createNode(constructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    ComposerOps.set(NodeUpdates.SetMeasurePolicy, columnPolicy, composer);
                                    ComposerOps.set(NodeUpdates.SetCompositionKey, compositionKey, composer);
                                    Integer hash = hashCode;
                                    ComposerOps.set(NodeUpdates.SetCount, hash, composer);
                                    ComposerOps.applyInit(composer, NodeUpdates.SetInit);
                                    ComposerOps.set(NodeUpdates.SetModifier, materialized, composer);
                                    // A negative progress value means the total is unknown, so an
                                    // indeterminate bar and a plain label are shown instead of a
                                    // percentage.
                                    if (((Number) progress.getValue()).floatValue() < 0.0F) {
                                        composer.startReplaceableGroup(1311129315);
                                        PortEntry.indeterminate(Defaults.fillWidth(fill, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                                        TextKt.text("Downloading\u2026", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                                                0, ((Palette) composer.consume(TextPalette.INSTANCE)).textColor, composer, 6, 0, 131070);
                                        composer.endGroup(false);
                                    } else {
                                        composer.startReplaceableGroup(1311370805);
                                        // The progress reader passed to the determinate bar is
                                        // created once per slot around the progress state.
                                        Object rememberedValue = composer.rememberedValue();
                                        if (rememberedValue == empty) {
                                            rememberedValue = new StateUpdateAction(progress, 5);
                                            composer.updateRememberedValue(rememberedValue);
                                        }
                                        PortEntry.withProgress((ActionCallback) rememberedValue, Defaults.fillWidth(fill, 1.0F), 0L, 0L, 0, 0.0F, null, composer, 54);
                                        // The percentage is truncated, not rounded: 0.999 gives 99
                                        // and 0.5 gives 50.
                                        TextKt.text(StringFormat.join("%", (int) (((Number) progress.getValue()).floatValue() * 100)), null,
                                                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                                ((Palette) composer.consume(TextPalette.INSTANCE)).textColor, composer, 0, 0, 131070);
                                        composer.endGroup(false);
                                    }
                                    TextStyleArgs style = ((Palette) composer.consume(TextPalette.INSTANCE)).textColor;
                                    TextKt.text("Android will ask you to confirm the install when this finishes.", null,
                                            ((Dimens) composer.consume(LocalDimens.INSTANCE)).gap, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style,
                                            composer, 6, 0, 131066);
                                    composer.endGroup(true);
                                    composer.endGroup(false);
                                    break;
                                }
                            case 3:
                                // Ordinal 3: the download has finished, and the text asks whether
                                // to install this version.
                                composer.startReplaceableGroup(254782290);
                                TextKt.text("LorlaNix " + version
                                        + " has downloaded. Install it now? Your projects and settings are kept.",
                                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                        262142);
                                composer.endGroup(false);
                                break;
                            case 4:
                                // Ordinal 4: the current errorText value is passed to
                                // HashHelper.concat with the browser hint after it.
                                composer.startReplaceableGroup(254834737);
                                TextKt.text(HashHelper.concat((String) errorText.getValue(),
                                        ".\n\nYou can download it in your browser instead."), null, 0L, 0L,
                                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                                composer.endGroup(false);
                                break;
                            default:
                                // Any other ordinal closes its empty group first and then throws
                                // StartupException, so the group is ended before the exception
                                // leaves.
                                composer.startReplaceableGroup(254737609);
                                composer.endGroup(false);
                                throw new StartupException();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    byte[] raw = (byte[]) this.first;
                    LedProject session = (LedProject) this.third;
                    MutableState errorText = (MutableState) this.second;
                    MutableState lastLedUri = (MutableState) this.fourth;
                    State lastLedName = (State) this.fifth;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // The task is rebuilt when the byte array or the project differs from the
                        // remembered instances; errorText, lastLedUri and lastLedName are not
                        // checked.
                        boolean changed = composer.changedInstance(raw) | composer.changedInstance(session);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == EmptyMarker2.Empty) {
                            ActionTask action = new ActionTask((Object) raw, session, errorText, lastLedUri, 8);
                            composer.updateRememberedValue(action);
                            rememberedValue = action;
                        }
                        Surface.button((ActionCallback) rememberedValue, null, false, null, null, null,
                                ComposableLambdas.composable(-1443667213, new ButtonLabel(lastLedName, 1), composer),
                                composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    LedProject project = (LedProject) this.first;
                    List screens = (List) this.second;
                    List selectedNames = (List) this.third;
                    ActionBlock onAdd = (ActionBlock) this.fourth;
                    Callback1 onRemove = (Callback1) this.fifth;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Like case 3, the mask is only null-checked and nothing is skipped;
                    // ScreenList always runs with flags from changedFlags(1).
                    SheetComposables.ScreenList(project, screens, selectedNames, onAdd, onRemove, composer, ComposerOps.changedFlags(1));
                    break;
                }
            default:
                {
                    // Reached for any kind other than 0 to 7: PanelRunDetails gets the wall,
                    // reversed runs, loops, origin and sync callback with flags from
                    // changedFlags(24577) on every call.
                    ScreenWall wall = (ScreenWall) this.first;
                    List reversed = (List) this.second;
                    List loops = (List) this.third;
                    PanelCoord origin = (PanelCoord) this.fourth;
                    ActionCallback sync = (ActionCallback) this.fifth;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    SheetComposables.PanelRunDetails(wall, reversed, loops, origin, sync, composer, ComposerOps.changedFlags(24577));
                    break;
                }
        }
        // Delegating branches break out of the switch and end here; the other branches return Unit
        // directly.
        return Unit.INSTANCE;
    }
}
