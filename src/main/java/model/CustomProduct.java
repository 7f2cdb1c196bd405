/*
 * Describes one display panel product: identity, naming, pixel and millimetre size, power, weight,
 * brightness, inventory target, curve settings, half-height figures, brick frames, cabinet columns
 * and gear rules, all in final fields. Three constructors fill those fields: one uses a presence
 * bitmask that puts in defaults for clear bits, one takes every value as given, and one always
 * draws a new id and puts in defaults for set bits. displayName and specSummary turn the fields
 * into text, and distribute spreads per-group totals across columnCabinetNames. equals, hashCode
 * and toString cover all twenty-one fields in constructor order.
 */
package model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.status.SerializerProvider;

public final class CustomProduct {
    /**
     * Holds one slot per field in constructor order; only indices 13, 14, 19 and 20, which fall on
     * curveMode, curveDetents, columnCabinetNames and gearRules, hold an entry, each built from a
     * SerializerProvider with PUBLICATION, and the rest are null.
     */
    public static final o5.f_2[] childSerializers;
    public static final CustomProductSerializerAccessor Companion;
    public final String manufacturer;
    public final String name;
    public final UUID id;
    public final int pixelsWide;
    public final int pixelsTall;
    public final double panelWidthMM;
    public final double panelHeightMM;
    public final double wattsPerPanel;
    public final double weightLbs;
    public final int maxNits;
    public final boolean addToInventory;
    /**
     * Defaults to "GENERIC" in the first constructor and is always "GENERIC" when built through
     * the third.
     */
    public final String targetInventoryID;
    public final CurveMode curveMode;
    public final List curveDetents;
    /**
     * When empty, distribute returns one entry keyed by displayName instead of one per column.
     */
    public final List columnCabinetNames;
    public final String shortName;
    public final String halfHeightProductId;
    public final double halfWattsPerPanel;
    public final double halfWeightLbs;
    /**
     * May be null: the first constructor leaves it null when bit 0x40000 is clear, and hashCode
     * counts a null here as 0.
     */
    public final BrickFrames brickFrames;
    public final List gearRules;

    static {
        SerializerProvider provider = new SerializerProvider(11);
        o5.g_2 mode = o5.g_2.PUBLICATION;
        childSerializers = new o5.f_2[] { null, null, null, null, null, null, null, null, null, null, null, null, null, o5.a_2.c(mode, provider), o5.a_2.c(mode, new SerializerProvider(12)), null, null, null, null, o5.a_2.c(mode, new SerializerProvider(13)), o5.a_2.c(mode, new SerializerProvider(14)) };
        Companion = new CustomProductSerializerAccessor();
    }

