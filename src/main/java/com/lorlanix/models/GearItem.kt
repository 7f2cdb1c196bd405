/*
 * Models one gear-list line with its quantities, category and per-unit weight, and derives its
 * total count and total weight. The nested category enum uses serial names equal to each rawValue,
 * and its from() turns loose inventory category text into a category.
 */
package com.lorlanix.models

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no id is passed, each construction draws a new random UUID, and data-class equality
 * includes id, so two items with otherwise equal fields compare unequal.
 */
data class GearItem(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    val category: GearCategory,
    var calculated: Int,
    var spare: Int = 0,
    var casesNeeded: Int = 0,
    val notes: String,
    var weightLbs: Double = 0.0,     // per-unit weight
    var manualAdditionID: UUID? = null,
    var insertionOrder: Int = 0,
    var userNote: String = ""
) {
    /**
     * For example, calculated 10 and spare 2 give a total of 12, and with weightLbs 3.5 the
     * totalWeightLbs is 42.0.
     */
    val total: Int get() = calculated + spare

    /** Total weight in lbs: quantity × per-unit weight.
     *  Returns 0 if no per-unit weight is set. */
    val totalWeightLbs: Double
        get() = if (weightLbs > 0.0) weightLbs * total else 0.0

    /**
     * The @SerialName values match the raw string values.
     */
    @Serializable
    enum class GearCategory(val rawValue: String) {
        @SerialName("Fixtures") FIXTURES("Fixtures"),
        @SerialName("Special Fixtures") SPECIAL_FIXTURES("Special Fixtures"),
        /**
         * The rawValue uses an en dash, while from() also accepts the space and hyphen spellings.
         */
        @SerialName("Rigging – Hanging") RIGGING_HANGING("Rigging – Hanging"),
        @SerialName("Rigging – Floor") RIGGING_FLOOR("Rigging – Floor"),
        @SerialName("Rigging Hardware") RIGGING_HARDWARE("Rigging Hardware"),
        @SerialName("Signal") SIGNAL("Signal"),
        @SerialName("Power") POWER("Power"),
        @SerialName("Control & Networking") CONTROL("Control & Networking"),
        @SerialName("Additions") ADDITIONS("Additions"),
        @SerialName("Accessories") ACCESSORIES("Accessories"),
        @SerialName("In Inventory") INVENTORY_ONLY("In Inventory");

        /**
         * from() trims and lowercases its input before matching, so " POWER " maps to POWER. "In
         * Inventory" falls to the else branch and becomes ADDITIONS, so from() never returns
         * INVENTORY_ONLY.
         */
        companion object {
            /** Decode an inventory category string; unknown values map to ADDITIONS. */
            fun from(inventoryCategory: String): GearCategory =
                when (inventoryCategory.trim().lowercase()) {
                    "fixtures" -> FIXTURES
                    "special fixtures" -> SPECIAL_FIXTURES
                    "rigging – hanging", "rigging hanging", "rigging-hanging" -> RIGGING_HANGING
                    "rigging – floor", "rigging floor", "rigging-floor" -> RIGGING_FLOOR
                    "rigging hardware", "rigging – hardware", "rigging-hardware" -> RIGGING_HARDWARE
                    "signal" -> SIGNAL
                    "power" -> POWER
                    "control & networking", "control" -> CONTROL
                    "accessories" -> ACCESSORIES
                    else -> ADDITIONS
                }
        }
    }
}
