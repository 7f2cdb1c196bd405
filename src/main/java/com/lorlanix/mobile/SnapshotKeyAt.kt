package com.lorlanix.mobile

import com.lorlanix.persistence.ScreenSnapshot

// Maps a lazy-list index to the key of the snapshot at that position.
class SnapshotKeyAt(
    private val key: (ScreenSnapshot) -> Any,
    private val items: List<ScreenSnapshot>,
) : (Int) -> Any {
    /**
     * An index outside items throws; keys must be unique within the list.
     */
    override fun invoke(index: Int) = key(items[index])
}
