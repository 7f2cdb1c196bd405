/*
 * Turns numeric colour-matching results into blunt English sentences for operators and clients.
 * The object holds no mutable state, so each function can be called on its own in any order. It
 * reads delta-E values, coverage fractions, a MatchResult and per-wall WallCorrection values. Each
 * `when` or `if` chain returns the first branch that matches, so the order of checks decides the
 * wording. The private formatters at the end build fixed-decimal strings from rounded integers.
 */
package com.lorlanix.color

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The translation layer between the maths in this package and the person who has to act on it.
 *
 * Everything here is deliberately blunt: it states what will happen, how it will look, and
 * what to do about it.
 */
object PlainLanguage {

    /**
     * What a given color difference looks like to someone standing in front of the screens.
     */
    fun deltaEMeaning(dE: Double): String = when {
        // The bands are half-open, so a value exactly on a boundary goes to the next band up: 2.0
        // gives the "careful eye" line. A NaN fails every comparison and lands on "Obvious".
        dE < 1 -> "No visible difference, even side by side."
        dE < 2 -> "Visible only if you put them next to each other and look for it."
        dE < 3 -> "A careful eye will spot it on a matching surface."
        dE < 5 -> "Noticeable. A client will see it if the walls are adjacent."
        else -> "Obvious. These will not read as the same picture."
    }

    /**
     * Turn a raw coverage fraction into a statement that says what is actually being sacrificed.
     *
     * @param standard the name of the standard the fraction is measured against.
     */
    fun coverageMeaning(fraction: Double, standard: String): String {
        // The value is rounded before any threshold is checked, so 0.987 becomes 99 and is
        // reported as full coverage.
        val pct = (fraction * 100).roundToInt()
        return when {
            pct >= 99 -> "Full $standard. Content graded to $standard will reproduce as intended."
            pct >= 95 -> "$pct% of $standard — the shortfall is in colors most content never reaches."
            pct >= 90 -> "$pct% of $standard. Deeply saturated colors will render slightly softer " +
                "than graded."
            pct >= 80 -> "$pct% of $standard. Saturated brand colors are at real risk of shifting " +
                "— worth checking specific ones before the show."
            else -> "$pct% of $standard. This set cannot honestly claim to reproduce $standard; " +
                "plan content around the actual limits."
        }
    }

    /**
     * A short summary at the level of the whole set, suitable for a client brief.
     */
    fun clientSummary(result: MatchResult): String = buildString {
        // Counts the walls flagged as unreachable; it feeds the second branch below.
        val unreachable = result.corrections.count { !it.reachable }

        append(
            when {
                // An empty common gamut is checked before unreachable walls, so it wins even when
                // some walls are also unreachable.
                result.commonGamut.isEmpty -> "These screens currently share almost no color in " +
                    "common, which nearly always means a measurement problem rather than a real one. " +
                    "Worth re-measuring before reporting anything."
                unreachable > 0 -> "The screens will be brought as close together as their hardware " +
                    "allows, but $unreachable of them cannot reach the full shared target and will " +
                    "be held at its own limit."
                else -> "All of these screens will be matched to a single shared color standard, " +
                    "so they read as one picture."
            },
        )

        // Report the standard with the highest non-zero coverage.
        result.coverage.entries
            .filter { (_, v) -> v > 0.0 }
            .maxByOrNull { (_, v) -> v }
            ?.let { (name, frac) ->
                append(' ')
                // Zero or negative coverages are filtered out above, so an empty or all-zero map
                // adds no coverage sentence. On a tie, maxByOrNull keeps the first entry in
                // iteration order.
                val pct = (frac * 100).roundToInt()
                append(
                    if (pct >= 99) "They will cover the full $name color range."
                    else "Together they cover about $pct% of the $name color range.",
                )
            }

        // Name the screen and primary that limit the shared gamut.
        if (result.limitingPrimary != null && result.gamutLimitedBy != null) {
            // This sentence is added only when both the limiting screen and the limiting primary
            // are known.
            append(" The limit comes from ${result.gamutLimitedBy}, whose ${result.limitingPrimary} is the narrowest of the set — so deep ${result.limitingPrimary}s will render a little softer than on a broadcast monitor.")
        }

        // The clause naming what limits brightness is optional, so the closing period is appended
        // separately at the end.
        append(" Peak brightness across the whole set is ${result.target.peakNits.roundToInt()} nits")
        result.brightnessLimitedBy?.let { append(", set by $it") }
        append('.')
    }

