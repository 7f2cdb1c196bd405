/*
 * Lists the color spaces a signal can use, each with a display label; UNKNOWN marks one that was
 * not recorded.
 */
package com.lorlanix.color

import kotlinx.serialization.Serializable

@Serializable
enum class SignalColorSpace(val label: String) {
    REC709("Rec.709"),
    REC2020("Rec.2020"),
    P3("DCI-P3"),
    ACESCG("ACEScg"),
    UNKNOWN("Not recorded"),
    ;
}
