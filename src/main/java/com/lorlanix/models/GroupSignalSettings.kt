package com.lorlanix.models

// ─── Processor-group / subgroup harmonization ───────────────────────────────────────

private fun signalGroupKey(wall: ScreenWall): String? {
    // Subgroup wins over processor group; the prefixes keep equal IDs of the two kinds apart.
    wall.subgroupID?.let { return "s:$it" }
    wall.processorGroupID?.let { return "g:$it" }
    return null
}

// Most common value among the members; on a tie the first member's value wins if it is among the most common.
private fun <T> groupConsensus(members: List<ScreenWall>, keySelector: (ScreenWall) -> T): T {
    val counts = members.groupingBy(keySelector).eachCount()
    val best = counts.values.max()
    val reference = keySelector(members.first())
    // Frequencies 50, 60, 60 give 60; a tie of 50, 60 gives the first member's 50.
    return if (counts[reference] == best) reference else counts.entries.first { it.value == best }.key
}

/**
 * Returns [walls] with processor-group / subgroup signal settings aligned
 * to the group consensus. Empty walls don't count toward the consensus, and
 * ungrouped walls or groups with a single wall keep whatever settings they
 * already have.
 */
fun harmonizeGroupSignalSettings(walls: List<ScreenWall>): List<ScreenWall> {
    val groups = walls
        .filter { !it.isEmpty }
        .mapNotNull { wall -> signalGroupKey(wall)?.let { it to wall } }
        .groupBy({ it.first }, { it.second })
        .filterValues { it.size >= 2 }
    if (groups.isEmpty()) return walls

    // Each setting is voted on separately, so the result may combine values that no single wall
    // had together.
    val consensus = groups.mapValues { (_, members) ->
        Triple(
            groupConsensus(members) { it.frequency },
            groupConsensus(members) { it.bitDepth },
            groupConsensus(members) { it.heliosSwitchMode },
        )
    }
    return walls.map { wall ->
        val key = signalGroupKey(wall) ?: return@map wall
        // Empty walls in a harmonized group are still aligned; they just don't vote.
        val (frequency, bitDepth, heliosSwitchMode) = consensus[key] ?: return@map wall
        if (wall.frequency == frequency && wall.bitDepth == bitDepth &&
            wall.heliosSwitchMode == heliosSwitchMode
        ) {
            wall
        } else {
            wall.copy(frequency = frequency, bitDepth = bitDepth, heliosSwitchMode = heliosSwitchMode)
        }
    }
}

/** Count of walls whose processor-group / subgroup signal settings are out of sync. */
fun countGroupSignalDrift(walls: List<ScreenWall>): Int =
    walls.zip(harmonizeGroupSignalSettings(walls)).count { (before, after) ->
        before.frequency != after.frequency ||
            before.bitDepth != after.bitDepth ||
            before.heliosSwitchMode != after.heliosSwitchMode
    }
