/*
 * Rolls the active screen walls up into one SummaryStats record: logical screen count, processor
 * and signal-port totals, power in watts and amps, per-phase current and weight.
 * computeSummaryStats builds the processor groups once and passes them to both the processor and
 * the port totals. It works out per-phase watts before per-phase amps, because the amps are
 * derived from those watts. Wherever a wall's screenPowerStandard is null, the selected
 * powerStandard stands in for it, and that resolved standard decides whether the wall is treated
 * as single-phase or three-phase.
 */
package com.lorlanix.ui.exports

import com.lorlanix.models.PowerPhase
import com.lorlanix.models.PowerStandard
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProcessorPool
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.ceiledTo
import com.lorlanix.models.deriveProcessorUnits
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * Every amp figure in this record is rounded up, never down: to two decimals, one decimal or whole
 * amps depending on the field.
 */
data class SummaryStats(
    val logicalScreenCount: Int,
    val processorGroups: List<ProcessorGroup>,
    val totalProcessors: Int,
    val totalSignalPorts: Int,
    val totalPowerWattsAdjusted: Double,
    val totalPowerAmpsAdjusted: Double,
    /** True when the selection mixes voltage assumptions. */
    val hasMixedVoltage: Boolean,
    val totalSinglePhaseAmpsAdjusted: Double,
    /** Current per physical power phase. */
    val phaseAmpsAdjusted: Map<PowerPhase, Double>,
    /** Current per physical power phase when mixed voltages are present. */
    val phaseAmpsMixedAdjusted: Map<PowerPhase, Double>,
    val totalWeightLbs: Double
)

/**
 * A non-empty configs list changes only how totalProcessors is counted; every other field ignores
 * it.
 */
fun computeSummaryStats(
    activeWalls: List<ScreenWall>,
    powerStandard: PowerStandard,
    configs: List<ProcessorConfig> = emptyList(),
): SummaryStats {
    val processorGroups = summaryProcessorGroups(activeWalls)
    /**
     * Walls with a null adjustedPowerWatts add nothing, and an empty wall list gives 0.0.
     */
    val totalPowerWatts = activeWalls.mapNotNull { it.adjustedPowerWatts }.sum()

    /**
     * Phase watts must be computed first, because summaryPhaseAmpsAdjusted turns them into amps,
     * and summaryPhaseAmpsMixedAdjusted may return those amps unchanged.
     */
    val wattsByPhase = summaryPhaseWattsAdjusted(activeWalls)
    val phaseAmpsAdjusted = summaryPhaseAmpsAdjusted(wattsByPhase, totalPowerWatts, powerStandard)

    return SummaryStats(
        logicalScreenCount = summaryLogicalScreenCount(activeWalls),
        processorGroups = processorGroups,
        totalProcessors = summaryTotalProcessors(activeWalls, processorGroups, configs),
        totalSignalPorts = summaryTotalSignalPorts(processorGroups),
        totalPowerWattsAdjusted = totalPowerWatts,
        totalPowerAmpsAdjusted = summaryTotalPowerAmpsAdjusted(totalPowerWatts, powerStandard),
        hasMixedVoltage = summaryHasMixedVoltage(activeWalls, powerStandard),
        totalSinglePhaseAmpsAdjusted = summaryTotalSinglePhaseAmpsAdjusted(activeWalls, powerStandard),
        phaseAmpsAdjusted = phaseAmpsAdjusted,
        phaseAmpsMixedAdjusted = summaryPhaseAmpsMixedAdjusted(activeWalls, powerStandard, phaseAmpsAdjusted),
        totalWeightLbs = activeWalls.mapNotNull { it.weightLbs }.sum(),
    )
}

/**
 * Grouped walls count as one screen when the first wall of their group in list order has
 * groupUnifiedMode set, and as one screen each otherwise. For example, walls A and B sharing a
 * unified group plus an ungrouped wall C give 2. The seen set stops B from being counted again
 * when the loop reaches it.
 */
private fun summaryLogicalScreenCount(activeWalls: List<ScreenWall>): Int {
    var count = 0
    val seen = mutableSetOf<UUID>()
    activeWalls.forEach { wall ->
        if (wall.id !in seen) {
            seen.add(wall.id)
            if (wall.processorGroupID != null) {
                val group = activeWalls.filter { it.processorGroupID == wall.processorGroupID }
                group.forEach { seen.add(it.id) }
                count += if (group.firstOrNull()?.groupUnifiedMode == true) 1 else group.size
            } else {
                count += 1
            }
        }
    }
    return count
}

fun summaryProcessorGroups(activeWalls: List<ScreenWall>): List<ProcessorGroup> {
    // Ungrouped walls are keyed by their own id, so each becomes a single-wall group. groupBy
    // keeps the order in which keys first appear.
    val grouped = activeWalls.groupBy { it.processorGroupID?.toString() ?: it.id.toString() }
    return grouped.map { (_, walls) ->
        ProcessorGroup(groupID = walls.firstOrNull()?.processorGroupID, walls = walls)
    }
}

