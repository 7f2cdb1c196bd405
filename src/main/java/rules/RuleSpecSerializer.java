/*
 * Converts RuleSpec to and from a fifteen-element structure. The descriptor in the static block
 * fixes the index order, and childSerializers, the deserialize switch and serialize must all
 * follow it. Only template (index 0) is required. deserialize collects each element into a local,
 * sets a matching bit in seen, and passes seen with all the locals to the RuleSpec constructor.
 * serialize always writes template; every other element is written only when output.x returns true
 * or the value differs from its default. Those defaults are 1.0 for n and per, ANY for rigging,
 * ALL for tiles, null for the nullable fields, false for both flags and 0 for plus.
 */
package rules;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.BooleanSerializer;
import c7.DoubleSerializer;
import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;
import o5.Lazy;
import y6.KSerializer;
import y6.UnknownFieldException;
import app.models.BuiltinSerializersKt;

public final class RuleSpecSerializer implements GeneratedSerializer {
    public static final RuleSpecSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Slots 0, 3 and 4 of RuleSpec.serializers hold the template, rigging and tiles
        // serializers. Calling getValue builds any that are not yet built.
        Lazy[] serializers = RuleSpec.serializers;
        Object[] children = new KSerializer[15];
        children[0] = serializers[0].getValue();
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        children[1] = doubleSerializer;
        children[2] = doubleSerializer;
        children[3] = serializers[3].getValue();
        children[4] = serializers[4].getValue();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The nullable wrappers let target, barColumns, barGroup, loadLbs, min, max and expr carry
        // null. n, per, perKw, plus and eachScreen use plain serializers.
        children[5] = BuiltinSerializersKt.getNullable(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        children[6] = BuiltinSerializersKt.getNullable(intSerializer);
        children[7] = BuiltinSerializersKt.getNullable(stringSerializer);
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        children[8] = booleanSerializer;
        children[9] = BuiltinSerializersKt.getNullable(doubleSerializer);
        children[10] = intSerializer;
        children[11] = BuiltinSerializersKt.getNullable(intSerializer);
        children[12] = BuiltinSerializersKt.getNullable(intSerializer);
        children[13] = BuiltinSerializersKt.getNullable(stringSerializer);
        children[14] = booleanSerializer;
        return (KSerializer[]) children;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] serializers = RuleSpec.serializers;
        // Placeholders for elements that never appear. Each reaches RuleSpec together with seen,
        // where bit k marks index k; for example, 2 marks n and 16384 marks eachScreen.
        TileMode tiles = null;
        String barGroup = null;
        Double loadLbs = null;
        RuleTemplate template = null;
        Integer min = null;
        Integer max = null;
        String expr = null;
        RiggingMode rigging = null;
        double n = 0.0;
        double per = 0.0;
        int seen = 0;
        boolean reading = true;
        boolean perKw = false;
        int plus = 0;
        boolean eachScreen = false;
        String target = null;
        Integer barColumns = null;

