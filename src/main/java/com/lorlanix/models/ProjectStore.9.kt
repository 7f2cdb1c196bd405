package com.lorlanix.models

import java.util.UUID
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Part 8 of 11 of the ProjectStore class. It holds the derived amperage,
// weight, port, processor and group lookups, and the functions that move and
// reorder screen walls within their groups.
// Members used here, declared in other parts:
//   fun markDirty()
//   fun refreshPowerWiring(z: Boolean)   (the Boolean has a default)
//   fun refreshSignalWiring(z: Boolean)  (the Boolean has a default)
//   val activeWalls: List<ScreenWall>
//   val phaseWattsAdjusted: Map<PowerPhase, Double>
//   val gearList: List<GearItem>
class ProjectStore {

    private val _walls               = MutableStateFlow<List<ScreenWall>>(emptyList())
    val walls: StateFlow<List<ScreenWall>> = _walls

    // ── Unit preference ───────────────────────────────────
    private val _useMetric = MutableStateFlow(false)

    // ── Power adjustments ─────────────────────────────────
    private val _powerStandard = MutableStateFlow(PowerStandard.NORTH_AMERICA)

    private val _processorConfigs = MutableStateFlow<List<ProcessorConfig>>(emptyList())

    /**
     * Amps per phase, rounded up to one decimal. Single-phase standards put
     * the whole load on phase X.
     */
    val phaseAmpsAdjusted: Map<PowerPhase, Double>
        get() {
            val watts = phaseWattsAdjusted
            // Single-phase standards report the summed load of all phases on X, with Y and Z held
            // at 0.0.
            if (!_powerStandard.value.isThreePhase) {
                val total = watts.values.sum()
                // Rounding is upward, so 1,250 W at 120 V (10.42 A) is reported as 10.5 A.
                return mapOf(
                    PowerPhase.X to
                        if (total > 0.0) (total / _powerStandard.value.circuitVoltage).ceiledTo(1) else 0.0,
                    PowerPhase.Y to 0.0,
                    PowerPhase.Z to 0.0
                )
            }
            // Phases with zero or negative watts report 0.0 rather than a rounded-up value.
            return watts.mapValues { (_, phaseWatts) ->
                if (phaseWatts > 0.0) (phaseWatts / _powerStandard.value.circuitVoltage).ceiledTo(1) else 0.0
            }
        }

    // ── Weight ────────────────────────────────────────────
    val totalPanels: Int get() = activeWalls.sumOf { it.totalPanelCount }

    /**
     * Total project weight in pounds.
     *
     * Currently counts:
     * - `ScreenWall.weightLbs` sum across active walls.
     * - Per-gear `totalWeightLbs` for items with a positive `weightLbs`.
     *   Items left at `weightLbs = 0` contribute zero.
     */
    val totalWeightLbs: Double get() =
        activeWalls.mapNotNull { it.weightLbs }.sum() +
            gearList.filter { it.weightLbs > 0 }.sumOf { gear -> gear.totalWeightLbs }

    val totalWeightFormatted: String get() {
        return if (_useMetric.value) {
            // 0.453592 kg per pound. toInt truncates, so 100.9 lbs shows as 45kg, not 46kg.
            val kg = (totalWeightLbs * 0.453592).toInt()
            "${kg}kg"
        } else {
            val lbs = totalWeightLbs.toInt()
            "${lbs}lbs"
        }
    }

    // ── Signal ────────────────────────────────────────────

    /**
     * Ports across all processor groups. A group uses the wired port count of
     * its first wall when known, otherwise the sum of its walls' needed ports.
     */
    val totalSignalPorts: Int
        get() {
            var total = 0.0
            for (group in processorGroups) {
                // A known wired count on the lead wall replaces the group's per-wall estimates
                // entirely. It is not added to them.
                total += group.walls.firstOrNull()?.portsFromWiring
                    ?: group.walls.mapNotNull { it.portsNeeded }.sum()
            }
            // Rounding up happens once over the grand total, so groups needing 1.5 and 1.5 ports
            // give 3, not 4.
            return ceil(total).toInt()
        }

    /** Active walls grouped by processor group; ungrouped walls form their own group. */
    val processorGroups: List<ProcessorGroup>
        get() = activeWalls
            .groupBy { (it.processorGroupID ?: it.id).toString() }
            .map { (_, members) -> ProcessorGroup(members.firstOrNull()?.processorGroupID, members) }

