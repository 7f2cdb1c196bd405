/*
 * Holds one client's inventory: an id, a display name, and an insertion-ordered map from canonical
 * item names to InventoryEntry records. Equality, hashing and toString cover all three fields. The
 * lookups read the map by key. getCanonicalCount reports the raw stock count. getFlaggedCount
 * first requires hasActiveItems to find some entry with known, positive stock, and then reports
 * only entries whose stock is known. The fields are final after construction.
 */
package app.models;

import app.hash.HashHelper;
import e6.Intrinsics;
import app.text.StringFormat;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ClientInventory {
    public final String displayName;
    public final String id;
    /**
     * Keyed by canonical item name with InventoryEntry values. It is not null-checked in the
     * constructor, but equals, hashCode and hasActiveItems all dereference it.
     */
    public final LinkedHashMap items;

    public ClientInventory(String str, String str2, LinkedHashMap linkedHashMap) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "displayName");
        this.id = str;
        this.displayName = str2;
        this.items = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientInventory)) {
            return false;
        }
        ClientInventory clientInventory = (ClientInventory) obj;
        return Intrinsics.areEqual(this.id, clientInventory.id) && Intrinsics.areEqual(this.displayName, clientInventory.displayName) && this.items.equals(clientInventory.items);
    }

    @Override
    public final int hashCode() {
        // The id hash is multiplied by 31 and mixed with displayName, then the map's hash is
        // added.
        return this.items.hashCode() + HashHelper.mixString(this.id.hashCode() * 31, 31, this.displayName);
    }

    public final boolean hasActiveItems() {
        Iterable<InventoryEntry> iterable = this.items.values();
        // An empty map returns false here before any iteration. The loop below would reach the
        // same answer.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        for (InventoryEntry inventoryEntry : iterable) {
            // An entry counts only when both hold. An entry with stockKnown true and inStock 0
            // does not, and neither does one with unknown stock and inStock 5.
            if (inventoryEntry.stockKnown && inventoryEntry.inStock > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return StringFormat.startBuilder("ClientInventory(id=", this.id, ", displayName=", this.displayName, ", items=").append(this.items).append(")").toString();
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * Returns inStock even when stockKnown is false. Null means only that the key is absent.
     */
    public final Integer getCanonicalCount(String str) {
        Intrinsics.checkNotNullParameter(str, "canonicalName");
        InventoryEntry inventoryEntry2 = (InventoryEntry) this.items.get(str);
        if (inventoryEntry2 != null) {
            return Integer.valueOf(inventoryEntry2.inStock);
        }
        return null;
    }

    public final Integer getFlaggedCount(String str) {
        InventoryEntry inventoryEntry;
        Intrinsics.checkNotNullParameter(str, "name");
        // The whole-inventory check comes first. If every entry has zero or unknown stock, a named
        // entry with known stock 0 still yields null, not 0.
        if (!hasActiveItems() || (inventoryEntry = (InventoryEntry) this.items.get(str)) == null) {
            return null;
        }
        // Unknown stock is reported as null rather than as the stored inStock value.
        if (!inventoryEntry.stockKnown) {
            inventoryEntry = null;
        }
        if (inventoryEntry != null) {
            return Integer.valueOf(inventoryEntry.inStock);
        }
        return null;
    }

    public final InventoryEntry findItemByCanonicalName(String str) {
        Intrinsics.checkNotNullParameter(str, "canonicalName");
        return (InventoryEntry) this.items.get(str);
    }
}
