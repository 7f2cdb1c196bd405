/*
 * Maps an integer kind, fixed at construction, to the value a() returns: a companion serializer, a
 * c7.d_2 wrapping an element value, o5.x_2.a, or a c7.q0_2.d call built from an enum's values()
 * with one label per constant. Nothing is cached, so each a() call evaluates its case again and
 * builds fresh label and annotation arrays.
 */
package app.status;

import java.lang.annotation.Annotation;

import app.models.BigTrianglePosition;
import app.models.BitDepth;
import app.models.CanvasRemapContentMode;
import app.models.CatalogGearRuleSerializer;
import app.models.CornerPosition;
import app.models.CurveMode;
import app.models.DisplayType;
import app.models.FixtureKind;
import app.models.Frequency;
import app.models.GearCategory;
import app.models.GuestSectionSection;
import app.models.HChassis;
import app.models.HangGapMode;
import app.models.HeliosRedundancyMode;
import app.models.HeliosSwitchMode;
import app.models.InputConnector;
import app.models.MXCvtBox;
import app.models.MXFiberType;
import app.models.MXPortMode;
import app.models.ModelEntry;

public final class SerializerProvider implements d6.a_2 {
    /**
     * Set once in the constructor and never changed, so a given instance returns from the same
     * case on every call.
     */
    public final int kind;

