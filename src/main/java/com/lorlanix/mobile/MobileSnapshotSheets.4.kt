package com.lorlanix.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProjectStore
import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.persistence.applySnapshot
import kotlinx.coroutines.CoroutineScope

// Content of the recall snapshot sheet, where a snapshot can be added to the
// library, hidden or unhidden, and its wall and gear details are listed.
@Composable
private fun ColumnScope.RecallSnapshotSheet(
    savedSnapshots: State<List<ScreenSnapshot>>,
    projectSnapshots: List<ScreenSnapshot>,
    librarySnapshots: List<ScreenSnapshot>,
    store: ProjectStore,
    onClose: () -> Unit,
    selectedSnapshot: MutableState<ScreenSnapshot?>,
    onSnapFromProject: (String, String) -> Unit,
    scope: CoroutineScope,
    onImport: (String) -> Unit,
    statusMessage: MutableState<String?>,
    showHidden: MutableState<Boolean>,
    hiddenIds: State<Set<String>>,
    pendingSnapshot: MutableState<ScreenSnapshot?>,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A non-null selection shows the detail view. Null shows the header and the snapshot list.
        val selected = selectedSnapshot.value
        if (selected != null) {
            // The library's copy of this snapshot, if it has one.
            val baseline = savedSnapshots.value.firstOrNull { it.id == selected.id }
            // The library already holds this revision or a newer one.
            val superseded = baseline != null && selected.revision <= baseline.revision
            val isHidden = selected.id in hiddenIds.value

            // Detail view for a snapshot.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Back only clears the selection, which returns the sheet to the list.
                TextButton(onClick = { selectedSnapshot.value = null }) {
                    RecallBackLabel()
                }
                Spacer(Modifier.weight(1f))
                // When the library already has this revision or a newer one, the only action
                // offered is opening the library entry.
                if (superseded) {
                    // The click handlers capture the snapshot as read during this composition, not
                    // the state value at the time of the click.
                    val libraryEntry = selected
                    TextButton(onClick = { onLibraryEntryClick(libraryEntry, pendingSnapshot) }) {
                        RecallLibraryEntryLabel()
                    }
                }
            }
            val detailSnapshot = selected
            Text(
                detailSnapshot.name,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            // The add/hide panel shows only when the library lacks this snapshot or holds an older
            // revision. Equal revisions count as superseded, so a snapshot whose revision matches
            // the library copy offers nothing to add.
            if (!superseded) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f))
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        when {
                            // The else branch is reached only when the library has this id at a
                            // lower revision, because this panel is skipped when superseded.
                            baseline == null -> "From this project \u2014 not in your library."
                            else -> "This project has a newer version than your library."
                        },
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        val toFile = detailSnapshot
                        // Clearing the selection after filing returns the sheet to the list view.
                        Button(onClick = {
                            recallSnapshotSheetAddToLibrary(toFile)
                            selectedSnapshot.value = null
                        }) {
                            // The label follows the same split: no library copy means add, and an
                            // older copy means update.
                            Text(if (baseline == null) "+ Add to Library" else "Update Library")
                        }
                        // isHidden was computed from hiddenIds during this composition, so the
                        // toggle acts on the state the label shows.
                        OutlinedButton(onClick = {
                            toggleHidden(store, toFile, isHidden, selectedSnapshot)
                        }) {
                            Text(if (isHidden) "Unhide" else "Hide")
                        }
                    }
                }
            }
            SnapshotSummary(detailSnapshot.wallConfigs)
            // Saved gear summary.
            if (detailSnapshot.gearEntries.isNotEmpty()) {
                Text(
                    "SAVED GEAR (${detailSnapshot.gearEntries.size})",
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The gear list is capped at 220dp and scrolls on its own, so a long list does not
                // push the summary and the add button out of view.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 220.dp)
                        .verticalScroll(rememberScrollState()),
                ) {
                    for (entry in detailSnapshot.gearEntries) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 3.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                entry.name,
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                            Text(
                                entry.qty.toString(),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
            // With 3 wall configs this reads "a new screen group (3 screens)". With 1 config, or
            // none, it reads "a new screen".
            val groupCount = detailSnapshot.wallConfigs.size
            Text(
                "Adds ${if (groupCount > 1) "a new screen group ($groupCount screens)" else "a new screen"} to this project, placed to the right of your existing screens. Wiring is laid out fresh.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The snapshot is applied to the project before the sheet is closed.
            Button(
                onClick = {
                    val toAdd = detailSnapshot
                    applySnapshot(store, toAdd)
                    onClose()
                },
                modifier = Modifier.fillMaxWidth(),
            ) { RecallAddToProjectLabel() }
        } else {
            // No snapshot selected: header with its menu, status line and the snapshot list.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Add from Snapshot",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                )
                // This state lives only in the list branch. Selecting a snapshot drops it, so the
                // menu starts closed when the list shows again.
                val showMenu = remember { mutableStateOf(false) }
                Box(contentAlignment = Alignment.TopStart) {
                    TextButton(onClick = {
                        showMenu.value = true
                    }) {
                        RecallMenuLabel()
                    }
                    DropdownMenu(
                        expanded = showMenu.value,
                        onDismissRequest = {
                            showMenu.value = false
                        },
                    ) {
                        RecallSnapshotMenuItems(
                            onSnapFromProject,
                            savedSnapshots,
                            scope,
                            onImport,
                            showMenu,
                            statusMessage,
                        )
                    }
                }
            }
            // The status line shows only while statusMessage holds text.
            val pendingName = statusMessage.value
            if (pendingName != null) {
                Text(
                    pendingName,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Capping the height keeps the snapshot list scrolling inside the sheet rather than
            // growing with its item count.
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 520.dp)) {
                recallSnapshotListItems(
                    projectSnapshots,
                    librarySnapshots,
                    savedSnapshots,
                    selectedSnapshot,
                    showHidden,
                    store,
                )
            }
        }
    }
}
