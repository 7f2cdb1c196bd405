package com.lorlanix.ui.summary

/** Scope of the shown statistics: the whole project or the current screen. */
internal enum class StatsScope(val label: String) {
    /**
     * label is display text; PROJECT comes first, so its ordinal is 0.
     */
    PROJECT("Entire Project"),
    SCREEN("This Screen"),
}
