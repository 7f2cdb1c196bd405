package com.lorlanix.platform

import android.content.Context
import android.content.SharedPreferences

/**
 * Thin wrapper around the app's SharedPreferences file
 * (getBoolean/putBoolean/getString/putString).
 *
 * Usage:
 *   - Call [init] with an `android.content.Context` at app start.
 *   - Then `AppPreferences.getBoolean("key", default)` / `putBoolean(...)`.
 */
object AppPreferences {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        // Keeps the application context, not the caller's, because it is stored for the life of
        // the process.
        val app = context.applicationContext
        AndroidAppContext.context = app
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = app.getSharedPreferences("lorlanix_prefs", 0)
    }

    /**
     * Before init, reads return the default and writes are silently dropped.
     */
    fun getBoolean(key: String, default: Boolean): Boolean =
        prefs?.getBoolean(key, default) ?: default

    fun putBoolean(key: String, value: Boolean) {
        // apply() persists in the background, but later reads in this process see the value at
        // once.
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getString(key: String, default: String): String =
        prefs?.getString(key, default) ?: default

    fun putString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }
}
