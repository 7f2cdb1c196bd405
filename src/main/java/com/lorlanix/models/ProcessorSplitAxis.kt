/*
 * Serializable three-way option whose serial names equal each case's rawValue string.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProcessorSplitAxis(val rawValue: String) {
    @SerialName("auto")
    AUTO("auto"),
    @SerialName("columns")
    COLUMNS("columns"),
    @SerialName("rows")
    ROWS("rows");
}
