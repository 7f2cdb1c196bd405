/*
 * Builds two built-in inventory CSV texts and parses CSV text into a map of InventoryEntry keyed
 * by canonical name. genericDefaultCSV assembles a header, two projector rows, one generated row
 * per ProductType.builtinCases entry, then the static rows. etsDefaultCSV is a fixed literal with
 * real stock and case counts. Both use the five-column layout that parseCSV reads: Canonical Name,
 * In Stock, Category, Notes, Cases. parseCSV skips the first line as a header and splits each
 * remaining line with parseCSVLine, which handles quoted fields.
 */
package com.lorlanix.inventory

import com.lorlanix.models.InventoryEntry
import com.lorlanix.models.ProductType
import com.lorlanix.models.toFixed

/**
 * Holds no mutable state of its own. The only deferred work is the lazy genericDefaultCSV, which
 * is computed once on first read.
 */
object InventoryCsvParser {

    /**
     * Each row follows the header order used in genericDefaultCSV, with stock 0 and an empty Cases
     * column from the trailing comma. Names containing quotes are pre-quoted with doubled inner
     * quotes. For example, the Kotlin literal for the level row holds "24"" Level", which
     * parseCSVLine reads back as 24" Level.
     */
    private val genericStaticInventoryRows = listOf(
        "ROE GP 2.6mm LED Corner Tile,0,Special Fixtures,250mmx250mmx500mm,",
        "ROE GP 2.6mm LED Round Corner Tile (BL),0,Special Fixtures,500mmx500mm,",
        "ROE GP 2.6mm LED Round Corner Tile (BR),0,Special Fixtures,500mmx500mm,",
        "ROE GP 2.6mm LED Round Corner Tile (TL),0,Special Fixtures,500mmx500mm,",
        "ROE GP 2.6mm LED Round Corner Tile (TR),0,Special Fixtures,500mmx500mm,",
        "ROE GP 2.6mm LED BIG Triangle Tile (BL),0,Special Fixtures,500mmx1000mm,",
        "ROE GP 2.6mm LED BIG Triangle Tile (BR),0,Special Fixtures,500mmx1000mm,",
        "ROE GP 2.6mm LED BIG Triangle Tile (TL),0,Special Fixtures,500mmx1000mm,",
        "ROE GP 2.6mm LED BIG Triangle Tile (TR),0,Special Fixtures,500mmx1000mm,",
        "ROE GP 2.6mm LED Triangle Tile (BL),0,Special Fixtures,500mmx500mm,",
        "ROE GP 2.6mm LED Triangle Tile (BR),0,Special Fixtures,500mmx500mm,",
        "ROE GP 2.6mm LED Triangle Tile (TL),0,Special Fixtures,500mmx500mm,",
        "ROE GP 2.6mm LED Triangle Tile (TR),0,Special Fixtures,500mmx500mm,",
        "Unilumin Upad III2 90° Corner LEFT,0,Special Fixtures,500x500mm · 192x192px · 120W · pairs with RIGHT,",
        "Unilumin Upad III2 90° Corner RIGHT,0,Special Fixtures,500x500mm · 192x192px · 120W · pairs with LEFT,",
        "ROE BO2 2.84mm Corner Tile L,0,Special Fixtures,,",
        "ROE BO2 2.84mm Corner Tile R,0,Special Fixtures,,",
        "ROE BO3 3.47mm Corner Tile L,0,Special Fixtures,,",
        "ROE BO3 3.47mm Corner Tile R,0,Special Fixtures,,",
        "ROE GP Hanging Bar (2W),0,Rigging-Hanging,,",
        "ROE GP Hanging Bar (1W),0,Rigging-Hanging,,",
        "ROE CB 1.2m Hanger,0,Rigging-Hanging,,",
        "ROE CB .6m Hanger,0,Rigging-Hanging,,",
        "ROE BO Hanging Bar (2W),0,Rigging-Hanging,,",
        "ROE BO Hanging Bar (1W),0,Rigging-Hanging,,",
        "ROE GP Hanging Bar / Foot (Corner),0,Rigging-Hanging,,",
        "ROE Sapphire Hanging/Stacking Bar (2W),0,Rigging-Hanging,2 panels wide · 12.58 kg · SWL 500 kg,",
        "ROE Sapphire Hanging/Stacking Bar (1W),0,Rigging-Hanging,1 panel wide · ~6.29 kg (est. half of 2W),",
        "ROE Sapphire 2x2 Frame,0,Rigging-Hardware,988.8x556.2x80.7mm · 11.2 kg,",
        "ROE Sapphire 1x2 Frame,0,Rigging-Hardware,494.4x556.2x80.7mm · 6.4 kg,",
        "Chain Motor (1T),0,Rigging-Hanging,,",
        "Hanging Hardware Kit,0,Rigging-Hanging,,",
        "Safety Cable,0,Rigging-Hanging,,",
        "ROE GP Base Bar (2W),0,Rigging-Floor,,",
        "ROE GP Base Bar (1W),0,Rigging-Floor,,",
        "ROE CB Base Bar (1W),0,Rigging-Floor,,",
        "ROE BO Base Bar (2W),0,Rigging-Floor,,",
        "ROE BO Base Bar (1W),0,Rigging-Floor,,",
        "ROE BO Corner Foot,0,Rigging-Floor,,",
        "ROE Universal Base Truss,0,Rigging-Floor,,",
        "ROE 1M Rear Truss,0,Rigging-Floor,,",
        "ROE Rear Bridge,0,Rigging-Floor,,",
        "ROE Rear Bridge Adapter (CB),0,Rigging-Floor,,",
        "50lb Black LED bag,0,Rigging-Floor,,",
        "Ground Support Base Plate,0,Rigging-Floor,,",
        "Ground Support Upright,0,Rigging-Floor,,",
        "Truss Section (3m),0,Rigging-Hardware,,",
        "Brompton Tessera SX40 Processor,0,Signal,,",
        "Brompton Tessera SQ200 Processor,0,Signal,,",
        "Brompton Tessera M2B Processor,0,Signal,,",
        "Brompton Tessera S8 Processor,0,Signal,,",
        "Brompton Tessera XD Distribution Unit,0,Signal,,",
        "Brompton QD-S Distribution Unit,0,Signal,,",
        "Novastar MX20 Controller,0,Signal,6x1GbE · 3.9M px,",
        "Novastar MX30 Controller,0,Signal,10x1GbE · 6.5M px,",
        "Novastar MX40 Pro Controller,0,Signal,20/40x1GbE · 9M px,",
        "Novastar KC40 Controller,0,Signal,20x1GbE · 9M px,",
        "Novastar KU20 Controller,0,Signal,6x1GbE · 3.9M px,",
        "Novastar CVT10-S Fiber Box,0,Signal,18W · single-mode,",
        "Novastar CVT10-M Fiber Box,0,Signal,18W · multimode,",
        "Novastar CVT10 Pro-S Fiber Box,0,Signal,22W · single-mode,",
        "Novastar CVT10 Pro-M Fiber Box,0,Signal,22W · multimode,",
        "Novastar CVT4K-S Fiber Box,0,Signal,21W · single-mode,",
        "Novastar CVT4K-M Fiber Box,0,Signal,21W · multimode,",
        "Dual LC Single Mode Fiber Cable,0,Signal,,",
        "Dual LC Multimode Fiber Cable,0,Signal,,",
        "6' HDMI Cable,0,Signal,,",
        "1GbE Ethernet Cable,0,Signal,1 per signal port,",
        "2.5GbE Ethernet Cable,0,Signal,Helios 2.5GbE ports,",
        "LC Fiber Cable,0,Signal,Generic fiber for XD/CVT/Helios runs,",
        "100G QSFP28 Cable,0,Signal,SQ200 to QD-S · 2 per SQ200,",
        "Ethercon Jumper,0,Signal,,",
        "Opticon Duo Fiber / Cat6a Cable,0,Signal,,",
        "TRUE1 Jumper,0,Power,,",
        "Socapex Distro (400A),0,Power,,",
        "Socapex Distro (200A),0,Power,,",
        "Socapex Distro (100A),0,Power,,",
        "Socapex Cable,0,Power,,",
        "PowerCON TRUE1 Cable (6m),0,Power,,",
        "\"15\' Socapex Breakout to NAC3FX-W TRUE1 (Female)\",0,Power,,",
        "ROE GP2 3-Way (1) Corner Bracket,0,Rigging-Hardware,316011-00073 · 3 screws,",
        "ROE GP2 4-Way (2) Corner Bracket,0,Rigging-Hardware,316011-00074 · 4 screws,",
        "ROE GP2 2-Way (3) Corner Bracket,0,Rigging-Hardware,316011-00079 · 2 screws,",
        "ROE GP2 2-Way (4) Corner Bracket,0,Rigging-Hardware,316011-00078 · 2 screws,",
        "ROE GP2 3-Way (5) Corner Bracket,0,Rigging-Hardware,316011-00076 · 3 screws,",
        "ROE GP2 3-Way (6) Corner Bracket,0,Rigging-Hardware,316011-00077 · 3 screws,",
        "DeWALT 3 x 360 Line Laser,0,Accessories,,",
        "\"24\"\" Level\",0,Accessories,,",
        "Dead-Blow Mallet ( LED Only ),0,Accessories,,",
        "ROE GP Service Vacuum Kit,0,Accessories,,"
    )

