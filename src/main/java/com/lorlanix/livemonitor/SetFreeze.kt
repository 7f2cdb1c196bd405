package com.lorlanix.livemonitor

private suspend fun setFreeze(ip: String, on: Boolean) {
    // This uses the same boolean encoding as setBlackout; only the path differs.
    BromptonClient.setValue(ip, BromptonApi.Path.freeze, BromptonApi.boolValue(on))
}
