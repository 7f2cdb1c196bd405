/*
 * Models an exported snapshot library: a format string, a version, an export timestamp and a list
 * of ScreenSnapshot entries. Every field has a default: the fixed format string, version 1,
 * timestamp 0 and an empty list. The mask constructor fills these in for absent fields, and
 * SnapshotLibraryFileSerializer skips writing fields that still hold them, so a file lacking any
 * field still loads.
 */
package app.mapping;

import a3.HashHelper;

import e6.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import o5.Lazy;
import o5.LazyThreadSafetyMode;

import p5.EmptyList;

public final class SnapshotLibraryFile {
    public static final SnapshotLibraryFileCompanion Companion = new SnapshotLibraryFileCompanion();
    public static final Lazy[] childSerializers;
    public final String format;
    public final long exportedAt;
    public final List<ScreenSnapshot> snapshots;
    public final int version;

    static {
        // Only slot 3, the snapshots list, needs a lazily built serializer; the other slots are
        // null.
        childSerializers = new Lazy[]{null, null, null, o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(19))};
    }

    /**
     * Each bit of seen marks one decoded field (1 format, 2 version, 4 exportedAt, 8 snapshots),
     * and a clear bit selects that field's default. For example, seen = 12 keeps the decoded
     * exportedAt and snapshots but sets the fixed format string and version 1. No mask is
     * rejected.
     */
    public SnapshotLibraryFile(int seen, String format, int version, long exportedAt, List snapshots) {

        if ((seen & 1) == 0) {
            this.format = "lorlanix-snapshots";
        } else {
            this.format = format;
        }
        if ((seen & 2) == 0) {
            this.version = 1;
        } else {
            this.version = version;
        }
        if ((seen & 4) == 0) {
            this.exportedAt = 0L;
        } else {
            this.exportedAt = exportedAt;
        }
        if ((seen & 8) == 0) {
            this.snapshots = EmptyList.d;
        } else {
            this.snapshots = snapshots;
        }
    }

    
    /**
     * Format and version are always the defaults here; only the timestamp and list come from the
     * caller, and the list is stored without copying.
     */
    public SnapshotLibraryFile(long exportedAt, ArrayList<ScreenSnapshot> snapshots) {
        this.format = "lorlanix-snapshots";
        this.version = 1;
        this.exportedAt = exportedAt;
        this.snapshots = snapshots;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnapshotLibraryFile)) {
            return false;
        }
        SnapshotLibraryFile snapshotLibraryFile = (SnapshotLibraryFile) other;
        if (!Intrinsics.b(this.format, snapshotLibraryFile.format) || this.version != snapshotLibraryFile.version || this.exportedAt != snapshotLibraryFile.exportedAt || !Intrinsics.b(this.snapshots, snapshotLibraryFile.snapshots)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines format, version, exportedAt and snapshots, the same fields equals compares.
        int hash = HashHelper.mixInt(this.version, this.format.hashCode() * 31, 31);
        return this.snapshots.hashCode() + HashHelper.mixLong(hash, 31, this.exportedAt);
    }

    public String toString() {
        return "SnapshotLibraryFile(format=" + this.format + ", version=" + this.version + ", exportedAt=" + this.exportedAt + ", snapshots=" + this.snapshots + ")";
    }
}
