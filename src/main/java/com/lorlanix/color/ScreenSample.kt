package com.lorlanix.color

import kotlinx.serialization.Serializable

/**
 * The measured red, green, blue and white of one screen, tagged with the
 * processor it was measured through.
 */
@Serializable
data class ScreenSample(
    val screenId: String,
    val screenName: String,
    val processorKey: String,
    val red: XyYData,
    val green: XyYData,
    val blue: XyYData,
    val white: XyYData,

    /** The batch declared for this screen, if one was given. */
    val declaredBatch: String? = null,
)
