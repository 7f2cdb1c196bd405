/*
 * Single Callback2 that carries up to four captured values in receiver, state, key and callback.
 * In invoke, kind picks which types those fields are cast to before one piece of UI is drawn with
 * the Composer passed as the first argument. Kinds 0, 4, 7 and 8 check the Integer flags
 * themselves and call skipToGroupEnd when shouldExecute declines. The other kinds require a
 * non-null Integer but pass fixed flags from ChangedBits.updateFlags to the composable they call.
 * Each constructor places its arguments differently, so a new kind must read the fields that its
 * constructor filled.
 */
package app.scene;

import app.box.BoxPolicies;
import app.chart.ActionTask;
import app.compose.ComposableLambdas;
import app.compose.Key;
import app.coroutine.PreferenceSetter;
import app.coroutine.WallRules;
import app.functions.ActionCallback;
import app.functions.Callback1;
import app.functions.Callback2;
import app.functions.Callback3;
import e6.Intrinsics;
import app.lang.FunctionType;
import app.lang.Unit;
import app.layout.LayoutPolicy;
import app.layout.WallShape;
import app.material.Dimens;
import app.material.FetchRepository;
import app.material.Palette;
import app.material.StyleSpec;
import app.material.Surface;
import app.models.LedProject;
import app.models.ScreenWall;
import app.modifier.Modifier2;
import app.modifier.ModifierLayout;
import app.modifier.Modifiers;
import app.node.NodeFactory;
import app.node.NodeUpdates;
import app.runtime.ChangedBits;
import app.runtime.Composer;
import app.runtime.CompositionKey;
import app.runtime.EmptyMarker;
import app.runtime.EmptyMarker2;
import app.runtime.MutableState;
import app.runtime.ReadableState;
import app.status.DeviceScreens;
import app.ui.ButtonLabel;
import app.ui.GearScreensKt;
import app.ui.HashResetAction;
import app.ui.PreferenceUpdater;
import app.ui.SheetComposables;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// Composable lambdas, one body per kind.
public final class SceneLambda implements Callback2 {
    /**
     * Selects the invoke branch: values 0 to 8 have their own body, and every other value takes
     * the default body.
     */
    public final int kind;
    public final Object receiver;
    public final Object key;
    public final Object state;
    public final Object callback;

    /**
     * Fixes kind 4: receiver is the project, key the UUID, callback the update action and state
     * the selected-name state.
     */
    public SceneLambda(LedProject project, UUID id, ActionCallback onUpdate,
                       MutableState selectedName) {
        this.kind = 4;
        this.receiver = project;
        this.key = id;
        this.callback = onUpdate;
        this.state = selectedName;
    }

    /**
     * Fixes kind 7. invoke reads state as the list of walls to filter and callback as the state
     * that receives the selection.
     */
    public SceneLambda(LedProject project, ScreenWall wall,
                       MutableState isOwner, MutableState selectedRoot) {
        this.kind = 7;
        this.receiver = project;
        this.key = wall;
        this.state = isOwner;
        this.callback = selectedRoot;
    }

    /**
     * Maps target to receiver, args to state, callback to callback and the Key to key.
     */
    public SceneLambda(Object target, Object args, Object callback, Key key, int key1, int kind) {
        this.kind = kind;
        this.receiver = target;
        this.state = args;
        this.callback = callback;
        this.key = key;
    }

    /**
     * Unlike the constructor above, this one stores the callback argument in key and the
     * FunctionType in callback, so branches built with it must cast those two fields the other way
     * round.
     */
    public SceneLambda(Object target, Object args, Object callback, FunctionType key, int key1, int kind) {
        this.kind = kind;
        this.receiver = target;
        this.state = args;
        this.key = callback;
        this.callback = key;
    }

