package com.lorlanix.livemonitor

import com.lorlanix.models.ProjectStore
import com.lorlanix.platform.currentEpochMillis
import com.lorlanix.platform.processorNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Mobile-side Live Monitor controller: tracks processors by IP, polls their
 * status, keeps an alarm log, groups screens into stacks and sends controls.
 *
 * IPs, stacks and the log are kept in the project (`liveMonitorIps`, `liveMonitorStacks`,
 * `liveMonitorLog`) so they survive navigating between screens and are saved with it.
 * Polling runs whenever [connected] is true.
 */
class MobileLiveMonitorStore(
    private val scope: CoroutineScope,
    private val project: ProjectStore,
) {
    /** Seeded from the project's saved IPs, written back on add/remove so the selection persists. */
    internal val _processors = MutableStateFlow(
        project.liveMonitorIps.value.map { MobileProc(it) }
    )
    val processors: StateFlow<List<MobileProc>> = _processors.asStateFlow()

    val log: StateFlow<List<MonitorLogEntry>> = project.liveMonitorLog
    // IP -> alarm set last observed / last reachability, to diff each refresh.
    private val lastAlarms = HashMap<String, Set<String>>()
    private val lastReachable = HashMap<String, Boolean>()
    private val logCap = 1000

    fun clearLog() { project.setLiveMonitorLog(emptyList()) }

    /** Diff a fresh poll result against the last one and append log entries. */
    private fun recordLog(ip: String, snap: ProcessorSnapshot?, prevName: String) {
        val name = snap?.name ?: prevName
        val reachable = snap != null
        // put returns the previous state, which is null the first time an IP is seen, so the first
        // poll never logs an online or offline entry.
        val wasReachable = lastReachable.put(ip, reachable)
        if (wasReachable != null && wasReachable != reachable) {
            val entry =
                if (reachable) MonitorLogEntry(currentEpochMillis(), ip, name,
                    AlarmLevel.INFO, "Processor came online", cleared = true)
                else MonitorLogEntry(currentEpochMillis(), ip, name, AlarmLevel.CRITICAL,
                    "Processor went offline / unreachable", cleared = false)
            // takeLast keeps only the newest logCap entries.
            project.setLiveMonitorLog((log.value + entry).takeLast(logCap))
        }
        if (snap != null) {
            // INFO alarms are left out of the diff, so they never produce log entries or
            // resolutions.
            val cur = snap.getAlarms().filter { it.level != AlarmLevel.INFO }
            val curMsgs = cur.map { it.message }.toSet()
            // With no earlier set, orEmpty makes every current alarm count as new, so the first
            // reachable poll logs all of them. An offline poll leaves this set as it was, so a
            // processor coming back only logs alarms that changed.
            val prevMsgs = lastAlarms.put(ip, curMsgs).orEmpty()
            val entries = buildList {
                cur.filter { it.message !in prevMsgs }.forEach {
                    add(MonitorLogEntry(currentEpochMillis(), ip, name, it.level, it.message,
                        cleared = false))
                }
                (prevMsgs - curMsgs).forEach {
                    add(MonitorLogEntry(currentEpochMillis(), ip, name, AlarmLevel.INFO,
                        it, cleared = true))
                }
            }
            if (entries.isNotEmpty()) {
                project.setLiveMonitorLog((log.value + entries).takeLast(logCap))
            }
        }
    }

    private fun persist() {
        project.setLiveMonitorIps(_processors.value.map { it.ip })
    }

    fun addIp(ip: String) {
        val trimmed = ip.trim()
        // Blank input and IPs already listed are ignored; the trimmed form is what is stored.
        if (trimmed.isEmpty() || _processors.value.any { it.ip == trimmed }) return
        _processors.value = _processors.value + MobileProc(trimmed)
        persist()
        scope.launch { refreshOne(trimmed) }
    }

    fun remove(ip: String) {
        _processors.value = _processors.value.filterNot { p -> p.ip == ip }
        // Drop the IP from any stacks; stacks left with fewer than two screens vanish.
        project.setLiveMonitorStacks(stacks.value.map { it - ip }.filter { it.size >= 2 })
        persist()
    }

    // --- Stacks -------------------------------------------------------------

    /** Groups of screen IPs governed as one wall with a leader. [leader, …peers] */
    val stacks: StateFlow<List<List<String>>> = project.liveMonitorStacks

    fun createStack(ips: List<String>) {
        // Duplicates and blank IPs are dropped before the two-screen minimum is checked.
        val picked = ips.distinct().filter { it.isNotBlank() }
        if (picked.size < 2) return
        // Pulling screens into a new stack also removes them from any other.
        project.setLiveMonitorStacks(stacks.value
            .map { it - picked.toSet() }
            .filter { it.size >= 2 } + listOf(picked))
    }

    /** Dissolve the stack that contains [ip]. */
    fun dissolveStack(ip: String) {
        project.setLiveMonitorStacks(stacks.value.filterNot { ip in it })
    }

    /** Promote [ip] to leader of its stack. */
    fun setStackLeader(ip: String) {
        // The IP moves to the front and the rest keep their order; nothing changes if the IP is in
        // no stack.
        project.setLiveMonitorStacks(stacks.value.map { if (ip in it) listOf(ip) + (it - ip) else it })
    }

    private val _scanning = MutableStateFlow(false)
    val scanning: StateFlow<Boolean> = _scanning.asStateFlow()
    /** Auto-discovery sweep progress, 0..1. */
    private val _scanProgress = MutableStateFlow(0f)
    val scanProgress: StateFlow<Float> = _scanProgress.asStateFlow()
    fun cancelScan() { _scanning.value = false }

    /**
     * Auto-discover reachable processors on the local /24 subnets (derived from
     * the configured IPs plus the common 192.168.0.x). Probes in parallel batches
     * and adds any responder whose IP isn't already in the list.
     */
    fun scan() {
        if (_scanning.value) return
        // The job is cancelled but not nulled; startPolling checks isActive, so the finally block
        // can still restart it.
        pollJob?.cancel()
        scope.launch {
            _scanning.value = true
            _scanProgress.value = 0f
            try {
                val prefixes = (_processors.value.map { it.ip.substringBeforeLast('.') } +
                    listOf(processorNetwork("192.168.0")))
                    .distinct().filter { it.count { c -> c == '.' } == 2 }
                // Hosts 1..254 skip .0 and .255, so each prefix gives 254 candidates; two prefixes
                // give up to 508.
                val candidates = prefixes.flatMap { p -> (1..254).map { "$p.$it" } }
                    .filter { c -> _processors.value.none { it.ip == c } }
                // Keeps the division below from being by zero when every candidate is already
                // listed.
                val total = candidates.size.coerceAtLeast(1)
                var done = 0
                // Scan in batches of 24 addresses.
                for (batch in candidates.chunked(24)) {
                    // After cancellation the remaining batches are skipped without probing, and
                    // progress stays at its last value.
                    if (!_scanning.value) continue // cancelled
                    val results = fetchBatch(batch)
                    results.forEach { (ip, snap) ->
                        if (snap != null && _processors.value.none { it.ip == ip }) {
                            _processors.value = _processors.value + MobileProc(ip, snap, online = true)
                            persist()
                        }
                    }
                    done += batch.size
                    // With 508 candidates, progress after the first batch is 24 / 508, about
                    // 0.047.
                    _scanProgress.value = done.toFloat() / total
                }
            } finally {
                _scanning.value = false
                // Resume polling once the sweep has ended.
                if (_connected.value) startPolling()
            }
        }
    }

    /**
     * Connection state. Polling runs only while connected; disconnecting
     * stops it.
     */
    private val _connected = MutableStateFlow(true)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()
    private var pollJob: Job? = null

    init {
        // Keep the processor list in step with the project's saved IPs.
        scope.launch {
            project.liveMonitorIps.collect(ProcessorListCollector(this@MobileLiveMonitorStore))
        }
    }

    fun setConnected(on: Boolean) {
        _connected.value = on
        if (on) startPolling() else stopPolling()
    }

    /** Start the poll loop if connected and not already running. */
    fun startPolling() {
        if (!_connected.value) return
        if (pollJob?.isActive == true) return
        pollJob = scope.launch {
            while (isActive) {
                // Fetches run one after another, so a pass takes longer as more processors fail to
                // answer.
                _processors.value.map { it.ip }.forEach { refreshOne(it) }
                delay(1_000L) // pause one second between passes
            }
        }
    }

    fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
    }

    private fun brandOf(ip: String): ProcessorBrand? =
        _processors.value.firstOrNull { it.ip == ip }?.snapshot?.brand

    /**
     * Fetches status from the appropriate backend based on what we already
     * know about the processor. Unknown brands try Brompton, then Helios;
     * known Helios processors try Helios first and fall back to Brompton.
     */
    private suspend fun refreshOne(ip: String) {
        val known = brandOf(ip)
        val snap = when (known) {
            ProcessorBrand.HELIOS -> HeliosNetClient.fetch(ip)
                ?: BromptonClient.fetch(ip)
            else -> BromptonClient.fetch(ip)
                ?: HeliosNetClient.fetch(ip)
        }
        // `snap` is null when neither backend answered; keep the previous
        // snapshot so the card doesn't go blank, but mark it unreachable.
        val prevName = _processors.value.find { it.ip == ip }?.snapshot?.name ?: ip
        // On failure the old snapshot stays and only online turns false.
        _processors.value = _processors.value.map { p ->
            if (p.ip != ip) p
            else p.copy(
                snapshot = snap ?: p.snapshot,
                online = snap != null,
            )
        }
        recordLog(ip, snap, prevName)
    }

    // --- Execution --------------------------------------------------------

    /** Apply a local patch to the snapshot of [ip], if it has one. */
    private fun patch(ip: String, f: ProcessorSnapshot.() -> ProcessorSnapshot) {
        _processors.value = _processors.value.map { p ->
            val s = p.snapshot
            // No-op for an IP with no snapshot yet.
            if (p.ip != ip || s == null) p else p.copy(snapshot = s.f())
        }
    }

    private val _controlNotice = MutableStateFlow<String?>(null)
    /** Notice about the last control write, if any. */
    val controlNotice: StateFlow<String?> = _controlNotice.asStateFlow()

    fun clearControlNotice() { _controlNotice.value = null }

    /**
     * Helios-only write: apply optimistically to [ProcessorSnapshot.heliosRaw],
     * then send the change to the processor.
     */
    fun setHelios(ip: String, label: String, path: List<String>, value: JsonElement) {
        // Optimistic local apply to keep the UI responsive.
        patch(ip) {
            val cur = heliosRaw
            // With no heliosRaw nothing is patched locally, but the remote write below still goes
            // out.
            if (cur != null) copy(heliosRaw = jsonWithValue(cur, path, value)) else this
        }
        scope.launch {
            // Each write overwrites the notice, so the write that finishes last decides what is
            // shown.
            _controlNotice.value = setHeliosRemote(ip, path, value, label)
        }
    }

    /** Returns a copy of [root] with [value] set at the nested [path]. */
    private fun jsonWithValue(
        root: JsonObject,
        path: List<String>,
        value: JsonElement,
    ): JsonObject {
        // An empty path leaves root unchanged.
        if (path.isEmpty()) return root
        val head = path.first()
        val newValue = if (path.size == 1) value
        else {
            // A missing or non-object node on the path is replaced by a new empty object, e.g.
            // path [a, b] on {"a":1} gives {"a":{"b":value}}.
            val child = root[head] as? JsonObject
                ?: JsonObject(emptyMap())
            jsonWithValue(child, path.drop(1), value)
        }
        return JsonObject(root + (head to newValue))
    }

    /**
     * If [ip] is a Helios processor, send the control through [setHelios] and
     * return true; otherwise return false.
     */
    private fun heliosSet(ip: String, label: String, path: List<String>, v: Any): Boolean {
        // The brand comes from the last snapshot, so a processor that has never answered takes the
        // Brompton route.
        if (brandOf(ip) != ProcessorBrand.HELIOS) return false
        // Any value that is not a Boolean or Number is sent as its string form.
        val value: JsonElement = when (v) {
            is Boolean -> JsonPrimitive(v)
            is Number  -> JsonPrimitive(v)
            else       -> JsonPrimitive(v.toString())
        }
        setHelios(ip, label, path, value)
        return true
    }

    fun setBrightness(ip: String, nits: Int) {
        if (heliosSet(ip, "Brightness", HeliosApi.Path.brightness, nits)) return
        patch(ip) { copy(brightnessNits = nits.toDouble()) }
        scope.launch { sendBrightness(ip, nits) }
    }

    fun setColorTemperature(ip: String, kelvin: Int) {
        if (heliosSet(ip, "Color temp", HeliosApi.Path.cct, kelvin)) return
        patch(ip) { copy(colorTemperatureK = kelvin.toDouble()) }
        scope.launch { sendColorTemperature(ip, kelvin) }
    }

    fun setBlackout(ip: String, on: Boolean) {
        if (heliosSet(ip, "Blackout", HeliosApi.Path.blackout, on)) return
        patch(ip) { copy(blackout = on) }
        scope.launch { sendBlackout(ip, on) }
    }

    fun setFreeze(ip: String, on: Boolean) {
        if (heliosSet(ip, "Freeze", HeliosApi.Path.freeze, on)) return
        patch(ip) { copy(freeze = on) }
        scope.launch { sendFreeze(ip, on) }
    }

    fun setTestPattern(ip: String, on: Boolean) {
        if (heliosSet(ip, "Video pattern", HeliosApi.Path.testPattern, on)) return
        patch(ip) { copy(testPattern = on) }
        scope.launch { sendTestPattern(ip, on) }
    }

    /** Sets the pattern generator's type. */
    fun setTestPatternType(ip: String, type: String) {
        if (heliosSet(ip, "Pattern", HeliosApi.Path.testPatternType, type)) return
        patch(ip) { copy(testPatternType = type) }
        scope.launch { sendTestPatternType(ip, type) }
    }

    fun recallPreset(ip: String, number: Int) {
        // No local patch and no Helios route; the change only shows up on the next poll.
        scope.launch { sendRecallPreset(ip, number) }
    }

    fun setGamma(ip: String, gamma: Double) {
        if (heliosSet(ip, "Gamma", HeliosApi.Path.gamma, gamma)) return
        patch(ip) { copy(gamma = gamma) }
        scope.launch { sendGamma(ip, gamma) }
    }

    fun setGain(ip: String, channel: String, value: Int) {
        // Gain has no Helios route; it always uses the Brompton paths.
        patch(ip) {
            // Any channel name other than intensity, green or red is treated as blue, both here
            // and for the path below.
            when (channel) {
                "intensity" -> copy(gainIntensity = value.toDouble())
                "green" -> copy(gainGreen = value.toDouble())
                "red" -> copy(gainRed = value.toDouble())
                else -> copy(gainBlue = value.toDouble())
            }
        }
        val path = when (channel) {
            "intensity" -> BromptonApi.Path.gainIntensity
            "green" -> BromptonApi.Path.gainGreen
            "red" -> BromptonApi.Path.gainRed
            else -> BromptonApi.Path.gainBlue
        }
        scope.launch { sendGain(ip, path, value) }
    }

    /**
     * Send one processor value to a raw Helios path and verify it landed.
     * The value the processor echoes back is compared to what was sent
     * (numerically when both sides parse as numbers, so formatting
     * differences don't flag). A mismatch -- or no reply -- gives the
     * notice returned for [_controlNotice]; the processor is then re-read.
     */
    private suspend fun setHeliosRemote(
        ip: String, path: List<String>, value: JsonElement, label: String,
    ): String? {
        val applied = HeliosNetClient.apply(ip, path, value)
        // Objects and arrays yield null here, so they never count as accepted.
        val sent = (value as? JsonPrimitive)?.content
        val reply = (applied as? JsonPrimitive)?.content
        // Numbers match within 1e-6, so sent "2" and echoed "2.0" pass, but "a" and "A" fail.
        val ok = sent != null && reply != null && (
            sent == reply ||
                (sent.toDoubleOrNull() != null && reply.toDoubleOrNull() != null &&
                    kotlin.math.abs(sent.toDouble() - reply.toDouble()) < 1e-6)
            )
        // No reply is checked first, so it takes the place of the mismatch message.
        val notice = when {
            applied == null -> "$label: no reply from $ip"
            !ok -> "$label: processor didn't accept $sent${
                reply?.let { " (kept $it)" } ?: ""
            }"
            else -> null
        }
        // Re-read the processor right away (don't wait for the next poll)
        // so the UI tracks what the box kept.
        refreshOne(ip)
        return notice
    }

    // ── processor actions ────────────────────────────────────────────────────────

    private suspend fun sendBrightness(ip: String, nits: Int) {
        // Nits are sent as a plain decimal string; this function does no clamping.
        BromptonClient.setValue(ip, BromptonApi.Path.brightness, nits.toString())
    }

    private suspend fun sendColorTemperature(ip: String, kelvin: Int) {
        // Kelvin is sent unvalidated as a decimal string, so 6500 becomes "6500".
        BromptonClient.setValue(ip, BromptonApi.Path.colorTemperature, kelvin.toString())
    }

    private suspend fun sendBlackout(ip: String, on: Boolean) {
        // The flag is encoded by BromptonApi.boolValue, the same encoding sendFreeze uses.
        BromptonClient.setValue(ip, BromptonApi.Path.blackout, BromptonApi.boolValue(on))
    }

    private suspend fun sendFreeze(ip: String, on: Boolean) {
        // This uses the same boolean encoding as sendBlackout; only the path differs.
        BromptonClient.setValue(ip, BromptonApi.Path.freeze, BromptonApi.boolValue(on))
    }

    /** Turn the built-in test pattern on or off. */
    private suspend fun sendTestPattern(ip: String, on: Boolean) {
        // No echo check or refresh follows, unlike setHeliosRemote, so the next poll shows the result.
        BromptonClient.setValue(ip, BromptonApi.Path.testPattern, BromptonApi.boolValue(on))
    }

    /** Choose the test-pattern style. */
    private suspend fun sendTestPatternType(ip: String, type: String) {
        // type is sent verbatim, with no check against known styles.
        BromptonClient.setValue(ip, BromptonApi.Path.testPatternType, type)
    }

    private suspend fun sendRecallPreset(ip: String, number: Int) {
        // The preset number is sent as a decimal string, with no range check.
        BromptonClient.setValue(ip, BromptonApi.Path.activePreset, number.toString())
    }

    /** Set the processor's gamma. */
    private suspend fun sendGamma(ip: String, gamma: Double) {
        // Sent as Kotlin's Double text, so 2.0 goes out as "2.0".
        BromptonClient.setValue(ip, BromptonApi.Path.gamma, gamma.toString())
    }

    private suspend fun sendGain(ip: String, path: List<String>, value: Int) {
        // The caller supplies the path, so this one setter serves any integer-valued path.
        BromptonClient.setValue(ip, path, value.toString())
    }
}
