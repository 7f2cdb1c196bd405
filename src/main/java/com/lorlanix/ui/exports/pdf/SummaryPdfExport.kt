/*
 * Builds the project's Summary PDF, either as one document for all drawable walls or as one
 * document per breakout. Both entry points raise the store's summary PDF version before rendering,
 * and that number goes into the filename from version 2 on. loadPdfImages reads and decodes the
 * logo and footer icon once, then buildSummaryPdf draws on Dispatchers.Default. In breakout
 * export, a breakout that throws is recorded by name and the loop goes on.
 */
package com.lorlanix.ui.exports.pdf

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.TextMeasurer
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.SummaryBreakout
import com.lorlanix.platform.currentEpochMillis
import com.lorlanix.platform.formatPdfDate
import com.lorlanix.shared.resources.Res
import com.lorlanix.ui.exports.buildSummaryGroups
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Whole-project **Summary PDF**.
 *
 * Layout/drawing lives in [buildSummaryPdf]; this file does the project-aware setup (filtering,
 * version stamping, logo loading) and the per-breakout loop.
 */
suspend fun generateSummaryPdf(
    store: ProjectStore,
    text: TextMeasurer,
    gearListByScreen: Boolean,
    stockLookup: ((String) -> Int?)? = null,
): ExportedPdf? {
    // Empty and projector walls are never drawn. When none are left, the function returns null
    // before the version is raised.
    val nonEmpty = store.walls.value.filter { !it.isEmpty && !it.isProjector }
    if (nonEmpty.isEmpty()) return null

    // The version is raised before the PDF is built, so it advances even if rendering throws
    // later.
    store.setSummaryPDFVersion(store.summaryPDFVersion.value + 1)
    val version = store.summaryPDFVersion.value
    // For example, version 1 gives "Site_summary.pdf" and version 3 gives "Site_summary_v3.pdf".
    val versionSuffix = if (version >= 2) "_v$version" else ""
    // Characters that common file systems reject become "-". A name that is blank after trimming
    // falls back to "project".
    val safeProjectName = store.projectName.value
        .replace(Regex("[/:\\\\*?\"<>|]"), "-").trim().ifEmpty { "project" }

    val (logo, appIcon) = loadPdfImages(store)
    val pdf = withContext(Dispatchers.Default) {
        // walls holds only the filtered walls to draw, while allScopedWalls passes the full list,
        // including empty and projector walls.
        buildSummaryPdf(
            store = store,
            walls = nonEmpty,
            useMetric = store.useMetric.value,
            version = version,
            measurer = text,
            logo = logo,
            footerIcon = appIcon,
            stockLookup = stockLookup,
            dateLabel = formatPdfDate(currentEpochMillis()),
            allScopedWalls = store.walls.value,
            gearListByScreen = gearListByScreen,
        )
    }
    return ExportedPdf("${safeProjectName}_summary$versionSuffix.pdf", pdf)
}

suspend fun generateSummaryPdfBreakouts(
    store: ProjectStore,
    breakouts: List<SummaryBreakout>,
    assignments: Map<UUID, UUID>,
    text: TextMeasurer,
    stockLookup: ((String) -> Int?)? = null,
): BreakoutPdfResult {
    // Assignments are looked up by the id of each group's first wall, so every wall in a group
    // goes to the same breakout.
    val groups = buildSummaryGroups(store.walls.value).filter { it.isNotEmpty() }
    if (groups.isEmpty() || breakouts.isEmpty()) {
        return BreakoutPdfResult(emptyList(), emptyList())
    }

    store.setSummaryPDFVersion(store.summaryPDFVersion.value + 1)
    val version = store.summaryPDFVersion.value
    val versionSuffix = if (version >= 2) "_v$version" else ""
    val safeProjectName = store.projectName.value
        .replace(Regex("[/:\\\\*?\"<>|]"), "-").trim().ifEmpty { "project" }

    val (logo, appIcon) = loadPdfImages(store)
    val currentDate = formatPdfDate(currentEpochMillis())

    return withContext(Dispatchers.Default) {
        val successes = mutableListOf<ExportedPdf>()
        val failures = mutableListOf<String>()

        for (breakout in breakouts) {
            // Groups whose first wall has no entry in assignments appear in no breakout.
            val resolvedWalls = groups
                .filter { assignments[it.first().id] == breakout.id }
                .flatten()
            // A breakout with no groups is skipped: it counts as neither a success nor a failure.
            if (resolvedWalls.isEmpty()) continue
            // This can be empty even when resolvedWalls is not, for example when every wall is a
            // projector, and the PDF is still built.
            val displayWalls = resolvedWalls.filter { !it.isEmpty && !it.isProjector }
            try {
                val pdf = buildSummaryPdf(
                    store = store,
                    walls = displayWalls,
                    useMetric = store.useMetric.value,
                    version = version,
                    measurer = text,
                    logo = logo,
                    footerIcon = appIcon,
                    stockLookup = stockLookup,
                    dateLabel = currentDate,
                    allScopedWalls = resolvedWalls,
                    isBreakout = true,
                    pdfSubtitle = "Breakout: ${breakout.name}",
                )
                // Project and breakout names are sanitized together. Project "Site" with breakout
                // "Main Stage/A" at version 2 gives "Site_Main_Stage_A_summary_v2.pdf".
                val filename =
                    "${safeProjectName}_${breakout.name}_summary$versionSuffix".sanitizePdfFilename() + ".pdf"
                successes += ExportedPdf(filename, pdf)
            } catch (_: Exception) {
                failures += breakout.name
            }
        }
        BreakoutPdfResult(successes, failures)
    }
}

/** Replaces non-alphanumeric filename characters with underscores. */
private fun String.sanitizePdfFilename(): String =
    replace(Regex("[^a-zA-Z0-9_\\-. ]"), "_").replace(" ", "_")

/** Resolves the selected logo (or a bundled ETS/default logo) plus the app icon. */
private suspend fun loadPdfImages(store: ProjectStore): Pair<RasterPixels?, RasterPixels?> {
    val selectedId = store.selectedLogoID.value?.toString()
    // The bundled logo is used when no logo is selected, when no stored logo matches the id, or
    // when the match has null imageData.
    val logoBytes = selectedId?.let { id -> store.logos.value.firstOrNull { it.id.toString() == id }?.imageData }
        ?: run {
            val res = if (store.isETSBuild) "files/pdf_logo_ets.png" else "files/pdf_logo.png"
            // A failed resource read gives null, and decodeLogo passes it through as no image.
            runCatching { Res.readBytes(res) }.getOrNull()
        }
    val iconBytes = runCatching { Res.readBytes("files/pdf_app_icon.png") }.getOrNull()
    return decodeLogo(logoBytes) to decodeLogo(iconBytes)
}

private fun decodeLogo(bytes: ByteArray?): RasterPixels? =
    bytes?.let { runCatching { BitmapFactory.decodeByteArray(it, 0, it.size).asImageBitmap().toPixels() }.getOrNull() }

private fun ImageBitmap.toPixels(): RasterPixels {
    // The array holds one Int per pixel, filled row by row across the whole image from the
    // top-left corner.
    val px = IntArray(width * height)
    readPixels(px, 0, 0, width, height)
    return RasterPixels(width, height, px)
}
