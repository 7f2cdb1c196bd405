package com.lorlanix.mobile

import androidx.compose.runtime.MutableState

import com.lorlanix.persistence.ProjectSnapshotSuggestion
import com.lorlanix.persistence.ScreenSnapshot

/** Click action for a suggestion row: marks the suggestion's snapshot as the selected one. */
internal fun SelectSuggestionSnapshotAction(
    sug: ProjectSnapshotSuggestion,
    selected: MutableState<ScreenSnapshot?>,
): () -> Unit =
    { selected.value = sug.snapshot }
