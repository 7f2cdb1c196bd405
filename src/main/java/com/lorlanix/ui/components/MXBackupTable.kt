/*
 * Renders an editable list of backup-to-primary port pairings and reports every edit by passing a
 * whole new list to onChange, leaving the given list unchanged. Each row holds two PortPicker
 * controls, whose picks replace that row's entry by index; the ✕ control drops the row, and the
 * add link appends one. PortPicker keeps only its own open/closed flag, so the caller must hold
 * the pairs and pass the updated list back for any edit to appear.
 */
package com.lorlanix.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lorlanix.models.MXBackupPair

/**
 * Backup-pairing table for MX systems. Each row declares which
 * primary port the named backup port mirrors.
 *
 * UI: rows render as `[ Backup N ] backs up [ Primary M ]` with a
 * trailing ✕ to remove. A "+ Add backup pairing" link appends a
 * new row while there are fewer pairs than ports. Port pickers are
 * DropdownMenu combos.
 */
@Composable
fun MXBackupTable(
    pairs: List<MXBackupPair>,
    portCount: Int,
    onChange: (List<MXBackupPair>) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = "Custom backup pairings",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        // The placeholder shows only when the list is empty, and the header above it always shows.
        if (pairs.isEmpty()) {
            Text(
                text = "No backups yet — add a pairing to mirror a primary port.",
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Each callback below copies the pairs captured in this composition with toMutableList and
        // changes the copy at the captured index.
        pairs.forEachIndexed { index, pair ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The picked backup port is stored as given, with no check against the ports other
                // rows already use.
                PortPicker(
                    label = "Backup",
                    value = pair.backupPort,
                    portCount = portCount,
                    onPick = { newPort ->
                        onChange(pairs.toMutableList().apply { set(index, pair.copy(backupPort = newPort)) })
                    },
                )
                Text(
                    text = "backs up",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                PortPicker(
                    label = "Primary",
                    value = pair.primaryPort,
                    portCount = portCount,
                    onPick = { newPort ->
                        onChange(pairs.toMutableList().apply { set(index, pair.copy(primaryPort = newPort)) })
                    },
                )
                // The weighted Spacer takes the row's free width, pushing the ✕ to the right edge.
                Spacer(Modifier.weight(1f))
                // Removing at index shifts every later row up by one, so the next composition
                // rebuilds the rows with new indices.
                Text(
                    text = "✕",
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .clickable { onChange(pairs.toMutableList().apply { removeAt(index) }) }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The add link hides once the row count reaches portCount, and it never shows when
        // portCount is zero or less.
        if (pairs.size < portCount) {
            Text(
                text = "+ Add backup pairing",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable {
                        // Default new row to the next free backup port.
                        val next = (1..portCount).firstOrNull { port -> pairs.none { it.backupPort == port } }
                            ?: portCount
                        // For example, with portCount 4 and backup ports 1 and 3 in use, next is
                        // 2, so the pair (backup 2, primary 1) is appended. If no port from 1 to
                        // portCount is free, next falls back to portCount. The primary port always
                        // starts at 1.
                        onChange(pairs + MXBackupPair(backupPort = next, primaryPort = 1))
                    }
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Compact port picker. Collapsed state shows the current port with
 * a small caret; clicking opens a height-limited dropdown with
 * 1..portCount entries.
 */
@Composable
fun PortPicker(
    label: String,
    value: Int,
    portCount: Int,
    onPick: (Int) -> Unit,
) {
    // The open flag is remembered per picker at its place in the composition, so each row's two
    // pickers open independently.
    var expanded by remember { mutableStateOf(false) }
    // The Box makes the chip the anchor for the DropdownMenu, so the menu opens at the chip.
    Box {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
                .clickable { expanded = true }
                .padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This shows the label and the current port, such as "Backup 3", with the value
            // printed as given even when it is above portCount.
            Text(
                text = "$label $value",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = "▾",
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The height cap keeps the menu bounded when there are many ports, so the entries scroll
        // inside it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.heightIn(max = 280.dp),
        ) {
            // The entries run from 1 to portCount inclusive, so the menu opens with no items when
            // portCount is below 1.
            for (n in 1..portCount) {
                // Choosing an entry calls onPick before closing the menu, even when the entry
                // equals the current value.
                DropdownMenuItem(
                    text = { Text("Port $n") },
                    onClick = {
                        onPick(n)
                        expanded = false
                    },
                )
            }
        }
    }
}
