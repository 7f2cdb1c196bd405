package com.lorlanix.models

import kotlin.math.floor
import kotlinx.serialization.Serializable

@Serializable
data class ScreenWall(
    var widthPanels: Int = 4,
    var heightRows: Int = 4,
    var firstRowHalf: Boolean = false,
    var lastRowHalf: Boolean = false,
    var product: ProductType = ProductType.PEBBLE,
    var processorType: ProcessorType = ProcessorType.NOVA_MX40,
    var frequency: Frequency = Frequency.HZ_3840,
    var bitDepth: BitDepth = BitDepth.BIT_10,
    var heliosSwitchMode: HeliosSwitchMode = HeliosSwitchMode.NORMAL,
    var heliosRedundancyMode: HeliosRedundancyMode = HeliosRedundancyMode.PRIMARY_ONLY,
    var mxReceivingCard: MXReceivingCard = MXReceivingCard.A10S,
    var mxPortMode: MXPortMode = MXPortMode.TWENTY_PORT,
    var customSpec: CustomProduct? = null,
    var projectorSpec: ProjectorSpec? = null,
    var redundancy: Boolean = false,
    var brightnessPercent: Double = 100.0,
    var canvasSplitRows: Int = 0,
    var canvasRowSpacingY: Int = 0,
    var canvasSplitCols: Int = 0,
    var canvasColSpacingX: Int = 0,
    var manualCanvasWidth: Int? = null,
    var manualCanvasHeight: Int? = null,
    var manualCanvasOffsetX: Int = 0,
    var manualCanvasOffsetY: Int = 0
) {

    fun isColumnWithinCanvas(col: Int): Boolean {
        // Columns are half-open pixel spans tested for overlap with the canvas. Example: 128 px
        // tiles with offset 200 and width 300 give canvas 200..500; column 0 (0..128) is outside,
        // column 1 (128..256) is inside.
        val leftPx = col * pixelsWide
        val rightPx = leftPx + pixelsWide
        if (manualCanvasWidth == null && manualCanvasOffsetX == 0) return true
        val canvasLeft = manualCanvasOffsetX
        // With only an offset set, the canvas runs to the wall's right edge.
        val canvasRight = manualCanvasOffsetX + (manualCanvasWidth ?: (pixelWidth - manualCanvasOffsetX))
        return leftPx < canvasRight && rightPx > canvasLeft
    }

    fun visualRowPixelHeight(visualRow: Int, col: Int): Int {
        if (isCompanionRow(visualRow, col)) return pixelsTall / 2
        val logical = logicalRow(visualRow, col)
        return if (logical != null) {
            if (isHalfHeightPanel(logical, col)) pixelsTall / 2 else pixelsTall
        } else {
            // A visual row with no logical row behind it is sized as a half row.
            pixelsTall / 2
        }
    }

    /** Watts for the panel at a visual cell. Half-height visual rows use the half-tile wattage,
     *  or half of the full-tile wattage when no half-tile value is known. */
    fun panelWatts(col: Int = 0, visualRow: Int = 0): Double {
        val normal = wattsPerPanel
        // A row counts as half height when its height is at most half a tile. The pixelsTall > 0
        // guard stops a zero tile height from matching this test (0 * 2 <= 0).
        return if (pixelsTall > 0 && visualRowPixelHeight(visualRow, col) * 2 <= pixelsTall) {
            halfTileWatts ?: (normal / 2.0)
        } else {
            normal
        }
    }

    fun isVisualRowWithinCanvas(visualRow: Int, col: Int = 0): Boolean {
        if (manualCanvasHeight == null && manualCanvasOffsetY == 0) return true
        var topPx = 0
        // Each row's top is the sum of the rows above, so half-height rows shift every later row.
        for (r in 0 until visualRow) topPx += visualRowPixelHeight(r, col)
        val bottomPx = topPx + visualRowPixelHeight(visualRow, col)
        val canvasTop = manualCanvasOffsetY
        val canvasBottom = manualCanvasOffsetY + (manualCanvasHeight ?: (pixelHeight - manualCanvasOffsetY))
        return topPx < canvasBottom && bottomPx > canvasTop
    }

    // ── Calculated properties ────────────────────────────────────────────────



    val canvasWidthPanels: Int
        get() = if (manualCanvasWidth == null) widthPanels
                else (0 until widthPanels).count { isColumnWithinCanvas(it) }

    val canvasHeightRows: Int
        get() {
            val stats = canvasLogicalRowStats
            // Never below 1, even when the crop hides every row.
            return (stats.fullRows + stats.halfRowCount).coerceAtLeast(1)
        }

    val effectiveCanvasWidth: Int
        get() {
            // A manual size overrides any split layout; split rows take precedence over split
            // columns.
            if (manualCanvasWidth != null) return manualCanvasWidth!!
            if (canvasSplitRows > 1) {
                // Split rows stack strips, so width is the per-strip column count rounded up.
                // Example: 10 panels in 3 strips gives 4 columns.
                val cols = Math.ceil(widthPanels.toDouble() / canvasSplitRows).toInt()
                return cols * pixelsWide
            }
            if (canvasSplitCols > 1) {
                return pixelWidth * canvasSplitCols + canvasColSpacingX * maxOf(0, canvasSplitCols - 1)
            }
            return pixelWidth
        }

    val effectiveCanvasHeight: Int
        get() {
            if (manualCanvasHeight != null) return manualCanvasHeight!!
            if (canvasSplitRows > 1) {
                // Example: 512 px high, 3 splits, 20 px spacing gives 512 × 3 + 20 × 2 = 1576.
                return pixelHeight * canvasSplitRows + canvasRowSpacingY * maxOf(0, canvasSplitRows - 1)
            }
            if (canvasSplitCols > 1) {
                // Integer division, floored at one row. It uses full tile height and ignores half
                // rows.
                val rows = maxOf(1, heightRows / canvasSplitCols)
                return pixelsTall * rows
            }
            return pixelHeight
        }


    val canvasLogicalRowStats: CanvasLogicalRowStats
        get() {
            if (manualCanvasHeight == null && manualCanvasOffsetY == 0) {
                // An uncropped canvas reuses the whole-wall counts.
                return CanvasLogicalRowStats(fullRows, halfRowCount, pixelHeight)
            }
            val topCrop = manualCanvasOffsetY
            // Without a manual height the canvas has no bottom limit
            val bottomCrop = manualCanvasHeight?.let { topCrop + it } ?: Int.MAX_VALUE
            var y = 0
            var full = 0
            var half = 0
            var visiblePixels = 0
            for (row in 0 until heightRows) {
                // Half-height rows are judged from column 0 only.
                val isHalf = isHalfHeightPanel(row, 0)
                val rowH = if (isHalf) pixelsTall / 2 else pixelsTall
                val nextY = y + rowH
                if (y < bottomCrop && nextY > topCrop) {
                    // Partially cropped rows add only their visible slice, and the sum is divided
                    // back by pixelsWide to give visible pixel height. Example: a 256 px row with
                    // a 100 px top crop adds 156. maxOf(1) keeps a zero tile width from dividing
                    // by zero.
                    visiblePixels += (minOf(nextY, bottomCrop) - maxOf(y, topCrop)) * pixelsWide
                    if (isHalf) half++ else full++
                }
                y = nextY
            }
            return CanvasLogicalRowStats(
                full,
                half,
                visiblePixels / maxOf(1, pixelsWide)
            )
        }

    val dimensionsFt: String
        get() = if (isEmpty) "" else "${(widthPanels * panelWidthFt).rounded1}w \u00d7 ${(heightPanels * panelHeightFt).rounded1}h (ft)"

    val dimensionsM: String
        get() = if (isEmpty) "" else "${(widthPanels * panelWidthM).rounded1}w \u00d7 ${(heightPanels * panelHeightM).rounded1}h (m)"

    fun dimensions(useMetric: Boolean): String {
        if (isProjector) {
            val kind = if (projectorSpec?.displayType == DisplayType.TV_MONITOR) "displays" else "projectors"
            return "$widthPanels \u00d7 $heightRows $kind"
        }
        return if (useMetric) dimensionsM else dimensionsFt
    }

    /** Extra watts of the active corner tiles compared with the panels they replace. */
    private val cornerTilePowerDelta: Double
        get() {
            val corners = activeCornerTiles
            if (corners.isEmpty()) return 0.0
            var delta = 0.0
            for (position in corners) {
                delta += if (product == ProductType.GRAPHITE_HALF) {
                    100.0 - wattsPerPanel
                } else if (if (position.isTop) !firstRowHalf else !lastRowHalf) {
                    260.0 - wattsPerPanel
                } else {
                    100.0 - wattsPerPanel
                }
            }
            return delta
        }

    /** Extra weight (lbs) of the active corner tiles compared with the panels they replace. */
    private val cornerTileWeightDelta: Double
        get() {
            val corners = activeCornerTiles
            if (corners.isEmpty()) return 0.0
            var delta = 0.0
            for (position in corners) {
                val cornerLbs = 15.873120000000002
                delta += if (product == ProductType.GRAPHITE) {
                    val halfRow = if (position.isTop) firstRowHalf else lastRowHalf
                    val halfLbs = weightPerHalfTile
                    // On a Graphite half row the corner replaces a half tile. On a full row the
                    // corner plus a half tile replace one full tile.
                    if (halfRow) cornerLbs - halfLbs else cornerLbs + halfLbs - weightPerFullTile
                } else {
                    cornerLbs - weightPerFullTile
                }
            }
            return delta
        }

    /** LED panel watts including corner tiles; null for an empty wall. */
    private val ledPanelWatts: Double?
        get() {
            if (isEmpty) return null
            val halfW = halfTileWatts
            // Per-tile half wattage applies only when it is known and half tiles exist. Otherwise
            // every panel counts at full wattage.
            if (halfW != null && halfTileCount > 0) {
                return fullTileCount * wattsPerPanel + halfTileCount * halfW + cornerTilePowerDelta
            }
            return totalPanelCount * wattsPerPanel + cornerTilePowerDelta
        }

    val powerWatts: Double?
        get() {
            val panelWatts = ledPanelWatts
            return if (panelWatts != null) panelWatts + cvtBoxWatts else null
        }

    /** LED panel watts scaled by current brightness %, plus CVT box watts */
    val adjustedPowerWatts: Double?
        get() {
            val panelWatts = ledPanelWatts
            return if (panelWatts != null)
                // Brightness scales panel watts only, not CVT boxes. Example: 10000 W at 50% plus
                // 200 W CVT gives 5200 W.
                panelWatts * (brightnessPercent / 100.0) + cvtBoxWatts
            else null
        }

    /** Panel/tile structural weight only: LED tiles, corner tiles and custom-product brick frames+bars (lbs). */
    private val tileWeightLbs: Double
        get() {
            val halfW = halfTileWeightLbs
            val base = if (halfW != null && halfTileCount > 0) {
                (fullTileCount * weightPerFullTile) + (halfTileCount * halfW)
            } else {
                totalPanelCount * weightPerFullTile
            }
            return base + cornerTileWeightDelta + brickFrameWeightLbs
        }

    /** Brick frames+bars weight for custom products (lbs); zero for other products or when the spec has no frames. */
    private val brickFrameWeightLbs: Double
        get() {
            if (product != ProductType.CUSTOM) return 0.0
            val brick = customSpec?.brickFrames ?: return 0.0
            val frameKg = brick.frameWeightKg(widthPanels, heightRows)
            val barKg = brick.barWeightKg(widthPanels, heightRows)
            // 2.2046 lbs per kg.
            return (frameKg + barKg) * 2.2046
        }

    /** Tile weight including brick frames and bars (lbs). */
    val panelWeightLbs: Double
        get() = tileWeightLbs

    /** Signal and power load: distribution boxes, port cables, data leads, power tails, breakers and CVT boxes (lbs). */
    private val signalPowerWeightLbs: Double
        get() {
            if (isEmpty || isProjector) return 0.0
            var weightLbs = 0.0
            // An unknown XD box count adds no weight.
            val boxesNeeded = xdBoxesNeeded ?: 0
            val qdsNeeded = qdsBoxesNeeded
            weightLbs += boxesNeeded * 4.7 * 2.2046
            weightLbs += qdsNeeded * 3.5 * 2.2046
            // Port cables: ⌈portsNeeded / 2⌉ × 1 kg, doubled when redundancy is on
            val portsVal = portsNeeded
            if (portsVal != null) {
                // Example: 7 ports give ⌈3.5⌉ = 4 kg.
                val portRunsKg = Math.ceil(portsVal / 2.0) * 1.0
                weightLbs += portRunsKg * 2.2046
                if (redundancy) weightLbs += portRunsKg * 2.2046
            }
            // Per-panel data leads, Graphite products only
            val panelCountCable = if (product == ProductType.GRAPHITE || product == ProductType.GRAPHITE_HALF)
                totalPanelCount.toDouble() else 0.0
            if (panelCountCable > 0) {
                val dataRunsKg = 0.1 * panelCountCable
                val inDataKg  = 0.15 * panelCountCable
                weightLbs += dataRunsKg * 2.2046
                weightLbs += inDataKg    * 2.2046
            }
            // Power distribution: tails + breakers per group of 12 columns
            val tailGroups = (widthPanels / 2 / 6).toDouble()
            weightLbs += tailGroups * 6.8 * 2.2046      // power tails
            weightLbs += tailGroups * 27.0 * 2.2046     // breakers
            // CVT box weight is counted here so that processingWeightLbs can subtract it back out
            // of the cable weight.
            weightLbs += cvtBoxWeightLbs
            return weightLbs
        }

    /** Processing-only weight: distribution boxes or CVT boxes (lbs), no cables. */
    val processingWeightLbs: Double
        get() {
            if (isEmpty || isProjector) return 0.0
            // CVT boxes take precedence over distribution boxes.
            if (mxUsesCvt) return cvtBoxWeightLbs
            if (!processorType.usesDistributionBoxes) return 0.0
            val xdNeeded = xdBoxesNeeded ?: return 0.0
            return (xdNeeded * 4.7 + qdsBoxesNeeded * 3.5) * 2.2046
        }

    /** Cable-only weight (lbs) = signal/power total − box weight. */
    val cableWeightLbs: Double
        get() = kotlin.math.max(0.0, signalPowerWeightLbs - processingWeightLbs)

    /** Total weight: tiles plus signal and power load (lbs), rounded up to 2 decimals */
    val weightLbs: Double?
        get() = if (isEmpty) null else ceiledTo(tileWeightLbs + signalPowerWeightLbs, 2)

    /** Maximum pixels per processor port for the current processor, frequency and bit depth. */
    val maxPixelsPerPort: Int
        get() = when {
            // Order matters: Helios, then Coex, then the Nova gigabit table, then a fixed limit,
            // then the formula.
            processorType == ProcessorType.MEGAPIXEL_HELIOS -> ProcessorType.heliosPixelsPerPort(frequency.hz, bitDepth.bits, heliosSwitchMode)
            processorType.isCoex -> mxMaxPixelsPerPort
            else -> {
                if (processorType.usesNovaGigabitPortTable) {
                    ProcessorType.novaGigabitPixelsPerPort(frequency.hz, bitDepth.bits, bitDepth.isULL)
                } else {
                    val fixed = processorType.fixedMaxPixelsPerPort
                    if (fixed != null) fixed
                    else {
                        val ullFactor = if (bitDepth.isULL) 2 else 1
                        // Example: 3840 Hz at 10 bits gives 252000000 / 38400 = 6562 (integer
                        // division), or 3281 with ULL.
                        252000000 / (frequency.hz * bitDepth.bits) / ullFactor
                    }
                }
            }
        }

    private val mxMaxPixelsPerPort: Int
        get() {
            val divisor = when {
                // Depths of 8 bits or less use divisor 24 whatever the receiving card.
                bitDepth.bits <= 8  -> 24
                mxReceivingCard == MXReceivingCard.A10S_A8S_PRO -> if (bitDepth.bits >= 12) 48 else 32
                else -> 48
            }
            // Example: 3840 Hz with divisor 48 gives 950000000 / 184320 = 5154.
            return 950000000 / (frequency.hz * divisor)
        }

    /** Coex tiles under 128 px round up to 128 for signal math; wide tiles use natural width. */
    val signalTileWidthPx: Int
        get() = if (processorType.isCoex) maxOf(128, pixelsWide) else pixelsWide

    val maxPanelsPerPort: Double
        get() {
            val max = maxPixelsPerPort.toDouble() / (signalTileWidthPx * pixelsTall)
            // Graphite rounds down to half panels (3.7 becomes 3.5); other products round down to
            // whole panels (3).
            return if (product == ProductType.GRAPHITE) floor(max * 2.0) / 2.0 else floor(max)
        }

    /** QDS box count (= processors × qdsBoxesPerUnit). */
    val qdsBoxesNeeded: Int
        get() = if (!processorType.usesQDSBoxes) 0
                else (processorsNeededAlone ?: 0) * processorType.qdsBoxesPerUnit

    /** Ports per XD / SQ200 distribution box (10 when the processor defines none). */
    val xdPortsPerBox: Int
        get() = processorType.portsPerDistributionBox ?: 10

    /** SQ200: map processor panel port (1…N) to QDS box/port and XD slot/port. */
    fun sq200PortPath(panelPort: Int): Sq200PortPath? {
        if (!processorType.usesQDSBoxes) return null
        val xdPorts = xdPortsPerBox
        // Ports are 1-based up to portsPerUnit. The xdPorts check keeps the division and modulo
        // below from dividing by zero.
        if (panelPort < 1 || panelPort > processorType.portsPerUnit || xdPorts <= 0) return null
        val idx = panelPort - 1
        // Example: port 25 with 10 ports per XD box gives slot 3, port 5. With 2 QDS ports per
        // box, slot 3 lands on QDS box 2, port 1.
        val xdSlot = idx / xdPorts + 1
        val xdPort = (idx % xdPorts) + 1
        val qdsBox = (xdSlot - 1) / processorType.qdsPortsPerBox + 1
        val qdsPort = (xdSlot - 1) % processorType.qdsPortsPerBox + 1
        return Sq200PortPath(qdsBox, qdsPort, xdSlot, xdPort)
    }

    fun sq200PortLabel(panelPort: Int): String? {
        val path = sq200PortPath(panelPort) ?: return null
        // The label leaves out the XD port number.
        return "Q${path.qdsBox}·F${path.qdsPort}·P${path.xdSlot}"
    }

    // ── Megapixel Helios switching ──────────────────────────────────────────

    /** Uplink pixels per Helios switch for this display config. */
    val heliosUplinkPixels: Int
        get() = if (processorType == ProcessorType.MEGAPIXEL_HELIOS) {
            ProcessorType.heliosPixelsPerUplink(frequency.hz, bitDepth.bits)
        } else 0

    /** Downlink ports per Helios switch; other processors use their distribution box port count. */
    val heliosPortsPerSwitch: Int
        get() = when (processorType) {
            ProcessorType.MEGAPIXEL_HELIOS -> {
                val perPort = maxPixelsPerPort
                // A non-positive per-port limit would divide by zero, so it falls back to 12.
                // Otherwise the result is held within 1..12.
                if (perPort <= 0) 12
                else (heliosUplinkPixels / perPort).coerceIn(1, 12)
            }
            else -> processorType.portsPerDistributionBox ?: 0
        }

    /** Primary panel runs per switch (Tile Link reserves half for backup). */
    val heliosPrimaryPortsPerSwitch: Int
        get() = when (heliosRedundancyMode) {
            // Never below one primary port, even on a one-port switch.
            HeliosRedundancyMode.TILE_LINK -> maxOf(1, heliosPortsPerSwitch / 2)
            else -> heliosPortsPerSwitch
        }

    fun heliosSwitchesForPorts(primaryPorts: Int, procCount: Int): Int {
        val per = heliosPortsPerSwitch
        if (primaryPorts <= 0 || per <= 0) return 0
        val primaryPer = heliosPrimaryPortsPerSwitch
        // Seamless switch mode doubles the switch count
        val switchFactor = if (heliosRedundancyMode == HeliosRedundancyMode.SEAMLESS_SWITCH) 2 else 1
        // A processor count of zero or less is treated as one.
        val n = maxOf(1, procCount)
        // Ports are shared evenly across processors, rounded up per processor. Example: 50 ports,
        // 2 processors, 6 primary ports per switch gives 25 each, 5 switches each, 10 total, or 20
        // in seamless mode.
        val portsTotal = Math.ceil(primaryPorts.toDouble() / n).toInt()
        if (portsTotal <= 0) return 0
        return n * Math.ceil(portsTotal.toDouble() / primaryPer).toInt() * switchFactor
    }

    /** Effective total ports for the selected processor config (MX40 = 20 or 40 mode). */
    val effectiveProcessorPorts: Int
        get() = when {
            // Forty-port MX40 mode is checked before the per-unit port count.
            processorType == ProcessorType.NOVA_MX40 && mxPortMode == MXPortMode.FORTY_PORT -> 40
            processorType == ProcessorType.MEGAPIXEL_HELIOS -> {
                val perSwitch = when (heliosRedundancyMode) {
                    // Tile Link counts backup ports too, so an odd switch size loses one port: 11
                    // gives 5 × 2 = 10.
                    HeliosRedundancyMode.TILE_LINK -> heliosPrimaryPortsPerSwitch * 2
                    else -> heliosPortsPerSwitch
                }
                heliosSwitchesPerProcessor * perSwitch
            }
            else -> processorType.portsPerUnit
        }

}
