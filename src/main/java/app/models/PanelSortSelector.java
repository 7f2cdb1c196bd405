/*
 * invoke casts its argument to the type that the current variant expects and requires it to be
 * non-null. A mismatched argument therefore fails with ClassCastException or a null-parameter
 * error. Variants 0 to 10 each have a case. Any other value falls to the default, which behaves
 * exactly like variant 10. Most variants return sort keys. Variant 4 maps a product to a
 * CatalogRow, and variants 7 and 8 configure a JsonBuilder and return Unit.
 */
package app.models;

import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonBuilder;

// Sort keys, row builders and Json configuration blocks, chosen by variant.
public final class PanelSortSelector implements Function1 {
    public final int variant;

    public PanelSortSelector(int i) {
        this.variant = i;
    }

    public PanelSortSelector(LedProject ledProject, int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 1 both return the f field as a Comparable sort key. Variant 2 returns the
        // d field.
        switch (this.variant) {
            case 0:
                o5.n_2 entry = (o5.n_2) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                return (Comparable) entry.f;
            case 1:
                o5.n_2 entry2 = (o5.n_2) obj;
                Intrinsics.checkNotNullParameter(entry2, "it");
                return (Comparable) entry2.f;
            case 2:
                o5.n_2 entry3 = (o5.n_2) obj;
                Intrinsics.checkNotNullParameter(entry3, "it");
                return (Comparable) entry3.d;
            case 3:
                SignalPortAssignment signalPortAssignment = (SignalPortAssignment) obj;
                Intrinsics.checkNotNullParameter(signalPortAssignment, "it");
                // Assignments are keyed by the port number inside their port id.
                return signalPortAssignment.portID.portNumber;
            case 4:
                CatalogProduct catalogProduct = (CatalogProduct) obj;
                Intrinsics.checkNotNullParameter(catalogProduct, "it");
                // A blank manufacturer is grouped as "Other". A blank family is derived from the
                // product name by WallLayoutKt.extractBaseName.
                String group = catalogProduct.manufacturer;
                if (StringsKt.isBlank(group)) {
                    group = "Other";
                }
                String family = catalogProduct.family;
                if (StringsKt.isBlank(family)) {
                    family = WallLayoutKt.extractBaseName(catalogProduct.name);
                }
                // The display name comes from getDisplayName. The seventh argument is null, and
                // the product itself is passed last.
                return new CatalogRow(group, family, catalogProduct.name, catalogProduct.getDisplayName(), catalogProduct.pixelsWide, catalogProduct.pixelsTall, null, catalogProduct);
            case 5:
                o5.h_2 pair = (o5.h_2) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Brands sort by their position in LedBrands.brands. A brand not in the list gets
                // index -1, which becomes Integer.MAX_VALUE, so it sorts after every listed brand.
                int indexOf = LedBrands.brands.indexOf(pair.d);
                if (indexOf < 0) {
                    indexOf = Integer.MAX_VALUE;
                }
                return Integer.valueOf(indexOf);
            case 6:
                o5.h_2 pair2 = (o5.h_2) obj;
                Intrinsics.checkNotNullParameter(pair2, "it");
                // Lowercasing with Locale.ROOT gives the same key whatever the device locale is.
                String lowerCase = ((String) pair2.d).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return lowerCase;
            case 7:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
                // Variant 7 sets three builder flags to true. Variant 8 sets only c.
                jsonBuilder.c = true;
                jsonBuilder.k = true;
                jsonBuilder.j = true;
                return Unit.INSTANCE;
            case 8:
                JsonBuilder jsonBuilder2 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder2, "$this$Json");
                jsonBuilder2.c = true;
                return Unit.INSTANCE;
            case 9:
                ScreenWall screenWall = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(screenWall, "it");
                // Variant 9 keys a wall by its short signature. Variant 10 and the default key it
                // by its full signature.
                return LedProject.shortSignature(screenWall);
            case 10:
                ScreenWall screenWall2 = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(screenWall2, "it");
                return LedProject.fullSignature(screenWall2);
            default:
                ScreenWall screenWall3 = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(screenWall3, "it");
                return LedProject.fullSignature(screenWall3);
        }
    }
}
