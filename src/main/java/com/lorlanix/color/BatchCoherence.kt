/*
 * Turns red, green, blue and white chromaticity measurements for the screens on one processor into
 * a CoherenceResult. analyse drives the work: it scores every screen pair on each channel with
 * normalisedDeltaE, then uses the largest score and the spread of white luminance to pick a
 * verdict. It then calls cluster for groups, optionsFor for remedies and summarise for prose.
 * cluster and linked use the same chromaticity ΔE against the coherent threshold. The object keeps
 * no state between calls, so they need no particular order.
 */
package com.lorlanix.color

import kotlin.math.roundToInt

/**
 * Decides whether the screens on one processor behave as one display — and
 * therefore whether one correction can serve all of them.
 *
 * Every pair of screens is compared channel by channel (red, green, blue,
 * white) by the ΔE2000 between their measured chromaticities. The worst pair
 * and the spread of white luminance decide the verdict; screens that agree on
 * every channel are grouped into clusters.
 */
object BatchCoherence {

    /** Worst pairwise ΔE below this: one correction serves every screen. */
    const val COHERENT_BELOW = 1.0

    /** Worst pairwise ΔE at or past this: no single correction can be good for both. */
    const val INCOHERENT_ABOVE = 2.5

    /** Spread of measured white luminance, percent, above which the screens are not coherent. */
    const val LUMINANCE_SPREAD_LIMIT = 8

    fun analyse(
        processorKey: String,
        processorLabel: String,
        samples: List<ScreenSample>,
        capability: ProcessorColorCapability,
        canSplitToOwnProcessor: Boolean = true,
    ): CoherenceResult? {
        // With one screen or none there is no pair to compare, so the caller gets null instead of
        // a result.
        if (samples.size < 2) return null

        data class Diff(val a: String, val b: String, val channel: String, val dE: Double)

        val diffs = ArrayList<Diff>()
        // j starts at i + 1, so each unordered pair is scored once: 3 screens give 3 pairs, and
        // with four channels each that makes 12 diffs.
        for (i in samples.indices) {
            for (j in i + 1 until samples.size) {
                val a = samples[i]
                val b = samples[j]
                for ((ch, xa) in channelsOf(a)) {
                    val xb = channelsOf(b)[ch] ?: continue
                    // A channel with zero or negative luminance on either screen scores 0, so an
                    // unmeasured channel counts as agreement.
                    diffs += Diff(a.screenName, b.screenName, ch, normalisedDeltaE(xa, xb))
                }
            }
        }

        // maxByOrNull keeps the first of several equal maxima, so on a tie the earlier pair and
        // channel are reported.
        val worst = diffs.maxByOrNull { it.dE }
        val worstDe = worst?.dE ?: 0.0
        val whiteDe = diffs.filter { it.channel == "white" }.maxByOrNull { it.dE }?.dE ?: 0.0

        // Only positive white luminances count, and the spread is relative to the brightest: 200
        // and 180 give 20 / 200 × 100 = 10%, which is past the limit of 8.
        val lums = samples.map { it.white.luminance }.filter { it > 0.0 }
        val spread = if (lums.size < 2) 0
        else ((lums.max() - lums.min()) / lums.max() * 100).roundToInt()

        // The order of the checks matters: a ΔE of 2.5 or more is INCOHERENT whatever the
        // brightness, so the luminance spread can only lower COHERENT to MARGINAL. A ΔE of exactly
        // 1.0 is already MARGINAL.
        val coherence = when {
            worstDe >= INCOHERENT_ABOVE -> Coherence.INCOHERENT
            worstDe >= COHERENT_BELOW || spread > LUMINANCE_SPREAD_LIMIT -> Coherence.MARGINAL
            else -> Coherence.COHERENT
        }

        // Links are chained, so a cluster can hold two screens that differ by more than the
        // threshold: A–B 0.8 and B–C 0.8 join A, B and C even when A–C is 1.5.
        val clusters = cluster(samples, COHERENT_BELOW)
        val options = optionsFor(coherence, capability, clusters.size, canSplitToOwnProcessor)

        // The stored ΔE values are rounded to two decimals, while summarise gets the unrounded
        // worst value and rounds it itself.
        return CoherenceResult(
            processorKey = processorKey,
            processorLabel = processorLabel,
            verdict = coherence,
            worstColorDeltaE = round2(worstDe),
            whiteDeltaE = round2(whiteDe),
            luminanceSpreadPercent = spread,
            worstPair = worst?.let { it.a to it.b },
            worstChannel = worst?.channel,
            clusters = clusters.map { c -> c.map { it.screenName } },
            options = options,
            plainSummary = summarise(processorLabel, coherence, worstDe, spread, clusters, worst?.channel),
        )
    }

    // —— internals ——————————————————————————————————————————————————————————

    private fun channelsOf(s: ScreenSample) = mapOf(
        "red" to s.red, "green" to s.green, "blue" to s.blue, "white" to s.white,
    )

    private fun normalisedDeltaE(a: XyYData, b: XyYData): Double {
        // Chromaticity only: both colours are placed at Y = 100 against a D65
        // white scaled to 100, so differences in luminance do not count here.
        if (a.luminance <= 0.0 || b.luminance <= 0.0) return 0.0
        val la = XyY(a.x, a.y, 100.0).toXYZ().toLab(Standards.D65_XYZ * 100.0)
        val lb = XyY(b.x, b.y, 100.0).toXYZ().toLab(Standards.D65_XYZ * 100.0)
        return deltaE2000(la, lb)
    }

