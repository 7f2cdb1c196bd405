/*
 * Pairs an inventory snapshot with an inventory profile as one value object for the gear rules;
 * equality, hashing and the text form all depend on both fields together, and either field may be
 * null.
 */
package rules;

import e6.Intrinsics;
import app.models.ClientInventory;

/**
 * Inventory snapshot plus the inventory profile handed to the gear rules.
 */
public final class GearRulesInput {
    public final ClientInventory inventory;

    public final InventoryProfile profile;

    public GearRulesInput(ClientInventory inventory, InventoryProfile profile) {
        this.inventory = inventory;
        this.profile = profile;
    }

    /**
     * Only the inventory has a getter; the profile is read through its public field.
     */
    public final ClientInventory getInventory() {
        return this.inventory;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GearRulesInput)) {
            return false;
        }
        GearRulesInput gearRulesInput = (GearRulesInput) other;
        return Intrinsics.areEqual(this.inventory, gearRulesInput.inventory)
                && Intrinsics.areEqual(this.profile, gearRulesInput.profile);
    }

    @Override
    public int hashCode() {
        ClientInventory clientInventory = this.inventory;
        // A null field hashes as 0, and the inventory hash is scaled by 31 before the profile hash
        // is added; a null inventory with a profile hashing to 7 gives 7.
        int hashCode = (clientInventory == null ? 0 : clientInventory.hashCode()) * 31;
        InventoryProfile inventoryProfile = this.profile;
        return hashCode + (inventoryProfile != null ? inventoryProfile.hashCode() : 0);
    }

    public String toString() {
        return "GearRulesInput(inventory=" + this.inventory + ", profile=" + this.profile + ")";
    }
}
