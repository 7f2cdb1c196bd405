/*
 * Composable body for the group editor screen, run by the composer with a Composer and an int
 * change mask. Variant 0 draws a full-size surface in the theme background colour. Its content is
 * a copy of this object with variant 1, and the copy shares every state object. Variant 1 emits a
 * full-size box node and calls either groupList or, when markerMode is true, markerList. It then
 * layers optional dialogs and a banner on top. Callbacks sit in the composer's remembered slots,
 * are read in a fixed order, and are rebuilt only when a captured instance changes.
 */
package app.ui;

import actions.ProjectAction;
import animation.AnimatedVisibilities;
import animation.EnterTransition;
import animation.ExitTransition;
import animation.Transitions;
import core.Unit;
import app.orientation.ComposeLambda;
import dialogs.Dialogs;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lambdas.ComposableLambdas;
import layout.BoxPolicies;
import layout.BoxScopeImpl;
import layout.FillModifier;
import layout.Paddings;
import layout.Sizes;
import material.ColorScheme;
import material.ColorSchemes;
import material.Surfaces;
import measure.MeasurePolicy;
import app.models.LedProject;
import models.ScreenItem;
import node.NodeConstructor;
import node.NodeSetters;
import app.chart.ControlPanelContent;
import app.project.ProjectStore;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.EmptyMarker;
import runtime.LocalValues;
import runtime.MutableState;
import runtime.NodeUpdater;
import runtime.SettingChange;
import runtime.State;
import app.scene.SceneLambda;
import scope.CoroutineScope;
import screens.ScreenAction;
import app.status.SerializerProvider;
import selection.ProjectUpdateTask;
import snapshot.StateMap;
import ui.Alignments;
import ui.EmptyModifier;
import ui.Modifier;
import ui.ModifierMaterializer;
import update.Updater;
import app.update.ui.UpdateScreenLambda;
import java.util.Iterator;
import java.util.List;

/**
 * Holds every value the body reads as a final field, so one instance can be handed to the composer
 * as a composable lambda. The variant field chooses which of the two bodies invoke runs.
 */
public final class GroupEditorContent implements Function2 {
    /**
     * 0 selects the surface wrapper. Any other value selects the box content, and the wrapper
     * passes 1.
     */
    public final int variant;
    public final ProjectStore projectStore;
    public final String label;
    public final LedProject ledProject;
    public final CoroutineScope scope;
    public final boolean featureEnabled;
    public final Updater updater;
    /**
     * Boolean state. When true, the box shows markerList instead of groupList. It also suppresses
     * the info dialog and the wall-selection dialog, which both require it to be false.
     */
    public final MutableState markerMode;
    public final MutableState selectedName;
    /**
     * List state read by both list branches and captured by the save and run callbacks, so both
     * modes see the same selection.
     */
    public final MutableState selectedIds;
    /**
     * Boolean state. groupList receives its negation as notBusy, and the info dialog opens only
     * while it is true.
     */
    public final MutableState busy;
    public final MutableState statusMessage;
    /**
     * List of ScreenItem. While it is non-empty, a selection dialog opens with each listed id
     * pre-checked, in either mode.
     */
    public final MutableState groupSelection;
    public final MutableState exportMessage;
    /**
     * byte[] state. Non-null opens the data dialog and null hides it. The save, run and
     * data-dialog callbacks capture it.
     */
    public final MutableState exportData;
    /**
     * Boolean state that gates the rename dialog. Both list branches and the dialog's own dismiss
     * action are built around it.
     */
    public final MutableState renameVisible;
    public final MutableState markerItems;
    public final MutableState renameText;
    public final MutableState infoVisible;
    /**
     * Same shape as groupSelection, but its dialog also needs markerMode to be false.
     */
    public final MutableState wallSelection;
    public final MutableState bannerVisible;
    /**
     * Holds a MobileUpdateInfo or null. A non-null value opens the update dialog, and that value
     * is passed into its content lambdas.
     */
    public final MutableState updateInfo;
    public final MutableState updateProgress;
    public final MutableState updateStatus;
    public final MutableState updateRunning;
    public final MutableState updateMessage;
    /**
     * Passed only to the update dialog's main content lambda.
     */
    public final Function1 onUpdateAction;
    /**
     * Read-only State handed to the data dialog's content lambdas, never read directly here.
     */
    public final State exportTarget;

