package com.lorlanix.models

import kotlinx.serialization.Serializable

/** A backup port paired with its primary port */
@Serializable
data class MXBackupPair(
    val backupPort: Int,
    val primaryPort: Int,
)
