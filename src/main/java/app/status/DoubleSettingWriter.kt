package app.status

class DoubleSettingWriter (private val key: String, private val value: Double) {

    /**
     * Writes [value] to the processor as its decimal text, e.g. `"2.2"`.
     */
    suspend fun write() {

        // Whole values keep the fraction: 2.0 is sent as "2.0".
        val body = value.toString()
        DeviceClient.PRIMARY.setValue(key, ApiPaths.GAMMA_PATH, body)

    }

}
