package com.lorlanix.ui.exports.pdf

import com.lorlanix.models.ScreenWall

/** Placement of a range of a wall's columns on the export canvas, in pixels. */
internal data class PdfTile(
    val wall: ScreenWall,
    val canvasXPx: Int,
    val canvasYPx: Int,
    val startCol: Int,
    val numCols: Int,
)
