/*
 * Encodes and decodes EmbeddedInventory through one descriptor listing id, displayName, csv and
 * profile at indices 0 to 3. The encoder always writes id and csv. It writes displayName and
 * profile only when output.x(descriptor) is true or they differ from their defaults. The decoder
 * gathers fields in any order, tracks them in a seen mask and passes everything to the mask
 * constructor, which rejects input lacking id or csv.
 */
package rules;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.StringSerializer;
import e6.Intrinsics;
import y6.UnknownFieldException;

public final class EmbeddedInventorySerializer implements c7.z_2 {
    public static final EmbeddedInventorySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        EmbeddedInventorySerializer embeddedInventorySerializer = new EmbeddedInventorySerializer();
        INSTANCE = embeddedInventorySerializer;
        c7.s0_2 generatedDescriptor = new c7.s0_2("com.lorlanix.gear.rules.EmbeddedInventory", embeddedInventorySerializer, 4);
        // The second argument is false only for id and csv, the two fields whose bits make up the
        // required mask 5 in the EmbeddedInventory constructor.
        generatedDescriptor.l("id", false);
        generatedDescriptor.l("displayName", true);
        generatedDescriptor.l("csv", false);
        generatedDescriptor.l("profile", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final y6.a_2[] a() {
        StringSerializer stringSerializer = StringSerializer.a;
        // id, displayName and csv share the string serializer; only profile, the nullable field,
        // goes through z4.u2_2.e.
        return new y6.a_2[]{stringSerializer, stringSerializer, stringSerializer, z4.u2_2.e(InventoryProfileSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor d() {
        return descriptor;
    }

    @Override
    public final void b(e7.x_2 encoder, Object obj) {
        EmbeddedInventory embeddedInventory = (EmbeddedInventory) obj;
        Intrinsics.f(embeddedInventory, "value");
        SerialDescriptor serialDescriptor = descriptor;
        e7.x_2 output = encoder.a(serialDescriptor);
        String id = embeddedInventory.id;
        InventoryProfile inventoryProfile = embeddedInventory.profile;
        String displayName = embeddedInventory.displayName;
        // id and csv are written unconditionally, because decoding cannot build the object without
        // them.
        output.v(serialDescriptor, 0, id);
        // displayName defaults to the id, so it is only written when it differs
        if (output.x(serialDescriptor) || !Intrinsics.b(displayName, id)) {
            output.v(serialDescriptor, 1, displayName);
        }
        output.v(serialDescriptor, 2, embeddedInventory.csv);
        if (output.x(serialDescriptor) || inventoryProfile != null) {
            output.q(serialDescriptor, 3, InventoryProfileSerializer.INSTANCE, inventoryProfile);
        }
        output.w(serialDescriptor);
    }

    @Override
    public final Object c(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.c(serialDescriptor);
        boolean reading = true;
        int seen = 0;
        String csv = null;
        String id = null;
        String displayName = null;
        InventoryProfile inventoryProfile = null;
        while (reading) {
            // An index of -1 ends the loop; indices 0 to 3 set bits 1, 2, 4 and 8, and any other
            // index throws UnknownFieldException.
            int index = input.o(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    id = input.p(serialDescriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    displayName = input.p(serialDescriptor, 1);
                    seen |= 2;
                } else if (index == 2) {
                    csv = input.p(serialDescriptor, 2);
                    seen |= 4;
                } else if (index == 3) {
                    inventoryProfile = (InventoryProfile) input.s(serialDescriptor, 3, InventoryProfileSerializer.INSTANCE, inventoryProfile);
                    seen |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            } else {
                reading = false;
            }
        }
        // Missing strings stay null here; the constructor then substitutes id for displayName or
        // rejects a missing id or csv.
        input.l(serialDescriptor);
        return new EmbeddedInventory(seen, id, displayName, csv, inventoryProfile);
    }
}
