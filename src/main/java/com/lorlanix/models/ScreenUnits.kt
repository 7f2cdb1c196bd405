/*
 * Groups walls into units keyed by subgroup, else processor group, else wall ID; screenUnits keeps
 * each unit's first non-empty, non-projector wall as its representative, and unitWalls expands
 * that wall back into the unit's members.
 */
package com.lorlanix.models

fun screenUnitKey(wall: ScreenWall): String =
    (wall.subgroupID ?: wall.processorGroupID ?: wall.id).toString()

fun screenUnits(walls: List<ScreenWall>): List<ScreenWall> {
    val seen = mutableSetOf<String>()
    return walls.filter { wall ->
        !wall.isEmpty && !wall.isProjector && seen.add(screenUnitKey(wall))
    }
}

fun unitWalls(unit: ScreenWall, walls: List<ScreenWall>): List<ScreenWall> = when {
    unit.subgroupID != null ->
        walls.filter { it.subgroupID == unit.subgroupID && !it.isEmpty }
    // Walls in a subgroup count under that subgroup's unit, so they are left out here.
    unit.processorGroupID != null ->
        walls.filter { it.subgroupID == null && it.processorGroupID == unit.processorGroupID && !it.isEmpty }
    else -> listOf(unit)
}
