/*
 * Builds the summary fact-sheet PDF by walking one PdfCanvas down the page with a shared vertical
 * pen, c.pen, and drawing each section at that pen in a fixed order: header, stat cards, power and
 * weight cards, weight table, product mix, grid images, curve plans, brick frames, processor
 * layouts, landscape wiring pages, and gear-list pages. Helpers either move canvas.pen themselves
 * (renderGridRow, renderProcRow, renderGearList, drawBreakdownHeader) or return a height or the
 * next y for the caller to apply (placeDiagram, addRow, brickFrameDrawingHeight). Most sections
 * reserve room with checkBreak, or test remaining and repeat a "(cont.)" heading after newPage, so
 * blocks are not split across pages. Weights come in pounds and lengths in millimetres, and they
 * are converted to the chosen units only when wtNumFmt, wt or l format them. Once c.finish() has
 * returned the bytes, nothing more is drawn.
 */
package com.lorlanix.ui.exports.pdf

import androidx.compose.ui.text.TextMeasurer
import com.lorlanix.gear.GearAssembler
import com.lorlanix.gear.GearCalculator
import com.lorlanix.gear.mergeGearByName
import com.lorlanix.models.BrickFrameSystem
import com.lorlanix.models.CurveMode
import com.lorlanix.models.GearItem
import com.lorlanix.models.PowerPhase
import com.lorlanix.models.PowerWiringData
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProcessorUnit
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.aspectRatioLabel
import com.lorlanix.models.bestInputConnector
import com.lorlanix.models.defaultProcessorIps
import com.lorlanix.models.deriveProcessorUnits
import com.lorlanix.models.handAssignedPortLabels
import com.lorlanix.models.hasCanvasRemapFold
import com.lorlanix.models.inputConnectors
import com.lorlanix.models.procNumLabel
import com.lorlanix.models.resolvedProcessorIp
import com.lorlanix.models.rounded1
import com.lorlanix.routing.WiringAutoRouter
import com.lorlanix.routing.curvePolyline
import com.lorlanix.ui.exports.boundingPixelHeight
import com.lorlanix.ui.exports.boundingPixelWidth
import com.lorlanix.ui.exports.buildSummaryGroups
import com.lorlanix.ui.exports.computeSummaryStats
import com.lorlanix.ui.exports.groupDisplayName
import com.lorlanix.ui.exports.summaryProcessorGroups
import com.lorlanix.ui.screenDisplayName
import com.lorlanix.ui.wiring.InputSelection
import com.lorlanix.ui.wiring.defaultInputSelection
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Screen swatch colours for renderProcRow, indexed by colorIndex.mod(size), so any index,
 * including a negative one, lands on an entry.
 */
private val swatchPalette = intArrayOf(
    0x5775A3.toInt(), 0x4F8F66.toInt(), 0x805CA3.toInt(), 0x9E5757.toInt(),
    0xA87A47.toInt(), 0x478C94.toInt(), 0xA39447.toInt(), 0xA8668C.toInt()
)

private val GRAY = PdfColor.GRAY
private val DARK_GRAY = PdfColor.DARK_GRAY

/**
 * Builds the summary fact sheet PDF: overview cards, power and weight, weight breakdown, product mix,
 * screen grid layouts, curved-screen plans, brick frame layouts, processor layouts, wiring diagrams
 * and the gear list.
 */