    /**
     * Built lazily on first access, since it reads ProductType.builtinCases. The result ends with
     * a newline. parseCSV turns that trailing empty line into a single empty field and skips it
     * through its size check.
     */
    val genericDefaultCSV: String by lazy {
        // The header must come first because parseCSV drops the first line unconditionally,
        // whatever it contains.
        val rows = mutableListOf("Canonical Name,In Stock,Category,Notes,Cases")
        rows.addAll(listOf(
            "HD Projector,0,Fixtures,,",
            "4K Projector,0,Fixtures,,"
        ))
        // Adds one Fixtures row per builtin case, in the order builtinCases yields them.
        for (type in ProductType.builtinCases) {
            // toInt truncates rather than rounds, so a width of 499.9 prints as 499. Weight goes
            // through toFixed(1) instead. The " | " separators keep these specs inside the single
            // Notes column, as long as no part adds a comma.
            val notes = "${type.panelWidthMM.toInt()}x${type.panelHeightMM.toInt()}mm | ${type.pixelsWide}x${type.pixelsTall}px | ${type.wattsPerPanel.toInt()}W/panel | ${type.weightPerFullTile.toFixed(1)}lbs/panel | ${type.maxNits} nits"
            // A value is wrapped in quotes only when it contains a comma, so parseCSVLine keeps it
            // as one field instead of splitting it across columns.
            val qName = if (type.rawValue.contains(',')) "\"${type.rawValue}\"" else type.rawValue
            val qNotes = if (notes.contains(',')) "\"$notes\"" else notes
            // Generated rows always carry stock 0, category Fixtures and an empty Cases field,
            // which parseCSV reads as 0.
            rows.add("$qName,0,Fixtures,$qNotes,")
        }
        // Static rows come after the generated ones. If a name appears in both, parseCSV keeps the
        // later static row, because map assignment overwrites.
        rows.addAll(genericStaticInventoryRows)
        // Rows are joined with '\n' only, matching the single separator that parseCSV splits on.
        rows.joinToString("\n") + "\n"
    }

