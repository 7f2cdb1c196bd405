package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A gear item added manually rather than derived from hardware configuration.
 */
@Serializable
data class ManualAddition(
    @Serializable(with = UuidSerializer::class)
    var id: UUID = UUID.randomUUID(),
    var clientID: String,
    var itemName: String,
    var qty: Int,
    var spare: Int = 0,
    var category: GearItem.GearCategory = GearItem.GearCategory.ADDITIONS,
    var screenUnitID: String? = null,
)
