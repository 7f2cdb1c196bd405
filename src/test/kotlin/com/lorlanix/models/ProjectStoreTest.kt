/*
 * Exercises ProjectStore as a plain JVM object: gear rows derived from wall sizes, named overrides
 * and manual additions, undo history, combining and splitting processor groups, new and loaded
 * projects, and edge cases in wiring and processor numbering. Most tests start from twoScreens,
 * whose updateWalls call computes wiring and gear and also records one undo step. Each test
 * mutates the store through its public methods and then reads walls, gearList and the other state
 * holders.
 */
package com.lorlanix.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.lorlanix.persistence.ProjectData
import org.junit.Test
import java.util.UUID

class ProjectStoreTest {
    /**
     * A gives 4×3 = 12 GRAPHITE tiles and B gives 6×2 = 12 BLACK_ONYX tiles. Passing the walls
     * back through updateWalls is what fills in wiring and gear.
     */
    private fun twoScreens(): ProjectStore {
        val a = ScreenWall(name = "A", widthPanels = 4, heightRows = 3, product = ProductType.GRAPHITE)
        val b = ScreenWall(name = "B", widthPanels = 6, heightRows = 2, product = ProductType.BLACK_ONYX)
        return ProjectStore(listOf(a, b), emptyMap(), emptyList()).also { it.updateWalls(it.walls.value) }
    }

    /**
     * Sums the calculated quantity over every gear row whose name starts with the prefix, so
     * related rows sharing that prefix add together.
     */
    private fun ProjectStore.qty(prefix: String) = gearList.filter { it.name.startsWith(prefix) }.sumOf { it.calculated }

    @Test fun twoScreenProjectGivesPanelProcessorAndCableRowsThatFollowTheWallSizes() {
        val store = twoScreens()
        assertEquals(12, store.qty("ROE GP 2.6mm LED Tile"))
        assertEquals(12, store.qty("ROE BO3 3.47mm LED Tile"))
        assertTrue(store.gearList.any { it.category == GearItem.GearCategory.SIGNAL && it.name.endsWith("Processor") && it.calculated > 0 })
        assertTrue(store.qty("1GbE Ethernet Cable") > 0)
        assertTrue(store.gearList.any { it.name.contains("Socapex") && it.calculated > 0 })
        assertTrue(store.walls.value.all { it.signalWiring != null && it.powerWiring != null })

        // Widening A to 5 columns gives 5×3 = 15 tiles while B stays at 12, so only the changed
        // wall's rows move.
        store.updateWall(store.walls.value[0].copy(widthPanels = 5))
        assertEquals(15, store.qty("ROE GP 2.6mm LED Tile"))
        assertEquals(12, store.qty("ROE BO3 3.47mm LED Tile"))
    }

    @Test fun overridesAndManualAdditionsApplyByNameAndClearAgain() {
        val store = twoScreens()
        val tile = "ROE GP 2.6mm LED Tile (FULL)"
        // The override sets 20 units with a spare of -3; the row shows spare 0, so a negative
        // spare does not go below zero.
        store.setGearOverride(tile, calculated = 20, spare = -3)
        val row = store.gearList.single { it.name == tile }
        assertEquals(20, row.calculated)
        assertEquals(0, row.spare)
        store.clearGearOverride(tile)
        assertTrue(store.gearOverrides.value.isEmpty())
        // With the override cleared, the row falls back to the computed 12 (4×3).
        assertEquals(12, store.gearList.single { it.name == tile }.calculated)

        store.addManualAdditions(listOf(ManualAddition(clientID = "GENERIC", itemName = "Gaffer Tape", qty = 3)))
        val added = store.gearList.single { it.name == "Gaffer Tape" }
        assertEquals(3, added.calculated)
        // The gear row carries the addition's id, which ties the row back to the manual addition
        // it came from.
        assertEquals(store.manualAdditions.value[0].id, added.manualAdditionID)
    }

    @Test fun undoRestoresTheWallsStepByStepWithoutRecordingItself() {
        val store = twoScreens()
        store.undo()   // the first updateWalls is one step
        // After a single undo canUndo is false, so the history held exactly the one step from
        // twoScreens.
        assertFalse(store.canUndo.value)
        val before = store.walls.value
        store.updateWall(before[1].copy(heightRows = 4))
        store.updateWall(store.walls.value[1].copy(heightRows = 5))
        // Two edits make two steps, and undo walks back one at a time: 5 rows → 4 → 2. Undo itself
        // adds no entry, since canUndo ends false.
        store.undo()
        assertEquals(4, store.walls.value[1].heightRows)
        assertTrue(store.canUndo.value)
        store.undo()
        assertEquals(2, store.walls.value[1].heightRows)
        assertFalse(store.canUndo.value)
        // The store stays dirty even after undoing back to the first walls; undo does not clear
        // the flag.
        assertTrue(store.isDirty)
    }

