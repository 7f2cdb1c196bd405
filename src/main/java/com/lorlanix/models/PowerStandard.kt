/*
 * Lists the supported mains standards: three three-phase constants, each with a single-phase twin
 * sharing its amp rating and display name. From each constant it derives display text, per-circuit
 * voltage and amperage, line voltage and a derated wattage. Every when block is exhaustive, so
 * adding a constant forces each property to handle it.
 */
package com.lorlanix.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PowerStandard(val rawValue: String) {
    @SerialName("USA") USA("USA"),
    @SerialName("EU16") EURO_LIGHT("EU16"),
    @SerialName("EU32") EURO_HEAVY("EU32"),
    @SerialName("USA1P") USA_1P("USA1P"),
    @SerialName("EU16_1P") EURO_LIGHT_1P("EU16_1P"),
    @SerialName("EU32_1P") EURO_HEAVY_1P("EU32_1P");

    val isThreePhase: Boolean
        get() = when (this) {
            USA, EURO_LIGHT, EURO_HEAVY -> true
            USA_1P, EURO_LIGHT_1P, EURO_HEAVY_1P -> false
        }

    val displayName: String
        get() = when (this) {
            USA, USA_1P -> "USA / Canada"
            EURO_LIGHT, EURO_LIGHT_1P -> "Europe 16A"
            EURO_HEAVY, EURO_HEAVY_1P -> "Europe 32A"
        }

    val detail: String
        get() = when (this) {
            USA -> "20A · 208V 3φ"
            EURO_LIGHT -> "230V · 16A · 400V 3φ"
            EURO_HEAVY -> "230V · 32A · 400V 3φ"
            USA_1P -> "120V · 20A · 1φ"
            EURO_LIGHT_1P -> "230V · 16A · 1φ"
            EURO_HEAVY_1P -> "230V · 32A · 1φ"
        }

    val circuitVoltage: Double
        get() = when (this) {
            USA -> 208.0
            EURO_LIGHT, EURO_HEAVY, EURO_LIGHT_1P, EURO_HEAVY_1P -> 230.0
            USA_1P -> 120.0
        }

    val circuitAmps: Double
        get() = when (this) {
            USA, USA_1P -> 20.0
            EURO_LIGHT, EURO_LIGHT_1P -> 16.0
            EURO_HEAVY, EURO_HEAVY_1P -> 32.0
        }

    /**
     * Differs from circuitVoltage only for the European three-phase constants (400 vs 230);
     * elsewhere the two are equal.
     */
    val lineVoltage: Double
        get() = when (this) {
            USA -> 208.0
            EURO_LIGHT, EURO_HEAVY -> 400.0
            USA_1P -> 120.0
            EURO_LIGHT_1P, EURO_HEAVY_1P -> 230.0
        }

    /**
     * Derates circuit capacity to 80%: USA gives 20 × 0.8 × 208 = 3328 W, and EURO_HEAVY gives 32
     * × 0.8 × 230 = 5888 W.
     */
    val safeWatts: Double
        get() = circuitAmps * 0.8 * circuitVoltage
}
