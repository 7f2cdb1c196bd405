/*
 * Enumerates the selectable refresh rates. Each constant carries its display label as rawValue and
 * derives numeric forms from the constant: a rounded integer, a short label, an exact value, and
 * an integer in thousandths of a hertz.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
enum class Frequency(val rawValue: String) {
    HZ23_98("23.98 Hz"),
    HZ24("24 Hz"),
    HZ25("25 Hz"),
    HZ29_97("29.97 Hz"),
    HZ30("30 Hz"),
    HZ48("48 Hz"),
    HZ50("50 Hz"),
    HZ59_94("59.94 Hz"),
    HZ60("60 Hz (default)"),
    HZ72("72 Hz"),
    HZ100("100 Hz"),
    HZ120("120 Hz"),
    HZ144("144 Hz"),
    HZ150("150 Hz"),
    HZ180("180 Hz"),
    HZ192("192 Hz"),
    HZ200("200 Hz"),
    HZ240("240 Hz"),
    HZ250("250 Hz");

    /**
     * The three fractional rates round up to the next whole hertz, e.g. 59.94 gives 60.
     */
    val hz: Int get() = when (this) {
        HZ23_98 -> 24; HZ24 -> 24; HZ25 -> 25
        HZ29_97 -> 30; HZ30 -> 30; HZ48 -> 48; HZ50 -> 50
        HZ59_94 -> 60; HZ60 -> 60; HZ72 -> 72; HZ100 -> 100
        HZ120 -> 120; HZ144 -> 144; HZ150 -> 150; HZ180 -> 180
        HZ192 -> 192; HZ200 -> 200; HZ240 -> 240; HZ250 -> 250
    }

    val hzLabel: String get() = when (this) {
        HZ23_98 -> "23.98"; HZ29_97 -> "29.97"; HZ59_94 -> "59.94"
        else -> hz.toString()
    }

    /**
     * Fractional rates keep their exact value here, so 23.98 is stored as 23.976.
     */
    val hzValue: Double get() = when (this) {
        HZ23_98 -> 23.976; HZ29_97 -> 29.97; HZ59_94 -> 59.94
        else -> hz.toDouble()
    }

    /**
     * Thousandths of a hertz, e.g. 59.94 gives 59940 and 60 gives 60000.
     */
    val lpCvtRate: Int get() = when (this) {
        HZ23_98 -> 23976; HZ29_97 -> 29970; HZ59_94 -> 59940
        else -> hz * 1000
    }
}
