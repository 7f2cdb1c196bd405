package com.lorlanix.color

/**
 * Judges whether a set of signal paths can be handed to one colour engine as
 * a group.
 *
 * Calibration can only make the walls *match* each other; it cannot correct a
 * disagreement in the signal they are fed. If one wall is being told that
 * black is 16 and another that black is 0, no amount of colour work in the
 * panel will produce an even picture.
 *
 * Every finding names the walls involved and a remedy.
 */
object SignalPathAudit {

    /**
     * Only range, chroma and bit depth decide whether a path counts as considered. The checks
     * below run over every path, so an excluded path's colour space or frame rate still takes
     * part.
     */
    fun audit(paths: List<SignalPath>): SignalAuditResult {
        // A path is left out only when all three are unset at once. Knowing any one of them keeps
        // it in.
        val considered = paths.filter {
            !(it.range == QuantisationRange.UNKNOWN &&
              it.chroma == ChromaSampling.UNKNOWN &&
              it.bitDepth == null)
        }
        // This keeps input order and is matched by equality. Two equal paths are therefore both in
        // or both out.
        val unknown = paths
            .filter { it !in considered }
            .map { it.wallName }

        val findings = mutableListOf<SignalFinding>()

        // Range is the expensive disagreement: it corrupts the picture outright.
        group(paths) { it.range.takeIf { r -> r != QuantisationRange.UNKNOWN }?.label }
            ?.let {
                findings += SignalFinding(
                    severity = AuditSeverity.BLOCKING,
                    title = "Video levels differ between walls",
                    consequence =
                        "One wall is being told black is 0 and another that black is 16. The wall " +
                        "on the wrong setting will show crushed blacks and clipped highlights, or " +
                        "washed-out greys — a far bigger difference than anything in the panels " +
                        "themselves, and nothing the color engine can undo.",
                    fix =
                        "Set every processor in this group to the same range as its source. " +
                        "Full range end to end is usual for LED; the point is that they agree.",
                    byValue = it,
                )
            }

        // Each check is independent, so one group can raise several findings, one per attribute
        // that disagrees.
        group(paths) { it.colorSpace.takeIf { c -> c != SignalColorSpace.UNKNOWN }?.label }
            ?.let {
                findings += SignalFinding(
                    severity = AuditSeverity.BLOCKING,
                    title = "Walls are being told the content is in different color spaces",
                    consequence =
                        "A processor told the incoming signal is Rec.2020 will interpret the same " +
                        "numbers as far less saturated than one told Rec.709. The walls will " +
                        "disagree on saturation before any calibration is applied.",
                    fix =
                        "Agree one color space across the group and set every processor to it. " +
                        "If the source is signalling it automatically, check that every path is " +
                        "actually carrying the flag.",
                    byValue = it,
                )
            }

        group(paths) { it.chroma.takeIf { c -> c != ChromaSampling.UNKNOWN }?.label }
            ?.let {
                findings += SignalFinding(
                    severity = AuditSeverity.SIGNIFICANT,
                    title = "Color resolution differs between walls",
                    consequence =
                        "A wall fed 4:2:2 gets half the color detail of one fed 4:4:4. Flat " +
                        "fields will still match after calibration, but saturated edges, fine " +
                        "text and graphics will look softer and slightly different in color on " +
                        "the subsampled wall.",
                    fix =
                        "Where the connector has the bandwidth for it, put every wall on 4:4:4. " +
                        "Where it doesn't, expect the difference and note it — this is a bandwidth " +
                        "limit, not a setting mistake.",
                    byValue = it,
                )
            }

        // A null bit depth is skipped. The label reads like "10-bit", and walls sharing a depth
        // fall in the same group.
        group(paths) { p -> p.bitDepth?.let { "${it}-bit" } }
            ?.let {
                findings += SignalFinding(
                    severity = AuditSeverity.SIGNIFICANT,
                    title = "Bit depth differs between walls",
                    consequence =
                        "The lower-depth wall will band in gradients and slow fades where the " +
                        "others stay smooth. Solid colors will match; anything graduated will not.",
                    fix =
                        "Match the bit depth across the group where the connector and frame rate " +
                        "allow it. If one wall can't reach the others, it is the one to keep off " +
                        "gradient-heavy content.",
                    byValue = it,
                )
            }

        // A null rate is skipped. Rates are compared by their text, so 60.0 and 60 would only
        // agree if they print the same.
        group(paths) { p -> p.frameRateHz?.let { "$it Hz" } }
            ?.let {
                findings += SignalFinding(
                    severity = AuditSeverity.MINOR,
                    title = "Frame rates differ between walls",
                    consequence =
                        "Not a color problem, but walls running at different rates will judder " +
                        "differently against each other and can beat against a camera shutter.",
                    fix = "Run the whole group at one rate unless there is a reason not to.",
                    byValue = it,
                )
            }

        // sortedBy is stable, so findings follow AuditSeverity's declaration order, and within one
        // severity they keep the order the checks ran. pathsRecorded counts paths, not distinct
        // wall names.
        return SignalAuditResult(
            findings = findings.sortedBy { it.severity.ordinal },
            pathsRecorded = considered.size,
            pathsMissing = unknown,
        )
    }

    /**
     * Groups wall names by the label [pick] gives each path. Paths without a
     * label are ignored. Returns null unless at least two different labels
     * are present — only *disagreement* is a finding.
     */
    private fun group(
        paths: List<SignalPath>,
        pick: (SignalPath) -> String?,
    ): Map<String, List<String>>? {
        // Each labelled path becomes a label and wall-name pair. For example, A=Full, B=Full,
        // C=Limited gives {Full=[A,B], Limited=[C]}.
        val labelled = paths.mapNotNull { p -> pick(p)?.let { it to p.wallName } }
        if (labelled.isEmpty()) return null
        // groupBy keeps labels in the order they are first seen, and wall names in input order.
        val map = labelled.groupBy({ it.first }, { it.second })
        // If only one label is present, the walls agree and there is no finding, even when some of
        // them were unlabelled.
        return if (map.size > 1) map else null
    }
}
