/*
 * Enumerates the eight pairings of a start corner with a column-major or row-major order; rawValue
 * repeats each serial name, and the computed properties decode axis and corner from the constant.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WiringRoutingMode(val rawValue: String) {
    @SerialName("brColMajor") BR_COL_MAJOR("brColMajor"),
    @SerialName("blColMajor") BL_COL_MAJOR("blColMajor"),
    @SerialName("trColMajor") TR_COL_MAJOR("trColMajor"),
    @SerialName("tlColMajor") TL_COL_MAJOR("tlColMajor"),
    @SerialName("brRowMajor") BR_ROW_MAJOR("brRowMajor"),
    @SerialName("blRowMajor") BL_ROW_MAJOR("blRowMajor"),
    @SerialName("trRowMajor") TR_ROW_MAJOR("trRowMajor"),
    @SerialName("tlRowMajor") TL_ROW_MAJOR("tlRowMajor");

    val isColumnMajor: Boolean
        get() = when (this) {
            BR_COL_MAJOR, BL_COL_MAJOR, TR_COL_MAJOR, TL_COL_MAJOR -> true
            else -> false
        }

    val startLeft: Boolean
        get() = when (this) {
            BL_COL_MAJOR, TL_COL_MAJOR, BL_ROW_MAJOR, TL_ROW_MAJOR -> true
            else -> false
        }

    /**
     * False means the order starts at the bottom.
     */
    val startTop: Boolean
        get() = when (this) {
            TR_COL_MAJOR, TL_COL_MAJOR, TL_ROW_MAJOR, TR_ROW_MAJOR -> true
            else -> false
        }

    /**
     * Swaps left for right but keeps top/bottom and the major axis, so applying it twice returns
     * the original; the when has no else, so any added constant must be mapped here.
     */
    val horizontalMirror: WiringRoutingMode
        get() = when (this) {
            BR_COL_MAJOR -> BL_COL_MAJOR
            BL_COL_MAJOR -> BR_COL_MAJOR
            TR_COL_MAJOR -> TL_COL_MAJOR
            TL_COL_MAJOR -> TR_COL_MAJOR
            BL_ROW_MAJOR -> BR_ROW_MAJOR
            TL_ROW_MAJOR -> TR_ROW_MAJOR
            TR_ROW_MAJOR -> TL_ROW_MAJOR
            BR_ROW_MAJOR -> BL_ROW_MAJOR
        }
}
