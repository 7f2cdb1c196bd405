/*
 * Serializable enum that pairs each belief about a processor's tiles with a short display label
 * and a longer explanatory blurb.
 */
package com.lorlanix.color

import kotlinx.serialization.Serializable

/**
 * What the user currently *believes* about a processor's tiles.
 */
@Serializable
enum class BatchBelief(val label: String, val blurb: String) {
    SAME_BATCH(
        "All one batch",
        "Every tile on this processor came from the same production run. " +
            "One measurement run covers all its screens.",
    ),
    MIXED_BATCH(
        "Known mixed",
        "Tiles from more than one run. Each screen gets checked separately.",
    ),
    /**
     * The blurb describes a five-patch check per screen; this enum only holds the text.
     */
    UNKNOWN(
        "Not sure",
        "The usual answer. Five patches per screen will settle it before " +
            "committing to a full run.",
    ),
}