    /** Processor groups whose lead wall has a subgroup, pooled by that subgroup. */
    val processorPools: List<ProcessorPool>
        get() {
            // Insertion order keeps pools in the order their subgroups are first met.
            val pooled = LinkedHashMap<String, MutableList<ProcessorGroup>>()
            for (group in processorGroups) {
                // Groups whose lead wall has no subgroup are left out of every pool.
                val subgroupID = group.walls.firstOrNull()?.subgroupID ?: continue
                pooled.getOrPut(subgroupID.toString()) { mutableListOf() }.add(group)
            }
            // The lead wall of each pooled group always has a non-null subgroupID, because only
            // such groups were added above.
            return pooled.map { (_, groups) ->
                ProcessorPool(groups.first().walls.first().subgroupID!!, groups)
            }
        }

    val totalProcessors: Int
        get() = deriveProcessorUnits(activeWalls, _processorConfigs.value).size

    fun setScreenGroupPosition(id: UUID, pixelX: Int, pixelY: Int) {
        _walls.value = _walls.value.map { wall ->
            if (wall.id == id) wall.copy(groupPanelCol = pixelX, groupPanelRow = pixelY) else wall
        }
    }

    fun setScreenProducerPosition(id: UUID, pixelX: Int, pixelY: Int) {
        _walls.value = _walls.value.map { wall ->
            if (wall.id == id) {
                // The flag records that a position was set explicitly, so a zero position is not
                // mistaken for an unset one.
                wall.copy(
                    producerPixelX = pixelX,
                    producerPixelY = pixelY,
                    hasProducerPosition = true
                )
            } else {
                wall
            }
        }
    }

    /** Lays the group's walls out side by side in list order, starting at column 0. */
    fun resetGroupLayout(groupID: UUID) {
        val groupWalls = _walls.value.filter { it.processorGroupID == groupID }

        // Columns are cumulative pixel widths. Walls 1920 and 1080 wide land at 0 and 1920.
        var col = 0
        // Layout follows list order and includes empty walls in the group.
        _walls.value = _walls.value.map { wall ->
            if (wall.processorGroupID == groupID) {
                val placed = wall.copy(groupPanelCol = col, groupPanelRow = 0)
                col += wall.pixelWidth
                placed
            } else {
                wall
            }
        }
    }

    /**
     * Reorders the group's non-empty walls in place: walls named in [leadOrder]
     * first, in that order, then the rest in their current order.
     */
    fun reorderGroupMembers(groupID: UUID, leadOrder: List<UUID>) {
        val current = _walls.value
        val memberIndices = current.indices.filter {
            current[it].processorGroupID == groupID && !current[it].isEmpty
        }
        // With no members or a single member there is nothing to reorder.
        if (memberIndices.size <= 1) return

        val members = memberIndices.map { current[it] }
        val orderedIDs = leadOrder.toSet()
        val reordered = leadOrder.mapNotNull { id -> members.firstOrNull { it.id == id } } +
            members.filter { it.id !in orderedIDs }
        // Duplicate IDs in leadOrder add a wall twice. The size mismatch then aborts without
        // changes.
        if (reordered.size != members.size) return

        val updated = current.toMutableList()
        // Reordered walls go back into the members' original slots, so other walls keep their
        // positions in the list.
        memberIndices.forEachIndexed { i, index -> updated[index] = reordered[i] }
        _walls.value = updated
        // Layout is rebuilt from the new list order before the wiring refresh.
        resetGroupLayout(groupID)
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Shifts the moving walls so they start right of the anchor walls, top-aligned. */
    private fun positionGroupBeside(anchorIDs: Set<UUID>, movingIDs: Set<UUID>) {
        val anchors = _walls.value.filter { it.id in anchorIDs }
        val moving = _walls.value.filter { it.id in movingIDs }
        // Without both anchors and moving walls there is no reference to shift against.
        if (anchors.isEmpty() || moving.isEmpty()) return

        val anchorRight = anchors.maxOf { it.groupPanelCol + it.pixelWidth }
        val anchorTop = anchors.minOf { it.groupPanelRow }
        val movingLeft = moving.minOf { it.groupPanelCol }
        val movingTop = moving.minOf { it.groupPanelRow }
        // Moving walls keep their relative offsets. If the anchors end at 3840 and the moving
        // walls start at 0, every moving wall shifts by 3840.
        val dx = anchorRight - movingLeft
        val dy = anchorTop - movingTop

        _walls.value = _walls.value.map { wall ->
            if (wall.id in movingIDs) {
                wall.copy(
                    groupPanelCol = wall.groupPanelCol + dx,
                    groupPanelRow = wall.groupPanelRow + dy
                )
            } else {
                wall
            }
        }
    }

}
