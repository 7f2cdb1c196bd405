package com.lorlanix.models

import kotlinx.serialization.Serializable
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

@Serializable
data class ScreenWall(

    // Processor
    var processorType: ProcessorType,
    var portFormula: PortFormula,

    // Redundancy
    var redundancy: Boolean,
    var cdRedundancy: Boolean,
    var processorRedundancy: Boolean, // MegaPixel Helios

    // MX-specific
    var mxConnection: MXSignalConnection,
    var mxCvtBox: MXCvtBox,
    var mxRedundancyMode: MXRedundancyMode,
    var mxCustomBackups: List<MXBackupPair>

){

    // MX helpers
    val validCustomBackups: List<MXBackupPair>
        get() {
            val n = effectiveProcessorPorts
            // Pairs naming a port outside 1..effectiveProcessorPorts are ignored. This includes
            // the CUSTOM redundancy count.
            return mxCustomBackups.filter { it.backupPort in 1..n && it.primaryPort in 1..n }
        }

    // MX / CVT

    /** True when the processor supports CVT and MX is in optical mode. */
    val mxUsesCvt: Boolean
        get() = processorType.supportsCvt && mxConnection == MXSignalConnection.OPTICAL

    /** Processor ports carried per optical feed. */
    val procPortsPerOpt: Int
        get() = when (processorType) {
            ProcessorType.NOVA_MCTRL4K -> 8
            ProcessorType.NOVA_MX20, ProcessorType.NOVA_KU20 -> 6
            else -> if (processorType.isCoex) 10 else 0
        }

    /** Optical feeds the processor drives. */
    val procOptFeeds: Int
        get() {
            val p = procPortsPerOpt
            if (p <= 0) return 0
            return ceil(effectiveProcessorPorts.toDouble() / p).toInt()
        }

    /** CVT boxes compatible with current processor port count. */
    val availableCvtBoxes: List<MXCvtBox>
        get() {
            // The floor of 1 keeps single-OPT boxes listed when the processor has no optical
            // feeds.
            val maxPerProc = procOptFeeds.coerceAtLeast(1)
            return MXCvtBox.entries.filter { it.optsPerBox <= maxPerProc }
        }

    /** Ports usable per CVT OPT (limited by both processor and box). */
    val cvtUsablePortsPerOpt: Int
        get() = min(procPortsPerOpt, mxCvtBox.usablePortsPerOpt)

    /** Ports needed on each base processor, spread evenly with the remainder going to the first ones. */
    private val cvtPortsPerProcessor: List<Int>
        get() {
            val portsNeeded = this.portsNeeded ?: return emptyList()
            if (portsNeeded <= 0) return emptyList()
            // Fractional port needs round up. 7 ports over 3 processors gives 3, 2, 2. 2 ports
            // over 3 gives 1, 1, because zero entries are dropped.
            val logicalPorts = ceil(portsNeeded).toInt()
            val base = (baseProcessorCount ?: 1).coerceAtLeast(1)
            val sharedPortsPerProcessor = logicalPorts / base
            val remainderPorts = logicalPorts % base
            return (0 until base).mapNotNull { index ->
                val ports = sharedPortsPerProcessor + if (index < remainderPorts) 1 else 0
                ports.takeIf { it > 0 }
            }
        }

    /**
     * Feeds are at least 1 and never more than the processor drives. 14 ports at 6 usable per OPT
     * gives 3 feeds. The divisor floor avoids dividing by zero when no ports are usable.
     */
    private fun cvtFeedsForPorts(ports: Int): Int =
        ceil(ports.toDouble() / cvtUsablePortsPerOpt.coerceAtLeast(1)).toInt()
            .coerceIn(1, procOptFeeds.coerceAtLeast(1))

    /** Total optical fiber runs from processor to CVT boxes. */
    val cvtFiberRunsNeeded: Int
        get() {
            if (!mxUsesCvt) return 0
            return cvtPortsPerProcessor.sumOf { cvtFeedsForPorts(it) }
        }

    /** CVT boxes needed across the whole system. */
    val cvtBoxesNeeded: Int
        get() {
            if (!mxUsesCvt) return 0
            val optsPerBox = mxCvtBox.optsPerBox.coerceAtLeast(1)
            return cvtPortsPerProcessor.sumOf { ports ->
                val optFeeds = cvtFeedsForPorts(ports)
                // Boxes are rounded up per processor, so no box is shared between processors. Two
                // processors with 3 feeds each and 2 OPTs per box need 4 boxes, not 3.
                ceil(optFeeds.toDouble() / optsPerBox).toInt()
            }
        }

    /** Total wattage drawn by the required CVT boxes. */
    val cvtBoxWatts: Double
        get() = cvtBoxesNeeded * mxCvtBox.watts

    /** Total weight (lbs) of the required CVT boxes. */
    val cvtBoxWeightLbs: Double
        get() = cvtBoxesNeeded * mxCvtBox.weightKg * 2.2046

    /** Processor ports that no CVT port is wired to (only when CVT is in use). */
    val mxUnavailablePorts: Set<Int>
        get() {
            if (!mxUsesCvt) return emptySet()
            val pop = procPortsPerOpt
            val cap = mxCvtBox.usablePortsPerOpt
            // When the box exposes at least as many ports per OPT as the processor carries, every
            // port is wired.
            if (pop <= 0 || pop <= cap) return emptySet()
            val result = mutableSetOf<Int>()
            for (port in 1..effectiveProcessorPorts) {
                // Position of the port within its OPT block (1..pop). Positions above the CVT cap
                // have no CVT port. With pop 10 and cap 8, ports 9, 10, 19 and 20 are excluded.
                if ((port - 1) % pop + 1 > cap) result.add(port)
            }
            return result
        }

    /** Ports usable after subtracting CVT-unavailable ports. */
    val usableProcessorPorts: Int
        get() = (effectiveProcessorPorts - mxUnavailablePorts.size).coerceAtLeast(1)

    /** Processor port numbers that are not CVT-unavailable. */
    val availableProcessorPortNumbers: List<Int>
        get() = (1..effectiveProcessorPorts).filter { !mxUnavailablePorts.contains(it) }

    /**
     * Pure physical-grouping pass. For every CVT OPT, lists the processor-port block
     * it reads from (`procRanges`) and the CVT ports it uses (`slots`).
     */
    fun cvtBoxLayout(): List<CvtBoxLayout> {
        if (!mxUsesCvt) return emptyList()
        val pop = procPortsPerOpt
        if (pop <= 0) return emptyList()
        val n = effectiveProcessorPorts
        val numOpts = ceil(n.toDouble() / pop).toInt()
        val cap = mxCvtBox.usablePortsPerOpt
        // The label stride stays at the wider of the two widths, so each OPT keeps a fixed label
        // block even when fewer ports are wired. With stride 10, the second OPT in a box starts at
        // label 11.
        val strideWidth = maxOf(cap, pop)

        val result = mutableListOf<CvtBoxLayout>()
        var boxNum = 1
        var o = 0
        while (o < numOpts) {
            val procRanges = mutableListOf<IntRange>()
            val slots = mutableListOf<CvtPortSlot>()

            for (indexInBox in 0 until mxCvtBox.optsPerBox) {
                val opt = o + indexInBox
                if (opt >= numOpts) break

                val procStart = opt * pop
                val procEnd = minOf(procStart + minOf(pop, n - procStart), n)
                val procUsed = procEnd - procStart
                val portsOnOpt = minOf(cap, procUsed)
                // The range covers only ports that reach a CVT port, not the ones cut off by the
                // cap.
                procRanges.add((procStart + 1)..(procStart + portsOnOpt))

                for (i in 1..strideWidth) {
                    // Slots past the wired count keep their label but have a null processor port.
                    val controllerPort = if (i <= portsOnOpt) procStart + i else null
                    slots.add(
                        CvtPortSlot(
                            boxPortLabel = indexInBox * strideWidth + i,
                            procPort = controllerPort
                        )
                    )
                }
            }

            result.add(CvtBoxLayout(boxNumber = boxNum, procRanges = procRanges, slots = slots))
            boxNum++
            o += mxCvtBox.optsPerBox
        }
        return result
    }

    /**
     * Banking pass. Assigns an XD section to each CVT box. In split mode, boxes whose first
     * processor port is in 1..N/2 use A/C/E/G and the rest use B/D/F/H; otherwise boxes take
     * the sections in order. Boxes past the last section reuse the last one.
     */
    fun cvtBoxSections(): List<XDSection> {
        val boxes = cvtBoxLayout()
        if (boxes.isEmpty()) return emptyList()
        val sectionLetters = XDSection.entries
        return if (mxRedundancyMode == MXRedundancyMode.SPLIT) {
            // Odd counts round down. With 9 ports, port 5 starts the second set.
            val half = effectiveProcessorPorts / 2
            val firstSet = listOf(XDSection.A, XDSection.C, XDSection.E, XDSection.G)
            val secondSet = listOf(XDSection.B, XDSection.D, XDSection.F, XDSection.H)
            var evenIndex = 0
            var oddIndex = 0
            boxes.map { box ->
                val first = box.procRanges.firstOrNull()?.first ?: 1
                if (first <= half) {
                    // Past four boxes on one side, G or H is reused.
                    firstSet[minOf(evenIndex++, firstSet.size - 1)]
                } else {
                    secondSet[minOf(oddIndex++, secondSet.size - 1)]
                }
            }
        } else {
            boxes.indices.map { sectionLetters[minOf(it, sectionLetters.size - 1)] }
        }
    }

    /** Convenience: lookup CVT box and port label for a given processor port. */
    fun cvtPortSlot(controllerPort: Int): Pair<XDSection, Int>? {
        if (!mxUsesCvt) return null
        // Sections and layout come from the same layout pass, so the indices line up.
        val sections = cvtBoxSections()
        for ((index, box) in cvtBoxLayout().withIndex()) {
            box.slots.firstOrNull { it.procPort == controllerPort }
                ?.let {
                    return (sections.getOrNull(index) ?: XDSection.A) to it.boxPortLabel
                }
        }
        return null
    }

    fun cvtPortLabel(controllerPort: Int): String? =
        cvtPortSlot(controllerPort)?.let { (section, label) -> "${section.rawValue}$label" }

    /** Non-critical warnings the UI should surface. */
    val mxWarnings: List<String>
        get() {
            val warnings = mutableListOf<String>()
            if (mxUsesCvt && mxCvtBox == MXCvtBox.CVT4K && processorType.isCoex) {
                warnings.add("CVT4K requires firmware V1.0.6 or later to work with COEX controllers.")
                if (mxUnavailablePorts.isNotEmpty()) {
                    warnings.add("CVT4K with COEX exposes only 8 ports per OPT — ports 9/10 (and 19/20) are unavailable.")
                }
            }
            return warnings
        }

    /** Primary processor ports the canvas needs before redundancy; null for empty or projector walls. */
    val basePrimaryPorts: Int?
        get() {
            if (isEmpty || isProjector) return null
            val widthPanels = canvasWidthPanels
            val rowStats = canvasLogicalRowStats
            if (processorType == ProcessorType.MEGAPIXEL_HELIOS) {
                val pixelsPerPanel = pixelsWide * pixelsTall
                val rows = rowStats.fullRows + rowStats.halfRowCount
                val pixelsPerColumn = rows * pixelsPerPanel
                val panelsPerPort = maxPixelsPerPort / max(1, pixelsPerPanel)
                if (pixelsPerColumn <= maxPixelsPerPort) {
                    // Whole columns share a port. A 100,000-pixel column with a 650,000 cap fits 6
                    // columns per port, so 20 columns need 4 ports.
                    return ceil(widthPanels.toDouble() / max(1, maxPixelsPerPort / max(1, pixelsPerColumn)))
                        .toInt().coerceAtLeast(1)
                }
                // Columns too tall for one port are split, at half of panelsPerPort panels per
                // port. Half rows count as full rows here.
                return (widthPanels * ceil(rows.toDouble() / max(1, panelsPerPort / 2)).toInt()).coerceAtLeast(1)
            }
            val tileWidth = signalTileWidthPx
            return when (portFormula) {
                PortFormula.MOST_EFFICIENT -> {
                    val fullRowPixels = pixelsTall * tileWidth
                    // Integer division drops the odd pixel of a half row.
                    val halfRowPixels = tileWidth * (pixelsTall / 2)
                    ceil(
                        (widthPanels * (rowStats.fullRows * fullRowPixels + rowStats.halfRowCount * halfRowPixels))
                            .toDouble() / maxPixelsPerPort
                    ).toInt().coerceAtLeast(1)
                }
                PortFormula.SIMPLEST -> {
                    val columnPixels = tileWidth * rowStats.pixelHeight
                    if (columnPixels <= maxPixelsPerPort) {
                        ceil(widthPanels.toDouble() / max(1, maxPixelsPerPort / columnPixels)).toInt().coerceAtLeast(1)
                    } else {
                        // A column that exceeds one port is cut by the panel limit instead, with
                        // half rows counted as whole.
                        val panelsPerPort = max(1, floor(maxPanelsPerPort).toInt())
                        (widthPanels * ceil((rowStats.fullRows + rowStats.halfRowCount).toDouble() / panelsPerPort)
                            .toInt()).coerceAtLeast(1)
                    }
                }
            }
        }

    /** Processor ports needed including redundancy; null for empty or projector walls. */
    val portsNeeded: Double?
        get() {
            if (isEmpty || isProjector) return null
            val base = basePrimaryPorts ?: return null
            if (processorType == ProcessorType.MEGAPIXEL_HELIOS) {
                // Either redundancy flag doubles the ports.
                return base * (if (!redundancy && !processorRedundancy) 1.0 else 2.0)
            }
            if (processorType.isCoex) {
                return when (mxRedundancyMode) {
                    MXRedundancyMode.NONE -> base.toDouble()
                    MXRedundancyMode.SPLIT, MXRedundancyMode.SEQUENTIAL -> base.toDouble() * 2
                    // Backups never exceed the primary count.
                    MXRedundancyMode.CUSTOM -> base.toDouble() + min(base, validCustomBackups.size)
                }
            }
            if (processorType.usesXDBoxes) {
                return when {
                    redundancy && cdRedundancy -> base.toDouble() * 2
                    // Backups are capped at 10. With base 24 this gives 34; both flags give 48.
                    redundancy && !cdRedundancy -> (base + min(base, 10)).toDouble()
                    // Only ports beyond 20 gain a backup. Base 24 gives 28.
                    !redundancy && cdRedundancy -> (base + max(0, base - 20)).toDouble()
                    else -> base.toDouble()
                }
            }
            return if (redundancy) base.toDouble() * 2 else base.toDouble()
        }

}
