package com.lorlanix.color

import kotlin.math.roundToInt

/**
 * Turns a set of wall measurements into a MatchTarget and a per-wall plan to
 * reach it. It does no I/O.
 */
object MatchSolver {

    /**
     * When `preferStandard` is given and every wall covers it, that standard
     * becomes the target. Otherwise the target is the largest standard fully
     * covered by the walls' common gamut, or failing that a custom triangle
     * inside the common gamut.
     */
    fun solve(
        measurements: List<WallMeasurement>,
        preferStandard: ColorSpaceRef? = Standards.REC709,
        requestedWhite: Chromaticity? = null
    ): MatchResult? {
        // An empty list returns null, so later code such as measurements.first() and minByOrNull
        // always has at least one wall.
        if (measurements.isEmpty()) return null

        val gamuts = measurements.map { it.gamut }
        val common = GamutPolygon.common(gamuts)

        // 1) Choose the target triangle.
        //    A standard is acceptable iff EVERY wall is a superset of it, i.e.
        //    every wall contains each of its three primaries.
        val standardFits = preferStandard?.let { std ->
            val p = GamutPolygon.of(std)
            // The 1e-6 tolerance lets a primary lying exactly on the common gamut's edge still
            // count as covered despite floating-point error.
            p.points.all { common.contains(it, 1e-6) }
        } ?: false

        val target: ColorSpaceRef = if (standardFits) {
            // Non-null here, because standardFits is only true when preferStandard was given.
            preferStandard!!
        } else {
            val covered = largestFullyCovered(common)
            covered ?: inscribedTriangle(common, measurements)
        }

        // 2) Choose the white point the target will render: the requested one,
        //    else the target's own. It is only kept if EVERY wall can reach it;
        //    otherwise the group falls back to the average white of the walls.
        var naturalWhite: Chromaticity = requestedWhite ?: target.white
        val whiteAll = measurements.all { it.gamut.contains(naturalWhite, 1e-6) }
        if (!whiteAll) naturalWhite = averageWhite(measurements)

        // Respect a sensible brightness: a wall can't be driven above its own
        // measured capability, so clamp the target to what the weakest wall
        // can actually reach (minus the brightness headroom).
        val weakest = measurements.minByOrNull { it.peakNits }
        // weakest is non-null since the list is non-empty. With walls at 1500 and 1200 nits, the
        // target is 1200 * 0.97 = 1164 nits.
        val targetNits = (weakest?.peakNits ?: 0.0) * BRIGHTNESS_HEADROOM

        val gammas = measurements.mapNotNull { it.estimatedGamma() }
        // 2.4 is used only when no wall yields a gamma estimate.
        val meanGamma = if (gammas.isEmpty()) 2.4 else gammas.average()

        // basedOn is "Custom" exactly when the target came from inscribedTriangle.
        val target_ = MatchTarget(
            redX = target.red.x, redY = target.red.y,
            greenX = target.green.x, greenY = target.green.y,
            blueX = target.blue.x, blueY = target.blue.y,
            whiteX = naturalWhite.x, whiteY = naturalWhite.y,
            peakNits = targetNits,
            gamma = roundTo(meanGamma, 2),
            basedOn = if (!standardFits && largestFullyCovered(common) == null)
                "Custom" else target.name
        )

        // 3) Per-wall corrections.
        val corrections = measurements.map { correctionFor(it, target_) }

        // 4) Limiting wall: the one whose gamut, if removed, would grow the
        //    common area the most. Only meaningful with 2+ walls.
        val limiting = limitingWall(measurements, common)

        // Coverage is reported for every standard, not just the chosen target.
        val standardCoverage = Standards.all.associate { ref ->
            ref.name to coverageOf(GamutPolygon.of(ref), common)
        }

        val warnings2 = mutableListOf<String>()
        measurements.forEach { m -> m.conditions.warnings.forEach { warnings2 += "${m.wallName}: $it" } }
        if (common.isEmpty) {
            warnings2 += "These walls share no common colors at all. " +
                "Check the measurements before trusting this — it usually means a probe or import problem, not a real wall."
        }
        measurements.forEach { m ->
            if (!m.matrixIsSufficient()) {
                warnings2 += "${m.wallName} doesn't add up linearly, so it needs a full 3D LUT rather than a simple matrix. " +
                    "That means a longer measurement run."
            }
        }
        corrections.forEach { c ->
            if (!c.reachable) warnings2 += "${c.wallName} cannot reach the whole target and will be clipped at its own limits."
        }

        if (!whiteAll) {
            warnings2 += "Not every wall can reach the white point you asked for, so the " +
                "group has been set to the average white these walls actually produce instead."
        }

        // Blank probe names are ignored, and distinct means repeated use of one probe counts once.
        val probesUsed = measurements.map { it.conditions.probeModel }.filter { it.isNotBlank() }.distinct()
        if (probesUsed.size > 1) {
            warnings2 += "More than one probe was used across this group (${probesUsed.joinToString(", ")}). " +
                "Meter-to-meter variation is indistinguishable from wall-to-wall variation, " +
                "so part of what you are about to correct may not be real."
        }

        // A LUT is needed if any wall is nonlinear or any correction is already LUT-tier.
        val lut = measurements.any { !it.matrixIsSufficient() } ||
            corrections.any { it.tier == CorrectionTier.LUT }

        return MatchResult(
            target = target_,
            corrections = corrections,
            commonGamut = common,
            coverage = standardCoverage,
            gamutLimitedBy = limiting?.first,
            brightnessLimitedBy = weakest?.wallName,
            limitingPrimary = limiting?.second,
            warnings = warnings2.toList(),
            anyWallNeedsLut = lut
        )
    }

