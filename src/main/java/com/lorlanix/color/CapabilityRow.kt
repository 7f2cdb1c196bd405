package com.lorlanix.color

/** A wall and its processor, paired with the processor's colour capability. */
data class CapabilityRow(
    val wallName: String,
    val processorName: String,
    val capability: ProcessorColorCapability,
)
