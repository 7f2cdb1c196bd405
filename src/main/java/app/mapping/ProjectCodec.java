/*
 * Converts projects between byte arrays and ProjectData objects, and builds a ProjectData from a
 * live LedProject. decode takes the text made from the bytes and passes it through
 * normalizeLegacyValues so stored values match current names. It then parses the text with the
 * shared json instance and rebuilds the walls of any result whose schemaVersion is below 1. encode
 * goes the other way: it serializes with the same instance and writes wiringRoutingMode,
 * powerWattFormula and screenPowerStandard values in the stored forms that normalizeLegacyValues
 * maps back. fromState reads the current value of each LedProject flow once and stores empty
 * collections and default settings as null.
 */
package app.mapping;

import e6.Intrinsics;
import e6.Reflection;

import app.models.LedProject;
import app.models.PreviewSettings;
import app.models.ScreenWall;
import app.models.SummaryBreakoutAssignment;

import rules.EmbeddedInventory;

import y6.KSerializer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Encode/decode helpers for the ProjectData ↔ ByteArray boundary. */
public abstract class ProjectCodec {

    /**
     * The one configured instance that both decode and encode use, so a change here affects
     * reading and writing alike.
     */
    public static final d7.s_2 json = a.a_2.G(new JsonConfigLambda(0));

