/*
 * Turns screen walls built from custom products into rigging and accessory GearItem rows for a
 * bill of materials. buildRigParts keeps custom walls that have gear rules and groups them by
 * series key. For each series it adds brick-frame items, then walks the series' gear rules. The
 * two standard rig modes build whole part sets through countHardware, buildStackingBars and
 * addPart; every other mode turns wall, row, column, panel or power totals into one item. All
 * methods are static, and insertionOrder values rise from 30000 in output order.
 */
package app.bom;

import app.graphics.path.ListUtils;
import app.helpers.HashHelper;
import app.layout.LayoutUtils;
import app.models.BrickFrameSystem;
import app.models.CatalogGearRule;
import app.models.Counts;
import app.models.CustomProduct;
import app.models.GearItem;
import app.models.ItemCategory;
import app.models.MountType;
import app.models.ProcessorMode;
import app.models.ScreenWall;
import app.models.WallLayoutKt;
import app.scene.DpHelper;
import app.text.StringFormat;
import app.util.AppUtilKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RiggingBuilder {
    /**
     * Items whose category is in this set get the series base name put in front of the rule name
     * in buildRigParts; items in other categories keep the rule name as it is.
     */
    public static final Set RIGGING_TYPES;

    static {
        RIGGING_TYPES = ArraysKt.toSet(new ItemCategory[]{
                ItemCategory.RIGGING_HANGING,
                ItemCategory.RIGGING_FLOOR,
                ItemCategory.RIGGING_HARDWARE
        });
    }

    /**
     * Count full and half bars for a set of walls.
     *
     * @param useFreeSlots true = only columns with free slots, as selected per wall
     *                     false = all columns of each wall
     */
    public static Pair countHardware(ArrayList walls, boolean useFreeSlots) {
        // Returns a Pair of (full bars, half bars) summed over the walls. A wall adds colCount /
        // barCols full bars, plus at most one half bar when columns are left over. For example, 7
        // columns at barCols 2 give 3 bars and 1 half, and 6 columns at barCols 4 give 1 bar and 1
        // half.
        int totalBars = 0, totalHalf = 0;

        int size = walls.size();
        int i = 0;
        while (i < size) {
            Object next = walls.get(i);
            i++;
            ScreenWall wall = (ScreenWall) next;
            int cols = wall.widthPanels;
            int rows = wall.heightRows;
            // A wall with no columns or no rows adds nothing to either total.
            if (cols <= 0 || rows <= 0) continue;

            // Columns covered by one bar, from the raw panel width
            double rawPw = wall.getWidthPixelsRaw();
            // A zero or negative width would make the division below meaningless, so that wall is
            // skipped.
            if (rawPw <= 0) continue;
            // barCols is how many columns one bar of 1000 width units spans: a raw width of 500
            // gives 2 and 250 gives 4. The clamp to 1 keeps the division and remainder below from
            // dividing by zero when the ratio comes out under 1.
            int barCols = AppUtilKt.roundToIntSafe(1000.0 / rawPw);
            if (barCols < 1) barCols = 1;

            List colRange;
            if (useFreeSlots) {
                // Free-slot mode keeps only columns where countFreeSlots is positive and lets
                // selectSlots choose among them for this wall. Only the size of the chosen list is
                // used.
                ArrayList freeCols = new ArrayList();
                Iterator colIt = DpHelper.rangeUntil(0, cols).iterator();
                while (colIt.hasNext()) {
                    Object col = colIt.next();
                    if (LayoutUtils.countFreeSlots(wall, ((Number) col).intValue()) > 0) {
                        freeCols.add(col);
                    }
                }
                colRange = LayoutUtils.selectSlots(freeCols, wall);
            } else {
                // Without free slots, every column index from 0 to cols-1 counts.
                colRange = ListUtils.indicesUntil(cols);
            }

            int colCount = colRange.size();
            totalBars += colCount / barCols;
            if (colCount % barCols != 0) totalHalf++;
        }
        return new Pair(totalBars, totalHalf);
    }

    // ── Static factories ─────────────────────────────────────────────────────

    /**
     * Build stacking bar items from a brick system and wall list.
     * Used by both hanging and floor.
     */
    public static ArrayList buildStackingBars(ArrayList walls, BrickFrameSystem system, ItemCategory category, int spare) {
        // Sums the bars and half bars that the brick system's countBricks reports for every given
        // wall. It then emits at most two items: the full-bar row carries spare, and the half-bar
        // row always has spare 0. A total of zero leaves that row out, so an empty wall list gives
        // an empty list.
        int totalBars = 0, totalHalf = 0;
        int size = walls.size();
        int i = 0;
        while (i < size) {
            Object next = walls.get(i);
            i++;
            ScreenWall wall = (ScreenWall) next;
            Counts c = system.countBricks(wall.widthPanels, wall.heightRows);
            totalBars += c.bars;
            totalHalf += c.halfBars;
        }
        ArrayList items = new ArrayList();
        if (totalBars > 0) {
            String desc = "2 panels wide · " + system.barKg + " kg · 1 per 2 columns";
            items.add(new GearItem(system.barName, category, totalBars, spare, 0, desc, null, null, null, null, 65409));
        }
        if (totalHalf > 0) {
            String desc = "1 panel wide · " + system.halfBarKg + " kg · odd-width end";
            items.add(new GearItem(system.halfBarName, category, totalHalf, 0, 0, desc, null, null, null, null, 65409));
        }
        return items;
    }

    // ── Main builder ─────────────────────────────────────────────────────────

    public static List buildRigParts(List walls) {
        // orderCounter goes up once for each item added to baseItems, so each returned item's
        // insertionOrder is 30000 plus its index in the list.
        ArrayList baseItems = new ArrayList();
        int orderCounter = 30000;

        // Custom walls that carry gear rules
        ArrayList customWalls = new ArrayList();
        // A wall takes part only if it is a CUSTOM wall that is not empty and whose custom product
        // has a non-null, non-empty gear rule list. All other walls produce nothing here.
        Iterator it = walls.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ScreenWall w = (ScreenWall) next;
            if (w.product == ProcessorMode.CUSTOM && !w.isEmpty()) {
                CustomProduct cp = w.customProduct;
                if (cp != null) {
                    Collection ce = cp.gearRules;
                    if (ce != null && !ce.isEmpty()) {
                        customWalls.add(next);
                    }
                }
            }
        }

        List emptyList = CollectionsKt.emptyList();
        // When no wall qualifies, the method returns the empty list instead of baseItems.
        if (customWalls.isEmpty()) return emptyList;
        // Group by series key
        Map groups = new LinkedHashMap();
        for (Object next : customWalls) {
            ScreenWall w = (ScreenWall) next;
            String key = w.customProduct.getSeriesKey();
            List existing = (List) groups.get(key);
            if (existing == null) {
                // For the first wall of a key, the list returned by putNewList receives this wall
                // and any later walls with the same key.
                existing = (List) StringFormat.putNewList(groups, key);
            }
            existing.add(next);
        }

        for (Object obj : groups.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            List seriesWalls = (List) entry.getValue();
            // Every wall in a series uses the first wall's product for the name, brick system and
            // gear rules. The products of later walls are never read.
            CustomProduct custom = ((ScreenWall) CollectionsKt.first(seriesWalls)).customProduct;

            // Series name, falling back to the alternate name, then "Custom"
            String rawName = custom.name;
            String baseName = WallLayoutKt.extractBaseName(rawName);
            if (StringsKt.isBlank(baseName)) {
                String altName = custom.altName;
                // If the extracted name is blank, a blank altName falls back to the full raw name,
                // and "Custom" is used only when that is blank too.
                baseName = StringsKt.isBlank(altName) ? rawName : altName;
                if (StringsKt.isBlank(baseName)) {
                    baseName = "Custom";
                }
            }

            // A non-null brick system changes both standard rig modes below: brick-counted
            // stacking bars replace countHardware bars, and the floor rig uses fixed truss names.
            BrickFrameSystem brickSys = custom.brickSystem;

            // ── Brick frame system hardware (auto-generated, not from gear rules) ──
            if (brickSys != null) {
                // Frames are counted over every wall in the series, floor and hanging alike. They
                // are added once per series, before any gear rule is handled, and carry no spare.
                int autoFullFrames = 0;
                int autoHalfFrames = 0;
                Iterator walls3 = seriesWalls.iterator();
                while (walls3.hasNext()) {
                    ScreenWall bw = (ScreenWall) walls3.next();
                    Counts counts = brickSys.countBricks(bw.widthPanels, bw.heightRows);
                    autoFullFrames += counts.fullFrames;
                    autoHalfFrames += counts.halfFrames;
                }

                GearItem gearItem = autoFullFrames > 0
                        ? new GearItem(brickSys.fullFrameName, ItemCategory.RIGGING_HARDWARE, autoFullFrames, 0, 0,
                        "2\u00d72 panels \u00b7 " + brickSys.fullFrameKg + " kg \u00b7 brick layered", null, null, null, null, 65409)
                        : null;

                // Each entry is null when its frame count is zero.
                List qtyList = ListUtils.listOf(new GearItem[]{
                        gearItem,
                        autoHalfFrames > 0
                                ? new GearItem(brickSys.halfFrameName, ItemCategory.RIGGING_HARDWARE, autoHalfFrames, 0, 0,
                                "1\u00d72 panels \u00b7 " + brickSys.halfFrameKg + " kg \u00b7 offset-row ends", null, null, null, null, 65409)
                                : null
                });

                Iterator frameIt = qtyList.iterator();
                while (frameIt.hasNext()) {
                    GearItem frameItem = (GearItem) frameIt.next();
                    // Frame items take the next order numbers, so they come ahead of this series'
                    // rule items.
                    frameItem.insertionOrder = orderCounter;
                    baseItems.add(frameItem);
                    orderCounter++;
                }
            }

            // Process each gear rule
            Iterator rules = custom.gearRules.iterator();
            while (rules.hasNext()) {
                CatalogGearRule gearRule = (CatalogGearRule) rules.next();
                String notes = gearRule.notes;
                // The values "Standard Floor Rig" and "Standard Hanging Rig" build whole part
                // sets; any other value goes to the per-rule quantity counting at the end.
                String qtyMode = gearRule.quantityMode;
                String ruleName = gearRule.name;

                // Floor rig, computed from the floor walls' dimensions
                if (Intrinsics.areEqual(qtyMode, "Standard Floor Rig")) {
                    ArrayList floorWalls = new ArrayList();
                    Iterator walls2 = seriesWalls.iterator();
                    while (walls2.hasNext()) {
                        Object o = walls2.next();
                        ScreenWall w2 = (ScreenWall) o;
                        // Only floor-rigged walls of the series feed the floor rig.
                        if (w2.rigging == MountType.FLOOR) {
                            floorWalls.add(o);
                        }
                    }
                    int spare = gearRule.spare;
                    Integer defBars = 0;

                    List floorItems;
                    if (floorWalls.isEmpty()) {
                        floorItems = emptyList;
                    } else {
                        Pair hw;
                        if (brickSys != null) {
                            // With a brick system, stacking bars come from buildStackingBars, so
                            // this pair is just zeros and is not used in that branch.
                            hw = new Pair(defBars, defBars);
                        } else {
                            // The floor rig counts every column (useFreeSlots false), while the
                            // hanging rig counts only free-slot columns.
                            hw = countHardware(floorWalls, false);
                        }
                        int stackingBars10 = ((Number) hw.getFirst()).intValue();
                        int stackingBars05 = ((Number) hw.getSecond()).intValue();

                        // Compute base truss + rear truss + bridge + squareWoodPads
                        // from floor wall dimensions
                        int baseT = 0, rearT = 0;
                        int floorCount = floorWalls.size();
                        int idx = 0;

                        while (idx < floorCount) {
                            Object eFW = floorWalls.get(idx);
                            idx++;
                            ScreenWall fw = (ScreenWall) eFW;
                            int cols = fw.widthPanels;
                            int rows = fw.heightRows;
                            if (cols <= 0 || rows <= 0) continue;
                            // Height is raw panel height times rows divided by 1000; for example,
                            // 500 × 7 / 1000 gives 3.5.
                            double heightMeters = fw.getHeightPixelsRaw() * (double) rows / 1000.0;
                            // Up to 4m high, roughly one base truss per two columns
                            int baseTrussPerRun = heightMeters > 4.0
                                    ? cols
                                    : (cols + 1) / 2 + (cols % 2 == 0 ? 1 : 0);
                            // Up to and including 4.0, the count is (cols+1)/2 plus one extra for
                            // even widths: 5 columns give 3, 4 give 3 and 6 give 4. Above 4.0,
                            // every column gets a base truss.
                            baseT += baseTrussPerRun;
                            // One rear truss per started metre of height, per base truss
                            int rearTrussPerRun = (int) Math.ceil(heightMeters);
                            // Rear trusses per run are base trusses times the height rounded up: 4
                            // columns at 3.5 give 3 base and 3 × 4 = 12 rear. Rear bridges reuse
                            // the rear total, and wood pads reuse the base total.
                            rearT += baseTrussPerRun * rearTrussPerRun;
                        }
                        // rearBridges: 1:1 with rear trusses
                        ItemCategory category = ItemCategory.RIGGING_FLOOR;
                        // Every floor part description starts with "For " and the series base
                        // name.
                        String flName = "For ".concat(baseName);
                        ArrayList partList = new ArrayList();
                        if (brickSys != null) {
                            // Brick branch: buildStackingBars adds the stacking bars, with spare
                            // only on full bars. Base truss, rear truss and rear bridge then use
                            // fixed names, with weights in their descriptions.
                            CollectionsKt.toCollection(buildStackingBars(floorWalls, brickSys, category, spare), partList);
                            addPart(partList, spare, "ROE Universal Base Truss", category, baseT,
                                    HashHelper.buildString(new StringBuilder(), flName, " \u00b7 6.9 kg"));
                            addPart(partList, spare, "ROE 1M Rear Truss", category, rearT, HashHelper.join(flName, " \u00b7 2.3 kg"));
                            addPart(partList, spare, "ROE Rear Bridge", category, rearT, HashHelper.join(flName, " \u00b7 1 per rear truss"));
                        } else {
                            // Non-brick branch: all five part names start with the series base
                            // name, and each part carries the rule's spare.
                            addPart(partList, spare, baseName.concat(" Stacking Bar (1m)"), category, stackingBars10,
                                    HashHelper.join(flName, " \u00b7 1 per 2 columns"));
                            addPart(partList, spare, baseName.concat(" Stacking Bar (0.5m)"), category, stackingBars05,
                                    HashHelper.join(flName, " \u00b7 odd-column ends"));
                            addPart(partList, spare, baseName.concat(" Base Truss"), category, baseT, flName);
                            addPart(partList, spare, baseName.concat(" Rear Truss"), category, rearT, flName);
                            addPart(partList, spare, baseName.concat(" Rear Bridge"), category, rearT,
                                    HashHelper.join(flName, " \u00b7 1 per rear truss"));
                        }
                        // Both branches add one square wood pad per base truss, in ACCESSORIES.
                        // addPart drops any part whose quantity is zero.
                        addPart(partList, spare, "Square Wood Pad", ItemCategory.ACCESSORIES, baseT, "1 per base truss");

                        floorItems = partList;
                    }

                    // Tag and add floor items
                    Iterator floorIt = floorItems.iterator();
                    while (floorIt.hasNext()) {
                        GearItem re = (GearItem) floorIt.next();
                        // Floor parts are numbered in the order their branch appended them.
                        re.insertionOrder = orderCounter;
                        baseItems.add(re);
                        orderCounter++;
                    }

                } else if (Intrinsics.areEqual(qtyMode, "Standard Hanging Rig")) {
                    ArrayList hangingWalls = new ArrayList();
                    Iterator hangIt = seriesWalls.iterator();
                    while (hangIt.hasNext()) {
                        Object iw0 = hangIt.next();
                        ScreenWall whw = (ScreenWall) iw0;
                        // Only hanging-rigged walls of the series feed the hanging rig.
                        if (whw.rigging == MountType.HANGING) {
                            hangingWalls.add(iw0);
                        }
                    }
                    List hangItems;
                    if (brickSys != null) {
                        // The hanging list is passed even when it is empty; zero totals then make
                        // buildStackingBars return no items.
                        hangItems = buildStackingBars(hangingWalls, brickSys, ItemCategory.RIGGING_HANGING, gearRule.spare);
                    } else {
                        int spare = gearRule.spare;
                        if (hangingWalls.isEmpty()) {
                            hangItems = emptyList;
                        } else {
                            // Free-slot mode means only the columns that selectSlots chooses count
                            // toward hanging bars.
                            Pair hw = countHardware(hangingWalls, true);
                            int hangingBars10 = ((Number) hw.getFirst()).intValue();
                            int hangingBars05 = ((Number) hw.getSecond()).intValue();
                            ArrayList barList = new ArrayList();
                            String name10 = baseName.concat(" Hanging Bar (1m)");
                            String desc10 = StringFormat.concat("For ", baseName, " \u00b7 1 per 2 columns");
                            ItemCategory cat1 = ItemCategory.RIGGING_HANGING;
                            // A bar size with a zero count is left out; both bar rows carry the
                            // rule's spare.
                            if (hangingBars10 > 0) {
                                barList.add(new GearItem(name10, cat1, hangingBars10, spare, 0, desc10, null, null, null, null, 65409));
                            }
                            String name05 = baseName.concat(" Hanging Bar (0.5m)");
                            String desc05 = StringFormat.concat("For ", baseName, " \u00b7 odd-column ends");
                            if (hangingBars05 > 0) {
                                barList.add(new GearItem(name05, cat1, hangingBars05, spare, 0, desc05, null, null, null, null, 65409));
                            }
                            hangItems = barList;
                        }
                    }

                    Iterator hangItemIt = hangItems.iterator();
                    while (hangItemIt.hasNext()) {
                        GearItem hitem = (GearItem) hangItemIt.next();
                        hitem.insertionOrder = orderCounter;
                        baseItems.add(hitem);
                        orderCounter++;
                    }

                } else {  // default to quantity mode logic
                    // The rule category is the first ItemCategory in ENTRIES order whose
                    // displayName equals the rule's category text. If nothing matches, including a
                    // null category, ACCESSORIES is used.
                    ItemCategory ruleCategory = null;
                    Iterator categoryIt = ItemCategory.ENTRIES.iterator();
                    while (categoryIt.hasNext()) {
                        ItemCategory categorySelected = (ItemCategory) categoryIt.next();
                        if (categorySelected.displayName.equals(gearRule.category)) {
                            ruleCategory = categorySelected;
                            break;
                        }
                    }
                    if (ruleCategory == null) {
                        ruleCategory = ItemCategory.ACCESSORIES;
                    }
                    int categoryType = ruleCategory.ordinal();
                    List categoryItems;
                    // Ordinal 2 limits the count to hanging walls, ordinal 3 to floor walls, and
                    // any other ordinal uses every wall in the series.
                    if (categoryType != 2) {
                        if (categoryType != 3) {
                            categoryItems = seriesWalls;
                        } else {    // categoryType == 3
                            ArrayList floorOnly = new ArrayList();
                            Iterator floorIt = seriesWalls.iterator();
                            while (floorIt.hasNext()) {
                                Object element = floorIt.next();
                                if (((ScreenWall) element).rigging == MountType.FLOOR) {
                                    floorOnly.add(element);
                                }
                            }
                            categoryItems = floorOnly;
                        }
                    } else {    // categoryType == 2
                        ArrayList hangingOnly = new ArrayList();
                        Iterator hangingIt = seriesWalls.iterator();
                        while (hangingIt.hasNext()) {
                            Object element = hangingIt.next();
                            if (((ScreenWall) element).rigging == MountType.HANGING) {
                                hangingOnly.add(element);
                            }
                        }
                        categoryItems = hangingOnly;
                    }
                    // A rule with no walls of its kind adds nothing.
                    if (categoryItems.isEmpty()) continue;
                    // Compute quantity based on mode
                    double rate = gearRule.rate;
                    int computedQty;
                    // The mode checks above accept null, but a switch on a null String throws
                    // NullPointerException, so every rule reaching here needs a non-null
                    // quantityMode.
                    switch (qtyMode) {
                        case "Per Screen":
                            // Number of walls times rate, rounded up: 3 walls at rate 0.5 give
                            // ceil(1.5) = 2.
                            computedQty = (int) Math.ceil(categoryItems.size() * rate);
                            break;
                        case "Per Row":
                            int totalRows = 0;
                            Iterator rowIt = categoryItems.iterator();
                            while (rowIt.hasNext()) {
                                totalRows += ((ScreenWall) rowIt.next()).heightRows;
                            }
                            // Rows are summed across walls first: walls of 6 and 4 rows at rate
                            // 0.5 give ceil(5.0) = 5.
                            computedQty = (int) Math.ceil(totalRows * rate);
                            break;
                        case "Per Column":
                            int totalCols = 0;
                            Iterator columns = categoryItems.iterator();
                            while (columns.hasNext()) {
                                totalCols += ((ScreenWall) columns.next()).widthPanels;
                            }
                            // Columns are summed the same way, so walls 5 and 4 panels wide at
                            // rate 1 give 9.
                            computedQty = (int) Math.ceil(totalCols * rate);
                            break;
                        case "Per Panel":
                        case "Per Product Panel":
                            int totalPanels = 0;
                            Iterator panels = categoryItems.iterator();
                            while (panels.hasNext()) {
                                totalPanels += ((ScreenWall) panels.next()).getPanelCount();
                            }
                            // Panel counts are summed across walls and scaled by rate, rounding
                            // up.
                            int panelQty = (int) Math.ceil(totalPanels * rate);
                            computedQty = panelQty;
                            break;
                        case "Fixed":
                            // The cast drops the fraction: 2.7 gives 2, and 0.5 gives 0, which
                            // skips the rule below.
                            computedQty = (int) rate;
                            break;
                        case "Per Kilowatt":
                            double totalWatts = 0.0;
                            Iterator watts = categoryItems.iterator();
                            while (watts.hasNext()) {
                                Double wallWatts = ((ScreenWall) watts.next()).getPowerWatts();
                                // A wall without power data counts as 0 watts.
                                totalWatts += wallWatts != null ? wallWatts.doubleValue() : 0.0;
                            }
                            if (totalWatts > 0.0) {
                                // Total watts become kilowatts before rounding up: 2500 W at rate
                                // 1 gives ceil(2.5) = 3.
                                computedQty = (int) Math.ceil(totalWatts / 1000.0 * rate);
                            } else {
                                computedQty = 0; // 0 if no power data
                            }
                            break;
                        default:
                            // An unrecognised mode is counted the same way as "Per Panel".
                            int defaultPanels = 0;
                            Iterator defaultIt = categoryItems.iterator();
                            while (defaultIt.hasNext()) {
                                defaultPanels += ((ScreenWall) defaultIt.next()).getPanelCount();
                            }
                            int defaultQty = (int) Math.ceil(defaultPanels * rate);
                            computedQty = defaultQty;
                            break;
                    }
                    // A zero or negative result, such as from a negative rate or a truncated Fixed
                    // rate, produces no item.
                    if (computedQty <= 0) continue;

                    // Rigging items carry the series name as a prefix
                    String displayName = ruleName;
                    // The prefix test ignores case, so a rule name that already begins with the
                    // base name in any case is left as it is. Otherwise base name "B" and rule
                    // "Hanging Bar" become "B Hanging Bar".
                    if (RIGGING_TYPES.contains(ruleCategory) && !StringsKt.startsWith(ruleName, baseName, true)) {
                        displayName = baseName + " " + ruleName;
                    }

                    String desc = "For " + baseName;
                    // Non-blank notes are appended after a middle dot, giving "For B · notes".
                    if (!StringsKt.isBlank(notes)) {
                        desc = desc + " · " + notes;
                    }

                    int spare = gearRule.spare;

                    // The rule item gets the rule's spare and the next order number.
                    GearItem rigItem = new GearItem(displayName, ruleCategory, computedQty, spare, 0, desc, null, null, null, null, 65409);
                    rigItem.insertionOrder = orderCounter;
                    orderCounter++;
                    baseItems.add(rigItem);
                }
            }
        }
        return baseItems;
    }

    public static final void addPart(ArrayList items, int spare, String name, ItemCategory category, int qty, String desc) {
        // Appends only when qty is positive, so zero or negative quantities leave the list
        // unchanged; each added item gets the same spare.
        if (qty > 0)
            items.add(new GearItem(
                    name, category, qty, spare, 0, desc,
                    null, null, null, null, 65409));
    }
}
