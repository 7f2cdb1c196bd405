package com.lorlanix.persistence

import kotlinx.serialization.Serializable

/**
 * Serialized snapshot library. [format] is a fixed marker for the file type;
 * [version] is the format version.
 */
@Serializable
data class SnapshotLibraryFile(
    val format: String = SNAPSHOT_LIBRARY_FORMAT,
    val version: Int = 1,
    val exportedAt: Long = 0L,
    val snapshots: List<ScreenSnapshot> = emptyList(),
)
