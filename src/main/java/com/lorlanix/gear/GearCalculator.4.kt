package com.lorlanix.gear

import com.lorlanix.models.BigTrianglePosition
import com.lorlanix.models.CornerPosition
import com.lorlanix.models.DisplayType
import com.lorlanix.models.GearItem
import com.lorlanix.models.GearItem.GearCategory
import com.lorlanix.models.HandAssignmentDelta
import com.lorlanix.models.MXPortMode
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.ProductType
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.TrianglePosition
import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min

/**
 * Builds a gear list from the walls. manualProcessorGear adds its processor and distribution-box
 * deltas to the SX40 and XD counts.
 */
class GearCalculator(
    private val walls: List<ScreenWall>,
    private val manualProcessorGear: HandAssignmentDelta,
) {

    /**
     * Holds the lookup passed to the latest calculate call.
     */
    private var stockResolver: ((String) -> Int?)? = null

    /**
     * stockLookup returns the stock count for a gear name, used as a cap on cable runs, or null
     * when it has none.
     */
    fun calculate(stockLookup: ((String) -> Int?)?): List<GearItem> {
        stockResolver = stockLookup
        val items = mutableListOf<GearItem>()
        // Stock data is probed through a single name. If the lookup is null or returns null for
        // the 33' cable, every cable line below takes the generic branch. The !! further down
        // relies on hasDb being true only with a non-null lookup.
        val hasDb = stockLookup?.invoke("33' Ethercon Cable (UNSHIELDED)") != null

        // ── GP Tiles ──
        val rawTotal     = gp.sumOf { it.fullTileCount }
        val rawHalf      = gp.sumOf { it.halfTileCount }
        val rawHalfPanel = gpH.sumOf { it.totalPanelCount }

        // A shaped tile counts against full tiles only when its edge row is not a half row. Top
        // positions check firstRowHalf and bottom positions check lastRowHalf.
        val cornerAll      = gp.sumOf { w -> w.activeCornerTiles.count { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf } }
        val triAll         = gp.sumOf { w -> w.activeTriangleTiles.count { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf } }
        val bigTriAll      = gp.sumOf { w -> w.activeBigTriangleTiles.count { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf } }

        // A corner tile on a full row also takes the tile in its neighbouring column off the full
        // count. That neighbour is column 1 on the left and widthPanels - 2 on the right, and it
        // is added to the half count instead. The neighbour is skipped when it is itself the edge
        // column of another active corner on the same row, or when it falls outside the wall.
        // Example: widthPanels 4 with TL active gives 1. widthPanels 2 with TL and TR active gives
        // 0, since each neighbour is the other corner's edge.
        var cornerOnlyCount = 0
        for (w in gp) {
            val active = w.activeCornerTiles.filter { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf }
            val edgeRows = active.map { Pair(it.isTop, if (it.isLeft) 0 else w.widthPanels - 1) }.toSet()
            cornerOnlyCount += active.count { e ->
                val col = if (e.isLeft) 1 else w.widthPanels - 2
                col >= 0 && col < w.widthPanels && !edgeRows.contains(Pair(e.isTop, col))
            }
        }
        var triOnlyCount = 0
        for (w in gp) {
            val active = w.activeTriangleTiles.filter { if (it.isTop) !w.firstRowHalf else !w.lastRowHalf }
            val edgeRows = active.map { Pair(it.isTop, if (it.isLeft) 0 else w.widthPanels - 1) }.toSet()
            triOnlyCount += active.count { e ->
                val col = if (e.isLeft) 1 else w.widthPanels - 2
                col >= 0 && col < w.widthPanels && !edgeRows.contains(Pair(e.isTop, col))
            }
        }
        // Each full-row corner, triangle and big triangle replaces one full tile, and each
        // neighbour column counted above replaces another. Example: rawTotal 40 with one full-row
        // corner whose neighbour column is free gives 40 - 1 - 1 = 38.
        val fullTileCount = rawTotal - cornerAll - cornerOnlyCount - triAll - triOnlyCount - bigTriAll

        val companionPanels = gp.sumOf { w ->
            (0 until w.widthPanels).sumOf { col ->
                (if (w.hasTopCompanion(col)) 1 else 0) + (if (w.hasBottomCompanion(col)) 1 else 0)
            }
        }

        // This counts walls, so each wall adds at most one tile per position. Half rows are not
        // filtered here, unlike the full-tile subtraction above.
        val cornerTL = (gp + gpH).count { CornerPosition.TL in it.activeCornerTiles }
        val cornerTR = (gp + gpH).count { CornerPosition.TR in it.activeCornerTiles }
        val cornerBL = (gp + gpH).count { CornerPosition.BL in it.activeCornerTiles }
        val cornerBR = (gp + gpH).count { CornerPosition.BR in it.activeCornerTiles }
        val totalCorner = cornerTL + cornerTR + cornerBL + cornerBR

        val cornerLeftSum  = - (gp + gpH).sumOf { w -> w.activeCornerTiles.count { e -> w.product == ProductType.GRAPHITE_HALF || (if (e.isTop) w.firstRowHalf else w.lastRowHalf) } }
        val triLeftSum     = - (gp + gpH).sumOf { w -> w.activeTriangleTiles.count { e -> w.product == ProductType.GRAPHITE_HALF || (if (e.isTop) w.firstRowHalf else w.lastRowHalf) } }
        val bigTriLeftSum  = - (gp + gpH).sumOf { w -> w.activeBigTriangleTiles.count { e -> w.product == ProductType.GRAPHITE_HALF || (if (e.isTop) w.firstRowHalf else w.lastRowHalf) } }
        // The LeftSum terms are negative: a corner or triangle on a GRAPHITE_HALF wall or on a
        // half row removes a half tile rather than a full one. Companion panels and the neighbour
        // columns taken off the full count come back as half tiles. Example: rawHalf 6, one corner
        // on a half row and one full-row neighbour column give 6 - 1 + 1 = 6.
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

        // Spare is 5% of the tile count rounded up, never below 4. Example: 30 tiles give
        // ceil(1.5) = 2, raised to 4, and 120 tiles give 6. Absen tiles take no spare.
        if (cbTotal   > 0)  { val v = maxOf(4, ceil(cbTotal   * 0.05).toInt()); items += item("ROE CB3 3.75mm LED Tile",     GearCategory.FIXTURES, cbTotal,   v,  cs(cbTotal   + v, 7), "600mm×1200mm · 7/case · 540W") }
        if (boTotal   > 0)  { val v = maxOf(4, ceil(boTotal   * 0.05).toInt()); items += item("ROE BO3 3.47mm LED Tile",     GearCategory.FIXTURES, boTotal,   v,  cs(boTotal   + v, 8), "500mm×500mm · 8/case · 170W") }
        if (bo2Total  > 0)  { val v = maxOf(4, ceil(bo2Total  * 0.05).toInt()); items += item("ROE BO2 2.84mm LED Tile",     GearCategory.FIXTURES, bo2Total,  v,  cs(bo2Total  + v, 8), "500mm×500mm · 8/case · 160W") }
        if (abTotal   > 0)                                                       items += item("Absen PL 2.5 Tiles",            GearCategory.FIXTURES, abTotal,   0,  cs(abTotal, 8), "1500 nits")
        if (dm39Total > 0)  { val v = maxOf(4, ceil(dm39Total * 0.05).toInt()); items += item("ROE Diamond 3.9mm LED Tile",   GearCategory.FIXTURES, dm39Total, v,  cs(dm39Total + v, 8), "500mm×500mm · 8/case · 150W") }
        if (dm26Total > 0)  { val v = maxOf(4, ceil(dm26Total * 0.05).toInt()); items += item("ROE Diamond 2.6mm LED Tile",   GearCategory.FIXTURES, dm26Total, v,  cs(dm26Total + v, 8), "500mm×500mm · 8/case · 180W") }
        if (bp3Total  > 0)  { val v = maxOf(4, ceil(bp3Total  * 0.05).toInt()); items += item("ROE Black Pearl 3mm LED Tile",GearCategory.FIXTURES, bp3Total,  v,  cs(bp3Total  + v, 8), "500mm×500mm · 8/case · 170W") }
        if (bp2Total  > 0)  { val v = maxOf(4, ceil(bp2Total  * 0.05).toInt()); items += item("ROE Black Pearl 2 V2 LED Tile",GearCategory.FIXTURES, bp2Total,  v, cs(bp2Total  + v, 8), "500mm×500mm · 8/case · 190W") }
        if (cb5Total  > 0)  { val v = maxOf(4, ceil(cb5Total  * 0.05).toInt()); items += item("ROE Carbon 5mm LED Tile",    GearCategory.FIXTURES, cb5Total,  v,  cs(cb5Total  + v, 7), "600mm×1200mm · 7/case · 500W") }
        if (cb8Total  > 0)  { val v = maxOf(4, ceil(cb8Total  * 0.05).toInt()); items += item("ROE Carbon 8mm LED Tile",    GearCategory.FIXTURES, cb8Total,  v,  cs(cb8Total  + v, 7), "600mm×1200mm · 7/case · 430W") }

        // Walls with neither a catalog id nor a spec id get a fresh random key. Each such wall
        // therefore forms its own group and is never merged with another.
        val customGroups = walls.filter { it.product == ProductType.CUSTOM }.groupBy { w ->
            val id = w.catalogProductId ?: w.customSpec?.id?.toString() ?: UUID.randomUUID().toString()
            id
        }
        for ((_, customWalls) in customGroups) {
            // The first wall's spec speaks for the whole group. With no spec, the group becomes
            // one "Custom LED Tile" line holding all its panels.
            val spec = customWalls.firstOrNull()?.customSpec
            val note = spec?.gearStatNote?.takeIf { it.isNotBlank() } ?: "Custom product"

            val genericLines = spec?.fixtureCounts(customWalls) { w -> w.totalPanelCount }
                ?: listOf("Custom LED Tile" to customWalls.sumOf { it.totalPanelCount })

            for ((lineName, lineTotal) in genericLines) {
                if (lineTotal <= 0) continue
                // Spare is 5% rounded up, never below 2. Example: 60 tiles give 3.
                val spare = maxOf(2, ceil(lineTotal * 0.05).toInt())
                items += item(lineName, GearCategory.FIXTURES, lineTotal, spare, 0, note)
            }
        }

        val projectorWalls = walls.filter { it.product == ProductType.PROJECTOR }
        // A projector wall with no projectorSpec lands in this list, because null is not
        // TV_MONITOR. It then matches neither resolution below and adds no unit.
        val projector = projectorWalls.filter { it.projectorSpec?.displayType != DisplayType.TV_MONITOR }
        val tv = projectorWalls.filter { it.projectorSpec?.displayType == DisplayType.TV_MONITOR }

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
        if (gpCFloorColumns > 0) items += item("ROE GP Hanging Bar / Foot (Corner)", GearCategory.RIGGING_FLOOR, gpCFloorColumns, notes = "1 per column")

        // ── Floor-rigging section (GP/CB/BO on a base/truss) ──
        if (floorScreenCount > 0) {
            // ROE GP Base Bar (2W) / (1W) for GP + GPH
            val gpFloorPairs   = (gpFloor + gpHFloor).sumOf { bottomRiggedColumns(it) / 2 }
            val gpFloorSingles = (gpFloor + gpHFloor).count { bottomRiggedColumns(it) % 2 != 0 }
            if (gpFloorPairs > 0) items += item("ROE GP Base Bar (2W)", GearCategory.RIGGING_FLOOR, gpFloorPairs, notes = "1m · 8.7 kg")
            if (gpFloorSingles > 0) items += item("ROE GP Base Bar (1W)", GearCategory.RIGGING_FLOOR, gpFloorSingles, notes = "0.5m · 5.4 kg")
            val cbFloorBars = cbFloorBaseBars
            if (cbFloorBars > 0) items += item("ROE CB Base Bar (1W)", GearCategory.RIGGING_FLOOR, cbFloorBars, notes = "0.6m · 4.8 kg")

            // ROE BO Base Bar (2W)/(1W)
            val boFloorPairs   = boFloor.sumOf { bottomRiggedColumns(it) / 2 }
            val boFloorSingles = boFloor.count { bottomRiggedColumns(it) % 2 != 0 }
            if (boFloorPairs > 0) items += item("ROE BO Base Bar (2W)", GearCategory.RIGGING_FLOOR, boFloorPairs, notes = "1m · 11.9 kg")
            if (boFloorSingles > 0) items += item("ROE BO Base Bar (1W)", GearCategory.RIGGING_FLOOR, boFloorSingles, notes = "0.5m · 7.7 kg")

            if (backTrussUsed > 0)      items += item("ROE Back (GP/BO) Base Truss", GearCategory.RIGGING_FLOOR, backTrussUsed, notes = "Standard · 6.4 kg")
            if (universalTrussUsed > 0) items += item("ROE Universal Base Truss", GearCategory.RIGGING_FLOOR, universalTrussUsed, notes = "For CB/BO/GP · 6.9 kg")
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
            val gpFloorBars = (gpFloor + gpHFloor).sumOf { 2 * baseBars(it) * it.heightRows }
            val cbFloorBars2 = cbFloor.sumOf { 2 * baseBars(it) * it.heightRows }
            val boFloorBars = boFloor.sumOf { baseBars(it) * it.heightRows }
            val sandBags = gpFloorBars + cbFloorBars2 + boFloorBars
            if (sandBags > 0) items += item("50lb Black LED bag", GearCategory.RIGGING_FLOOR, sandBags, notes = "22.7 kg")
        }

        // ── Universal connectors ──
        val cbWalls = cb + cb5 + cb8
        if (cbWalls.isNotEmpty()) {
            var c4 = 0; var c2 = 0; var cc4 = 0; var cc2 = 0
            // Indexes 0 to 3 feed the 4-way flat, 2-way flat, 4-way curve and 2-way curve lines,
            // in that order.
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
        // Walls flagged isEmpty never add boxes or fiber runs.
        val cvtWalls = ledGroups.flatMap { it.walls }.filter { !it.isEmpty && it.mxUsesCvt }
        val cvtBoxGroups = cvtWalls.groupBy { Pair(it.mxCvtBox, it.mxFiber) }

        val totalUnits = sx40Units + sq200Units + m2bUnits + s8Units +
                         ctrl4kUnits + vx1000Units + vx4sUnits + mctrl660Units +
                         x4Units + x16Units + x20Units + x26Units + x40Units +
                         heliosUnitsTotal + mx20Units + mx30Units + mx40Units + kc40Units + ku20Units

        if (sx40Units > 0) items.add(item("Brompton Tessera SX40 Processor", GearCategory.SIGNAL, sx40Units, 1, sx40Units, "4×10GbE outputs → XD boxes"))
        if (sq200Units > 0) items.add(item("Brompton Tessera SQ200 Processor", GearCategory.SIGNAL, sq200Units, 1, sq200Units, "2×100G QSFP28 → 2 QD-S → XD boxes · 36M px"))
        if (m2bUnits > 0) items.add(item("Brompton Tessera M2B Processor", GearCategory.SIGNAL, m2bUnits, 0, 0, "4×1GbE direct · 1080p · Legacy"))
        if (s8Units > 0) items.add(item("Brompton Tessera S8 Processor", GearCategory.SIGNAL, s8Units, 0, 0, "8×1GbE direct · 4K · 4.5M px"))
        // signalBoxCount includes the hand-assigned box delta, so both this line and the 250'
        // fiber limit follow it.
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
            // One forty-port MX40 group, judged by its first wall, switches the note for the whole
            // combined MX40 line.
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
            val switchCount = groupsOf(ProcessorType.MEGAPIXEL_HELIOS).sumOf { getBoxesAfterAssignment(it) }
            // portsFromWiring wins; the port estimate is only the fallback.
            val heliosPortCount = groupsOf(ProcessorType.MEGAPIXEL_HELIOS).sumOf { group ->
                val w = group.walls.firstOrNull()
                // Only each group's first wall sets its port count: portsFromWiring if present,
                // else portsNeeded, else 0.
                roundToInt(w?.portsFromWiring ?: w?.portsNeeded ?: 0.0)
            }
            items.add(item("Megapixel VR Helios Processor", GearCategory.SIGNAL, heliosUnitsTotal, 0, 0, "$heliosPortCount×1GbE/2.5GbE → $switchCount network switch${if (switchCount == 1) "" else "es"} · 35.3M px"))
            if (switchCount > 0) {
                items.add(item("Megapixel VR Helios Network Switch",
                    GearCategory.SIGNAL, switchCount, 0, 0,
                    "$heliosPortCount ports across $switchCount switch${if (switchCount!=1) "es" else ""}"))
            }
            items.add(item(
                if (hasDb) "10GbE LC Single Mode Fiber Cable (Helios to Switch)" else "LC Fiber Cable",
                GearCategory.SIGNAL, switchCount, 2,
                notes = "Helios → switch · 1 per switch"))
        }
        // The count is also passed as the spare, giving the two per unit that the note states. The
        // units include the hand-assignment delta through sx40Units.
        if (totalUnits > 0) items.add(item("6' HDMI Cable", GearCategory.SIGNAL, totalUnits, totalUnits, notes = "Source → Processor input · 2 per unit"))

        // ── Ethercon / TRUE1 jumpers ──
        // GP: tile-to-tile jumpers; BO: one jumper per tile.
        val gpEthernetJumpers = (gp + gpH).sumOf { panelJumpers(it) }
        // TRUE1 power jumpers follow the power routing mode.
        val gpPowerJumpers = (gp + gpH).sumOf { w ->
            if (w.powerWiringRoutingMode.isColumnMajor) panelJumpers(w)
            else w.heightRows * ((w.widthPanels - 1) * 2)
        }
        // BO and BO2 panels share this one-per-panel count, which is reused for the TRUE1 BO line
        // under Power.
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
                // The first carbon panel in the chain decides which wall the chain is costed
                // against. Chains with no carbon panel are skipped, and panels of other walls in
                // the chain are ignored.
                val coord = chain.firstOrNull { cbWallsById.containsKey(it.wallID.toString()) } ?: continue
                val wallId = coord.wallID.toString()
                val cbWall = cbWallsById[wallId] ?: continue
                wiredCbWallIds.add(wallId)
                // In a column-major chain, a head on row 0 of this wall takes a port-on-top
                // barrel. Each step between horizontal neighbours in one row becomes a link keyed
                // by its left column, so a link walked in either direction, or by two chains, is
                // counted once. Row 0 links take barrels and lower rows take jumpers. Vertical
                // steps and steps onto another wall add nothing.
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
                    // A row-major chain is reduced to this wall's panel set, and a set already
                    // seen is not costed again. n panels give n / 2 barrels and (n - 1) / 2
                    // jumpers, plus one barrel for an odd set on a redundant wall. Example: 5
                    // panels give 2 barrels and 2 jumpers, or 3 barrels with redundancy.
                    // Single-panel sets add nothing.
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
            if (w.id.toString() !in wiredCbWallIds) {
                for (col in 0 until w.widthPanels - 1 step 2) topLinks.add(Triple(w.id.toString(), col, 0))
            }
        }
        val cbBarrels = topLinks.size + portOnTop.size + chainBarrels
        val cbJumpers = bottomLinks.size + chainJumpers
        if (cbBarrels > 0) items.add(item("Ethercon Barrel", GearCategory.SIGNAL, cbBarrels, notes = "Carbon top-to-top + port-on-top"))
        if (cbJumpers > 0) items.add(item("1' Ethercon Jumper (CB)", GearCategory.SIGNAL, cbJumpers, notes = "Carbon bottom-to-bottom"))
        if (boJumpersTotal > 0)      items.add(item("1' Ethercon Jumper", GearCategory.SIGNAL, boJumpersTotal, notes = "For BO · 1 per BO tile"))
        if (gpEthernetJumpers > 0)   items.add(item("2' Ethercon Jumper (GP2)", GearCategory.SIGNAL, gpEthernetJumpers, 20, notes = "For GP · tile-to-tile"))

        // Fiber runs: 1 per SX40/SQ200 box, doubled for redundant processors.
        val fiberBoxCount = (groupsOf(ProcessorType.BROMPTON_SX40) + groupsOf(ProcessorType.BROMPTON_SQ200)).sumOf { g ->
            val boxes = getBoxesAfterAssignment(g)
            // Redundancy is read from the group's first wall only, and it doubles every box in
            // that group.
            boxes * (if (g.walls.firstOrNull()?.processorRedundancy == true) 2 else 1)
        }

        // ── Signal Cable ──
        if (hasDb) {
            // Stock limits cap the 33'/50' runs; the rest overflows to 25'.
            val signalPorts = ceil(getTotalSignalPorts() - getRedundantSignalPorts() / 2.0).toInt()
            val signalRedundantPorts = ceil(getRedundantSignalPorts() / 2.0).toInt()
            // A name with no stock figure yields Int.MAX_VALUE and so has no cap. Whatever exceeds
            // either cap moves to 25' runs. Example: 35 primary ports with 30 in stock give 30 ×
            // 33' and 5 × 25'.
            val capEth33 = stockLookup!!.invoke("33' Ethercon Cable (UNSHIELDED)") ?: Int.MAX_VALUE
            val capEth50 = stockLookup.invoke("50' Ethercon Cable (UNSHIELDED)") ?: Int.MAX_VALUE

            val eth33counted = min(signalPorts, capEth33)
            val eth50counted = min(signalRedundantPorts, capEth50)
            val eth25counted = maxOf(0, signalPorts - capEth33) + maxOf(0, signalRedundantPorts - capEth50)

            if (eth33counted > 0) items.add(item("33' Ethercon Cable (UNSHIELDED)", GearCategory.SIGNAL, eth33counted, 10, notes = "1 per port · primary run"))
            if (eth50counted > 0) items.add(item("50' Ethercon Cable (UNSHIELDED)", GearCategory.SIGNAL, eth50counted, 10, notes = "1 per port · redundant run"))
            if (eth25counted > 0) items.add(item("25' Ethercon Cable (UNSHIELDED)", GearCategory.SIGNAL, eth25counted, 5, notes = "Overflow from 33'/50' runs"))

            // LC fiber: 250' up to the XD box count, then 100' and 500' within stock.
            if (fiberBoxCount > 0) {
                val capFiber100 = stockLookup.invoke("100' 4 Ch LC Single Mode Fiber Cable") ?: Int.MAX_VALUE
                val capFiber500 = stockLookup.invoke("500' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel") ?: Int.MAX_VALUE
                // 250' runs cover up to the XD box count. Extra runs from redundant groups fill
                // 100' stock first, then 500' stock. Example: 6 boxes in redundant groups give
                // fiberBoxCount 12, so 6 × 250'. With 4 × 100' in stock that leaves 4 × 100' and 2
                // × 500'.
                val fiber250ped = min(fiberBoxCount, signalBoxCount)
                val fiberOverflow = maxOf(0, fiberBoxCount - fiber250ped)
                val fiber100ped = min(fiberOverflow, capFiber100)
                val fiber500ped = min(maxOf(0, fiberOverflow - capFiber100), capFiber500)
                if (fiber250ped > 0)
                    items.add(item("250' 4 Ch LC Single Mode Fiber Cable",
                        GearCategory.SIGNAL, fiber250ped, 1,
                        notes = "SX40 / QD-S → XD · 1 per box"))
                if (fiber100ped > 0) items.add(item("100' 4 Ch LC Single Mode Fiber Cable", GearCategory.SIGNAL, fiber100ped, 2, notes = "SX40 / QD-S → XD · overflow from 250' (redundant proc)"))
                if (fiber500ped > 0) items.add(item("500' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel", GearCategory.SIGNAL, fiber500ped, 1, notes = "SX40 / QD-S → XD · overflow from 100'"))
            }
        } else {
            // No stock data: generic cables.
            val eth25 = getHelios25Ports()
            val cableEthCount = ceil(eth25).toInt()
            val ethernetCount = ceil(getTotalSignalPorts() - eth25).toInt()
            if (ethernetCount > 0) items.add(item("1GbE Ethernet Cable", GearCategory.SIGNAL, ethernetCount, 5, notes = "1 per signal port"))
            if (cableEthCount > 0) items.add(item("2.5GbE Ethernet Cable", GearCategory.SIGNAL, cableEthCount, 5, notes = "1 per Helios 2.5GbE port"))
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
        // A circuit takes a 2fer only with at least two non-empty branches, and circuits are read
        // from each group's first wall only. If none qualify, the count falls back to widthPanels
        // / 2 per LED wall, so 5 columns give 2.
        val yCableTrue1s = true1Circuits.count { c ->
            val branches = c.yCableBranches ?: emptyList()
            branches.count { it.isNotEmpty() } >= 2
        }
        val true1Count = if (yCableTrue1s > 0) yCableTrue1s else getLedWalls().sumOf { it.widthPanels / 2 }
        if (true1Count > 0) {
            val note = if (yCableTrue1s > 0) "Y-cable power chaining splitters" else "1 per 2 columns"
            items.add(item("TRUE1 2fer (LED)", GearCategory.POWER, true1Count, notes = note))
        }

        if (getLedWalls().isNotEmpty()) {
            // The truncated quotient plus one always gives at least one distro, and an exact
            // multiple gets an extra one. Example: 650A gives 2, 800A gives 3 and 0A gives 1.
            val distroCount400A = getTotalPowerAmps().let { (it / 400.0).toInt() + 1 }
            items.add(item("Distro 48ch 400A LED", GearCategory.POWER, distroCount400A, notes = "400A SOCAx8"))
        }

        // Socapex runs: populated outputs of the generated distros, or 1 per 6 columns
        // when the group has no distro data.
        val socapexOutputs = ledGroups.sumOf { group ->
            val distros = group.walls.firstOrNull()?.powerWiring?.distros
            // A group with distro data counts only outputs that carry panels. Otherwise the
            // columns of all its walls are summed before dividing by 6, so 14 columns give 3.
            if (distros != null) {
                distros.flatMap { it.socapexOutputs }.count { it.totalPanels > 0 }
            } else {
                ceil(group.walls.sumOf { it.widthPanels } / 6.0).toInt()
            }
        }
        if (socapexOutputs > 0) {
            items.add(item("15' Socapex Breakout to NAC3FX-W TRUE1 (Female)", GearCategory.POWER, socapexOutputs, 1, notes = "qty = ceil(cols/6)"))
            items.add(item("50' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A", GearCategory.POWER, socapexOutputs, 2, notes = "qty = socapex breakouts"))
            items.add(item("100' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A", GearCategory.POWER, socapexOutputs, 2, notes = "qty = socapex breakouts"))
        }

        for ((bracketName, entry) in gp2CornerBracketCounts()) {
            if (entry.qty > 0) items.add(item(bracketName, GearCategory.RIGGING_HARDWARE, entry.qty, notes = entry.notes))
        }

        // ── Accessories ──
        if (getLedWalls().isNotEmpty()) items.add(item("DeWALT 3 x 360 Line Laser", GearCategory.ACCESSORIES, 1, notes = "Always required"))
        if (floorScreenCount >= 1) {
            // At most two levels and two mallets, however many floor screens there are.
            val levelCount = min(floorScreenCount, 2)
            items.add(item("24\" Level",                 GearCategory.ACCESSORIES, levelCount))
            items.add(item("Dead-Blow Mallet ( LED Only )", GearCategory.ACCESSORIES, levelCount))
        }
        if (totalBaseTrussUsed > 0) items.add(item("Square Wood Pad",GearCategory.ACCESSORIES, totalBaseTrussUsed, notes = "1 per base truss"))

        val specialFixtureTotals = mutableMapOf<String, Int>()
        // Only walls with roundedCorners contribute, one per selected fixture name per wall. Names
        // are listed in sorted order, so output order does not follow wall order.
        for (w in walls) {
            if (w.roundedCorners) {
                for (fix in w.selectedSpecialFixtures) specialFixtureTotals[fix] = (specialFixtureTotals[fix] ?: 0) + 1
            }
        }
        for (fix in specialFixtureTotals.keys.sorted()) {
            // The key comes from the map's own key set, which the !! relies on.
            items.add(item(fix, GearCategory.SPECIAL_FIXTURES, specialFixtureTotals[fix]!!))
        }

        // ── Product-specific adapter rules ──
        items.addAll(ProductGearRules.gearItemsFor(walls))

        // Skip zero-total items, number the rest in insertion order
        val numbered = items.filter { it.total > 0 }.mapIndexed { i, gearItem ->
            gearItem.insertionOrder = i
            gearItem
        }
        return numbered
    }

    /**
     * Matching is on the exact gearListName text. A resolution with any other name is counted by
     * neither helper.
     */
    private fun calculateHd(projectors: List<ScreenWall>): Int {
        val hd = projectors.filter { it.projectorSpec?.resolution?.gearListName == "HD Projector" }
        // Each grid cell of a projector wall is one unit, so a 2 × 1 wall needs 2 units.
        return hd.sumOf { it.widthPanels * it.heightRows }
    }

    private fun calculateFourK(projectors: List<ScreenWall>): Int {
        val fourk = projectors.filter { it.projectorSpec?.resolution?.gearListName == "4K Projector" }
        return fourk.sumOf { it.widthPanels * it.heightRows }
    }

    /**
     * Spare is 5% rounded up, never below 2. A zero count adds no line. Example: 30 connectors
     * give 2 spares and 100 give 5.
     */
    private fun calculateConn(items: MutableList<GearItem>, calc: GearCalculator, name: String, count: Int, notes: String?) {
        if (count > 0) {
            val spares = maxOf(2, ceil(count * 0.05).toInt())
            items += calc.item(name, GearCategory.RIGGING_HARDWARE, count, spares, notes = notes)
        }
    }
}
