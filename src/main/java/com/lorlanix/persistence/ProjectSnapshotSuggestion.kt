/*
 * Immutable value pairing one ScreenSnapshot with its NEW or UPDATED status.
 */
package com.lorlanix.persistence

data class ProjectSnapshotSuggestion(
    val snapshot: ScreenSnapshot,
    val status: ProjectSnapshotStatus,
)
