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

private val routingModeOrder = listOf(
    WiringRoutingMode.TL_COL_MAJOR,
    WiringRoutingMode.TL_ROW_MAJOR,
    WiringRoutingMode.TR_COL_MAJOR,
    WiringRoutingMode.TR_ROW_MAJOR,
    WiringRoutingMode.BL_COL_MAJOR,
    WiringRoutingMode.BL_ROW_MAJOR,
    WiringRoutingMode.BR_COL_MAJOR,
    WiringRoutingMode.BR_ROW_MAJOR
)

/**
 * A subgroup takes precedence over a processor group, so a unit with both IDs gets the subgroup
 * label. Members are gathered from allWalls because the label depends on the whole group, not just
 * this unit.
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
 * This matches the page count of ScreenPagesSection, since both come from screenUnits over the
 * same walls.
 */
fun screenUnitCount(walls: List<ScreenWall>): Int {
    return screenUnits(walls).size
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScreenPagesSection(
    store: ProjectStore,
    modifier: Modifier = Modifier,
    showWiring: Boolean = true,
    showGearList: Boolean = true
) {
    val walls by store.walls.collectAsState()
    // Empty walls are left out of the gear list, and both lists are recomputed only when walls
    // changes.
    val gearWalls = remember(walls) { walls.filter { !it.isEmpty } }
    val wiredScreenPages = remember(walls) { screenUnits(walls) }
    // With no screen units the section renders nothing; this also keeps the pager below from being
    // built with zero pages and indexing into an empty list.
    if (wiredScreenPages.isEmpty()) return

    // The page count comes from wiredScreenPages, which is the same list indexed by the menu and
    // the pager content.
    val pagerState = rememberPagerState(pageCount = { wiredScreenPages.size })
    val coroutineScope = rememberCoroutineScope()
    var showMenu by remember { mutableStateOf(false) }
    // The stored value is read once when this state is first created; true is used when nothing is
    // stored.
    var gearExpanded by remember {
        mutableStateOf(AppPreferences.getBoolean("gear_list_expanded", true))
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (showWiring) {
            Text(
                "Wiring",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
        }

        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Box(contentAlignment = Alignment.TopStart) {
                // getOrNull tolerates a currentPage outside the list, for example just after walls
                // shrink; the selector then shows only the ▾ instead of throwing.
                val activeScreenUnit = wiredScreenPages.getOrNull(pagerState.currentPage)
                // Tapping anywhere on the selector opens the menu, which is anchored in the same
                // Box as the selector.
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
                        // The label is computed over the full walls list, since group labels need
                        // members that may not be pages themselves.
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
                    // A menu index is also a pager page index, because both come from
                    // wiredScreenPages in the same order.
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

        // This Box holds both the pager and the arrows, so the arrows can be aligned over the
        // pager's edges.
        Box(contentAlignment = Alignment.TopStart) {
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                val screenUnit = wiredScreenPages[page]
                // Every callback captures this page's screenUnit, so edits go to the unit shown on
                // that page, not to whichever page is current. Each one reads the store state when
                // it runs and writes a new value back.
                WallPage(
                    wall = screenUnit,
                    allWalls = walls,
                    receiverGroup = store.receiverGroup,
                    gearWalls = gearWalls,
                    singleScreenMode = wiredScreenPages.size == 1,
                    showWiring = showWiring,
                    showGearList = showGearList,
                    wiringState = store.wiringState,
                    gearState = store.gearState,
                    onWiringMove = { fromId, toId ->
                        store.wiringState = applyWiringMove(
                            existing = store.wiringState,
                            unit = screenUnit,
                            allWalls = walls,
                            fromCabinetId = fromId,
                            toCabinetId = toId
                        )
                    },
                    onWiringErase = { id ->
                        store.wiringState = eraseCabinetEndpoint(store.wiringState, screenUnit, id)
                    },
                    onWiringUndo = {
                        store.wiringState = store.wiringState.copy(
                            wallOverrides = removeLastOverride(store.wiringState.wallOverrides, screenUnit.id)
                        )
                    },
                    onWiringReset = {
                        store.wiringState = store.wiringState.copy(
                            wallOverrides = store.wiringState.wallOverrides - screenUnit.id
                        )
                    },
                    onWiringRoutingModeChanged = { mode ->
                        store.wiringState = changeRoutingMode(
                            existingState = store.wiringState,
                            unit = screenUnit,
                            allWalls = walls,
                            newMode = mode
                        )
                    },
                    onWiringDirectionReversed = {
                        store.wiringState = reverseCurrentChain(store.wiringState, screenUnit)
                    },
                    onCycleWiringRoutingMode = { newMode, newDirection ->
                        store.wiringState = applyCycledWiringState(
                            existingState = store.wiringState,
                            unit = screenUnit,
                            newMode = newMode,
                            newDirection = newDirection
                        )
                    },
                    onAddToGearState = { id -> store.gearState = store.gearState.addedToCabinetIds(id) },
                    onRemoveFromGearState = { id -> store.gearState = store.gearState.removedFromCabinetIds(id) },
                    onMoveGearCabinet = { fromId, direction ->
                        store.gearState = store.gearState.movedCabinetId(screenUnit, fromId, direction)
                    },
                    onGearProcessorChanged = { id -> store.gearState = store.gearState.overrideProcessor(id) },
                    onGearCasingChanged = { id -> store.gearState = store.gearState.overrideCasing(id) },
                    onSetCasingGroupStart = { id ->
                        store.gearState = store.gearState.toddingCabinetId(id)
                    },
                    onAddCabinetId = { id ->
                        store.gearState = store.gearState.importedCabinetIds(listOf(id))
                    },
                    onReorderGearCabinetId = { index, id ->
                        store.gearState = store.gearState.reorderedCabinetId(screenUnit, id, index)
                    },
                    processorPickerExpandedOverride = if (gearWalls.size == 1) true else null,
                    onProcessorPickerExpandedChange = { expanded ->
                        if (gearWalls.size == 1) {
                            // Expansion is persisted and mirrored only when exactly one non-empty
                            // wall exists, matching the forced override above; otherwise the
                            // change is ignored here.
                            AppPreferences.putBoolean(
                                "gear_list_expanded",
                                expanded
                            )
                            // The remembered state reads the preference only once, so it is
                            // updated directly to make the toggle take effect now.
                            gearExpanded = expanded
                        }
                    },
                    gearListExpanded = gearExpanded,
                ) { telecom ->
                    store.receiverGroup = store.receiverGroup.withTelecomOverride(screenUnit.id, telecom)
                }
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
            // On the last page the right arrow is hidden; with a single page neither arrow shows.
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
