package com.lorlanix.models

import kotlinx.serialization.Serializable

/** Section letter of a distribution (XD) or CVT box. */
@Serializable
enum class XDSection(val rawValue: String) {
    A("A"),
    B("B"),
    C("C"),
    D("D"),
    E("E"),
    F("F"),
    G("G"),
    H("H")
}
