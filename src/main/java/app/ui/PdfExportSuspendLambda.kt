/*
 * Runs two UI actions as suspend functions that report back through MutableState holders.
 * exportPdf builds a NameResolver and then, depending on useCache, either exports one PDF per
 * screen or a single PDF. It passes the files to resultSink and calls onFinished when it succeeds,
 * and resets busy in finally whether or not the export threw. openRecentProject loads the linked
 * document and hands it to LayoutTypeHelper.tryOpen, reporting an error when either step fails.
 */
package app.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.files.PdfFiles
import app.layout.LayoutUtils
import app.models.LedProject
import app.options.ExportOptions
import app.pdf.PdfBytes
import app.pdf.PdfExportErrors
import app.pdf.PdfExporter
import app.project.DocumentTemplate
import app.project.ProjectContext
import app.project.ProjectSession
import app.project.ProjectStore
import app.compose2.NameResolver
import rules.GearRulesInput

suspend fun exportPdf(
    project: LedProject,
    context: ProjectContext,
    session: ProjectSession,
    options: ExportOptions,
    resultSink: (List<PdfBytes>) -> Unit,
    onFinished: () -> Unit,
    useCache: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    includeAll: MutableState<Boolean>,
    busy: MutableState<Boolean>
) {
    val gearConfig: GearRulesInput? = project.getPanelTypeConfig()
    // When the project has no panel-type config, the resolver falls back to a tile set built from
    // the active inventory.
    val resolver =
        NameResolver(gearConfig?.inventory ?: LayoutUtils.createTileSet(LayoutUtils.getActiveInventory(false)),
            2)
    try {
        if (useCache.value) {
            val result: PdfExportErrors =
                PdfExporter.exportEach(
                    project,
                    DocumentTemplate.of(context).page,
                    session.snapshot().bounds,
                    options,
                    resolver
                )
            // Failed screen names are joined into one message, so failures "A" and "B" give
            // "Couldn't generate: A, B"; any files that did generate are still delivered below.
            if (result.failed.isNotEmpty()) {
                errorMessage.value = "Couldn't generate: " + result.failed.joinToString(", ")
            }
            if (result.files.isNotEmpty()) {
                resultSink(result.files)
                // Only close when no screen failed to generate.
                if (errorMessage.value == null) {
                    // This reads the shared errorMessage state, so a message set just above keeps
                    // the screen open after the files are delivered.
                    onFinished()
                }
            }
        } else {
            // A null result is reported as having no LED screen to export.
            val bytes: PdfBytes? = PdfExporter.exportSingle(project, options, includeAll.value, resolver)
            if (bytes != null) {
                resultSink(PdfFiles.singleton(bytes))
                onFinished()
            } else {
                errorMessage.value = "Add at least one LED screen to export a PDF."
            }
        }
    } catch (e: Exception) {
        // Falls back to the exception's class name when it has no message.
        val msg: String? = e.message ?: e::class.simpleName
        errorMessage.value = "PDF export failed: $msg"
    } finally {
        busy.value = false
    }
}

suspend fun openRecentProject(
    store: ProjectStore,
    ref: DocumentLink,
    errorMessage: MutableState<String?>,
    project: LedProject,
    hint: MutableState<Boolean>,
    includeAll: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    settings: MutableState<Any?>,
    resultSink: MutableState<Any?>,
    selection: MutableState<Any?>
) {
    // Cleared first so that a successful open leaves no old error showing.
    errorMessage.value = null
    val f: FileResult? =
        try {
            val uri: Uri = Uri.parse(ref.uri)
            store.load(uri)
        } catch (e: Throwable) {
            null
        }
    if (f != null) {
        val file: FileResult =
            f
        val didOpen: Boolean =
            LayoutTypeHelper.tryOpen(project, store, hint, includeAll, busy, settings, resultSink, selection, file)
        if (didOpen) {
            return
        }
    }
    // Reached when loading failed or returned null, or when tryOpen returned false.
    errorMessage.value = "Couldn't open " + ref.name
}