    private fun correctionFor(m: WallMeasurement, target: MatchTarget): WallCorrection {
        val native = m.nativeMatrix()
        val targetMatrix = target.matrix()
        val notes = mutableListOf<String>()

        val matrix: Mat3? = if (native != null && targetMatrix != null) {
            // If native cannot be inverted, matrix is null, so reachable is false and no
            // narrower-gamut note is added.
            native.inverse()?.let { inv -> inv * targetMatrix }
        } else null

        if (native == null) notes += "The measured primaries don't form a valid triangle — re-measure this wall."

        // Reachable = the wall's gamut contains the whole target, so every
        // colour can be produced inside the wall's own range.
        val reachable = matrix != null && listOf(
            Triple(1.0, 0.0, 0.0), Triple(0.0, 1.0, 0.0), Triple(0.0, 0.0, 1.0),
            Triple(1.0, 1.0, 1.0)
        ).all { (r, g, b) ->
            val v = matrix.apply(r, g, b)
            // The -1e-6 allowance treats tiny negative drive values from rounding as reachable.
            v.first >= -1e-6 && v.second >= -1e-6 && v.third >= -1e-6
        }
        if (matrix != null && !reachable) {
            notes += "This wall's gamut is narrower than the target in at least one direction."
        }

        // Relative channel gains that make white land on the target white point:
        // solve for the RGB direction that produces the target white, then
        // express it relative to the brightest channel.
        val whiteGain: Triple<Double, Double, Double>? = if (native != null) {
            val targetWhiteXyz = XyY(target.whiteX, target.whiteY, target.peakNits).toXYZ()
            native.inverse()?.let { inv ->
                val direction = inv * targetWhiteXyz
                // Normalising by the largest component puts the strongest channel at 1.0. For
                // example, a direction of (0.8, 1.0, 0.9) gives gains (0.8, 1.0, 0.9). A
                // non-positive peak yields null.
                val peak = maxOf(direction.x, maxOf(direction.y, direction.z))
                if (peak > 0.0) Triple(direction.x / peak, direction.y / peak, direction.z / peak)
                else null
            }
        } else null

        if (m.tier == CorrectionTier.PARAMETRIC) {
            notes += "Only white point, brightness and gamma can be set on this processor. " +
                "Its primaries stay where they are, so its gamut will not match the others."
        }

        // For a 1500-nit wall and a 1164-nit target, the reduction is 336/1500 = 22.4%, which
        // rounds to 22. A wall at or below the target gets 0, as does a wall with a non-positive
        // peak.
        val brightness = if (m.peakNits > 0.0)
            (((m.peakNits - target.peakNits) / m.peakNits) * 100.0).roundToInt().coerceAtLeast(0)
        else 0

        val measuredGamma = m.estimatedGamma()
        // A positive shift means the target gamma is higher than the measured one. It is null when
        // the wall gives no estimate.
        val gammaShift = measuredGamma?.let { roundTo(target.gamma - it, 2) }

        return WallCorrection(
            wallId = m.wallId,
            wallName = m.wallName,
            tier = m.tier,
            matrix = matrix,
            reachable = reachable,
            channelGain = whiteGain,
            gammaAdjustment = gammaShift,
            brightnessGivenUpPercent = brightness,
            notes = notes
        )
    }

