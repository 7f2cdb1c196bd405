/*
 * Sizes a pool of processor groups, summing ports and pixels over every group while taking the
 * processor type, usable ports and redundancy from the first group's first wall.
 */
package com.lorlanix.models

import java.util.UUID
import kotlin.math.ceil

data class ProcessorPool(val poolID: UUID, val groups: List<ProcessorGroup>) {
    val processorType: ProcessorType
        get() = groups.firstOrNull()?.walls?.firstOrNull()?.processorType ?: ProcessorType.BROMPTON_SX40

    val combinedPorts: Double
        get() = groups.sumOf { it.combinedPortsFromWiring ?: it.combinedPorts }

    val combinedPixels: Int
        get() = groups.sumOf { it.combinedPixels }

    val unitsNeeded: Int
        get() {
            val type = processorType
            val portsPerUnit = groups.firstOrNull()?.walls?.firstOrNull()?.usableProcessorPorts ?: type.portsPerUnit
            // Ports and pixels each round up on their own; for example, 9.5 ports at 4 per unit
            // gives 3, and the larger count, never below 1, wins.
            val byPorts = ceil(combinedPorts / portsPerUnit).toInt()
            val byPixels = ceil(combinedPixels.toDouble() / type.maxTotalPixels).toInt()
            val base = maxOf(byPorts, byPixels, 1)
            // Processor redundancy doubles the number of units.
            val redundant = groups.firstOrNull()?.walls?.firstOrNull()?.processorRedundancy == true
            return if (redundant) base * 2 else base
        }

    /**
     * Compares the pool totals against a single unit's type limits, not against unitsNeeded.
     */
    val isOverCapacity: Boolean
        get() = combinedPorts > processorType.portsPerUnit || combinedPixels > processorType.maxTotalPixels
}
