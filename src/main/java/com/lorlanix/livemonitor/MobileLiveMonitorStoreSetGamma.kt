package com.lorlanix.livemonitor

/** Set the processor's gamma. */
suspend fun MobileLiveMonitorStore.setGamma(ip: String, gamma: Double) {
    // Sent as Kotlin's Double text, so 2.0 goes out as "2.0".
    BromptonClient.setValue(ip, BromptonApi.Path.gamma, gamma.toString())
}
