package com.lorlanix.ui.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.WiringRoutingMode
import com.lorlanix.platform.AppPreferences
import com.lorlanix.routing.WiringAutoRouter

@Composable
private fun ScreenSummaryPage(
    wall: ScreenWall,
    store: ProjectStore,
    allWalls: List<ScreenWall>,
    active: List<ScreenWall>,
    showWiring: Boolean = true,
    showGearList: Boolean = true,
    gearExpanded: Boolean,
    onGearToggle: (Boolean) -> Unit
) {
    // Any stored value other than "power" falls back to SIGNAL. The preference is read once and
    // kept by remember for later recompositions.
    var diagramKind by remember {
        mutableStateOf(
            if (AppPreferences.getString("summary_diagram_kind", "signal") == "power")
                DiagramKind.POWER else DiagramKind.SIGNAL
        )
    }
    var rearView by remember { mutableStateOf(AppPreferences.getBoolean("summary_rear_view", true)) }
    // Any stored value other than "project" falls back to SCREEN.
    var statsScope by remember {
        mutableStateOf(
            if (AppPreferences.getString("summary_stats_scope", "screen") == "project")
                StatsScope.PROJECT else StatsScope.SCREEN
        )
    }

    val unitWalls = remember(wall, allWalls) { com.lorlanix.models.unitWalls(wall, allWalls) }
    val diagramAnchors: List<ScreenWall> = remember(wall, allWalls) {
        // Within a subgroup, each processor group gets one diagram. A wall with no processor group
        // falls back to its own id and so forms its own anchor. Empty and projector walls never
        // become anchors.
        if (wall.subgroupID != null) {
            allWalls
                .filter { it.subgroupID == wall.subgroupID && !it.isEmpty && !it.isProjector }
                .distinctBy { it.processorGroupID ?: it.id }
        } else {
            // Without a subgroup there is exactly one anchor: the first unit wall, or this wall if
            // unitWalls is empty.
            listOf(unitWalls.firstOrNull() ?: wall)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val isDark = MaterialTheme.colorScheme.background.luminance() > 0.5f
        // When background luminance exceeds 0.5 the theme container colour is used, otherwise a
        // fixed near-black.
        val groupBg = if (isDark) MaterialTheme.colorScheme.surfaceContainerHighest else Color(0xFF1A1A1A)

        if (showWiring) {
            // ── Diagram toggles (Signal/Power, Front/Rear) — above the diagram ──
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(groupBg)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val seg = !isDark
                    SegmentedPills(
                        labels = DiagramKind.entries.map { it.label },
                        selectedIndex = diagramKind.ordinal,
                        segmentedStyle = seg,
                        onSelect = {
                            diagramKind = DiagramKind.entries[it]
                            AppPreferences.putString(
                                "summary_diagram_kind",
                                if (diagramKind == DiagramKind.POWER) "power" else "signal"
                            )
                        }
                    )
                    SegmentedPills(
                        labels = listOf("Front", "Rear"),
                        selectedIndex = if (rearView) 1 else 0,
                        segmentedStyle = !isDark,
                        onSelect = {
                            rearView = it == 1
                            AppPreferences.putBoolean("summary_rear_view", rearView)
                        }
                    )
                }

                // ── Diagrams, one per anchor, labelled by group name when there are several ──
                val labelColor = if (isDark) MaterialTheme.colorScheme.onSurface else Color.White
                diagramAnchors.forEach { anchor ->
                    if (diagramAnchors.size > 1) {
                        // ifEmpty guarantees the label is always built from at least the anchor
                        // itself.
                        val members = allWalls.filter { it.processorGroupID == anchor.processorGroupID }
                            .ifEmpty { listOf(anchor) }
                        val gName = com.lorlanix.ui.groupLabel(members, allWalls)
                        Text(
                            gName,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                            style = MaterialTheme.typography.labelMedium,
                            fontWeight = FontWeight.SemiBold,
                            color = labelColor.copy(alpha = 0.8f)
                        )
                    }

                    // Shift this processor group's panel coordinates so its
                    // top-left panel sits at (0,0).
                    val (normalizedAnchor, normalizedWalls) = remember(anchor.id, allWalls) {
                        val groupWalls = if (anchor.processorGroupID != null) {
                            allWalls.filter {
                                it.processorGroupID == anchor.processorGroupID && !it.isEmpty
                            }
                        } else {
                            listOf(anchor)
                        }
                        val minRow = groupWalls.minOf { it.groupPanelRow }
                        val minCol = groupWalls.minOf { it.groupPanelCol }

                        // When the group already starts at row 0, column 0, the original anchor
                        // and list are returned without copying. Otherwise, panels at rows 2..4
                        // and columns 3..5 become rows 0..2 and columns 0..2.
                        if (minRow == 0 && minCol == 0) {
                            anchor to allWalls
                        } else {
                            // Only walls in this processor group are shifted. Every other wall
                            // passes through unchanged, so the diagram still receives the full
                            // list.
                            val normalized = allWalls.map {
                                if (groupWalls.any { g -> g.id == it.id }) {
                                    it.copy(
                                        groupPanelRow = it.groupPanelRow - minRow,
                                        groupPanelCol = it.groupPanelCol - minCol
                                    )
                                } else {
                                    it
                                }
                            }
                            // Takes the shifted copy of the anchor so that it matches its entry in
                            // the returned list.
                            val normAnchor = normalized.first { it.id == anchor.id }
                            normAnchor to normalized
                        }
                    }

                    // The "no saved wiring" placeholder is shown per anchor and per diagram kind,
                    // so one group can show a diagram while another shows the placeholder.
                    val hasWiring = if (diagramKind == DiagramKind.SIGNAL) anchor.signalWiring != null
                    else anchor.powerWiring != null

                    if (hasWiring) {
                        ZoomableWiringDiagram(
                            normalizedAnchor, normalizedWalls, diagramKind == DiagramKind.SIGNAL, rearView,
                            store.processorConfigs.collectAsState().value,
                            if (diagramAnchors.size > 1) 220.dp
                            else 280.dp
                        )
                        if (diagramKind == DiagramKind.SIGNAL) {
                            val mode = anchor.wiringRoutingMode
                            val r = rearView
                            // Keyed on anchor, allWalls and store so the lambda always routes
                            // against the current wall list. A stale capture would write outdated
                            // walls back through updateWalls.
                            val onApply: (WiringRoutingMode) -> Unit = remember(anchor, allWalls, store) {
                                { physMode ->
                                    val group = if (anchor.processorGroupID != null) {
                                        allWalls.filter { it.processorGroupID == anchor.processorGroupID && !it.isEmpty }
                                    } else listOf(anchor)
                                    // The first non-empty wall in the group stores the routed
                                    // signal wiring. The other members of the group only take the
                                    // new routing mode.
                                    val liveAnchor = group.firstOrNull() ?: anchor

                                    // Routing uses the stored group coordinates, not the
                                    // normalized ones drawn above.
                                    val newSignal = WiringAutoRouter.autoRouteSignal(group, physMode)
                                    val updated = allWalls.map {
                                        if (it.id == liveAnchor.id) it.copy(
                                            wiringRoutingMode = physMode,
                                            signalWiring = newSignal,
                                        ) else if (anchor.processorGroupID != null && it.processorGroupID == anchor.processorGroupID) it.copy(
                                            wiringRoutingMode = physMode
                                        ) else it
                                    }
                                    // Replaces the whole wall list, so every wall not in this
                                    // group is passed back unchanged.
                                    store.updateWalls(updated)
                                }
                            }
                            RoutingIconRow(mode, r, onApply)
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(120.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "No saved ${diagramKind.label.lowercase()} wiring for this screen",
                                style = MaterialTheme.typography.bodySmall,
                                color = labelColor.copy(alpha = 0.45f)
                            )
                        }
                    }
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            SegmentedPills(
                labels = StatsScope.entries.map { it.label },
                selectedIndex = statsScope.ordinal,
                segmentedStyle = false,
                onSelect = {
                    statsScope = StatsScope.entries[it]
                    AppPreferences.putString(
                        "summary_stats_scope",
                        if (statsScope == StatsScope.PROJECT) "project" else "screen"
                    )
                }
            )
        }

        // Project scope counts every active non-projector wall, while screen scope counts only
        // this screen's unit walls. Processor configs are passed only in project scope, and screen
        // scope always receives an empty list.
        val relevantWalls =
            if (statsScope == StatsScope.PROJECT) active.filter { !it.isProjector } else unitWalls
        val appliedFrames =
            if (statsScope == StatsScope.PROJECT) store.processorConfigs.collectAsState().value
            else emptyList()
        StatsCardsRow(relevantWalls, unitWalls, store, appliedFrames)
        if (showGearList) {
            CompactGearList(relevantWalls, store, true, gearExpanded, onGearToggle)
        }
    }

}
