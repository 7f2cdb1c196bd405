/*
 * Enumerates the two rigging methods, each serialized as its display string.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RiggingMethod(val rawValue: String) {
    @SerialName("Hanging") HANGING("Hanging"),
    @SerialName("Floor") FLOOR("Floor"),
}
