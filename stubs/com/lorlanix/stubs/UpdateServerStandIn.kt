/*
 * Stands in for the app's update server, the site that mobile/MobileAppUpdateKt.kt
 * checkForMobileUpdate asks for the version manifest. On 127.0.0.1, at a free port, it serves
 *   /version.json and /version-ets.json   {"version": "<version>", "android": "<base>/app.apk"}
 *   /app.apk                              a small APK file (a zip), with its Content-Length
 * and points the app at itself through the system property lorlanix.update.base. The announced
 * version can be changed while it runs; stop() leaves the app pointed at the dead port ("down").
 * As a JUnit rule it starts before and stops after the test; order it before the compose rule so
 * it is up when the activity starts.
 */
package com.lorlanix.stubs

import com.lorlanix.android.BuildConfig
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.rules.ExternalResource

class UpdateServerStandIn(@Volatile var version: String = "9.9.9") : ExternalResource() {
    /** When set, served as the manifest in place of the one built from [version]. */
    @Volatile var manifestBody: String? = null

    /** The APK file served at /app.apk. */
    val apk: ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write("stand-in update".toByteArray())
            // random bytes do not compress, so the file stays about 200 KB and its download takes
            // several reads
            zip.putNextEntry(ZipEntry("classes.dex"))
            zip.write(ByteArray(200_000).also { Random(1).nextBytes(it) })
        }
    }.toByteArray()

    /** Milliseconds it waits after each 16 KB of a body, so a download's progress can be watched. */
    @Volatile var pace: Long = 0

    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}"

    fun start(): UpdateServerStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server = http
        http.createContext("/") { ex ->
            val body = when (ex.requestURI.path) {
                "/version.json", "/version-ets.json" ->
                    (manifestBody ?: """{"version": "$version", "android": "$baseUrl/app.apk"}""").toByteArray()
                "/app.apk" -> apk
                else -> null
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1)
            } else {
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { out ->
                    for (i in body.indices step 16_384) { out.write(body, i, minOf(16_384, body.size - i)); out.flush(); Thread.sleep(pace) }
                }
            }
            ex.close()
        }
        http.start()
        System.setProperty("lorlanix.update.base", baseUrl)
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    override fun before() {
        start()
    }

    override fun after() = stop()

    companion object {
        /**
         * For the start runner: a stand-in announcing -Dlorlanix.update.announce=VERSION, or the
         * app's own version (no update) when that is not given.
         */
        fun fromProperties(): UpdateServerStandIn =
            UpdateServerStandIn(System.getProperty("lorlanix.update.announce") ?: BuildConfig.VERSION_NAME)
    }
}
