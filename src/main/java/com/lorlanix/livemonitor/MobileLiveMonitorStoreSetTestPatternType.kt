package com.lorlanix.livemonitor

/** Choose the test-pattern style. */
suspend fun MobileLiveMonitorStore.setTestPatternType(ip: String, type: String) {
    // type is sent verbatim, with no check against known styles.
    BromptonClient.setValue(ip, BromptonApi.Path.testPatternType, type)
}
