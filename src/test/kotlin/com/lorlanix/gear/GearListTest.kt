/*
 * Checks how the gear assembler turns screen walls into the project gear list. Cable runs beyond
 * the stock of one length move to another length, a per-screen override replaces that screen's
 * share of a row, and gear templates replace the calculation. Each test builds a ProjectStore from
 * walls and reads the list the way the summary export does, with an optional stock lookup by item
 * name.
 */
package com.lorlanix.gear

import com.lorlanix.models.GearItem
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.builtInGearTemplates
import com.lorlanix.models.screenUnitKey
import com.lorlanix.ui.exports.summaryProcessorGroups
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GearListTest {
    private val tile = "ROE GP 2.6mm LED Tile (FULL)"
    private val eth33 = "33' Ethercon Cable (UNSHIELDED)"
    private val eth25 = "25' Ethercon Cable (UNSHIELDED)"
    private val fiber250 = "250' 4 Ch LC Single Mode Fiber Cable"
    private val fiber100 = "100' 4 Ch LC Single Mode Fiber Cable"
    private val fiber500 = "500' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel"

    /**
     * Runs the starting walls through updateWalls once before the store is read, the same path a
     * wall edit takes.
     */
    private fun store(vararg walls: ScreenWall) =
        ProjectStore(walls.toList(), emptyMap(), emptyList()).also { it.updateWalls(it.walls.value) }

    /**
     * Sums the calculated count over every row with that name, as one item can appear on several
     * rows.
     */
    private fun List<GearItem>.qty(name: String) = filter { it.name == name }.sumOf { it.calculated }

    // The summary's project gear list, as SummaryPdfBuilder asks for it.
    private fun ProjectStore.projectGear(stock: ((String) -> Int?)?) = GearAssembler.projectCalculatedGear(
        activeWalls, summaryProcessorGroups(activeWalls), stock,
        gearOverrides.value, perScreenOverrides.value, manualAdditions.value,
    )

    @Test fun primaryEtherconRunsBeyondTheStockOverflowTo25Foot() {
        val s = store(ScreenWall(widthPanels = 8, heightRows = 4, product = ProductType.GRAPHITE))
        // With 1000 runs of 33' cable in stock, every primary run stays at 33' and none become
        // 25'.
        val plenty = s.projectGear { if (it == eth33) 1000 else null }
        val runs = plenty.qty(eth33)
        assertTrue(runs > 2)
        assertEquals(0, plenty.qty(eth25))
        val short = s.projectGear { if (it == eth33) 2 else null }
        assertEquals(2, short.qty(eth33))
        // Only two 33' runs fit the stock, so the remaining runs are listed as 25' and the two
        // counts add up to the earlier total.
        assertEquals(runs - 2, short.qty(eth25))
    }

    @Test fun redundantFiberRunsBeyondThe100And500FootStockAreStillListed() {
        // A redundant processor doubles the fiber runs: one 250' run per box, the second run of
        // each box is listed as 100' (within stock) or 500'.
        val s = store(ScreenWall(widthPanels = 40, heightRows = 10, product = ProductType.GRAPHITE, processorRedundancy = true))
        // The lookup gives 1000 of the 33' cable, one 100' and one 500' fiber in stock, and null
        // for every other item.
        val gear = s.projectGear { when (it) { eth33 -> 1000; fiber100, fiber500 -> 1; else -> null } }
        val boxes = gear.qty(fiber250)
        assertTrue(boxes > 2)
        assertEquals(1, gear.qty(fiber100))
        // Of the second runs, one fits the single 100' in stock; the other boxes minus one are
        // listed at 500' even though only one is in stock.
        assertEquals(boxes - 1, gear.qty(fiber500))
    }

    @Test fun aPerScreenOverrideReplacesThatScreensShareOfTheProjectRow() {
        val s = store(
            ScreenWall(widthPanels = 4, heightRows = 3, product = ProductType.GRAPHITE),
            ScreenWall(widthPanels = 6, heightRows = 2, product = ProductType.GRAPHITE),
        )
        // 4 × 3 + 6 × 2 = 24 tiles over both screens.
        assertEquals(24, s.projectGear(null).qty(tile))
        s.setPerScreenOverride(screenUnitKey(s.walls.value[0]), tile, calculated = 20)
        // The first screen's 12 tiles are replaced by 20, and the other screen still adds its 12:
        // 20 + 12 = 32.
        assertEquals(32, s.projectGear(null).qty(tile))
    }

    @Test fun gearTemplatesReplaceTheCalculationAndCountPanelsAndColumns() {
        val s = store(
            ScreenWall(widthPanels = 4, heightRows = 3, product = ProductType.GRAPHITE),
            ScreenWall(widthPanels = 6, heightRows = 2, product = ProductType.BLACK_ONYX),
        )
        s.setGearTemplates(builtInGearTemplates)
        val gear = s.gearList
        // Each product's row counts its own panels: 4 × 3 = 12 and 6 × 2 = 12.
        assertEquals(12, gear.qty(ProductType.GRAPHITE.rawValue))
        assertEquals(12, gear.qty(ProductType.BLACK_ONYX.rawValue))
        // Safety cables follow the columns, 4 + 6 = 10, and the calculated tile row is gone.
        assertEquals(10, gear.qty("Safety Cable"))
        assertEquals(0, gear.qty(tile))
    }
}
