/*
 * Converts ItemRule to and from a serialized form with twelve elements, indexed 0 to 11 in
 * descriptor order from item to weightLbs. The descriptor, childSerializers, serialize and
 * deserialize all rely on that index order, and deserialize passes ItemRule's constructor a bit
 * mask of the elements it read. Nullable elements use wrapped serializers, and the three list
 * elements use lazily created serializers from ItemRule.$childSerializers. rule and spare go
 * through RuleSpecSerializer and SpareSpecSerializer.
 */
package rules;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.DoubleSerializer;
import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;
import e6.Intrinsics;
import e7.x_2;
import o5.Lazy;
import p5.EmptyList;
import y6.KSerializer;
import y6.UnknownFieldException;
import app.models.DisplayWallUtilsKt;

import java.util.List;

public final class ItemRuleSerializer implements GeneratedSerializer {
    public static final ItemRuleSerializer INSTANCE = new ItemRuleSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element 0, item, is the only one declared non-optional; the other eleven may be left out
        // of the input.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.gear.rules.ItemRule", INSTANCE, 12);
        generatedDescriptor.addElement("item", false);
        generatedDescriptor.addElement("fills", true);
        generatedDescriptor.addElement("rule", true);
        generatedDescriptor.addElement("replaces", true);
        generatedDescriptor.addElement("spare", true);
        generatedDescriptor.addElement("casePack", true);
        generatedDescriptor.addElement("fits", true);
        generatedDescriptor.addElement("priority", true);
        generatedDescriptor.addElement("lengthFt", true);
        generatedDescriptor.addElement("kit", true);
        generatedDescriptor.addElement("category", true);
        generatedDescriptor.addElement("weightLbs", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = ItemRule.$childSerializers;
        // Each slot index equals an element index in the descriptor, so the serializer in slot i
        // is the one used for element i in serialize and deserialize.
        Object[] serializers = new KSerializer[12];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        // Slots 1, 2, 4, 5, 8, 10 and 11 are wrapped by DisplayWallUtilsKt.nullable; these are the
        // same elements that deserialize reads with decodeNullableSerializableElement.
        serializers[1] = DisplayWallUtilsKt.nullable(stringSerializer);
        serializers[2] = DisplayWallUtilsKt.nullable(RuleSpecSerializer.INSTANCE);
        // Slots 3, 6 and 9 hold the serializers for the replaces, fits and kit lists, created on
        // first use from the lazy array.
        serializers[3] = lazySerializers[3].getValue();
        serializers[4] = DisplayWallUtilsKt.nullable(SpareSpecSerializer.INSTANCE);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[5] = DisplayWallUtilsKt.nullable(intSerializer);
        serializers[6] = lazySerializers[6].getValue();
        // priority is a plain int element with no nullable wrapper, and deserialize reads it with
        // decodeIntElement.
        serializers[7] = intSerializer;
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        serializers[8] = DisplayWallUtilsKt.nullable(doubleSerializer);
        serializers[9] = lazySerializers[9].getValue();
        serializers[10] = DisplayWallUtilsKt.nullable(stringSerializer);
        serializers[11] = DisplayWallUtilsKt.nullable(doubleSerializer);
        return (KSerializer[]) serializers;
    }

