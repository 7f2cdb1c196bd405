/*
 * Talks to two kinds of video processor over plain HTTP on port 80, reading their status into a
 * shared ProcessorSnapshot and writing single settings. Each device type is a singleton object
 * under the sealed DeviceClient, so callers pick FireBoy or PDS and then call the same three
 * suspend methods with the device address. fetchStatus does one GET and maps that device's own
 * JSON tree into snapshot fields, returning null when the request fails or the JSON lacks the
 * expected top-level sections. setValue puts a value into a query-string GET, while fetchValueAt
 * sends a PATCH of a nested JSON object and reads the same path back from the reply.
 */
package app.status

import app.util.requestWithTimeout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * Each subclass is an object nested in the companion, so the set of clients is closed and none
 * holds fields of its own.
 */
sealed class DeviceClient {

	/**
	 * Both implementations return null for a non-2xx reply, a missing body or JSON that cannot be
	 * parsed into an object; timeout is passed straight to requestWithTimeout.
	 */
	abstract suspend fun fetchStatus(ip: String, timeout: Long): ProcessorSnapshot?
	abstract suspend fun setValue(ip: String, path: List<String>, value: String): Boolean
	/**
	 * Both implementations return null only for a non-2xx reply, and JsonNull when the reply has
	 * no value at the path or cannot be parsed.
	 */
	abstract suspend fun fetchValueAt(ip: String, path: List<String>, value: JsonElement): JsonElement?

