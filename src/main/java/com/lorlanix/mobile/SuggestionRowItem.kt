package com.lorlanix.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorlanix.persistence.ProjectSnapshotStatus
import com.lorlanix.persistence.ProjectSnapshotSuggestion
import com.lorlanix.persistence.ScreenSnapshot

// Renders one project suggestion row; updated suggestions carry a "NEWER" badge.
class SuggestionRowItem(
    private val items: List<ProjectSnapshotSuggestion>,
    private val selected: MutableState<ScreenSnapshot?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val suggestion = items[index]
        val snapshot = suggestion.snapshot
        // The badge stays null, and none is shown, unless the suggestion's status is UPDATED.
        val badge = "NEWER".takeIf { suggestion.status == ProjectSnapshotStatus.UPDATED }
        // Remembered per suggestion, so recomposition reuses the callback until that suggestion
        // changes.
        val onSelect = remember(suggestion) { SuggestionSelectLambda(suggestion, selected) }
        // Suggestion rows always render as selected, unlike saved rows.
        SnapshotListRow(
            snapshot = snapshot,
            selected = true,
            badge = badge,
            onSelect = onSelect,
            content = SuggestionContentLambda(suggestion),
        )
    }
}