    /**
     * The wall whose removal grows the common gamut area the most, paired with
     * the primary on which it falls furthest short of the other walls.
     */
    private fun limitingWall(
        measurements: List<WallMeasurement>, common: GamutPolygon
    ): Pair<String, String>? {
        // With fewer than two walls or no common gamut, no wall is singled out.
        if (measurements.size < 2 || common.isEmpty) return null

        var best: Pair<String, String>? = null
        var bestMinGain = 0.0

        for (m in measurements) {
            // This filters by wallId, so walls sharing an id are all removed together.
            val withoutThis = measurements.filter { it.wallId != m.wallId }
            val other = GamutPolygon.common(withoutThis.map { it.gamut })
            val gain = other.area - common.area
            // The gain must be strictly larger than the best so far, so ties keep the earlier wall
            // and NaN never wins. If no removal grows the area, the result is null.
            if (!(gain > bestMinGain)) continue

            // Work out which axis the gain is coming from.
            val axes = listOf(
                "red" to shortfall(m, withoutThis) { it.redXy },
                "green" to shortfall(m, withoutThis) { it.greenXy },
                "blue" to shortfall(m, withoutThis) { it.blueXy }
            )
            // The axis chosen is the primary whose nearest counterpart among the other walls is
            // furthest away.
            best = m.wallName to (axes.maxByOrNull { it.second }?.first ?: "green")
            bestMinGain = gain
        }
        return best
    }

    /** How far short `m` falls, along one axis, of what the others reach. */
    private fun shortfall(
        m: WallMeasurement, others: List<WallMeasurement>,
        pick: (WallMeasurement) -> Chromaticity
    ): Double {
        val mine = pick(m)
        val theirs = others.map(pick)
        // With no other walls the shortfall is 0.
        if (theirs.isEmpty()) return 0.0
        // Distance to the nearest of theirs.
        return theirs.minOf { o ->
            val dx = o.x - mine.x; val dy = o.y - mine.y
            kotlin.math.sqrt(dx * dx + dy * dy)
        }
    }

    private fun averageWhite(measurements: List<WallMeasurement>): Chromaticity {
        val ax = measurements.map { it.white.x }.average()
        val ay = measurements.map { it.white.y }.average()
        return Chromaticity(ax, ay)
    }

    /**
     * A triangle that fits inside the common colours, for when no standard
     * does. Each vertex is the common gamut's vertex nearest to a loose
     * reference point for that primary.
     */
    private fun inscribedTriangle(common: GamutPolygon, measurements: List<WallMeasurement>): ColorSpaceRef {
        if (common.points.size < 3) {
            // No usable overlap at all - fall back to the first wall's own primaries.
            val avg = measurements.first()
            // The first wall's own primaries and white are used unchanged, under the name
            // "Custom".
            return ColorSpaceRef("Custom", avg.redXy, avg.greenXy, avg.blueXy, avg.whiteXy)
        }
        // Three vertices, taken as the common gamut's own extremes for each
        // primary colour. Guaranteed to be inside the common gamut.
        val red = nearest(common, Chromaticity(0.7, 0.3))
        val green = nearest(common, Chromaticity(0.2, 0.72))
        val blue = nearest(common, Chromaticity(0.14, 0.05))
        return ColorSpaceRef("Custom", red, green, blue, averageWhite(measurements))
    }

    /** Closest vertex of the gamut to a point of interest. */
    private fun nearest(polygon: GamutPolygon, p: Chromaticity): Chromaticity =
        polygon.points.minByOrNull { val dx = it.x - p.x; val dy = it.y - p.y; dx * dx + dy * dy } ?: p

    private fun roundTo(v: Double, places: Int): Double {
        // For example, roundTo(2.3456, 2) uses f = 100, so 234.56 rounds to 235 and gives 2.35.
        // roundToInt throws on NaN.
        var f = 1.0; repeat(places) { f *= 10.0 }
        return (v * f).roundToInt() / f
    }

    /** Fraction of the weakest wall's peak brightness used as the target brightness. */
    const val BRIGHTNESS_HEADROOM = 0.97
}
