package com.lorlanix.livemonitor

/** An alarm level together with its message. */
data class ProcessorAlarm(val level: AlarmLevel, val message: String)
