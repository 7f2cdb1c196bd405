package com.lorlanix.ui

import androidx.compose.ui.graphics.Color

// Light shade of each wall palette slot; ScreenGridView alternates it with a dark shade across panels.
private val wallPaletteLight = listOf(
    Color(0xFF5775A3), Color(0xFF4F8F66), Color(0xFF805CA3), Color(0xFF9E5757),
    Color(0xFFA87A47), Color(0xFF478C94), Color(0xFFA39447), Color(0xFFA8668C),
)
/**
 * colorIndex must be non-negative. Kotlin's % keeps the sign, so a negative index yields a
 * negative list index.
 */
fun wallColor(colorIndex: Int): Color = wallPaletteLight[colorIndex % wallPaletteLight.size]
