/*
 * Lists the four placement modes placePreview handles, each carrying a display label and
 * description; SerialName keys store them as lowercase strings.
 */
package com.lorlanix.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/** How the source image is placed inside a raster's box. */
@Serializable
enum class PreviewFitMode(val label: String, val blurb: String) {
    /**
     * Unscaled, so a larger source overhangs the raster.
     */
    @SerialName("center") CENTER("Centered 1:1", "One image pixel per raster pixel, centered — no scaling."),
    @SerialName("fit") FIT("Fit", "Scaled to fit entirely inside the raster, aspect kept (black bars)."),
    @SerialName("crop") CROP("Crop", "Scaled to fill the raster, aspect kept — the overflow is cropped."),
    @SerialName("stretch") STRETCH("Stretch", "Stretched to fill the raster exactly — aspect is distorted."),
}
