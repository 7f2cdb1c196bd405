/*
 * Runs one of two project-dialog actions on a LedProject, picked by kind, which the constructor's
 * argument order fixes: ledProject first gives 0, inputState first gives 1. Kind 0 resets the
 * project's states to fresh defaults, rebuilds the values derived from the element list, restores
 * the inventory's default selection, then clears inputState and sets visibleState to true. Kind 1
 * takes the trimmed text from inputState as the new project name and sets visibleState to false.
 */
package app.ui;

import android.content.SharedPreferences;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.models.GearRuleCatalog;
import app.models.LedProject;
import app.models.PowerStandard;
import app.models.ScreenWall;
import app.http.PrefsWriter;

import java.util.LinkedHashMap;
import java.util.List;

public final class ProjectInitAction implements Function0 {

    public final int kind;
    public final u0.w0_2 inputState;
    public final LedProject project;
    public final u0.w0_2 visibleState;

    public ProjectInitAction(u0.w0_2 inputState, LedProject ledProject, u0.w0_2 visibleState) {
        this.kind = 1;
        this.inputState = inputState;
        this.project = ledProject;
        this.visibleState = visibleState;
    }

    public ProjectInitAction(LedProject ledProject, u0.w0_2 inputState, u0.w0_2 visibleState) {
        this.kind = 0;
        this.project = ledProject;
        this.inputState = inputState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        u0.w0_2 visibleState = this.visibleState;
        LedProject ledProject = this.project;
        u0.w0_2 inputState = this.inputState;
        switch (kind) {
            case 0:
                // Reset the project to a fresh, empty one
                ledProject.allowEdits = true;
                Integer zero = 0;
                // loadingProject stays true while the states are overwritten and is cleared before
                // the derived values are recomputed from the new element list.
                ledProject.loadingProject = true;
                ledProject.projectNameState.i(null, "New LED Project");
                s6.c0_2 elementsState = ledProject.elementsState;
                // The fresh project starts with one wall: resolveDefaults applied to a ScreenWall
                // built from 0, 0, 0, -1, -1, wrapped into a list by h7.e_2.G.
                List startList = h7.e_2.G(ledProject.resolveDefaults(new ScreenWall(0, 0, 0, -1, -1)));
                elementsState.i(null, startList);
                s6.c0_2 regionState = ledProject.regionState;
                Object obj;
                // The region comes from the stored key default.powerStandard. Missing preferences
                // or a null value fall back to USA. A stored name that matches no PowerStandard
                // constant makes valueOf throw, which is caught as a failure and also replaced by
                // USA.
                try {
                    SharedPreferences sharedPreferences = PrefsWriter.preferences;
                    String string = sharedPreferences != null ? sharedPreferences.getString("default.powerStandard", "USA") : null;
                    if (string == null) {
                        string = "USA";
                    }
                    obj = PowerStandard.valueOf(string);
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                PowerStandard powerStandard = PowerStandard.USA;
                if (obj instanceof Result.Failure) {
                    obj = powerStandard;
                }
                regionState.h((PowerStandard) obj);
                s6.c0_2 logoElementsState = ledProject.logoElementsState;
                p5.t_2 emptyList = p5.t_2.d;
                logoElementsState.i(null, emptyList);
                ledProject.logoIdState.h(null);
                ledProject.panelWidthState.i(null, zero);
                ledProject.panelHeightState.i(null, zero);
                ledProject.stringsState.i(null, emptyList);
                p5.u_2 emptyMap = p5.u_2.d;
                ledProject.elementSettingsState.i(null, emptyMap);
                ledProject.unitSettingsState.i(null, emptyMap);
                ledProject.connectorsState.h(GearRuleCatalog.CATALOG);
                ledProject.distinctItemsState.i(null, emptyList);
                // Display flags go back to on, except showOutline, which starts off.
                ledProject.showLabels = true;
                ledProject.showDimensions = true;
                ledProject.showCables = true;
                ledProject.showGrid = true;
                ledProject.showNumbers = true;
                ledProject.showTitles = true;
                ledProject.showLegend = true;
                ledProject.showOutline = false;
                ledProject.showPowerInfo = true;
                ledProject.wiringModeState.i(null, Boolean.FALSE);
                ledProject.lockModeState.i(null, Boolean.FALSE);
                ledProject.catalogFilterState.i(null, emptyList);
                ledProject.colorMapState.i(null, emptyMap);
                ledProject.notesState.i(null, "");
                ledProject.cableRoutesState.i(null, emptyList);
                ledProject.selectedIdsState.i(null, p5.v_2.d);
                ledProject.configsState.i(null, emptyList);
                ledProject.configFlagsState.i(null, emptyMap);
                ledProject.tagsState.i(null, emptyList);
                ledProject.panelTypeState.h(null);
                ledProject.notesListState.i(null, emptyList);
                ledProject.ledSpecsState.i(null, emptyList);
                ledProject.unitLabels.clear();
                ledProject.loadingProject = false;
                // The element snapshot and summary key are taken only after loadingProject is
                // false, so they reflect the fresh project.
                ledProject.lastElements = (List) elementsState.getValue();
                ledProject.summaryText = ledProject.summaryKey();
                List<ScreenWall> walls = (List) elementsState.getValue();
                // Capacity is sized from the wall count with a floor of 16: with the single
                // starting wall, mapCapacity(1) gives 2, which is raised to 16; keys are wall ids
                // as strings.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(walls, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap fullSignatures = new LinkedHashMap(capacity);
                for (ScreenWall screenWall : walls) {
                    fullSignatures.put(screenWall.id.toString(), LedProject.fullSignature(screenWall));
                }
                List<ScreenWall> shortWalls = (List) elementsState.getValue();
                int shortCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(shortWalls, 10));
                if (shortCapacity < 16) {
                    shortCapacity = 16;
                }
                LinkedHashMap shortSignatures = new LinkedHashMap(shortCapacity);
                for (ScreenWall screenWall : shortWalls) {
                    shortSignatures.put(screenWall.id.toString(), LedProject.shortSignature(screenWall));
                }
                // Group and member maps are rebuilt from the current elements before labels and
                // cables are recomputed with true.
                ledProject.unitGroupMap = ledProject.buildGroupMap((List) elementsState.getValue());
                ledProject.unitLabelMap = ledProject.buildMemberMap((List) elementsState.getValue());
                ledProject.updateLabels(true);
                ledProject.updateCables(true);
                ledProject.needsRefresh.i(null, Boolean.FALSE);
                s6.c0_2 projectVersion = ledProject.projectVersion;
                // projectVersion rises by one on each reset, e.g. 4 becomes 5.
                projectVersion.i(null, Long.valueOf(((Number) projectVersion.getValue()).longValue() + 1L));
                InventoryRepository inventoryRepository = InventoryRepository.INSTANCE;
                InventoryRepository.restoreDefaultSelection(ledProject);
                // Dialog state changes last: the input is cleared and visibleState set to true
                // only once the project is fully reset.
                inputState.setValue(null);
                visibleState.setValue(Boolean.TRUE);
                return unit;
            default:
                // Rename the project unless the entered name is blank
                String newName = StringsKt.trim(((a3.c0_2) inputState.getValue()).a.e).toString();
                if (StringsKt.isBlank(newName)) {
                    newName = null;
                }
                if (newName != null) {
                    ledProject.projectNameState.i(null, newName);
                    ledProject.markChanged();
                }
                visibleState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
