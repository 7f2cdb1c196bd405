/*
 * Converts ProjectData to and from a structured encoding of 35 indexed elements. A single shared
 * instance owns one descriptor, which is built once in the static initializer. The element order
 * in that descriptor, in childSerializers, in the decode switch and in serialize must stay
 * identical, because all four address elements by index. deserialize reads elements in whatever
 * order the decoder reports them, records each index it saw in two int masks, and passes the
 * values and the masks to the ProjectData constructor. serialize writes elements in ascending
 * index order and skips those still at their default unless the output asks for defaults.
 */
package app.mapping;

import a7.SerialDescriptor;

import b7.CompositeDecoder;
import b7.Decoder;

import c7.BooleanSerializer;
import c7.DoubleSerializer;
import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;

import e6.Intrinsics;

import e7.x_2;

import app.models.ByteArrayBase64Serializer;
import app.models.DisplayWallUtilsKt;
import models.UuidSerializer;

import o5.Lazy;

import p5.EmptyList;

import rules.EmbeddedInventory;
import rules.EmbeddedInventorySerializer;

import y6.KSerializer;
import y6.UnknownFieldException;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements GeneratedSerializer, so callers can get the per-element serializers from
 * childSerializers as well as the descriptor. All of its state is static and is set once during
 * class initialization, so one instance serves every call.
 */
