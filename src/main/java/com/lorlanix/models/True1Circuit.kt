package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A True1Circuit groups one or more PanelCoords under a single power phase.
 *
 * If the circuit is a Y-cable circuit it also stores the branch arms, where
 * each branch contains adjacent panels moving away from the shared source end.
 */
@Serializable
data class True1Circuit(
    @Serializable(with = UuidSerializer::class)
    var id: UUID = UUID.randomUUID(),
    var phase: PowerPhase,
    var panelChain: List<PanelCoord> = emptyList(),   // ordered source → ... → end
    var yCableBranches: List<List<PanelCoord>>? = null
) {
    /**
     * Kept in the companion so it is shared by every circuit and, not being a constructor
     * property, is never written into serialized circuit data.
     */
    companion object {
        /**
         * Maximum watts per circuit.
         */
        const val safeWatts: Double = 1_920.0
    }
}
