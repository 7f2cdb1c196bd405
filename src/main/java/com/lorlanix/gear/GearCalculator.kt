/*
 * Turns screen walls and their processor groups into gear-list rows with counts, spares and case
 * counts. GearCalculator.calculate is the main path: it reads private getters that re-filter the
 * walls by product and rigging, appends rows section by section in a fixed order, drops rows whose
 * total is zero and numbers the rest. evaluateTemplates is a separate path that turns user
 * templates into rows through the same wall and processor-group helpers. The only mutable state is
 * stockResolver, which calculate sets and the base-truss split reads. carbonConnectorCounts is a
 * standalone per-wall helper that calculate sums over the carbon walls.
 */
package com.lorlanix.gear

import com.lorlanix.models.BigTrianglePosition
import com.lorlanix.models.CornerPosition
import com.lorlanix.models.DisplayType
import com.lorlanix.models.GearItem
import com.lorlanix.models.GearItem.GearCategory
import com.lorlanix.models.GearTemplate
import com.lorlanix.models.HandAssignmentDelta
import com.lorlanix.models.HeliosSwitchMode
import com.lorlanix.models.MXPortMode
import com.lorlanix.models.ProcessorGroup
import com.lorlanix.models.ProcessorPool
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.ProductType
import com.lorlanix.models.QuantityMode
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.TrianglePosition
import com.lorlanix.models.processorGroupKeyOf
import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Sorts the connector points of one wall into four counts, returned in the order flatSide,
 * flatInner, curvedSide, curvedInner; calculate reads index 0 as the 4-way flat, 1 as the 2-way
 * flat, 2 as the 4-way curve and 3 as the 2-way curve connector. Worked example for a hanging flat
 * wall 2 columns by 1 row: the top row gives edge, side, edge (flatInner 2, flatSide 1), and the
 * bottom row skips both edges and puts the middle point in flatInner, so the result is [1, 3, 0,
 * 0].
 */
fun carbonConnectorCounts(wall: ScreenWall): IntArray {
    val cols = wall.widthPanels
    val rows = wall.heightRows
    // A wall with no columns or no rows has no points, so all four counts are zero.
    if (cols <= 0 || rows <= 0) return intArrayOf(0, 0, 0, 0)
    val stack = wall.rigging == RiggingMethod.FLOOR
    val curved = wall.isCurved
    var flatSide = 0
    var flatInner = 0
    var curvedSide = 0
    var curvedInner = 0
    // Both loops are inclusive, so they cover every point of a (rows+1) by (cols+1) lattice, outer
    // borders included.
    for (row in 0..rows) {
        for (col in 0..cols) {
            val atVerticalEdge = col == 0 || col == cols
            // Rows strictly inside the wall are always side points; in addition the top row (row
            // 0) counts for non-floor walls, and the bottom row (row == rows) counts for floor
            // walls.
            val isSidePoint = row in 1 until rows || (if (stack) row == rows else row == 0)
            when {
                atVerticalEdge && row == rows -> {
                    // The last point of each vertical edge is not counted.
                }
                // Points on the left or right edge go to flatInner even on a curved wall, so edge
                // points never add to either curved count.
                atVerticalEdge -> flatInner++
                isSidePoint && curved -> curvedSide++
                isSidePoint -> flatSide++
                curved -> curvedInner++
                else -> flatInner++
            }
        }
    }
    return intArrayOf(
        flatSide,
        flatInner,
        curvedSide,
        curvedInner,
    )
}

/**
 * Computes gear for a fixed set of walls and processor groups. The product and rigging getters
 * below re-run their filters on every access and cache nothing, so a result always reflects the
 * current contents of walls. contextWalls only widens the search for neighbours (corner brackets,
 * rigged columns); the counts themselves come from walls alone.
 */
