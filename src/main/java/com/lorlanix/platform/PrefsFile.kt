package com.lorlanix.platform

/**
 * Android preference storage: the prefs JSON lives in SharedPreferences under a
 * single key.
 *
 * All preference I/O uses these helpers.
 */
object PrefsFile {
    private const val KEY = "prefsJson"

    /**
     * A missing key and a stored empty string both read as null.
     */
    fun read(): String? = AppPreferences.getString(KEY, "").ifEmpty { null }

    fun write(text: String) {
        AppPreferences.putString(KEY, text)
    }
}
