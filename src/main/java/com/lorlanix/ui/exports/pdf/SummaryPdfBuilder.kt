package com.lorlanix.ui.exports.pdf

import androidx.compose.ui.text.TextMeasurer
import com.lorlanix.gear.GearAssembler
import com.lorlanix.gear.GearCalculator
import com.lorlanix.gear.mergeGearByName
import com.lorlanix.models.CurveMode
import com.lorlanix.models.GearItem
import com.lorlanix.models.PowerPhase
import com.lorlanix.models.PowerWiringData
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProcessorUnit
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.deriveProcessorUnits
import com.lorlanix.models.defaultProcessorIps
import com.lorlanix.models.handAssignedPortLabels
import com.lorlanix.models.rounded1
import com.lorlanix.routing.WiringAutoRouter
import com.lorlanix.ui.exports.buildSummaryGroups
import com.lorlanix.ui.exports.computeSummaryStats
import com.lorlanix.ui.exports.groupDisplayName
import com.lorlanix.ui.exports.summaryProcessorGroups
import com.lorlanix.ui.screenDisplayName
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

private val swatchPalette = intArrayOf(5731747, 5214054, 8412323, 10377047, 11041351, 4689044, 10720327, 11036300)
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
    val c = PdfCanvas(store.projectName.value, version, footerIcon)

    val wallsNonEmpty = allScopedWalls.filter { !it.isEmpty }
    val stats = computeSummaryStats(
        wallsNonEmpty, store.powerStandard.value,
        // Breakout exports pass no processor configs.
        if (isBreakout) emptyList() else store.processorConfigs.value
    )

    // Header bar — logo + project name + metadata (logo 30pt tall, aspect-preserved, max 150pt wide).
    var nameX = c.left
    if (logo != null && logo.width > 0 && logo.height > 0) {
        // Any failure while shadowing or drawing the logo is swallowed. nameX is assigned only
        // after drawImage returns, so the project name then falls back to the left margin instead
        // of leaving a gap for a logo that was never drawn.
        runCatching {
            val shadowed = logoWithShadow(logo, 4)
            val logoH = 30f
            // Aspect ratio is preserved at 30pt tall and the width is capped at 150pt. A 200×100
            // logo gives 60pt; a 600×50 logo would give 360pt and is capped to 150pt. The maxOf
            // guard only matters if the height check above is removed.
            val logoW = (logo.width.toFloat() / maxOf(logo.height, 1) * logoH).coerceAtMost(150f)
            val logoY = c.pen + 14f / 2
            // Scale maps logo pixels to points from the unshadowed height. The shadowed raster is
            // drawn at that same ratio and shifted 12 source pixels up and left, so the logo
            // itself lands at c.left.
            val scale = logoH / logo.height
            c.drawImage(shadowed, c.left - 12 * scale, logoY - 12 * scale, shadowed.width * scale, shadowed.height * scale)
            nameX = c.left + logoW + 12
        }
    }
    c.label(store.projectName.value, nameX, c.pen + 5, 17f, bold = true)
    c.label("Generated $dateLabel", nameX, c.pen + 28, 7.5f, color = GRAY)
    val versionStr = buildString {
        append("LED FACT SHEET")
        // A version below 1 leaves only the title, with no "v" suffix.
        if (version >= 1) append("  ·  v$version")
    }
    c.labelRight(versionStr, c.left + c.contentW, c.pen + 14, 8.5f, bold = true, color = GRAY)
    pdfSubtitle?.let { c.labelRight(it, c.left + c.contentW, c.pen + 28, 8f, color = GRAY) }
    c.pen += 44
    c.gap(8f)
    c.hLine()
    c.gap(10f)

    // ── PROJECT OVERVIEW ──────────────────────────────────────────────────────
    c.line("PROJECT OVERVIEW", null, 6.5f, true, GRAY)
    c.gap(6f)

    // nonProj comes from walls, while projWalls and stats come from the non-empty allScopedWalls.
    val nonProj = walls.filter { !it.isProjector }
    val projWalls = wallsNonEmpty.filter { it.isProjector }
    val totalPanels = nonProj.sumOf { it.totalPanelCount }
    val cardGap = 6f
    val cardH = 52f
    // Four equal columns with three 6pt gaps. Card width stays a quarter of the row even when only
    // three cards are built, so the fourth slot is left empty.
    val cardW = (c.contentW - 3 * cardGap) / 4
    val cards = buildList {
        add("Screens" to stats.logicalScreenCount.toString() to "screens")
        // Each non-empty projector wall adds one unit on top of the processor count from stats.
        add("Processors" to (stats.totalProcessors + projWalls.size).toString() to "units")
        // The Panels card appears only when there are panels, so the row holds three or four
        // cards.
        if (totalPanels > 0) add("Panels" to totalPanels.toString() to "panels")
        // A dash replaces the port count when the scope has no non-projector walls.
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

    val halfW = (c.contentW - 6) / 2
    val cardY = c.pen
    val unitWeight = if (useMetric) "kg" else "lbs"
    // One weight-breakdown row per summary group.
    val breakdownGroups = buildSummaryGroups(allScopedWalls)
    data class WtRow(val name: String, val tiles: Double, val cables: Double, val proc: Double, val total: Double)
    val wtRows = breakdownGroups.map { g ->
        WtRow(
            groupDisplayName(g, store.walls.value),
            g.sumOf { it.panelWeightLbs },
            g.sumOf { it.cableWeightLbs },
            g.sumOf { it.processingWeightLbs },
            g.mapNotNull { it.weightLbs }.sum()
        )
    }
    val headH = 10 + 7f
    // Card height is a 17pt heading, a 39pt value block and 7pt padding, giving 63pt. A second
    // 120V amps line adds 5pt, giving 68pt. The weight card needs 20 + 17 + 7 = 44pt, so the power
    // card always sets the shared height.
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
    val ampSubtitleAdj = if (wallsNonEmpty.any { !it.isProjector && it.brightnessPercent < 100.0 }) "adj." else "100%"
    val phaseName = if (std.isThreePhase) "3φ" else "1φ"
    val wattsStr = "${stats.totalPowerWattsAdjusted.toInt()}"
    c.label(wattsStr, c.left + 6, py, 16f, bold = true, mono = true)
    c.label("W", c.left + 6 + monoW(c, wattsStr, 16f) + 2, py + 5, 9f, bold = true)
    c.label("@ $ampSubtitleAdj", c.left + 6, py + 18, 6f, color = GRAY)
    val ampsMidX = c.left + halfW / 2f
    // Amps are rounded up, while watts above are truncated toward zero.
    val ampsStr = "${ceil(stats.totalPowerAmpsAdjusted).toInt()}"
    val ampsStrX = ampsMidX - monoW(c, ampsStr, 14f) / 2f
    c.label(ampsStr, ampsStrX, py, 14f, bold = true, mono = true)
    c.label("A", ampsStrX + monoW(c, ampsStr, 14f) + 2, py + 4, 8f, bold = true, color = DARK_GRAY)
    py += 14f
    val vphStr = "${std.lineVoltage.toInt()}V · $phaseName"
    c.label(vphStr, ampsMidX - c.widthPoint(vphStr, 7f) / 2f, py, 7f, color = DARK_GRAY)
    if (stats.hasMixedVoltage && stats.totalSinglePhaseAmpsAdjusted > 0) {
        py += 12f
        val adjAmpsStr = "${stats.totalSinglePhaseAmpsAdjusted.toInt()}"
        val sxA = ampsMidX - monoW(c, adjAmpsStr, 14f) / 2f
        c.label(adjAmpsStr, sxA, py, 14f, bold = true, mono = true)
        c.label("A", sxA + monoW(c, adjAmpsStr, 14f) + 2, py + 4, 8f, bold = true, color = PdfColor(120, 144, 160))
        c.label("120V · 1φ", ampsMidX - c.widthPoint("120V · 1φ", 7f) / 2f, py + 14, 7f, color = PdfColor(120, 144, 160))
    }
    val barRight = c.left + halfW - 6f
    // Mixed-voltage projects show the mixed per-phase figures on the bars.
    val funcA = if (stats.hasMixedVoltage) stats.phaseAmpsMixedAdjusted else stats.phaseAmpsAdjusted
    val labelW = phaseW(c, "L1  ", 11f)
    val valW = phaseW(c, "A", 8f)
    val phases = if (std.isThreePhase) listOf(PowerPhase.X, PowerPhase.Y, PowerPhase.Z) else listOf(PowerPhase.X)
    val maxNumW = phases.maxOf { p ->
        val amps = funcA[p] ?: 0.0
        // The widest per-phase number sets a shared column so every bar's "A" lines up. A missing
        // or zero phase measures and shows as a dash.
        phaseW(c, if (amps <= 0.0) "—" else ceil(amps).toInt().toString(), 11f)
    }
    // Label, widest number, "A" and a 2pt gap together end at barRight, 6pt inside the card edge.
    val barX = barRight - (labelW + maxNumW + valW + 2f)
    val rightEdge = labelW + barX + maxNumW
    val barH = 13f
    // The one or three 13pt rows are centred in the 39pt value block. Three-phase starts at (39 −
    // 39) / 2 = 0; single-phase starts at (39 − 13) / 2 = 13pt down.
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

    c.pen = cardY + cardContentH + 5f
    c.gap(4f)
    c.warningBanner("Estimate only — weight values are approximate. Verify all structural loads with a licensed engineer before rigging.")
    c.gap(6f)
    c.hLine()
    c.gap(10f)

    // ── WEIGHT BREAKDOWN ──────────────────────────────────────────────────────
    val colL = c.left
    val colW = c.contentW
    // The name column takes 40% of the width. The other 60% is split into four columns: tiles,
    // cables, processing and total.
    val labW = colW * 0.4f
    val dataW = (colW - labW) / 4f
    // The heading is kept together with the 15pt column header and the first two 13pt rows.
    c.checkBreak(2 * 13f + 15f)
    c.line("WEIGHT BREAKDOWN", null, 6.5f, true, GRAY)
    c.gap(6f)
    drawBreakdownHeader(c, colL, colW, 15f, labW, dataW, PdfColor(119, 119, 119))
    wtRows.forEachIndexed { rIdx, row ->
        if (c.remaining < 13f + 30f) {
            c.newPage()
            c.line("WEIGHT BREAKDOWN (cont.)", null, 6.5f, true, GRAY)
            c.gap(6f)
            drawBreakdownHeader(c, colL, colW, 15f, labW, dataW, PdfColor(119, 119, 119))
        }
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
    c.label("PROJECT", colL + 4, c.pen + 3, 7f, bold = true)
    // The project figure is the stats total, not the sum of the rows above. The rows and the stats
    // are built from different filters of allScopedWalls.
    c.label(wtFmt(unitWeight, useMetric, stats.totalWeightLbs), colL + labW + 3 * dataW + 4, c.pen + 3, 7f, bold = true, mono = true)
    c.pen += 13f
    c.gap(10f)

    c.hLine()
    c.gap(10f)

    // ── PRODUCT MIX ───────────────────────────────────────────────────────────
    c.checkBreak(55f)
    c.line("PRODUCT MIX", null, 6.5f, true, GRAY)
    c.gap(6f)
    // Projector and empty walls never appear in the product mix.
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
            for (w in gWalls) {
                // Half and corner products count every panel as one type. Other products are split
                // by tile kind.
                when (w.product) {
                    ProductType.GRAPHITE_HALF -> halfCount += w.totalPanelCount
                    ProductType.GP_CORNER -> cornerCount += w.totalPanelCount
                    else -> {
                        fullCount += w.fullTileCount
                        halfCount += w.halfTileCount
                        cornerCount += w.activeCornerTiles.size
                        // Small and big triangle tiles are reported together as one Triangle
                        // count.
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
            // Screens are counted as distinct ids, so two walls with the same name still count
            // twice.
            MixEntry(key, gWalls.map { it.id.toString() }.toSet().size, gWalls.sumOf { it.totalPanelCount }, tys)
        }
        .sortedByDescending { it.panels }

    if (groups.isNotEmpty()) {
        // All pills share one height: 46pt if any pill has a type breakdown line, else 34pt.
        val pillH = if (groups.any { it.types.size > 1 }) 46f else 34f
        val pillVGap = 5f
        data class MixCard(val name: String, val nameW: Float, val panels: String, val typeStr: String, val screens: String, val w: Float)
        val mixCards = groups.map { g ->
            val panelStr = "${g.panels} panels"
            val screenStr = "${g.screens} screen${if (g.screens != 1) "s" else ""}"
            /**
             * The type breakdown line appears only when a family mixes more than one tile type.
             */
            val typeStr = if (g.types.size > 1) g.types.joinToString("   ") { "${it.label} ${it.count}" } else ""
            val nameW = c.widthPoint(g.name, 8f, bold = true)
            val panelsW = c.widthPoint(panelStr, 7f)
            val typeW = if (typeStr.isNotEmpty()) c.widthPoint(typeStr, 6.5f) else 0f
            val screensW = c.widthPoint(screenStr, 7f)
            /**
             * Width is the widest of name + 8 + panel text, type line, or screen line, plus 6pt
             * padding each side. It is capped at the content width.
             */
            val pillW = minOf(c.contentW, maxOf(nameW + 8 + panelsW, typeW, screensW) + 12f)
            MixCard(g.name, nameW, panelStr, typeStr, screenStr, pillW)
        }
        var rx = c.left
        var ry = c.pen
        mixCards.forEach { mc ->
            if (rx > c.left && rx + mc.w > c.left + c.contentW + 0.5f) {
                rx = c.left
                ry += pillH + pillVGap
            }
            c.fillRect(rx, ry, mc.w, pillH)
            c.strokeRect(rx, ry, mc.w, pillH)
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
        // The pen moves below the last pill row, not below the first.
        c.pen = ry + pillH
    }
    c.gap(10f)

    c.hLine(); c.gap(10f)

    // ── SCREEN GRID LAYOUTS ───────────────────────────────────────────────────
    // One summary group per logical screen, two screens per row.
    val logicalGroups = breakdownGroups.filter { it.isNotEmpty() }
    if (logicalGroups.isNotEmpty()) {
        val gridHeaderH = 8f + 10 + 16f
        val gridColGap = 8f
        val gridColW = (c.contentW - gridColGap) / 2f
        // Two screens per row. The first row also reserves room for the heading (126pt); later
        // rows break below 114pt.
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
                c = c,
                gridHeaderH = gridHeaderH,
                gridColW = gridColW,
                measurer = measurer,
                gridColGap = gridColGap,
                walls = store.walls.value,
                useMetric = useMetric,
                row = row
            )
        }
    }

    // ── CURVED SCREENS — PLAN VIEW ────────────────────────────────────────────
    // Plan view per curved wall, with sweep, radius, widths and the bend angle at each edge or seam.
    val curvedWalls = store.walls.value.filter { !it.isEmpty && !it.isProjector && it.isCurved }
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
            // When every angle is the same, the card shows one count-times-angle line instead of a
            // grid.
            if (ra.distinct().size == 1) {
                crows = listOf(
                    ARow(
                        "$edgeWord (L→R): ${ra.size} × ${ra.first().rounded1}°",
                        false
                    )
                )
            } else {
                val nums = ra.map { "${it.rounded1}°" }
                // A cell is the widest angle text, at least 3 characters, plus one space. "12.5°"
                // is 5 characters, giving a 6-character cell.
                val cellW = nums.maxOf { it.length }.coerceAtLeast(3) + 1
                // The 0.1pt floor keeps the blocks-per-line division below from dividing by zero.
                val charW = c.widthPoint("0", 7.5f, mono = true).coerceAtLeast(0.1f)
                crows = if (isPer) {
                    val corner = "Panel ".padEnd(6)
                    // Intra-panel mode has a left and a right angle per panel, so panels =
                    // ceil(n/2). Seven angles give four panels, and the last has no R value.
                    val panelCount = (nums.size + 1) / 2
                    // Panels per block are whatever fits in the text column after the 6-character
                    // corner, each panel two cells wide. At least one panel is always placed, so
                    // an oversize cell still progresses.
                    val perBlock = maxOf(1, ((tw - corner.length * charW) / (cellW * 2 * charW)).toInt())
                    val blocks = buildList {
                        for (s in 0 until panelCount step perBlock) {
                            add(s until minOf(s + perBlock, panelCount))
                        }
                    }
                    blocks.flatMap { b ->
                        listOf(
                            ARow(
                                corner + b.joinToString("") {
                                    // The panel number is centred over its L and R cells.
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
                    // Seam mode uses one cell per seam instead of two per panel.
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
            // Angle rows start 44pt below the card top at 9.5pt steps; the footnote sits 3pt after
            // them. Three rows give footY = 28.5 + 47 = 75.5 and a card height of max(78, 83.5) =
            // 83.5.
            val footY = crows.size * rowStep + 44f + 3f
            val cardH = maxOf(ph, footY + 8f)
            // The whole card plus its 8pt gap must fit, so a card is never split across pages.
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
        !it.isEmpty && it.product == ProductType.CUSTOM && it.customSpec?.brickFrames != null
    }
    if (framedWalls.isNotEmpty()) {
        c.checkBreak(112f)
        val rear = store.wiringRearView.value
        c.line("BRICK FRAME LAYOUT (${if (rear) "rear" else "front"} view)", null, 6.5f, true, GRAY)
        c.gap(8f)
        val dw = c.contentW * 0.58f
        framedWalls.forEach { w ->
            val frames = checkNotNull(w.customSpec).brickFrames!!
            val hanging = w.rigging == RiggingMethod.HANGING
            val counts = frames.countsFor(w.widthPanels, w.heightRows)
            val dh = brickFrameDrawingHeight(w, frames, dw, 210f)
            // A 104pt minimum keeps room for the text column beside a short drawing.
            val cardH = maxOf(dh, 104f)
            c.checkBreak(cardH + 10f)
            val yTop = c.pen
            drawBrickFrameLayout(c, w, frames, c.left, yTop, dw, dh, rear)
            // Card text column; each row advances rPen.
            val tx = c.left + dw + 14f
            val rPen = Ref.FloatRef()
            rPen.element = yTop + 2f
            row(c, tx, rPen, groupDisplayName(listOf(w), store.walls.value), 9.5f, true)
            row(c, tx, rPen, "${w.widthPanels} × ${w.heightRows} panels  ·  ${if (hanging) "Flown — top row full" else "Stacked — bottom row full"}", 7.5f, false, GRAY)
            rPen.element += 2f
            row(c, tx, rPen, "${counts.fullFrames} × ${frames.fullFrameName}", 7.5f)
            if (counts.halfFrames > 0) row(c, tx, rPen, "${counts.halfFrames} × ${frames.halfFrameName}", 7.5f)
            if (counts.bars > 0) row(c, tx, rPen, "${counts.bars} × ${frames.barName}", 7.5f)
            if (counts.halfBars > 0) row(c, tx, rPen, "${counts.halfBars} × ${frames.halfBarName}", 7.5f)
            row(
                c, tx, rPen,
                "Frames ${wt(useMetric, frames.frameWeightKg(w.widthPanels, w.heightRows))}" +
                    "  ·  Bars ${wt(useMetric, frames.barWeightKg(w.widthPanels, w.heightRows))}",
                color = GRAY
            )
            rPen.element += 3f
            row(c, tx, rPen, "Blue = 2x2 frame · Amber = 1x2 frame", 6.5f, color = PdfColor(138, 109, 59))
            row(
                c, tx, rPen,
                "Black bar = 2W ${if (hanging) "hanging" else "stacking"} bar" +
                    (if (counts.halfBars > 0) " · Gray bar = 1W" else ""),
                6.5f, color = PdfColor(138, 109, 59)
            )
            // Only an odd row count produces a half-empty frame row. It is at the bottom when
            // flown and at the top when stacked.
            if (w.heightRows % 2 != 0) {
                row(
                    c, tx, rPen,
                    "Odd row count: the ${if (hanging) "bottom" else "top"} frame row is half empty (hatched)",
                    6.5f, color = PdfColor(184, 94, 0)
                )
            }
            // With a half-bar available, an odd width is covered without overhang, so the note is
            // skipped.
            if (w.widthPanels % 2 != 0 && !frames.hasHalfBar) {
                row(c, tx, rPen, "Odd width: the last bar overhangs one panel", 6.5f, color = PdfColor(184, 94, 0))
            }
            // The pen advances past whichever is taller, the drawing card or the text column.
            c.pen = yTop + maxOf(cardH, rPen.element - yTop) + 10f
        }
        c.gap(4f)
    }

    // ── PROCESSOR LAYOUT DIAGRAMS ─────────────────────────────────────────────
    // Numbered processors only; processors fed from the same root processor share a row.
    val allProcUnits = deriveProcessorUnits(store.walls.value, store.processorConfigs.value)
    val ips = defaultProcessorIps(allProcUnits)
    // Backup units get no diagram. Numbering order drives both the grouping and the row order.
    val pdfProcs = allProcUnits.filter { !it.isBackup() }.sortedBy { it.number }
    if (pdfProcs.isNotEmpty()) {
        val gridColGap = 8f
        val procColW = (c.contentW - gridColGap) / 2f
        // Keyed by unitKey so feedRootKey can walk back to each processor's root.
        val procByUnit = pdfProcs.associateBy { unitKey(it) }
        // Procs fed by the same preceding processor go side-by-side.
        val feedRows = pdfProcs.groupBy { feedRootKey(procByUnit, it) }
            .values.map { it.sortedBy { p -> p.number } }
            .sortedBy { it.first().number }
        // Single feeds are paired two per row; a multi-processor feed gets a row of its own.
        val rows = buildList {
            val pending = mutableListOf<List<ProcessorUnit>>()
            feedRows.forEach { fr ->
                if (fr.size > 1) {
                    // Pending singles are flushed before a multi-processor row so rows stay in
                    // processor-number order. Feeds [1], [2, 3], [4], [5] become rows [1], [2, 3],
                    // [4 + 5].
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
            // The tallest label block in the row sets the row height.
            val rowH = row.maxOf { pr -> labelBlockH(fs, pr) }
            if (rowIdx == 0) {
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
    val dataGroups = buildList {
        for (g in breakdownGroups) {
            // Empty groups and groups led by a projector wall get no wiring page.
            if (g.isEmpty() || g[0].isProjector) continue
            if (g.any { it.subgroupID != null }) {
                val groupDispName = groupDisplayName(g, store.walls.value)
                // Walls without a processor group id are keyed by their own wall id, so each forms
                // its own entry.
                val byPg = g.groupBy { it.processorGroupID?.toString() ?: it.id.toString() }
                byPg.values.forEach { pgWalls ->
                    if (pgWalls.isEmpty()) return@forEach
                    // A processor group is drawn if any of its walls has signal wiring. An
                    // ungrouped summary group is checked only on its first wall.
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
    // Power circuits are numbered from 1, processors from offset 0.
    var powerCircuitOffset = 1
    dataGroups.forEach { (groupName, group) ->
        val proc = group[0]
        val hasSignal = proc.signalWiring != null
        // Stored power route, or an auto-routed one when the group has none.
        val powerData: PowerWiringData = proc.powerWiring
            ?: WiringAutoRouter.autoRoutePower(group)
        // The auto-routed power goes onto a copy of the first wall, so the group and the store
        // keep their stored values.
        val renderGroup = if (proc.powerWiring != null) group
            else listOf(proc.copy(powerWiring = powerData)) + group.drop(1)
        // Power is drawn whenever the group has any non-empty, non-projector wall, even without
        // signal wiring.
        val hasPower = group.any { !it.isEmpty && !it.isProjector }
        val pg = ProcessorGroup(proc.processorGroupID, group)
        val totalProcs = WiringAutoRouter.baseProcessorCount(group)

        // Context header
        val hdrParts = buildList {
            add("${proc.processorType.displayName} ×$totalProcs")
            if (proc.processorRedundancy) add("Backup Processor")
            if (proc.redundancy) add("Redundant Signal")
            // The wiring-derived box count is preferred. The part is omitted when the count is
            // zero or the processor type has no distribution box name.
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
        // Mirrored groups get one landscape page per pair of walls; an odd count leaves one wall
        // alone on the last page.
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
            // Remaining height is shared between the sections after 16pt between them, 36pt for
            // labels and 22pt for the signal context lines, with an 80pt floor. With 500pt left
            // and both sections: (500 − 16 − 36 − 22) / 2 = 213pt each.
            val diagH = maxOf(
                80f,
                (c.remaining - (sectionCount - 1) * 16f - 36 - (if (hasSignal) 22f else 0f)) / maxOf(1, sectionCount)
            )
            if (hasSignal) {
                val procNum = pdfProcNumberFor(group, screenProcOffset, store.processorConfigs.value)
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
                            rearView = wiringRear, procOffset = screenProcOffset, focusWallId = pw.id,
                            pdfProcNum = procNum, handPorts = handPorts
                        )
                        val natH = placeDiagram(c, raw, cx, cellY, halfW, diagH - 10)
                        // The pair advances by its taller cell.
                        cellH = maxOf(cellH, if (natH >= 0) natH else (diagH - 10))
                    }
                    c.pen = cellY + cellH + 16
                } else {
                    val sigRaster = renderWiringRaster(
                        group, true, contW.toInt() * 2, diagH.toInt() * 2, measurer,
                        rearView = wiringRear, procOffset = screenProcOffset,
                        pdfProcNum = procNum, handPorts = handPorts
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
        // Only Socapex outputs with at least one circuit carrying a panel chain consume circuit
        // numbers.
        powerCircuitOffset += powerData.distros
            .sumOf { d -> d.socapexOutputs.count { o -> o.circuits.any { it.panelChain.isNotEmpty() } } }
    }

    // ── GEAR LIST ─────────────────────────────────────────────────────────────
    // By-screen mode splits the gear by summary group; project-scoped gear gets its own blocks.
    val engine = GearCalculator(walls, stats.processorGroups,
        handAssignment = store.handAssignmentGearDeltas,
        manualProcessorGear = store.manualProcessorGear)
    val calcItems = engine.calculate(stockLookup)
    if (isBreakout) {
        // Breakout: only this scope's own non-zero, buildable gear.
        val gearItems = calcItems.filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
        if (gearItems.isNotEmpty()) {
            gearListPage(c, store, "GEAR LIST", gearItems)
        }
    } else if (gearListByScreen) {
        for (g in buildSummaryGroups(walls)) {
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
        // Zero-quantity and inventory-only items are left out of every gear list.
        val gearItems = flatGear.filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
        if (gearItems.isNotEmpty()) {
            gearListPage(c, store, "GEAR LIST", gearItems)
        }
    }

    return c.finish()
}
