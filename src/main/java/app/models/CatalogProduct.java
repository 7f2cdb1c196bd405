/*
 * Holds one catalog product as an immutable record: identity strings, pixel and millimetre size,
 * power, weight, brightness, curve settings and three lists. The bitmask constructor takes a
 * `seen` mask with one bit per field, requires id and name, and fills every absent field with a
 * fixed default. getDisplayName and isValid derive a label and a range check from the stored
 * values. equals, hashCode and toString all cover every instance field in the same order.
 */
package app.models;

import app.common.HashHelper;
import app.core.StringFormat;
import app.status.SerializerProvider;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CatalogProduct {
    public static final CatalogProductCompanion Companion;
    /**
     * Per-field serializer slots. Each one is either null or a Lazy, in constructor field order.
     */
    public static final Lazy[] childSerializers;
    /**
     * The only field that stays null when absent from the input.
     */
    public final BrickFrameSystem brickFrames;
    public final CurveMode curveMode;
    public final List curveDetents;
    public final List columnCabinetNames;
    public final String family;
    public final String halfHeightProductId;
    public final String id;
    public final String manufacturer;
    public final int maxNits;
    public final String name;
    public final int pixelsTall;
    public final int pixelsWide;
    public final double panelHeightMM;
    public final double panelWidthMM;
    public final List gearRules;
    public final String shortName;
    public final double wattsPerPanel;
    public final double weightLbs;

    static {
        SerializerProvider serializerProvider = new SerializerProvider(5);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        SerializerProvider serializerProvider2 = new SerializerProvider(6);
        SerializerProvider serializerProvider3 = new SerializerProvider(7);
        Companion = new CatalogProductCompanion();
        // Slot i matches constructor field i and mask bit 1 << i. Only indexes 12, 13, 16 and 17
        // are filled: curveMode, curveDetents, columnCabinetNames and gearRules. Every scalar and
        // string slot stays null.
        childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null, o5.a_2.c(lazyMode, serializerProvider), o5.a_2.c(lazyMode, serializerProvider2), null, null, o5.a_2.c(lazyMode, serializerProvider3), o5.a_2.c(lazyMode, new SerializerProvider(8))};
    }

    /**
     * Bit i of seen stands for the i-th field after seen. For example, manufacturer is bit 2 (4)
     * and gearRules is bit 17 (131072). A clear bit means the argument is ignored and the default
     * below is stored.
     */
    public CatalogProduct(int seen, String id, String name, String manufacturer, String shortName, String family, int pixelsWide, int pixelsTall, double panelWidthMM, double panelHeightMM, double wattsPerPanel, double weightLbs, int maxNits, CurveMode curveMode, List curveDetents, String halfHeightProductId, BrickFrameSystem brickFrames, List columnCabinetNames, List gearRules) {
        // Bits 0 and 1 (id and name) are required. For example, seen = 5 gives seen & 3 = 1, so
        // construction stops with a missing-field error built from the mask and the serializer's
        // descriptor. That call throws, so the throw null after it is not reached.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, CatalogProductSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.name = name;
        // Absent optional strings become "" rather than null, so isBlank checks elsewhere need no
        // null guard.
        if ((seen & 4) == 0) {
            this.manufacturer = "";
        } else {
            this.manufacturer = manufacturer;
        }
        if ((seen & 8) == 0) {
            this.shortName = "";
        } else {
            this.shortName = shortName;
        }
        if ((seen & 16) == 0) {
            this.family = "";
        } else {
            this.family = family;
        }
        // Absent pixel counts default to 192 by 192, and absent physical sizes default to 500.0 by
        // 500.0 millimetres. These defaults pass the ranges in isValid.
        if ((seen & 32) == 0) {
            this.pixelsWide = 192;
        } else {
            this.pixelsWide = pixelsWide;
        }
        if ((seen & 64) == 0) {
            this.pixelsTall = 192;
        } else {
            this.pixelsTall = pixelsTall;
        }
        if ((seen & 128) == 0) {
            this.panelWidthMM = 500.0d;
        } else {
            this.panelWidthMM = panelWidthMM;
        }
        if ((seen & 256) == 0) {
            this.panelHeightMM = 500.0d;
        } else {
            this.panelHeightMM = panelHeightMM;
        }
        // Absent power, weight and brightness become zero. isValid accepts zero because those
        // ranges start at 0.
        this.wattsPerPanel = (seen & 512) == 0 ? 0.0d : wattsPerPanel;
        this.weightLbs = (seen & 1024) == 0 ? 0.0d : weightLbs;
        this.maxNits = (seen & 2048) == 0 ? 0 : maxNits;
        this.curveMode = (seen & 4096) == 0 ? CurveMode.NONE : curveMode;
        // One shared empty list serves as the default for all three list fields.
        EmptyList emptyList = EmptyList.INSTANCE;
        if ((seen & 8192) == 0) {
            this.curveDetents = emptyList;
        } else {
            this.curveDetents = curveDetents;
        }
        if ((seen & 16384) == 0) {
            this.halfHeightProductId = "";
        } else {
            this.halfHeightProductId = halfHeightProductId;
        }
        // A missing brickFrames leaves null. hashCode maps null to 0, and toString prints "null".
        if ((32768 & seen) == 0) {
            this.brickFrames = null;
        } else {
            this.brickFrames = brickFrames;
        }
        if ((65536 & seen) == 0) {
            this.columnCabinetNames = emptyList;
        } else {
            this.columnCabinetNames = columnCabinetNames;
        }
        if ((seen & 131072) == 0) {
            this.gearRules = emptyList;
        } else {
            this.gearRules = gearRules;
        }
    }

    // Manufacturer and name, or the name alone when no manufacturer is set.
    public final String getDisplayName() {
        String manufacturer = this.manufacturer;
        // Whitespace counts as blank. For example, manufacturer "  " with name "P2" yields "P2",
        // and manufacturer "Maker" yields "Maker P2".
        boolean blank = StringsKt.isBlank(manufacturer);
        String name = this.name;
        if (blank) {
            return name;
        }
        return manufacturer + " " + name;
    }

    // True when the name is set and all dimensions and ratings are within their allowed ranges.
    public final boolean isValid() {
        // The checks run in order and stop at the first failure. A blank name fails before any
        // number is looked at.
        if (!StringsKt.isBlank(this.name)) {
            int wide = this.pixelsWide;
            // Pixel counts must be 1 to 16384 inclusive. For example, 192 passes, while 0 or 16385
            // fail.
            if (1 <= wide && wide < 16385) {
                int tall = this.pixelsTall;
                if (1 <= tall && tall < 16385) {
                    double width = this.panelWidthMM;
                    // Millimetre sizes must be 1.0 to 100000.0 inclusive. A NaN fails every
                    // comparison and so makes the product invalid.
                    if (1.0d <= width && width <= 100000.0d) {
                        double height = this.panelHeightMM;
                        if (1.0d <= height && height <= 100000.0d) {
                            double watts = this.wattsPerPanel;
                            // Watts and weight may be 0.0, which matches the constructor defaults,
                            // and may go up to 100000.0.
                            if (0.0d <= watts && watts <= 100000.0d) {
                                double weight = this.weightLbs;
                                if (0.0d <= weight && weight <= 100000.0d) {
                                    int nits = this.maxNits;
                                    // Brightness must be 0 to 1000000 inclusive.
                                    if (nits >= 0 && nits < 1000001) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatalogProduct)) {
            return false;
        }
        CatalogProduct catalogProduct = (CatalogProduct) obj;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // Lists compare by content, and curveMode compares by identity as an enum constant.
        if (!Intrinsics.areEqual(this.id, catalogProduct.id) || !Intrinsics.areEqual(this.name, catalogProduct.name) || !Intrinsics.areEqual(this.manufacturer, catalogProduct.manufacturer) || !Intrinsics.areEqual(this.shortName, catalogProduct.shortName) || !Intrinsics.areEqual(this.family, catalogProduct.family) || this.pixelsWide != catalogProduct.pixelsWide || this.pixelsTall != catalogProduct.pixelsTall || Double.compare(this.panelWidthMM, catalogProduct.panelWidthMM) != 0 || Double.compare(this.panelHeightMM, catalogProduct.panelHeightMM) != 0 || Double.compare(this.wattsPerPanel, catalogProduct.wattsPerPanel) != 0 || Double.compare(this.weightLbs, catalogProduct.weightLbs) != 0 || this.maxNits != catalogProduct.maxNits || this.curveMode != catalogProduct.curveMode || !Intrinsics.areEqual(this.curveDetents, catalogProduct.curveDetents) || !Intrinsics.areEqual(this.halfHeightProductId, catalogProduct.halfHeightProductId) || !Intrinsics.areEqual(this.brickFrames, catalogProduct.brickFrames) || !Intrinsics.areEqual(this.columnCabinetNames, catalogProduct.columnCabinetNames) || !Intrinsics.areEqual(this.gearRules, catalogProduct.gearRules)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in equals order. The running value is the first
        // argument of hashString, but the second argument of hashInt and hashDouble, so keep that
        // order when adding a field.
        int hashString = HashHelper.hashString(HashHelper.hashString(HashHelper.hashString(HashHelper.hashString(this.id.hashCode() * 31, 31, this.name), 31, this.manufacturer), 31, this.shortName), 31, this.family);
        int hashInt = HashHelper.hashInt(this.pixelsTall, HashHelper.hashInt(this.pixelsWide, hashString, 31), 31);
        int hashDouble = HashHelper.hashDouble(this.weightLbs, HashHelper.hashDouble(this.wattsPerPanel, HashHelper.hashDouble(this.panelHeightMM, HashHelper.hashDouble(this.panelWidthMM, hashInt, 31), 31), 31), 31);
        int hashInt2 = HashHelper.hashInt(this.maxNits, hashDouble, 31);
        // Unlike the helper calls, curveMode's own hashCode is added to the running value directly
        // and then multiplied by 31.
        int hashString2 = HashHelper.hashString(StringFormat.hashList((this.curveMode.hashCode() + hashInt2) * 31, 31, this.curveDetents), 31, this.halfHeightProductId);
        BrickFrameSystem brickFrameSystem = this.brickFrames;
        // A null brickFrames contributes 0. gearRules' hash is added last, without a further
        // multiply by 31.
        return this.gearRules.hashCode() + StringFormat.hashList((hashString2 + (brickFrameSystem == null ? 0 : brickFrameSystem.hashCode())) * 31, 31, this.columnCabinetNames);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String name = this.name;
        String manufacturer = this.manufacturer;
        String shortName = this.shortName;
        String family = this.family;
        int pixelsWide = this.pixelsWide;
        int pixelsTall = this.pixelsTall;
        double panelWidthMM = this.panelWidthMM;
        double panelHeightMM = this.panelHeightMM;
        double wattsPerPanel = this.wattsPerPanel;
        double weightLbs = this.weightLbs;
        int maxNits = this.maxNits;
        CurveMode curveMode = this.curveMode;
        List curveDetents = this.curveDetents;
        String halfHeightProductId = this.halfHeightProductId;
        BrickFrameSystem brickFrameSystem = this.brickFrames;
        List columnCabinetNames = this.columnCabinetNames;
        List gearRules = this.gearRules;
        StringBuilder m = StringFormat.newBuilder("CatalogProduct(id=", id, ", name=", name, ", manufacturer=");
        HashHelper.appendFields(m, manufacturer, ", shortName=", shortName, ", family=");
        m.append(family);
        m.append(", pixelsWide=");
        m.append(pixelsWide);
        m.append(", pixelsTall=");
        m.append(pixelsTall);
        m.append(", panelWidthMM=");
        // StringBuilder prints doubles in Java's default form, so the defaults appear as 500.0 and
        // 0.0.
        m.append(panelWidthMM);
        m.append(", panelHeightMM=");
        m.append(panelHeightMM);
        m.append(", wattsPerPanel=");
        m.append(wattsPerPanel);
        m.append(", weightLbs=");
        m.append(weightLbs);
        m.append(", maxNits=");
        m.append(maxNits);
        m.append(", curveMode=");
        m.append(curveMode);
        m.append(", curveDetents=");
        m.append(curveDetents);
        m.append(", halfHeightProductId=");
        m.append(halfHeightProductId);
        m.append(", brickFrames=");
        m.append(brickFrameSystem);
        m.append(", columnCabinetNames=");
        m.append(columnCabinetNames);
        m.append(", gearRules=");
        m.append(gearRules);
        m.append(")");
        return m.toString();
    }
}
