package com.lorlanix.models

import com.lorlanix.routing.WiringAutoRouter
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

// Members used here but declared elsewhere in this class:
//   fun markDirty()
//   fun layoutSnapshot(): String
//   private fun wallLayoutSnapshot(w: ScreenWall): String
//   private fun signalGroupSnapshots(walls: List<ScreenWall>): Map<String, String>
//   private fun reRoutePowerForGroup(wallId: UUID)
class ProjectStore {
    private val _walls = MutableStateFlow<List<ScreenWall>>(emptyList())
    private var autoWiringEnabled: Boolean = false
    private var lastSignalLayoutSnapshot: String? = null
    private var isRefreshingWiring: Boolean = false
    private var perWallLayoutSnapshots: Map<String, String> = emptyMap()
    private var perGroupLayoutSnapshots: Map<String, String> = emptyMap()
    private var isLoadingProject: Boolean = false

    fun refreshSignalWiring(force: Boolean = false) {
        if (isLoadingProject || isRefreshingWiring || !autoWiringEnabled) return
        val snap = layoutSnapshot()
        if (!force && snap == lastSignalLayoutSnapshot) return
        lastSignalLayoutSnapshot = snap
        // This flag is set before routing so that a nested call returns at the guard above.
        isRefreshingWiring = true
        // Changes go to a copy, and the flow receives the list only once at the end.
        val currentWalls = _walls.value.toMutableList()

        val newWallSnaps: Map<String, String> =
            currentWalls.associate { it.id.toString() to wallLayoutSnapshot(it) }
        val newGroupSnaps: Map<String, String> = signalGroupSnapshots(currentWalls)
        // Processor groups that are part of a shared-port subgroup.
        val sharedPortGroupIds: Set<UUID> = currentWalls
            .filter { it.subgroupID != null && it.processorGroupID != null }
            .mapNotNull { it.processorGroupID }
            .toSet()

        // Route each processor group (or ungrouped wall) once; the route is stored on
        // the group's first non-empty member.
        val processedGroups = mutableSetOf<UUID>()
        for (i in currentWalls.indices) {
            val wall = currentWalls[i]
            if (wall.isEmpty || wall.isProjector()) continue
            val groupId = wall.processorGroupID
            val members: List<ScreenWall>
            val memberIndices: List<Int>
            if (groupId != null) {
                // add returns false for a group already handled, so each group is routed once.
                if (!processedGroups.add(groupId)) continue
                memberIndices = currentWalls.indices.filter {
                    currentWalls[it].processorGroupID == groupId && !currentWalls[it].isEmpty
                }
                members = memberIndices.map { currentWalls[it] }
            } else {
                processedGroups.add(wall.id)
                memberIndices = listOf(i)
                members = listOf(wall)
            }
            // The master is the lowest-index non-empty member; for an ungrouped wall it is the
            // wall itself.
            val masterIdx = memberIndices.firstOrNull() ?: continue
            val identity = groupId ?: currentWalls[masterIdx].id
            val identityKey = identity.toString()
            // Re-route when forced, when the group shares ports with a subgroup, when
            // it has no wiring yet, or when its layout snapshot changed.
            val runtimeChanged = groupId != null && groupId in sharedPortGroupIds
            val needsWiringRebuild = currentWalls[masterIdx].signalWiring == null
            // A key missing on either side compares as null, so a group that is new or was removed
            // counts as stale.
            val isStale = perGroupLayoutSnapshots[identityKey] != newGroupSnaps[identityKey]
            if (!force && !runtimeChanged && !needsWiringRebuild && !isStale) continue
            currentWalls[masterIdx] = currentWalls[masterIdx].copy(
                signalWiring = WiringAutoRouter.autoRouteSignal(
                    members,
                    members.first().wiringRoutingMode
                )
            )
            // Only the master keeps wiring, and the other members' routes are cleared.
            for (idx in memberIndices) {
                if (idx != masterIdx && currentWalls[idx].signalWiring != null) {
                    currentWalls[idx] = currentWalls[idx].copy(signalWiring = null)
                }
            }
        }

        // Within a shared-port subgroup, each processor group's ports start after the
        // ports of the groups before it.
        val portOffsetBySubgroup = mutableMapOf<String, Int>()
        val processedSubgroupForOffset = mutableSetOf<UUID>()
        for (i in currentWalls.indices) {
            val wall = currentWalls[i]
            val subgroupId = wall.subgroupID ?: continue
            val groupId = wall.processorGroupID
            // One set holds both group ids and ungrouped wall ids. Wall list order decides which
            // group gets the lower ports.
            if (!processedSubgroupForOffset.add(groupId ?: wall.id)) continue
            val hostMasterIdx = if (groupId != null) {
                currentWalls.indexOfFirst { it.processorGroupID == groupId && !it.isEmpty }
            } else {
                i
            }
            val master = currentWalls[hostMasterIdx]
            // A group without wiring adds no ports to the running offset.
            val sw = master.signalWiring ?: continue
            val subgroupKey = subgroupId.toString()
            val offset = portOffsetBySubgroup[subgroupKey] ?: 0
            // The first group in a subgroup keeps its ports unshifted.
            if (offset > 0) {
                currentWalls[hostMasterIdx] = currentWalls[hostMasterIdx].copy(
                    signalWiring = sw.withSiblingPortOffset(
                        offset,
                        master.processorType.usesXDBoxes
                    )
                )
            }
            portOffsetBySubgroup[subgroupKey] =
                offset + sw.siblingPortCount(master.processorType.usesXDBoxes, master.redundancy)
        }
        // Snapshots are saved only after every group has been routed.
        perWallLayoutSnapshots = newWallSnaps
        perGroupLayoutSnapshots = newGroupSnaps
        _walls.value = currentWalls
        isRefreshingWiring = false
    }

