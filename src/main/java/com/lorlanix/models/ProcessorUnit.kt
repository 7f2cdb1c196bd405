/*
 * Holds one processor unit's raster size, port usage and screens, with optional links to the unit
 * it mirrors or clones.
 */
package com.lorlanix.models

import java.util.UUID

data class ProcessorUnit(
    val number: Double,
    val autoNumber: Double,
    val processorType: ProcessorType,
    val rasterWidth: Int,
    val rasterHeight: Int,
    val portsUsed: Int,
    val portsTotal: Int,
    val screens: List<ProcUnitScreen>,
    val groupKey: String,
    val localIndex: Int,
    val mirrorsNumber: Double? = null,
    val cloneOfNumber: Double? = null,
    val cloneOfKey: String? = null,
    val assignedScreenIDs: Set<UUID> = emptySet(),
    val handAssigned: Boolean = false
) {
    /**
     * A unit counts as a backup exactly when mirrorsNumber is set.
     */
    val isBackup: Boolean get() = mirrorsNumber != null
    val isOverPorts: Boolean get() = portsUsed > portsTotal
}
