/*
 * Defines two receiving-card models, each serialized under its rawValue text.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Receiving card model */
@Serializable
enum class MXReceivingCard(val rawValue: String) {
    @SerialName("A10s/A8s Pro")
    A10S_A8S_PRO("A10s/A8s Pro"),
    @SerialName("Standard Armor")
    STANDARD("Standard Armor");

    /**
     * Only STANDARD is shortened. Because this when is exhaustive, a new entry won't compile until
     * it is given a label.
     */
    val shortLabel: String get() = when (this) {
        A10S_A8S_PRO -> "A10s/A8s Pro"
        STANDARD     -> "Standard"
    }
}