    /**
     * Bit k of flags says whether the k-th argument is present, with id at 0x1, name at 0x2 and so
     * on in parameter order up to gearRules at 0x100000; a clear bit discards the argument and
     * stores a default. For example flags 0x13 keeps id, name and pixelsWide, leaves manufacturer
     * and shortName empty, sets pixelsTall to 192, both panel sizes to 500.0 and targetInventoryID
     * to "GENERIC".
     */
    public CustomProduct(int flags, UUID id, String name, String manufacturer, String shortName, int pixelsWide,
            int pixelsTall, double panelWidthMM, double panelHeightMM, double wattsPerPanel, double weightLbs,
            int maxNits, boolean addToInventory, String targetInventoryID, CurveMode curveMode, List curveDetents,
            String halfHeightProductId, double halfWattsPerPanel, double halfWeightLbs, BrickFrames brickFrames,
            List columnCabinetNames, List gearRules) {
        // A clear bit 0x1 puts a fresh random id in place of the argument, so each instance built
        // this way still gets an id.
        if ((flags & 0x1) == 0) {
            id = UUID.randomUUID();
            e6.j_2.e(id, "randomUUID(...)");
        }
        this.id = id;
        if ((flags & 0x2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((flags & 0x4) == 0) {
            this.manufacturer = "";
        } else {
            this.manufacturer = manufacturer;
        }
        if ((flags & 0x8) == 0) {
            this.shortName = "";
        } else {
            this.shortName = shortName;
        }
        if ((flags & 0x10) == 0) {
            this.pixelsWide = 192;
        } else {
            this.pixelsWide = pixelsWide;
        }
        if ((flags & 0x20) == 0) {
            this.pixelsTall = 192;
        } else {
            this.pixelsTall = pixelsTall;
        }
        if ((flags & 0x40) == 0) {
            this.panelWidthMM = 500.0;
        } else {
            this.panelWidthMM = panelWidthMM;
        }
        if ((flags & 0x80) == 0) {
            this.panelHeightMM = 500.0;
        } else {
            this.panelHeightMM = panelHeightMM;
        }
        if ((flags & 0x100) == 0) {
            this.wattsPerPanel = 0.0;
        } else {
            this.wattsPerPanel = wattsPerPanel;
        }
        if ((flags & 0x200) == 0) {
            this.weightLbs = 0.0;
        } else {
            this.weightLbs = weightLbs;
        }
        if ((flags & 0x400) == 0) {
            this.maxNits = 0;
        } else {
            this.maxNits = maxNits;
        }
        if ((flags & 0x800) == 0) {
            this.addToInventory = false;
        } else {
            this.addToInventory = addToInventory;
        }
        if ((flags & 0x1000) == 0) {
            this.targetInventoryID = "GENERIC";
        } else {
            this.targetInventoryID = targetInventoryID;
        }
        if ((flags & 0x2000) == 0) {
            this.curveMode = CurveMode.NONE;
        } else {
            this.curveMode = curveMode;
        }
        // All three list fields share this one p5.t_2.d instance as their default.
        List emptyList = p5.t_2.d;
        if ((flags & 0x4000) == 0) {
            this.curveDetents = emptyList;
        } else {
            this.curveDetents = curveDetents;
        }
        if ((flags & 0x8000) == 0) {
            this.halfHeightProductId = "";
        } else {
            this.halfHeightProductId = halfHeightProductId;
        }
        if ((flags & 0x10000) == 0) {
            this.halfWattsPerPanel = 0.0;
        } else {
            this.halfWattsPerPanel = halfWattsPerPanel;
        }
        if ((flags & 0x20000) == 0) {
            this.halfWeightLbs = 0.0;
        } else {
            this.halfWeightLbs = halfWeightLbs;
        }
        if ((flags & 0x40000) == 0) {
            this.brickFrames = null;
        } else {
            this.brickFrames = brickFrames;
        }
        if ((flags & 0x80000) == 0) {
            this.columnCabinetNames = emptyList;
        } else {
            this.columnCabinetNames = columnCabinetNames;
        }
        if ((flags & 0x100000) == 0) {
            this.gearRules = emptyList;
        } else {
            this.gearRules = gearRules;
        }
    }

    /**
     * Stores every argument unchanged, with no defaults; copyWithId and the third constructor both
     * end up here. The e6.j_2.f calls run on eight of the reference arguments before any field is
     * set.
     */
    public CustomProduct(UUID id, String name, String manufacturer, String shortName, int pixelsWide,
            int pixelsTall, double panelWidthMM, double panelHeightMM, double wattsPerPanel, double weightLbs,
            int maxNits, boolean addToInventory, String targetInventoryID, CurveMode curveMode, List curveDetents,
            String halfHeightProductId, double halfWattsPerPanel, double halfWeightLbs, BrickFrames brickFrames,
            List columnCabinetNames, List gearRules) {
        e6.j_2.f(name, "name");
        e6.j_2.f(manufacturer, "manufacturer");
        e6.j_2.f(shortName, "shortName");
        e6.j_2.f(curveMode, "curveMode");
        e6.j_2.f(curveDetents, "curveDetents");
        e6.j_2.f(halfHeightProductId, "halfHeightProductId");
        e6.j_2.f(columnCabinetNames, "columnCabinetNames");
        e6.j_2.f(gearRules, "gearRules");
        this.id = id;
        this.name = name;
        this.manufacturer = manufacturer;
        this.shortName = shortName;
        this.pixelsWide = pixelsWide;
        this.pixelsTall = pixelsTall;
        this.panelWidthMM = panelWidthMM;
        this.panelHeightMM = panelHeightMM;
        this.wattsPerPanel = wattsPerPanel;
        this.weightLbs = weightLbs;
        this.maxNits = maxNits;
        this.addToInventory = addToInventory;
        this.targetInventoryID = targetInventoryID;
        this.curveMode = curveMode;
        this.curveDetents = curveDetents;
        this.halfHeightProductId = halfHeightProductId;
        this.halfWattsPerPanel = halfWattsPerPanel;
        this.halfWeightLbs = halfWeightLbs;
        this.brickFrames = brickFrames;
        this.columnCabinetNames = columnCabinetNames;
        this.gearRules = gearRules;
    }

    /**
     * Here a set bit in defaults selects the default, the reverse of the first constructor, and
     * only bit 0x8 and bits 0x2000 through 0x100000 are read; name, manufacturer, sizes, power,
     * weight and maxNits are always kept. The id is always new, addToInventory always false and
     * targetInventoryID always "GENERIC". For example defaults 0x4008 gives an empty shortName and
     * p5.t_2.d as curveDetents while keeping the passed curveMode.
     */
    public CustomProduct(String name, String manufacturer, String shortName, int pixelsWide, int pixelsTall,
            double panelWidthMM, double panelHeightMM, double wattsPerPanel, double weightLbs, int maxNits,
            CurveMode curveMode, List curveDetents, String halfHeightProductId, double halfWattsPerPanel,
            double halfWeightLbs, BrickFrames brickFrames, List columnCabinetNames, List gearRules, int defaults) {
        this(
                UUID.randomUUID(), name, manufacturer,
                (defaults & 8) != 0 ? "" : shortName,
                pixelsWide, pixelsTall, panelWidthMM, panelHeightMM, wattsPerPanel, weightLbs, maxNits,
                false, "GENERIC",
                (0x2000 & defaults) != 0 ? CurveMode.NONE : curveMode,
                (defaults & 0x4000) != 0 ? p5.t_2.d : curveDetents,
                (0x8000 & defaults) != 0 ? "" : halfHeightProductId,
                (0x10000 & defaults) != 0 ? 0.0 : halfWattsPerPanel,
                (0x20000 & defaults) != 0 ? 0.0 : halfWeightLbs,
                (0x40000 & defaults) != 0 ? null : brickFrames,
                (0x80000 & defaults) != 0 ? p5.t_2.d : columnCabinetNames,
                (defaults & 0x100000) != 0 ? p5.t_2.d : gearRules);
    }

    /**
     * Builds a new instance through the all-arguments constructor from every field of self except
     * id, so the copy differs from self only in id and refers to the same list and brickFrames
     * objects.
     */
    public static CustomProduct copyWithId(CustomProduct self, UUID id) {
        return new CustomProduct(id, self.name, self.manufacturer, self.shortName, self.pixelsWide,
                self.pixelsTall, self.panelWidthMM, self.panelHeightMM, self.wattsPerPanel, self.weightLbs,
                self.maxNits, self.addToInventory, self.targetInventoryID, self.curveMode, self.curveDetents,
                self.halfHeightProductId, self.halfWattsPerPanel, self.halfWeightLbs, self.brickFrames,
                self.columnCabinetNames, self.gearRules);
    }

    /**
     * An empty manufacturer gives the name alone; otherwise manufacturer and name are joined by
     * one space, so "Maker" and "P3" give "Maker P3".
     */
    public final String displayName() {
        if (this.manufacturer.length() == 0) {
            return this.name;
        }
        return this.manufacturer + " " + this.name;
    }

    public final String specSummary() {
        q5.b_2 parts = h7.e_2.s();
        // The casts truncate toward zero, so a 499.9 mm panel shows as 499mm.
        int panelWidth = (int) this.panelWidthMM;
        int panelHeight = (int) this.panelHeightMM;
        parts.add(panelWidth + "mm\u00d7" + panelHeight + "mm");
        parts.add(this.pixelsWide + "\u00d7" + this.pixelsTall + "px");
        // Power, weight and brightness parts are added only when positive, so a product with all
        // three at zero keeps just the size and pixel parts, such as "500mm×500mm" and
        // "192×192px".
        if (this.wattsPerPanel > 0.0) {
            // Watts are truncated the same way, 150.7 giving "150W".
            parts.add(((int) this.wattsPerPanel) + "W");
        }
        if (this.weightLbs > 0.0) {
            parts.add(wall.WallChecks.formatWeight(this.weightLbs) + "lbs");
        }
        if (this.maxNits > 0) {
            parts.add(this.maxNits + " nits");
        }
        // The parts go to p5.m_2.D0 with " · " as the separator argument, in the order added:
        // size, pixels, watts, weight, nits.
        return p5.m_2.D0(h7.e_2.o(parts), " \u00b7 ", null, null, null, 62);
    }

    // Splits each group's value evenly over its units, assigning the units round-robin to the cabinet columns.
    public final List distribute(List panels, t4.g_2 selector) {
        // Each result element pairs a column name with its accumulated value, and the selector's
        // value for a group is read as an int.
        List columns = this.columnCabinetNames;
        // With no columns the whole list collapses to one pair keyed by displayName, summing the
        // selector over every element, including groups whose count is zero and without casting
        // them to PanelGroup.
        if (columns.isEmpty()) {
            String key = displayName();
            Iterator it = panels.iterator();
            int sum = 0;
            while (it.hasNext()) {
                sum += ((Number) selector.g(it.next())).intValue();
            }
            return h7.e_2.G(new o5.h_2(key, sum));
        }
        // LinkedHashMap keeps the column order for the result and every column is seeded with 0,
        // so columns that receive no units still appear; a name repeated in the list maps to a
        // single key.
        Map accum = new LinkedHashMap();
        Iterator it = columns.iterator();
        while (it.hasNext()) {
            accum.put((String) it.next(), 0);
        }
        for (Object element : panels) {
            PanelGroup panel = (PanelGroup) element;
            // Groups with a count of zero or less are skipped, which also keeps the division below
            // from dividing by zero.
            if (panel.count > 0) {
                int total = ((Number) selector.g(panel)).intValue();
                // Integer division drops the remainder: a total of 10 over 3 units gives 3 per
                // unit, so the columns receive 9 and 1 is lost.
                int perUnit = total / panel.count;
                // The column index restarts at 0 for every group, so with columns A and B and two
                // groups of 3 units each, A gets 4 units and B gets 2.
                for (int i = 0; i < panel.count; i++) {
                    // A name listed twice in columns takes both of its positions' shares into the
                    // same key.
                    String col = (String) columns.get(i % columns.size());
                    int prev = ((Number) p5.y_2.m0(col, accum)).intValue();
                    accum.put(col, prev + perUnit);
                }
            }
        }
        // The result is a new ArrayList sized to the number of distinct column names.
        ArrayList result = new ArrayList(accum.size());
        for (Map.Entry entry : (Set<Map.Entry>) accum.entrySet()) {
            result.add(new o5.h_2(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    /**
     * Checks all twenty-one fields in constructor order and returns false at the first mismatch,
     * so copies differing only in id are unequal. Doubles go through Double.compare, which treats
     * NaN as equal to NaN and 0.0 as different from -0.0, and the enum curveMode is compared by
     * reference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomProduct)) {
            return false;
        }
        CustomProduct that = (CustomProduct) other;
        if (!e6.j_2.b(this.id, that.id)) {
            return false;
        }
        if (!e6.j_2.b(this.name, that.name)) {
            return false;
        }
        if (!e6.j_2.b(this.manufacturer, that.manufacturer)) {
            return false;
        }
        if (!e6.j_2.b(this.shortName, that.shortName)) {
            return false;
        }
        if (this.pixelsWide != that.pixelsWide || this.pixelsTall != that.pixelsTall) {
            return false;
        }
        if (Double.compare(this.panelWidthMM, that.panelWidthMM) != 0) {
            return false;
        }
        if (Double.compare(this.panelHeightMM, that.panelHeightMM) != 0) {
            return false;
        }
        if (Double.compare(this.wattsPerPanel, that.wattsPerPanel) != 0) {
            return false;
        }
        if (Double.compare(this.weightLbs, that.weightLbs) != 0) {
            return false;
        }
        if (this.maxNits != that.maxNits) {
            return false;
        }
        if (this.addToInventory != that.addToInventory) {
            return false;
        }
        if (!e6.j_2.b(this.targetInventoryID, that.targetInventoryID)) {
            return false;
        }
        if (this.curveMode != that.curveMode || !e6.j_2.b(this.curveDetents, that.curveDetents)) {
            return false;
        }
        if (!e6.j_2.b(this.halfHeightProductId, that.halfHeightProductId)) {
            return false;
        }
        if (Double.compare(this.halfWattsPerPanel, that.halfWattsPerPanel) != 0) {
            return false;
        }
        if (Double.compare(this.halfWeightLbs, that.halfWeightLbs) != 0) {
            return false;
        }
        if (!e6.j_2.b(this.brickFrames, that.brickFrames)) {
            return false;
        }
        if (!e6.j_2.b(this.columnCabinetNames, that.columnCabinetNames)) {
            return false;
        }
        return e6.j_2.b(this.gearRules, that.gearRules);
    }

    /**
     * Folds the fields in the same order as equals into a running int multiplied by 31 after each
     * step, letting overflow wrap. Each double contributes the XOR of the high and low halves of
     * its doubleToLongBits, and the boolean contributes 1231 or 1237, matching Double.hashCode and
     * Boolean.hashCode.
     */
    @Override
    public final int hashCode() {
        int h0 = this.id.hashCode() * 31;
        h0 = (h0 + this.name.hashCode()) * 31;
        h0 = (h0 + this.manufacturer.hashCode()) * 31;
        h0 = (h0 + this.shortName.hashCode()) * 31;
        h0 = (h0 + Integer.hashCode(this.pixelsWide)) * 31;
        h0 = (h0 + Integer.hashCode(this.pixelsTall)) * 31;
        // doubleToLongBits maps every NaN to one bit pattern, so NaN fields hash alike, in line
        // with Double.compare in equals.
        long pw = Double.doubleToLongBits(this.panelWidthMM);
        h0 = (h0 + ((int) (pw ^ (pw >>> 32)))) * 31;
        long ph = Double.doubleToLongBits(this.panelHeightMM);
        h0 = (h0 + ((int) (ph ^ (ph >>> 32)))) * 31;
        long wattsBits = Double.doubleToLongBits(this.wattsPerPanel);
        h0 = (h0 + ((int) (wattsBits ^ (wattsBits >>> 32)))) * 31;
        long weightBits = Double.doubleToLongBits(this.weightLbs);
        h0 = (h0 + ((int) (weightBits ^ (weightBits >>> 32)))) * 31;
        h0 = (h0 + Integer.hashCode(this.maxNits)) * 31;
        h0 = (h0 + (this.addToInventory ? 1231 : 1237)) * 31;
        h0 = (h0 + this.targetInventoryID.hashCode()) * 31;
        h0 = (h0 + this.curveMode.hashCode()) * 31;
        h0 = (h0 + this.curveDetents.hashCode()) * 31;
        h0 = (h0 + this.halfHeightProductId.hashCode()) * 31;
        long halfWattsBits = Double.doubleToLongBits(this.halfWattsPerPanel);
        h0 = (h0 + ((int) (halfWattsBits ^ (halfWattsBits >>> 32)))) * 31;
        long halfWeightBits = Double.doubleToLongBits(this.halfWeightLbs);
        h0 = (h0 + ((int) (halfWeightBits ^ (halfWeightBits >>> 32)))) * 31;
        int result;
        if (this.brickFrames == null) {
            result = h0 + 0;
        } else {
            result = h0 + this.brickFrames.hashCode();
        }
        result = (result * 31 + this.columnCabinetNames.hashCode()) * 31;
        return result + this.gearRules.hashCode();
    }

    /**
     * Prints every field as name=value in constructor order, showing null for a missing
     * brickFrames.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CustomProduct(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", shortName=");
        sb.append(this.shortName);
        sb.append(", pixelsWide=");
        sb.append(this.pixelsWide);
        sb.append(", pixelsTall=");
        sb.append(this.pixelsTall);
        sb.append(", panelWidthMM=");
        sb.append(this.panelWidthMM);
        sb.append(", panelHeightMM=");
        sb.append(this.panelHeightMM);
        sb.append(", wattsPerPanel=");
        sb.append(this.wattsPerPanel);
        sb.append(", weightLbs=");
        sb.append(this.weightLbs);
        sb.append(", maxNits=");
        sb.append(this.maxNits);
        sb.append(", addToInventory=");
        sb.append(this.addToInventory);
        sb.append(", targetInventoryID=");
        sb.append(this.targetInventoryID);
        sb.append(", curveMode=");
        sb.append(this.curveMode);
        sb.append(", curveDetents=");
        sb.append(this.curveDetents);
        sb.append(", halfHeightProductId=");
        sb.append(this.halfHeightProductId);
        sb.append(", halfWattsPerPanel=");
        sb.append(this.halfWattsPerPanel);
        sb.append(", halfWeightLbs=");
        sb.append(this.halfWeightLbs);
        sb.append(", brickFrames=");
        sb.append(this.brickFrames);
        sb.append(", columnCabinetNames=");
        sb.append(this.columnCabinetNames);
        sb.append(", gearRules=");
        sb.append(this.gearRules);
        sb.append(")");
        return sb.toString();
    }
}