    @Override
    public final void serialize(x_2 encoder, Object value) {
        ItemRule itemRule = (ItemRule) value;
        Intrinsics.checkNotNullParameter(itemRule, "value");
        SerialDescriptor descriptor = ItemRuleSerializer.descriptor;
        x_2 output = encoder.a(descriptor);
        Lazy[] lazySerializers = ItemRule.$childSerializers;
        // The required element is always written, from the name field, at index 0.
        output.v(descriptor, 0, itemRule.name);
        // Optional elements equal to their defaults are written only when the encoder asks for defaults
        if (output.x(descriptor) || itemRule.fills != null) {
            output.q(descriptor, 1, StringSerializer.INSTANCE, itemRule.fills);
        }
        if (output.x(descriptor) || itemRule.rule != null) {
            output.q(descriptor, 2, RuleSpecSerializer.INSTANCE, itemRule.rule);
        }
        // The three list elements are compared against the shared EmptyList instance, and priority
        // is compared against 0.
        boolean encodeDefaults = output.x(descriptor);
        EmptyList emptyList = EmptyList.INSTANCE;
        if (encodeDefaults || !Intrinsics.areEqual(itemRule.replaces, emptyList)) {
            output.r(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), itemRule.replaces);
        }
        if (output.x(descriptor) || itemRule.spare != null) {
            output.q(descriptor, 4, SpareSpecSerializer.INSTANCE, itemRule.spare);
        }
        if (output.x(descriptor) || itemRule.casePack != null) {
            output.q(descriptor, 5, IntSerializer.INSTANCE, itemRule.casePack);
        }
        if (output.x(descriptor) || !Intrinsics.areEqual(itemRule.fits, emptyList)) {
            output.r(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), itemRule.fits);
        }
        if (output.x(descriptor) || itemRule.priority != 0) {
            output.m(7, itemRule.priority, descriptor);
        }
        if (output.x(descriptor) || itemRule.lengthFt != null) {
            output.q(descriptor, 8, DoubleSerializer.INSTANCE, itemRule.lengthFt);
        }
        if (output.x(descriptor) || !Intrinsics.areEqual(itemRule.kit, emptyList)) {
            output.r(descriptor, 9, (KSerializer) lazySerializers[9].getValue(), itemRule.kit);
        }
        if (output.x(descriptor) || itemRule.category != null) {
            output.q(descriptor, 10, StringSerializer.INSTANCE, itemRule.category);
        }
        if (output.x(descriptor) || itemRule.weightLbs != null) {
            output.q(descriptor, 11, DoubleSerializer.INSTANCE, itemRule.weightLbs);
        }
        output.w(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = ItemRuleSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] lazySerializers = ItemRule.$childSerializers;
        Double lengthFt = null;
        List kit = null;
        String category = null;
        String name = null;
        String fills = null;
        RuleSpec rule = null;
        List replaces = null;
        SpareSpec spare = null;
        Integer casePack = null;
        List fits = null;
        Double weightLbs = null;
        // seen gets bit 1 << index for each decoded element, from 0x1 for item up to 0x800 for
        // weightLbs; if only item and priority arrive, seen is 0x81.
        int seen = 0;
        boolean reading = true;
        // Each local starts as null or 0 and keeps that value when its element is absent;
        // ItemRule's constructor receives seen alongside them.
        int priority = 0;
        while (reading) {
            // Elements are accepted in any order until -1 ends the loop. An index above 11, or any
            // other negative value, throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    // An explicit null read through decodeNullableSerializableElement still sets
                    // the element's bit, because the bit is set after the call whatever it
                    // returns.
                    fills = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, fills);
                    seen |= 2;
                    break;
                case 2:
                    rule = (RuleSpec) input.decodeNullableSerializableElement(descriptor, 2, RuleSpecSerializer.INSTANCE, rule);
                    seen |= 4;
                    break;
                case 3:
                    // List elements pass their current value in as the previous value, so a
                    // repeated index hands the earlier list back to the decoder.
                    replaces = (List) input.decodeSerializableElement(descriptor, 3, (KSerializer) lazySerializers[3].getValue(), replaces);
                    seen |= 8;
                    break;
                case 4:
                    spare = (SpareSpec) input.decodeNullableSerializableElement(descriptor, 4, SpareSpecSerializer.INSTANCE, spare);
                    seen |= 0x10;
                    break;
                case 5:
                    casePack = (Integer) input.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, casePack);
                    seen |= 0x20;
                    break;
                case 6:
                    fits = (List) input.decodeSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), fits);
                    seen |= 0x40;
                    break;
                case 7:
                    priority = input.decodeIntElement(descriptor, 7);
                    seen |= 0x80;
                    break;
                case 8:
                    lengthFt = (Double) input.decodeNullableSerializableElement(descriptor, 8, DoubleSerializer.INSTANCE, lengthFt);
                    seen |= 0x100;
                    break;
                case 9:
                    kit = (List) input.decodeSerializableElement(descriptor, 9, (KSerializer) lazySerializers[9].getValue(), kit);
                    seen |= 0x200;
                    break;
                case 10:
                    category = (String) input.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, category);
                    seen |= 0x400;
                    break;
                case 11:
                    weightLbs = (Double) input.decodeNullableSerializableElement(descriptor, 11, DoubleSerializer.INSTANCE, weightLbs);
                    seen |= 0x800;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Arguments follow descriptor order with seen first; putting them in another order would
        // bind values to the wrong fields.
        return new ItemRule(seen, name, fills, rule, replaces, spare, casePack, fits, priority, lengthFt, kit, category, weightLbs);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
