/*
 * Serializable set of three optional gear values, each null by default.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
data class GearOverride(
    val calculated: Int? = null,
    val spare: Int? = null,
    val userNote: String? = null,
)
