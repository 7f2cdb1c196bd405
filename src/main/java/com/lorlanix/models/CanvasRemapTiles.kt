/*
 * Turns screen walls into positioned canvas remap tiles. A non-empty wall becomes two tiles at a
 * split column, one tile per split row or split column, or one tile otherwise. Whether any wall in
 * the list folds decides if every wall's remap shift is added to its X origin, so all walls shift
 * together or none do. Each tile keeps its source wall, and its key is the wall id plus a
 * per-piece suffix.
 */
package com.lorlanix.models

import com.lorlanix.ui.screenDisplayName
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/** True when a non-empty screen wall has a split column, several split rows or several split columns. */
val ScreenWall.hasCanvasRemapFold: Boolean
    get() = !isEmpty && (
        canvasSplitCol != null ||
            canvasSplitRows > 1 ||
            canvasSplitCols > 1
        )

/** Build canvas remap tiles for the non-empty screens; the remap shift applies only when any wall has a fold. */
fun canvasRemapTiles(walls: List<ScreenWall>, allWalls: List<ScreenWall>): List<RemapTile> {
    val tiles = mutableListOf<RemapTile>()
    // This is computed before the loop, so a single folded wall makes every wall, folded or not,
    // use its canvasRemapShiftX.
    val anySplit = walls.any { it.hasCanvasRemapFold }
    for (w in walls) {
        if (w.isEmpty) continue
        // The label is resolved against allWalls rather than the filtered list.
        val name = screenDisplayName(w, allWalls)
        val baseOffsetX = if (anySplit) w.canvasRemapShiftX else 0
        val originX = w.groupPanelCol + baseOffsetX

        // The split column counts only when it lies strictly inside the wall. A value of 0,
        // widthPanels or beyond falls through to the row, column or single-tile cases.
        if (w.canvasSplitCol != null && w.canvasSplitCol!! > 0 && w.canvasSplitCol!! < w.widthPanels) {
            val leftWidth = w.canvasSplitCol!!
            tiles += RemapTile(
                key = "${w.id}-p1",
                wallId = w.id,
                sourceWall = w,
                canvasX = originX,
                canvasY = w.groupCanvasY,
                displayPanels = leftWidth,
                displayRows = w.heightRows,
                label = name,
                isPart2 = false,
                firstRowHalf = w.firstRowHalf,
                lastRowHalf = w.lastRowHalf,
            )
            // The second part starts after the left part's pixel width plus the split offsets. For
            // example, canvasSplitCol 3 with pixelsWide 128 and zero offset puts it 384 pixels
            // right of originX, holding the remaining widthPanels - 3 panels.
            tiles += RemapTile(
                key = "${w.id}-p2",
                wallId = w.id,
                sourceWall = w,
                canvasX = originX + leftWidth * w.pixelsWide + w.canvasSplitOffsetX,
                canvasY = w.groupCanvasY + w.canvasSplitOffsetY,
                displayPanels = w.widthPanels - leftWidth,
                displayRows = w.heightRows,
                label = "$name Pt.2",
                isPart2 = true,
                firstRowHalf = w.firstRowHalf,
                lastRowHalf = w.lastRowHalf,
            )
        } else if (w.canvasSplitRows > 1) {
            val rowsOut = w.canvasSplitRows
            // Panels are dealt out ceil(width / rows) per row. For example, 10 panels over 3 rows
            // give 4, 4 and 2. With 4 panels over 3 rows, the rows get 2, 2 and then 0, and the 0
            // stops the loop early.
            val splitCol = ceil(w.widthPanels.toDouble() / rowsOut).toInt()
            // A zero groupCanvasY falls back to groupPanelRow. The column and single-tile branches
            // do the same.
            val originY = if (w.groupCanvasY != 0) w.groupCanvasY else w.groupPanelRow
            for (r in 0 until rowsOut) {
                val cols = min(splitCol, w.widthPanels - r * splitCol)
                if (cols <= 0) break
                // Each row tile sits one pixelHeight plus canvasRowSpacingY below the previous
                // one.
                tiles += RemapTile(
                    key = "${w.id}-r$r",
                    wallId = w.id,
                    sourceWall = w,
                    canvasX = originX,
                    canvasY = originY + (w.pixelHeight + w.canvasRowSpacingY) * r,
                    displayPanels = cols,
                    displayRows = w.heightRows,
                    label = if (r == 0) name else "$name R${r + 1}",
                    isPart2 = r > 0,
                    firstRowHalf = w.firstRowHalf,
                    lastRowHalf = w.lastRowHalf,
                )
            }
        } else if (w.canvasSplitCols > 1) {
            val columnsOut = w.canvasSplitCols
            // Rows are split with floor division and at least 1 per column. For example, 7 rows
            // over 3 columns give 2, 2 and 3. With 2 rows over 3 columns, the columns get 1, 1 and
            // then 0, which stops the loop.
            val splitRow = max(1, w.heightRows / columnsOut)
            val originY = if (w.groupCanvasY != 0) w.groupCanvasY else w.groupPanelRow
            for (c in 0 until columnsOut) {
                // The last column takes the remaining rows
                val rows = if (c == columnsOut - 1) {
                    w.heightRows - c * splitRow
                } else {
                    splitRow
                }
                if (rows <= 0) break
                // Columns step right by pixelWidth plus canvasColSpacingX. Only the first column
                // keeps firstRowHalf and only the last keeps lastRowHalf.
                tiles += RemapTile(
                    key = "${w.id}-c$c",
                    wallId = w.id,
                    sourceWall = w,
                    canvasX = originX + (w.pixelWidth + w.canvasColSpacingX) * c,
                    canvasY = originY,
                    displayPanels = w.widthPanels,
                    displayRows = rows,
                    label = if (c == 0) name else "$name C${c + 1}",
                    isPart2 = c > 0,
                    firstRowHalf = c == 0 && w.firstRowHalf,
                    lastRowHalf = c == columnsOut - 1 && w.lastRowHalf,
                )
            }
        } else {
            val originY = if (w.groupCanvasY != 0) w.groupCanvasY else w.groupPanelRow
            // A wall with no split becomes a single tile covering the whole wall.
            tiles += RemapTile(
                key = "${w.id}-s",
                wallId = w.id,
                sourceWall = w,
                canvasX = originX,
                canvasY = originY,
                displayPanels = w.widthPanels,
                displayRows = w.heightRows,
                label = name,
                isPart2 = false,
                firstRowHalf = w.firstRowHalf,
                lastRowHalf = w.lastRowHalf,
            )
        }
    }
    return tiles
}
