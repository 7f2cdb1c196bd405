/*
 * Tests dragging walls on GroupLayoutCanvas inside MainActivity under Robolectric. Each drag is a
 * touch sequence on the wall's label node. The store's walls are then read for the new
 * groupPanelCol or groupPanelRow, and groupDeadSpaces gives the gap the canvas must show as
 * "<n>px". Content is set on the UI thread and collects store.walls, so the canvas recomposes
 * after every store update. The cases are: a drag widens the measured gap, snapping ignores walls
 * of other groups, a grouped wall moves with its whole group, and a drag made right after a
 * combine is kept.
 */
package com.lorlanix.ui.screen

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import com.lorlanix.android.MainActivity
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.exports.groupDeadSpaces
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupLayoutCanvasTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * single() fails unless there is exactly one horizontal dead space among the walls passed in.
     */
    private fun gapPx(store: ProjectStore) = groupDeadSpaces(store.walls.value).single { it.isHorizontal }.gapPx

    @Test fun draggingAWallOnTheCanvasMovesItAndChangesTheMeasuredGap() {
        // Combined walls, as the Screens tab shows them: one processor group alone on its canvas.
        val group = UUID.randomUUID()
        val left = ScreenWall(name = "Left", widthPanels = 4, heightRows = 2, processorGroupID = group)
        // Right starts at left.pixelWidth + left.pixelsWide, which leaves a measurable horizontal
        // gap between the two walls.
        val right = ScreenWall(name = "Right", widthPanels = 4, heightRows = 2, processorGroupID = group, groupPanelCol = left.pixelWidth + left.pixelsWide)
        val store = ProjectStore(listOf(left, right), emptyMap(), emptyList())
        // setContent on the activity must run on the UI thread.
        rule.runOnUiThread {
            rule.activity.setContent { GroupLayoutCanvas(store, store.walls.collectAsState().value) }
        }
        val gapBefore = gapPx(store)
        // The canvas labels the gap with its pixel count followed by "px".
        rule.onNodeWithText("${gapBefore}px", substring = true).assertExists()

        // Presses the centre of the "Right" label and moves 8 × 10 px to the right before lifting.
        rule.onNodeWithText("Right").performTouchInput {
            down(center)
            repeat(8) { moveBy(Offset(10f, 0f)) }
            up()
        }
        rule.waitForIdle()

        val moved = store.walls.value.first { it.id == right.id }
        assertTrue(moved.groupPanelCol > right.groupPanelCol)
        val gapAfter = gapPx(store)
        // Moving Right away from Left widens the gap, and the new value shows on the canvas.
        assertTrue(gapAfter > gapBefore)
        rule.onNodeWithText("${gapAfter}px", substring = true).assertExists()
    }

    @Test fun aDraggedWallSnapsToNoWallOfAnotherGroup() {
        val group = UUID.randomUUID()
        val left = ScreenWall(name = "Left", widthPanels = 4, heightRows = 2, processorGroupID = group)
        // Right begins at twice Left's width, so the walls start apart.
        val right = ScreenWall(name = "Right", widthPanels = 4, heightRows = 2, processorGroupID = group, groupPanelCol = 2 * left.pixelWidth)
        val store = ProjectStore(listOf(left, right), emptyMap(), emptyList())
        rule.runOnUiThread {
            rule.activity.setContent { GroupLayoutCanvas(store, store.walls.collectAsState().value.filter { it.processorGroupID == group }) }
        }
        fun dragRight(): Int {
            rule.onNodeWithText("Right").performTouchInput {
                down(center)
                repeat(8) { moveBy(Offset(10f, 0f)) }
                up()
            }
            rule.waitForIdle()
            return store.walls.value.first { it.id == right.id }.groupPanelCol
        }
        // The first drag sets the drop column with no other wall present.
        val dropped = dragRight()
        // The same drag again, with a wall of another group (not on this canvas) whose left edge
        // lies well within the snap distance of the drop point.
        val other = ScreenWall(name = "Other", widthPanels = 4, heightRows = 2, groupPanelCol = dropped + (dropped - right.groupPanelCol) / 16)
        // The original right is passed again, which resets it to its starting column, so the
        // second drag repeats the first. The canvas filter keeps Other off this canvas.
        rule.runOnUiThread { store.updateWalls(listOf(left, right, other)) }
        // The same drop column shows that the nearby wall of another group had no snapping effect.
        assertEquals(dropped, dragRight())
    }

    @Test fun draggingAWallOfAProcessorGroupMovesTheWholeGroup() {
        val group = UUID.randomUUID()
        val a = ScreenWall(name = "A", widthPanels = 2, heightRows = 2, processorGroupID = group)
        val b = ScreenWall(name = "B", widthPanels = 2, heightRows = 2, processorGroupID = group, groupPanelCol = a.pixelWidth)
        // C is not in the group and sits at three times A's width.
        val c = ScreenWall(name = "C", widthPanels = 2, heightRows = 2, groupPanelCol = 3 * a.pixelWidth)
        val store = ProjectStore(listOf(a, b, c), emptyMap(), emptyList())
        rule.runOnUiThread {
            rule.activity.setContent { GroupLayoutCanvas(store, store.walls.collectAsState().value) }
        }

        rule.onNodeWithText("A").performTouchInput {
            down(center)
            // Drags A straight down by 6 × 10 px.
            repeat(6) { moveBy(Offset(0f, 10f)) }
            up()
        }
        rule.waitForIdle()

        // Destructuring takes the group's first two walls in store order, here A and then B.
        val (a2, b2) = store.walls.value.filter { it.processorGroupID == group }
        assertTrue(a2.groupPanelRow > 0)
        assertEquals(a2.groupPanelRow, b2.groupPanelRow)
        // B stays one wall width to the right of A, so the group moved as a unit without changing
        // its internal layout.
        assertEquals(a.pixelWidth, b2.groupPanelCol - a2.groupPanelCol)
    }

    @Test fun aWallDraggedRightAfterACombineStaysWhereItWasDropped() {
        // As on the Screens tab: Stage Left alone on its canvas is tapped, then combined with Stage Right.
        val left = ScreenWall(name = "Stage Left", widthPanels = 6, heightRows = 3)
        val right = ScreenWall(name = "Stage Right", widthPanels = 5, heightRows = 2)
        val store = ProjectStore(listOf(left, right), emptyMap(), emptyList())
        rule.runOnUiThread {
            // Shows only the first bucket when walls are grouped by processorGroupID, or by their
            // own id: at first that is Stage Left alone. After combining, the bucket is recomputed
            // on recomposition and holds both walls.
            rule.activity.setContent { GroupLayoutCanvas(store, store.walls.collectAsState().value.groupBy { it.processorGroupID ?: it.id }.values.first()) }
        }
        // Stage Left is tapped first, as on the Screens tab, before the combine.
        rule.onNodeWithText("Stage Left").performTouchInput { click() }
        // The combine runs on the UI thread because it changes state that the composition reads.
        rule.runOnUiThread { store.combineWalls(left.id, right.id) }

        rule.onNodeWithText("Stage Left").performTouchInput {
            down(center)
            repeat(8) { moveBy(Offset(0f, 8f)) }
            up()
        }
        rule.waitForIdle()

        // A positive row shows that the dropped position was kept and not reset by the earlier
        // combine.
        assertTrue(store.walls.value.first { it.id == left.id }.groupPanelRow > 0)
        // The combined walls have exactly one dead space, and its pixel size shows on the canvas.
        rule.onNodeWithText("${groupDeadSpaces(store.walls.value).single().gapPx}px", substring = true).assertExists()
    }
}
