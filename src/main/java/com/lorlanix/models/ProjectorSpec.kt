/*
 * Describes a serializable projector setup, with resolution handled by a custom serializer;
 * overlap widths take effect only when the display type reports blending.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

@Serializable
data class ProjectorSpec(
    @Serializable(with = ProjectorResolutionSerializer::class)
    val resolution: ProjectorResolution = ProjectorResolution.HD_1080P,
    val blendOverlapPx: Int = 600,
    val blendOverlapVerticalPx: Int = 600,
    val displayType: DisplayType = DisplayType.PROJECTOR
) {
    val isBlended: Boolean get() = displayType.isBlended()

    /**
     * Non-blended displays read 0 here, even with 600 stored.
     */
    val effectiveBlendOverlapPx: Int get() = if (isBlended) blendOverlapPx else 0
    val effectiveBlendOverlapVerticalPx: Int get() = if (isBlended) blendOverlapVerticalPx else 0
}
