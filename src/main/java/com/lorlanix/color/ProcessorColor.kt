/*
 * Gives each processor type a fixed colour-correction record and rolls a list of named screens up
 * into one plan. capabilityOf is a pure lookup, with NATIVE_AND_LUT as the size list shared by
 * several entries. planFor calls it once per screen to build the rows. It then reads the tiers
 * through tierRank to find the weakest screen and to set the two summary flags.
 */
package com.lorlanix.color

import com.lorlanix.models.ProcessorType

/**
 * The colour-correction capability of each processor, and the planning that
 * turns a set of screens into something the operator can act on.
 */
object ProcessorColor {

    /**
     * These entries hold a target natively and also take a LUT at 17 or 33. With this list,
     * bestLutSize resolves to 33.
     */
    private val NATIVE_AND_LUT = listOf(17, 33)

    /**
     * The when is an expression with no else branch, so it must cover every ProcessorType and
     * null. A new enum constant stops compiling here until it gets an entry.
     */
    fun capabilityOf(processor: ProcessorType?): ProcessorColorCapability = when (processor) {
        // ── Novastar ───────────────────────────────────────────────────────
        ProcessorType.NOVA_MX20,
        ProcessorType.NOVA_MX30,
        ProcessorType.NOVA_MX40,
        ProcessorType.NOVA_KU20,
        ProcessorType.NOVA_KC40 -> ProcessorColorCapability(
            tier = CorrectionTier.LUT,
            lutSizes = listOf(17, 33, 65),
            handles = listOf("Color gamut", "Brightness", "Gamma"),
            summary = "COEX generation — takes a 3D LUT on the source at up to 65³, " +
                "the finest of any processor here.",
        )
        // No lutSizes are given, so acceptsLut is false and bestLutSize falls back to its default
        // of 33.
        ProcessorType.NOVA_MCTRL4K -> ProcessorColorCapability(
            tier = CorrectionTier.PARAMETRIC,
            handles = listOf("Brightness", "Color temperature", "Gamma", "RGB gain"),
            summary = "White balance, brightness and gamma can be matched through NovaLCT. " +
                "The gamut stays where the panels put it.",
        )
        ProcessorType.NOVA_VX1000,
        ProcessorType.NOVA_VX4S,
        ProcessorType.NOVA_MCTRL660_PRO -> ProcessorColorCapability(
            tier = CorrectionTier.PARAMETRIC,
            handles = listOf("Brightness", "Color temperature", "Gamma", "RGB gain"),
            summary = "White balance, brightness and gamma can be matched through NovaLCT. " +
                "The gamut stays where the panels put it.",
        )

        // ── Brompton ───────────────────────────────────────────────────────
        ProcessorType.BROMPTON_SX40 -> ProcessorColorCapability(
            tier = CorrectionTier.NATIVE_TARGET,
            lutSizes = NATIVE_AND_LUT,
            handles = listOf("Target primaries", "White point", "Brightness"),
            summary = "Holds a color target itself through DynaCal, and also accepts a " +
                "3D LUT. Needs R2 receiver cards and Hydra-measured panels for " +
                "the native path.",
        )
        ProcessorType.BROMPTON_S8 -> ProcessorColorCapability(
            tier = CorrectionTier.NATIVE_TARGET,
            lutSizes = NATIVE_AND_LUT,
            handles = listOf("Target primaries", "White point", "Brightness"),
            summary = "Holds a color target itself through DynaCal, and also accepts a " +
                "3D LUT. Needs R2 receiver cards and Hydra-measured panels for " +
                "the native path.",
        )
        // Unlike the other two Brompton native entries, this one has no lutSizes, so acceptsLut is
        // false here.
        ProcessorType.BROMPTON_SQ200 -> ProcessorColorCapability(
            tier = CorrectionTier.NATIVE_TARGET,
            handles = listOf("Target primaries", "White point", "Brightness"),
            summary = "Holds a color target through DynaCal with R2 cards. No 3D LUT " +
                "import, so the target is the whole correction.",
        )
        // The unverified flag marks this record as inferred rather than confirmed.
        ProcessorType.BROMPTON_M2B -> ProcessorColorCapability(
            tier = CorrectionTier.PARAMETRIC,
            handles = listOf("Brightness", "Color temperature"),
            summary = "Brightness and white point only. Its gamut cannot be moved.",
            unverified = true,
        )

        // ── Megapixel ──────────────────────────────────────────────────────
        ProcessorType.MEGAPIXEL_HELIOS -> ProcessorColorCapability(
            tier = CorrectionTier.NATIVE_TARGET,
            lutSizes = NATIVE_AND_LUT,
            handles = listOf("Custom gamut", "White point", "Brightness"),
            summary = "Retargets its gamut without recalibrating panels, and takes a " +
                "3D LUT as well.",
        )

        // ── ColorLight ─────────────────────────────────────────────────────
        ProcessorType.COLORLIGHT_X4,
        ProcessorType.COLORLIGHT_X16,
        ProcessorType.COLORLIGHT_X20,
        ProcessorType.COLORLIGHT_X26,
        ProcessorType.COLORLIGHT_X40 -> ProcessorColorCapability(
            tier = CorrectionTier.PARAMETRIC,
            handles = listOf("Brightness", "Color temperature", "Gamma"),
            summary = "White balance and brightness only. Confirm the exact handles against " +
                "your firmware before relying on this.",
            unverified = true,
        )
        // A screen with no processor gets the lowest tier, with empty handles and sizes, so the
        // plan flags it.
        null -> ProcessorColorCapability(
            tier = CorrectionTier.UPSTREAM_ONLY,
            summary = "No processor selected for this screen, so nothing can be corrected " +
                "at the wall.",
        )
    }

    /**
     * Plan the colour path for every screen: one row per screen, whether none is
     * upstream-only, whether any is parametric or upstream-only, and the name of
     * the screen with the lowest tier.
     */
    fun planFor(processors: List<Pair<String, ProcessorType?>>): CapabilityPlan {
        // Rows keep the input order, and a null processor is shown as "None".
        val rows = processors.map { (wallName, processor) ->
            CapabilityRow(wallName, processor?.serialName ?: "None", capabilityOf(processor))
        }
        // The row with the lowest rank wins, and on a tie the earliest row is kept. For example,
        // tiers LUT, PARAMETRIC, NATIVE_TARGET rank 2, 1, 3, so the PARAMETRIC screen is picked.
        // An empty list gives null.
        val weakestRow = rows.minByOrNull { tierRank(it.capability.tier) }
        // True on an empty list, since none of zero rows is upstream-only.
        val allVideoLut = rows.none { it.capability.tier == CorrectionTier.UPSTREAM_ONLY }
        // Set when at least one screen ranks 1 or below, the parametric or upstream-only tiers.
        // False on an empty list.
        val hasFlagged = rows.any {
            it.capability.tier == CorrectionTier.PARAMETRIC || it.capability.tier == CorrectionTier.UPSTREAM_ONLY
        }
        // The arguments are positional, so their order must match the CapabilityPlan constructor.
        return CapabilityPlan(
            rows,
            allVideoLut,
            hasFlagged,
            weakestRow?.wallName,
        )
    }

    /**
     * A higher rank means more correction done at the wall. Only the relative order matters,
     * because planFor uses it just to pick the minimum.
     */
    private fun tierRank(t: CorrectionTier): Int = when (t) {
        CorrectionTier.NATIVE_TARGET -> 3
        CorrectionTier.LUT -> 2
        CorrectionTier.PARAMETRIC -> 1
        CorrectionTier.UPSTREAM_ONLY -> 0
    }
}
