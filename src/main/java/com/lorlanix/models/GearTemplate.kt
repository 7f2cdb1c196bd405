package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

// ─── Gear template ────────────────────────────────────────────────────────────

@Serializable
data class GearTemplate(
    @Serializable(with = UuidSerializer::class)
    var id:           UUID             = UUID.randomUUID(),
    var name:         String,
    var category:     GearItem.GearCategory,
    var quantityMode: QuantityMode,
    var rate:         Double,
    var spare:        Int,
    var notes:        String,
    var isBuiltIn:    Boolean = false,
)
