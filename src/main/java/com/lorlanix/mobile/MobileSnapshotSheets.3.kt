package com.lorlanix.mobile

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lorlanix.models.GearItem
import com.lorlanix.models.ProjectStore
import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.persistence.buildSnapshot
import com.lorlanix.persistence.projectSnapshotSuggestions
import com.lorlanix.persistence.rememberProjectSnapshot

private fun saveSnapshotFromSheet(
    cameras: List<GearItem>,
    lenses: List<GearItem>,
    store: ProjectStore,
    onSaved: (String) -> Unit,
    saveName: MutableState<String>,
    defaultName: String,
    selection: SnapshotStateMap<String, Boolean>,
) {
    // A blank or whitespace-only name falls back to defaultName, so "  " saves under defaultName.
    val name = saveName.value.trim().ifEmpty { defaultName }
    // Only lenses whose entry is exactly true are kept; a lens with no entry in selection counts
    // as unselected.
    val chosenLenses = lenses.filter { selection[it.name] == true }
    val snapshot = buildSnapshot(name, cameras, chosenLenses)
    // Save to the mobile library and remember it in the project.
    MobileSnapshotStore.save(snapshot)
    rememberProjectSnapshot(store, snapshot)
    // Reports the saved snapshot's name, not the raw text the user typed.
    onSaved(snapshot.name)
}

/** Bottom sheet for recalling library and project snapshots. */
@Composable
fun RecallSnapshotSheet(
    store: ProjectStore,
    onDismiss: () -> Unit,
    onExportLibrary: (String, ByteArray) -> Unit = { _, _ -> },
    onPickImportFile: suspend () -> ByteArray? = { null },
) {
    val library by MobileSnapshotStore.snapshots.collectAsState()
    val projectSnaps by store.projectSnapshots.collectAsState()
    val hiddenIds by store.hiddenProjectSnapshotIds.collectAsState()
    val projectList = projectSnaps
    val libraryList = library
    val hiddenSet = hiddenIds
    // Keyed on the collected values, so the list is rebuilt whenever the project snapshots,
    // library or hidden ids change.
    val suggestions = remember(projectList, libraryList, hiddenSet) {
        projectSnapshotSuggestions(projectSnaps, library, hiddenIds)
    }
    // Archived suggestions are built from the hidden project snapshots.
    val archivedSuggestions = remember(projectList, libraryList, hiddenSet) {
        // The hidden ids are applied here by filtering rather than passed on, so this list holds
        // only hidden project snapshots.
        val hiddenList = projectSnaps.filter { it.id in hiddenIds }
        projectSnapshotSuggestions(hiddenList, library)
    }

    // remember, not rememberSaveable, so these reset when the sheet is reopened.
    var archivedExpanded by remember { mutableStateOf(false) }
    var recalledSnapshot by remember { mutableStateOf<ScreenSnapshot?>(null) }
    // A non-null value shows the removal dialog; confirming also clears the recalled snapshot.
    var pendingRemoval by remember { mutableStateOf<ScreenSnapshot?>(null) }
    var libraryImportError by remember { mutableStateOf<String?>(null) }

    // Tied to this composition; import work still running is cancelled when the sheet leaves
    // composition.
    val importScope = rememberCoroutineScope()

    ModalBottomSheet(onDismissRequest = onDismiss) {
        recallSnapshotSheetContent(
            library = library,
            suggestions = suggestions,
            archivedSuggestions = archivedSuggestions,
            store = store,
            onDismiss = onDismiss,
            recalled = recalledSnapshot,
            setRecalled = { recalledSnapshot = it },
            onExportLibrary = onExportLibrary,
            importScope = importScope,
            onPickImportFile = onPickImportFile,
            libraryImportError = libraryImportError,
            setLibraryImportError = { libraryImportError = it },
            archivedExpanded = archivedExpanded,
            setArchivedExpanded = { archivedExpanded = it },
            hiddenIds = hiddenIds,
            setPendingRemoval = { pendingRemoval = it },
        )
    }

    // Asks before removing a snapshot from the device library.
    pendingRemoval?.let { item ->
        AlertDialog(
            onDismissRequest = { pendingRemoval = null },
            title = { Text("Remove from library?") },
            text = { Text("“${item.name}” will be removed from this device's snapshot library.") },
            confirmButton = {
                TextButton(onClick = {
                    MobileSnapshotStore.delete(item.id)
                    pendingRemoval = null
                    recalledSnapshot = null
                }) { Text("Remove") }
            },
            dismissButton = {
                TextButton(onClick = { pendingRemoval = null }) { Text("Cancel") }
            },
        )
    }
}
