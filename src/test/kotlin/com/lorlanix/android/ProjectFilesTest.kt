package com.lorlanix.android

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProjectFilesTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    // FileProvider keeps its roots in a static map across tests, each of which has a new cache dir.
    @Before fun setUp() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        rule.onNodeWithText("Got It").performClick()
    }

    private fun click(text: String) { rule.onNodeWithText(text).performClick(); rule.waitForIdle() }

    /** Answers the document picker the app opened with the cache file [name]; returns the picker's intent. */
    private fun pick(name: String): Intent {
        val asked = shadowOf(rule.activity).nextStartedActivityForResult
        val uri = FileProvider.getUriForFile(rule.activity, "com.lorlanix.mobile.fileprovider", File(rule.activity.cacheDir, name))
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri)) }
        rule.waitForIdle()
        return asked.intent
    }

    @Test fun savedProjectOpensBackWithItsScreensAndStaysInRecents() {
        click("New Project")
        click("+")
        click("Save")
        assertEquals("New LED Project.ledproject", pick("Stage A.ledproject").getStringExtra(Intent.EXTRA_TITLE))
        val project = rule.activity.project
        assertFalse(project.isDirty)

        click("⋮"); click("New Project")
        assertEquals(1, project.walls.value.size)
        click("⋮"); click("Open Project")
        pick("Stage A.ledproject")
        assertEquals(2, project.walls.value.size)
        assertEquals(listOf("Stage A.ledproject"), rule.activity.projectFiles.loadRecents().map { it.displayName })
    }

    @Test fun newOverAnEditedProjectAsksFirst() {
        click("New Project")
        click("+")
        click("⋮"); click("New Project")
        click("Cancel")
        assertEquals(2, rule.activity.project.walls.value.size)
        click("⋮"); click("New Project")
        rule.onNodeWithText("Unsaved Changes").assertExists()
        click("Discard")
        assertEquals(1, rule.activity.project.walls.value.size)
        assertFalse(rule.activity.project.isDirty)
    }

    @Test fun aFileThatIsNoProjectLeavesTheOpenOneAsItIs() {
        click("New Project")
        click("+")
        click("Save"); pick("Stage A.ledproject")
        File(rule.activity.cacheDir, "notes.txt").writeText("just some notes")
        click("⋮"); click("Open Project")
        pick("notes.txt")
        rule.onNodeWithText("Unexpected JSON token", substring = true).assertExists()
        assertEquals(2, rule.activity.project.walls.value.size)
    }
}