fun buildSummaryPdf(
    store: ProjectStore,
    walls: List<ScreenWall>,
    useMetric: Boolean,
    version: Int,
    measurer: TextMeasurer,
    logo: RasterPixels? = null,
    footerIcon: RasterPixels? = null,
    stockLookup: ((String) -> Int?)? = null,
    dateLabel: String,
    allScopedWalls: List<ScreenWall> = walls,
    gearListByScreen: Boolean = false,
    /** Breakout export: stats ignore processor configs and the gear list holds only this scope's own gear. */
    isBreakout: Boolean = false,
    /** Optional right-aligned line under the version label in the header. */
    pdfSubtitle: String? = null
): ByteArray {
    // This single canvas holds the page state for the whole document, and every section below both
    // reads and advances its pen.
    val c = PdfCanvas(store.projectName.value, version, footerIcon)

    // Empty walls are dropped here, before the stats are computed. The scope is allScopedWalls,
    // which defaults to walls but may be wider, so the cards can count more than the gear list
    // does.
    val wallsNonEmpty = allScopedWalls.filter { !it.isEmpty }
    val stats = computeSummaryStats(
        wallsNonEmpty, store.powerStandard.value,
        // Breakout exports pass no processor configs.
        if (isBreakout) emptyList() else store.processorConfigs.value
    )

    // Header bar — logo + project name + metadata (logo 30pt tall, aspect-preserved, max 150pt wide).
    var nameX = c.left
    // A logo with zero width or height is skipped, which keeps the aspect and scale divisions
    // finite. runCatching swallows any exception in the block, and nameX moves right only if the
    // block reaches its last statement.
    if (logo != null && logo.width > 0 && logo.height > 0) {
        runCatching {
            val shadowed = logoWithShadow(logo, 4)
            val logoH = 30f
            // The width follows the logo's aspect at a 30 pt height and is capped at 150 pt. A
            // 400×100 logo gives 120 pt, while an 800×100 logo would give 240 pt and is capped to
            // 150.
            val logoW = (logo.width.toFloat() / maxOf(logo.height, 1) * logoH).coerceAtMost(150f)
            val logoY = c.pen + 14f / 2
            // Points per source pixel at the 30 pt height. The shadowed image is drawn at this
            // same scale and shifted up and left by 12 scaled pixels, and its drawn width is not
            // limited by the logoW cap.
            val scale = logoH / logo.height
            c.drawImage(shadowed, c.left - 12 * scale, logoY - 12 * scale, shadowed.width * scale, shadowed.height * scale)
            // The project name and the date line start 12 pt to the right of the capped logo box.
            nameX = c.left + logoW + 12
        }
    }
    c.label(store.projectName.value, nameX, c.pen + 5, 17f, bold = true)
    c.label("Generated $dateLabel", nameX, c.pen + 28, 7.5f, color = GRAY)
    // The "v" suffix appears only for version 1 or above, so version 0 or a negative version shows
    // just the title.
    val versionStr = buildString {
        append("LED FACT SHEET")
        if (version >= 1) append("  ·  v$version")
    }
    c.labelRight(versionStr, c.left + c.contentW, c.pen + 14, 8.5f, bold = true, color = GRAY)
    pdfSubtitle?.let { c.labelRight(it, c.left + c.contentW, c.pen + 28, 8f, color = GRAY) }
    // The fixed 44 pt header height covers the 17 pt name drawn at +5 and the date line drawn at
    // +28.
    c.pen += 44
    c.gap(8f)
    c.hLine()
    c.gap(10f)

    // ── PROJECT OVERVIEW ──────────────────────────────────────────────────────
    c.line("PROJECT OVERVIEW", null, 6.5f, true, GRAY)
    c.gap(6f)

    // nonProj comes from walls, this export's own scope, and can still contain empty walls.
    // projWalls comes from the wider non-empty scope, and each projector wall adds one unit to the
    // Processors card.
    val nonProj = walls.filter { !it.isProjector }
    val projWalls = wallsNonEmpty.filter { it.isProjector }
    val totalPanels = nonProj.sumOf { it.totalPanelCount }
    val cardGap = 6f
    val cardH = 52f
    // Four equal cards with three gaps fill contentW. For example, a contentW of 540 gives (540 −
    // 18) / 4 = 130.5 pt per card.
    val cardW = (c.contentW - 3 * cardGap) / 4
    // Each card is ((title to value) to unit). The Panels card is omitted when there are no
    // panels, which leaves three cards, and take(4) caps the row at four.
    val cards = buildList {
        add("Screens" to stats.logicalScreenCount.toString() to "screens")
        add("Processors" to (stats.totalProcessors + projWalls.size).toString() to "units")
        if (totalPanels > 0) add("Panels" to totalPanels.toString() to "panels")
        // The Signal Ports card shows a dash when the scope has no non-projector walls.
        val portsStr = if (nonProj.isNotEmpty()) stats.totalSignalPorts.toString() else "—"
        add("Signal Ports" to portsStr to "total ports")
    }
    cards.take(4).forEachIndexed { col, card ->
        val (k, f) = card.first
        val u = card.second
        val x = c.left + col * (cardW + cardGap)
        c.fillRect(x, c.pen, cardW, cardH)
        c.strokeRect(x, c.pen, cardW, cardH)
        c.label(k.uppercase(), x + 6, c.pen + 5, 6f, bold = true, color = GRAY)
        c.label(f, x + 6, c.pen + 14, 14f, bold = true, mono = true)
        c.label(u, x + 6, c.pen + 32, 6.5f, color = DARK_GRAY)
    }
    c.pen += cardH + 5

    // The power and weight cards sit side by side and share the content width, with a 6 pt gutter
    // between them.
    val halfW = (c.contentW - 6) / 2
    val cardY = c.pen
    val unitWeight = if (useMetric) "kg" else "lbs"
    // One weight-breakdown row per summary group.
    val breakdownGroups = buildSummaryGroups(allScopedWalls)
    data class WtRow(val name: String, val tiles: Double, val cables: Double, val proc: Double, val total: Double)
    // Each row sums the panel, cable and processing weights in pounds for one summary group. The
    // total column is summed separately from weightLbs and skips nulls, so it is not derived from
    // the three part columns. breakdownGroups is reused below by the grid layouts and by the
    // wiring diagrams, so its order also sets the order of those sections.
    val wtRows = breakdownGroups.map { g ->
        WtRow(
            groupDisplayName(g, store.walls.value),
            g.sumOf { it.panelWeightLbs },
            g.sumOf { it.cableWeightLbs },
            g.sumOf { it.processingWeightLbs },
            g.mapNotNull { it.weightLbs }.sum()
        )
    }
    // pwrH is the 17 pt header, plus the 39 pt value block, plus 7 pt of padding, which gives 63
    // pt; it gains 5 pt when the 120V line is shown. wtH is 20 + 17 + 7 = 44, so the power card
    // normally sets the shared card height.
    val headH = 10 + 7f
    val pwrH = headH + 39 + 7f + (if (stats.hasMixedVoltage && stats.totalSinglePhaseAmpsAdjusted > 0) 5f else 0f)
    val wtH = 20 + headH + 7f
    val cardContentH = maxOf(pwrH, wtH)

    // Power card
    c.fillRect(c.left, cardY, halfW, cardContentH)
    c.strokeRect(c.left, cardY, halfW, cardContentH)
    c.label("POWER", c.left + 6, cardY + 7, 6f, bold = true, color = GRAY)
    val valueY = cardY + 17f
    var py = valueY
    val std = store.powerStandard.value
    // The label reads "adj." when any non-projector wall runs below 100 % brightness, because the
    // figures shown are the brightness-adjusted totals.
    val ampSubtitleAdj = if (wallsNonEmpty.any { !it.isProjector && it.brightnessPercent < 100.0 }) "adj." else "100%"
    val phaseName = if (std.isThreePhase) "3φ" else "1φ"
    val wattsStr = "${stats.totalPowerWattsAdjusted.toInt()}"
    c.label(wattsStr, c.left + 6, py, 16f, bold = true, mono = true)
    // The unit mark is placed 2 pt past the measured monospace width of the number, so it follows
    // numbers of any length.
    c.label("W", c.left + 6 + monoW(c, wattsStr, 16f) + 2, py + 5, 9f, bold = true)
    c.label("@ $ampSubtitleAdj", c.left + 6, py + 18, 6f, color = GRAY)
    // The amps figure is centred on the card's midline, using its own measured width.
    val ampsMidX = c.left + halfW / 2f
    // Amps are rounded up, so 12.1 A shows as 13.
    val ampsStr = "${ceil(stats.totalPowerAmpsAdjusted).toInt()}"
    val ampsStrX = ampsMidX - monoW(c, ampsStr, 14f) / 2f
    c.label(ampsStr, ampsStrX, py, 14f, bold = true, mono = true)
    c.label("A", ampsStrX + monoW(c, ampsStr, 14f) + 2, py + 4, 8f, bold = true, color = DARK_GRAY)
    py += 14f
    val vphStr = "${std.lineVoltage.toInt()}V · $phaseName"
    c.label(vphStr, ampsMidX - c.widthPoint(vphStr, 7f) / 2f, py, 7f, color = DARK_GRAY)
    // When voltages are mixed, a second figure shows the adjusted single-phase amps under a fixed
    // "120V · 1φ" caption, 12 pt lower, and pwrH has already reserved the extra 5 pt for it.
    if (stats.hasMixedVoltage && stats.totalSinglePhaseAmpsAdjusted > 0) {
        py += 12f
        val adjAmpsStr = "${ceil(stats.totalSinglePhaseAmpsAdjusted).toInt()}"
        val sxA = ampsMidX - monoW(c, adjAmpsStr, 14f) / 2f
        c.label(adjAmpsStr, sxA, py, 14f, bold = true, mono = true)
        c.label("A", sxA + monoW(c, adjAmpsStr, 14f) + 2, py + 4, 8f, bold = true, color = PdfColor(120, 144, 160))
        c.label("120V · 1φ", ampsMidX - c.widthPoint("120V · 1φ", 7f) / 2f, py + 14, 7f, color = PdfColor(120, 144, 160))
    }
    val barRight = c.left + halfW - 6f
    // When voltages are mixed, per-phase amps come from the mixed map; otherwise they come from
    // the plain adjusted map. A phase missing from the map reads as 0.
    val funcA = if (stats.hasMixedVoltage) stats.phaseAmpsMixedAdjusted else stats.phaseAmpsAdjusted
    val labelW = phaseW(c, "L1  ", 11f)
    val valW = phaseW(c, "A", 8f)
    val phases = if (std.isThreePhase) listOf(PowerPhase.X, PowerPhase.Y, PowerPhase.Z) else listOf(PowerPhase.X)
    // The widest phase number, or the dash shown for zero, sets the number column width, so every
    // phase value right-aligns on one edge.
    val maxNumW = phases.maxOf { p ->
        val amps = funcA[p] ?: 0.0
        phaseW(c, if (amps <= 0.0) "—" else ceil(amps).toInt().toString(), 11f)
    }
    // The phase block is placed so that label, widest number, the "A" mark and a 2 pt gap together
    // end at barRight, 6 pt inside the card.
    val barX = barRight - (labelW + maxNumW + valW + 2f)
    // This is the x where the right-aligned numbers end, and drawPhaseLine puts the "A" 2 pt
    // beyond it.
    val rightEdge = labelW + barX + maxNumW
    val barH = 13f
    // Centres one or three 13 pt rows inside the 39 pt value block. Three rows fill it exactly,
    // giving a 0 offset, and a single row starts 13 pt down.
    val yStart = valueY + (39f - (if (std.isThreePhase) 3 else 1) * barH) / 2f
    val phaseColors = listOf(PdfColor(229, 57, 53), PdfColor(200, 158, 0), PdfColor(30, 136, 229))
    if (std.isThreePhase) {
        drawPhaseLine(c, barX, funcA, rightEdge, "L1", PowerPhase.X, yStart, phaseColors[0])
        drawPhaseLine(c, barX, funcA, rightEdge, "L2", PowerPhase.Y, yStart + barH, phaseColors[1])
        drawPhaseLine(c, barX, funcA, rightEdge, "L3", PowerPhase.Z, yStart + 2 * barH, phaseColors[2])
    } else {
        drawPhaseLine(c, barX, funcA, rightEdge, "L1", PowerPhase.X, yStart, phaseColors[0])
    }

    // Weight card
    val wCardX = c.left + halfW + 6f
    c.fillRect(wCardX, cardY, halfW, cardContentH)
    c.strokeRect(wCardX, cardY, halfW, cardContentH)
    val wIX = wCardX + 6f
    c.label("WEIGHT", wIX, cardY + 7, 6f, bold = true, color = GRAY)
    c.label(wtNumFmt(useMetric, stats.totalWeightLbs), wIX, cardY + 17, 16f, bold = true, mono = true)
    c.label(unitWeight, wIX + monoW(c, wtNumFmt(useMetric, stats.totalWeightLbs), 16f) + 2, cardY + 22, 9f, bold = true)

    // The pen jumps below both cards, whatever either card drew inside its fixed height.
    c.pen = cardY + cardContentH + 5f
    c.gap(4f)
    c.warningBanner("Estimate only — weight values are approximate. Verify all structural loads with a licensed engineer before rigging.")
    c.gap(6f)
    c.hLine()
    c.gap(10f)

    // ── WEIGHT BREAKDOWN ──────────────────────────────────────────────────────
    val colL = c.left
    val colW = c.contentW
    // The name column takes 40 % of the width, and the remaining 60 % is split into four equal
    // data columns.
    val labW = colW * 0.4f
    val dataW = (colW - labW) / 4f
    // Reserves room for the section title, the header and one row before the section starts.
    c.checkBreak(2 * 13f + 15f)
    c.line("WEIGHT BREAKDOWN", null, 6.5f, true, GRAY)
    c.gap(6f)
    drawBreakdownHeader(c, colL, colW, 15f, labW, dataW, PdfColor(119, 119, 119))
    // Before each row, less than 43 pt remaining (one 13 pt row plus 30 pt) forces a new page, and
    // the title and column header repeat there.
    wtRows.forEachIndexed { rIdx, row ->
        if (c.remaining < 13f + 30f) {
            c.newPage()
            c.line("WEIGHT BREAKDOWN (cont.)", null, 6.5f, true, GRAY)
            c.gap(6f)
            drawBreakdownHeader(c, colL, colW, 15f, labW, dataW, PdfColor(119, 119, 119))
        }
        // Alternate rows get a light tint, starting from white on the first row.
        val tint = if (rIdx % 2 == 0) 1.0f else 0.955f
        c.fillRect(colL, c.pen, colW, 13f, tint)
        c.label(row.name, colL + 4, c.pen + 3, 7f)
        val rowJ = colL + labW
        c.label(wtFmt(unitWeight, useMetric, row.tiles), rowJ + 0 * dataW + 4, c.pen + 3, 7f, mono = true)
        c.label(wtFmt(unitWeight, useMetric, row.cables), rowJ + 1 * dataW + 4, c.pen + 3, 7f, mono = true)
        c.label(wtFmt(unitWeight, useMetric, row.proc), rowJ + 2 * dataW + 4, c.pen + 3, 7f, mono = true)
        c.label(wtFmt(unitWeight, useMetric, row.total), rowJ + 3 * dataW + 4, c.pen + 3, 7f, bold = true, mono = true)
        c.pen += 13f
    }
    // Project total row (emphasized)
    c.fillRect(colL, c.pen, colW, 13f, 0.88f)
    // The project row fills only the total column, and takes it from stats.totalWeightLbs rather
    // than from the sum of the rows above.
    c.label("PROJECT", colL + 4, c.pen + 3, 7f, bold = true)
    c.label(wtFmt(unitWeight, useMetric, stats.totalWeightLbs), colL + labW + 3 * dataW + 4, c.pen + 3, 7f, bold = true, mono = true)
    c.pen += 13f
    c.gap(10f)

    c.hLine()
    c.gap(10f)

    // ── PRODUCT MIX ───────────────────────────────────────────────────────────
    c.checkBreak(55f)
    c.line("PRODUCT MIX", null, 6.5f, true, GRAY)
    c.gap(6f)
    // Product mix counts only the non-projector, non-empty walls of this export's scope.
    val mixWallsNonEmpty = nonProj.filter { !it.isEmpty }

    data class MixType(val label: String, val count: Int)
    data class MixEntry(
        val name: String,
        val screens: Int,
        val panels: Int,
        val types: List<MixType>
    )

    // Distinct screens are counted by id, not by name.
    val groups: List<MixEntry> = mixWallsNonEmpty
        .groupBy { mixFamily(it) }
        .map { (key, gWalls) ->
            var fullCount = 0
            var halfCount = 0
            var cornerCount = 0
            var triCount = 0
            // GRAPHITE_HALF and GP_CORNER walls count all their panels as a single type. Every
            // other product is split into full, half, corner and triangle tiles, with small and
            // big triangles merged into one count.
            for (w in gWalls) {
                when (w.product) {
                    ProductType.GRAPHITE_HALF -> halfCount += w.totalPanelCount
                    ProductType.GP_CORNER -> cornerCount += w.totalPanelCount
                    else -> {
                        fullCount += w.fullTileCount
                        halfCount += w.halfTileCount
                        cornerCount += w.activeCornerTiles.size
                        triCount += w.activeTriangleTiles.size + w.activeBigTriangleTiles.size
                    }
                }
            }
            val tys = buildList {
                if (fullCount > 0) add(MixType("Full", fullCount))
                if (halfCount > 0) add(MixType("Half", halfCount))
                if (cornerCount > 0) add(MixType("Corner", cornerCount))
                if (triCount > 0) add(MixType("Triangle", triCount))
            }
            // Screens are counted as distinct ids and panels as total panel counts; the entries
            // are then sorted so the group with the most panels comes first.
            MixEntry(key, gWalls.map { it.id.toString() }.toSet().size, gWalls.sumOf { it.totalPanelCount }, tys)
        }
        .sortedByDescending { it.panels }

    if (groups.isNotEmpty()) {
        // All pills share one height, 46 pt if any group lists more than one tile type and 34 pt
        // otherwise, so each wrapped row lines up.
        val pillH = if (groups.any { it.types.size > 1 }) 46f else 34f
        val pillVGap = 5f
        data class MixCard(val name: String, val nameW: Float, val panels: String, val typeStr: String, val screens: String, val w: Float)
        val mixCards = groups.map { g ->
            val panelStr = "${g.panels} panels"
            val screenStr = "${g.screens} screen${if (g.screens != 1) "s" else ""}"
            /**
             * The type breakdown line appears only for groups with two or more tile types, and a
             * single-type group shows none.
             */
            val typeStr = if (g.types.size > 1) g.types.joinToString("   ") { "${it.label} ${it.count}" } else ""
            val nameW = c.widthPoint(g.name, 8f, bold = true)
            val panelsW = c.widthPoint(panelStr, 7f)
            val typeW = if (typeStr.isNotEmpty()) c.widthPoint(typeStr, 6.5f) else 0f
            val screensW = c.widthPoint(screenStr, 7f)
            /**
             * A pill is as wide as its widest line plus 12 pt of padding. The first line is the
             * name, an 8 pt gap and the panel count. The pill is capped at contentW.
             */
            val pillW = minOf(c.contentW, maxOf(nameW + 8 + panelsW, typeW, screensW) + 12f)
            MixCard(g.name, nameW, panelStr, typeStr, screenStr, pillW)
        }
        var rx = c.left
        var ry = c.pen
        mixCards.forEach { mc ->
            if (rx > c.left && rx + mc.w > c.left + c.contentW + 0.5f) {
                // A wrap happens only when the pill would pass the right edge by more than 0.5 pt
                // and the row already holds at least one pill. A pill as wide as the content area
                // is therefore always placed, even at the start of a row.
                rx = c.left
                ry += pillH + pillVGap
            }
            c.fillRect(rx, ry, mc.w, pillH)
            c.strokeRect(rx, ry, mc.w, pillH)
            // The name is ellipsized to the pill, but the panel count is still placed after the
            // name's full measured width.
            val nameStr = c.ellipsize(mc.name, mc.w - 12f, 8f, bold = true)
            c.label(nameStr, rx + 6, ry + 5, 8f, bold = true)
            c.label(mc.panels, rx + 6 + mc.nameW + 8, ry + 6, 7f, color = DARK_GRAY)
            if (mc.typeStr.isNotEmpty()) {
                c.label(mc.typeStr, rx + 6, ry + 18, 6.5f, color = GRAY)
                c.label(mc.screens, rx + 6, ry + 30, 7f, color = GRAY)
            } else {
                c.label(mc.screens, rx + 6, ry + 20, 7f, color = GRAY)
            }
            rx += mc.w + 6f
        }
        // The pen moves to the bottom of the last pill row. When there are no groups it stays
        // where it was.
        c.pen = ry + pillH
    }
    c.gap(10f)

    c.hLine(); c.gap(10f)

    // ── SCREEN GRID LAYOUTS ───────────────────────────────────────────────────
    // One summary group per logical screen, two screens per row.
    val logicalGroups = breakdownGroups.filter { it.isNotEmpty() }
    // Summary groups that are empty are skipped, and the rest are drawn two to a row by
    // renderGridRow.
    if (logicalGroups.isNotEmpty()) {
        // This is the space under each grid image for the name and dimension labels: 8 + 10 + 16 =
        // 34 pt.
        val gridHeaderH = 8f + 10 + 16f
        val gridColGap = 8f
        val gridColW = (c.contentW - gridColGap) / 2f
        // The first row needs 126 pt to start beneath the heading. Each later row starts a new
        // page with a "(cont.)" heading when less than 114 pt remain.
        logicalGroups.chunked(2).forEachIndexed { rowIdx, row ->
            if (rowIdx == 0) {
                c.checkBreak(126f)
                c.line("SCREEN GRID LAYOUTS", null, 6.5f, true, GRAY)
                c.gap(8f)
            } else if (c.remaining < 114f) {
                c.newPage()
                c.line("SCREEN GRID LAYOUTS (cont.)", null, 6.5f, true, GRAY)
                c.gap(8f)
            }
            renderGridRow(
                canvas = c,
                SECT_GAP = gridHeaderH,
                gridBoxW = gridColW,
                measurer = measurer,
                COL_GAP = gridColGap,
                walls = store.walls.value,
                metric = useMetric,
                rowGroups = row
            )
        }
    }

    // ── CURVED SCREENS — PLAN VIEW ────────────────────────────────────────────
    // Plan view per curved wall, with sweep, radius, widths and the bend angle at each edge or seam.
    val curvedWalls = store.walls.value.filter { !it.isEmpty && !it.isProjector && it.isCurved }
    // Curved walls are taken from all of the store's walls, not from this export's scope.
    if (curvedWalls.isNotEmpty()) {
        c.checkBreak(8f + 10 + 88f)
        c.line("CURVED SCREENS — PLAN VIEW (top-down)", null, 6.5f, true, GRAY)
        c.gap(8f)
        curvedWalls.forEach { w ->
            val g = w.curveGeometry!!
            val gap = 12f
            val pw = 150f
            val ph = 78f
            val tx = c.left + pw + gap
            val tw = c.contentW - pw - gap
            val edgeWord = if (w.curveModeResolved == CurveMode.INTRA_PANEL) "Edges" else "Seams"
            // One line when every angle is the same, otherwise a blocked grid of per-edge/seam values.
            val ra = w.curveAngles
            val isPer = w.curveModeResolved == CurveMode.INTRA_PANEL
            data class ARow(val text: String, val header: Boolean)
            val crows: List<ARow>
            // When every angle is the same, the angles collapse to one line such as "Seams (L→R):
            // 5 × 2.5°".
            if (ra.distinct().size == 1) {
                crows = listOf(
                    ARow(
                        "$edgeWord (L→R): ${ra.size} × ${ra.first().rounded1}°",
                        false
                    )
                )
            } else {
                val nums = ra.map { "${it.rounded1}°" }
                // Cell width in characters is the longest formatted angle, with a floor of 3, plus
                // one space. A "12.5°" string is 5 characters, which gives 6-character cells.
                val cellW = nums.maxOf { it.length }.coerceAtLeast(3) + 1
                // The monospace width of one digit converts character counts into points, and the
                // 0.1 floor keeps the divisions below finite.
                val charW = c.widthPoint("0", 7.5f, mono = true).coerceAtLeast(0.1f)
                crows = if (isPer) {
                    val corner = "Panel ".padEnd(6)
                    // In intra-panel mode each panel has a left and a right edge angle, so the
                    // panel count is ceil(n / 2). With 7 angles that is 4 panels, and the last
                    // panel's R cell stays blank through getOrElse.
                    val panelCount = (nums.size + 1) / 2
                    // Panels per line equal the text-column width after the 6-character corner,
                    // divided by two cells of points; at least one panel always fits.
                    val perBlock = maxOf(1, ((tw - corner.length * charW) / (cellW * 2 * charW)).toInt())
                    val blocks = buildList {
                        // The panel indices are split into consecutive ranges of perBlock panels,
                        // and the last range may be shorter.
                        for (s in 0 until panelCount step perBlock) {
                            add(s until minOf(s + perBlock, panelCount))
                        }
                    }
                    // Each block emits a panel-number header centred over its L and R pair, then
                    // an L/R header, then the row of angle values.
                    blocks.flatMap { b ->
                        listOf(
                            ARow(
                                corner + b.joinToString("") {
                                    center((it + 1).toString(), cellW * 2)
                                },
                                true
                            ),
                            ARow(
                                "".padEnd(corner.length) + b.joinToString("") {
                                    "L".padStart(cellW) + "R".padStart(cellW)
                                },
                                true
                            ),
                            ARow(
                                "".padEnd(corner.length) + b.joinToString("") {
                                    "${nums.getOrElse(it * 2) { "" }.padStart(cellW)}${
                                        nums.getOrElse(it * 2 + 1) { "" }.padStart(cellW)
                                    }"
                                },
                                false
                            )
                        )
                    }
                } else {
                    val corner = "Seam ".padEnd(6)
                    // In seam mode there is one cell per seam angle, so twice as many seams as
                    // intra-panel panels fit on each line.
                    val perBlock = maxOf(1, ((tw - corner.length * charW) / (cellW * charW)).toInt())
                    val blocks = buildList {
                        for (s in 0 until nums.size step perBlock) {
                            add(s until minOf(s + perBlock, nums.size))
                        }
                    }
                    blocks.flatMap { b ->
                        listOf(
                            ARow(
                                corner + b.joinToString("") {
                                    (it + 1).toString().padStart(cellW)
                                },
                                true
                            ),
                            ARow(
                                "".padEnd(corner.length) + b.joinToString("") {
                                    nums[it].padStart(cellW)
                                },
                                false
                            )
                        )
                    }
                }
            }
            val rowStep = 9.5f
            // The footnote sits below the angle rows: 44 pt down to the first row, 9.5 pt per row,
            // then 3 pt. With two rows that is 66 pt, and cardH becomes max(78, 74) = 78.
            val footY = crows.size * rowStep + 44f + 3f
            val cardH = maxOf(ph, footY + 8f)
            // The whole card, both plan and text, is kept on one page.
            c.checkBreak(cardH + 8f)
            val yTop = c.pen
            drawCurvePlan(c, w, c.left, yTop, pw, ph)
            // card text column
            c.label(groupDisplayName(listOf(w), store.walls.value), tx, yTop + 3f, 9.5f, bold = true)
            c.label(
                "Sweep ${g.sweepDeg.rounded1}°    Radius ${g.radiusMM?.let { l(useMetric, it) } ?: "—"}",
                tx, yTop + 18f, 8f, color = GRAY, mono = true
            )
            c.label(
                "Developed ${l(useMetric, g.developedWidthMM)}    Chord ${
                    l(
                        useMetric,
                        g.chordMM
                    )
                }    Depth ${l(useMetric, g.depthMM)}",
                tx, yTop + 31f, 8f, color = GRAY, mono = true
            )
            crows.forEachIndexed { rIdx, r ->
                c.label(
                    r.text, tx, yTop + 44f + rIdx * rowStep, 7.5f,
                    color = if (r.header) PdfColor(156, 156, 156) else PdfColor(46, 46, 46),
                    mono = true
                )
            }
            c.label(
                "Developed = flat panel run you order · Chord = straight-line width · Depth = how far it bows out",
                tx, yTop + footY, 6.5f, color = PdfColor(138, 109, 59)
            )
            c.pen = yTop + cardH + 8f
        }
        c.gap(4f)
    }

    // ── BRICK FRAME LAYOUT ────────────────────────────────────────────────────
    // Custom walls with brick-frame data get a frame diagram, mirrored to the wiring view's
    // front/rear mode. Frame counts come from BrickFrameSystem.countsFor.
    val framedWalls = allScopedWalls.filter {
        // Only non-empty CUSTOM walls whose spec carries brick-frame data get a frame diagram,
        // taken from this export's scope.
        !it.isEmpty && it.product == ProductType.CUSTOM && it.customSpec?.brickFrames != null
    }
    if (framedWalls.isNotEmpty()) {
        c.checkBreak(112f)
        // The brick view shares the wiring diagrams' rear/front setting, and drawBrickFrameLayout
        // mirrors the columns when it is set.
        val rear = store.wiringRearView.value
        c.line("BRICK FRAME LAYOUT (${if (rear) "rear" else "front"} view)", null, 6.5f, true, GRAY)
        c.gap(8f)
        // The drawing takes 58 % of the width, and the text column starts 14 pt to its right.
        val dw = c.contentW * 0.58f
        framedWalls.forEach { w ->
            val frames = checkNotNull(w.customSpec).brickFrames!!
            val hanging = w.rigging == RiggingMethod.HANGING
            val counts = frames.countsFor(w.widthPanels, w.heightRows)
            // The drawing height is the real scaled height within a 210 pt cap. The card is at
            // least 104 pt tall, so the text column has room.
            val dh = brickFrameDrawingHeight(w, frames, dw, 210f)
            val cardH = maxOf(dh, 104f)
            c.checkBreak(cardH + 10f)
            val yTop = c.pen
            drawBrickFrameLayout(c, w, frames, c.left, yTop, dw, dh, rear)
            // Card text column; each row advances rPen.
            val tx = c.left + dw + 14f
            var rPen = yTop + 2f
            // Each addRow draws one line at rPen and returns the next y, which is rPen plus the
            // font size plus 4 pt.
            rPen = addRow(c, tx, rPen, groupDisplayName(listOf(w), store.walls.value), 9.5f, true)
            rPen = addRow(c, tx, rPen, "${w.widthPanels} × ${w.heightRows} panels  ·  ${if (hanging) "Flown — top row full" else "Stacked — bottom row full"}", 7.5f, false, GRAY)
            rPen += 2f
            rPen = addRow(c, tx, rPen, "${counts.fullFrames} × ${frames.fullFrameName}", 7.5f)
            if (counts.halfFrames > 0) rPen = addRow(c, tx, rPen, "${counts.halfFrames} × ${frames.halfFrameName}", 7.5f)
            if (counts.bars > 0) rPen = addRow(c, tx, rPen, "${counts.bars} × ${frames.barName}", 7.5f)
            if (counts.halfBars > 0) rPen = addRow(c, tx, rPen, "${counts.halfBars} × ${frames.halfBarName}", 7.5f)
            rPen = addRow(
                c, tx, rPen,
                "Frames ${wt(useMetric, frames.frameWeightKg(w.widthPanels, w.heightRows))}" +
                    "  ·  Bars ${wt(useMetric, frames.barWeightKg(w.widthPanels, w.heightRows))}",
                color = GRAY
            )
            rPen += 3f
            rPen = addRow(c, tx, rPen, "Blue = 2x2 frame · Amber = 1x2 frame", 6.5f, color = PdfColor(138, 109, 59))
            rPen = addRow(
                c, tx, rPen,
                "Black bar = 2W ${if (hanging) "hanging" else "stacking"} bar" +
                    (if (counts.halfBars > 0) " · Gray bar = 1W" else ""),
                6.5f, color = PdfColor(138, 109, 59)
            )
            // An odd row count leaves one frame row half outside the wall. It is the bottom row
            // when flown and the top row when stacked, matching the hatched area in the drawing.
            if (w.heightRows % 2 != 0) {
                rPen = addRow(
                    c, tx, rPen,
                    "Odd row count: the ${if (hanging) "bottom" else "top"} frame row is half empty (hatched)",
                    6.5f, color = PdfColor(184, 94, 0)
                )
            }
            // An odd width without a half bar means the full bars run one panel past the wall,
            // which is also why the drawing pads totalCols up to even.
            if (w.widthPanels % 2 != 0 && !frames.hasHalfBar) {
                rPen = addRow(c, tx, rPen, "Odd width: the last bar overhangs one panel", 6.5f, color = PdfColor(184, 94, 0))
            }
            // The pen advances past the taller of the drawing card and the text rows, plus 10 pt.
            c.pen = yTop + maxOf(cardH, rPen - yTop) + 10f
        }
        c.gap(4f)
    }

    // ── PROCESSOR LAYOUT DIAGRAMS ─────────────────────────────────────────────
    // Numbered processors only; processors fed from the same root processor share a row.
    val allProcUnits = deriveProcessorUnits(store.walls.value, store.processorConfigs.value)
    // Units are derived from all of the store's walls and processor configs. These default IPs go
    // to resolvedProcessorIp for each unit line.
    val ips = defaultProcessorIps(allProcUnits)
    // Backup units are left out, and the rest are ordered by processor number.
    val pdfProcs = allProcUnits.filter { !it.isBackup }.sortedBy { it.number }
    if (pdfProcs.isNotEmpty()) {
        val gridColGap = 8f
        val procColW = (c.contentW - gridColGap) / 2f
        // The keyed map lets feedRootKey follow clone links, but only through the non-backup units
        // listed here.
        val procByUnit = pdfProcs.associateBy { unitKey(it) }
        // Procs fed by the same preceding processor go side-by-side.
        val feedRows = pdfProcs.groupBy { feedRootKey(procByUnit, it) }
            .values.map { it.sortedBy { p -> p.number } }
            .sortedBy { it.first().number }
        // Single feeds are paired two per row; a multi-processor feed gets a row of its own.
        val rows = buildList {
            // Single-unit feeds collect in pending and flush in pairs, while a multi-unit family
            // flushes any pending single first and then takes its own row. For feeds of sizes [1,
            // 1, 3, 1] the rows are [a, b], [family], [d].
            val pending = mutableListOf<List<ProcessorUnit>>()
            feedRows.forEach { fr ->
                if (fr.size > 1) {
                    if (pending.isNotEmpty()) { add(pending.toList()); pending.clear() }
                    add(listOf(fr))
                } else {
                    pending += fr
                    if (pending.size == 2) { add(pending.toList()); pending.clear() }
                }
            }
            if (pending.isNotEmpty()) add(pending.toList())
        }
        rows.forEachIndexed { rowIdx, row ->
            val fs = 9.5f
            // The row height is the tallest label block among the row's families, using 9.5 pt
            // screen rows.
            val rowH = row.maxOf { pr -> labelBlockH(fs, pr) }
            if (rowIdx == 0) {
                // The first row needs its labels plus about 82 pt for a diagram and the heading.
                // Each later row starts a new page with "(cont.)" when less than labels plus 80 pt
                // remain.
                c.checkBreak(rowH + 82f + 10)
                c.line("PROCESSOR LAYOUT", null, 6.5f, true, GRAY)
                c.gap(8f)
            } else if (c.remaining < rowH + 80f) {
                c.newPage()
                c.line("PROCESSOR LAYOUT (cont.)", null, 6.5f, true, GRAY)
                c.gap(8f)
            }
            renderProcRow(c, procColW, fs, store.walls.value, measurer, gridColGap, store.processorConfigs.value, ips, row)
        }
    }

    // ── PROCESSOR GROUP WIRING ────────────────────────────────────────────────
    val wiringRear = store.wiringRearView.value
    val wireView = if (wiringRear) "Wiring Diagrams — Rear View" else "Wiring Diagrams — Front View"
    // `displayName` is the summary group's label; `group` is either the whole summary group or,
    // when the group holds subgroups, the walls of one processor group.
    data class WiringEntry(val displayName: String, val group: List<ScreenWall>)
    // Summary groups that are empty or led by a projector are skipped. A group with subgroups is
    // split by processor group, and each part is kept when any of its walls has signal wiring; any
    // other group is kept only when its first wall has signal wiring.
    val dataGroups = buildList {
        for (g in breakdownGroups) {
            if (g.isEmpty() || g[0].isProjector) continue
            if (g.any { it.subgroupID != null }) {
                val groupDispName = groupDisplayName(g, store.walls.value)
                // Walls without a processor group id are keyed by their own wall id, so each one
                // forms its own entry.
                val byPg = g.groupBy { it.processorGroupID?.toString() ?: it.id.toString() }
                byPg.values.forEach { pgWalls ->
                    if (pgWalls.isEmpty()) return@forEach
                    if (pgWalls.none { it.signalWiring != null }) return@forEach
                    if (pgWalls[0].isProjector) return@forEach
                    add(WiringEntry(groupDispName, pgWalls))
                }
                continue
            }
            if (g[0].signalWiring != null) add(WiringEntry(groupDisplayName(g, store.walls.value), g))
        }
    }
    // Processor and power-circuit offsets run continuously across groups.
    var screenProcOffset = 0
    var powerCircuitOffset = 1
    dataGroups.forEach { (groupName, group) ->
        val proc = group[0]
        // The signal section depends only on the first wall's signal wiring, even for a
        // processor-group part admitted because a later wall had wiring.
        val hasSignal = proc.signalWiring != null
        // Stored power route, or an auto-routed one when the group has none.
        val powerData: PowerWiringData = proc.powerWiring
            ?: WiringAutoRouter.autoRoutePower(group)
        // When power was auto-routed, a copy of the first wall carrying that route replaces it for
        // rendering only, and the store's walls are left as they were.
        val renderGroup = if (proc.powerWiring != null) group
            else listOf(proc.copy(powerWiring = powerData)) + group.drop(1)
        // Power is drawn whenever the group has any non-empty, non-projector wall, whether its
        // route was stored or auto-routed.
        val hasPower = group.any { !it.isEmpty && !it.isProjector }
        val pg = ProcessorGroup(proc.processorGroupID, group)
        val totalProcs = WiringAutoRouter.baseProcessorCount(group)

        // Context header
        val hdrParts = buildList {
            add("${proc.processorType.displayName} ×$totalProcs")
            if (proc.processorRedundancy) add("Backup Processor")
            if (proc.redundancy) add("Redundant Signal")
            // The box count from wiring is preferred over the computed need, and zero hides the
            // entry. Only processor types with a distribution-box name list it, pluralised when
            // the count is not 1.
            val xdCount = (pg.xdBoxesFromWiringCombined ?: pg.xdBoxesNeeded).takeIf { it > 0 }
            if (xdCount != null) {
                proc.processorType.distributionBoxName?.let { k ->
                    add("$xdCount $k${if (xdCount == 1) "" else "s"}")
                }
            }
        }
        val ctxLine = hdrParts.joinToString("   ·   ")

        // With group mirroring on, walls are paired side by side on each landscape page;
        // otherwise the whole group gets one page.
        val mirrorPair = proc.groupMirrorMode && group.size > 1
        // With mirroring on and more than one wall, each landscape page shows two walls side by
        // side, so five walls need three pages and the third holds one.
        val groups2Page = if (mirrorPair) group.chunked(2) else listOf(group)
        groups2Page.forEachIndexed { pageIdx, pageGroup ->
            c.newLandscapePage()
            val contW = c.contentW
            val halfW = (contW - 12f) / 2f
            c.label(if (pageIdx == 0) groupName else "$groupName  (cont.)", c.left, c.pen, 14f, bold = true)
            c.labelCenter(wireView, c.pen + 2f, 9f, bold = true, color = GRAY)
            c.gap(18f)
            c.hLine()
            c.gap(12f)
            val sectionCount = (if (hasSignal) 1 else 0) + (if (hasPower) 1 else 0)
            // The remaining height is divided across the one or two sections after 16 pt between
            // sections, 36 pt of headings and 22 pt for the signal context line, with a floor of
            // 80 pt. maxOf(1, …) keeps the divisor positive when neither section applies.
            val diagH = maxOf(
                80f,
                (c.remaining - (sectionCount - 1) * 16f - 36 - (if (hasSignal) 22f else 0f)) / maxOf(1, sectionCount)
            )
            if (hasSignal) {
                val procNum = pdfProcNumberFor(group, screenProcOffset, store.processorConfigs.value)
                // Hand-assigned port labels are gathered across the whole project and passed
                // unchanged to every signal raster.
                val handPorts = handAssignedPortLabels(
                    store.walls.value, store.processorConfigs.value)
                // Signal wiring section
                c.label("Signal Wiring", c.left, c.pen, 9f, bold = true)
                c.gap(12f)
                c.label(ctxLine, c.left, c.pen, 7f, color = GRAY)
                c.gap(10f)
                if (mirrorPair) {
                    val pairY = c.pen
                    val cellY = pairY + 10f
                    var cellH = 0f
                    pageGroup.forEachIndexed { i, pw ->
                        val cx = c.left + i * (halfW + 12f)
                        c.label(screenDisplayName(pw, store.walls.value), cx, pairY, 7.5f, bold = true, color = DARK_GRAY)
                        // Fresh raster per cell, rendered at twice the cell's point size.
                        val raw = renderWiringRaster(
                            group, true, halfW.toInt() * 2, diagH.toInt() * 2, measurer,
                            viewFromRear = wiringRear, processorOffset = screenProcOffset, filterWallID = pw.id,
                            procNumberFor = procNum, movedPorts = handPorts
                        )
                        // Rasters are requested at 2 px per point of cell size. The cell gets 10
                        // pt less height to leave room for the wall-name label above it.
                        val natH = placeDiagram(c, raw, cx, cellY, halfW, diagH - 10)
                        // The pair row is as tall as its tallest drawn cell, and a null raster
                        // counts as the full cap.
                        cellH = maxOf(cellH, if (natH >= 0) natH else (diagH - 10))
                    }
                    // Signal cells advance the pen past the tallest cell plus 16 pt, so the power
                    // section starts below them.
                    c.pen = cellY + cellH + 16
                } else {
                    val sigRaster = renderWiringRaster(
                        group, true, contW.toInt() * 2, diagH.toInt() * 2, measurer,
                        viewFromRear = wiringRear, processorOffset = screenProcOffset,
                        procNumberFor = procNum, movedPorts = handPorts
                    )
                    val natH = placeDiagram(c, sigRaster, c.left, c.pen, contW, diagH)
                    // Advance by the height actually drawn; a negative result falls back to the cap.
                    c.pen += (if (natH >= 0) natH else diagH) + 16
                }
            }
            if (hasPower) {
                // Power wiring section
                c.label("Power Wiring", c.left, c.pen, 9f, bold = true)
                c.gap(14f)
                if (mirrorPair) {
                    val pairY = c.pen
                    val cellY = pairY + 10f
                    // Power cells do not move the pen, because power is the last block drawn on
                    // its landscape page.
                    pageGroup.forEachIndexed { i, pw ->
                        val cx = c.left + i * (halfW + 12f)
                        c.label(screenDisplayName(pw, store.walls.value), cx, pairY, 7.5f, bold = true, color = DARK_GRAY)
                        val raw = renderWiringRaster(
                            renderGroup, false, halfW.toInt() * 2, diagH.toInt() * 2,
                            measurer, powerCircuitOffset, wiringRear, screenProcOffset, pw.id
                        )
                        placeDiagram(c, raw, cx, cellY, halfW, diagH - 10)
                    }
                } else {
                    val pwrRaster = renderWiringRaster(renderGroup, false, contW.toInt() * 2, diagH.toInt() * 2,
                        measurer, powerCircuitOffset, wiringRear, screenProcOffset)
                    placeDiagram(c, pwrRaster, c.left, c.pen, contW, diagH)
                }
            }
        }
        // Advance the offsets once per group, after all of its pages.
        screenProcOffset += WiringAutoRouter.baseProcessorCount(group)
        // The circuit offset grows by the number of distro outputs with at least one circuit
        // carrying a panel chain, so the next group's circuit numbers continue on from this
        // group's.
        powerCircuitOffset += powerData.distros
            .sumOf { d -> d.socapexOutputs.count { o -> o.circuits.any { it.panelChain.isNotEmpty() } } }
    }

    // ── GEAR LIST ─────────────────────────────────────────────────────────────
    // By-screen mode splits the gear by summary group; project-scoped gear gets its own blocks.
    val engine = GearCalculator(walls, stats.processorGroups,
        handDeltas = store.handAssignmentGearDeltas,
        manualProcessorGear = store.manualProcessorGear)
    // Project-level gear for this scope; it is listed only in the breakout branch below.
    val calcItems = engine.calculate(stockLookup)
    // Gear lists keep only rows with a positive total and drop INVENTORY_ONLY items. Each
    // non-empty block gets its own new page through gearListPage.
    if (isBreakout) {
        // Breakout: only this scope's own non-zero, buildable gear.
        val gearItems = calcItems.filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
        if (gearItems.isNotEmpty()) {
            gearListPage(c, store, "GEAR LIST", gearItems)
        }
    } else if (gearListByScreen) {
        // By-screen mode computes gear separately for each summary group of this scope, passing
        // the whole scope as the third argument.
        for (g in buildSummaryGroups(walls)) {
            // Accessories are left out of these per-group lists and listed once below, so they are
            // not repeated for each screen.
            val items = GearCalculator(g, summaryProcessorGroups(g), walls).calculate(stockLookup)
            // Accessories are project-scoped — no per-screen duplication.
            val gearItems = items.filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY && it.category != GearItem.GearCategory.ACCESSORIES }
            if (gearItems.isNotEmpty()) {
                gearListPage(c, store, "GEAR LIST — ${groupDisplayName(g, store.walls.value)}", gearItems)
            }
        }
        // Project-scoped accessories in one block.
        val accessoryItems = GearAssembler.projectAccessories(
            walls, stats.processorGroups, stockLookup,
            store.gearOverrides.value, store.handAssignmentGearDeltas)
        // Accessories use the project's processor groups, gear overrides and hand-assignment
        // deltas, and appear as a single block.
        val projectItems = accessoryItems.filter {
            it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
        if (projectItems.isNotEmpty()) {
            gearListPage(c, store, "GEAR LIST — Project Accessories", projectItems)
        }
        // User-added gear in its own block.
        val manualItems = manualAdditionItems(store)
            .filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
        if (manualItems.isNotEmpty()) {
            gearListPage(c, store, "GEAR LIST — Manual Additions", manualItems)
        }
    } else {
        // Calculated project gear plus manual additions, merged by gear name so the same item
        // appears as one row.
        val flatGear = mergeGearByName(
            GearAssembler.projectCalculatedGear(
                walls, stats.processorGroups, stockLookup,
                store.gearOverrides.value, store.perScreenOverrides.value, store.manualAdditions.value,
                store.handAssignmentGearDeltas, store.manualProcessorGear)
                + manualAdditionItems(store))
        // In the default mode, calculated gear and manual additions are merged by name before
        // filtering, so one item shows as one row.
        val gearItems = flatGear.filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
        if (gearItems.isNotEmpty()) {
            gearListPage(c, store, "GEAR LIST", gearItems)
        }
    }

    // finish() returns the document bytes, so no drawing may happen after this call.
    return c.finish()
}

