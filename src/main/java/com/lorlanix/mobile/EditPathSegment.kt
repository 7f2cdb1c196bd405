/*
 * Pairs a text label with a nullable, argument-less click callback.
 */
package com.lorlanix.mobile

internal data class EditPathSegment(
  val label: String,
  val onClick: (() -> Unit)?,
)
