/*
 * Checks the Gear tab's row functions on a project of two screens: A with 4 × 3 graphite panels
 * and B with 6 × 2 black onyx panels. gearRows builds rows for the whole project when the scope is
 * null, or for one screen taken from gearScopes. stepGearRow, resetGearRow and addFromInventory
 * write overrides and additions into the store, and the next gearRows call reflects them.
 */
package com.lorlanix.mobile

import com.lorlanix.inventory.MobileInventorySelection
import com.lorlanix.models.GearItem
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Gear tab's rows, as the tab builds and edits them. */
class MobileGearTabTest {
    private val tile = "ROE GP 2.6mm LED Tile (FULL)"
    private val inventory = MobileInventorySelection.inventoryFor("ETS")

    private fun twoScreens(): ProjectStore {
        val a = ScreenWall(name = "A", widthPanels = 4, heightRows = 3, product = ProductType.GRAPHITE)
        val b = ScreenWall(name = "B", widthPanels = 6, heightRows = 2, product = ProductType.BLACK_ONYX)
        return ProjectStore(listOf(a, b), emptyMap(), emptyList()).also { it.updateWalls(it.walls.value) }
    }

    /**
     * Matches by name prefix, so one prefix sums every row whose name starts with it.
     */
    private fun List<GearRowModel>.qty(prefix: String) = filter { it.name.startsWith(prefix) }.sumOf { it.qty }

    @Test fun projectAndScreenRowsFollowTheWallSizesAndProducts() {
        val store = twoScreens()
        val rows = gearRows(store, inventory, null)
        assertEquals(12, rows.qty("ROE GP 2.6mm LED Tile"))
        assertEquals(12, rows.qty("ROE BO3 3.47mm LED Tile"))
        assertTrue(rows.any { it.category == GearItem.GearCategory.SIGNAL && it.name.endsWith("Processor") && it.qty > 0 })
        assertTrue(rows.any { it.name.contains("Cable") && it.qty > 0 })
        // Rows come sorted by category order.
        assertEquals(rows.map { it.category.ordinal }.sorted(), rows.map { it.category.ordinal })

        // The first value of each scope pair selects one screen, in wall order.
        val (a, b) = gearScopes(store).map { it.first }
        assertEquals(12, gearRows(store, inventory, a).qty("ROE GP 2.6mm LED Tile"))
        // Screen A has no black onyx panels, so its rows carry none.
        assertEquals(0, gearRows(store, inventory, a).qty("ROE BO3"))
        assertEquals(12, gearRows(store, inventory, b).qty("ROE BO3 3.47mm LED Tile"))

        store.updateWall(store.walls.value[0].copy(widthPanels = 5))
        // Widening A to 5 columns gives 5 × 3 = 15 graphite tiles.
        assertEquals(15, gearRows(store, inventory, null).qty("ROE GP 2.6mm LED Tile"))
    }

    @Test fun aSpareStepIsAnOverrideAndResetRestoresTheCalculatedCount() {
        val store = twoScreens()
        val before = gearRows(store, inventory, null).single { it.name == tile } as GearRowModel.Calculated
        // A spare step on the project row turns the calculated row into an override.
        stepGearRow(store, before, spare = true, delta = 1)
        val edited = gearRows(store, inventory, null).single { it.name == tile } as GearRowModel.Calculated
        assertEquals(before.spare + 1, edited.spare)
        // The spare rises by one while the calculated quantity stays the same.
        assertEquals(before.qty, edited.qty)
        resetGearRow(store, edited)
        val reset = gearRows(store, inventory, null).single { it.name == tile } as GearRowModel.Calculated
        assertNull(reset.override)
        assertEquals(before.total, reset.total)

        // On one screen the step is that screen's override, and the project row sums the screens.
        val a = gearScopes(store).first().first
        val onA = gearRows(store, inventory, a).single { it.name == tile }
        stepGearRow(store, onA, spare = false, delta = 1)
        // A's 12 tiles become 13, and as B has no graphite tiles the project row shows the same
        // 13.
        assertEquals(13, gearRows(store, inventory, a).single { it.name == tile }.qty)
        assertEquals(13, gearRows(store, inventory, null).single { it.name == tile }.qty)
    }

    @Test fun anInventoryPickIsAnAdditionOfTheScreenInTheItemsCategory() {
        val store = twoScreens()
        val (a, b) = gearScopes(store).map { it.first }
        // Two hanging bars on screen A and one for the whole project.
        addFromInventory(store, inventory, "ROE GP Hanging Bar (2W)", 2, a)
        addFromInventory(store, inventory, "ROE GP Hanging Bar (2W)", 1, null)
        val row = gearRows(store, inventory, null).filterIsInstance<GearRowModel.Addition>().single()
        // Both additions merge into one project row, 2 + 1 = 3, in the item's inventory category
        // and under the inventory's client ID.
        assertEquals(3, row.qty)
        assertEquals(GearItem.GearCategory.RIGGING_HANGING, row.category)
        assertEquals("ETS", row.merged.clientID)
        // The merged row is labelled with screen A.
        assertEquals("A", row.unitLabel)
        // Screen A's rows show only its own 2, and the project-level bar appears on neither
        // screen.
        assertEquals(2, gearRows(store, inventory, a).filterIsInstance<GearRowModel.Addition>().single().qty)
        assertTrue(gearRows(store, inventory, b).none { it is GearRowModel.Addition })
    }

    @Test fun aMinusStepOnAMergedAdditionLowersItUntilAllPartsAreZero() {
        val store = twoScreens()
        val a = gearScopes(store).first().first
        addFromInventory(store, inventory, "ROE GP Hanging Bar (2W)", 2, a)
        addFromInventory(store, inventory, "ROE GP Hanging Bar (2W)", 1, null)
        fun row() = gearRows(store, inventory, null).filterIsInstance<GearRowModel.Addition>().single()
        // Each minus step on the merged row lowers the total by one across its parts: 3, 2, 1, 0.
        for (expected in listOf(2, 1, 0)) {
            stepGearRow(store, row(), spare = false, delta = -1)
            assertEquals(expected, row().qty)
        }
        // The spare steps the same way: up on the last part, down on a part that still has one.
        stepGearRow(store, gearRows(store, inventory, a).filterIsInstance<GearRowModel.Addition>().single(), spare = true, delta = 1)
        assertEquals(1, row().spare)
        // The minus step takes the spare back off the part that holds it.
        stepGearRow(store, row(), spare = true, delta = -1)
        assertEquals(0, row().spare)
        assertTrue(store.manualAdditions.value.all { it.qty == 0 && it.spare == 0 })
    }
}