    /**
     * Stores every argument unchanged. Variant comes last so the variant-0 body can rebuild the
     * same object with 1 while passing all other fields through.
     */
    public GroupEditorContent(ProjectStore projectStore, String label, LedProject ledProject, CoroutineScope scope,
            boolean featureEnabled, Updater updater, MutableState markerMode, MutableState selectedName,
            MutableState selectedIds, MutableState busy, MutableState statusMessage, MutableState groupSelection,
            MutableState exportMessage, MutableState exportData, MutableState renameVisible, MutableState markerItems,
            MutableState renameText, MutableState infoVisible, MutableState wallSelection, MutableState bannerVisible,
            MutableState updateInfo, MutableState updateProgress, MutableState updateStatus,
            MutableState updateRunning, MutableState updateMessage, Function1 onUpdateAction, State exportTarget,
            int variant) {
        this.variant = variant;
        this.projectStore = projectStore;
        this.label = label;
        this.ledProject = ledProject;
        this.scope = scope;
        this.featureEnabled = featureEnabled;
        this.updater = updater;
        this.markerMode = markerMode;
        this.selectedName = selectedName;
        this.selectedIds = selectedIds;
        this.busy = busy;
        this.statusMessage = statusMessage;
        this.groupSelection = groupSelection;
        this.exportMessage = exportMessage;
        this.exportData = exportData;
        this.renameVisible = renameVisible;
        this.markerItems = markerItems;
        this.renameText = renameText;
        this.infoVisible = infoVisible;
        this.wallSelection = wallSelection;
        this.bannerVisible = bannerVisible;
        this.updateInfo = updateInfo;
        this.updateProgress = updateProgress;
        this.updateStatus = updateStatus;
        this.updateRunning = updateRunning;
        this.updateMessage = updateMessage;
        this.onUpdateAction = onUpdateAction;
        this.exportTarget = exportTarget;
    }

