/*
 * Renders the bitmaps placed in a summary PDF: a panel-layout grid of a wall group, a signal or
 * power wiring diagram, one raster per processor unit or clone family, and a logo with a blurred
 * drop shadow. The grid and wiring renderers drop empty walls and turn the rest into PdfTile
 * records (canvas origin plus a column range). They take the bounding box of those tiles to fix
 * one scale, then draw panels row by row through rowH/rowY on a RasterSurface and return its
 * pixels. Cutouts are drawn after the panels so they sit on top of them. In the wiring view, badge
 * circles are drawn inside the rear-view mirror but badge text is drawn after it is popped.
 * Processor rasters draw ghost screens before live ones, then the boundary, the title pill and
 * annotation pills that are pushed below the title's rectangle.
 */
package com.lorlanix.ui.exports.pdf

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.text.TextMeasurer
import com.lorlanix.models.BigTrianglePosition
import com.lorlanix.models.CornerPosition
import com.lorlanix.models.PanelCoord
import com.lorlanix.models.PowerPhase
import com.lorlanix.models.ProcPortLabel
import com.lorlanix.models.ProcUnitScreen
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ProcessorUnit
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.TrianglePosition
import com.lorlanix.models.XDSection
import com.lorlanix.models.panelNumberLabel
import com.lorlanix.models.processorGroupKey
import com.lorlanix.models.effectiveProcessorNumber
import com.lorlanix.models.portLabelKey
import com.lorlanix.models.procNumLabel
import com.lorlanix.routing.WiringAutoRouter
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.roundToInt

// ─────────────────────────────────────────────────────────────────────────────
// Rasters for the summary PDF. Grids are built from explicit per-tile origins
// (canvasXPx / canvasYPx / startCol / numCols).
// ─────────────────────────────────────────────────────────────────────────────

private const val MAX_RASTER_SIDE = 4096

// Panel body palette (decorative dither).
private val lightPalette = listOf(
    0xFF5775A3.toInt(), 0xFF4F8F66.toInt(), 0xFF805CA3.toInt(), 0xFF9E5757.toInt(),
    0xFFA87A47.toInt(), 0xFF478C94.toInt(), 0xFFA39447.toInt(), 0xFFA8668C.toInt()
)
/**
 * Indexed with colorIndex % lightPalette.size, so it must hold at least as many entries as
 * lightPalette. Each panel takes the light or the dark entry by checkerboard parity of (logical
 * row + column).
 */
private val darkPalette = listOf(
    0xFF2B4270.toInt(), 0xFF245738.toInt(), 0xFF472B6B.toInt(), 0xFF662929.toInt(),
    0xFF6B471A.toInt(), 0xFF1F5763.toInt(), 0xFF665C1A.toInt(), 0xFF6B3357.toInt()
)

/**
 * Lookups that miss this map fall back to 0xFF888888, so a section without an entry still draws,
 * just in grey.
 */
private val sectionColors: Map<XDSection, Int> = mapOf(
    XDSection.A to 0xFF4CAF50.toInt(),
    XDSection.B to 0xFFF57C00.toInt(),
    XDSection.C to 0xFF1565C0.toInt(),
    XDSection.D to 0xFFC62828.toInt()
)

/**
 * Keyed by circuit phase; a phase without an entry falls back to 0xFF888888 in the power overlay.
 */
private val phaseColorsInt: Map<PowerPhase, Int> = mapOf(
    PowerPhase.X to 0xFFE53935.toInt(),
    PowerPhase.Y to 0xFFFDD835.toInt(),
    PowerPhase.Z to 0xFF1E88E5.toInt()
)

/**
 * A diagonal white→transparent sheen across a panel.
 */
private fun sheenShader(x: Float, y: Float, w: Float, h: Float): Shader =
    LinearGradientShader(
        from = Offset(x, y),
        to = Offset(x + w, y + h),
        colors = listOf(Color(0x40FFFFFF), Color(0x00FFFFFF))
    )

// ─────────────────────────────────────────────────────────────────────────────
// Shared cutout / geometry helpers
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Draw one corner cutout (quarter-arc fill + outline).
 */
private fun drawCornerCutout(
    s: RasterSurface,
    corner: CornerPosition,
    cellX: Float,
    cellY: Float,
    cellH: Float,
    arcR: Float,
    fill: Paint,
    stroke: Paint
) {
    // Top edge of the bottom arcR-high band of the cell, used only by the BL and BR cases. For
    // example, cellY = 100, cellH = 40 and arcR = 20 give y0 = 120.
    val y0 = if (corner.isTop) cellY else cellY + cellH - arcR

    val arcBounds: Rect
    // Arc angles are in degrees, measured clockwise from the 3 o'clock point because y grows
    // downward. The defaults 270/-90 serve TL, running from the top of the circle back to its left
    // point.
    var start = 270f
    var sweep = -90f
    val path = Path()

    when (corner) {
        // Circle centre (cellX + arcR, cellY + arcR). The path runs corner → (cellX + arcR, cellY)
        // → arc to (cellX, cellY + arcR) → close. This fills the area between the cell's top-left
        // corner and the quarter circle.
        CornerPosition.TL -> {
            arcBounds = Rect(cellX, cellY, cellX + 2 * arcR, cellY + 2 * arcR)
            path.moveTo(cellX, cellY); path.lineTo(cellX + arcR, cellY)
        }
        // Circle centre (cellX, cellY + arcR), so the notched corner is at (cellX + arcR, cellY).
        // With arcR equal to the panel width, that is the cell's top-right corner. The arc sweeps
        // +90° from the top point down to (cellX + arcR, cellY + arcR).
        CornerPosition.TR -> {
            arcBounds = Rect(cellX - arcR, cellY, cellX + arcR, cellY + 2 * arcR)
            path.moveTo(cellX + arcR, cellY); path.lineTo(cellX, cellY)
            sweep = 90f
        }
        // Circle centre (cellX + arcR, y0). The arc runs from its left point (cellX, y0) through
        // -90° to its bottom point (cellX + arcR, cellY + cellH), closing back at the cell's
        // bottom-left corner.
        CornerPosition.BL -> {
            arcBounds = Rect(cellX, y0 - arcR, cellX + 2 * arcR, y0 + arcR)
            path.moveTo(cellX, cellY + cellH); path.lineTo(cellX, y0)
            start = 180f
        }
        // Circle centre (cellX, y0). The arc starts at (cellX + arcR, y0) and sweeps +90° to
        // (cellX, cellY + cellH), so the filled notch sits at the corner (cellX + arcR, bottom).
        CornerPosition.BR -> {
            arcBounds = Rect(cellX - arcR, y0 - arcR, cellX + arcR, y0 + arcR)
            path.moveTo(cellX + arcR, cellY + cellH); path.lineTo(cellX + arcR, y0)
            start = 0f; sweep = 90f
        }
    }

    // Filled notch, then a stroke-only arc for its curved edge.
    path.arcTo(arcBounds, start, sweep, false)
    // Closing joins the arc's end back to the starting corner, so the filled shape is exactly the
    // notch between the two straight edges and the curve.
    path.close()
    s.canvas.drawPath(path, fill)
    val edge = Path()
    // forceMoveTo = true starts a fresh contour at the arc, so the stroke outlines only the curved
    // edge and not the straight cell edges.
    edge.arcTo(arcBounds, start, sweep, true)
    s.canvas.drawPath(edge, stroke)
}

/** Effective panel row height given a half-height top / companion panel. */
private fun rowH(wall: ScreenWall, vRow: Int, col: Int, panelH: Float, halfH: Float): Float {
    // Companion rows take half height whatever the logical row says; the check must come first.
    val isCompanion = wall.isCompanionRow(vRow, col)
    if (isCompanion) return halfH
    val logical = wall.logicalRow(vRow, col)
    // When no logical row is mapped, the visual row index itself is passed to the half-height
    // check.
    val isHalf = wall.isHalfHeightPanel(logical ?: vRow, col)
    return if (isHalf) halfH else panelH
}

/**
 * Top offset of a visual row inside one column, found by summing the heights of the rows above it,
 * so the cost grows with vRow. For example, a full row (panelH 40) followed by a half row (20)
 * puts vRow 2 at y = 60.
 */
private fun rowY(wall: ScreenWall, vRow: Int, col: Int, panelH: Float, halfH: Float): Float {
    var y = 0f
    for (i in 0 until vRow) y += rowH(wall, i, col, panelH, halfH)
    return y
}

// ─────────────────────────────────────────────────────────────────────────────
// Tile lists — explicit per-tile origins
// ─────────────────────────────────────────────────────────────────────────────

/** Canvas tiles for a Panel Layout composite. */
private fun buildPdfTiles(active: List<ScreenWall>): List<PdfTile> {
    val tiles = ArrayList<PdfTile>()
    for (w in active) {
        // A column split applies only when it lies strictly inside the wall (1 to widthPanels -
        // 1); 0 or a value at or beyond the width falls through to the other cases.
        val split = w.canvasSplitCol
        if (split != null && split > 0 && split < w.widthPanels) {
            // Split tile A (columns before the split)
            tiles.add(
                PdfTile(
                    wall = w,
                    canvasXPx = w.groupPanelCol,
                    canvasYPx = w.groupCanvasY,
                    startCol = 0,
                    numCols = split
                )
            )
            // Split tile B (remaining columns, at the split offset)
            tiles.add(
                PdfTile(
                    wall = w,
                    canvasXPx = w.groupPanelCol + split * w.pixelsWide + w.canvasSplitOffsetX,
                    canvasYPx = w.groupCanvasY + w.canvasSplitOffsetY,
                    startCol = split,
                    numCols = w.widthPanels - split
                )
            )
        } else if (w.canvasSplitRows > 1) {
            // Columns per stacked tile, rounded up. For example, 10 columns over 3 rows gives 4,
            // so the tiles take columns 0–3, 4–7 and 8–9. Each tile is placed one wall height plus
            // canvasRowSpacingY below the previous one.
            val colsPerTile = ceil(w.widthPanels.toDouble() / w.canvasSplitRows).toInt()
            // A groupCanvasY of 0 is treated as unset, and groupPanelRow is used instead.
            val primaryY = if (w.groupCanvasY != 0) w.groupCanvasY else w.groupPanelRow
            for (t in 0 until w.canvasSplitRows) {
                val startCol = t * colsPerTile
                val numCols = minOf(colsPerTile, w.widthPanels - startCol)
                // More rows than needed leave later tiles with no columns. For example, 4 columns
                // over 3 rows gives 2 per tile, and t = 2 starts at column 4, so the loop stops
                // after two tiles.
                if (numCols <= 0) break
                tiles.add(
                    PdfTile(
                        wall = w,
                        canvasXPx = w.groupPanelCol,
                        canvasYPx = primaryY + t * (w.pixelHeight + w.canvasRowSpacingY),
                        startCol = startCol,
                        numCols = numCols
                    )
                )
            }
        } else {
            // Same zero-means-unset fallback for Y as in the stacked case.
            val primaryY = if (w.groupCanvasY != 0) w.groupCanvasY else w.groupPanelRow
            tiles.add(
                PdfTile(
                    wall = w,
                    canvasXPx = w.groupPanelCol,
                    canvasYPx = primaryY,
                    startCol = 0,
                    numCols = w.widthPanels
                )
            )
        }
    }
    return tiles
}

