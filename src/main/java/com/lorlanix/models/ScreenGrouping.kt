package com.lorlanix.models

import java.util.UUID

fun ProjectStore.applyCombineSelection(wall: ScreenWall, selectedIds: Set<String>) {
    val wallIndex = walls.value.indexOfFirst { it.id == wall.id }
    // An unknown wall gives index -1, so no existing group.
    val existingPG = walls.value.getOrNull(wallIndex)?.processorGroupID

    // An empty selection dissolves the wall's current processor group.
    if (selectedIds.isEmpty()) {
        existingPG?.let { pgID ->
            walls.value.filter { it.processorGroupID == pgID }.forEach { m ->
                uncombineWall(m.id)
            }
        }
        return
    }

    // Members of the current group that are no longer selected leave the group.
    existingPG?.let { pgID ->
        walls.value.filter { it.processorGroupID == pgID && it.id != wall.id && it.id.toString() !in selectedIds }
            .forEach { m -> uncombineWall(m.id) }
    }

    // Combine each selected unit once, treating grouped walls as a single unit.
    val seen = mutableSetOf<String>()
    for (idStr in selectedIds) {
        // Ids matching no wall are skipped.
        val other = walls.value.firstOrNull { it.id.toString() == idStr } ?: continue
        // Grouped walls share one key, so each group is combined only once.
        val unitKey = other.processorGroupID?.toString() ?: other.id.toString()
        if (seen.add(unitKey)) {
            combineWalls(wall.id, other.id)
        }
    }

    // Keep the group's member order: this wall first, then the selection order.
    val combinedWall = walls.value.firstOrNull { it.id == wall.id }
    // Walls are read again because combining changed their groups.
    val pgID = combinedWall?.processorGroupID
    // The member order is only set when the wall has no subgroup.
    if (pgID != null && combinedWall?.subgroupID == null) {
        val order = mutableListOf<UUID>()
        order.add(wall.id)
        for (idStr in selectedIds) {
            val other = walls.value.firstOrNull { it.id.toString() == idStr } ?: continue
            order.add(other.id)
        }
        reorderGroupMembers(pgID, order)
    }
}
