package com.lorlanix.ui

import com.lorlanix.models.ScreenWall
import java.util.UUID

// Naming logic for wall rows, kept free of any Compose/UI types.

// --- Visible-row / indexing helpers ---

/** Rows the UI renders: one representative per processor group, and subgrouped
 *  screens (whose processorGroupID may be nil) pass through as their own row. */
fun visibleWalls(walls: List<ScreenWall>): List<ScreenWall> {
    val seenGroups = HashSet<String>()
    val seenSubs = HashSet<String>()
    return walls.filter { scr ->
        val sgRaw = scr.subgroupID?.toString()
        val gidRaw = scr.processorGroupID?.toString()
        when {
            // A wall with a subgroupID is deduplicated by subgroup alone, ignoring its
            // processorGroupID. add returns false for repeats, so only the first row for each key
            // survives.
            sgRaw != null -> seenSubs.add(sgRaw)
            gidRaw != null -> seenGroups.add(gidRaw)
            else -> true
        }
    }
}

/** 1-based ordinal of a wall in the visible (one-per-group) list, falling back to
 *  the raw source index. "Screen N". */
private fun rawScreenName(wall: ScreenWall, allWalls: List<ScreenWall>): String {
    val rows = visibleWalls(allWalls)
    // A wall hidden behind its group's representative has no visible row, so it falls back to its
    // raw index. An unknown id yields "Screen 1".
    val idx = rows.indexOfFirst { it.id == wall.id }.takeIf { it >= 0 }
        ?: allWalls.indexOfFirst { it.id == wall.id }.takeIf { it >= 0 } ?: 0
    return "Screen ${idx + 1}"
}

// --- Default names ---

/** The display name for any wall row. Uses the wall's explicit `name` when set;
 *  otherwise a subgrouped screen with a processor group gets its group-member
 *  default name, and any other screen its raw "Screen N" name. */
fun screenDisplayName(wall: ScreenWall, allWalls: List<ScreenWall>): String {
    if (wall.name.isNotEmpty()) return wall.name
    val gid = wall.processorGroupID
    return if (wall.subgroupID != null && gid != null) {
        val groupWalls = allWalls.filter { it.processorGroupID == gid }
        groupMemberDefaultName(wall, groupWalls, allWalls)
    } else {
        rawScreenName(wall, allWalls)
    }
}

/** 1-based parent-group index among the distinct parent groups (by subgroupID). */
fun parentGroupDefaultName(parentWalls: List<ScreenWall>, allWalls: List<ScreenWall>): String {
    val seed = parentWalls.firstOrNull() ?: return "Parent Group 1"
    val parents = visibleWalls(allWalls).filter { it.subgroupID != null }
    // With visible rows [A in S1, B ungrouped, C in S2], a seed in S2 gives "Parent Group 2".
    val idx = parents.indexOfFirst { it.subgroupID == seed.subgroupID }.takeIf { it >= 0 } ?: 0
    return "Parent Group ${idx + 1}"
}

fun parentGroupLabel(parentWalls: List<ScreenWall>, allWalls: List<ScreenWall>): String {
    val seed = parentWalls.firstOrNull() ?: return parentGroupDefaultName(parentWalls, allWalls)
    return seed.subgroupName.ifEmpty { parentGroupDefaultName(parentWalls, allWalls) }
}

fun groupDefaultName(groupWalls: List<ScreenWall>, allWalls: List<ScreenWall>): String {
    val seed = groupWalls.firstOrNull() ?: return "Screen 1"
    val subgroupID = seed.subgroupID
    if (subgroupID != null) {
        val subWalls = allWalls.filter { it.subgroupID == subgroupID }
        val seenGroups = HashSet<UUID>()
        // Keeps one wall per distinct processorGroupID within the subgroup. Members without a
        // processorGroupID are not counted.
        val subgroupToGroups = subWalls.filter {
            val gid = it.processorGroupID
            gid != null && seenGroups.add(gid)
        }
        val idx = subgroupToGroups.indexOfFirst { it.processorGroupID == seed.processorGroupID }.takeIf { it >= 0 } ?: 0
        return "Group ${idx + 1}"
    }
    val rows = visibleWalls(allWalls)
    val idx = rows.indexOfFirst { seed.processorGroupID != null && it.processorGroupID == seed.processorGroupID }.takeIf { it >= 0 }
        ?: rows.indexOf(seed).takeIf { it >= 0 } ?: 0
    return "Screen ${idx + 1}"
}

fun groupLabel(groupWalls: List<ScreenWall>, allWalls: List<ScreenWall>): String {
    val seed = groupWalls.firstOrNull() ?: return groupDefaultName(groupWalls, allWalls)
    // Priority is groupName, then the seed's own name, then the computed default.
    val label = seed.groupName.ifEmpty { seed.name }
    return label.ifEmpty { groupDefaultName(groupWalls, allWalls) }
}

fun groupMemberDefaultName(
    member: ScreenWall,
    groupWalls: List<ScreenWall>,
    allWalls: List<ScreenWall>,
): String {
    // A member not found in groupWalls gets suffix .1. The third member under base "Left" becomes
    // "Left.3".
    val idx = groupWalls.indexOfFirst { it.id == member.id }.takeIf { it >= 0 } ?: 0
    val seed = groupWalls.firstOrNull()
    return if (seed?.subgroupID != null) {
        val base = seed.groupName.ifEmpty { seed.name }
        if (base.isEmpty()) rawScreenName(member, allWalls) else "$base.${idx + 1}"
    } else {
        "${groupLabel(groupWalls, allWalls)}.${idx + 1}"
    }
}
