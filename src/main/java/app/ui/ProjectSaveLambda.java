/*
 * One Function0 class covers four actions chosen by kind, storing its constructor arguments in
 * Object fields that invoke casts back to the types that kind expects. Kind 0 passes an update
 * value to a callback and then hands five states to ExportHelpers.updateStates. Kind 1 passes the
 * scope and a new m.e_2 built from the project store and five states to p6.z_2.r. Kind 2 builds a
 * ScreenSnapshot from walls and selected gear, writes it to SnapshotStore and SnapshotSync, and
 * then reports the name. Kind 3 reaches the default branch and writes fixed values into six editor
 * states for one wall.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import androidx.compose.runtime.MutableState;
import app.http.TimestampFormats;
import app.mapping.ScreenSnapshot;
import app.mapping.SnapshotGearEntry;
import app.mapping.SnapshotSync;
import app.models.GearItem;
import app.models.LedProject;
import app.models.ScreenWall;
import app.models.WallLayoutKt;
import app.project.ProjectStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectSaveLambda implements Function0 {
    /**
     * Fields are typed Object because what they hold depends on kind; the field names describe
     * kind 2's contents.
     */
    public final int kind;
    public final Object items;
    public final Object tracks;
    public final Object source;
    public final Object owner;
    public final MutableState nameState;
    public final Object nameText;
    public final Object selectedState;

    /**
     * Kind 2 constructor: selectedState is looked up by gear name to decide which items go into
     * the snapshot, and nameText is the fallback name.
     */
    public ProjectSaveLambda(Function1 owner, i1.w_2 selectedState, String nameText, List items, List tracks, MutableState nameState, LedProject source) {
        this.kind = 2;
        this.items = items;
        this.tracks = tracks;
        this.source = source;
        this.owner = owner;
        this.nameState = nameState;
        this.nameText = nameText;
        this.selectedState = selectedState;
    }

    /**
     * Used for kinds 0 and 1. Kind 0 needs owner to be a Function1 and items an UpdateInfo; kind 1
     * needs a p6.x_2 scope and a ProjectStore.
     */
    public ProjectSaveLambda(Object owner, Object items, MutableState nameState, MutableState tracks, MutableState source, MutableState nameText, MutableState selectedState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.nameState = nameState;
        this.tracks = tracks;
        this.source = source;
        this.nameText = nameText;
        this.selectedState = selectedState;
    }

    /**
     * Fixes kind to 3, which invoke handles in its default branch.
     */
    public ProjectSaveLambda(ScreenWall wall, MutableState nameState, MutableState tracks, MutableState source, MutableState nameText, MutableState selectedState, MutableState items) {
        this.kind = 3;
        this.owner = wall;
        this.nameState = nameState;
        this.tracks = tracks;
        this.source = source;
        this.nameText = nameText;
        this.selectedState = selectedState;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback1 = (Function1) this.owner;
                UpdateInfo updateInfo = (UpdateInfo) this.items;
                MutableState mutableState = (MutableState) this.tracks;
                MutableState mutableState2 = (MutableState) this.source;
                MutableState mutableState3 = (MutableState) this.nameText;
                MutableState mutableState4 = (MutableState) this.selectedState;
                // The callback receives the value before ExportHelpers.updateStates runs.
                callback1.invoke(updateInfo.value);
                ExportHelpers.updateStates(this.nameState, mutableState, mutableState2, mutableState3, mutableState4);
                return Unit.INSTANCE;
            }
            case 1: {
                p6.x_2 scope = (p6.x_2) this.owner;
                ProjectStore projectStore = (ProjectStore) this.items;
                MutableState mutableState5 = (MutableState) this.tracks;
                MutableState mutableState6 = (MutableState) this.source;
                MutableState mutableState7 = (MutableState) this.nameText;
                MutableState mutableState8 = (MutableState) this.selectedState;
                MutableState nameState = this.nameState;
                p6.z_2.r(scope, null, new m.e_2(projectStore, nameState, mutableState5, mutableState6, mutableState7, mutableState8, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                List walls = (List) this.items;
                Iterable gearItems = (List) this.tracks;
                LedProject project = (LedProject) this.source;
                Function1 callback12 = (Function1) this.owner;
                // the trimmed typed name, if any, replaces the default project name
                String name = (String) this.nameText;
                i1.w_2 existing = (i1.w_2) this.selectedState;
                String typedName = m6.i_2.O0((String) this.nameState.getValue()).toString();
                // An empty result keeps the constructor's name, so the snapshot name can never be
                // the empty typed text.
                if (typedName.length() != 0) {
                    name = typedName;
                }
                ArrayList selected = new ArrayList<>();
                for (Object element : gearItems) {
                    // Only an exact Boolean.TRUE selects an item; a missing entry, null or FALSE
                    // leaves it out, and items that share a name share one flag.
                    if (Intrinsics.areEqual(existing.get(((GearItem) element).name), Boolean.TRUE)) {
                        selected.add(element);
                    }
                }
                d7.s_2 json = SnapshotSync.lazyDiffs;
                Intrinsics.checkNotNullParameter(name, "name");
                // Every invocation produces a snapshot with a newly generated random id.
                UUID uuid = UUID.randomUUID();
                Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID(...)");
                String snapshotId = uuid.toString();
                Intrinsics.checkNotNullExpressionValue(snapshotId, "toString(...)");
                // The result of p5.n_2.j0 is used only as the list's initial capacity. wallIds
                // follow the input walls in order, whereas wallConfigs follow the list returned by
                // applyGroupSizes.
                int wallCount = p5.n_2.j0(walls, 10);
                ArrayList wallIds = new ArrayList<>(wallCount);
                Iterator it = walls.iterator();
                while (it.hasNext()) {
                    wallIds.add(((ScreenWall) it.next()).id.toString());
                }
                Iterable groupedWalls = WallLayoutKt.applyGroupSizes(walls);
                int groupedCount = p5.n_2.j0(groupedWalls, 10);
                ArrayList wallConfigs = new ArrayList<>(groupedCount);
                for (ScreenWall screenWall : (Iterable<ScreenWall>) groupedWalls) {
                    wallConfigs.add(ScreenWall.copy$default(screenWall, null, null, null, 0, 0, false, false, null, null, null, null, null,
                            null, null, null, null, null, false, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, null, null, null, null, null, null, null, null,
                            null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null,
                            null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -1,
                            -983041, 1));
                }
                ArrayList withQuantity = new ArrayList<>();
                int selectedCount = selected.size();
                int entryIndex = 0;
                int selectedIndex = 0;
                while (selectedIndex < selectedCount) {
                    Object element = selected.get(selectedIndex);
                    selectedIndex++;
                    // Selected gear whose total quantity is zero or negative is dropped.
                    if (((GearItem) element).getTotalQuantity() > 0) {
                        withQuantity.add(element);
                    }
                }
                int entryCount = p5.n_2.j0(withQuantity, 10);
                ArrayList gearEntries = new ArrayList<>(entryCount);
                int quantityCount = withQuantity.size();
                while (entryIndex < quantityCount) {
                    Object element = withQuantity.get(entryIndex);
                    entryIndex++;
                    GearItem gearItem = (GearItem) element;
                    String itemName = gearItem.name;
                    int calculated = gearItem.calculated;
                    String categoryLabel = gearItem.category.label;
                    // Each entry takes the calculated count first, then the item name and category
                    // label.
                    gearEntries.add(new SnapshotGearEntry(calculated, itemName, categoryLabel));
                }
                SimpleDateFormat dateFormat = TimestampFormats.dateFormat;
                long currentTimeMillis = System.currentTimeMillis();
                // The current time and 0L are passed as the last two arguments.
                ScreenSnapshot snapshot = new ScreenSnapshot(snapshotId, name, wallIds, wallConfigs, gearEntries, currentTimeMillis, 0L);
                // The snapshot goes to SnapshotStore first, then to SnapshotSync for the project.
                // Only after both return is the callback given the final name, so an exception in
                // either call skips it.
                SnapshotStore.upsert(snapshot);
                SnapshotSync.upsertSnapshot(project, snapshot);
                callback12.invoke(name);
                return Unit.INSTANCE;
            }
            default: {
                ScreenWall wall = (ScreenWall) this.owner;
                MutableState mutableState9 = (MutableState) this.tracks;
                MutableState mutableState10 = (MutableState) this.source;
                MutableState mutableState11 = (MutableState) this.nameText;
                MutableState mutableState12 = (MutableState) this.selectedState;
                MutableState mutableState13 = (MutableState) this.items;
                // nameState gets the wall's id. The remaining states receive fixed values in
                // constructor-parameter order, which differs from the field names they are read
                // from.
                this.nameState.setValue(wall.id);
                mutableState9.setValue(Boolean.TRUE);
                mutableState10.setValue(null);
                mutableState11.setValue(p5.u_2.d);
                mutableState12.setValue(null);
                mutableState13.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
