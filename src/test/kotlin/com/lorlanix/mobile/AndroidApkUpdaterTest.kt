package com.lorlanix.mobile

import android.content.Intent
import com.lorlanix.stubs.UpdateServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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

    @Test fun downloadReachesFullAndOpensTheInstallerWithAFileProviderUri() = runBlocking {
        val progress = mutableListOf<Float>()
        assertEquals("", AndroidApkUpdater(app).downloadAndInstall("${server.baseUrl}/app.apk") { progress += it })
        assertEquals(1f, progress.last())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("com.lorlanix.mobile.fileprovider", intent.data?.authority)
        assertArrayEquals(server.apk, app.contentResolver.openInputStream(intent.data!!)!!.use { it.readBytes() })
    }

    @Test fun failedDownloadLeavesNothingToInstall() = runBlocking {
        assertNotEquals("", AndroidApkUpdater(app).downloadAndInstall("${server.baseUrl}/missing.apk") {})
        assertEquals("Nothing downloaded", AndroidApkUpdater(app).installDownloaded())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
