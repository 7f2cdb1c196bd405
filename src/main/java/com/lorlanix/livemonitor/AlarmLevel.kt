/*
 * Serializable alarm severities, declared in ordinal order INFO, WARNING, CRITICAL.
 */
package com.lorlanix.livemonitor

import kotlinx.serialization.Serializable

@Serializable
enum class AlarmLevel { INFO, WARNING, CRITICAL }
