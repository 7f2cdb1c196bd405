/*
 * Builds serializers on demand, with the branch chosen by the index fixed at construction. A type
 * such as PowerPhase passes an instance to LazyKt.lazy with index 8, so its serializer is only
 * built when first asked for. Enum cases pass c7.q0_2.d a serial name, the constants from
 * values(), one display name per constant and an array of null annotation slots. The other cases
 * either wrap a serializer object in c7.d_2 or delegate to another type's companion.
 */
package app.models;

import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;

public final class EnumSerializerProvider implements Function0 {
    /**
     * Selects the branch taken in invoke; it is final, so every call on one instance takes the
     * same branch.
     */
    public final int index;

    public EnumSerializerProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 28 each have their own case; any other value, negative ones included, falls
        // through to the default.
        switch (index) {
            case 0:
                return c7.q0_2.d("com.lorlanix.models.MXReceivingCard", MxReceivingCard.values(), new String[]{"A10s/A8s Pro", "Standard Armor"}, new Annotation[][]{null, null});
            case 1:
                return c7.q0_2.d("com.lorlanix.models.MXRedundancyMode", BlendMode.values(), new String[]{"None", "Split (Mode 1)", "Sequential (Mode 2)", "Custom (Mode 3)"}, new Annotation[][]{null, null, null, null});
            case 2:
                return c7.q0_2.d("com.lorlanix.models.MXSignalConnection", MxSignalConnection.values(), new String[]{"Direct (Ethernet)", "Optical (CVT box)"}, new Annotation[][]{null, null});
            case 3:
                // Companion-backed cases (3, 4, 5, 13, 15, 23, 26, 27, 28) return whatever that
                // companion hands out rather than building a serializer here.
                return ItemCategory.Companion.serializer();
            case 4:
                return CornerShape.Companion.serializer();
            case 5:
                return Corner.Companion.serializer();
            case 6:
                return c7.q0_2.d("com.lorlanix.models.PortFormula", PlacementMode.values(), new String[]{"Most Efficient", "Simplest"}, new Annotation[][]{null, null});
            case 7:
                // The c7.d_2 cases (7, 11, 16, 17, 18 and the default) create a new object on
                // every call, so two invokes never share one; the Lazy wrapping this provider is
                // what settles on a single published result.
                return new c7.d_2(ModelSerializer.INSTANCE, 0);
            case 8:
                // PowerPhase reaches this branch through index 8: its three constants X, Y and Z
                // line up with three names and three null annotation slots.
                return c7.q0_2.d("com.lorlanix.models.PowerPhase", PowerPhase.values(), new String[]{"X", "Y", "Z"}, new Annotation[][]{null, null, null});
            case 9:
                return c7.q0_2.d("com.lorlanix.models.PowerStandard", PowerStandard.values(), new String[]{"USA", "EU16", "EU32", "USA1P", "EU16_1P", "EU32_1P"}, new Annotation[][]{null, null, null, null, null, null});
            case 10:
                return c7.q0_2.d("com.lorlanix.models.PowerWattFormula", FillMode.values(), new String[]{"fullWhite", "atBrightness"}, new Annotation[][]{null, null});
            case 11:
                return new c7.d_2(PowerWattSerializer.INSTANCE, 0);
            case 12:
                return c7.q0_2.d("com.lorlanix.models.PreviewFitMode", FitMode.values(), new String[]{"center", "fit", "crop", "stretch"}, new Annotation[][]{null, null, null, null});
            case 13:
                // Case 13 delegates to FitMode's companion, while case 12 builds a serializer
                // straight from FitMode.values() under its own serial name; cases 22 and 26 split
                // ProcessorMode the same way.
                return FitMode.Companion.serializer();
            case 14:
                return c7.q0_2.d("com.lorlanix.models.PrevizOrientation", PanelOrientation.values(), new String[]{"Upright", "AngledLeft", "AngledRight", "Floor", "Ceiling"}, new Annotation[][]{null, null, null, null, null});
            case 15:
                return VideoInterface.Companion.serializer();
            case 16:
                return new c7.d_2(ScreenPlacementSerializer.instance, 0);
            case 17:
                return new c7.d_2(GuestSectionSerializer.INSTANCE, 0);
            case 18:
                return new c7.d_2(c7.d1_2.a, 0);
            case 19:
                return c7.q0_2.d("com.lorlanix.models.ProcessorSplitAxis", ProcessorSplitAxis.values(), new String[]{"auto", "columns", "rows"}, new Annotation[][]{null, null, null});
            case 20:
                return c7.q0_2.d("com.lorlanix.models.ProcessorType", ProcessorType.values(), new String[]{"Brompton SX40", "Brompton SQ200", "Brompton Tessera M2B", "Brompton Tessera S8", "Megapixel VR Helios", "Novastar MCTRL4K", "Novastar VX1000", "Novastar VX4S", "Novastar MCTRL660 Pro", "Colorlight X4", "Colorlight X6", "Colorlight X16", "Colorlight X20", "Colorlight X26", "Colorlight X40", "Novastar MX20", "Novastar MX30", "Novastar MX40 Pro", "Novastar KC40", "Novastar KU20", "Novastar CX40 Pro", "Novastar MX2000 Pro 1G", "Novastar MX2000 Pro 5G", "Novastar MX6000 Pro 1G", "Novastar MX6000 Pro 5G", "Novastar H Series 20xRJ45", "Novastar H Series 16xRJ45+2xFiber", "Novastar H Series 4xFiber"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null});
            case 21:
                return new c7.d_2(CatalogProductSerializer.INSTANCE, 0);
            case 22:
                return c7.q0_2.d("com.lorlanix.models.ProductType", ProcessorMode.values(), new String[]{"ROE Graphite", "ROE Graphite Half", "ROE GP 2.6mm Corner Tile", "ROE Black Onyx 3", "ROE Black Onyx 2", "ROE Carbon 3", "Absen PL 2.5", "Absen PL 3.9 Pro XL", "Absen PL 3.9 Pro", "ROE Diamond 3.9", "ROE Diamond 2.6", "ROE Black Pearl 3", "ROE Black Pearl 2 V2", "ROE Carbon 5", "ROE Carbon 8", "ROE Vanish V8S MKII (White LED)", "ROE Black Quartz 3.9", "ROE Black Quartz 3.9 Half", "ROE Black Quartz 4.6", "ROE Black Quartz 4.6 Half", "ROE Black Quartz 6.2", "ROE Black Quartz 6.2 Half", "Lightking RD1.9", "Lightking RD2.5", "Lightking RD2.8", "Lightking RD2.8 (500\u00d71000)", "Lightking RD3.9", "Lightking RD3.9 (500\u00d71000)", "Lightking RD(O)3", "Lightking RD(O)3 (500\u00d71000)", "Lightking RD(O)4", "Lightking RD(O)4 (500\u00d71000)", "Custom Product", "Projector"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null});
            case 23:
                // DisplayKind itself builds its serializer from a SerializerProvider, not from
                // this class, so this case only reads what that lazy value yields.
                return DisplayKind.Companion.serializer();
            case 24:
                return c7.q0_2.d("com.lorlanix.models.QuantityMode", QuantityMode.values(), new String[]{"Per Panel", "Per Row", "Per Column", "Per Screen", "Per Kilowatt", "Fixed", "Chain Motor (Auto)", "Socapex Distro (Auto)", "Socapex Cable (Auto)", "Per Screen Width", "Per Projector", "Per LED Panel (excl. Carbon)", "Per SX40 Screen", "Per SQ200 Screen", "Per M2B Screen", "Per S8 Screen", "Per MCTRL4K Screen", "Per MCTRL4K Unit", "Per VX1000 Unit", "Per VX4S Unit", "Per MCTRL660 Unit", "Per CL-X4 Unit", "Per CL-X16 Unit", "Per CL-X20 Unit", "Per CL-X26 Unit", "Per CL-X40 Unit", "Per Helios Unit", "Per Signal Port", "Per Product Panel", "Inter-Column Jumps (Auto)", "If Graphite Exists", "Per Floor Upright (Auto)"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null});
            case 25:
                return c7.q0_2.d("com.lorlanix.models.RiggingMethod", RiggingMethod.values(), new String[]{"Hanging", "Floor"}, new Annotation[][]{null, null});
            case 26:
                return ProcessorMode.Companion.serializer();
            case 27:
                return PlacementMode.Companion.serializer();
            case 28:
                return ProcessorType.Companion.serializer();
            default:
                // Unknown indexes get the same kind of object as case 18.
                return new c7.d_2(c7.d1_2.a, 0);
        }
    }
}
