/*
 * Holds an available update's version string and the URL it is downloaded from.
 */
package com.lorlanix.mobile

internal data class MobileUpdateInfo(
    val version: String,
    val downloadUrl: String,
)
