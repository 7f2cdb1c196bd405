package com.lorlanix.models

import com.lorlanix.livemonitor.MonitorLogEntry
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProjectStore {

    // ---- Processor configs ----

    private val _processorConfigs = MutableStateFlow<List<ProcessorConfig>>(emptyList())

    // ---- Live monitor ----

    var hasAutoScannedLiveMonitor = false

    private val _liveMonitorIps = MutableStateFlow<List<String>>(emptyList())
    val liveMonitorIps: StateFlow<List<String>> = _liveMonitorIps

    private val _liveMonitorStacks = MutableStateFlow<List<List<String>>>(emptyList())
    val liveMonitorStacks: StateFlow<List<List<String>>> = _liveMonitorStacks

    private val _liveMonitorLog = MutableStateFlow<List<MonitorLogEntry>>(emptyList())
    val liveMonitorLog: StateFlow<List<MonitorLogEntry>> = _liveMonitorLog

    /** Processor unit key → IP that was added to the live monitor list automatically. */
    private val liveMonitorAutoIpsByProcessor = mutableMapOf<String, String>()

    /** Trims the IPs, drops empty ones and duplicates; marks dirty only on a change. */
    fun setLiveMonitorIps(ips: List<String>) {
        // distinct keeps the first occurrence, so the order given is preserved.
        val cleaned = ips.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (cleaned != _liveMonitorIps.value) {
            _liveMonitorIps.value = cleaned
            markDirty()
        }
    }

    fun setLiveMonitorStacks(stacks: List<List<String>>) {
        if (stacks != _liveMonitorStacks.value) {
            _liveMonitorStacks.value = stacks
            markDirty()
        }
    }

    fun setLiveMonitorLog(log: List<MonitorLogEntry>) {
        if (log != _liveMonitorLog.value) {
            _liveMonitorLog.value = log
            markDirty()
        }
    }

    private val _previewSettings = MutableStateFlow<Map<String, PreviewSettings>>(emptyMap())

    fun setPreviewSettings(key: String, value: PreviewSettings) {
        // An equal value writes nothing and leaves the dirty flag alone.
        if (_previewSettings.value[key] == value) return
        _previewSettings.value = _previewSettings.value + (key to value)
        markDirty()
    }
    fun forgetPreviewImage(imageId: String) {
        val toClear = _previewSettings.value.filterValues { it.imageId == imageId }.keys
        if (toClear.isEmpty()) return
        // Adding the map replaces only the matched keys and keeps the other settings fields. The
        // image source is reset to the bundled pattern with zero pixel size.
        _previewSettings.value = _previewSettings.value + toClear.associateWith {
            // Each key comes from filtering this same map, so the lookup finds an entry.
            _previewSettings.value[it]!!.copy(
                source = "bundled:smpte", imagePixelWidth = 0, imagePixelHeight = 0
            )
        }
        markDirty()
    }

    var gearItemColumnWidthDp: Float? = null

    var lastProcessingKey: String? = null

    fun processorConfig(groupKey: String, localIndex: Int): ProcessorConfig? =
        _processorConfigs.value.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }

    fun setProcessorConfig(cfg: ProcessorConfig) {
        // Any existing config for this key is replaced, and the new one is appended at the end.
        _processorConfigs.value = _processorConfigs.value
            .filterNot { it.groupKey == cfg.groupKey && it.localIndex == cfg.localIndex } + cfg
        markDirty()
        syncLiveMonitorProcessorIps()
    }

    /**
     * Keep the auto-generated Live Monitor IPs in sync with the processor units: each
     * non-backup unit's group:index key → its resolved address. DHCP units are left out.
     * Only the changed IPs are added or removed, so user-added entries survive. Writes via
     * setLiveMonitorIps.
     */
    private fun syncLiveMonitorProcessorIps() {
        val units = deriveProcessorUnits(_walls.value, _processorConfigs.value)
        val defaultByKey = defaultProcessorIps(units)
        val desired = units.filter { !it.isBackup }.associate {
            processorUnitKey(it.groupKey, it.localIndex) to resolvedProcessorIp(it, _processorConfigs.value, defaultByKey)
        }.filterValues { it != "DHCP" }
        // If the desired map already matches the last sync, the IP list is left untouched and
        // nothing is marked dirty.
        if (desired == liveMonitorAutoIpsByProcessor) return
        val newIps = desired.values.toSet()
        val merged = _liveMonitorIps.value.toMutableList()
        // Only auto IPs that are no longer wanted are taken out, so addresses the user typed in
        // are kept.
        for (gone in liveMonitorAutoIpsByProcessor.values.toSet() - newIps) merged.remove(gone)
        for (ip in newIps) if (ip !in merged) merged.add(ip)
        // The record is updated before the write, so the next sync compares against what was just
        // applied.
        liveMonitorAutoIpsByProcessor.clear()
        liveMonitorAutoIpsByProcessor.putAll(desired)
        setLiveMonitorIps(merged)
    }

    /**
     * Add a blank, unassigned manual processor row. Returns its
     * "groupKey#localIndex" identity.
     */
    fun addManualProcessor(): String {
        val key = UUID.randomUUID().toString()
        _processorConfigs.value = _processorConfigs.value + ProcessorConfig(groupKey = key, localIndex = 0, isManual = true)
        markDirty()
        syncLiveMonitorProcessorIps()
        // The identity has the form "groupKey#localIndex", and a new manual row always has index
        // 0.
        return "$key#0"
    }

    /** Remove a manual processor row; its screens become unassigned again. */
    fun removeManualProcessor(groupKey: String, localIndex: Int) {
        _processorConfigs.value = _processorConfigs.value.filterNot {
            // Only manual rows are removed. A non-manual config with the same key stays.
            it.groupKey == groupKey && it.localIndex == localIndex && it.isManual
        }
        markDirty()
        syncLiveMonitorProcessorIps()
    }

    // ---- Processor numbers ----

    /**
     * Assign an instance number to a processor. If another non-backup unit already holds
     * `newNumber`, the other non-backup units are renumbered:
     *   - a unit cloned from this one keeps its offset to this unit's number;
     *   - any other unit at or above `newNumber` moves up by one.
     * `null` clears just this row with no renumbering.
     */
    fun setProcessorNumber(groupKey: String, localIndex: Int, newNumber: Double?) {
        fun cfgFor(groupKey: String, localIndex: Int): ProcessorConfig =
            _processorConfigs.value.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }
                ?: ProcessorConfig(groupKey = groupKey, localIndex = localIndex)

        /** Fetch-or-seed the stored cfg, set its `number`, and write it back. */
        fun write(groupKey: String, localIndex: Int, number: Double?) {
            _processorConfigs.value = _processorConfigs.value
                .filterNot { it.groupKey == groupKey && it.localIndex == localIndex }
                .plus(cfgFor(groupKey, localIndex).copy(number = number))
        }

        fun keyOf(unit: ProcessorUnit): Pair<String, Int> = unit.groupKey to unit.localIndex

        if (newNumber == null) { write(groupKey, localIndex, null); markDirty(); syncLiveMonitorProcessorIps(); return }
        val units = deriveProcessorUnits(_walls.value, _processorConfigs.value)
        val myPair = groupKey to localIndex
        val me = units.firstOrNull { keyOf(it) == myPair && !it.isBackup }
        // This unit is backup-only or not derived, so the number is stored without any
        // renumbering.
        if (me == null) { write(groupKey, localIndex, newNumber); markDirty(); syncLiveMonitorProcessorIps(); return }
        val nonBackup = units.filter { !it.isBackup }
        val occupant = nonBackup.firstOrNull { it.number == newNumber && keyOf(it) != myPair }
        // The number is free, so only this row changes.
        if (occupant == null) { write(groupKey, localIndex, newNumber); markDirty(); syncLiveMonitorProcessorIps(); return }
        val oldNumber = me.number
        val myKey = "$groupKey#$localIndex"
        write(groupKey, localIndex, newNumber)
        // The loop reads numbers from `units`, which was derived before any write. Shifting one
        // unit therefore never moves another unit twice.
        for (u in nonBackup.filter { keyOf(it) != myPair }) {
            val target: Double? = when {
                // The clone keeps its offset. With oldNumber 2, a clone at 3 and newNumber 5, the
                // clone moves to 6.
                u.cloneOfKey == myKey -> newNumber + (u.number - oldNumber) // clone keeps its offset
                // This makes room above the new number. With newNumber 3 and units at 3 and 4,
                // they move to 4 and 5.
                u.number >= newNumber -> u.number + 1                        // make room above the new number
                else -> null
            }
            target?.let { write(u.groupKey, u.localIndex, it) }
        }
        markDirty()
        syncLiveMonitorProcessorIps()
    }

    // ---- Screen / section groups ----

    /** Assign `wallIDs` to `processor(groupKey, localIndex)`. One processor per screen —
     *  any screen in `wallIDs` is removed from every config first. `groupKey = null`
     *  unassigns the screens. */
    fun assignScreensToProcessor(groupKey: String?, localIndex: Int, wallIDs: List<String>) {
        // An empty list returns early and does not mark the project dirty.
        if (wallIDs.isEmpty()) return
        // A screen is stripped from every config first, so it belongs to at most one processor.
        var next = _processorConfigs.value.map { cfg ->
            if (cfg.includedScreens.any { it in wallIDs }) {
                cfg.copy(
                    includedScreens = cfg.includedScreens.filterNot { it in wallIDs },
                )
            } else cfg
        }
        if (groupKey != null) {
            val target = next.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }
                ?: ProcessorConfig(groupKey = groupKey, localIndex = localIndex)
            // Removing and re-adding the target moves it to the end of the list. The new screens
            // are appended after any it already had.
            next = next.filterNot { it.groupKey == groupKey && it.localIndex == localIndex } +
                target.copy(includedScreens = target.includedScreens + wallIDs)
        }
        _processorConfigs.value = next
        markDirty()
    }

    /**
     * When groupKey is null, localIndex is never read.
     */
    fun unassignScreens(wallIDs: List<String>) = assignScreensToProcessor(null, 0, wallIDs)

    // ---- Guest sections ----

    /**
     * Set (or clear, with `null`) the section used on `wallID` in the unit's config,
     * seeding the config if none is stored yet.
     */
    fun setGuestSection(groupKey: String, localIndex: Int, wallID: String, section: XDSection?) {
        val cfg = _processorConfigs.value.firstOrNull { it.groupKey == groupKey && it.localIndex == localIndex }
            ?: ProcessorConfig(groupKey = groupKey, localIndex = localIndex)
        _processorConfigs.value = _processorConfigs.value
            .filterNot { it.groupKey == groupKey && it.localIndex == localIndex } + cfg.withSection(wallID, section)
        markDirty()
    }

    // ---- Wiring view ----

    val wiringRearView = MutableStateFlow(false)

    // ---- Build flavor ----

    var isETSBuild = false

    // ---- Auto-map wiring ----

    var autoWiringEnabled: Boolean = false

    // ---- Dirty tracking & revisions ----

    private val _isDirty = MutableStateFlow(false)
    val isDirtyState: StateFlow<Boolean> = _isDirty

    var isDirty: Boolean
        get() = _isDirty.value
        private set(v) { _isDirty.value = v }

    var isLoadingProject = false

    /** Bumped by every [markDirty] made while no project is loading. */
    private val _revision = MutableStateFlow(0L)
    val revision: StateFlow<Long> = _revision

    /** Unlike [revision], not bumped by [markDirty]. */
    private val _projectGeneration = MutableStateFlow(0L)
    val projectGeneration: StateFlow<Long> = _projectGeneration

    fun markDirty() {
        // Changes made while a project is loading neither set the dirty flag nor bump the
        // revision.
        if (!isLoadingProject) {
            _isDirty.value = true
            _revision.value += 1
        }
    }

    fun markClean() { _isDirty.value = false }
}
