package com.lorlanix.livemonitor

private suspend fun setGain(ip: String, path: List<String>, value: Int) {
    // The caller supplies the path, so this one setter serves any integer-valued path.
    BromptonClient.setValue(ip, path, value.toString())
}
