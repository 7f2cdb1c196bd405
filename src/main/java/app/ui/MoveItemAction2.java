/*
 * Moves one wall a single place within its list and stores the new order through the project's
 * reorderWalls, keyed by the stored UUID. The constructor used fixes the direction: the (index,
 * list, project, id) form moves toward the end, the (index, project, id, list) form toward the
 * front. Both paths copy the walls' ids, move one id, and send the full id list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import d6.ActionCallback;
import app.graphics.path.CollectionsKt;
import o5.Unit;
import p5.CollectionSizeHelper;
import p5.CollectionUtils;
import app.models.LedProject;
import app.models.WallItem;

public final class MoveItemAction2 implements ActionCallback {
    public final int mode;
    public final int index;
    public final ArrayList list;
    public final LedProject store;
    public final UUID id;

    public MoveItemAction2(int i, ArrayList arrayList, LedProject ledProject, UUID uuid) {
        this.mode = 1;
        this.index = i;
        this.list = arrayList;
        this.store = ledProject;
        this.id = uuid;
    }

    @Override // d6.ActionCallback
    public final Object run() {
        switch (this.mode) {
            case 0:
                int i = this.index;
                // Index 0 cannot move toward the front, so nothing is sent. Example: ids [A, B, C]
                // with index 2 become [A, B] after the remove, then [A, C, B].
                if (i > 0) {
                    List<WallItem> list = this.list;
                    ArrayList arrayList = new ArrayList(CollectionSizeHelper.collectionSizeOrDefault(list, 10));
                    for (WallItem wallItem : list) {
                        arrayList.add(wallItem.id);
                    }
                    ArrayList reordered = CollectionUtils.toMutableList(arrayList);
                    reordered.add(i - 1, reordered.remove(i));
                    this.store.reorderWalls(this.id, (List) reordered);
                }
                return Unit.INSTANCE;
            default:
                ArrayList arrayList2 = this.list;
                int lastIndex = CollectionsKt.getLastIndex(arrayList2);
                int i2 = this.index;
                // The last index cannot move further; an empty list gives lastIndex -1, so no
                // index passes. Example: [A, B, C] with index 0 becomes [B, A, C].
                if (i2 < lastIndex) {
                    List<WallItem> list2 = arrayList2;
                    ArrayList arrayList3 = new ArrayList(CollectionSizeHelper.collectionSizeOrDefault(list2, 10));
                    for (WallItem wallItem2 : list2) {
                        arrayList3.add(wallItem2.id);
                    }
                    ArrayList reordered2 = CollectionUtils.toMutableList(arrayList3);
                    reordered2.add(i2 + 1, reordered2.remove(i2));
                    this.store.reorderWalls(this.id, (List) reordered2);
                }
                return Unit.INSTANCE;
        }
    }

    public MoveItemAction2(int i, LedProject ledProject, UUID uuid, ArrayList arrayList) {
        this.mode = 0;
        this.index = i;
        this.store = ledProject;
        this.id = uuid;
        this.list = arrayList;
    }
}
