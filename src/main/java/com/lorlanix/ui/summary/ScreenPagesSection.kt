/*
 * Builds a swipeable summary of a project's screens, with one pager page per screen unit from
 * screenUnits. Each page can show signal or power wiring diagrams, a row of stat cards and a
 * collapsible gear list. ScreenPagesSection collects the store's walls, derives the pages and
 * hands each index to ScreenPagerPage. ScreenPagerPage reads the live wall list and passes it to
 * ScreenSummaryPage. The diagram kind, front/rear view, stats scope and gear-list expansion are
 * read from AppPreferences and written back whenever they change. Routing changes picked on a page
 * are written back through store.updateWalls.
 */
package com.lorlanix.ui.summary

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.WiringRoutingMode
import com.lorlanix.models.screenUnits
import com.lorlanix.platform.AppPreferences
import com.lorlanix.ui.groupLabel
import com.lorlanix.ui.parentGroupLabel
import com.lorlanix.ui.screenDisplayName
import com.lorlanix.ui.wallColor
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.height
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.lorlanix.routing.WiringAutoRouter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.lorlanix.models.ProcessorConfig
import com.lorlanix.ui.wiring.WiringDiagramCanvas
import com.lorlanix.ui.wiring.wiringContentH
import com.lorlanix.ui.wiring.wiringContentW
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Velocity
import com.lorlanix.models.clean
import com.lorlanix.models.rounded1
import com.lorlanix.ui.exports.computeSummaryStats
import kotlin.math.abs
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.style.TextAlign
import com.lorlanix.gear.GearCalculator
import com.lorlanix.gear.mergeGearByName
import com.lorlanix.inventory.MobileInventorySelection
import com.lorlanix.models.GearItem
import com.lorlanix.ui.exports.summaryProcessorGroups
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import com.lorlanix.models.GearOverride
import com.lorlanix.models.ManualAddition
import com.lorlanix.ui.drawRoutingIcon
import com.lorlanix.ui.routingModeIconOrderList

/**
 * Picks the widest grouping the unit belongs to: a subgroup ID wins over a processor group ID, and
 * only a wall with neither gets its own display name. For either group, every wall in allWalls
 * sharing that ID is collected and passed, with the full list, to the label helper. Example: a
 * unit in subgroup 3 and processor group 7 is labelled from all subgroup-3 walls, and its
 * processor group plays no part.
 */
fun screenUnitLabel(unit: ScreenWall, allWalls: List<ScreenWall>): String {
    return when {
        unit.subgroupID != null -> {
            val members = allWalls.filter { it.subgroupID == unit.subgroupID }
            parentGroupLabel(members, allWalls)
        }

        unit.processorGroupID != null -> {
            val members = allWalls.filter { it.processorGroupID == unit.processorGroupID }
            groupLabel(members, allWalls)
        }

        else -> screenDisplayName(unit, allWalls)
    }
}

/**
 * Given the same wall list, this equals the number of pages ScreenPagesSection shows, because both
 * take the size of screenUnits. Zero means the section draws nothing.
 */
fun screenUnitCount(walls: List<ScreenWall>): Int {
    return screenUnits(walls).size
}

