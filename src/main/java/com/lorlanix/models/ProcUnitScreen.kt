/*
 * Holds one screen's id, name, color index, two width and height pairs, source and raster offsets
 * and port count as an immutable value with value-based equality.
 */
package com.lorlanix.models

import java.util.UUID

data class ProcUnitScreen(
    val wallID: UUID,
    val displayName: String,
    val colorIndex: Int,
    val pixelWidth: Int,
    val pixelHeight: Int,
    val pixelsWide: Int,
    val pixelsTall: Int,
    val firstRowPx: Int = 0,
    val srcXpx: Int = 0,
    val srcYpx: Int = 0,
    val rasterX: Int,
    val rasterY: Int,
    val portsOnUnit: Int,
    val isGhost: Boolean = false,
)
