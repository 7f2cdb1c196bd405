/*
 * Formats epoch milliseconds as a short date with 24-hour time in the default zone, and reads the
 * current time.
 */
package com.lorlanix.platform

import java.text.SimpleDateFormat
import java.util.Date

private val clockFmt = SimpleDateFormat("M/d/yy HH:mm:ss")

fun formatClockTime(epochMs: Long): String = clockFmt.format(Date(epochMs))

fun currentEpochMillis(): Long = System.currentTimeMillis()
