/*
 * Enumerates five update-flow stages, visible only inside this module.
 */
package com.lorlanix.mobile

internal enum class UpdateStage { OFFER, PERMISSION, DOWNLOADING, READY, ERROR }
