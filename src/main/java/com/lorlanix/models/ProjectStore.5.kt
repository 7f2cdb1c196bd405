package com.lorlanix.models

import com.lorlanix.routing.WiringAutoRouter
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// This file is an excerpt of ProjectStore, part 4 of 11. It holds the snapshot text builders for
// walls and groups, and the refresh of power wiring. The members used here but declared in other
// parts are listed below:
//   fun refreshSignalWiring(force: Boolean)
class ProjectStore {
    private var isLoadingProject = false
    private val _walls = MutableStateFlow<List<ScreenWall>>(emptyList())
    val walls: StateFlow<List<ScreenWall>> = _walls.asStateFlow()
    private val _powerStandard: MutableStateFlow<PowerStandard>

    // ── Auto-wiring ───────────────────────────────────────────────────────────

    private var autoWiringEnabled: Boolean
    private var perWallPowerSnapshots: Map<String, String> = emptyMap()
    private var perGroupPowerSnapshots: Map<String, String> = emptyMap()

    /** Layout snapshot of every wall, joined with "|". */
    fun layoutSnapshot(): String = _walls.value.joinToString("|") { wallLayoutSnapshot(it) }

    /**
     * Null group IDs become empty text; any field change yields a different string.
     */
    private fun wallLayoutSnapshot(w: ScreenWall): String =
        "${w.id}:${w.widthPanels}:${w.heightRows}:${w.firstRowHalf}:${w.lastRowHalf}:" +
        "${w.product}:${w.frequency}:${w.bitDepth}:${w.portFormula}:${w.redundancy}:" +
        "${w.cdRedundancy}:${w.processorRedundancy}:${w.processorType}:${w.heliosRedundancyMode}:${w.extraProcessors}:" +
        "${w.mxReceivingCard}:${w.mxPortMode}:${w.mxRedundancyMode}:${w.mxCustomBackups}:" +
        "${w.wiringRoutingMode}:${w.groupUnifiedMode}:${w.groupMirrorMode}:" +
        "${w.groupSplitPx}:${w.groupSplitPxList}:${w.processorSplitCols}:" +
        "${w.processorSplitRows}:${w.processorSplitAxis}:" +
        "${w.manualCanvasWidth}:${w.manualCanvasHeight}:${w.manualCanvasOffsetX}:" +
        "${w.manualCanvasOffsetY}:${w.canvasSplitCol}:${w.canvasSplitCols}:" +
        "${w.canvasSplitRows}:${w.processorGroupID ?: ""}:${w.subgroupID ?: ""}:" +
        "${w.groupPanelCol}:${w.groupPanelRow}:${w.isEmpty}"

    /**
     * Layout snapshots per signal group.
     * Key = processor-group UUID string (or sole wall's UUID for ungrouped walls).
     * Value = the group's non-empty walls' layout snapshots joined with "|".
     */
    private fun signalGroupSnapshots(walls: List<ScreenWall>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val seen = LinkedHashSet<UUID>()
        walls.forEach { wall ->
            if (wall.isEmpty || wall.isProjector) return@forEach
            val groupId = wall.processorGroupID
            val group = if (groupId != null) {
                // A grouped wall's snapshot is built once, when its first non-empty, non-projector
                // member is met.
                if (!seen.add(groupId)) return@forEach
                walls.filter { it.processorGroupID == groupId && !it.isEmpty }
            } else {
                seen.add(wall.id)
                listOf(wall)
            }
            result[(groupId ?: wall.id).toString()] = group.joinToString("|") { wallLayoutSnapshot(it) }
        }
        return result
    }

    // ── Power auto-wiring ──────────────────────────────────────────────────────

