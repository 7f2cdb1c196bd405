/*
 * Holds a signal-path audit's findings and derives a blocker list, a clean flag and a one-line
 * headline whose cases are checked in a fixed order.
 */
package com.lorlanix.color

data class SignalAuditResult(
    val findings: List<SignalFinding>,

    /** Number of signal paths that were recorded. */
    val pathsRecorded: Int,
    val pathsMissing: List<String>,
) {
    /**
     * Blockers are the findings marked mustFixFirst, and they also stay in findings.
     */
    val blockers: List<SignalFinding> get() = findings.filter { it.mustFixFirst }
    /**
     * Needs both no findings and no missing paths; pathsRecorded plays no part.
     */
    val clean: Boolean get() = findings.isEmpty() && pathsMissing.isEmpty()

    /** One-line summary of the audit. */
    val headline: String
        get() = when {
            // Checked first, so when nothing is recorded any findings are not reported.
            pathsRecorded == 0 ->
                "No signal paths recorded yet. ColorLab can read these from a Brompton over the " +
                    "network; for anything else, take them off the processor's input screen."
            // The plural is used for any count but one: 1 gives "problem", 3 gives "problems".
            blockers.isNotEmpty() ->
                "${blockers.size} problem${if (blockers.size != 1) "s" else ""} in the signal paths " +
                    "that no amount of color correction will fix. Sort these first — it costs nothing " +
                    "and it matters more than the calibration."
            findings.isNotEmpty() ->
                "The walls are fed consistently enough to calibrate, but ${findings.size} " +
                    "difference${if (findings.size != 1) "s" else ""} will still show. Worth a look."
            else -> "Every wall is being fed the same way. Nothing here will get in the way of matching them."
        }
}
