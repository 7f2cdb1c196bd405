/*
 * Keeps the user's screen snapshots in a state flow, loaded once from app preferences as a JSON
 * array and rewritten in full after every save, rename or delete. Each loaded snapshot has its
 * wall configs passed through harmonizeGroupSignalSettings. Read, decode and write failures are
 * swallowed rather than thrown.
 */
package com.lorlanix.mobile

import com.lorlanix.models.harmonizeGroupSignalSettings
import com.lorlanix.persistence.ScreenSnapshot
import com.lorlanix.platform.AppPreferences
import com.lorlanix.platform.currentEpochMillis

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Persisted, app-wide store of the user's saved screen snapshots.
 */
object MobileSnapshotStore {

    private const val KEY = "snapshots_json"

    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode, and encodeDefaults writes
     * default-valued fields too.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    private val serializer = ListSerializer(ScreenSnapshot.serializer())

    /**
     * Filled from preferences once, when the object is first initialized.
     */
    private val _snapshots = MutableStateFlow(load())

    /** The collected snapshots; new ones are added first. */
    val snapshots: StateFlow<List<ScreenSnapshot>> = _snapshots.asStateFlow()

    /** Insert a new snapshot or replace one with the same id, then persist. */
    fun save(snapshot: ScreenSnapshot) {
        // Matching and storing both use the withoutWiring() copy, not the caller's snapshot.
        val catalogAgnostic = snapshot.withoutWiring()
        val current = _snapshots.value.toMutableList()
        val index = current.indexOfFirst { it.id == catalogAgnostic.id }
        // An existing id keeps its position, and a new id goes to the front: saving b into [a, b]
        // replaces index 1, while saving c gives [c, a, b].
        if (index >= 0) current[index] = catalogAgnostic else current.add(0, catalogAgnostic)
        _snapshots.value = current
        persist()
    }

    /**
     * An unknown id leaves the list unchanged but still persists, and only the renamed entry gets
     * a new updatedAt.
     */
    fun rename(id: String, name: String) {
        _snapshots.value = _snapshots.value.map {
            if (it.id == id) it.copy(name = name, updatedAt = currentEpochMillis()) else it
        }
        persist()
    }

    fun delete(id: String) {
        _snapshots.value = _snapshots.value.filterNot { it.id == id }
        persist()
    }

    private fun load(): List<ScreenSnapshot> {
        return runCatching {
            val raw = AppPreferences.getString(KEY, "")
            if (raw.isEmpty()) {
                emptyList()
            } else {
                json.decodeFromString(serializer, raw).map { snapshot ->
                    val harmonized = harmonizeGroupSignalSettings(snapshot.wallConfigs)
                    // Keeps the original instance when harmonizing changes nothing.
                    if (harmonized == snapshot.wallConfigs) {
                        snapshot
                    } else {
                        snapshot.copy(wallConfigs = harmonized)
                    }
                }
            }
        }.getOrDefault(emptyList())
    }

    private fun persist() {
        // Encode or write failures are ignored, and the in-memory flow keeps the change.
        runCatching {
            AppPreferences.putString(KEY, json.encodeToString(serializer, _snapshots.value))
        }
    }
}
