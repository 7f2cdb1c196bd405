package com.lorlanix.mobile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProjectStore
import com.lorlanix.persistence.ProjectSnapshotSuggestion
import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.persistence.encodeSnapshotLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Export and import entries of the snapshot library menu.
@Composable
private fun SnapshotMenuItems(
    expanded: MutableState<Boolean>,
    librarySnapshots: State<List<ScreenSnapshot>>,
    onExport: (filename: String, bytes: ByteArray) -> Unit,
    scope: CoroutineScope,
    onImportSelected: (List<ScreenSnapshot>) -> String?,
    importStatus: MutableState<String?>
) {
    // Export is disabled on an empty library, so an empty file is never offered.
    val hasLibrary = librarySnapshots.value.isNotEmpty()
    DropdownMenuItem(
        text = { Text("Export library") },
        onClick = {
            expanded.value = false
            onExport(
                "LorlaNix Snapshots.rlsnapshots",
                encodeSnapshotLibrary(librarySnapshots.value)
            )
        },
        enabled = hasLibrary
    )
    DropdownMenuItem(
        text = { Text("Import library") },
        onClick = {
            expanded.value = false
            scope.launch {
                // The callback's result replaces the status; a null result clears it. The library
                // list is read when the coroutine starts, not when the menu was opened.
                importStatus.value = onImportSelected(librarySnapshots.value)
            }
        }
    )
}

// Library section followed by the snapshots that came with the project.
private fun LibrarySectionItems(
    scope: LazyListScope,
    projectSuggestions: List<ProjectSnapshotSuggestion>,
    hiddenSuggestions: List<ProjectSnapshotSuggestion>,
    librarySnapshots: State<List<ScreenSnapshot>>,
    previewSnapshot: MutableState<ScreenSnapshot?>,
    showHidden: MutableState<Boolean>,
    store: ProjectStore,
    addToLibrary: (ScreenSnapshot) -> Unit
) {
    scope.item {
        SnapSectionHeader("YOUR LIBRARY (${librarySnapshots.value.size})")
    }
    // The placeholder replaces the rows only when the library is empty.
    if (librarySnapshots.value.isEmpty()) {
        scope.item {
            Text(
                "No snapshots in your library yet.",
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
    val library = librarySnapshots.value
    // Each section prefixes its keys ("lib-", "proj-", "hid-") so one snapshot id showing up in
    // two sections still gives distinct keys; a lazy list rejects duplicate keys.
    scope.items(library, key = { "lib-" + it.id }) { snapshot ->
        SnapshotRow(snapshot) { previewSnapshot.value = snapshot }
    }
    // The project section also appears when only hidden suggestions exist, and then its header
    // reads "(0)" while the hidden toggle is still reachable.
    if (projectSuggestions.isNotEmpty() || hiddenSuggestions.isNotEmpty()) {
        scope.item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SnapSectionHeader(
                    "IN THIS PROJECT (${projectSuggestions.size})",
                    Modifier.weight(1f)
                )
                // "Add all" appears only with two or more suggestions; a single one is added
                // through its own preview.
                if (projectSuggestions.size > 1) {
                    TextButton(
                        onClick = {
                            for (suggestion in projectSuggestions) {
                                addToLibrary(suggestion.snapshot)
                            }
                        }
                    ) {
                        Text("Add all")
                    }
                }
            }
            Text(
                "Came with this project and aren't in your library yet. Tap one to preview or use it.",
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.labelSmall
            )
        }
        scope.items(projectSuggestions, key = { "proj-" + it.snapshot.id }) { suggestion ->
            SnapshotRow(suggestion.snapshot) { previewSnapshot.value = suggestion.snapshot }
        }
        if (hiddenSuggestions.isNotEmpty()) {
            HiddenToggleRow(scope, hiddenSuggestions, showHidden)
        }
        // Hidden rows depend only on the toggle; with an empty hidden list this adds nothing even
        // when the toggle is on.
        if (showHidden.value) {
            scope.items(hiddenSuggestions, key = { "hid-" + it.snapshot.id }) { suggestion ->
                HiddenSuggestionRow(suggestion, store) { previewSnapshot.value = suggestion.snapshot }
            }
        }
    }
}

private fun HiddenToggleRow(
    scope: LazyListScope,
    hiddenSuggestions: List<ProjectSnapshotSuggestion>,
    showHidden: MutableState<Boolean>
) {
    scope.item {
        TextButton(
            onClick = { showHidden.value = !showHidden.value }
        ) {
            Text(
                "${if (showHidden.value) "Hide" else "Show"} ${hiddenSuggestions.size} hidden",
                color = MaterialTheme.colorScheme.tertiary
            )
        }
    }
}
