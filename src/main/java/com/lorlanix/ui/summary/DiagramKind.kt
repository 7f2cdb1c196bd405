/*
 * Names the two diagram kinds, each carrying a fixed display label.
 */
package com.lorlanix.ui.summary

internal enum class DiagramKind(val label: String) { SIGNAL("Signal"), POWER("Power") }