/** Identifies a unit by its group key and local index. */
private fun unitKey(unit: ProcessorUnit): String = "${unit.groupKey}#${unit.localIndex}"

/**
 * Every gear block starts a fresh portrait page with the project name and its block title,
 * followed by the table.
 */
private fun gearListPage(canvas: PdfCanvas, store: ProjectStore, title: String, gear: List<GearItem>) {
    canvas.newPage()
    canvas.label(store.projectName.value, canvas.left, canvas.pen, 14f, bold = true)
    canvas.gap(18f)
    canvas.line(title, pt = 7f, bold = true, color = GRAY)
    canvas.gap(10f)
    canvas.hLine()
    canvas.gap(10f)
    renderGearList(canvas, gear)
}

/** Manual additions as gear rows; their insertion order starts at 20 000. */
private fun manualAdditionItems(store: ProjectStore): List<GearItem> =
    store.manualAdditions.value.mapIndexed { i, ma ->
        GearItem(
            name = ma.itemName, category = ma.category, calculated = ma.qty, spare = ma.spare, casesNeeded = 0,
            notes = "From ${ma.clientID} inventory", id = ma.id,
            userNote = store.gearOverrides.value[ma.itemName]?.userNote ?: "",
        ).apply { insertionOrder = 20_000 + i }
    }

