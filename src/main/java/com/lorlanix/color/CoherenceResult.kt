package com.lorlanix.color

/** Full coherence verdict for one colour processor. */
data class CoherenceResult(
    /** Key of the processor this result belongs to. */
    val processorKey: String,
    /** Human label for the processor. */
    val processorLabel: String,
    val verdict: Coherence,
    /** Worst-case colour ΔE. */
    val worstColorDeltaE: Double,
    /** ΔE of the white patches. */
    val whiteDeltaE: Double,
    /** Luminance spread, in percent. */
    val luminanceSpreadPercent: Int,
    /** The worst-offending pair, if any. */
    val worstPair: Pair<String, String>?,
    /** The offending channel, if any. */
    val worstChannel: String?,
    /** Display keys grouped into clusters. */
    val clusters: List<List<String>>,
    /** Resolution options. */
    val options: List<ResolutionOption>,
    /** Plain-language summary. */
    val plainSummary: String,
) {
    /** Whether the verdict is anything other than coherent. */
    val needsDecision: Boolean
        get() = verdict != Coherence.COHERENT
}
