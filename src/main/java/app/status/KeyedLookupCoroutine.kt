/*
 * Sends an integer to a device address through the FireBoy client as its decimal text, with each
 * function writing to a different ApiPaths number path.
 */
package app.status

suspend fun KEYED_LOOKUP_COROUTINE(address: String, value: Int) {
    DeviceClient.Companion.FireBoy.setValue(address, ApiPaths.numberPath, value.toString())
}

suspend fun KEYED_LOOKUP_COROUTINE_ALT(address: String, value: Int) {
 DeviceClient.Companion.FireBoy.setValue(address, ApiPaths.altNumberPath, value.toString())
}

suspend fun KEYED_LOOKUP_COROUTINE_DEFAULT(address: String, value: Int) {
    DeviceClient.Companion.FireBoy.setValue(address, ApiPaths.extraNumberPath, value.toString())
}
