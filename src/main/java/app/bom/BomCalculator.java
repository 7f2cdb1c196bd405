/*
 * Turns walls, processor groups and entered overrides into bill-of-materials item lists: either
 * one list per distinct screen, or one list for the whole project plus its project-level
 * accessories. Each path asks a SnapshotParser for the automatic items and layers per-screen and
 * project overrides on top. When the base truss total moves, it rescales rear truss parts, wood
 * pads and ballast bags. applyRules then builds per-wall and project facts for EquipmentPlanner
 * and, in both of its branches, ends by resolving the ballast bag override. fullBom and screenBoms
 * clamp negative quantities to zero before returning.
 */
package app.bom;

import app.models.ClientInventory;
import app.models.CustomProduct;
import app.models.DisplayWallUtilsKt;
import app.models.GearItem;
import app.models.GearOverride;
import app.models.HandAssignmentDelta;
import app.models.ItemCategory;
import app.models.ManualAddition;
import app.models.PowerDistro;
import app.models.PowerStandard;
import app.models.PowerWiringData;
import app.models.ProcessorGroup;
import app.models.ProcessorMode;
import app.models.ProcessorSpec;
import app.models.RiggingKind;
import app.models.ScreenRigging;
import app.models.ScreenWall;
import app.models.SocapexOutput;
import app.models.True1Circuit;

import app.render.BaseDecoder;

import app.util.WallChecks;

import e6.Intrinsics;

import o5.Pair;

import p5.ArraysKt___ArraysKt;
import p5.CollectionsKt__IterablesKt;
import p5.CollectionsKt___CollectionsKt;
import p5.EmptyList;
import p5.EmptyMap;
import p5.EmptySet;
import p5.MapsKt__MapsJVMKt;
import p5.MapsKt__MapsKt;
import p5.SetsKt___SetsKt;

import rules.ApplyScope;
import rules.EquipmentPlanner;
import rules.GearCategories;
import rules.GearRulesInput;
import rules.InventoryProfile;
import rules.ItemRule;
import rules.ProjectFacts;
import rules.RuleSpec;
import rules.RuleTemplate;
import rules.WallFacts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds the BOM item lists from the walls and the project and per-screen
 * overrides, either per screen or for the whole project.
 */
public abstract class BomCalculator {
    /**
     * Item names whose calculated quantities are summed as the base truss count, both in
     * rescaleToBaseTrusses and in projectAccessories. A per-screen quantity or spare override on
     * any of these names also marks every rear truss part and the wood pad as touched in
     * touchedByScreens.
     */
    public static final Set baseTrussNames = ArraysKt___ArraysKt.u0(new String[]{"ROE Back (GP/BO) Base Truss", "ROE Universal Base Truss"});

    /**
     * Items whose quantity rescaleToBaseTrusses scales in proportion to the base truss count.
     * touchedByScreens also adds these names when a base truss was overridden on a screen.
     */
    public static final Set rearTrussNames = ArraysKt___ArraysKt.u0(new String[]{"ROE 1M Rear Truss", "ROE 0.5M Rear Truss", "ROE Rear Bridge", "ROE Rear Bridge Adapter (CB)", "Lateral Support Tube", "Swivel Coupler"});

