package com.lorlanix.models

import kotlinx.serialization.Serializable

/**
 * Configuration of a processor unit placed on the grid.
 *
 * @property groupKey       Link-group key.
 * @property localIndex     Slot inside the group.
 * @property inputConnector Assigned input port, or null when none is assigned.
 * @property inputWidth / Height / Fps  Resolution of the input.
 * @property displayNumber  Display number of this config.
 * @property cloneParentKey Key of another config this one clones, if any.
 * @property screenPositions Per-screen grid placements ([ScreenPlacement]).
 */
@Serializable
data class ProcessorConfig(
    val groupKey: String,
    val localIndex: Int,
    val inputConnector: InputConnector? = null,
    val inputWidth: Int? = null,
    val inputHeight: Int? = null,
    val inputFps: Int? = null,
    /** Guest-IO input count. */
    val inputCount: Int = 1,
    /**
     * When true, [inputWidth]/[inputHeight]/[inputFps] were explicitly overridden.
     */
    val inputCustom: Boolean = false,
    val displayNumber: Double? = null,
    val cloneParentKey: String? = null,
    val screenPositions: List<ScreenPlacement>? = null,
    /** XD section overrides per screen (wallID → section). */
    val guestSections: List<GuestSection> = emptyList(),
    /** Included screen wallIDs. */
    val includedScreens: List<String> = emptyList(),
    /** Set on manual blocks. */
    val isManual: Boolean = false,
    /** Network address of the unit, if known. */
    val ipAddress: String? = null,
) {
    /**
     * True when the unit has an input port assigned or a known input resolution.
     */
    val hasInput: Boolean get() = inputConnector != null || inputWidth != null

    /** Position for a given wallID, or null. */
    fun positionOf(wallID: String): ScreenPlacement? =
        screenPositions?.firstOrNull { it.wallID == wallID }

    /** Section override for a given wallID, or null. */
    fun sectionOf(wallID: String): XDSection? =
        guestSections.firstOrNull { it.wallID == wallID }?.section

    /** Return a copy with section for [wallID] set to [section] (null clears). */
    fun withSection(wallID: String, section: XDSection?): ProcessorConfig {
        // Every entry for wallID is dropped first, even duplicates, so at most one remains and
        // sectionOf's firstOrNull finds the new one.
        val filtered = guestSections.filter { it.wallID != wallID }
        // A null section stores nothing, which clears the override. A set section is appended, so
        // it moves to the end of the list.
        val updated = if (section != null) filtered + GuestSection(wallID, section) else filtered
        return copy(guestSections = updated)
    }

    /** Return a copy with position for [wallID] set to [x],[y]. */
    fun withPosition(wallID: String, x: Int, y: Int): ProcessorConfig {
        // A null screenPositions counts as empty. After this call the list is always non-null,
        // even if it was null before.
        val positions = screenPositions?.filter { it.wallID != wallID } ?: emptyList()
        // The replacement goes at the end, so list order changes. The receiver keeps its old
        // positions.
        return copy(screenPositions = positions + ScreenPlacement(wallID, x, y))
    }
}