    /** One line for a colorist: what happened at this wall and why. */
    fun wallVerdict(c: WallCorrection, target: MatchTarget): String {
        // The first matching check decides the verdict. A parametric wall that is also unreachable
        // gets the "narrower than the target" line, and the brightness note only appears for fully
        // matched walls.
        if (c.matrix == null) return "Could not be solved — re-measure this wall."
        if (!c.reachable) {
            return "Narrower than the target. It will be corrected as far as it goes and " +
                "clipped beyond that."
        }
        if (c.tier == CorrectionTier.PARAMETRIC) {
            return "White point and brightness will match. Its gamut cannot be moved, so " +
                "saturated colors will still differ from the others."
        }
        // Losses under 25 percent are not reported here, so that wall reads as plainly matched.
        if (c.brightnessGivenUpPercent >= 25) {
            return "Matched, but giving up ${c.brightnessGivenUpPercent}% of its brightness to sit with the group."
        }
        return "Matched to the shared target."
    }

    /**
     * Guided, step-by-step manual settings for a parametric wall.
     */
    fun parametricGuide(c: WallCorrection, target: MatchTarget): List<String> = buildList {
        // The steps are emitted in a fixed order: brightness, white point, RGB gains, gamma, then
        // a check. The gain and gamma steps are skipped when their values are null.
        add("Set the display brightness so peak white measures ${target.peakNits.roundToInt()} nits.")
        add(
            "Set the color temperature target to x ${fmt4(target.whiteX)}, y ${fmt4(target.whiteY)}. " +
                "If the processor only offers Kelvin, use the nearest preset and trim with the RGB gains below.",
        )
        // The gains are shown as rounded percentages through pct, so 0.92 becomes "92%".
        c.channelGain?.let { (r, g, b) ->
            add(
                "Set the RGB gains to R ${pct(r)}, G ${pct(g)}, B ${pct(b)} — these are relative, " +
                    "so if your processor caps at 100 leave the largest at maximum and bring the others down.",
            )
        }
        // Gamma changes smaller than 0.05 in size are reported as within tolerance. For example,
        // 0.1 prints "+0.10" and -0.2 prints "-0.20".
        c.gammaAdjustment?.let { delta ->
            if (abs(delta) >= 0.05) {
                // Only positive values need an explicit plus; fmt2 already puts the minus on
                // negative values.
                val dir = if (delta > 0) "+" else ""
                add("Adjust gamma by $dir${fmt2(delta)} to reach ${fmt2(target.gamma)}.")
            } else {
                add("Gamma is already within tolerance of ${fmt2(target.gamma)} — leave it alone.")
            }
        }
        add("Re-measure white after these changes and confirm it lands on the target before moving on.")
    }

    /**
     * Each pair is a check followed by the reason it matters. The list is built once, when the
     * object is first initialised.
     */
    val conditionsChecklist: List<Pair<String, String>> = listOf(
        "Walls warmed up 30–60 minutes" to
            "LED output drifts thermally. Measure cold and you will ship a correction for a " +
                "wall that no longer exists.",
        "Running at show brightness, not maximum" to
            "Color behaviour at 40% drive is not the behaviour at 100%. Calibrate where you will run.",
        "Probe on-axis, at a fixed distance" to
            "LED color shifts off-axis, so the correction is only valid for the geometry you measured at. For camera work, measure from the camera position instead.",
        "Ambient light controlled and unchanged" to
            "Light falling on the panel adds to what the probe sees. It must be the same for every wall.",
        "The same probe for every wall in this group" to
            "This is the one people miss. Meter-to-meter variation is indistinguishable from " +
                "wall-to-wall variation — swap probes halfway and you will 'correct' a difference " +
                "that only exists in your instruments.",
    )

    /**
     * Scales a fraction to a whole percentage, so 1.05 gives "105%".
     */
    private fun pct(v: Double): String = "${(v * 100).roundToInt()}%"
    /**
     * Only meaningful for values from 0 up to below 1. For example, 0.3127 gives "0.3127" and 0.05
     * gives "0.0500" thanks to the zero padding.
     */
    private fun fmt4(v: Double): String = "0." + (v * 10000).roundToInt().toString().padStart(4, '0')
    private fun fmt2(v: Double): String {
        // Works on the magnitude and adds the sign separately, so -0.2 becomes 20 and then
        // "-0.20". Likewise 2.4 becomes 240 and then "2.40".
        val intPart = (abs(v) * 100).roundToInt()
        val sign = if (v < 0) "-" else ""
        return sign + "${intPart / 100}." + (intPart % 100).toString().padStart(2, '0')
    }
}
