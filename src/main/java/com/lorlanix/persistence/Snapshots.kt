package com.lorlanix.persistence

import com.lorlanix.models.GearItem
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.harmonizeGroupSignalSettings
import com.lorlanix.platform.currentEpochMillis
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Dateierweiterung der Bibliotheks-Dateien. */
const val SNAPSHOT_LIBRARY_EXTENSION = "rlsnapshots"

const val SNAPSHOT_LIBRARY_FORMAT = "lorlanix-snapshots"

private val snapshotFileJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    isLenient = true
}

/**
 * Wendet einen Snapshot auf das Projekt an: Seine Wände werden mit neu
 * erzeugten IDs (Wand, Gruppe, Untergruppe, Processor-Pool) rechts neben dem
 * bestehenden Raster angefügt.
 */
fun ProjectStore.applySnapshot(snapshot: ScreenSnapshot) {
    // The snapshot is stored in the project before its IDs are remapped, so the stored copy keeps
    // the snapshot's own wall and group IDs. It only replaces an entry with a lower revision.
    rememberProjectSnapshot(snapshot)
    // Alle Referenzen des Snapshots werden auf frische Projekt-IDs abgebildet.
    val snapshotWalls = snapshot.wallConfigs
    // If the snapshot holds duplicate wall IDs, they all map to one new ID because associate keeps
    // the last pair.
    val wallIDMap = snapshotWalls.associate { it.id to UUID.randomUUID() }
    val groupIDMap = snapshotWalls
        .mapNotNull(ScreenWall::processorGroupID)
        .distinct()
        .associateWith { UUID.randomUUID() }
    val subgroupIDMap = snapshotWalls
        .mapNotNull(ScreenWall::subgroupID)
        .distinct()
        .associateWith { UUID.randomUUID() }
    val poolIDMap = snapshotWalls
        .mapNotNull(ScreenWall::processorPoolID)
        .distinct()
        .associateWith { UUID.randomUUID() }
    // Mehrere Wände ohne jede Gruppenzuordnung erhalten eine gemeinsame neue Gruppe.
    val legacyGroupID = if (
        snapshot.wallConfigs.size > 1 &&
        snapshot.wallConfigs.all { it.processorGroupID == null && it.subgroupID == null }
    ) {
        UUID.randomUUID()
    } else {
        null
    }
    // Every added wall gets the same colorIndex, equal to the current wall count, the palette slot
    // after the existing walls.
    val nextZ = walls.value.size
    // Rechter Rand der bestehenden Wände auf dem Raster.
    val partitionWidth = walls.value
        .filter { !it.isEmpty }
        .maxOfOrNull { it.groupPanelCol + it.pixelWidth } ?: 0
    val snapshotMinCol = snapshot.wallConfigs
        .filter { !it.isEmpty }
        .minOfOrNull(ScreenWall::groupPanelCol) ?: 0
    // Example: an existing wall at col 4 with width 8 gives an edge of 12. A snapshot minimum col
    // of 2 gives a shift of 10, so col 2 moves to 12. An empty wall left of the minimum could go
    // negative, which maxOf clamps to 0.
    val spreadShift = partitionWidth - snapshotMinCol

    val newWalls = snapshot.wallConfigs.map { wall ->
        wall.copy(
            id = wallIDMap[wall.id] ?: UUID.randomUUID(),
            processorGroupID = wall.processorGroupID?.let { groupIDMap[it] } ?: legacyGroupID,
            subgroupID = wall.subgroupID?.let { subgroupIDMap[it] },
            processorPoolID = wall.processorPoolID?.let { poolIDMap[it] },
            colorIndex = nextZ,
            // Gruppen-Partitionen stapeln rechts nach dem bestehenden Raster.
            groupPanelCol = maxOf(0, wall.groupPanelCol + spreadShift),
            signalWiring = null,
            powerWiring = null,
        )
    }
    // Only the new walls are harmonized. Existing walls are appended unchanged.
    updateWalls(
        walls.value + harmonizeGroupSignalSettings(newWalls),
    )
}

/** Erzeugt einen Snapshot aus den übergebenen Wänden und dem Gear mit Bestand. */
fun buildSnapshot(
    name: String,
    walls: List<ScreenWall>,
    gearItems: List<GearItem>,
): ScreenSnapshot = ScreenSnapshot(
    id = UUID.randomUUID().toString(),
    name = name,
    wallIds = walls.map { it.id.toString() },
    wallConfigs = harmonizeGroupSignalSettings(walls).map { wall ->
        // Port-Zuweisungen werden im Snapshot zurückgesetzt.
        wall.copy(
            signalWiring = null,
            powerWiring = null,
        )
    },
    gearEntries = gearItems
        .filter { it.total > 0 }
        .map { gear ->
            SnapshotGearEntry(
                name = gear.name,
                qty = gear.calculated,
                category = gear.category.rawValue,
            )
        },
    createdAt = currentEpochMillis(),
)