    public SerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object a() {
        Object result;
        switch (this.kind) {
            case 0:
                // Cases 0, 5, 19, 20 and 21 return a model type's companion serializer directly,
                // without building any arrays.
                result = ItemLayoutUtil.Companion.serializer();
                break;
            case 1:
                // Case 1 returns the same o5.x_2.a value that the row and section classes in this
                // package return from their callbacks.
                result = o5.x_2.a;
                break;
            case 2:
                // Each c7.q0_2.d call passes a dotted name, the constants from values(), a label
                // array and an annotation array, and the two arrays have the same length: four
                // entries here for tl, tr, bl and br.
                result = c7.q0_2.d("com.lorlanix.models.BigTrianglePosition", BigTrianglePosition.values(), new String[]{"tl", "tr", "bl", "br"}, new Annotation[][]{null, null, null, null});
                break;
            case 3:
                // Labels are passed exactly as written and may carry text beyond a bare name, such
                // as "10 bit (default)".
                result = c7.q0_2.d("com.lorlanix.models.BitDepth", BitDepth.values(), new String[]{"8 bit", "10 bit (default)", "12 bit", "8 bpc ULL", "10 bpc ULL", "12 bpc ULL"}, new Annotation[][]{null, null, null, null, null, null});
                break;
            case 4:
                result = c7.q0_2.d("com.lorlanix.models.CanvasRemapContentMode", CanvasRemapContentMode.values(), new String[]{"physicalLayout", "remappedCanvas"}, new Annotation[][]{null, null});
                break;
            case 5:
                result = CurveMode.Companion.serializer();
                break;
            case 6:
                // Cases 6, 7 and 8 wrap c7.r_2.a, c7.d1_2.a and CatalogGearRuleSerializer.INSTANCE
                // in c7.d_2 with a second argument of 0; cases 12, 13 and 14 build the same three
                // values again, and case 11 repeats case 5.
                result = new c7.d_2(c7.r_2.a, 0);
                break;
            case 7:
                result = new c7.d_2(c7.d1_2.a, 0);
                break;
            case 8:
                result = new c7.d_2(CatalogGearRuleSerializer.INSTANCE, 0);
                break;
            case 9:
                // CornerPosition uses the same four labels as BigTrianglePosition in case 2, under
                // a different dotted name.
                result = c7.q0_2.d("com.lorlanix.models.CornerPosition", CornerPosition.values(), new String[]{"tl", "tr", "bl", "br"}, new Annotation[][]{null, null, null, null});
                break;
            case 10:
                result = c7.q0_2.d("com.lorlanix.models.CurveMode", CurveMode.values(), new String[]{"None", "Inter-Panel", "Intra-Panel"}, new Annotation[][]{null, null, null});
                break;
            case 11:
                result = CurveMode.Companion.serializer();
                break;
            case 12:
                result = new c7.d_2(c7.r_2.a, 0);
                break;
            case 13:
                result = new c7.d_2(c7.d1_2.a, 0);
                break;
            case 14:
                result = new c7.d_2(CatalogGearRuleSerializer.INSTANCE, 0);
                break;
            case 15:
                result = c7.q0_2.d("com.lorlanix.models.DisplayType", DisplayType.values(), new String[]{"Projector", "TV / Monitor"}, new Annotation[][]{null, null});
                break;
            case 16:
                result = c7.q0_2.d("com.lorlanix.models.FixtureKind", FixtureKind.values(), new String[]{"roundCorner", "triangle", "bigTriangle"}, new Annotation[][]{null, null, null});
                break;
            case 17:
                // Frequency is the longest list here, 24 labels paired with 24 null annotation
                // rows, matching counts as in every other case.
                result = c7.q0_2.d("com.lorlanix.models.Frequency", Frequency.values(), new String[]{"23.98 Hz", "24 Hz", "25 Hz", "29.97 Hz", "30 Hz", "47.95 Hz", "48 Hz", "50 Hz", "59.94 Hz", "60 Hz (default)", "71.93 Hz", "72 Hz", "75 Hz", "100 Hz", "119.88 Hz", "120 Hz", "143.86 Hz", "144 Hz", "150 Hz", "180 Hz", "192 Hz", "200 Hz", "240 Hz", "250 Hz"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null});
                break;
            case 18:
                // This dotted name nests GearCategory under GearItem, unlike the flat names in the
                // other cases; case 19 returns GearCategory.Companion.serializer() instead.
                result = c7.q0_2.d("com.lorlanix.models.GearItem.GearCategory", GearCategory.values(), new String[]{"Fixtures", "Special Fixtures", "Rigging – Hanging", "Rigging – Floor", "Rigging Hardware", "Signal", "Power", "Control & Networking", "Additions", "Accessories", "In Inventory"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null});
                break;
            case 19:
                result = GearCategory.Companion.serializer();
                break;
            case 20:
                result = ModelEntry.Companion.serializer();
                break;
            case 21:
                result = GuestSectionSection.Companion.serializer();
                break;
            case 22:
                result = c7.q0_2.d("com.lorlanix.models.HChassis", HChassis.values(), new String[]{"H2", "H5", "H9", "H15", "H15 Enhanced", "H20"}, new Annotation[][]{null, null, null, null, null, null});
                break;
            case 23:
                result = c7.q0_2.d("com.lorlanix.models.HangGapMode", HangGapMode.values(), new String[]{"structure", "rehang"}, new Annotation[][]{null, null});
                break;
            case 24:
                result = c7.q0_2.d("com.lorlanix.models.HeliosRedundancyMode", HeliosRedundancyMode.values(), new String[]{"None", "Tile Link", "Switch", "Dual Helios"}, new Annotation[][]{null, null, null, null});
                break;
            case 25:
                result = c7.q0_2.d("com.lorlanix.models.HeliosSwitchMode", HeliosSwitchMode.values(), new String[]{"2.5 GbE", "1 GbE"}, new Annotation[][]{null, null});
                break;
            case 26:
                // InputConnector has 20 labels and 20 null annotation rows.
                result = c7.q0_2.d("com.lorlanix.models.InputConnector", InputConnector.values(), new String[]{"CVBS", "VGA", "Single-Link DVI", "Dual-Link DVI", "DVI-I", "HDMI 1.3", "HDMI 1.4", "HDMI 2.0", "HDMI 2.1", "DisplayPort 1.1", "DisplayPort 1.2", "DisplayPort 1.4", "DisplayPort 2.1", "HD-SDI", "3G-SDI", "6G-SDI", "12G-SDI", "10Gb Optical Fiber", "SMPTE ST 2110 10Gb", "SMPTE ST 2110 100Gb"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null});
                break;
            case 27:
                result = c7.q0_2.d("com.lorlanix.models.MXCvtBox", MXCvtBox.values(), new String[]{"CVT10", "CVT10 Pro", "CVT4K", "CVT8-5G"}, new Annotation[][]{null, null, null, null});
                break;
            case 28:
                // MXFiberType labels keep their leading hyphen, as in "-S (Single Mode)".
                result = c7.q0_2.d("com.lorlanix.models.MXFiberType", MXFiberType.values(), new String[]{"-S (Single Mode)", "-M (Multimode)"}, new Annotation[][]{null, null});
                break;
            default:
                // Besides kind 29, this branch takes every kind outside 0 to 28, negatives
                // included, so an unknown kind yields the MXPortMode value rather than an
                // exception.
                result = c7.q0_2.d("com.lorlanix.models.MXPortMode", MXPortMode.values(), new String[]{"20-port", "40-port (CVT)"}, new Annotation[][]{null, null});
                break;
        }
        return result;
    }
}
