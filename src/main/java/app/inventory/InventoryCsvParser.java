/*
 * Turns inventory CSV text into an insertion-ordered map from product name to InventoryEntry, and
 * holds a default inventory CSV plus a list of zero-stock product rows in the same column layout.
 * parseInventory treats the first line as a header, looks there for a weight column and whether
 * its header names kilograms, then walks the data rows, splitting each with splitCsvLine and
 * reading name, stock, category, notes and cases by position. splitCsvLine is a small quote-aware
 * splitter used for both the header and every row. Both methods are static and keep no state
 * between calls, so the shared constants are only read.
 */
package app.inventory;

import app.models.InventoryEntry;

import e6.Intrinsics;

import app.graphics.path.e_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m6.f_2;
import m6.i_2;
import m6.o_2;
import m6.p_2;

import o5.Lazy;
import o5.a_2;

import p5.EmptyList;
import p5.l_2;
import p5.m_2;

import q.CustomProduct;

/** Parses inventory CSV content into a map of product name → inventory entry. */
public abstract class InventoryCsvParser {

  public static final Lazy lazyConfig = a_2.d(new CustomProduct(28));

  /// Built-in product rows, each listed with zero stock.
  public static final List<String> sampleProducts =
      l_2.a0(
          new String[] {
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
            "\"15' Socapex Breakout to NAC3FX-W TRUE1 (Female)\",0,Power,,",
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
          });

  /** Default inventory CSV embedded in the app. */
  public static final String inventoryCsv;

