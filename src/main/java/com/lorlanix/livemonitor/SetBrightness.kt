package com.lorlanix.livemonitor

private suspend fun setBrightness(ip: String, nits: Int) {
    // Nits are sent as a plain decimal string; this function does no clamping.
    BromptonClient.setValue(ip, BromptonApi.Path.brightness, nits.toString())
}
