package com.lorlanix.livemonitor

// ── polling ──────────────────────────────────────────────────────────────────

/** Tries the Brompton client first and falls back to HeliosNet when it returns nothing. */
internal suspend fun fetchSnapshot(ip: String): Pair<String, ProcessorSnapshot?> {
    // HeliosNet is tried only when Brompton yields null; the ip is returned even when both fail.
    val snap = BromptonClient.fetch(ip, 500L)
        ?: HeliosNetClient.fetch(ip, 500L)
    return ip to snap
}
