/*
 * Converts CatalogProduct to and from an 18-element serial form. The static block builds one
 * descriptor whose element order fixes the indices used everywhere: a() lists element serializers
 * in that order, serialize writes elements by index, and deserialize reads indices back into
 * locals and records each one in a bit mask. Serializers for indices 12, 13, 16 and 17 come from
 * the Lazy slots in CatalogProduct.childSerializers, which both directions dereference, so those
 * slots must be filled.
 */
package app.models;

import a7.SerialDescriptor;
import b7.CompositeDecoder;
import b7.Decoder;
import c7.DoubleSerializer;
import c7.GeneratedSerializer;
import c7.IntSerializer;
import c7.PluginGeneratedSerialDescriptor;
import c7.StringSerializer;
import e6.Intrinsics;
import java.util.List;
import o5.Lazy;
import p5.EmptyList;
import y6.KSerializer;
import y6.UnknownFieldException;

public final class CatalogProductSerializer implements GeneratedSerializer {
    public static final CatalogProductSerializer INSTANCE = new CatalogProductSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] a() {
        Lazy[] deferredArr = CatalogProduct.childSerializers;
        StringSerializer stringSerializer = StringSerializer.a;
        IntSerializer intSerializer = IntSerializer.a;
        DoubleSerializer doubleSerializer = DoubleSerializer.a;
        // Position i holds the serializer for element i: five strings, two ints, four doubles, one
        // int, then the mixed tail. Index 15 is wrapped with nullableOf, which matches brickFrames
        // going through the nullable write in serialize.
        return new KSerializer[]{
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            intSerializer,
            intSerializer,
            doubleSerializer,
            doubleSerializer,
            doubleSerializer,
            doubleSerializer,
            intSerializer,
            (KSerializer) deferredArr[12].getValue(),
            (KSerializer) deferredArr[13].getValue(),
            stringSerializer,
            DisplayWallUtilsKt.nullableOf(BrickFrameSystemSerializer.instance),
            (KSerializer) deferredArr[16].getValue(),
            (KSerializer) deferredArr[17].getValue()
        };
    }

    @Override
    public final void serialize(e7.x_2 encoder, Object value) {
        CatalogProduct other = (CatalogProduct) value;
        Intrinsics.f(other, "value");
        SerialDescriptor c = CatalogProductSerializer.descriptor;
        e7.x_2 y = encoder.a(c);
        Lazy[] deferredArr = CatalogProduct.childSerializers;
        // id and name are written unconditionally; they are the only two elements whose addElement
        // flag is false.
        y.v(c, 0, other.id);
        y.v(c, 1, other.name);
        // Optional fields are written only when they differ from their defaults, unless the format encodes defaults
        String str = "";
        // If any default literal in these checks drifts from what CatalogProduct fills in for an
        // absent field, a skipped element comes back with a different value.
        if (y.x(c) || !Intrinsics.b(other.manufacturer, str)) {
            y.v(c, 2, other.manufacturer);
        }
        if (y.x(c) || !Intrinsics.b(other.shortName, str)) {
            y.v(c, 3, other.shortName);
        }
        if (y.x(c) || !Intrinsics.b(other.family, str)) {
            y.v(c, 4, other.family);
        }
        // Example: when y.x(c) is false, a 192 by 192 product writes neither element 5 nor element
        // 6, while a 256-wide product writes only element 5.
        if (y.x(c) || other.pixelsWide != 192) {
            y.m(5, other.pixelsWide, c);
        }
        if (y.x(c) || other.pixelsTall != 192) {
            y.m(6, other.pixelsTall, c);
        }
        if (y.x(c) || Double.compare(other.panelWidthMM, 500.0) != 0) {
            y.g(c, 7, other.panelWidthMM);
        }
        if (y.x(c) || Double.compare(other.panelHeightMM, 500.0) != 0) {
            y.g(c, 8, other.panelHeightMM);
        }
        if (y.x(c) || Double.compare(other.wattsPerPanel, 0.0) != 0) {
            y.g(c, 9, other.wattsPerPanel);
        }
        // Double.compare counts -0.0 as different from the 0.0 default, so a weightLbs of -0.0 is
        // written and 0.0 is skipped.
        if (y.x(c) || Double.compare(other.weightLbs, 0.0) != 0) {
            y.g(c, 10, other.weightLbs);
        }
        if (y.x(c) || other.maxNits != 0) {
            y.m(11, other.maxNits, c);
        }
        // curveMode is compared by reference with PanelConnectionType.NONE and written with the
        // serializer resolved from slot 12.
        if (y.x(c) || other.curveMode != PanelConnectionType.NONE) {
            y.r(c, 12, (KSerializer) deferredArr[12].getValue(), other.curveMode);
        }
        // The list elements 13, 16 and 17 are each compared against EmptyList.d before being
        // written with their slot's serializer.
        boolean encodeDefaults = y.x(c);
        EmptyList emptyList = EmptyList.d;
        if (encodeDefaults || !Intrinsics.b(other.curveDetents, emptyList)) {
            y.r(c, 13, (KSerializer) deferredArr[13].getValue(), other.curveDetents);
        }
        if (y.x(c) || !Intrinsics.b(other.halfHeightProductId, str)) {
            y.v(c, 14, other.halfHeightProductId);
        }
        // brickFrames has null as its default and is the only element written through y.q, using
        // BrickFrameSystemSerializer.instance.
        if (y.x(c) || other.brickFrames != null) {
            y.q(c, 15, BrickFrameSystemSerializer.instance, other.brickFrames);
        }
        if (y.x(c) || !Intrinsics.b(other.columnCabinetNames, emptyList)) {
            y.r(c, 16, (KSerializer) deferredArr[16].getValue(), other.columnCabinetNames);
        }
        if (y.x(c) || !Intrinsics.b(other.gearRules, emptyList)) {
            y.r(c, 17, (KSerializer) deferredArr[17].getValue(), other.gearRules);
        }
        y.w(c);
    }

    static {
        // Names and order here define indices 0 to 17. Reordering or inserting an addElement call
        // shifts every index that a(), serialize and deserialize hard-code, and the 18 passed to
        // the constructor must equal the number of elements.
        PluginGeneratedSerialDescriptor s0Var = new PluginGeneratedSerialDescriptor("com.lorlanix.models.CatalogProduct", INSTANCE, 18);
        s0Var.addElement("id", false);
        s0Var.addElement("name", false);
        s0Var.addElement("manufacturer", true);
        s0Var.addElement("shortName", true);
        s0Var.addElement("family", true);
        s0Var.addElement("pixelsWide", true);
        s0Var.addElement("pixelsTall", true);
        s0Var.addElement("panelWidthMM", true);
        s0Var.addElement("panelHeightMM", true);
        s0Var.addElement("wattsPerPanel", true);
        s0Var.addElement("weightLbs", true);
        s0Var.addElement("maxNits", true);
        s0Var.addElement("curveMode", true);
        s0Var.addElement("curveDetents", true);
        s0Var.addElement("halfHeightProductId", true);
        s0Var.addElement("brickFrames", true);
        s0Var.addElement("columnCabinetNames", true);
        s0Var.addElement("gearRules", true);
        descriptor = s0Var;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The loop accepts indices in any order. It asks for the next index until -1, stores the
        // value in the matching local and ORs in bit 1 << index.
        SerialDescriptor descriptor = CatalogProductSerializer.descriptor;
        CompositeDecoder input = decoder.c(descriptor);
        Lazy[] deferredArr = CatalogProduct.childSerializers;
        PanelConnectionType curveMode = null;
        List columnCabinetNames = null;
        List gearRules = null;
        String id = null;
        String name = null;
        String manufacturer = null;
        String shortName = null;
        String family = null;
        String halfHeightProductId = null;
        // The starting values 0, 0.0 and null are placeholders only; the seen bit alone records
        // whether an element was read.
        double panelWidthMM = 0.0;
        double panelHeightMM = 0.0;
        double wattsPerPanel = 0.0;
        double weightLbs = 0.0;
        // Example: input with id, name and pixelsWide sets bits 1, 2 and 32, so seen ends at 35
        // and the other fifteen locals reach the constructor as placeholders.
        int seen = 0;
        boolean reading = true;
        int pixelsWide = 0;
        int pixelsTall = 0;
        int maxNits = 0;
        List curveDetents = null;
        BrickFrameSystem brickFrames = null;
        while (reading) {
            int index = input.o(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = input.p(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    name = input.p(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    manufacturer = input.p(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    shortName = input.p(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    family = input.p(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    pixelsWide = input.h(descriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    pixelsTall = input.h(descriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    panelWidthMM = input.f(descriptor, 7);
                    seen |= 128;
                    break;
                case 8:
                    panelHeightMM = input.f(descriptor, 8);
                    seen |= 256;
                    break;
                case 9:
                    wattsPerPanel = input.f(descriptor, 9);
                    seen |= 512;
                    break;
                case 10:
                    weightLbs = input.f(descriptor, 10);
                    seen |= 1024;
                    break;
                case 11:
                    maxNits = input.h(descriptor, 11);
                    seen |= 2048;
                    break;
                case 12:
                    // Object-valued elements pass the current local as the last argument. A
                    // repeated index sets the same bit again, so seen cannot count duplicates.
                    curveMode = (PanelConnectionType) input.q(descriptor, 12, (KSerializer) deferredArr[12].getValue(), curveMode);
                    seen |= 4096;
                    break;
                case 13:
                    curveDetents = (List) input.q(descriptor, 13, (KSerializer) deferredArr[13].getValue(), curveDetents);
                    seen |= 8192;
                    break;
                case 14:
                    halfHeightProductId = input.p(descriptor, 14);
                    seen |= 16384;
                    break;
                case 15:
                    brickFrames = (BrickFrameSystem) input.s(descriptor, 15, BrickFrameSystemSerializer.instance, brickFrames);
                    seen |= 32768;
                    break;
                case 16:
                    columnCabinetNames = (List) input.q(descriptor, 16, (KSerializer) deferredArr[16].getValue(), columnCabinetNames);
                    seen |= 65536;
                    break;
                case 17:
                    gearRules = (List) input.q(descriptor, 17, (KSerializer) deferredArr[17].getValue(), gearRules);
                    seen |= 131072;
                    break;
                // Any index outside -1 to 17 aborts decoding with an UnknownFieldException that
                // carries the index.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // input.l is called once, after the loop ends on -1 and before the CatalogProduct is
        // built.
        input.l(descriptor);
        return new CatalogProduct(seen, id, name, manufacturer, shortName, family, pixelsWide, pixelsTall, panelWidthMM, panelHeightMM, wattsPerPanel, weightLbs, maxNits, curveMode, curveDetents, halfHeightProductId, brickFrames, columnCabinetNames, gearRules);
    }

    @Override
    public final SerialDescriptor d() {
        // Returns the single descriptor from the static block, shared by both directions.
        return descriptor;
    }
}
