/*
 * Checks that the settings sheet changes the defaults newWallWithDefaults gives new screens. It
 * also checks that turning on Y-cable power for all screens updates the existing walls but leaves
 * an empty one unchanged.
 */
package com.lorlanix.mobile

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.lorlanix.android.MainActivity
import com.lorlanix.models.BitDepth
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileSettingsSheetTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun aDefaultSetInTheSheetSeedsNewScreensAndYCablePowerGoesToAllScreens() {
        val store = ProjectStore(listOf(ScreenWall(widthPanels = 4, heightRows = 2), ScreenWall()), emptyMap(), emptyList())
        rule.runOnUiThread { rule.activity.setContent { MobileSettingsSheet(store) {} } }
        rule.onAllNodes(hasText("Bit depth")).onFirst().performClick()
        // Opens the bit depth menu and picks its last "12 bit" node.
        rule.onAllNodes(hasText("12 bit")).onLast().performClick()
        rule.waitForIdle()
        assertEquals(BitDepth.BIT12, store.newWallWithDefaults().bitDepth)

        // The last toggle in the sheet, scrolled into view before the click, sets the Y-cable
        // power default.
        rule.onAllNodes(isToggleable()).onLast().performScrollTo().performClick()
        rule.onAllNodes(hasText("Enable for all screens")).onFirst().performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(true, store.newWallWithDefaults().powerYCableEnabled)
        // The empty screen is left as it is.
        assertEquals(listOf(true, false), store.walls.value.map { it.powerYCableEnabled })
    }
}
