package com.lorlanix.gear

import com.lorlanix.models.GearItem
import com.lorlanix.models.HandAssignmentDelta
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProductType
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.processorGroupKeyOf
import kotlin.math.ceil

class GearCalculator(
    val walls: List<ScreenWall>,
    val groups: List<ProcessorGroup>,
    // Walls searched for corner-bracket neighbours. Defaults to walls.
    private val contextWalls: List<ScreenWall> = walls,
    private val handDeltas: Map<String, HandAssignmentDelta> = emptyMap(),
    private val manualProcessorGear: HandAssignmentDelta = HandAssignmentDelta(),
) {

    private var stockResolver: ((String) -> Int)? = null

    // ── Processor/XD assignment helpers ──────────────────────────────────────

    private fun getHandDelta(group: ProcessorGroup): HandAssignmentDelta {
        // With no manual offsets at all, skip building the group key.
        if (handDeltas.isEmpty()) return HandAssignmentDelta()
        val key = processorGroupKeyOf(group.walls)
        // A group with no key, or with no entry under its key, gets a zero offset.
        return key?.let { handDeltas[it] } ?: HandAssignmentDelta()
    }

    /** Processors after manual hand-assignment offsets, never below zero. */
    private fun getUnitsAfterAssignment(group: ProcessorGroup): Int =
        maxOf(0, group.processorsNeeded + getHandDelta(group).processors)

    /** XD boxes (wiring count when known) after manual assignment offsets, never below zero. */
    private fun getBoxesAfterAssignment(group: ProcessorGroup): Int =
        maxOf(
            0,
            (group.xdBoxesFromWiringCombined ?: group.xdBoxesNeeded) +
                getHandDelta(group).distributionBoxes,
        )

    // ── Product groupings ────────────────────────────────────────────────────

    private fun getGp() = walls.filter { it.product == ProductType.GRAPHITE }
    private fun getGpH() = walls.filter { it.product == ProductType.GRAPHITE_HALF }
    private fun getGpC() = walls.filter { it.product == ProductType.GP_CORNER }
    private fun getBo() = walls.filter { it.product == ProductType.BLACK_ONYX }
    private fun getBo2() = walls.filter { it.product == ProductType.ROE_BO2 }
    /**
     * Both Black Onyx variants count together, so the hanging and floor splits below include ROE
     * BO2 walls.
     */
    private fun getBoAll() = getBo() + getBo2()
    private fun getCb() = walls.filter { it.product == ProductType.CARBON3 }
    private fun getAb() = walls.filter { it.product == ProductType.ABSEN_PL25 }
    private fun getDm39() = walls.filter { it.product == ProductType.ROE_DIAMOND39 }
    private fun getDm26() = walls.filter { it.product == ProductType.ROE_DIAMOND26 }
    private fun getBp3() = walls.filter { it.product == ProductType.ROE_BLACK_PEARL3 }
    private fun getBp2() = walls.filter { it.product == ProductType.ROE_BLACK_PEARL2_V2 }
    private fun getCb5() = walls.filter { it.product == ProductType.ROE_CARBON5 }
    private fun getCb8() = walls.filter { it.product == ProductType.ROE_CARBON8 }

    private fun getGpHanging() = getGp().filter { it.rigging == RiggingMethod.HANGING }
    private fun getGpFloor() = getGp().filter { it.rigging == RiggingMethod.FLOOR }
    private fun getGpHFloor() = getGpH().filter { it.rigging == RiggingMethod.FLOOR }
    private fun getGpHHanging() = getGpH().filter { it.rigging == RiggingMethod.HANGING }
    private fun getGpCHanging() = getGpC().filter { it.rigging == RiggingMethod.HANGING }
    private fun getGpCFloor() = getGpC().filter { it.rigging == RiggingMethod.FLOOR }
    private fun getBoHanging() = getBoAll().filter { it.rigging == RiggingMethod.HANGING }
    private fun getBoFloor() = getBoAll().filter { it.rigging == RiggingMethod.FLOOR }
    private fun getCbHanging() = getCb().filter { it.rigging == RiggingMethod.HANGING }
    private fun getCbFloor() = getCb().filter { it.rigging == RiggingMethod.FLOOR }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private fun item(
        name: String,
        cat: GearItem.GearCategory,
        calc: Int,
        spare: Int = 0,
        cases: Int = 0,
        notes: String = ""
    ) = GearItem(
        name = name, category = cat, calcQty = calc,
        spareQty = spare, hardCases = cases, notes = notes
    )

    /** Ceiling-divide a qty into case counts */
    private fun cs(qty: Int, per: Int): Int =
        if (qty > 0) ceil(qty.toDouble() / per).toInt() else 0

    /**
     * Y positions of the horizontal joints between a wall's rows, counted from its
     * groupPanelRow; half rows add half the panel height.
     */
    private fun rowSeamYs(w: ScreenWall): List<Int> {
        val rowCount = w.heightRows
        // A wall with one row or none has no internal joint.
        if (rowCount <= 1) return emptyList()
        val seams = mutableListOf<Int>()
        var cumulative = w.groupPanelRow
        for (r in 0 until rowCount) {
            // Only the first or last row can be half height. For example, with 3 rows, pixelsTall
            // 100, firstRowHalf set and groupPanelRow 0, the seams fall at 50 and 150.
            val rowHeight = if ((r == 0 && w.firstRowHalf) || (r == rowCount - 1 && w.lastRowHalf)) {
                w.pixelsTall / 2
            } else {
                w.pixelsTall
            }
            cumulative += rowHeight
            // The bottom edge of the last row is not a joint, so it is left out.
            if (r < rowCount - 1) seams.add(cumulative)
        }
        return seams
    }

    /**
     * GP2 corner-bracket counts.
     * Returns brackets keyed by vendor part name.
     */
    private fun gp2CornerBracketCounts(): Map<String, BracketEntry> {
        // Insertion order keeps the output in bracket order (1) to (6). Every entry is present
        // even when its count stays zero.
        val out = linkedMapOf(
            "ROE GP2 3-Way (1) Corner Bracket" to BracketEntry(partNum = "316011-00073 · 3 screws · mid-tile joint"),
            "ROE GP2 4-Way (2) Corner Bracket" to BracketEntry(partNum = "316011-00074 · 4 screws · tile-seam joint"),
            "ROE GP2 2-Way (3) Corner Bracket" to BracketEntry(partNum = "316011-00079 · 2 screws · free end, no bar/foot"),
            "ROE GP2 2-Way (4) Corner Bracket" to BracketEntry(partNum = "316011-00078 · 2 screws · free end, no bar/foot"),
            "ROE GP2 3-Way (5) Corner Bracket" to BracketEntry(partNum = "316011-00076 · 3 screws · bar/foot end"),
            "ROE GP2 3-Way (6) Corner Bracket" to BracketEntry(partNum = "316011-00077 · 3 screws · bar/foot end"),
        )
        // Corners with no panels in either direction add no brackets.
        val gpcWalls = getGpC().filter { !it.isEmpty && it.widthPanels > 0 && it.heightRows > 0 }
        if (gpcWalls.isEmpty()) return out

        // Adds count to the bracket whose name carries "(num)".
        fun add(num: Int, count: Int) {
            // Matching "(num)" with its parentheses picks a single bracket. A number with no
            // bracket adds nothing.
            val entry = out.entries.firstOrNull { it.key.contains("($num)") }?.value ?: return
            entry.qty += count
        }
        for (c in gpcWalls) {
            val left = c.groupPanelCol
            val right = c.groupPanelCol + c.pixelWidth
            val top = c.groupPanelRow
            val bottom = c.groupPanelRow + c.pixelHeight
            val w = c.widthPanels
            val bracketIsHanging = c.rigging == RiggingMethod.HANGING
            // true checks for a neighbour on the corner's left, whose right edge meets it; false
            // checks for one on its right.
            for (side in listOf(true, false)) {
                val neighbors = contextWalls.filter { o ->
                    if (o.id == c.id || o.isEmpty || o.isProjector || o.product == ProductType.GP_CORNER) return@filter false
                    val oLeft = o.groupPanelCol
                    val rightOk = if (side) (oLeft + o.pixelWidth == left) else (oLeft == right)
                    // Strict comparisons: a wall that only touches the corner's top or bottom edge
                    // does not overlap it.
                    rightOk && (o.groupPanelRow < bottom && (o.groupPanelRow + o.pixelHeight) > top)
                }
                // A side with no adjacent wall needs no brackets.
                if (neighbors.isEmpty()) continue
                // End bracket numbers depend on the side and on whether the corner hangs.
                val topNum = when {
                    side && bracketIsHanging -> 6
                    side -> 3
                    bracketIsHanging -> 5
                    else -> 4
                }
                val botNum = when {
                    side && bracketIsHanging -> 4
                    side -> 5
                    bracketIsHanging -> 3
                    else -> 6
                }
                // Each bracket count is multiplied by the corner's widthPanels.
                add(topNum, w)
                add(botNum, w)
                // Row seams and top/bottom edges of the neighbouring walls.
                val midYs = mutableSetOf<Int>()
                for (nb in neighbors) {
                    midYs.addAll(rowSeamYs(nb))
                    midYs.add(nb.groupPanelRow)
                    midYs.add(nb.groupPanelRow + nb.pixelHeight)
                }
                val seamYs = rowSeamYs(c)
                // A corner seam that lines up with a neighbour's seam or edge takes the 4-way (2).
                // Any other seam takes the 3-way (1).
                for (y in seamYs) add(if (y in midYs) 2 else 1, w)
            }
        }
        return out
    }

}
