package com.lorlanix.mobile

import androidx.compose.runtime.MutableState

import com.lorlanix.persistence.ScreenSnapshot

/** Click action for a library row: marks its snapshot as the selected one. */
private fun SelectSnapshotAction(
    snap: ScreenSnapshot,
    selected: MutableState<ScreenSnapshot?>,
): () -> Unit =
    { selected.value = snap }
