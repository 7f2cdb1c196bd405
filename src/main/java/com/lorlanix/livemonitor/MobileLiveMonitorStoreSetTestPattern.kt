package com.lorlanix.livemonitor

/** Turn the built-in test pattern on or off. */
suspend fun MobileLiveMonitorStore.setTestPattern(ip: String, on: Boolean) {
    // No echo check or refresh follows, unlike setHelios, so the next poll shows the result.
    BromptonClient.setValue(ip, BromptonApi.Path.testPattern, BromptonApi.boolValue(on))
}
