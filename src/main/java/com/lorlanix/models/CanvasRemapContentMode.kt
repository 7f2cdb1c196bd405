/*
 * Defines the two canvas remap content modes. Each one is serialized under the same name as its
 * rawValue and has a long and a short display label.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CanvasRemapContentMode(val rawValue: String) {
    @SerialName("physicalLayout") PHYSICAL_LAYOUT("physicalLayout"),
    @SerialName("remappedCanvas") REMAPPED_CANVAS("remappedCanvas");

    val label get() = when (this) {
        PHYSICAL_LAYOUT -> "Physical Layout (Media Server Remaps)"
        REMAPPED_CANVAS -> "Remapped Canvas (Design to Output)"
    }
    val shortLabel get() = when (this) {
        PHYSICAL_LAYOUT -> "Physical Layout"
        REMAPPED_CANVAS -> "Remapped Canvas"
    }
}
