package com.lorlanix.models

import kotlinx.serialization.Serializable

// ─────────────────────────────────────────────────────────────────────────────
// XDPortID  –  identifier for a single XD port
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Identifies one port on one XD unit by processor index, section and port number.
 */
@Serializable
data class XDPortID(
    var processorIndex: Int,
    var xdSection:      XDSection,
    var portNumber:     Int
) {
    /** Human-readable label, e.g. "XD A · P1". */
    val displayLabel: String
        get() = "XD ${xdSection.rawValue} · P$portNumber"

    /** Short label for compact UI, e.g. "A1". */
    val shortLabel: String
        get() = "${xdSection.rawValue}$portNumber"
}
