/*
 * Builds the fixed tree of tunable device settings, grouped into titled sections, where each entry
 * records a label, a value kind and the path of its field in the device fixture. Paths are written
 * as dotted strings and split into segment lists by p, and rgbGains expands one base path into
 * matching red, green and blue number entries. The object holds no state, so each call to sections
 * builds a new list. The active input name is the only argument, and it changes just the title and
 * paths of the per-input processing section.
 */
package com.lorlanix.livemonitor

/**
 * The settings tree, grouped into sections.
 * All paths are dotted into the device fixture.
 */
object HeliosSettings {

    /**
     * Splits at every dot, so "dev.display.gamma" becomes the three segments dev, display and
     * gamma.
     */
    private fun p(dotted: String): List<String> = dotted.split('.')

    /**
     * With base "dev.display.gains" and prefix "Gain ", this yields "Gain Red", "Gain Green" and
     * "Gain Blue" at paths ending in r, g and b. Each entry steps by 0.01, shows two decimals and
     * shares the given range, with no unit and no fixture range.
     */
    private fun rgbGains(base: String, range: ClosedFloatingPointRange<Double>,
                         labelPrefix: String = ""): List<HeliosSetting.Number> =
        listOf("r" to "Red", "g" to "Green", "b" to "Blue").map { (k, l) ->
            HeliosSetting.Number("$labelPrefix$l", p("$base.$k"), range, 0.01, 2)
        }

