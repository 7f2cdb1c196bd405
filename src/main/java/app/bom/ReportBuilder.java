/*
 * Builds bill-of-materials item lists and per-unit weight summaries for an LED project. The list
 * builders get calculated gear from BomCalculator, append the project's manual additions as
 * GearItems via toInventoryEntry, merge duplicates with WallChecks.mergeDuplicates and keep only
 * orderable lines through filterOrderable. buildSections splits this into one section per screen
 * unit plus a final project-wide section. buildUnitWeights instead sums wall loads per hang group
 * and estimates rigging and cable weight from the client inventory through filterItemsByCategory
 * and computeWeightRequirement. The class keeps no state beyond the two constant category sets.
 */
package app.bom;

import app.checks.WallChecks;
import app.groups.GroupLabel;
import app.labels.UnitLabels;
import app.layout.LayoutUtils;
import app.models.ClientInventory;
import app.models.DisplayWallUtilsKt;
import app.models.GearItem;
import app.models.GearOverride;
import app.models.HandAssignmentDelta;
import app.models.InventoryEntry;
import app.models.ItemCategory;
import app.models.LedProject;
import app.models.ManualAddition;
import app.models.ScreenWall;
import app.walls.WallGroups;

import e6.j_2;

import p5.l_2;
import p5.m_2;
import p5.n_2;
import p5.t_2;
import p5.u_2;
import p5.x_2;
import p5.z_2;

import rules.GearRulesInput;

