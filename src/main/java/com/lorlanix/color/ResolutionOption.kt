/*
 * A titled choice with a detail line, available unless marked otherwise.
 */
package com.lorlanix.color

data class ResolutionOption(
    val title: String,
    val detail: String,
    val available: Boolean = true,
)