  static {
    // The header row is Canonical Name, In Stock, Category, Notes, Cases, the same order
    // parseInventory reads by position, and no column name here contains "weight". Names holding
    // commas or quotes are wrapped in double quotes, with an inner quote doubled, as in the "24""
    // Level" row, which is the escaping splitCsvLine undoes.
    inventoryCsv = "Canonical Name,In Stock,Category,Notes,Cases\nROE GP 2.6mm LED Tile (FULL),500,Fixtures,500mmx1000mm,8\nROE GP 2.6mm LED Tile (HALF),100,Fixtures,500mmx1000mm,16\nGP2.6 Replacement Modules,74,Accessories,,\nROE CB3 3.75mm LED Tile,200,Fixtures,500mmx1000mm,7\nROE BO3 3.47mm LED Tile,500,Fixtures,,8\nROE BO2 2.84mm LED Tile,31,Fixtures,,8\nAbsen PL 2.5 Tiles,0,Fixtures,,\nROE BO2 2.84mm Corner Tile L,4,Special Fixtures,,\nROE BO2 2.84mm Corner Tile R,3,Special Fixtures,,\nROE BO3 3.47mm Corner Tile L,8,Special Fixtures,,\nROE BO3 3.47mm Corner Tile R,8,Special Fixtures,,\nROE GP 2.6mm LED Corner Tile,104,Special Fixtures,250mmx250mmx500mm,6\nROE GP 2.6mm LED Round Corner Tile (BL),8,Special Fixtures,500mmx500mm,5\nROE GP 2.6mm LED Round Corner Tile (BR),8,Special Fixtures,500mmx500mm,5\nROE GP 2.6mm LED Round Corner Tile (TL),8,Special Fixtures,500mmx500mm,5\nROE GP 2.6mm LED Round Corner Tile (TR),8,Special Fixtures,500mmx500mm,5\nROE GP 2.6mm LED BIG Triangle Tile (BL),24,Special Fixtures,500mmx1000mm,5\nROE GP 2.6mm LED BIG Triangle Tile (BR),24,Special Fixtures,500mmx1000mm,5\nROE GP 2.6mm LED BIG Triangle Tile (TL),24,Special Fixtures,500mmx1000mm,5\nROE GP 2.6mm LED BIG Triangle Tile (TR),24,Special Fixtures,500mmx1000mm,5\nROE GP 2.6mm LED Triangle Tile (BL),8,Special Fixtures,500mmx500mm,5\nROE GP 2.6mm LED Triangle Tile (BR),8,Special Fixtures,500mmx500mm,5\nROE GP 2.6mm LED Triangle Tile (TL),8,Special Fixtures,500mmx500mm,5\nROE GP 2.6mm LED Triangle Tile (TR),8,Special Fixtures,500mmx500mm,5\nROE GP Hanging Bar (2W),48,Rigging-Hanging,,12\nROE GP Hanging Bar (1W),48,Rigging-Hanging,,24\nROE CB 1.2m Hanger,33,Rigging-Hanging,,12\nROE CB .6m Hanger,8,Rigging-Hanging,,24\nROE BO Hanging Bar (2W),22,Rigging-Hanging,,12\nROE BO Hanging Bar (1W),51,Rigging-Hanging,,24\nROE GP Hanging Bar / Foot (Corner),28,Rigging-Hanging,,\nROE GP Base Bar (2W),36,Rigging-Floor,,\nROE GP Base Bar (1W),24,Rigging-Floor,,\nROE CB Base Bar (1W),24,Rigging-Floor,,\nROE BO Base Bar (2W),25,Rigging-Floor,,\nROE BO Base Bar (1W),30,Rigging-Floor,,\nROE BO Corner Foot,10,Rigging-Floor,,\nROE Back (GP/BO) Base Truss,12,Rigging-Floor,Standard,\nROE Back (SHORT BO) Base Truss,8,Rigging-Floor,Special projects,\nROE Universal Base Truss,35,Rigging-Floor,\"For ROE CB, BO, GP\",\nROE Universal Base Truss (Short),4,Rigging-Floor,Special projects,\nROE 0.5M Rear Truss,4,Rigging-Floor,,\nROE 1.2M Rear Truss,36,Rigging-Floor,,\nROE 1M Rear Truss,171,Rigging-Floor,Standard,\nROE Rear Bridge,209,Rigging-Floor,\"For ROE CB, BO, GP\",\nROE Rear Bridge Adapter (CB),36,Rigging-Floor,CB Only,\n50lb Black LED bag,330,Rigging-Floor,,\nBrompton Tessera SX40 Processor,12,Signal,4k canvas - 9million pixel capacity - 4 10GbE ports,\nBrompton Tessera M2B Processor,4,Signal,1080p canvas - 1.3million pixel capacity - 4 1GbE ports,\nBrompton Tessera S8 Processor,6,Signal,4k canvas - 4.5million pixel capacity - 8 1GbE ports,\nBrompton Tessera XD Distribution Unit,36,Signal,10 1GbE ports,4\n6' HDMI Cable,0,Signal,,\n5' Ethercon Cable (UNSHIELDED),46,Signal,,\n10' Ethercon Cable (UNSHIELDED),34,Signal,,\n15' Ethercon Cable (UNSHIELDED),26,Signal,,\n25' Ethercon Cable (UNSHIELDED),35,Signal,,\n33' Ethercon Cable (UNSHIELDED),98,Signal,,\n50' Ethercon Cable (UNSHIELDED),28,Signal,,\n100' Ethercon Cable (UNSHIELDED),28,Signal,,\n150' 4x Ethercon Snake,7,Signal,,\n10' Cat6 Cable,489,Signal,,\n25' CAT6 Cable,1078,Signal,,\n50' CAT6 Cable,414,Signal,,\nEthercon Barrel,106,Signal,,\n20M Duplex Mode Fiber Patch Cable LC - LC,11,Signal,,\n100' 4 Ch LC Single Mode Fiber Cable,20,Signal,,\n250' 12 Ch LC Single Mode Fiber Tactical Cable,2,Signal,,\n250' 4 Ch LC Single Mode Fiber Cable,11,Signal,,\nLC to LC Fiber Barrel,76,Signal,,\n1000' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel,2,Signal,,\n250' OpticalCON LITE Singlemode Fiber Tac Cable w/Reel,2,Signal,,\n500' OpticalCON DUO Singlemode Fiber Tactical Cable w/Reel,16,Signal,,\n500' OpticalCON DUO Singlemode XTREME Fiber Tactical Cable Reel,1,Signal,,\n1' Ethercon Jumper,584,Signal,For BO,\n2' Ethercon Jumper (GP2),681,Signal,For GP,\n2' TRUE1 Jumper (GP2),635,Power,For GP,\n1' TRUE1 Jumper (BO),512,Power,For BO,\nTRUE1 2fer (LED),92,Power,,\n5' TRUE1 Cable,54,Power,,\n10' TRUE1 Cable,61,Power,,\n15' TRUE1 Cable,28,Power,,\n30' TRUE1 Cable,48,Power,,\n30' TRUE1 to Edison Cable,24,Power,,\nDistro 48ch 400A LED,6,Power,400A SOCAx8,\nDistro ch 100A LED,1,Power,100A SOCAx2,\n\"15' Socapex Breakout to NAC3FX-W TRUE1 (Female)\",33,Power,,\n\"100' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A\",31,Power,,\n\"50' Socapex 19 pin, 6-circuit, MultiCable, 208V/20A\",32,Power,,\nDeWALT 3 x 360 Line Laser,1,Accessories,,\nPLS 180 Green Cross Laser Level,1,Accessories,,\n\"24\"\" Level\",6,Accessories,,\nDead-Blow Mallet ( LED Only ),6,Accessories,,\nSquare Wood Pad,70,Accessories,,\nWood Plank,10,Accessories,,\n90-Degree Outer-Arc Connection Plate 2 Hole (Middle) GP,12,Accessories,,\n90-Degree Outer-Arc Connection Plate 2 Hole (Top & Bottom) GP,12,Accessories,,\n90-Degree Outer-Arc Connection Plate 4 Hole GP,24,Accessories,,\nROE BO 2.5 Degree Angle Bracket,205,Accessories,,\nROE BO 90 Degree 2 Way Corner Bracket,12,Accessories,,\nROE BO 90 Degree 2 Way Middle Bracket,12,Accessories,,\nROE BO 90 Degree 4 Way Corner Bracket,8,Accessories,,\nROE CB 2-Way CURVE Connector,48,Accessories,,\nROE CB 2-WAY FLAT Connector,53,Accessories,,\nROE CB 4-Way CURVE Connector,100,Accessories,,\nROE CB 4-WAY FLAT Connector,200,Accessories,,\nROE GP2 2-Way (3) Corner Bracket,35,Accessories,,\nROE GP2 2-Way (4) Corner Bracket,35,Accessories,,\nROE GP2 3-Way (1) Corner Bracket,92,Accessories,,\nROE GP2 3-Way (5) Corner Bracket,35,Accessories,,\nROE GP2 3-Way (6) Corner Bracket,35,Accessories,,\nROE GP2 4-Way (2) Corner Bracket,70,Accessories,,\nROE GP2 Big Triangle Connector-A (3 Screws),20,Accessories,,\nROE GP2 Big Triangle Connector-B (2 Screws),10,Accessories,,\nROE GP2 Big Triangle Connector-B (3 Screws),10,Accessories,,\nROE GP2 Big Triangle Connector-C (2 Screws),10,Accessories,,\nROE GP2 Big Triangle Connector-D (2 Screws),40,Accessories,,\nROE GP2 Big Triangle Connector-E (2 Screws),10,Accessories,,\nROE GP2 Ceiling Connection Plate (4 Screws),40,Accessories,i-Bolt,\nROE GP2 Ceiling Connection Plate A (2 Screws),10,Accessories,i-Bolt,\nROE GP2 Triangle/Round (10) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (1) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (2) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (3) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (4) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (5) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (6) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (7) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (8) Corner Bracket,20,Accessories,,\nROE GP2 Triangle/Round (9) Corner Bracket,20,Accessories,,\n";
  }

