/*
 * Holds one saved screen snapshot: an id, a name, wall ids, wall configs, gear entries and two
 * timestamps, with value equality over all seven fields. One constructor takes a presence mask
 * from deserialization and requires the first six fields to have arrived; the other takes every
 * value directly. lastModified reduces the two timestamps to the single value SnapshotSync
 * compares. withDefaultWallConfigs returns a copy whose wall configs have each been rewritten
 * through ScreenWall.copyWithMask, and SnapshotSync applies it before storing a snapshot.
 */
package app.mapping;

import a3.HashHelper;

import c7.q0_2;

import e6.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import o5.Lazy;
import o5.LazyThreadSafetyMode;

import p5.n_2;

import u0.StringFormat;

import app.models.ScreenWall;

public final class ScreenSnapshot {
    public static final ScreenSnapshotSerializers Companion = new ScreenSnapshotSerializers();
    /**
     * Serializers for the three list fields are built lazily with the PUBLICATION mode at slots 2,
     * 3 and 4, which are wallIds, wallConfigs and gearEntries in constructor order; the other four
     * slots stay null.
     */
    public static final Lazy[] childSerializers = {null, null, o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(16)), o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(17)), o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(18)), null, null};
    public final long createdAt;
    public final List<SnapshotGearEntry> gearEntries;
    public final String snapshotId;
    public final String snapshotName;
    public final List<String> wallIds;
    public final List<ScreenWall> wallConfigs;
    public final long updatedAt;

    /**
     * Bits 0 to 5 of seen mark the six required fields, and if any is clear (mask 63 not fully
     * set), q0_2.f is given the mask and descriptor and the throw ends construction. Bit 6 (value
     * 64) marks updatedAt, which falls back to 0, so seen = 63 gives updatedAt 0 and lastModified
     * equal to createdAt.
     */
    public ScreenSnapshot(int seen, String snapshotId, String snapshotName, List wallIds, List wallConfigs, List gearEntries, long createdAt, long updatedAt) {

        if (63 != (seen & 63)) {
            q0_2.f(seen, 63, ScreenSnapshotSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.snapshotId = snapshotId;
        this.snapshotName = snapshotName;
        this.wallIds = wallIds;
        this.wallConfigs = wallConfigs;
        this.gearEntries = gearEntries;
        this.createdAt = createdAt;
        if ((seen & 64) == 0) {
            this.updatedAt = 0L;
        } else {
            this.updatedAt = updatedAt;
        }
    }

    /**
     * Stores the list references as given without copying them, so later changes to those lists
     * show through this snapshot.
     */
    public ScreenSnapshot(String snapshotId, String snapshotName, List<String> wallIds, List<ScreenWall> wallConfigs, List<SnapshotGearEntry> gearEntries, long createdAt, long updatedAt) {
        this.snapshotId = snapshotId;
        this.snapshotName = snapshotName;
        this.wallIds = wallIds;
        this.wallConfigs = wallConfigs;
        this.gearEntries = gearEntries;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * The result shares every field of the source except wallConfigs, which is replaced by the
     * given list; id, name, wallIds and gearEntries are first passed to Intrinsics.f with their
     * names.
     */
    public static ScreenSnapshot copyWithWallConfigs(ScreenSnapshot snapshot, List<ScreenWall> wallConfigs) {
        String id = snapshot.snapshotId;
        String name = snapshot.snapshotName;
        List<String> wallIds = snapshot.wallIds;
        List<SnapshotGearEntry> gearEntries = snapshot.gearEntries;
        long createdAt = snapshot.createdAt;
        long updatedAt = snapshot.updatedAt;
        Intrinsics.f(id, "id");
        Intrinsics.f(name, "name");
        Intrinsics.f(wallIds, "wallIds");
        Intrinsics.f(gearEntries, "gearEntries");
        return new ScreenSnapshot(id, name, wallIds, wallConfigs, gearEntries, createdAt, updatedAt);
    }

    /**
     * Newest of the two timestamps: createdAt 100 with updatedAt 0 gives 100, and createdAt 100
     * with updatedAt 250 gives 250.
     */
    public final long lastModified() {
        return Math.max(this.createdAt, this.updatedAt);
    }

    /**
     * Maps the wall configs one to one, keeping their order and count, then wraps the result with
     * copyWithWallConfigs so all other fields carry over unchanged.
     */
    public final ScreenSnapshot withDefaultWallConfigs() {
        List<ScreenWall> list = this.wallConfigs;
        ArrayList arrayList = new ArrayList(n_2.j0(list, 10));
        for (ScreenWall wall : list) {
            // Copies every wall config, replacing the fields selected by the trailing bit masks.
            arrayList.add(ScreenWall.copyWithMask(wall, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null,
                    null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null,
                    null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0,
                    false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0, -1, -1, -12582913, 1));
        }
        return copyWithWallConfigs(this, arrayList);
    }

    /**
     * Equal only when all seven fields match; lists and strings go through Intrinsics.b,
     * timestamps are compared directly.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenSnapshot)) {
            return false;
        }
        ScreenSnapshot screenSnapshot = (ScreenSnapshot) other;
        if (!Intrinsics.b(this.snapshotId, screenSnapshot.snapshotId)) {
            return false;
        }
        if (!Intrinsics.b(this.snapshotName, screenSnapshot.snapshotName)) {
            return false;
        }
        if (!Intrinsics.b(this.wallIds, screenSnapshot.wallIds)) {
            return false;
        }
        if (!Intrinsics.b(this.wallConfigs, screenSnapshot.wallConfigs)) {
            return false;
        }
        if (!Intrinsics.b(this.gearEntries, screenSnapshot.gearEntries)) {
            return false;
        }
        if (this.createdAt != screenSnapshot.createdAt) {
            return false;
        }
        if (this.updatedAt != screenSnapshot.updatedAt) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes the same seven fields that equals compares, in field order with multiplier 31, so
        // equal snapshots hash equally.
        return Long.hashCode(this.updatedAt) + HashHelper.mixLong(StringFormat.mixHash(StringFormat.mixHash(StringFormat.mixHash(HashHelper.mixString(this.snapshotId.hashCode() * 31, 31, this.snapshotName), 31, this.wallIds), 31, this.wallConfigs), 31, this.gearEntries), 31, this.createdAt);
    }

    public final String toString() {
        String id = this.snapshotId;
        String name = this.snapshotName;
        List<String> wallIds = this.wallIds;
        List<ScreenWall> wallConfigs = this.wallConfigs;
        List<SnapshotGearEntry> gearEntries = this.gearEntries;
        long createdAt = this.createdAt;
        long updatedAt = this.updatedAt;
        // snapshotId and snapshotName are printed under the labels id and name, not under their
        // field names.
        StringBuilder sb = StringFormat.builderOf("ScreenSnapshot(id=", id, ", name=", name, ", wallIds=");
        sb.append(wallIds);
        sb.append(", wallConfigs=");
        sb.append(wallConfigs);
        sb.append(", gearEntries=");
        sb.append(gearEntries);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", updatedAt=");
        sb.append(updatedAt);
        sb.append(")");
        return sb.toString();
    }
}
