package com.lorlanix.color

/**
 * What a selection of walls can be corrected to. One gamut-locked wall sets
 * the ceiling for the whole group.
 */
data class CapabilityPlan(
    val rows: List<CapabilityRow>,
    /** True when every wall can be fully corrected. */
    val allCorrectable: Boolean,
    /** True when at least one wall can only be white-balanced. */
    val anyGamutLocked: Boolean,
    /** Name of the wall setting the ceiling, when gamut-locked. */
    val weakestWall: String?,
) {
    val headline: String
        get() {
            // Checked first, so an empty selection never produces a count of zero walls.
            if (rows.isEmpty()) return "No walls selected."
            if (anyGamutLocked && weakestWall != null) {
                // PARAMETRIC and UPSTREAM_ONLY walls both count as not fully correctable. Every
                // other tier counts as full.
                val full = rows.count { it.capability.tier != CorrectionTier.PARAMETRIC
                    && it.capability.tier != CorrectionTier.UPSTREAM_ONLY }
                return "$full of ${rows.size} walls can be fully corrected. $weakestWall can only be " +
                    "white-balanced — its gamut will stay where it is, and that sets the ceiling for the whole group."
            }
            return "All ${rows.size} walls can be corrected on the processor. " +
                "The only limit will be the narrowest panel in the set."
        }
}
