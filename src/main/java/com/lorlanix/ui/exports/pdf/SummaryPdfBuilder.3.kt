package com.lorlanix.ui.exports.pdf

import com.lorlanix.models.BrickFrameSystem
import com.lorlanix.models.GearItem
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.CurveMode
import com.lorlanix.routing.curvePolyline

private val GRAY = PdfColor.GRAY

private fun drawCurvePlan(cv: PdfCanvas, wall: ScreenWall, x: Float, y: Float, w: Float, h: Float) {
    val plot = curvePolyline(
        wall.panelWidthMM, wall.curveAngles,
        intraPanel = wall.curveModeResolved == CurveMode.INTRA_PANEL,
    )
    if (plot.size < 2) return
    cv.strokeRect(x, y, w, h, 0.85f)
    val minX = plot.minOf { it.first }
    val maxX = plot.maxOf { it.first }
    val minY = plot.minOf { it.second }
    val maxY = plot.maxOf { it.second }
    // The floor of 1.0 keeps the scale finite when every point shares one coordinate, as on a flat
    // curve.
    val spanX = (maxX - minX).coerceAtLeast(1.0)
    val spanY = (maxY - minY).coerceAtLeast(1.0)
    val pad = 10f
    val scale = minOf((w - 2 * pad) / spanX, (h - 2 * pad) / spanY)
    // This centres the scaled plot inside the box and shifts it so that minX lands on the box's
    // left edge.
    val offX = x + (w - (spanX * scale).toFloat()) / 2f - (minX * scale).toFloat()
    val offY = y + (h - (spanY * scale).toFloat()) / 2f - (minY * scale).toFloat()
    fun sx(p: Pair<Double, Double>) = offX + (p.first * scale).toFloat()
    fun sy(p: Pair<Double, Double>) = offY + (p.second * scale).toFloat()
    val cb = cv.cb
    cb.saveState()
    cb.setStrokeColor(PdfColor(0x7B, 0x4F, 0xD9))
    cb.setLineWidth(1.4f)
    cb.moveTo(sx(plot[0]), cv.bY(sy(plot[0])))
    for (i in 1 until plot.size) cb.lineTo(sx(plot[i]), cv.bY(sy(plot[i])))
    cb.stroke()
    cb.setFillColor(PdfColor(0x55, 0x40, 0x88))
    for (p in plot) { cb.circle(sx(p), cv.bY(sy(p)), 1.3f); cb.fill() }
    cb.restoreState()
}

/** Cap AW : 1 jusqu'à 330 MHz, 2 jusqu'à 600 MHz, 4 au-delà. */
private fun pdfAwCap(mhz: Int): Int = when {
    mhz <= 330 -> 1
    mhz <= 600 -> 2
    else -> 4
}

private fun brickDrawGeom(wall: ScreenWall, brick: BrickFrameSystem, maxW: Float, maxH: Float): BrickDrawGeom {
    val layout = brick.layoutFor(wall.widthPanels, wall.heightRows, wall.rigging == RiggingMethod.HANGING)
    // The drawing range always includes rows 0 to heightRows. The +2 is there because each brick
    // covers two rows and may stick out above or below the wall.
    val minRow = minOf(0, layout.minOfOrNull { it.row } ?: 0)
    val maxRow = maxOf(wall.heightRows, layout.maxOfOrNull { it.row + 2 } ?: 0)
    // Without a half bar the column count is rounded up to even, so 5 panels become 6 columns. The
    // extra column sits at the left of the wall (see extraCols).
    val totalCols = if (brick.hasHalfBar) wall.widthPanels else ((wall.widthPanels + 1) / 2) * 2
    val band = 8f
    val scale = minOf(
        maxW / (totalCols * wall.panelWidthMM).coerceAtLeast(1.0),
        (maxH - band) / ((maxRow - minRow) * wall.panelHeightMM).coerceAtLeast(1.0),
    ).toFloat()
    return BrickDrawGeom(layout, minRow, maxRow, scale, band, totalCols)
}

/** Hauteur réelle du dessin (rangées × échelle + bande des barres). */
private fun brickFrameDrawingHeight(wall: ScreenWall, brick: BrickFrameSystem, maxW: Float, maxH: Float): Float {
    val g = brickDrawGeom(wall, brick, maxW, maxH)
    return ((g.maxRow - g.minRow) * wall.panelHeightMM * g.scale).toFloat() + g.band
}

/** Croquis vectoriel des briques. `viewFromRear` inverse le sens des colonnes
 *  (vue de l'arrière). */
