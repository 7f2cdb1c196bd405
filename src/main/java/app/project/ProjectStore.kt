package app.project

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.lorlanix.android.MainActivity
import com.lorlanix.mobile.OpenedProjectFile
import com.lorlanix.mobile.ProjectFileGateway
import com.lorlanix.mobile.ProjectRef
import com.lorlanix.platform.AppPreferences
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Project documents through the system document picker: save a new project document, open an
 * existing one, pick a folder, and a recent-projects list persisted in prefs. An open project is
 * a `(uri, display name)` pair (`ProjectRef`); reading/writing goes through the activity's
 * content resolver.
 *
 * The picker entry points are `suspend`: they launch the system picker via one of the launchers
 * registered at construction and suspend on a [CompletableDeferred] until the launcher's callback
 * completes it. The IO helpers (`loadRecents`, `readProjectFile`, `writeFile`,
 * `queryDisplayName`, `addRecent`) are synchronous.
 */
class ProjectStore(val activity: MainActivity) : ProjectFileGateway {

    val json = Json { ignoreUnknownKeys = true; prettyPrint = true }
    val recentSerializer = ListSerializer(ProjectRef.serializer())

    // One-off picker requests: the registered launcher's callback completes the matching
    // suspended request.
    var pendingOpenFile: CompletableDeferred<Uri?>? = null
    var pendingSaveFile: CompletableDeferred<Uri?>? = null
    var pendingOpenFolder: CompletableDeferred<Uri?>? = null

    // Registered when the store is constructed; each callback completes the matching pending
    // request with the picked URI (or null when cancelled).
    val openFileLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { pendingOpenFile?.complete(it) }

    val createFileLauncher = activity.registerForActivityResult(
        ActivityResultContracts.CreateDocument()
    ) { pendingSaveFile?.complete(it) }

