/*
 * Acts on the custom products whose ids are marked true in the selection map. The items state
 * holds a list of CustomProduct, and the map is keyed by the string form of each id. Mode 0 merges
 * the marked products into the saved custom product library, and any other mode deletes saved
 * products with those ids. Both modes finish by setting the list state to the empty list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionUpdater implements d6.Function0 {
    public final int mode;
    public final u0.MutableState items;
    public final i1.SnapshotStateMap selection;
    public SelectionUpdater(u0.MutableState mutableState, i1.SnapshotStateMap selectionMap, int i) {
        this.mode = i;
        this.items = mutableState;
        this.selection = selectionMap;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        o5.Unit unit = o5.Unit.INSTANCE;
        p5.EmptyList emptyList = p5.EmptyList.INSTANCE;
        i1.SnapshotStateMap selectionMap = this.selection;
        u0.MutableState mutableState = this.items;
        switch (mode) {
            case 0:
                d7.Json json = app.models.CustomProductLibrary.json;
                List list = (List) mutableState.getValue();
                ArrayList arrayList = new ArrayList();
                for (Object obj : list) {
                    // Only an exact Boolean.TRUE counts, so a missing key or false leaves the
                    // product out. The id is converted with toString because the map keys are
                    // strings.
                    if (e6.Intrinsics.areEqual(selectionMap.get(((app.models.CustomProduct) obj).id.toString()), Boolean.TRUE)) {
                        arrayList.add(obj);
                    }
                }
                app.models.CustomProductLibrary.mergeCustomProducts(arrayList);
                mutableState.setValue(emptyList);
                return unit;
            default:
                Iterable le = (List) mutableState.getValue();
                ArrayList retained = new ArrayList();
                for (Object item : le) {
                    if (e6.Intrinsics.areEqual(selectionMap.get((((app.models.CustomProduct) item).id).toString()), Boolean.TRUE)) {
                        retained.add(item);
                    }
                }
                // Ids go into a set for membership checks against every saved product. For
                // example, marking A and B while the saved library holds A, B and C saves just C.
                ArrayList deleteIds = new ArrayList<>(p5.CollectionSizeHelper.collectionSizeOrDefault(retained, 10));
                int size = retained.size();
                int index = 0;
                while (index < size) {
                    Object item = retained.get(index++);
                    deleteIds.add(((app.models.CustomProduct) item).id);
                }
                Set deleteIdSet = p5.CollectionUtils.toSet(deleteIds);
                // The library is reloaded from storage rather than taken from the items list, so
                // saved products that were not listed stay unless their id is in the set.
                Iterable filtered = app.models.CustomProductLibrary.loadCustomProducts();
                ArrayList kept = new ArrayList();
                for (Object item : filtered) {
                    if (!deleteIdSet.contains(((app.models.CustomProduct) item).id)) {
                        kept.add(item);
                    }
                }
                app.models.CustomProductLibrary.saveCustomProducts(kept);
                mutableState.setValue(emptyList);
                return unit;
        }
    }
}