class GearCalculator(
    val walls: List<ScreenWall>,
    val groups: List<ProcessorGroup>,
    // Walls searched for corner-bracket neighbours. Defaults to walls.
    private val contextWalls: List<ScreenWall> = walls,
    private val handDeltas: Map<String, HandAssignmentDelta> = emptyMap(),
    private val manualProcessorGear: HandAssignmentDelta = HandAssignmentDelta(),
) {


    /**
     * Assigned only at the top of calculate; getBackTrussInventory reads it. Before the first
     * calculate call it is null, so the back-truss stock counts as 0 and every floor base truss
     * falls to the universal line.
     */
    private var stockResolver: ((String) -> Int?)? = null

    // ── Processor/XD assignment helpers ──────────────────────────────────────

    private fun getHandDelta(group: ProcessorGroup): HandAssignmentDelta {
        // Skips computing the group key when there are no deltas at all.
        if (handDeltas.isEmpty()) return HandAssignmentDelta()
        // processorGroupKeyOf can yield null; a group with no key, or whose key has no entry, gets
        // a default HandAssignmentDelta().
        val key = processorGroupKeyOf(group.walls)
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

    private val gp get() = walls.filter { it.product == ProductType.GRAPHITE }
    /**
     * Each product getter filters walls again on every read; several are read more than once in
     * calculate.
     */
    private val gpH get() = walls.filter { it.product == ProductType.GRAPHITE_HALF }
    private val gpC get() = walls.filter { it.product == ProductType.GP_CORNER }
    private val bo get() = walls.filter { it.product == ProductType.BLACK_ONYX }
    private val bo2 get() = walls.filter { it.product == ProductType.ROE_BO2 }
    /**
     * Merges both BO products so the BO hanging and floor rigging below covers walls of either
     * product.
     */
    private fun getBoAll() = bo + bo2
    private val cb get() = walls.filter { it.product == ProductType.CARBON3 }
    private val ab get() = walls.filter { it.product == ProductType.ABSEN_PL25 }
    private val dm39 get() = walls.filter { it.product == ProductType.ROE_DIAMOND39 }
    private val dm26 get() = walls.filter { it.product == ProductType.ROE_DIAMOND26 }
    private val bp3 get() = walls.filter { it.product == ProductType.ROE_BLACK_PEARL3 }
    private val bp2 get() = walls.filter { it.product == ProductType.ROE_BLACK_PEARL2_V2 }
    private val cb5 get() = walls.filter { it.product == ProductType.ROE_CARBON5 }
    private val cb8 get() = walls.filter { it.product == ProductType.ROE_CARBON8 }

    /**
     * Walls of these products whose rigging is neither HANGING nor FLOOR fall into none of these
     * rigging lists.
     */
    private val gpHanging get() = gp.filter { it.rigging == RiggingMethod.HANGING }
    private val gpFloor get() = gp.filter { it.rigging == RiggingMethod.FLOOR }
    private val gpHFloor get() = gpH.filter { it.rigging == RiggingMethod.FLOOR }
    private val gpHHanging get() = gpH.filter { it.rigging == RiggingMethod.HANGING }
    private val gpCHanging get() = gpC.filter { it.rigging == RiggingMethod.HANGING }
    private val gpCFloor get() = gpC.filter { it.rigging == RiggingMethod.FLOOR }
    private val boHanging get() = getBoAll().filter { it.rigging == RiggingMethod.HANGING }
    private val boFloor get() = getBoAll().filter { it.rigging == RiggingMethod.FLOOR }
    private val cbHanging get() = cb.filter { it.rigging == RiggingMethod.HANGING }
    private val cbFloor get() = cb.filter { it.rigging == RiggingMethod.FLOOR }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private fun item(
        name: String,
        cat: GearItem.GearCategory,
        calc: Int,
        spare: Int = 0,
        cases: Int = 0,
        notes: String = ""
    ) = GearItem(
        name = name, category = cat, calculated = calc,
        spare = spare, casesNeeded = cases, notes = notes
    )

    /** Ceiling-divide a qty into case counts */
    private fun cs(qty: Int, per: Int): Int =
        if (qty > 0) ceil(qty.toDouble() / per).toInt() else 0

    /**
     * Y positions of the horizontal joints between a wall's rows, counted from its
     * groupPanelRow; half rows add half the panel height.
     */
    private fun rowSeamYs(w: ScreenWall): List<Int> {
        // Uses pixelsTall for a full row and half of it for a half row. Example: groupPanelRow 0,
        // pixelsTall 100, three rows with firstRowHalf set: row 0 ends at 50, row 1 at 150, and
        // the last row's end is not a joint, giving [50, 150].
        val rowCount = w.heightRows
        // A wall with one row or none has no joints between rows.
        if (rowCount <= 1) return emptyList()
        val seams = mutableListOf<Int>()
        var cumulative = w.groupPanelRow
        for (r in 0 until rowCount) {
            val rowHeight = if ((r == 0 && w.firstRowHalf) || (r == rowCount - 1 && w.lastRowHalf)) {
                w.pixelsTall / 2
            } else {
                w.pixelsTall
            }
            cumulative += rowHeight
            if (r < rowCount - 1) seams.add(cumulative)
        }
        return seams
    }

    /**
     * GP2 corner-bracket counts.
     * Returns brackets keyed by vendor part name.
     */
    private fun gp2CornerBracketCounts(): Map<String, BracketEntry> {
        // linkedMapOf keeps insertion order, so the returned entries run from bracket (1) to (6)
        // and calculate emits them in that order. A fresh map is built on each call, so counts
        // never carry over between calls; entries start at qty 0 and are filled through the local
        // add function.
        val out = linkedMapOf(
            "ROE GP2 3-Way (1) Corner Bracket" to BracketEntry(notes = "316011-00073 · 3 screws · mid-tile joint"),
            "ROE GP2 4-Way (2) Corner Bracket" to BracketEntry(notes = "316011-00074 · 4 screws · tile-seam joint"),
            "ROE GP2 2-Way (3) Corner Bracket" to BracketEntry(notes = "316011-00079 · 2 screws · free end, no bar/foot"),
            "ROE GP2 2-Way (4) Corner Bracket" to BracketEntry(notes = "316011-00078 · 2 screws · free end, no bar/foot"),
            "ROE GP2 3-Way (5) Corner Bracket" to BracketEntry(notes = "316011-00076 · 3 screws · bar/foot end"),
            "ROE GP2 3-Way (6) Corner Bracket" to BracketEntry(notes = "316011-00077 · 3 screws · bar/foot end"),
        )
        // Corner walls that are empty or have no columns or rows add no brackets.
        val gpcWalls = gpC.filter { !it.isEmpty && it.widthPanels > 0 && it.heightRows > 0 }
        if (gpcWalls.isEmpty()) return out

        // Adds count to the bracket whose name carries "(num)".
        fun add(num: Int, count: Int) {
            // Finds the entry whose name contains "(num)"; each of 1 to 6 matches exactly one key,
            // and any other number is ignored. BracketEntry.qty is mutable, so the map entry is
            // updated in place.
            val entry = out.entries.firstOrNull { it.key.contains("($num)") }?.value ?: return
            entry.qty += count
        }
        // Edges of the corner wall in group pixel coordinates, used to find walls touching it on
        // the left or right.
        for (c in gpcWalls) {
            val left = c.groupPanelCol
            val right = c.groupPanelCol + c.pixelWidth
            val top = c.groupPanelRow
            val bottom = c.groupPanelRow + c.pixelHeight
            val w = c.widthPanels
            val bracketIsHanging = c.rigging == RiggingMethod.HANGING
            // side true looks for a neighbour whose right edge meets this wall's left edge; false
            // looks for one whose left edge meets this wall's right edge.
            for (side in listOf(true, false)) {
                // A neighbour must be another non-empty, non-projector wall that is not itself a
                // corner product, touch the chosen vertical edge exactly, and overlap the corner
                // wall's vertical span strictly, so walls that only meet at a horizontal edge are
                // excluded.
                val neighbors = contextWalls.filter { o ->
                    if (o.id == c.id || o.isEmpty || o.isProjector || o.product == ProductType.GP_CORNER) return@filter false
                    val oLeft = o.groupPanelCol
                    val rightOk = if (side) (oLeft + o.pixelWidth == left) else (oLeft == right)
                    rightOk && (o.groupPanelRow < bottom && (o.groupPanelRow + o.pixelHeight) > top)
                }
                // A side with no neighbour gets no end brackets and no seam brackets.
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
                // Each joint of the corner wall adds widthPanels brackets: (2) when the y is in
                // midYs, otherwise (1). Example: joints [50, 150], a neighbour joint at 150 and
                // width 1 give one (1) and one (2).
                for (y in seamYs) add(if (y in midYs) 2 else 1, w)
            }
        }
        return out
    }


    // Adds qty to the n-th (1-based, insertion order) bracket entry
    private fun gp2CornerBracketCountsAdd(m: LinkedHashMap<String, BracketEntry>, n: Int, qty: Int) {
        // n is 1-based; elementAt throws IndexOutOfBoundsException when n is outside 1..size.
        val entry = m.values.elementAt(n - 1)
        entry.qty = entry.qty + qty
    }

    /**
     * A group's processor type is read from its first wall only; groups without walls never match,
     * and projector groups are removed by getLedGroups.
     */
    private fun groupsOf(type: ProcessorType): List<ProcessorGroup> {
        return getLedGroups().filter { group ->
            group.walls.firstOrNull()?.processorType == type
        }
    }

    /**
     * Groups whose first wall carries a subgroupID are gathered per UUID and counted once through
     * ProcessorPool.unitsNeeded; every other group adds processorsFromWiring when set, else
     * processorsNeeded, plus its hand delta. Unlike getUnitsAfterAssignment, the unpooled sum is
     * not clamped at zero.
     */
    private fun poolAwareUnitCountOf(type: ProcessorType): Int {
        val typeGroups = groupsOf(type)
        var total = 0
        val pooledBySubgroup = mutableMapOf<UUID, MutableList<ProcessorGroup>>()
        for (group in typeGroups) {
            val uuid = group.walls.firstOrNull()?.subgroupID
            if (uuid != null) {
                pooledBySubgroup.getOrPut(uuid) { mutableListOf() }.add(group)
            } else {
                total += (group.processorsFromWiring ?: group.processorsNeeded) + getHandDelta(group).processors
            }
        }
        pooledBySubgroup.forEach { (uuid, subs) ->
            total += ProcessorPool(uuid, subs).unitsNeeded
        }
        return total
    }

    /**
     * Projector walls and groups are excluded from every LED count that uses these helpers.
     */
    private fun getLedWalls():      List<ScreenWall>    = walls.filter { !it.isProjector }
    /**
     * A group is treated as projector only when its first wall is; a group with no walls counts as
     * LED.
     */
    private fun getLedGroups(): List<ProcessorGroup> = groups.filter { !(it.walls.firstOrNull()?.isProjector ?: false) }
    private fun getTotalColumns():   Int = getLedWalls().sumOf { it.widthPanels }
    private fun getRedundantColumns(): Int = getLedWalls().filter { it.redundancy }.sumOf { it.widthPanels }
    private val floorScreenCount: Int get() = getLedWalls().count { it.rigging == RiggingMethod.FLOOR }

    /**
     * Per group, the first wall's portsFromWiring wins; otherwise the portsNeeded values of all
     * its walls are summed, skipping nulls. The result stays a Double so fractional ports survive
     * until the callers round up.
     */
    private fun getTotalSignalPorts(): Double = getLedGroups().sumOf {
        it.walls.firstOrNull()?.portsFromWiring ?: it.walls.mapNotNull { w -> w.portsNeeded }.sum()
    }
    /**
     * Redundancy is read from each group's first wall only, with the same port rule as
     * getTotalSignalPorts.
     */
    private fun getRedundantSignalPorts(): Double = getLedGroups().filter { it.walls.firstOrNull()?.redundancy == true }
        .sumOf { it.walls.firstOrNull()?.portsFromWiring ?: it.walls.mapNotNull { w -> w.portsNeeded }.sum() }
    /**
     * Selects groups whose first wall uses the Helios type in TWO_POINT_FIVE_GBE switch mode, with
     * the same port rule.
     */
    private fun getHelios25Ports(): Double = getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.MEGAPIXEL_HELIOS && it.walls.firstOrNull()?.heliosSwitchMode == HeliosSwitchMode.TWO_POINT_FIVE_GBE }
        .sumOf { it.walls.firstOrNull()?.portsFromWiring ?: it.walls.mapNotNull { w -> w.portsNeeded }.sum() }

    // Counts the columns of w not covered by a wall of the same group directly above (top) or below it
    private fun riggedColumns(w: ScreenWall, top: Boolean): Int {
        // A wall with no processorGroupID is treated as rigged on every column.
        if (w.widthPanels <= 0) return 0
        val gid = w.processorGroupID ?: return w.widthPanels
        // Adjacent walls are other non-empty, non-projector walls in the same processor group
        // whose bottom edge meets this wall's top (top true) or whose top edge meets this wall's
        // bottom.
        val adjacent = contextWalls.filter { s ->
            s.id != w.id && !s.isEmpty && !s.isProjector && s.processorGroupID == gid &&
                (if (top) (s.groupPanelRow + s.pixelHeight) == w.groupPanelRow
                 else s.groupPanelRow == (w.groupPanelRow + w.pixelHeight))
        }
        if (adjacent.isEmpty()) return w.widthPanels
        var rigged = 0
        // Column c spans pixelsWide pixels from groupPanelCol + c·pixelsWide; it counts as rigged
        // when no adjacent wall overlaps that span. Example: 4 columns of 100 px starting at 0
        // with a wall above covering 0 to 200 leaves 2 rigged top columns.
        for (c in 0 until w.widthPanels) {
            val s = w.groupPanelCol + c * w.pixelsWide
            val e = s + w.pixelsWide
            if (!adjacent.any { it.groupPanelCol < e && (it.groupPanelCol + it.pixelWidth) > s }) rigged++
        }
        return rigged
    }

    private fun topRiggedColumns(w: ScreenWall): Int = riggedColumns(w, true)

    private fun bottomRiggedColumns(w: ScreenWall): Int = riggedColumns(w, false)

    /**
     * Returns the vertical jumpers (visual rows minus one per column) plus one per column covered
     * from above. Example: 3 columns of 2 visual rows with no neighbours give 3. Columns covered
     * from below add nothing themselves but stop the single-row fallback.
     */
    private fun panelJumpers(w: ScreenWall): Int {
        if (w.widthPanels <= 0) return 0
        val topMiss = w.widthPanels - topRiggedColumns(w)
        val botMiss = w.widthPanels - bottomRiggedColumns(w)
        var jm = 0
        for (c in 0 until w.widthPanels) jm += (w.visualRowCount(c) - 1).coerceAtLeast(0)
        val tot = jm + topMiss
        if (tot > 0 || botMiss > 0) return tot
        // Fully rigged single-row wall: jumpers between panels sharing a port
        val mPPP = w.maxPanelsPerPort.toDouble().coerceAtLeast(1.0)
        val mc = ceil(w.widthPanels / mPPP).toInt().coerceAtLeast(1)
        return (w.widthPanels - mc).coerceAtLeast(0)
    }

    /**
     * baseBars is ceil(width/2) and baseTruss works out to width/2 + 1 in integer division: width
     * 4 gives 2 bars and 3 truss, width 5 gives 3 and 3. Width 0 gives 0 bars but 1 truss.
     */
    private fun baseBars(w: ScreenWall): Int = (w.widthPanels / 2) + (if (w.widthPanels % 2 != 0) 1 else 0)
    private fun baseTruss(w: ScreenWall): Int = baseBars(w) + (if (w.widthPanels % 2 == 0) 1 else 0)
    /**
     * Same rules over the bottom-rigged columns only, except that floorBaseTruss returns 0 when no
     * column is rigged from below.
     */
    private fun floorBaseBars(w: ScreenWall): Int { val rc = bottomRiggedColumns(w); return (rc / 2) + (if (rc % 2 != 0) 1 else 0) }
    private fun floorBaseTruss(w: ScreenWall): Int { val rc = bottomRiggedColumns(w); if (rc == 0) return 0; return floorBaseBars(w) + (if (rc % 2 == 0) 1 else 0) }

    private fun getGpFloorBaseBars(): Int = (gpFloor + gpHFloor).sumOf { floorBaseBars(it) }
    private fun getBoFloorBaseBars(): Int = boFloor.sumOf { floorBaseBars(it) }
    private val cbFloorBaseBars: Int get() = cbFloor.sumOf { floorBaseBars(it) }
    private fun getGpFloorBaseTruss(): Int = (gpFloor + gpHFloor).sumOf { floorBaseTruss(it) }
    private fun getBoFloorBaseTruss(): Int = boFloor.sumOf { floorBaseTruss(it) }
    private fun getCbFloorBaseTruss(): Int = cbFloor.sumOf { floorBaseTruss(it) }

    /**
     * Only floor walls of the gp, gpH, bo and cb lists contribute base truss.
     */
    private fun getTotalFloorBaseTruss(): Int = getGpFloorBaseTruss() + getBoFloorBaseTruss() + getCbFloorBaseTruss()
    private fun getBackTrussInventory(): Int = stockResolver?.invoke("ROE Back (GP/BO) Base Truss") ?: 0
    /**
     * Back truss is used up to its stock level and the rest becomes universal truss, so the two
     * always sum to getTotalFloorBaseTruss(). Example: 10 needed with 6 in stock gives 6 back and
     * 4 universal.
     */
    private val backTrussUsed: Int get() = minOf(getTotalFloorBaseTruss(), getBackTrussInventory())
    private val universalTrussUsed: Int get() = maxOf(0, getTotalFloorBaseTruss() - getBackTrussInventory())
    private val totalBaseTrussUsed: Int get() = backTrussUsed + universalTrussUsed

    /**
     * gp and cb floor walls take baseTruss per row; gpH and bo walls take it per (heightRows − 1)
     * / 2 in integer division. Example: a bo wall 4 wide and 5 rows gives 3 × 2 = 6. These use the
     * full width, not the rigged columns.
     */
    private fun getGpRearTrussCount(): Int = gpFloor.sumOf { baseTruss(it) * it.heightRows }
    private fun getGpHRearTrussCount(): Int = gpHFloor.sumOf { baseTruss(it) * ((it.heightRows - 1) / 2) }
    private fun getBoRearTrussCount(): Int = boFloor.sumOf { baseTruss(it) * ((it.heightRows - 1) / 2) }
    private val cbRearTrussCount: Int get() = cbFloor.sumOf { baseTruss(it) * it.heightRows }

    private val totalRearTrussCount: Int get() = getGpRearTrussCount() + getGpHRearTrussCount() + getBoRearTrussCount() + cbRearTrussCount
    /**
     * Walls with a null powerWatts add nothing. Example: 30,000 W gives 30000 / (1.732 × 208) ≈
     * 83.3 A.
     */
    private fun getTotalPowerWatts(): Double = getLedWalls().mapNotNull { it.powerWatts }.sum()
    // Three-phase current at 208 V
    private fun getTotalPowerAmps(): Double = if (getTotalPowerWatts() > 0.0) getTotalPowerWatts() / (sqrt(3.0) * 208.0) else 0.0


    /**
     * Builds the whole list in one pass: fixtures, hanging and floor rigging, carbon connectors,
     * processors and distribution boxes, jumpers, signal cable, power, corner brackets,
     * accessories, special fixtures and product rules, in that order. Rows with a zero total are
     * dropped at the end and the rest are numbered in this order.
     */
    fun calculate(stockLookup: ((String) -> Int?)?): List<GearItem> {
        stockResolver = stockLookup
        val items = mutableListOf<GearItem>()
        // Stock data counts as present only when the lookup exists and knows this exact cable
        // name; otherwise the signal-cable section switches to generic lines and the Helios fiber
        // row takes its generic name.
        val hasDb = stockLookup?.invoke("33' Ethercon Cable (UNSHIELDED)") != null

        // ── GP Tiles ──
        val rawTotal     = gp.sumOf { it.fullTileCount }
        // Half tiles come from half rows of gp walls plus every panel of gpH walls.
        val rawHalf      = gp.sumOf { it.halfTileCount }
        val rawHalfPanel = gpH.sumOf { it.totalPanelCount }

        // Shaped tiles on a row that is not a half row replace a full tile; on a half row they are
        // handled through the *LeftSum values below.
        val cornerAll      = gp.sumOf { w -> w.activeCornerTiles.count { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf } }
        val triAll         = gp.sumOf { w -> w.activeTriangleTiles.count { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf } }
        val bigTriAll      = gp.sumOf { w -> w.activeBigTriangleTiles.count { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf } }

        // Counts active corners whose inner neighbour column (1 for left, width − 2 for right) is
        // not itself an edge column of another active corner on the same top or bottom row.
        // Example: width 4 with only TL counts 1; width 2 with TL and TR counts 0 because each
        // neighbour column is the other corner's edge; width 1 counts 0 because the column falls
        // outside the wall.
        var cornerOnlyCount = 0
        for (w in gp) {
            val active = w.activeCornerTiles.filter { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf }
            val edgeRows = active.map { Pair(it.isTop, if (it.isLeft) 0 else w.widthPanels - 1) }.toSet()
            cornerOnlyCount += active.count { e ->
                val col = if (e.isLeft) 1 else w.widthPanels - 2
                col >= 0 && col < w.widthPanels && !edgeRows.contains(Pair(e.isTop, col))
            }
        }
        // Same neighbour-column rule for triangle tiles.
        var triOnlyCount = 0
        for (w in gp) {
            val active = w.activeTriangleTiles.filter { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf }
            val edgeRows = active.map { Pair(it.isTop, if (it.isLeft) 0 else w.widthPanels - 1) }.toSet()
            triOnlyCount += active.count { e ->
                val col = if (e.isLeft) 1 else w.widthPanels - 2
                col >= 0 && col < w.widthPanels && !edgeRows.contains(Pair(e.isTop, col))
            }
        }
        // Each shaped tile on a full row removes one full tile, and each corner-only or
        // triangle-only case removes a second one that halfCount adds back as a half tile; big
        // triangles remove one full tile with no such second term.
        val fullTileCount = rawTotal - cornerAll - cornerOnlyCount - triAll - triOnlyCount - bigTriAll

        // Each column adds one half tile per top companion and one per bottom companion.
        val companionPanels = gp.sumOf { w ->
            (0 until w.widthPanels).sumOf { col ->
                (if (w.hasTopCompanion(col)) 1 else 0) + (if (w.hasBottomCompanion(col)) 1 else 0)
            }
        }

        // Each wall adds at most one per position, so these are counts of walls that have the
        // shape in that position, over gp and gpH.
        val cornerTL = (gp + gpH).count { CornerPosition.TL in it.activeCornerTiles }
        val cornerTR = (gp + gpH).count { CornerPosition.TR in it.activeCornerTiles }
        val cornerBL = (gp + gpH).count { CornerPosition.BL in it.activeCornerTiles }
        val cornerBR = (gp + gpH).count { CornerPosition.BR in it.activeCornerTiles }
        val totalCorner = cornerTL + cornerTR + cornerBL + cornerBR

        // These sums are negated: shapes on gpH walls or on a half row remove a half tile.
        // Example: a gp wall with firstRowHalf and TL active is left out of cornerAll and sets
        // cornerLeftSum to −1, so halfCount drops by 1 instead of fullTileCount.
        val cornerLeftSum  = - (gp + gpH).sumOf { w -> w.activeCornerTiles.count { e -> w.product == ProductType.GRAPHITE_HALF || (if (e.isTop) w.firstRowHalf else w.lastRowHalf) } }
        val triLeftSum     = - (gp + gpH).sumOf { w -> w.activeTriangleTiles.count { e -> w.product == ProductType.GRAPHITE_HALF || (if (e.isTop) w.firstRowHalf else w.lastRowHalf) } }
        val bigTriLeftSum  = - (gp + gpH).sumOf { w -> w.activeBigTriangleTiles.count { e -> w.product == ProductType.GRAPHITE_HALF || (if (e.isTop) w.firstRowHalf else w.lastRowHalf) } }
        val halfCount      = rawHalf + rawHalfPanel + cornerLeftSum + triLeftSum + bigTriLeftSum + companionPanels + cornerOnlyCount + triOnlyCount

        val cTotal    = gpC.sumOf { it.totalPanelCount }
        val cbTotal   = cb.sumOf { it.totalPanelCount }
        val boTotal   = bo.sumOf { it.totalPanelCount }
        val bo2Total  = bo2.sumOf { it.totalPanelCount }
        val abTotal   = ab.sumOf { it.totalPanelCount }
        val dm39Total = dm39.sumOf { it.totalPanelCount }
        val dm26Total = dm26.sumOf { it.totalPanelCount }
        val bp3Total  = bp3.sumOf { it.totalPanelCount }
        val bp2Total  = bp2.sumOf { it.totalPanelCount }
        val cb5Total  = cb5.sumOf { it.totalPanelCount }
        val cb8Total  = cb8.sumOf { it.totalPanelCount }

        // Spare is fixed at 8 and cases cover count plus spare. Example: 20 full tiles give cs(28,
        // 8) = 4 cases.
        if (fullTileCount > 0) items += item("ROE GP 2.6mm LED Tile (FULL)", GearCategory.FIXTURES, fullTileCount, 8, cs(fullTileCount + 8, 8), "500mm×1000mm · 8/case · 192×384px · 320W · 1500 nits")
        if (halfCount > 0)     items += item("ROE GP 2.6mm LED Tile (HALF)", GearCategory.FIXTURES, halfCount, 8, cs(halfCount + 8, 16), "500mm×500mm · 16/case · 192×192px · 160W · 1500 nits")
        if (cTotal > 0)        items += item("ROE GP 2.6mm LED Corner Tile", GearCategory.FIXTURES, cTotal, 8, cs(cTotal + 8, 6), "500mm×500mm · 6/case · 192×192px · 160W · 7kg · 1500 nits")

        if (cornerTL > 0) items += item("ROE GP 2.6mm LED Round Corner Tile (TL)", GearCategory.FIXTURES, cornerTL, 2, cs(cornerTL + 2, 5), "500mm×500mm · 5/case · 100W · 7.2kg")
        if (cornerTR > 0) items += item("ROE GP 2.6mm LED Round Corner Tile (TR)", GearCategory.FIXTURES, cornerTR, 2, cs(cornerTR + 2, 5), "500mm×500mm · 5/case · 100W · 7.2kg")
        if (cornerBL > 0) items += item("ROE GP 2.6mm LED Round Corner Tile (BL)", GearCategory.FIXTURES, cornerBL, 2, cs(cornerBL + 2, 5), "500mm×500mm · 5/case · 100W · 7.2kg")
        if (cornerBR > 0) items += item("ROE GP 2.6mm LED Round Corner Tile (BR)", GearCategory.FIXTURES, cornerBR, 2, cs(cornerBR + 2, 5), "500mm×500mm · 5/case · 100W · 7.2kg")

        val triTL = (gp + gpH).count { TrianglePosition.TL in it.activeTriangleTiles }
        val triTR = (gp + gpH).count { TrianglePosition.TR in it.activeTriangleTiles }
        val triBL = (gp + gpH).count { TrianglePosition.BL in it.activeTriangleTiles }
        val triBR = (gp + gpH).count { TrianglePosition.BR in it.activeTriangleTiles }
        if (triTL > 0) items += item("ROE GP 2.6mm LED Triangle Tile (TL)", GearCategory.FIXTURES, triTL, 2, cs(triTL + 2, 5), "500mm×500mm · 5/case")
        if (triTR > 0) items += item("ROE GP 2.6mm LED Triangle Tile (TR)", GearCategory.FIXTURES, triTR, 2, cs(triTR + 2, 5), "500mm×500mm · 5/case")
        if (triBL > 0) items += item("ROE GP 2.6mm LED Triangle Tile (BL)", GearCategory.FIXTURES, triBL, 2, cs(triBL + 2, 5), "500mm×500mm · 5/case")
        if (triBR > 0) items += item("ROE GP 2.6mm LED Triangle Tile (BR)", GearCategory.FIXTURES, triBR, 2, cs(triBR + 2, 5), "500mm×500mm · 5/case")

        val bigTriTL = (gp + gpH).count { BigTrianglePosition.TL in it.activeBigTriangleTiles }
        val bigTriTR = (gp + gpH).count { BigTrianglePosition.TR in it.activeBigTriangleTiles }
        val bigTriBL = (gp + gpH).count { BigTrianglePosition.BL in it.activeBigTriangleTiles }
        val bigTriBR = (gp + gpH).count { BigTrianglePosition.BR in it.activeBigTriangleTiles }
        if (bigTriTL > 0) items += item("ROE GP 2.6mm LED BIG Triangle Tile (TL)", GearCategory.FIXTURES, bigTriTL, 2, cs(bigTriTL + 2, 5), "500mm×500mm · 5/case")
        if (bigTriTR > 0) items += item("ROE GP 2.6mm LED BIG Triangle Tile (TR)", GearCategory.FIXTURES, bigTriTR, 2, cs(bigTriTR + 2, 5), "500mm×500mm · 5/case")
        if (bigTriBL > 0) items += item("ROE GP 2.6mm LED BIG Triangle Tile (BL)", GearCategory.FIXTURES, bigTriBL, 2, cs(bigTriBL + 2, 5), "500mm×500mm · 5/case")
        if (bigTriBR > 0) items += item("ROE GP 2.6mm LED BIG Triangle Tile (BR)", GearCategory.FIXTURES, bigTriBR, 2, cs(bigTriBR + 2, 5), "500mm×500mm · 5/case")

        // GP Corner Brackets (GP2-specific)
        val xlRight         = cornerTR + cornerBL + triTR + triBL
        val topTopLeftCorner = cornerTL + cornerBR + triTL + triBR
        if (xlRight > 0) {
            items += item("ROE GP2 Triangle/Round (1) Corner Bracket", GearCategory.RIGGING_HARDWARE, xlRight)
            items += item("ROE GP2 Triangle/Round (2) Corner Bracket", GearCategory.RIGGING_HARDWARE, xlRight)
            items += item("ROE GP2 Triangle/Round (3) Corner Bracket", GearCategory.RIGGING_HARDWARE, xlRight)
        }
        if (topTopLeftCorner > 0) {
            items += item("ROE GP2 Triangle/Round (4) Corner Bracket", GearCategory.RIGGING_HARDWARE, topTopLeftCorner)
            items += item("ROE GP2 Triangle/Round (5) Corner Bracket", GearCategory.RIGGING_HARDWARE, topTopLeftCorner)
            items += item("ROE GP2 Triangle/Round (6) Corner Bracket", GearCategory.RIGGING_HARDWARE, topTopLeftCorner)
        }

        // GP2.6 Replacement Modules (10% spare)
        val replacementModules = (fullTileCount + halfCount) * 4 + cTotal * 2 + totalCorner * 2
        if (replacementModules > 0) {
            val reMod = ceil(replacementModules * 0.10).toInt()
            items += item("GP2.6 Replacement Modules", GearCategory.FIXTURES, reMod, 0, cs(reMod, 21), "10% spare · 4 mods/full tile")
        }

        // Spare is 5% rounded up with a floor of 4. Example: 100 tiles give 5 spare and cs(105, 7)
        // = 15 cases; 40 tiles give 4 spare because ceil(2.0) is below the floor.
        if (cbTotal   > 0)  { val v = maxOf(4, ceil(cbTotal   * 0.05).toInt()); items += item("ROE CB3 3.75mm LED Tile",     GearCategory.FIXTURES, cbTotal,   v,  cs(cbTotal   + v, 7), "600mm×1200mm · 7/case · 540W") }
        if (boTotal   > 0)  { val v = maxOf(4, ceil(boTotal   * 0.05).toInt()); items += item("ROE BO3 3.47mm LED Tile",     GearCategory.FIXTURES, boTotal,   v,  cs(boTotal   + v, 8), "500mm×500mm · 8/case · 170W") }
        if (bo2Total  > 0)  { val v = maxOf(4, ceil(bo2Total  * 0.05).toInt()); items += item("ROE BO2 2.84mm LED Tile",     GearCategory.FIXTURES, bo2Total,  v,  cs(bo2Total  + v, 8), "500mm×500mm · 8/case · 160W") }
        // This line has no spare, and its cases cover the tile count alone.
        if (abTotal   > 0)                                                       items += item("Absen PL 2.5 Tiles",            GearCategory.FIXTURES, abTotal,   0,  cs(abTotal, 8), "1500 nits")
        if (dm39Total > 0)  { val v = maxOf(4, ceil(dm39Total * 0.05).toInt()); items += item("ROE Diamond 3.9mm LED Tile",   GearCategory.FIXTURES, dm39Total, v,  cs(dm39Total + v, 8), "500mm×500mm · 8/case · 150W") }
        if (dm26Total > 0)  { val v = maxOf(4, ceil(dm26Total * 0.05).toInt()); items += item("ROE Diamond 2.6mm LED Tile",   GearCategory.FIXTURES, dm26Total, v,  cs(dm26Total + v, 8), "500mm×500mm · 8/case · 180W") }
        if (bp3Total  > 0)  { val v = maxOf(4, ceil(bp3Total  * 0.05).toInt()); items += item("ROE Black Pearl 3mm LED Tile",GearCategory.FIXTURES, bp3Total,  v,  cs(bp3Total  + v, 8), "500mm×500mm · 8/case · 170W") }
        if (bp2Total  > 0)  { val v = maxOf(4, ceil(bp2Total  * 0.05).toInt()); items += item("ROE Black Pearl 2 V2 LED Tile",GearCategory.FIXTURES, bp2Total,  v, cs(bp2Total  + v, 8), "500mm×500mm · 8/case · 190W") }
        if (cb5Total  > 0)  { val v = maxOf(4, ceil(cb5Total  * 0.05).toInt()); items += item("ROE Carbon 5mm LED Tile",    GearCategory.FIXTURES, cb5Total,  v,  cs(cb5Total  + v, 7), "600mm×1200mm · 7/case · 500W") }
        if (cb8Total  > 0)  { val v = maxOf(4, ceil(cb8Total  * 0.05).toInt()); items += item("ROE Carbon 8mm LED Tile",    GearCategory.FIXTURES, cb8Total,  v,  cs(cb8Total  + v, 7), "600mm×1200mm · 7/case · 430W") }

        // Walls are grouped by catalogProductId, else customSpec id; a wall with neither gets a
        // random key, so it never shares a group with another wall.
        val customGroups = walls.filter { it.product == ProductType.CUSTOM }.groupBy { w ->
            val id = w.catalogProductId ?: w.customSpec?.id?.toString() ?: UUID.randomUUID().toString()
            id
        }
        for ((_, customWalls) in customGroups) {
            val spec = customWalls.firstOrNull()?.customSpec
            val note = spec?.gearStatNote?.takeIf { it.isNotBlank() } ?: "Custom product"

            // Without a customSpec the group becomes one generic line of its total panels. Every
            // line takes spare max(2, 5% rounded up) and no case count.
            val genericLines = spec?.fixtureCounts(customWalls) { w -> w.totalPanelCount }
                ?: listOf("Custom LED Tile" to customWalls.sumOf { it.totalPanelCount })

            for ((lineName, lineTotal) in genericLines) {
                if (lineTotal <= 0) continue
                val spare = maxOf(2, ceil(lineTotal * 0.05).toInt())
                items += item(lineName, GearCategory.FIXTURES, lineTotal, spare, 0, note)
            }
        }

        // A wall with no projectorSpec lands in the projector list, since null never equals
        // TV_MONITOR.
        val projectorWalls = walls.filter { it.product == ProductType.PROJECTOR }
        val projector = projectorWalls.filter { it.projectorSpec?.displayType != DisplayType.TV_MONITOR }
        val tv = projectorWalls.filter { it.projectorSpec?.displayType == DisplayType.TV_MONITOR }

        // Both splits count grid cells (widthPanels × heightRows) of walls whose resolution
        // gear-list name matches exactly; any other resolution name is counted in neither.
        val hdProjector = calculateHd(projector)
        val fourKProjector = calculateFourK(projector)

        if (hdProjector > 0) {
            items += item("HD Projector", GearCategory.FIXTURES, hdProjector, notes = "720p / 1080p / WXGA / WUXGA / WQHD")
        }
        if (fourKProjector > 0) {
            items += item("4K Projector", GearCategory.FIXTURES, fourKProjector, notes = "3840×2160 or DCI 4K")
        }

        val hdTv = calculateHd(tv)
        val fourKTv = calculateFourK(tv)

        if (hdTv > 0) {
            items += item("HD TV / Monitor", GearCategory.FIXTURES, hdTv, notes = "720p / 1080p / WXGA / WUXGA / WQHD · flat panel")
        }
        if (fourKTv > 0) {
            items += item("4K TV / Monitor", GearCategory.FIXTURES, fourKTv, notes = "3840×2160 or DCI 4K · flat panel")
        }

        // ── Hard-rigging hangers (GP/CB/BO) ──
        // Rigged walls — top rigging (hanging)
        val gpTogPairs   = (gpHanging + gpHHanging).sumOf { topRiggedColumns(it) / 2 }
        val gpTogSingles = (gpHanging + gpHHanging).count { topRiggedColumns(it) % 2 != 0 }
        if (gpTogPairs > 0)   items += item("ROE GP Hanging Bar (2W)",  GearCategory.RIGGING_HANGING, gpTogPairs,   2, cs(gpTogPairs, 12),   "1m · 8.4 kg")
        if (gpTogSingles > 0) items += item("ROE GP Hanging Bar (1W)",  GearCategory.RIGGING_HANGING, gpTogSingles, 0, cs(gpTogSingles, 24), "0.5m · 5 kg")

        // One corner bar or foot per column not covered by a same-group wall above.
        val gpCTogColumns = gpCHanging.sumOf { topRiggedColumns(it) }
        if (gpCTogColumns > 0) items += item("ROE GP Hanging Bar / Foot (Corner)", GearCategory.RIGGING_HANGING, gpCTogColumns, notes = "1 per column")

        val cbTogPairs   = cbHanging.sumOf { topRiggedColumns(it) / 2 }
        val cbTogSingles = cbHanging.count { topRiggedColumns(it) % 2 != 0 }
        if (cbTogPairs > 0)   items += item("ROE CB 1.2m Hanger", GearCategory.RIGGING_HANGING, cbTogPairs,   2, cs(cbTogPairs, 12),   "1.2m · 9 kg")
        if (cbTogSingles > 0) items += item("ROE CB .6m Hanger",  GearCategory.RIGGING_HANGING, cbTogSingles, 1, cs(cbTogSingles, 24), "0.6m · 4.5 kg")

        val boTogPairs   = boHanging.sumOf { topRiggedColumns(it) / 2 }
        val boTogSingles = boHanging.count { topRiggedColumns(it) % 2 != 0 }
        if (boTogPairs > 0)   items += item("ROE BO Hanging Bar (2W)", GearCategory.RIGGING_HANGING, boTogPairs,   0, cs(boTogPairs, 12),   "1m · 7.7 kg")
        if (boTogSingles > 0) items += item("ROE BO Hanging Bar (1W)", GearCategory.RIGGING_HANGING, boTogSingles, 0, cs(boTogSingles, 24), "0.5m · 5 kg")

        // Rigged walls — floor/bottom rigging (floor)
        val gpCFloorColumns = gpCFloor.sumOf { bottomRiggedColumns(it) }
        // Same name as the hanging corner row but category RIGGING_FLOOR, so mergeGearByName keeps
        // the two as separate rows.
        if (gpCFloorColumns > 0) items += item("ROE GP Hanging Bar / Foot (Corner)", GearCategory.RIGGING_FLOOR, gpCFloorColumns, notes = "1 per column")

        // ── Floor-rigging section (GP/CB/BO on a base/truss) ──
        if (floorScreenCount > 0) {
            // ROE GP Base Bar (2W) / (1W) for GP + GPH
            val gpFloorPairs   = (gpFloor + gpHFloor).sumOf { bottomRiggedColumns(it) / 2 }
            val gpFloorSingles = (gpFloor + gpHFloor).count { bottomRiggedColumns(it) % 2 != 0 }
            if (gpFloorPairs > 0) items += item("ROE GP Base Bar (2W)", GearCategory.RIGGING_FLOOR, gpFloorPairs, notes = "1m · 8.7 kg")
            if (gpFloorSingles > 0) items += item("ROE GP Base Bar (1W)", GearCategory.RIGGING_FLOOR, gpFloorSingles, notes = "0.5m · 5.4 kg")
            // Carbon floor bars are one count, ceil of bottom-rigged columns / 2, under a single
            // name rather than a pair/single split.
            if (cbFloorBaseBars > 0) items += item("ROE CB Base Bar (1W)", GearCategory.RIGGING_FLOOR, cbFloorBaseBars, notes = "0.6m · 4.8 kg")

            // ROE BO Base Bar (2W)/(1W)
            val boFloorPairs   = boFloor.sumOf { bottomRiggedColumns(it) / 2 }
            val boFloorSingles = boFloor.count { bottomRiggedColumns(it) % 2 != 0 }
            if (boFloorPairs > 0) items += item("ROE BO Base Bar (2W)", GearCategory.RIGGING_FLOOR, boFloorPairs, notes = "1m · 11.9 kg")
            if (boFloorSingles > 0) items += item("ROE BO Base Bar (1W)", GearCategory.RIGGING_FLOOR, boFloorSingles, notes = "0.5m · 7.7 kg")

            if (backTrussUsed > 0)      items += item("ROE Back (GP/BO) Base Truss", GearCategory.RIGGING_FLOOR, backTrussUsed, notes = "Standard · 6.4 kg")
            if (universalTrussUsed > 0) items += item("ROE Universal Base Truss", GearCategory.RIGGING_FLOOR, universalTrussUsed, notes = "For CB/BO/GP · 6.9 kg")
            // Rear truss and rear bridge always share the same count.
            if (totalRearTrussCount > 0) {
                items += item("ROE 1M Rear Truss",
                    GearCategory.RIGGING_FLOOR, totalRearTrussCount,
                    notes = "Standard · 2.3 kg")
                items += item("ROE Rear Bridge",
                    GearCategory.RIGGING_FLOOR, totalRearTrussCount,
                    notes = "1.1 kg")
            }
            if (cbRearTrussCount > 0) items += item("ROE Rear Bridge Adapter (CB)", GearCategory.RIGGING_FLOOR, cbRearTrussCount, notes = "CB Only · 0.6 kg")

            // Sand bags: GP/CB take two per base bar per row, BO one.
            val gpSandBags = (gpFloor + gpHFloor).sumOf { 2 * baseBars(it) * it.heightRows }
            val cbSandBags = cbFloor.sumOf { 2 * baseBars(it) * it.heightRows }
            val boSandBags = boFloor.sumOf { baseBars(it) * it.heightRows }
            val sandBags = gpSandBags + cbSandBags + boSandBags
            if (sandBags > 0) items += item("50lb Black LED bag", GearCategory.RIGGING_FLOOR, sandBags, notes = "22.7 kg")
        }

        // ── Universal connectors ──
        val cbWalls = cb + cb5 + cb8
        if (cbWalls.isNotEmpty()) {
            var c4 = 0; var c2 = 0; var cc4 = 0; var cc2 = 0
            for (w in cbWalls) { val r = carbonConnectorCounts(w); c4 += r[0]; c2 += r[1]; cc4 += r[2]; cc2 += r[3] }
            calculateConn(items, this, "ROE CB 4-way FLAT Connector",   c4,  "Flat/interior · rigged end 4-way")
            calculateConn(items, this, "ROE CB 2-way FLAT Connector",   c2,  "Flat seam free end + outer edges")
            calculateConn(items, this, "ROE CB 4-Way CURVE Connector",  cc4, "Curved seam · interior + rigged end")
            calculateConn(items, this, "ROE CB 2-Way CURVE Connector",  cc2, "Curved seam · free end")
        }

        // ── Controllers & Distribution Boxes (SX40 + SQ200 + Helios + legacy) ──
        val heliosUnitsTotal   = groupsOf(ProcessorType.MEGAPIXEL_HELIOS).sumOf  { getUnitsAfterAssignment(it) }

        val sx40ProcUnits  = groupsOf(ProcessorType.BROMPTON_SX40).sumOf { getUnitsAfterAssignment(it) }
        // The hand-assignment processor delta folds into the SX40 count.
        val sx40Units          = sx40ProcUnits + manualProcessorGear.processors
        val sq200Units         = groupsOf(ProcessorType.BROMPTON_SQ200).sumOf { getUnitsAfterAssignment(it) }
        // Brompton tail (processors only, no boxes):
        val m2bUnits  = groupsOf(ProcessorType.BROMPTON_M2B).sumOf  { getUnitsAfterAssignment(it) }
        val s8Units   = groupsOf(ProcessorType.BROMPTON_S8).sumOf   { getUnitsAfterAssignment(it) }
        // Novastar tail:
        val ctrl4kUnits    = groupsOf(ProcessorType.NOVA_MCTRL4K).sumOf       { getUnitsAfterAssignment(it) }
        val vx1000Units    = groupsOf(ProcessorType.NOVA_VX1000).sumOf        { getUnitsAfterAssignment(it) }
        val vx4sUnits      = groupsOf(ProcessorType.NOVA_VX4S).sumOf          { getUnitsAfterAssignment(it) }
        val mctrl660Units  = groupsOf(ProcessorType.NOVA_MCTRL660_PRO).sumOf  { getUnitsAfterAssignment(it) }
        // Colorlight tail (processors only):
        val x4Units  = groupsOf(ProcessorType.COLORLIGHT_X4).sumOf  { getUnitsAfterAssignment(it) }
        val x16Units = groupsOf(ProcessorType.COLORLIGHT_X16).sumOf { getUnitsAfterAssignment(it) }
        val x20Units = groupsOf(ProcessorType.COLORLIGHT_X20).sumOf { getUnitsAfterAssignment(it) }
        val x26Units = groupsOf(ProcessorType.COLORLIGHT_X26).sumOf { getUnitsAfterAssignment(it) }
        val x40Units = groupsOf(ProcessorType.COLORLIGHT_X40).sumOf { getUnitsAfterAssignment(it) }
        // XD boxes: SX40 + SQ200 groups plus the hand-assignment box delta.
        val signalBoxCount     = (groupsOf(ProcessorType.BROMPTON_SX40) + groupsOf(ProcessorType.BROMPTON_SQ200)).sumOf { getBoxesAfterAssignment(it) } +
            manualProcessorGear.distributionBoxes
        // QD-S: each SQ200 needs qdsBoxesPerUnit QD-S boxes.
        val qdsBoxCount        = groupsOf(ProcessorType.BROMPTON_SQ200).sumOf { getUnitsAfterAssignment(it) * ProcessorType.BROMPTON_SQ200.qdsBoxesPerUnit }
        // Novastar tail counts:
        val mx40Groups = groupsOf(ProcessorType.NOVA_MX40)
        val mx20Units  = groupsOf(ProcessorType.NOVA_MX20).sumOf  { getUnitsAfterAssignment(it) }
        val mx30Units  = groupsOf(ProcessorType.NOVA_MX30).sumOf  { getUnitsAfterAssignment(it) }
        val mx40Units  = mx40Groups.sumOf  { getUnitsAfterAssignment(it) }
        val kc40Units  = groupsOf(ProcessorType.NOVA_KC40).sumOf  { getUnitsAfterAssignment(it) }
        val ku20Units  = groupsOf(ProcessorType.NOVA_KU20).sumOf  { getUnitsAfterAssignment(it) }

        // MX optical breakout walls, grouped by (box, fiber) combination.
        val ledGroups = getLedGroups()
        // Takes every non-empty wall in the LED groups that uses the MX optical box, and groups
        // them by (box, fiber) so each combination yields its own rows.
        val cvtWalls = ledGroups.flatMap { it.walls }.filter { !it.isEmpty && it.mxUsesCvt }
        val cvtBoxGroups = cvtWalls.groupBy { Pair(it.mxCvtBox, it.mxFiber) }

        // Total of all processor units; it sets the HDMI cable line.
        val totalUnits = sx40Units + sq200Units + m2bUnits + s8Units +
                         ctrl4kUnits + vx1000Units + vx4sUnits + mctrl660Units +
                         x4Units + x16Units + x20Units + x26Units + x40Units +
                         heliosUnitsTotal + mx20Units + mx30Units + mx40Units + kc40Units + ku20Units

        // One case per processor unit, with one spare.
        if (sx40Units > 0) items.add(item("Brompton Tessera SX40 Processor", GearCategory.SIGNAL, sx40Units, 1, sx40Units, "4×10GbE outputs → XD boxes"))
        if (sq200Units > 0) items.add(item("Brompton Tessera SQ200 Processor", GearCategory.SIGNAL, sq200Units, 1, sq200Units, "2×100G QSFP28 → 2 QD-S → XD boxes · 36M px"))
        if (m2bUnits > 0) items.add(item("Brompton Tessera M2B Processor", GearCategory.SIGNAL, m2bUnits, 0, 0, "4×1GbE direct · 1080p · Legacy"))
        if (s8Units > 0) items.add(item("Brompton Tessera S8 Processor", GearCategory.SIGNAL, s8Units, 0, 0, "8×1GbE direct · 4K · 4.5M px"))
        if (signalBoxCount > 0) items.add(item("Brompton Tessera XD Distribution Unit", GearCategory.SIGNAL, signalBoxCount, 2, cs(signalBoxCount, 4), "10 ports/box · 1GbE RJ45"))
        if (qdsBoxCount > 0) items.add(item("Brompton QD-S Distribution Unit", GearCategory.SIGNAL, qdsBoxCount, 2, cs(qdsBoxCount, 4), "12×10G SFP+ · 2 per SQ200 · needs 1×100G QSFP28 run each"))
        if (ctrl4kUnits > 0) items.add(item("Novastar MCTRL4K Processor",           GearCategory.SIGNAL, ctrl4kUnits,   0, 0, "16×1GbE · 8.8M px"))
        if (vx1000Units > 0) items.add(item("Novastar VX1000 Video Controller",     GearCategory.SIGNAL, vx1000Units,   0, 0, "10×1GbE · 4.65M px"))
        if (vx4sUnits   > 0) items.add(item("Novastar VX4S Processor (Legacy)",     GearCategory.SIGNAL, vx4sUnits,     0, 0, "4×1GbE · Legacy"))
        if (mctrl660Units > 0) items.add(item("Novastar MCTRL660 Pro Processor",    GearCategory.SIGNAL, mctrl660Units, 0, 0, "6×1GbE · 2.3M px"))
        if (x4Units     > 0) items.add(item("Colorlight X4 Processor",              GearCategory.SIGNAL, x4Units,       0, 0, "4×1GbE · 8-bit"))
        if (x16Units    > 0) items.add(item("Colorlight X16 Processor",             GearCategory.SIGNAL, x16Units,      0, 0, "16×1GbE · 8-bit"))
        if (x20Units    > 0) items.add(item("Colorlight X20 Processor",             GearCategory.SIGNAL, x20Units,      0, 0, "20×1GbE · 8-bit"))
        if (x26Units    > 0) items.add(item("Colorlight X26 Processor",             GearCategory.SIGNAL, x26Units,      0, 0, "26×1GbE · 8-bit"))
        if (x40Units    > 0) items.add(item("Colorlight X40 Processor",             GearCategory.SIGNAL, x40Units,      0, 0, "40×1GbE · 8-bit"))
        if (mx20Units > 0) items.add(item("Novastar MX20 Controller",   GearCategory.SIGNAL, mx20Units,  0, 0, "6×1GbE · 3.9M px"))
        if (mx30Units > 0) items.add(item("Novastar MX30 Controller",   GearCategory.SIGNAL, mx30Units,  0, 0, "10×1GbE · 6.5M px"))
        if (mx40Units > 0) {
            // The notes switch to the 40-port text when any MX40 group's first wall is in
            // FORTY_PORT mode; the count is unchanged.
            val isFortyPort = mx40Groups.any { it.walls.firstOrNull()?.mxPortMode == MXPortMode.FORTY_PORT }
            items.add(item("Novastar MX40 Pro Controller", GearCategory.SIGNAL, mx40Units, 0, 0, if (isFortyPort) "20/40×1GbE · 9M px" else "20×1GbE · 9M px"))
        }
        if (kc40Units > 0) items.add(item("Novastar KC40 Controller",   GearCategory.SIGNAL, kc40Units,  0, 0, "20×1GbE · 9M px"))
        if (ku20Units > 0) items.add(item("Novastar KU20 Controller",   GearCategory.SIGNAL, ku20Units,  0, 0, "6×1GbE · 3.9M px"))

        // The optical breakout (OPT) boxes + the fiber runs feeding them.
        for ((boxFiber, boxWalls) in cvtBoxGroups) {
            val (box, fiber) = boxFiber
            val boxes = boxWalls.sumOf { it.cvtBoxesNeeded }
            val runs = boxWalls.sumOf { it.cvtFiberRunsNeeded }
            if (boxes > 0) items.add(item("Novastar ${box.displayName(fiber)} Fiber Box", GearCategory.SIGNAL, boxes, 0, 0, "${box.watts.toInt()}W · ${box.usablePortsPerOpt}×1GbE per OPT · MX optical breakout"))
            if (runs > 0) {
                val fiberLabel = fiber.cableName
                items.add(item(fiberLabel, GearCategory.SIGNAL, runs, 1, notes = "MX OPT → ${box.rawValue} · 1 per optical feed"))
            }
        }

        // Helios hardware: processors, network switches and the fiber to each switch.
        if (heliosUnitsTotal > 0) {
            // Switch count reuses the per-group box rule, so it follows the distribution-box hand
            // deltas of Helios groups.
            val switchCount = groupsOf(ProcessorType.MEGAPIXEL_HELIOS).sumOf { getBoxesAfterAssignment(it) }
            // portsFromWiring wins; the port estimate is only the fallback.
            val heliosPortCount = groupsOf(ProcessorType.MEGAPIXEL_HELIOS).sumOf { group ->
                val w = group.walls.firstOrNull()
                (w?.portsFromWiring ?: w?.portsNeeded ?: 0.0).roundToInt()
            }
            items.add(item("Megapixel VR Helios Processor", GearCategory.SIGNAL, heliosUnitsTotal, 0, 0, "$heliosPortCount×1GbE/2.5GbE → $switchCount network switch${if (switchCount == 1) "" else "es"} · 35.3M px"))
            if (switchCount > 0) {
                items.add(item("Megapixel VR Helios Network Switch",
                    GearCategory.SIGNAL, switchCount, 0, 0,
                    "$heliosPortCount ports across $switchCount switch${if (switchCount!=1) "es" else ""}"))
            }
            // This fiber row is added whenever Helios units exist, even when switchCount is 0; its
            // spare is 2.
            items.add(item(
                if (hasDb) "10GbE LC Single Mode Fiber Cable (Helios to Switch)" else "LC Fiber Cable",
                GearCategory.SIGNAL, switchCount, 2,
                notes = "Helios → switch · 1 per switch"))
        }
        // Calculated and spare both equal totalUnits, matching the note's two cables per unit.
        if (totalUnits > 0) items.add(item("6' HDMI Cable", GearCategory.SIGNAL, totalUnits, totalUnits, notes = "Source → Processor input · 2 per unit"))

        // ── Ethercon / TRUE1 jumpers ──
        // GP: tile-to-tile jumpers; BO: one jumper per tile.
        val gpEthernetJumpers = (gp + gpH).sumOf { panelJumpers(it) }
        // TRUE1 power jumpers follow the power routing mode.
        val gpPowerJumpers = (gp + gpH).sumOf { w ->
            if (w.powerWiringRoutingMode.isColumnMajor) panelJumpers(w)
            else w.heightRows * ((w.widthPanels - 1) * 2)
        }
        // Used both for the BO signal jumper line and for the BO TRUE1 power jumper line.
        val boJumpersTotal = boTotal + bo2Total   // one jumper per panel

        // Carbon barrels / jumpers from the signal wiring: top-row neighbour links and
        // port-on-top starts take barrels, lower-row links take jumpers. Row-major
        // chains are costed once per distinct panel set.
        val cbWallsById = cbWalls.associateBy { it.id.toString() }
        val topLinks = LinkedHashSet<Triple<String, Int, Int>>()
        val bottomLinks = LinkedHashSet<Triple<String, Int, Int>>()
        val portOnTop = LinkedHashSet<Triple<String, Int, Int>>()
        val seenChains = LinkedHashSet<Set<Triple<String, Int, Int>>>()
        val wiredCbWallIds = LinkedHashSet<String>()
        var chainBarrels = 0
        var chainJumpers = 0
        for (w in walls) {
            val assignments = w.signalWiring?.assignments ?: emptyList()
            for (assignment in assignments) {
                val chain = assignment.panelChain
                // An assignment is costed against the first carbon wall in its chain; chains with
                // no carbon panel are skipped.
                val coord = chain.firstOrNull { cbWallsById.containsKey(it.wallID.toString()) } ?: continue
                val wallId = coord.wallID.toString()
                val cbWall = cbWallsById[wallId] ?: continue
                wiredCbWallIds.add(wallId)
                // Column-major: the chain head on row 0 of that wall adds a port-on-top barrel,
                // and consecutive panels on that wall in the same row and adjacent columns form a
                // link keyed by the left column, so either direction counts once. Example: chain
                // (0,0), (1,0), (1,1), (0,1) gives one port-on-top, one top link and one bottom
                // link, so 2 barrels and 1 jumper.
                if (cbWall.wiringRoutingMode.isColumnMajor) {
                    val head = chain.first()
                    if (head.wallID.toString() == wallId && head.row == 0) portOnTop.add(Triple(wallId, head.col, 0))
                    for (i in 0 until chain.size - 1) {
                        val a = chain[i]
                        val b = chain[i + 1]
                        if (a.wallID == b.wallID && a.wallID.toString() == wallId &&
                            a.row == b.row && abs(a.col - b.col) == 1) {
                            val link = Triple(wallId, min(a.col, b.col), a.row)
                            if (a.row == 0) topLinks.add(link) else bottomLinks.add(link)
                        }
                    }
                } else {
                    // Row-major: the wall's panels in the chain form a set costed once; n panels
                    // take n/2 barrels and (n − 1)/2 jumpers, plus one barrel when the wall is
                    // redundant and n is odd. Example: 5 panels give 2 barrels and 2 jumpers, or 3
                    // barrels when redundant.
                    val panels = chain.filter { it.wallID.toString() == wallId }
                        .map { Triple(wallId, it.col, it.row) }.toSet()
                    if (panels.size >= 2 && seenChains.add(panels)) {
                        chainBarrels += panels.size / 2
                        chainJumpers += (panels.size - 1) / 2
                        if (cbWall.redundancy && panels.size % 2 == 1) chainBarrels++
                    }
                }
            }
        }
        // Unwired carbon walls: one top barrel per column pair.
        for (w in cbWalls) {
            // Columns 0, 2, 4 and so on up to width − 2 each take one top link. Example: width 5
            // gives columns 0 and 2; width 1 gives none.
            if (w.id.toString() !in wiredCbWallIds) {
                for (col in 0 until w.widthPanels - 1 step 2) topLinks.add(Triple(w.id.toString(), col, 0))
            }
        }
        // Barrels add top links, port-on-top starts and row-major chain barrels; jumpers add
        // bottom links and row-major chain jumpers.
        val cbBarrels = topLinks.size + portOnTop.size + chainBarrels
        val cbJumpers = bottomLinks.size + chainJumpers
        if (cbBarrels > 0) items.add(item("Ethercon Barrel", GearCategory.SIGNAL, cbBarrels, notes = "Carbon top-to-top + port-on-top"))
        if (cbJumpers > 0) items.add(item("1' Ethercon Jumper (CB)", GearCategory.SIGNAL, cbJumpers, notes = "Carbon bottom-to-bottom"))
        if (boJumpersTotal > 0)      items.add(item("1' Ethercon Jumper", GearCategory.SIGNAL, boJumpersTotal, notes = "For BO · 1 per BO tile"))
        if (gpEthernetJumpers > 0)   items.add(item("2' Ethercon Jumper (GP2)", GearCategory.SIGNAL, gpEthernetJumpers, 20, notes = "For GP · tile-to-tile"))

        // Fiber runs: 1 per SX40/SQ200 box, doubled for redundant processors.
        val fiberBoxCount = (groupsOf(ProcessorType.BROMPTON_SX40) + groupsOf(ProcessorType.BROMPTON_SQ200)).sumOf { g ->
            val boxes = getBoxesAfterAssignment(g)
            boxes * (if (g.walls.firstOrNull()?.processorRedundancy == true) 2 else 1)
        }

        // ── Signal Cable ──
        if (hasDb) {
            // Stock limits cap the 33'/50' runs; the rest overflows to 25'.
            val signalPorts = ceil(getTotalSignalPorts() - getRedundantSignalPorts() / 2.0).toInt()
            val signalRedundantPorts = ceil(getRedundantSignalPorts() / 2.0).toInt()
            // hasDb is true only with a non-null stockLookup. A null stock for a name means no
            // cap.
            val capEth33 = stockLookup!!.invoke("33' Ethercon Cable (UNSHIELDED)") ?: Int.MAX_VALUE
            val capEth50 = stockLookup.invoke("50' Ethercon Cable (UNSHIELDED)") ?: Int.MAX_VALUE

            val eth33counted = min(signalPorts, capEth33)
            val eth50counted = min(signalRedundantPorts, capEth50)
            // Whatever exceeds stock on either run moves to 25' cable. Example: 16 primary runs
            // with 12 in stock give 12 × 33' and 4 × 25'.
            val eth25counted = maxOf(0, signalPorts - capEth33) + maxOf(0, signalRedundantPorts - capEth50)

            if (eth33counted > 0) items.add(item("33' Ethercon Cable (UNSHIELDED)", GearCategory.SIGNAL, eth33counted, 10, notes = "1 per port · primary run"))
            if (eth50counted > 0) items.add(item("50' Ethercon Cable (UNSHIELDED)", GearCategory.SIGNAL, eth50counted, 10, notes = "1 per port · redundant run"))
            if (eth25counted > 0) items.add(item("25' Ethercon Cable (UNSHIELDED)", GearCategory.SIGNAL, eth25counted, 5, notes = "Overflow from 33'/50' runs"))

            // LC fiber: 250' up to the XD box count, then 100' within stock and 500' for the rest.
            if (fiberBoxCount > 0) {
                val capFiber100 = stockLookup.invoke("100' 4 Ch LC Single Mode Fiber Cable") ?: Int.MAX_VALUE
                // 250' runs cover up to the XD box count. Extra runs from redundant groups fill
                // 100' stock first, then 500' runs take the rest. Example: 6 boxes in redundant groups give
                // fiberBoxCount 12, so 6 × 250'. With 4 × 100' in stock that leaves 4 × 100' and 2
                // × 500'.
                val fiber250counted = min(fiberBoxCount, signalBoxCount)
                val fiberOverflow = maxOf(0, fiberBoxCount - fiber250counted)
                val fiber100counted = min(fiberOverflow, capFiber100)
                val fiber500counted = maxOf(0, fiberOverflow - capFiber100)
                if (fiber250counted > 0)
                    items.add(item("250' 4 Ch LC Single Mode Fiber Cable",
                        GearCategory.SIGNAL, fiber250counted, 1,
                        notes = "SX40 / QD-S → XD · 1 per box"))
                if (fiber100counted > 0) items.add(item("100' 4 Ch LC Single Mode Fiber Cable", GearCategory.SIGNAL, fiber100counted, 2, notes = "SX40 / QD-S → XD · overflow from 250' (redundant proc)"))
                if (fiber500counted > 0) items.add(item("500' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel", GearCategory.SIGNAL, fiber500counted, 1, notes = "SX40 / QD-S → XD · overflow from 100'"))
            }
        } else {
            // No stock data: generic cables.
            val eth25 = getHelios25Ports()
            val cableEthCount = ceil(eth25).toInt()
            val ethernetCount = ceil(getTotalSignalPorts() - eth25).toInt()
            if (ethernetCount > 0) items.add(item("1GbE Ethernet Cable", GearCategory.SIGNAL, ethernetCount, 5, notes = "1 per signal port"))
            if (cableEthCount > 0) items.add(item("2.5GbE Ethernet Cable", GearCategory.SIGNAL, cableEthCount, 5, notes = "1 per Helios 2.5GbE port"))
            // The fiber count here includes the doubling for redundant groups, all on one generic
            // line.
            if (fiberBoxCount > 0) items.add(item("LC Fiber Cable", GearCategory.SIGNAL, fiberBoxCount, 1, notes = "SX40 / QD-S → XD · 1 per box"))
            if (qdsBoxCount > 0) items.add(item("100G QSFP28 Cable", GearCategory.SIGNAL, qdsBoxCount, 1, notes = "SQ200 → QD-S · 1 per box"))
        }

        // ── Power ──
        if (boJumpersTotal > 0) items.add(item("1' TRUE1 Jumper (BO)", GearCategory.POWER, boJumpersTotal, notes = "For BO · 1 per BO tile"))
        if (gpPowerJumpers > 0) items.add(item("2' TRUE1 Jumper (GP2)", GearCategory.POWER, gpPowerJumpers, 20, notes = "For GP · tile-to-tile"))

        // ── TRUE1 2fer ──
        // With a Y-cable map, one 2fer per circuit with at least two live branches;
        // otherwise 1 per 2 columns.
        val true1Circuits = ledGroups.flatMap { group ->
            group.walls.firstOrNull()?.powerWiring?.distros
                ?.flatMap { it.socapexOutputs }
                ?.flatMap { it.circuits } ?: emptyList()
        }
        // A circuit needs a 2fer when at least two of its Y-cable branches are non-empty; a null
        // branch list counts as none.
        val yCableTrue1s = true1Circuits.count { c ->
            val branches = c.yCableBranches ?: emptyList()
            branches.count { it.isNotEmpty() } >= 2
        }
        // Without any such circuit the fallback is width / 2 per LED wall in integer division.
        // Example: widths 5 and 4 give 2 + 2 = 4.
        val true1Count = if (yCableTrue1s > 0) yCableTrue1s else getLedWalls().sumOf { it.widthPanels / 2 }
        if (true1Count > 0) {
            val note = if (yCableTrue1s > 0) "Y-cable power chaining splitters" else "1 per 2 columns"
            items.add(item("TRUE1 2fer (LED)", GearCategory.POWER, true1Count, notes = note))
        }

        if (getLedWalls().isNotEmpty()) {
            // floor(amps / 400) + 1, so at least one distro whenever LED walls exist, even at 0 W.
            // Example: 83 A gives 1 and exactly 400 A gives 2.
            val distroCount400A = getTotalPowerAmps().let { (it / 400.0).toInt() + 1 }
            items.add(item("Distro 48ch 400A LED", GearCategory.POWER, distroCount400A, notes = "400A SOCAx8"))
        }

        // Socapex runs: populated outputs of the generated distros, or 1 per 6 columns
        // when the group has no distro data.
        val socapexOutputs = ledGroups.sumOf { group ->
            val distros = group.walls.firstOrNull()?.powerWiring?.distros
            if (distros != null) {
                distros.flatMap { it.socapexOutputs }.count { it.totalPanels > 0 }
            } else {
                ceil(group.walls.sumOf { it.widthPanels } / 6.0).toInt()
            }
        }
        if (socapexOutputs > 0) {
            // All three socapex lines use the same count and differ only in spare.
            items.add(item("15' Socapex Breakout to NAC3FX-W TRUE1 (Female)", GearCategory.POWER, socapexOutputs, 1, notes = "qty = ceil(cols/6)"))
            items.add(item("50' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A", GearCategory.POWER, socapexOutputs, 2, notes = "qty = socapex breakouts"))
            items.add(item("100' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A", GearCategory.POWER, socapexOutputs, 2, notes = "qty = socapex breakouts"))
        }

        // Corner brackets from the neighbour search are emitted only when positive, in bracket
        // number order.
        for ((bracketName, entry) in gp2CornerBracketCounts()) {
            if (entry.qty > 0) items.add(item(bracketName, GearCategory.RIGGING_HARDWARE, entry.qty, notes = entry.notes))
        }

        // ── Accessories ──
        if (getLedWalls().isNotEmpty()) items.add(item("DeWALT 3 x 360 Line Laser", GearCategory.ACCESSORIES, 1, notes = "Always required"))
        if (floorScreenCount >= 1) {
            // Levels and mallets follow the floor screen count, capped at 2.
            val levelCount = min(floorScreenCount, 2)
            items.add(item("24\" Level",                 GearCategory.ACCESSORIES, levelCount))
            items.add(item("Dead-Blow Mallet ( LED Only )", GearCategory.ACCESSORIES, levelCount))
        }
        // One pad per base truss; this total equals the floor base truss count, which is zero
        // without gp, bo or cb floor walls.
        if (totalBaseTrussUsed > 0) items.add(item("Square Wood Pad",GearCategory.ACCESSORIES, totalBaseTrussUsed, notes = "1 per base truss"))

        // Only walls with roundedCorners add their selected special fixtures, one per fixture name
        // per wall.
        val specialFixtureTotals = mutableMapOf<String, Int>()
        for (w in walls) {
            if (w.roundedCorners) {
                for (fix in w.selectedSpecialFixtures) specialFixtureTotals[fix] = (specialFixtureTotals[fix] ?: 0) + 1
            }
        }
        // Emitted in sorted name order.
        for (fix in specialFixtureTotals.keys.sorted()) {
            items.add(item(fix, GearCategory.SPECIAL_FIXTURES, specialFixtureTotals[fix]!!))
        }

        // ── Product-specific adapter rules ──
        items.addAll(ProductGearRules.gearItemsFor(walls))

        // Skip zero-total items, number the rest in insertion order
        val numbered = items.filter { it.total > 0 }.mapIndexed { i, gearItem ->
            gearItem.insertionOrder = i
            // Numbering runs after the zero-total filter, so insertionOrder is contiguous from 0
            // over the returned rows; it is set on the GearItem objects built above.
            gearItem
        }
        return numbered
    }

    /**
     * Counts grid cells of walls whose resolution gear-list name is exactly the HD name.
     */
    private fun calculateHd(projectors: List<ScreenWall>): Int {
        val hd = projectors.filter { it.projectorSpec?.resolution?.gearListName == "HD Projector" }
        return hd.sumOf { it.widthPanels * it.heightRows }
    }

    /**
     * Same cell count for the 4K gear-list name.
     */
    private fun calculateFourK(projectors: List<ScreenWall>): Int {
        val fourk = projectors.filter { it.projectorSpec?.resolution?.gearListName == "4K Projector" }
        return fourk.sumOf { it.widthPanels * it.heightRows }
    }

    /**
     * Spare is max(2, 5% rounded up). Example: 30 connectors give ceil(1.5) = 2 spare and 60 give
     * 3. Nothing is added for a zero count.
     */
    private fun calculateConn(items: MutableList<GearItem>, calc: GearCalculator, name: String, count: Int, notes: String) {
        if (count > 0) {
            val spares = maxOf(2, ceil(count * 0.05).toInt())
            items += calc.item(name, GearCategory.RIGGING_HARDWARE, count, spares, notes = notes)
        }
    }


    /**
     * Builds rows from user templates, one quantity rule per QuantityMode, independent of
     * calculate; it does not set stockResolver. Each row's insertionOrder is its template index,
     * custom-product rows follow with indices from 10000, and product-rule rows are appended last.
     * An empty wall list returns nothing, even for FIXED templates.
     */
    fun evaluateTemplates(templates: List<GearTemplate>, totalAmps: Double, totalSocapexCables: Int, useMetric: Boolean): List<GearItem> {
        if (walls.isEmpty()) return emptyList()
        
        // These panel, screen, row and column totals include projector walls.
        val totalPanels = walls.sumOf { it.widthPanels * it.heightRows }
        val totalScreens = walls.size
        val totalRows = walls.sumOf { it.heightRows }
        val totalColumns = walls.sumOf { it.widthPanels }
        // Hanging and floor rigged-column totals for LED walls, used by PER_COLUMN for rigging
        // categories.
        val totalTopRigs = walls.filter { it.rigging == RiggingMethod.HANGING && !it.isProjector }.sumOf { topRiggedColumns(it) }
        val totalBottomRigs = walls.filter { it.rigging == RiggingMethod.FLOOR && !it.isProjector }.sumOf { bottomRiggedColumns(it) }
        // Sum in watts; PER_KILOWATT divides by 1000.
        val totalKW = walls.mapNotNull { it.powerWatts }.sum()
        
        // Bucket projector panels
        val totalProjectorScreens = walls.filter { it.isProjector }.sumOf { it.widthPanels * it.heightRows }
        // Carbon products are left out of the non-carbon panel count.
        val excludeFromSideArms = setOf(ProductType.CARBON3, ProductType.ROE_CARBON5, ProductType.ROE_CARBON8)
        // Excludes projectors and the three carbon products, counting totalPanelCount.
        val totalNonCarbonPanels = walls.filter { !it.isProjector && it.product !in excludeFromSideArms }.sumOf { wall -> wall.totalPanelCount }
        
        // LED walls driven by S8 processors
        val totalS8 = walls.filter { !it.isProjector && it.processorType == ProcessorType.BROMPTON_S8 }.size
        
        // Distro Auto Math
        val sockuBreakdown = mutableMapOf(400 to 0, 200 to 0, 100 to 0)
        // Computed only when amps are positive and some template uses SOCAPEX_DISTRO. Example: 700
        // A gives 2 at 400 (640 A), 0 at 200 since 60 < 160, and ceil(60 / 80) = 1 at 100.
        if (totalAmps > 0 && templates.any { it.quantityMode == QuantityMode.SOCAPEX_DISTRO }) {
            val c400 = (totalAmps / 320.0).toInt()
            sockuBreakdown[400] = c400
            val rem1 = totalAmps - (c400 * 320.0)
            val c200 = (rem1 / 160.0).toInt()
            sockuBreakdown[200] = c200
            val rem2 = rem1 - (c200 * 160.0)
            val c100 = if (rem2 > 0) ceil(rem2 / 80.0).toInt() else 0
            sockuBreakdown[100] = c100
        }

        val evaluated = mutableListOf<GearItem>()
        // idx is the template's position, so insertionOrder keeps gaps where a template yields
        // nothing.
        templates.forEachIndexed { idx, t ->
            var qty = 0
            when (t.quantityMode) {
                // Each rate mode rounds up count × rate. Example: 37 panels at rate 0.25 give
                // ceil(9.25) = 10.
                QuantityMode.PER_PANEL -> qty = ceil(totalPanels * t.rate).toInt()
                QuantityMode.PER_SCREEN -> qty = ceil(totalScreens * t.rate).toInt()
                QuantityMode.PER_ROW -> qty = ceil(totalRows * t.rate).toInt()
                // Hanging rigging templates use top-rigged columns, floor rigging uses
                // bottom-rigged columns, and other categories use all columns.
                QuantityMode.PER_COLUMN -> {
                    val base = when (t.category) {
                        GearItem.GearCategory.RIGGING_HANGING -> totalTopRigs
                        GearItem.GearCategory.RIGGING_FLOOR -> totalBottomRigs
                        else -> totalColumns
                    }
                    qty = ceil(base * t.rate).toInt()
                }
                // Example: 12,500 W at rate 2 gives ceil(12.5 × 2) = 25.
                QuantityMode.PER_KILOWATT -> qty = if (totalKW > 0) ceil((totalKW / 1000.0) * t.rate).toInt() else 0
                // The rate is truncated, so 2.9 gives 2.
                QuantityMode.FIXED -> qty = t.rate.toInt()
                // The rate selects the 400, 200 or 100 bucket; any other rate yields 0.
                QuantityMode.SOCAPEX_DISTRO -> qty = sockuBreakdown[t.rate.toInt()] ?: 0
                QuantityMode.SOCAPEX_CABLE -> qty = totalSocapexCables
                // A rate of 0 or less is taken as 1 m.
                QuantityMode.PER_SCREEN_WIDTH -> {
                    val targetM = if (t.rate > 0) t.rate else 1.0
                    // Snapped to a whole number of feet, still expressed in metres
                    val targetFt = (targetM * 3.28084).roundToInt() / 3.28084
                    val targetUnit = if (useMetric) targetM else targetFt
                    
                    // Hanging and hardware templates count hanging LED walls, floor templates
                    // count floor LED walls, and others count every LED wall.
                    val relevantWalls = when (t.category) {
                        GearItem.GearCategory.RIGGING_HANGING, GearItem.GearCategory.RIGGING_HARDWARE -> walls.filter { it.rigging == RiggingMethod.HANGING && !it.isProjector }
                        GearItem.GearCategory.RIGGING_FLOOR -> walls.filter { it.rigging == RiggingMethod.FLOOR && !it.isProjector }
                        else -> walls.filter { !it.isProjector }
                    }
                    
                    // Each wall rounds up separately. Example: 12 panels of 500 mm make 6 m;
                    // metric with a 3 m target gives 2, and in feet the target snaps to 10 ft
                    // (3.048 m), giving ceil(1.97) = 2.
                    qty = relevantWalls.sumOf { wall ->
                        val wKNative = wall.widthPanels * wall.panelWidthMM / 1000.0
                        ceil(wKNative / targetUnit).toInt()
                    }
                }
                QuantityMode.CHAIN_MOTOR -> {
                    // The rate is truncated and floored at 1 column per motor.
                    val ratePerMotor = maxOf(1, t.rate.toInt())
                    val hangingWalls = walls.filter { it.rigging == RiggingMethod.HANGING }
                    if (hangingWalls.isEmpty()) {
                        qty = 0
                    } else {
                        // Every hanging wall, projectors included, takes at least 2. Example: 10
                        // columns at rate 4 and 3200 lbs give max(2, 3, 3) = 3.
                        qty = hangingWalls.sumOf { wall ->
                            val weightCapacity = wall.weightLbs?.let { ceil(it / 1500.0).toInt() } ?: 0
                            val widthCapacity = ceil(wall.widthPanels.toDouble() / ratePerMotor.toDouble()).toInt()
                            maxOf(2, weightCapacity, widthCapacity)
                        }
                    }
                }
                QuantityMode.PER_PROJECTOR_SCREEN -> qty = ceil(totalProjectorScreens * t.rate).toInt()
                QuantityMode.PER_NON_CARBON_PANEL -> qty = ceil(totalNonCarbonPanels * t.rate).toInt()
                // Pool-aware count plus the manual processor delta, unlike the other *_SCREEN
                // modes.
                QuantityMode.PER_SX40_SCREEN -> {
                    qty = ceil((poolAwareUnitCountOf(ProcessorType.BROMPTON_SX40) + manualProcessorGear.processors) * t.rate).toInt()
                }
                QuantityMode.PER_SQ200_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.BROMPTON_SQ200) * t.rate).toInt()
                QuantityMode.PER_M2B_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.BROMPTON_M2B) * t.rate).toInt()
                QuantityMode.PER_S8_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.BROMPTON_S8) * t.rate).toInt()
                QuantityMode.PER_MCTRL4K_SCREEN -> qty = ceil(poolAwareUnitCountOf(ProcessorType.NOVA_MCTRL4K) * t.rate).toInt()
                // The *_UNIT modes sum per-group units clamped at zero, with no pooling.
                QuantityMode.PER_MCTRL4K_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_MCTRL4K }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_VX1000_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_VX1000 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_VX4S_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_VX4S }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_MCTRL660_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.NOVA_MCTRL660_PRO }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX4_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X4 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX16_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X16 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX20_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X20 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX26_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X26 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_CLX40_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.COLORLIGHT_X40 }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_HELIOS_UNIT -> qty = ceil(getLedGroups().filter { it.walls.firstOrNull()?.processorType == ProcessorType.MEGAPIXEL_HELIOS }.sumOf { getUnitsAfterAssignment(it) } * t.rate).toInt()
                QuantityMode.PER_SIGNAL_PORT -> {
                    // A group whose first wall has wiring assignments counts one port per
                    // assignment; otherwise it sums portsNeeded over its walls.
                    val totalLedPorts = getLedGroups().sumOf { group -> 
                        val wall = group.walls.firstOrNull()
                        val signalWiring = wall?.signalWiring
                        if (signalWiring != null && signalWiring.assignments.isNotEmpty()) {
                            signalWiring.assignments.size.toDouble()
                        } else {
                            group.walls.mapNotNull { it.portsNeeded }.sum().toDouble()
                        }
                    }
                    qty = ceil(totalLedPorts * t.rate).toInt()
                }
                QuantityMode.PER_PRODUCT_PANEL -> {
                    // The template name must equal a ProductType rawValue; if none matches, qty
                    // stays 0.
                    val matchingProduct = ProductType.values().firstOrNull { it.rawValue == t.name }
                    if (matchingProduct != null) {
                        var count = 0
                        // Matching walls add their full rows; walls whose product's
                        // halfHeightProduct matches add their half tiles.
                        walls.forEach { wall ->
                            if (wall.product == matchingProduct) {
                                count += wall.widthPanels * wall.fullRows
                            } else if (wall.product.halfHeightProduct == matchingProduct) {
                                count += wall.halfTileCount
                            }
                        }
                        qty = ceil(count * t.rate).toInt()
                    }
                }
                QuantityMode.INTER_COLUMN_JUMPS -> {
                    var jumpCount = 0
                    val relevantWalls = walls.filter { !it.isProjector }
                    // Each step in a circuit chain that changes column counts one jump; a wall
                    // without power wiring counts width − 1. Example: chain columns 0, 0, 1, 1, 2
                    // give 2 jumps.
                    relevantWalls.forEach { wall ->
                        val powerWiring = wall.powerWiring
                        if (powerWiring != null) {
                            powerWiring.distros.forEach { distro ->
                                distro.socapexOutputs.forEach { output ->
                                    output.circuits.forEach { circuit ->
                                        val chain = circuit.panelChain
                                        if (chain.size > 1) {
                                            for (i in 0 until chain.size - 1) {
                                                val currentCol = chain[i].col
                                                val nextCol = chain[i + 1].col
                                                if (currentCol != nextCol) {
                                                    jumpCount++
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            jumpCount += maxOf(0, wall.widthPanels - 1)
                        }
                    }
                    qty = ceil(jumpCount * t.rate).toInt()
                }
                QuantityMode.IF_GRAPHITE_EXISTS -> {
                    // The rate is used as a fixed count when any gp or gpH wall exists.
                    qty = if (gp.isEmpty() && gpH.isEmpty()) 0 else t.rate.toInt()
                }
                QuantityMode.PER_FLOOR_UPRIGHT -> {
                    // Each floor LED wall takes ceil(width / rate) + 1, with a rate of 0 or less
                    // treated as 1. Example: width 9 at rate 2 gives 5 + 1 = 6.
                    qty = walls.filter { it.rigging == RiggingMethod.FLOOR && !it.isProjector }.sumOf { wall ->
                        ceil(wall.widthPanels / (if (t.rate > 0) t.rate else 1.0)).toInt() + 1
                    }
                }
            }
            
            // Only positive quantities become rows; spare and notes come straight from the
            // template.
            if (qty > 0) {
                var item = GearItem(
                    name = t.name,
                    category = t.category,
                    calculated = qty,
                    spare = t.spare,
                    notes = t.notes
                )
                item.insertionOrder = idx
                evaluated.add(item)
            }
        }
        
        val customWalls = walls.filter { it.product == ProductType.CUSTOM }
        // Same grouping key as calculate; walls with neither id get random keys, so their order
        // after sorting is arbitrary.
        val customGroups = customWalls.groupBy { it.catalogProductId ?: it.customSpec?.id?.toString() ?: UUID.randomUUID().toString() }
        
        customGroups.entries.sortedBy { it.key }.forEach { (_, groupWalls) ->
            val wall = groupWalls.firstOrNull()
            val spec = wall?.customSpec
            val noteSnippet = spec?.gearStatNote?.takeIf { it.isNotBlank() } ?: "Custom product"
            
            // Counts grid cells (widthPanels × heightRows), whereas calculate counts
            // totalPanelCount for the same fallback line.
            val fixtures = spec?.fixtureCounts(groupWalls) { it.widthPanels * it.heightRows } ?: listOf("Custom LED Tile" to groupWalls.sumOf { it.widthPanels * it.heightRows })
            
            fixtures.forEach { (name, qty) ->
                if (qty > 0) {
                    var item = GearItem(
                        name = name,
                        category = GearItem.GearCategory.FIXTURES,
                        calculated = qty,
                        spare = maxOf(2, ceil(qty * 0.05).toInt()),
                        notes = noteSnippet
                    )
                    // 10000 plus the current list size places these rows after template indices
                    // below 10000 and keeps them in append order.
                    item.insertionOrder = 10000 + evaluated.size
                    evaluated.add(item)
                }
            }
        }

        // Product-rule rows are appended as returned; insertionOrder is not set on them here.
        evaluated.addAll(ProductGearRules.gearItemsFor(walls))

        return evaluated
    }

    // Rounds half away from zero.
    private fun Double.roundToInt(): Int =
        (if (this >= 0.0) this + 0.5 else this - 0.5).toInt()

    /**
     * qty is mutable so gp2CornerBracketCounts can add to entries in place; notes stay fixed.
     */
    private data class BracketEntry(
        var qty: Int = 0,
        val notes: String
    )
}
