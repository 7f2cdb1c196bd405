package com.lorlanix.models

/** A single port slot inside a box layout. */
data class CvtPortSlot(
    val boxPortLabel: Int,
    /** Processor-side port this slot maps to, or null if none. */
    val procPort: Int?,
)