/**
 * The tier is chosen by pixel clock: up to 165 MHz, up to 330, up to 600, and above that a
 * multiple of 600 rounded up. For example, 1300 MHz gives "4K×3".
 */
private fun pdfBarcoTier(mhz: Int): String = when {
    mhz <= 165 -> "SL"; mhz <= 330 -> "DL"; mhz <= 600 -> "4K"
    else -> "4K×${ceil(mhz / 600.0).toInt()}"
}

/** Effective raster [w, h]: input size × inputs wide (inputs tile horizontally), padded up to the
 *  unit's minimum canvas dimension when it has one. */
private fun effectiveRaster(unit: ProcessorUnit, selection: InputSelection): Pair<Int, Int> {
    // For example, two 1920×1080 inputs with a 2000 px minimum give 3840×2000: the width already
    // exceeds the minimum and the height is raised to it.
    var w = selection.width * selection.inputCount
    var h = selection.height
    unit.processorType.minCanvasDimension?.let { minDim ->
        w = max(w, minDim)
        h = max(h, minDim)
    }
    return w to h
}

/** Key of the unit at the root of a clone chain, following at most 8 links. */
private fun feedRootKey(units: Map<String, ProcessorUnit>, unit: ProcessorUnit): String {
    // The walk stops at a unit with no parent, at a parent key that is absent from the map, or
    // after eight hops. The hop limit also ends a walk through a cycle of keys.
    var root = unit
    var hops = 0
    while (true) {
        val parentKey = root.cloneOfKey ?: break
        if (hops++ >= 8) break
        root = units[parentKey] ?: break
    }
    return unitKey(root)
}

