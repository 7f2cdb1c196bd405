package com.lorlanix.models

import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

// ============================================================
// ProcessorGroup
//     Screens that share processor capacity.
//     If a group exceeds a single processor's limits,
//     it automatically adds a 2nd processor and splits
//     at the nearest panel boundary.
// ============================================================
data class ProcessorGroup(
    val groupID: UUID?,
    val walls: List<ScreenWall>,
) {
    val combinedPorts: Double get() {
        if (walls.isEmpty()) return 0.0
        val first = walls.first()
        // Redundant modes double the physical ports per distributed port.
        val physicalPortsMultiplier = if (first.processorType.isCoex) {
            when (first.mxRedundancyMode) {
                MXRedundancyMode.SPLIT, MXRedundancyMode.SEQUENTIAL -> 2
                MXRedundancyMode.NONE, MXRedundancyMode.CUSTOM -> 1
            }
        } else if (first.redundancy) 2 else 1

        val efficientOverlappingWalls = walls.filter { !it.isEmpty && !it.isProjector && it.portFormula == PortFormula.MOST_EFFICIENT }
        val simpleWalls = walls.filter { !it.isEmpty && !it.isProjector && it.portFormula == PortFormula.SIMPLEST }

        var logicalGroupPorts = 0.0

        // 1. MOST EFFICIENT:
        // Pool the pixels of all such walls and distribute them across the per-port pixel capacity.
        if (efficientOverlappingWalls.isNotEmpty()) {
            val totalPixels = efficientOverlappingWalls.sumOf { it.widthPanels * it.heightRows * it.pixelsWide * it.pixelsTall }
            // Only the first wall's per-port capacity is used. If it is ≤ 0, the efficient walls
            // add no ports.
            val maxPPP = first.maxPixelsPerPort
            if (maxPPP > 0) {
                // Always at least 1 port, even when totalPixels is 0. For 1,000,000 pixels at
                // 300,000 per port: ceil(3.33) = 4, or 8 with a multiplier of 2.
                val distributionFactor = max(1, ceil(totalPixels.toDouble() / maxPPP).toInt())
                val basePorts = distributionFactor * physicalPortsMultiplier
                logicalGroupPorts += basePorts

                // Custom MX redundancy adds one port per valid custom backup, capped at the distribution factor
                if (first.processorType.isCoex && first.mxRedundancyMode == MXRedundancyMode.CUSTOM) {
                    val backupCount = first.validCustomBackups.size
                    // With 3 valid backups and a distribution factor of 2, only 2 extra ports are
                    // added.
                    val extraSxmNeeded = min(distributionFactor, backupCount)
                    logicalGroupPorts += extraSxmNeeded
                }
            }
        }

        // 2. SIMPLE MATH:
        // Just sum each wall's own port count.
        val simpleGroupPorts = simpleWalls.mapNotNull { it.portsNeeded }.sum()

        return logicalGroupPorts + simpleGroupPorts
    }

    val combinedPixels: Int get() = walls.sumOf { it.totalPixels }

    val maxSingleWidth: Int get() = walls.maxOfOrNull { it.pixelWidth } ?: 0

    val combinedTotalWidth: Int get() = walls.sumOf { it.pixelWidth }

    // Manual canvas size first, then the remapped canvas; otherwise the bounding box
    // of the non-empty walls.
    val canvasPixelWidth: Int get() {
        // The first wall's manual size wins even if that wall is empty.
        walls.firstOrNull()?.manualCanvasWidth?.let { return it }
        if (walls.hasCanvasRemap) return walls.canvasRemapPixelWidth
        val activeWalls = walls.filter { !it.isEmpty }
        if (activeWalls.isEmpty()) return 0
        val minCol = activeWalls.minOf { it.groupPanelCol }
        // Canvas width is the rightmost wall edge minus the leftmost wall start. Walls at 0 and
        // 1920, each 1920 wide, give 3840.
        val maxCol = activeWalls.maxOf { it.groupPanelCol + it.pixelWidth }
        return maxCol - minCol
    }
    val canvasPixelHeight: Int get() {
        walls.firstOrNull()?.manualCanvasHeight?.let { return it }
        if (walls.hasCanvasRemap) return walls.canvasRemapPixelHeight
        val activeWalls = walls.filter { !it.isEmpty }
        if (activeWalls.isEmpty()) return 0
        val minRow = activeWalls.minOf { it.groupPanelRow }
        val maxRow = activeWalls.maxOf { it.groupPanelRow + it.pixelHeight }
        return maxRow - minRow
    }
    val canvasTotalPixels: Int get() = canvasPixelWidth * canvasPixelHeight

    // Processors already assigned via wiring, including backups (null if no wiring assignments)
    val processorsFromWiring: Int? get() {
        val wall = walls.firstOrNull() ?: return null
        val wiring = wall.signalWiring ?: return null
        if (wiring.assignments.isEmpty()) return null
        // processorIndex is zero-based, hence maxProc + 1.
        val maxProc = wiring.assignments.maxOf { it.portID.processorIndex }
        val redunFactor = if (wall.processorRedundancy) 2 else 1
        return (maxProc + 1) * redunFactor  // include backup processors
    }

    // Primary port count from the wiring assignments, doubled for redundancy
    val combinedPortsFromWiring: Double? get() {
        val wall = walls.firstOrNull() ?: return null
        val wiring = wall.signalWiring ?: return null
        if (wiring.assignments.isEmpty()) return null
        val primary = if (wall.processorType.usesHeliosSwitches)
            wiring.heliosPrimaryPortCount(wall.heliosRedundancyMode, wall.heliosPortsPerSwitch)
        else
            wiring.primaryPortCount(wall.processorType.usesXDBoxes, wall.redundancy)
        val redunFactor = if (wall.redundancy) 2.0 else 1.0
        return primary * redunFactor
    }

    val xdBoxesFromWiringCombined: Int? get() {
        val wall = walls.firstOrNull() ?: return null
        if (!wall.processorType.usesDistributionBoxes) return null
        val wiring = wall.signalWiring ?: return null
        if (wiring.assignments.isEmpty()) return null
        val processors = baseProcessorCount
        // Only assignments on base processors count, so boxes wired to backup processors are
        // excluded. With no such assignments the result is null, not 0.
        val rel = wiring.assignments.filter { it.portID.processorIndex < processors }
        // QDS boxes are identified per processor by (port - 1) / ports-per-box.
        if (wall.processorType.usesQDSBoxes) {
            val slotSize = wall.xdPortsPerBox.coerceAtLeast(1)
            // processorIndex is combined with a zero-based box slot. With 4 ports per box, ports
            // 1–4 fall in slot 0 and port 5 in slot 1.
            return rel.map { "${it.portID.processorIndex}-${(it.portID.portNumber - 1) / slotSize}" }
                .toSet().ifEmpty { null }?.size
        }
        return rel.map { "${it.portID.processorIndex}-${it.portID.xdSection.rawValue}" }.toSet().ifEmpty { null }?.size
    }

    val mirrorMode: Boolean get() = walls.firstOrNull()?.groupMirrorMode ?: false

    val unifiedMode: Boolean get() = walls.firstOrNull()?.groupUnifiedMode ?: false

    // Mirror/Unified pool for XD boxes. Physical ports divide across processors, boxes do not:
    // split N ports into counts differing by ≤1 (e.g. 660 on 2 heads = 330+330), then ceil per card.
    val xdBoxesNeeded: Int get() {
        val logicalPorts = combinedPorts
        // No ports means no boxes, checked before any divisor is looked at.
        if (logicalPorts <= 0.0) return 0

        val wall = walls.firstOrNull() ?: return 0
        val perBox = if (wall.processorType.usesHeliosSwitches) {
            wall.heliosPortsPerSwitch
        } else {
            wall.processorType.portsPerDistributionBox ?: return 0
        }
        if (perBox <= 0) return 0

        val isPooled = mirrorMode || unifiedMode
        if (!isPooled) {
            // Per-wall sum when the group isn't pooled
            return walls.mapNotNull { it.xdBoxesNeeded }.sum()
        }

        // Remove the redundancy doubling to get the primary port count.
        val swiftReplication = if (wall.redundancy) 2.0 else 1.0
        val topology = walls.firstOrNull() ?: return 0
        // Truncating division. combinedPorts can also include custom backup ports and simple-wall
        // ports, so this is not always an exact half.
        val pythonPorts = (combinedPorts / swiftReplication).toInt()
        val usable = topology.usableProcessorPorts
        val procs = max(1, kotlin.math.ceil(combinedPorts / usable).toInt())

        if (topology.processorType.usesHeliosSwitches) {
            return topology.heliosSwitchesForPorts(pythonPorts, procs)
        }

        var pooledBoxes = 0
        for (proc in 0 until procs) {
            // Splits pythonPorts into procs shares that differ by at most one and always sum to
            // pythonPorts. For 7 ports on 3 processors: 7/3=2, 14/3-7/3=2, 21/3-14/3=3, giving
            // 2+2+3.
            val procPorts = (proc + 1) * pythonPorts / procs - proc * pythonPorts / procs
            if (procPorts <= 0) continue
            // Boxes are rounded up per processor and then doubled, so each processor's partial box
            // counts in full.
            pooledBoxes += ceil(procPorts.toDouble() / perBox).toInt() * (if (topology.redundancy) 2 else 1)
        }
        return pooledBoxes
    }

    // Processors needed for the group, including extras and redundancy backups
    val processorsNeeded: Int get() {
        if (walls.isEmpty()) return 0
        val ptype = walls.first().processorType
        val usable = walls.first().usableProcessorPorts

        val neededBasePorts: Int
        val neededRedundantPorts: Int
        val catalogExtraProcessors: Int

        val minForPixels = ceil(canvasTotalPixels.toDouble() / ptype.maxTotalPixels).toInt()
        val minForPorts = ceil(combinedPorts / usable).toInt()

        if (walls.size == 1) {
            val bp = walls.first().baseProcessorCount
            // A null base count falls back to a single processor.
            neededBasePorts = bp ?: 1
            neededRedundantPorts = if (walls.first().processorRedundancy) 2 else 1
            catalogExtraProcessors = walls.first().extraProcessors
        } else {
            val maxW = ptype.maxPixelWidth
            val maxH = ptype.maxPixelHeight
            // The tile grid is at least 1×1. A canvas 5000 px wide with maxW 3840 needs 2 columns.
            val colTiles = max(1, ceil(canvasPixelWidth.toDouble() / maxW).toInt())
            val rowTiles = max(1, ceil(canvasPixelHeight.toDouble() / maxH).toInt())
            var tilesNeeded = 0

            // Source rectangles of the non-empty walls, honoring canvas remap shifts and splits.
            // Every processor tile that any rectangle overlaps needs a processor.
            val isRemapped = walls.hasCanvasRemap
            
            data class SourceRect(val x1: Int, val y1: Int, val x2: Int, val y2: Int)
            val sourceRects = mutableListOf<SourceRect>()
            for (w in walls) {
                if (w.isEmpty) continue
                val rawOx = w.groupPanelCol
                val shiftX = w.canvasRemapShiftX
                val x1 = rawOx + shiftX
                val split = w.canvasSplitCol
                
                /**
                 * Split only when the column is strictly inside the wall. The left part stays at
                 * the shifted origin and the right part moves to the stored split offset.
                 */
                if (isRemapped && split != null && split > 0 && split < w.widthPanels) {
                    val leftW = split * w.pixelsWide
                    val y1 = w.groupCanvasY
                    sourceRects.add(SourceRect(x1, y1, x1 + leftW, y1 + w.pixelHeight))
                    val rightW = (w.widthPanels - split) * w.pixelsWide
                    val rx1 = w.canvasSplitOffsetX
                    val ry1 = w.canvasSplitOffsetY
                    sourceRects.add(SourceRect(rx1, ry1, rx1 + rightW, ry1 + w.pixelHeight))
                } else if (isRemapped) {
                    // A groupCanvasY of 0 is treated as unset and falls back to groupPanelRow.
                    val oy = (w.groupCanvasY.takeIf { it != 0 } ?: w.groupPanelRow)
                    // Stacked rows use ceil(panels / rows) panels of width. Height is every row
                    // plus the spacing between rows. For 10 panels in 3 rows, the width is 4
                    // panels and the height is 3×pixelHeight + 2×canvasRowSpacingY.
                    val width = if (w.canvasSplitRows > 1) ceil(w.widthPanels.toDouble() / w.canvasSplitRows).toInt() * w.pixelsWide else w.pixelWidth
                    val h = if (w.canvasSplitRows > 1) (w.pixelHeight * w.canvasSplitRows + w.canvasRowSpacingY * max(0, w.canvasSplitRows - 1)) else w.pixelHeight
                    sourceRects.add(SourceRect(x1, oy, x1 + width, oy + h))
                } else {
                    val ox = w.groupPanelCol
                    val oy = w.groupPanelRow
                    sourceRects.add(SourceRect(ox, oy, ox + w.pixelWidth, oy + w.pixelHeight))
                }
            }

            for (r in 0 until rowTiles) {
                for (c in 0 until colTiles) {
                    val tx1 = c * maxW
                    val tx2 = (c + 1) * maxW
                    val ty1 = r * maxH
                    val ty2 = (r + 1) * maxH
                    
                    // Half-open overlap test. A rectangle whose right edge equals tx1 does not
                    // claim that tile, so walls ending exactly on a tile boundary add no
                    // processor.
                    val hasCoverage = sourceRects.any { rect ->
                        rect.x1 < tx2 && rect.x2 > tx1 && rect.y1 < ty2 && rect.y2 > ty1
                    }
                    if (hasCoverage) tilesNeeded++
                }
            }
            // At least one processor, and never fewer than the pixel or port minimums.
            neededBasePorts = maxOf(tilesNeeded, minForPixels, minForPorts, 1)
            neededRedundantPorts = if (walls.firstOrNull()?.processorRedundancy == true) 2 else 1
            catalogExtraProcessors = walls.firstOrNull()?.extraProcessors ?: 0
        }

        // Extras are added before doubling, so backups also cover the extra processors. For
        // example, 3 base plus 1 extra with redundancy gives 8.
        return (neededBasePorts + catalogExtraProcessors) * neededRedundantPorts
    }

    val sx40sNeeded: Int get() = processorsNeeded

    // Processors in the base row before redundancy backups are appended.
    val baseProcessorCount: Int get() {
        val redundancy = if (walls.firstOrNull()?.processorRedundancy == true) 2 else 1
        // Integer division, floored at 1. For example, 8 processors with redundancy gives 4.
        return if (redundancy > 1) max(1, processorsNeeded / redundancy) else processorsNeeded
    }

    // All panel-boundary split positions across the group (col only). Panels tile
    // contiguously with pixel stride pixelsWide, so every internal boundary of every wall
    // is a candidate split.
    val splitSnapPositions: List<Int> get() {
        val activeWalls = walls.filter { !it.isEmpty }
        val positions = mutableListOf<Int>()
        for (wall in activeWalls) {
            // The inclusive range adds both outer edges of each wall. Edges at 0 or at the canvas
            // width are dropped below.
            for (i in 0..wall.widthPanels) {
                positions.add(wall.groupPanelCol + i * wall.pixelsWide)
            }
        }
        return positions.distinct().sorted()
            .filter { it > 0 && it < canvasPixelWidth }
    }

    // The split points as actually rendered: one cut per processor boundary,
    // i.e. baseProcessorCount - 1 entries. A persisted groupSplitPxList (or groupSplitPx)
    // is used as-is when it has that many entries inside the canvas; otherwise the
    // splits are derived from the canvas and snapped to panel boundaries.
    fun effectiveGroupSplits(): List<Int> {
        val cuts = baseProcessorCount - 1
        val total = canvasPixelWidth
        if (cuts <= 0 || total <= 0) return emptyList()

        val anchor = walls.firstOrNull { !it.isEmpty } ?: return emptyList()
        val persisted = anchor.groupSplitPxList ?: anchor.groupSplitPx?.let { listOf(it) }
        // A persisted list is used only if it has exactly cuts entries and each lies strictly
        // inside the canvas (1..total-1). Otherwise the splits are recomputed.
        if (persisted != null && persisted.size == cuts
            && persisted.all { it in 1 until total }
        ) {
            return persisted.sorted()
        }

        val snap = splitSnapPositions
        return (1..cuts).map { i ->
            val target = total * i.toDouble() / (cuts + 1)
            snap.minByOrNull { abs(it - target) } ?: target.toInt()
        }.distinct().sorted()
    }

    fun canAccept(wall: ScreenWall): Boolean {
        // Use the first wall's processor type as the reference (all should match)
        val refType = walls.firstOrNull()?.processorType ?: wall.processorType
        val refUsable = walls.firstOrNull()?.usableProcessorPorts ?: wall.usableProcessorPorts
        val newPorts = combinedPorts + (wall.portsNeeded ?: 0.0)
        val newPixels = combinedPixels + wall.totalPixels
        // Limits come from the first wall in the group. A null portsNeeded counts as 0, and pixels
        // are summed per wall, not taken from the canvas.
        return newPorts <= refUsable && newPixels <= refType.maxTotalPixels
    }
}
