package com.lorlanix.mobile

import kotlinx.serialization.Serializable

/**
 * Platform-neutral reference to a persistent project file.
 */
@Serializable
data class ProjectRef(val token: String, val displayName: String)
