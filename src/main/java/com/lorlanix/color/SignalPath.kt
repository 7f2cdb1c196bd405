package com.lorlanix.color

import kotlinx.serialization.Serializable

/**
 * Declarative signal-path metadata for one physical display wall and the
 * source feeding it.
 */
@Serializable
data class SignalPath(
    val wallId: String,
    val wallName: String,
    val connector: String = "",
    val bitDepth: Int? = null,
    val range: QuantisationRange = QuantisationRange.UNKNOWN,
    val chroma: ChromaSampling = ChromaSampling.UNKNOWN,
    val colorSpace: SignalColorSpace = SignalColorSpace.UNKNOWN,
    val frameRateHz: Int? = null,
    val sourceLabel: String = "",
)
