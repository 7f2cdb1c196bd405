package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the ports connect to the receiving cards: directly over Ethernet, or optically through a CVT box.
 */
@Serializable
enum class MXSignalConnection(val rawValue: String) {
    /**
     * The encoded name equals rawValue here, so keep both strings identical when editing either.
     */
    @SerialName("Direct (Ethernet)")
    DIRECT("Direct (Ethernet)"),
    @SerialName("Optical (CVT box)")
    OPTICAL("Optical (CVT box)");
}
