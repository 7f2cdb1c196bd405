/*
 * Carries out one of several click actions, chosen by mode: commit an edited value, add an item,
 * clear gear overrides and save a note, delete a wall, start a project sync, rebuild a wall with a
 * new device config, or close a dialog and launch a background block. Each constructor decides
 * which objects go into the five shared fields, and invoke casts them back by mode, so a field's
 * type depends on which constructor built the instance. No state is kept between calls beyond
 * these final fields and the MutableState objects they point to.
 */
package app.status;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import collections.MapUtils;
import core.Pair;
import core.Unit;
import effects.SuspendBlock;
import app.lifecycle.MutableFlow;
import functions.ActionCallback;
import functions.Callback1;
import functions.Callback2;
import e6.Intrinsics;
import jobs.Builders;
import jobs.CoroutineScope;
import app.models.DeviceConfig;
import app.models.GearOverride;
import model.ItemCategory;
import app.models.LedProject;
import app.models.ProjectorSpec;
import app.models.ScreenWall;
import ranges.Scope;
import runtime.MutableState;
import app.ui.CalculatedKey;
import app.project.ProjectStore;
import strings.Strings2;
import strings.StringsKt2;
import app.led.LedProjectSync;

// Click handlers; mode selects which action runs and how the fields are read.
public final class ActionRunner implements ActionCallback {
    /**
     * Constructors fix 0, 1, 2, 5 or 6; the general constructor takes it as an argument, and
     * invoke sends any value outside 0 to 5 to the default branch.
     */
    public final int mode;
    /**
     * The five fields below are untyped slots; which object each holds, and the cast invoke
     * applies to it, is set per mode by the constructor that built the runner.
     */
    public final Object handler;
    public final Object input;
    public final Object target;
    public final Object owner;
    public final MutableState state;

    /**
     * Mode 5: input is the wall to rebuild, target the projector spec to copy with owner as its
     * device config, handler receives the new wall, and state is the dialog flag cleared
     * afterwards.
     */
    public ActionRunner(Callback1 callback, ScreenWall wall, ProjectorSpec projectorSpec, DeviceConfig deviceConfig, MutableState dialogVisible) {
        this.mode = 5;
        this.handler = callback;
        this.input = wall;
        this.target = projectorSpec;
        this.owner = deviceConfig;
        this.state = dialogVisible;
    }

    /**
     * Mode 1: state holds the raw name text and input the raw quantity text; both are read only
     * when invoked, so edits made before the click are included.
     */
    public ActionRunner(Callback2 onAdd, MutableState newRef, MutableState quantity, MutableState selectedCategory, MutableState selectedGroup) {
        this.mode = 1;
        this.target = onAdd;
        this.state = newRef;
        this.input = quantity;
        this.owner = selectedCategory;
        this.handler = selectedGroup;
    }

    /**
     * General form with an explicit mode; case 3 expects a wall, a project, an element id in
     * handler and two states, and case 4 a coroutine scope, a project, a store and two states.
     */
    public ActionRunner(Object target, LedProject project, Object handler, MutableState state, MutableState input, int mode) {
        this.mode = mode;
        this.target = target;
        this.owner = project;
        this.handler = handler;
        this.state = state;
        this.input = input;
    }

    /**
     * Mode 6: state is the dialog flag, while uri and response are handed on to the launched
     * block.
     */
    public ActionRunner(CoroutineScope coroutineScope, MutableState dialogVisible, Callback1 callback, MutableState uri, MutableState response) {
        this.mode = 6;
        this.target = coroutineScope;
        this.state = dialogVisible;
        this.handler = callback;
        this.input = uri;
        this.owner = response;
    }

    /**
     * Mode 0: state is the editing flag and input holds the current numeric value.
     */
    public ActionRunner(MutableState editing, MutableState currentValue, Scope scope, ValuedStatusItem valuedStatusItem, Callback1 onCommit) {
        this.mode = 0;
        this.state = editing;
        this.input = currentValue;
        this.target = scope;
        this.owner = valuedStatusItem;
        this.handler = onCommit;
    }

