/*
 * Encodes and decodes SnapshotGearEntry as three indexed elements: name at 0, qty at 1 and
 * category at 2. Encoding writes all three unconditionally. Decoding gathers whatever elements
 * arrive into locals plus a presence mask. It leaves the check that all three were present to the
 * SnapshotGearEntry mask constructor.
 */
package app.mapping;

import a7.e_2;

import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.StringSerializer;
import c7.s0_2;

import e6.Intrinsics;

import e7.x_2;

import y6.KSerializer;

public final class SnapshotGearEntrySerializer implements GeneratedSerializer<SnapshotGearEntry> {
    public static final SnapshotGearEntrySerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        SnapshotGearEntrySerializer snapshotGearEntrySerializer = new SnapshotGearEntrySerializer();
        INSTANCE = snapshotGearEntrySerializer;
        // Elements are registered in index order, and serialize, deserialize and childSerializers
        // must keep the same indices. Each is flagged false, whereas SnapshotLibraryFile flags its
        // defaulted elements true.
        s0_2 s0Var = new s0_2("com.lorlanix.persistence.SnapshotGearEntry", snapshotGearEntrySerializer, 3);
        s0Var.l("name", false);
        s0Var.l("qty", false);
        s0Var.l("category", false);
        descriptor = s0Var;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.a;
        // Follows the descriptor's index order: string, int, string.
        return new KSerializer[]{stringSerializer, IntSerializer.a, stringSerializer};
    }

    @Override
    public e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(x_2 encoder, SnapshotGearEntry value) {
        Intrinsics.f(value, "value");
        e_2 desc = descriptor;
        // Every element is written through the composite returned by encoder.a, which is closed
        // with w after the last one.
        x_2 composite = encoder.a(desc);

        composite.v(desc, 0, value.name);
        composite.m(1, value.qty, desc);
        composite.v(desc, 2, value.category);
        composite.w(desc);
    }

    @Override
    public SnapshotGearEntry deserialize(b7.b_2 decoder) {
        e_2 desc = descriptor;
        b7.a_2 composite = decoder.c(desc);
        String category = null;
        boolean reading = true;
        int seen = 0;
        int qty = 0;
        String name = null;
        // Reads element indices until o returns -1. Each known index records its bit (1, 2 or 4)
        // in seen, and any other index throws y6.c_2. Input that carries only name and qty ends
        // with seen = 3, which the constructor rejects because 3 is not 7.
        while (reading) {
            int index = composite.o(desc);
            if (index != -1) {
                if (index == 0) {
                    seen |= 1;
                    name = composite.p(desc, 0);
                } else if (index == 1) {
                    seen |= 2;
                    qty = composite.h(desc, 1);
                } else {
                    if (index != 2) {
                        throw new y6.c_2(index);
                    }
                    seen |= 4;
                    category = composite.p(desc, 2);
                }
            } else {
                reading = false;
            }
        }
        // The structure is closed before the result is constructed.
        composite.l(desc);
        return new SnapshotGearEntry(seen, qty, name, category);
    }
}
