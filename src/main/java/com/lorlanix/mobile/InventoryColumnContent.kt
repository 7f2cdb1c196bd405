package com.lorlanix.mobile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lorlanix.models.ClientInventory

/**
 * Holds the sheet's values so the column body can be passed as the sheet's content.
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
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Passes the captured values first, then the scope.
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
            scope
        )
    }
}
