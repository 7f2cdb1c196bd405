package com.lorlanix.mobile

import com.lorlanix.persistence.ProjectSnapshotSuggestion

// Maps a lazy-list index to the content type of the suggestion at that position.
class SuggestionContentTypeAt(
    private val contentType: (ProjectSnapshotSuggestion) -> Any?,
    private val items: List<ProjectSnapshotSuggestion>,
) : (Int) -> Any? {
    /**
     * An index outside items throws; a null content type is allowed here.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
