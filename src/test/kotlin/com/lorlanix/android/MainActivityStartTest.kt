/*
 * Robolectric UI tests of MainActivity. They check that the welcome dialog appears only on the
 * first launch and that all four tabs show. They also check that a configuration change keeps a
 * new project that has not been saved.
 */
package com.lorlanix.android

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun startsWithFourTabsAndWelcomeOnlyOnFirstRun() {
        rule.onNodeWithText("Welcome to LorlaNix Mobile!").assertIsDisplayed()
        listOf("Screens", "Gear", "Summary", "Live").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        // Dismissing the welcome here is what the later assertion after `recreate` depends on. The
        // dismissal must be remembered across activities.
        rule.onNodeWithText("Got It").performClick()
        rule.onNodeWithText("Welcome to LorlaNix Mobile!").assertDoesNotExist()
        // second run: a new activity over the same preferences
        rule.activityRule.scenario.recreate()
        // Lets the recreated activity finish composing before its text is checked.
        rule.waitForIdle()
        rule.onNodeWithText("Screens").assertIsDisplayed()
        rule.onNodeWithText("Welcome to LorlaNix Mobile!").assertDoesNotExist()
    }

    @Test fun turningThePhoneKeepsTheOpenUnsavedProject() {
        rule.onNodeWithText("Got It").performClick()
        rule.onNodeWithText("New Project").performClick()
        // No recreate call is made. The qualifier change alone must leave the new project's first
        // screen on display.
        RuntimeEnvironment.setQualifiers("+land") // a configuration change, as the system sends it
        rule.waitForIdle()
        rule.onNodeWithText("Screen 1").assertIsDisplayed()
    }
}