    /** Applies quantity, spare, note and description overrides, looked up by key or by name. */
    public static ArrayList applyOverrides(List list, Map overrides, boolean byKey) {
        // The result has the same size and order as the input, and items without an override pass
        // through as the same instance. A null field in the override falls back to the item's own
        // value. For example, an override with calculated 8 and spare null on an item with 5 and 2
        // yields a copy with 8 and 2.
        ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list, 10));
        for (Object element : list) {
            GearItem item = (GearItem) element;
            // byKey is true only when applyRules re-applies overrides to rows the rules added. All
            // other callers match on the display name, so renamed rows keyed the same are looked
            // up differently in the two modes.
            GearOverride override = (GearOverride) overrides.get(byKey ? item.key : item.name);
            if (override != null) {
                Integer calculatedOverride = override.calculated;
                int calculated = calculatedOverride != null ? calculatedOverride.intValue() : item.calculated;
                Integer spareOverride = override.spare;
                int spare = spareOverride != null ? spareOverride.intValue() : item.spare;
                String userNote = override.userNote;
                if (userNote == null) {
                    userNote = item.userNote;
                }
                String description = override.description;
                if (description == null) {
                    description = item.description;
                }
                item = GearItem.copy$default(item, null, calculated, spare, 0, description, 0.0, userNote, 0.0, 64423);
            }
            arrayList.add(item);
        }
        return arrayList;
    }

    /**
     * Returns the original instance when both counts are already zero or more. Otherwise it
     * returns a copy built from both values raised to zero, so calculated -2 and spare 1 becomes 0
     * and 1.
     */
    public static GearItem clampNonNegative(GearItem item) {
        return item.calculated >= 0 && item.spare >= 0 ? item : GearItem.copy$default(item, null, Math.max(0, item.calculated), Math.max(0, item.spare), 0, null, 0.0, null, 0.0, 65511);
    }

    /**
     * When the adjusted base truss count differs from the calculated one, rear truss parts,
     * wood pads and ballast bags follow the adjusted count unless they were overridden.
     */
    public static List rescaleToBaseTrusses(ArrayList autoItems, ArrayList adjustedItems, Map overrides, Set touchedByScreens) {
        // Both base truss counts are sums of calculated over every row whose name is in
        // baseTrussNames. Several base truss types can add together: for example, 3 back bases
        // plus 1 universal base gives 4.
        ArrayList autoBases = new ArrayList();
        Iterator it = autoItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (baseTrussNames.contains(((GearItem) next).name)) {
                autoBases.add(next);
            }
        }
        Iterator it2 = autoBases.iterator();
        int autoBaseCount = 0;
        while (it2.hasNext()) {
            autoBaseCount += ((GearItem) it2.next()).calculated;
        }
        ArrayList adjustedBases = new ArrayList();
        Iterator it3 = adjustedItems.iterator();
        while (it3.hasNext()) {
            Object next = it3.next();
            if (baseTrussNames.contains(((GearItem) next).name)) {
                adjustedBases.add(next);
            }
        }
        Iterator it4 = adjustedBases.iterator();
        int adjustedBaseCount = 0;
        while (it4.hasNext()) {
            adjustedBaseCount += ((GearItem) it4.next()).calculated;
        }
        // A zero auto count would divide by zero below, so that case and an unchanged count both
        // return the adjusted list itself, untouched.
        if (autoBaseCount <= 0 || adjustedBaseCount == autoBaseCount) {
            return adjustedItems;
        }
        ArrayList result = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(adjustedItems, 10));
        Iterator it5 = adjustedItems.iterator();
        while (it5.hasNext()) {
            GearItem item = (GearItem) it5.next();
            String name = item.name;
            GearOverride override = (GearOverride) overrides.get(name);
            Object match = null;
            // An item keeps its adjusted value when the given overrides carry a quantity for its
            // name, or when the screens touched it. In fullBom the touched values are screen sums
            // that must not be rescaled again.
            if ((override != null ? override.calculated : null) == null && !touchedByScreens.contains(name)) {
                if (rearTrussNames.contains(name)) {
                    Iterator it6 = autoItems.iterator();
                    while (it6.hasNext()) {
                        Object next = it6.next();
                        if (Intrinsics.areEqual(((GearItem) next).name, name)) {
                            match = next;
                            break;
                        }
                    }
                    GearItem autoItem = (GearItem) match;
                    // The scale starts from the automatic quantity, so a rear part override
                    // applied earlier is not compounded. The adjusted row's own count is used only
                    // if the automatic list lacks the name.
                    int autoQuantity = autoItem != null ? autoItem.calculated : item.calculated;
                    // Proportional scaling, rounded up, with the tiny offset stopping floating
                    // error from pushing an exact quotient to the next integer. With 10 auto
                    // parts, 4 auto bases and 6 adjusted bases, 10*6/4 = 15 stays 15; with 3
                    // adjusted bases, 7.5 becomes 8. No bases gives 0.
                    int scaled = adjustedBaseCount <= 0 ? 0 : (int) Math.ceil((((double) autoQuantity) * adjustedBaseCount) / autoBaseCount - 1.0E-9d);
                    item = GearItem.copy$default(item, null, scaled, 0, 0, null, 0.0, null, 0.0, 65527);
                } else if (Intrinsics.areEqual(name, "Square Wood Pad")) {
                    // Wood pads simply follow the adjusted base truss count, one per base truss.
                    item = GearItem.copy$default(item, null, adjustedBaseCount, 0, 0, null, 0.0, null, 0.0, 65527);
                } else if (Intrinsics.areEqual(name, "50lb Black LED bag")) {
                    // ballastLbs holds the total weight the row needs. Bags are rounded up per
                    // base truss at 50 lb each, then multiplied back. For example, 900 lb over 4
                    // bases is 225 lb, or 4.5 bags, which rounds to 5, giving 20 bags. The row is
                    // left as is when the weight or the base count is zero.
                    double ballastLbs = item.ballastLbs;
                    if (ballastLbs > 0.0 && adjustedBaseCount > 0) {
                        item = GearItem.copy$default(item, null, adjustedBaseCount * ((int) Math.ceil((ballastLbs / adjustedBaseCount) / 50.0d - 1.0E-9d)), 0, 0, null, 0.0, null, 0.0, 65527);
                    }
                }
            }
            result.add(item);
        }
        return result;
    }

    /** One non-accessory item list per distinct screen, with that screen's overrides applied. */
    public static ArrayList screenBoms(List walls, d6.c_2 callback, Map perScreenOverrides, Map map, GearRulesInput gearRulesInput) {
        // Every distinct screen gets its own parser over that screen's walls only. The full wall
        // list is passed along as well. Results are keyed by the screen's wallId, and that is also
        // the key looked up in perScreenOverrides.
        ArrayList screens = DisplayWallUtilsKt.distinctWalls(walls);
        ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(screens, 10));
        Iterator it = screens.iterator();
        while (it.hasNext()) {
            ScreenWall screen = (ScreenWall) it.next();
            String screenId = DisplayWallUtilsKt.wallId(screen);
            List unitWalls = DisplayWallUtilsKt.wallsOfUnit(walls, screen);
            SnapshotParser parser = new SnapshotParser(unitWalls, BaseDecoder.groupWallsByUuid(unitWalls), walls, map, null, 16);
            ArrayList items = parser.computeItems(callback);
            // Accessories are dropped before any override is applied, because they are reported
            // once for the whole project by projectAccessories rather than per screen.
            ArrayList nonAccessories = new ArrayList();
            Iterator it2 = items.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((GearItem) next).category != ItemCategory.ACCESSORIES) {
                    nonAccessories.add(next);
                }
            }
            Map screenOverrides = (Map) perScreenOverrides.get(screenId);
            if (screenOverrides == null) {
                screenOverrides = EmptyMap.INSTANCE;
            }
            // Screen overrides match by name. The empty touched set lets rescaleToBaseTrusses
            // rescale every rear part, pad and bag that this screen itself did not override.
            ArrayList adjusted = applyOverrides(nonAccessories, screenOverrides, false);
            // SCREENS scope; the pre-override items serve as the automatic baseline that
            // applyBallastOverride searches for the suggested bag count.
            Iterable withRules = applyRules(rescaleToBaseTrusses(nonAccessories, adjusted, screenOverrides, EmptySet.INSTANCE), gearRulesInput, parser, screenOverrides, ApplyScope.SCREENS, nonAccessories);
            // Filtered again because the rules can produce accessory rows, which must still stay
            // out of the per-screen lists.
            ArrayList filtered = new ArrayList();
            for (Object next : withRules) {
                if (((GearItem) next).category != ItemCategory.ACCESSORIES) {
                    filtered.add(next);
                }
            }
            ArrayList clamped = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(filtered, 10));
            Iterator it3 = filtered.iterator();
            while (it3.hasNext()) {
                clamped.add(clampNonNegative((GearItem) it3.next()));
            }
            arrayList.add(new UnitGearList(screenId, screen, clamped));
        }
        return arrayList;
    }

    /** Project-level accessories, with wood pads following the merged base truss count. */
    public static List projectAccessories(List walls, ArrayList groups, d6.c_2 callback, Map projectOverrides, Map map, GearRulesInput gearRulesInput, Map perScreenOverrides) {
        // One parser over every wall and group supplies both the automatic accessories and the
        // automatic base truss count compared below.
        SnapshotParser parser = new SnapshotParser(walls, groups, null, map, null, 20);
        ArrayList autoItems = parser.computeItems(callback);
        ArrayList accessories = new ArrayList();
        for (Object next : autoItems) {
            if (((GearItem) next).category == ItemCategory.ACCESSORIES) {
                accessories.add(next);
            }
        }
        // The merged list reflects per-screen overrides. It is used here only to learn the merged
        // base truss total, so no manual additions are passed.
        ArrayList merged = mergeScreenOverrides(parser, walls, callback, projectOverrides, perScreenOverrides, EmptyList.INSTANCE, map);
        ArrayList mergedBases = new ArrayList();
        for (Object next : merged) {
            if (baseTrussNames.contains(((GearItem) next).name)) {
                mergedBases.add(next);
            }
        }
        int mergedBaseCount = 0;
        for (Object element : mergedBases) {
            mergedBaseCount += ((GearItem) element).calculated;
        }
        ArrayList autoBases = new ArrayList();
        for (Object next : autoItems) {
            if (baseTrussNames.contains(((GearItem) next).name)) {
                autoBases.add(next);
            }
        }
        int autoBaseCount = 0;
        for (Object element : autoBases) {
            autoBaseCount += ((GearItem) element).calculated;
        }
        ArrayList overridden = applyOverrides(accessories, projectOverrides, false);
        ArrayList result = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(overridden, 10));
        Iterator it = overridden.iterator();
        while (it.hasNext()) {
            GearItem item = (GearItem) it.next();
            // Wood pads follow the merged base truss total only when that total differs from the
            // automatic one and the project has no quantity override for pads. For example, 6
            // automatic and 8 merged bases give 8 pads.
            if (Intrinsics.areEqual(item.name, "Square Wood Pad") && mergedBaseCount != autoBaseCount && autoBaseCount > 0) {
                GearOverride override = (GearOverride) projectOverrides.get(item.name);
                if ((override != null ? override.calculated : null) == null) {
                    item = GearItem.copy$default(item, null, mergedBaseCount, 0, 0, null, 0.0, null, 0.0, 65527);
                }
            }
            result.add(item);
        }
        // PROJECT scope; the overridden accessory list is both the input and the baseline for the
        // ballast lookup.
        return applyRules(result, gearRulesInput, parser, projectOverrides, ApplyScope.PROJECT, result);
    }

    /** The full project BOM. */
    public static ArrayList fullBom(List walls, List groups, d6.c_2 callback, Map projectOverrides, Map perScreenOverrides, List manualAdditions, Map map, HandAssignmentDelta handAssignmentDelta, GearRulesInput gearRulesInput) {
        // Starts as the project overrides and gains a pinned ballast bag entry below when the
        // screens decided the bag count.
        Map effectiveOverrides = projectOverrides;
        // Unlike the per-screen parsers, this one receives the hand assignment delta, which
        // applyRules later reads from the parser for its processor and distribution box facts.
        SnapshotParser parser = new SnapshotParser(walls, groups, null, map, handAssignmentDelta, 4);
        ArrayList autoItems = parser.computeItems(callback);
        Set touched = touchedByScreens(perScreenOverrides);
        // The touched set keeps names whose totals came from the screens out of the proportional
        // rescaling. Project quantity overrides are also left alone.
        List redistributed = rescaleToBaseTrusses(autoItems, mergeScreenOverrides(parser, walls, callback, projectOverrides, perScreenOverrides, manualAdditions, map), projectOverrides, touched);
        // If screen overrides set the bag count and the project did not, the merged count is
        // written into the overrides that go to applyRules. applyBallastOverride then treats it as
        // the entered count and adds its weight note.
        if (touched.contains("50lb Black LED bag")) {
            GearOverride bagOverride = (GearOverride) projectOverrides.get("50lb Black LED bag");
            if ((bagOverride != null ? bagOverride.calculated : null) == null) {
                ArrayList redistributedList = (ArrayList) redistributed;
                Object found = null;
                Iterator it = redistributedList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((GearItem) next).name, "50lb Black LED bag")) {
                        found = next;
                        break;
                    }
                }
                GearItem bag = (GearItem) found;
                if (bag != null) {
                    // Pin the bag count merged from the screens so the rules keep it
                    GearOverride existing = (GearOverride) projectOverrides.get("50lb Black LED bag");
                    // An existing project override keeps its other fields. Only its quantity is
                    // set from the merged bag row, built from a blank override when none exists.
                    GearOverride pinned = GearOverride.copy$default(existing == null ? new GearOverride(null, null, null, null) : existing, Integer.valueOf(bag.calculated), null, null, 14);
                    effectiveOverrides = MapsKt__MapsKt.plus(projectOverrides, new Pair("50lb Black LED bag", pinned));
                }
            }
        }
        // ALL scope. The ballast lookup compares against the pure automatic items, not the merged
        // ones.
        Iterable withRules = applyRules(redistributed, gearRulesInput, parser, effectiveOverrides, ApplyScope.ALL, autoItems);
        ArrayList autoKeys = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(autoItems, 10));
        Iterator it2 = autoItems.iterator();
        while (it2.hasNext()) {
            autoKeys.add(((GearItem) it2.next()).key);
        }
        Set autoKeySet = CollectionsKt___CollectionsKt.e1(autoKeys);
        InventoryProfile profile;
        Iterable profileRules;
        if (gearRulesInput != null && (profile = gearRulesInput.profile) != null) {
            profileRules = profile.rules;
        } else {
            profileRules = null;
        }
        // Only per-screen formula rules are collected here. Their quantities, like screen-touched
        // names, can exist only as sums over the screens.
        Iterable rules = profileRules == null ? EmptyList.INSTANCE : profileRules;
        ArrayList perScreenRules = new ArrayList();
        for (Object rule : rules) {
            RuleSpec spec = ((ItemRule) rule).spec;
            if ((spec != null ? spec.template : null) == RuleTemplate.FORMULA && spec.perScreen) {
                perScreenRules.add(rule);
            }
        }
        ArrayList ruleKeys = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(perScreenRules, 10));
        Iterator it3 = perScreenRules.iterator();
        while (it3.hasNext()) {
            ruleKeys.add(((ItemRule) it3.next()).key);
        }
        // The candidate keys are the touched names together with those rule keys.
        Iterable candidates = SetsKt___SetsKt.c0(touched, ruleKeys);
        ArrayList missing = new ArrayList();
        for (Object candidate : candidates) {
            String key = (String) candidate;
            // A candidate needs recomputing when the automatic project list never produced it and
            // the project has no quantity override for it.
            if (!autoKeySet.contains(key)) {
                GearOverride override = (GearOverride) projectOverrides.get(key);
                if ((override != null ? override.calculated : null) == null) {
                    missing.add(candidate);
                }
            }
        }
        Set missingKeys = CollectionsKt___CollectionsKt.e1(missing);
        if (!missingKeys.isEmpty() && gearRulesInput != null) {
            // Items only the per-screen lists produce take the sum over all screens
            ArrayList screens = screenBoms(walls, callback, perScreenOverrides, map, gearRulesInput);
            ArrayList screenItems = new ArrayList();
            Iterator it4 = screens.iterator();
            while (it4.hasNext()) {
                p5.r_2.m0(((UnitGearList) it4.next()).items, screenItems);
            }
            ArrayList matching = new ArrayList();
            Iterator it5 = screenItems.iterator();
            while (it5.hasNext()) {
                Object next = it5.next();
                GearItem item = (GearItem) next;
                // Kit member rows are left out so they do not inflate the parent totals.
                if (missingKeys.contains(item.key) && item.kitOf == null) {
                    matching.add(next);
                }
            }
            LinkedHashMap grouped = new LinkedHashMap();
            for (Object element : matching) {
                String key = ((GearItem) element).key;
                Object value = grouped.get(key);
                if (value == null) {
                    value = new ArrayList();
                    grouped.put(key, value);
                }
                ((List) value).add(element);
            }
            LinkedHashMap totals = new LinkedHashMap(MapsKt__MapsJVMKt.mapCapacity(grouped.size()));
            for (Object o : grouped.entrySet()) {
                Map.Entry group = (Map.Entry) o;
                Object key = group.getKey();
                int total = 0;
                for (Object element : (List) group.getValue()) {
                    // Negative screen quantities count as zero. For example, screens with 3, -1
                    // and 2 give a total of 5.
                    total += Math.max(0, ((GearItem) element).calculated);
                }
                totals.put(key, total);
            }
            ArrayList result = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(withRules, 10));
            for (Object element : withRules) {
                GearItem item = (GearItem) element;
                Integer total = (Integer) totals.get(item.key);
                // A summed total replaces the quantity only on non-kit rows with that key. Every
                // row is then clamped.
                result.add(total != null && item.kitOf == null
                        ? clampNonNegative(GearItem.copy$default(item, null, total.intValue(), 0, 0, null, 0.0, null, 0.0, 65527)) : clampNonNegative(item));
            }
            return result;
        }
        ArrayList result = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(withRules, 10));
        for (Object element : withRules) {
            result.add(clampNonNegative((GearItem) element));
        }
        return result;
    }

    /**
     * Project items with the project overrides applied; quantities touched by per-screen
     * overrides are summed over the screens.
     */
    public static ArrayList mergeScreenOverrides(SnapshotParser parser, List walls, d6.c_2 callback, Map projectOverrides, Map perScreenOverrides, List manualAdditions, Map map) {
        // This parser result is the base list. Every item in it appears in the output, in the same
        // order.
        ArrayList items = parser.computeItems(callback);
        boolean needsScreenPass = false;
        // A per-screen pass is needed when any screen has a non-empty override map or any manual
        // addition is tied to a screen unit. manualAdditions is consulted only for this decision.
        for (Object screenOverrides : perScreenOverrides.values()) {
            if (!((Map) screenOverrides).isEmpty()) {
                needsScreenPass = true;
                break;
            }
        }
        if (!needsScreenPass) {
            for (Object addition : manualAdditions) {
                if (((ManualAddition) addition).screenUnitID != null) {
                    needsScreenPass = true;
                    break;
                }
            }
        }
        // Fast path: project overrides by name, then clamping, with no screen parsing.
        if (!needsScreenPass) {
            ArrayList overridden = applyOverrides(items, projectOverrides, false);
            ArrayList result = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(overridden, 10));
            Iterator it = overridden.iterator();
            while (it.hasNext()) {
                result.add(clampNonNegative((GearItem) it.next()));
            }
            return result;
        }
        Set overriddenNames = touchedByScreens(perScreenOverrides);
        LinkedHashMap screenTotals = new LinkedHashMap();
        LinkedHashMap screenSpares = new LinkedHashMap();
        // When the pass was triggered only by screen-tied manual additions, no name is touched.
        // The totals stay empty and the result matches the fast path.
        if (!overriddenNames.isEmpty()) {
            ArrayList screens = DisplayWallUtilsKt.distinctWalls(walls);
            Iterator it = screens.iterator();
            while (it.hasNext()) {
                ScreenWall screen = (ScreenWall) it.next();
                Map screenOverrides = (Map) perScreenOverrides.get(DisplayWallUtilsKt.wallId(screen));
                if (screenOverrides == null) {
                    screenOverrides = EmptyMap.INSTANCE;
                }
                List unitWalls = DisplayWallUtilsKt.wallsOfUnit(walls, screen);
                ArrayList screenItems = new SnapshotParser(unitWalls, BaseDecoder.groupWallsByUuid(unitWalls), walls, map, null, 16).computeItems(callback);
                // Each screen gets its own overrides and base truss rescaling, the same steps
                // screenBoms uses, so the sums agree with the per-screen lists.
                ArrayList adjusted = (ArrayList) rescaleToBaseTrusses(screenItems, applyOverrides(screenItems, screenOverrides, false), screenOverrides, EmptySet.INSTANCE);
                Iterator it2 = adjusted.iterator();
                while (it2.hasNext()) {
                    GearItem item = (GearItem) it2.next();
                    String name = item.name;
                    if (overriddenNames.contains(name)) {
                        Integer total = (Integer) screenTotals.get(name);
                        int previousTotal = total != null ? total.intValue() : 0;
                        // Calculated and spare values are summed separately per touched name, each
                        // clamped at zero first.
                        screenTotals.put(name, Math.max(0, item.calculated) + previousTotal);
                        Integer spare = (Integer) screenSpares.get(name);
                        int previousSpare = spare != null ? spare.intValue() : 0;
                        screenSpares.put(name, Math.max(0, item.spare) + previousSpare);
                    }
                }
            }
        }
        ArrayList result = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            GearItem item = (GearItem) it.next();
            String name = item.name;
            GearOverride override = (GearOverride) projectOverrides.get(name);
            Integer visualTotal = override != null ? override.calculated : null;
            // Precedence is the project override, then the screen sum, then the parser's value.
            // For example, screens with 4 and 6 give 10 unless the project entered its own count.
            // Spare follows the same order on the next lines.
            if (visualTotal == null && (visualTotal = (Integer) screenTotals.get(name)) == null) {
                visualTotal = item.calculated;
            }
            int calculated = visualTotal.intValue();
            Integer spareEntered = override != null ? override.spare : null;
            if (spareEntered == null && (spareEntered = (Integer) screenSpares.get(name)) == null) {
                spareEntered = item.spare;
            }
            int spare = spareEntered.intValue();
            String userNote = override != null ? override.userNote : null;
            if (userNote == null) {
                userNote = item.userNote;
            }
            String description = override != null ? override.description : null;
            if (description == null) {
                description = item.description;
            }
            result.add(clampNonNegative(GearItem.copy$default(item, null, calculated, spare, 0, description, 0.0, userNote, 0.0, 64423)));
        }
        return result;
    }

    /** Runs the inventory rules over the items, feeding them per-wall and project facts. */
    public static List applyRules(List items, GearRulesInput gearRulesInput, SnapshotParser parser, Map overrides, ApplyScope scope, ArrayList autoItems) {
        // Without rules input only the ballast bag override is resolved, against the same list.
        if (gearRulesInput == null) {
            return applyBallastOverride(items, items, autoItems, overrides);
        }
        ArrayList keys = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            keys.add(((GearItem) it.next()).key);
        }
        // These keys mark which rows existed before the rules ran. The loop at the end treats rows
        // that are not among them as rule-added.
        Set itemKeys = CollectionsKt___CollectionsKt.e1(keys);
        ClientInventory inventory = gearRulesInput.inventory;
        InventoryProfile profile = gearRulesInput.profile;
        HandAssignmentDelta delta = parser.handAssignmentDelta;
        ArrayList visibleWalls = new ArrayList();
        // Empty walls are excluded from every per-wall fact, while the port, processor and power
        // facts below come from the parser's own data.
        for (Object element : parser.walls) {
            if (!((ScreenWall) element).isEmptyWall()) {
                visibleWalls.add(element);
            }
        }
        ArrayList wallFacts = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(visibleWalls, 10));
        Iterator wallIterator = visibleWalls.iterator();
        while (wallIterator.hasNext()) {
            ScreenWall wall = (ScreenWall) wallIterator.next();
            // Projectors get only the product property and zero tile and column counts.
            boolean skipTiles = wall.isProjector();
            String catalogProductId = wall.catalogProductId;
            CustomProduct customProduct = wall.customProduct;
            ProcessorMode product = wall.product;
            ScreenRigging rigging = wall.rigging;
            String id = wall.id.toString();
            String name = wall.name;
            // A catalog product id, when present, is used in preference to the product label as
            // the product key.
            String productKey = catalogProductId == null ? product.label() : catalogProductId;
            String productLabel;
            if (product == ProcessorMode.CUSTOM) {
                productLabel = customProduct != null ? customProduct.displayName() : null;
                if (productLabel == null) {
                    productLabel = "Custom product";
                }
            } else {
                productLabel = product.label();
            }
            // An ordered set of joined key/value strings. The set form lets a wall carry two
            // different signal values.
            LinkedHashSet properties = new LinkedHashSet(MapsKt__MapsJVMKt.mapCapacity(1));
            properties.add(GearCategories.joinKeyValue("product", productKey));
            if (!wall.isProjector()) {
                String manufacturer;
                if (product == ProcessorMode.CUSTOM) {
                    manufacturer = customProduct != null ? customProduct.manufacturer : null;
                    if (manufacturer == null) {
                        manufacturer = "";
                    }
                } else {
                    manufacturer = product.manufacturer();
                }
                String modelName;
                if (product == ProcessorMode.CUSTOM) {
                    modelName = customProduct != null ? customProduct.displayName() : null;
                    if (modelName == null) {
                        modelName = "Custom product";
                    }
                } else {
                    modelName = product.label();
                }
                String lowerName = modelName.toLowerCase(Locale.ROOT);
                ProcessorMode[] graphiteFamily = {ProcessorMode.GRAPHITE, ProcessorMode.GRAPHITE_HALF, ProcessorMode.GP_CORNER, ProcessorMode.BLACK_ONYX, ProcessorMode.ROE_BO2, ProcessorMode.ROE_BLACK_PEARL3, ProcessorMode.ROE_BLACK_PEARL2_V2, ProcessorMode.ROE_DIAMOND39, ProcessorMode.ROE_DIAMOND26};
                ProcessorMode[] carbonFamily = {ProcessorMode.CARBON3, ProcessorMode.ROE_CARBON5, ProcessorMode.ROE_CARBON8};
                // Rigging family: known ROE models first, then by manufacturer and model name
                String rigFamily;
                if (ArraysKt___ArraysKt.u0(graphiteFamily).contains(product)) {
                    rigFamily = "ROE GP/BO/BP/RB";
                } else if (ArraysKt___ArraysKt.u0(carbonFamily).contains(product)) {
                    rigFamily = "ROE CB";
                } else if (product == ProcessorMode.ROE_VANISH_V8S_MKII) {
                    rigFamily = "ROE Vanish";
                } else if (m6.p_2.l0(product.name(), "ROE_BLACK_QUARTZ", false)) {
                    rigFamily = "ROE Black Quartz";
                } else if (!manufacturer.equalsIgnoreCase("ROE") && !manufacturer.equalsIgnoreCase("ROE Visual")) {
                    rigFamily = !m6.i_2.A0(manufacturer) ? manufacturer : null;
                } else if (m6.i_2.p0(lowerName, "graphite", false) || m6.i_2.p0(lowerName, "ruby", false)
                        || m6.i_2.p0(lowerName, "black pearl", false) || m6.i_2.p0(lowerName, "onyx", false)
                        || m6.i_2.p0(lowerName, "diamond", false)) {
                    rigFamily = "ROE GP/BO/BP/RB";
                } else if (m6.i_2.p0(lowerName, "carbon", false)) {
                    rigFamily = "ROE CB";
                } else if (m6.i_2.p0(lowerName, "sapphire", false)) {
                    rigFamily = "ROE Sapphire";
                } else if (m6.i_2.p0(lowerName, "vanish", false)) {
                    rigFamily = "ROE Vanish";
                } else if (m6.i_2.p0(lowerName, "quartz", false)) {
                    rigFamily = "ROE Black Quartz";
                } else {
                    rigFamily = "ROE";
                }
                if (rigFamily != null) {
                    properties.add(GearCategories.joinKeyValue("rig", rigFamily));
                }
                // Power and data connector properties are added only for a family passing the l0
                // check against that manufacturer string, or for the one other manufacturer named
                // here.
                if (rigFamily != null && (m6.p_2.l0(rigFamily, "ROE", false) || manufacturer.equalsIgnoreCase("Absen"))) {
                    properties.add(GearCategories.joinKeyValue("power", "TRUE1"));
                    properties.add(GearCategories.joinKeyValue("data", "Ethercon"));
                }
                double panelWidth = wall.getWidthPixelsRaw();
                if (panelWidth > 0.0d) {
                    // The panel height is the aspect ratio times the raw width: for example, width
                    // 500 with ratio 0.5 gives height 250. A zero or negative width adds no panel
                    // property.
                    double panelHeight = wall.getPixelAspectRatio() * panelWidth;
                    properties.add(GearCategories.joinKeyValue("panel", GearCategories.formatNumber(panelWidth) + "x" + GearCategories.formatNumber(panelHeight)));
                }
                ProcessorSpec processorSpec = wall.processorType;
                properties.add(GearCategories.joinKeyValue("processor", processorSpec.displayName()));
                // Every non-projector wall gets 1GbE unless one processor spec is set to the
                // 2.5GbE switch mode. Two further specs also get a 10G fiber signal value.
                properties.add(GearCategories.joinKeyValue("signal",
                        processorSpec == ProcessorSpec.MEGAPIXEL_HELIOS && wall.heliosSwitchMode == RiggingKind.TWO_POINT_FIVE_GBE ? "2.5GbE" : "1GbE"));
                if (processorSpec == ProcessorSpec.BROMPTON_SX40 || processorSpec == ProcessorSpec.BROMPTON_SQ200) {
                    properties.add(GearCategories.joinKeyValue("signal", "10G fiber"));
                }
                PowerStandard standard = wall.screenPowerStandard;
                // The three-phase default label stays when there is no standard, or when the
                // standard is three-phase and passes the l0 check on the country. Otherwise,
                // three-phase maps to 230V, and single phase to 120V or 230V by that same country
                // check.
                String standardLabel = "208V 3-phase";
                if (standard != null) {
                    String country = standard.country;
                    if (!standard.isThreePhase() || !m6.p_2.l0(country, "USA", false)) {
                        standardLabel = standard.isThreePhase() ? "230V 3-phase" : m6.p_2.l0(country, "USA", false) ? "120V" : "230V";
                    }
                }
                properties.add(GearCategories.joinKeyValue("standard", standardLabel));
            }
            boolean projector = wall.isProjector();
            boolean hanging = rigging == ScreenRigging.HANGING;
            int fullTiles = !skipTiles ? wall.getFullTileCount() : 0;
            int halfTiles = !skipTiles ? wall.getHalfTileCount() : 0;
            int columns = wall.widthPanels;
            int rows = wall.heightRows;
            // Only the column count matching the wall's rigging is taken from the parser, so a
            // wall adds to either hanging or stacked columns, never both.
            int hangingColumns = !skipTiles && rigging == ScreenRigging.HANGING ? parser.columnsFor(wall, true).size() : 0;
            int stackedColumns = !skipTiles && rigging == ScreenRigging.FLOOR ? parser.columnsFor(wall, false).size() : 0;
            // The width in meters is the raw width times the panel count divided by 1000. For
            // example, 500 times 8 panels gives 4.0.
            double widthM = wall.getWidthPixelsRaw() * (double) wall.widthPanels / 1000.0d;
            Double weight;
            if (wall.isEmptyWall()) {
                weight = null;
            } else {
                double riggingWeight = wall.getRiggingWeightLbs();
                weight = WallChecks.roundTo(wall.getPanelWeightLbs() + riggingWeight, 2);
            }
            double weightLbs = weight != null ? weight.doubleValue() : 0.0d;
            Double powerWatts = wall.getPowerWatts();
            double power = powerWatts != null ? powerWatts.doubleValue() : 0.0d;
            wallFacts.add(new WallFacts(id, name, productKey, productLabel, properties, projector, hanging, fullTiles, halfTiles, columns, rows, hangingColumns, stackedColumns, widthM, weightLbs, power));
        }
        // Project-wide totals go into this map for ProjectFacts. They are summed over
        // non-projector walls only, and counts are stored as doubles.
        LinkedHashMap facts = new LinkedHashMap();
        ArrayList screens = new ArrayList();
        for (Object element : wallFacts) {
            if (!((WallFacts) element).projector) {
                screens.add(element);
            }
        }
        int tiles = 0;
        for (Object element : screens) {
            WallFacts screen = (WallFacts) element;
            tiles += screen.tilesFull + screen.tilesHalf;
        }
        facts.put("tiles", (double) tiles);
        int tilesFull = 0;
        for (Object element : screens) {
            tilesFull += ((WallFacts) element).tilesFull;
        }
        facts.put("tiles_full", (double) tilesFull);
        int tilesHalf = 0;
        for (Object element : screens) {
            tilesHalf += ((WallFacts) element).tilesHalf;
        }
        facts.put("tiles_half", (double) tilesHalf);
        int columns = 0;
        for (Object element : screens) {
            columns += ((WallFacts) element).columns;
        }
        facts.put("columns", (double) columns);
        int rows = 0;
        for (Object element : screens) {
            rows += ((WallFacts) element).rows;
        }
        facts.put("rows", (double) rows);
        int hangingColumns = 0;
        for (Object element : screens) {
            hangingColumns += ((WallFacts) element).hangingColumns;
        }
        facts.put("hanging_columns", (double) hangingColumns);
        int stackedColumns = 0;
        for (Object element : screens) {
            stackedColumns += ((WallFacts) element).stackedColumns;
        }
        facts.put("stacked_columns", (double) stackedColumns);
        facts.put("screens", (double) screens.size());
        int hangingScreens = 0;
        if (!screens.isEmpty()) {
            for (Object element : screens) {
                // The branch under each increment in these counting loops runs only if the count
                // wraps past Integer.MAX_VALUE.
                if (((WallFacts) element).hanging && ++hangingScreens < 0) {
                    h7.e_2.X();
                    throw null;
                }
            }
        }
        facts.put("hanging_screens", (double) hangingScreens);
        int floorScreens = 0;
        if (!screens.isEmpty()) {
            for (Object element : screens) {
                if (!((WallFacts) element).hanging && ++floorScreens < 0) {
                    h7.e_2.X();
                    throw null;
                }
            }
        }
        facts.put("floor_screens", (double) floorScreens);
        double widthM = 0.0d;
        for (Object element : screens) {
            widthM += ((WallFacts) element).widthM;
        }
        facts.put("width_m", widthM);
        double weightLbs = 0.0d;
        for (Object element : screens) {
            weightLbs += ((WallFacts) element).weightLbs;
        }
        facts.put("weight_lbs", weightLbs);
        facts.put("signal_ports", Math.ceil(parser.getSignalPorts()));
        // Data ports are the signal ports minus half the redundant ports, and backup ports are
        // that half, each rounded up. For example, 10 signal and 3 redundant ports give 9 data
        // ports and 2 backup ports.
        facts.put("data_ports", Math.ceil(parser.getSignalPorts() - parser.getRedundantPorts() / 2.0d));
        facts.put("backup_ports", Math.ceil(parser.getRedundantPorts() / 2.0d));
        Iterator specIterator = ProcessorSpec.entries.iterator();
        int processorTotal = 0;
        while (specIterator.hasNext()) {
            ProcessorSpec processorSpec = (ProcessorSpec) specIterator.next();
            ArrayList specGroups = parser.groupsFor(processorSpec);
            int count = 0;
            for (Object element : specGroups) {
                count += parser.processorCount((ProcessorGroup) element);
            }
            // The hand assignment delta adds its processors to one spec only. Each spec is stored
            // under its code, while the display name key accumulates, so specs sharing a display
            // name add up. For example, totals of 2 and 3 under one name store 5.
            int total = count + (processorSpec == ProcessorSpec.BROMPTON_SX40 ? delta.processors : 0);
            if (total > 0) {
                processorTotal += total;
                double value = total;
                facts.put("processors:".concat(processorSpec.code), value);
                String labelKey = "processors:".concat(processorSpec.displayName());
                Double existing = (Double) facts.get("processors:".concat(processorSpec.displayName()));
                facts.put(labelKey, (existing != null ? existing.doubleValue() : 0.0d) + value);
            }
        }
        facts.put("processors", (double) processorTotal);
        ArrayList sqGroups = parser.groupsFor(ProcessorSpec.BROMPTON_SQ200);
        // Box counts are the port totals of two processor specs plus the delta's extra
        // distribution boxes. The other box type counts two per processor of one spec.
        ArrayList bromptonGroups = CollectionsKt___CollectionsKt.Q0(parser.groupsFor(ProcessorSpec.BROMPTON_SX40), sqGroups);
        int xdPorts = 0;
        for (Object element : bromptonGroups) {
            xdPorts += parser.portCount((ProcessorGroup) element);
        }
        int xdBoxes = xdPorts + delta.distributionBoxes;
        int qdsBoxes = 0;
        for (Object element : sqGroups) {
            qdsBoxes += 2 * parser.processorCount((ProcessorGroup) element);
        }
        ArrayList heliosGroups = parser.groupsFor(ProcessorSpec.MEGAPIXEL_HELIOS);
        int heliosSwitches = 0;
        for (Object element : heliosGroups) {
            heliosSwitches += parser.portCount((ProcessorGroup) element);
        }
        ArrayList allGroups = parser.allGroups();
        ArrayList groupWalls = new ArrayList();
        for (Object element : allGroups) {
            p5.r_2.m0(((ProcessorGroup) element).walls, groupWalls);
        }
        ArrayList cvtWalls = new ArrayList();
        for (Object element : groupWalls) {
            ScreenWall wall = (ScreenWall) element;
            if (!wall.isEmptyWall() && wall.hasCvtBoxes()) {
                cvtWalls.add(element);
            }
        }
        int cvtBoxes = 0;
        for (Object element : cvtWalls) {
            cvtBoxes += ((ScreenWall) element).getCvtBoxCount();
        }
        facts.put("xd_boxes", (double) xdBoxes);
        facts.put("qds_boxes", (double) qdsBoxes);
        facts.put("helios_switches", (double) heliosSwitches);
        facts.put("cvt_boxes", (double) cvtBoxes);
        // network_boxes is the plain sum of the four box counts just stored.
        facts.put("network_boxes", (double) (xdBoxes + qdsBoxes + heliosSwitches + cvtBoxes));
        ArrayList fiberGroups = CollectionsKt___CollectionsKt.Q0(parser.groupsFor(ProcessorSpec.BROMPTON_SX40), sqGroups);
        int fiberRuns = 0;
        for (Object element : fiberGroups) {
            ProcessorGroup group = (ProcessorGroup) element;
            int ports = parser.portCount(group);
            ScreenWall first = (ScreenWall) CollectionsKt___CollectionsKt.z0(group.walls);
            // Fiber runs count one per port, or two when the group's first wall is marked dual
            // fiber. For example, 3 ports on a dual fiber group give 6.
            fiberRuns += ports * (first != null && first.dualFiber ? 2 : 1);
        }
        facts.put("fiber_runs", (double) fiberRuns);
        // Circuits come from the power wiring of each group's first wall only, flattened across
        // all of its distros and outputs.
        ArrayList circuitGroups = parser.allGroups();
        ArrayList circuits = new ArrayList();
        for (Object element : circuitGroups) {
            ScreenWall first = (ScreenWall) CollectionsKt___CollectionsKt.z0(((ProcessorGroup) element).walls);
            PowerWiringData powerWiring;
            Iterable distros;
            Iterable groupCircuits;
            if (first != null && (powerWiring = first.powerWiring) != null && (distros = powerWiring.distros) != null) {
                ArrayList outputs = new ArrayList();
                for (Object distro : distros) {
                    p5.r_2.m0(((PowerDistro) distro).outputs, outputs);
                }
                ArrayList outputCircuits = new ArrayList();
                groupCircuits = outputCircuits;
                for (Object output : outputs) {
                    p5.r_2.m0(((SocapexOutput) output).circuits, outputCircuits);
                }
            } else {
                groupCircuits = EmptyList.INSTANCE;
            }
            p5.r_2.m0(groupCircuits, circuits);
        }
        int powerCircuits = 0;
        if (!circuits.isEmpty()) {
            for (Object element : circuits) {
                // Only circuits with at least one chained panel count as power circuits.
                if (!((True1Circuit) element).panelChain.isEmpty() && ++powerCircuits < 0) {
                    h7.e_2.X();
                    throw null;
                }
            }
        }
        facts.put("power_circuits", (double) powerCircuits);
        // Number of used Y-cable legs per circuit
        ArrayList legCounts = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(circuits, 10));
        for (Object element : circuits) {
            List branches = ((True1Circuit) element).yCableBranches;
            int usedLegs = 0;
            if (branches != null && !branches.isEmpty()) {
                for (Object branch : branches) {
                    if (!((List) branch).isEmpty() && ++usedLegs < 0) {
                        h7.e_2.X();
                        throw null;
                    }
                }
            }
            legCounts.add(Integer.valueOf(usedLegs));
        }
        // A circuit is a Y circuit when 2 or more of its branches are non-empty. For example, leg
        // counts 0, 2, 3 and 9 give 3 Y circuits, one each under y_legs_2, y_legs_3 and
        // y_legs_more, and 0+1+7 = 8 extra legs.
        int yCircuits = 0;
        if (!legCounts.isEmpty()) {
            for (Object element : legCounts) {
                if (((Number) element).intValue() >= 2 && ++yCircuits < 0) {
                    h7.e_2.X();
                    throw null;
                }
            }
        }
        facts.put("y_circuits", (double) yCircuits);
        // One fact per exact leg count from 2 to 8. Higher counts are pooled under y_legs_more.
        for (int legs = 2; legs < 9; legs++) {
            String legsKey = "y_legs_" + legs;
            int withLegs = 0;
            if (!legCounts.isEmpty()) {
                for (Object element : legCounts) {
                    if (((Number) element).intValue() == legs && ++withLegs < 0) {
                        h7.e_2.X();
                        throw null;
                    }
                }
            }
            facts.put(legsKey, (double) withLegs);
        }
        int moreLegs = 0;
        if (!legCounts.isEmpty()) {
            for (Object element : legCounts) {
                if (((Number) element).intValue() > 8 && ++moreLegs < 0) {
                    h7.e_2.X();
                    throw null;
                }
            }
        }
        facts.put("y_legs_more", (double) moreLegs);
        ArrayList splitCircuits = new ArrayList();
        for (Object element : legCounts) {
            if (((Number) element).intValue() >= 2) {
                splitCircuits.add(element);
            }
        }
        int extraLegs = 0;
        for (Object element : splitCircuits) {
            extraLegs += ((Number) element).intValue() - 2;
        }
        facts.put("y_extra_legs", (double) extraLegs);
        ArrayList socapexGroups = parser.allGroups();
        int socapexRuns = 0;
        int groupRuns = 0;
        for (Object element : socapexGroups) {
            ProcessorGroup group = (ProcessorGroup) element;
            ScreenWall first = (ScreenWall) CollectionsKt___CollectionsKt.z0(group.walls);
            PowerWiringData powerWiring;
            Iterable distros;
            if (first != null && (powerWiring = first.powerWiring) != null && (distros = powerWiring.distros) != null) {
                ArrayList outputs = new ArrayList();
                for (Object distro : distros) {
                    p5.r_2.m0(((PowerDistro) distro).outputs, outputs);
                }
                if (!outputs.isEmpty()) {
                    // With wiring data, a group adds one run per output whose circuits chain any
                    // panels. A group with wiring but no outputs adds the zero left by the reset
                    // after the previous group.
                    groupRuns = 0;
                    for (Object output : outputs) {
                        int chainPanels = 0;
                        Iterator circuitIterator = ((SocapexOutput) output).circuits.iterator();
                        while (circuitIterator.hasNext()) {
                            chainPanels = ((True1Circuit) circuitIterator.next()).panelChain.size() + chainPanels;
                        }
                        if (chainPanels > 0 && ++groupRuns < 0) {
                            h7.e_2.X();
                            throw null;
                        }
                    }
                }
            } else {
                // Without wiring data: one run per six panel columns
                int totalPanels = 0;
                for (Object wall : group.walls) {
                    totalPanels += ((ScreenWall) wall).widthPanels;
                }
                // For example, 14 panel columns across the group's walls give 3 runs.
                groupRuns = (int) Math.ceil(totalPanels / 6.0d);
            }
            socapexRuns += groupRuns;
            groupRuns = 0;
        }
        facts.put("socapex_runs", (double) socapexRuns);
        facts.put("total_amps", parser.getTotalAmps());
        facts.put("total_kw", parser.getTotalWatts() / 1000.0d);
        // When the parser reports any distros, the count is the whole number of 400 A blocks plus
        // one. For example, 850 A and 800 A both give 3.
        facts.put("distros", !parser.getDistros().isEmpty() ? (double) (((int) (parser.getTotalAmps() / 400.0d)) + 1) : 0.0d);
        facts.put("lateral_tubes", (double) parser.getLateralTubeCount());
        ArrayList trussWalls = parser.getLateralWalls();
        int lateralTrusses = 0;
        for (Object element : trussWalls) {
            ScreenWall wall = (ScreenWall) element;
            // Lateral trusses are counted only for walls that need at least one lateral tube.
            lateralTrusses += parser.lateralTubesFor(wall) > 0 ? parser.lateralTrussesFor(wall) : 0;
        }
        facts.put("lateral_trusses", (double) lateralTrusses);
        ArrayList spanWalls = parser.getLateralWalls();
        double spanLengthFt = 0.0d;
        for (Object element : spanWalls) {
            ScreenWall wall = (ScreenWall) element;
            double span;
            if (parser.lateralTubesFor(wall) == 0) {
                span = 0.0d;
            } else {
                double gaps = wall.widthPanels - 1;
                // The span covers the gaps between panel columns, converted to meters and then
                // feet. For example, width 500 and 5 panels give 4 gaps, 2 m, and about 6.56 ft.
                span = wall.getWidthPixelsRaw() * gaps / 1000.0d * 3.28084d;
            }
            spanLengthFt = span + spanLengthFt;
        }
        facts.put("lateral_span_ft", spanLengthFt);
        ArrayList pipeWalls = parser.getLateralWalls();
        double pipes = 0.0d;
        for (Object element : pipeWalls) {
            ScreenWall wall = (ScreenWall) element;
            double span;
            if (parser.lateralTubesFor(wall) == 0) {
                span = 0.0d;
            } else {
                double gaps = wall.widthPanels - 1;
                span = wall.getWidthPixelsRaw() * gaps / 1000.0d * 3.28084d;
            }
            // Pipes are rounded up per wall with a small tolerance, so the 6.56 ft span needs one
            // 12 ft pipe. A span of exactly 24 ft stays at 2.
            pipes += Math.ceil(span / 12.0d - 1.0E-6d);
        }
        facts.put("lateral_pipes_12ft", pipes);
        // The planner receives the items, the inventory, the profile, both fact sets and the
        // scope. Overrides are re-applied to its output below.
        List ruleItems = EquipmentPlanner.evaluate(items, inventory, profile, new ProjectFacts(wallFacts, facts), scope);
        // Tracks keys whose spare override has been written, so several rows sharing a key get it
        // only once, on the first row.
        Set spareApplied = new LinkedHashSet();
        ArrayList result = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(ruleItems, 10));
        ArrayList ruleList = (ArrayList) ruleItems;
        Iterator ruleIterator = ruleList.iterator();
        while (ruleIterator.hasNext()) {
            GearItem item = (GearItem) ruleIterator.next();
            String kitOf = item.kitOf;
            String key = item.key;
            if (kitOf == null) {
                GearOverride override = (GearOverride) overrides.get(key);
                if (override != null) {
                    Integer spare = override.spare;
                    if (!itemKeys.contains(key)) {
                        // Items added by the rules take their override by key
                        item = (GearItem) CollectionsKt___CollectionsKt.y0(applyOverrides(h7.e_2.G(item), overrides, true));
                    } else if (spare != null && spareApplied.add(key)) {
                        item = GearItem.copy$default(item, null, 0, spare, 0, null, 0.0, null, 0.0, 65519);
                    }
                }
            }
            result.add(item);
        }
        // The original items are the reference for the required ballast weight, since the rules
        // may rewrite or rename the bag rows.
        return applyBallastOverride(result, items, autoItems, overrides);
    }

    /**
     * Names with a quantity or spare override on any screen; a base truss override
     * also marks the rear truss parts and the wood pads.
     */
    public static Set touchedByScreens(Map perScreenOverrides) {
        // Only overrides that set a quantity or a spare mark a name. Note or description changes
        // leave it free for rescaling. Names repeated across screens collapse into one entry.
        ArrayList names = new ArrayList();
        for (Object value : perScreenOverrides.values()) {
            Map screenOverrides = (Map) value;
            LinkedHashMap quantityOverrides = new LinkedHashMap();
            for (Object o : screenOverrides.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                GearOverride override = (GearOverride) entry.getValue();
                if (override.calculated == null && override.spare == null) {
                    continue;
                }
                quantityOverrides.put(entry.getKey(), entry.getValue());
            }
            p5.r_2.m0(quantityOverrides.keySet(), names);
        }
        Set touched = CollectionsKt___CollectionsKt.e1(names);
        // Any overridden base truss adds all rear truss names and the wood pad, then returns at
        // once. A screen that changes its bases therefore owns the dependent parts too.
        for (Object name : touched) {
            if (baseTrussNames.contains((String) name)) {
                return SetsKt___SetsKt.d0(SetsKt___SetsKt.c0(touched, rearTrussNames), "Square Wood Pad");
            }
        }
        return touched;
    }

    /**
     * Replaces the ballast bag rows with the entered bag count and notes the weight
     * against the weight the tipping check requires.
     */
    public static List applyBallastOverride(List items, List referenceItems, ArrayList autoItems, Map overrides) {
        // The method does nothing unless the overrides set a bag quantity and some reference row
        // carries a required weight above zero.
        GearOverride override = (GearOverride) overrides.get("50lb Black LED bag");
        if (override != null) {
            Integer enteredValue = override.calculated;
            if (enteredValue != null) {
                int entered = enteredValue;
                GearItem requirement = null;
                Iterator it = referenceItems.iterator();
                while (it.hasNext()) {
                    GearItem candidate = (GearItem) it.next();
                    if (Intrinsics.areEqual(candidate.key, "50lb Black LED bag") && candidate.ballastLbs > 0.0) {
                        requirement = candidate;
                        break;
                    }
                }
                if (requirement == null) {
                    return items;
                }
                double requiredLbs = requirement.ballastLbs;
                ArrayList bagItems = new ArrayList();
                Iterator it2 = items.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    GearItem item = (GearItem) next;
                    // Bag rows are found by key, so renamed rows are included, while kit member
                    // rows are skipped. With no such rows the list is returned unchanged.
                    if (Intrinsics.areEqual(item.key, "50lb Black LED bag") && item.kitOf == null) {
                        bagItems.add(next);
                    }
                }
                if (bagItems.isEmpty()) {
                    return items;
                }
                // Rows under another name carry their own per-bag weight
                boolean renamed = false;
                for (Object element : bagItems) {
                    if (!Intrinsics.areEqual(((GearItem) element).name, "50lb Black LED bag")) {
                        renamed = true;
                        break;
                    }
                }
                GearItem bagItem = (GearItem) CollectionsKt___CollectionsKt.y0(bagItems);
                int bagCount;
                double lbsPerBag;
                // A renamed row derives its per-bag weight from its own total weight and count.
                // For example, 600 lb over 20 bags is 30 lb each. Otherwise, or when the count is
                // zero, 50 lb is used.
                if (renamed && (bagCount = bagItem.calculated) > 0) {
                    lbsPerBag = bagItem.ballastLbs / bagCount;
                } else {
                    lbsPerBag = 50.0;
                }
                int suggested;
                // Without renaming, the suggestion is the automatic bag count, or the first row's
                // count if the baseline has none. Renamed rows sum the counts and weights of every
                // bag row.
                if (!renamed) {
                    GearItem autoBag = null;
                    for (Object element : autoItems) {
                        if (Intrinsics.areEqual(((GearItem) element).key, "50lb Black LED bag")) {
                            autoBag = (GearItem) element;
                            break;
                        }
                    }
                    if (autoBag != null) {
                        suggested = autoBag.calculated;
                    } else {
                        suggested = bagItem.calculated;
                    }
                } else {
                    suggested = 0;
                    for (Object element : bagItems) {
                        suggested += ((GearItem) element).calculated;
                    }
                }
                double suggestedLbs;
                if (renamed) {
                    suggestedLbs = 0.0;
                    for (Object element : bagItems) {
                        suggestedLbs += ((GearItem) element).ballastLbs;
                    }
                } else {
                    suggestedLbs = suggested * lbsPerBag;
                }
                double enteredLbs = entered * lbsPerBag;
                // For example, 1000 lb required and 18 bags entered at 50 lb give 900 lb, a 100 lb
                // shortfall. That is above the 0.5 lb threshold, so the note flags it.
                double shortfallLbs = requiredLbs - enteredLbs;
                String perBag = String.valueOf((long) Math.rint(lbsPerBag)) + " lb each";
                String suggestedText = String.valueOf((long) Math.rint(suggestedLbs));
                String requiredText = String.valueOf((long) Math.rint(requiredLbs));
                // The replacement copy is passed the entered count, the entered weight, and a
                // description built from three parts: weight per bag, the suggested count and
                // weights, and the entered count with any shortfall, joined by a middle dot.
                GearItem replacement = GearItem.copy$default(bagItem, null, entered, 0, 0,
                        CollectionsKt___CollectionsKt.D0(ArraysKt___ArraysKt.a0(new String[]{perBag,
                        "Suggested " + suggested + " (" + suggestedText + " lb, " + requiredText + " lb required)",
                        "Entered " + entered + " (" + String.valueOf((long) Math.rint(enteredLbs)) + " lb)" + (shortfallLbs > 0.5
                        ? ", " + String.valueOf((long) Math.rint(shortfallLbs)) + " lb UNDER the tipping check" : "")}),
                        " \u00b7 ", null, null, null, 62), 0.0, null, enteredLbs, 32695);
                ArrayList result = new ArrayList();
                // The first bag row is swapped in place, so its position is kept. Any other row
                // equal to one of the bag rows is dropped, leaving a single bag row.
                for (Object element : items) {
                    GearItem item = (GearItem) element;
                    if (item == bagItem) {
                        item = replacement;
                    } else if (bagItems.contains(item)) {
                        item = null;
                    }
                    if (item != null) {
                        result.add(item);
                    }
                }
                return result;
            }
        }
        return items;
    }
}
