/*
 * Defines four redundancy modes, each serialized under the same text as its rawValue.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Redundancy mode; every mode except [NONE] counts as redundant.
 */
@Serializable
enum class MXRedundancyMode(val rawValue: String) {
    @SerialName("None")
    NONE("None"),
    @SerialName("Split (Mode 1)")
    SPLIT("Split (Mode 1)"),
    @SerialName("Sequential (Mode 2)")
    SEQUENTIAL("Sequential (Mode 2)"),
    @SerialName("Custom (Mode 3)")
    CUSTOM("Custom (Mode 3)");

    /**
     * This compares against NONE only, so any newly added entry counts as redundant by default.
     */
    val isRedundant: Boolean get() = this != NONE
}
