package com.lorlanix.ui.summary

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import com.lorlanix.android.MainActivity
import com.lorlanix.mobile.MobileSummaryTab
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.WiringRoutingMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A large screen holds a whole page: diagram, routing tiles, all seven stats cards.
@Config(qualifiers = "w1000dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class SummaryTabTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** A project of Graphite walls (192×384 px, 500×1000 mm a panel), routed as the store routes an edit. */
    private fun show(vararg walls: ScreenWall): ProjectStore {
        val store = ProjectStore(emptyList(), emptyMap(), emptyList())
        store.updateWalls(walls.toList())
        rule.runOnUiThread { rule.activity.setContent { MobileSummaryTab(store) } }
        rule.waitForIdle()
        return store
    }

    @Test fun statsOfAKnownWallWithUnitToggle() {
        show(ScreenWall(name = "Main", widthPanels = 8, heightRows = 4))
        // A long-press on the Resolution card copies its value and says so.
        rule.onNodeWithText("1536×1536").performTouchInput { longClick() }
        rule.onNodeWithText("COPIED ✓").assertIsDisplayed()
        rule.onNodeWithText("13.1×13.1 ft").performClick()
        rule.onNodeWithText("4×4 m").assertIsDisplayed()
    }

    @Test fun startCornerReroutesTheSignalDiagram() {
        val store = show(ScreenWall(name = "Main", widthPanels = 4, heightRows = 2))
        val before = store.walls.value.single().signalWiring!!.assignments.map { it.portID to it.panelChain }
        // The routing tiles are the only clickable nodes without text; they come in
        // routingModeIconOrderList order, the second one is TL row-major (seen from the rear: TR).
        val tiles = rule.onAllNodes(hasClickAction() and !hasText("", substring = true))
        tiles[1].performClick()
        rule.waitForIdle()
        val wall = store.walls.value.single()
        assertEquals(WiringRoutingMode.TR_ROW_MAJOR, wall.wiringRoutingMode)
        assertNotEquals(before, wall.signalWiring!!.assignments.map { it.portID to it.panelChain })
    }

    @Test fun pagesThroughTwoScreens() {
        show(
            ScreenWall(name = "Left", widthPanels = 8, heightRows = 4),
            ScreenWall(name = "Right", widthPanels = 4, heightRows = 4, colorIndex = 1),
        )
        rule.onNodeWithText("Left").assertIsDisplayed()
        rule.onNodeWithText("1536×1536").assertExists()
        rule.onNodeWithText("▾").performClick()
        rule.onAllNodes(hasText("Right")).onFirst().performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Right").assertIsDisplayed()
        rule.onNodeWithText("768×1536").assertExists()
        rule.onNodeWithText("1536×1536").assertDoesNotExist()
    }
}