    /**
     * kind comes first here; args goes to key and the MutableState goes to state.
     */
    public SceneLambda(int kind, Object target, Object args, Object callback, MutableState key) {
        this.kind = kind;
        this.receiver = target;
        this.state = key;
        this.callback = callback;
        this.key = args;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        int intVal;
        Composer composer;
        switch (kind) {
            case 0: {
                Modifier2 modifier = (Modifier2) receiver;
                MutableState state = (MutableState) this.state;
                Key key = (Key) this.key;
                SceneHost host = (SceneHost) callback;
                composer = (Composer) arg1;
                intVal = (Integer) arg2;
                // The flags feed both arguments: flags 2 passes (0, false), flags 3 passes (1,
                // true) and flags 0 passes (0, true).
                if (composer.shouldExecute(intVal & 1, (intVal & 3) != 2)) {
                    Object modifier$iv = composer.rememberedValue();
                    EmptyMarker companion = EmptyMarker2.empty;
                    // The position callback is built only while the slot still holds the empty
                    // marker, so later passes reuse the same PreferenceSetter for state.
                    if (modifier$iv == companion) {
                        Object callback = new PreferenceSetter(state, 3);
                        composer.updateRememberedValue(callback);
                        modifier$iv = callback;
                    }
                    Modifier2 m2 = WallShape.onPositioned(
                            modifier,
                            (Callback1) modifier$iv
                    );
                    // Top-start box layout. The node setup below applies this policy, the current
                    // locals, the compound key hash and the materialized modifier before any child
                    // content is emitted.
                    LayoutPolicy column$iv = BoxPolicies.policy(Modifiers.topStart, true);
                    int flags = Long.hashCode(composer.compoundKeyHash);
                    CompositionKey remember$iv = composer.currentLocals();
                    Modifier2 composed$iv = ModifierLayout.materialize(m2, composer);
                    NodeFactory factory = NodeUpdates.factory;
                    composer.startNode();
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused.
                    if (composer.inserting) composer.createNode(factory);
                    else composer.useNode();
                    ChangedBits.set(NodeUpdates.setPolicy, column$iv, composer);
                    ChangedBits.set(NodeUpdates.setLocals, remember$iv, composer);
                    Integer codeHash = (Integer) flags;
                    ChangedBits.set(NodeUpdates.setKeyHash, codeHash, composer);
                    int check = 0;
                    ChangedBits.init(composer, NodeUpdates.initBlock);
                    ChangedBits.set(NodeUpdates.setModifier, composed$iv, composer);
                    // key draws the box's first child with flags 0, and the host's content follows
                    // as a second child inside the same node.
                    key.invoke(composer, check);
                    Object runnable$iv = composer.rememberedValue();
                    if (runnable$iv == companion) {
                        Object dispose2 = new WallRules(state, 5);
                        composer.updateRememberedValue(dispose2);
                        runnable$iv = dispose2;
                    }
                    // With changed 6, renderContent's dirty value becomes 22 for an unchanged host
                    // (22 & 0x13 = 18, so the second argument is false) or 38 for a changed one
                    // (38 & 0x13 = 2, so it is true). The WallRules action is remembered once,
                    // like the position callback.
                    host.renderContent((ActionCallback) runnable$iv, composer, 6);
                    // Closes the node opened by startNode. It must pair with that call on both the
                    // insert and the reuse path.
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                Dimens dimens = (Dimens) receiver;
                StyleSpec state = (StyleSpec) this.state;
                Palette palette = (Palette) callback;
                Key keyRef = (Key) this.key;
                composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int mask = ChangedBits.updateFlags(3073);
                FetchRepository.show(dimens, state, palette, keyRef, composer, mask);
                break;
            }
            case 2: {
                String title = (String) receiver;
                String meta = (String) this.state;
                java.util.List items = (java.util.List) key;
                Callback1 onSelect = (Callback1) callback;
                composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int mask = ChangedBits.updateFlags(1);
                DeviceScreens.renderTextList(title, meta, items, onSelect, composer, mask);
                break;
            }
            case 3: {
                java.util.List sections = (java.util.List) receiver;
                String title = (String) this.state;
                ActionCallback onNavigate = (ActionCallback) key;
                Callback3 onSelect = (Callback3) callback;
                composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int mask = ChangedBits.updateFlags(385);
                GearScreensKt.AdditionsPanel(sections, title, onNavigate, onSelect, composer, mask);
                break;
            }
            case 4: {
                LedProject project = (LedProject) receiver;
                UUID folderID = (UUID) key;
                ActionCallback onUpdate = (ActionCallback) callback;
                MutableState selectedName = (MutableState) state;
                composer = (Composer) arg1;
                intVal = (Integer) arg2;
                if (composer.shouldExecute(intVal & 1, (intVal & 3) != 2)) {
                    // The non-short-circuit | makes all three checks run every time, not just
                    // until the first true one.
                    boolean changed = composer.changedInstance(project) | composer.changedInstance(folderID) | composer.changed(onUpdate);
                    Object runnable$iv = composer.rememberedValue();
                    EmptyMarker companion = EmptyMarker2.empty;
                    // The ActionTask is rebuilt when the project, folder ID or update action
                    // differs from the last pass, or when nothing is remembered yet. selectedName
                    // is captured but not compared, so a new state object alone does not cause a
                    // rebuild.
                    if (changed || runnable$iv == companion) {
                        Object dispose2 = new ActionTask(5, project, folderID, onUpdate, selectedName);
                        composer.updateRememberedValue(dispose2);
                        runnable$iv = dispose2;
                    }
                    Surface.button((ActionCallback) runnable$iv, null, false, null,
                            null, null, SheetComposables.ButtonColors, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 5: {
                String label = (String) receiver;
                java.util.List names = (java.util.List) this.state;
                UUID ownerID = (UUID) key;
                Callback1 onAssign = (Callback1) callback;
                composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int mask = ChangedBits.updateFlags(49);
                SheetComposables.AssignmentRow(label, names, ownerID, onAssign, composer, mask);
                break;
            }
            case 6: {
                String label = (String) receiver;
                String value = (String) this.state;
                ActionCallback onPrev = (ActionCallback) key;
                ActionCallback onNext = (ActionCallback) callback;
                composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int mask = ChangedBits.updateFlags(1);
                SheetComposables.LabeledRow(label, value, onPrev, onNext, composer, mask);
                break;
            }
            case 7: {
                LedProject project = (LedProject) receiver;
                ScreenWall sectionWall = (ScreenWall) key;
                // The state stored by the constructor's third argument is read here as the wall
                // list, and the fourth argument as the state that takes the selection.
                ReadableState members = (MutableState) state;
                MutableState selectedWallID = (MutableState) callback;
                composer = (Composer) arg1;
                intVal = (Integer) arg2;
                if (composer.shouldExecute(intVal & 1, (intVal & 3) != 2)) {
                    List filtered = (List) members.getValue();
                    Iterable dataHashData = filtered;
                    ArrayList destination$iv$iv = new ArrayList();

                    // Keeps walls that share the section wall's processorGroupID and are not
                    // isEmpty2, in list order. For example, walls A (group g1), B (g2) and C (g1,
                    // empty) against a section in g1 leave only A.
                    for (Object element$iv$iv : dataHashData) {
                        Object p1 = element$iv$iv;
                        ScreenWall candidate$iv = (ScreenWall) p1;
                        if (Intrinsics.areEqual(candidate$iv.processorGroupID, sectionWall.processorGroupID)
                                && !candidate$iv.isEmpty2()) {
                            destination$iv$iv.add(p1);
                        }
                    }
                    // The fixed width of 130 goes to the layout, and the section wall's id marks
                    // the current selection.
                    float width = 130;
                    UUID currentMode = sectionWall.id;
                    Object onSelect = composer.rememberedValue();
                    // The selection callback is only built while the slot is empty. It keeps
                    // writing to the selectedWallID state captured on the first pass.
                    if (onSelect == EmptyMarker2.empty) {
                        Object fpsMatch = new PreferenceUpdater(selectedWallID, 23);
                        composer.updateRememberedValue(fpsMatch);
                        onSelect = fpsMatch;
                    }
                    int buildMode = 199680;
                    SheetComposables.renderMembersLayout(destination$iv$iv, project, null,
                            width, currentMode, (Callback1) onSelect, composer, buildMode, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 8: {
                byte[] bytes = (byte[]) receiver;
                MutableState hashData = (MutableState) state;
                MutableState loaded = (MutableState) key;
                ReadableState status = (ReadableState) callback;
                composer = (Composer) arg1;
                intVal = (Integer) arg2;
                if (composer.shouldExecute(intVal & 1, (intVal & 3) != 2)) {
                    // Only a new bytes instance forces a new HashResetAction; hashData and loaded
                    // are captured but not compared.
                    boolean changed = composer.changedInstance(bytes);
                    EmptyMarker companion = EmptyMarker2.empty;
                    Object handler = composer.rememberedValue();
                    if (changed || handler == companion) {
                        Object dispose2 = new HashResetAction(bytes, hashData, loaded, 1);
                        composer.updateRememberedValue(dispose2);
                        handler = dispose2;
                    }
                    // The label composable is wrapped under a fixed key by
                    // ComposableLambdas.remember and shows status through ButtonLabel.
                    Surface.button((ActionCallback) handler, null, false, null,
                            null, null, ComposableLambdas.remember(-131178635,
                                    new ButtonLabel(status, 0), composer), composer,
                            805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Covers kind 9 and any other value not matched above, including negatives. callback
            // is read as the hex string and key as the save callback.
            default: {
                String name = (String) receiver;
                String color = (String) this.state;
                String hexValue = (String) callback;
                Key onSave = (Key) key;
                composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int mask = ChangedBits.updateFlags(3073);
                SheetComposables.SaveOptions(name, color, hexValue, onSave, composer, mask);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
