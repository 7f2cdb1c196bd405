/*
 * Groups stock count, category, notes and case count as one read-only value.
 */
package com.lorlanix.models

data class InventoryEntry(
  val inStock: Int,
  val category: String,
  val notes: String,
  val cases: Int,
)
