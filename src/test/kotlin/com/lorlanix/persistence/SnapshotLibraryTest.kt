/*
 * Tests the export and import of a snapshot library. A list of snapshots survives encoding and
 * decoding in the same order. planSnapshotImport sorts incoming snapshots against the existing
 * library into added, updated and skipped. Decoding refuses a file of another format and a bare
 * number, but still reads a plain JSON array of snapshots.
 */
package com.lorlanix.persistence

import com.lorlanix.models.ScreenWall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SnapshotLibraryTest {

    private fun snapshot(name: String) =
        buildSnapshot(name, listOf(ScreenWall(name = name, widthPanels = 4, heightRows = 2)), emptyList())

    @Test fun libraryEncodesDecodesAndPlansAnImport() {
        val kept = snapshot("Kept")
        val edited = snapshot("Edited")
        val library = listOf(kept, edited)
        val added = snapshot("New")
        // Keeps the same id as edited, with updatedAt one unit later, so the import should see it
        // as a newer version.
        val newer = edited.copy(name = "Edited again", updatedAt = edited.createdAt + 1)

        val incoming = decodeSnapshotLibrary(encodeSnapshotLibrary(listOf(kept, newer, added)))!!
        assertEquals(listOf(kept.id, newer.id, added.id), incoming.map { it.id })

        // kept matches the library and is skipped, newer has a later updatedAt and is updated, and
        // added has an unknown id and is added. toSave holds only the last two, in incoming order.
        val plan = planSnapshotImport(library, incoming)
        assertEquals(1, plan.added)
        assertEquals(1, plan.updated)
        assertEquals(1, plan.skipped)
        assertEquals(listOf("Edited again", "New"), plan.toSave.map { it.name })
    }

    @Test fun foreignFileIsRefusedAndBareListIsRead() {
        assertNull(decodeSnapshotLibrary("""{"format":"other","snapshots":[]}""".encodeToByteArray()))
        assertNull(decodeSnapshotLibrary("42".encodeToByteArray()))
        val file = encodeSnapshotLibrary(listOf(snapshot("One"))).decodeToString()
        // Strips the wrapper object so only the snapshot array remains, which shows that the
        // bare-list form still decodes.
        val bareList = "[" + file.substringAfter("\"snapshots\":[").substringBeforeLast("]") + "]"
        assertEquals(listOf("One"), decodeSnapshotLibrary(bareList.encodeToByteArray())!!.map { it.name })
    }
}
