package com.lorlanix.livemonitor

import kotlinx.serialization.Serializable

/** A single alarm log record. */
@Serializable
data class MonitorLogEntry(
    val epochMs: Long,
    val ip: String,
    val name: String,
    val level: AlarmLevel,
    val message: String,
    val cleared: Boolean,
)
