/*
 * Holds a project's saved state as immutable public fields and can be built in two ways: by a
 * deserializer or by direct construction. The deserializing constructor reads two presence bit
 * masks and gives every missing property a default. The direct constructor requires a name and a
 * wall list and stores everything else as passed. Equality and hashing use only the name and
 * walls, while the text form prints every property. A static initializer prepares lazy serializers
 * for the list and map properties, indexed by property position.
 */
package app.mapping;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import rules.EmbeddedInventory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ProjectData {
    public static final ProjectDataCompanion Companion = new ProjectDataCompanion();
    // Lazily created serializers, indexed by property position; null where none is needed.
    public static final Lazy[] childSerializers;
    /**
     * Never null from either constructor: the deserializing path substitutes Kotlin's shared empty
     * list when the property was absent, and the direct path rejects null.
     */
    public final List walls;
    public final Double brightnessPercent;
    /**
     * Compared by reference nowhere in this class, since equals ignores it; toString prints its
     * contents byte by byte.
     */
    public final byte[] logoImageData;
    public final List logos;
    public final UUID selectedLogoID;
    public final Integer summaryPDFVersion;
    public final Integer mediaGuideVersion;
    public final List manualAdditions;
    public final Map gearOverrides;
    public final Map perScreenOverrides;
    public final List gearTemplates;
    public final EmbeddedInventory inventory;
    public final Boolean overlayShowTitles;
    public final Boolean overlayShowLogo;
    public final Boolean overlayShowProcessorZones;
    public final Boolean overlayShowCoords;
    public final Boolean overlayShowLabels;
    public final Boolean overlayShowSmpte;
    public final Boolean overlayShowArMarkers;
    public final Boolean overlayShowGuides;
    public final Boolean producerShowGapSpacing;
    public final Boolean summaryExportForBreakout;
    public final Boolean summaryGearListByScreen;
    public final List summaryBreakouts;
    public final List summaryBreakoutAssignments;
    public final List customProducts;
    public final List processorConfigs;
    public final Map previewSettings;
    public final List liveMonitorIps;
    public final List liveMonitorStacks;
    public final List liveMonitorLog;
    public final List projectSnapshots;
    public final List hiddenProjectSnapshotIds;
    /**
     * Stays 0 when the deserialized input lacked it, so callers cannot tell an absent version from
     * an explicit 0.
     */
    public final int schemaVersion;
    /**
     * Required by the direct constructor and compared in equals and hashCode, so it identifies the
     * project together with walls.
     */
    public final String projectName;


    // Deserialization constructor: bits of seen1/seen2 mark which properties were present.
    public ProjectData(int seen1, int seen2, String projectName, List walls, Double brightnessPercent, byte[] logoImageData, List logos, UUID selectedLogoID, Integer summaryPDFVersion, Integer mediaGuideVersion, List manualAdditions, Map gearOverrides, Map perScreenOverrides,
                       List gearTemplates, EmbeddedInventory inventory, Boolean overlayShowTitles, Boolean overlayShowLogo, Boolean overlayShowProcessorZones, Boolean overlayShowCoords, Boolean overlayShowLabels, Boolean overlayShowGuides, Boolean overlayShowSmpte, Boolean overlayShowArMarkers, Boolean producerShowGapSpacing, Boolean summaryExportForBreakout, Boolean summaryGearListByScreen, List summaryBreakouts, List summaryBreakoutAssignments, List customProducts, List processorConfigs, Map previewSettings, List liveMonitorIps, List liveMonitorStacks, List liveMonitorLog, List projectSnapshots, List hiddenProjectSnapshotIds, int schemaVersion) {
        // Bit positions follow the constructor's parameter order, not the field declaration order.
        // Bit 0 is projectName, bit 1 is walls, and so on up to bit 31 for liveMonitorLog. For
        // example, seen1 = 3 keeps projectName and walls and nulls every other seen1 property.
        if ((seen1 & 1) == 0) projectName = "";
        this.projectName = projectName;
        // Unlike the other list properties, walls falls back to an empty list rather than null,
        // which keeps the hashCode call on walls from failing for data that omitted it.
        walls = (seen1 & 2) == 0 ? EmptyList.INSTANCE : walls;
        this.walls = walls;
        // From here on, each absent nullable property is forced to null rather than trusting
        // whatever the caller passed in that slot.
        if ((seen1 & 4) == 0) brightnessPercent = null;
        this.brightnessPercent = brightnessPercent;
        if ((seen1 & 8) == 0) logoImageData = null;
        this.logoImageData = logoImageData;
        if ((seen1 & 16) == 0) logos = null;
        this.logos = logos;
        if ((seen1 & 32) == 0) selectedLogoID = null;
        this.selectedLogoID = selectedLogoID;
        if ((seen1 & 64) == 0) summaryPDFVersion = null;
        this.summaryPDFVersion = summaryPDFVersion;
        if ((seen1 & 128) == 0) mediaGuideVersion = null;
        this.mediaGuideVersion = mediaGuideVersion;
        if ((seen1 & 256) == 0) manualAdditions = null;
        this.manualAdditions = manualAdditions;
        if ((seen1 & 512) == 0) gearOverrides = null;
        this.gearOverrides = gearOverrides;
        if ((seen1 & 1024) == 0) perScreenOverrides = null;
        this.perScreenOverrides = perScreenOverrides;
        if ((seen1 & 2048) == 0) gearTemplates = null;
        this.gearTemplates = gearTemplates;
        if ((seen1 & 4096) == 0) inventory = null;
        this.inventory = inventory;
        if ((seen1 & 8192) == 0) overlayShowTitles = null;
        this.overlayShowTitles = overlayShowTitles;
        if ((seen1 & 16384) == 0) overlayShowLogo = null;
        this.overlayShowLogo = overlayShowLogo;
        if ((seen1 & 32768) == 0) overlayShowProcessorZones = null;
        this.overlayShowProcessorZones = overlayShowProcessorZones;
        // The constant is written before seen1 here but tests the same thing: 65536 is bit 16, for
        // overlayShowCoords.
        if ((65536 & seen1) == 0) overlayShowCoords = null;
        this.overlayShowCoords = overlayShowCoords;
        if ((131072 & seen1) == 0) overlayShowLabels = null;
        this.overlayShowLabels = overlayShowLabels;
        // Bit 18 belongs to overlayShowGuides because it comes before overlayShowSmpte and
        // overlayShowArMarkers in the parameter list, even though it is declared after them as a
        // field. Reordering parameters would shift these masks.
        if ((262144 & seen1) == 0) overlayShowGuides = null;
        this.overlayShowGuides = overlayShowGuides;
        if ((524288 & seen1) == 0) overlayShowSmpte = null;
        this.overlayShowSmpte = overlayShowSmpte;
        if ((1048576 & seen1) == 0) overlayShowArMarkers = null;
        this.overlayShowArMarkers = overlayShowArMarkers;
        if ((2097152 & seen1) == 0) producerShowGapSpacing = null;
        this.producerShowGapSpacing = producerShowGapSpacing;
        if ((4194304 & seen1) == 0) summaryExportForBreakout = null;
        this.summaryExportForBreakout = summaryExportForBreakout;
        if ((8388608 & seen1) == 0) summaryGearListByScreen = null;
        this.summaryGearListByScreen = summaryGearListByScreen;
        if ((16777216 & seen1) == 0) summaryBreakouts = null;
        this.summaryBreakouts = summaryBreakouts;
        if ((33554432 & seen1) == 0) summaryBreakoutAssignments = null;
        this.summaryBreakoutAssignments = summaryBreakoutAssignments;
        if ((67108864 & seen1) == 0) customProducts = null;
        this.customProducts = customProducts;
        if ((134217728 & seen1) == 0) processorConfigs = null;
        this.processorConfigs = processorConfigs;
        if ((268435456 & seen1) == 0) previewSettings = null;
        this.previewSettings = previewSettings;
        if ((536870912 & seen1) == 0) liveMonitorIps = null;
        this.liveMonitorIps = liveMonitorIps;
        if ((1073741824 & seen1) == 0) liveMonitorStacks = null;
        this.liveMonitorStacks = liveMonitorStacks;
        // Integer.MIN_VALUE has only the sign bit set, so this tests bit 31, the last slot of
        // seen1. A property after this point must use seen2.
        if ((seen1 & Integer.MIN_VALUE) == 0) liveMonitorLog = null;
        this.liveMonitorLog = liveMonitorLog;
        // seen2 continues the numbering: its bit 0 is the 33rd property, projectSnapshots. Bit 1
        // is hiddenProjectSnapshotIds, and bit 2 is schemaVersion.
        if ((seen2 & 1) == 0) projectSnapshots = null;
        this.projectSnapshots = projectSnapshots;
        if ((seen2 & 2) == 0) hiddenProjectSnapshotIds = null;
        this.hiddenProjectSnapshotIds = hiddenProjectSnapshotIds;
        // schemaVersion is a primitive int, so an absent value becomes 0 instead of null. For
        // example, seen2 = 3 yields schemaVersion 0 whatever value was passed.
        if ((seen2 & 4) == 0) schemaVersion = 0;
        this.schemaVersion = schemaVersion;
    }



    /**
     * Direct construction: only projectName and walls are checked for null, and all other
     * arguments, including nulls, are assigned without defaults or validation.
     */
    public ProjectData(String projectName, List walls, Double brightnessPercent, byte[] logoImageData, List logos, UUID selectedLogoID, Integer summaryPDFVersion, Integer mediaGuideVersion, List manualAdditions, Map gearOverrides, Map perScreenOverrides, List gearTemplates, EmbeddedInventory inventory, Boolean overlayShowTitles, Boolean overlayShowLogo, Boolean overlayShowProcessorZones, Boolean overlayShowCoords, Boolean overlayShowLabels, Boolean overlayShowGuides, Boolean overlayShowSmpte, Boolean overlayShowArMarkers, Boolean producerShowGapSpacing, Boolean summaryExportForBreakout, Boolean summaryGearListByScreen, List summaryBreakouts, List summaryBreakoutAssignments, List customProducts, List processorConfigs, Map previewSettings, List liveMonitorIps, List liveMonitorStacks, List liveMonitorLog, List projectSnapshots, List hiddenProjectSnapshotIds, int schemaVersion) {
        // Throws before any field is assigned if the name is null, so no half-built instance
        // escapes.
        Intrinsics.checkNotNullParameter(projectName, "projectName");
        Intrinsics.checkNotNullParameter(walls, "walls");
        this.projectName = projectName;
        this.walls = walls;
        this.brightnessPercent = brightnessPercent;
        this.logoImageData = logoImageData;
        this.logos = logos;
        this.selectedLogoID = selectedLogoID;
        this.summaryPDFVersion = summaryPDFVersion;
        this.mediaGuideVersion = mediaGuideVersion;
        this.manualAdditions = manualAdditions;
        this.gearOverrides = gearOverrides;
        this.perScreenOverrides = perScreenOverrides;
        this.gearTemplates = gearTemplates;
        this.inventory = inventory;
        this.overlayShowTitles = overlayShowTitles;
        this.overlayShowLogo = overlayShowLogo;
        this.overlayShowProcessorZones = overlayShowProcessorZones;
        this.overlayShowCoords = overlayShowCoords;
        this.overlayShowLabels = overlayShowLabels;
        // Assignment order here does not matter because each field is independent and final.
        this.overlayShowSmpte = overlayShowSmpte;
        this.overlayShowArMarkers = overlayShowArMarkers;
        this.overlayShowGuides = overlayShowGuides;
        this.producerShowGapSpacing = producerShowGapSpacing;
        this.summaryExportForBreakout = summaryExportForBreakout;
        this.summaryGearListByScreen = summaryGearListByScreen;
        this.summaryBreakouts = summaryBreakouts;
        this.summaryBreakoutAssignments = summaryBreakoutAssignments;
        this.customProducts = customProducts;
        this.processorConfigs = processorConfigs;
        this.previewSettings = previewSettings;
        this.liveMonitorIps = liveMonitorIps;
        this.liveMonitorStacks = liveMonitorStacks;
        this.liveMonitorLog = liveMonitorLog;
        this.projectSnapshots = projectSnapshots;
        this.hiddenProjectSnapshotIds = hiddenProjectSnapshotIds;
        this.schemaVersion = schemaVersion;
    }

    // Only projectName and walls take part in equality.
    public final boolean equals(Object other) {
        // Identical references short-circuit before the type check and field comparisons.
        if (this == other) return true;
        // The class is final, so an instanceof check is enough to keep equals symmetric.
        if (!(other instanceof ProjectData)) {
            return false;
        }
        ProjectData that = (ProjectData) other;

        // Two projects with the same name and walls are equal even if their overlays, logos,
        // inventory or snapshots differ. A change that makes other fields significant must update
        // hashCode in step.
        return Intrinsics.areEqual(this.projectName, that.projectName) &&
                Intrinsics.areEqual(this.walls, that.walls);
    }

    public final int hashCode() {
        // Uses the same two fields as equals, combined as 31 times the name hash plus the walls
        // hash. For example, a name hash of 2 and a walls hash of 1 give 31 * 2 + 1 = 63. Swapping
        // the operands of the addition would not change the result.
        return this.walls.hashCode() + (this.projectName.hashCode() * 31);
    }

    public final String toString() {
        // Arrays.toString renders each byte, or the text null for a missing array, instead of the
        // array's identity string. Large image data therefore makes the output long.
        String logoStr = Arrays.toString(this.logoImageData);

        // Fields are printed in constructor parameter order, so overlayShowGuides appears before
        // overlayShowSmpte here as well.
        return "ProjectData(" +
                "projectName=" + this.projectName + ", " +
                "walls=" + this.walls + ", " +
                "brightnessPercent=" + this.brightnessPercent + ", " +
                "logoImageData=" + logoStr + ", " +
                "logos=" + this.logos + ", " +
                "selectedLogoID=" + this.selectedLogoID + ", " +
                "summaryPDFVersion=" + this.summaryPDFVersion + ", " +
                "mediaGuideVersion=" + this.mediaGuideVersion + ", " +
                "manualAdditions=" + this.manualAdditions + ", " +
                "gearOverrides=" + this.gearOverrides + ", " +
                "perScreenOverrides=" + this.perScreenOverrides + ", " +
                "gearTemplates=" + this.gearTemplates + ", " +
                "inventory=" + this.inventory + ", " +
                "overlayShowTitles=" + this.overlayShowTitles + ", " +
                "overlayShowLogo=" + this.overlayShowLogo + ", " +
                "overlayShowProcessorZones=" + this.overlayShowProcessorZones + ", " +
                "overlayShowCoords=" + this.overlayShowCoords + ", " +
                "overlayShowLabels=" + this.overlayShowLabels + ", " +
                "overlayShowGuides=" + this.overlayShowGuides + ", " +
                "overlayShowSmpte=" + this.overlayShowSmpte + ", " +
                "overlayShowArMarkers=" + this.overlayShowArMarkers + ", " +
                "producerShowGapSpacing=" + this.producerShowGapSpacing + ", " +
                "summaryExportForBreakout=" + this.summaryExportForBreakout + ", " +
                "summaryGearListByScreen=" + this.summaryGearListByScreen + ", " +
                "summaryBreakouts=" + this.summaryBreakouts + ", " +
                "summaryBreakoutAssignments=" + this.summaryBreakoutAssignments + ", " +
                "customProducts=" + this.customProducts + ", " +
                "processorConfigs=" + this.processorConfigs + ", " +
                "previewSettings=" + this.previewSettings + ", " +
                "liveMonitorIps=" + this.liveMonitorIps + ", " +
                "liveMonitorStacks=" + this.liveMonitorStacks + ", " +
                "liveMonitorLog=" + this.liveMonitorLog + ", " +
                "projectSnapshots=" + this.projectSnapshots + ", " +
                "hiddenProjectSnapshotIds=" + this.hiddenProjectSnapshotIds + ", " +
                "schemaVersion=" + this.schemaVersion + ")";
    }


    static {
        // There are 35 slots, one per property in parameter order. Index 0 is projectName and
        // index 34 is schemaVersion.
        Lazy[] lazyHolderArr = new Lazy[35];
        // Filled slots are exactly the list and map properties. Index 1 is walls, 4 is logos, and
        // 8 to 11 cover manualAdditions through gearTemplates. Indexes 24 to 33 cover
        // summaryBreakouts through hiddenProjectSnapshotIds. The SerializerFactory argument is an
        // independent selector and does not match the slot index.
        lazyHolderArr[1] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(0));
        // PUBLICATION mode lets several threads run the factory concurrently on first access, but
        // all of them then observe the single value that was published first.
        lazyHolderArr[4] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(13));
        lazyHolderArr[8] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(14));
        lazyHolderArr[9] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(15));
        lazyHolderArr[10] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(1));
        lazyHolderArr[11] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(2));
        // Indexes 12 to 23, the inventory and the nullable boolean flags, are skipped and stay
        // null, as do the scalar, string, byte array and UUID slots.
        lazyHolderArr[24] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(3));
        lazyHolderArr[25] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(4));
        lazyHolderArr[26] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(5));
        lazyHolderArr[27] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(6));
        lazyHolderArr[28] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(7));
        lazyHolderArr[29] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(8));
        lazyHolderArr[30] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(9));
        lazyHolderArr[31] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(10));
        lazyHolderArr[32] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(11));
        lazyHolderArr[33] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(12));
        // Assigned only after every slot is set, so other code reading the static field sees the
        // complete array.
        childSerializers = lazyHolderArr;
    }

}
