package com.lorlanix.mobile

import com.lorlanix.persistence.ScreenSnapshot

// Maps a lazy-list index to the content type of the snapshot at that position.
class SnapshotContentTypeAt(
    private val contentType: (ScreenSnapshot) -> Any?,
    private val items: List<ScreenSnapshot>,
) : (Int) -> Any? {
    /**
     * An index outside items throws; a null content type is allowed.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
