package com.lorlanix.livemonitor

// ── processor actions ────────────────────────────────────────────────────────

private suspend fun recallPreset(ip: String, number: Int) {
    // The preset number is sent as a decimal string, with no range check.
    BromptonClient.setValue(ip, BromptonApi.Path.activePreset, number.toString())
}
