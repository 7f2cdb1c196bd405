package com.lorlanix.models

/**
 * Client-owned inventory: how many units of each item a client has.
 *
 * Keys in [items] are canonical item names
 * (e.g. "ROE GP 2.6mm LED Round Corner Tile (TL)").
 */
data class ClientInventory(
    val id: String,
    val displayName: String,
    val items: Map<String, InventoryEntry>,
) {
    /** Convenience: units-in-stock for a given canonical item name, or null if unknown. */
    fun qty(canonicalName: String): Int? = items[canonicalName]?.inStock

    /** Convenience: the per-item entry for a given canonical item name, or null if unknown. */
    fun entry(canonicalName: String): InventoryEntry? = items[canonicalName]
}
