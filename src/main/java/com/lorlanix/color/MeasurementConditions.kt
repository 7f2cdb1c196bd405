package com.lorlanix.color

import kotlinx.serialization.Serializable

/**
 * The conditions under which readings were taken.
 *
 * These cannot be recovered from the readings themselves, so they have to be recorded at
 * measurement time. [warnings] lists the ones that make the readings less reliable.
 */
@Serializable
data class MeasurementConditions(
    val probeModel: String = "",
    val probeSuitableForLed: Boolean = true,
    /** Minutes the panel warmed up before reading. */
    val warmUpMinutes: Int = 0,
    /** Drive level the panels were at during measurement, 0..100. */
    val brightnessPercent: Int = 100,
    /** True when the probe was on-axis to the panel. */
    val measuredOnAxis: Boolean = true,
    val notes: String = "",
) {
    /**
     * Everything that makes these readings less reliable than they look.
     *
     * The gamut maths cannot see any of this, so it has to be reported alongside the result.
     */
    val warnings: List<String>
        get() = buildList {
            // Defaults to true, so this warning appears only when the probe is explicitly marked
            // unsuitable.
            if (!probeSuitableForLed) add(
                "The probe has no LED-specific correction. Readings from narrowband LED will be " +
                    "confidently wrong and nothing downstream can detect it.",
            )
            // Zero, the default, adds no warning, so an unrecorded warm-up is not reported as a
            // short one; 30 minutes or more passes.
            if (warmUpMinutes in 1..29) add(
                "Only $warmUpMinutes minutes of warm-up. LED output drifts thermally for the first " +
                    "half hour, so the wall you measured is not the wall you will run.",
            )
            if (!measuredOnAxis) add(
                "Measured off-axis. The correction will only be right from the angle it was measured at.",
            )
        }
}