private fun summaryTotalProcessors(
    activeWalls: List<ScreenWall>,
    processorGroups: List<ProcessorGroup>,
    configs: List<ProcessorConfig>,
): Int {
    // When configs are supplied, the processor count is the number of units deriveProcessorUnits
    // returns, and the wiring and pool logic below is skipped.
    if (configs.isNotEmpty()) {
        return deriveProcessorUnits(activeWalls, configs).size
    }
    var total = 0
    val poolGroups = mutableMapOf<String, MutableList<ProcessorGroup>>()
    for (group in processorGroups) {
        // Only the first wall's subgroupID decides whether a group is pooled. Unpooled groups
        // prefer processorsFromWiring over processorsNeeded.
        val subgroupID = group.walls.firstOrNull()?.subgroupID
        if (subgroupID != null) {
            poolGroups.getOrPut(subgroupID.toString()) { mutableListOf() }.add(group)
        } else {
            total += (group.processorsFromWiring ?: group.processorsNeeded)
        }
    }
    for (groups in poolGroups.values) {
        // The !! holds because a group is only added to poolGroups when its first wall's
        // subgroupID is non-null.
        val pool = ProcessorPool(groups[0].walls.first().subgroupID!!, groups)
        total += pool.unitsNeeded
    }
    return total
}

private fun summaryTotalSignalPorts(processorGroups: List<ProcessorGroup>): Int {
    var total = 0.0
    for (group in processorGroups) {
        val wiredPorts = group.walls.firstOrNull()?.portsFromWiring
        // Ports from wiring on the first wall replace the sum of every wall's portsNeeded for that
        // group.
        total += wiredPorts ?: group.walls.mapNotNull { it.portsNeeded }.sum()
    }
    // Fractional ports are summed across all groups and rounded up only once, so 2.5 and 1.2 give
    // 3.7 and then 4.
    return ceil(total).toInt()
}

/**
 * Three-phase loads divide by √3 times the line voltage. For example, 208 V gives about 360.27.
 */
private fun summaryAmpsDenom(powerStandard: PowerStandard): Double {
    return if (powerStandard.isThreePhase) {
        sqrt(3.0) * powerStandard.lineVoltage
    } else {
        powerStandard.lineVoltage
    }
}

private fun summaryTotalPowerAmpsAdjusted(
    totalPowerWattsAdjusted: Double,
    powerStandard: PowerStandard,
): Double {
    // The negated comparison also turns NaN into 0.0, not only zero and negative totals.
    if (!(totalPowerWattsAdjusted > 0.0)) return 0.0
    // For example, 10000 W over 360.27 is 27.757…, which is ceiled to 27.76.
    return ceiledTo(totalPowerWattsAdjusted / summaryAmpsDenom(powerStandard), decimals = 2)
}

private fun summaryHasMixedVoltage(
    activeWalls: List<ScreenWall>,
    powerStandard: PowerStandard,
): Boolean {
    // The result is true only when at least one wall resolves to three-phase and at least one
    // resolves to single-phase.
    if (activeWalls.isEmpty()) return false
    val has3 = activeWalls.any { wall ->
        (wall.screenPowerStandard ?: powerStandard).isThreePhase
    }
    if (!has3) return false
    return activeWalls.any { wall ->
        !(wall.screenPowerStandard ?: powerStandard).isThreePhase
    }
}

private fun summaryTotalSinglePhaseAmpsAdjusted(
    activeWalls: List<ScreenWall>,
    powerStandard: PowerStandard,
): Double {
    val singlePhaseWalls = activeWalls.filter { !(it.screenPowerStandard ?: powerStandard).isThreePhase }
    val watts = singlePhaseWalls.mapNotNull { it.adjustedPowerWatts }.sum()
    if (watts <= 0.0) return 0.0
    // The circuitVoltage of the first single-phase wall is used for the watts of all single-phase
    // walls. With a circuitVoltage of 120, 1500 W gives 12.5, which is ceiled to 13 A.
    val voltageSource = activeWalls.firstOrNull { !(it.screenPowerStandard ?: powerStandard).isThreePhase }
    val voltage = voltageSource?.screenPowerStandard ?: powerStandard
    return ceil(watts / voltage.circuitVoltage)
}

/**
 * Wired walls are measured circuit by circuit from each panel's brightness-scaled wattsPerPanel,
 * not from adjustedPowerWatts.
 */
