package com.lorlanix.livemonitor

private suspend fun setBlackout(ip: String, on: Boolean) {
    // The flag is encoded by BromptonApi.boolValue, the same encoding setFreeze uses.
    BromptonClient.setValue(ip, BromptonApi.Path.blackout, BromptonApi.boolValue(on))
}