/** Height of the label block under one family's diagram. */
private fun labelBlockH(screenRowH: Float, family: List<ProcessorUnit>): Float {
    val screens = family.sumOf { u -> u.screens.count { !it.isGhost } }
    // 11 pt per unit line, 39 pt for the title, serial and frequency lines, a 3 pt gap, one row
    // per visible screen and 6 pt of padding. Two units with five visible screens at 9.5 pt come
    // to 22 + 39 + 3 + 47.5 + 6 = 117.5 pt.
    return family.size * 11f + 39f + 3f + screens * screenRowH + 6f
}

private fun renderProcRow(
    canvas: PdfCanvas,
    colWidth: Float,
    screenRowH: Float,
    walls: List<ScreenWall>,
    measurer: TextMeasurer,
    gutter: Float,
    processors: List<ProcessorConfig>,
    ipOverrides: Map<String, String>,
    row: List<List<ProcessorUnit>>,
) {
    // A lone clone family spans the full content width.
    val colW = if (row.size == 1 && row.first().size > 1) canvas.contentW else colWidth
    // All families in a row share the tallest label block, so the diagram cap is the same across
    // the row.
    val labelH = row.maxOf { labelBlockH(screenRowH, it) }
    // The diagram height is at least 60 pt and at most 46 % of the printable height; between those
    // limits it is whatever remains after the labels and 20 pt.
    val diagramMaxH = max(60f, min(canvas.remaining - labelH - 20, (canvas.pageH - canvas.margin * 2) * 0.46f))
    val top = canvas.pen
    var tallest = 0f
    row.forEachIndexed { col, family ->
        val lead = family.first()
        val selection = effectiveSelection(processors, walls, lead)
        val (w, h) = effectiveRaster(lead, selection)
        val isClone = family.size > 1
        // This is the height when the raster is scaled to the column width. A raster of zero width
        // falls back to a square column.
        val fitH = if (w > 0) h * (colW / w) else colW
        val drawH = if (fitH > 0f) min(fitH, diagramMaxH) else min(80f, diagramMaxH)
        // For example, a 3840×2160 raster in a 266 pt column gives fitH 149.6. With a 120 pt cap
        // it is drawn 120 pt tall and 213.3 pt wide, centred in the column.
        val drawW = if (fitH > 0f) min(colW, colW * drawH / fitH) else colW
        // The label size is set in raster pixels so the text prints at about 7 pt once scaled. A
        // 3840 px raster drawn 213.3 pt wide needs 7 × 18 = 126 px, which is then clamped to the
        // 10 to 140 range.
        val labelPx = (7f / (drawW / w).coerceAtLeast(0.01f)).coerceIn(10f, 140f)
        val pixels = if (isClone) renderCloneFamilyRaster(family, w, h, walls, measurer, labelPx)
        else renderProcessorRaster(lead, w, h, walls, measurer, labelPx)
        val x = canvas.left + col * (colW + gutter) + (colW - drawW) / 2
        // When there is no raster, a grey box of the same size is drawn, so the labels below still
        // line up.
        if (pixels != null) canvas.drawImage(pixels, x, top, drawW, drawH)
        else canvas.fillRect(x, top, drawW, drawH, 0.1f)

        var y = top + drawH + 4
        val title = if (isClone) {
            "Processors " + family.joinToString(" + ") { procNumLabel(it.number) } + "  ·  " +
                lead.processorType.shortName
        } else {
            "Processor " + procNumLabel(lead.number) + "  ·  " + lead.processorType.shortName
        }
        canvas.label(canvas.ellipsize(title, colW, 9.5f, true), x, y, 9.5f, bold = true)

        y += 13f
        val serialName = selection.connector?.serialName ?: "—"
        canvas.label(
            serialName + "  ·  " + w + "×" + h +
                (if (isClone) "  ·  one feed, " + family.size + " boxes (clone)" else ""),
            x, y, 8f, color = GRAY,
        )

        y += 12f
        // The walls behind the visible screens of all units in the family, without duplicates;
        // screens whose wall is not found are dropped.
        val familyWalls = family.flatMap { u -> u.screens.filter { !it.isGhost } }
            .mapNotNull { s -> walls.firstOrNull { it.id == s.wallID } }
            .distinctBy { it.id }
        val freqs = familyWalls.map { it.frequency }.distinct()
        if (freqs.isNotEmpty()) {
            val depths = familyWalls.map { it.bitDepth }.distinct()
            // The pixel clock uses the highest frequency, and Long arithmetic avoids overflow.
            // 1920×1080 at 60 Hz gives 124,416,000 × 1.1, which truncates to 136 MHz.
            val hz = freqs.maxOf { it.hz }
            // Pixel clock estimate in MHz, with 10 % blanking overhead.
            val mhz = (w.toLong() * h * hz * 110L / 100_000_000L).toInt()
            canvas.label(
                canvas.ellipsize(
                    freqs.joinToString("/") { it.hzLabel } + " Hz · " +
                        depths.joinToString("/") { it.bits.toString() } + " bit  ·  ~" + mhz + " MHz · E2: " +
                        pdfBarcoTier(mhz) + " · AW: Cap" + pdfAwCap(mhz),
                    colW, 7.5f,
                ),
                x, y, 7.5f, color = GRAY,
            )
            y += 11f
        }

        // One line per unit gives its visible screen count, ports used out of total, and its
        // resolved IP.
        for (unit in family) {
            val count = unit.screens.count { !it.isGhost }
            canvas.label(
                canvas.ellipsize(
                    "P" + procNumLabel(unit.number) + "  " + count + " screen" + (if (count == 1) "" else "s") +
                        "  ·  " + unit.portsUsed + "/" + unit.portsTotal + " ports  ·  " +
                        resolvedProcessorIp(unit, processors, ipOverrides),
                    colW, 7.5f,
                ),
                x, y, 7.5f, color = GRAY,
            )
            y += 11f
        }

        y += 3f
        for (unit in family) {
            for (screen in unit.screens.filter { !it.isGhost }) {
                val wall = walls.firstOrNull { it.id == screen.wallID }
                val colorIdx = wall?.colorIndex ?: screen.colorIndex
                // The swatch prefers the wall's current colour index and falls back to the
                // screen's own index when the wall is not found.
                canvas.fillRect(x, y, 6.5f, 6.5f, rgb = PdfColor.rgb(swatchPalette[colorIdx.mod(swatchPalette.size)]))
                canvas.strokeRect(x, y, 6.5f, 6.5f, 0.65f, 0.4f)
                // The screen name column is capped at 210 pt, and 37 pt of it is kept for the
                // right-aligned unit number that clone families show.
                val nameW = min(colW, 210f)
                val name = canvas.ellipsize(screen.displayName, nameW - 37f, 7.5f)
                val textY = y + 0.5f
                canvas.label(name, x + 11f, textY, 7.5f)
                if (isClone) {
                    canvas.labelRight("P" + procNumLabel(unit.number), x + nameW, textY, 7.5f, true, DARK_GRAY)
                }
                y += screenRowH
            }
        }
        // The row height is the tallest column measured from the row top, plus 4 pt; the pen then
        // moves 10 pt below that.
        tallest = max(tallest, y - top + 4f)
    }
    canvas.pen = top + tallest + 10
}