    /**
     * Watt-affecting snapshot used to decide if a wall/group's power cables and budget
     * need re-running. Includes brightness percent + formula so a brightness change
     * triggers a recompute.
     */
    private fun wallPowerSnapshot(w: ScreenWall): String =
        "${w.id}:${w.widthPanels}:${w.heightRows}:${w.firstRowHalf}:${w.lastRowHalf}:" +
        "${w.product}:${w.powerWiringRoutingMode}:${w.powerWattFormula}:" +
        "${w.brightnessPercent}:${w.powerPortFormula}:${w.powerYCableEnabled}:" +
        "${w.groupUnifiedMode}:${w.groupMirrorMode}:${w.groupUnifiedPower}:" +
        "${w.screenPowerStandard}:${w.processorGroupID ?: ""}:${w.isEmpty}"
    private fun powerGroupSnapshots(walls: List<ScreenWall>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val seen = LinkedHashSet<String>()
        walls.forEach { wall ->
            if (wall.isEmpty || wall.isProjector) return@forEach
            val groupId = wall.processorGroupID
            // Keys match the group keys used in refreshPowerWiring, so stored and fresh snapshots
            // line up.
            val key = groupId?.toString() ?: wall.id.toString()
            if (!seen.add(key)) return@forEach
            val group = if (groupId != null) {
                walls.filter { it.processorGroupID == groupId && !it.isEmpty }
            } else listOf(wall)
            result[key] = group.joinToString("|") { wallPowerSnapshot(it) }
        }
        return result
    }

    /**
     * Re-runs [WiringAutoRouter.autoRoutePower] on groups whose power snapshot has changed
     * since the last auto-route, whose primary has no power wiring yet, or on every group
     * when [force] is set, and writes a fresh [PowerWiringData] into the group's primary
     * (its first member).
     *
     * No-op when auto-wiring is off or when a project load is in progress.
     */
    fun refreshPowerWiring(force: Boolean = false) {
        if (isLoadingProject) return
        if (!autoWiringEnabled) return

        // Edits go to a copy and are published together at the end.
        val updated = _walls.value.toMutableList()
        val projectStandard = _powerStandard.value
        val newWallSnaps = LinkedHashMap<String, String>().also {
            updated.forEach { w -> it[w.id.toString()] = wallPowerSnapshot(w) }
        }
        val newGroupSnaps = powerGroupSnapshots(updated)
        val processed = LinkedHashSet<String>()
        var changed = false

        for (wall in updated) {
            if (wall.isEmpty) continue
            if (wall.isProjector) continue
            val gid = wall.processorGroupID
            val groupKey = gid?.toString() ?: wall.id.toString()
            // Each group is routed once; later members of the same group are skipped by key.
            if (!processed.add(groupKey)) continue

            val group = if (wall.processorGroupID != null)
                updated.filter { it.processorGroupID == wall.processorGroupID && !it.isEmpty }
            else listOf(wall)

            // The primary is the first non-empty member in wall-list order, which need not be the
            // wall that reached this point.
            val primary = group.firstOrNull() ?: continue

            // A group with no stored snapshot, on the first run or after it is newly formed,
            // compares null to a string and so counts as changed.
            val geometryChanged = perGroupPowerSnapshots[groupKey] != newGroupSnaps[groupKey]
            // Skip only when nothing forces a rerun, the primary already holds wiring and the
            // watt-affecting inputs match the last run.
            if (!force && primary.powerWiring != null && !geometryChanged) continue

            // A wall-level standard overrides the project standard.
            val effectiveStandard = primary.screenPowerStandard ?: projectStandard
            // ADJUSTED scales by brightness, so 80 percent gives 0.8; any other formula uses full
            // power, 1.0.
            val brightnessFraction = if (primary.powerWattFormula == PowerWattFormula.ADJUSTED)
                primary.brightnessPercent / 100.0 else 1.0

            val pw = WiringAutoRouter.autoRoutePower(
                walls = group,
                brightnessFraction = brightnessFraction,
                preserveManual = false,
                fallbackPortSafeWatts = effectiveStandard.safeWatts,
            )

            // Apply to primary; clear stale routes on every other member.
            val primaryIdx = updated.indexOfFirst { it.id == primary.id }
            if (primaryIdx >= 0) {
                updated[primaryIdx] = updated[primaryIdx].copy(powerWiring = pw)
                changed = true
            }
            // Only the primary keeps power wiring; any other member's routes are cleared so the
            // group has one owner.
            for (member in group) {
                if (member.id == primary.id) continue
                if (member.powerWiring != null) {
                    val mIdx = updated.indexOfFirst { it.id == member.id }
                    if (mIdx >= 0) {
                        updated[mIdx] = updated[mIdx].copy(powerWiring = null)
                        changed = true
                    }
                }
            }
        }
        // Snapshots are stored even for groups that were skipped, so the next call compares
        // against the current state.
        perWallPowerSnapshots = newWallSnaps
        perGroupPowerSnapshots = newGroupSnaps
        // The flow is only written when a wall was replaced, so an unchanged layout emits nothing.
        if (changed) _walls.value = updated
    }
}
