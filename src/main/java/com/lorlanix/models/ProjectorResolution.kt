package com.lorlanix.models

import kotlinx.serialization.Serializable

/**
 * Standard projector resolutions, covering the 16:9 and 16:10 formats.
 */
@Serializable(with = ProjectorResolutionSerializer::class)
enum class ProjectorResolution(val rawValue: String) {
    /**
     * rawValue is the stored form. If this text changes, saved values no longer match and load as
     * HD_1080P.
     */
    HD_720P("HD 720p (1280×720)"),
    WXGA("WXGA (1280×800)"),
    HD_1080P("HD 1080p (1920×1080)"),
    WUXGA("WUXGA (1920×1200)"),
    WQHD("WQHD (2560×1440)"),
    FOUR_K("4K UHD (3840×2160)"),
    DCI_4K("DCI 4K (4096×2160)");

    /**
     * These must match the dimensions written in rawValue; WXGA and HD_720P share width 1280 but
     * differ in height.
     */
    val pixelsWide: Int get() = when (this) {
        HD_720P, WXGA -> 1280
        HD_1080P, WUXGA -> 1920
        WQHD -> 2560
        FOUR_K -> 3840
        DCI_4K -> 4096
    }

    val pixelsTall: Int get() = when (this) {
        HD_720P -> 720
        WXGA -> 800
        HD_1080P -> 1080
        WUXGA -> 1200
        WQHD -> 1440
        FOUR_K, DCI_4K -> 2160
    }

    /** Short label for the resolution. */
    val shortName: String get() = when (this) {
        HD_720P -> "720p"
        WXGA -> "WXGA"
        HD_1080P -> "HD"
        WUXGA -> "WUXGA"
        WQHD -> "WQHD"
        FOUR_K -> "4K"
        DCI_4K -> "DCI 4K"
    }

    /**
     * The gear-list equipment category this resolution consumes. Projectors at
     * 1440 lines and below count as "HD Projector"; 4K-and-up as "4K Projector".
     */
    val gearListName: String get() = when (this) {
        // WQHD at 2560×1440 still counts as "HD Projector".
        HD_720P, WXGA, HD_1080P, WUXGA, WQHD -> "HD Projector"
        FOUR_K, DCI_4K -> "4K Projector"
    }

    companion object {
        /**
         * Decoding never fails: any unmatched string, legacy or unknown, becomes HD_1080P.
         */
        fun fromRawValue(raw: String): ProjectorResolution =
            values().find { it.rawValue == raw }
                ?: // Map legacy "HD (1920×1080)" to HD_1080P
                when (raw) {
                    "HD (1920×1080)" -> HD_1080P
                    else -> HD_1080P // Default fallback
                }
    }
}
