/*
 * Runs MainActivity under Robolectric against a local update server that announces version 9.9.9.
 * One test checks the update prompt shown at start, and that pressing Install hands the APK to the
 * installer through a FileProvider URI. The other checks that the APK is downloaded before any
 * prompt when automatic updates are on. The prompt, check and download appear asynchronously, so
 * each step waits for on-screen text instead of asserting at once.
 */
package com.lorlanix.mobile

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lorlanix.android.MainActivity
import com.lorlanix.platform.AppPreferences
import com.lorlanix.stubs.UpdateServerStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileUpdatePromptTest {
    /**
     * Order 0 makes this the outer rule, so the server is already serving when the inner rule
     * launches the activity and its start-up update check runs.
     */
    @get:Rule(order = 0) val server = UpdateServerStandIn("9.9.9")
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Before fun setUp() = forgetFileProviderRoots()

    /**
     * Polls for up to 10 s until some semantics node contains the text as a substring; waitUntil
     * throws on timeout, so a prompt that never appears fails here.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun offersTheNewVersionAtStartAndInstallHandsTheApkToTheInstaller() {
        waitForText("LorlaNix 9.9.9 is available")
        // Robolectric's package manager now reports that the app may request package installs, so
        // Install is not stopped by that check.
        shadowOf(rule.activity.packageManager).setCanRequestPackageInstalls(true)
        rule.onNodeWithText("Install").performClick()
        waitForText("Update Ready")
        // The shadow application records started intents; the authority check shows the APK went
        // out as a content URI from the app's FileProvider.
        val intent = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals("com.lorlanix.mobile.fileprovider", intent.data?.authority)
    }

    @Test fun withAutomaticUpdatesItDownloadsBeforeAsking() {
        // The preference is written before the activity is recreated, so the restarted activity
        // reads it during its start-up check.
        AppPreferences.putBoolean(MOBILE_AUTO_UPDATE_KEY, true)
        rule.activityRule.scenario.recreate()
        waitForText("has downloaded")
        // A length equal to the server's APK byte count shows the whole file was written to
        // update.apk in the cache directory.
        assertEquals(server.apk.size.toLong(), File(rule.activity.cacheDir, "update.apk").length())
    }
}
