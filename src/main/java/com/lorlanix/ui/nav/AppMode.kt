package com.lorlanix.ui.nav

enum class AppMode {
    PRODUCER,

    ENGINEER;

    companion object {
        /**
         * Resolves a mode by its name, falling back to [ENGINEER] for unknown
         * values.
         */
        fun fromString(s: String): AppMode =
            entries.firstOrNull { it.name == s } ?: ENGINEER
    }
}
