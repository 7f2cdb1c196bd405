/*
 * Defines two fiber variants, each serialized under its rawValue text, and derives the suffix,
 * toggle label and cable name from which variant it is.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Fiber-cable variant */
@Serializable
enum class MXFiberType(val rawValue: String) {
    @SerialName("-S (Single Mode)")
    SINGLE_MODE("-S (Single Mode)"),
    @SerialName("-M (Multimode)")
    MULTI_MODE("-M (Multimode)");

    /**
     * Every entry other than SINGLE_MODE gets the multimode text.
     */
    val suffix: String get() = if (this == SINGLE_MODE) "-S" else "-M"
    val toggleLabel: String get() = if (this == SINGLE_MODE) "-S Single" else "-M Multi"
    val cableName: String get() =
        if (this == SINGLE_MODE) "Dual LC Single Mode Fiber Cable" else "Dual LC Multimode Fiber Cable"
}