    /** Connected clusters where "connected" means every channel within [t] ΔE. */
    private fun cluster(samples: List<ScreenSample>, t: Double): List<List<ScreenSample>> {
        // Two groups merge when any screen in one is linked to any screen in the
        // other; merging repeats until no pair of groups links.
        val groups = mutableListOf<MutableList<ScreenSample>>()
        // Every screen starts alone in its own group.
        samples.forEach { groups += mutableListOf(it) }
        var merged = true
        while (merged) {
            merged = false
            // After a merge the indices are stale, so both loops are left and the scan restarts
            // from the first group. The while loop ends after a full pass finds no linked pair.
            outer@ for (i in groups.indices) for (j in i + 1 until groups.size) {
                if (groups[i].any { a -> groups[j].any { b -> linked(a, b, t) } }) {
                    groups[i] += groups[j]
                    // j is always greater than i, so removing j leaves group i at the same index.
                    groups.removeAt(j)
                    merged = true
                    break@outer
                }
            }
        }
        // Each group sits at the position of its earliest screen, so clusters come out in the
        // order of the input samples.
        return groups
    }

    /**
     * Two screens link only when every channel's ΔE is strictly below t, so a value of exactly t
     * keeps them apart.
     */
    private fun linked(a: ScreenSample, b: ScreenSample, t: Double): Boolean {
        val ca = channelsOf(a)
        val cb = channelsOf(b)
        if (ca.isEmpty()) return true
        return ca.all { (ch, xa) ->
            val xb = cb[ch] ?: return@all true
            normalisedDeltaE(xa, xb) < t
        }
    }

    /**
     * For COHERENT there are no options. Otherwise the same four options always come back in a
     * fixed order, and only their availability changes.
     */
    private fun optionsFor(
        c: Coherence,
        capability: ProcessorColorCapability,
        clusterCount: Int,
        canSplit: Boolean,
    ): List<ResolutionOption> {
        if (c == Coherence.COHERENT) return emptyList()
        // Panel-level calibration is offered only on the NATIVE_TARGET tier.
        val nativeTarget = capability.tier == CorrectionTier.NATIVE_TARGET
        return listOfNotNull(
            ResolutionOption(
                title = "Calibrate the panels, not the processor",
                detail = if (nativeTarget) {
                    "This processor corrects at the panel — Brompton's Dynamic Calibration " +
                        "with Hydra-measured tiles, or NovaStar's CC3. Each tile is brought to a shared target " +
                        "by its own receiver card, so mixed batches stop mattering. This is the real fix and " +
                        "it makes the rest of this moot for these screens."
                } else {
                    "Panel-level calibration would solve this properly, but it needs a processor " +
                        "and receiver cards that support it. This one corrects the whole raster at once, so it " +
                        "cannot tell these screens apart."
                },
                available = nativeTarget,
            ),
            ResolutionOption(
                title = "Give each batch its own processor",
                detail = "The measurement found ${clusterCount} groups that agree internally. Put each on its own " +
                    "processor or output and ColorLab can correct them separately, exactly as it would two " +
                    "different walls. Costs hardware, but it works today.",
                available = canSplit && clusterCount > 1,
            ),
            ResolutionOption(
                title = "Correct to the average and accept the seam",
                detail = "One correction for the whole processor, aimed between the groups. Both end up closer " +
                    "to the target than they started and closer to each other — but the seam between them " +
                    "stays. Reasonable when the screens are not adjacent.",
                available = true,
            ),
            ResolutionOption(
                title = "Leave these screens out of the match",
                detail = "Match the rest of the show and let these sit where they are. Worth considering when " +
                    "they are off to one side and nobody sees them next to the others.",
                available = true,
            ),
        )
    }

    /**
     * The COHERENT text is fixed, and the other two verdicts build their text piece by piece from
     * the measured figures.
     */
    private fun summarise(
        processor: String,
        c: Coherence,
        worstDe: Double,
        spread: Int,
        clusters: List<List<ScreenSample>>,
        worstCh: String?,
    ): String = when (c) {
        Coherence.COHERENT ->
            "The screens on $processor behave the same. One correction covers all of them, and you only " +
                "need to do the full measurement run once."
        Coherence.MARGINAL -> {
            val sb = StringBuilder()
            sb.append("The screens on $processor are close but not identical")
            // The worst channel is named only when one was found, for example "mostly in the
            // blue".
            if (worstCh != null) sb.append(" — mostly in the $worstCh")
            sb.append(". ")
            // The brightness sentence appears only past the limit, for example "differs by 12%".
            if (spread > LUMINANCE_SPREAD_LIMIT) sb.append("Their brightness also differs by $spread%. ")
            sb.append(
                "A single correction will improve all of them, but where two of these screens abut " +
                    "you may still see the join in a flat color.",
            )
            sb.toString()
        }
        Coherence.INCOHERENT -> {
            val sb = StringBuilder()
            sb.append("The screens on $processor are not the same display. ")
            // The value shown is rounded here, so 3.14159 prints as 3.14.
            sb.append("The worst pair differs by Delta E (ΔE) ${round2(worstDe)}")
            if (worstCh != null) sb.append(" in the $worstCh")
            sb.append(", which is past what one shared correction can reconcile. ")
            // The batch sentence appears only when the screens split into two or more clusters.
            if (clusters.size > 1) {
                sb.append("They fall into ${clusters.size} groups that each agree internally — ")
                sb.append("almost certainly different production batches. ")
            }
            sb.append("This needs panel-level calibration, not color matching.")
            sb.toString()
        }
    }

    /**
     * Scales by 100, rounds to the nearest integer and scales back: 1.2345 becomes 123.45, then
     * 123, then 1.23.
     */
    private fun round2(v: Double) = (v * 100).roundToInt() / 100.0
}
