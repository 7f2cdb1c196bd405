/*
 * Converts InventoryProfile to and from a serialized form with four optional elements, indexed 0
 * to 3 as version, inventoryId, items and builtInEdits. The descriptor, childSerializers, the
 * writes in serialize and the cases in deserialize all follow that index order, and so does the
 * seen bit mask that InventoryProfile's constructor reads. Adding or moving an element means
 * changing every one of them together. The items and builtInEdits serializers are shared with
 * InventoryProfile through its lazySerializers array.
 */
package rules;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;
import e6.Intrinsics;
import e7.x_2;
import o5.Lazy;
import p5.EmptyList;
import p5.EmptyMap;
import y6.KSerializer;
import y6.UnknownFieldException;

import java.util.List;
import java.util.Map;

public final class InventoryProfileSerializer implements GeneratedSerializer {
    public static final InventoryProfileSerializer INSTANCE = new InventoryProfileSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Declares four elements, and each addElement call marks its element optional, so the
        // input may leave out any of them.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.gear.rules.InventoryProfile", INSTANCE, 4);
        generatedDescriptor.addElement("version", true);
        generatedDescriptor.addElement("inventoryId", true);
        generatedDescriptor.addElement("items", true);
        generatedDescriptor.addElement("builtInEdits", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = InventoryProfile.lazySerializers;
        // The order must follow the descriptor indexes: int, string, then the lazy list and map
        // serializers from slots 2 and 3.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) lazySerializers[2].getValue(), (KSerializer) lazySerializers[3].getValue()};
    }

    @Override
    public final void serialize(x_2 encoder, Object value) {
        InventoryProfile profile = (InventoryProfile) value;
        Intrinsics.checkNotNullParameter(profile, "value");
        Map builtInEdits = profile.builtInEdits;
        List items = profile.items;
        String inventoryId = profile.inventoryId;
        int version = profile.version;
        SerialDescriptor descriptor = InventoryProfileSerializer.descriptor;
        x_2 output = encoder.a(descriptor);
        Lazy[] lazySerializers = InventoryProfile.lazySerializers;
        // Elements equal to their defaults are written only when the encoder asks for defaults
        if (output.x(descriptor) || version != 1) {
            output.m(0, version, descriptor);
        }
        if (output.x(descriptor) || !Intrinsics.areEqual(inventoryId, "")) {
            output.v(descriptor, 1, inventoryId);
        }
        if (output.x(descriptor) || !Intrinsics.areEqual(items, EmptyList.INSTANCE)) {
            output.r(descriptor, 2, (KSerializer) lazySerializers[2].getValue(), items);
        }
        if (output.x(descriptor) || !Intrinsics.areEqual(builtInEdits, EmptyMap.INSTANCE)) {
            output.r(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), builtInEdits);
        }
        output.w(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = InventoryProfileSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] lazySerializers = InventoryProfile.lazySerializers;
        // seen collects bit 1 << index for each decoded element and goes to the InventoryProfile
        // constructor, which gives unseen elements their defaults. The zero and null locals here
        // are only used when their bit is set.
        int seen = 0;
        int version = 0;
        String inventoryId = null;
        List items = null;
        Map builtInEdits = null;
        boolean reading = true;
        while (reading) {
            // Elements may arrive in any order. The loop runs until the decoder returns -1, and
            // any other index outside 0 to 3 throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    version = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    inventoryId = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    // The current items value is passed back in, so a repeated element hands the
                    // earlier list to the decoder.
                    items = (List) input.decodeSerializableElement(descriptor, 2, (KSerializer) lazySerializers[2].getValue(), items);
                    seen |= 4;
                    break;
                case 3:
                    builtInEdits = (Map) input.decodeSerializableElement(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), builtInEdits);
                    seen |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Input holding only inventoryId gives seen = 2, so version becomes 1 and items and
        // builtInEdits are empty.
        return new InventoryProfile(seen, version, inventoryId, items, builtInEdits);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
