/*
 * Holds the snapshots to save, with counts of added, updated and skipped entries.
 */
package com.lorlanix.persistence

class SnapshotImportPlan(
    val toSave: List<ScreenSnapshot>,
    val added: Int,
    val updated: Int,
    val skipped: Int,
)
