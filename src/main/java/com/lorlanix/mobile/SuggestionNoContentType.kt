package com.lorlanix.mobile

import com.lorlanix.persistence.ProjectSnapshotSuggestion

/**
 * Returns null for every suggestion, so all suggestion rows share one content type.
 */
object SuggestionNoContentType : (ProjectSnapshotSuggestion) -> Any? {
    override fun invoke(suggestion: ProjectSnapshotSuggestion): Any? = null
}