/**
 * Fits a raster into maxW × maxH while keeping its aspect. The raster is scaled to maxW, its
 * height is capped at maxH and its width shrinks to match, and it is centred horizontally when
 * preserve is true. The function returns the drawn height, or draws a grey box and returns −1 when
 * pixels is null, which callers treat as using the full cap.
 */
private fun placeDiagram(
    canvas: PdfCanvas, pixels: RasterPixels?, x: Float, y: Float, maxW: Float, maxH: Float, preserve: Boolean = true,
): Float {
    if (pixels != null) {
        val fitH = pixels.height * (maxW / pixels.width)
        val h = min(fitH, maxH)
        val w = if (fitH > 0f) min(maxW, maxW * h / fitH) else maxW
        canvas.drawImage(pixels, if (preserve) x + (maxW - w) / 2 else x, y, w, h)
        return h
    }
    canvas.fillRect(x, y, maxW, maxH, 0.1f)
    return -1f
}

/**
 * Plots the curve polyline built from the panel width and the angles, in millimetres, scaled
 * uniformly and centred in the box with 10 pt of padding. A plot with fewer than two points draws
 * nothing, not even the frame.
 */
private fun drawCurvePlan(cv: PdfCanvas, wall: ScreenWall, x: Float, y: Float, w: Float, h: Float) {
    val plot = curvePolyline(
        wall.panelWidthMM, wall.curveAngles,
        intra = wall.curveModeResolved == CurveMode.INTRA_PANEL,
    )
    if (plot.size < 2) return
    cv.strokeRect(x, y, w, h, 0.85f)
    val minX = plot.minOf { it.first }
    val maxX = plot.maxOf { it.first }
    val minY = plot.minOf { it.second }
    val maxY = plot.maxOf { it.second }
    // A 1 mm floor keeps the scale finite for a plot that is flat on one axis.
    val spanX = (maxX - minX).coerceAtLeast(1.0)
    val spanY = (maxY - minY).coerceAtLeast(1.0)
    val pad = 10f
    // One scale for both axes keeps the plan's true shape, and the tighter axis decides it.
    val scale = minOf((w - 2 * pad) / spanX, (h - 2 * pad) / spanY)
    val offX = x + (w - (spanX * scale).toFloat()) / 2f - (minX * scale).toFloat()
    val offY = y + (h - (spanY * scale).toFloat()) / 2f - (minY * scale).toFloat()
    fun sx(p: Pair<Double, Double>) = offX + (p.first * scale).toFloat()
    fun sy(p: Pair<Double, Double>) = offY + (p.second * scale).toFloat()
    val cb = cv.cb
    // Raw content calls change the stroke and fill state, so they are wrapped in a save and
    // restore to keep later canvas drawing unaffected.
    cb.saveState()
    cb.setStrokeColor(PdfColor(0x7B, 0x4F, 0xD9))
    cb.setLineWidth(1.4f)
    cb.moveTo(sx(plot[0]), cv.bY(sy(plot[0])))
    for (i in 1 until plot.size) cb.lineTo(sx(plot[i]), cv.bY(sy(plot[i])))
    cb.stroke()
    cb.setFillColor(PdfColor(0x55, 0x40, 0x88))
    // A small dot marks each point of the polyline, at each panel edge or seam.
    for (p in plot) { cb.circle(sx(p), cv.bY(sy(p)), 1.3f); cb.fill() }
    cb.restoreState()
}

/** Cap AW : 1 jusqu'à 330 MHz, 2 jusqu'à 600 MHz, 4 au-delà. */
private fun pdfAwCap(mhz: Int): Int = when {
    mhz <= 330 -> 1
    mhz <= 600 -> 2
    else -> 4
}

/**
 * Builds the geometry shared by measuring and drawing, so both use the same rows, columns and
 * scale. Frame placements can reach above row 0 or below the last wall row.
 */