  /**
   * Builds a new LinkedHashMap keyed by product name, so iteration follows the order in which
   * names first appear. A name seen twice keeps its first position but holds the later row's
   * entry, because put replaces the value without reordering. Rows with fewer than two fields or
   * an empty name add nothing.
   */
  public static LinkedHashMap parseInventory(final String content) {
    Intrinsics.f(content, "content");
    LinkedHashMap result = new LinkedHashMap<>();

    List lines = i_2.J0(content, new char[] {'\n'});

    String firstLine = (String) m_2.z0(lines);
    // Stays -1 unless a header column matches, and the weight step for each row reads this same
    // position.
    int weightIdx = -1;
    List header;
    if (firstLine != null) {
      // Strip carriage returns from both ends of the header line
      char[] trimChars = new char[] {'\r'};
      // Only the header has '\r' stripped, and only at its two ends, so a file with CRLF endings
      // still yields a clean last header name.
      int startIndex = 0;
      int endIndex = firstLine.length() - 1;
      // startFound splits the scan into two phases: first startIndex moves right past leading
      // '\r', then endIndex moves left past trailing ones.
      boolean startFound = false;

      while (startIndex <= endIndex) {
        // While the start is not yet found the front character is tested, afterwards the back one.
        char ch = firstLine.charAt(!startFound ? startIndex : endIndex);
        boolean matches = false;
        for (char trimChar : trimChars) {
          if (ch == trimChar) {
            matches = true;
            break;
          }
        }

        if (!startFound) {
          if (!matches) {
            // The first character that is not '\r' fixes the start; from here on only the end
            // moves.
            startFound = true;
          } else {
            ++startIndex;
          }
        } else {
          if (!matches) {
            // A kept character at the back ends the scan, leaving startIndex..endIndex as the kept
            // range.
            break;
          }

          // Example: "Name,Qty\r" keeps startIndex at 0 and drops endIndex from 8 to 7, so the
          // header becomes "Name,Qty".
          --endIndex;
        }
      }

      // subSequence excludes its end, hence endIndex + 1. If the line is all '\r', startIndex
      // passes endIndex, the header is the empty string, and splitCsvLine turns it into a single
      // empty field.
      header = splitCsvLine(firstLine.subSequence(startIndex, endIndex + 1).toString());
    } else {
      // With no first line there are no columns, so weightIdx stays -1.
      header = EmptyList.d;
    }

    // columnIndex counts header positions so the matching column's index can be kept.
    int columnIndex = 0;
    for (String col : (List<String>) header) {
      if (i_2.p0(col, "weight", true)) {
        weightIdx = columnIndex;
        // The scan stops at the first accepted column, so a later column that also matches never
        // replaces it.
        break;
      }
      ++columnIndex;
    }

    boolean weightUnitsAreKg;
    if (weightIdx >= 0) {
      // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64), so "KG" or "Kgs" also match. The
      // \b boundaries require a whole word: "Weight (kg)" matches, "Weight (kgf)" and "Weight lbs"
      // do not, and those weights are kept as given.
      Pattern unitPattern = Pattern.compile("\\bkgs?\\b", 66);
      Intrinsics.e(unitPattern, "compile(...)");
      // weightIdx came from this header list, so the index is within its bounds.
      CharSequence weightHeader = (CharSequence) header.get(weightIdx);
      Intrinsics.f(weightHeader, "input");
      weightUnitsAreKg = unitPattern.matcher(weightHeader).find();
    } else {
      // Without a weight column no unit conversion is ever applied.
      weightUnitsAreKg = false;
    }

    for (String row : (List<String>) m_2.v0(1, lines)) {
      // Fields are taken by position, not by header name, so columns 0 to 4 must stay name, stock,
      // category, notes and cases in every CSV fed here.
      ArrayList cols = splitCsvLine(row);
      // A row needs at least a name and a stock field; a blank line splits into one empty field
      // and is skipped.
      if (cols.size() >= 2) {
        String name = i_2.O0((String) cols.get(0)).toString();
        String qtyStr = i_2.O0((String) cols.get(1)).toString();
        Integer qtyValue = p_2.m0(qtyStr);
        // A stock cell whose parse gives null becomes 0; whether it parsed is passed to the entry
        // separately at the put, so a blank cell and a literal 0 can still be told apart.
        int parsedQty = qtyValue != null ? qtyValue.intValue() : 0;

        // Category and notes are optional and default to the empty string when the row is shorter.
        String category = cols.size() > 2 ? i_2.O0((String) cols.get(2)).toString() : "";

        String notes = "";
        if (cols.size() > 3) {
          notes = i_2.O0((String) cols.get(3)).toString();
        }

        Integer casesValue;
        int pinCount;
        // The fifth field is used only when it exists and its parse is non-null; otherwise
        // pinCount is 0. In the default CSV the "ROE GP 2.6mm LED Tile (FULL)" row carries 8 here.
        if (cols.size() > 4
            && (casesValue = p_2.m0(i_2.O0((String) cols.get(4)).toString())) != null) {
          pinCount = casesValue;
        } else {
          pinCount = 0;
        }

        // The same header-derived position is read in every row, whatever that row's length.
        String weightCell = (String) m_2.A0(weightIdx, cols);
        Double weightPerUnit = null;
        // A null weightCell leaves weightPerUnit null, so the entry gets no weight.
        if (weightCell != null) {
          // The pattern has no sign and no exponent, only digits with an optional decimal part; a
          // cell such as "12.5 kg" contains the match 12.5.
          Pattern numberPattern = Pattern.compile("\\d+(?:\\.\\d+)?");
          Intrinsics.e(numberPattern, "compile(...)");
          String trimmedWeight = i_2.O0(weightCell).toString();
          Intrinsics.f(trimmedWeight, "input");
          Matcher matcher = numberPattern.matcher(trimmedWeight);
          Intrinsics.e(matcher, "matcher(...)");
          f_2 match = e_2.i(matcher, 0, trimmedWeight);
          Number value;
          if (match != null) {
            String matched = match.a.group();
            Intrinsics.e(matched, "group(...)");
            value = o_2.c0(matched);
            // Zero and any value that does not convert are treated as no weight, so weightPerUnit
            // is either null or strictly positive.
            if (value == null || !(value.doubleValue() > 0.0)) {
              value = null;
            }
          } else {
            value = null;
          }

          if (value != null) {
            double num = value.doubleValue();
            // Convert kilograms to pounds
            if (weightUnitsAreKg) {
              // Uses 2.20462 pounds per kilogram: a 10 kg cell becomes 22.0462.
              num *= 2.20462;
            }

            weightPerUnit = num;
          }
        }

        // Checked after the row is parsed, so a row like ",5" never creates an empty-string key.
        if (name.length() > 0) {
          // The fifth constructor argument repeats the stock parse and records whether it was
          // non-null; put overwrites any earlier entry with the same name.
          result.put(
              name,
              new InventoryEntry(
                  parsedQty, category, notes, pinCount, p_2.m0(qtyStr) != null, weightPerUnit));
        }
      }
    }

    return result;
  }

