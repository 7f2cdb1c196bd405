package com.lorlanix.routing

import com.lorlanix.models.PanelCoord

// ── Internal helpers ────────────────────────────────────────────────────────────────────────────────────────────────────────────────────
private data class PanelsByColumnAbsPanel(val absCol: Int, val absRow: Int, val coord: PanelCoord) {
    /**
     * Labelled "AbsPanel", not the class name, matching the other helpers.
     */
    override fun toString() = "AbsPanel(absCol=$absCol, absRow=$absRow, coord=$coord)"
}
