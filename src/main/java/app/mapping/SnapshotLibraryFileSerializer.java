/*
 * Encodes and decodes SnapshotLibraryFile as four indexed elements: format, version, exportedAt
 * and snapshots. Encoding omits any field that still equals its default unless composite.x(desc)
 * returns true. Decoding records which fields arrived in a mask, so the SnapshotLibraryFile
 * constructor can restore the omitted ones. The snapshots element uses the lazily built serializer
 * in slot 3 of SnapshotLibraryFile.childSerializers.
 */
package app.mapping;

import a7.e_2;

import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.StringSerializer;
import c7.l0_2;
import c7.s0_2;

import e6.Intrinsics;

import e7.x_2;

import java.util.List;

import o5.Lazy;

import p5.EmptyList;

import y6.KSerializer;

public final class SnapshotLibraryFileSerializer implements GeneratedSerializer<SnapshotLibraryFile> {
    public static final SnapshotLibraryFileSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        SnapshotLibraryFileSerializer snapshotLibraryFileSerializer = new SnapshotLibraryFileSerializer();
        INSTANCE = snapshotLibraryFileSerializer;
        s0_2 s0Var = new s0_2("com.lorlanix.persistence.SnapshotLibraryFile", snapshotLibraryFileSerializer, 4);
        // All four elements are flagged true, and each has a default in the SnapshotLibraryFile
        // mask constructor.
        s0Var.l("format", true);
        s0Var.l("version", true);
        s0Var.l("exportedAt", true);
        s0Var.l("snapshots", true);
        descriptor = s0Var;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Index order matches the descriptor; l0_2.a serves the long exportedAt at index 2.
        return new KSerializer[]{StringSerializer.a, IntSerializer.a, l0_2.a, (KSerializer) SnapshotLibraryFile.childSerializers[3].getValue()};
    }

    @Override
    public e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(x_2 encoder, SnapshotLibraryFile value) {
        Intrinsics.f(value, "value");
        SnapshotLibraryFile snapshotLibraryFile = value;
        e_2 desc = descriptor;
        x_2 composite = encoder.a(desc);
        List<ScreenSnapshot> snapshots = value.snapshots;
        long exportedAt = snapshotLibraryFile.exportedAt;
        int version = snapshotLibraryFile.version;
        String format = snapshotLibraryFile.format;
        Lazy[] serializers = SnapshotLibraryFile.childSerializers;
        // A field is written only when composite.x(desc) is true or the value differs from its
        // default. Take the default format, version 1, exportedAt 0 and two snapshots, with x
        // false: only element 3 is written. Reading that back gives seen = 8, and the constructor
        // refills the other three.
        if (composite.x(desc) || !Intrinsics.b(format, "lorlanix-snapshots")) {
            composite.v(desc, 0, format);
        }
        if (composite.x(desc) || version != 1) {
            composite.m(1, version, desc);
        }
        if (composite.x(desc) || exportedAt != 0L) {
            composite.o(desc, 2, exportedAt);
        }
        if (composite.x(desc) || !Intrinsics.b(snapshots, EmptyList.d)) {
            composite.r(desc, 3, (KSerializer) serializers[3].getValue(), snapshots);
        }
        composite.w(desc);
    }

    @Override
    public SnapshotLibraryFile deserialize(b7.b_2 decoder) {
        e_2 desc = descriptor;
        b7.a_2 composite = decoder.c(desc);
        Lazy[] serializers = SnapshotLibraryFile.childSerializers;
        String format = null;
        List snapshots = null;
        boolean reading = true;
        long exportedAt = 0L;
        int version = 0;
        int seen = 0;
        // The element loop works like the gear-entry one: each known index sets its bit, -1 stops
        // the loop and any other index throws y6.c_2. No field is required to be present.
        while (reading) {
            int index = composite.o(desc);
            if (index != -1) {
                if (index == 0) {
                    format = composite.p(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    version = composite.h(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    exportedAt = composite.v(desc, 2);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        throw new y6.c_2(index);
                    }
                    // The list decoded so far is passed to q together with the element serializer.
                    snapshots = (List) composite.q(desc, 3, (KSerializer) serializers[3].getValue(), snapshots);
                    seen |= 8;
                }
            } else {
                reading = false;
            }
        }
        // The structure is closed before the mask constructor applies defaults for the bits left
        // clear.
        composite.l(desc);
        return new SnapshotLibraryFile(seen, format, version, exportedAt, snapshots);
    }
}
