package com.lorlanix.mobile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lorlanix.models.ClientInventory

/**
 * Holds the sheet's values so the column body can be passed as a (ColumnScope, Composer, Int)
 * function.
 */
class InventoryColumnContent(
    private val inventory: ClientInventory,
    private val name: String,
    private val flag: Boolean,
    private val items: List<String>,
    private val entries: List<*>,
    private val picks: SnapshotStateMap<String, Int>,
    private val onPick: (String, Int) -> Unit,
    private val state: MutableState<String>,
    private val state1: MutableState<String>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Passes the captured values first, then the scope, composer and change flags exactly as
        // received.
        addFromInventorySheetColumn(
            inventory,
            name,
            flag,
            items,
            entries,
            picks,
            onPick,
            state,
            state1,
            scope,
            composer,
            changed
        )
    }
}
