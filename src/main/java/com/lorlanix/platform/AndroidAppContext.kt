package com.lorlanix.platform

import android.content.Context

/** Holds the Application context once Android initializes. */
object AndroidAppContext {
    /**
     * Null until AppPreferences.init runs; volatile so every thread sees the value once it is set.
     */
    @Volatile var context: Context? = null
}
