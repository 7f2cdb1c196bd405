package com.lorlanix.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorlanix.models.GearItem
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall

// Content of the save-snapshot sheet: the name field, the summary, the gear item
// selection and the save button.
@Composable
private fun ColumnScope.SaveSnapshotSheetContent(
    walls: List<ScreenWall>,
    gearItems: List<GearItem>,
    defaultName: String,
    selections: SnapshotStateMap<String, Boolean>,
    store: ProjectStore,
    onSaved: (String) -> Unit,
    /** Buffer of the snapshot name field. */
    nameState: MutableState<String>,
) {
    val name = snapshotNameOf(nameState)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Save as Snapshot", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(
            "Snapshots are saved on this device and can be added to any project.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.tertiary,
        )

        // The field edits the shared name buffer, and the save button reads that same buffer.
        SelectAllTextField(
            value = name,
            onValueChange = { setSnapshotName(nameState, it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Snapshot name") },
            singleLine = true,
        )

        SnapshotSummary(walls)

        // Choose which gear items the snapshot includes. The quantities written are
        // the current calculated values.
        if (gearItems.isNotEmpty()) {
            // The gear heading, the list and the spares note appear only when there is at least
            // one gear item.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "GEAR ITEMS",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.tertiary,
                    modifier = Modifier.weight(1f),
                )
                // All and None write an explicit entry for every listed item, so afterwards each
                // name has a value rather than relying on the missing-means-unchecked default.
                TextButton(onClick = { gearItems.forEach { selections[it.name] = true } }) {
                    Text("All")
                }
                TextButton(onClick = { gearItems.forEach { selections[it.name] = false } }) {
                    Text("None")
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)),
            ) {
                // Selections are keyed by item name, and a name with no entry reads as unchecked.
                // Items that share a name therefore share one checkbox state.
                gearItems.forEach { item ->
                    val checked = selections[item.name] == true
                    // The row click and the checkbox both write the same map entry. The row
                    // toggles from `checked` as read during this composition.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selections[item.name] = !checked }
                            .padding(end = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(
                            checked = checked,
                            onCheckedChange = { selections[item.name] = it },
                        )
                        Text(
                            item.name,
                            style = MaterialTheme.typography.bodySmall,
                            color = if (checked) MaterialTheme.colorScheme.onSurface
                                    else MaterialTheme.colorScheme.tertiary,
                            modifier = Modifier.weight(1f),
                        )
                        // Unchecked items show a dash in place of their quantity, matching the
                        // rule that only selected items carry a value into the snapshot.
                        Text(
                            if (checked) item.calculated.toString() else "—",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            Text(
                "Spares are not saved. Quantities are the current calculated values.",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.tertiary,
            )
        }

        // Whitespace-only names count as blank, so the button stays disabled until the name has a
        // visible character.
        val canSave = snapshotNameOf(nameState).isNotBlank()
        Button(
            onClick = {
                saveSnapshot(walls, gearItems, store, onSaved, nameState, defaultName, selections)
            },
            enabled = canSave,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Save Snapshot") }
    }
}