/**
 * The section has a header that names the current page and opens a jump menu, above a horizontal
 * pager of per-screen summary pages. Walls come from the store as Compose state, so a store change
 * recomputes the page list and the non-empty wall list through their remember keys. The gear-list
 * expansion flag is created here as one MutableState shared by every page, so toggling it on one
 * page shows on all of them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScreenPagesSection(
    store: ProjectStore,
    modifier: Modifier = Modifier,
    showWiring: Boolean = true,
    showGearList: Boolean = true
) {
    // The State object is kept alongside the delegated value so each page can read the current
    // list itself through readWalls.
    val wallsState = store.walls.collectAsState()
    val walls by wallsState
    // Non-empty walls, passed to every page as the project-wide set that stats and the gear list
    // use when the scope is Project.
    val gearWalls = remember(walls) { walls.filter { !it.isEmpty } }
    val wiredScreenPages = remember(walls) { screenUnits(walls) }
    // With no screen units there is nothing to page through, so the whole section, heading and
    // header included, is skipped.
    if (wiredScreenPages.isEmpty()) return

    // currentPage indexes wiredScreenPages below, so the page count is taken from that same list.
    val pagerState = rememberPagerState(pageCount = { wiredScreenPages.size })
    val coroutineScope = rememberCoroutineScope()
    var showMenu by remember { mutableStateOf(false) }
    // Read from preferences when this section first composes, defaulting to expanded. Later
    // changes go through ScreenPagerPage, which updates this state and the preference together.
    val gearExpandedState = remember {
        mutableStateOf(AppPreferences.getBoolean("gear_list_expanded", true))
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The Wiring heading follows showWiring, the same flag that hides the diagram block on
        // each page.
        if (showWiring) {
            Text(
                "Wiring",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
        }

        // The outer box centres the header across the width; the inner one is the anchor the
        // dropdown menu opens from.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Box(contentAlignment = Alignment.TopStart) {
                // Because of getOrNull, a current page past the end of the list shows only the ▾
                // glyph instead of throwing.
                val activeScreenUnit = wiredScreenPages.getOrNull(pagerState.currentPage)
                // Tapping anywhere on the pill opens the jump menu.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
                        .clickable { showMenu = true }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (activeScreenUnit != null) {
                        Box(
                            Modifier
                                .size(10.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(wallColor(activeScreenUnit.colorIndex))
                        )
                        Text(
                            screenUnitLabel(activeScreenUnit, walls),
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        "▾",
                        color = MaterialTheme.colorScheme.tertiary,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
                // Lets the user jump straight to any screen page
                DropdownMenu(
                    expanded = showMenu,
                    onDismissRequest = { showMenu = false }
                ) {
                    // Menu order is page order, so each item's index is the page it scrolls to.
                    // The scroll runs in a coroutine from the remembered scope because
                    // animateScrollToPage suspends.
                    wiredScreenPages.forEachIndexed { index, unit ->
                        DropdownMenuItem(
                            text = { Text(screenUnitLabel(unit, walls)) },
                            onClick = {
                                showMenu = false
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            }
                        )
                    }
                }
            }
        }

        Box(contentAlignment = Alignment.TopStart) {
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                val screenUnit = wiredScreenPages[page]
                // Each page gets the whole page list plus its own index and looks up its wall from
                // them. It also gets the shared gear-expansion state and the non-empty walls.
                ScreenPagerPage(
                    wiredScreenPages, store, wallsState, gearWalls,
                    showWiring, showGearList, gearExpandedState, page,
                )
            }

            // Arrows hint that more pages exist on either side
            if (pagerState.currentPage > 0) {
                Text(
                    "◀",
                    color = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
            }
            // size - 1 is the last index, so the right arrow disappears on the last page; with a
            // single page neither arrow is shown.
            if (pagerState.currentPage < wiredScreenPages.size - 1) {
                Text(
                    "▶",
                    color = MaterialTheme.colorScheme.tertiary.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
    }
}

private fun isMenuExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setMenuExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setGearListExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isGearListExpanded(state: MutableState<Boolean>): Boolean = state.value

// One menu entry per wall; picking one closes the menu and scrolls the pager to that wall's page.
@Composable
internal fun ColumnScope.GearMenuItems(
    walls: List<ScreenWall>,
    scope: CoroutineScope,
    pagerState: PagerState,
    wallsState: State<List<ScreenWall>>,
    expanded: MutableState<Boolean>,
) {
    // Labels are built against the live list read from wallsState rather than the walls argument,
    // so group names follow the current store. The index is used directly as the pager page, so
    // walls must be in the pager's page order.
    walls.forEachIndexed { index, wall ->
        DropdownMenuItem(
            text = {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(
                        Modifier
                            .size(8.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(wallColor(wall.colorIndex)),
                    )
                    Text(screenUnitLabel(wall, readWalls(wallsState)))
                }
            },
            onClick = {
                setMenuExpanded(expanded, false)
                scope.launch { pagerState.animateScrollToPage(index) }
            },
        )
    }
}

// Builds the summary page for the wall at the given pager index; the gear list state is persisted.
@Composable
internal fun PagerScope.ScreenPagerPage(
    walls: List<ScreenWall>,
    store: ProjectStore,
    wallsState: State<List<ScreenWall>>,
    active: List<ScreenWall>,
    showWiring: Boolean,
    showGearList: Boolean,
    gearState: MutableState<Boolean>,
    pageIndex: Int,
) {
    // walls[pageIndex] throws on an out-of-range index, so walls must be the same list the pager's
    // page count came from.
    val wall = walls[pageIndex]
    // Reading the state here subscribes this page to wall changes, apart from the list the pager
    // was built with.
    val currentList = readWalls(wallsState)
    val gearExpanded = isGearListExpanded(gearState)
    // Writes both the shared state, which every page reads, and the stored preference that seeds
    // the flag when the section is next created.
    val onGearExpandedChange: (Boolean) -> kotlin.Unit = { value ->
        setGearListExpanded(gearState, value)
        AppPreferences.putBoolean("gear_list_expanded", value)
    }
    ScreenSummaryPage(wall, store, currentList, active, showWiring, showGearList, gearExpanded, onGearExpandedChange)
}

/**
 * Draws one summary page: an optional block of diagram toggles and wiring diagrams, then a
 * stats-scope toggle, a row of stat cards and an optional gear list. Its three toggles are local
 * state seeded from AppPreferences and written back on every change, so a page composed later
 * starts from the last stored choice.
 */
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
    // Only the stored string "power" selects POWER; any other value, including the default for a
    // missing key, gives SIGNAL.
    var diagramKind by remember {
        mutableStateOf(
            if (AppPreferences.getString("summary_diagram_kind", "signal") == "power")
                DiagramKind.POWER else DiagramKind.SIGNAL
        )
    }
    // Rear view is the default when nothing has been stored yet.
    var rearView by remember { mutableStateOf(AppPreferences.getBoolean("summary_rear_view", true)) }
    // Only the stored string "project" selects PROJECT; anything else gives SCREEN.
    var statsScope by remember {
        mutableStateOf(
            if (AppPreferences.getString("summary_stats_scope", "screen") == "project")
                StatsScope.PROJECT else StatsScope.SCREEN
        )
    }

    // The walls that form this page's unit, recomputed when the wall or the list changes. They
    // feed the screen-scope stats and the resolution and size figures.
    val unitWalls = remember(wall, allWalls) { com.lorlanix.models.unitWalls(wall, allWalls) }
    // A wall in a subgroup gets one diagram per processor group in that subgroup, skipping empty
    // and projector walls. distinctBy keeps the first wall of each group, and a wall with no
    // processor group counts as its own group by its id. Example: subgroup walls A(group 1),
    // B(group 1) and C(no group) give anchors A and C. Otherwise the single anchor is the first
    // unit wall, or the page's own wall if the unit list is empty.
    val diagramAnchors: List<ScreenWall> = remember(wall, allWalls) {
        if (wall.subgroupID != null) {
            allWalls
                .filter { it.subgroupID == wall.subgroupID && !it.isEmpty && !it.isProjector }
                .distinctBy { it.processorGroupID ?: it.id }
        } else {
            listOf(unitWalls.firstOrNull() ?: wall)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // isDark is true when the background luminance is above 0.5. In that case the toggle block
        // uses the theme's surfaceContainerHighest, otherwise a fixed colour. The pills take their
        // segmented style only when isDark is false.
        val isDark = MaterialTheme.colorScheme.background.luminance() > 0.5f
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
                    // The selected pill is the enum ordinal, so the labels must follow
                    // DiagramKind.entries order. The choice is stored as "power" or "signal".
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
                    // Index 1 is Rear; the choice is stored as a boolean under its own key.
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
                        // Headings appear only when there are several anchors. Members are the
                        // anchor's processor group. An anchor without a group, or whose group
                        // matches no wall, is labelled from itself alone via ifEmpty.
                        val members = allWalls.filter { anchor.processorGroupID != null && it.processorGroupID == anchor.processorGroupID }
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
                        // Only this anchor's non-empty processor group is shifted, or the anchor
                        // alone when it has no group; walls outside it keep their coordinates.
                        // Example: a group spanning rows 2–3 and columns 4–6 gives minRow 2 and
                        // minCol 4, so a panel at row 3, column 6 moves to row 1, column 2.
                        val groupWalls = if (anchor.processorGroupID != null) {
                            allWalls.filter {
                                it.processorGroupID == anchor.processorGroupID && !it.isEmpty
                            }
                        } else {
                            listOf(anchor)
                        }
                        val minRow = groupWalls.minOf { it.groupPanelRow }
                        val minCol = groupWalls.minOf { it.groupPanelCol }

                        // When the group already starts at the origin, the original list is used
                        // unchanged and no copies are made.
                        if (minRow == 0 && minCol == 0) {
                            anchor to allWalls
                        } else {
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
                            // The anchor is looked up again in the shifted list so it carries the
                            // shifted coordinates. first() relies on the anchor's id being present
                            // in allWalls.
                            val normAnchor = normalized.first { it.id == anchor.id }
                            normAnchor to normalized
                        }
                    }

                    // Whether a diagram is drawn depends only on the anchor having saved wiring of
                    // the selected kind; without it a placeholder message is shown.
                    val hasWiring = if (diagramKind == DiagramKind.SIGNAL) anchor.signalWiring != null
                    else anchor.powerWiring != null

                    if (hasWiring) {
                        // Diagrams are drawn 220 dp tall instead of 280 dp when several share the
                        // page.
                        ZoomableWiringDiagram(
                            normalizedAnchor, normalizedWalls, diagramKind == DiagramKind.SIGNAL, rearView,
                            store.processorConfigs.collectAsState().value,
                            if (diagramAnchors.size > 1) 220.dp
                            else 280.dp
                        )
                        // Routing tiles are offered only under the signal diagram.
                        if (diagramKind == DiagramKind.SIGNAL) {
                            val mode = anchor.wiringRoutingMode
                            val r = rearView
                            // Remembered per anchor, wall list and store, so the callback works on
                            // the list it was built with. On apply, the group is rebuilt from
                            // allWalls with empty walls dropped. The auto-routed signal wiring is
                            // stored only on the group's first wall, liveAnchor, while the other
                            // group members just receive the new routing mode. The whole list then
                            // goes to store.updateWalls in a single call.
                            val onApply: (WiringRoutingMode) -> Unit = remember(anchor, allWalls, store) {
                                { physMode ->
                                    val group = if (anchor.processorGroupID != null) {
                                        allWalls.filter { it.processorGroupID == anchor.processorGroupID && !it.isEmpty }
                                    } else listOf(anchor)
                                    // Falls back to the anchor itself when its group has no
                                    // non-empty walls.
                                    val liveAnchor = group.firstOrNull() ?: anchor

                                    val newSignal = WiringAutoRouter.autoRouteSignal(group, physMode)
                                    val updated = allWalls.map {
                                        if (it.id == liveAnchor.id) it.copy(
                                            wiringRoutingMode = physMode,
                                            signalWiring = newSignal,
                                        ) else if (anchor.processorGroupID != null && it.processorGroupID == anchor.processorGroupID) it.copy(
                                            wiringRoutingMode = physMode
                                        ) else it
                                    }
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

        // The scope toggle is right-aligned and always uses the plain, theme-coloured pill style.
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

        // Project scope covers every non-empty, non-projector wall in the project; Screen scope
        // covers only this unit's walls. The same list feeds both the stat cards and the gear
        // list, while processor configs are passed only in project scope.
        val relevantWalls =
            if (statsScope == StatsScope.PROJECT) active.filter { !it.isProjector } else unitWalls
        val appliedFrames =
            if (statsScope == StatsScope.PROJECT) store.processorConfigs.collectAsState().value
            else emptyList()
        // unitWalls is passed separately, so resolution and physical size always describe this
        // page's unit, even when the other figures cover the whole project.
        StatsCardsRow(relevantWalls, unitWalls, store, appliedFrames)
        if (showGearList) {
            // Manual additions are always included in the summary gear list.
            CompactGearList(relevantWalls, store, true, gearExpanded, onGearToggle)
        }
    }

}

// Plays a swipe hint, then a pinch hint, once when first shown.
@Composable
fun SwipeHintOverlay(modifier: Modifier = Modifier) {
    // Four separate animatables: the swipe finger's horizontal offset and opacity, and the pinch
    // circles' spread factor and opacity.
    val swipeX = remember { Animatable(0f) }
    val swipeAlpha = remember { Animatable(0f) }
    val pinchSpread = remember { Animatable(0f) }
    val pinchAlpha = remember { Animatable(0f) }

    // Runs once each time the overlay enters composition. The steps run in order because each
    // animateTo suspends until it ends. The swipe fades in, moves to -60 dp, then across to +60
    // dp, and fades out. The pinch then fades in, spreads out, closes back to 0.2 and fades out.
    // The whole sequence lasts 4000 ms.
    LaunchedEffect(Unit) {
        swipeAlpha.animateTo(1f, tween(250))
        swipeX.animateTo(-60f, tween(750, easing = FastOutSlowInEasing))
        swipeX.animateTo(60f, tween(900, easing = FastOutSlowInEasing))
        swipeAlpha.animateTo(0f, tween(250))
        pinchAlpha.animateTo(1f, tween(250))
        pinchSpread.animateTo(1f, tween(700, easing = FastOutSlowInEasing))
        pinchSpread.animateTo(0.2f, tween(600, easing = FastOutSlowInEasing))
        pinchAlpha.animateTo(0f, tween(300))
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        // Below 0.01 opacity the hint is left out of composition rather than drawn invisibly; the
        // same threshold applies to the pinch.
        if (swipeAlpha.value > 0.01f) {
            Column(
                modifier = Modifier.offset(x = swipeX.value.dp).alpha(swipeAlpha.value),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(Modifier.size(40.dp).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.3f))
                    .border(1.5.dp, Color.White.copy(alpha = 0.7f), CircleShape))
                Text("👆", fontSize = 24.sp, modifier = Modifier.offset(y = (-14).dp))
            }
        }
        if (pinchAlpha.value > 0.01f) {
            // Spread maps 0..1 onto 12..46 dp, and the final 0.2 gives 18.8 dp. The two circles
            // sit at opposite diagonal offsets, so they move apart and back together.
            val spread = 12f + pinchSpread.value * 34f
            Box(Modifier.alpha(pinchAlpha.value), contentAlignment = Alignment.TopStart) {
                Box(Modifier.offset(x = (-spread).dp, y = (-spread).dp).size(34.dp).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.3f))
                    .border(1.5.dp, Color.White.copy(alpha = 0.7f), CircleShape))
                Box(Modifier.offset(x = spread.dp, y = spread.dp).size(34.dp).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.3f))
                    .border(1.5.dp, Color.White.copy(alpha = 0.7f), CircleShape))
            }
        }
    }
}

