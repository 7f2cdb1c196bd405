package com.lorlanix.color

import kotlinx.serialization.Serializable

/** The data range a clip's codes occupy. */
@Serializable
enum class QuantisationRange(val label: String) {
    /**
     * Serialised by constant name, so renaming a constant breaks saved data. The labels can change
     * freely.
     */
    FULL("Full (0–255)"),
    LIMITED("Limited (16–235)"),
    UNKNOWN("Not recorded"),
}
