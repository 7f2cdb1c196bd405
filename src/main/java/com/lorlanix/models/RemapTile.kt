/*
 * Places panels from one source wall at a canvas offset; pixel size multiplies the panel and row
 * counts by the wall's pixelsWide and pixelsTall, e.g. 4 × 128 = 512.
 */
package com.lorlanix.models

import java.util.UUID

data class RemapTile(
    val key: String,
    val wallId: UUID,
    val sourceWall: ScreenWall,
    val canvasX: Int,
    val canvasY: Int,
    val displayPanels: Int,
    val displayRows: Int,
    val label: String,
    val isPart2: Boolean,
    val firstRowHalf: Boolean,
    val lastRowHalf: Boolean
) {
    val pixelWidth: Int get() = displayPanels * sourceWall.pixelsWide
    val pixelHeight: Int get() = displayRows * sourceWall.pixelsTall
}
