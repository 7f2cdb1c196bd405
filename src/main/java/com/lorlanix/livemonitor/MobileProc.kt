package com.lorlanix.livemonitor

/**
 * One processor's live state as the UI renders it.
 *
 * [snapshot] is the last read; [online] tracks whether the most recent
 * poll reached the box.
 */
data class MobileProc(
    val ip: String,
    val snapshot: ProcessorSnapshot? = null,
    val online: Boolean = false,
)