/**
 * Wraps a [WiringDiagramCanvas] with pinch zoom and pan.
 * Pans are clamped to the zoomed content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ZoomableWiringDiagram(
    wall: ScreenWall,
    allWalls: List<ScreenWall>,
    signalMode: Boolean,
    rearView: Boolean,
    processorConfigs: List<ProcessorConfig>,
    height: Dp,
) {
    // Reset zoom/pan when the displayed wall changes.
    var scale by remember(wall.id) { mutableStateOf(1f) }
    var offset by remember(wall.id) { mutableStateOf(Offset.Zero) }
    // Measured viewport size in pixels, updated by onSizeChanged; it is zero until the first
    // layout pass.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The same wall set the canvas draws: the wall's non-empty processor group, or the wall alone
    // when it has none.
    val diagramWalls = remember(wall.id, allWalls) {
        if (wall.processorGroupID != null) allWalls.filter {
            it.processorGroupID == wall.processorGroupID && !it.isEmpty
        } else listOf(wall)
    }
    // Total panel columns across the group, summed from each wall's width in panels; used to fit
    // cells to the viewport width.
    val gridPanels = diagramWalls.sumOf { it.widthPanels }
    val contentW = wiringContentW(diagramWalls)
    val contentH = wiringContentH(diagramWalls)

    // Converts the content size from cells to pixels before clamping. A cell is the smaller of the
    // viewport width per panel column and the viewport height minus 36 px, divided by 8.
    // gridPanels is held to at least 1 so an empty group cannot divide by zero. Example: a
    // 1000×280 px viewport with 4 panel columns gives min(250, 30.5) = 30.5 px per cell.
    fun clamp(pan: Offset, zoom: Float): Offset {
        val w = size.width.toFloat()
        val h = size.height.toFloat()
        val cell = min(w / gridPanels.coerceAtLeast(1), (h - 2 * 18f) / 8)
        return clampContentPan(
            pan = pan,
            scale = zoom,
            viewportW = w,
            viewportH = h,
            contentW = contentW * cell,
            contentH = contentH * cell,
        )
    }

    // Zoom is kept between 1× and 5×. While zoomed in, each pan adds to the offset and is clamped
    // at the new scale. Once back at 1× the offset snaps to zero so the diagram returns to its
    // resting place. The rotation argument is ignored.
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(1f, 5f)
        offset = if (scale > 1f) {
            clamp(offset + panChange, scale)
        } else Offset.Zero
    }

    val scope = rememberCoroutineScope()
    // Holds the latest recording of the canvas drawing, refreshed on every draw below; the
    // long-press handler passes it to saveWiringDiagram.
    val graphicsLayer = rememberGraphicsLayer()
    // The MutableState itself is handed to saveWiringDiagram along with the layer, while the
    // delegate is read and cleared here.
    val savedFlashState = remember { mutableStateOf(false) }
    var savedFlash by savedFlashState
    // When the flag turns true it is cleared after 1600 ms, hiding the confirmation. Raising it
    // again while it is still true does not change the key, so the timer is not restarted.
    LaunchedEffect(savedFlash) {
        if (savedFlash) {
            delay(1600)
            savedFlash = false
        }
    }
    // The box is measured and clipped before gestures are attached, so the zoomed canvas never
    // draws outside its slot. Panning is enabled only while zoomed, so at 1× one-finger drags are
    // left to other handlers.
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .clipToBounds()
            .onSizeChanged { size = it }
            .transformable(state = state, canPan = { scale > 1f })
            // Double tap resets the zoom; long press captures the recorded diagram layer.
            .pointerInput(wall.id) {
                // Keyed on wall.id, so the gesture detector restarts together with the zoom state
                // when the displayed wall changes.
                detectTapGestures(
                    onDoubleTap = {
                        scale = 1f
                        offset = Offset.Zero
                    },
                    onLongPress = {
                        scope.launch { saveWiringDiagram(graphicsLayer, savedFlashState) }
                    },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        WiringDiagramCanvas(
            wall = wall,
            allWalls = allWalls,
            signalMode = signalMode,
            viewFromRear = rearView,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Scaling uses the layer's default centre origin, which is why clampContentPan
                    // limits the pan symmetrically around zero.
                    scaleX = scale
                    scaleY = scale
                    translationX = offset.x
                    translationY = offset.y
                }
                .drawWithContent {
                    // Recording during the draw pass and then drawing the layer keeps the saved
                    // image identical to what the canvas draws. Because this modifier comes after
                    // the graphicsLayer, the recording holds the canvas in its own, unzoomed
                    // coordinates.
                    graphicsLayer.record { this@drawWithContent.drawContent() }
                    drawLayer(graphicsLayer)
                },
        )
        // Shown until the timed effect above clears the flag.
        if (savedFlash) {
            Text(
                text = "Saved to Photos ✓",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 6.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.Black.copy(alpha = 0.55f))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Clamps a pan offset so the zoomed content can never leave empty space of the
 * viewport on either axis, and returns the clamped offset.
 */