import app.lifecycle.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ReportBuilder {
    /**
     * Categories whose weightless items make up a unit's rigging estimate in buildUnitWeights.
     */
    public static final Set riggingCategories = l_2.u0(new ItemCategory[]{ItemCategory.RIGGING_HANGING, ItemCategory.RIGGING_FLOOR, ItemCategory.RIGGING_HARDWARE});
    /**
     * Categories whose weightless items make up a unit's cable estimate in buildUnitWeights.
     */
    public static final Set powerCategories = l_2.u0(new ItemCategory[]{ItemCategory.SIGNAL, ItemCategory.POWER, ItemCategory.CONTROL});

    /**
     * Turns one manual addition into a GearItem. i is its sort position, and its notes come from
     * the element-settings override stored under the addition's item name.
     */
    public static GearItem toInventoryEntry(LedProject ledProject, ManualAddition manualAddition, int i) {
        j_2.f(ledProject, "store");
        j_2.f(manualAddition, "add");
        String source = u0.k_2.d("From ", manualAddition.clientID, " inventory");
        GearOverride gearOverride = (GearOverride) ((Map) ledProject.elementSettings.d.getValue()).get(manualAddition.itemName);
        String notes;
        // No override, or an override without notes, leaves the notes empty rather than null.
        if (gearOverride == null || (notes = gearOverride.notes) == null) {
            notes = "";
        }
        // The addition keeps its own id; with i = 3, the insertionOrder set below is 20003.
        GearItem gearItem = new GearItem(manualAddition.itemName, manualAddition.category, manualAddition.qty, manualAddition.spare, 0, source, manualAddition.id, notes, null, null, 64129);
        // Manual additions sort after the calculated items.
        gearItem.insertionOrder = i + 20000;
        return gearItem;
    }

    // Gear for the walls and groups alone, without overrides, unit settings or manual additions.
    public static List buildBaseItems(d6.c_2 callback1, List list, List list2, LedProject ledProject) {
        j_2.f(ledProject, "store");
        j_2.f(list, "walls");
        j_2.f(list2, "groups");
        // No walls means an empty list, returned before any project settings are read.
        boolean empty = list.isEmpty();
        t_2 emptyList = t_2.d;
        if (empty) {
            return emptyList;
        }
        Set set = BomCalculator.baseTrussNames;
        Map configDiffs = ledProject.computeConfigDiffs();
        HandAssignmentDelta configCounts = ledProject.countConfigs();
        GearRulesInput panelTypeConfig = ledProject.getPanelTypeConfig();
        u_2 emptyMap = u_2.d;
        // The two empty maps and the empty list take the places of the element settings, unit
        // settings and additions that buildInventoryItems passes; the result still drops
        // zero-quantity and inventory-only lines.
        return filterOrderable(BomCalculator.buildAllItems(list, list2, callback1, emptyMap, emptyMap, emptyList, configDiffs, configCounts, panelTypeConfig));
    }

    /**
     * Returns one section per screen unit, titled by UnitLabels.unitLabel and in buildScreenItems
     * order, then a section titled Project-wide. A section whose lines all filter out is left out,
     * so the result can be empty even when there are walls.
     */
    public static List buildSections(d6.c_2 callback1, List list, List list2, LedProject ledProject) {
        j_2.f(ledProject, "store");
        o_2 unitSettings = ledProject.unitSettings;
        j_2.f(list, "walls");
        if (list.isEmpty()) {
            return t_2.d;
        }
        // The project's manual additions; each is routed below by its screenUnitID.
        Iterable iterable = (Iterable) ledProject.strings.d.getValue();
        j_2.f(iterable, "<this>");
        Set set = BomCalculator.baseTrussNames;
        ArrayList buildScreenItems = BomCalculator.buildScreenItems(list, callback1, (Map) unitSettings.d.getValue(), ledProject.computeConfigDiffs(), ledProject.getPanelTypeConfig());
        ArrayList arrayList = new ArrayList(n_2.j0(buildScreenItems, 10));
        Iterator it = buildScreenItems.iterator();
        while (it.hasNext()) {
            arrayList.add(((UnitGearList) it.next()).unitKey);
        }
        // Keys of the units present, used to send additions for any other unit to the project-wide
        // section.
        Set unitKeys = m_2.e1(arrayList);
        ArrayList arrayList2 = new ArrayList(n_2.j0(buildScreenItems, 10));
        Iterator it2 = buildScreenItems.iterator();
        while (it2.hasNext()) {
            UnitGearList unitGearList = (UnitGearList) it2.next();
            ArrayList arrayList3 = new ArrayList();
            a7.g_2 indexed = new a7.g_2(iterable.iterator());
            while (((Iterator) indexed.f).hasNext()) {
                Object next = indexed.next();
                // An addition joins this unit only when its screenUnitID equals the unit key.
                if (j_2.b(((ManualAddition) ((x_2) next).b).screenUnitID, unitGearList.unitKey)) {
                    arrayList3.add(next);
                }
            }
            ArrayList arrayList4 = new ArrayList(n_2.j0(arrayList3, 10));
            Iterator it4 = arrayList3.iterator();
            while (it4.hasNext()) {
                x_2 indexedValue = (x_2) it4.next();
                arrayList4.add(toInventoryEntry(ledProject, (ManualAddition) indexedValue.b, indexedValue.a));
            }
            // Calculated unit items and this unit's additions are merged for duplicates before
            // filtering; a section emptied by the filter is kept until the final pass.
            arrayList2.add(new Section(UnitLabels.unitLabel(list2, unitGearList.unit), filterOrderable(WallChecks.mergeDuplicates(m_2.Q0(unitGearList.items, arrayList4)))));
        }
        ArrayList sections = m_2.c1(arrayList2);
        Set set2 = BomCalculator.baseTrussNames;
        List buildProjectItems = BomCalculator.buildProjectItems(list, ledProject.groupsByUuid(), callback1, (Map) ledProject.elementSettings.d.getValue(), ledProject.computeConfigDiffs(), ledProject.getPanelTypeConfig(), (Map) unitSettings.d.getValue());
        ArrayList arrayList5 = new ArrayList();
        a7.g_2 indexed = new a7.g_2(iterable.iterator());
        while (((Iterator) indexed.f).hasNext()) {
            Object obj = indexed.next();
            String str = ((ManualAddition) ((x_2) obj).b).screenUnitID;
            // Additions with no unit ID, or with an ID naming a unit not among these walls, fall
            // to the project-wide section, so none is lost when the walls are scoped.
            if (str == null || !m_2.s0((Iterable) unitKeys, str)) {
                arrayList5.add(obj);
            }
        }
        ArrayList arrayList6 = new ArrayList(n_2.j0(arrayList5, 10));
        Iterator it5 = arrayList5.iterator();
        while (it5.hasNext()) {
            x_2 indexedValue2 = (x_2) it5.next();
            arrayList6.add(toInventoryEntry(ledProject, (ManualAddition) indexedValue2.b, indexedValue2.a));
        }
        // Project-wide is added last, after every unit section.
        sections.add(new Section("Project-wide", filterOrderable(WallChecks.mergeDuplicates(m_2.Q0(buildProjectItems, arrayList6)))));
        ArrayList arrayList7 = new ArrayList();
        // Empty sections, unit or project-wide, are removed here.
        for (Object obj2 : sections) {
            if (!((Section) obj2).getItems().isEmpty()) {
                arrayList7.add(obj2);
            }
        }
        return arrayList7;
    }

    /**
     * Returns one flat list: every calculated item with element and unit settings applied, plus
     * every manual addition, whatever unit it names.
     */
    public static List buildInventoryItems(LedProject ledProject, List list, d6.c_2 callback1) {
        j_2.f(ledProject, "store");
        j_2.f(list, "walls");
        if (list.isEmpty()) {
            return t_2.d;
        }
        List list2 = (List) ledProject.strings.d.getValue();
        Set set = BomCalculator.baseTrussNames;
        ArrayList allItems = BomCalculator.buildAllItems(list, ledProject.groupsByUuid(), callback1, (Map) ledProject.elementSettings.d.getValue(), (Map) ledProject.unitSettings.d.getValue(), list2, ledProject.computeConfigDiffs(), ledProject.countConfigs(), ledProject.getPanelTypeConfig());
        ArrayList arrayList = new ArrayList(n_2.j0(list2, 10));
        int i = 0;
        for (Object obj : list2) {
            int i2 = i + 1;
            // The index only goes negative after int overflow, and that path throws.
            if (i < 0) {
                h7.e_2.Y();
                throw null;
            }
            arrayList.add(toInventoryEntry(ledProject, (ManualAddition) obj, i));
            i = i2;
        }
        return filterOrderable(WallChecks.mergeDuplicates(m_2.Q0(allItems, arrayList)));
    }

    /**
     * Builds one UnitWeight per hang group of the scoped walls; allWalls goes to SnapshotParser
     * and the naming calls. Empty and excluded walls add no loads, and if every scoped wall is one
     * of them, the result is empty.
     */
    public static List buildUnitWeights(d6.c_2 callback1, List list, List list2, LedProject ledProject) {
        j_2.f(ledProject, "store");
        j_2.f(list, "scopedWalls");
        j_2.f(list2, "allWalls");
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            ScreenWall screenWall = (ScreenWall) obj;
            if (!screenWall.isEmptyWall() && !screenWall.isExcluded()) {
                arrayList.add(obj);
            }
        }
        if (arrayList.isEmpty()) {
            return t_2.d;
        }
        SnapshotParser snapshotParser = new SnapshotParser(arrayList, GroupLabel.groupWallsByUuid(arrayList), list2, null, null, 24);
        GearRulesInput panelTypeConfig = ledProject.getPanelTypeConfig();
        Set set = BomCalculator.baseTrussNames;
        ArrayList buildScreenItems = BomCalculator.buildScreenItems(arrayList, callback1, (Map) ledProject.unitSettings.d.getValue(), ledProject.computeConfigDiffs(), panelTypeConfig);
        int capacity = z_2.j0(n_2.j0(buildScreenItems, 10));
        // Sized from the unit count, with a floor of 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = buildScreenItems.iterator();
        while (it.hasNext()) {
            UnitGearList unitGearList = (UnitGearList) it.next();
            // Items are keyed by unit key. The lookups below use the wallId of a wall in each hang
            // group, so a group whose key is missing here gets no calculated items.
            linkedHashMap.put(unitGearList.unitKey, unitGearList.items);
        }
        // Weight of the ballast bags already listed for each unit.
        LinkedHashMap ballastBagWeights = new LinkedHashMap(z_2.j0(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Iterable items = (List) entry.getValue();
            ArrayList bags = new ArrayList();
            for (Object item : items) {
                GearItem gearItem = (GearItem) item;
                // Only bag lines without a linked item count; for example, two unlinked bags of 50
                // each give 100.
                if (j_2.b(gearItem.catalogName, "50lb Black LED bag") && gearItem.linkedItem == null) {
                    bags.add(item);
                }
            }
            double bagWeight = 0.0d;
            for (Object bag : bags) {
                bagWeight += ((GearItem) bag).weightLbs;
            }
            // Units without bags still get 0.0, which counts as zero ballast, not as missing.
            ballastBagWeights.put(key, bagWeight);
        }
        ClientInventory clientInventory = panelTypeConfig != null ? panelTypeConfig.clientInventory : null;
        List list3 = (List) ledProject.strings.d.getValue();
        // Hang groups come from the unfiltered scoped walls, so a group may hold empty or excluded
        // walls. These walls are dropped for loads but still checked for support warnings.
        ArrayList hangGroups = WallGroups.getHangGroups(list);
        ArrayList arrayList2 = new ArrayList(n_2.j0(hangGroups, 10));
        Iterator it2 = hangGroups.iterator();
        while (it2.hasNext()) {
            List list4 = (List) it2.next();
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : list4) {
                ScreenWall screenWall2 = (ScreenWall) obj2;
                if (!screenWall2.isEmptyWall() && !screenWall2.isExcluded()) {
                    arrayList3.add(obj2);
                }
            }
            ArrayList arrayList4 = new ArrayList(n_2.j0(arrayList3, 10));
            Iterator it3 = arrayList3.iterator();
            while (it3.hasNext()) {
                arrayList4.add(snapshotParser.loadsFor((ScreenWall) it3.next()));
            }
            // Required ballast is the summed ballast load of the group's included walls.
            double d = 0.0d;
            for (Object obj3 : arrayList4) {
                d += ((WallLoads) obj3).ballastLbs;
            }
            String wallId = DisplayWallUtilsKt.wallId((ScreenWall) m_2.y0(list4));
            ArrayList filterItemsByCategory = filterItemsByCategory(linkedHashMap, list3, wallId, riggingCategories);
            double d3 = 0.0d;
            for (Object obj4 : arrayList4) {
                d3 += ((WallLoads) obj4).riggingLbs;
            }
            // Rigging weight comes from the unit's weightless rigging lines. The summed rigging
            // load serves as the floor when any weight is unknown, and as the value when nothing
            // is listed.
            o5.h_2 computeWeightRequirement = computeWeightRequirement(filterItemsByCategory, clientInventory, d3);
            double doubleValue = ((Number) computeWeightRequirement.d).doubleValue();
            boolean booleanValue = (Boolean) computeWeightRequirement.e;
            ArrayList filterItemsByCategory2 = filterItemsByCategory(linkedHashMap, list3, wallId, powerCategories);
            double d4 = 0.0d;
            for (Object obj5 : arrayList4) {
                d4 += ((WallLoads) obj5).cableLbs;
            }
            // Cable weight is found the same way, from the power categories and the cable loads.
            o5.h_2 computeWeightRequirement2 = computeWeightRequirement(filterItemsByCategory2, clientInventory, d4);
            double doubleValue2 = ((Number) computeWeightRequirement2.d).doubleValue();
            boolean booleanValue2 = (Boolean) computeWeightRequirement2.e;
            String wallsDisplayName = WallGroups.wallsDisplayName(list4, list2);
            double d5 = 0.0d;
            for (Object obj6 : arrayList4) {
                d5 += ((WallLoads) obj6).panelsLbs;
            }
            Double d6 = (Double) ballastBagWeights.get(wallId);
            // Uses the listed bag weight when the unit has an entry, else the required ballast
            // itself. For example, a requirement of 180 with 150 of bags gives ballast 150, which
            // isBallastShort reports as short.
            double doubleValue3 = d6 != null ? d6.doubleValue() : d;
            ArrayList arrayList5 = new ArrayList();
            for (ScreenWall screenWall3 : (List<ScreenWall>) list4) {
                String describeSupportIssue = LayoutUtils.describeSupportIssue(screenWall3);
                // A warning reads as the wall's fallback name, a colon, the issue and a period;
                // walls with no issue add nothing.
                String str = describeSupportIssue != null ? WallGroups.wallFallbackName(list2, screenWall3) + ": " + describeSupportIssue + "." : null;
                if (str != null) {
                    arrayList5.add(str);
                }
            }
            // Arguments follow UnitWeight's order: title, panels, rigging, cables, ballast,
            // required ballast, warnings, then the two weighed flags.
            arrayList2.add(new UnitWeight(wallsDisplayName, d5, doubleValue, doubleValue2, doubleValue3, d, arrayList5, booleanValue, booleanValue2));
        }
        return arrayList2;
    }

    // (name, quantity) pairs of the unit's items in the given categories whose weight is not yet known.
    public static final ArrayList filterItemsByCategory(LinkedHashMap linkedHashMap, List list, String str, Set set) {
        Iterable iterable = (List) linkedHashMap.get(str);
        // An unknown unit gives no items, but its manual additions are still collected below.
        Iterable items = iterable == null ? t_2.d : iterable;
        ArrayList arrayList = new ArrayList();
        for (Object obj : items) {
            GearItem gearItem = (GearItem) obj;
            // Keeps unlinked lines with no positive weight, other than ballast bags, whose
            // category is in the set.
            if (gearItem.linkedItem == null && gearItem.weightLbs <= 0.0d && !j_2.b(gearItem.catalogName, "50lb Black LED bag") && set.contains(gearItem.category)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(n_2.j0(arrayList, 10));
        for (Object obj2 : arrayList) {
            GearItem gearItem2 = (GearItem) obj2;
            String name = gearItem2.name;
            Integer quantity = gearItem2.quantity;
            arrayList2.add(new o5.h_2(name, quantity));
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : list) {
            ManualAddition manualAddition = (ManualAddition) obj3;
            // Additions need only the unit ID and a matching category; their weight is not
            // checked.
            if (j_2.b(manualAddition.screenUnitID, str) && set.contains(manualAddition.category)) {
                arrayList3.add(obj3);
            }
        }
        ArrayList arrayList4 = new ArrayList(n_2.j0(arrayList3, 10));
        for (Object obj4 : arrayList3) {
            ManualAddition manualAddition2 = (ManualAddition) obj4;
            String itemName = manualAddition2.itemName;
            Integer qty = manualAddition2.qty;
            arrayList4.add(new o5.h_2(itemName, qty));
        }
        ArrayList combined = m_2.Q0(arrayList2, arrayList4);
        ArrayList arrayList5 = new ArrayList();
        for (Object obj5 : combined) {
            // Pairs with a quantity of 0 or less are dropped; items and additions sharing a name
            // stay as separate pairs.
            if (((Number) ((o5.h_2) obj5).e).intValue() > 0) {
                arrayList5.add(obj5);
            }
        }
        return arrayList5;
    }

    /**
     * Keeps lines with a positive totalQuantity that are not INVENTORY_ONLY, in their original
     * order, in a new list.
     */
    public static ArrayList filterOrderable(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            GearItem gearItem = (GearItem) obj;
            if (gearItem.totalQuantity() > 0 && gearItem.category != ItemCategory.INVENTORY_ONLY) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    // Sums inventory weights of the items; true only if every item's weight is known.
    public static o5.h_2 computeWeightRequirement(ArrayList list, ClientInventory clientInventory, double d) {
        // An empty list or no inventory returns the load-based fallback d with the flag false.
        if (!list.isEmpty() && clientInventory != null) {
            ArrayList weights = new ArrayList(n_2.j0(list, 10));
            for (Object obj : list) {
                o5.h_2 pair = (o5.h_2) obj;
                String name = (String) pair.d;
                int count = ((Number) pair.e).intValue();
                InventoryEntry inventoryEntry = clientInventory.findItem(name);
                Number weight;
                Double total;
                if (inventoryEntry != null && (weight = inventoryEntry.weight) != null) {
                    // Inventory weight times the line's count; an unknown name or a missing weight
                    // records null.
                    total = weight.doubleValue() * count;
                } else {
                    total = null;
                }
                weights.add(total);
            }
            ArrayList knownWeights = new ArrayList();
            for (Object obj2 : weights) {
                if (obj2 != null) {
                    knownWeights.add(obj2);
                }
            }
            double knownTotal = m_2.V0(knownWeights);
            if (!weights.isEmpty()) {
                for (Object obj3 : weights) {
                    if (obj3 == null) {
                        // Any unknown weight gives the larger of d and the known sum. For example,
                        // 2 of A at 10 each plus an unknown B, with d = 30, gives 30 and false.
                        Double estimate = Math.max(d, knownTotal);
                        return new o5.h_2(estimate, Boolean.FALSE);
                    }
                }
            }
            // When all weights are known, the result is the sum alone and d is ignored. For
            // example, 2 of A at 10 plus 1 of C at 5 gives 25 and true.
            Double total = knownTotal;
            return new o5.h_2(total, Boolean.TRUE);
        }
        Double fallback = d;
        return new o5.h_2(fallback, Boolean.FALSE);
    }
}
