/*
 * Edits one screen wall in a bottom sheet by keeping a local draft that every field change
 * replaces with a new copy. The grid preview redraws from that draft, and nothing reaches the
 * ProjectStore until Save. Save appends the draft when the store has no wall with its id, and
 * otherwise passes it to updateWall. Delete, combine and snapshot are offered only for stored
 * walls. Delete and combine write to the store at once and then close the editor, so unsaved draft
 * edits are dropped. ChoiceField supplies the read-only dropdowns used here and in the settings
 * sheet. withProduct sets the panel product: CUSTOM keeps the given custom spec, and any other
 * product clears it and takes the store's built-in catalog override.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lorlanix.models.BigTrianglePosition
import com.lorlanix.models.CustomProduct
import com.lorlanix.models.CornerPosition
import com.lorlanix.models.Frequency
import com.lorlanix.models.MXRedundancyMode
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.RiggingMethod
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.TrianglePosition
import com.lorlanix.models.WiringRoutingMode
import com.lorlanix.ui.components.ComposableSingletonsFormComponents
import com.lorlanix.ui.components.MXBackupTable
import com.lorlanix.ui.screen.CurvedWallGrid
import com.lorlanix.ui.screen.ScreenGridView

/** [wall] with [product] (and for CUSTOM its [custom] spec) as its panel. */
internal fun ScreenWall.withProduct(store: ProjectStore, product: ProductType, custom: CustomProduct?): ScreenWall =
    if (product == ProductType.CUSTOM) copy(product = product, customSpec = custom, catalogProductId = null, catalogSpecOverride = null)
    else copy(product = product, customSpec = null, catalogProductId = null, catalogSpecOverride = store.builtinCatalogOverride(product))


