/*
 * Edits the new-screen defaults by holding a ScreenWall built by the store as local state. On
 * every change it copies that wall with the new value and writes the value to its preference key
 * at once. There is no save step, and Done only closes the sheet. The power standard is held in
 * its own state because it is not a wall field. ChoiceField from the screen editor draws each
 * dropdown.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorlanix.models.Frequency
import com.lorlanix.models.PowerStandard
import com.lorlanix.models.ProcessorType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.WiringRoutingMode
import com.lorlanix.platform.AppPreferences

/**
 * Settings: automatic update downloads, and the defaults [ProjectStore] gives a new screen
 * (`newWallWithDefaults`, `userDefaultPowerStandard`), written to the same preference keys the
 * store reads. "Enable for all screens" turns Y-cable power on for the screens already in the
 * project. No theme choice: the theme follows the system.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MobileSettingsSheet(store: ProjectStore, onDismiss: () -> Unit) {
    // The defaults as the store reads them, once, when the sheet opens.
    var defaults by remember { mutableStateOf(store.newWallWithDefaults()) }
    // Like the defaults, the standard is read from the store once when the sheet is composed and
    // is not refreshed while it stays open.
    var standard by remember { mutableStateOf(store.userDefaultPowerStandard()) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("Settings", style = MaterialTheme.typography.titleLarge)
            Column(content = ComposableSingletonsMobileSettingsSheet.autoUpdateRow)
            HorizontalDivider()
            Text("New screen defaults", style = MaterialTheme.typography.titleSmall)
            // A processor change writes the bit-depth key too, because the depth may have been
            // replaced. A stored depth outside the new processor's allowedBitDepths becomes its
            // first allowed depth, and both keys are written in this handler.
            ChoiceField("Processor", defaults.processorType, ProcessorType.entries, { it.displayName }) { p ->
                // The store clamps a saved depth to the processor's allowed ones; the sheet shows the same.
                val depth = if (defaults.bitDepth in p.allowedBitDepths) defaults.bitDepth else p.allowedBitDepths.first()
                defaults = defaults.copy(processorType = p, bitDepth = depth)
                AppPreferences.putString("default.processor", p.name)
                AppPreferences.putString("default.bitDepth", depth.name)
            }
            // The options follow the processor chosen above, so a depth from another processor
            // cannot be picked here.
            ChoiceField("Bit depth", defaults.bitDepth, defaults.processorType.allowedBitDepths, { it.rawValue }) {
                defaults = defaults.copy(bitDepth = it)
                AppPreferences.putString("default.bitDepth", it.name)
            }
            ChoiceField("Frame rate", defaults.frequency, Frequency.entries, { it.rawValue }) {
                defaults = defaults.copy(frequency = it)
                AppPreferences.putString("default.frequency", it.name)
            }
            ChoiceField("Signal routing", defaults.wiringRoutingMode, WiringRoutingMode.entries, { it.rawValue }) {
                defaults = defaults.copy(wiringRoutingMode = it)
                AppPreferences.putString("default.routeMode", it.name)
            }
            ChoiceField("Power routing", defaults.powerWiringRoutingMode, WiringRoutingMode.entries, { it.rawValue }) {
                defaults = defaults.copy(powerWiringRoutingMode = it)
                AppPreferences.putString("default.powerRouteMode", it.name)
            }
            // Each option shows its displayName and detail joined by " · ".
            ChoiceField("Default power standard", standard, PowerStandard.entries, { "${it.displayName} · ${it.detail}" }) {
                standard = it
                AppPreferences.putString("default.powerStandard", it.name)
            }
            // One setter serves both the row tap and the switch, so the state and the preference
            // key stay in step.
            val setYCable = { on: Boolean ->
                defaults = defaults.copy(powerYCableEnabled = on)
                AppPreferences.putBoolean("default.powerYCableEnabled", on)
            }
            // Tapping anywhere on the row flips the current default.
            Row(Modifier.fillMaxWidth().clickable { setYCable(!defaults.powerYCableEnabled) }, verticalAlignment = Alignment.CenterVertically) {
                Text("Y-Cable Power Chaining", modifier = Modifier.weight(1f))
                Switch(checked = defaults.powerYCableEnabled, onCheckedChange = setYCable)
            }
            // This call goes only to the store; it leaves the default switch and its preference
            // key unchanged.
            OutlinedButton(
                onClick = { store.enableYCablePowerForAllScreens() },
                content = ComposableSingletonsMobileSettingsSheet.enableForAllScreensLabel,
            )
            // Every choice is already written when it is made, so Done just dismisses the sheet.
            Button(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End),
                content = ComposableSingletonsMobileSettingsSheet.doneLabel,
            )
        }
    }
}
