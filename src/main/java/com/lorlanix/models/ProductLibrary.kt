package com.lorlanix.models

import com.lorlanix.platform.AppPreferences
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Persists the app-wide Custom Product Library, merging in a shared copy when
 * the platform provides one.
 */
object ProductLibrary {
    private const val KEY = "custom_product_library"
    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(CustomProduct.serializer())

    /**
     * The local library, merged (union by id) with the shared one if the
     * platform provides it. On Android there is no shared copy, so this is just
     * the local library.
     */
    fun load(): List<CustomProduct> {
        // A missing key reads as "[]", and a stored value that fails to decode gives an empty list
        // instead of throwing.
        val local = runCatching { json.decodeFromString(serializer, AppPreferences.getString(KEY, "[]")) }
            .getOrDefault(emptyList())
        // A shared copy that fails to decode is treated like no shared copy, so only the local
        // list comes back.
        val shared = cloudLibraryRead()?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }
            ?: return local
        // Local entries win on id clashes. Shared entries only add new ids, after the local ones.
        val merged = local + shared.filter { remote -> local.none { it.id == remote.id } }
        // Writes back only when the merge added entries, so a plain load never rewrites prefs.
        if (merged.size != local.size) AppPreferences.putString(KEY, json.encodeToString(serializer, merged))
        return merged
    }

    /** Saves the local library and publishes it to the shared copy if present. */
    fun save(products: List<CustomProduct>) {
        val encoded = json.encodeToString(serializer, products)
        AppPreferences.putString(KEY, encoded)
        cloudLibraryWrite(encoded)
    }

    /** Appends [products], removing any library entry that shares an id or name. */
    fun add(products: List<CustomProduct>) {
        val ids = products.map { it.id }.toSet()
        val names = products.map { it.displayName.lowercase() }.toSet()
        // A product with the same lowercase name replaces the old entry even when the ids differ.
        // New products always go last.
        save(load().filterNot { it.id in ids || it.displayName.lowercase() in names } + products)
    }

    /** Whether the library already contains a product with [id]. */
    fun contains(id: UUID): Boolean = load().any { it.id == id }
}