/**
 * The screen editor sheet: the fields of one wall on a draft, the grid preview of the draft, and
 * Save (adds the wall when it is new, else replaces it), Cancel, Delete (with its confirmation)
 * and "⊕ Combine with Screens…".
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
internal fun MobileScreenEditor(store: ProjectStore, wall: ScreenWall, onDismiss: () -> Unit) {
    // Keyed by the wall id, so opening the sheet on another wall starts a fresh draft.
    // Recompositions with the same id keep the edits, even if a new ScreenWall object with that id
    // is passed in.
    var draft by remember(wall.id) { mutableStateOf(wall) }
    // The size fields keep their raw text apart from the draft, so a field can hold an empty or
    // half-typed value while the draft only ever gets the parsed whole number.
    var widthText by remember(wall.id) { mutableStateOf(wall.widthPanels.toString()) }
    var heightText by remember(wall.id) { mutableStateOf(wall.heightRows.toString()) }
    var showPicker by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    var showCombine by remember { mutableStateOf(false) }
    var saveSnapshot by remember { mutableStateOf(false) }
    // A wall made by newWallWithDefaults is not in the store until it is saved, so its id is
    // absent and it counts as new; this is read from the store's current value on each
    // recomposition.
    val isNew = store.walls.value.none { it.id == wall.id }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onDismiss, content = `ComposableSingletons$MobileLorlaNixAppKt`.cancelLabel)
                // The draft is appended to the list so a new unnamed wall still has a position:
                // with three stored walls it shows "Screen 4". A stored wall is found first at its
                // own index.
                Text(wallTitle(draft, store.walls.value + draft), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // Save is the only path that writes field edits back; Cancel and dismissing the
                // sheet drop the draft.
                TextButton(onClick = {
                    if (isNew) store.updateWalls(store.walls.value + draft) else store.updateWall(draft)
                    onDismiss()
                }, content = `ComposableSingletons$MobileLorlaNixAppKt`.saveLabel)
            }
            // Combine, Delete and the snapshot need a wall that already exists in the store, so
            // they are hidden for a new wall.
            if (!isNew) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { showCombine = true }, content = `ComposableSingletons$MobileLorlaNixAppKt`.combineWithScreensLabel)
                    TextButton(onClick = { confirmDelete = true }) { Text("Delete Screen", color = MaterialTheme.colorScheme.error) }
                }
                OutlinedButton(onClick = { saveSnapshot = true }, content = `ComposableSingletons$MobileLorlaNixAppKt`.saveAsSnapshotLabel)
            }
            OutlinedTextField(
                value = draft.name,
                onValueChange = { draft = draft.copy(name = it) },
                label = `ComposableSingletons$MobileLorlaNixAppKt`.nameLabel,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The whole product block is the tap target; the chosen product is applied through
            // withProduct when the picker reports it.
            Column(Modifier.fillMaxWidth().clickable { showPicker = true }.padding(vertical = 4.dp)) {
                Text("Product", style = MaterialTheme.typography.labelSmall)
                Text(draft.productDisplayName)
                Text(draft.productPixelDescription, style = MaterialTheme.typography.bodySmall)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Blank, non-numeric or negative text gives 0: "" and "abc" fail toIntOrNull, "-3"
                // is coerced up to 0, and "12" gives 12. The text itself is kept as typed.
                OutlinedTextField(
                    value = widthText,
                    onValueChange = { widthText = it; draft = draft.copy(widthPanels = it.toIntOrNull()?.coerceAtLeast(0) ?: 0) },
                    label = { Text("Width (panels)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f),
                )
                OutlinedTextField(
                    value = heightText,
                    onValueChange = { heightText = it; draft = draft.copy(heightRows = it.toIntOrNull()?.coerceAtLeast(0) ?: 0) },
                    label = { Text("Height (rows)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f),
                )
            }
            // The grid preview follows the draft as the fields change.
            if (draft.isCurved) {
                CurvedWallGrid(wall = draft, modifier = Modifier.fillMaxWidth().height(140.dp))
            } else {
                ScreenGridView(wall = draft, panelW = 24f, modifier = Modifier.fillMaxWidth().height(140.dp))
            }
            // The row and the box both report the new flag value, which is copied onto the draft.
            CheckRow("First row half", draft.firstRowHalf) { draft = draft.copy(firstRowHalf = it) }
            CheckRow("Last row half", draft.lastRowHalf) { draft = draft.copy(lastRowHalf = it) }
            Text("Shaped tiles", style = MaterialTheme.typography.labelSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each chip toggles its position: a tap removes a position already in the
                // collection and adds one that is not. The three kinds of shaped tile are kept in
                // separate collections on the wall.
                CornerPosition.entries.forEach { p ->
                    FilterChip(selected = p in draft.cornerTiles, onClick = {
                        draft = draft.copy(cornerTiles = if (p in draft.cornerTiles) draft.cornerTiles - p else draft.cornerTiles + p)
                    }, label = { Text("Corner ${p.label}") })
                }
                TrianglePosition.entries.forEach { p ->
                    FilterChip(selected = p in draft.triangleTiles, onClick = {
                        draft = draft.copy(triangleTiles = if (p in draft.triangleTiles) draft.triangleTiles - p else draft.triangleTiles + p)
                    }, label = { Text("Triangle ${p.label}") })
                }
                BigTrianglePosition.entries.forEach { p ->
                    FilterChip(selected = p in draft.bigTriangleTiles, onClick = {
                        draft = draft.copy(bigTriangleTiles = if (p in draft.bigTriangleTiles) draft.bigTriangleTiles - p else draft.bigTriangleTiles + p)
                    }, label = { Text("Big triangle ${p.label}") })
                }
            }
            Text("Rigging", style = MaterialTheme.typography.labelSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Rigging is a single choice; only the chip equal to the draft's value shows as
                // selected.
                RiggingMethod.entries.forEach { r ->
                    FilterChip(selected = draft.rigging == r, onClick = { draft = draft.copy(rigging = r) }, label = { Text(r.rawValue) })
                }
            }
            // Example: if the draft's depth is not in the new processor's allowedBitDepths, the
            // first allowed depth replaces it, so the Bit depth field below never shows a value
            // outside its own list.
            ChoiceField("Processor", draft.processorType, ProcessorType.entries, { it.displayName }) { p ->
                // The bit depth stays valid for the new processor.
                draft = draft.copy(processorType = p, bitDepth = if (draft.bitDepth in p.allowedBitDepths) draft.bitDepth else p.allowedBitDepths.first())
            }
            ChoiceField("Frame rate", draft.frequency, Frequency.entries, { it.rawValue }) { draft = draft.copy(frequency = it) }
            // Its options come from the draft's current processor, so they change as soon as the
            // processor does.
            ChoiceField("Bit depth", draft.bitDepth, draft.processorType.allowedBitDepths, { it.rawValue }) { draft = draft.copy(bitDepth = it) }
            // Redundancy settings appear only for processors whose isCoex is true. Switching to
            // another processor hides them without clearing mxRedundancyMode or mxCustomBackups
            // from the draft.
            if (draft.processorType.isCoex) {
                ChoiceField("Redundancy", draft.mxRedundancyMode, MXRedundancyMode.entries, { it.rawValue }) { draft = draft.copy(mxRedundancyMode = it) }
                if (draft.mxRedundancyMode == MXRedundancyMode.CUSTOM) {
                    // The backup table edits the draft's custom pairs against the wall's
                    // effectiveProcessorPorts and shows only in CUSTOM mode.
                    MXBackupTable(
                        pairs = draft.mxCustomBackups,
                        portCount = draft.effectiveProcessorPorts,
                        onChange = { draft = draft.copy(mxCustomBackups = it) },
                    )
                }
            }
            ChoiceField("Signal routing", draft.wiringRoutingMode, WiringRoutingMode.entries, { it.rawValue }) { draft = draft.copy(wiringRoutingMode = it) }
            ChoiceField("Power routing", draft.powerWiringRoutingMode, WiringRoutingMode.entries, { it.rawValue }) { draft = draft.copy(powerWiringRoutingMode = it) }
            // One typed angle is applied to every seam. A wall of N panels has N-1 seams, so width
            // 5 and text "2.5" give four angles of 2.5, and text that does not parse gives 0.0.
            // The list is rebuilt only when this text changes, using the width at that moment.
            if (draft.supportsCurve && draft.widthPanels > 1) {
                // The field starts from the first stored angle, or "0" when there is none.
                var curveText by remember(wall.id) { mutableStateOf(draft.curveAngles.firstOrNull()?.toString() ?: "0") }
                OutlinedTextField(
                    value = curveText,
                    onValueChange = { t ->
                        curveText = t
                        val angle = t.toDoubleOrNull() ?: 0.0
                        draft = draft.copy(curveAngles = List(draft.widthPanels - 1) { angle })
                    },
                    label = { Text("Curve (° per seam)") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    if (showPicker) {
        // A pick replaces the product on the draft only and closes the picker; it is saved with
        // the rest of the draft.
        ProductPickerDialog(store = store, onPick = { type, custom -> draft = draft.withProduct(store, type, custom); showPicker = false }, onDismiss = { showPicker = false })
    }
    if (saveSnapshot) {
        // The snapshot is taken from the draft, so unsaved edits are included in it.
        SaveSnapshotSheet(listOf(draft), store, onSaved = { saveSnapshot = false }, onDismiss = { saveSnapshot = false })
    }
    if (showCombine) {
        // The stored wall is passed, not the draft, and onCombined closes this editor as well.
        CombineWithScreensDialog(store = store, wall = wall, onDismiss = { showCombine = false }, onCombined = onDismiss)
    }
    if (confirmDelete) {
        // Confirming removes every wall with this id from the store at once, then closes both the
        // dialog and the editor; cancelling only closes the dialog.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text("Delete Screen?") },
            confirmButton = {
                TextButton(onClick = {
                    store.updateWalls(store.walls.value.filter { it.id != wall.id })
                    confirmDelete = false
                    onDismiss()
                }, content = ComposableSingletonsMobileGroupSheets.deleteLabel)
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }, content = ComposableSingletonsMobileGroupSheets.deleteCancelLabel) },
        )
    }
}

/**
 * A checkbox with its label in a full-width row. Tapping the row flips the value and tapping the
 * box reports the box's new value; both reach the same onChange.
 */
