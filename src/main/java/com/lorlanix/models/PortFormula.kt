/*
 * Defines two port formula choices, each serialized under the same text it carries as its raw
 * value.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PortFormula(val rawValue: String) {
    @SerialName("Most Efficient") MOST_EFFICIENT("Most Efficient"),
    @SerialName("Simplest") SIMPLEST("Simplest"),
}
