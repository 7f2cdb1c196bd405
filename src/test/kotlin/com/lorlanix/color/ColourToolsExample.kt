/*
 * A runnable colour tools example. It builds three synthetic walls that differ in primaries, peak
 * brightness, gamma and warm-up time, and runs them through the four tools in turn. MatchSolver's
 * target and Left Wall correction feed CubeLut. SignalPathAudit gets its own three signal paths.
 * BatchCoherence sees the same walls as screens on one SX40. Results go to standard output only.
 */
package com.lorlanix.color

import com.lorlanix.models.ProcessorType
import kotlin.math.pow
import org.junit.Test

/**
 * The colour tools example (README "Colour tools"): three walls of its own through MatchSolver,
 * CubeLut, SignalPathAudit and BatchCoherence, printing what each returns. It asserts nothing;
 * it is run by name and is no test.
 */
class ColourToolsExample {

    /**
     * Red, green and blue luminances are 22 %, 69 % and 9 % of `nits`, and they sum to the white
     * value. Grey points follow a pure power law. With 1500 nits and gamma 2.4, the 50 % point is
     * 1500 × 0.5^2.4 ≈ 284 nits.
     */
    private fun wall(id: String, name: String, red: Pair<Double, Double>, green: Pair<Double, Double>,
                     nits: Double, gamma: Double, warmUp: Int) = WallMeasurement(
        wallId = id, wallName = name, processorLabel = "SX40", tier = CorrectionTier.LUT,
        red = XyYData(red.first, red.second, nits * 0.22),
        green = XyYData(green.first, green.second, nits * 0.69),
        blue = XyYData(0.145, 0.050, nits * 0.09),
        white = XyYData(0.3127, 0.3290, nits),
        grey = listOf(25, 50, 75).map { GreyPoint(it, nits * (it / 100.0).pow(gamma)) },
        conditions = MeasurementConditions(probeModel = "Probe 1", warmUpMinutes = warmUp),
    )

    /**
     * Formats with `places` decimals, three by default, so `f(0.3127, 4)` gives "0.3127".
     * `String.format` uses the default locale, which can make the decimal mark a comma.
     */
    private fun f(v: Double, places: Int = 3) = "%.${places}f".format(v)

    @Test fun run() {
        // Left to right, the red and green primaries narrow and peak nits and gamma fall. Right
        // Wall alone has a 15-minute warm-up instead of 45.
        val walls = listOf(
            wall("l", "Left Wall", 0.690 to 0.305, 0.170 to 0.740, 1500.0, 2.4, 45),
            wall("c", "Centre Wall", 0.680 to 0.315, 0.200 to 0.710, 1200.0, 2.3, 45),
            wall("r", "Right Wall", 0.665 to 0.330, 0.275 to 0.665, 1000.0, 2.2, 15),
        )
        walls.forEach { w ->
            println("Wall ${w.wallName}: red ${f(w.red.x)},${f(w.red.y)}  green ${f(w.green.x)},${f(w.green.y)}  " +
                "peak ${f(w.peakNits, 0)} nits  gamma ${w.estimatedGamma()?.let { f(it, 2) }}")
        }

        println("\n== MatchSolver.solve")
        // `solve` returns a nullable result; the example relies on it solving these three walls.
        val m = MatchSolver.solve(walls)!!
        val t = m.target
        println("target: ${t.basedOn}  red ${f(t.redX)},${f(t.redY)}  green ${f(t.greenX)},${f(t.greenY)}  " +
            "blue ${f(t.blueX)},${f(t.blueY)}  white ${f(t.whiteX, 4)},${f(t.whiteY, 4)}  ${f(t.peakNits, 0)} nits  gamma ${t.gamma}")
        println("limited by: gamut ${m.gamutLimitedBy} (${m.limitingPrimary}), brightness ${m.brightnessLimitedBy}; " +
            "any wall needs a LUT: ${m.anyWallNeedsLut}")
        println("coverage of the common gamut: " + m.coverage.entries.joinToString { "${it.key} ${f(it.value * 100, 1)}%" })
        m.corrections.forEach { c ->
            val g = c.channelGain
            println("  ${c.wallName}: reachable ${c.reachable}, gives up ${c.brightnessGivenUpPercent}% brightness, " +
                "gamma shift ${c.gammaAdjustment}, gains ${g?.let { "${f(it.first)}/${f(it.second)}/${f(it.third)}" }}")
        }
        m.warnings.forEach { println("  warning: $it") }

        println("\n== CubeLut.build (Left Wall's correction, 17 nodes)")
        // The first correction is taken as Left Wall's, the first wall passed in. Its matrix must
        // be non-null for the `!!` to hold.
        val left = m.corrections.first()
        val lut = CubeLut.build(left.matrix!!, t.gamma, walls.first().estimatedGamma()!!, size = 17,
            title = "Left Wall to ${t.basedOn}").lines().filter { it.isNotBlank() }
        // Data rows are the non-blank lines after the DOMAIN_MAX header. With 17 nodes a .cube
        // file holds 17³ = 4913 of them. Red varies fastest, so `rows[16]` is full red with green
        // and blue at zero.
        val rows = lut.dropWhile { !it.startsWith("DOMAIN_MAX") }.drop(1)
        lut.take(6).forEach { println("  $it") }
        println("  ${rows.size} rows; black ${rows.first()}, pure red ${rows[16]}, white ${rows.last()}")

        println("\n== SignalPathAudit.audit")
        val audit = SignalPathAudit.audit(listOf(
            SignalPath("l", "Left Wall", "12G-SDI", 10, QuantisationRange.FULL, ChromaSampling.YCBCR_422,
                SignalColorSpace.REC709, 50, "Media server 1"),
            SignalPath("c", "Centre Wall", "HDMI 2.0", 10, QuantisationRange.FULL, ChromaSampling.RGB_444,
                SignalColorSpace.REC709, 50, "Media server 1"),
            SignalPath("r", "Right Wall", "HDMI 2.0", 8, QuantisationRange.LIMITED, ChromaSampling.RGB_444,
                SignalColorSpace.REC709, 50, "Media server 2"),
        ))
        println(audit.headline)
        println("paths recorded ${audit.pathsRecorded}, missing ${audit.pathsMissing}, blockers ${audit.blockers.size}")
        audit.findings.forEach { println("  ${it.severity}: ${it.title} ${it.byValue}\n    fix: ${it.fix}") }

        println("\n== BatchCoherence.analyse (the three walls as screens on one SX40)")
        // Each wall becomes a screen sample with the same processor key, so all three are judged
        // as one batch.
        val samples = walls.map { ScreenSample(it.wallId, it.wallName, "sx40-1", it.red, it.green, it.blue, it.white) }
        // `analyse` returns a nullable result; the `!!` assumes it returns one for these samples.
        val b = BatchCoherence.analyse("sx40-1", "SX40", samples, ProcessorColor.capabilityOf(ProcessorType.BROMPTON_SX40))!!
        println("verdict ${b.verdict}: worst ΔE ${b.worstColorDeltaE} (${b.worstChannel}, ${b.worstPair}), " +
            "white ΔE ${b.whiteDeltaE}, luminance spread ${b.luminanceSpreadPercent}%")
        println("clusters ${b.clusters}")
        println(b.plainSummary)
        b.options.forEach { println("  [${if (it.available) "available" else "not available"}] ${it.title}") }
    }
}
