/*
 * Keeps a list of processors, each polled for status over one of two device clients, and publishes
 * it with a capped event log, editable stacks and busy, progress, polling and last-result values
 * as read-only state flows. User edits first change the cached snapshot, then send the write in a
 * coroutine on the given scope. Writes through writeValue refresh the device afterwards, so the
 * cache settles on what the device reports. Each refresh compares online state and non-INFO alarm
 * messages with the previous result for that IP and appends only the changes to the event log,
 * using two per-IP maps that only refreshProcessor updates.
 */
package app.status

import app.settings.ProjectState
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import retrofit2.HttpException

class ProcessorManager(private val scope: CoroutineScope, private val settings: ProjectState) {
    /**
     * Seeded once from the saved IPs at construction; later changes to settings.processorIps are
     * not followed here.
     */
    private val _processors = MutableStateFlow(settings.processorIps.value.map { MobileProc(it) })
    val processorsFlow = _processors.asStateFlow()

    private val _events = MutableStateFlow<List<MonitorLogEntry>>(emptyList())
    val eventsFlow = _events.asStateFlow()

    /** Last-known alarm keys per IP so we only log transitions, not every poll. */
    private val knownStacks = HashMap<String, Set<String>>()
    /** Last-known online state per IP so we log offline/online transitions. */
    private val lastOnline = HashMap<String, Boolean>()

    /** Cap on kept events; the oldest are dropped. */
    private val maxEvents = 1000

    init {
        scope.launch {
            // Refreshes the IPs one after another in a single coroutine, so a slow or unreachable
            // device delays the ones after it by both of its fetch attempts.
            _processors.value.forEach { refreshProcessor(it.ip) }
        }
    }

    /** Editable copy of the configured stacks. */
    private val _stacks = MutableStateFlow(settings.stacks.value)
    val stacksFlow = _stacks.asStateFlow()

    init {
        scope.launch {
            // Replaces any unsaved local edits whenever the settings emit new stacks.
            settings.stacks.collect { _stacks.value = it }
        }
    }

    private val _busy = MutableStateFlow(false)
    val busyFlow = _busy.asStateFlow()

    private val _progress = MutableStateFlow(0f)
    val progressFlow = _progress.asStateFlow()

    /**
     * Returns null for an unknown IP or one never fetched, so such processors are treated as
     * non-HELIOS.
     */
    fun getStatus(ip: String) = _processors.value.firstOrNull { it.ip == ip }?.snapshot?.brand

    private var refreshJob: Job? = null

    private val _polling = MutableStateFlow(true)
    val pollingFlow = _polling.asStateFlow()

    private val _lastResult = MutableStateFlow<String?>(null)
    val lastResultFlow = _lastResult.asStateFlow()

    private fun updateProcessor(ip: String, transform: (ProcessorSnapshot) -> ProcessorSnapshot) {
        _processors.value = _processors.value.map {
            // Entries with no snapshot are left unchanged, so edits to a processor that was never
            // reached change nothing locally.
            if (it.ip == ip && it.snapshot != null) it.copy(snapshot = transform(it.snapshot)) else it
        }
    }

    fun setPattern(ip: String, pattern: String) {
        // HELIOS devices get the pattern through writeValue; others get the local update and a
        // PRIMARY call with no refresh or error capture.
        if (writeIfHelios(ip, "Pattern", SettingPaths.PATTERN_PATH, pattern)) return
        updateProcessor(ip) { it.copy(pattern = pattern, error = null) }
        scope.launch {
            DeviceClient.PRIMARY.setPattern(ip, pattern)
        }
    }

    fun setLight(value: Int, ip: String, field: String) {
        updateProcessor(ip) { it.copy(error = null) }

        // Any field other than intensity, red or green writes the blue gain.
        val path = when (field) {
            "intensity" -> ApiPaths.INTENSITY_PATH
            "red" -> ApiPaths.RED_GAIN_PATH
            "green" -> ApiPaths.GREEN_GAIN_PATH
            else -> ApiPaths.BLUE_GAIN_PATH
        }

        scope.launch {
            DeviceClient.PRIMARY.setLight(ip, path, value)
        }
    }

    /** Persists the current list of processor IPs. */
    fun saveProcessors() {
        settings.setProcessorIps(_processors.value.map { it.ip })
    }

    /** Persists the edited stacks if they changed. */
    fun applyStacks() {
        val newStacks = _stacks.value
        // Saves only when the edited stacks differ from the stored ones.
        if (newStacks != settings.stacksState.value) {
            settings.stacksState.value = newStacks
            settings.save()
        }
    }

    fun writeIfHelios(ip: String, label: String, path: List<String>, value: Any) =
        if (getStatus(ip) == Brand.HELIOS) {
            // Numbers and booleans keep their JSON type; anything else is sent as its string form,
            // so 5 stays a number and "5" stays a string.
            writeValue(ip, label, path, when (value) {
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            })
            true
        } else false

