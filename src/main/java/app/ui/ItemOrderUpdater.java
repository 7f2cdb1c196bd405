/*
 * Recomputes a start offset for each item in a given list and writes it into the matching items
 * held by an ItemStore. a() maps each item's id to the sum of the sizes of the items before it, in
 * list order. It then rebuilds the store's current list, replacing each item whose id is in that
 * map with an Item.copy carrying its offset, and hands the result to setItems. Variant 0 sums
 * primarySize; any other variant sums secondarySize and puts the offset one Item.copy argument
 * later.
 */
package app.ui;

import data.Item;
import data.ItemStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class ItemOrderUpdater implements d6.a_2 {
    public final int variant;
    /**
     * Fixes both the order used for the running sums and which ids get updated; store items whose
     * id is absent keep all their values.
     */
    public final ArrayList items;
    public final ItemStore store;

    public ItemOrderUpdater(ArrayList items, ItemStore store, int variant) {
        this.variant = variant;
        this.items = items;
        this.store = store;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0: {
                ArrayList arrayList = this.items;
                // Only sizes the map and never limits it: the capacity is whatever p5.z_2.j0
                // returns, raised to at least 16.
                int capacity = p5.z_2.j0(p5.n_2.j0(arrayList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                // Each item starts at the running total of the primary sizes before it.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it = arrayList.iterator();
                int size = 0;
                while (it.hasNext()) {
                    Item item = (Item) it.next();
                    UUID uuid = item.id;
                    // For primary sizes 3, 5 and 2 the starts are 0, 3 and 8. A repeated id keeps
                    // the start of its last occurrence, and a total past Integer.MAX_VALUE wraps
                    // to a negative value.
                    int start = size;
                    size += item.primarySize();
                    linkedHashMap.put(uuid, Integer.valueOf(start));
                }
                ItemStore itemStore = this.store;
                // Reads the store's list at call time. An empty list leads to setItems with an
                // empty list, and ids in the map that the store lacks are ignored.
                Iterable<Item> iterable = (Iterable) itemStore.state.items.getValue();
                ArrayList updated = new ArrayList(p5.n_2.j0(iterable, 10));
                for (Item current : iterable) {
                    Integer num = (Integer) linkedHashMap.get(current.id);
                    if (num != null) {
                        // The two branches' copy calls differ only in where num.intValue() goes;
                        // all other arguments, including the trailing integers, are identical.
                        current = Item.copy(current, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0d, null, 0, false, false, num.intValue(), 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -1, -50331649, -1, 1);
                    }
                    updated.add(current);
                }
                // The new list keeps the store's order and length; only matched items are
                // replaced.
                itemStore.setItems(updated);
                return o5.x_2.a;
            }
            default: {
                ArrayList arrayList = this.items;
                int capacity = p5.z_2.j0(p5.n_2.j0(arrayList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                // Each item starts at the running total of the secondary sizes before it.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it = arrayList.iterator();
                int size = 0;
                while (it.hasNext()) {
                    Item item = (Item) it.next();
                    UUID uuid = item.id;
                    int start = size;
                    size += item.secondarySize();
                    linkedHashMap.put(uuid, Integer.valueOf(start));
                }
                ItemStore itemStore = this.store;
                Iterable<Item> iterable = (Iterable) itemStore.state.items.getValue();
                ArrayList updated = new ArrayList(p5.n_2.j0(iterable, 10));
                for (Item current : iterable) {
                    Integer num = (Integer) linkedHashMap.get(current.id);
                    if (num != null) {
                        // Here the offset goes one argument later than in variant 0, and the
                        // earlier position gets 0.
                        current = Item.copy(current, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0d, null, 0, false, false, 0, num.intValue(), 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -1, -50331649, -1, 1);
                    }
                    updated.add(current);
                }
                itemStore.setItems(updated);
                return o5.x_2.a;
            }
        }
    }
}
