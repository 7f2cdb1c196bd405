package com.lorlanix.shared.resources

import com.lorlanix.platform.AndroidAppContext

/** The app's bundled files (`files/...`), read from the Android assets. */
object Res {
    fun readBytes(path: String): ByteArray =
        checkNotNull(AndroidAppContext.context) { "no app context" }.assets.open(path).use { it.readBytes() }
}
