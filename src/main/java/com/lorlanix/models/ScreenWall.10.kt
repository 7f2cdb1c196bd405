package com.lorlanix.models

import kotlinx.serialization.Serializable
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Serializable
data class ScreenWall(
    // --- Dimensions ---
    var widthPanels: Int = 32,
    var heightRows: Int = 18,
    var processorType: ProcessorType = ProcessorType.SX40,
    var portFormula: PortFormula = PortFormula.OPTIMAL,
    var heliosRedundancyMode: HeliosRedundancyMode = HeliosRedundancyMode.STANDBY,
    var redundancy: Boolean = false,
    /** XD redundancy subtype; selects how redundant distribution boxes are counted. */
    var cdRedundancy: Boolean = false,
    /** Dual-mesh mode: doubles the processor count. */
    var processorRedundancy: Boolean = false,
    /** Single processor split column, used when [processorSplitCols] is null. */
    var canvasSplitCol: Int? = null,
    /** Interior panel-column indices that divide the canvas into processor zones.
     *  Null or invalid means an automatic even split. */
    var processorSplitCols: List<Int>? = null,
    /** Whether processor zones are cut by panel columns or panel rows.
     *  AUTO chooses rows when the canvas height needs more processors than its width. */
    var processorSplitAxis: ProcessorSplitAxis = ProcessorSplitAxis.AUTO,
    /** Manual processor-zone boundaries as panel-row indices. Null = even split. */
    var processorSplitRows: List<Int>? = null,
    /** Additional processors added manually on top of calculated minimum */
    var extraProcessors: Int = 0,
    /** Optional signal wiring assignments; port and box counts from wiring
     *  derive from these. */
    var signalWiring: SignalWiringData? = null,
) {
    /** Distribution boxes or Helios switches needed for the base primary ports;
     *  null when none apply. */
    fun getXdBoxesNeeded(): Int? {
        if (!processorType.usesDistributionBoxes) return null
        val primaryPorts = getBasePrimaryPorts() ?: return null
        if (primaryPorts <= 0) return null

        val bpb = if (processorType.usesHeliosSwitches) {
            getHeliosPortsPerSwitch()
        } else {
            processorType.portsPerDistributionBox
        } ?: return null
        if (bpb <= 0) return null

        val procCount = getBaseProcessorCount()
        // A missing processor count is treated as one, and the floor of one keeps the
        // per-processor division from dividing by zero.
        val baseProc = max(1, procCount ?: 1)
        // Ports are rounded up per processor, e.g. 25 ports over 3 processors gives 9 each.
        val portsPerProcessor = ceil(primaryPorts.toDouble() / baseProc).toInt()

        if (processorType.usesHeliosSwitches) {
            // Helios switches are counted from the total ports and processors, so the per-box
            // value here only has to be positive.
            return heliosSwitchesForPorts(primaryPorts, baseProc).takeIf { it > 0 }
        }

        if (processorType.usesXDBoxes) {
            if (redundancy && cdRedundancy) {
                return mirroredAllBoxes(portsPerProcessor, baseProc, bpb).takeIf { it > 0 }
            }
            if (redundancy && !cdRedundancy) {
                // First 10 ports get doubled boxes, the rest single boxes
                val odBoxes = ceil(min(primaryPorts, 10).toDouble() / bpb).toInt()
                val cdBoxes = ceil(max(0, primaryPorts - 10).toDouble() / bpb).toInt()
                return (odBoxes * 2 + cdBoxes).takeIf { it > 0 }
            }
            if (!redundancy && cdRedundancy) {
                // First 20 ports get single boxes, the rest doubled boxes
                val firstOd  = ceil(min(primaryPorts, 10).toDouble() / bpb).toInt()
                // For example, with 4 ports per box and 25 ports, the first ten ports need 3 boxes
                // and the next ten need 3; the last 5 need 2 boxes, doubled to 4, for 10 in all.
                val secondCd = if (primaryPorts > 10) ceil(min(primaryPorts - 10, 10).toDouble() / bpb).toInt() else 0
                val remaining = max(0, primaryPorts - 20)
                return (firstOd + secondCd + if (remaining > 0) ceil(remaining.toDouble() / bpb).toInt() * 2 else 0).takeIf { it > 0 }
            }
            // No redundancy
            return ceil(primaryPorts.toDouble() / bpb).toInt().takeIf { it > 0 }
        }

        // Redundant distribution boxes: every box of every processor is mirrored
        if (redundancy) {
            return mirroredAllBoxes(portsPerProcessor, baseProc, bpb).takeIf { it > 0 }
        }
        // Per-processor scaling: each processor's ports go to its own boxes
        // using only the boxes needed for THAT processor
        val count = baseProc * ceil(portsPerProcessor.toDouble() / bpb).toInt()
        return count.takeIf { it > 0 }
    }

    /** Boxes for every processor, each box mirrored. */
    private fun mirroredAllBoxes(portsPerProcessor: Int, baseProc: Int, bpb: Int): Int {
        if (portsPerProcessor <= 0) return 0
        val singleProcessorTotal = ceil(portsPerProcessor.toDouble() / bpb).toInt()
        // For example, 9 ports per processor, 4 ports per box and 3 processors give 3 × 3 × 2 =
        // 18.
        return baseProc * singleProcessorTotal * 2
    }

    /** Total primary network ports from actual wiring assignment data.
     *  Only available with signal wiring configured. */
    fun getPortsFromWiring(): Double? {
        if (isEmpty()) return null
        var data = signalWiring ?: return null
        if (data.assignments.isEmpty()) return null

        // With processor redundancy, only the first mesh's processors are counted.
        val usesNetworkPorts = processorType.usesDistributionBoxes || processorType.usesHeliosSwitches
        if (processorRedundancy && usesNetworkPorts) {
            val procs = getProcessorsNeededAlone() ?: 1
            // The count was doubled for processor redundancy, so halving it gives the first mesh
            // exactly.
            val perMesh = procs / 2
            data = SignalWiringData(
                assignments = data.assignments.filter { it.portID.processorIndex < perMesh }
            )
        }

        val dataPorts = if (processorType.usesHeliosSwitches) {
            data.heliosPrimaryPortCount(heliosRedundancyMode, getHeliosPortsPerSwitch())
        } else {
            data.primaryPortCount(processorType.usesXDBoxes, redundancy)
        }
        // The port count is doubled after counting, which is why a Double is returned.
        val mirror = if (redundancy) 2.0 else 1.0
        return dataPorts * mirror
    }

    /** Total box count from actual wiring assignment data.
     *  Only available with signal wiring configured. */
    fun getXdBoxesFromWiring(): Int? {
        if (!processorType.usesDistributionBoxes) return null
        val data = signalWiring ?: return null
        if (data.assignments.isEmpty()) return null
        val baseProc = getBaseProcessorCount() ?: 1
        // Assignments on processors beyond the base count get no boxes.
        val filteredAssignments = data.assignments.filter { it.portID.processorIndex < baseProc }

        return if (processorType.usesQDSBoxes) {
            // The floor of one keeps the box index division from dividing by zero.
            val usableBoxPorts = getXdPortsPerBox().coerceAtLeast(1)
            filteredAssignments
                .map { "${it.portID.processorIndex}-${(it.portID.portNumber - 1) / usableBoxPorts}" }
                .toSet()
                .size
                .takeIf { it > 0 }
        } else {
            // One box is counted for each distinct section used on each processor.
            filteredAssignments
                .map { "${it.portID.processorIndex}-${it.portID.xdSection.rawValue}" }
                .toSet()
                .size
                .takeIf { it > 0 }
        }
    }

    /** Processors needed by pixels, ports and raster limits, before redundancy
     *  and extra processors; null for an empty wall. */
    fun getBaseProcessorCount(): Int? {
        if (isEmpty()) return null
        val byPixels = ceil(getTotalPixels().toDouble() / processorType.maxTotalPixels).toInt()
        // When no port figure is available, zero ports are assumed, so ports never raise the
        // count.
        val byPorts = ceil((getPortsNeeded() ?: 0.0) / getUsableProcessorPorts()).toInt()
        val byW = ceil(getEffectiveCanvasWidth().toDouble() / processorType.maxPixelWidth).toInt()
        val byH = ceil(getEffectiveCanvasHeight().toDouble() / processorType.maxPixelHeight).toInt()

        // With the SIMPLEST formula, the split axis limits how many rows or
        // columns one processor can drive.
        val rl = if (portFormula == PortFormula.SIMPLEST && getResolvedSplitAxis() == ProcessorSplitAxis.ROWS) {
            // For example, 18 rows with at most 4 rows per zone need 5 processors.
            ceil(getCanvasHeightRows().toDouble() / getMaxRowsPerProcessorZone()).toInt()
        } else 1
        val columnSplitProcessors =
            if (portFormula == PortFormula.SIMPLEST && getResolvedSplitAxis() == ProcessorSplitAxis.COLUMNS && getCanvasWidthPanels() > 1) {
                val usablePorts = if (redundancy) {
                    max(1, getUsableProcessorPorts() / 2)
                } else {
                    getUsableProcessorPorts()
                }
                val maxPanelSquares = max(
                    1,
                    floor(getMaxPanelsPerPort()).toInt(),
                )
                // Ports one panel column needs; a processor feeds as many columns as its ports allow
                val portsPerColumn = ceil(getCanvasHeightRows().toDouble() / maxPanelSquares).toInt()
                if (portsPerColumn > 1) {
                    // Continuing the example, 16 usable ports feed 3 columns, so 32 columns need
                    // 11 processors. The floor of one covers a column that needs more ports than
                    // the processor has.
                    ceil(getCanvasWidthPanels().toDouble() / max(1, usablePorts / portsPerColumn)).toInt()
                } else {
                    1
                }
            } else {
                1
            }
        // Including 1 keeps the result at least one, so it is null only for an empty wall.
        return maxOf(byPixels, byPorts, byW, byH, rl, columnSplitProcessors, 1).takeIf { it > 0 }
    }

    /** The processor split axis, with AUTO resolved for the current wall. */
    fun getResolvedSplitAxis(): ProcessorSplitAxis {
        if (processorSplitAxis != ProcessorSplitAxis.AUTO) {
            return processorSplitAxis
        }

        val columnDemand = ceil(getEffectiveCanvasWidth().toDouble() / processorType.maxPixelWidth).toInt()
        val rowDemand = ceil(getEffectiveCanvasHeight().toDouble() / processorType.maxPixelHeight).toInt()
        // On a tie, columns are chosen.
        return if (rowDemand > columnDemand) {
            ProcessorSplitAxis.ROWS
        } else {
            ProcessorSplitAxis.COLUMNS
        }
    }

    /** Total processors required, including manual extra processors and
     *  processor redundancy. */
    fun getProcessorsNeededAlone(): Int? {
        val base = getBaseProcessorCount() ?: return null
        // Extra processors are added before the doubling, so base 3 plus 1 extra with redundancy
        // gives 8.
        return (base + extraProcessors) * (if (processorRedundancy) 2 else 1)
    }

    fun getSx40NeededAlone(): Int? = getProcessorsNeededAlone()

    /** Number of processor zones, including extra processors. */
    fun getProcessorColumnZones(): Int =
        ((getBaseProcessorCount() ?: 1) + extraProcessors).coerceAtLeast(1)

    /** Maximum panel columns one processor zone can serve from its ports. */
    fun getMaxColumnsPerProcessorZone(): Int {
        val usablePorts = if (redundancy) {
            max(1, processorType.portsPerUnit / 2)
        } else {
            processorType.portsPerUnit
        }
        return usablePorts.coerceIn(1, max(1, widthPanels))
    }

    /** Effective interior column boundaries for processor zones.
     *  An empty result means one processor owns the whole canvas. Falls back to
     *  [canvasSplitCol] when no column list is set, and to an even split over
     *  the occupied columns when neither is valid. */
    fun effectiveProcessorSplits(): List<Int> {
        val columnZones = getProcessorColumnZones()
        if (columnZones <= 1 || widthPanels <= 1) return emptyList()

        val configured = processorSplitCols ?: canvasSplitCol?.let { listOf(it) }
        // A configured list is used only when it has exactly one boundary fewer than the zone
        // count and every entry lies inside the wall.
        if (configured != null &&
            configured.size == columnZones - 1 &&
            configured.all { it in 1 until widthPanels }
        ) {
            return configured.sorted()
        }

        val occupied = (0 until widthPanels).filter { col ->
            isColumnWithinCanvas(col)
        }
        if (occupied.size <= 1) {
            // For example, 32 columns in 3 zones split at 10 and 21.
            return List(columnZones - 1) { index ->
                (index + 1) * widthPanels / columnZones
            }
        }

        return List(columnZones - 1) { index ->
            val center = (index + 1) * occupied.size / columnZones
            occupied.getOrElse(center) { widthPanels }
        }
    }

    /** Maximum panel rows one horizontal processor zone can serve. */
    fun getMaxRowsPerProcessorZone(): Int {
        val usablePorts = if (redundancy) {
            max(1, getUsableProcessorPorts() / 2)
        } else {
            getUsableProcessorPorts()
        }
        val maxPanelSquares = max(1, floor(getMaxPanelsPerPort()).toInt())
        // For example, 16 ports across 4 columns give 4 ports per column. At 3 panels per port,
        // that is 12 rows.
        val protocolRows = max(1, usablePorts / max(1, getCanvasWidthPanels())) * maxPanelSquares
        return protocolRows
            .coerceIn(1, max(1, getCanvasHeightRows()))
    }

    /** Effective interior row boundaries for processor zones: a valid
     *  [processorSplitRows], otherwise an even split. */
    fun effectiveProcessorRowSplits(): List<Int> {
        val rowZones = getProcessorColumnZones()
        if (rowZones <= 1 || heightRows <= 1) return emptyList()
        val configured = processorSplitRows
        if (configured != null &&
            configured.size == rowZones - 1 &&
            configured.all { it in 1 until heightRows }
        ) {
            return configured.sorted()
        }
        // For example, 18 rows in 3 zones split at 6 and 12.
        return List(rowZones - 1) { index -> (index + 1) * heightRows / rowZones }
    }

    /** True when one processor cannot host the whole canvas. */
    fun getExceedsProcessorCapacity(): Boolean = (getBaseProcessorCount() ?: 0) > 1

    /** Human-readable reason why the canvas needs more than one processor. */
    fun getProcessorSplitReason(): String? {
        val procs = getBaseProcessorCount() ?: return null
        if (procs <= 1) return null
        val reasons = mutableListOf<String>()
        // Port counts from wiring take precedence over calculated ports.
        val wiringPorts = getPortsFromWiring() ?: getPortsNeeded()
        if (wiringPorts != null && wiringPorts > processorType.portsPerUnit) {
            reasons.add("${wiringPorts.roundToInt()} ports > ${processorType.portsPerUnit} port limit")
        }
        if (ceil(getTotalPixels().toDouble() / processorType.maxTotalPixels) > 1.0) {
            reasons.add("total pixels exceed ${processorType.shortName} budget")
        }
        if (getPixelWidth() > processorType.maxPixelWidth) {
            reasons.add("${getPixelWidth()}px wide > ${processorType.maxPixelWidth}px raster limit")
        }
        if (getPixelHeight() > processorType.maxPixelHeight) {
            reasons.add("${getPixelHeight()}px tall > ${processorType.maxPixelHeight}px raster limit")
        }
        // The result is null when the split comes only from limits not listed here, such as the
        // row or column limits of the SIMPLEST formula.
        return reasons.takeIf { it.isNotEmpty() }?.joinToString(" · ")
    }
}
