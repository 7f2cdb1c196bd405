/*
 * Gets file bytes from the caller, decodes them as a snapshot library, plans an import against the
 * current library, saves each planned snapshot and reports the counts through the message state.
 */
package com.lorlanix.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.persistence.decodeSnapshotLibrary
import com.lorlanix.persistence.planSnapshotImport

suspend fun importSnapshotLibrary(
    onPickImportFile: suspend () -> ByteArray?,
    library: State<List<ScreenSnapshot>>,
    message: MutableState<String?>,
) {
    // A null pick ends quietly and leaves the message unchanged.
    val bytes = onPickImportFile() ?: return
    val incoming = decodeSnapshotLibrary(bytes)
    message.value = if (incoming == null) {
        "That file isn't a LorlaNix snapshot library."
    } else {
        val plan = planSnapshotImport(library.value, incoming)
        plan.toSave.forEach { MobileSnapshotStore.save(it) }
        "Imported: ${plan.added} added, ${plan.updated} updated, ${plan.skipped} already in your library."
    }
}