    /**
     * This is a raw triple-quoted string, so quotes appear literally as CSV quoting. For example,
     * "For ROE CB, BO, GP" stays one Notes field. The rows start at column 0, and the text ends
     * with a newline that produces an empty last line, which parseCSV skips.
     */
    val etsDefaultCSV = """Canonical Name,In Stock,Category,Notes,Cases
ROE GP 2.6mm LED Tile (FULL),500,Fixtures,500mmx1000mm,8
ROE GP 2.6mm LED Tile (HALF),100,Fixtures,500mmx1000mm,16
GP2.6 Replacement Modules,74,Accessories,,
ROE CB3 3.75mm LED Tile,200,Fixtures,500mmx1000mm,7
ROE BO3 3.47mm LED Tile,500,Fixtures,,8
ROE BO2 2.84mm LED Tile,31,Fixtures,,8
Absen PL 2.5 Tiles,0,Fixtures,,
ROE BO2 2.84mm Corner Tile L,4,Special Fixtures,,
ROE BO2 2.84mm Corner Tile R,3,Special Fixtures,,
ROE BO3 3.47mm Corner Tile L,8,Special Fixtures,,
ROE BO3 3.47mm Corner Tile R,8,Special Fixtures,,
ROE GP 2.6mm LED Corner Tile,104,Special Fixtures,250mmx250mmx500mm,6
ROE GP 2.6mm LED Round Corner Tile (BL),8,Special Fixtures,500mmx500mm,5
ROE GP 2.6mm LED Round Corner Tile (BR),8,Special Fixtures,500mmx500mm,5
ROE GP 2.6mm LED Round Corner Tile (TL),8,Special Fixtures,500mmx500mm,5
ROE GP 2.6mm LED Round Corner Tile (TR),8,Special Fixtures,500mmx500mm,5
ROE GP 2.6mm LED BIG Triangle Tile (BL),24,Special Fixtures,500mmx1000mm,5
ROE GP 2.6mm LED BIG Triangle Tile (BR),24,Special Fixtures,500mmx1000mm,5
ROE GP 2.6mm LED BIG Triangle Tile (TL),24,Special Fixtures,500mmx1000mm,5
ROE GP 2.6mm LED BIG Triangle Tile (TR),24,Special Fixtures,500mmx1000mm,5
ROE GP 2.6mm LED Triangle Tile (BL),8,Special Fixtures,500mmx500mm,5
ROE GP 2.6mm LED Triangle Tile (BR),8,Special Fixtures,500mmx500mm,5
ROE GP 2.6mm LED Triangle Tile (TL),8,Special Fixtures,500mmx500mm,5
ROE GP 2.6mm LED Triangle Tile (TR),8,Special Fixtures,500mmx500mm,5
ROE GP Hanging Bar (2W),48,Rigging-Hanging,,12
ROE GP Hanging Bar (1W),48,Rigging-Hanging,,24
ROE CB 1.2m Hanger,33,Rigging-Hanging,,12
ROE CB .6m Hanger,8,Rigging-Hanging,,24
ROE BO Hanging Bar (2W),22,Rigging-Hanging,,12
ROE BO Hanging Bar (1W),51,Rigging-Hanging,,24
ROE GP Hanging Bar / Foot (Corner),28,Rigging-Hanging,,
ROE GP Base Bar (2W),36,Rigging-Floor,,
ROE GP Base Bar (1W),24,Rigging-Floor,,
ROE CB Base Bar (1W),24,Rigging-Floor,,
ROE BO Base Bar (2W),25,Rigging-Floor,,
ROE BO Base Bar (1W),30,Rigging-Floor,,
ROE BO Corner Foot,10,Rigging-Floor,,
ROE Back (GP/BO) Base Truss,12,Rigging-Floor,Standard,
ROE Back (SHORT BO) Base Truss,8,Rigging-Floor,Special projects,
ROE Universal Base Truss,35,Rigging-Floor,"For ROE CB, BO, GP",
ROE Universal Base Truss (Short),4,Rigging-Floor,Special projects,
ROE 0.5M Rear Truss,4,Rigging-Floor,,
ROE 1.2M Rear Truss,36,Rigging-Floor,,
ROE 1M Rear Truss,171,Rigging-Floor,Standard,
ROE Rear Bridge,209,Rigging-Floor,"For ROE CB, BO, GP",
ROE Rear Bridge Adapter (CB),36,Rigging-Floor,CB Only,
50lb Black LED bag,330,Rigging-Floor,,
Brompton Tessera SX40 Processor,12,Signal,4k canvas - 9million pixel capacity - 4 10GbE ports,
Brompton Tessera M2B Processor,4,Signal,1080p canvas - 1.3million pixel capacity - 4 1GbE ports,
Brompton Tessera S8 Processor,6,Signal,4k canvas - 4.5million pixel capacity - 8 1GbE ports,
Brompton Tessera XD Distribution Unit,36,Signal,10 1GbE ports,4
6' HDMI Cable,0,Signal,,
5' Ethercon Cable (UNSHIELDED),46,Signal,,
10' Ethercon Cable (UNSHIELDED),34,Signal,,
15' Ethercon Cable (UNSHIELDED),26,Signal,,
25' Ethercon Cable (UNSHIELDED),35,Signal,,
33' Ethercon Cable (UNSHIELDED),98,Signal,,
50' Ethercon Cable (UNSHIELDED),28,Signal,,
100' Ethercon Cable (UNSHIELDED),28,Signal,,
150' 4x Ethercon Snake,7,Signal,,
10' Cat6 Cable,489,Signal,,
25' CAT6 Cable,1078,Signal,,
50' CAT6 Cable,414,Signal,,
Ethercon Barrel,106,Signal,,
20M Duplex Mode Fiber Patch Cable LC - LC,11,Signal,,
100' 4 Ch LC Single Mode Fiber Cable,20,Signal,,
250' 12 Ch LC Single Mode Fiber Tactical Cable,2,Signal,,
250' 4 Ch LC Single Mode Fiber Cable,11,Signal,,
LC to LC Fiber Barrel,76,Signal,,
1000' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel,2,Signal,,
250' OpticalCON LITE Singlemode Fiber Tac Cable w/Reel,2,Signal,,
500' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel,16,Signal,,
500' OpticalCON DUO Singlemode XTREME Fiber Tactical Cable Reel,1,Signal,,
1' Ethercon Jumper,584,Signal,For BO,
2' Ethercon Jumper (GP2),681,Signal,For GP,
2' TRUE1 Jumper (GP2),635,Power,For GP,
1' TRUE1 Jumper (BO),512,Power,For BO,
TRUE1 2fer (LED),92,Power,,
5' TRUE1 Cable,54,Power,,
10' TRUE1 Cable,61,Power,,
15' TRUE1 Cable,28,Power,,
30' TRUE1 Cable,48,Power,,
30' TRUE1 to Edison Cable,24,Power,,
Distro 48ch 400A LED,6,Power,400A SOCAx8,
Distro ch 100A LED,1,Power,100A SOCAx2,
"15' Socapex Breakout to NAC3FX-W TRUE1 (Female)",33,Power,,
"100' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A",31,Power,,
"50' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A",32,Power,,
DeWALT 3 x 360 Line Laser,1,Accessories,,
PLS 180 Green Cross Laser Level,1,Accessories,,
"24"" Level",6,Accessories,,
Dead-Blow Mallet ( LED Only ),6,Accessories,,
Square Wood Pad,70,Accessories,,
Wood Plank,10,Accessories,,
90-Degree Outer-Arc Connection Plate 2 Hole (Middle) GP,12,Accessories,,
90-Degree Outer-Arc Connection Plate 2 Hole (Top & Bottom) GP,12,Accessories,,
90-Degree Outer-Arc Connection Plate 4 Hole GP,24,Accessories,,
ROE BO 2.5 Degree Angle Bracket,205,Accessories,,
ROE BO 90 Degree 2 Way Corner Bracket,12,Accessories,,
ROE BO 90 Degree 2 Way Middle Bracket,12,Accessories,,
ROE BO 90 Degree 4 Way Corner Bracket,8,Accessories,,
ROE CB 2-Way CURVE Connector,48,Accessories,,
ROE CB 2-WAY FLAT Connector,53,Accessories,,
ROE CB 4-Way CURVE Connector,100,Accessories,,
ROE CB 4-WAY FLAT Connector,200,Accessories,,
ROE GP2 2-Way (3) Corner Bracket,35,Accessories,,
ROE GP2 2-Way (4) Corner Bracket,35,Accessories,,
ROE GP2 3-Way (1) Corner Bracket,92,Accessories,,
ROE GP2 3-Way (5) Corner Bracket,35,Accessories,,
ROE GP2 3-Way (6) Corner Bracket,35,Accessories,,
ROE GP2 4-Way (2) Corner Bracket,70,Accessories,,
ROE GP2 Big Triangle Connector-A (3 Screws),20,Accessories,,
ROE GP2 Big Triangle Connector-B (2 Screws),10,Accessories,,
ROE GP2 Big Triangle Connector-B (3 Screws),10,Accessories,,
ROE GP2 Big Triangle Connector-C (2 Screws),10,Accessories,,
ROE GP2 Big Triangle Connector-D (2 Screws),40,Accessories,,
ROE GP2 Big Triangle Connector-E (2 Screws),10,Accessories,,
ROE GP2 Ceiling Connection Plate (4 Screws),40,Accessories,i-Bolt,
ROE GP2 Ceiling Connection Plate A (2 Screws),10,Accessories,i-Bolt,
ROE GP2 Triangle/Round (10) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (1) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (2) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (3) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (4) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (5) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (6) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (7) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (8) Corner Bracket,20,Accessories,,
ROE GP2 Triangle/Round (9) Corner Bracket,20,Accessories,,
"""

