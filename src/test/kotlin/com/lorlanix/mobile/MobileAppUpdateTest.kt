/*
 * Checks the update check against a local server whose manifest reports a version. It covers a
 * newer version, an equal one, a missing download URL, a malformed body and a stopped server.
 */
package com.lorlanix.mobile

import com.lorlanix.stubs.UpdateServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test

class MobileAppUpdateTest {
    @get:Rule val server = UpdateServerStandIn("2.10.0")

    @Test fun offersOnlyANewerVersionComparedNumerically() = runBlocking {
        // 2.10.0 counts as newer than 2.9.1 by number, although it sorts lower as text.
        assertEquals(MobileUpdateInfo("2.10.0", "${server.baseUrl}/app.apk"), checkForMobileUpdate("2.9.1", false))
        server.version = "2.5.0"
        assertNull(checkForMobileUpdate("2.5.0", true))
    }

    @Test fun malformedManifestOrServerDownGivesNoUpdate() = runBlocking {
        server.manifestBody = """{"version": "9.9.9"}"""
        // A manifest with only a version falls back to the server's /download URL.
        assertEquals("${server.baseUrl}/download", checkForMobileUpdate("2.5.0", false)?.downloadUrl)
        server.manifestBody = "<html>Not here</html>"
        assertNull(checkForMobileUpdate("2.5.0", false))
        server.stop()
        assertNull(checkForMobileUpdate("2.5.0", false))
    }
}