        while(reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // Passes the current template as the previous value, so a repeated key starts
                    // from what was decoded earlier.
                    template = (RuleTemplate) input.decodeSerializableElement(descriptor, 0, (KSerializer) serializers[0].getValue(), template);
                    seen |= 1;
                    break;
                case 1:
                    n = input.decodeDoubleElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    per = input.decodeDoubleElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    rigging = (RiggingMode) input.decodeSerializableElement(descriptor, 3, (KSerializer) serializers[3].getValue(), rigging);
                    seen |= 8;
                    break;
                case 4:
                    tiles = (TileMode) input.decodeSerializableElement(descriptor, 4, (KSerializer) serializers[4].getValue(), tiles);
                    seen |= 16;
                    break;
                case 5:
                    target = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, target);
                    seen |= 32;
                    break;
                case 6:
                    barColumns = (Integer) input.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, barColumns);
                    seen |= 64;
                    break;
                case 7:
                    barGroup = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, barGroup);
                    seen |= 128;
                    break;
                case 8:
                    perKw = input.decodeBooleanElement(descriptor, 8);
                    seen |= 256;
                    break;
                case 9:
                    loadLbs = (Double) input.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer.INSTANCE, loadLbs);
                    seen |= 512;
                    break;
                case 10:
                    plus = input.decodeIntElement(descriptor, 10);
                    seen |= 1024;
                    break;
                case 11:
                    min = (Integer) input.decodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, min);
                    seen |= 2048;
                    break;
                case 12:
                    max = (Integer) input.decodeNullableSerializableElement(descriptor, 12, IntSerializer.INSTANCE, max);
                    seen |= 4096;
                    break;
                case 13:
                    expr = (String) input.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, expr);
                    seen |= 8192;
                    break;
                case 14:
                    eachScreen = input.decodeBooleanElement(descriptor, 14);
                    seen |= 16384;
                    break;
                default:
                    // Any index outside 0 to 14 is not in the descriptor and aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }

        // Runs only after the -1 index ends the loop, so RuleSpec is built from a fully read
        // structure.
        input.endStructure(descriptor);
        return new RuleSpec(seen, template, n, per, rigging, tiles, target, barColumns, barGroup, perKw, loadLbs, plus, min, max, expr, eachScreen);
    }

    @Override
    public final void serialize(e7.x_2 encoder, Object object) {
        RuleSpec value = (RuleSpec) object;
        e7.x_2 output = encoder.a(descriptor);
        String expr = value.expr;
        Integer max = value.max;
        Integer min = value.min;
        output.r(descriptor, 0, (KSerializer) RuleSpec.serializers[0].getValue(), value.template);
        // n is skipped only when it compares exactly equal to 1.0. For example, a RuleSpec with
        // n=2.5 and everything else at defaults writes just template and n, unless output.x
        // returns true.
        if (output.x(descriptor) || Double.compare(value.n, 1.0) != 0) {
            output.g(descriptor, 1, value.n);
        }

        if (output.x(descriptor) || Double.compare(value.per, 1.0) != 0) {
            output.g(descriptor, 2, value.per);
        }

        // rigging is left out when it equals ANY, its default.
        if (output.x(descriptor) || value.rigging != RiggingMode.ANY) {
            output.r(descriptor, 3, (KSerializer) RuleSpec.serializers[3].getValue(), value.rigging);
        }

        // tiles is left out when it equals ALL, its default.
        if (output.x(descriptor) || value.tiles != TileMode.ALL) {
            output.r(descriptor, 4, (KSerializer) RuleSpec.serializers[4].getValue(), value.tiles);
        }

        if (output.x(descriptor) || value.target != null) {
            output.q(descriptor, 5, StringSerializer.INSTANCE, value.target);
        }

        if (output.x(descriptor) || value.barColumns != null) {
            output.q(descriptor, 6, IntSerializer.INSTANCE, value.barColumns);
        }

        if (output.x(descriptor) || value.barGroup != null) {
            output.q(descriptor, 7, StringSerializer.INSTANCE, value.barGroup);
        }

        // Both boolean flags are written only when true, because false is their default.
        if (output.x(descriptor) || value.perKw) {
            output.c(descriptor, 8, value.perKw);
        }

        if (output.x(descriptor) || value.loadLbs != null) {
            output.q(descriptor, 9, DoubleSerializer.INSTANCE, value.loadLbs);
        }

        // plus is left out at 0.
        if (output.x(descriptor) || value.plus != 0) {
            output.m(10, value.plus, descriptor);
        }

        if (output.x(descriptor) || min != null) {
            output.q(descriptor, 11, IntSerializer.INSTANCE, min);
        }

        if (output.x(descriptor) || max != null) {
            output.q(descriptor, 12, IntSerializer.INSTANCE, max);
        }

        if (output.x(descriptor) || expr != null) {
            output.q(descriptor, 13, StringSerializer.INSTANCE, expr);
        }

        if (output.x(descriptor) || value.eachScreen) {
            output.c(descriptor, 14, value.eachScreen);
        }

        output.w(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        RuleSpecSerializer serializer = new RuleSpecSerializer();
        INSTANCE = serializer;
        // The element count 15 must equal both the number of addElement calls and the length of
        // the childSerializers array.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.lorlanix.gear.rules.RuleSpec", serializer, 15);
        // Only template is marked required. The other fourteen elements are optional, matching the
        // default checks in serialize.
        generated.addElement("template", false);
        generated.addElement("n", true);
        generated.addElement("per", true);
        generated.addElement("rigging", true);
        generated.addElement("tiles", true);
        generated.addElement("target", true);
        generated.addElement("barColumns", true);
        generated.addElement("barGroup", true);
        generated.addElement("perKw", true);
        generated.addElement("loadLbs", true);
        generated.addElement("plus", true);
        generated.addElement("min", true);
        generated.addElement("max", true);
        generated.addElement("expr", true);
        generated.addElement("eachScreen", true);
        descriptor = generated;
    }


}