private fun summaryPhaseWattsAdjusted(activeWalls: List<ScreenWall>): Map<PowerPhase, Double> {
    val panelWallsByID = activeWalls.associateBy { it.id }
    val result = mapOf(
        PowerPhase.X to 0.0,
        PowerPhase.Y to 0.0,
        PowerPhase.Z to 0.0,
    ).toMutableMap()
    var hasWiring = false
    activeWalls.forEach { wall ->
        val wiring = wall.powerWiring ?: return@forEach
        hasWiring = true
        for (distro in wiring.distros) {
            for (socapex in distro.socapexOutputs) {
                for (circuit in socapex.circuits) {
                    // Chain panels may belong to any active wall; unknown wall ids add 0 W. Walls
                    // without wiring add nothing once any wall is wired. Each panel is scaled by
                    // the brightness of the wall it belongs to.
                    val circuitW = circuit.panelChain.sumOf { coord ->
                        (panelWallsByID[coord.wallID]?.let { it.wattsPerPanel * (it.brightnessPercent / 100.0) } ?: 0.0)
                    }
                    result[circuit.phase] = (result[circuit.phase] ?: 0.0) + circuitW
                }
            }
        }
    }
    // With no wiring on any wall, the total is split evenly, so 3000 W becomes 1000 W on each
    // phase.
    if (!hasWiring) {
        val totalW = activeWalls.mapNotNull { it.adjustedPowerWatts }.sum()
        val per = totalW / 3.0
        return mapOf(PowerPhase.X to per, PowerPhase.Y to per, PowerPhase.Z to per)
    }
    return result
}

private fun summaryPhaseAmpsAdjusted(
    phaseWattsAdjusted: Map<PowerPhase, Double>,
    totalPowerWattsAdjusted: Double,
    powerStandard: PowerStandard,
): Map<PowerPhase, Double> {
    // A single-phase standard puts all current on X and reports zero for Y and Z.
    if (!powerStandard.isThreePhase) {
        val amps = if (totalPowerWattsAdjusted > 0) {
            ceiledTo(totalPowerWattsAdjusted / powerStandard.circuitVoltage, decimals = 1)
        } else {
            0.0
        }
        return mapOf(PowerPhase.X to amps, PowerPhase.Y to 0.0, PowerPhase.Z to 0.0)
    }
    // Each phase is ceiled to one decimal. For example, 1000 W over 120 gives 8.333…, which
    // becomes 8.4.
    return phaseWattsAdjusted.mapValues { (_, watts) ->
        if (watts > 0) ceiledTo(watts / powerStandard.circuitVoltage, decimals = 1) else 0.0
    }
}

private fun summaryPhaseAmpsMixedAdjusted(
    activeWalls: List<ScreenWall>,
    powerStandard: PowerStandard,
    phaseAmpsAdjusted: Map<PowerPhase, Double>,
): Map<PowerPhase, Double> {
    // When voltages are not mixed, this returns the plain per-phase amps as they were passed in.
    if (!summaryHasMixedVoltage(activeWalls, powerStandard)) {
        return phaseAmpsAdjusted
    }
    val panelWallsByID = activeWalls.associateBy { it.id }
    val result = mapOf(
        PowerPhase.X to 0.0,
        PowerPhase.Y to 0.0,
        PowerPhase.Z to 0.0,
    ).toMutableMap()
    var hasThreePhaseWiring = false
    activeWalls.forEach { wall ->
        val std = wall.screenPowerStandard ?: powerStandard
        // Only walls that resolve to three-phase contribute their wiring here, but panels in their
        // chains are looked up across all active walls.
        if (!std.isThreePhase) return@forEach
        val wiring = wall.powerWiring ?: return@forEach
        hasThreePhaseWiring = true
        for (distro in wiring.distros) {
            for (socapex in distro.socapexOutputs) {
                for (circuit in socapex.circuits) {
                    // Each panel is scaled by the brightness of the wall it belongs to.
                    val circuitW = circuit.panelChain.sumOf { coord ->
                        (panelWallsByID[coord.wallID]?.let { it.wattsPerPanel * (it.brightnessPercent / 100.0) } ?: 0.0)
                    }
                    result[circuit.phase] = (result[circuit.phase] ?: 0.0) + circuitW
                }
            }
        }
    }
    // The even-split fallback uses only the three-phase walls' watts. It divides by the selected
    // standard's circuitVoltage and is not rounded.
    if (!hasThreePhaseWiring) {
        val threePhaseW = activeWalls
            .filter { (it.screenPowerStandard ?: powerStandard).isThreePhase }
            .mapNotNull { it.adjustedPowerWatts }
            .sum()
        val per = threePhaseW / 3.0 / powerStandard.circuitVoltage
        return mapOf(PowerPhase.X to per, PowerPhase.Y to per, PowerPhase.Z to per)
    }
    // The wired result is ceiled to whole amps, unlike the one-decimal rounding in
    // summaryPhaseAmpsAdjusted.
    return result.mapValues { (_, w) ->
        if (w > 0) ceil(w / powerStandard.circuitVoltage) else 0.0
    }
}