    /**
     * Returns one entry per distinct non-empty name. When a name repeats, the later row wins,
     * because each row assigns into the same map key.
     */
    fun parseCSV(content: String): Map<String, InventoryEntry> {
        val map = mutableMapOf<String, InventoryEntry>()
        // Only '\n' is a separator, so CRLF input leaves '\r' at the end of the last field. The
        // trim calls below strip it, so "8\r" still reads as 8 cases. Empty content splits to one
        // line, drop(1) removes it, and the result is an empty map.
        val lines = content.split('\n').drop(1)
        for (line in lines) {
            val parts = parseCSVLine(line)
            // Blank lines and lines without a comma produce fewer than two fields and are skipped.
            if (parts.size < 2) continue
            val name = parts[0].trim()
            // A blank or non-numeric quantity becomes 0; "abc" gives 0 and "-3" gives -3.
            // Surrounding spaces are trimmed before conversion.
            val qty = parts[1].trim().toIntOrNull() ?: 0
            // Missing trailing columns default to empty strings, so a short row like "Cable,5"
            // still yields an entry.
            val cat = if (parts.size > 2) parts[2].trim() else ""
            val notes = if (parts.size > 3) parts[3].trim() else ""
            // The elvis operator binds inside the if branch, so a present but non-numeric Cases
            // value gives 0, and so does a missing fifth column.
            val cases = if (parts.size > 4) parts[4].trim().toIntOrNull() ?: 0 else 0
            // A row whose name trims to empty is dropped, even when its quantity parses.
            if (name.isNotEmpty()) {
                map[name] = InventoryEntry(inStock = qty, category = cat, notes = notes, cases = cases)
            }
        }
        return map
    }

