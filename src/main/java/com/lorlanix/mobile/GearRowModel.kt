package com.lorlanix.mobile

import com.lorlanix.models.GearItem
import com.lorlanix.models.GearOverride
import com.lorlanix.models.ManualAddition

internal sealed class GearRowModel {
  abstract val key: String
  abstract val name: String
  abstract val category: GearItem.GearCategory
  abstract val qty: Int
  abstract val spare: Int
  val total: Int get() = qty + spare

  /** An auto-calculated row. */
  data class Calculated(
    val item: GearItem,
    val override: GearOverride?,
    /** null = project-level; otherwise part of the row key. */
    val scope: String?,
  ) : GearRowModel() {
    override val key: String = "c-${scope ?: "p"}-${item.category.name}-${item.name}"
    override val name: String get() = item.name
    override val category: GearItem.GearCategory get() = item.category
    override val qty: Int get() = item.calculated
    override val spare: Int get() = item.spare
  }

  /** A manual addition, merged from one or more parts. */
  data class Addition(
    val merged: ManualAddition,
    val parts: List<ManualAddition>,
    val note: String,
    val unitLabel: String?,
    /** null = project-level; otherwise part of the row key. */
    val scope: String?,
  ) : GearRowModel() {
    override val key: String = "a-${scope ?: "p"}-${merged.id}"
    override val name: String get() = merged.itemName
    override val category: GearItem.GearCategory get() = merged.category
    override val qty: Int get() = merged.qty
    override val spare: Int get() = merged.spare
  }
}