    @Test fun combineThenUncombineDissolvesTheGroup() {
        val store = twoScreens()
        val (a, b) = store.walls.value
        store.combineWalls(a.id, b.id)
        val grouped = store.walls.value
        val gid = grouped[0].processorGroupID
        assertTrue(gid != null && grouped[1].processorGroupID == gid)
        // a fresh group is laid out side by side: B starts where A ends
        assertEquals(grouped[0].pixelWidth, grouped[1].groupPanelCol)
        // The two walls share one processor group, so only one group is counted.
        assertEquals(1, store.processorGroups.size)

        // Uncombining one wall dissolves the group for both walls, leaving two groups again, one
        // per ungrouped wall.
        store.uncombineWall(a.id)
        assertTrue(store.walls.value.all { it.processorGroupID == null && !it.groupMirrorMode })
        assertEquals(2, store.processorGroups.size)
    }

    @Test fun newProjectResetsToOneCleanWall() {
        val store = twoScreens()
        store.setProjectName("Show")
        val generation = store.projectGeneration.value
        store.newProject()
        assertEquals(1, store.walls.value.size)
        assertEquals("New LED Project", store.projectName.value)
        assertFalse(store.isDirty)
        // newProject bumps projectGeneration by exactly one.
        assertEquals(generation + 1, store.projectGeneration.value)
        assertNull(store.walls.value[0].processorGroupID)
        assertTrue(store.gearTemplates.value.isNotEmpty())
    }

    @Test fun undoAfterOpeningAProjectDoesNotBringBackTheOldWalls() {
        val store = twoScreens()
        store.updateWall(store.walls.value[0].copy(widthPanels = 5))
        // Loading a project clears the undo history, so the earlier widening cannot be undone onto
        // the loaded walls, and the undo below changes nothing.
        store.loadProject(ProjectData(projectName = "Opened", walls = listOf(ScreenWall(name = "C", widthPanels = 2, heightRows = 2))))
        assertFalse(store.canUndo.value)
        store.undo()
        assertEquals(listOf("C"), store.walls.value.map { it.name })
    }

    @Test fun aGroupOfEmptyWallsInASharedPortSubgroupDoesNotStopTheWiring() {
        val sub = UUID.randomUUID()
        // E has zero width and F is a normal wall. They have different processor groups but share
        // one port subgroup, and F must still get its signal wiring.
        val emptyWall = ScreenWall(name = "E", widthPanels = 0, heightRows = 2, processorGroupID = UUID.randomUUID(), subgroupID = sub)
        val wall = ScreenWall(name = "F", widthPanels = 4, heightRows = 2, processorGroupID = UUID.randomUUID(), subgroupID = sub)
        val store = ProjectStore(listOf(emptyWall, wall), emptyMap(), emptyList())
        store.updateWalls(store.walls.value)
        assertTrue(store.walls.value[1].signalWiring != null)
    }

    @Test fun aCanvasCropBelowTheLastRowDoesNotBreakThePortCount() {
        // A canvas offset of 100,000 px lies far below the last of the 3 rows, and the port count
        // still comes out as 1.
        val wall = ScreenWall(name = "A", widthPanels = 4, heightRows = 3, manualCanvasOffsetY = 100_000)
        assertEquals(1, wall.basePrimaryPorts)
    }

    @Test fun aBackupDoesNotTakeTheNextGroupsProcessorNumber() {
        val a = ScreenWall(name = "A", widthPanels = 4, heightRows = 2, processorRedundancy = true)
        val b = ScreenWall(name = "B", widthPanels = 4, heightRows = 2)
        // Only A has redundancy, so there is one backup. The primaries are numbered 1.0 and 2.0,
        // and the backup reuses the number of the unit it mirrors, so B stays 2 instead of moving
        // to 3.
        val units = deriveProcessorUnits(listOf(a, b))
        val backup = units.single { it.isBackup }
        assertEquals(listOf(1.0, 2.0), units.filter { !it.isBackup }.map { it.number })
        assertEquals(backup.mirrorsNumber, backup.number)
    }
}
