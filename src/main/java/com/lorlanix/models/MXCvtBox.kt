package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** CVT fiber box fed by an MX / COEX optical output. */
@Serializable
enum class MXCvtBox(
    val rawValue: String,
    /** Optical inputs (OPT) per box. */
    val optsPerBox: Int,
    /** 1GbE / 5G panel ports a box exposes per OPT. */
    val usablePortsPerOpt: Int,
    val watts: Double,
    val weightKg: Double,
) {
    @SerialName("CVT10")
    CVT10("CVT10", 1, 10, 18.0, 1.5),
    @SerialName("CVT10 Pro")
    CVT10_PRO("CVT10 Pro", 1, 10, 22.0, 1.6),
    @SerialName("CVT4K")
    CVT4K("CVT4K", 2, 8, 21.0, 2.2),
    @SerialName("CVT8-5G")
    CVT8_5G("CVT8-5G", 1, 8, 25.0, 1.6);

    /** Inventory name of the box with its fiber suffix, e.g. "CVT10-S". */
    fun displayName(fiber: MXFiberType): String = "$rawValue${fiber.suffix}"
}