internal fun clampContentPan(
    pan: Offset,
    scale: Float,
    viewportW: Float,
    viewportH: Float,
    contentW: Float,
    contentH: Float,
): Offset {
    // Example: content 500 px wide at scale 2 is 1000 px. In a 600 px viewport that overflows by
    // 400 px, half on each side, so x is held within ±200. When the scaled content is no larger
    // than the viewport, the limit is 0 and the pan on that axis is forced to 0.
    val scaledW = contentW * scale
    val scaledH = contentH * scale
    val maxPanX = max(0f, (scaledW - viewportW) / 2f)
    val maxPanY = max(0f, (scaledH - viewportH) / 2f)
    return Offset(pan.x.coerceIn(-maxPanX, maxPanX), pan.y.coerceIn(-maxPanY, maxPanY))
}

/**
 * Draws a horizontally scrolling row of stat cards. Totals come from computeSummaryStats over
 * walls, while resolution and physical size are measured from unitWalls. Three cards switch units
 * when tapped and the Resolution value can be copied. The unit toggles and the copied flag are
 * created here and passed to StatsCardItem, which renders each card.
 */
@Composable
private fun StatsCardsRow(
    walls: List<ScreenWall>,
    unitWalls: List<ScreenWall>,
    store: ProjectStore,
    configs: List<ProcessorConfig> = emptyList(),
) {
    val standard by store.powerStandard.collectAsState()
    // Recomputed only when the walls, the power standard or the configs change.
    val stats = remember(walls, standard, configs) {
        computeSummaryStats(walls, standard, configs)
    }

    // Pixel extent of the non-empty unit walls, measured from their top-left corner.
    val active = unitWalls.filter { !it.isEmpty }
    // With no non-empty unit walls every min and max falls back to 0, so resolution reads 0×0.
    val minCol = active.minOfOrNull { it.groupPanelCol } ?: 0
    val minRow = active.minOfOrNull { it.groupPanelRow } ?: 0
    // Extent is the largest far edge minus the smallest start. Example: walls starting at columns
    // 2 and 5 with pixelWidth 10 each give max(12, 15) − 2 = 13.
    val pxWidth = (active.maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: 0) - minCol
    val pxHeight = (active.maxOfOrNull { it.groupPanelRow + it.pixelHeight } ?: 0) - minRow

    // Size starts from the global metric preference; tapping the Size, Weight or
    // Power card toggles its unit for this visit only.
    val globalMetric by store.useMetric.collectAsState()
    // Seeded from the global setting only on first composition; later changes to the global value
    // do not reset this local toggle.
    val sizeMetric = remember { mutableStateOf(globalMetric) }
    var sizeUnitMetric by sizeMetric
    // Weight and power always start in pounds and amps.
    val weightKgState = remember { mutableStateOf(false) }
    var weightKg by weightKgState
    val powerWattsState = remember { mutableStateOf(false) }
    var powerWatts by powerWattsState

    // Approximate physical size from panel pitch (mm/pixel) × resolution.
    // The panel spec uses the first non-empty wall.
    val dimText = active.firstOrNull()
        ?.takeIf { !it.isProjector && it.pixelsWide > 0 && it.pixelsTall > 0 }
        ?.let { w ->
            val widthMm  = pxWidth  * (w.panelWidthMM  / w.pixelsWide)
            val heightMm = pxHeight * (w.panelHeightMM / w.pixelsTall)

            // The takeIf guard returns "—" for a projector or zero pixel counts, which also
            // prevents division by zero. Example: 1000 px across panels 500 mm wide with 250 px
            // each gives 1000 × 2 = 2000 mm. That shows as 2.0 m, or at 304.8 mm per foot about
            // 6.56 ft before rounding.
            if (sizeUnitMetric) {
                val wM = widthMm / 1000.0
                val hM = heightMm / 1000.0
                "${wM.rounded1}×${hM.rounded1} m"
            } else {
                val wFt = (widthMm / 304.8)
                val hFt = (heightMm / 304.8)
                "${wFt.rounded1}×${hFt.rounded1} ft"
            }
        } ?: "—"

    // Both figures come from the adjusted totals; only the unit shown changes.
    val powerText = if (powerWatts)
        "${stats.totalPowerWattsAdjusted.clean} W"
    else
        "${stats.totalPowerAmpsAdjusted.clean} A"

    // Kilograms are derived from the pound total at 0.453592 kg per lb. For example, 100 lbs
    // becomes 45.3592 before clean formats it.
    val weightText = if (weightKg) "${(stats.totalWeightLbs * 0.453592).clean} kg" else "${stats.totalWeightLbs.clean} lbs"

    // Each card: (label, value). Tappable rows are determined by their label.
    val cards = listOf(
        "Screens"    to "${stats.logicalScreenCount}",
        "Resolution" to "${pxWidth}\u00D7${pxHeight}",
        "Processors" to "${stats.totalProcessors}",
        "Ports" to "${stats.totalSignalPorts}",
        "Power"      to powerText,
        "Weight"     to weightText,
        "Size"       to dimText,
    )

    // Consume leftover horizontal scroll and fling so they don't reach the parent;
    // vertical movement passes through so the page can still scroll up/down.
    val lockHorizontal = remember {
        object : NestedScrollConnection {
            override suspend fun onPostFling(consumed: Velocity, available: Velocity) =
                Velocity(available.x, 0f)
            override fun onPostScroll(
                consumed: Offset, available: Offset, source: NestedScrollSource,
            ) = Offset(available.x, 0f)
        }
    }

    // Long-pressing the Resolution card copies its value; the copied flag resets after a short delay.
    val clipboard = LocalClipboardManager.current
    val copiedState = remember { mutableStateOf(false) }
    var copied by copiedState
    LaunchedEffect(copied) {
        if (copied) {
            delay(1400)
            copied = false
        }
    }

    // Cards are addressed by index. StatsCardItem receives the whole list, the index and the
    // shared state objects, so every card reads and flips the same toggles and copied flag.
    LazyRow(
        modifier = Modifier.fillMaxWidth().nestedScroll(lockHorizontal),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(cards.size) { StatsCardItem(cards, it, clipboard, powerWattsState, weightKgState, sizeMetric, copiedState) }
    }
    // The row's former cards, left unused: StatsCardItem is the same card with its "COPIED ✓" label.
    fun LazyListScope.rowCards() {
            items(cards) { (label, value) ->
            val onClick: () -> Unit = when (label) {
                "Size"   -> { { sizeUnitMetric = !sizeUnitMetric } }
                "Weight" -> { { weightKg = !weightKg } }
                "Power"  -> { { powerWatts = !powerWatts } }
                else     -> { {
                    clipboard.setText(AnnotatedString(value))
                    copied = true
                } }
            }
            Card(
                onClick = onClick,
                modifier = Modifier.defaultMinSize(minWidth = 100.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(label, style = MaterialTheme.typography.labelSmall)
                    Text(
                        text = value,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Black,
                    )
                }
            }
        }
    }
}