/**
 * Leitet aus den Snapshots einer geladenen Projektdatei die zum Übernehmen
 * vorgeschlagenen ab: neue Snapshots und neuere Revisionen vorhandener.
 * Identische oder ältere Revisionen und vom Benutzer verworfene Vorschläge
 * werden stillschweigend ausgelassen.
 */
fun projectSnapshotSuggestions(
    projectSnapshots: List<ScreenSnapshot>,
    library: List<ScreenSnapshot>,
    hidden: Set<String> = emptySet(),
): List<ProjectSnapshotSuggestion> {
    val libraryByID = library.associateBy(ScreenSnapshot::id)
    return projectSnapshots.mapNotNull { snapshot ->
        if (snapshot.id in hidden) return@mapNotNull null
        val existing = libraryByID[snapshot.id]
        when {
            existing == null -> ProjectSnapshotSuggestion(
                snapshot = snapshot,
                status = ProjectSnapshotStatus.NEW,
            )
            // An equal revision is not suggested, which matches the rule in
            // rememberProjectSnapshot.
            snapshot.revision > existing.revision -> ProjectSnapshotSuggestion(
                snapshot = snapshot,
                status = ProjectSnapshotStatus.UPDATED,
            )
            else -> null
        }
    }
}

/**
 * Merkt sich einen Snapshot (ohne Verkabelung) im Projekt. Neuere Revisionen
 * ersetzen ältere.
 */
fun ProjectStore.rememberProjectSnapshot(snapshot: ScreenSnapshot) {
    val cleaned = snapshot.withoutWiring()
    val current = projectSnapshots.value
    val existing = current.firstOrNull { it.id == cleaned.id }
    // An equal or higher stored revision wins. A replacement keeps its list position.
    if (existing != null && existing.revision >= cleaned.revision) return
    setProjectSnapshots(
        if (existing == null) {
            current + cleaned
        } else {
            current.map { if (it.id == cleaned.id) cleaned else it }
        },
    )
}

/** Kodiert Snapshots als eigenständige Bibliotheks-Datei. */
fun encodeSnapshotLibrary(snapshots: List<ScreenSnapshot>): ByteArray =
    snapshotFileJson.encodeToString(
        SnapshotLibraryFile.serializer(),
        SnapshotLibraryFile(
            snapshots = snapshots.map { it.withoutWiring() },
            exportedAt = currentEpochMillis(),
        ),
    ).encodeToByteArray()

/**
 * Parst eine Bibliotheks-Datei. Erkannt werden ein Top-Level-Objekt mit
 * passender `format`-Kennung sowie ein Top-Level-Array von Snapshots.
 * Unparsbare Dateien oder Objekte mit fremder Kennung liefern `null`.
 */
fun decodeSnapshotLibrary(bytes: ByteArray): List<ScreenSnapshot>? {
    val text = bytes.decodeToString()
    val root = runCatching { snapshotFileJson.parseToJsonElement(text) }.getOrNull()
        ?: return null
    if (root is JsonObject) {
        val format = (root["format"] as? JsonPrimitive)?.content
        // A missing or non-primitive format also yields null.
        if (format != SNAPSHOT_LIBRARY_FORMAT) return null
        return runCatching {
            snapshotFileJson.decodeFromJsonElement(SnapshotLibraryFile.serializer(), root).snapshots
        }.getOrNull()
    }
    // Any non-object root ends up here. A primitive fails to decode and yields null.
    return runCatching {
        snapshotFileJson.decodeFromString(
            ListSerializer(ScreenSnapshot.serializer()),
            text,
        )
    }.getOrNull()
}

/**
 * Prüft anhand der Snapshot-IDs, welche Snapshots neu hinzuzufügen, welche als
 * neuere Revision zu aktualisieren und welche zu überspringen sind.
 */
fun planSnapshotImport(
    library: List<ScreenSnapshot>,
    incoming: List<ScreenSnapshot>,
): SnapshotImportPlan {
    val libraryByID = library.associateBy(ScreenSnapshot::id)
    var additions = 0
    var updates = 0
    var skipped = 0
    // For duplicate incoming IDs, the first occurrence wins, and later ones are not counted as
    // skipped. Added, updated and skipped together equal the number of distinct IDs.
    val importable = incoming.distinctBy(ScreenSnapshot::id).filter { snapshot ->
        val existing = libraryByID[snapshot.id]
        when {
            existing == null -> {
                additions += 1
                true
            }
            snapshot.revision > existing.revision -> {
                updates += 1
                true
            }
            else -> {
                skipped += 1
                false
            }
        }
    }
    return SnapshotImportPlan(
        toSave = importable,
        added = additions,
        updated = updates,
        skipped = skipped,
    )
}
