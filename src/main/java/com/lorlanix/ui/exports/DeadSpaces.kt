/*
 * Finds empty pixel runs between tiles on one group's shared grid and returns them as DeadSpaceGap
 * records. Three passes run in order: gaps to the nearest right neighbour, gaps between tiles that
 * share a left column, then gaps from the group's topmost row. Only positive gaps are kept.
 */
package com.lorlanix.ui.exports

import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.screenDisplayName

/** Detect dead-space gaps between tiles inside a single group's layout. */
fun groupDeadSpaces(
    gWalls: List<ScreenWall>,
    allWalls: List<ScreenWall> = emptyList(),
): List<DeadSpaceGap> {
    // A lone tile has no pair and is itself the raster top, so no pass could find a gap.
    if (gWalls.size < 2) return emptyList()
    val gaps = mutableListOf<DeadSpaceGap>()

    for (w in gWalls) {
        val rightEdge = w.groupPanelCol + w.pixelWidth
        val top = w.groupPanelRow
        val bot = w.groupPanelRow + w.pixelHeight
        // Takes the leftmost tile that starts at or past the right edge and whose row span
        // overlaps this one. For example, rows 0-50 and 40-90 overlap because min(50,90)=50 >
        // max(0,40)=40.
        val neighbor = gWalls
            .filter { n ->
                n.id != w.id &&
                    n.groupPanelCol >= rightEdge &&
                    minOf(bot, n.groupPanelRow + n.pixelHeight) > maxOf(top, n.groupPanelRow)
            }
            .minByOrNull { it.groupPanelCol } ?: continue
        // Gives millimetres per pixel, with pixelsWide floored at 1 so it never divides by zero.
        val pitch = w.panelWidthMM / maxOf(w.pixelsWide, 1)
        val gapPx = neighbor.groupPanelCol - rightEdge
        if (gapPx > 0) {
            gaps.add(
                DeadSpaceGap(
                    w.id.toString(), neighbor.id.toString(),
                    wallLabel(w, allWalls), wallLabel(neighbor, allWalls),
                    gapPx, pitch, isHorizontal = true,
                )
            )
        }
    }

    val sorted = gWalls.sortedBy { it.groupPanelRow }
    for (i in 0 until sorted.size - 1) {
        // A vertical pair needs an exact left-column match, and the first later tile in row order
        // is taken.
        val a = sorted[i]; val b = sorted.drop(i + 1).firstOrNull { it.groupPanelCol == a.groupPanelCol } ?: continue
        if (b.groupPanelCol != a.groupPanelCol) continue
        val pitch = a.panelWidthMM / maxOf(a.pixelsWide, 1)
        val gapPx = b.groupPanelRow - (a.groupPanelRow + a.pixelHeight)
        if (gapPx > 0) {
            gaps.add(
                DeadSpaceGap(
                    a.id.toString(), b.id.toString(),
                    wallLabel(a, allWalls), wallLabel(b, allWalls),
                    gapPx, pitch, isHorizontal = false,
                )
            )
        }
    }

    // A tile starting below the topmost row gets a gap from the raster top only when no tile
    // sits above it in an overlapping column span.
    val rasterTop = gWalls.minOfOrNull { it.groupPanelRow } ?: 0
    for (w in gWalls) {
        val gapPx = w.groupPanelRow - rasterTop
        // Counts tiles that end at or above w's top and overlap its columns. For example, with
        // raster top 0, a tile at row 30 with nothing above it gives a 30 px gap.
        val hasAbove = gWalls.any { n ->
            n.id != w.id &&
                n.groupPanelRow + n.pixelHeight <= w.groupPanelRow &&
                minOf(w.groupPanelCol + w.pixelWidth, n.groupPanelCol + n.pixelWidth) > maxOf(w.groupPanelCol, n.groupPanelCol)
        }
        if (gapPx > 0 && !hasAbove) {
            val pitch = w.panelWidthMM / maxOf(w.pixelsWide, 1)
            gaps.add(
                DeadSpaceGap(
                    "raster_top", w.id.toString(),
                    "Raster Top", wallLabel(w, allWalls),
                    gapPx, pitch, isHorizontal = false,
                )
            )
        }
    }
    return gaps
}

/**
 * Without allWalls, the label falls back to the tile name, or to productShortName when that name
 * is empty.
 */
private fun wallLabel(w: ScreenWall, allWalls: List<ScreenWall>): String =
    if (allWalls.isEmpty()) w.name.ifEmpty { w.productShortName }
    else screenDisplayName(w, allWalls)
