/*
 * Builds a fixed, ordered list of gear rule templates once, during class initialization, and
 * exposes it through CATALOG. Hand-written rules for fixtures, rigging, signal, power and
 * accessories are added first, in the order listed. One fixture rule is then appended for each
 * entry in CatalogPoint.products, with notes built from that product's specs. Most rules go
 * through the gearRule helper; the rest call the GearRuleTemplate constructor directly to pass a
 * nonzero fifth argument.
 */
package app.models;

import app.util.WallChecks;
import java.util.List;

public abstract class GearRuleCatalog {
    /**
     * Assigned once at the end of the static block; its element order is the order of the add
     * calls there.
     */
    public static final q5.b_2 CATALOG;

    /**
     * Always passes 0 as the fifth constructor argument, so rules that need another value there
     * must call the constructor directly.
     */
    public static final GearRuleTemplate gearRule(String name, ItemCategory category, ProcessorMode2 mode, double rate, String notes) {
        return new GearRuleTemplate(name, category, mode, rate, 0, notes);
    }

    static {
        // Working list filled by the add calls; only the result of h7.e_2.o(rules) is kept.
        q5.b_2 rules = h7.e_2.s();
        ItemCategory fixtures = ItemCategory.FIXTURES;
        ProcessorMode2 perProjectorScreen = ProcessorMode2.PER_PROJECTOR_SCREEN;
        rules.add(gearRule("HD Projector", fixtures, perProjectorScreen, 1.0d, "720p / 1080p / WXGA / WUXGA / WQHD. Only counted on projector screens."));
        rules.add(gearRule("4K Projector", fixtures, perProjectorScreen, 1.0d, "3840×2160 or DCI 4K. Only counted on projector screens."));
        ItemCategory riggingHanging = ItemCategory.RIGGING_HANGING;
        // The chain motor rule has rate 4.0, while the per-column rigging rules below use 1.0 or
        // 2.0.
        rules.add(gearRule("Chain Motor (1T)", riggingHanging, ProcessorMode2.CHAIN_MOTOR, 4.0d, "1-ton motors. Qty based on wall weight and width (max 75% WLL / 1500 lbs per motor)."));
        ProcessorMode2 perColumn = ProcessorMode2.PER_COLUMN;
        rules.add(gearRule("Hanging Hardware Kit", riggingHanging, perColumn, 1.0d, "Clamps, connectors, and hanging hardware per hanging column."));
        rules.add(gearRule("Safety Cable", riggingHanging, perColumn, 1.0d, "One safety cable per hanging column."));
        ItemCategory riggingFloor = ItemCategory.RIGGING_FLOOR;
        rules.add(gearRule("Ground Support Base Plate", riggingFloor, perColumn, 1.0d, "One base plate per column for ground-stacked screens."));
        rules.add(gearRule("Ground Support Upright", riggingFloor, perColumn, 2.0d, "Two uprights per floor column."));
        // Truss uses rate 3.0 with PER_SCREEN_WIDTH, matching the 3m section length in its name.
        rules.add(gearRule("Truss Section (3m)", ItemCategory.RIGGING_HARDWARE, ProcessorMode2.PER_SCREEN_WIDTH, 3.0d, "3m/10ft sections, ceil(screen width / section length)."));
        ItemCategory signal = ItemCategory.SIGNAL;
        ProcessorMode2 perSx40Screen = ProcessorMode2.PER_SX40_SCREEN;
        rules.add(gearRule("Brompton Tessera SX40 Processor", signal, perSx40Screen, 1.0d, "1 per SX40 processor unit. 4×10GbE → XD boxes."));
        ProcessorMode2 perSq200Screen = ProcessorMode2.PER_SQ200_SCREEN;
        rules.add(gearRule("Brompton Tessera SQ200 Processor", signal, perSq200Screen, 1.0d, "1 per SQ200 processor unit. 2×100G QSFP28 → QD-S box. 36M px."));
        rules.add(gearRule("Brompton Tessera S8 Processor", signal, ProcessorMode2.PER_S8_SCREEN, 1.0d, "1 per S8 processor unit. 8×1GbE direct outputs, 4.5M px."));
        rules.add(gearRule("Brompton Tessera M2B Processor", signal, ProcessorMode2.PER_M2B_SCREEN, 1.0d, "1 per M2B processor unit. Legacy 1080p, 4×1GbE direct outputs."));
        rules.add(gearRule("Novastar MCTRL4K Processor", signal, ProcessorMode2.PER_MCTRL4K_UNIT, 1.0d, "16×1GbE direct outputs · 8.8M px · 7680px max W or H"));
        rules.add(gearRule("Novastar VX1000 Video Controller", signal, ProcessorMode2.PER_VX1000_UNIT, 1.0d, "10×1GbE direct outputs · 4.65M px · 10,000×8,192 raster"));
        rules.add(gearRule("Novastar VX4S Processor (Legacy)", signal, ProcessorMode2.PER_VX4S_UNIT, 1.0d, "4×1GbE direct outputs · 2.3M px · 3,840×1,920 raster · legacy"));
        rules.add(gearRule("Novastar MCTRL660 Pro Processor", signal, ProcessorMode2.PER_MCTRL660_UNIT, 1.0d, "6×1GbE direct outputs · 2.3M px · 8,192×1,152 raster"));
        rules.add(gearRule("Colorlight X4 Processor", signal, ProcessorMode2.PER_CLX4_UNIT, 1.0d, "4×1GbE · 8-bit · 655,360 px/port · 2.62M px"));
        rules.add(gearRule("Colorlight X16 Processor", signal, ProcessorMode2.PER_CLX16_UNIT, 1.0d, "16×1GbE · 8-bit · 655,360 px/port · 10.49M px"));
        rules.add(gearRule("Colorlight X20 Processor", signal, ProcessorMode2.PER_CLX20_UNIT, 1.0d, "20×1GbE · 8-bit · 655,360 px/port · 13M px"));
        rules.add(gearRule("Colorlight X26 Processor", signal, ProcessorMode2.PER_CLX26_UNIT, 1.0d, "26×1GbE · 8-bit · 655,360 px/port · 17.03M px"));
        rules.add(gearRule("Colorlight X40 Processor", signal, ProcessorMode2.PER_CLX40_UNIT, 1.0d, "40×1GbE · 8-bit · 655,360 px/port · 26.21M px"));
        // signalCategory and signal hold the same constant, so the rules below share a category
        // with the processor rules above.
        ItemCategory signalCategory = ItemCategory.SIGNAL;
        ProcessorMode2 perHeliosUnit = ProcessorMode2.PER_HELIOS_UNIT;
        // From here on, some rules call the constructor directly so the fifth argument can be set.
        // It is 0 for this processor rule, 1 for the switch rule, 2 for the fiber rule and 5 for
        // the per-signal-port cable rule.
        rules.add(new GearRuleTemplate("Megapixel VR Helios Processor", signalCategory, perHeliosUnit, 1.0d, 0, "8×10GbE SFP+ fiber → up to 8 network switches × 12 ports (uplink-limited) · 35M px · 10–12 bit"));
        rules.add(new GearRuleTemplate("Network Switch (Helios)", signalCategory, perHeliosUnit, 8.0d, 1, "8 switches per Helios unit · 12 panel ports each · 1×10GbE SFP+ uplink"));
        rules.add(new GearRuleTemplate("10GbE LC Fiber Cable (Helios to Switch)", signalCategory, perHeliosUnit, 8.0d, 2, "1 per network switch · 8 per Helios unit · SFP+ transceiver required each end"));
        ProcessorMode2 perSignalPort = ProcessorMode2.PER_SIGNAL_PORT;
        rules.add(new GearRuleTemplate("Ethernet Cat5e Cable", signalCategory, perSignalPort, 1.0d, 5, "1 per signal port · all processor types · includes redundant backup ports when active"));
        // The two distribution unit rules share the mode objects perSx40Screen and perSq200Screen
        // with their matching processor rules above.
        rules.add(gearRule("Brompton Tessera XD Distribution Unit", signalCategory, perSx40Screen, 1.0d, "For SX40. Approx 1 per processor unit. 10×1GbE ports."));
        rules.add(gearRule("Brompton QD-S Distribution Unit", signalCategory, perSq200Screen, 1.0d, "For SQ200. 2×100G in, 12×10G SFP+ outputs."));
        ProcessorMode2 perScreen = ProcessorMode2.PER_SCREEN;
        rules.add(gearRule("6' HDMI Cable", signalCategory, perScreen, 2.0d, "Source → Processor · 2 per processor (primary + spare)."));
        rules.add(gearRule("Opticon Duo Fiber / Cat6a Cable", signalCategory, perScreen, 2.0d, "Processor to XD/QD-S link: 2 per screen (redundancy)."));
        ProcessorMode2 perNonCarbonPanel = ProcessorMode2.PER_NON_CARBON_PANEL;
        // PER_NON_CARBON_PANEL is shared by this signal jumper and the power jumper further down.
        rules.add(gearRule("Ethercon Jumper", signalCategory, perNonCarbonPanel, 1.0d, "Tile-to-tile signal jumper: 1 per panel. Not needed for Carbon 3/5/8."));
        ItemCategory power = ItemCategory.POWER;
        ProcessorMode2 socapexDistro = ProcessorMode2.SOCAPEX_DISTRO;
        // The three distro rules share SOCAPEX_DISTRO and differ only in name and in rate (400,
        // 200, 100).
        rules.add(gearRule("Socapex Distro (400A)", power, socapexDistro, 400.0d, "Auto-calculated: optimal 400A/200A/100A combo."));
        rules.add(gearRule("Socapex Distro (200A)", power, socapexDistro, 200.0d, "Auto-calculated: optimal 400A/200A/100A combo."));
        rules.add(gearRule("Socapex Distro (100A)", power, socapexDistro, 100.0d, "Auto-calculated: optimal 400A/200A/100A combo."));
        ProcessorMode2 socapexCable = ProcessorMode2.SOCAPEX_CABLE;
        // The cable and breakout rules share SOCAPEX_CABLE, each with rate 1.0.
        rules.add(gearRule("Socapex Cable", power, socapexCable, 1.0d, "Total Socapex runs from the power wiring tab."));
        rules.add(gearRule("15' Socapex Breakout to NAC3FX-W TRUE1 (Female)", power, socapexCable, 1.0d, "Socapex → TRUE1 breakout: 1 per Socapex run."));
        rules.add(gearRule("TRUE1 Jumper", power, perNonCarbonPanel, 1.0d, "Tile-to-tile power jumper: 1 per panel. Not needed for Carbon 3/5/8."));
        // Direct constructor call so this inter-column cable rule gets a fifth argument of 2.
        rules.add(new GearRuleTemplate("PowerCON TRUE1 Cable (6m)", power, ProcessorMode2.INTER_COLUMN_JUMPS, 1.0d, 2, "Inter-column power loop cable: 1 per column-to-column jump. BO/BO2 excluded."));
        ItemCategory accessories = ItemCategory.ACCESSORIES;
        ProcessorMode2 fixed = ProcessorMode2.FIXED;
        // The three FIXED rules carry rate 1.0; the vacuum kit rule after them uses
        // IF_GRAPHITE_EXISTS instead.
        rules.add(gearRule("DeWALT 3 x 360 Line Laser", accessories, fixed, 1.0d, "Always required for LED screen alignment."));
        rules.add(gearRule("24\" Level", accessories, fixed, 1.0d, "For plumb leveling of floor-stacked screens."));
        rules.add(gearRule("Dead-Blow Mallet ( LED Only )", accessories, fixed, 1.0d, "For rigging assembly on floor-stacked screens."));
        rules.add(gearRule("ROE GP Service Vacuum Kit", accessories, ProcessorMode2.IF_GRAPHITE_EXISTS, 1.0d, "Required for GP tile service. Only appears when a Graphite screen is present."));
        // One fixture rule per panel product, with its specs as notes
        for (CatalogPoint catalogPoint : (List<CatalogPoint>) CatalogPoint.products) {
            // Width, height and watts are cast to int, which truncates toward zero (499.9 mm
            // becomes 499). Weight goes through WallChecks.formatDecimal with 1 as its second
            // argument. A 500×500 mm, 176×176 px, 150 W product gives notes starting "500×500mm |
            // 176×176px | 150W/panel | ".
            rules.add(new GearRuleTemplate(catalogPoint.getName(), ItemCategory.FIXTURES, ProcessorMode2.PER_PRODUCT_PANEL, 1.0d, 0, ((int) catalogPoint.getWidthMm()) + "×" + ((int) catalogPoint.getHeightMm()) + "mm | " + catalogPoint.getPixelWidth() + "×" + catalogPoint.getPixelHeight() + "px | " + ((int) catalogPoint.getWatts()) + "W/panel | " + WallChecks.formatDecimal(catalogPoint.getWeightLbs(), 1) + "lbs/panel | " + catalogPoint.getNits() + " nits"));
        }
        // No rules are added after this call.
        CATALOG = h7.e_2.o(rules);
    }
}
