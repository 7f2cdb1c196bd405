/*
 * Keeps the list of saved screen snapshots in a state flow and mirrors it to SharedPreferences as
 * JSON under "snapshots_json". The static initializer loads and normalises the stored list once.
 * upsert replaces or prepends a snapshot, publishes the new list and calls persist, which writes
 * the whole list back. Readers use the read-only snapshots flow; snapshotsMutable is the copy that
 * upsert changes.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.render.BaseDecoder;
import app.mapping.ScreenSnapshot;
import app.http.PrefsWriter;
import c7.KSerializer;
import d7.Json;
import e6.Intrinsics;
import o5.LazyFactory;
import o5.ResultUtils;
import p5.CollectionSizeHelper;
import p5.CollectionUtils;
import p5.EmptyList;
import app.lifecycle.FlowFactory;
import app.lifecycle.MutableFlow;
import app.lifecycle.ReadonlyFlow;
import app.models.DisplayWallUtilsKt;
import app.models.WallListUtils;

public abstract class SnapshotStore {
    public static final Json json;
    public static final ReadonlyFlow snapshots;
    public static final KSerializer snapshotSerializer;
    public static final MutableFlow snapshotsMutable;

    static {
        BuilderAction builderAction = new BuilderAction(20);
        Json configured = BaseDecoder.buildJsonConfig(builderAction);
        json = configured;
        snapshotSerializer = DisplayWallUtilsKt.wrapSerializer(ScreenSnapshot.Companion.serializer());
        // Holds either the decoded list or the failure object from createFailure; the check after
        // the try turns any failure into an empty list.
        Object loaded = EmptyList.INSTANCE;
        try {
            SharedPreferences sharedPreferences = PrefsWriter.preferences;
            // Missing preferences or a missing key both end as an empty string, which skips
            // decoding and keeps the empty list.
            String string = sharedPreferences != null ? sharedPreferences.getString("snapshots_json", "") : null;
            if (string == null) {
                string = "";
            }
            if (string.length() != 0) {
                Json format = json;
                KSerializer serializer = snapshotSerializer;
                Iterable iterable = (Iterable) format.b(string, serializer);
                ArrayList arrayList = new ArrayList(CollectionSizeHelper.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ScreenSnapshot screenSnapshot = (ScreenSnapshot) it.next();
                    List normalized = WallListUtils.normalized(screenSnapshot.wallConfigs);
                    // A snapshot is copied only when normalising changed its wall configs;
                    // unchanged ones are kept as decoded.
                    if (!normalized.equals(screenSnapshot.wallConfigs)) {
                        screenSnapshot = ScreenSnapshot.copyWithWallConfigs(screenSnapshot, normalized);
                    }
                    arrayList.add(screenSnapshot);
                }
                loaded = arrayList;
            }
        } catch (Throwable th) {
            loaded = LazyFactory.createFailure(th);
        }
        if (ResultUtils.exceptionOrNull(loaded) != null) {
            loaded = EmptyList.INSTANCE;
        }
        MutableFlow flow = FlowFactory.mutableStateFlow((List) loaded);
        snapshotsMutable = flow;
        snapshots = FlowFactory.asStateFlow(flow);
    }

    /**
     * Serialises the current flow value and stores it with apply, which queues the disk write
     * without waiting. With no preferences nothing is written, and any exception is caught and
     * dropped, so callers do not see a failed save.
     */
    public static void persist() {
        try {
            Json format = json;
            KSerializer serializer = snapshotSerializer;
            Object value = snapshotsMutable.getValue();
            String encoded = format.encodeToString(serializer, value);
            SharedPreferences sharedPreferences = PrefsWriter.preferences;
            SharedPreferences.Editor editor;
            SharedPreferences.Editor updatedEditor = (sharedPreferences == null || (editor = sharedPreferences.edit()) == null) ? null : editor.putString("snapshots_json", encoded);
            if (updatedEditor != null) {
                updatedEditor.apply();
            }
        } catch (Throwable th) {
            LazyFactory.createFailure(th);
        }
    }

    public static void upsert(ScreenSnapshot screenSnapshot) {
        Intrinsics.checkNotNullParameter(screenSnapshot, "snapshot");
        // The result of withDefaultWallConfigs is what gets compared and stored, not the argument
        // itself.
        ScreenSnapshot prepared = screenSnapshot.withDefaultWallConfigs();
        ArrayList updated = CollectionUtils.toMutableList((Collection) snapshotsMutable.getValue());
        int size = updated.size();
        int i = 0;
        while (true) {
            // Linear search by snapshotId; -1 means no match.
            if (i >= size) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(((ScreenSnapshot) updated.get(i)).snapshotId, prepared.snapshotId)) {
                break;
            } else {
                i++;
            }
        }
        // A matching id is replaced in place, keeping its position; a new id is inserted at the
        // front. Example: [A, B] with B' gives [A, B'], then C gives [C, A, B'].
        if (i >= 0) {
            updated.set(i, prepared);
        } else {
            updated.add(0, prepared);
        }
        MutableFlow flow = snapshotsMutable;
        flow.getClass();
        // The flow is updated before persist, so persist encodes the list just published.
        flow.updateValue(null, updated);
        persist();
    }
}
