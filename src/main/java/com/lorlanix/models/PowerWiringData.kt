/*
 * Serializable holder for power distros, empty list by default.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
data class PowerWiringData(
    var distros: List<PowerDistro> = emptyList()
)
