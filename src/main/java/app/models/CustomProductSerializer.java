/*
 * Converts CustomProduct values to and from a 21-element kotlinx.serialization structure, using
 * one shared instance and one descriptor built in the static initializer. The descriptor's element
 * order, from id at 0 to gearRules at 20, is the index contract that childSerializers, the writer
 * b and deserialize all follow, so inserting or reordering an element means changing all of them
 * together. b writes a field only when a condition on output.x(desc) or on the field's own value
 * holds. deserialize takes elements in whatever order the decoder reports them, records each one
 * in a bitmask, and hands the mask and all values to the CustomProduct constructor.
 */
package app.models;

import java.util.List;
import java.util.UUID;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CustomProductSerializer implements GeneratedSerializer {
    /**
     * Created first in the static block because the descriptor constructor takes this instance;
     * every caller shares it.
     */
    public static final CustomProductSerializer INSTANCE;
    /**
     * Built once, then passed to every element call in b and deserialize, so indices resolve
     * against the same 21 names.
     */
    private static final SerialDescriptor descriptor;

    static {
        CustomProductSerializer instance = new CustomProductSerializer();
        INSTANCE = instance;
        // 21 is the element count; it has to match the 21 addElement calls below and the length of
        // the array from childSerializers.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.models.CustomProduct", instance, 21);
        // The true argument marks the element optional in the descriptor; all 21 elements here are
        // added that way, unlike SummaryBreakout's required pair.
        serialDescriptor.addElement("id", true);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("manufacturer", true);
        serialDescriptor.addElement("shortName", true);
        serialDescriptor.addElement("pixelsWide", true);
        serialDescriptor.addElement("pixelsTall", true);
        serialDescriptor.addElement("panelWidthMM", true);
        serialDescriptor.addElement("panelHeightMM", true);
        serialDescriptor.addElement("wattsPerPanel", true);
        serialDescriptor.addElement("weightLbs", true);
        serialDescriptor.addElement("maxNits", true);
        serialDescriptor.addElement("addToInventory", true);
        serialDescriptor.addElement("targetInventoryID", true);
        serialDescriptor.addElement("curveMode", true);
        serialDescriptor.addElement("curveDetents", true);
        serialDescriptor.addElement("halfHeightProductId", true);
        serialDescriptor.addElement("halfWattsPerPanel", true);
        serialDescriptor.addElement("halfWeightLbs", true);
        serialDescriptor.addElement("brickFrames", true);
        serialDescriptor.addElement("columnCabinetNames", true);
        serialDescriptor.addElement("gearRules", true);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Entries 13, 14, 19 and 20 of CustomProduct's lazy array supply the serializers for
        // curveMode, curveDetents, columnCabinetNames and gearRules; getValue creates each one on
        // first use, and b and deserialize read the same indices.
        Lazy[] lazySerializers = CustomProduct.childSerializers;
        // Array position equals element index, so position 4 is IntSerializer for pixelsWide;
        // position 18 wraps BrickFrameSystemSerializer in DisplayWallUtilsKt.nullableOf, matching
        // the nullable read of brickFrames in deserialize.
        return new KSerializer[]{
                UuidSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                (KSerializer) lazySerializers[13].getValue(),
                (KSerializer) lazySerializers[14].getValue(),
                StringSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                DoubleSerializer.INSTANCE,
                DisplayWallUtilsKt.nullableOf(BrickFrameSystemSerializer.INSTANCE),
                (KSerializer) lazySerializers[19].getValue(),
                (KSerializer) lazySerializers[20].getValue()
        };
    }

    // Fields still holding their default value are skipped unless the encoder asks for defaults.
    @Override
    public void b(e7.x_2 encoder, Object object) {
        // A non-CustomProduct argument fails at the cast with ClassCastException before anything
        // is written; null passes the cast and is then rejected by checkNotNullParameter.
        CustomProduct value = (CustomProduct) object;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        e7.x_2 output = encoder.a(desc);
        // This is the same lazy array childSerializers reads, so elements 13, 14, 19 and 20 are
        // written with the same serializers they are declared with.
        Lazy[] tmpSerialData = CustomProduct.childSerializers;
        // id is compared with a freshly generated random UUID, which a stored id matches only by
        // chance, so this branch writes id in practice.
        if (!output.x(desc)
                && Intrinsics.areEqual(value.id, UUID.randomUUID()))
            ;
        else {
            output.r(desc, 0, UuidSerializer.INSTANCE, value.id);
        }
        // Strings are compared with equals, so only an exactly empty name matches; a name of one
        // space is written.
        if (!output.x(desc)
                && Intrinsics.areEqual(value.name, "")) {
        } else
            output.v(desc, 1, value.name);
        if (!output.x(desc)
                && Intrinsics.areEqual(value.manufacturer, "")) {
        } else
            output.v(desc, 2, value.manufacturer);
        if (!output.x(desc)
                && Intrinsics.areEqual(value.shortName, "")) {
        } else
            output.v(desc, 3, value.shortName);
        // These comparison values are not zero: pixelsWide 192 matches and can be skipped, while
        // pixelsWide 0 is written.
        if (!output.x(desc)
                && value.pixelsWide == 192) {
        } else
                output.m(4, value.pixelsWide, desc);
        if (!output.x(desc)
                && value.pixelsTall == 192) {
        } else
                output.m(5, value.pixelsTall, desc);
        // Double.compare decides the match instead of ==: 500.0 matches and can be skipped and
        // 500.5 is written; -0.0 counts as different from 0.0 in the zero checks below, and NaN
        // matches NaN.
        if (!output.x(desc)
                && Double.compare(value.panelWidthMM, 500.0) == 0) {
        } else
                output.g(desc, 6, value.panelWidthMM);
        if (!output.x(desc)
                && Double.compare(value.panelHeightMM, 500.0) == 0) {
        } else
                output.g(desc, 7, value.panelHeightMM);
        if (!output.x(desc)
                && Double.compare(value.wattsPerPanel, 0.0) == 0) {
        } else
                output.g(desc, 8, value.wattsPerPanel);
        if (!output.x(desc)
                && Double.compare(value.weightLbs, 0.0) == 0) {
        } else
                output.g(desc, 9, value.weightLbs);
        if (!output.x(desc) && value.maxNits == 0) {
        } else
                output.m(10, value.maxNits, desc);
        // For the boolean only false matches, so true is written whatever output.x(desc) returns.
        if (!output.x(desc) && !value.addToInventory) {
        } else
                output.c(desc, 11, value.addToInventory);
        // The comparison value here is the string GENERIC, not the empty string, so an empty
        // targetInventoryID is written.
        if (!output.x(desc)
                && Intrinsics.areEqual(value.targetInventoryID, "GENERIC")) {
        } else
            output.v(desc, 12, value.targetInventoryID);
        if (!output.x(desc)
                && value.curveMode == WallShape.NONE) {
        } else
                output.r(desc, 13,
                        (KSerializer) tmpSerialData[13].getValue(), value.curveMode);
        // areEqual calls curveDetents.equals(EmptyList.INSTANCE), and under the List equality
        // contract any empty list is equal to it, so an empty ArrayList is skipped just like the
        // shared empty list.
        if (!output.x(desc)
                && Intrinsics.areEqual(value.curveDetents, EmptyList.INSTANCE)) {
        } else {
            output.r(desc, 14,
                    (KSerializer) tmpSerialData[14].getValue(), value.curveDetents);
        }
        if (!output.x(desc)
                && Intrinsics.areEqual(value.halfHeightProductId, "")) {
        } else
            output.v(desc, 15, value.halfHeightProductId);
        if (!output.x(desc)
                && Double.compare(value.halfWattsPerPanel, 0.0) == 0) {
        } else
                output.g(desc, 16, value.halfWattsPerPanel);
        if (!output.x(desc)
                && Double.compare(value.halfWeightLbs, 0.0) == 0) {
        } else
                output.g(desc, 17, value.halfWeightLbs);
        // brickFrames is the one field compared with null; a non-null value goes through output.q
        // with BrickFrameSystemSerializer instead of output.r with a lazy-array serializer.
        if (!output.x(desc) && value.brickFrames == null) {
        } else
                output.q(desc, 18,
                        BrickFrameSystemSerializer.INSTANCE, value.brickFrames);
        if (!output.x(desc)
                && Intrinsics.areEqual(value.columnCabinetNames, EmptyList.INSTANCE)) {
        } else
            output.r(desc, 19,
                    (KSerializer) tmpSerialData[19].getValue(), value.columnCabinetNames);
        if (!output.x(desc) && Intrinsics.areEqual(value.gearRules, EmptyList.INSTANCE))
            ;
        else
            output.r(desc, 20, (KSerializer) tmpSerialData[20].getValue(), value.gearRules);
        output.w(desc);
    }

    @Override
    public CustomProduct deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        Lazy[] tmpSerialData = CustomProduct.childSerializers;
        boolean isDone = true;
        // Bit n is set when element n is read: input holding only name (1) and pixelsWide (4)
        // gives 2 | 16 = 18, and all 21 elements give 2097151.
        int flags = 0;
        // Locals start at 0, false or null and keep those values for elements that never arrive,
        // so the constructor receives a placeholder wherever the matching bit is clear.
        double panelWidthMM = 0.0;
        double panelHeightMM = 0.0;
        double wattsPerPanel = 0.0;
        double weightLbs = 0.0;
        int maxNits = 0;
        boolean addToInventory = false;
        String targetInventoryID = null;
        WallShape curveMode = null;
        List curveDetents = null;
        String halfHeightProductId = null;
        double halfWattsPerPanel = 0.0;
        double halfWeightLbs = 0.0;
        BrickFrameSystem brickFrames = null;
        List columnCabinetNames = null;
        UUID id = null;
        String name = null;
        List gearRules = null;
        String manufacturer = null;
        String shortName = null;
        int pixelsWide = 0;
        int pixelsTall = 0;

        while (isDone) {
            // The decoder picks the order. A repeated index for a primitive or string element
            // replaces the earlier local.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
                case -1:
                    isDone = false;
                    break;
                case 0:
                    // The current local goes in as the previous value, which
                    // decodeSerializableElement accepts for an element that is read more than
                    // once.
                    id = (UUID) input.decodeSerializableElement(desc, 0,
                            UuidSerializer.INSTANCE, id);
                    flags |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(desc, 1);
                    flags |= 2;
                    break;
                case 2:
                    manufacturer = input.decodeStringElement(desc, 2);
                    flags |= 4;
                    break;
                case 3:
                    shortName = input.decodeStringElement(desc, 3);
                    flags |= 8;
                    break;
                case 4:
                    pixelsWide = input.decodeIntElement(desc, 4);
                    flags |= 16;
                    break;
                case 5:
                    pixelsTall = input.decodeIntElement(desc, 5);
                    flags |= 32;
                    break;
                case 6:
                    panelWidthMM = input.decodeDoubleElement(desc, 6);
                    flags |= 64;
                    break;
                case 7:
                    panelHeightMM = input.decodeDoubleElement(desc, 7);
                    flags |= 128;
                    break;
                case 8:
                    wattsPerPanel = input.decodeDoubleElement(desc, 8);
                    flags |= 256;
                    break;
                case 9:
                    weightLbs = input.decodeDoubleElement(desc, 9);
                    flags |= 512;
                    break;
                case 10:
                    maxNits = input.decodeIntElement(desc, 10);
                    flags |= 1024;
                    break;
                case 11:
                    addToInventory = input.decodeBooleanElement(desc, 11);
                    flags |= 2048;
                    break;
                case 12:
                    targetInventoryID = input.decodeStringElement(desc, 12);
                    flags |= 4096;
                    break;
                case 13:
                    curveMode = (WallShape) input.decodeSerializableElement(desc, 13,
                            (KSerializer) tmpSerialData[13].getValue(), curveMode);
                    flags |= 8192;
                    break;
                case 14:
                    curveDetents = (List) input.decodeSerializableElement(desc, 14,
                            (KSerializer) tmpSerialData[14].getValue(), curveDetents);
                    flags |= 16384;
                    break;
                case 15:
                    halfHeightProductId = input.decodeStringElement(desc, 15);
                    flags |= 32768;
                    break;
                case 16:
                    halfWattsPerPanel = input.decodeDoubleElement(desc, 16);
                    flags |= 65536;
                    break;
                case 17:
                    halfWeightLbs = input.decodeDoubleElement(desc, 17);
                    flags |= 131072;
                    break;
                case 18:
                    // Only element 18 uses the nullable variant, so an explicit null for
                    // brickFrames in the input is accepted.
                    brickFrames = (BrickFrameSystem) input.decodeNullableSerializableElement(desc, 18, BrickFrameSystemSerializer.INSTANCE, brickFrames);
                    flags |= 262144;
                    break;
                case 19:
                    columnCabinetNames = (List) input.decodeSerializableElement(desc, 19, (KSerializer) tmpSerialData[19].getValue(), columnCabinetNames);
                    flags |= 524288;
                    break;
                case 20:
                    gearRules = (List) input.decodeSerializableElement(desc, 20, (KSerializer) tmpSerialData[20].getValue(), gearRules);
                    flags |= 1048576;
                    break;
                default:
                    // Any index outside -1 to 20 throws here, leaving the structure without an
                    // endStructure call.
                    throw new UnknownFieldException(index);
            }
        }
        // Runs only on the normal exit after -1, before the object is built.
        input.endStructure(desc);
        // Arguments follow element index with the bitmask first; swapping two arguments of the
        // same type, such as panelWidthMM and panelHeightMM, would still compile and silently mix
        // the values.
        return new CustomProduct(
                flags,
                id,
                name,
                manufacturer,
                shortName,
                pixelsWide,
                pixelsTall,
                panelWidthMM,
                panelHeightMM,
                wattsPerPanel,
                weightLbs,
                maxNits,
                addToInventory,
                targetInventoryID,
                curveMode,
                curveDetents,
                halfHeightProductId,
                halfWattsPerPanel,
                halfWeightLbs,
                brickFrames,
                columnCabinetNames,
                gearRules
        );
    }
}