    val openFolderLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenDocumentTree()
    ) { pendingOpenFolder?.complete(it) }

    // ---- Projects (documents / browser) ----

    /**
     * Show the picker to **create** a new project document and immediately copy [bytes]
     * into it. Returns its [ProjectRef], or `null` if the user cancelled / the write failed.
     */
    override suspend fun createProject(suggestedName: String, bytes: ByteArray): ProjectRef? {
        val pending = CompletableDeferred<Uri?>()
        // Replaces any earlier request, so the launcher's callback only completes the latest
        // caller.
        pendingSaveFile = pending
        // Adds the extension unless it is already there, so "Scene" becomes "Scene.ledproject" and
        // "Scene.ledproject" stays as it is.
        val name = if (suggestedName.endsWith(".ledproject")) suggestedName
                   else "$suggestedName.ledproject"
        createFileLauncher.launch(name)
        // A cancelled picker completes with null, so nothing is granted or written.
        val uri = pending.await() ?: return null
        try {
            // A failed grant is ignored and the write below still goes ahead.
            activity.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: Throwable) { }
        if (!writeFile(uri, bytes)) return null
        // Uses the provider's reported name when it has one, otherwise the name passed to the
        // picker.
        return ProjectRef(uri.toString(), queryDisplayName(uri) ?: name)
    }

    /** Display name the provider reports for [uri], or `null` if it can't be queried. */
    fun queryDisplayName(uri: Uri): String? = try {
        // Only the first row's single column is read; an empty cursor gives null.
        activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
    } catch (e: Throwable) { null }

    /** Show the picker to **open** an existing document; returns its bytes, or `null`. */
    suspend fun pickProjectData(): ByteArray? = openProject()?.bytes

    /**
     * Show the picker to open any document, keep read/write access to it and read it.
     * Returns `null` if the user cancelled or the document can't be read.
     */
    override suspend fun openProject(): OpenedProjectFile? {
        val pending = CompletableDeferred<Uri?>()
        pendingOpenFile = pending
        // Accepts any MIME type.
        openFileLauncher.launch(arrayOf("*/*"))
        val uri = pending.await() ?: return null
        try {
            activity.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: Throwable) { }
        return readProjectFile(uri)
    }

    /**
     * Show the folder picker and keep read access to the chosen tree. The returned [ProjectRef]
     * is named after the last segment of the tree's document id, or "Inventories" if that is
     * missing or blank; `null` if the user cancelled.
     */
    suspend fun pickFolder(): ProjectRef? {
        val pending = CompletableDeferred<Uri?>()
        pendingOpenFolder = pending
        // A null argument opens the picker with no starting folder.
        openFolderLauncher.launch(null)
        val uri = pending.await() ?: return null
        try {
            // Only read access is kept for the tree, unlike the documents above.
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: Throwable) { }
        val folderName = try {
            // Keeps the text after the last ':' and then after the last '/', so
            // "primary:Documents/Inventories" becomes "Inventories".
            DocumentsContract.getTreeDocumentId(uri).substringAfterLast(':').substringAfterLast('/')
        } catch (e: Throwable) { null }
        val name = folderName?.takeIf { it.isNotBlank() } ?: "Inventories"
        return ProjectRef(uri.toString(), name)
    }

    /**
     * Move [ref] to the front of the Recents list, dropping any older entry with the same
     * URI, and keep at most 10 entries.
     */
    override fun addRecent(ref: ProjectRef) {
        // With stored [A, B, C] and project B, the result is [B, A, C]; entries past the tenth are
        // dropped.
        val remaining = (listOf(ref) +
            loadRecents().filterNot { it.token == ref.token }).take(10)
        val encoded = json.encodeToString(recentSerializer, remaining)
        // Before AppPreferences.init, nothing is stored.
        AppPreferences.putString("recentProjects", encoded)
    }

    /** Recently-opened projects (most-recent first), persisted in prefs; empty if unreadable. */
    override fun loadRecents(): List<ProjectRef> = try {
        // A missing key or prefs not yet set up decodes as an empty list.
        val s = AppPreferences.getString("recentProjects", "[]")
        // Unknown keys in stored entries are skipped instead of failing the whole list.
        json.decodeFromString(recentSerializer, s)
    } catch (e: Throwable) { emptyList() }

    /** Read the whole document at [uri]; `null` if it can't be opened or read. */
    fun readProjectFile(uri: Uri): OpenedProjectFile? = try {
        // A null stream from the resolver makes the whole result null.
        activity.contentResolver.openInputStream(uri)?.let { input ->
            val bytes = input.use { it.readBytes() }
            OpenedProjectFile(ProjectRef(uri.toString(), queryDisplayName(uri) ?: "Project"), bytes)
        }
    } catch (e: Throwable) { null }

    fun writeFile(uri: Uri, data: ByteArray): Boolean = try {
        // "wt" truncates the file first, so shorter data leaves none of the old bytes behind. The
        // result is true only when a stream was opened and written.
        activity.contentResolver.openOutputStream(uri, "wt")?.use { it.write(data) } != null
    } catch (e: Throwable) { false }

    // ---- ProjectFileGateway: an open project is its document's uri string ----

    override suspend fun saveProject(ref: ProjectRef, bytes: ByteArray): Boolean = writeFile(Uri.parse(ref.token), bytes)

    override suspend fun reread(ref: ProjectRef): ByteArray? = readProjectFile(Uri.parse(ref.token))?.bytes

    override suspend fun openRecent(ref: ProjectRef): OpenedProjectFile? = readProjectFile(Uri.parse(ref.token))

    override fun shareProject(name: String, bytes: ByteArray) =
        shareFile(if (name.endsWith(".ledproject")) name else "$name.ledproject", bytes, "application/octet-stream")

    override fun shareFile(fileName: String, bytes: ByteArray, mimeType: String) = share(listOf(fileName to bytes), mimeType)

    override fun sharePdfs(files: List<Pair<String, ByteArray>>) = share(files, "application/pdf")

    /** Writes [files] into the cache dir and offers them through the system share chooser. */
    fun share(files: List<Pair<String, ByteArray>>, mimeType: String) {
        val uris = files.map { (name, bytes) ->
            val file = File(activity.cacheDir, name).apply { writeBytes(bytes) }
            FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        }
        val send = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
                   else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        send.setType(mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