/** Flat, uniform-scale tiles for a signal / power wiring diagram. */
private fun buildFlatWiringTiles(active: List<ScreenWall>): List<PdfTile> {
    val tiles = ArrayList<PdfTile>()
    // Several non-mirrored walls keep their group canvas positions. renderWiringRaster and its
    // helpers subtract manualCanvasOffsetX/Y back out again, so the offset added here does not
    // move a panel in the wiring raster.
    if (active.size > 1 && active.firstOrNull()?.groupMirrorMode != true) {
        for (w in active) {
            tiles.add(
                PdfTile(
                    wall = w,
                    canvasXPx = w.groupPanelCol + w.manualCanvasOffsetX,
                    canvasYPx = w.groupPanelRow + w.manualCanvasOffsetY,
                    startCol = 0,
                    numCols = w.widthPanels
                )
            )
        }
    } else {
        // Single or mirrored walls sit side by side.
        var curX = 0
        for (w in active) {
            tiles.add(
                PdfTile(
                    wall = w,
                    canvasXPx = curX + w.manualCanvasOffsetX,
                    canvasYPx = w.manualCanvasOffsetY,
                    startCol = 0,
                    numCols = w.widthPanels
                )
            )
            // Walls are laid out left to right by full pixel width. For example, walls 1920 and
            // 1280 wide start at x = 0 and x = 1920.
            curX += w.pixelWidth
        }
    }
    return tiles
}

// ─────────────────────────────────────────────────────────────────────────────
// renderGridRaster
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Panel layout raster of a wall group: panels, corner cutouts, panel numbers,
 * coordinate pills, reference lines, the manual canvas outline and processor
 * split lines.
 */
fun renderGridRaster(
    group: List<ScreenWall>,
    cellW: Int,
    text: TextMeasurer
): RasterPixels? {
    // Empty walls never produce tiles; with none left there is nothing to draw and the caller gets
    // null.
    val active = group.filter { !it.isEmpty }
    if (active.isEmpty()) return null
    // Processor groups shared by several walls get a coordinate pill on
    // their first tile only.
    val singles = active.filter { it.isSingleRasterGroup }
    // IDs shared by more than one active wall, collected only from walls flagged
    // isSingleRasterGroup. For example, walls A and B both in group G with A flagged puts G in the
    // set, and only the first tile of G drawn gets a pill.
    val dupGroups = singles.mapNotNull { it.processorGroupID }
        .distinct()
        .filter { id -> active.count { it.processorGroupID == id } > 1 }
        .toSet()
    // Filled while drawing; Set.add returning false marks a group whose pill is already on the
    // raster.
    val labelledGroups = mutableSetOf<UUID>()

    val tiles = buildPdfTiles(active)
    val first = active.firstOrNull()
    // Manual canvas rectangle of the first wall only, in canvas pixels, as [left, top, right,
    // bottom]. It is null when none of its manual size or offset fields is set.
    val cLen = run {
        if (first != null &&
            (first.manualCanvasWidth != null || first.manualCanvasHeight != null ||
                first.manualCanvasOffsetX != 0 || first.manualCanvasOffsetY != 0)
        ) {
            // manual canvas as ints [left, top, right, bottom]
            val left = first.groupPanelCol + first.manualCanvasOffsetX
            // Same zero-means-unset Y fallback as buildPdfTiles, so the rectangle lines up with
            // the first wall's tile.
            val top = (if (first.groupCanvasY != 0) first.groupCanvasY else first.groupPanelRow) +
                first.manualCanvasOffsetY
            val right = left + (first.manualCanvasWidth ?: first.pixelWidth)
            val bottom = top + (first.manualCanvasHeight ?: first.pixelHeight)
            intArrayOf(left, top, right, bottom)
        } else null
    }

    // The bounding box covers both the tiles and the manual canvas. Int.MAX_VALUE and 0 are
    // neutral values that keep a null cLen out of the min and max.
    val minX = minOf(tiles.minOfOrNull { it.canvasXPx } ?: 0, cLen?.get(0) ?: Int.MAX_VALUE)
    val minY = minOf(tiles.minOfOrNull { it.canvasYPx } ?: 0, cLen?.get(1) ?: Int.MAX_VALUE)
    val maxX = maxOf(
        tiles.maxOfOrNull { it.canvasXPx + it.numCols * it.wall.pixelsWide } ?: 1,
        cLen?.get(2) ?: 0
    )
    // Every tile counts the wall's full pixelHeight, whichever columns it holds.
    val maxY = maxOf(
        tiles.maxOfOrNull { it.canvasYPx + it.wall.pixelHeight } ?: 1,
        cLen?.get(3) ?: 0
    )

    // Clamped to at least 1 so the scale below never divides by zero.
    val contentW = maxOf(1, maxX - minX)
    val contentH = maxOf(1, maxY - minY)
    // Output width is fixed at twice cellW, and the height follows the content's aspect. For
    // example, cellW 300 and content 3840×2160 give scale 600/3840 = 0.15625 and canvasH = 337.
    val rasterW = cellW * 2
    val scale = rasterW.toFloat() / contentW
    // Very flat content still gets a raster at least 4 pixels high.
    val canvasH = maxOf(4, (contentH * scale).toInt())
    val fullW = rasterW.toFloat()
    val fullH = canvasH.toFloat()

    // Size the surface down (never up) so its height stays within the raster
    // limit; drawing stays in the unscaled frame.
    val fit = minOf(1f, MAX_RASTER_SIDE / fullH)
    val surface = RasterSurface(maxOf(1, (fullW * fit).toInt()), maxOf(1, (fullH * fit).toInt()), text)
    val c = surface.canvas
    surface.clear(0xFF111111.toInt()) // dark backdrop

    // Must come before any drawing so that every later coordinate is shrunk by the same factor.
    if (fit < 1f) c.scale(fit, fit)

    // These paints are reused for every panel; their colour, shader and stroke width are set again
    // inside the loops.
    val lightFill = Paint().also { it.isAntiAlias = false }
    val sheen = Paint().also { it.isAntiAlias = false }
    val lightStroke = strokePaint(0xFFFFFFFF.toInt(), 1f)
    val refStroke = strokePaint(0x40FFFFFF, 1f)

    // One entry per wall id, even when a split wall has two tiles; it is passed to
    // panelNumberLabel.
    val drawnWalls = tiles.map { it.wall }.distinctBy { it.id }

    // Panels
    for (directTile in tiles) {
        val w = directTile.wall
        // Panel size in raster pixels; the height follows from panelAspect.
        val pW = w.pixelsWide * scale
        val pH = w.panelAspect.toFloat() * pW
        val ox = (directTile.canvasXPx - minX) * scale
        val oy = (directTile.canvasYPx - minY) * scale
        // Wraps the wall's colour index into the palette range, e.g. 11 % 8 = 3.
        val colorIndex = w.colorIndex % lightPalette.size
        // Outline width is 1.8 % of the panel width, at least 0.5 px.
        lightStroke.strokeWidth = maxOf(0.5f, pW * 0.018f)

        for (col in directTile.startCol until directTile.startCol + directTile.numCols) {
            val cc = col - directTile.startCol
            // The row count is asked per column, since columns can differ in visual rows and row
            // heights.
            val totalRows = w.visualRowCount(col)
            var curY = 0f
            for (vRow in 0 until totalRows) {
                val ph = rowH(w, vRow, col, pH, pH * 0.5f)
                val x = ox + cc * pW
                val y = oy + curY

                // Used only for dither parity. With no logical row, visual row 1 maps to logical 0
                // and any other row maps to the last logical row.
                val lRow = w.logicalRow(vRow, col) ?: (if (vRow == 1) 0 else w.heightRows - 1)
                val isWithinPrimary = w.isColumnWithinCanvas(col) && w.isVisualRowWithinCanvas(vRow, col)
                // Panels outside the wall's canvas are drawn with alpha 0x44 so the canvas area
                // stands out.
                val alpha = if (isWithinPrimary) 0xFF else 0x44
                // Checkerboard: (0,0) takes the light shade, (0,1) the dark one and (1,1) the
                // light one again.
                val bodyHex = if ((lRow + col) % 2 == 0) lightPalette[colorIndex] else darkPalette[colorIndex]
                lightFill.color = Color((bodyHex and 0x00FFFFFF) or (alpha shl 24))

                c.drawRect(rectXYWH(x, y, pW, ph), lightFill)
                // The gradient uses absolute coordinates, so a new shader is built for each panel
                // and removed once that panel is drawn.
                sheen.shader = sheenShader(x, y, pW, ph)
                c.drawRect(rectXYWH(x, y, pW, ph), sheen)
                sheen.shader = null
                // Inset by 1 px so the outline stays inside the cell and neighbours don't overdraw
                // each other's edges.
                c.drawRect(rectXYWH(x + 1f, y + 1f, pW - 2f, ph - 2f), lightStroke)

                curY += ph
            }
        }

        // Cutouts (cut to the backdrop colour)
        val blackFill = fillPaint(0xFF111111.toInt(), true)
        // The rim width grows with the panel (3 % of pW) but is at least 1.5 px.
        val blackStroke = strokePaint(0xFFFFFFFF.toInt(), maxOf(1.5f, 0.03f * pW), true)
        for (corner in w.activeCornerTiles) {
            // Corner cutouts live only on the wall's first or last column. A tile that lacks that
            // column skips them, so a split wall gets its left corners on the first tile and its
            // right corners on the second.
            val editCol = if (corner.isLeft) 0 else w.widthPanels - 1
            if (editCol < directTile.startCol || editCol >= directTile.startCol + directTile.numCols) continue
            val cc = editCol - directTile.startCol
            // Top corners use the first visual row of the edge column and bottom corners its last.
            val vRow = if (corner.isTop) 0 else w.visualRowCount(editCol) - 1
            val x = ox + cc * pW
            val y = oy + rowY(w, vRow, editCol, pH, pH * 0.5f)
            val ph = rowH(w, vRow, editCol, pH, pH * 0.5f)
            // The panel width is passed as the arc radius, so each notch is a quarter circle one
            // panel wide.
            drawCornerCutout(surface, corner, x, y, ph, pW, blackFill, blackStroke)
        }

        // Panel numbers
        val labelSize = (0.22f * pW).coerceIn(5f, 18f)
        val labelPad = 0.06f * pW
        val labelBot = pH * 0.09f
        for (col in directTile.startCol until directTile.startCol + directTile.numCols) {
            val cc = col - directTile.startCol
            val totalRows = w.visualRowCount(col)
            var curY = 0f
            for (vRow in 0 until totalRows) {
                val ph = rowH(w, vRow, col, pH, pH * 0.5f)
                val x = ox + cc * pW + labelPad
                // Baseline sits 9 % of a full panel height above the bottom of each cell,
                // half-height cells included.
                val y = oy + curY + ph - labelBot
                surface.drawString(panelNumberLabel(w, vRow, col, drawnWalls), x, y, labelSize, 0xFFFFFFFF.toInt(), true)
                curY += ph
            }
        }

        // Coordinate pill at the tile's canvas origin (raw canvas pixels).
        // Skipped when a shared processor group has already been labelled.
        val gid = directTile.wall.processorGroupID
        // True when the tile has no group, its group is not shared, or this is the first tile of a
        // shared group (add returns true). A split wall whose group is not shared gets a pill on
        // each tile.
        val groupInitial = !(gid != null && gid in dupGroups && !labelledGroups.add(gid))
        if (groupInitial) {
            val coordSize = (0.16f * pW).coerceIn(6f, 12f)
            // The label shows the tile's raw canvas origin, not its position in the raster.
            val coordLabel = "(${directTile.canvasXPx}, ${directTile.canvasYPx})"
            // The black backing is sized from the measured text width plus padding, so it fits the
            // label.
            val tw = surface.measureTextWidth(coordLabel, coordSize)
            c.drawRect(
                Rect(ox + 2f, oy + 2f, ox + tw + 10f, oy + coordSize + 8f),
                fillPaint(0xCC000000.toInt())
            )
            surface.drawString(coordLabel, ox + 4f, oy + coordSize + 4f, coordSize, 0xFFFFFFFF.toInt())
        }
    }

    // Reference lines (diagonals + centre circle)
    refStroke.strokeWidth = maxOf(0.5f, fullW * 0.0015f)
    // The diagonals and the circle use the unscaled frame; the fit scale, when applied, brings
    // them onto the surface.
    c.drawLine(Offset(0f, 0f), Offset(fullW, fullH), refStroke)
    c.drawLine(Offset(0f, fullH), Offset(fullW, 0f), refStroke)
    // The circle's radius is half the shorter raster side, so it touches the nearer edges.
    c.drawCircle(Offset(fullW / 2f, fullH / 2f), minOf(rasterW, canvasH) / 2f, refStroke)

    // Manual canvas area outline (dashed)
    val caStroke = strokePaint(
        0xFFFFFFFF.toInt(),
        maxOf(1.5f, fullW * 0.003f),
        dash = floatArrayOf(8f, 5f)
    )
    // One outline per tile. Walls with no manual size and no positive offset are skipped, so
    // negative offsets on their own draw nothing.
    for (tile in tiles) {
        val w = tile.wall
        if (w.manualCanvasOffsetY <= 0 && w.manualCanvasOffsetX <= 0 &&
            w.manualCanvasWidth == null && w.manualCanvasHeight == null
        ) continue
        val pW = w.pixelsWide * scale
        val ox = (tile.canvasXPx - minX) * scale
        val oy = (tile.canvasYPx - minY) * scale
        val tileW = tile.numCols * pW
        // The clip rectangle is measured from the tile origin in raster pixels; missing manual
        // sizes fall back to the wall's full pixel size.
        val clipY = oy + w.manualCanvasOffsetY * scale
        val clipBot = oy + (w.manualCanvasOffsetY + (w.manualCanvasHeight ?: w.pixelHeight)) * scale
        // Subtracting startCol * pixelsWide aligns a split tile with the wall's column 0. For
        // example, startCol 4 and pixelsWide 128 move clipLeft 512 canvas pixels left of the tile.
        val clipLeft = ox + (w.manualCanvasOffsetX - tile.startCol * w.pixelsWide) * scale
        val clipRight = clipLeft + (w.manualCanvasWidth ?: w.pixelWidth) * scale

        // With a group manual canvas the horizontal clamp spans the whole raster; otherwise it
        // stays within this tile's columns.
        val intLeft = if (cLen != null) 0f else ox
        val intRight = if (cLen != null) fullW else ox + tileW
        val clippedLeft = clipLeft.coerceIn(intLeft, intRight)
        val clippedRight = clipRight.coerceIn(intLeft, intRight)
        val top = clipY.coerceAtLeast(0f)
        val bottom = clipBot.coerceAtMost(fullH)

        c.drawLine(Offset(clippedLeft, top), Offset(clippedRight, top), caStroke)
        c.drawLine(Offset(clippedLeft, bottom), Offset(clippedRight, bottom), caStroke)
        // A side is drawn only when its edge was not clamped away, so a canvas running past the
        // tile shows an open side there.
        if (clipLeft >= intLeft) {
            c.drawLine(Offset(clippedLeft, top), Offset(clippedLeft, bottom), caStroke)
        }
        if (clipRight <= intRight) {
            c.drawLine(Offset(clippedRight, top), Offset(clippedRight, bottom), caStroke)
        }
    }

    // Vertical processor split lines (single-wall only)
    if (active.size == 1) {
        val w = active[0]
        val splits = w.effectiveProcessorSplits()
        if (splits.isNotEmpty()) {
            val splitStroke = strokePaint(0xE6FFFFFF.toInt(), maxOf(1.5f, 0.004f * fullW))
            for (sc in splits) {
                // The split column becomes a canvas X (column × panel pixels from the wall's group
                // column), which is then shifted and scaled like the panels.
                val colStart = w.groupPanelCol + sc * w.pixelsWide
                val splitX = (colStart - minX) * scale
                c.drawLine(Offset(splitX, 0f), Offset(splitX, fullH), splitStroke)
            }
        }
    }

    // The pixels come from the surface's own size, which the fit may have reduced.
    return surface.pixels()
}

