package com.lorlanix.models

import kotlinx.serialization.Serializable

/**
 * A wall-decomposition system: a surface is covered by rigging frames of two
 * sizes (full = 2 panels wide, half = 1), and connection bars span the width,
 * optionally with a half bar for surfaces whose width is an odd panel count.
 */
@Serializable
data class BrickFrameSystem(
    val fullFrameName: String = "",
    val halfFrameName: String = "",
    val barName: String = "",
    val fullFrameKg: Double = 0.0,
    val halfFrameKg: Double = 0.0,
    val barKg: Double = 0.0,
    /** Optional short bar; blank = not configured. */
    val halfBarName: String = "",
    val halfBarKg: Double = 0.0
) {
    /** One frame slot in the layout. */
    data class Placement(val col: Int, val row: Int, val widthPanels: Int)

    data class Counts(val fullFrames: Int, val halfFrames: Int, val bars: Int, val halfBars: Int = 0)

    val hasHalfBar: Boolean get() = halfBarName.isNotBlank()

    /**
     * Staggered layout: frame rows are two panels high, stacked from the top
     * when [riggedFromTop] and from the bottom otherwise. Each row is filled from
     * the right edge leftward with full frames, a half frame closing an odd
     * remainder; every second row starts with a half frame so the joints stagger.
     */
    fun layoutFor(widthPanels: Int, heightRows: Int, riggedFromTop: Boolean): List<Placement> {
        if (widthPanels <= 0 || heightRows <= 0) return emptyList()
        val out = mutableListOf<Placement>()
        val rows = (heightRows + 1) / 2
        for (r in 0 until rows) {
            // Bottom-up rows count down from the last two-panel band. For heightRows 4 the rows
            // are 2 then 0, so row 0 is still the top band.
            val row = if (riggedFromTop) r * 2 else heightRows - 2 - r * 2
            var right = 0
            fun place(w: Int) { out += Placement(widthPanels - right - w, row, w); right += w }
            if (r % 2 == 1) place(1) // every second row: stagger
            // Placement.col is the left column of the slot. For width 5 the unstaggered row gives
            // cols 3, 1, then a half at 0. The staggered row gives a half at 4, then cols 2 and 0.
            while (right < widthPanels) place(if (right + 1 < widthPanels) 2 else 1)
        }
        return out
    }

    /** With a half bar, an odd width takes a half bar instead of one more full bar. */
    fun countsFor(widthPanels: Int, heightRows: Int): Counts {
        // Frame counts don't depend on orientation, so top-down is used.
        val layout = layoutFor(widthPanels, heightRows, true)
        if (layout.isEmpty()) return Counts(0, 0, 0)
        val full = layout.count { it.widthPanels == 2 }
        val half = layout.count { it.widthPanels == 1 }
        // Bars depend only on width. For width 5 that is 3 full bars, or 2 bars plus 1 half bar
        // when a half bar is configured.
        val bars = if (hasHalfBar) widthPanels / 2 else (widthPanels + 1) / 2
        val halfBars = if (hasHalfBar) widthPanels % 2 else 0
        return Counts(full, half, bars, halfBars)
    }

    fun frameWeightKg(widthPanels: Int, heightRows: Int): Double {
        val c = countsFor(widthPanels, heightRows)
        return c.fullFrames * fullFrameKg + c.halfFrames * halfFrameKg
    }

    fun barWeightKg(widthPanels: Int, heightRows: Int): Double {
        val c = countsFor(widthPanels, heightRows)
        return c.bars * barKg + c.halfBars * halfBarKg
    }
}
