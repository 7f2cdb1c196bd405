package com.lorlanix.ui.exports

import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.screenDisplayName

/**
 * Test pattern summary page: who belongs on the same PDF page.
 *
 * Priority:
 * 1. subgroupID set -> the subgroup owns the page.
 * 2. elif processorGroupID set -> the whole processor group owns the page.
 * 3. else -> standalone wall.
 *
 * Walls without a layout ([ScreenWall.isEmpty]) are excluded.
 */
fun buildSummaryGroups(walls: List<ScreenWall>): List<List<ScreenWall>> {
    // Walls without a layout never appear in any group.
    val usable = walls.filter { !it.isEmpty }
    val groups = mutableListOf<List<ScreenWall>>()
    // Consumed ids keep a wall from being listed again once its group is built. Groups come out in
    // the order their first member appears in the input.
    val consumed = mutableSetOf<String>()

    for (wall in usable) {
        if (wall.id.toString() in consumed) continue

        val subID = wall.subgroupID?.toString()
        val procID = wall.processorGroupID?.toString()

        if (subID != null) {
            // Subgroup membership is checked first, so it outranks a shared processorGroupID.
            val members = usable.filter { it.subgroupID?.toString() == subID }
            consumed += members.map { it.id.toString() }
            groups.add(members)
        } else if (procID != null) {
            val members = usable.filter { it.subgroupID == null && it.processorGroupID?.toString() == procID }
            consumed += members.map { it.id.toString() }
            groups.add(members)
        } else {
            consumed += wall.id.toString()
            groups.add(listOf(wall))
        }
    }
    return groups
}

/**
 * Header label for a group's test pattern summary page.
 * Prefers the subgroup name, then the group name, then the walls' own names.
 */
fun groupDisplayName(group: List<ScreenWall>, allWalls: List<ScreenWall>): String {
    // The group must be non-empty because first() throws otherwise. buildSummaryGroups never emits
    // an empty group.
    val w0 = group.first()
    if (group.any { it.subgroupID != null }) {
        group.firstOrNull { !it.subgroupName.isNullOrEmpty() }?.subgroupName
            ?.let { return it }
        group.firstOrNull { !it.groupName.isNullOrEmpty() }?.groupName
            ?.let { return it }
        return screenDisplayName(w0, allWalls)
    }
    // The mirror flag is read from the first wall only, and the names are joined as "A + B".
    if (w0.groupMirrorMode && group.size > 1) {
        return group.joinToString(" + ") { screenDisplayName(it, allWalls) }
    }
    group.firstOrNull { !it.groupName.isNullOrEmpty() }?.groupName
        ?.let { return it }
    group.firstOrNull { it.name.isNotEmpty() }?.name?.let { return it }
    return screenDisplayName(w0, allWalls)
}

/**
 * Tight pixel dimensions spanned by the non-empty [walls] on a shared group grid,
 * measured from the smallest `groupPanelCol` among them.
 */
fun boundingPixelWidth(walls: List<ScreenWall>): Int {
    val usable = walls.filter { !it.isEmpty }
    // Zero when no wall has a layout.
    if (usable.isEmpty()) return 0
    val maxRight = usable.maxOf { it.groupPanelCol + it.pixelWidth }
    val minLeft = usable.minOf { it.groupPanelCol }
    // Gaps between walls are included, e.g. a wall at col 0 width 100 and one at col 150 width 100
    // give 250.
    return maxRight - minLeft
}

/**
 * Same as the width, measured on rows from the smallest groupPanelRow.
 */
fun boundingPixelHeight(walls: List<ScreenWall>): Int {
    val usable = walls.filter { !it.isEmpty }
    if (usable.isEmpty()) return 0
    val maxBottom = usable.maxOf { it.groupPanelRow + it.pixelHeight }
    val minTop = usable.minOf { it.groupPanelRow }
    return maxBottom - minTop
}
