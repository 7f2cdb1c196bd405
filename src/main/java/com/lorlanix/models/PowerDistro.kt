/*
 * Models a power distro as a labelled list of socapex outputs whose panel counts sum to its total,
 * with a factory that builds one holding eight outputs.
 */
package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class PowerDistro(
    @Serializable(with = UuidSerializer::class)
    var id: UUID = UUID.randomUUID(),
    var label: String,
    var socapexOutputs: List<SocapexOutput>,
) {
    companion object {
        const val socapexCount = 8
        const val circuitsPerSocapex = 6

        val safeWatts: Double get() = 92160.0

        /**
         * distroIndex is zero-based: index 0 yields label "Distro 1", with outputs made for
         * indices 0 through 7.
         */
        fun make(distroIndex: Int): PowerDistro = PowerDistro(
            label = "Distro ${distroIndex + 1}",
            socapexOutputs = (0 until socapexCount).map { SocapexOutput.make(it) },
        )
    }

    val totalPanels: Int get() = socapexOutputs.sumOf { it.totalPanels }
}
