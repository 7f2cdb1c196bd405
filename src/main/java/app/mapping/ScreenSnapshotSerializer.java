/*
 * Reads and writes ScreenSnapshot values through a seven-element descriptor whose indices 0 to 6
 * are id, name, wallIds, wallConfigs, gearEntries, createdAt and updatedAt. a(), serialize and
 * deserialize all use these same indices. The three list elements take their serializers from
 * ScreenSnapshot.childSerializers at positions 2 to 4, so the descriptor, that array and all three
 * methods must change together. Only updatedAt is registered with true as its second addElement
 * argument.
 */
package app.mapping;

import c7.GeneratedSerializer;
import c7.LongSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;

import b7.CompositeDecoder;
import b7.Decoder;

import e6.Intrinsics;

import o5.Lazy;

import y6.KSerializer;
import y6.UnknownFieldException;

import a7.SerialDescriptor;

import java.util.List;

public final class ScreenSnapshotSerializer implements GeneratedSerializer {

    /**
     * INSTANCE is declared before the static block, so it is already set when the block passes it
     * to the descriptor; moving the block above this line would pass null.
     */
    public static final ScreenSnapshotSerializer INSTANCE = new ScreenSnapshotSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("com.lorlanix.persistence.ScreenSnapshot", INSTANCE, 7);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("wallIds", false);
        pluginGeneratedSerialDescriptor.addElement("wallConfigs", false);
        pluginGeneratedSerialDescriptor.addElement("gearEntries", false);
        pluginGeneratedSerialDescriptor.addElement("createdAt", false);
        pluginGeneratedSerialDescriptor.addElement("updatedAt", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] a() {
        // Entries 0 and 1 are string serializers and entries 5 and 6 are long serializers; the
        // three list serializers come from the Lazy entries of childSerializers at the same
        // positions.
        Lazy[] lazyChildSerializers = ScreenSnapshot.childSerializers;
        return new KSerializer[] {
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                (KSerializer) lazyChildSerializers[2].getValue(),
                (KSerializer) lazyChildSerializers[3].getValue(),
                (KSerializer) lazyChildSerializers[4].getValue(),
                LongSerializer.INSTANCE,
                LongSerializer.INSTANCE
        };
    }

    @Override
    public final void serialize(e7.x_2 encoder, Object value) {
        ScreenSnapshot screenSnapshot = (ScreenSnapshot) value;
        Intrinsics.f(screenSnapshot, "value");
        SerialDescriptor serialDescriptor = descriptor;
        e7.x_2 structureEncoder = encoder.a(serialDescriptor);
        Lazy[] lazyChildSerializers = ScreenSnapshot.childSerializers;
        // Elements are written in index order, and createdAt at index 5 is written every time,
        // even when it is 0.
        structureEncoder.v(serialDescriptor, 0, screenSnapshot.snapshotId);
        structureEncoder.v(serialDescriptor, 1, screenSnapshot.snapshotName);
        structureEncoder.r(serialDescriptor, 2, (KSerializer) lazyChildSerializers[2].getValue(), screenSnapshot.wallIds);
        structureEncoder.r(serialDescriptor, 3, (KSerializer) lazyChildSerializers[3].getValue(), screenSnapshot.wallConfigs);
        structureEncoder.r(serialDescriptor, 4, (KSerializer) lazyChildSerializers[4].getValue(), screenSnapshot.gearEntries);
        structureEncoder.o(serialDescriptor, 5, screenSnapshot.createdAt);
        // updatedAt is optional and skipped while it holds its default.
        if (structureEncoder.x(serialDescriptor) || screenSnapshot.updatedAt != 0L) {
            structureEncoder.o(serialDescriptor, 6, screenSnapshot.updatedAt);
        }
        structureEncoder.w(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.c(serialDescriptor);
        Lazy[] lazyChildSerializers = ScreenSnapshot.childSerializers;
        int seenMask = 0;
        String id = null;
        String name = null;
        List wallIds = null;
        List wallConfigs = null;
        List gearEntries = null;
        long createdAt = 0L;
        long updatedAt = 0L;
        boolean reading = true;
        while (reading) {
            // The decoder reports element indices until it returns -1, and each index found sets
            // its bit in seenMask; for example id, name, wallIds, wallConfigs, gearEntries and
            // createdAt give 1+2+4+8+16+32 = 63, and updatedAt adds 64.
            int index = compositeDecoder.o(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = compositeDecoder.p(serialDescriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    name = compositeDecoder.p(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    // The earlier wallIds value goes in as the last argument; it is null unless
                    // this element already appeared in the input.
                    wallIds = (List) compositeDecoder.q(serialDescriptor, 2, (KSerializer) lazyChildSerializers[2].getValue(), wallIds);
                    seenMask |= 4;
                    break;
                case 3:
                    wallConfigs = (List) compositeDecoder.q(serialDescriptor, 3, (KSerializer) lazyChildSerializers[3].getValue(), wallConfigs);
                    seenMask |= 8;
                    break;
                case 4:
                    gearEntries = (List) compositeDecoder.q(serialDescriptor, 4, (KSerializer) lazyChildSerializers[4].getValue(), gearEntries);
                    seenMask |= 16;
                    break;
                case 5:
                    createdAt = compositeDecoder.v(serialDescriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    updatedAt = compositeDecoder.v(serialDescriptor, 6);
                    seenMask |= 64;
                    break;
                default:
                    // An index outside 0 to 6 throws an exception rather than being skipped.
                    throw new UnknownFieldException(index);
            }
        }
        // Called once, after -1 ends the loop and before the object is built.
        compositeDecoder.l(serialDescriptor);
        // Elements that were never read stay null or 0L, and seenMask, passed first, records which
        // of them were present.
        return new ScreenSnapshot(seenMask, id, name, wallIds, wallConfigs, gearEntries, createdAt, updatedAt);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
