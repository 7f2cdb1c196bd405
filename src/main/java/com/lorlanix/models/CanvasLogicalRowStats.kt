package com.lorlanix.models

/** Full and half logical rows of the visible canvas, and its visible pixel height. */
data class CanvasLogicalRowStats(
    val fullRows: Int,
    val halfRowCount: Int,
    val pixelHeight: Int,
)
