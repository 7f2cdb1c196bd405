package com.lorlanix.color

import kotlinx.serialization.Serializable

/** How much of the correction is physically possible. */
@Serializable
enum class CorrectionTier {
    /**
     * Serialized by constant name, so renaming an entry changes the stored form.
     */
    NATIVE_TARGET,

    LUT,

    PARAMETRIC,

    UPSTREAM_ONLY,
}
