package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Port count mode: 20 ports, or 40 ports through a CVT */
@Serializable
enum class MXPortMode(val rawValue: String) {
    /**
     * The SerialName text is the encoded form, so renaming it stops older values from decoding.
     */
    @SerialName("20-port")
    TWENTY_PORT("20-port"),
    @SerialName("40-port (CVT)")
    FORTY_PORT("40-port (CVT)")
}