	companion object {

		object FireBoy : DeviceClient() {

			override suspend fun fetchValueAt(ip: String, path: List<String>, value: JsonElement): JsonElement? {
				val url = "http://$ip:80/api/v1/public"
				// Nest the value under the path keys, the last key innermost
				var payload: JsonElement = value
				// For example path ["a", "b"] and value 5 give {"a":{"b":5}}; an empty path sends
				// the value itself.
				for (part in path.asReversed()) payload = JsonObject(linkedMapOf(part to payload))
				// patchRequest is wrapped in Dispatchers.IO, unlike the requestWithTimeout calls
				// elsewhere, which are made directly.
				val resp = withContext(Dispatchers.IO) { patchRequest(url, payload.toString()) }
				if (resp.status !in 200..299) return null
				val body = resp.body?.let { runCatching { Json.parseToJsonElement(it) }.getOrNull() }
				// Walks the same keys down the reply; a missing key or non-object step yields
				// null, which becomes JsonNull, so the caller can tell a failed request (null)
				// from an absent value.
				return path.fold(body) { it, key -> it.let { it as? JsonObject }?.get(key) } ?: JsonNull
			}

			/**
			 * Unlike fetchValueAt, this reads the /api/ root rather than /api/v1/public.
			 */
			override suspend fun fetchStatus(ip: String, timeout: Long): ProcessorSnapshot? {
				val url = "http://$ip:80/api/"
				val resp = requestWithTimeout(url, null, timeout = timeout)
				val body = resp.body
				if (body == null || resp.status !in 200..299) return null

				val root = runCatching { PATTERN_SETTINGS.parseToJsonElement(body) as? JsonObject }.getOrNull() ?: return null
				// Accepts the tree either wrapped under an "api" key or at the top level.
				val data = root["api"] as? JsonObject ?: root

				infix fun JsonObject.has(p: String) = this[p] != null
				// The reply counts as this device type only if it has a system or output section;
				// otherwise the result is null, as for a failed request.
				if (!(data has "system" || data has "output")) return null

				val tempKeys = listOf("ambient", "cpu", "dsp", "fpga", "gpu", "main", "psu", "front", "rear")
				// Highest of whichever sensor readings are present, e.g. cpu 61 and psu 48 give
				// 61; null when none are.
				val maxTemp = tempKeys.mapNotNull { data.dbl("system", "temperature", it) }.maxOrNull()

				val fanAlerts = listOfNotNull(
					"Case fan 1" to data.str("system", "fan", "case", "one", "status"),
					"Case fan 2" to data.str("system", "fan", "case", "two", "status"),
					"FPGA fan" to data.str("system", "fan", "fpga", "status"),
				).mapNotNull { (label, status) ->
					val bad = status?.lowercase()
					when {
						// Substring match on the lowercased status, so "Fan Stopped" and "failure"
						// both count; the warning keeps the status as reported, e.g. "FPGA fan:
						// Fan Stopped".
						bad != null && listOf("fail", "fault", "error", "stopped", "broken", "lost", "critical").any { it in bad } -> "$label: $status"
						else -> null
					}
				}

				val loopA = data.str("output", "network", "cable-redundancy", "loops", "1", "state")
				val loopB = data.str("output", "network", "cable-redundancy", "loops", "2", "state")
				val loopError = isLoopError(loopA) || isLoopError(loopB)

				val activeSource = data.str("input", "active", "source", "port-type")
				val path = listOf("override", "test-pattern", "frame-store", "frames")
				val frames: JsonObject? = data.resolve(path)?.let { it as? JsonObject }

				// Test patterns are the frame-store entries carrying a non-blank name, paired as
				// frame key to name; entries without one are dropped, and a missing frame store
				// gives an empty list.
				val testPatterns = frames?.mapNotNull { (key, value) ->
					val name = ((value as? JsonObject)?.get("name") as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
					if (name != null) key to name else null
				}.orEmpty()

				val activePort = data.str("input", "active", "source", "port-number")
				// Resolution and refresh come from sub-entry "0" of the port group named by the
				// active source's port type, and are null when no active source is reported.
				val resW = activeSource?.let { data.dbl("input", "ports", it, "0", "meta-data", "resolution", "width")?.toInt() }
				val resH = activeSource?.let { data.dbl("input", "ports", it, "0", "meta-data", "resolution", "height")?.toInt() }
				val refresh = activeSource?.let { data.dbl("input", "ports", it, "0", "meta-data", "refresh-rate") }

				return ProcessorSnapshot(
					processorName = data.str("system", "processor-name"),
					processorType = data.str("system", "processor-type"),
					serialNumber = data.str("system", "serial-number"),
					softwareVersion = data.str("system", "software-version"),
					projectName = data.str("project", "name"),
					uptimeHours = data.dbl("system", "uptime"),
					processorCabCount = data.dbl("devices", "statistics", "online-count")?.toInt(),
					associatedCabCount = data.dbl("devices", "statistics", "associated-count")?.toInt(),
					erroredCabCount = data.dbl("devices", "statistics", "error-count")?.toInt(),
					brightness = data.dbl("output", "global-colour", "brightness"),
					cct = data.dbl("output", "global-colour", "colour-temperature"),
					gamma = data.dbl("output", "global-colour", "gamma"),
					blackout = data.bool("override", "blackout", "enabled"),
					freeze = data.bool("override", "freeze", "enabled"),
					testPatternEnabled = data.bool("override", "test-pattern", "enabled"),
					testPatternType = data.str("override", "test-pattern", "type"),
					testPatterns = testPatterns,
					activeSourcePort = activeSource,
					activePortNumber = activePort,
					inputResW = resW,
					inputResH = resH,
					inputRefresh = refresh,
					activePresetNumber = data.dbl("presets", "active", "number")?.toInt(),
					activePresetName = data.str("presets", "active", "name"),
					gainIntensity = data.dbl("output", "global-colour", "gains", "intensity"),
					gainRed = data.dbl("output", "global-colour", "gains", "red"),
					gainGreen = data.dbl("output", "global-colour", "gains", "green"),
					gainBlue = data.dbl("output", "global-colour", "gains", "blue"),
					darkMagic = data.bool("output", "global-colour", "dark-magic", "enabled"),
					puretone = data.bool("output", "global-colour", "puretone", "enabled"),
					extendedBitDepth = data.bool("output", "global-colour", "extended-bit-depth", "enabled"),
					bitDepth = data.dbl("output", "network", "bit-depth")?.toInt(),
					genlockSource = data.str("output", "network", "genlock", "source"),
					redundancyPortA = loopA,
					redundancyPortB = loopB,
					cableRedundancyError = loopError,
					temperatureMax = maxTemp,
					warnings = fanAlerts,
					failoverIsActive = data.bool("output", "network", "failover", "state", "is-active"),
					failoverIsPartnerPresent = data.bool("output", "network", "failover", "state", "is-partner-present"),
				)
			}

			override suspend fun setValue(ip: String, path: List<String>, value: String): Boolean {
				// Path segments are joined as given, without encoding, e.g. ["output",
				// "brightness"] gives output/brightness.
				val p = path.joinToString("/")
				// Percent-encode everything except letters, digits and "-_.~"
				val encoded = buildString {
					for (c in value) {
						val safe = c.isLetterOrDigit() || c in "-_.~"
						if (safe) append(c)
						else for (byte in "$c".encodeToByteArray()) {
							// Unsafe characters are written as their UTF-8 bytes; toUByte keeps
							// bytes above 0x7F positive and padStart keeps two digits, e.g. space
							// gives %20, newline gives %0A and the degree sign gives %C2%B0.
							append('%').append(byte.toUByte().toString(16).uppercase().padStart(2, '0'))
						}
					}
				}
				// The value goes in the set query parameter of a GET, e.g. value "50 %" gives
				// ?set=50%20%25.
				val url = "http://$ip:80/$p?set=$encoded"
				val resp = requestWithTimeout(url, null)
				// Success is judged by status alone; the reply body is ignored.
				return resp.status in 200..299
			}

		}

		// Reads status from the same /api/v1/public endpoint that fetchValueAt patches;
		// fetchValueAt and setValue follow the same steps as in FireBoy.
		object PDS : DeviceClient() {
			override suspend fun fetchValueAt(ip: String, path: List<String>, value: JsonElement): JsonElement? {
				val url = "http://$ip:80/api/v1/public"
				// Nest the value under the path keys, the last key innermost
				var payload: JsonElement = value
				for (part in path.asReversed()) payload = JsonObject(linkedMapOf(part to payload))
				val resp = withContext(Dispatchers.IO) { patchRequest(url, payload.toString()) }
				if (resp.status !in 200..299) return null
				val body = resp.body?.let { runCatching { Json.parseToJsonElement(it) }.getOrNull() }
				return path.fold(body) { it, key -> it.let { it as? JsonObject }?.get(key) } ?: JsonNull
			}

			override suspend fun fetchStatus(ip: String, timeout: Long): ProcessorSnapshot? {
				val url = "http://$ip:80/api/v1/public"
				val resp = requestWithTimeout(url, null, timeout = timeout)
				val body = resp.body
				if (resp.status !in 200..299 || body == null) return null

				val root = runCatching { PDS_JSON.parseToJsonElement(body) as? JsonObject }.getOrNull() ?: return null
				val dev = root["dev"] as? JsonObject
				val sys = root["sys"] as? JsonObject
				// The reply is accepted if it has either a dev or a sys object; fields drawn from
				// a missing half stay null.
				if (dev == null && sys == null) return null

				val display = dev?.get("display") as? JsonObject
				val ingest = dev?.get("ingest") as? JsonObject
				val receivers = dev?.get("receivers") as? JsonObject

				val redundancyMode = display?.getString("redundancy", "mode")
				val redundancyState = display?.getString("redundancy", "state")

				val alerts = (sys?.get("alerts") as? JsonObject)?.mapNotNull { (key, element) ->
					val obj = element as? JsonObject ?: return@mapNotNull null
					// Uses the alert's key as its text when brief is missing or blank.
					val brief = (obj["brief"] as? JsonPrimitive)?.content?.ifBlank { null } ?: key
					// Numeric severity is truncated, and a missing or non-numeric one defaults to
					// 5; e.g. 2.7 becomes 2, so 3 or less is CRITICAL, 4 is WARNING and 5 or more
					// is INFO.
					val sev = (obj["severity"] as? JsonPrimitive)?.doubleOrNull?.toInt() ?: 5
					val severity = when {
						sev <= 3 -> Severity.CRITICAL
						sev == 4 -> Severity.WARNING
						else -> Severity.INFO
					}
					Alarm(severity, brief)
				}.orEmpty()

				// Counts only receivers whose info.connected is literally true; missing or
				// non-boolean flags count as offline, and no receivers object gives null.
				val panelCount = receivers?.entries?.count { (_, v) ->
					val online = (((v as? JsonObject)?.get("info") as? JsonObject)?.get("connected") as? JsonPrimitive)?.booleanOrNull
					online == true
				}

				// Serial and software version fall back from sys to ingest, the version trying sys
				// info.version.app, then sys info.version, then the ingest firmware version;
				// failover is active for any redundancy mode other than "none", the partner counts
				// as present only when the state is "active", and the whole parsed root is kept as
				// raw data.
				return ProcessorSnapshot(
					processorName = sys?.getString("description"),
					processorType = "Helios",
					serialNumber = sys?.getString("info", "serial") ?: ingest?.getString("info", "serial"),
					softwareVersion = sys?.getString("info", "version", "app")
						?: sys?.getString("info", "version")
						?: ingest?.getString("info", "version", "firmware"),
					processorCabCount = panelCount,
					associatedCabCount = display?.getDouble("tilesCount")?.toInt(),
					brightness = display?.getDouble("brightness"),
					cct = display?.getDouble("cct"),
					gamma = display?.getDouble("gamma"),
					blackout = display?.getBoolean("blackout"),
					freeze = display?.getBoolean("freeze"),
					testPatternEnabled = ingest?.getBoolean("testPattern", "enabled"),
					testPatternType = ingest?.getString("testPattern", "type"),
					activePortNumber = ingest?.getString("input"),
					failoverIsActive = redundancyMode?.let { it != "none" },
					failoverIsPartnerPresent = redundancyState?.let { it == "active" },
					alarms = alerts,
					_rawStatusData = root,
				)
			}

			override suspend fun setValue(ip: String, path: List<String>, value: String): Boolean {
				// Builds the same encoded query and GET as FireBoy.setValue.
				val p = path.joinToString(separator = "/")
				// Percent-encode everything except letters, digits and "-_.~"
				val encoded = buildString {
					for (c in value) {
						val safe = c.isLetterOrDigit() || c in "-_.~"
						if (safe) append(c)
						else for (byte in "$c".encodeToByteArray()) {
							append('%').append(byte.toUByte().toString(16).uppercase().padStart(2, '0'))
						}
					}
				}
				val url = "http://$ip:80/$p?set=$encoded"
				val resp = requestWithTimeout(url, null)
				return resp.status in 200..299
			}
		}
	}
}
