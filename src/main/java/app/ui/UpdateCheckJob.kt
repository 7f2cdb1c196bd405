/*
 * Runs the startup checks. It launches product-update checks for the inventory selection,
 * refreshes the product catalog and launches a workspace-change check. When checking on start is
 * enabled and the folder URL is not blank, it also looks for an app update and downloads it right
 * away if automatic updates are turned on.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.http.PrefsWriter
import app.models.ProductCatalogRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rules.EmbeddedInventory

internal class UpdateCheckJob(
    private val checkOnStart: Boolean,
    private val folderUrl: String,
    private val updater: app.update.Updater?,
    private val scope: CoroutineScope,
    private val inventoryFlow: MutableState<List<EmbeddedInventory>>,
    private val selectedFlow: MutableState<EmbeddedInventory?>,
    private val loadingFlow: MutableState<Boolean>,
    private val messageFlow: MutableState<String?>,
    private val statusFlow: MutableState<DownloadState?>,
    private val updateFlow: MutableState<MobileUpdateInfo?>
) {
    suspend fun run() {
        scope.launch { RenderJobs.checkProductUpdate(inventoryFlow, selectedFlow) }
        if (ProductCatalogRepository.refreshCatalog()) {
            scope.launch { RenderJobs.checkProductUpdate(inventoryFlow, selectedFlow) }
            loadingFlow.value = true
        }
        scope.launch { FileOperations.checkWorkspaceChanges(messageFlow) }
        if (!checkOnStart || folderUrl.isBlank()) return
        val info = SheetComposables.checkForUpdate(folderUrl)
        if (info != null && updater != null && PrefsWriter.getPreferences()?.getBoolean("update.automatic", false) == true) {
            val downloadError = updater.downloadUpdate(info.downloadUrl, { })
            // A null download error marks the update READY, and any error gives OFFER. updateFlow
            // receives info whether or not it is null and whether or not a download was attempted.
            statusFlow.value = if (downloadError == null) DownloadState.READY else DownloadState.OFFER
        }
        updateFlow.value = info
    }
}