    /** Auto-routes signal for every processor group of a shared-port subgroup, each
     *  group's ports starting after those of the groups before it. */
    fun autoRouteSubgroup(subgroupID: UUID, force: Boolean = false) {
        if (!autoWiringEnabled && !force) return
        val walls = _walls.value.toMutableList()
        val seenRedGroups = mutableSetOf<UUID>()
        var portsSoFar = 0
        // The loop iterates a snapshot because walls is written inside it.
        for (wall in walls.toList()) {
            if (wall.subgroupID != subgroupID || wall.isEmpty || wall.isProjector()) continue
            val rgid = wall.processorGroupID
            if (rgid != null && !seenRedGroups.add(rgid)) continue
            if (rgid == null && !seenRedGroups.add(wall.id)) continue
            val group = if (rgid != null)
                walls.filter { it.processorGroupID == rgid && !it.isEmpty }
            else listOf(wall)
            val master = group.first()
            val idx = walls.indexOfFirst { it.id == master.id }
            var asgn = WiringAutoRouter.autoRouteSignal(group, master.wiringRoutingMode)
            val masterXD = master.processorType.usesXDBoxes
            // The count is taken before the offset is applied, so it covers only this group's own
            // ports.
            val groupPorts = asgn.siblingPortCount(masterXD, master.redundancy)
            // If the first group uses 4 ports and the second uses 6, the second starts at 4 and
            // the third at 10.
            if (portsSoFar > 0) asgn = asgn.withSiblingPortOffset(portsSoFar, masterXD)
            walls[idx] = walls[idx].copy(signalWiring = asgn)
            portsSoFar += groupPorts
        }
        _walls.value = walls
        markDirty()
    }

    /** Re-routes the signal of the wall's processor group (or of its whole subgroup),
     *  then its power. Does nothing while auto wiring is enabled. */
    fun reRouteWallGroup(wallId: UUID) {
        if (autoWiringEnabled) return
        val walls = _walls.value.toMutableList()
        val wallIdx = walls.indexOfFirst { it.id == wallId }
        if (wallIdx < 0) return
        val wall = walls[wallIdx]
        if (wall.isEmpty || wall.isProjector()) return
        val subgroupId = wall.subgroupID
        if (subgroupId != null) {
            // Force is needed because auto wiring is off on this path, and without it
            // autoRouteSubgroup would return at once.
            autoRouteSubgroup(subgroupId, force = true)
            // Power is re-routed after the signal wiring is in place.
            reRoutePowerForGroup(wallId)
            return
        }
        val rgid = wall.processorGroupID
        val group = if (rgid != null)
            walls.filter { it.processorGroupID == rgid && !it.isEmpty }
        else listOf(wall)
        val master = group.firstOrNull() ?: return
        val masterIdx = walls.indexOfFirst { it.id == master.id }
        if (masterIdx < 0) return
        walls[masterIdx] = walls[masterIdx].copy(
            signalWiring = WiringAutoRouter.autoRouteSignal(group, group.first().wiringRoutingMode)
        )
        // The master holds the group's route; the other members drop their own wiring.
        for (follower in group) {
            if (follower.id == master.id || follower.signalWiring == null) continue
            val fIdx = walls.indexOfFirst { it.id == follower.id }
            if (fIdx >= 0) walls[fIdx] = walls[fIdx].copy(signalWiring = null)
        }
        perWallLayoutSnapshots = perWallLayoutSnapshots +
            (master.id.toString() to wallLayoutSnapshot(walls[masterIdx]))
        val gKey = rgid ?: master.id
        // This key and value are compared at the staleness check in refreshSignalWiring. A later
        // refresh treats this group as current only if they match what signalGroupSnapshots
        // produces.
        perGroupLayoutSnapshots = perGroupLayoutSnapshots +
            (gKey.toString() to group.joinToString("|") { wallLayoutSnapshot(it) })
        _walls.value = walls
        markDirty()
        reRoutePowerForGroup(wallId)
    }
}
