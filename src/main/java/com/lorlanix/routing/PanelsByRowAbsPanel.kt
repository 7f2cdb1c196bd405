package com.lorlanix.routing

import com.lorlanix.models.PanelCoord

private data class PanelsByRowAbsPanel(val absCol: Int, val absRow: Int, val coord: PanelCoord) {
    /**
     * Uses the same "AbsPanel" label as the column and routed helpers.
     */
    override fun toString() = "AbsPanel(absCol=$absCol, absRow=$absRow, coord=$coord)"
}