private fun drawBrickFrameLayout(
    cv: PdfCanvas, wall: ScreenWall, brick: BrickFrameSystem,
    x: Float, y: Float, maxW: Float, maxH: Float, viewFromRear: Boolean,
) {
    val g = brickDrawGeom(wall, brick, maxW, maxH)
    val lifted = wall.rigging == RiggingMethod.HANGING
    val scale = g.scale
    val gw = (wall.panelWidthMM * scale).toFloat()
    val gh = (wall.panelHeightMM * scale).toFloat()
    // When hanging, the grid is pushed down by the band height to leave room for the bars above
    // it.
    val yTop = y + if (lifted) g.band else 0f
    val extraCols = g.totalCols - wall.widthPanels
    val gx0 = brickFrameColX(extraCols, x, viewFromRear, g, gw, 0, wall.widthPanels)
    val gy0 = brickFrameRowY(yTop, g, gh, 0)
    val totalW = wall.widthPanels * gw
    val totalH = wall.heightRows * gh

    val cb = cv.cb
    // Briques : remplissage selon la largeur (2x2 / 1x2).
    fun brickColX(col: Int, span: Int) = brickFrameColX(extraCols, x, viewFromRear, g, gw, col, span)
    fun rowY(row: Int) = brickFrameRowY(yTop, g, gh, row)
    val brickBlue = PdfColor(0xD6, 0xE4, 0xF5)
    val brickAmber = PdfColor(0xF8, 0xDF, 0xB0)
    val strokeBrick = PdfColor(0x2B, 0x3A, 0x55)
    for (p in g.layout) {
        cv.fillRect(brickColX(p.col, p.widthPanels), rowY(p.row), p.widthPanels * gw, 2 * gh, fill = if (p.widthPanels == 2) brickBlue else brickAmber)
    }
    // Parties de brique hors du mur, hachurées.
    for (p in g.layout) for (dr in 0 until 2) {
        val row = p.row + dr
        // Only the brick rows that fall outside the wall are hatched.
        if (row in 0 until wall.heightRows) continue
        val zx = brickColX(p.col, p.widthPanels); val zy = rowY(row); val zw = p.widthPanels * gw
        cv.fillRect(zx, zy, zw, gh, 0.97f)
        cb.saveState()
        // The clip keeps the hatch strokes inside this cell. Starting at -gh makes the first
        // diagonals reach the cell's left corner.
        cb.rectangle(zx, cv.bY(zy, gh), zw, gh); cb.clip(); cb.newPath()
        cb.setStrokeColor(PdfColor(0xB0, 0xB0, 0xB0)); cb.setLineWidth(0.4f)
        var off = -gh
        // Each stroke moves gh across and gh down, giving 45° lines spaced 4pt apart.
        while (off < zw) { val s = zx + off; cb.moveTo(s, cv.bY(zy + gh)); cb.lineTo(s + gh, cv.bY(zy)); off += 4f }
        cb.stroke(); cb.restoreState()
    }
    // Grille par panneau blanche, puis contours des briques par-dessus.
    cb.saveState(); cb.setStrokeColor(PdfColor.WHITE); cb.setLineWidth(0.5f)
    // The white grid is drawn after the fills and before the brick outlines, so the outlines stay
    // on top.
    for (col in 1 until wall.widthPanels) { val cxp = gx0 + col * gw; cb.moveTo(cxp, cv.bY(gy0)); cb.lineTo(cxp, cv.bY(gy0 + totalH)) }
    for (row in 1 until wall.heightRows) { val ry = gy0 + row * gh; cb.moveTo(gx0, cv.bY(ry)); cb.lineTo(gx0 + totalW, cv.bY(ry)) }
    cb.stroke(); cb.restoreState()
    for (p in g.layout) cv.strokeRectRgb(brickColX(p.col, p.widthPanels), rowY(p.row), p.widthPanels * gw, 2 * gh, strokeBrick, 1.1f)
    // Libellés de brique.
    if (gw >= 14f && gh >= 8f) {
        val fs = (gh * 0.55f).coerceIn(4.5f, 7f)
        for (p in g.layout) cv.label(if (p.widthPanels == 2) "2x2" else "1x2", brickColX(p.col, p.widthPanels) + 2f, rowY(p.row) + 2f, fs, color = strokeBrick)
    }
    // Barres pleines et demi-barre.
    val barY = if (lifted) y + 1f else brickFrameRowY(yTop, g, gh, g.maxRow) + 2f
    val counts = brick.countsFor(wall.widthPanels, wall.heightRows)
    for (i in 0 until counts.bars) {
        // Full bars are placed from the right edge leftward, two columns each. With 5 panels and 2
        // bars they start at columns 3 and 1, and the half bar takes column 0.
        val cc = wall.widthPanels - 2 - i * 2
        cv.fillRect(brickColX(cc, 2) + 1f, barY, 2 * gw - 2f, g.barThick, fill = PdfColor(0x22, 0x22, 0x22))
    }
    if (counts.halfBars > 0) {
        cv.fillRect(brickColX(0, 1) + 1f, barY, gw - 2f, g.barThick, fill = PdfColor(0x6B, 0x6B, 0x6B))
    }
}

