package com.lorlanix.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lorlanix.models.ProjectStore
import com.lorlanix.persistence.ProjectSnapshotSuggestion
import com.lorlanix.persistence.ScreenSnapshot

/** A hidden suggestion row with a button that clears its hidden flag. */
@Composable
private fun LazyItemScope.SuggestionItem(
    items: List<ProjectSnapshotSuggestion>,
    index: Int,
    selected: MutableState<ScreenSnapshot?>,
    store: ProjectStore,
) {
    // The index must be within items.
    val sug = items[index]
    // added = true with the "HIDDEN" label marks the row as hidden. A row click selects it, while
    // the trailing button only clears the hidden flag.
    SnapshotListRow(
        snapshot = sug.snapshot,
        added = true,
        addedLabel = "HIDDEN",
        onClick = SelectSuggestionSnapshotAction(sug, selected),
        trailing = {
            TextButton(onClick = { store.setProjectSnapshotHidden(sug.snapshot.id, false) }) {
                Text("UNHIDE")
            }
        },
    )
}
