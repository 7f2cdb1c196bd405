/*
 * Links one screen to one breakout by UUID, with both IDs encoded through UuidSerializer when
 * serialized.
 */
package com.lorlanix.models

import java.util.UUID

import kotlinx.serialization.Serializable

@Serializable
data class SummaryBreakoutAssignment(
    @Serializable(with = UuidSerializer::class) val screenID: UUID,
    @Serializable(with = UuidSerializer::class) val breakoutID: UUID,
)