    /**
     * Mode 2: originalNote is the note text before editing; state holds the edited note, which
     * invoke compares against it.
     */
    public ActionRunner(CalculatedKey calculatedKey, LedProject project, String originalNote, ActionCallback onDone, MutableState note) {
        this.mode = 2;
        this.input = calculatedKey;
        this.target = project;
        this.owner = originalNote;
        this.handler = onDone;
        this.state = note;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableState commit = (MutableState) this.input;
                Scope scope = (Scope) this.target;
                ValuedStatusItem config = (ValuedStatusItem) this.owner;
                Callback1 onCommit = (Callback1) this.handler;
                // Editing ends before the value is applied, so the flag is already false even if
                // applySnappedValue throws.
                this.state.setValue(Boolean.FALSE);
                // The state must hold a Number; its value goes to applySnappedValue along with the
                // scope, item and commit callback.
                double doubleValue = ((Number) commit.getValue()).doubleValue();
                PanelComposablesKt.applySnappedValue(scope, config, onCommit, commit, doubleValue);
                return Unit.INSTANCE;
            }
            case 1: {
                Callback2 onAdd = (Callback2) this.target;
                MutableState quantity = (MutableState) this.input;
                MutableState selectedCategory = (MutableState) this.owner;
                MutableState selectedGroup = (MutableState) this.handler;
                // The name is trimmed through Strings2.trim, and an empty result is still
                // submitted.
                String trim = Strings2.trim((String) this.state.getValue()).toString();
                Integer intOrNull = StringsKt2.toIntOrNull((String) quantity.getValue());
                // Quantity falls back to 1 when toIntOrNull yields null and is raised to 1 when
                // below it: "abc" and "-3" both give 1, while "5" stays 5.
                int coerceAtLeast = intOrNull == null ? 1 : intOrNull.intValue();
                if (coerceAtLeast < 1) {
                    coerceAtLeast = 1;
                }
                onAdd.submit(trim, coerceAtLeast, (ItemCategory) selectedCategory.getValue(), (String) selectedGroup.getValue());
                return Unit.INSTANCE;
            }
            case 2: {
                CalculatedKey calculatedKey = (CalculatedKey) this.input;
                LedProject project = (LedProject) this.target;
                String originalNote = (String) this.owner;
                ActionCallback actionCallback = (ActionCallback) this.handler;
                // A null scope means the key names a whole element, whose override sits in
                // elementSettingsState under name; otherwise scope is a unit serial and the
                // override sits two levels deep, keyed by serial and then by name.
                String unitSerial = calculatedKey.scope;
                String name = calculatedKey.source.name;
                if (unitSerial == null) {
                    Intrinsics.checkNotNullParameter(name, "name");
                    MutableFlow elementSettings = project.elementSettingsState;
                    GearOverride gearOverride = (GearOverride) ((Map) elementSettings.getValue()).get(name);
                    if (gearOverride != null) {
                        // The override is copied through GearOverride.copy with the null arguments
                        // shown; if the copy equals the all-null override, the name is dropped
                        // from the map instead of being stored as an empty entry.
                        GearOverride cleared = GearOverride.copy(gearOverride, null, null, null, 12);
                        Object updated;
                        if (cleared.equals(new GearOverride(null, null, null, null))) {
                            updated = MapUtils.removeKey(name, (Map) elementSettings.getValue());
                        } else {
                            updated = MapUtils.putKey((Map) elementSettings.getValue(), new Pair(name, cleared));
                        }
                        // The map is rebuilt and written back rather than changed in place, and
                        // markChanged runs only when an override was found.
                        elementSettings.update(null, updated);
                        project.markChanged();
                    }
                } else {
                    Intrinsics.checkNotNullParameter(name, "name");
                    MutableFlow unitSettings = project.unitSettingsState;
                    Map perUnit = (Map) ((Map) unitSettings.getValue()).get(unitSerial);
                    if (perUnit != null) {
                        GearOverride gearOverride = (GearOverride) perUnit.get(name);
                        if (gearOverride != null) {
                            GearOverride cleared = GearOverride.copy(gearOverride, null, null, null, 12);
                            Map unitMap;
                            if (cleared.equals(new GearOverride(null, null, null, null))) {
                                unitMap = MapUtils.removeKey(name, perUnit);
                            } else {
                                unitMap = MapUtils.putKey(perUnit, new Pair(name, cleared));
                            }
                            Object updated;
                            // A unit whose map has become empty is removed entirely, so this path
                            // never leaves an empty per-unit map in unitSettings.
                            if (unitMap.isEmpty()) {
                                updated = MapUtils.removeKey(unitSerial, (Map) unitSettings.getValue());
                            } else {
                                updated = MapUtils.putKey((Map) unitSettings.getValue(), new Pair(unitSerial, unitMap));
                            }
                            unitSettings.update(null, updated);
                            project.markChanged();
                        }
                    }
                }
                MutableState note = this.state;
                // The note is saved only when it differs from the original: as an element rename
                // when there is no serial, as a unit note when there is one. onDone runs on every
                // path, even when nothing changed.
                if (!Intrinsics.areEqual((String) note.getValue(), originalNote)) {
                    if (unitSerial == null) {
                        project.renameElement(name, (String) note.getValue());
                    } else {
                        project.setUnitNote(unitSerial, name, (String) note.getValue());
                    }
                }
                actionCallback.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                ScreenWall element = (ScreenWall) this.target;
                LedProject project = (LedProject) this.owner;
                UUID id = (UUID) this.handler;
                MutableState selectedId = (MutableState) this.input;
                // The group id is read before removal, because the wall is no longer in
                // elementsFlow afterwards.
                UUID groupId = element.processorGroupID;
                project.removeElement(id);
                this.state.setValue(null);
                Iterable walls = (Iterable) project.elementsFlow.state.getValue();
                boolean none = true;
                // If any remaining wall shares the removed wall's processor group, that group id
                // is selected; with no match, or no walls left, selectedId is left unchanged. Two
                // null group ids also count as a match.
                if (!(walls instanceof Collection) || !((Collection) walls).isEmpty()) {
                    for (Object wall : walls) {
                        if (Intrinsics.areEqual(((ScreenWall) wall).processorGroupID, groupId)) {
                            none = false;
                        }
                    }
                    if (!none) {
                        selectedId.setValue(groupId);
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) this.target;
                LedProject project = (LedProject) this.owner;
                ProjectStore store = (ProjectStore) this.handler;
                MutableState saving = (MutableState) this.input;
                // The sync block gets the project, the store, state and the saving flag, and
                // invoke returns as soon as launch has been called.
                Builders.launch(scope, null, new LedProjectSync(project, store, this.state, saving, null, 3), 3);
                return Unit.INSTANCE;
            }
            // The rebuilt wall takes the ProjectorSpec.copy result, built with owner as its device
            // config; handler receives the wall before the dialog flag is cleared.
            case 5:
                ((Callback1) this.handler).invoke(ScreenWall.copy((ScreenWall) this.input, null, null, null, 0, 0, false, false, null, null, null, null, null,
                        null, null, null, null, null, false, null, null, null, null, null, null, null, null, null,
                        null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        ProjectorSpec.copy((ProjectorSpec) this.target, (DeviceConfig) this.owner, 0, null, 14), false, false, false, 0.0, null, 0, false,
                        false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0,
                        0.0, 0.0, 0.0, 0.0, -1, -16385, -1, 1));
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default: {
                CoroutineScope scope = (CoroutineScope) this.target;
                Callback1 callback = (Callback1) this.handler;
                MutableState uri = (MutableState) this.input;
                MutableState response = (MutableState) this.owner;
                // The dialog is hidden before the block is launched, so it closes without waiting
                // for the launched work.
                this.state.setValue(Boolean.FALSE);
                Builders.launch(scope, null, new SuspendBlock(callback, uri, response, null, 27), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