    /**
     * Parse errors of any Throwable type are caught and stored in jsonResult in place of a parsed
     * value, so parsing never throws out of this method; when jsonResult is an o5.j_2 the method
     * returns null.
     */
    public static final ProjectData decode(byte[] bytes) {
        String jsonText = m6.p_2.d0(bytes);
        Object jsonResult;
        try {
            d7.c_2 stringFormat = json;
            KSerializer serializer = (KSerializer) ProjectData.Companion.serializer();
            // Normalizing runs before parsing so that a stored legacy spelling such as "USA 208V"
            // reaches the serializer as "USA".
            jsonResult = (ProjectData) stringFormat.b(normalizeLegacyValues(jsonText), serializer);
        } catch (Throwable th) {
            jsonResult = o5.a_2.b(th);
        }
        Throwable exceptionOrNull = o5.k_2.a(jsonResult);
        if (exceptionOrNull != null) {
            String errType = Reflection.a(exceptionOrNull.getClass()).c();
            String msg = exceptionOrNull.getMessage();
            // String concatenation turns a null message into the text null; a non-null message is
            // passed through m6.i_2.N0 with 300 first.
            String errMsg = "[LorlaNix] decodeProject FAILED: " + errType + ": " + (msg != null ? m6.i_2.N0(msg, 300) : null);
            System.out.println((Object) errMsg);
        }
        // pd is null when jsonResult is an o5.j_2, as after a caught failure; otherwise the value
        // is cast back to ProjectData.
        ProjectData pd = (ProjectData) (jsonResult instanceof o5.j_2 ? null : jsonResult);
        if (pd != null) {
            // Version 1 and above are returned as parsed; for example schemaVersion 0 falls
            // through to the wall rebuild, while 1 or 2 returns pd unchanged.
            if (pd.schemaVersion >= 1) {
                return pd;
            }

            // Projects saved before schema version 1 get their walls re-copied.
            Iterable walls = pd.walls;
            // The initial capacity comes from p5.n_2.j0(walls, 10); the loop appends one rebuilt
            // wall per stored wall in the same order, so the wall count does not change.
            ArrayList updatedWalls = new ArrayList(p5.n_2.j0(walls, 10));
            for (ScreenWall wall : (Iterable<ScreenWall>) walls) {
                // Every wall gets the same fixed positional argument list, trailing integers
                // included, so any edit must keep each value at the position
                // ScreenWall.copy$default expects.
                updatedWalls.add(
                        ScreenWall.copy$default(
                                wall,
                                null, null, null, 0, 0, false, false, null, null, null, null, null, null, null,
                                null, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                                false, null, null, null, null, null, null, null, null, null, null, null, null, false, true,
                                false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null,
                                null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -65537, -1, 1)
                );
            }
            // Every other field is carried over from pd, so the new project differs from the
            // stored one only in its walls and in the 1 passed as the last constructor argument.
            String projectName = pd.projectName;
            Double brightnessPercent = pd.brightnessPercent;
            byte[] logoImageData = pd.logoImageData;
            List logos = pd.logos;
            UUID selectedLogoID = pd.selectedLogoID;
            Integer summaryPDFVersion = pd.summaryPDFVersion;
            Integer mediaGuideVersion = pd.mediaGuideVersion;
            List manualAdditions = pd.manualAdditions;
            Map gearOverrides = pd.gearOverrides;
            Map perScreenOverrides = pd.perScreenOverrides;
            List gearTemplates = pd.gearTemplates;
            EmbeddedInventory inventory = pd.inventory;
            Boolean overlayShowTitles = pd.overlayShowTitles;
            Boolean overlayShowLogo = pd.overlayShowLogo;
            Boolean overlayShowProcessorZones = pd.overlayShowProcessorZones;
            Boolean overlayShowCoords = pd.overlayShowCoords;
            Boolean overlayShowLabels = pd.overlayShowLabels;
            Boolean overlayShowGuides = pd.overlayShowGuides;
            Boolean overlayShowSmpte = pd.overlayShowSmpte;
            Boolean overlayShowArMarkers = pd.overlayShowArMarkers;
            Boolean producerShowGapSpacing = pd.producerShowGapSpacing;
            Boolean summaryExportForBreakout = pd.summaryExportForBreakout;
            Boolean summaryGearListByScreen = pd.summaryGearListByScreen;
            List summaryBreakouts = pd.summaryBreakouts;
            List summaryBreakoutAssignments = pd.summaryBreakoutAssignments;
            List customProducts = pd.customProducts;
            List processorConfigs = pd.processorConfigs;
            Map previewSettings = pd.previewSettings;
            List liveMonitorIps = pd.liveMonitorIps;
            List liveMonitorStacks = pd.liveMonitorStacks;
            List liveMonitorLog = pd.liveMonitorLog;
            List projectSnapshots = pd.projectSnapshots;
            List hiddenProjectSnapshotIds = pd.hiddenProjectSnapshotIds;
            Intrinsics.f(projectName, "projectName");
            // Every slot is positional, so this order must match the ProjectData constructor
            // exactly; fromState fills the same slots.
            return new ProjectData(
                    projectName,
                    updatedWalls,
                    brightnessPercent,
                    logoImageData,
                    logos,
                    selectedLogoID,
                    summaryPDFVersion,
                    mediaGuideVersion,
                    manualAdditions,
                    gearOverrides,
                    perScreenOverrides,
                    gearTemplates,
                    inventory,
                    overlayShowTitles,
                    overlayShowLogo,
                    overlayShowProcessorZones,
                    overlayShowCoords,
                    overlayShowLabels,
                    overlayShowGuides,
                    overlayShowSmpte,
                    overlayShowArMarkers,
                    producerShowGapSpacing,
                    summaryExportForBreakout,
                    summaryGearListByScreen,
                    summaryBreakouts,
                    summaryBreakoutAssignments,
                    customProducts,
                    processorConfigs,
                    previewSettings,
                    liveMonitorIps,
                    liveMonitorStacks,
                    liveMonitorLog,
                    projectSnapshots,
                    hiddenProjectSnapshotIds,
                    1);
        }
        // Reached when pd is null, for example after a parse failure recorded as an o5.j_2.
        return null;
    }

