/*
 * Runs the live monitor store against two local processor servers of different brands on loopback
 * addresses and checks what it reads, writes and logs. The store and every call into it share one
 * single-threaded dispatcher. Tests add processors and wait on the processors flow until both
 * report online. They then drive writes, polling or a scan, and poll the servers or the store's
 * log until the expected state appears. The last test checks that stacks and the log are read from
 * the loaded project and written back to it.
 */
package com.lorlanix.livemonitor

import com.lorlanix.models.ProjectStore
import com.lorlanix.persistence.ProjectData
import com.lorlanix.persistence.decodeProject
import com.lorlanix.persistence.encodeProject
import com.lorlanix.persistence.snapshotProjectData
import com.lorlanix.stubs.ProcessorStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store against the stand-in processors: a Brompton at 127.0.0.2, a Helios at 127.0.0.3. */
@RunWith(RobolectricTestRunner::class)
class MobileLiveMonitorStoreTest {
    private val brompton = ProcessorStandIn.brompton("127.0.0.2", "Left Wall")
    private val helios = ProcessorStandIn.helios("127.0.0.3", "Right Wall")
    // The store runs on one thread, as in the app (the Live tab's main-thread scope): its
    // read-modify-write updates of the processor list must not interleave.
    private val one = Dispatchers.Default.limitedParallelism(1)
    /**
     * SupervisorJob keeps one failing child from cancelling the store's other coroutines; stop
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + one)
    /**
     * Read before start changes the property, so stop can put back the value found or clear it.
     */
    private val net = System.getProperty("lorlanix.processorNet")
    private lateinit var store: MobileLiveMonitorStore

    @Before fun start() {
        // Sets the processor network to the 127.0 prefix, where both servers listen, so a scan
        // searches there.
        System.setProperty("lorlanix.processorNet", "127.0")
        brompton.start()
        helios.start()
        store = MobileLiveMonitorStore(scope, ProjectStore(emptyList(), emptyMap(), emptyList()))
    }

    @After fun stop() {
        // Cancels the store's coroutines before the servers go down.
        scope.cancel()
        brompton.stop()
        helios.stop()
        if (net == null) System.clearProperty("lorlanix.processorNet") else System.setProperty("lorlanix.processorNet", net)
    }

    private fun bothOnline(): Map<String, MobileProc> = runBlocking {
        withTimeout(10_000) {
            // Waits up to ten seconds for a processor list of exactly two entries, both online,
            // and keys it by IP.
            store.processors.first { ps -> ps.size == 2 && ps.all { it.online } }.associateBy { it.ip }
        }
    }

    private fun eventually(check: () -> Boolean) = runBlocking {
        // Rechecks every 50 ms; withTimeout throws after ten seconds, failing the test.
        withTimeout(10_000) { while (!check()) delay(50) }
    }

    /** Calls the store on its own thread, as the app calls it on the main thread. */
    private fun onStore(calls: MobileLiveMonitorStore.() -> Unit) = runBlocking(one) { store.calls() }

    @Test fun pollParsesBothBrands() {
        // The padded address and the repeated one add nothing new: bothOnline only returns once
        // the list holds exactly two entries.
        onStore { addIp("127.0.0.2"); addIp(" 127.0.0.3 "); addIp("127.0.0.2") }
        val ps = bothOnline()
        val b = ps.getValue("127.0.0.2").snapshot!!
        val h = ps.getValue("127.0.0.3").snapshot!!
        // One brand reports brightness in nits, the other as a percentage with unit "%".
        assertEquals(listOf("Left Wall", ProcessorBrand.BROMPTON, 1000.0, 1920), listOf(b.name, b.brand, b.brightnessNits, b.inputWidth))
        assertEquals(listOf("Right Wall", ProcessorBrand.HELIOS, 80.0, "%"), listOf(h.name, h.brand, h.brightnessNits, h.brightnessUnit))
    }

    @Test fun writesReachTheDevices() {
        onStore { addIp("127.0.0.2"); addIp("127.0.0.3") }
        bothOnline()
        onStore {
            setBrightness("127.0.0.2", 500)
            setBlackout("127.0.0.2", true)
            setBrightness("127.0.0.3", 40)
            setBlackout("127.0.0.3", true)
        }
        // Writes reach the servers asynchronously, so the test waits until each server holds the
        // new value at its path.
        eventually {
            brompton.value("output", "global-colour", "brightness") == JsonPrimitive(500) &&
                brompton.value("override", "blackout", "enabled") == JsonPrimitive(true) &&
                helios.value("dev", "display", "brightness") == JsonPrimitive(40) &&
                helios.value("dev", "display", "blackout") == JsonPrimitive(true)
        }
    }

    @Test fun alarmsAndOfflineTransitionAreLogged() {
        onStore { addIp("127.0.0.2"); addIp("127.0.0.3") }
        bothOnline()
        // Polling starts once both are online, so the poll loop picks up the alarms raised next.
        onStore { startPolling() }
        brompton.raiseAlarm()
        helios.raiseAlarm()
        eventually {
            store.log.value.map { it.ip to it.message }.containsAll(listOf(
                "127.0.0.2" to "1 panel in error", "127.0.0.3" to "Tile link lost"))
        }
        // With one server down its polls fail, and the store logs it going offline.
        helios.stop()
        eventually { store.log.value.any { it.ip == "127.0.0.3" && it.message == "Processor went offline / unreachable" } }
        val entry = store.log.value.last { it.ip == "127.0.0.3" }
        // The offline entry keeps the device's name, is critical and stays uncleared.
        assertEquals(listOf("Right Wall", AlarmLevel.CRITICAL, false), listOf(entry.name, entry.level, entry.cleared))
    }

    @Test fun scanFindsBothOnTheProcessorNetwork() {
        onStore { scan() }
        eventually { !store.scanning.value && store.processors.value.size == 2 }
        // Found processors are listed in address order.
        assertEquals(listOf("127.0.0.2", "127.0.0.3"), store.processors.value.map { it.ip })
    }

    @Test fun stacksAndLogComeFromTheLoadedProjectAndGoBackToIt() {
        val entry = MonitorLogEntry(1L, "127.0.0.3", "Right Wall", AlarmLevel.CRITICAL, "Processor went offline / unreachable", cleared = false)
        val project = ProjectStore(emptyList(), emptyMap(), emptyList())
        // Encoding and then decoding gives the store the project as a saved file would load it.
        project.loadProject(decodeProject(encodeProject(ProjectData(
            liveMonitorIps = listOf("127.0.0.2", "127.0.0.3"),
            liveMonitorStacks = listOf(listOf("127.0.0.2", "127.0.0.3")),
            liveMonitorLog = listOf(entry),
        )))!!)
        // A new store on the loaded project; stacks and log are read when it is built.
        store = MobileLiveMonitorStore(scope, project)
        assertEquals(listOf(listOf(listOf("127.0.0.2", "127.0.0.3")), listOf(entry)), listOf(store.stacks.value, store.log.value))
        onStore { setStackLeader("127.0.0.3"); clearLog() }
        val saved = decodeProject(encodeProject(snapshotProjectData(project)))!!
        assertEquals(listOf(listOf("127.0.0.3", "127.0.0.2")), saved.liveMonitorStacks)
        // A cleared log is saved as absent rather than as an empty list.
        assertNull(saved.liveMonitorLog)
    }
}
