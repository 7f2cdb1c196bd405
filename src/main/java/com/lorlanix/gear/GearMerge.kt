package com.lorlanix.gear

import com.lorlanix.models.GearItem

/** Collapse duplicate rows that share a Name + Category, summing their calculated,
 *  spare and case counts. The manual addition ID is kept only when every merged
 *  row carries the same one. */
fun mergeGearByName(items: List<GearItem>): List<GearItem> {
    // With fewer than two rows, the input list itself is returned.
    if (items.size < 2) return items
    // The insertion-ordered map keeps each key at its first occurrence.
    val merged = LinkedHashMap<Pair<String, GearItem.GearCategory>, GearItem>()
    for (item in items) {
        val existing = merged[item.name to item.category]
        if (existing == null) {
            // The first row is copied so the in-place sums below change the copy, not the caller's
            // item. Its other fields come from that first row.
            merged[item.name to item.category] = item.copy()
        } else {
            existing.calculated += item.calculated
            existing.spare += item.spare
            existing.casesNeeded += item.casesNeeded
            // Once the IDs differ the field stays null, because a later matching ID can no longer
            // equal null.
            if (existing.manualAdditionID != item.manualAdditionID) existing.manualAdditionID = null
        }
    }
    return merged.values.toList()
}