/** Position verticale d'une rangée, à partir de la plus basse rangée du dessin. */
private fun brickFrameRowY(baseYTop: Float, g: BrickDrawGeom, gh: Float, row: Int) =
    baseYTop + (row - g.minRow) * gh
/** Position horizontale d'une colonne, inversée en vue arrière. */
private fun brickFrameColX(extraCols: Int, x: Float, fromRear: Boolean, g: BrickDrawGeom, gw: Float, col: Int, span: Int): Float {
    val c0 = col + extraCols
    // The rear view mirrors columns. With totalCols 6, a 2-wide brick at c0 1 is drawn starting at
    // column 3.
    return x + (if (fromRear) g.totalCols - c0 - span else c0) * gw
}

/** Rendu PDF de la liste de matériel (une table par catégorie). La colonne NOTES
 *  (entre ITEM et QTY) n'apparaît qu'avec au moins une note saisie. */
private fun renderGearList(cv: PdfCanvas, items: List<GearItem>) {
    val left = cv.left
    val contentW = cv.contentW
    val hasNotes = items.isNotEmpty() && items.any { it.userNote.isNotEmpty() }
    val notesW = if (hasNotes) 140f else 0f
    val rowH = 16f
    val headerH = 18f
    val noteSize = 7.5f
    // The ITEM column takes the leftover width. For example, 500 wide with notes gives 500−160−140
    // = 200.
    val widths = floatArrayOf(contentW - 50f - 50f - 60f - notesW, notesW, 50f, 50f, 60f)
    val colX = FloatArray(widths.size) { i -> left + widths.take(i).sum() }

    // En-tête
    cv.checkBreak(rowH * 2 + headerH)
    cv.fillRect(left, cv.pen, contentW, headerH, 0.9f)
    cv.strokeRect(left, cv.pen, contentW, headerH, 0.75f)
    cv.label("ITEM", colX[0] + 8, cv.pen + 5, 7f, bold = true, color = GRAY)
    if (notesW > 0) cv.label("NOTES", colX[1] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.label("QTY", colX[2] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.label("SPARE", colX[3] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.label("TOTAL", colX[4] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.pen += headerH

    // Categories follow enum order, and categories with no items are skipped.
    val presentCats = GearItem.GearCategory.entries.filter { cat -> items.any { it.category == cat } }
    for (cat in presentCats) {
        val catItems = items.filter { it.category == cat }
        cv.checkBreak(rowH + 1f + rowH)
        cv.fillRect(left, cv.pen, contentW, rowH + 1f, 0.93f)
        cv.strokeRect(left, cv.pen, contentW, rowH + 1f, 0.8f, 0.5f)
        cv.label(cat.rawValue.uppercase(), colX[0] + 8, cv.pen + 4, 7.5f, bold = true, color = PdfColor(0x40, 0x40, 0x40))
        cv.label("${catItems.size} item${if (catItems.size == 1) "" else "s"}", left + contentW - 60, cv.pen + 4, 7f, color = GRAY)
        cv.pen += rowH + 1f
        catItems.forEachIndexed { idx, item ->
            val notes = if (notesW > 0 && item.userNote.isNotEmpty())
                cv.wrapText(item.userNote, notesW - 8f, noteSize) else emptyList()
            val lines = notes.size.coerceAtLeast(1)
            // Each extra note line adds 9.5, so 3 lines give 16 + 19 = 35.
            val h = rowH + (lines - 1) * 9.5f
            cv.checkBreak(h + 2f)
            cv.fillRect(left, cv.pen, contentW, h, if (idx % 2 == 0) 1f else 0.974f)
            cv.strokeRect(left, cv.pen, contentW, h, 0.88f, 0.25f)
            cv.label(item.name, colX[0] + 8, cv.pen + 3, 8f)
            notes.forEachIndexed { i, line ->
                cv.label(line, colX[1] + 4, cv.pen + 3.5f + i * 9.5f, noteSize, color = PdfColor(0x6E, 0x6E, 0x6E))
            }
            cv.label("${item.calculated}", colX[2] + 4, cv.pen + 3, 8f, color = PdfColor(0x5A, 0x5A, 0x5A), mono = true)
            cv.label(if (item.spare > 0) "+${item.spare}" else "—", colX[3] + 4, cv.pen + 3, 8f, color = if (item.spare > 0) PdfColor(0x5A, 0x5A, 0x5A) else PdfColor(0xAA, 0xAA, 0xAA), mono = true)
            cv.label("${item.total}", colX[4] + 4, cv.pen + 3, 8f, bold = true, mono = true)
            cv.pen += h
        }
    }
    cv.hLine(0.75f)
}
