/*
 * Serializable inventory profile holding a version, an inventory id, a list of item rules and a
 * map of built-in edits. InventoryProfileSerializer writes and reads it, using the lazily created
 * serializers stored here for the list and the map. The deserializing constructor gives every
 * element missing from the input the same default the no-argument constructor uses. findItem looks
 * up one item rule by its item value.
 */
package rules;

import app.render.BaseDecoder;
import a3.HashHelper;
import d7.Json;
import e6.Intrinsics;
import lambdas.ArityLambda;
import o5.Lazy;
import o5.LazyKt;
import o5.LazyThreadSafetyMode;
import p5.EmptyList;
import p5.EmptyMap;
import u0.StringFormat;
import v2.DescriptorInit;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InventoryProfile {

    public static final InventoryProfileCompanion Companion = new InventoryProfileCompanion();

    /**
     * Slots 2 and 3 serve the items list and the builtInEdits map and are created on first use.
     * Slots 0 and 1 stay null because version and inventoryId use fixed int and string
     * serializers.
     */
    public static final Lazy[] lazySerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ArityLambda(16)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ArityLambda(17))};
    public static final Json lazyDescriptor = BaseDecoder.buildJsonConfig(new DescriptorInit(14));

    public final Map builtInEdits;

    public final String inventoryId;

    public final List items;
    public final int version;

    /**
     * These defaults must equal the values the serializer compares against before writing (1, "",
     * EmptyList, EmptyMap); otherwise elements it leaves out would come back changed.
     */
    public InventoryProfile() {
        this.version = 1;
        this.inventoryId = "";
        this.items = EmptyList.INSTANCE;
        this.builtInEdits = EmptyMap.INSTANCE;
    }

    /**
     * Deserialization constructor; {@code seen} flags which elements were present.
     */
    public InventoryProfile(int seen, int version, String inventoryId, List items, Map builtInEdits) {
        // Bit 1 marks version, 2 inventoryId, 4 items and 8 builtInEdits. For seen = 5, version
        // and items come from the arguments, while inventoryId and builtInEdits fall back to their
        // defaults.
        if ((seen & 1) == 0) {
            this.version = 1;
        } else {
            this.version = version;
        }
        if ((seen & 2) == 0) {
            this.inventoryId = "";
        } else {
            this.inventoryId = inventoryId;
        }
        if ((seen & 4) == 0) {
            this.items = EmptyList.INSTANCE;
        } else {
            this.items = items;
        }
        if ((seen & 8) == 0) {
            this.builtInEdits = EmptyMap.INSTANCE;
        } else {
            this.builtInEdits = builtInEdits;
        }
    }

    public final ItemRule findItem(String item) {
        Object found;
        Intrinsics.checkNotNullParameter(item, "item");
        // Linear scan in list order: the first rule whose item field equals the argument wins, and
        // the result is null when none does. Every element is cast to ItemRule.
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(((ItemRule) found).item, item)) {
                break;
            }
        }
        return (ItemRule) found;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InventoryProfile)) {
            return false;
        }
        InventoryProfile inventoryProfile = (InventoryProfile) obj;
        return this.version == inventoryProfile.version && Intrinsics.areEqual(this.inventoryId, inventoryProfile.inventoryId) && Intrinsics.areEqual(this.items, inventoryProfile.items) && Intrinsics.areEqual(this.builtInEdits, inventoryProfile.builtInEdits);
    }

    public int hashCode() {
        return this.builtInEdits.hashCode() + StringFormat.hashAll(HashHelper.combineString(Integer.hashCode(this.version) * 31, 31, this.inventoryId), 31, this.items);
    }

    public String toString() {
        return "InventoryProfile(version=" + this.version + ", inventoryId=" + this.inventoryId + ", items=" + this.items + ", builtInEdits=" + this.builtInEdits + ")";
    }
}