private fun brickDrawGeom(wall: ScreenWall, brick: BrickFrameSystem, maxW: Float, maxH: Float): BrickDrawGeom {
    val layout = brick.layoutFor(wall.widthPanels, wall.heightRows, wall.rigging == RiggingMethod.HANGING)
    // The row span always includes the wall itself, and each frame covers two rows from its row
    // index.
    val minRow = minOf(0, layout.minOfOrNull { it.row } ?: 0)
    val maxRow = maxOf(wall.heightRows, layout.maxOfOrNull { it.row + 2 } ?: 0)
    // Without a half bar the column count is rounded up to even, so a 5-panel wall is drawn 6
    // columns wide.
    val totalCols = if (brick.hasHalfBar) wall.widthPanels else ((wall.widthPanels + 1) / 2) * 2
    val band = 8f
    // One scale fits both the width and the height less the 8 pt bar band, and the 1 mm floors
    // keep both divisions finite.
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
    // A flown wall puts the bar band above the frames, and a stacked wall puts it below them.
    val yTop = y + if (lifted) g.band else 0f
    // These are the padding columns added when the width was rounded up to even, and
    // brickFrameColX shifts every column by them.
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
    // Frames are filled by width: two-panel frames use the blue fill and one-panel frames the
    // amber fill.
    for (p in g.layout) {
        cv.fillRect(brickColX(p.col, p.widthPanels), rowY(p.row), p.widthPanels * gw, 2 * gh, rgb = if (p.widthPanels == 2) brickBlue else brickAmber)
    }
    // Parties de brique hors du mur, hachurées.
    for (p in g.layout) for (dr in 0 until 2) {
        val row = p.row + dr
        // Only frame rows that fall outside the wall are hatched, and rows inside the wall are
        // skipped.
        if (row in 0 until wall.heightRows) continue
        val zx = brickColX(p.col, p.widthPanels); val zy = rowY(row); val zw = p.widthPanels * gw
        cv.fillRect(zx, zy, zw, gh, 0.97f)
        cb.saveState()
        cb.rectangle(zx, cv.bY(zy, gh), zw, gh); cb.clip(); cb.newPath()
        cb.setStrokeColor(PdfColor(0xB0, 0xB0, 0xB0)); cb.setLineWidth(0.4f)
        var off = -gh
        while (off < zw) { val s = zx + off; cb.moveTo(s, cv.bY(zy + gh)); cb.lineTo(s + gh, cv.bY(zy)); off += 4f }
        cb.stroke(); cb.restoreState()
    }
    // Grille par panneau blanche, puis contours des briques par-dessus.
    cb.saveState(); cb.setStrokeColor(PdfColor.WHITE); cb.setLineWidth(0.5f)
    // The white panel grid covers only the wall's real columns and rows, and the frame outlines
    // are drawn over it afterwards.
    for (col in 1 until wall.widthPanels) { val cxp = gx0 + col * gw; cb.moveTo(cxp, cv.bY(gy0)); cb.lineTo(cxp, cv.bY(gy0 + totalH)) }
    for (row in 1 until wall.heightRows) { val ry = gy0 + row * gh; cb.moveTo(gx0, cv.bY(ry)); cb.lineTo(gx0 + totalW, cv.bY(ry)) }
    cb.stroke(); cb.restoreState()
    for (p in g.layout) cv.strokeRectRgb(brickColX(p.col, p.widthPanels), rowY(p.row), p.widthPanels * gw, 2 * gh, strokeBrick, 1.1f)
    // Libellés de brique.
    if (gw >= 14f && gh >= 8f) {
        // Labels are drawn only when a panel cell is at least 14 × 8 pt, sized at 55 % of the cell
        // height within 4.5 to 7 pt.
        val fs = (gh * 0.55f).coerceIn(4.5f, 7f)
        for (p in g.layout) cv.label(if (p.widthPanels == 2) "2x2" else "1x2", brickColX(p.col, p.widthPanels) + 2f, rowY(p.row) + 2f, fs, color = strokeBrick)
    }
    // Barres pleines et demi-barre.
    val barY = if (lifted) y + 1f else brickFrameRowY(yTop, g, gh, g.maxRow) + 2f
    // The bar counts come from the same countsFor call the text column uses, so the drawing
    // matches the listed quantities.
    val counts = brick.countsFor(wall.widthPanels, wall.heightRows)
    for (i in 0 until counts.bars) {
        // Bars are laid from the right, two columns each. A width of 6 with 3 bars starts them at
        // columns 4, 2 and 0, and a start of −1 on an odd width lands in the padding column.
        val cc = wall.widthPanels - 2 - i * 2
        cv.fillRect(brickColX(cc, 2) + 1f, barY, 2 * gw - 2f, g.barThick, rgb = PdfColor(0x22, 0x22, 0x22))
    }
    if (counts.halfBars > 0) {
        // A half bar, when present, sits at column 0 and spans one panel.
        cv.fillRect(brickColX(0, 1) + 1f, barY, gw - 2f, g.barThick, rgb = PdfColor(0x6B, 0x6B, 0x6B))
    }
}

/** Position verticale d'une rangée, à partir de la plus basse rangée du dessin. */
private fun brickFrameRowY(baseYTop: Float, g: BrickDrawGeom, gh: Float, row: Int) =
    baseYTop + (row - g.minRow) * gh
/** Position horizontale d'une colonne, inversée en vue arrière. */
private fun brickFrameColX(extraCols: Int, x: Float, fromRear: Boolean, g: BrickDrawGeom, gw: Float, col: Int, span: Int): Float {
    // In the front view column c0 sits at c0 × gw. The rear view mirrors it to totalCols − c0 −
    // span: with 6 columns, a 2-wide frame at column 0 moves to x + 4 gw.
    val c0 = col + extraCols
    return x + (if (fromRear) g.totalCols - c0 - span else c0) * gw
}

/** Rendu PDF de la liste de matériel (une table par catégorie). La colonne NOTES
 *  (entre ITEM et QTY) n'apparaît qu'avec au moins une note saisie. */
