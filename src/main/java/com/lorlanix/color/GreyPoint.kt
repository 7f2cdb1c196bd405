package com.lorlanix.color

import kotlinx.serialization.Serializable

/** One step of a measured grey ramp: the drive level in percent and the luminance it gave. */
@Serializable
data class GreyPoint(val stimulusPercent: Int, val luminance: Double)
