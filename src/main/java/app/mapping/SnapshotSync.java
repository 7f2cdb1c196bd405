/*
 * Compares and merges ScreenSnapshot lists by snapshot id, using lastModified as the only measure
 * of which copy is newer. findChangedSnapshots reports visible project snapshots that the library
 * lacks or holds an older copy of. upsertSnapshot normalizes a snapshot's wall configs. It then
 * stores the snapshot in a LedProject when it is new or newer and marks the project changed.
 */
package app.mapping;

import d7.s_2;

import e6.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.models.LedProject;

import p5.m_2;
import p5.n_2;
import p5.z_2;

import app.lifecycle.c0_2;

public abstract class SnapshotSync {
    public static final s_2 lazyDiffs = a.a_2.G(new SnapshotParser(1));

    public static final ArrayList findChangedSnapshots(List<ScreenSnapshot> projectSnapshots, List<ScreenSnapshot> library, Set<String> hidden) {
        ProjectSnapshotSuggestion projectSnapshotSuggestion;
        Intrinsics.f(projectSnapshots, "projectSnapshots");
        Intrinsics.f(library, "library");
        Intrinsics.f(hidden, "hidden");
        // The initial map capacity is derived from the library size through n_2.j0 and z_2.j0 and
        // raised to at least 16.
        int capacity = z_2.j0(n_2.j0(library, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // Keyed by snapshotId; when the library holds two entries with one id, the later one wins.
        for (Object obj : library) {
            linkedHashMap.put(((ScreenSnapshot) obj).snapshotId, obj);
        }
        ArrayList arrayList = new ArrayList();
        // The output keeps project order. A visible snapshot is NEW when its id is missing from
        // the library and UPDATED when its lastModified is strictly greater, e.g. 200 against 150.
        // Equal or older times and hidden ids add nothing.
        for (ScreenSnapshot screenSnapshot : projectSnapshots) {
            projectSnapshotSuggestion = null;
            if (!hidden.contains(screenSnapshot.snapshotId)) {
                ScreenSnapshot librarySnapshot = (ScreenSnapshot) linkedHashMap.get(screenSnapshot.snapshotId);
                if (librarySnapshot == null) {
                    projectSnapshotSuggestion = new ProjectSnapshotSuggestion(screenSnapshot, SnapshotStatus.NEW);
                } else if (screenSnapshot.lastModified() > librarySnapshot.lastModified()) {
                    projectSnapshotSuggestion = new ProjectSnapshotSuggestion(screenSnapshot, SnapshotStatus.UPDATED);
                }
            }
            if (projectSnapshotSuggestion != null) {
                arrayList.add(projectSnapshotSuggestion);
            }
        }
        return arrayList;
    }

    public static final void upsertSnapshot(LedProject ledProject, ScreenSnapshot screenSnapshot) {
        // The normalized copy is the one stored; its timestamps equal the input's, so the
        // comparison below is unaffected.
        ScreenSnapshot screenSnapshotWithDefaultWallConfigs = screenSnapshot.withDefaultWallConfigs();
        String id = screenSnapshotWithDefaultWallConfigs.snapshotId;
        List list = (List) ledProject.cableRoutesFlow.d.getValue();
        Iterator it = list.iterator();
        Object next;
        // Finds the first entry with the same id, leaving next null when none matches or the list
        // is empty.
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!Intrinsics.b(((ScreenSnapshot) next).snapshotId, id));
        ScreenSnapshot existing = (ScreenSnapshot) next;
        // Writes only when the snapshot is new or strictly newer; an equal or older lastModified
        // leaves the list, the state and the change flag untouched.
        if (existing == null || existing.lastModified() < screenSnapshotWithDefaultWallConfigs.lastModified()) {
            if (existing == null) {
                list = m_2.P0(list, screenSnapshotWithDefaultWallConfigs);
            } else {
                // Every entry with the id is replaced, not only the first match, and positions are
                // kept.
                ArrayList arrayList = new ArrayList(n_2.j0(list, 10));
                for (ScreenSnapshot current : (List<ScreenSnapshot>) list) {
                    if (Intrinsics.b(current.snapshotId, id)) {
                        current = screenSnapshotWithDefaultWallConfigs;
                    }
                    arrayList.add(current);
                }
                list = arrayList;
            }
            c0_2 mutableFlow = ledProject.cableRoutesState;
            // getClass() throws a NullPointerException if the state is null, before i stores the
            // new list.
            mutableFlow.getClass();
            mutableFlow.i(null, list);
            ledProject.markChanged();
        }
    }
}
