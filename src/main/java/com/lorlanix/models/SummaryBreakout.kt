/*
 * A serializable name paired with a UUID id that UuidSerializer handles.
 */
package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class SummaryBreakout(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val name: String
)
