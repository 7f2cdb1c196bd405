/*
 * Bundles eight read-only fields into a data class compared by value.
 */
package com.lorlanix.mobile

internal data class Candidate(
  val key: String,
  val wallIds: List<String>,
  val name: String,
  val info: String,
  val ports: Double,
  val pixels: Int,
  val width: Int,
  val colorIndex: Int,
)
