package com.lorlanix.models

/** One CVT box's port layout — a number for the box plus a list of port slots. */
data class CvtBoxLayout(
    val boxNumber: Int,
    /** Processor-port ranges covered, e.g. `[1..8, 9..16]` */
    val procRanges: List<IntRange>,
    /** Flattened port slots of the box. */
    val slots: List<CvtPortSlot>,
)
