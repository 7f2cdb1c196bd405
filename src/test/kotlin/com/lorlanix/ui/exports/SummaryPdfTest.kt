/*
 * Tests the summary PDF export. It covers the Compose export sheet sharing a file through a
 * gateway, exports split into one PDF per breakout, and the refusal for a project without screens.
 * It also covers helpers for the dead space between walls, the grouping of summary pages and
 * per-phase current. Generated bytes are parsed back with PDFBox. pages() turns them into each
 * page's orientation and text, and landscape pages are how wiring pages are told apart from the
 * portrait overview and gear pages. AppPreferences is initialised with the application context
 * before each test.
 */
package com.lorlanix.ui.exports

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ApplicationProvider
import com.lorlanix.mobile.MobilePdfExportSheet
import com.lorlanix.mobile.OpenedProjectFile
import com.lorlanix.mobile.ProjectFileGateway
import com.lorlanix.mobile.ProjectRef
import com.lorlanix.models.PowerStandard
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.SummaryBreakout
import com.lorlanix.platform.AppPreferences
import com.lorlanix.ui.exports.pdf.PdfCanvas
import com.lorlanix.ui.exports.pdf.generateSummaryPdf
import com.lorlanix.ui.exports.pdf.generateSummaryPdfBreakouts
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Native graphics: the PDF's grid and wiring rasters are drawn on real bitmaps.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SummaryPdfTest {
    // The sheet on its own: the root menu item that opens it is wired in MobileLorlaNixApp.
    @get:Rule val rule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A text measurer at density 1 and left-to-right layout, passed to the PDF generators that are
     * called directly.
     */
    private val measurer = TextMeasurer(createFontFamilyResolver(context), Density(1f), LayoutDirection.Ltr)

    @Before fun prefs() = AppPreferences.init(context)

    /**
     * Two walls of 4×3 and 6×3 panels. updateWalls also runs wiring, which the wiring pages need.
     */
    private fun twoScreenStore() = ProjectStore(emptyList(), emptyMap(), emptyList()).apply {
        setProjectName("Arena Show")
        updateWalls(listOf(newWallWithDefaults("Left Wall", 4, 3, 0), newWallWithDefaults("Right Wall", 6, 3, 1)))
    }

    /** A gateway that only takes the shared PDFs. */
    private fun gateway(onShare: (List<Pair<String, ByteArray>>) -> Unit) = object : ProjectFileGateway {
        // Every member except sharePdfs returns null, false or nothing, so sharing is the only
        // effect a test can observe.
        override suspend fun openProject(): OpenedProjectFile? = null
        override suspend fun createProject(suggestedName: String, bytes: ByteArray): ProjectRef? = null
        override suspend fun saveProject(ref: ProjectRef, bytes: ByteArray) = false
        override suspend fun openRecent(ref: ProjectRef): OpenedProjectFile? = null
        override fun loadRecents(): List<ProjectRef> = emptyList()
        override fun addRecent(ref: ProjectRef) {}
        override fun sharePdfs(files: List<Pair<String, ByteArray>>) = onShare(files)
    }

    /** Orientation (landscape?) and text of each page, in order. */
    private fun pages(bytes: ByteArray): List<Pair<Boolean, String>> = PDDocument.load(bytes).use { doc ->
        (1..doc.numberOfPages).map { n ->
            val landscape = doc.getPage(n - 1).mediaBox.width > doc.getPage(n - 1).mediaBox.height
            landscape to PDFTextStripper().apply { startPage = n; endPage = n }.getText(doc)
        }
    }

    @Test fun exportSheetSharesAPdfWithOverviewWiringPagesAndGearList() {
        val store = twoScreenStore()
        var shared: List<Pair<String, ByteArray>>? = null
        // The trailing lambda passed to the sheet is empty.
        rule.setContent { MobilePdfExportSheet(store, gateway { shared = it }) {} }
        rule.onNodeWithText("Generate & Share PDF").performClick()
        // Generation runs asynchronously, so the test polls for up to 60 s until the gateway's
        // callback has stored the shared files.
        rule.waitUntil(60_000) { shared != null }

        // single() also asserts that exactly one file was shared.
        val (name, bytes) = shared!!.single()
        assertEquals("Arena Show_summary.pdf", name)
        val pages = pages(bytes)
        // Overview first, then one landscape wiring page per screen group, then the gear list.
        assertTrue(pages.first().second.contains("Arena Show") && pages.first().second.contains("LED FACT SHEET"))
        // Characters with no WinAnsi code ("3φ", "⚠ ESTIMATE ONLY") are dropped, not printed as '?'.
        assertTrue(pages.first().second.let { it.contains("208V · 3") && it.contains("ESTIMATE ONLY") && '?' !in it })
        // The two landscape pages are the wiring pages, one for each of the two walls, in wall
        // order.
        val wiring = pages.filter { it.first }
        assertEquals(2, wiring.size)
        assertTrue(wiring[0].second.contains("Left Wall") && wiring[1].second.contains("Right Wall"))
        assertTrue(pages.last().second.contains("GEAR LIST"))
        // Every page carries its own number in the footer.
        pages.forEachIndexed { i, (_, text) -> assertTrue(text.contains("Page ${i + 1}")) }
    }

    /**
     * runBlocking is needed because generateSummaryPdfBreakouts suspends. The explicit Unit type
     * keeps the test method returning Unit, as JUnit requires.
     */
    @Test fun breakoutExportGivesOnePdfPerBreakoutWithOnlyItsScreens() = runBlocking<Unit> {
        val store = twoScreenStore()
        val left = SummaryBreakout(UUID.randomUUID(), "Stage Left")
        val right = SummaryBreakout(UUID.randomUUID(), "Stage Right")
        val unused = SummaryBreakout(UUID.randomUUID(), "Spare")
        val (a, b) = store.walls.value
        // Each wall is mapped to its own breakout, and the third breakout gets no walls.
        val result = generateSummaryPdfBreakouts(store, listOf(left, right, unused), mapOf(a.id to left.id, b.id to right.id), measurer)

        // No file is made for "Spare", the breakout without screens. File names join project and
        // breakout names with underscores in place of spaces: "Arena Show" and "Stage Left" give
        // "Arena_Show_Stage_Left_summary.pdf".
        assertEquals(listOf("Arena_Show_Stage_Left_summary.pdf", "Arena_Show_Stage_Right_summary.pdf"), result.files.map { it.fileName })
        assertTrue(result.failedBreakouts.isEmpty())
        val leftPages = pages(result.files[0].bytes)
        assertTrue(leftPages.first().second.contains("Breakout: Stage Left"))
        // Only the breakout's own screen gets a wiring page.
        val wiring = leftPages.filter { it.first }
        assertEquals(1, wiring.size)
        assertTrue(wiring[0].second.contains("Left Wall") && !wiring[0].second.contains("Right Wall"))
    }

    @Test fun projectWithoutScreensGivesNoPdf() = runBlocking<Unit> {
        val store = ProjectStore(emptyList(), emptyMap(), emptyList())
        // The version is recorded first, to show that a refused export does not bump it.
        val version = store.summaryPDFVersion.value
        assertNull(generateSummaryPdf(store, measurer, gearListByScreen = false))
        assertTrue(generateSummaryPdfBreakouts(store, listOf(SummaryBreakout(UUID.randomUUID(), "A")), emptyMap(), measurer).files.isEmpty())
        assertEquals(version, store.summaryPDFVersion.value)
        // The sheet says why and keeps its button off.
        rule.setContent { MobilePdfExportSheet(store, gateway {}) {} }
        rule.onNodeWithText("Add at least one LED screen to export a PDF.").assertExists()
        rule.onNodeWithText("Generate & Share PDF").assertIsNotEnabled()
    }

    /**
     * A 2×2 arrangement whose lower row sits 100 px below the upper one. The filter keeps vertical
     * gaps only, minus entries whose fromId is "raster_top".
     */
    @Test fun verticalGapBetweenStackedTilesOfA2x2GridIsReported() {
        val a = ScreenWall(name = "A", widthPanels = 2, heightRows = 2)
        val b = ScreenWall(name = "B", widthPanels = 2, heightRows = 2, groupPanelCol = a.pixelWidth)
        val c = ScreenWall(name = "C", widthPanels = 2, heightRows = 2, groupPanelRow = a.pixelHeight + 100)
        val d = ScreenWall(name = "D", widthPanels = 2, heightRows = 2, groupPanelCol = a.pixelWidth, groupPanelRow = a.pixelHeight + 100)
        val vertical = groupDeadSpaces(listOf(a, b, c, d)).filter { !it.isHorizontal && it.fromId != "raster_top" }
        // Each top wall is paired only with the wall directly beneath it, and both gaps measure
        // 100 px.
        assertEquals(setOf("A" to "C", "B" to "D"), vertical.map { it.fromName to it.toName }.toSet())
        assertTrue(vertical.all { it.gapPx == 100 })
    }

    @Test fun tilesStackedFlushGiveNoRasterTopGap() {
        val a = ScreenWall(name = "A", widthPanels = 2, heightRows = 2)
        val b = ScreenWall(name = "B", widthPanels = 2, heightRows = 2, groupPanelRow = a.pixelHeight)
        // B starts exactly at A's pixel height, so no dead space of any kind is reported.
        assertTrue(groupDeadSpaces(listOf(a, b)).isEmpty())
    }

    @Test fun aLandscapePageOnAFreshCanvasIsTheFirstPage() {
        // A landscape page opened on a fresh canvas must become page 1, with no empty page before
        // it.
        val c = PdfCanvas("Arena Show", 1, null)
        c.newLandscapePage()
        c.line("WIRING", pt = 9f)
        val pages = pages(c.finish())
        assertEquals(1, pages.size)
        assertTrue(pages[0].first && pages[0].second.contains("WIRING") && pages[0].second.contains("Page 1"))
    }

    @Test fun subgroupWallsOfAProcessorGroupGetOnlyTheirSubgroupPage() {
        val group = UUID.randomUUID()
        val sub = UUID.randomUUID()
        val p = ScreenWall(name = "P", widthPanels = 2, heightRows = 2, processorGroupID = group)
        val s1 = ScreenWall(name = "S1", widthPanels = 2, heightRows = 2, processorGroupID = group, subgroupID = sub)
        val s2 = ScreenWall(name = "S2", widthPanels = 2, heightRows = 2, processorGroupID = group, subgroupID = sub)
        // P stays alone, and S1 and S2 form a second page group, so subgroup walls are split from
        // the rest of their processor group.
        assertEquals(listOf(listOf(p.id), listOf(s1.id, s2.id)), buildSummaryGroups(listOf(p, s1, s2)).map { g -> g.map { it.id } })
    }

    @Test fun phaseAmpsScaleEachChainedPanelByItsOwnWallsBrightness() {
        val group = UUID.randomUUID()
        val main = ScreenWall(name = "Main", widthPanels = 8, heightRows = 4, processorGroupID = group)
        // Dimmed sits directly right of Main in the same group and runs at 50 % brightness.
        val dimmed = ScreenWall(name = "Dimmed", widthPanels = 8, heightRows = 4, processorGroupID = group, groupPanelCol = main.pixelWidth, brightnessPercent = 50.0)
        val store = ProjectStore(emptyList(), emptyMap(), emptyList()).apply { updateWalls(listOf(main, dimmed)) }
        val (m, d) = store.walls.value
        // The group's power wiring sits on Main and chains Dimmed's panels too.
        assertTrue(m.powerWiring != null && d.powerWiring == null)
        val stats = computeSummaryStats(store.walls.value, PowerStandard.USA)
        // Expected watts are Main's full-tile watts plus half of Dimmed's, since Dimmed runs at
        // half brightness.
        val expectedW = m.wattsPerPanel * m.fullTileCount + d.wattsPerPanel * d.fullTileCount * 0.5
        // Summing the per-phase amps and multiplying by the circuit voltage turns the phase
        // currents back into watts.
        val phaseW = stats.phaseAmpsAdjusted.values.sum() * PowerStandard.USA.circuitVoltage
        // Each phase is rounded up to 0.1 A.
        assertTrue("$phaseW vs $expectedW", phaseW >= expectedW && phaseW - expectedW < 0.3 * PowerStandard.USA.circuitVoltage)
    }
}