    /**
     * Splits one line into fields by scanning character by character and tracking whether the scan
     * is inside quotes. Commas inside quotes are kept. Quote characters themselves are not copied,
     * except for a doubled quote inside a quoted field. A trailing comma yields a final empty
     * field, so "a,0,Cat,," gives five fields.
     */
    fun parseCSVLine(line: String): List<String> {
        val fields = mutableListOf<String>()
        // A new builder replaces the old one after each field, so text already stored in fields is
        // not shared with the next field.
        var current = StringBuilder()
        var inQuotes = false
        var i = 0
        while (i < line.length) {
            val char = line[i]
            // A quote toggles state wherever it appears, not only at the start of a field. For
            // example, ab"c,d"e gives the single field abc,de.
            if (char == '"') {
                if (inQuotes) {
                    // A doubled quote inside a quoted field is a literal quote
                    if (i + 1 < line.length && line[i + 1] == '"') {
                        current.append('"')
                        // This increment skips the second quote of the pair. Together with the
                        // loop's own increment, it moves past both characters.
                        i++
                    } else {
                        // A quote not followed by another quote ends quoting. The characters after
                        // it, up to the next comma, still join the same field.
                        inQuotes = false
                    }
                } else {
                    // An opening quote that is never closed makes the rest of the line, including
                    // its commas, a single field.
                    inQuotes = true
                }
            } else if (char == ',' && !inQuotes) {
                fields.add(current.toString())
                current = StringBuilder()
            } else {
                current.append(char)
            }
            i++
        }
        // The last field is added after the loop, so n commas outside quotes always give n+1
        // fields, and an empty line gives one empty field.
        fields.add(current.toString())
        return fields
    }
}