    /**
     * Receives the Composer and an int change mask and always returns Unit, whether the body ran
     * or was skipped.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    // Runs the body unless the composer allows skipping. On skip, skipToGroupEnd
                    // in the else branch keeps the output from the previous composition in place.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The surface fills max size and takes its colour from the ColorScheme
                        // read from the composition local. Its content wraps a new instance with
                        // variant 1 under a fixed lambda key, so recomposition reuses the same
                        // tracked lambda.
                        Surfaces.surface(Sizes.FILL_MAX_SIZE, null,
                                ((ColorScheme) composer.consume(ColorSchemes.LOCAL)).background, 0L, 0.0F, 0.0F,
                                ComposableLambdas.create(1145563575,
                                new GroupEditorContent(projectStore, label, ledProject, scope, featureEnabled, updater,
                                markerMode, selectedName, selectedIds, busy, statusMessage, groupSelection,
                                exportMessage, exportData, renameVisible, markerItems, renameText, infoVisible,
                                wallSelection, bannerVisible, updateInfo, updateProgress, updateStatus, updateRunning,
                                updateMessage, onUpdateAction, exportTarget, 1),
                                composer), composer, 12582918, 122);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any variant other than 0 lands here, including the 1 passed by the wrapper.
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        FillModifier fillModifier = Sizes.FILL_MAX_SIZE;
                        MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT_ALIGNMENT, false);
                        // The key hash, current locals and materialized modifier are gathered
                        // before the node starts, then written onto it by the setters below.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValues locals = composer.currentLocals();
                        Modifier modifier = ModifierMaterializer.materialize(fillModifier, composer);
                        NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                        // Opens the box node. On first composition (inserting) a node is
                        // constructed, and later the existing node is reused. The setters that
                        // follow run in both cases. endGroup(true) at the end of this branch
                        // closes it, so everything emitted in between belongs to this node's
                        // group.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer);
                        NodeUpdater.set(NodeSetters.SET_LOCALS, locals, composer);
                        NodeUpdater.set(NodeSetters.SET_KEY_HASH, Integer.valueOf(keyHash), composer);
                        NodeUpdater.update(composer, NodeSetters.SET_DEFERRED);
                        NodeUpdater.set(NodeSetters.SET_MODIFIER, modifier, composer);
                        // The fields are copied into locals once here. The branches below use
                        // these locals and the state values current at this run.
                        BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
                        MutableState markerModeState = markerMode;
                        boolean inMarkerMode = (Boolean) markerModeState.getValue();
                        ProjectStore store = projectStore;
                        LedProject project = ledProject;
                        CoroutineScope coroutineScope = scope;
                        MutableState selectedIdsState = selectedIds;
                        MutableState busyState = busy;
                        MutableState statusState = statusMessage;
                        MutableState groupSelectionState = groupSelection;
                        MutableState exportMessageState = exportMessage;
                        MutableState exportDataState = exportData;
                        MutableState renameVisibleState = renameVisible;
                        // EMPTY marks a remembered slot that has never been written. Each callback
                        // below is created when its slot holds this marker or when a captured
                        // instance has changed, and is reused otherwise.
                        EmptyMarker empty = ComposerDefaults.EMPTY;
                        // The two list branches use distinct replace-group keys. The group-list
                        // branch uses 5 remembered slots and the marker branch uses 7. Switching
                        // markerMode therefore starts a fresh group instead of reading one
                        // branch's slots as the other's.
                        if (!inMarkerMode) {
                            composer.startReplaceGroup(722634857);
                            List entries = store.entries();
                            MutableState selectedNameState = selectedName;
                            String name = (String) selectedNameState.getValue();
                            List ids = (List) selectedIdsState.getValue();
                            boolean notBusy = !(Boolean) busyState.getValue();
                            // rememberedValue returns the next slot in order, so the sequence of
                            // remember calls must stay identical on every run of this branch.
                            // Inserting or reordering one shifts every later slot.
                            Object busyAction = composer.rememberedValue();
                            if (busyAction == empty) {
                                busyAction = new FetchValueContinuation(busyState, 25);
                                composer.updateRememberedValue(busyAction);
                            }
                            Function0 onBusy = (Function0) busyAction;
                            // onMode is rebuilt only when the LedProject instance changes. Its
                            // other captures, statusMessage and markerMode, are the same state
                            // objects on every run.
                            boolean projectChanged = composer.changedInstance(project);
                            Object modeAction = composer.rememberedValue();
                            if (projectChanged || modeAction == empty) {
                                modeAction = new GroupEditorSheetActionHelper(project, statusState, markerModeState);
                                composer.updateRememberedValue(modeAction);
                            }
                            Function0 onMode = (Function0) modeAction;
                            // The save callback captures scope, store and project plus seven state
                            // holders. Only the first three can differ between runs, so only they
                            // are checked. The non-short-circuit | evaluates all three
                            // changedInstance calls every time, whereas || would skip the later
                            // ones after a true result.
                            boolean saveInputsChanged = composer.changedInstance(coroutineScope)
                                    | composer.changedInstance(store) | composer.changedInstance(project);
                            Object saveAction = composer.rememberedValue();
                            if (saveInputsChanged || saveAction == empty) {
                                saveAction = new Cp2txt(coroutineScope, store, selectedNameState, project,
                                        selectedIdsState, groupSelectionState, statusState, exportMessageState,
                                        exportDataState, markerModeState);
                                composer.updateRememberedValue(saveAction);
                            }
                            Function0 onSave = (Function0) saveAction;
                            // Same three checked inputs as the save callback. This one is a
                            // Function1 and is passed to groupList as the run callback.
                            boolean runInputsChanged = composer.changedInstance(coroutineScope)
                                    | composer.changedInstance(store) | composer.changedInstance(project);
                            Object runAction = composer.rememberedValue();
                            if (runInputsChanged || runAction == empty) {
                                runAction = new ActionRunner(coroutineScope, store, selectedNameState, project,
                                        selectedIdsState, groupSelectionState, statusState, exportMessageState,
                                        exportDataState, markerModeState);
                                composer.updateRememberedValue(runAction);
                            }
                            Function1 onRun = (Function1) runAction;
                            // Built once, because it captures only renameVisible, whose state
                            // object never changes.
                            Object renameAction = composer.rememberedValue();
                            if (renameAction == empty) {
                                renameAction = new FetchValueContinuation(renameVisibleState, 29);
                                composer.updateRememberedValue(renameAction);
                            }
                            Function0 onRename = (Function0) renameAction;
                            // groupList gets the store's entries, the selected name and ids, the
                            // label, notBusy and five callbacks, in that order.
                            GroupEditorComposables.groupList(entries, name, ids, label, notBusy, onBusy, onMode,
                                    onSave, onRun, onRename, composer, 805502976);
                            // Closes the replace group with false, since it is not a node group.
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(724150664);
                            List ids = (List) selectedIdsState.getValue();
                            List items = (List) markerItems.getValue();
                            Object leaveAction = composer.rememberedValue();
                            if (leaveAction == empty) {
                                // onLeave captures only markerMode. Like the other callbacks that
                                // capture only state holders, it is created once.
                                leaveAction = new StateAction(markerModeState, 0);
                                composer.updateRememberedValue(leaveAction);
                            }
                            Function0 onLeave = (Function0) leaveAction;
                            // The project action is rebuilt when either the store or the project
                            // instance changes.
                            boolean storeOrProjectChanged = composer.changedInstance(store)
                                    | composer.changedInstance(project);
                            Object projectAction = composer.rememberedValue();
                            if (storeOrProjectChanged || projectAction == empty) {
                                projectAction = new ProjectAction(28, store, project);
                                composer.updateRememberedValue(projectAction);
                            }
                            Function0 onProjectAction = (Function0) projectAction;
                            // The screen action captures scope, project, store, statusMessage and
                            // exportMessage. Only the first three are identity-checked.
                            boolean screenInputsChanged = composer.changedInstance(coroutineScope)
                                    | composer.changedInstance(project) | composer.changedInstance(store);
                            Object screenAction = composer.rememberedValue();
                            if (screenInputsChanged || screenAction == empty) {
                                screenAction = new ScreenAction(coroutineScope, project, store, statusState,
                                        exportMessageState, 4);
                                composer.updateRememberedValue(screenAction);
                            }
                            Function0 onScreenAction = (Function0) screenAction;
                            Object renameAction = composer.rememberedValue();
                            if (renameAction == empty) {
                                renameAction = new StateAction(renameVisibleState, 2);
                                composer.updateRememberedValue(renameAction);
                            }
                            Function0 onRename = (Function0) renameAction;
                            // The setting, content and update-task callbacks each capture only the
                            // store. Each one therefore has its own changedInstance(store) check,
                            // whose result decides only the slot read right after it.
                            boolean storeChanged = composer.changedInstance(store);
                            Object settingAction = composer.rememberedValue();
                            if (storeChanged || settingAction == empty) {
                                settingAction = new SettingChange(13, store);
                                composer.updateRememberedValue(settingAction);
                            }
                            Function1 onSettingChange = (Function1) settingAction;
                            boolean storeChanged2 = composer.changedInstance(store);
                            Object contentAction = composer.rememberedValue();
                            if (storeChanged2 || contentAction == empty) {
                                contentAction = new ActionContent2(4, store);
                                composer.updateRememberedValue(contentAction);
                            }
                            Function2 onContentAction = (Function2) contentAction;
                            boolean storeChanged3 = composer.changedInstance(store);
                            Object updateTask = composer.rememberedValue();
                            if (storeChanged3 || updateTask == empty) {
                                updateTask = new ProjectUpdateTask(store, null, 2);
                                composer.updateRememberedValue(updateTask);
                            }
                            Function1 onProjectUpdate = (Function1) updateTask;
                            // markerList gets the project, the selected ids, the marker items and
                            // seven callbacks.
                            GroupEditorComposables.markerList(project, ids, items, onLeave, onProjectAction,
                                    onScreenAction, onRename, onSettingChange, onContentAction, onProjectUpdate,
                                    composer, 1575936);
                            composer.endGroup(false);
                        }
                        // Overlays follow in a fixed order: rename, info, group selection, wall
                        // selection, banner, update, export data. Each conditional overlay has a
                        // distinct replace-group key. The hidden case still opens and closes an
                        // empty group with its own key, so the group sequence stays aligned
                        // whichever overlays are shown.
                        boolean renameShown = (Boolean) renameVisibleState.getValue();
                        boolean enabled = featureEnabled;
                        Updater currentUpdater = updater;
                        if (renameShown) {
                            composer.startReplaceGroup(726296763);
                            MutableState renameTextState = renameText;
                            String text = (String) renameTextState.getValue();
                            Object textAction = composer.rememberedValue();
                            if (textAction == empty) {
                                textAction = new TextChangeAction(renameTextState, 7);
                                composer.updateRememberedValue(textAction);
                            }
                            Function1 onTextChange = (Function1) textAction;
                            Object dismissAction = composer.rememberedValue();
                            if (dismissAction == empty) {
                                dismissAction = new FetchValueContinuation(renameVisibleState, 26);
                                composer.updateRememberedValue(dismissAction);
                            }
                            // The flag is true only when featureEnabled is true and an updater was
                            // supplied. For example, featureEnabled true with a null updater gives
                            // false.
                            GroupEditorComposables.renameDialog(project, text, onTextChange, (Function0) dismissAction,
                                    enabled && currentUpdater != null, store, composer, 3456);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(726675397);
                            composer.endGroup(false);
                        }
                        MutableState infoVisibleState = infoVisible;
                        // All three must hold: infoVisible true, busy true and markerMode false.
                        // With infoVisible and busy true in marker mode, nothing is shown.
                        if ((Boolean) infoVisibleState.getValue() && (Boolean) busyState.getValue()
                                && !(Boolean) markerModeState.getValue()) {
                            composer.startReplaceGroup(726778162);
                            Object dismissAction = composer.rememberedValue();
                            if (dismissAction == empty) {
                                // Created once and reused for every later showing of the info
                                // dialog.
                                dismissAction = new SerializerProvider(1);
                                composer.updateRememberedValue(dismissAction);
                            }
                            Dialogs.alertDialog((Function0) dismissAction,
                                    ComposableLambdas.create(496117830, new ControlPanelContent(infoVisibleState, 5),
                                    composer), null, null, GroupEditorComposables.INFO_DIALOG_PART,
                                    ComposableLambdas.create(-775626677, new InfoDialogContent(0, enabled), composer),
                                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 16284);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(727995749);
                            composer.endGroup(false);
                        }
                        // Shown whenever groupSelection is non-empty, regardless of markerMode.
                        if (!((List) groupSelectionState.getValue()).isEmpty()) {
                            composer.startReplaceGroup(728111038);
                            boolean listChanged = composer.changed((List) groupSelectionState.getValue());
                            Object remembered = composer.rememberedValue();
                            // The checked map is rebuilt on first use or when composer.changed
                            // reports a different list. Each ScreenItem id string maps to TRUE, so
                            // items with ids A and B give {A=true, B=true}. A repeated id
                            // collapses to one entry.
                            if (listChanged || remembered == empty) {
                                StateMap checked = new StateMap();
                                remembered = checked;
                                Iterator iterator = ((List) groupSelectionState.getValue()).iterator();
                                while (iterator.hasNext()) {
                                    String id = ((ScreenItem) iterator.next()).id.toString();
                                    checked.put(id, Boolean.TRUE);
                                }
                                composer.updateRememberedValue(remembered);
                            }
                            // The same map is handed to both ConnectorGroup lambdas, so both work
                            // on one set of checked ids alongside the selection state.
                            StateMap checkedIds = (StateMap) remembered;
                            Object dismissAction = composer.rememberedValue();
                            if (dismissAction == empty) {
                                dismissAction = new FetchValueContinuation(groupSelectionState, 27);
                                composer.updateRememberedValue(dismissAction);
                            }
                            Dialogs.alertDialog((Function0) dismissAction,
                                    ComposableLambdas.create(-1854877561,
                                    new ConnectorGroup(checkedIds, groupSelectionState, 0), composer), null,
                                    ComposableLambdas.create(1072398473,
                                    new ControlPanelContent(groupSelectionState, 6), composer),
                                    GroupEditorComposables.GROUP_DIALOG_PART,
                                    ComposableLambdas.create(1168345228,
                                    new ConnectorGroup(groupSelectionState, checkedIds, 1), composer), null, 0L, 0L,
                                    0L, 0L, 0.0F, null, composer, 1772598, 16276);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(730178149);
                            composer.endGroup(false);
                        }
                        MutableState wallSelectionState = wallSelection;
                        // Same construction as the group dialog, with its own keys and variant
                        // numbers. It also requires markerMode to be false.
                        if (!((List) wallSelectionState.getValue()).isEmpty() && !(Boolean) markerModeState.getValue()) {
                            composer.startReplaceGroup(730472308);
                            boolean listChanged = composer.changed((List) wallSelectionState.getValue());
                            Object remembered = composer.rememberedValue();
                            if (listChanged || remembered == empty) {
                                StateMap checked = new StateMap();
                                remembered = checked;
                                Iterator iterator = ((List) wallSelectionState.getValue()).iterator();
                                while (iterator.hasNext()) {
                                    String id = ((ScreenItem) iterator.next()).id.toString();
                                    checked.put(id, Boolean.TRUE);
                                }
                                composer.updateRememberedValue(remembered);
                            }
                            StateMap checkedIds = (StateMap) remembered;
                            Object dismissAction = composer.rememberedValue();
                            if (dismissAction == empty) {
                                dismissAction = new FetchValueContinuation(wallSelectionState, 28);
                                composer.updateRememberedValue(dismissAction);
                            }
                            Dialogs.alertDialog((Function0) dismissAction,
                                    ComposableLambdas.create(89094344,
                                    new ConnectorGroup(checkedIds, wallSelectionState, 2), composer), null,
                                    ComposableLambdas.create(-1278596918,
                                    new ControlPanelContent(wallSelectionState, 7), composer),
                                    GroupEditorComposables.WALL_DIALOG_PART,
                                    ComposableLambdas.create(-1182650163,
                                    new ConnectorGroup(wallSelectionState, checkedIds, 3), composer), null, 0L, 0L,
                                    0L, 0L, 0.0F, null, composer, 1772598, 16276);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(732641285);
                            composer.endGroup(false);
                        }
                        // Always emitted whatever bannerVisible holds. animatedVisibility receives
                        // the flag and animates showing and hiding. The banner is aligned inside
                        // the box through boxScope.align.
                        boolean bannerShown = (Boolean) bannerVisible.getValue();
                        EnterTransition enter = Transitions.enter(null, 3);
                        ExitTransition exit = Transitions.exit(null, 3);
                        AnimatedVisibilities.animatedVisibility(bannerShown,
                                Paddings.padding(boxScope.align(EmptyModifier.INSTANCE, Alignments.BANNER_ALIGNMENT),
                                0.0F, 0.0F, 0.0F, 90, 7), enter, exit, null, GroupEditorComposables.BANNER_CONTENT,
                                composer, 200064);
                        MutableState updateInfoState = updateInfo;
                        // A null value emits an empty group. Otherwise the value read here is
                        // passed directly into two of the content lambdas.
                        MobileUpdateInfo info = (MobileUpdateInfo) updateInfoState.getValue();
                        if (info == null) {
                            composer.startReplaceGroup(733938045);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(733938046);
                            Object dismissAction = composer.rememberedValue();
                            MutableState progressState = updateProgress;
                            MutableState updateStatusState = updateStatus;
                            MutableState runningState = updateRunning;
                            MutableState messageState = updateMessage;
                            // Created once and capturing only the five update state holders, not
                            // the info value, so it stays usable when a different MobileUpdateInfo
                            // is set.
                            if (dismissAction == empty) {
                                UpdateDismissAction dismiss = new UpdateDismissAction(progressState, updateStatusState,
                                        updateInfoState, runningState, messageState, 0);
                                composer.updateRememberedValue(dismiss);
                                dismissAction = dismiss;
                            }
                            Dialogs.alertDialog((Function0) dismissAction,
                                    ComposableLambdas.create(2061495313,
                                    new LibraryScreenContent(currentUpdater, onUpdateAction, coroutineScope,
                                    progressState, runningState, updateStatusState, messageState, updateInfoState,
                                    info), composer), null,
                                    ComposableLambdas.create(-470257457,
                                    new UpdateScreenLambda(progressState, updateStatusState, updateInfoState,
                                    runningState, messageState), composer),
                                    ComposableLambdas.create(1292957069, new ComposeLambda(28, info, progressState),
                                    composer),
                                    ComposableLambdas.create(27080684,
                                    new UpdateScreenLambda(info, progressState, currentUpdater, runningState,
                                    messageState, 5), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598,
                                    16276);
                            composer.endGroup(false);
                        }
                        // The data dialog appears while exportData is non-null.
                        byte[] data = (byte[]) exportDataState.getValue();
                        if (data == null) {
                            composer.startReplaceGroup(741674932);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(741674933);
                            // The dismiss action captures the array itself, so it is rebuilt
                            // whenever changedInstance reports a different byte[].
                            boolean dataChanged = composer.changedInstance(data);
                            Object dismissAction = composer.rememberedValue();
                            if (dataChanged || dismissAction == empty) {
                                dismissAction = new HashResetAction(data, exportMessageState, exportDataState, 0);
                                composer.updateRememberedValue(dismissAction);
                            }
                            Dialogs.alertDialog((Function0) dismissAction,
                                    ComposableLambdas.create(1952803382,
                                    new UpdateScreenLambda(data, project, exportMessageState, exportDataState,
                                    exportTarget), composer), null,
                                    ComposableLambdas.create(-1029675336,
                                    new SceneLambda(8, data, exportDataState, exportTarget, exportMessageState),
                                    composer), GroupEditorComposables.DATA_DIALOG_PART,
                                    ComposableLambdas.create(-1208426117, new ComposeLambda(29, project, exportTarget),
                                    composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
                            composer.endGroup(false);
                        }
                        // Closes the node group opened by startReusableNode. Every replace group
                        // above was closed with false.
                        composer.endGroup(true);
                    } else {
                        // Skipping leaves the whole previously emitted box and its overlays
                        // untouched.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
