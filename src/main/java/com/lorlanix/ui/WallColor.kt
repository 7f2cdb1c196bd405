package com.lorlanix.ui

import androidx.compose.ui.graphics.Color

private val wallPaletteLight = listOf(
    Color(0xFF5775A3), Color(0xFF4F8F66), Color(0xFF805CA3), Color(0xFF9E5757),
    Color(0xFFA87A47), Color(0xFF478C94), Color(0xFFA39447), Color(0xFFA8668C)
)

/** The wall's swatch colour: its light palette shade, by colour index. */
fun wallColor(colorIndex: Int): Color =
    wallPaletteLight[colorIndex % wallPaletteLight.size]