public final class ProjectDataSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, also returned by ProjectDataSerializerProvider.serializer(). It is created
     * before the descriptor because the descriptor constructor receives it as its serializer.
     */
    public static final ProjectDataSerializer INSTANCE;
    /**
     * Describes all 35 elements. deserialize and serialize both pass it to every element call, and
     * getDescriptor hands out the same object.
     */
    private static final SerialDescriptor descriptor;

    static {
        ProjectDataSerializer projectDataSerializer = new ProjectDataSerializer();
        INSTANCE = projectDataSerializer;
        // The third argument sizes the descriptor for 35 elements, one per addElement call below.
        // Adding a property means raising this count and adding entries at the same new index in
        // childSerializers, the decode switch and serialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.lorlanix.persistence.ProjectData", projectDataSerializer, 35);
        // Every element is added with true, which marks it optional, so an input may leave out any
        // of them, including projectName and schemaVersion. An element's index is its position in
        // this sequence, starting at 0 for projectName and ending at 34 for schemaVersion.
        pluginGeneratedSerialDescriptor.addElement("projectName", true);
        pluginGeneratedSerialDescriptor.addElement("walls", true);
        pluginGeneratedSerialDescriptor.addElement("brightnessPercent", true);
        pluginGeneratedSerialDescriptor.addElement("logoImageData", true);
        pluginGeneratedSerialDescriptor.addElement("logos", true);
        pluginGeneratedSerialDescriptor.addElement("selectedLogoID", true);
        pluginGeneratedSerialDescriptor.addElement("summaryPDFVersion", true);
        pluginGeneratedSerialDescriptor.addElement("mediaGuideVersion", true);
        pluginGeneratedSerialDescriptor.addElement("manualAdditions", true);
        pluginGeneratedSerialDescriptor.addElement("gearOverrides", true);
        pluginGeneratedSerialDescriptor.addElement("perScreenOverrides", true);
        pluginGeneratedSerialDescriptor.addElement("gearTemplates", true);
        pluginGeneratedSerialDescriptor.addElement("inventory", true);
        pluginGeneratedSerialDescriptor.addElement("overlayShowTitles", true);
        pluginGeneratedSerialDescriptor.addElement("overlayShowLogo", true);
        // Index 15 keeps the serial name overlayShowSX40, while its value travels through the
        // overlayShowProcessorZones local and field. Encoded data therefore carries this key, and
        // renaming the string changes which input key maps to index 15.
        pluginGeneratedSerialDescriptor.addElement("overlayShowSX40", true);
        pluginGeneratedSerialDescriptor.addElement("overlayShowCoords", true);
        pluginGeneratedSerialDescriptor.addElement("overlayShowLabels", true);
        pluginGeneratedSerialDescriptor.addElement("overlayShowGuides", true);
        pluginGeneratedSerialDescriptor.addElement("overlayShowSmpte", true);
        pluginGeneratedSerialDescriptor.addElement("overlayShowArMarkers", true);
        pluginGeneratedSerialDescriptor.addElement("producerShowGapSpacing", true);
        pluginGeneratedSerialDescriptor.addElement("summaryExportForBreakout", true);
        pluginGeneratedSerialDescriptor.addElement("summaryGearListByScreen", true);
        pluginGeneratedSerialDescriptor.addElement("summaryBreakouts", true);
        pluginGeneratedSerialDescriptor.addElement("summaryBreakoutAssignments", true);
        pluginGeneratedSerialDescriptor.addElement("customProducts", true);
        pluginGeneratedSerialDescriptor.addElement("processorConfigs", true);
        pluginGeneratedSerialDescriptor.addElement("previewSettings", true);
        pluginGeneratedSerialDescriptor.addElement("liveMonitorIps", true);
        pluginGeneratedSerialDescriptor.addElement("liveMonitorStacks", true);
        pluginGeneratedSerialDescriptor.addElement("liveMonitorLog", true);
        pluginGeneratedSerialDescriptor.addElement("projectSnapshots", true);
        pluginGeneratedSerialDescriptor.addElement("hiddenProjectSnapshotIds", true);
        // schemaVersion, like projectName and walls, is not wrapped by nullableOf in
        // childSerializers and is read and written with the non-nullable calls.
        pluginGeneratedSerialDescriptor.addElement("schemaVersion", true);
        // The descriptor is published only after all 35 elements are added.
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Returns one serializer per element, in descriptor index order. Primitive, UUID, byte-array
     * and inventory elements use fixed serializer instances. The collection and map elements
     * (indices 1, 4, 8–11 and 24–33) take the entry of ProjectData.childSerializers at their own
     * index, resolved through getValue(). Entries 2 through 33 pass through
     * DisplayWallUtilsKt.nullableOf, matching the nullable decode and encode calls for those
     * indices.
     */
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) ProjectData.childSerializers[1].getValue(), DisplayWallUtilsKt.nullableOf(DoubleSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(ByteArrayBase64Serializer.INSTANCE), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[4].getValue()), DisplayWallUtilsKt.nullableOf(UuidSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(IntSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(IntSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[8].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[9].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[10].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[11].getValue()), DisplayWallUtilsKt.nullableOf(EmbeddedInventorySerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf(BooleanSerializer.INSTANCE), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[24].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[25].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[26].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[27].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[28].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[29].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[30].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[31].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[32].getValue()), DisplayWallUtilsKt.nullableOf((KSerializer) ProjectData.childSerializers[33].getValue()), IntSerializer.INSTANCE};
    }

    /**
     * Builds a ProjectData from whatever subset of elements the decoder yields, in any order. For
     * every non-primitive element the current local is passed back as the previous value argument,
     * so if an index repeats, the second read receives the first result.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        // beginStructure must come before the index loop. The returned CompositeDecoder is the
        // only reader used until endStructure.
        CompositeDecoder input = decoder.beginStructure(desc);
        // This is the same array that childSerializers() and serialize read, so all three agree on
        // the serializer for each collection element.
        Lazy[] childSerializers = ProjectData.childSerializers;
        // Every element local starts as null. An absent element keeps that null and its mask bit
        // stays clear, so an explicit null read for element N and a missing element N differ only
        // in that bit.
        String projectName = null;
        List walls = null;
        Double brightnessPercent = null;
        byte[] logoImageData = null;
        List logos = null;
        UUID selectedLogoId = null;
        Integer summaryPdfVersion = null;
        Integer mediaGuideVersion = null;
        List manualAdditions = null;
        Map gearOverrides = null;
        Map perScreenOverrides = null;
        List gearTemplates = null;
        EmbeddedInventory inventory = null;
        Boolean overlayShowTitles = null;
        Boolean overlayShowLogo = null;
        Boolean overlayShowProcessorZones = null;
        Boolean overlayShowCoords = null;
        Boolean overlayShowLabels = null;
        Boolean overlayShowGuides = null;
        Boolean overlayShowSmpte = null;
        Boolean overlayShowArMarkers = null;
        Boolean producerShowGapSpacing = null;
        Boolean summaryExportForBreakout = null;
        Boolean summaryGearListByScreen = null;
        List summaryBreakouts = null;
        List summaryBreakoutAssignments = null;
        List customProducts = null;
        List processorConfigs = null;
        Map previewSettings = null;
        List liveMonitorIps = null;
        List liveMonitorStacks = null;
        List liveMonitorLog = null;
        List projectSnapshots = null;
        List hiddenProjectSnapshotIds = null;
        // bit masks of the elements read: elements 0-31, then 32-34
        int seenMask = 0;
        int seenMaskHigh = 0;
        // schemaVersion is a primitive that starts at 0. If it is absent it stays 0, and only the
        // value-4 bit of seenMaskHigh separates "absent" from "read as 0".
        int schemaVersion = 0;
        boolean reading = true;
        // Each pass handles exactly one element index reported by the decoder. The loop stops only
        // through case -1 or an exception.
        while (reading) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                // -1 means the decoder has no more elements. The loop ends and endStructure runs
                // next.
                case -1:
                    reading = false;
                    break;
                // Indices 0, 1 and 34 use the non-nullable decode calls, mirroring the unwrapped
                // serializers at those positions in childSerializers.
                case 0:
                    projectName = input.decodeStringElement(desc, 0);
                    // Element N sets bit N of seenMask. For example, element 0 sets 1, element 5
                    // sets 32 (1 << 5) and element 12 sets 4096.
                    seenMask |= 1;
                    break;
                case 1:
                    // If index 1 appears twice, walls is passed as the previous value, so the
                    // second read receives the first read's result.
                    walls = (List) input.decodeSerializableElement(desc, 1, (KSerializer) childSerializers[1].getValue(), walls);
                    seenMask |= 2;
                    break;
                case 2:
                    brightnessPercent = (Double) input.decodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, brightnessPercent);
                    seenMask |= 4;
                    break;
                case 3:
                    logoImageData = (byte[]) input.decodeNullableSerializableElement(desc, 3, ByteArrayBase64Serializer.INSTANCE, logoImageData);
                    seenMask |= 8;
                    break;
                case 4:
                    logos = (List) input.decodeNullableSerializableElement(desc, 4, (KSerializer) childSerializers[4].getValue(), logos);
                    seenMask |= 16;
                    break;
                case 5:
                    selectedLogoId = (UUID) input.decodeNullableSerializableElement(desc, 5, UuidSerializer.INSTANCE, selectedLogoId);
                    seenMask |= 32;
                    break;
                case 6:
                    summaryPdfVersion = (Integer) input.decodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, summaryPdfVersion);
                    seenMask |= 64;
                    break;
                case 7:
                    mediaGuideVersion = (Integer) input.decodeNullableSerializableElement(desc, 7, IntSerializer.INSTANCE, mediaGuideVersion);
                    seenMask |= 128;
                    break;
                case 8:
                    manualAdditions = (List) input.decodeNullableSerializableElement(desc, 8, (KSerializer) childSerializers[8].getValue(), manualAdditions);
                    seenMask |= 256;
                    break;
                case 9:
                    gearOverrides = (Map) input.decodeNullableSerializableElement(desc, 9, (KSerializer) childSerializers[9].getValue(), gearOverrides);
                    seenMask |= 512;
                    break;
                case 10:
                    perScreenOverrides = (Map) input.decodeNullableSerializableElement(desc, 10, (KSerializer) childSerializers[10].getValue(), perScreenOverrides);
                    seenMask |= 1024;
                    break;
                case 11:
                    gearTemplates = (List) input.decodeNullableSerializableElement(desc, 11, (KSerializer) childSerializers[11].getValue(), gearTemplates);
                    seenMask |= 2048;
                    break;
                case 12:
                    inventory = (EmbeddedInventory) input.decodeNullableSerializableElement(desc, 12, EmbeddedInventorySerializer.INSTANCE, inventory);
                    seenMask |= 4096;
                    break;
                case 13:
                    overlayShowTitles = (Boolean) input.decodeNullableSerializableElement(desc, 13, BooleanSerializer.INSTANCE, overlayShowTitles);
                    seenMask |= 8192;
                    break;
                case 14:
                    overlayShowLogo = (Boolean) input.decodeNullableSerializableElement(desc, 14, BooleanSerializer.INSTANCE, overlayShowLogo);
                    seenMask |= 16384;
                    break;
                case 15:
                    overlayShowProcessorZones = (Boolean) input.decodeNullableSerializableElement(desc, 15, BooleanSerializer.INSTANCE, overlayShowProcessorZones);
                    seenMask |= 32768;
                    break;
                case 16:
                    overlayShowCoords = (Boolean) input.decodeNullableSerializableElement(desc, 16, BooleanSerializer.INSTANCE, overlayShowCoords);
                    seenMask |= 65536;
                    break;
                case 17:
                    overlayShowLabels = (Boolean) input.decodeNullableSerializableElement(desc, 17, BooleanSerializer.INSTANCE, overlayShowLabels);
                    seenMask |= 131072;
                    break;
                case 18:
                    overlayShowGuides = (Boolean) input.decodeNullableSerializableElement(desc, 18, BooleanSerializer.INSTANCE, overlayShowGuides);
                    seenMask |= 262144;
                    break;
                case 19:
                    overlayShowSmpte = (Boolean) input.decodeNullableSerializableElement(desc, 19, BooleanSerializer.INSTANCE, overlayShowSmpte);
                    seenMask |= 524288;
                    break;
                case 20:
                    overlayShowArMarkers = (Boolean) input.decodeNullableSerializableElement(desc, 20, BooleanSerializer.INSTANCE, overlayShowArMarkers);
                    seenMask |= 1048576;
                    break;
                case 21:
                    producerShowGapSpacing = (Boolean) input.decodeNullableSerializableElement(desc, 21, BooleanSerializer.INSTANCE, producerShowGapSpacing);
                    seenMask |= 2097152;
                    break;
                case 22:
                    summaryExportForBreakout = (Boolean) input.decodeNullableSerializableElement(desc, 22, BooleanSerializer.INSTANCE, summaryExportForBreakout);
                    seenMask |= 4194304;
                    break;
                case 23:
                    summaryGearListByScreen = (Boolean) input.decodeNullableSerializableElement(desc, 23, BooleanSerializer.INSTANCE, summaryGearListByScreen);
                    seenMask |= 8388608;
                    break;
                case 24:
                    summaryBreakouts = (List) input.decodeNullableSerializableElement(desc, 24, (KSerializer) childSerializers[24].getValue(), summaryBreakouts);
                    seenMask |= 16777216;
                    break;
                case 25:
                    summaryBreakoutAssignments = (List) input.decodeNullableSerializableElement(desc, 25, (KSerializer) childSerializers[25].getValue(), summaryBreakoutAssignments);
                    seenMask |= 33554432;
                    break;
                case 26:
                    customProducts = (List) input.decodeNullableSerializableElement(desc, 26, (KSerializer) childSerializers[26].getValue(), customProducts);
                    seenMask |= 67108864;
                    break;
                case 27:
                    processorConfigs = (List) input.decodeNullableSerializableElement(desc, 27, (KSerializer) childSerializers[27].getValue(), processorConfigs);
                    seenMask |= 134217728;
                    break;
                case 28:
                    previewSettings = (Map) input.decodeNullableSerializableElement(desc, 28, (KSerializer) childSerializers[28].getValue(), previewSettings);
                    seenMask |= 268435456;
                    break;
                case 29:
                    liveMonitorIps = (List) input.decodeNullableSerializableElement(desc, 29, (KSerializer) childSerializers[29].getValue(), liveMonitorIps);
                    seenMask |= 536870912;
                    break;
                case 30:
                    liveMonitorStacks = (List) input.decodeNullableSerializableElement(desc, 30, (KSerializer) childSerializers[30].getValue(), liveMonitorStacks);
                    seenMask |= 1073741824;
                    break;
                case 31:
                    liveMonitorLog = (List) input.decodeNullableSerializableElement(desc, 31, (KSerializer) childSerializers[31].getValue(), liveMonitorLog);
                    // Element 31 sets the sign bit: 1 << 31 equals Integer.MIN_VALUE, the last bit
                    // seenMask can hold. From index 32 on, the bits continue in seenMaskHigh.
                    seenMask |= Integer.MIN_VALUE;
                    break;
                case 32:
                    projectSnapshots = (List) input.decodeNullableSerializableElement(desc, 32, (KSerializer) childSerializers[32].getValue(), projectSnapshots);
                    // seenMaskHigh uses bit (index − 32). Index 32 sets 1, 33 sets 2 and 34 sets
                    // 4.
                    seenMaskHigh |= 1;
                    break;
                case 33:
                    hiddenProjectSnapshotIds = (List) input.decodeNullableSerializableElement(desc, 33, (KSerializer) childSerializers[33].getValue(), hiddenProjectSnapshotIds);
                    seenMaskHigh |= 2;
                    break;
                case 34:
                    // decodeIntElement returns a primitive int, so schemaVersion can never hold
                    // null.
                    schemaVersion = input.decodeIntElement(desc, 34);
                    seenMaskHigh |= 4;
                    break;
                default:
                    // Any index outside 0..34, other than -1, is rejected. The descriptor and this
                    // switch must therefore grow together.
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure opened by beginStructure. It is reached only after -1, never after
        // an UnknownFieldException.
        input.endStructure(desc);
        // The masks come first, then the values in descriptor index order. The constructor's
        // parameter order must match this sequence exactly, because neighbouring elements share
        // types (for example, the eleven Booleans at 13–23) and a swap would still compile. For
        // example, input that carries only projectName and schemaVersion ends here with seenMask
        // 1, seenMaskHigh 4 and every other value null.
        return new ProjectData(seenMask, seenMaskHigh, projectName, walls, brightnessPercent, logoImageData, logos, selectedLogoId, summaryPdfVersion, mediaGuideVersion, manualAdditions, gearOverrides, perScreenOverrides, gearTemplates, inventory, overlayShowTitles, overlayShowLogo, overlayShowProcessorZones, overlayShowCoords, overlayShowLabels, overlayShowGuides, overlayShowSmpte, overlayShowArMarkers, producerShowGapSpacing, summaryExportForBreakout, summaryGearListByScreen, summaryBreakouts, summaryBreakoutAssignments, customProducts, processorConfigs, previewSettings, liveMonitorIps, liveMonitorStacks, liveMonitorLog, projectSnapshots, hiddenProjectSnapshotIds, schemaVersion);
    }

    /**
     * Returns the shared static descriptor, so every caller gets the same instance.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes value's elements in ascending index order between beginStructure and endStructure.
     * obj must be a ProjectData, or the cast throws ClassCastException.
     */
    @Override
    public final void serialize(x_2 encoder, Object obj) {
        ProjectData value = (ProjectData) obj;
        // A null value is rejected before beginStructure, so no structure is opened for it.
        Intrinsics.checkNotNullParameter(value, "value");
        // output.x(desc) is evaluated again before each element. When it is false, elements 0 and
        // 1 are skipped if they equal "" and EmptyList.INSTANCE (checked with
        // Intrinsics.areEqual), elements 2–33 if they are null, and element 34 if it is 0. For
        // example, with x false, a ProjectData whose only non-default fields are projectName
        // "Stage" and brightnessPercent 80.0 writes just elements 0 and 2.
        SerialDescriptor desc = descriptor;
        x_2 output = encoder.beginStructure(desc);
        // x(desc) reports whether elements equal to their defaults are written too
        if (output.x(desc) || !Intrinsics.areEqual(value.projectName, "")) {
            output.encodeStringElement(desc, 0, value.projectName);
        }
        // walls is written with the non-nullable call, matching its unwrapped serializer in
        // childSerializers.
        if (output.x(desc) || !Intrinsics.areEqual(value.walls, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(desc, 1, (KSerializer) ProjectData.childSerializers[1].getValue(), value.walls);
        }
        // From here through index 33, a non-null field is written through the nullable call, using
        // the same serializer that deserialize uses at that index.
        if (output.x(desc) || value.brightnessPercent != null) {
            output.encodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, value.brightnessPercent);
        }
        if (output.x(desc) || value.logoImageData != null) {
            output.encodeNullableSerializableElement(desc, 3, ByteArrayBase64Serializer.INSTANCE, value.logoImageData);
        }
        // Collection elements look up ProjectData.childSerializers at their own index, so encoding
        // and decoding share one serializer per element.
        if (output.x(desc) || value.logos != null) {
            output.encodeNullableSerializableElement(desc, 4, (KSerializer) ProjectData.childSerializers[4].getValue(), value.logos);
        }
        if (output.x(desc) || value.selectedLogoID != null) {
            output.encodeNullableSerializableElement(desc, 5, UuidSerializer.INSTANCE, value.selectedLogoID);
        }
        if (output.x(desc) || value.summaryPDFVersion != null) {
            output.encodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, value.summaryPDFVersion);
        }
        if (output.x(desc) || value.mediaGuideVersion != null) {
            output.encodeNullableSerializableElement(desc, 7, IntSerializer.INSTANCE, value.mediaGuideVersion);
        }
        if (output.x(desc) || value.manualAdditions != null) {
            output.encodeNullableSerializableElement(desc, 8, (KSerializer) ProjectData.childSerializers[8].getValue(), value.manualAdditions);
        }
        if (output.x(desc) || value.gearOverrides != null) {
            output.encodeNullableSerializableElement(desc, 9, (KSerializer) ProjectData.childSerializers[9].getValue(), value.gearOverrides);
        }
        if (output.x(desc) || value.perScreenOverrides != null) {
            output.encodeNullableSerializableElement(desc, 10, (KSerializer) ProjectData.childSerializers[10].getValue(), value.perScreenOverrides);
        }
        if (output.x(desc) || value.gearTemplates != null) {
            output.encodeNullableSerializableElement(desc, 11, (KSerializer) ProjectData.childSerializers[11].getValue(), value.gearTemplates);
        }
        if (output.x(desc) || value.inventory != null) {
            output.encodeNullableSerializableElement(desc, 12, EmbeddedInventorySerializer.INSTANCE, value.inventory);
        }
        if (output.x(desc) || value.overlayShowTitles != null) {
            output.encodeNullableSerializableElement(desc, 13, BooleanSerializer.INSTANCE, value.overlayShowTitles);
        }
        if (output.x(desc) || value.overlayShowLogo != null) {
            output.encodeNullableSerializableElement(desc, 14, BooleanSerializer.INSTANCE, value.overlayShowLogo);
        }
        // Element 15 is written from overlayShowProcessorZones under the descriptor name
        // overlayShowSX40.
        if (output.x(desc) || value.overlayShowProcessorZones != null) {
            output.encodeNullableSerializableElement(desc, 15, BooleanSerializer.INSTANCE, value.overlayShowProcessorZones);
        }
        if (output.x(desc) || value.overlayShowCoords != null) {
            output.encodeNullableSerializableElement(desc, 16, BooleanSerializer.INSTANCE, value.overlayShowCoords);
        }
        if (output.x(desc) || value.overlayShowLabels != null) {
            output.encodeNullableSerializableElement(desc, 17, BooleanSerializer.INSTANCE, value.overlayShowLabels);
        }
        if (output.x(desc) || value.overlayShowGuides != null) {
            output.encodeNullableSerializableElement(desc, 18, BooleanSerializer.INSTANCE, value.overlayShowGuides);
        }
        if (output.x(desc) || value.overlayShowSmpte != null) {
            output.encodeNullableSerializableElement(desc, 19, BooleanSerializer.INSTANCE, value.overlayShowSmpte);
        }
        if (output.x(desc) || value.overlayShowArMarkers != null) {
            output.encodeNullableSerializableElement(desc, 20, BooleanSerializer.INSTANCE, value.overlayShowArMarkers);
        }
        if (output.x(desc) || value.producerShowGapSpacing != null) {
            output.encodeNullableSerializableElement(desc, 21, BooleanSerializer.INSTANCE, value.producerShowGapSpacing);
        }
        if (output.x(desc) || value.summaryExportForBreakout != null) {
            output.encodeNullableSerializableElement(desc, 22, BooleanSerializer.INSTANCE, value.summaryExportForBreakout);
        }
        if (output.x(desc) || value.summaryGearListByScreen != null) {
            output.encodeNullableSerializableElement(desc, 23, BooleanSerializer.INSTANCE, value.summaryGearListByScreen);
        }
        if (output.x(desc) || value.summaryBreakouts != null) {
            output.encodeNullableSerializableElement(desc, 24, (KSerializer) ProjectData.childSerializers[24].getValue(), value.summaryBreakouts);
        }
        if (output.x(desc) || value.summaryBreakoutAssignments != null) {
            output.encodeNullableSerializableElement(desc, 25, (KSerializer) ProjectData.childSerializers[25].getValue(), value.summaryBreakoutAssignments);
        }
        if (output.x(desc) || value.customProducts != null) {
            output.encodeNullableSerializableElement(desc, 26, (KSerializer) ProjectData.childSerializers[26].getValue(), value.customProducts);
        }
        if (output.x(desc) || value.processorConfigs != null) {
            output.encodeNullableSerializableElement(desc, 27, (KSerializer) ProjectData.childSerializers[27].getValue(), value.processorConfigs);
        }
        if (output.x(desc) || value.previewSettings != null) {
            output.encodeNullableSerializableElement(desc, 28, (KSerializer) ProjectData.childSerializers[28].getValue(), value.previewSettings);
        }
        if (output.x(desc) || value.liveMonitorIps != null) {
            output.encodeNullableSerializableElement(desc, 29, (KSerializer) ProjectData.childSerializers[29].getValue(), value.liveMonitorIps);
        }
        if (output.x(desc) || value.liveMonitorStacks != null) {
            output.encodeNullableSerializableElement(desc, 30, (KSerializer) ProjectData.childSerializers[30].getValue(), value.liveMonitorStacks);
        }
        if (output.x(desc) || value.liveMonitorLog != null) {
            output.encodeNullableSerializableElement(desc, 31, (KSerializer) ProjectData.childSerializers[31].getValue(), value.liveMonitorLog);
        }
        // Indices 32 and 33 follow the same null rule. Only the decoder splits indices across two
        // masks; the encoder keeps no mask.
        if (output.x(desc) || value.projectSnapshots != null) {
            output.encodeNullableSerializableElement(desc, 32, (KSerializer) ProjectData.childSerializers[32].getValue(), value.projectSnapshots);
        }
        if (output.x(desc) || value.hiddenProjectSnapshotIds != null) {
            output.encodeNullableSerializableElement(desc, 33, (KSerializer) ProjectData.childSerializers[33].getValue(), value.hiddenProjectSnapshotIds);
        }
        // A schemaVersion of 0 is left out as a default. Since the decoder also starts
        // schemaVersion at 0, an omitted value and a written 0 decode to the same int, and only
        // seenMaskHigh differs.
        if (output.x(desc) || value.schemaVersion != 0) {
            // writes int element 34 (index, value, descriptor)
            output.m(34, value.schemaVersion, desc);
        }
        // Ends the structure opened by beginStructure. Every combination of the conditions above
        // reaches this call.
        output.endStructure(desc);
    }
}
