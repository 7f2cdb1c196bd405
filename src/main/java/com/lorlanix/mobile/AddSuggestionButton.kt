package com.lorlanix.mobile

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

import com.lorlanix.persistence.ProjectSnapshotStatus
import com.lorlanix.persistence.ProjectSnapshotSuggestion
import com.lorlanix.persistence.ScreenSnapshot

/** A suggestion row's action: "Update" for an updated snapshot, otherwise "+ Add". */
@Composable
private fun AddSuggestionButton(
    sug: ProjectSnapshotSuggestion,
    addToLibrary: (ScreenSnapshot) -> Unit,
) {
    TextButton(onClick = { addToLibrary(sug.snapshot) }) {
        // Any status other than UPDATED shows "+ Add". Both labels pass the same snapshot to
        // addToLibrary.
        Text(if (sug.status == ProjectSnapshotStatus.UPDATED) "Update" else "+ Add")
    }
}
