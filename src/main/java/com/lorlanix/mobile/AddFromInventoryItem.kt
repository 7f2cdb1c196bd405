/*
 * Renders one selectable row of a lazy list for choosing items and their quantities. A name counts
 * as picked only while it is a key in the shared picks map, and the map's value is its quantity.
 * Tapping the row or its checkbox adds the name at quantity 1 or removes it. The minus and plus
 * buttons appear only once a name is picked and rewrite its quantity. Because picks is snapshot
 * state, each write recomposes the rows that read it.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ClientInventory

/**
 * items maps list indexes to names, inventory supplies stock details per name, and picks is shared
 * with the caller, which sees every selection change written here.
 */
class AddFromInventoryItem(
    private val items: List<String>,
    private val inventory: ClientInventory,
    private val picks: SnapshotStateMap<String, Int>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // index must lie within items, or get throws.
        val name = items.get(index)
        // Null when the name is not an inventory key, and the subtitle then reads custom item.
        val it = inventory.items.get(name)
        // Read once per composition, and the click handlers below use this captured value, so each
        // change starts from the count shown at the last recomposition.
        val picked = picks.get(name)
        // Tapping the whole row toggles the pick: an unpicked name goes in at 1, and a picked one
        // is removed with its quantity, so a count of 4 is lost rather than kept for the next
        // pick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    if (picked == null) picks.set(
                        name,
                        1
                    ) else picks.remove(name)
                })
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same toggle as the row tap, driven by the new checked value instead of the current
            // pick.
            Checkbox(
                checked = picked != null,
                onCheckedChange = { on ->
                    if (on) picks.set(
                        name,
                        1
                    ) else picks.remove(name)
                }
            )
            // weight(1f) gives the text the leftover width so the quantity controls stay at the
            // row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(name, style = MaterialTheme.typography.bodyMedium)
                // For a stocked item with inStock 5, this shows 5 in stock followed by its
                // category.
                Text(
                    if (it == null) "custom item" else "${it.inStock} in stock · ${it.category}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.tertiary
                )
            }
            // Quantity controls exist only for picked names, so picked is non-null inside this
            // block.
            if (picked != null) {
                // Minus never drops below 1: from 3 it writes 2, and from 1 it writes 1 again, so
                // a name is unpicked only by the checkbox or a row tap.
                OutlinedButton(
                    onClick = {
                        picks.set(
                            name,
                            (picked - 1).coerceAtLeast(1)
                        )
                    },
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier.size(34.dp)
                ) {
                    Text("-")
                }
                Text(
                    picked.toString(),
                    style = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Monospace),
                    modifier = Modifier.padding(horizontal = 10.dp)
                )
                // Plus has no upper bound and never compares against inStock, so the count can
                // exceed stock.
                OutlinedButton(
                    onClick = {
                        picks.set(
                            name,
                            picked + 1
                        )
                    },
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier.size(34.dp)
                ) {
                    Text("+")
                }
            }
        }
    }
}
