package com.lorlanix.ui.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.gear.GearCalculator
import com.lorlanix.gear.mergeGearByName
import com.lorlanix.inventory.MobileInventorySelection
import com.lorlanix.models.GearItem
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.ui.exports.summaryProcessorGroups

// Collapsible gear list: a header with the item count, and when expanded the items grouped by category.
@Composable
private fun CompactGearList(
    walls: List<ScreenWall>,
    store: ProjectStore,
    includeManualAdditions: Boolean,
    expanded: Boolean,
    onToggle: (Boolean) -> Unit
) {
    val gearOverrides by store.gearOverrides.collectAsState()
    val manualAdditions by store.manualAdditions.collectAsState()
    val inv = remember(store.isETSBuild) {
        MobileInventorySelection.inventoryFor(MobileInventorySelection.activeId(store.isETSBuild))
    }

    // Recomputed only when walls, overrides, manual additions or the include flag change. Hiding
    // additions rebuilds the list without them.
    val gearItems = remember(walls, gearOverrides, manualAdditions, includeManualAdditions) {
        // With no walls the list is empty, so the early return below draws no card at all.
        if (walls.isEmpty()) return@remember emptyList()
        val cats = summaryProcessorGroups(walls)
        val items = GearCalculator(walls, cats, catalogResolver = store.handAssignmentGearDeltas)
            .calculate { inv.qty(it) }
        // Overrides match by item name, and only non-null fields replace computed values. Manual
        // rows are added afterwards, so overrides never touch them.
        items.forEach { item ->
            gearOverrides[item.name]?.let { override ->
                override.calculated?.let { item.calculated = it }
                override.spare?.let { item.spare = it }
            }
        }
        val additionRows = if (includeManualAdditions) {
            manualAdditions.mapIndexed { index, a ->
                GearItem(
                    name = a.itemName,
                    calculated = a.qty,
                    spare = a.spare,
                    performer = 0,
                    detail = "From ${a.clientID} inventory",
                    sourceID = a.id,
                    category = a.category
                ).also {
                    // Manual rows take orders from 20000 upward in list order. For example, the
                    // third addition gets 20002.
                    it.insertionOrder = 20000 + index
                }
            }
        } else {
            emptyList()
        }
        // Rows sharing a name are merged only after overrides, so an addition with the same name
        // as a calculated item joins that row.
        val merged = mergeGearByName(items + additionRows)
        merged
            .filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
    }
    // Zero-total and inventory-only rows are filtered out above, so an all-zero result hides the
    // whole section, header included.
    if (gearItems.isEmpty()) return

    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f))
    ) {
        // The whole header row toggles expansion. The expanded state belongs to the caller, which
        // receives the negated value.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onToggle(!expanded) }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Gear List", style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold)
            // The count is of merged rows, not summed quantities.
            Text("${gearItems.size} items  ${if (expanded) "▴" else "▾"}",
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.labelMedium)
        }
        if (expanded) {
            val byCategory = gearItems.groupBy { it.category }
            // Categories follow enum declaration order, not first appearance, and categories with
            // no items get no heading.
            for (cat in GearItem.GearCategory.entries) {
                val group = byCategory[cat] ?: continue
                Text(
                    cat.rawValue.uppercase(),
                    modifier = Modifier.fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f))
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.labelSmall.copy(
                        letterSpacing = 0.5.sp, fontSize = 9.sp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold
                )
                for (item in group) {
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(item.name, modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall)
                        // A fixed-width, right-aligned monospace column keeps totals lined up
                        // across rows.
                        Text("${item.total}",
                            modifier = Modifier.width(48.dp),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily.Monospace
                            ))
                    }
                }
            }
            Spacer(Modifier.height(6.dp))
        }
    }
}
