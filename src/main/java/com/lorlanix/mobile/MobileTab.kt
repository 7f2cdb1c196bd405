/*
 * Each tab pairs the label shown to the user with a symbol or emoji used as its icon.
 */
package com.lorlanix.mobile

// ── Top-level navigation tabs ────────────────────────────────────────────────
internal enum class MobileTab(val label: String, val icon: String) {
    SCREENS("Screens", "⊞"),
    GEAR("Gear", "☰"),
    SUMMARY("Summary", "📋"),
    MONITOR("Live", "📡"),
}