private fun renderGearList(cv: PdfCanvas, items: List<GearItem>) {
    val left = cv.left
    val contentW = cv.contentW
    // The NOTES column is 140 pt only when some item has a note, and 0 pt otherwise.
    val hasNotes = items.isNotEmpty() && items.any { it.userNote.isNotEmpty() }
    val notesW = if (hasNotes) 140f else 0f
    val rowH = 16f
    val headerH = 18f
    val noteSize = 7.5f
    // ITEM takes whatever the fixed columns leave. A contentW of 540 with notes gives 540 − 160 −
    // 140 = 240 pt.
    val widths = floatArrayOf(contentW - 50f - 50f - 60f - notesW, notesW, 50f, 50f, 60f)
    // Column x positions are running sums of the widths, in the order ITEM, NOTES, QTY, SPARE,
    // TOTAL.
    val colX = FloatArray(widths.size) { i -> left + widths.take(i).sum() }

    // En-tête
    cv.checkBreak(rowH * 2 + headerH)
    // The header needs room for itself plus two rows, so it is not left alone at the bottom of a
    // page.
    cv.fillRect(left, cv.pen, contentW, headerH, 0.9f)
    cv.strokeRect(left, cv.pen, contentW, headerH, 0.75f)
    cv.label("ITEM", colX[0] + 8, cv.pen + 5, 7f, bold = true, color = GRAY)
    if (notesW > 0) cv.label("NOTES", colX[1] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.label("QTY", colX[2] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.label("SPARE", colX[3] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.label("TOTAL", colX[4] + 4, cv.pen + 5, 7f, bold = true, color = GRAY)
    cv.pen += headerH

    // Categories follow their enum order, and only categories with items are listed.
    val presentCats = GearItem.GearCategory.entries.filter { cat -> items.any { it.category == cat } }
    for (cat in presentCats) {
        val catItems = items.filter { it.category == cat }
        // A category header is kept together with at least one item row.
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
            // Each extra note line adds 9.5 pt to the row, so a three-line note gives a 35 pt row.
            val h = rowH + (lines - 1) * 9.5f
            // Rows are not split: a row that does not fit moves whole to the next page.
            cv.checkBreak(h + 2f)
            cv.fillRect(left, cv.pen, contentW, h, if (idx % 2 == 0) 1f else 0.974f)
            cv.strokeRect(left, cv.pen, contentW, h, 0.88f, 0.25f)
            cv.label(item.name, colX[0] + 8, cv.pen + 3, 8f)
            notes.forEachIndexed { i, line ->
                cv.label(line, colX[1] + 4, cv.pen + 3.5f + i * 9.5f, noteSize, color = PdfColor(0x6E, 0x6E, 0x6E))
            }
            cv.label("${item.calculated}", colX[2] + 4, cv.pen + 3, 8f, color = PdfColor(0x5A, 0x5A, 0x5A), mono = true)
            // The spare column shows "+n" for a positive spare and a light dash otherwise.
            cv.label(if (item.spare > 0) "+${item.spare}" else "—", colX[3] + 4, cv.pen + 3, 8f, color = if (item.spare > 0) PdfColor(0x5A, 0x5A, 0x5A) else PdfColor(0xAA, 0xAA, 0xAA), mono = true)
            cv.label("${item.total}", colX[4] + 4, cv.pen + 3, 8f, bold = true, mono = true)
            cv.pen += h
        }
    }
    cv.hLine(0.75f)
}

// ── renderGridRow ────────────────────────────────────────────────────────
// Draws one row of wall-grid cards side by side, each with its name, pixel
// dimensions and processor notes, then advances the pen below the row.
private fun renderGridRow(
    canvas:    PdfCanvas,
    SECT_GAP:  Float,
    gridBoxW:  Float,
    measurer:  TextMeasurer,
    COL_GAP:   Float,
    walls:     List<ScreenWall>,
    metric:    Boolean,
    rowGroups: List<List<ScreenWall>>
) {
    // The image cap is at least 60 pt and at most 46 % of the printable height; otherwise it is
    // the space left after the label area and 20 pt.
    val relaxedMaxH = canvas.remaining - SECT_GAP - 20
    val maxH        = maxOf(60f, minOf(relaxedMaxH, (canvas.pageH - canvas.margin * 2) * 0.46f))
    val rowTop      = canvas.pen
    var rowExtent   = 0f
    rowGroups.forEachIndexed { outerIdx, group ->
        val pw     = group.first()
        // The raster is requested at twice the column width in pixels, and its height follows its
        // own aspect.
        val raster = renderGridRaster(group, gridBoxW.toInt() * 2, measurer)
        val cappedW: Float
        val cappedH: Float
        if (raster != null) {
            val imgH = raster.height * (gridBoxW / raster.width)
            cappedH = minOf(imgH, maxH)
            // A raster taller than the cap is shrunk proportionally, so its width drops below
            // gridBoxW and it is centred.
            cappedW = if (imgH > 0f) minOf(gridBoxW, gridBoxW * cappedH / imgH) else gridBoxW
        } else {
            // With no raster, a grey box of at most 80 pt stands in so the labels still have a
            // place.
            cappedH = minOf(80f, maxH)
            cappedW = gridBoxW
        }
        val xOffset = canvas.left + outerIdx * (gridBoxW + COL_GAP) + (gridBoxW - cappedW) / 2f
        if (raster != null) {
            canvas.drawImage(raster, xOffset, rowTop, cappedW, cappedH)
        } else {
            canvas.fillRect(xOffset, rowTop, cappedW, cappedH, 0.92f)
        }
        // A group counts as a console when any member has a subgroup id. Consoles take their
        // dimensions from the first non-empty member's manual canvas, falling back to the bounding
        // box, while other groups use the processor group's canvas.
        val isConsole = group.any { it.subgroupID != null }
        val baseName  = groupDisplayName(group, walls)
        val procGroup = ProcessorGroup(pw.processorGroupID, group)
        val isMulti   = group.size > 1
        // Consoles use the first non-empty member's manual canvas, else the bounding box
        val perfW = if (isConsole)
            group.firstOrNull { !it.isEmpty }?.manualCanvasWidth ?: boundingPixelWidth(group)
        else procGroup.canvasPixelWidth
        val perfH = if (isConsole)
            group.firstOrNull { !it.isEmpty }?.manualCanvasHeight ?: boundingPixelHeight(group)
        else procGroup.canvasPixelHeight

        val splits = pw.effectiveProcessorSplits()
        val totalCount = pw.processorColumnZones
        // Split dimensions are shown only when there is more than one zone and the split count is
        // one less than the zone count.
        val dimsCore = if (totalCount > 1 && splits.size == totalCount - 1) {
            val combW = pw.manualCanvasWidth ?: pw.pixelWidth
            val combH = pw.manualCanvasHeight ?: pw.pixelHeight
            // A manual canvas is divided evenly with integer division, so 1000 px over 3 zones
            // shows 333 each.
            val perW  = combW / totalCount
            val perH  = combH
            val pieces: String = if (pw.manualCanvasWidth != null)
                (1..totalCount).joinToString("  ") { "P${it} ${perW}×${perH}" }
            else {
                // Otherwise each zone's width is its panel columns times pixelsWide. Ten panels
                // split at [4] with 128 px per panel give P1 512 and P2 768.
                val padded = listOf(0) + splits + listOf(pw.widthPanels)
                (0 until padded.size - 1).joinToString("  ") { i ->
                    "P${i + 1} ${(padded[i + 1] - padded[i]) * pw.pixelsWide}×${perH}"
                }
            }
            "$combW × $combH px combined  ·  $pieces"
        } else {
            // Without a manual size, a positive canvas offset is subtracted from the wall's pixel
            // size.
            val w = pw.manualCanvasWidth
                ?: if (pw.manualCanvasOffsetX > 0) pw.pixelWidth - pw.manualCanvasOffsetX
                   else pw.pixelWidth
            val h = pw.manualCanvasHeight
                ?: if (pw.manualCanvasOffsetY > 0) pw.pixelHeight - pw.manualCanvasOffsetY
                   else pw.pixelHeight
            "$w × $h px"
        }
        // Multi-wall groups show combined canvas dimensions, while consoles and split walls leave
        // out the physical dimensions.
        val dims  = when {
            isMulti && isConsole              -> "$perfW × $perfH px combined"
            isMulti                           -> "$perfW × $perfH px combined  ·  ${pw.dimensions(metric)}"
            isConsole || totalCount > 1       -> dimsCore
            else                              -> "$dimsCore  ·  ${pw.dimensions(metric)}"
        }

        val cardBottom = rowTop + cappedH
        canvas.label(baseName, xOffset, cardBottom + 4, 9.5f, true)
        canvas.label("$dims  ·  ${aspectRatioLabel(perfW, perfH)}", xOffset, cardBottom + 17, 8f, false, GRAY, true)

        if (!isConsole) {
            // Min-canvas warning when the processor needs a larger canvas than the group provides
            val minDim   = pw.processorType.minCanvasDimension
            // The warning shows when either axis is below the processor's minimum, and the text
            // reports the output size after each axis is raised to it.
            val belowMin = minDim != null &&
                (perfW < minDim || perfH < minDim)
            val outW     = if (minDim != null) maxOf(perfW, minDim) else perfW
            val outH     = if (minDim != null) maxOf(perfH, minDim) else perfH
            if (belowMin) {
                canvas.label(
                    "\u26A0 Brompton min ${minDim}px/axis \u2014 output at ${outW}\u00D7${outH}px",
                    xOffset,
                    cardBottom + 29,
                    6.5f, false, PdfColor(184, 94, 0)
                )
            }

            // Curve geometry hint
            val hasCurve = pw.curveGeometry != null
            if (hasCurve) {
                // The curve hint moves down 12 pt when the warning line above it is present.
                val cornerY = cardBottom + (if (belowMin) 41f else 29f)
                canvas.label(
                    "↓ See curve plan view below",
                    xOffset, cornerY, 7f, false,
                    PdfColor(138, 109, 59)
                )
            }

            // The row extent covers the image, the label area and any extra warning or hint lines,
            // so the pen clears the tallest card.
            rowExtent = maxOf(
                rowExtent,
                cappedH + SECT_GAP + (if (belowMin) 12f else 0f) + (if (hasCurve) 12f else 0f)
            )
        } else {
            // This counts distinct non-null processor-group ids among the console's walls.
            val childGroups = group.map { it.processorGroupID }.distinct().count { it != null }
            canvas.label(
                "$childGroups child groups · ${group.size} screens",
                xOffset, cardBottom + 29, 8f, false, GRAY, true
            )
            rowExtent = maxOf(rowExtent, cappedH + SECT_GAP)
        }
    }
    canvas.pen = rowTop + rowExtent + 10
}

// ── Weight and length formatting ────────────────────────────────────────────
private fun wtNumFmt(metric: Boolean, lbsValue: Double): String =
    if (metric) (lbsValue * 0.453592).roundToInt().toString() else lbsValue.roundToInt().toString()

/**
 * The number and unit are joined with no space. In metric, 100 lbs becomes "45" followed by the
 * unit, since 100 × 0.453592 = 45.36.
 */
private fun wtFmt(suffix: String, metric: Boolean, lbsValue: Double): String =
    "${wtNumFmt(metric, lbsValue)}$suffix"

/**
 * Unlike wtNumFmt this takes kilograms, so 50 kg shows as 110 lbs in imperial.
 */
private fun wt(metric: Boolean, kgValue: Double): String =
    if (metric) "${kgValue.roundToInt()} kg" else "${(kgValue * 2.2046).roundToInt()} lbs"

/**
 * The length is converted from millimetres before rounded1: 3048 mm is 3.048 m or 10 ft.
 */
private fun l(metric: Boolean, mmValue: Double): String =
    if (metric) "${(mmValue / 1000.0).rounded1} m" else "${(mmValue / 304.8).rounded1} ft"

// ── Text width helpers ──────────────────────────────────────────────────────

private fun monoW(canvas: PdfCanvas, s: String, font: Float): Float =
    canvas.widthPoint(s, font, true, true)

/**
 * Phase labels and numbers are measured in bold, which matches how drawPhaseLine draws them.
 */
private fun phaseW(canvas: PdfCanvas, s: String, font: Float): Float =
    canvas.widthPoint(s, font, true)

// Draws a phase label with its current right-aligned at valueRight and an "A" unit mark.
private fun drawPhaseLine(
    canvas: PdfCanvas, x: Float, data: Map<PowerPhase, Double>, valueRight: Float,
    label: String, phase: PowerPhase, y: Float, color: PdfColor
) {
    val L = 11f
    canvas.label("$label  ", x, y, L, true, color)
    val value = data[phase] ?: 0.0
    // A missing or zero phase shows a right-aligned dash and no "A" mark.
    if (value <= 0.0) {
        canvas.label("\u2014", valueRight - phaseW(canvas, "\u2014", L), y, L, true, color)
        return
    }
    // The amps are rounded up and right-aligned at valueRight, with the "A" 2 pt beyond.
    val s = ceil(value).toInt().toString()
    canvas.label(s, valueRight - phaseW(canvas, s, L), y, L, true, color)
    canvas.label("A", valueRight + 2f, y + 4f, 8f, true, color)
}

// ── Row and table helpers ───────────────────────────────────────────────────

private fun center(s: String, width: Int): String {
    // Any odd padding space goes to the right. Centring "7" in 6 characters gives 2 spaces on the
    // left and 3 on the right, and a string longer than the width is returned unpadded.
    val fill  = (width - s.length).coerceAtLeast(0)
    val left  = fill / 2
    val right = fill - left
    return " ".repeat(left) + s + " ".repeat(right)
}

/**
 * Draws the 15 pt table header at the current pen and advances the pen past it, so the first data
 * row follows directly.
 */
private fun drawBreakdownHeader(
    canvas: PdfCanvas,
    bdX: Float, bdW: Float, rowH: Float,
    col0W: Float, colW: Float, color: PdfColor
) {
    // Header row: solid fill block (light-grey band)
    canvas.fillRect(bdX, canvas.pen, bdW, rowH, 0.9f)

    // Uppercase headers with 4 pt indent per column; first column has its own width
    val headers = arrayOf("SCREEN", "TILES", "CABLE", "PROC", "TOTAL")
    headers.forEachIndexed { i, label ->
        val x = if (i == 0) bdX + 4 else bdX + col0W + (i - 1) * colW + 4
        // Column labels sit 4 pt into their columns: the first at the table's left edge, the
        // others after the name column.
        canvas.label(label, x, canvas.pen + 4, 6.5f, true, color)
    }
    canvas.pen += rowH
}

private fun addRow(
    canvas: PdfCanvas, x: Float, pen: Float, label: String,
    size: Float = 8f, bold: Boolean = false,
    color: PdfColor = PdfColor(46, 46, 46), paging: Boolean = true
): Float {
    canvas.label(label, x, pen, size, bold, color, paging)
    // Returns the next line's y: an 8 pt row advances 12 pt and a 6.5 pt row 10.5 pt. The paging
    // flag is passed straight to the label call.
    return pen + size + 4f
}

private fun mixFamily(wall: ScreenWall): String {
    return when (wall.product) {
        // Custom and projector walls group by their display name, and every other product groups
        // by its family.
        ProductType.CUSTOM, ProductType.PROJECTOR -> wall.productDisplayName
        else -> wall.product.family
    }
}

/**
 * Input selection for a processor unit. When one of its screens has a
 * canvas-remap fold, the default selection is kept with the saved connector
 * (if supported) and fps; otherwise saved input settings are used when the
 * config has an input, falling back to the unit's default selection.
 */
private fun effectiveSelection(
    processorConfigs: List<ProcessorConfig>,
    walls: List<ScreenWall>,
    unit: ProcessorUnit
): InputSelection {
    // The config matches the unit by both group key and local index.
    val cfg = processorConfigs.firstOrNull {
        it.groupKey == unit.groupKey && it.localIndex == unit.localIndex
    }
    // This finds the first visible screen whose wall has a canvas-remap fold.
    val saved = unit.screens.filter { !it.isGhost }
        .firstNotNullOfOrNull { s -> walls.find { it.id == s.wallID }?.takeIf { it.hasCanvasRemapFold } }

    // A fold takes precedence over saved input. Even when cfg has an input, only its connector, if
    // the type supports it, and its fps are kept, while the raster size and input count stay at
    // their defaults.
    return when {
        // Fold-canvas screen present → keep the default raster, honour saved connector and fps.
        saved != null -> {
            val rawDefault = defaultInputSelection(unit)
            val supported = unit.processorType.inputConnectors.map { it.connector }
            rawDefault.copy(
                connector = cfg?.inputConnector?.takeIf { it in supported } ?: rawDefault.connector,
                fps = cfg?.inputFps ?: rawDefault.fps
            )
        }
        // Saved input overrides.
        cfg != null && cfg.hasInput -> {
            val supported = unit.processorType.inputConnectors.map { it.connector }
            // A saved connector the processor type does not support falls back to its best
            // connector. Missing width and height fall back to the unit's raster, and missing fps
            // to 60.
            InputSelection(
                cfg.inputConnector?.takeIf { it in supported } ?: unit.processorType.bestInputConnector,
                cfg.inputWidth ?: unit.rasterWidth,
                cfg.inputHeight ?: unit.rasterHeight,
                cfg.inputFps ?: 60,
                cfg.inputCount,
                cfg.inputCustom
            )
        }
        // No saved input → use defaults.
        else -> defaultInputSelection(unit)
    }
}
