package com.lorlanix.livemonitor

private suspend fun setColorTemperature(ip: String, kelvin: Int) {
    // Kelvin is sent unvalidated as a decimal string, so 6500 becomes "6500".
    BromptonClient.setValue(ip, BromptonApi.Path.colorTemperature, kelvin.toString())
}