@Composable
private fun CheckRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(label)
    }
}

/** A dropdown field over [options], showing [text] of each. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun <T> ChoiceField(label: String, value: T, options: List<T>, text: (T) -> String, onChange: (T) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // The field is read-only and its onValueChange ignores input, so a menu item is the only way
    // to change the value. The value need not be one of the options; it is shown through text
    // either way.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        OutlinedTextField(
            value = text(value),
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = ComposableSingletonsFormComponents.lambda130948020,
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Picking an item reports it and closes the menu. The shown value changes only when
            // the caller passes a new value back.
            options.forEach { o ->
                DropdownMenuItem(text = { Text(text(o)) }, onClick = { onChange(o); expanded = false })
            }
        }
    }
}

/**
 * "⊕ Combine with Screens…": the other walls not in [wall]'s group, each combined on a tap, which
 * closes the editor too.
 */
@Composable
private fun CombineWithScreensDialog(store: ProjectStore, wall: ScreenWall, onDismiss: () -> Unit, onCombined: () -> Unit) {
    val walls = store.walls.value
    // Candidates are every other wall, minus the walls sharing this wall's group when it has one.
    // Example: with A and B in group G, C ungrouped and D in group H, editing A offers C and D,
    // while editing C offers A, B and D.
    val candidates = walls
        .filter { it.id != wall.id && (wall.processorGroupID == null || it.processorGroupID != wall.processorGroupID) }
        .map { w ->
            Candidate(
                key = w.id.toString(), wallIds = listOf(w.id.toString()), name = wallTitle(w, walls),
                info = w.productDisplayName, ports = w.portsNeeded ?: 0.0, pixels = w.pixelWidth * w.pixelHeight,
                width = w.widthPanels, colorIndex = w.colorIndex,
            )
        }
    // There is no confirm button: tapping a candidate performs the combine, and Cancel only closes
    // the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Combine with Screens") },
        text = {
            Column {
                candidates.forEach { c ->
                    Text("${c.name} · ${c.info}", Modifier.fillMaxWidth().clickable {
                        store.combineWalls(wall.id, java.util.UUID.fromString(c.key))
                        // The combine is saved at once; the editor's draft predates it, so it closes too.
                        onDismiss()
                        // onDismiss has already cleared the dialog flag; this then closes the
                        // whole editor.
                        onCombined()
                    }.padding(vertical = 8.dp))
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$MobileLorlaNixAppKt`.combineCancelLabel) },
    )
}
