/*
 * Pairs a wall identifier with one XD section, serializable through kotlinx.serialization.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
data class GuestSection(
    val wallID: String,
    val section: XDSection,
)