    fun writeValue(ip: String, label: String, path: List<String>, value: JsonPrimitive) {
        updateProcessor(ip) { s ->
            s.copy(raw = putNested(s.raw, path, value))
        }
        scope.launch {
            try {
                DeviceClient.PRIMARY.writeValue(ip, path, value)
                // Refreshing after success or failure replaces the locally written raw value with
                // what the device actually holds. Only HttpException and IOException are turned
                // into an error message.
                refreshProcessor(ip)
            } catch (e: HttpException) {
                updateProcessor(ip) { it.copy(error = "$label failed: ${e.message ?: e.code()}") }
                refreshProcessor(ip)
            } catch (e: IOException) {
                updateProcessor(ip) { it.copy(error = "$label failed: ${e.message ?: "connection error"}") }
                refreshProcessor(ip)
            }
        }
    }

    /** Returns a copy of [obj] with [value] set at the nested key [path], creating objects on the way. */
    private fun putNested(obj: JsonObject, path: List<String>, value: JsonElement): JsonObject {
        if (path.isEmpty()) return obj
        val key = path.first()
        // For example, path [a, b] on {"a":{"c":1}} yields {"a":{"c":1,"b":value}}; a non-object
        // found at a is replaced by a new object.
        val nested = if (path.size == 1) value
        else putNested(obj[key] as? JsonObject ?: JsonObject(emptyMap()), path.drop(1), value)
        return JsonObject(obj + (key to nested))
    }

    fun addProcessor(ip: String) {
        val trimmed = ip.trim()
        // After trimming, blank or already listed IPs are ignored.
        if (trimmed.isEmpty() || _processors.value.any { it.ip == trimmed }) return
        _processors.value = _processors.value + MobileProc(trimmed, null, false)
        saveProcessors()
        scope.launch { refreshProcessor(trimmed) }
    }

    fun startPolling() {
        // Runs a single pass, not a loop; it does nothing while polling is off or while the
        // previous pass is still active.
        if (!_polling.value || refreshJob?.isActive == true) return
        refreshJob = scope.launch { _processors.value.forEach { refreshProcessor(it.ip) } }
    }

    private suspend fun refreshProcessor(ip: String) {
        // A known HELIOS device tries SECONDARY first with the shorter timeout; others try PRIMARY
        // first. Either falls back to the other client when the first returns null.
        val data = if (getStatus(ip) == Brand.HELIOS)
            DeviceClient.SECONDARY.fetchStatus(ip, 3000L) ?: DeviceClient.PRIMARY.fetchStatus(ip, 8000L)
        else DeviceClient.PRIMARY.fetchStatus(ip, 8000L) ?: DeviceClient.SECONDARY.fetchStatus(ip, 3000L)

        val knownName = _processors.value.firstOrNull { it.ip == ip }?.snapshot?.name ?: ip
        _processors.value = _processors.value.map {
            // A failed fetch keeps the last snapshot but marks the processor offline.
            if (it.ip == ip) it.copy(snapshot = data ?: it.snapshot, online = data != null) else it
        }
        val name = data?.name ?: knownName
        val online = data != null
        // The first result for an IP has no previous value, so it is recorded without logging.
        val prev = lastOnline.put(ip, online)
        if (prev != null && prev != online) {
            val entry = if (online)
                MonitorLogEntry(System.currentTimeMillis(), ip, name, Severity.INFO,
                    "Processor came online", resolved = true)
            else
                MonitorLogEntry(System.currentTimeMillis(), ip, name, Severity.CRITICAL,
                    "Processor went offline / unreachable", resolved = false)
            // takeLast keeps the newest entries; with 1000 stored and one added, the oldest is
            // dropped.
            _events.update { (it + entry).takeLast(maxEvents) }
        }
        // ---- log alarm transitions per processor ----
        if (data != null) {
            val alarms = data.alarms.filter { it.level != Severity.INFO }
            val current = alarms.map { it.message }.toSet()
            // Alarms are keyed by message text, so duplicates count once. The first successful
            // fetch logs every current alarm as new. Offline polls leave the set untouched, so
            // alarms that cleared meanwhile are logged as resolved when the device returns.
            val previous = knownStacks.put(ip, current) ?: emptySet()
            val entries = buildList {
                alarms.filter { it.message !in previous }.forEach {
                    add(MonitorLogEntry(System.currentTimeMillis(), ip, name, it.level, it.message, resolved = false))
                }
                (previous - current).forEach {
                    add(MonitorLogEntry(System.currentTimeMillis(), ip, name, Severity.INFO, it, resolved = true))
                }
            }
            if (entries.isNotEmpty()) _events.update { (it + entries).takeLast(maxEvents) }
        }
    }
}
