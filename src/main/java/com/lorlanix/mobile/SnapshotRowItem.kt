package com.lorlanix.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorlanix.persistence.ScreenSnapshot

// Renders one saved snapshot row of the recall list.
class SnapshotRowItem(
    private val items: List<ScreenSnapshot>,
    private val selected: MutableState<ScreenSnapshot?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val snapshot = items[index]
        // Keyed on snapshot, so the select callback is rebuilt only when this row's snapshot
        // changes.
        val onSelect = remember(snapshot) { SnapshotSelectLambda(snapshot, selected) }
        // Saved rows never render as selected and never carry a badge.
        SnapshotListRow(
            snapshot = snapshot,
            selected = false,
            badge = null,
            onSelect = onSelect,
        )
    }
}
