package com.lorlanix.inventory

import com.lorlanix.models.ClientInventory
import com.lorlanix.models.InventoryEntry
import com.lorlanix.platform.AppPreferences

object MobileInventorySelection {
    private const val KEY = "mobile_active_inventory"

    /** Returns the active inventory id, defaulting (and persisting) based on product. */
    fun activeId(isETS: Boolean): String {
        val saved = AppPreferences.getString(KEY, "")
        // An empty saved value counts as unset, so a default is chosen again.
        if (saved.isNotEmpty()) return saved
        val default = if (isETS) "ETS" else "GENERIC"
        // Once persisted, the saved ID wins on later calls even if isETS changes.
        AppPreferences.putString(KEY, default)
        return default
    }

    fun setActiveId(id: String) = AppPreferences.putString(KEY, id)

    /** Build the default inventory for the given id; an empty id becomes "GENERIC". */
    fun inventoryFor(id: String): ClientInventory {
        // Only the exact ID "ETS" gets the ETS list; any other ID gets the generic one.
        val ets = id == "ETS"
        val safe = id.ifEmpty { "GENERIC" }
        val csv = if (ets) InventoryCsvParser.etsDefaultCSV else InventoryCsvParser.genericDefaultCSV
        return ClientInventory(safe, if (ets) "ETS" else "Generic", InventoryCsvParser.parseCSV(csv))
    }
}
