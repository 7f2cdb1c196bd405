/*
 * Models a serializable socapex output whose circuits `make` fills one per number from 1 to
 * PowerDistro.circuitsPerSocapex, each phased by PowerPhase.forCircuit.
 */
package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class SocapexOutput(
    @Serializable(with = UuidSerializer::class)
    var id: UUID = UUID.randomUUID(),
    var label: String,
    var circuits: List<True1Circuit>,
    var isManuallyAdded: Boolean = false
) {
    companion object {
        fun make(socapexIndex: Int): SocapexOutput {
            val circuits = (1..PowerDistro.circuitsPerSocapex).map { circuitIndex ->
                True1Circuit(phase = PowerPhase.forCircuit(circuitIndex))
            }
            // socapexIndex is zero-based here, so index 0 gives the label SOC 1.
            return SocapexOutput(
                label = "SOC ${socapexIndex + 1}",
                circuits = circuits
            )
        }
    }

    /**
     * Counts the panels across every circuit's panelChain.
     */
    val totalPanels: Int get() = circuits.sumOf { it.panelChain.size }
}
