package com.lorlanix.models

// Android has no shared library copy, so the library is local-only here.
internal fun cloudLibraryRead(): String? = null
/**
 * Writes are dropped here; save() has already stored the local copy before calling this.
 */
internal fun cloudLibraryWrite(json: String) {}