  /**
   * Splits one line on commas that lie outside double quotes, with a doubled quote inside a quoted
   * part standing for one quote character. Quote characters are never copied except through that
   * escape, and field text is not trimmed. The result always has one more element than the number
   * of unquoted commas, so it is never empty.
   */
  public static ArrayList splitCsvLine(final String line) {
    Intrinsics.f(line, "line");
    ArrayList result = new ArrayList<>();
    StringBuilder current = new StringBuilder();
    // inQuotes is the only state, and a quote may open anywhere in a field, not just at its start:
    // ab"c,d" gives the single field abc,d.
    boolean inQuotes = false;

    int i;
    for (i = 0; i < line.length(); ++i) {
      char c = line.charAt(i);
      if (c == '"') {
        if (inQuotes) {
          // A doubled quote inside a quoted field is a literal quote
          if (i + 1 >= line.length() || line.charAt(i + 1) != '"') {
            // A lone quote, or a quote as the line's last character, ends the quoted part and is
            // dropped.
            inQuotes = false;
            continue;
          }

          // This is where "24"" Level" becomes 24" Level.
          current.append('"');
          // Skips the second quote of the pair so it is not read again as a closing quote.
          ++i;
        } else {
          // An opening quote is dropped; only the text after it is kept.
          inQuotes = true;
        }
      } else if (c == ',') {
        if (inQuotes) {
          // Inside quotes a comma is ordinary field text.
          current.append(c);
        } else {
          String field = current.toString();
          Intrinsics.e(field, "toString(...)");
          result.add(field);
          // The builder is reused for the next field after its text has been copied out.
          current.setLength(0);
        }
      } else {
        current.append(c);
      }
    }

    // The last field is added even when empty, so "a," gives a then an empty field, and an
    // unclosed quote leaves everything after it, commas included, in this final field.
    String lastField = current.toString();
    Intrinsics.e(lastField, "toString(...)");
    result.add(lastField);
    return result;
  }
}
