package com.lorlanix.routing

import com.lorlanix.models.PanelCoord

// ── Internal helpers ────────────────────────────────────────────────────────────────────────────────────────────────────────────────────
private data class RoutedPanelsAbsPanel(val absCol: Int, val absRow: Int, val coord: PanelCoord) {
    /**
     * Prints the "AbsPanel" label shared with the column and row helpers.
     */
    override fun toString() = "AbsPanel(absCol=$absCol, absRow=$absRow, coord=$coord)"
}
