package com.lorlanix.livemonitor

import com.lorlanix.models.ProjectStore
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store against the stand-in processors: a Brompton at 127.0.0.2, a Helios at 127.0.0.3. */
@RunWith(RobolectricTestRunner::class)
class MobileLiveMonitorStoreTest {
    private val brompton = ProcessorStandIn.brompton("127.0.0.2", "Left Wall")
    private val helios = ProcessorStandIn.helios("127.0.0.3", "Right Wall")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val net = System.getProperty("lorlanix.processorNet")
    private lateinit var store: MobileLiveMonitorStore

    @Before fun start() {
        System.setProperty("lorlanix.processorNet", "127.0")
        brompton.start()
        helios.start()
        store = MobileLiveMonitorStore(scope, ProjectStore(emptyList(), emptyMap(), emptyList()))
    }

    @After fun stop() {
        scope.cancel()
        brompton.stop()
        helios.stop()
        if (net == null) System.clearProperty("lorlanix.processorNet") else System.setProperty("lorlanix.processorNet", net)
    }

    private fun bothOnline(): Map<String, MobileProc> = runBlocking {
        withTimeout(10_000) {
            store.processors.first { ps -> ps.size == 2 && ps.all { it.online } }.associateBy { it.ip }
        }
    }

    private fun eventually(check: () -> Boolean) = runBlocking {
        withTimeout(10_000) { while (!check()) delay(50) }
    }

    @Test fun pollParsesBothBrands() {
        store.addIp("127.0.0.2")
        store.addIp(" 127.0.0.3 ")
        store.addIp("127.0.0.2")
        val ps = bothOnline()
        val b = ps.getValue("127.0.0.2").snapshot!!
        val h = ps.getValue("127.0.0.3").snapshot!!
        assertEquals(listOf("Left Wall", ProcessorBrand.BROMPTON, 1000.0, 1920), listOf(b.name, b.brand, b.brightnessNits, b.inputWidth))
        assertEquals(listOf("Right Wall", ProcessorBrand.HELIOS, 80.0, "%"), listOf(h.name, h.brand, h.brightnessNits, h.brightnessUnit))
    }

    @Test fun writesReachTheDevices() {
        store.addIp("127.0.0.2")
        store.addIp("127.0.0.3")
        bothOnline()
        store.setBrightness("127.0.0.2", 500)
        store.setBlackout("127.0.0.2", true)
        store.setBrightness("127.0.0.3", 40)
        store.setBlackout("127.0.0.3", true)
        eventually {
            brompton.value("output", "global-colour", "brightness") == JsonPrimitive(500) &&
                brompton.value("override", "blackout", "enabled") == JsonPrimitive(true) &&
                helios.value("dev", "display", "brightness") == JsonPrimitive(40) &&
                helios.value("dev", "display", "blackout") == JsonPrimitive(true)
        }
    }

    @Test fun alarmsAndOfflineTransitionAreLogged() {
        store.addIp("127.0.0.2")
        store.addIp("127.0.0.3")
        bothOnline()
        store.startPolling()
        brompton.raiseAlarm()
        helios.raiseAlarm()
        eventually {
            store.log.value.map { it.ip to it.message }.containsAll(listOf(
                "127.0.0.2" to "1 panel in error", "127.0.0.3" to "Tile link lost"))
        }
        helios.stop()
        eventually { store.log.value.any { it.ip == "127.0.0.3" && it.message == "Processor went offline / unreachable" } }
        val entry = store.log.value.last { it.ip == "127.0.0.3" }
        assertEquals(listOf("Right Wall", AlarmLevel.CRITICAL, false), listOf(entry.name, entry.level, entry.cleared))
    }

    @Test fun scanFindsBothOnTheProcessorNetwork() {
        store.scan()
        eventually { !store.scanning.value && store.processors.value.size == 2 }
        assertEquals(listOf("127.0.0.2", "127.0.0.3"), store.processors.value.map { it.ip })
    }
}