/**
 * A compact chip with the value above its label. Each line is limited to a single line, and the
 * label is upper-cased when drawn, so callers may pass it in any case.
 */
@Composable
internal fun StatChip(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
            )
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Value big + mono, single line
        Text(
            text = value,
            style = MaterialTheme.typography.titleMedium.copy(
                fontFamily = FontFamily.Monospace
            ),
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        // Label small + tertiary + uppercase, single line
        Text(
            text = label.uppercase(),
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 9.sp,
                letterSpacing = 0.5.sp
            ),
            maxLines = 1,
        )
    }
}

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
    // The inventory is looked up once per build flag; its quantities feed the gear calculator
    // below.
    val inv = remember(store.isETSBuild) {
        MobileInventorySelection.inventoryFor(MobileInventorySelection.activeId(store.isETSBuild))
    }

    // Builds the displayed list in four steps: gear is calculated for the walls against inventory
    // quantities, and per-item overrides are applied by name. Manual additions are then appended
    // as extra rows. Finally, rows sharing a name are merged, and zero totals and inventory-only
    // items are dropped. An empty wall list short-circuits to an empty list, which hides the whole
    // section.
    val gearItems = remember(walls, gearOverrides, manualAdditions, includeManualAdditions) {
        if (walls.isEmpty()) return@remember emptyList()
        val cats = summaryProcessorGroups(walls)
        val items = GearCalculator(walls, cats, handDeltas = store.handAssignmentGearDeltas)
            .calculate { inv.qty(it) }
        // Overrides replace calculated and spare counts on the item in place. A null field in an
        // override leaves that count as calculated.
        items.forEach { item ->
            gearOverrides[item.name]?.let { override ->
                override.calculated?.let { item.calculated = it }
                override.spare?.let { item.spare = it }
            }
        }
        val additionRows = if (includeManualAdditions) {
            // Each addition becomes a row with no cases and a note built from its clientID. Its
            // insertionOrder is 20000 plus its position, so the third addition gets 20002.
            manualAdditions.mapIndexed { index, a ->
                GearItem(
                    name = a.itemName,
                    calculated = a.qty,
                    spare = a.spare,
                    casesNeeded = 0,
                    notes = "From ${a.clientID} inventory",
                    manualAdditionID = a.id,
                    category = a.category
                ).also {
                    it.insertionOrder = 20000 + index
                }
            }
        } else {
            emptyList()
        }
        // Merging runs after the additions are appended, so an addition with the same name as a
        // calculated item is combined with it by mergeGearByName.
        val merged = mergeGearByName(items + additionRows)
        merged
            .filter { it.total > 0 && it.category != GearItem.GearCategory.INVENTORY_ONLY }
    }
    // Nothing is drawn when no item has a positive total.
    if (gearItems.isEmpty()) return

    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f))
    ) {
        // The whole header row toggles expansion. The new value only goes out through onToggle, so
        // the caller owns the state and must pass it back as expanded.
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
            Text("${gearItems.size} items  ${if (expanded) "▴" else "▾"}",
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.labelMedium)
        }
        if (expanded) {
            // Categories are listed in enum declaration order and those with no items are skipped;
            // items keep their merged order within each category.
            val byCategory = gearItems.groupBy { it.category }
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
                        // The name takes the remaining width, so counts line up in a fixed 48 dp
                        // right-aligned column.
                        Text(item.name, modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodySmall)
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

@Composable
private fun SegmentedPills(
    labels: List<String>,
    selectedIndex: Int,
    segmentedStyle: Boolean = true,
    onSelect: (Int) -> Unit,
) {
    // With segmentedStyle the colours are fixed translucent white; otherwise they come from the theme.
    val bg = if (segmentedStyle) Color.White.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
    // The selected fill is the same fixed colour in both styles; only the background and text
    // colours depend on segmentedStyle.
    val selBg = Color(0xFF6B4FCC).copy(alpha = 0.45f)
    val textSel = if (segmentedStyle) Color.White else MaterialTheme.colorScheme.onSurface
    val textUnsel = if (segmentedStyle) Color.White.copy(alpha = 0.55f) else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(bg)
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The highlight follows only the selectedIndex argument. A tap just reports the index, so the
        // caller must pass it back. A selected value outside the label indices highlights nothing.
        labels.forEachIndexed { index, label ->
            val isSelected = index == selectedIndex
            Text(
                text = label,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (isSelected) selBg else Color.Transparent)
                    .clickable { onSelect(index) }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (isSelected) textSel else textUnsel,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Draws a row of routing-mode tiles, one per entry of routingModeIconOrderList. It highlights the
 * active mode and reports a tapped tile as a physical mode through onSelect.
 */
@Composable
private fun RoutingIconRow(
    activeMode: WiringRoutingMode,
    viewFromRear: Boolean,
    onSelect: (WiringRoutingMode) -> Unit,
) {
    // Icons are drawn in absolute front-view space. When the viewer is looking
    // at the wall from behind (Rear), swap Left↔Right horizontals so the tiny
    // arrow direction matches the data flow the user actually sees on screen.
    val displayActive = if (viewFromRear) activeMode.horizontalMirror else activeMode
    val accent   = Color(0xFF9B6FFF)  // selected stroke
    val cardBg   = Color(0xFF6B4FCC)  // selected fill
    val dimStroke = MaterialTheme.colorScheme.onSurfaceVariant
    val dimFill   = dimStroke.copy(alpha = 0.14f)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Tiles appear in routingModeIconOrderList, each sharing the row width equally.
        routingModeIconOrderList.forEach { mode ->
            // Compare against the display-space mode so only the tile the user
            // visually recognises gets highlighted.
            val selected = displayActive == mode
            val radius = 7.dp
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1.35f)
                    .clip(RoundedCornerShape(radius))
                    .background(if (selected) cardBg.copy(alpha = 0.18f)
                                else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                    .border(
                        width = if (selected) 1.5.dp else 0.5.dp,
                        color = if (selected) accent.copy(alpha = 0.8f)
                                else MaterialTheme.colorScheme.outlineVariant,
                        shape = RoundedCornerShape(radius),
                    )
                    // Re-map the clicked display-space tile back to the
                    // physical mode so the view stays consistent with Rear.
                    .clickable {
                        onSelect(if (viewFromRear) mode.horizontalMirror else mode)
                    }
                    .padding(3.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Each icon is drawn for its tile's own mode whatever the view. Only the highlight
                // and the reported mode take Rear into account.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawRoutingIcon(
                        mode = mode,
                        lineColor = if (selected) accent else dimStroke,
                        cellFill = if (selected) cardBg.copy(alpha = 0.18f) else dimFill,
                    )
                }
            }
        }
    }
}

/**
 * Reading value during composition subscribes the calling composable to changes of the wall list.
 */
private fun readWalls(state: State<List<ScreenWall>>): List<ScreenWall> {
    return state.value
}

private fun setDiagramKind(state: MutableState<DiagramKind>, kind: DiagramKind) {
    state.value = kind
}

private fun setStatsScope(state: MutableState<StatsScope>, scope: StatsScope) {
    state.value = scope
}

private fun readGearOverrides(state: State<Map<String, GearOverride>>): Map<String, GearOverride> {
    return state.value
}

private fun readManualAdditions(state: State<List<ManualAddition>>): List<ManualAddition> {
    return state.value
}
