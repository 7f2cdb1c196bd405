package com.lorlanix.livemonitor

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Send one processor value to a raw Helios path and verify it landed.
 * The value the processor echoes back is compared to what was sent
 * (numerically when both sides parse as numbers, so formatting
 * differences don't flag). A mismatch -- or no reply -- sets
 * [_controlNotice]; the processor is then re-read.
 */
private suspend fun MobileLiveMonitorStore.setHelios(
    ip: String, path: List<String>, value: JsonElement, label: String,
) {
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
    _controlNotice.value = when {
        applied == null -> "$label: no reply from $ip"
        !ok -> "$label: processor didn't accept $sent${
            reply?.let { " (kept $it)" } ?: ""
        }"
        else -> null
    }
    // Re-read the processor right away (don't wait for the next poll)
    // so the UI tracks what the box kept.
    refreshOne(ip)
}
