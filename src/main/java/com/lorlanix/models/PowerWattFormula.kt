/*
 * Lists two watt formula choices; ADJUSTED serializes as "atBrightness" rather than its constant
 * name.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PowerWattFormula(val rawValue: String) {
    @SerialName("fullWhite") FULL_WHITE("fullWhite"),
    @SerialName("atBrightness") ADJUSTED("atBrightness"),
}
