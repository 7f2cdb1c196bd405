package com.lorlanix.ui.screen

import com.lorlanix.models.ScreenWall
import java.util.UUID

/** Describes one wall tile placed in the 2D canvas. */
internal data class CanvasTile(
    val key: String,
    val wallId: UUID,
    val sourceWall: ScreenWall,
    val canvasX: Int,
    val canvasY: Int,
    val displayPanels: Int,
    val label: String,
    val isPart2: Boolean,
    // How many panel rows this tile occupies on the 2D canvas;
    // defaults to the source wall's height.
    val displayRows: Int = sourceWall.heightRows,
    val firstRowHalf: Boolean = sourceWall.firstRowHalf,
    val lastRowHalf: Boolean = sourceWall.lastRowHalf,
)
