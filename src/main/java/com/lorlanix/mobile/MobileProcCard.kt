package com.lorlanix.mobile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.lorlanix.livemonitor.AlarmLevel
import com.lorlanix.livemonitor.BromptonApi
import com.lorlanix.livemonitor.ComposableSingletonsHeliosPanels
import com.lorlanix.livemonitor.HeliosDevice
import com.lorlanix.livemonitor.HeliosHealthSectionsAlertSeverityComparator
import com.lorlanix.livemonitor.HeliosHealthSectionsOutputPriorityComparator
import com.lorlanix.livemonitor.HeliosSetting
import com.lorlanix.livemonitor.HeliosSettings
import com.lorlanix.livemonitor.MobileLiveMonitorStore
import com.lorlanix.livemonitor.MobileProc
import com.lorlanix.livemonitor.ProcessorBrand
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * One processor: name, brand, online state, alarms, input/output and colour status; tapping the
 * name opens its controls (held off while the processor is offline).
 */
@Composable
internal fun MobileProcCard(
    processor: MobileProc,
    store: MobileLiveMonitorStore,
    selectable: Boolean,
    selected: Boolean,
    onToggleSelected: () -> Unit,
) {
    val s = processor.snapshot
    val ip = processor.ip
    var expanded by remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(8.dp)) {
            Row(Modifier.clickable { expanded = !expanded }, verticalAlignment = Alignment.CenterVertically) {
                if (selectable) Checkbox(checked = selected, onCheckedChange = { onToggleSelected() })
                Text(s?.name ?: ip, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                Text(
                    if (processor.online) "Online" else "Offline",
                    color = if (processor.online) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                )
            }
            Text(
                listOfNotNull(ip, s?.brand?.name?.lowercase()?.replaceFirstChar { it.uppercase() }, s?.type, s?.software)
                    .joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
            )
            if (s != null) {
                s.getAlarms().forEach {
                    Text(
                        "${it.level.name}: ${it.message}",
                        color = if (it.level == AlarmLevel.INFO) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                val input = listOfNotNull(
                    s.inputPort, s.inputType,
                    if (s.inputWidth != null && s.inputHeight != null) "${s.inputWidth}×${s.inputHeight}" else null,
                    s.inputRefreshHz?.let { "${fmt(it)} Hz" },
                )
                if (input.isNotEmpty()) Text("Input ${input.joinToString(" ")}", style = MaterialTheme.typography.bodySmall)
                if (s.associatedPanels != null || s.onlinePanels != null) {
                    Text("Output ${s.onlinePanels ?: "-"}/${s.associatedPanels ?: "-"} panels", style = MaterialTheme.typography.bodySmall)
                }
                Text(
                    listOfNotNull(
                        s.brightnessNits?.let { "Brightness ${fmt(it)} ${s.brightnessUnit}" },
                        s.colorTemperatureK?.let { "${fmt(it)} K" },
                        s.gamma?.let { "Gamma ${fmt(it)}" },
                        s.blackout?.let { "Blackout ${if (it) "on" else "off"}" },
                        s.freeze?.let { "Freeze ${if (it) "on" else "off"}" },
                        s.presetNumber?.let { "Preset $it${s.presetName?.let { n -> " $n" } ?: ""}" },
                    ).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (expanded) {
                Column(if (processor.online) Modifier else Modifier.pointerInput(Unit, ControlsDisabled)) {
                    if (s != null) ProcControls(ip, s.brand, s, store)
                }
                TextButton(onClick = { store.remove(ip) }) { Text("Remove") }
            }
        }
    }
}

@Composable
private fun ProcControls(
    ip: String,
    brand: ProcessorBrand,
    s: com.lorlanix.livemonitor.ProcessorSnapshot,
    store: MobileLiveMonitorStore,
) {
    NumberControl("Brightness", s.brightnessNits) { store.setBrightness(ip, it.toInt()) }
    ToggleControl("Blackout", s.blackout == true) { store.setBlackout(ip, it) }
    ToggleControl("Freeze", s.freeze == true) { store.setFreeze(ip, it) }
    NumberControl("Color temp", s.colorTemperatureK) { store.setColorTemperature(ip, it.toInt()) }
    NumberControl("Gamma", s.gamma) { store.setGamma(ip, it) }
    if (brand == ProcessorBrand.BROMPTON) {
        NumberControl("Gain intensity", s.gainIntensity) { store.setGain(ip, "intensity", it.toInt()) }
        NumberControl("Gain red", s.gainRed) { store.setGain(ip, "red", it.toInt()) }
        NumberControl("Gain green", s.gainGreen) { store.setGain(ip, "green", it.toInt()) }
        NumberControl("Gain blue", s.gainBlue) { store.setGain(ip, "blue", it.toInt()) }
    }
    ToggleControl("Video pattern", s.testPattern == true) { store.setTestPattern(ip, it) }
    val raw = s.heliosRaw
    val patterns = if (brand == ProcessorBrand.HELIOS && raw != null) {
        HeliosDevice(raw).testPatternTypes.map { it.key to it.name }
    } else BromptonApi.testPatternTypes
    ChoiceControl("Pattern", s.testPatternType, patterns) { store.setTestPatternType(ip, it) }
    if (brand == ProcessorBrand.BROMPTON) NumberControl("Preset", s.presetNumber?.toDouble(), { Text("Recall") }) { store.recallPreset(ip, it.toInt()) }
    if (raw != null) {
        var open by remember { mutableStateOf(false) }
        TextButton(onClick = { open = !open }) { Text(if (open) "Hide Helios Settings" else "Helios Settings") }
        if (open) HeliosPanel(ip, raw, store)
    }
}

/** Helios health (alerts, output modes) and every Helios setting, read from the raw tree. */
@Composable
private fun HeliosPanel(ip: String, raw: JsonObject, store: MobileLiveMonitorStore) {
    val device = remember(raw) { HeliosDevice(raw) }
    val alerts = device.alerts.sortedWith(HeliosHealthSectionsAlertSeverityComparator())
    if (alerts.isNotEmpty()) {
        Text("Alerts", style = MaterialTheme.typography.titleSmall)
        alerts.forEach { Text("${it.severity} ${it.brief}${it.details?.let { d -> ": $d" } ?: ""}", style = MaterialTheme.typography.bodySmall) }
    }
    val modes = device.outputModes.sortedWith(HeliosHealthSectionsOutputPriorityComparator())
    if (modes.isNotEmpty()) {
        Text("Output modes", style = MaterialTheme.typography.titleSmall)
        modes.forEach {
            Text("${it.brief}${if (it == device.likelyOutputMode) " (likely)" else ""}", style = MaterialTheme.typography.bodySmall)
        }
    }
    HeliosSettings.sections(device.activeInput).forEach { section ->
        Text(section.title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
        section.settings.forEach { st ->
            when (st) {
                is HeliosSetting.Toggle -> ToggleControl(st.label, device.bool(st.path) == true) {
                    store.setHelios(ip, st.label, st.path, JsonPrimitive(it))
                }
                is HeliosSetting.Number -> {
                    val range = device.rangeFor(st)
                    NumberControl(
                        st.label + if (st.unit.isNotEmpty()) " (${st.unit})" else "",
                        device.num(st.path),
                        ComposableSingletonsHeliosPanels.applyLabel,
                    ) { store.setHelios(ip, st.label, st.path, JsonPrimitive(it.coerceIn(range))) }
                }
                is HeliosSetting.Choice -> ChoiceControl(st.label, device.str(st.path), device.choicesFor(st)) {
                    store.setHelios(ip, st.label, st.path, JsonPrimitive(it))
                }
                is HeliosSetting.Color, is HeliosSetting.Text -> TextControl(st.label, device.str(st.path)) {
                    store.setHelios(ip, st.label, st.path, JsonPrimitive(it))
                }
            }
        }
    }
}

/** A number field with a button that sends it. */
@Composable
private fun NumberControl(
    label: String,
    current: Double?,
    button: @Composable RowScope.() -> Unit = { Text("Set") },
    onSet: (Double) -> Unit,
) {
    var text by remember(current) { mutableStateOf(current?.let { fmt(it) } ?: "") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(text, { text = it }, label = { Text(label) }, singleLine = true, modifier = Modifier.weight(1f))
        TextButton(onClick = { text.trim().toDoubleOrNull()?.let(onSet) }, content = button)
    }
}

/** A text field with a button that sends it. */
@Composable
private fun TextControl(label: String, current: String?, onSet: (String) -> Unit) {
    var text by remember(current) { mutableStateOf(current ?: "") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(text, { text = it }, label = { Text(label) }, singleLine = true, modifier = Modifier.weight(1f))
        TextButton(onClick = { onSet(text) }, content = ComposableSingletonsHeliosPanels.applyLabel)
    }
}

@Composable
private fun ToggleControl(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Switch, onValueChange = onChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** A choice of (value, label) pairs; shows the current value's label. */
@Composable
private fun ChoiceControl(label: String, current: String?, choices: List<Pair<String, String>>, onPick: (String) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { open = true }) {
            Text("$label: ${choices.firstOrNull { it.first == current }?.second ?: current ?: "-"}")
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            choices.forEach { (value, text) ->
                DropdownMenuItem(text = { Text(text) }, onClick = { onPick(value); open = false })
            }
        }
    }
}

/** Whole numbers without ".0", others as given. */
private fun fmt(v: Double): String = if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
