/*
 * Builds the fixed catalog of gear templates. It starts with a hand-written list of fixture,
 * rigging, signal, power and accessory items, then adds one fixtures entry for each built-in
 * product type. Every hand-written entry goes through the private template helper, which maps its
 * quantity argument onto the template's rate and spareCount onto spare. Product entries are built
 * directly: the type's raw value becomes the name, and a notes line is assembled from its panel
 * size, pixel counts, wattage, weight and brightness.
 */
package com.lorlanix.models

/**
 * Spare count defaults to 0 and notes default to empty unless passed.
 */
private fun template(name: String, category: GearItem.GearCategory, mode: QuantityMode,
                     quantity: Double, spareCount: Int = 0, notes: String = ""): GearTemplate =
    GearTemplate(name = name, category = category, quantityMode = mode,
        rate = quantity, spare = spareCount, notes = notes)

/**
 * Top-level read-only list built once when initialized. Entries keep insertion order, so every
 * hand-written item comes before the product panels. Names are not checked for duplicates.
 */
val builtInGearTemplates: List<GearTemplate> = buildList {
    // The two projector entries share the same category, mode and rate of 1.0, and differ only in
    // name and notes.
    add(template("HD Projector", GearItem.GearCategory.FIXTURES, QuantityMode.PER_PROJECTOR_SCREEN, 1.0,
        notes = "720p / 1080p / WXGA / WUXGA / WQHD. Only counted on projector screens."))

    add(template("4K Projector", GearItem.GearCategory.FIXTURES, QuantityMode.PER_PROJECTOR_SCREEN, 1.0,
        notes = "3840×2160 or DCI 4K. Only counted on projector screens."))

    // The rate of 4.0 is paired with the CHAIN_MOTOR mode rather than a per-column or per-screen
    // mode. The note gives the per-motor load limit behind the count.
    add(template("Chain Motor (1T)", GearItem.GearCategory.RIGGING_HANGING, QuantityMode.CHAIN_MOTOR, 4.0,
        notes = "1-ton motors. Qty based on wall weight and width (max 75% WLL / 1500 lbs per motor)."))

    // The hanging kit, safety cable, base plate and upright all use PER_COLUMN, so for a given
    // column count only their rates differ.
    add(template("Hanging Hardware Kit", GearItem.GearCategory.RIGGING_HANGING, QuantityMode.PER_COLUMN, 1.0,
        notes = "Clamps, connectors, and hanging hardware per hanging column."))

    add(template("Safety Cable", GearItem.GearCategory.RIGGING_HANGING, QuantityMode.PER_COLUMN, 1.0,
        notes = "One safety cable per hanging column."))

    add(template("Ground Support Base Plate", GearItem.GearCategory.RIGGING_FLOOR, QuantityMode.PER_COLUMN, 1.0,
        notes = "One base plate per column for ground-stacked screens."))

    // Rate 2.0 against the base plate's 1.0: a 6-column floor screen would list twice as many
    // uprights as base plates under the same mode.
    add(template("Ground Support Upright", GearItem.GearCategory.RIGGING_FLOOR, QuantityMode.PER_COLUMN, 2.0,
        notes = "Two uprights per floor column."))

    // The rate of 3.0 equals the 3m section length in the name, unlike most entries, where the
    // rate is a per-unit count.
    add(template("Truss Section (3m)", GearItem.GearCategory.RIGGING_HARDWARE, QuantityMode.PER_SCREEN_WIDTH, 3.0,
        notes = "3m/10ft sections — ceil(screen width / section length)."))

    // Each processor model has its own QuantityMode and a rate of 1.0, so processor counts stay
    // separate per model.
    add(template("Brompton Tessera SX40 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_SX40_SCREEN, 1.0,
        notes = "1 per SX40 processor unit. 4×10GbE → XD boxes."))

    add(template("Brompton Tessera SQ200 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_SQ200_SCREEN, 1.0,
        notes = "1 per SQ200 processor unit. 2×100G QSFP28 → QD-S box. 36M px."))

    add(template("Brompton Tessera S8 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_S8_SCREEN, 1.0,
        notes = "1 per S8 processor unit. 8×1GbE direct outputs, 4.5M px."))

    add(template("Brompton Tessera M2B Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_M2B_SCREEN, 1.0,
        notes = "1 per M2B processor unit. Legacy 1080p, 4×1GbE direct outputs."))

    add(template("Novastar MCTRL4K Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_MCTRL4K_UNIT, 1.0,
        notes = "16×1GbE direct outputs · 8.8M px · 7680px max W or H"))

    add(template("Novastar VX1000 Video Controller", GearItem.GearCategory.SIGNAL, QuantityMode.PER_VX1000_UNIT, 1.0,
        notes = "10×1GbE direct outputs · 4.65M px · 10,000×8,192 raster"))

    add(template("Novastar VX4S Processor (Legacy)", GearItem.GearCategory.SIGNAL, QuantityMode.PER_VX4S_UNIT, 1.0,
        notes = "4×1GbE direct outputs · 2.3M px · 3,840×1,920 raster · legacy"))

    add(template("Novastar MCTRL660 Pro Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_MCTRL660_UNIT, 1.0,
        notes = "6×1GbE direct outputs · 2.3M px · 8,192×1,152 raster"))

    add(template("Colorlight X4 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_CLX4_UNIT, 1.0,
        notes = "4×1GbE · 8-bit · 655,360 px/port · 2.62M px"))

    add(template("Colorlight X16 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_CLX16_UNIT, 1.0,
        notes = "16×1GbE · 8-bit · 655,360 px/port · 10.49M px"))

    add(template("Colorlight X20 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_CLX20_UNIT, 1.0,
        notes = "20×1GbE · 8-bit · 655,360 px/port · 13M px"))

    add(template("Colorlight X26 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_CLX26_UNIT, 1.0,
        notes = "26×1GbE · 8-bit · 655,360 px/port · 17.03M px"))

    add(template("Colorlight X40 Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_CLX40_UNIT, 1.0,
        notes = "40×1GbE · 8-bit · 655,360 px/port · 26.21M px"))

    add(template("Megapixel VR Helios Processor", GearItem.GearCategory.SIGNAL, QuantityMode.PER_HELIOS_UNIT, 1.0,
        notes = "8×10GbE SFP+ fiber → up to 8 network switches × 12 ports (uplink-limited) · 35.3M px · 10–12 bit"))

    // The switch and fiber entries share PER_HELIOS_UNIT with the Helios processor but use rate
    // 8.0, giving eight of each per processor unit before spares. The spare here is 1 and the
    // fiber's spare is 2.
    add(template("Network Switch (Helios)", GearItem.GearCategory.SIGNAL, QuantityMode.PER_HELIOS_UNIT, 8.0,
        spareCount = 1, notes = "8 switches per Helios unit · 12 panel ports each · 1×10GbE SFP+ uplink"))

    add(template("10GbE LC Fiber Cable (Helios to Switch)", GearItem.GearCategory.SIGNAL, QuantityMode.PER_HELIOS_UNIT, 8.0,
        spareCount = 2, notes = "1 per network switch · 8 per Helios unit · SFP+ transceiver required each end"))

    // This is the only entry with a spare count of 5, added on top of the per-port quantity.
    add(template("Ethernet Cat5e Cable", GearItem.GearCategory.SIGNAL, QuantityMode.PER_SIGNAL_PORT, 1.0,
        spareCount = 5, notes = "1 per signal port · all processor types · includes redundant backup ports when active"))

    // Uses the same mode and rate as the SX40 processor, so the XD unit count tracks the SX40
    // processor count.
    add(template("Brompton Tessera XD Distribution Unit", GearItem.GearCategory.SIGNAL, QuantityMode.PER_SX40_SCREEN, 1.0,
        notes = "For SX40. Approx 1 per processor unit. 10×1GbE ports."))

    // Shares PER_SQ200_SCREEN with the SQ200 processor in the same way the XD unit shares the SX40
    // mode.
    add(template("Brompton QD-S Distribution Unit", GearItem.GearCategory.SIGNAL, QuantityMode.PER_SQ200_SCREEN, 1.0,
        notes = "For SQ200. 2×100G in, 12×10G SFP+ outputs."))

    // PER_SCREEN with rate 2.0 is shared by the HDMI and Opticon entries, giving two of each per
    // screen.
    add(template("6' HDMI Cable", GearItem.GearCategory.SIGNAL, QuantityMode.PER_SCREEN, 2.0,
        notes = "Source → Processor · 2 per processor (primary + spare)."))

    add(template("Opticon Duo Fiber / Cat6a Cable", GearItem.GearCategory.SIGNAL, QuantityMode.PER_SCREEN, 2.0,
        notes = "Processor to XD/QD-S link — 2 per screen (redundancy)."))

    // The Ethercon jumper and the TRUE1 jumper both use PER_NON_CARBON_PANEL at rate 1.0.
    add(template("Ethercon Jumper", GearItem.GearCategory.SIGNAL, QuantityMode.PER_NON_CARBON_PANEL, 1.0,
        notes = "Tile-to-tile signal jumper — 1 per panel. Not needed for Carbon 3/5/8."))

    // The three distro sizes share SOCAPEX_DISTRO. Besides the name, only the rate tells them
    // apart, and the rate carries the amperage (400.0, 200.0, 100.0) rather than a count.
    add(template("Socapex Distro (400A)", GearItem.GearCategory.POWER, QuantityMode.SOCAPEX_DISTRO, 400.0,
        notes = "Auto-calculated: optimal 400A/200A/100A combo."))

    add(template("Socapex Distro (200A)", GearItem.GearCategory.POWER, QuantityMode.SOCAPEX_DISTRO, 200.0,
        notes = "Auto-calculated: optimal 400A/200A/100A combo."))

    add(template("Socapex Distro (100A)", GearItem.GearCategory.POWER, QuantityMode.SOCAPEX_DISTRO, 100.0,
        notes = "Auto-calculated: optimal 400A/200A/100A combo."))

    // The cable and the breakout below both use SOCAPEX_CABLE at rate 1.0, giving one of each per
    // run.
    add(template("Socapex Cable", GearItem.GearCategory.POWER, QuantityMode.SOCAPEX_CABLE, 1.0,
        notes = "Total Socapex runs from the power wiring tab."))

    add(template("15' Socapex Breakout to NAC3FX-W TRUE1 (Female)", GearItem.GearCategory.POWER, QuantityMode.SOCAPEX_CABLE, 1.0,
        notes = "Socapex → TRUE1 breakout — 1 per Socapex run."))

    add(template("TRUE1 Jumper", GearItem.GearCategory.POWER, QuantityMode.PER_NON_CARBON_PANEL, 1.0,
        notes = "Tile-to-tile power jumper — 1 per panel. Not needed for Carbon 3/5/8."))

    // Carries 2 spares on top of the inter-column jump count.
    add(template("PowerCON TRUE1 Cable (6m)", GearItem.GearCategory.POWER, QuantityMode.INTER_COLUMN_JUMPS, 1.0,
        spareCount = 2, notes = "Inter-column power loop cable — 1 per column-to-column jump. BO/BO2 excluded."))

    // FIXED at rate 1.0 is shared by the laser, the level and the mallet.
    add(template("DeWALT 3 x 360 Line Laser", GearItem.GearCategory.ACCESSORIES, QuantityMode.FIXED, 1.0,
        notes = "Always required for LED screen alignment."))

    add(template("24\" Level", GearItem.GearCategory.ACCESSORIES, QuantityMode.FIXED, 1.0,
        notes = "For plumb leveling of floor-stacked screens."))

    add(template("Dead-Blow Mallet ( LED Only )", GearItem.GearCategory.ACCESSORIES, QuantityMode.FIXED, 1.0,
        notes = "For rigging assembly on floor-stacked screens."))

    // The only entry in IF_GRAPHITE_EXISTS mode.
    add(template("ROE GP Service Vacuum Kit", GearItem.GearCategory.ACCESSORIES, QuantityMode.IF_GRAPHITE_EXISTS, 1.0,
        notes = "Required for GP tile service. Only appears when a Graphite screen is present."))

    // Product panels — one entry per built-in type
    ProductType.builtinCases.forEach { type ->
        val notes = "${type.panelWidthMM.toInt()}×${type.panelHeightMM.toInt()}mm | " +
                "${type.pixelsWide}×${type.pixelsTall}px | " +
                "${type.wattsPerPanel.toInt()}W/panel | ${type.weightPerFullTile.toFixed(1)}lbs/panel | " +
                "${type.maxNits} nits"
        // Dimensions and wattage go through toInt, which truncates: a 500.0 mm width prints as
        // "500", and 180.7 W would print as "180". The spare is set to 0 explicitly because this
        // path skips the template helper.
        add(GearTemplate(
            name = type.rawValue, category = GearItem.GearCategory.FIXTURES,
            quantityMode = QuantityMode.PER_PRODUCT_PANEL, rate = 1.0,
            spare = 0, notes = notes
        ))
    }
}
