/*
 * Checks the snapshot sheets in Compose under Robolectric on a phone-sized screen. The tests cover
 * saving a screen, recalling it into another project, and importing a snapshot library file.
 * MobileSnapshotStore keeps snapshots from one test to the next, so each test starts by deleting
 * every saved one.
 */
package com.lorlanix.mobile

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.lorlanix.android.MainActivity
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.persistence.buildSnapshot
import com.lorlanix.persistence.encodeSnapshotLibrary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen: the sheets are taller than the default one
class MobileSnapshotSheetsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = rule.onAllNodes(hasText(text)).onFirst().performClick()
    private fun wall(name: String) = ScreenWall(name = name, widthPanels = 4, heightRows = 3, product = ProductType.GRAPHITE)

    /**
     * Deletes by id so the later snapshot counts start from zero.
     */
    @Before fun emptyLibrary() = MobileSnapshotStore.snapshots.value.forEach { MobileSnapshotStore.delete(it.id) }

    @Test fun aSavedScreenIsRecalledIntoAnotherProjectWithFreshIds() {
        val main = wall("Main LED")
        val first = ProjectStore(listOf(main), emptyMap(), emptyList()).also { it.updateWalls(it.walls.value) }
        val second = ProjectStore(emptyList(), emptyMap(), emptyList())
        var saved: String? = null
        // Compose state: setting it to true swaps the save sheet for the recall sheet without
        // setting the content again.
        var recall by mutableStateOf(false)
        rule.runOnUiThread {
            rule.activity.setContent {
                if (recall) RecallSnapshotSheet(second, onDismiss = {})
                else SaveSnapshotSheet(first.walls.value, first, onSaved = { saved = it }, onDismiss = {})
            }
        }
        // The save button is scrolled into view first; the sheet reports the saved snapshot's name
        // through onSaved.
        rule.onNode(hasText("Save Snapshot")).performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals("Main LED", saved)
        // The saved snapshot carries gear entries for the wall as well as its layout.
        assertTrue(MobileSnapshotStore.snapshots.value.single().gearEntries.isNotEmpty())

        recall = true
        click("Main LED")
        click("Add to Project")
        rule.waitForIdle()
        val added = second.walls.value.single()
        assertEquals(listOf("Main LED", 4, 3), listOf(added.name, added.widthPanels, added.heightRows))
        // The recalled wall is a copy with a new id, not the original wall.
        assertNotEquals(main.id, added.id)
    }

    @Test fun anImportedLibraryShowsItsPlanAndAForeignFileChangesNothing() {
        // Kept is saved first, so the file holds one snapshot the library already has and one it
        // lacks.
        val kept = buildSnapshot("Kept", listOf(wall("Kept")), emptyList())
        MobileSnapshotStore.save(kept)
        var file = encodeSnapshotLibrary(listOf(kept, buildSnapshot("New", listOf(wall("New")), emptyList())))
        val store = ProjectStore(emptyList(), emptyMap(), emptyList())
        rule.runOnUiThread {
            // The import callback reads file when it runs, so reassigning file later changes what
            // the next import reads.
            rule.activity.setContent { RecallSnapshotSheet(store, onDismiss = {}, onPickImportFile = { file }) }
        }
        click("Library ▾")
        click("Import Library…")
        // One snapshot added, none updated and one found already present.
        rule.onNode(hasText("Imported: 1 added, 0 updated, 1 already in your library.")).assertExists()
        assertEquals(2, MobileSnapshotStore.snapshots.value.size)

        // A JSON file of another format is rejected, and the library still holds two.
        file = "{\"format\":\"other\"}".encodeToByteArray()
        click("Library ▾")
        click("Import Library…")
        rule.onNode(hasText("That file isn't a LorlaNix snapshot library.")).assertExists()
        assertEquals(2, MobileSnapshotStore.snapshots.value.size)
    }
}
