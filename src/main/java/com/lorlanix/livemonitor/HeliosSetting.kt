package com.lorlanix.livemonitor

import kotlin.ranges.ClosedFloatingPointRange

/**
 * A single tunable setting.
 *
 *  - [path] points at the field inside the device fixture.
 */
sealed class HeliosSetting(val label: String, val path: List<String>) {
    /**
     * Paths keep their leading segment ("dev" or "sys"), while fixtureRange and Fixture sources
     * start one level lower, at "display".
     */
    class Toggle(label: String, path: List<String>) : HeliosSetting(label, path)
    /**
     * Defaults give no unit and no fixture range, so the fixed range is the one in use.
     */
    class Number(
        label: String,
        path: List<String>,
        val range: ClosedFloatingPointRange<Double>,
        val step: Double,
        val decimals: Int,
        val unit: String = "",
        /** Fixture path that carries this field's range, if any. */
        val fixtureRange: List<String>? = null,
        val fieldOnly: Boolean = false,
    ) : HeliosSetting(label, path)
    /**
     * In HeliosSettings, only ChoiceSource.Static choices pass a fallback; the rest leave it
     * empty.
     */
    class Choice(
        label: String,
        path: List<String>,
        val source: ChoiceSource,
        /** Fixed options as (value, label) pairs. */
        val fallback: List<Pair<String, String>> = emptyList(),
    ) : HeliosSetting(label, path)
    class Color(label: String, path: List<String>) : HeliosSetting(label, path)
    class Text(label: String, path: List<String>) : HeliosSetting(label, path)
}
