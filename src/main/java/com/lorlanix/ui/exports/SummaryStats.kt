package com.lorlanix.ui.exports

import com.lorlanix.models.PowerPhase
import com.lorlanix.models.ProcessorGroup

/**
 * Totals are stored as passed in; nothing here checks them against processorGroups, so build both
 * from the same selection.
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
