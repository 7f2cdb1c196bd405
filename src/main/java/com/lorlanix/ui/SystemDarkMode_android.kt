package com.lorlanix.ui

// Nothing to watch on Android; returns immediately without calling onChange.
suspend fun watchSystemDarkMode(onChange: (Boolean) -> Unit) = Unit
