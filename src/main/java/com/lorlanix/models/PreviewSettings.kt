/*
 * Preview options whose fields all have defaults, so an empty serialized object decodes to
 * DEFAULT.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable

const val DEFAULT_PREVIEW_IMAGE_ID = "bundled:smpte"

@Serializable
data class PreviewSettings(
    val on: Boolean = false,
    val imageId: String = DEFAULT_PREVIEW_IMAGE_ID,
    val mode: PreviewFitMode = PreviewFitMode.CENTER,
    val srcW: Int = 0,
    val srcH: Int = 0,
    val spanAll: Boolean = false,
) {
    /**
     * Data-class equality: true only when all six fields equal their defaults.
     */
    val isDefault: Boolean get() = this == DEFAULT

    companion object {
        val DEFAULT = PreviewSettings()
    }
}
