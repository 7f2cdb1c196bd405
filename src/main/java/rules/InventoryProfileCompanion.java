/*
 * Hands out the single InventoryProfileSerializer instance for InventoryProfile.
 */
package rules;

import y6.KSerializer;

public final class InventoryProfileCompanion {
    public final KSerializer serializer() {
        return InventoryProfileSerializer.INSTANCE;
    }
}
