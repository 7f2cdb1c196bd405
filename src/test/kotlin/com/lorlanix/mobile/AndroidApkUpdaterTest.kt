/*
 * Checks the APK updater against a local update server under Robolectric. A good download reports
 * progress up to 1 and opens the package installer on a FileProvider uri for the cached file. A
 * failed download leaves nothing to install and starts no activity.
 */
package com.lorlanix.mobile

import android.content.Intent
import androidx.core.content.FileProvider
import com.lorlanix.stubs.UpdateServerStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidApkUpdaterTest {
    @get:Rule val server = UpdateServerStandIn()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test so the FileProvider uri is built against this test's cache directory.
     */
    @Before fun setUp() = forgetFileProviderRoots()

    @Test fun downloadReachesFullAndOpensTheInstallerWithAFileProviderUri() = runBlocking {
        val progress = mutableListOf<Float>()
        // An empty string means the download and the installer launch succeeded; each progress
        // value is collected as it comes.
        assertEquals("", AndroidApkUpdater(app).downloadAndInstall("${server.baseUrl}/app.apk") { progress += it })
        assertEquals(1f, progress.last())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("com.lorlanix.mobile.fileprovider", intent.data?.authority)
        assertEquals("update.apk", intent.data?.lastPathSegment)
        // The bytes written to update.apk in the cache directory match what the server sent.
        assertArrayEquals(server.apk, File(app.cacheDir, "update.apk").readBytes())
    }

    @Test fun failedDownloadLeavesNothingToInstall() = runBlocking {
        assertNotEquals("", AndroidApkUpdater(app).downloadAndInstall("${server.baseUrl}/missing.apk") {})
        // A second updater finds no file left behind by the failed download.
        assertEquals("Nothing downloaded", AndroidApkUpdater(app).installDownloaded())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/**
 * FileProvider keeps each authority's roots in a static map, and Robolectric keeps statics from
 * one test to the next while it gives every test a new data directory: drop the old roots.
 */
internal fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