    /**
     * Serializes with the shared json instance, then applies the nested pairs innermost first: the
     * eight wiringRoutingMode names become the numbers 0 to 7, and the powerWattFormula and
     * screenPowerStandard names become their longer stored labels. Each pair has a matching step
     * in normalizeLegacyValues; for example "trRowMajor" is written as 3 and read back as
     * "trRowMajor". A value renamed in one method has to be added to the other to keep the two
     * directions in step.
     */
    public static final byte[] encode(ProjectData project) {
        KSerializer serializer = (KSerializer) ProjectData.Companion.serializer();
        // Current enum names are written back as the legacy JSON values.
        return m6.p_2.e0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(
                m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(
                json.c(serializer, project),
                "\"wiringRoutingMode\":\"tlColMajor\"", "\"wiringRoutingMode\":0"),
                "\"wiringRoutingMode\":\"tlRowMajor\"", "\"wiringRoutingMode\":1"),
                "\"wiringRoutingMode\":\"trColMajor\"", "\"wiringRoutingMode\":2"),
                "\"wiringRoutingMode\":\"trRowMajor\"", "\"wiringRoutingMode\":3"),
                "\"wiringRoutingMode\":\"blColMajor\"", "\"wiringRoutingMode\":4"),
                "\"wiringRoutingMode\":\"blRowMajor\"", "\"wiringRoutingMode\":5"),
                "\"wiringRoutingMode\":\"brColMajor\"", "\"wiringRoutingMode\":6"),
                "\"wiringRoutingMode\":\"brRowMajor\"", "\"wiringRoutingMode\":7"),
                "\"powerWattFormula\":\"fullWhite\"", "\"powerWattFormula\":\"Max (Full White)\""),
                "\"powerWattFormula\":\"atBrightness\"", "\"powerWattFormula\":\"adjusted\""),
                "\"screenPowerStandard\":\"EU16_1P\"", "\"screenPowerStandard\":\"EU16 230V Single Phase\""),
                "\"screenPowerStandard\":\"EU32_1P\"", "\"screenPowerStandard\":\"EU32 230V Single Phase\""),
                "\"screenPowerStandard\":\"USA\"", "\"screenPowerStandard\":\"USA 208V\""),
                "\"screenPowerStandard\":\"EU16\"", "\"screenPowerStandard\":\"EU16 230V\""),
                "\"screenPowerStandard\":\"EU32\"", "\"screenPowerStandard\":\"EU32 230V\""),
                "\"screenPowerStandard\":\"USA1P\"", "\"screenPowerStandard\":\"USA 120V\""));
    }

    /** Rewrites legacy JSON values to the names the current serializers expect. */
    public static final String normalizeLegacyValues(String jsonText) {
        // Each step runs on the output of the step before, and \s* accepts any whitespace after
        // the colon, so "powerWattFormula":"adjusted" and "powerWattFormula": "adjusted" both
        // become "powerWattFormula":"atBrightness".
        Pattern pattern = Pattern.compile("\"powerWattFormula\":\\s*\"Max \\(Full White\\)\"");
        Intrinsics.e((Object) pattern, "compile(...)");
        Matcher matcher = pattern.matcher((CharSequence) jsonText);
        String old = matcher.replaceAll("\"powerWattFormula\":\"fullWhite\"");
        Intrinsics.e((Object) old, "replaceAll(...)");
        Pattern pattern2 = Pattern.compile("\"powerWattFormula\":\\s*\"adjusted\"");
        Intrinsics.e((Object) pattern2, "compile(...)");
        Matcher matcher2 = pattern2.matcher((CharSequence) old);
        String old2 = matcher2.replaceAll("\"powerWattFormula\":\"atBrightness\"");
        Intrinsics.e((Object) old2, "replaceAll(...)");
        // A second stored spelling, "At Brightness", also maps to atBrightness, so decoding
        // accepts it even though encode only ever writes "adjusted".
        Pattern pattern3 = Pattern.compile("\"powerWattFormula\":\\s*\"At Brightness\"");
        Intrinsics.e((Object) pattern3, "compile(...)");
        Matcher matcher3 = pattern3.matcher((CharSequence) old2);
        String old3 = matcher3.replaceAll("\"powerWattFormula\":\"atBrightness\"");
        Intrinsics.e((Object) old3, "replaceAll(...)");
        // The numbers 0 to 7 map back to the same routing-mode names that encode turns into those
        // numbers, in the same order.
        Pattern pattern4 = Pattern.compile("\"wiringRoutingMode\":\\s*0");
        Intrinsics.e((Object) pattern4, "compile(...)");
        Matcher matcher4 = pattern4.matcher((CharSequence) old3);
        String old4 = matcher4.replaceAll("\"wiringRoutingMode\":\"tlColMajor\"");
        Intrinsics.e((Object) old4, "replaceAll(...)");
        Pattern pattern5 = Pattern.compile("\"wiringRoutingMode\":\\s*1");
        Intrinsics.e((Object) pattern5, "compile(...)");
        Matcher matcher5 = pattern5.matcher((CharSequence) old4);
        String old5 = matcher5.replaceAll("\"wiringRoutingMode\":\"tlRowMajor\"");
        Intrinsics.e((Object) old5, "replaceAll(...)");
        Pattern pattern6 = Pattern.compile("\"wiringRoutingMode\":\\s*2");
        Intrinsics.e((Object) pattern6, "compile(...)");
        Matcher matcher6 = pattern6.matcher((CharSequence) old5);
        String old6 = matcher6.replaceAll("\"wiringRoutingMode\":\"trColMajor\"");
        Intrinsics.e((Object) old6, "replaceAll(...)");
        Pattern pattern7 = Pattern.compile("\"wiringRoutingMode\":\\s*3");
        Intrinsics.e((Object) pattern7, "compile(...)");
        Matcher matcher7 = pattern7.matcher((CharSequence) old6);
        String old7 = matcher7.replaceAll("\"wiringRoutingMode\":\"trRowMajor\"");
        Intrinsics.e((Object) old7, "replaceAll(...)");
        Pattern pattern8 = Pattern.compile("\"wiringRoutingMode\":\\s*4");
        Intrinsics.e((Object) pattern8, "compile(...)");
        Matcher matcher8 = pattern8.matcher((CharSequence) old7);
        String old8 = matcher8.replaceAll("\"wiringRoutingMode\":\"blColMajor\"");
        Intrinsics.e((Object) old8, "replaceAll(...)");
        Pattern pattern9 = Pattern.compile("\"wiringRoutingMode\":\\s*5");
        Intrinsics.e((Object) pattern9, "compile(...)");
        Matcher matcher9 = pattern9.matcher((CharSequence) old8);
        String old9 = matcher9.replaceAll("\"wiringRoutingMode\":\"blRowMajor\"");
        Intrinsics.e((Object) old9, "replaceAll(...)");
        Pattern pattern10 = Pattern.compile("\"wiringRoutingMode\":\\s*6");
        Intrinsics.e((Object) pattern10, "compile(...)");
        Matcher matcher10 = pattern10.matcher((CharSequence) old9);
        String old10 = matcher10.replaceAll("\"wiringRoutingMode\":\"brColMajor\"");
        Intrinsics.e((Object) old10, "replaceAll(...)");
        Pattern pattern11 = Pattern.compile("\"wiringRoutingMode\":\\s*7");
        Intrinsics.e((Object) pattern11, "compile(...)");
        Matcher matcher11 = pattern11.matcher((CharSequence) old10);
        String old11 = matcher11.replaceAll("\"wiringRoutingMode\":\"brRowMajor\"");
        Intrinsics.e((Object) old11, "replaceAll(...)");
        // Each pattern ends with the closing quote, so "EU16 230V" below cannot match inside "EU16
        // 230V Single Phase"; for example "USA 120V" becomes "USA1P" and "USA 208V" becomes "USA".
        Pattern pattern12 = Pattern.compile("\"screenPowerStandard\":\\s*\"EU16 230V Single Phase\"");
        Intrinsics.e((Object) pattern12, "compile(...)");
        Matcher matcher12 = pattern12.matcher((CharSequence) old11);
        String old12 = matcher12.replaceAll("\"screenPowerStandard\":\"EU16_1P\"");
        Intrinsics.e((Object) old12, "replaceAll(...)");
        Pattern pattern13 = Pattern.compile("\"screenPowerStandard\":\\s*\"EU32 230V Single Phase\"");
        Intrinsics.e((Object) pattern13, "compile(...)");
        Matcher matcher13 = pattern13.matcher((CharSequence) old12);
        String old13 = matcher13.replaceAll("\"screenPowerStandard\":\"EU32_1P\"");
        Intrinsics.e((Object) old13, "replaceAll(...)");
        Pattern pattern14 = Pattern.compile("\"screenPowerStandard\":\\s*\"USA 208V\"");
        Intrinsics.e((Object) pattern14, "compile(...)");
        Matcher matcher14 = pattern14.matcher((CharSequence) old13);
        String old14 = matcher14.replaceAll("\"screenPowerStandard\":\"USA\"");
        Intrinsics.e((Object) old14, "replaceAll(...)");
        Pattern pattern15 = Pattern.compile("\"screenPowerStandard\":\\s*\"EU16 230V\"");
        Intrinsics.e((Object) pattern15, "compile(...)");
        Matcher matcher15 = pattern15.matcher((CharSequence) old14);
        String old15 = matcher15.replaceAll("\"screenPowerStandard\":\"EU16\"");
        Intrinsics.e((Object) old15, "replaceAll(...)");
        Pattern pattern16 = Pattern.compile("\"screenPowerStandard\":\\s*\"EU32 230V\"");
        Intrinsics.e((Object) pattern16, "compile(...)");
        Matcher matcher16 = pattern16.matcher((CharSequence) old15);
        String old16 = matcher16.replaceAll("\"screenPowerStandard\":\"EU32\"");
        Intrinsics.e((Object) old16, "replaceAll(...)");
        Pattern pattern17 = Pattern.compile("\"screenPowerStandard\":\\s*\"USA 120V\"");
        Intrinsics.e((Object) pattern17, "compile(...)");
        Matcher matcher17 = pattern17.matcher((CharSequence) old16);
        String old17 = matcher17.replaceAll("\"screenPowerStandard\":\"USA1P\"");
        Intrinsics.e((Object) old17, "replaceAll(...)");
        // The category pairs run last on old17 and turn upper-case names into display labels, for
        // example "INVENTORY_ONLY" into "In Inventory"; encode has no category pairs.
        return m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(m6.p_2.k0(
                m6.p_2.k0(m6.p_2.k0(
                old17,
                "\"category\":\"FIXTURES\"", "\"category\":\"Fixtures\""),
                "\"category\":\"SPECIAL_FIXTURES\"", "\"category\":\"Special Fixtures\""),
                "\"category\":\"RIGGING_HANGING\"", "\"category\":\"Rigging – Hanging\""),
                "\"category\":\"RIGGING_FLOOR\"", "\"category\":\"Rigging – Floor\""),
                "\"category\":\"RIGGING_HARDWARE\"", "\"category\":\"Rigging Hardware\""),
                "\"category\":\"SIGNAL\"", "\"category\":\"Signal\""),
                "\"category\":\"POWER\"", "\"category\":\"Power\""),
                "\"category\":\"CONTROL\"", "\"category\":\"Control & Networking\""),
                "\"category\":\"ADDITIONS\"", "\"category\":\"Additions\""),
                "\"category\":\"ACCESSORIES\"", "\"category\":\"Accessories\""),
                "\"category\":\"INVENTORY_ONLY\"", "\"category\":\"In Inventory\"");
    }

    /**
     * Reads each flow's current value once through .d.getValue() and packs the values into a new
     * ProjectData; each cast must match the type the flow holds or it throws ClassCastException.
     */
    public static final ProjectData fromState(LedProject state) {
        String projectName = (String) state.projectNameFlow.d.getValue();
        List elements = (List) state.elementsFlow.d.getValue();
        List logoElements = (List) state.logoElementsFlow.d.getValue();
        UUID logoId = (UUID) state.logoIdFlow.d.getValue();
        Integer panelWidth = (Integer) state.panelWidthFlow.d.getValue();
        Integer panelHeight = (Integer) state.panelHeightFlow.d.getValue();
        List strings = (List) state.stringsFlow.d.getValue();
        Map elementSettings = (Map) state.elementSettingsFlow.d.getValue();
        Map unitSettings = (Map) state.unitSettingsFlow.d.getValue();
        List connectors = (List) state.connectorsFlow.d.getValue();
        EmbeddedInventory panelType = (EmbeddedInventory) state.panelTypeFlow.d.getValue();
        Boolean showLabels = state.showLabels;
        Boolean showDimensions = state.showDimensions;
        Boolean showCables = state.showCables;
        Boolean showGrid = state.showGrid;
        Boolean showNumbers = state.showNumbers;
        Boolean showTitles = state.showTitles;
        Boolean showLegend = state.showLegend;
        boolean showOutline = state.showOutline;
        Boolean boxedShowOutline = showOutline;
        // showOutline is kept only when true: true is stored as TRUE and false as null.
        Boolean swOutline = showOutline ? boxedShowOutline : null;
        Boolean showPowerInfo = state.showPowerInfo;
        Boolean wiringMode = (Boolean) state.wiringModeFlow.d.getValue();
        Boolean lockMode = (Boolean) state.lockModeFlow.d.getValue();
        List catalogFilter = (List) state.catalogFilterFlow.d.getValue();
        Map colorMap = (Map) state.colorMapFlow.d.getValue();
        // Each colorMap entry becomes a SummaryBreakoutAssignment(key, value) in the map's
        // iteration order; keys and values must both be UUIDs or the casts throw.
        ArrayList colorAssignments = new ArrayList(colorMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) colorMap.entrySet()) {
            UUID k = (UUID) entry.getKey();
            UUID v = (UUID) entry.getValue();
            colorAssignments.add(new SummaryBreakoutAssignment(k, v));
        }
        List distinctItemsRaw = (List) state.distinctItemsFlow.d.getValue();
        // Empty lists here and below are stored as null: an empty distinctItems list gives null,
        // and a one-element list is passed through as it is.
        List distinctItems = distinctItemsRaw.isEmpty() ? null : distinctItemsRaw;
        List configsRaw = (List) state.configsFlow.d.getValue();
        List configs = configsRaw.isEmpty() ? null : configsRaw;
        Map configFlagsRaw = (Map) state.configFlagsFlow.d.getValue();
        // Only non-default entries are stored.
        LinkedHashMap nonDefaultFlags = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) configFlagsRaw.entrySet()) {
            // Each value must be a non-null PreviewSettings, since a null value throws
            // NullPointerException when equals is called on it.
            if (!((PreviewSettings) entry.getValue()).equals(PreviewSettings.DEFAULT)) {
                nonDefaultFlags.put(entry.getKey(), entry.getValue());
            }
        }
        // If the map is empty, or if every entry equals PreviewSettings.DEFAULT, null is stored in
        // place of an empty map.
        LinkedHashMap configFlags = nonDefaultFlags.isEmpty() ? null : nonDefaultFlags;
        List tags = (List) state.tagsFlow.d.getValue();
        List projectTags = tags.isEmpty() ? null : tags;
        List notes = (List) state.notesListFlow.d.getValue();
        List notesList = notes.isEmpty() ? null : notes;
        List ledSpecsRaw = (List) state.ledSpecsFlow.d.getValue();
        List ledSpecs = ledSpecsRaw.isEmpty() ? null : ledSpecsRaw;
        List cableRoutes = (List) state.cableRoutesFlow.d.getValue();
        List routes = cableRoutes.isEmpty() ? null : cableRoutes;
        // The selected ids pass through p5.m_2.b1 to give a List, which, like the other
        // collections, is stored as null when empty.
        List selectedIds = p5.m_2.b1((Iterable) state.selectedIdsFlow.d.getValue());
        List selectedIdsOrNull = !selectedIds.isEmpty() ? selectedIds : null;
        // Arguments are positional: the two nulls in third and fourth place fill the slots that
        // decode fills from pd.brightnessPercent and pd.logoImageData, and 1 is passed last, as in
        // decode.
        return new ProjectData(
                projectName,
                elements,
                null,
                null,
                logoElements,
                logoId,
                panelWidth,
                panelHeight,
                strings,
                elementSettings,
                unitSettings,
                connectors,
                panelType,
                showLabels,
                showDimensions,
                showCables,
                showGrid,
                showNumbers,
                showTitles,
                showLegend,
                swOutline,
                showPowerInfo,
                wiringMode,
                lockMode,
                catalogFilter,
                colorAssignments,
                distinctItems,
                configs,
                configFlags,
                projectTags,
                notesList,
                ledSpecs,
                routes,
                selectedIdsOrNull,
                1);
    }
}
