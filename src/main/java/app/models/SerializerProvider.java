/*
 * Builds a serializer on demand, chosen by the index given at construction. Indices 0 to 12 map to
 * companion serializers of enums, list serializers over panel coordinates, ranges or items, a list
 * of coordinate lists, or enum serializers built from explicit serial names. Any other index
 * yields the XDSection enum serializer. Each invoke builds a new object in the list and named-enum
 * cases.
 */
package app.models;

import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class SerializerProvider implements Function0 {
    public final int index;

    public SerializerProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return WiringRoutingMode.Companion.serializer();
            case 1:
                return WiringRoutingMode.Companion.serializer();
            case 2:
                return FillMode.Companion.serializer();
            case 3:
                return new ArrayListSerializer(PanelCoordSerializer.INSTANCE, 0);
            case 4:
                return new ArrayListSerializer(PanelRangeSerializer.INSTANCE, 0);
            case 5:
                return new ArrayListSerializer(ItemSerializer.INSTANCE, 0);
            case 6:
                // The names array matches TrianglePosition.values() by position, so the first
                // constant is written as tl; reordering the enum changes what is written.
                return EnumsKt.createAnnotatedEnumSerializer("com.lorlanix.models.TrianglePosition", TrianglePosition.values(), new String[]{"tl", "tr", "bl", "br"}, new Annotation[][]{null, null, null, null});
            case 7:
                return PowerPhase.Companion.serializer();
            case 8:
                return new ArrayListSerializer(PanelCoordSerializer.INSTANCE, 0);
            case 9:
                // Each element is itself a list of panel coordinates.
                return new ArrayListSerializer(new ArrayListSerializer(PanelCoordSerializer.INSTANCE, 0), 0);
            case 10:
                return EnumsKt.createAnnotatedEnumSerializer("com.lorlanix.models.UllCabling", UllCabling.values(), new String[]{"Stacked", "Interleaved"}, new Annotation[][]{null, null});
            case 11:
                // There are eight names for eight constants, in declaration order, and the
                // annotation array also needs one null entry per constant.
                return EnumsKt.createAnnotatedEnumSerializer("com.lorlanix.models.WiringRoutingMode", WiringRoutingMode.values(), new String[]{"brColMajor", "blColMajor", "trColMajor", "tlColMajor", "brRowMajor", "blRowMajor", "trRowMajor", "tlRowMajor"}, new Annotation[][]{null, null, null, null, null, null, null, null});
            case 12:
                return XDSection.Companion.serializer();
            // Any index outside 0 to 12, including a negative one, lands here.
            default:
                return EnumsKt.createAnnotatedEnumSerializer("com.lorlanix.models.XDSection", XDSection.values(), new String[]{"A", "B", "C", "D", "E", "F", "G", "H"}, new Annotation[][]{null, null, null, null, null, null, null, null});
        }
    }
}
