package com.lorlanix.ui.exports.pdf

import androidx.compose.ui.text.TextMeasurer
import com.lorlanix.models.GearItem
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.models.ProcessorUnit
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.procNumLabel
import com.lorlanix.models.resolvedProcessorIp
import com.lorlanix.ui.wiring.InputSelection
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

private val swatchPalette = intArrayOf(
    0x5775A3.toInt(), 0x4F8F66.toInt(), 0x805CA3.toInt(), 0x9E5757.toInt(),
    0xA87A47.toInt(), 0x478C94.toInt(), 0xA39447.toInt(), 0xA8668C.toInt()
)

private val GRAY = PdfColor.GRAY
private val DARK_GRAY = PdfColor.DARK_GRAY

/** Identifies a unit by its group key and local index. */
private fun unitKey(unit: ProcessorUnit): String = "${unit.groupKey}#${unit.localIndex}"

private fun gearListPage(canvas: PdfCanvas, store: ProjectStore, title: String, gear: List<GearItem>) {
    canvas.newPage()
    canvas.label(store.projectName.value, canvas.left, canvas.pen, 14f, bold = true)
    canvas.gap(18f)
    canvas.line(title, size = 7f, bold = true, color = GRAY)
    canvas.gap(10f)
    canvas.hLine()
    canvas.gap(10f)
    renderGearList(canvas, gear)
}

/** Manual additions as gear rows; their insertion order starts at 20 000. */
private fun manualAdditionItems(store: ProjectStore): List<GearItem> =
    store.manualAdditions.value.mapIndexed { i, ma ->
        GearItem(
            name = ma.itemName, category = ma.category, qty = ma.qty, spare = ma.spare, extra = 0,
            deviceName = "From ${ma.clientID} inventory", id = ma.id,
            userNote = store.gearOverrides.value[ma.itemName]?.userNote ?: "",
        ).apply { insertionOrder = 20_000 + i }
    }

/**
 * Tiers split at 165, 330 and 600 MHz. Above 600 the count rounds up, so 601 and 1200 both give
 * 4K×2.
 */
private fun pdfBarcoTier(mhz: Int): String = when {
    mhz <= 165 -> "SL"; mhz <= 330 -> "DL"; mhz <= 600 -> "4K"
    else -> "4K×${ceil(mhz / 600.0).toInt()}"
}

/** Effective raster [w, h]: input size × inputs wide (inputs tile horizontally), padded up to the
 *  unit's minimum canvas dimension when it has one. */
private fun effectiveRaster(unit: ProcessorUnit, selection: InputSelection): Pair<Int, Int> {
    // For example, two 1920×1080 inputs give 3840×1080. A minimum of 2048 pads only the short
    // side, giving 3840×2048.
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
    var root = unit
    var hops = 0
    while (true) {
        val parentKey = root.cloneOfKey ?: break
        // Stops after 8 links so a cycle in cloneOfKey cannot loop forever. A missing parent stops
        // at the last unit found.
        if (hops++ >= 8) break
        root = units[parentKey] ?: break
    }
    return unitKey(root)
}

/** Height of the label block under one family's diagram. */
private fun labelBlockH(screenRowH: Float, family: List<ProcessorUnit>): Float {
    val screens = family.sumOf { u -> u.screens.count { !it.isGhost } }
    // The fixed terms stand for the title, connector and frequency lines plus padding. Change them
    // together with the y steps in renderProcRow, or rows will overlap or leave gaps.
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
    val labelH = row.maxOf { labelBlockH(screenRowH, it) }
    // At least 60 even when little page remains. Otherwise the diagram is capped to leave room for
    // the labels and a 20-point margin, and never exceeds 46 % of the page body.
    val diagramMaxH = max(60f, min(canvas.remaining - labelH - 20, (canvas.pageH - canvas.margin * 2) * 0.46f))
    val top = canvas.pen
    var tallest = 0f
    row.forEachIndexed { col, family ->
        val lead = family.first()
        val selection = effectiveSelection(processors, walls, lead)
        val (w, h) = effectiveRaster(lead, selection)
        val isClone = family.size > 1
        // Height at full column width. A zero width falls back to a square box.
        val fitH = if (w > 0) h * (colW / w) else colW
        val drawH = if (fitH > 0f) min(fitH, diagramMaxH) else min(80f, diagramMaxH)
        // When the height is clamped, the width shrinks by the same ratio to keep the aspect.
        val drawW = if (fitH > 0f) min(colW, colW * drawH / fitH) else colW
        // drawW / w is page points per raster pixel, so this gives the raster size of 7-point
        // text. For example, w = 3840 drawn 250 wide gives 7 / 0.0651 ≈ 107 px, clamped to 10–140.
        val labelPx = (7f / (drawW / w).coerceAtLeast(0.01f)).coerceIn(10f, 140f)
        val pixels = if (isClone) renderCloneFamilyRaster(family, w, h, walls, measurer, labelPx)
        else renderProcessorRaster(lead, w, h, walls, measurer, labelPx)
        val x = canvas.left + col * (colW + gutter) + (colW - drawW) / 2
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
            x, y, 8f, color = GRAY, italic = true,
        )

        y += 12f
        val familyWalls = family.flatMap { u -> u.screens.filter { !it.isGhost } }
            .mapNotNull { s -> walls.firstOrNull { it.id == s.wallID } }
            .distinctBy { it.id }
        val freqs = familyWalls.map { it.frequency }.distinct()
        if (freqs.isNotEmpty()) {
            val depths = familyWalls.map { it.bitDepth }.distinct()
            // The clock uses the fastest wall in the family.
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
                x, y, 7.5f, color = GRAY, italic = true,
            )
            y += 11f
        }

        for (unit in family) {
            val count = unit.screens.count { !it.isGhost }
            canvas.label(
                canvas.ellipsize(
                    "P" + procNumLabel(unit.number) + "  " + count + " screen" + (if (count == 1) "" else "s") +
                        "  ·  " + unit.portsUsed + "/" + unit.portsTotal + " ports  ·  " +
                        resolvedProcessorIp(unit, processors, ipOverrides),
                    colW, 7.5f,
                ),
                x, y, 7.5f, color = GRAY, italic = true,
            )
            y += 11f
        }

        y += 3f
        for (unit in family) {
            for (screen in unit.screens.filter { !it.isGhost }) {
                val wall = walls.firstOrNull { it.id == screen.wallID }
                val colorIdx = wall?.colorIndex ?: screen.colorIndex
                // A wall colour takes precedence over the screen's own. mod keeps negative indexes
                // inside the palette.
                canvas.fillRect(x, y, 6.5f, 6.5f, color = PdfColor.rgb(swatchPalette[colorIdx.mod(swatchPalette.size)]))
                canvas.strokeRect(x, y, 6.5f, 6.5f, 0.65f, 0.4f)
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
        tallest = max(tallest, y - top + 4f)
    }
    // Moves the pen below the tallest column so the next row clears every family.
    canvas.pen = top + tallest + 10
}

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
    // -1 tells the caller no image was drawn, only the placeholder.
    return -1f
}