    fun sections(activeInput: String?): List<HeliosSection> {
        // A null input falls back to "dp", giving the title "Input processing (dp)" and paths such
        // as dev.ingest.inputs.dp.brightness. Every other section is the same whatever input is
        // passed.
        val input = activeInput ?: "dp"
        // The gamut options are read from the fixture at display.gamut.type rather than from a
        // fixed list. That fixture path has no leading "dev" segment, unlike the setting's own
        // path.
        val gamutChoice = listOf(
            HeliosSetting.Choice("Gamut", p("dev.display.gamut.type"),
                ChoiceSource.Fixture(listOf("display", "gamut", "type")))
        )
        // flatMap keeps each primary's x and y together, in the order Red x, Red y, Green x, Green
        // y, Blue x, Blue y. All six entries run from 0 to 1 in steps of 0.001 with three
        // decimals.
        val customGamut = listOf("r" to "Red", "g" to "Green", "b" to "Blue").flatMap { (k, l) ->
            listOf(
                HeliosSetting.Number("Custom $l x", p("dev.display.gamut.custom.$k.x"), 0.0..1.0, 0.001, 3),
                HeliosSetting.Number("Custom $l y", p("dev.display.gamut.custom.$k.y"), 0.0..1.0, 0.001, 3),
            )
        }
        // Sections appear in this order, and any rgbGains entries are appended after a section's
        // listed entries. Brightness, colour temperature, Duv, gamma and black clipping also name
        // a fixture range next to their fixed one. Genlock delay is the only entry that sets
        // fieldOnly, and HDR / EOTF is the only choice with a fixed fallback list.
        return listOf(
            HeliosSection("Output", listOf(
                HeliosSetting.Choice("Input", p("dev.ingest.input"), ChoiceSource.Inputs),
                HeliosSetting.Number("Brightness", p("dev.display.brightness"), 0.0..100.0, 1.0, 0, "%",
                    fixtureRange = listOf("display", "brightness")),
                HeliosSetting.Toggle("Blackout", p("dev.display.blackout")),
                HeliosSetting.Toggle("Freeze", p("dev.display.freeze")),
                HeliosSetting.Toggle("Low latency (display)", p("dev.display.latencyLow")),
                HeliosSetting.Toggle("Low latency (ingest)", p("dev.ingest.latencyLow")),
            )),
            HeliosSection("Video pattern", listOf(
                HeliosSetting.Toggle("Video pattern", p("dev.ingest.testPattern.enabled")),
                HeliosSetting.Choice("Pattern", p("dev.ingest.testPattern.type"), ChoiceSource.TestPatterns),
                HeliosSetting.Toggle("Motion", p("dev.ingest.testPattern.motion")),
                HeliosSetting.Color("Tint color", p("dev.ingest.testPattern.color")),
            )),
            HeliosSection("Color", listOf(
                HeliosSetting.Number("Color temp", p("dev.display.cct"), 1667.0..25000.0, 50.0, 0, "K",
                    fixtureRange = listOf("display", "cct")),
                HeliosSetting.Number("Tint (Duv)", p("dev.display.cctDuv"), -0.03..0.03, 0.0005, 4,
                    fixtureRange = listOf("display", "cctDuv")),
                HeliosSetting.Number("Gamma", p("dev.display.gamma"), 1.0..4.0, 0.05, 2,
                    fixtureRange = listOf("display", "gamma")),
                HeliosSetting.Number("Black clipping", p("dev.display.blackClipping"), 0.0..0.5, 0.005, 3,
                    fixtureRange = listOf("display", "blackClipping")),
            ) + rgbGains("dev.display.gains", 0.0..3.0, "Gain ")),
            HeliosSection("Gamut", gamutChoice + customGamut),
            HeliosSection("Output adjust", listOf(
                HeliosSetting.Toggle("Enable output adjust", p("dev.display.out.adjust.enabled")),
                HeliosSetting.Number("Saturation", p("dev.display.out.adjust.saturation"), 0.0..2.0, 0.01, 2),
            ) + rgbGains("dev.display.out.adjust.lift", -1.0..1.0, "Lift ")
              + rgbGains("dev.display.out.adjust.gamma", 0.0..2.0, "Gamma ")
              + rgbGains("dev.display.out.adjust.gain", 0.0..2.0, "Gain ")
              + rgbGains("dev.display.out.adjust.offset", -1.0..1.0, "Offset ")),
            HeliosSection("Input processing ($input)", listOf(
                HeliosSetting.Number("Brightness", p("dev.ingest.inputs.$input.brightness"), 0.5..1.5, 0.01, 2),
                HeliosSetting.Number("Contrast", p("dev.ingest.inputs.$input.contrast"), 0.5..2.0, 0.01, 2),
                HeliosSetting.Number("Saturation", p("dev.ingest.inputs.$input.saturation"), 0.0..2.0, 0.01, 2),
                HeliosSetting.Number("Hue", p("dev.ingest.inputs.$input.hue"), -180.0..180.0, 1.0, 0, "°"),
                HeliosSetting.Number("Black level", p("dev.ingest.inputs.$input.blackLevel"), 0.0..1.0, 0.005, 3),
                HeliosSetting.Choice("HDR / EOTF", p("dev.ingest.inputs.$input.eotfForce"), ChoiceSource.Static,
                    listOf("auto" to "Auto", "sdr" to "SDR", "sdrPower" to "SDR (power)", "pq" to "PQ (HDR10)", "hlg" to "HLG")),
            ) + rgbGains("dev.ingest.inputs.$input.gains", 0.0..2.0, "Gain ")),
            HeliosSection("Timing", listOf(
                HeliosSetting.Number("Genlock delay", p("dev.ingest.genlock.delay"), -100000.0..100000.0, 1.0, 0, fieldOnly = true),
            )),
            HeliosSection("Redundancy", listOf(
                HeliosSetting.Choice("Mode", p("dev.display.redundancy.mode"), ChoiceSource.Fixture(listOf("display", "redundancy", "mode"))),
                HeliosSetting.Choice("Role", p("dev.display.redundancy.role"), ChoiceSource.Fixture(listOf("display", "redundancy", "role"))),
            )),
            HeliosSection("Processor", listOf(
                HeliosSetting.Text("Name", p("sys.description")),
                HeliosSetting.Toggle("Camera mode", p("dev.display.camera.enabled")),
                HeliosSetting.Toggle("Bypass RGBX calibration", p("dev.display.cal.bypassRgbx")),
                HeliosSetting.Toggle("Show tile topology", p("dev.display.tileShowTopology")),
            )),
        )
    }
}
