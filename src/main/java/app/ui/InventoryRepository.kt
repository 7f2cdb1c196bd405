/*
 * Builds a list of embedded inventories from CSV files in a user-picked document tree, and keeps
 * the folder reference, the serialized list and a default id in shared preferences. saveFolder
 * stores a picked folder and then calls refreshInventory. That method lists the folder's children,
 * reads the matching files, pairs each CSV with an optional rules profile, rewrites the cache and
 * clears a default id that no longer matches. loadCachedInventory and restoreDefaultSelection read
 * only that cache.
 */
package app.ui

import android.provider.DocumentsContract
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import rules.EmbeddedInventory
import rules.InventoryProfile

/** Cached embedded-inventory store backed by SharedPreferences and a document-tree folder of CSV files. */
internal object InventoryRepository {
    private const val MAX_FILE_SIZE = 5_000_000L

    private val json = Json { ignoreUnknownKeys = true }

    private val inventoryListSerializer = ListSerializer(EmbeddedInventory.serializer())

    fun restoreDefaultSelection(store: app.project.ProjectStore) {
        if (store.panelTypeFlow.value != null) return
        val defaultId = getDefaultId()
        if (defaultId.isBlank()) return
        // Sets panelTypeState to the cached entry whose id equals the default. Nothing is set when
        // the cache is empty, cannot be decoded or lacks that id.
        loadCachedInventory().firstOrNull { it.id == defaultId }?.let { store.panelTypeState.value = it }
    }

    fun loadCachedInventory(): List<EmbeddedInventory> {
        // Missing preferences, a missing key or malformed JSON all give an empty list. Unknown
        // keys in stored entries are ignored by the Json configuration.
        return runCatching {
            val s = app.http.PrefsWriter.getPreferences()?.getString("inventory.cache", "[]") ?: "[]"
            json.decodeFromString(inventoryListSerializer, s)
        }.getOrElse { emptyList() }
    }

    fun getDefaultId(): String = app.http.PrefsWriter.getPreferences()?.getString("inventory.defaultId", "") ?: ""

    fun getSavedFolder(): ProjectRef? {
        val s = app.http.PrefsWriter.getPreferences()?.getString("inventory.folder", "") ?: ""
        if (s.isBlank()) return null
        return runCatching { json.decodeFromString(ProjectRef.serializer(), s) }.getOrNull()
    }

    suspend fun saveFolder(store: app.platform.PlatformHost): List<EmbeddedInventory>? {
        val ref = store.pickFolder() ?: return null
        val serialized = json.encodeToString(ProjectRef.serializer(), ref)
        app.http.PrefsWriter.getPreferences()?.edit()?.putString("inventory.folder", serialized)?.apply()
        return refreshInventory(store)
    }

    suspend fun refreshInventory(store: app.platform.PlatformHost): List<EmbeddedInventory>? {
        val ref = getSavedFolder() ?: return null
        // Any failure while listing or reading the folder yields no result.
        val fileTexts = runCatching {
            val treeUri = android.net.Uri.parse(ref.token)
            val docsUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
            val texts = mutableMapOf<String, String>()
            val cursor = store.activity.contentResolver.query(
                docsUri,
                arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_SIZE),
                null, null, null
            ) ?: return@runCatching null
            cursor.use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(1) ?: continue
                    // Only .csv and .rules.json names are kept. A missing size counts as 0, so
                    // such files pass this limit and are checked again by their byte count after
                    // reading.
                    if (!name.endsWith(".csv", ignoreCase = true) && !name.endsWith(".rules.json", ignoreCase = true)) continue
                    val size = if (!c.isNull(2)) c.getLong(2) else 0L
                    if (size > MAX_FILE_SIZE) continue
                    val docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, c.getString(0))
                    store.activity.contentResolver.openInputStream(docUri)?.use { stream ->
                        val bytes = stream.readBytes()
                        if (bytes.size.toLong() <= MAX_FILE_SIZE) texts[name] = bytes.decodeToString()
                    }
                }
            }
            texts
        }.getOrNull() ?: return null
        // Each CSV becomes an entry whose id and name are its file name minus the 4-character
        // extension. For example, "Panels.CSV" gives "Panels", and its profile comes from
        // "Panels.rules.json" if that file exists and decodes; otherwise the profile is null.
        // Entries are sorted by file name.
        val items = fileTexts.keys.filter { it.endsWith(".csv", ignoreCase = true) }.sorted().map { name ->
            val id = name.dropLast(4)
            val csv = fileTexts.getValue(name)
            val rulesJson = fileTexts["$id.rules.json"]
            val profile = rulesJson?.let { runCatching { InventoryProfile.json.decodeFromString(InventoryProfile.serializer(), it) }.getOrNull() }
            EmbeddedInventory(id = id, name = id, csv = csv, profile = profile)
        }
        app.http.PrefsWriter.getPreferences()?.edit()?.putString("inventory.cache", json.encodeToString(inventoryListSerializer, items))?.apply()
        val currentDefault = getDefaultId()
        // A default id that names no refreshed entry is reset to blank, and the new list is
        // returned either way.
        return if (currentDefault.isNotBlank() && items.none { it.id == getDefaultId() }) {
            app.http.PrefsWriter.getPreferences()?.edit()?.putString("inventory.defaultId", "")?.apply()
            items
        } else items
    }
}
