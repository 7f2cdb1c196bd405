package com.lorlanix.models

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

class ProjectStore {
    private val _walls = MutableStateFlow<List<ScreenWall>>(emptyList())
    /**
     * Combine two walls. If they already sit in two different processor groups, the walls
     * of both groups are put into one shared subgroup; otherwise both walls (and the groups
     * they belong to) merge into a single processor group. Members adopt shared settings
     * and are gathered beside the existing walls when possible.
     */
    fun combineWalls(a: UUID, b: UUID) {
        val i = _walls.value.indexOfFirst { it.id == a }
        // An unknown id for either wall makes the call a no-op, so nothing is marked dirty or
        // rewired.
        if (i < 0) return
        val j = _walls.value.indexOfFirst { it.id == b }
        if (j < 0) return
        val aw = _walls.value[i]
        val bw = _walls.value[j]

        val ag = aw.processorGroupID
        val bg = bw.processorGroupID

        // Both walls are in DIFFERENT processor groups → put both groups' walls into one subgroup
        if (ag != null && bg != null && ag != bg) {
            // A's subgroup wins over B's. A fresh ID is made only when neither wall has one, and
            // then aGroupIDs below is empty.
            val hGroupID = aw.subgroupID ?: bw.subgroupID ?: UUID.randomUUID()
            // A blank name on A falls back to B's name, even if that one is blank too.
            val hGroupName = if (aw.subgroupName.isEmpty()) bw.subgroupName else aw.subgroupName
            // Walls that were already in the subgroup before combining
            val aGroupIDs = _walls.value.filter { it.subgroupID == hGroupID }.map { it.id }.toSet()
            // Only walls of the two processor groups are assigned. Walls of other processor groups
            // already in the subgroup keep it unchanged.
            val updated = _walls.value.map { w ->
                if (w.processorGroupID == ag || w.processorGroupID == bg) {
                    w.copy(subgroupID = hGroupID, subgroupName = hGroupName)
                } else w
            }
            _walls.value = updated
            // Scan settings come from the first subgroup member in list order (A if none is found)
            val anchor = _walls.value.find { it.subgroupID == hGroupID } ?: aw
            val ht = anchor.bitDepth; val hf = anchor.frequency; val hh = anchor.heliosSwitchMode
            _walls.value = _walls.value.map { w ->
                if (w.subgroupID == hGroupID) w.copy(frequency = hf, bitDepth = ht, heliosSwitchMode = hh) else w
            }
            // Gather: walls already in the subgroup anchor (A's processor group if there were none);
            // everything else moves beside them.
            val anchorIDs = aGroupIDs.ifEmpty {
                // This is read after the update, but processor group IDs are not changed in this
                // branch, so it is still A's whole group.
                _walls.value.filter { it.processorGroupID == ag }.map { it.id }.toSet()
            }
            val movers = _walls.value.filter { it.subgroupID == hGroupID }.map { it.id }.toSet() - anchorIDs
            positionGroupBeside(anchorIDs, movers)
        } else {
            // Processor group merge: assign both to same group ID (A keeps parent group if it has one)
            val groupID = ag ?: bg ?: UUID.randomUUID()
            // This must be read before the reassignment below. When A and B already share a group,
            // this is the whole group, so movers ends up empty and nothing is repositioned.
            val oldAGroup = _walls.value.filter { it.processorGroupID == groupID }.map { it.id }.toSet()
            _walls.value = _walls.value.map { w ->
                if ((w.id == a || (ag != null && w.processorGroupID == ag)) ||
                    (w.id == b || (bg != null && w.processorGroupID == bg))) {
                    // Every member of B's group moves into A's group, not only B.
                    w.copy(processorGroupID = groupID)
                } else w
            }
            // Scan settings come from the first member of the merged group in list order.
            val aGroupMember = _walls.value.find { it.processorGroupID == groupID } ?: return
            val gt = aGroupMember.bitDepth; val gf = aGroupMember.frequency; val gh = aGroupMember.heliosSwitchMode
            // The merged group also adopts that member's redundancy, rig style and color.
            val gred = aGroupMember.redundancy
            val grig = aGroupMember.rigging
            val gcolor = aGroupMember.colorIndex
            _walls.value = _walls.value.map { w ->
                if (w.processorGroupID == groupID)
                    w.copy(frequency = gf, bitDepth = gt, heliosSwitchMode = gh, redundancy = gred, rigging = grig, colorIndex = gcolor)
                else w
            }
            // Gather: the pre-existing group (if any) anchors; the newly-adopted wall(s) move beside it.
            // A brand-new group gets a fresh layout instead.
            val allGroup = _walls.value.filter { it.processorGroupID == groupID }.map { it.id }.toSet()
            val movers = allGroup - oldAGroup
            // This is empty only when neither wall had a group, so groupID was freshly generated.
            if (oldAGroup.isEmpty()) {
                resetGroupLayout(groupID)
            } else if (movers.isNotEmpty()) {
                positionGroupBeside(oldAGroup, movers)
            }
        }
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    /** Remove a wall from its processor group + subgroup and reset its group mode. */
    fun uncombineWall(id: UUID) {
        // An unknown id returns without marking dirty or rewiring.
        val wall = _walls.value.find { it.id == id } ?: return
        val gid = wall.processorGroupID
        val sgid = wall.subgroupID
        _walls.value = _walls.value.map { w ->
            if (w.id == id) w.copy(
                processorGroupID = null, subgroupID = null,
                mirror = false, unified = false, splitColumns = 0, splitRows = 0
            ) else w
        }
        // If processor group now has only one remaining, dissolve that too
        if (gid != null) {
            // This runs before the subgroup check. Clearing the survivor here also clears its
            // subgroupID, which lowers the subgroup count below. If the group had only this wall,
            // zero members remain and nothing else changes.
            val remaining = _walls.value.filter { it.processorGroupID == gid }
            if (remaining.size == 1) {
                val only = remaining[0].id
                _walls.value = _walls.value.map { w ->
                    if (w.id == only) w.copy(
                        processorGroupID = null, subgroupID = null,
                        mirror = false, unified = false, splitColumns = 0, splitRows = 0
                    ) else w
                }
            }
        }
        // If subgroup now has only one remaining, dissolve that too
        if (sgid != null) {
            val remaining = _walls.value.filter { it.subgroupID == sgid }
            if (remaining.size == 1) {
                val only = remaining[0].id
                _walls.value = _walls.value.map { w ->
                    if (w.id == only) w.copy(subgroupID = null) else w
                }
            }
        }
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    fun setGroupMode(forGroupID: UUID, mirror: Boolean, unified: Boolean) {
        setGroupModeForGroups(setOf(forGroupID), mirror, unified)
    }

    // Apply a mode to a whole set of groups at once. Mirroring also clears the split counts.
    fun setGroupModeForGroups(forGroupIDs: Set<UUID>, mirror: Boolean, unified: Boolean) {
        _walls.value = _walls.value.map { w ->
            if (w.processorGroupID in forGroupIDs) {
                var updated = w.copy(mirror = mirror, unified = unified)
                // Turning mirror off leaves existing split counts as they are.
                if (mirror) {
                    updated = updated.copy(splitColumns = 0, splitRows = 0)
                }
                updated
            } else w
        }
        markDirty()
        refreshSignalWiring()
        refreshPowerWiring()
    }

    // Set only the unified-power flag on a set of groups; signal wiring is left untouched.
    fun setGroupUnifiedPower(forGroupIDs: Set<UUID>, value: Boolean) {
        _walls.value = _walls.value.map { w ->
            if (w.processorGroupID in forGroupIDs) w.copy(unifiedPower = value) else w
        }
        markDirty()
        refreshPowerWiring()
    }

}
