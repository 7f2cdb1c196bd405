package com.lorlanix.mobile

import com.lorlanix.persistence.ProjectSnapshotSuggestion

// Maps a lazy-list index to the key of the suggestion at that position.
class SuggestionKeyAt(
    private val key: (ProjectSnapshotSuggestion) -> Any,
    private val items: List<ProjectSnapshotSuggestion>,
) : (Int) -> Any {
    /**
     * An index outside items throws; keys must be unique within the list.
     */
    override fun invoke(index: Int) = key(items[index])
}