/**
 * Maps a processor index of [group] to its displayed processor number.
 * Backup indices fold onto their mains unless the processor type gives
 * backups their own number.
 */
fun pdfProcNumberFor(
    group: List<ScreenWall>,
    offset: Int,
    configs: List<ProcessorConfig>
): (Int) -> Double {
    // The first non-empty wall supplies the group key and processor type for every index.
    val first = group.firstOrNull { !it.isEmpty }
    val groupKey = first?.let { processorGroupKey(it.subgroupID, it.processorGroupID, it.id) }
    // Base count of main processors, at least 1, so the fold below never compares against 0.
    val baseCount = maxOf(1, WiringAutoRouter.baseProcessorCount(group.filter { !it.isEmpty }))
    // Backups keep their own numbers only when the first wall's processor type says so.
    val backupOwnNumber = first?.processorType?.backupGetsOwnProcessorNumber == true
    // The lambda captures values computed once here, so changes to the walls after this call are
    // not seen.
    return { index ->
        var i = index
        // Backup indices fold onto their mains. For example, baseCount 2 maps index 3 to 1; with
        // offset 4 and no group key the result is 1 + 4 + 1 = 6.0.
        if (!backupOwnNumber && i >= baseCount) i -= baseCount
        if (groupKey != null) effectiveProcessorNumber(offset + i + 1, groupKey, i, configs)
        else (i + offset + 1).toDouble()
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// renderWiringRaster
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Wiring diagram of a wall group: flat, uniform-scale tiles and corner
 * cutouts, then either signal chains with port badges or power circuits
 * with socapex badges, all at the shared (flatMinX, flatMinY, panelScale).
 */
fun renderWiringRaster(
    group: List<ScreenWall>,
    signal: Boolean,
    cellW: Int,
    maxH: Int,
    text: TextMeasurer,
    startSocaNum: Int = 1,
    viewFromRear: Boolean = true,
    processorOffset: Int = 0,
    filterWallID: UUID? = null,
    procNumberFor: ((Int) -> Double)? = null,
    /** Per-panel wiring moves, keyed by [portLabelKey]. */
    movedPorts: Map<String, ProcPortLabel> = emptyMap()
): RasterPixels? {
    // The first active wall's signalWiring and powerWiring are used for the whole group.
    val activeWalls = group.filter { !it.isEmpty }
    if (activeWalls.isEmpty()) return null
    val sw = activeWalls.first()
    val signalWiring = sw.signalWiring
    val powerWiring = sw.powerWiring
    // Covers every active wall, even ones excluded by filterWallID. It is used only to order power
    // outputs, so S numbering does not depend on the filter.
    val allWallsMap = activeWalls.associateBy { it.id }

    val filteredWalls = if (filterWallID != null) activeWalls.filter { it.id == filterWallID } else activeWalls
    if (filteredWalls.isEmpty()) return null
    // Built from the filtered walls only; chain panels on other walls resolve to null and drop
    // out.
    val groupWallsMap = filteredWalls.associateBy { it.id }

    // Flat, uniform-scale tiles.
    val tiles = buildFlatWiringTiles(filteredWalls)

    // The flat bounds subtract the manual offsets that buildFlatWiringTiles added, so those
    // offsets do not shift the diagram.
    val flatMinX = tiles.minOfOrNull { it.canvasXPx - it.wall.manualCanvasOffsetX } ?: 0
    val flatMinY = tiles.minOfOrNull { it.canvasYPx - it.wall.manualCanvasOffsetY } ?: 0
    val rawMaxX = tiles.maxOfOrNull { it.canvasXPx - it.wall.manualCanvasOffsetX + it.numCols * it.wall.pixelsWide } ?: 1
    val rawMaxY = tiles.maxOfOrNull { it.canvasYPx - it.wall.manualCanvasOffsetY + it.wall.pixelHeight } ?: 1
    val rawW = maxOf(1, rawMaxX - flatMinX)
    val rawH = maxOf(1, rawMaxY - flatMinY)
    // The height budget is twice maxH but at least 40.
    val displayMaxH = maxOf(40, maxH * 2)
    // The smaller of the width and height fits wins. For example, cellW 300, raw 3840×1080 and
    // maxH 200 give min(0.156, 0.370) = 0.156, so the raster is 600 × 168.
    val panelScale = minOf(cellW * 2 / rawW.toFloat(), displayMaxH / maxOf(1f, rawH.toFloat()))

    val w = maxOf(1, (rawW * panelScale).toInt())
    // The grid height is forced into 40..displayMaxH, so a very flat wall set still gets 40 px.
    val h = (rawH * panelScale).toInt().coerceIn(40, displayMaxH)

    // Holds the average panel width in raster pixels; it drives the font and badge sizes.
    val activeWidths = filteredWalls.map { it.pixelsWide * panelScale }
    val avgPanelScale = activeWidths.average().toFloat()

    // Line width and dot radius come from 12 % of the average panel width, clamped to 1.5–4; segW
    // is the dot radius.
    val labelScale = filteredWalls.map { it.pixelsWide * panelScale * 0.12f }.average().toFloat().coerceIn(1.5f, 4.0f)
    val segW = labelScale * 1.2f
    // Also used as the radius of the power badge circles.
    val fontSize = (avgPanelScale * 0.32f).coerceIn(10f, 38f)

    // Headroom above / below the grid so Y-cable junctions and badges are not clipped.
    var powerPad = 0
    var extraBottom = 0
    if (!signal && powerWiring != null) {
        val powerCircuits = powerWiring.distros.flatMap { it.socapexOutputs }.flatMap { it.circuits }
        for (circ in powerCircuits) {
            // The filter matches the drawing loop, so headroom is reserved only for circuits that
            // will be drawn.
            if (filterWallID != null && circ.panelChain.firstOrNull()?.wallID != filterWallID) continue

            val branches = circ.yCableBranches ?: continue
            val ovHelper = renderWiringRasterYCableLayout(
                avgPanelScale,
                groupWallsMap,
                tiles,
                panelScale,
                flatMinX,
                flatMinY,
                h,
                branches
            ) ?: continue
            val (branchPoints, yPt) = ovHelper
            // (centre y, radius) of each branch-start dot and of the junction badge
            val extents = branchPoints.map { it.second to segW * 1.25f } + listOf(yPt.second to fontSize)
            for ((cy, r) in extents) {
                val top = cy - r
                val bottom = cy + r
                // Rounded up. For example, a badge top at -7.3 adds 8 px of padding above the
                // grid.
                if (top < 0f) powerPad = maxOf(powerPad, ceil(-top).toInt())
                if (bottom > h) extraBottom = maxOf(extraBottom, ceil(bottom - h).toInt())
            }
        }
    }

    // Surface is the grid plus the headroom the power badges need.
    val surface = RasterSurface(w, h + powerPad + extraBottom, text)
    val c = surface.canvas
    surface.clear(0xFF1A1A1A.toInt())
    // This translate comes before the rear mirror's save, so the mirror's restore leaves it in
    // place and the badge text still lands below the padding.
    if (powerPad > 0) c.translate(0f, powerPad.toFloat())

    // Rear view: mirror the grid horizontally; badge text is drawn after the
    // mirror is popped so it stays readable.
    if (viewFromRear) {
        // Scaling by -1 and then translating by -w maps x to w - x. The text loops apply the same
        // mapping by hand after restore.
        c.save()
        c.scale(-1f, 1f)
        c.translate(-w.toFloat(), 0f)
    }

    // 1. Panels
    val bodyPaint = Paint().also { it.isAntiAlias = false }
    // Dark outline shared by all panels in the wiring view.
    val strokePaintDim = strokePaint(0xFF222222.toInt(), 1f)

    // ph holds the tile's wall here.
    for (tile in tiles) {
        val ph = tile.wall
        val pW = ph.pixelsWide * panelScale
        val pH = ph.panelAspect.toFloat() * pW
        // The manual offset is subtracted again so the tile lands at its flat position.
        val cellX = (tile.canvasXPx - tile.wall.manualCanvasOffsetX - flatMinX) * panelScale
        val cellY = (tile.canvasYPx - tile.wall.manualCanvasOffsetY - flatMinY) * panelScale
        val colorIndex = ph.colorIndex % lightPalette.size

        for (col in tile.startCol until tile.startCol + tile.numCols) {
            val cc = col - tile.startCol
            val totalRows = ph.visualRowCount(col)
            var curY = 0f
            for (vRow in 0 until totalRows) {
                val phRow = rowH(ph, vRow, col, pH, pH * 0.5f)
                val x = cellX + cc * pW
                val y = cellY + curY
                // Wiring panels are fainter than in the grid raster: alpha 140 inside the canvas
                // and 48 outside.
                val act = if (ph.isColumnWithinCanvas(col) && ph.isVisualRowWithinCanvas(vRow, col)) 140 else 48
                val lRow = ph.logicalRow(vRow, col) ?: (if (vRow == 1) 0 else ph.heightRows - 1)
                val bodyColor = if ((lRow + col) % 2 == 0) lightPalette[colorIndex] else darkPalette[colorIndex]
                bodyPaint.color = Color((bodyColor and 0x00FFFFFF) or (act shl 24))

                c.drawRect(rectXYWH(x, y, pW, phRow), bodyPaint)
                // Inset by half a pixel for the 1 px outline.
                c.drawRect(rectXYWH(x + 0.5f, y + 0.5f, pW - 1f, phRow - 1f), strokePaintDim)

                curY += phRow
            }
        }
    }

    // 2. Corner cutouts (after panels, before wiring).
    for (tile in tiles) {
        val ph = tile.wall
        val pW = ph.pixelsWide * panelScale
        val pH = ph.panelAspect.toFloat() * pW
        val cellX = (tile.canvasXPx - tile.wall.manualCanvasOffsetX - flatMinX) * panelScale
        val cellY = (tile.canvasYPx - tile.wall.manualCanvasOffsetY - flatMinY) * panelScale

        // The fill matches this raster's backdrop colour.
        val blackFill = fillPaint(0xFF1A1A1A.toInt(), true)
        val blackStroke = strokePaint(0xFFFFFFFF.toInt(), maxOf(1.5f, 0.03f * pW), true)
        for (corner in ph.activeCornerTiles) {
            val editCol = if (corner.isLeft) 0 else ph.widthPanels - 1
            if (editCol < tile.startCol || editCol >= tile.startCol + tile.numCols) continue
            val cc = editCol - tile.startCol
            val vRow = if (corner.isTop) 0 else ph.visualRowCount(editCol) - 1
            val x = cellX + cc * pW
            val y = cellY + rowY(ph, vRow, editCol, pH, pH * 0.5f)
            val phRow = rowH(ph, vRow, editCol, pH, pH * 0.5f)
            drawCornerCutout(surface, corner, x, y, phRow, pW, blackFill, blackStroke)
        }
    }

    // Runs only when signal wiring exists; otherwise the last else branch just pops the mirror.
    if (signal && signalWiring != null) {
        val portPaint = Paint().also { it.isAntiAlias = false }

        // Tint every wired panel with its XD section colour.
        for (tile in tiles) {
            val ph = tile.wall
            val pW = ph.pixelsWide * panelScale
            val pH = ph.panelAspect.toFloat() * pW
            val cellX = (tile.canvasXPx - tile.wall.manualCanvasOffsetX - flatMinX) * panelScale
            val cellY = (tile.canvasYPx - tile.wall.manualCanvasOffsetY - flatMinY) * panelScale
            for (col in tile.startCol until tile.startCol + tile.numCols) {
                val ccr = col - tile.startCol
                val visualRows = ph.visualRowCount(col)
                var cy = 0f
                for (vr in 0 until visualRows) {
                    val rh = rowH(ph, vr, col, pH, pH * 0.5f)
                    val portID = signalWiring.portID(PanelCoord(col, vr, ph.id))
                    if (portID != null) {
                        val drawnPort = movedPorts[portLabelKey(ph.id, portID)]?.portID ?: portID
                        val section = sectionColors[drawnPort.xdSection] ?: 0xFF888888.toInt()
                        // The section colour is applied at alpha 0xA0 so the panel's body shows
                        // through.
                        portPaint.color = Color((section and 0x00FFFFFF) or 0xA0000000.toInt())
                        c.drawRect(rectXYWH(cellX + ccr * pW + 1f, cellY + cy + 1f, pW - 2f, rh - 2f), portPaint)
                    }
                    cy += rh
                }
            }
        }

        val avgLabelScale = filteredWalls.map { it.pixelsWide * panelScale * 0.12f }.average().toFloat().coerceIn(1.5f, 4.0f)
        // Starts transparent and gets each assignment's colour before its lines are drawn.
        val segPaint = strokePaint(0x00000000, avgLabelScale)
        val dotPaint = Paint()
        dotPaint.isAntiAlias = false
        // Holds a badge's position in the mirrored frame and its two text lines.
        data class SigBadge(val bx: Float, val by: Float, val line1: String, val line2: String, val argb: Int)
        val badges = mutableListOf<SigBadge>()

        // An assignment belongs to the wall of the first panel in its chain.
        val sigAssignments = if (filterWallID != null) {
            signalWiring.assignments.filter { it.panelChain.firstOrNull()?.wallID == filterWallID }
        } else signalWiring.assignments
        for (asgn in sigAssignments) {
            // Null when the chain's first panel lies on a wall excluded by the filter.
            val drawnWall: ScreenWall? = asgn.panelChain.firstOrNull()?.wallID?.let { groupWallsMap[it] }
            val movedLabel = asgn.panelChain.firstOrNull()?.let { movedPorts[portLabelKey(it.wallID, asgn.portID)] }
            val origDrawnPort = movedLabel?.portID ?: asgn.portID
            // The section comes from the wall's cvtPortSlot when it returns one, else from the
            // port itself.
            val section: XDSection = drawnWall?.cvtPortSlot(origDrawnPort.portNumber)?.first ?: origDrawnPort.xdSection
            val color = sectionColors[section] ?: 0xFF888888.toInt()
            segPaint.color = Color(color)
            dotPaint.color = Color(color)

            // Panels on excluded walls or off the grid drop out, and the remaining points are
            // joined in order, so a gap is bridged by one straight segment.
            val pts = asgn.panelChain.mapNotNull { coord ->
                val ph = groupWallsMap[coord.wallID] ?: return@mapNotNull null
                renderWiringRasterPanelCenter(tiles, panelScale, flatMinX, flatMinY, h, ph, coord.col, coord.row)
            }
            for (i in 0 until pts.size - 1) {
                c.drawLine(Offset(pts[i].first, pts[i].second), Offset(pts[i + 1].first, pts[i + 1].second), segPaint)
            }
            val dotR = avgLabelScale * 1.8f
            for (p in pts) c.drawCircle(Offset(p.first, p.second), dotR, dotPaint)
            if (pts.isNotEmpty()) {
                val tPt = pts.first()
                // Order of precedence: a moved label's number, then the supplied mapper, then
                // index + offset + 1. For example, index 0 with offset 2 gives 3.0.
                val procNum = when {
                    movedLabel != null -> movedLabel.procNumber
                    procNumberFor != null -> procNumberFor(asgn.portID.processorIndex)
                    else -> (asgn.portID.processorIndex + processorOffset + 1).toDouble()
                }
                // The badge sits on the chain's first placed panel. Its second line uses the
                // wall's cvtPortLabel when available, else the port's short label.
                badges.add(SigBadge(tPt.first, tPt.second, "P${procNumLabel(procNum)}", drawnWall?.cvtPortLabel(origDrawnPort.portNumber) ?: origDrawnPort.shortLabel, color))
            }
        }

        // The badge radius comes from the first filtered wall's panel width (38 %), clamped to
        // 10–40.
        val sigBadgeR = (filteredWalls.first().pixelsWide * panelScale * 0.38f).coerceIn(10f, 40f)
        for (badge in badges) {
            // Circles are drawn while the mirror is active, so a circle at bx appears at w - bx
            // when viewed from the rear.
            c.drawCircle(Offset(badge.bx, badge.by), sigBadgeR, fillPaint(badge.argb))
        }

        // Pop out of the rear mirror before badge text, so badges read in front view.
        if (viewFromRear) c.restore()
        for (badge in badges) {
            // The mirror is gone now, so x is mirrored by hand to put text over its circle.
            val bx = if (viewFromRear) w - badge.bx else badge.bx
            // Text size is about half the badge radius, clamped to 6–18.
            val bigSize = (sigBadgeR * 0.52f).coerceIn(6f, 18f)
            val lineH = bigSize * 1.05f
            val tw1 = surface.measureTextWidth(badge.line1, bigSize, true)
            surface.drawString(badge.line1, bx - tw1 / 2f, badge.by - lineH * 0.05f, bigSize, 0xFF111111.toInt(), true)
            val tw2 = surface.measureTextWidth(badge.line2, bigSize, true)
            surface.drawString(badge.line2, bx - tw2 / 2f, badge.by + lineH, bigSize, 0xFF111111.toInt(), true)
        }
    } else if (!signal && powerWiring != null) {
        // Wires are thinner than signal lines (0.8 × labelScale); the colour is set for each
        // circuit.
        val wirePaint = strokePaint(0x00000000, labelScale * 0.8f)
        val dotPaint = Paint()
        dotPaint.isAntiAlias = false
        val labelPaint = Paint()
        labelPaint.isAntiAlias = false
        data class SocaBadge(val bx: Float, val by: Float, val label: String, val argb: Int)
        val badges = mutableListOf<SocaBadge>()

        val distros = powerWiring.distros
        val pwrEntries = distros.flatMap { distro ->
            distro.socapexOutputs.map { distro to it }
        }
        // Sort outputs left-to-right by their leftmost target panel.
        val sortedPwrEntries = pwrEntries.sortedWith(compareBy { (_, output) ->
            output.circuits.flatMap { circuit -> circuit.panelChain.mapNotNull { coord ->
                val pw = allWallsMap[coord.wallID] ?: return@mapNotNull null
                pw.groupPanelCol + coord.col * pw.pixelsWide
            } }.minOrNull() ?: Int.MAX_VALUE
        })
        // Starts at startSocaNum so numbering can continue across several rasters.
        var socaNum = startSocaNum
        for ((_, output) in sortedPwrEntries) {
            // Counted before the wall filter, so a circuit keeps the same C number whichever wall
            // is shown.
            var circInSoca = 0
            // Decides whether this output uses up an S number.
            val outHasCircs = output.circuits.any { it.panelChain.isNotEmpty() }
            for (circ in output.circuits) {
                circInSoca++
                if (filterWallID != null && circ.panelChain.firstOrNull()?.wallID != filterWallID) continue

                val pColor = phaseColorsInt[circ.phase] ?: 0xFF888888.toInt()
                wirePaint.color = Color(pColor)
                dotPaint.color = Color(pColor)

                val branches = circ.yCableBranches
                // Each branch is drawn as its own chain. firstPwrPt keeps the first placed point
                // of the first branch that has one, as a fallback badge spot.
                if (branches != null) {
                    var firstPwrPt: Pair<Float, Float>? = null
                    for (branch in branches) {
                        val pts = branch.mapNotNull { coord ->
                            renderWiringRasterDrawPanelOverlay(groupWallsMap, tiles, panelScale, flatMinX, flatMinY, labelPaint, c, h, coord, pColor)
                        }
                        if (firstPwrPt == null) firstPwrPt = pts.firstOrNull()
                        for (i in 0 until pts.size - 1) {
                            lineBetween(c, wirePaint, pts[i], pts[i + 1])
                        }
                        for (p in pts) {
                            c.drawCircle(Offset(p.first, p.second), segW, dotPaint)
                        }
                    }
                    // The junction connects only the first two branch starts. Without a layout
                    // (fewer than two placed branches) the badge goes on firstPwrPt, if there is
                    // one.
                    val ov = renderWiringRasterYCableLayout(avgPanelScale, groupWallsMap, tiles, panelScale, flatMinX, flatMinY, h, branches)
                    if (ov != null) {
                        val (branchPoints, yPt) = ov
                        lineBetween(c, wirePaint, yPt, branchPoints[0])
                        lineBetween(c, wirePaint, yPt, branchPoints[1])
                        c.drawCircle(Offset(yPt.first, yPt.second), segW * 1.25f, dotPaint)
                        badges.add(SocaBadge(yPt.first, yPt.second, "S${socaNum}C$circInSoca", pColor))
                    } else {
                        firstPwrPt?.let {
                            badges.add(SocaBadge(it.first, it.second, "S${socaNum}C$circInSoca", pColor))
                        }
                    }
                } else {
                    // A plain circuit: tint each panel, join the centres and badge the first
                    // placed panel.
                    val pts = circ.panelChain.mapNotNull { coord ->
                        renderWiringRasterDrawPanelOverlay(groupWallsMap, tiles, panelScale, flatMinX, flatMinY, labelPaint, c, h, coord, pColor)
                    }
                    for (i in 0 until pts.size - 1) {
                        lineBetween(c, wirePaint, pts[i], pts[i + 1])
                    }
                    for (p in pts) {
                        c.drawCircle(Offset(p.first, p.second), segW, dotPaint)
                    }
                    if (pts.isNotEmpty()) {
                        val p = pts.first()
                        badges.add(SocaBadge(p.first, p.second, "S${socaNum}C$circInSoca", pColor))
                    }
                }
            }
            // S numbers count every output with circuits, including ones
            // filtered out of this render.
            if (outHasCircs) socaNum++
        }

        // Badge circles use fontSize as radius and are drawn while the mirror is active, like the
        // signal badges.
        for (b in badges) {
            c.drawCircle(Offset(b.bx, b.by), fontSize, fillPaint(b.argb))
        }

        // Pop out of the rear mirror before badge text.
        if (viewFromRear) c.restore()

        for (b in badges) {
            val tx = if (viewFromRear) w - b.bx else b.bx
            // Text size is 56 % of fontSize, clamped to 6–18.
            val fs = (fontSize * 0.56f).coerceIn(6f, 18f)
            val tw = surface.measureTextWidth(b.label, fs, true)
            // The baseline offset of 0.38 × fs puts the label near the circle's centre.
            surface.drawString(b.label, tx - tw / 2f, b.by + fs * 0.38f, fs, 0xFF111111.toInt(), true)
        }
    } else {
        // Neither wiring type applies; this restore balances the mirror's save.
        if (viewFromRear) c.restore()
    }
    return surface.pixels()
}

/** Centre of a panel in the wiring raster, or null when it falls outside the grid height. */
private fun renderWiringRasterPanelCenter(tiles: List<PdfTile>, rasterScale: Float, flatMinX: Int, flatMinY: Int, gridH: Int, wall: ScreenWall, col: Int, row: Int): Pair<Float, Float>? {
    // Prefers the tile holding this column, falls back to any tile of the wall, and returns null
    // when the wall has no tile.
    val tile = tiles.find { it.wall.id == wall.id && col >= it.startCol && col < it.startCol + it.numCols } ?: tiles.find { it.wall.id == wall.id } ?: return null
    val pW = wall.pixelsWide * rasterScale
    val pH = wall.panelAspect.toFloat() * pW
    val cellX = (tile.canvasXPx - tile.wall.manualCanvasOffsetX - flatMinX) * rasterScale
    val cellY = (tile.canvasYPx - tile.wall.manualCanvasOffsetY - flatMinY) * rasterScale
    val cc = col - tile.startCol
    // Centre of the cell, using the same row heights as the panel drawing.
    val px = cellX + cc * pW + pW / 2f
    val py = cellY + rowY(wall, row, col, pH, pH * 0.5f) + rowH(wall, row, col, pH, pH * 0.5f) / 2f
    // Only y is checked, and against the grid height before padding. A point left out here drops
    // from chains and badges.
    if (py >= 0f && py < gridH) return px to py
    return null
}

/** First point of a Y-cable branch and the unit direction pointing away from the chain. */
private fun renderWiringRasterYCableStartAndDir(
    groupWallsMap: Map<UUID, ScreenWall>,
    tiles: List<PdfTile>,
    scale: Float,
    flatMinX: Int,
    flatMinY: Int,
    gridH: Int,
    branch: List<PanelCoord>
): Pair<Pair<Float, Float>, Pair<Float, Float>>? {
    // Branch panels that cannot be placed are skipped; a branch with none gives null.
    val pts = branch.mapNotNull { coord ->
        val w = groupWallsMap[coord.wallID] ?: return@mapNotNull null
        renderWiringRasterPanelCenter(tiles, scale, flatMinX, flatMinY, gridH, w, coord.col, coord.row)
    }
    if (pts.isEmpty()) return null
    val start = pts[0]
    // The direction runs from the second point toward the first, i.e. away from the chain. For
    // example, start (10,0) and next (10,20) give (0,-1). A single point, or two that coincide,
    // defaults to straight up.
    val dir = if (pts.size >= 2) {
        val dx = start.first - pts[1].first
        val dy = start.second - pts[1].second
        val len = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        if (len > 0.001f) Pair(dx / len, dy / len) else Pair(0f, -1f)
    } else {
        Pair(0f, -1f)
    }
    return start to dir
}

/** Branch start points and the Y junction point, or null with fewer than two placed branches. */
private fun renderWiringRasterYCableLayout(
    avgPanelW: Float,
    groupWallsMap: Map<UUID, ScreenWall>,
    tiles: List<PdfTile>,
    scale: Float,
    flatMinX: Int,
    flatMinY: Int,
    gridH: Int,
    cableBranches: List<List<PanelCoord>>
): Pair<List<Pair<Float, Float>>, Pair<Float, Float>>? {
    // Branches with no placed panel are dropped before counting.
    val branchPts = cableBranches.mapNotNull {
        renderWiringRasterYCableStartAndDir(groupWallsMap, tiles, scale, flatMinX, flatMinY, gridH, it)
    }
    if (branchPts.size < 2) return null

    // The junction sits 0.6 of an average panel width out from the branch starts.
    val stick = avgPanelW * 0.6f
    val (s0, d0) = branchPts[0]
    val (s1, d1) = branchPts[1]

    // The junction is the midpoint of the first two starts moved along the mean of their
    // directions. For example, starts (0,0) and (20,0) both heading (0,-1), with avgPanelW 50,
    // give (10,-30), above the grid, which is why the pre-pass reserves headroom.
    val bisX = (s0.first + s1.first) / 2f
    val bisY = (s0.second + s1.second) / 2f
    // The mean direction is not normalised; opposite directions cancel and leave the junction on
    // the midpoint.
    val dirX = (d0.first + d1.first) / 2f
    val dirY = (d0.second + d1.second) / 2f
    val yPt = Pair(bisX + dirX * stick, bisY + dirY * stick)

    // Returns every placed branch start, not only the two used for the junction.
    return Pair(branchPts.map { it.first }, yPt)
}

/** Tints a powered panel with its phase colour and returns its centre. */
private fun renderWiringRasterDrawPanelOverlay(
    groupWallsMap: Map<UUID, ScreenWall>,
    tiles: List<PdfTile>,
    rasterScale: Float,
    flatMinX: Int,
    flatMinY: Int,
    segPaint: Paint,
    c: Canvas,
    gridH: Int,
    coord: PanelCoord,
    color: Int
): Pair<Float, Float>? {
    // Panels on walls outside the filtered map are neither tinted nor placed.
    val w = groupWallsMap[coord.wallID] ?: return null
    val tile = tiles.find { it.wall.id == w.id && coord.col >= it.startCol && coord.col < it.startCol + it.numCols } ?: tiles.find { it.wall.id == w.id } ?: return null
    val pW = w.pixelsWide * rasterScale
    val pH = w.panelAspect.toFloat() * pW
    val cellX = (tile.canvasXPx - tile.wall.manualCanvasOffsetX - flatMinX) * rasterScale
    val cellY = (tile.canvasYPx - tile.wall.manualCanvasOffsetY - flatMinY) * rasterScale

    val psX = cellX + (coord.col - tile.startCol) * pW
    val psY = cellY + rowY(w, coord.row, coord.col, pH, pH * 0.5f)
    val pH2 = rowH(w, coord.row, coord.col, pH, pH * 0.5f)

    // The paint passed in is recoloured here at alpha 0xA0 for every panel.
    segPaint.color = Color((color and 0x00FFFFFF) or 0xA0000000.toInt())
    c.drawRect(rectXYWH(psX + 1f, psY + 1f, pW - 2f, pH2 - 2f), segPaint)

    // The tint is drawn even when the centre falls off the grid and this returns null.
    return renderWiringRasterPanelCenter(tiles, rasterScale, flatMinX, flatMinY, gridH, w, coord.col, coord.row)
}

private fun lineBetween(c: Canvas, paint: Paint, p1: Pair<Float, Float>, p2: Pair<Float, Float>) {
    c.drawLine(Offset(p1.first, p1.second), Offset(p2.first, p2.second), paint)
}

/** Draws one processor screen's wall, clipped to the wall's canvas within the screen. */
private fun drawProcScreen(
    s: RasterSurface, sc: ProcUnitScreen, wall: ScreenWall,
    alpha: Float = 1f
) {
    val c = s.canvas
    // Wall pixels map 1:1 onto raster pixels here; there is no scale factor.
    val pW = wall.pixelsWide.toFloat()
    val pH = (pW * wall.panelAspect).toFloat()
    val hp = pH * 0.5f

    val oW = wall.manualCanvasWidth ?: wall.pixelWidth
    val oH = wall.manualCanvasHeight ?: wall.pixelHeight

    // The screen starts at source column srcXpx, so the wall's canvas origin sits srcXpx left of
    // the screen; vertically the canvas starts at the screen's top.
    val oL = (sc.rasterX - sc.srcXpx).toFloat()
    val oT = sc.rasterY.toFloat()
    val clipR = oL + oW.toFloat()
    val clipB = oT + oH.toFloat()

    // The visible area is the overlap of the screen rectangle and the wall canvas. For example,
    // rasterX 1920, srcXpx 1920 and a 3840-wide canvas give oL 0 and a visible span of 1920 to
    // 3840 for a 1920-wide screen.
    val vL = maxOf(sc.rasterX.toFloat(), oL)
    val vT = maxOf(sc.rasterY.toFloat(), oT)
    val vR = minOf((sc.rasterX + sc.pixelWidth).toFloat(), clipR)
    val vB = minOf((sc.rasterY + sc.pixelHeight).toFloat(), clipB)
    // No overlap means nothing is drawn; the check comes before save, so nothing needs restoring.
    if (vR - vL <= 0f || vB - vT <= 0f) return

    c.save()
    // Reduced alpha composites the whole screen as one layer.
    if (alpha < 1f) {
        // The layer's alpha is applied once when the layer is composited, so overlapping panels do
        // not stack their transparency.
        val ghostLayer = Paint().also { it.alpha = alpha }
        c.saveLayer(Rect(vL, vT, vR, vB), ghostLayer)
    }
    c.clipRect(Rect(vL, vT, vR, vB))
    // Shifting by the manual offset puts the canvas's top-left, not the wall's panel origin, at
    // (oL, oT).
    c.translate(oL - wall.manualCanvasOffsetX, oT - wall.manualCanvasOffsetY)

    val colorIndex = wall.colorIndex % lightPalette.size
    val bodyPaint = Paint().also { it.isAntiAlias = false }
    val sheen = Paint().also { it.isAntiAlias = false }

    // Panels + dithered body + per-panel sheen
    run {
        // 1. Panels & dithering
        for (col in 0 until wall.widthPanels) {
            var curY = 0f
            val totalRows = wall.visualRowCount(col)
            for (vRow in 0 until totalRows) {
                val ph = rowH(wall, vRow, col, pH, hp)
                val cX = col * pW
                val cY = curY

                val isCanvas = wall.isColumnWithinCanvas(col) && wall.isVisualRowWithinCanvas(vRow, col)
                val bodyAlpha = if (isCanvas) 0xFF else 0x44
                val lRow = wall.logicalRow(vRow, col) ?: (if (vRow == 1) 0 else wall.heightRows - 1)
                val bodyColor = if ((lRow + col) % 2 == 0) lightPalette[colorIndex] else darkPalette[colorIndex]
                bodyPaint.color = Color((bodyColor and 0x00FFFFFF) or (bodyAlpha shl 24))
                c.drawRect(rectXYWH(cX, cY, pW, ph), bodyPaint)

                // The sheen is added only to panels inside the canvas.
                if (isCanvas) {
                    sheen.shader = sheenShader(cX, cY, pW, ph)
                    c.drawRect(rectXYWH(cX, cY, pW, ph), sheen)
                    sheen.shader = null
                }
                curY += ph
            }
        }
    }

    // 2. White panel outlines
    run {
        // Fixed 4 px outline, since this raster is at wall-pixel scale.
        val strokePaint = strokePaint(0xFFFFFFFF.toInt(), 4f)
        for (col in 0 until wall.widthPanels) {
            var curY = 0f
            val totalRows = wall.visualRowCount(col)
            for (vRow in 0 until totalRows) {
                val ph = rowH(wall, vRow, col, pH, hp)
                c.drawRect(rectXYWH(col * pW + 1f, curY + 1f, pW - 2f, ph - 2f), strokePaint)
                curY += ph
            }
        }
    }

    // 3. Black notches with white rims over the panels.
    drawTileCutouts(s, wall, pW)

    // One restore for save plus one more when saveLayer was opened, so the caller's transform and
    // clip come back unchanged.
    c.restore()
    if (alpha < 1f) c.restore() // the alpha layer
}

/**
 * Black corner, small-triangle and large-triangle notches with white rims,
 * drawn in the wall's own panel frame.
 */
private fun drawTileCutouts(
    s: RasterSurface, wall: ScreenWall, panelW: Float
) {
    // Coordinates are in the wall's own panel frame (column × panel width from 0); the caller's
    // transform places them.
    val c = s.canvas
    val pH = wall.panelAspect.toFloat() * panelW
    val hp = pH * 0.5f
    val lastX = wall.widthPanels - 1
    val rim = fillPaint(0xFF000000.toInt(), true)
    val rimStroke = strokePaint(0xFFFFFFFF.toInt(), 2f, true)

    // Corner notches.
    for (pos in wall.activeCornerTiles) {
        val col = if (pos.isLeft) 0 else lastX
        val vRow = if (pos.isTop) 0 else wall.visualRowCount(col) - 1
        val cellX = col * panelW
        val cellY = rowY(wall, vRow, col, pH, hp)
        val ch = rowH(wall, vRow, col, pH, hp)
        // Notches are square, one panel width on each side.
        val cutSize = panelW
        // Top of the notch square: the cell top for top corners, or cutSize above the cell bottom.
        val yy = if (pos.isTop) cellY else cellY + ch - cutSize
        drawCornerCutout(s, pos, cellX, cellY, ch, cutSize, rim, rimStroke)
        // Rim along the inner edge when the notch ends inside a taller cell.
        val inner = if (pos.isTop) ch > cutSize + 1f else yy > cellY + 1f
        if (inner) {
            val ellipseY = if (pos.isTop) cellY + cutSize else yy
            c.drawLine(
                Offset(cellX, ellipseY), Offset(cellX + cutSize, ellipseY), rimStroke
            )
        }
    }

    // Small-triangle notches.
    for (pos in wall.activeTriangleTiles) {
        val col = if (pos.isLeft) 0 else lastX
        val vRow = if (pos.isTop) 0 else wall.visualRowCount(col) - 1
        val cellX = col * panelW
        val cellY = rowY(wall, vRow, col, pH, hp)
        val ch = rowH(wall, vRow, col, pH, hp)
        val cs = panelW
        // yy is the top of the notch square and yyLine its inner edge, used only when the notch
        // ends inside the cell.
        val yy = if (pos.isTop) cellY else cellY + ch - cs
        val yyLine = if (pos.isTop) cellY + cs else yy
        // Each triangle is half the cs square, with its right angle at the named corner of the
        // cell.
        when (pos) {
            TrianglePosition.TL -> {
                c.drawPath(Path().apply { moveTo(cellX, yy); lineTo(cellX + cs, yy); lineTo(cellX, yy + cs); close() }, rim)
            }
            TrianglePosition.TR -> {
                c.drawPath(Path().apply { moveTo(cellX, yy); lineTo(cellX + cs, yy); lineTo(cellX + cs, yy + cs); close() }, rim)
            }
            TrianglePosition.BL -> {
                c.drawPath(Path().apply { moveTo(cellX, yy); lineTo(cellX, yy + cs); lineTo(cellX + cs, yy + cs); close() }, rim)
            }
            TrianglePosition.BR -> {
                c.drawPath(Path().apply { moveTo(cellX + cs, yy); lineTo(cellX, yy + cs); lineTo(cellX + cs, yy + cs); close() }, rim)
            }
        }
        // The rim is drawn along the hypotenuse, the triangle's open edge.
        val diag = when (pos) {
            TrianglePosition.TL, TrianglePosition.BR -> Offset(cellX + cs, yy) to Offset(cellX, yy + cs)
            TrianglePosition.TR, TrianglePosition.BL -> Offset(cellX, yy) to Offset(cellX + cs, yy + cs)
        }
        c.drawLine(diag.first, diag.second, rimStroke)
        val inner = if (pos.isTop) ch > cs + 1f else yy > cellY + 1f
        if (inner) {
            c.drawLine(Offset(cellX, yyLine), Offset(cellX + cs, yyLine), rimStroke)
        }
    }

    // Large-triangle notches.
    for (pos in wall.activeBigTriangleTiles) {
        // Large triangles span the whole cell height ch but only one panel width across.
        val col = if (pos.isLeft) 0 else lastX
        val vRow = if (pos.isTop) 0 else wall.visualRowCount(col) - 1
        val cellX = col * panelW
        val cellY = rowY(wall, vRow, col, pH, hp)
        val ch = rowH(wall, vRow, col, pH, hp)
        val cs = panelW
        when (pos) {
            BigTrianglePosition.TL -> {
                c.drawPath(Path().apply { moveTo(cellX, cellY); lineTo(cellX + cs, cellY); lineTo(cellX, cellY + ch); close() }, rim)
            }
            BigTrianglePosition.TR -> {
                c.drawPath(Path().apply { moveTo(cellX, cellY); lineTo(cellX + cs, cellY); lineTo(cellX + cs, cellY + ch); close() }, rim)
            }
            BigTrianglePosition.BL -> {
                c.drawPath(Path().apply { moveTo(cellX, cellY); lineTo(cellX, cellY + ch); lineTo(cellX + cs, cellY + ch); close() }, rim)
            }
            BigTrianglePosition.BR -> {
                c.drawPath(Path().apply { moveTo(cellX + cs, cellY); lineTo(cellX, cellY + ch); lineTo(cellX + cs, cellY + ch); close() }, rim)
            }
        }
        val diag = when (pos) {
            BigTrianglePosition.TL, BigTrianglePosition.BR ->
                Offset(cellX + cs, cellY) to Offset(cellX, cellY + ch)
            BigTrianglePosition.TR, BigTrianglePosition.BL ->
                Offset(cellX, cellY) to Offset(cellX + cs, cellY + ch)
        }
        // Only the hypotenuse gets a rim; the notch fills the cell's height, so there is no inner
        // edge.
        c.drawLine(diag.first, diag.second, rimStroke)
    }
}

/**
 * Processor annotations: an `(x, y)` coordinate pill at each block's top-left
 * corner and, when a label is given, a label pill centred over the block (or
 * beside / below the coordinate pill when there is no room).
 *
 * @param blocks one (screens, label) block per pill group; the screens'
 *   bounding box places the pills.
 */
private fun drawProcAnnotations(
    s: RasterSurface,
    blocks: List<Pair<List<ProcUnitScreen>, String?>>,
    rasterH: Int,
    dim: Boolean = false,
    /** Pill font size; null = 2.2% of the raster height, within 10..26. */
    fontPx: Float? = null,
    /** Zone (the title pill) that pills are pushed below. */
    avoid: Rect? = null
) {
    if (blocks.isEmpty()) return
    // For example, rasterH 1080 gives 23.76 px text.
    val size = fontPx ?: (rasterH * 0.022f).coerceIn(10f, 26f)
    val pillH = size * 1.45f
    val gap = size * 0.35f
    val pad = size * 0.9f
    // Dimmed blocks use a lighter backing and semi-transparent text.
    val bgPaint = fillPaint(if (dim) 0x77000000 else 0xC8000000.toInt(), true)
    val textColor = if (dim) 0x99FFFFFF.toInt() else 0xFFFFFFFF.toInt()

    for ((panels, label) in blocks) {
        // The pills are anchored to the block's bounding box; the coordinate text shows the raster
        // position of its top-left.
        val cx = panels.minOf { it.rasterX }
        val cy = panels.minOf { it.rasterY }
        val maxX = panels.maxOf { it.rasterX + it.pixelWidth }.toFloat()
        val anchor = "(${cx}, ${cy})"
        val anchorW = s.measureTextWidth(anchor, size, true) + pad
        val px = cx + gap
        val pyBase = cy + gap
        // The coordinate pill drops below the title when the two overlap.
        val py = drawProcAnnotationsClearOfTitle(avoid, pillH, gap, px, pyBase, anchorW)
        drawProcAnnotationsPill(s, size, pillH, bgPaint, textColor, px, py, anchor)
        if (label != null) {
            val labelW = s.measureTextWidth(label, size, true) + pad
            // Left edge that would centre the label across the block's width.
            val centeredX = (cx + maxX) / 2f - labelW / 2f
            var lx = px + anchorW + gap
            var ly = pyBase
            // Centring is dropped only when it would start left of the spot beside the coordinate
            // pill and that pill was not pushed. In that case the label goes beside the pill if it
            // fits before maxX - gap, else on the next line. For example, cx 0, maxX 1920, anchorW
            // 150 and labelW 60 give centeredX 930, so the label is centred.
            if (centeredX < lx && py <= pyBase) {
                // Centred would overlap the coordinate pill: go beside it if
                // it fits, else on the next line.
                if (!(lx + labelW <= maxX - gap)) {
                    ly = py + pillH + gap * 0.6f
                    lx = px
                }
            } else {
                lx = centeredX
            }
            drawProcAnnotationsPill(
                s, size, pillH, bgPaint, textColor, lx,
                drawProcAnnotationsClearOfTitle(avoid, pillH, gap, lx, ly, labelW),
                label
            )
        }
    }
}

private fun drawProcAnnotationsPill(
    s: RasterSurface,
    size: Float,
    pillH: Float,
    bgPaint: Paint,
    textColor: Int,
    px: Float,
    py: Float,
    text: String
): Float {
    // The width is measured again with the same padding the caller adds, so the background matches
    // the caller's estimate.
    val pw = s.measureTextWidth(text, size, true) + size * 0.9f
    s.canvas.drawRoundRect(px, py, px + pw, py + pillH, pillH / 2f, pillH / 2f, bgPaint)
    s.drawString(text, px + size * 0.45f, py + size * 1.05f, size, textColor, true)
    return pw
}

private fun drawProcAnnotationsClearOfTitle(
    avoid: Rect?, pillH: Float, gap: Float, px: Float, py: Float, pillW: Float
): Float {
    // A plain rectangle overlap test. On a hit the pill moves just below the title; it is not
    // checked against other pills.
    if (avoid != null &&
        px < avoid.right && px + pillW > avoid.left &&
        py < avoid.bottom && py + pillH > avoid.top
    ) return avoid.bottom + gap * 0.6f
    return py
}

/** Surface for a processor raster, scaled down so neither side exceeds [MAX_RASTER_SIDE]. */
private fun rasterSurfaceFor(rasterW: Int, rasterH: Int, text: TextMeasurer): RasterSurface {
    // Both sides are capped. For example, 8192×2160 gives fit 0.5 and a 4096×1080 surface; ceil
    // keeps a partial pixel.
    val fit = minOf(
        1f, MAX_RASTER_SIDE.toFloat() / maxOf(rasterW, rasterH).toFloat()
    )
    return RasterSurface(
        maxOf(1, ceil(rasterW * fit).toInt()), maxOf(1, ceil(rasterH * fit).toInt()), text
    ).also { surface ->
        surface.clear(0xFF0A0D12.toInt())
        // The surface is cleared first, then scaled, so callers keep drawing in rasterW × rasterH
        // coordinates.
        if (fit < 1f) surface.canvas.scale(fit, fit)
    }
}

/** Dashed raster boundary. */
private fun drawRasterBoundary(s: RasterSurface, rasterW: Int, rasterH: Int) {
    // Dash and stroke sizes follow the longer side: dashes 1 %, gaps 0.6 %, stroke 0.12 % (at
    // least 2 px).
    val max = maxOf(rasterW, rasterH).toFloat()
    s.canvas.drawRect(
        Rect(0f, 0f, rasterW.toFloat(), rasterH.toFloat()),
        strokePaint(
            0x55FFFFFF, maxOf(2f, max * 0.0012f), true,
            floatArrayOf(max * 0.01f, max * 0.006f)
        )
    )
}

/**
 * The title pill; returns its zone so processor annotations avoid it.
 */
private fun drawTitlePill(
    s: RasterSurface,
    cx: Float,
    minY: Float,
    rasterH: Int,
    title: String
): Rect {
    // Text is 3 % of the raster height, clamped to 14–44.
    val fontPx = (rasterH * 0.030f).coerceIn(14f, 44f)
    val tw = s.measureTextWidth(title, fontPx, true)
    val tpad = fontPx * 1.2f
    val tw2 = tw + tpad
    val th = fontPx * 1.5f
    val tx = cx - tw2 / 2f
    // The pill starts half a font height below the top of the topmost screen, centred on cx; the
    // returned rectangle is its exact extent.
    val ty = minY + fontPx * 0.5f
    s.canvas.drawRoundRect(tx, ty, tx + tw2, ty + th, th / 2f, th / 2f, fillPaint(0xC8000000.toInt(), true))
    s.drawString(title, cx - tw / 2f, ty + fontPx * 1.1f, fontPx, 0xFFFFFFFF.toInt(), true)
    return rectXYWH(tx, ty, tw2, th)
}

/**
 * One processor unit's raster: its screens' walls clipped to each screen,
 * ghost screens washed out with a dashed outline, the raster boundary, a
 * title pill and coordinate / clone pills.
 */
fun renderProcessorRaster(
    unit: ProcessorUnit,
    rasterW: Int,
    rasterH: Int,
    allWalls: List<ScreenWall>,
    text: TextMeasurer,
    coordFontPx: Float? = null
): RasterPixels? {
    // A non-positive size yields no raster.
    if (rasterW <= 0 || rasterH <= 0) return null
    val s = rasterSurfaceFor(rasterW, rasterH, text)
    // The longer side; it scales the ghost outline stroke and dashes.
    val dim = maxOf(rasterW, rasterH).toFloat()
    val walls = allWalls.associateBy { it.id }
    val realScreens = unit.screens.filter { !it.isGhost }
    val ceremonyScreens = unit.screens.filter { it.isGhost }

    // Ghost screens first, washed out, so live screens read on top.
    for (sc in ceremonyScreens) {
        val wall = walls[sc.wallID] ?: continue
        drawProcScreen(s, sc, wall, 0.28f)
        s.canvas.drawRect(
            rectXYWH(
                sc.rasterX.toFloat(), sc.rasterY.toFloat(),
                sc.pixelWidth.toFloat(), sc.pixelHeight.toFloat()
            ),
            strokePaint(0x66FFFFFF, maxOf(1.5f, dim * 0.0008f), true,
                floatArrayOf(dim * 0.006f, dim * 0.004f))
        )
    }
    for (sc in realScreens) {
        val wall = walls[sc.wallID] ?: continue
        drawProcScreen(s, sc, wall)
    }

    drawRasterBoundary(s, rasterW, rasterH)

    var titleRect: Rect? = null
    // A title is drawn only when the unit has real screens, centred over their combined horizontal
    // span.
    if (realScreens.isNotEmpty()) {
        val cx = (realScreens.minOf { it.rasterX }.toFloat() +
            realScreens.maxOf { it.rasterX + it.pixelWidth }.toFloat()) / 2f
        val minY = realScreens.minOf { it.rasterY }.toFloat()
        titleRect = drawTitlePill(s, cx, minY, rasterH, "Processor ${procNumLabel(unit.number)}")
    }
    // Ghost screens are labelled with the processor they clone.
    val ceremonyLabel = unit.cloneOfNumber?.let { "P${procNumLabel(it)}" } ?: "clone"
    // Each screen is its own block, so every screen gets its own coordinate pill.
    drawProcAnnotations(
        s, ceremonyScreens.map { listOf(it) to ceremonyLabel }, rasterH,
        dim = true, fontPx = coordFontPx, avoid = titleRect
    )
    drawProcAnnotations(s, realScreens.map { listOf(it) to null }, rasterH, fontPx = coordFontPx, avoid = titleRect)
    return s.pixels()
}

/**
 * Several processor units sharing one feed, composited onto one raster with
 * one title pill listing every unit number and a per-screen unit label.
 */
fun renderCloneFamilyRaster(
    units: List<ProcessorUnit>,
    rasterW: Int,
    rasterH: Int,
    allWalls: List<ScreenWall>,
    text: TextMeasurer,
    coordFontPx: Float? = null
): RasterPixels? {
    // An empty unit list also yields null.
    if (rasterW <= 0 || rasterH <= 0 || units.isEmpty()) return null
    val s = rasterSurfaceFor(rasterW, rasterH, text)
    val walls = allWalls.associateBy { it.id }

    // 1. Every unit's non-ghost screens.
    for (unit in units) {
        // Ghost screens are skipped entirely in the family raster.
        for (sc in unit.screens.filter { !it.isGhost }) {
            val wall = walls[sc.wallID] ?: continue
            drawProcScreen(s, sc, wall)
        }
    }

    drawRasterBoundary(s, rasterW, rasterH)

    // 2. Title: one rounded pill, every unit on it.
    var titleRect: Rect? = null
    val allReal = units.flatMap { u -> u.screens.filter { !it.isGhost } }
    if (allReal.isNotEmpty()) {
        val cx = (allReal.minOf { it.rasterX }.toFloat() +
            allReal.maxOf { it.rasterX + it.pixelWidth }.toFloat()) / 2f
        titleRect = drawTitlePill(
            s, cx, allReal.minOf { it.rasterY }.toFloat(), rasterH,
            "Processors ${units.joinToString(" + ") { procNumLabel(it.number) }}  ·  one shared feed"
        )
    }
    // Every real screen is labelled with the number of the unit it belongs to.
    drawProcAnnotations(
        s, units.flatMap { unit ->
            unit.screens.filter { !it.isGhost }.map {
                listOf(it) to "P${procNumLabel(unit.number)}"
            }
        }, rasterH, fontPx = coordFontPx, avoid = titleRect
    )
    return s.pixels()
}

// ─────────────────────────────────────────────────────────────────────────────
// Watermark / logo helpers
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Returns the logo on a larger transparent image with a soft black drop
 * shadow (Gaussian-blurred alpha) offset below-right of it.
 */
fun logoWithShadow(logo: RasterPixels, shadowPx: Int = 4): RasterPixels {
    // The logo sits off = 3 × shadowPx into a canvas grown by pad = 6 × shadowPx. For example,
    // shadowPx 4 gives off 12 and pad 24.
    val off = shadowPx * 3
    val pad = shadowPx * 6
    val w = logo.width + pad
    val h = logo.height + pad

    // Build a 1-D Gaussian kernel for a separable blur.
    val sigma = shadowPx * 0.45
    // The kernel reaches 3 sigma each way. For example, sigma 1.8 gives radius 6 and 13 taps.
    val radius = ceil(3 * sigma).toInt()
    val kLen = radius * 2 + 1
    val kernel = DoubleArray(kLen) { i ->
        val x = (i - radius).toDouble()
        exp(-(x * x) / (2 * sigma * sigma))
    }
    val kSum = kernel.sum()
    // Normalised so the blur keeps the total alpha of the shape.
    for (i in kernel.indices) kernel[i] /= kSum

    val alpha = DoubleArray(w * h)
    for (y in 0 until logo.height) {
        for (x in 0 until logo.width) {
            val a = (logo.argb[y * logo.width + x] ushr 24) and 0xFF
            // The shadow's source alpha is placed shadowPx right of and below the logo. With
            // shadowPx 4 the blur reaches at most x = width + 21, inside the width + 24 image.
            alpha[(y + off + shadowPx) * w + (x + off + shadowPx)] = a / 255.0
        }
    }

    // Horizontal pass.
    val tmp = DoubleArray(w * h)
    // Samples past the edge count as zero, so the shadow fades at the image border.
    for (y in 0 until h) {
        for (x in 0 until w) {
            var sum = 0.0
            for (k in -radius..radius) {
                val sx = x + k
                if (sx in 0 until w) sum += alpha[y * w + sx] * kernel[k + radius]
            }
            tmp[y * w + x] = sum
        }
    }
    // Vertical pass → blurred shadow alpha.
    val shadowA = DoubleArray(w * h)
    // The second pass blurs the horizontal result along columns; together the two passes form a
    // 2-D Gaussian.
    for (y in 0 until h) {
        for (x in 0 until w) {
            var sum = 0.0
            for (k in -radius..radius) {
                val sy = y + k
                if (sy in 0 until h) sum += tmp[sy * w + x] * kernel[k + radius]
            }
            shadowA[y * w + x] = sum
        }
    }

    val straight = DoubleArray(w * h)   // shadow alpha at 58/255 opacity
    for (i in shadowA.indices) straight[i] = shadowA[i] * 0.22745098039215686

    // Source-over the logo (offset by pad/2) onto the shadow.
    val out = IntArray(w * h)
    for (y in 0 until h) {
        for (x in 0 until w) {
            val i = y * w + x
            val srcArgb = run {
                // The logo is read back at the same offset off that it occupied when the shadow
                // was built.
                val ox = x - off
                val oy = y - off
                if (ox in 0 until logo.width && oy in 0 until logo.height) {
                    logo.argb[oy * logo.width + ox]
                } else 0
            }
            val sa = ((srcArgb ushr 24) and 0xFF) / 255.0
            val da = straight[i]
            // Source-over alpha. For example, sa 0.5 over da 0.2 gives outA 0.6.
            val outA = sa + da * (1 - sa)
            // Fully transparent pixels are written as 0 to avoid dividing by zero.
            if (outA <= 0.0) {
                out[i] = 0
                continue
            }
            fun chan(shift: Int): Int {
                val s = ((srcArgb ushr shift) and 0xFF).toDouble()
                // the shadow contributes black (0) to the colour channels
                val outC = s * sa / outA
                return outC.roundToInt().coerceIn(0, 255)
            }
            // Alpha and the three channels are packed back into one ARGB int.
            out[i] = (((outA * 255).roundToInt().coerceIn(0, 255)) shl 24) or
                (chan(16) shl 16) or (chan(8) shl 8) or chan(0)
        }
    }
    return RasterPixels(w, h, out)
}
