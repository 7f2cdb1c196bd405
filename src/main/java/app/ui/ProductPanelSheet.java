/*
 * Builds one of two bottom-sheet bodies, chosen by the kind field that each constructor sets. Kind
 * 0 lists custom and catalog products, filtered by a search query. Kind 1 is a form for entering a
 * new custom panel product. Both constructors store their inputs in the same untyped fields, and c
 * casts them back to the types its kind expects, so most field names fit only one of the two uses.
 * In both kinds c opens a column node and fills it with rows and fields. It reads each callback
 * from composer.Q() and builds a new one for composer.l0 only when the read value is u0.j_2.a or a
 * tracked input reports a change.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.models.CatalogProduct;
import app.models.CustomProduct;
import app.model.ProductLists;
import r0.p6_2;
import r0.q6_2;

public final class ProductPanelSheet implements d6.f_2 {
    /**
     * Set once by each constructor and never reassigned; c sends every value other than 0 to its
     * default branch.
     */
    public final int kind;

    /**
     * These seven fields are shared storage whose meaning depends on kind. For kind 0 they hold
     * lists, callbacks and the query string; for kind 1 they all hold u0.w0_2 holders. For
     * example, panelWidth holds the persist callback in kind 0 but the width holder in kind 1.
     */
    public final Object primary;
    public final Object secondary;
    public final Object panelWidth;
    public final Object panelHeight;
    public final Object weight;
    public final Object onDismiss;
    public final Object searchQuery;

    /**
     * In kind 0 it is wired into the catalog select callback and the Projector row. In kind 1 c
     * passes this same field to SaveCustomProductAction as its persist callback.
     */
    public final d6.c_2 onProjectorSelected;

    /**
     * Both kinds use this holder. Kind 0 shows and edits it in the search field and passes its
     * value to CatalogProductList. Kind 1 edits it as the product name and derives the save
     * button's third argument from it.
     */
    public final u0.w0_2 productName;
    public final u0.w0_2 productDescription;

    /**
     * Form constructor for kind 1. The resolution holders go into primary and secondary, weight
     * into weight, power into onDismiss and brightness into searchQuery, matching the casts in the
     * default branch of c.
     */
    public ProductPanelSheet(
        d6.c_2 onProjectorSelected,

        u0.w0_2 productName,
        u0.w0_2 productDescription,
        u0.w0_2 panelResX,
        u0.w0_2 panelResY,
        u0.w0_2 panelWidth,
        u0.w0_2 panelHeight,
        u0.w0_2 panelWeightLbs,
        u0.w0_2 panelPowerW,
        u0.w0_2 maxBrightnessNits
    )
    {
        this.kind = 1;

        this.onProjectorSelected = onProjectorSelected;

        this.productName = productName;
        this.productDescription = productDescription;
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;
        this.secondary = panelResY;
        this.primary = panelResX;
        this.weight = panelWeightLbs;
        this.onDismiss = panelPowerW;
        this.searchQuery = maxBrightnessNits;
    }

    /**
     * Selection constructor for kind 0. The product lists go into primary and secondary, and the
     * persist and remove callbacks into panelWidth and panelHeight. The name-change callback goes
     * into weight, the dismiss action into onDismiss, and the query string into searchQuery.
     */
    public ProductPanelSheet(
        ArrayList custom_products,
        List projector_products,

        d6.c_2 onProjectorSelected,
        d6.c_2 onSheetPersist,
        d6.c_2 onSheetRemove,
        d6.a_2 onSheetDismiss,

        u0.w0_2 productName,
        String productSearchQuery,
        d6.c_2 onProductNameChanged,
        u0.w0_2 productDescription
    )
    {
        this.kind = 0;

        this.onProjectorSelected = onProjectorSelected;

        this.productName = productName;
        this.productDescription = productDescription;
        this.panelWidth = onSheetPersist;
        this.panelHeight = onSheetRemove;
        this.secondary = projector_products;
        this.primary = custom_products;
        this.weight = onProductNameChanged;
        this.onDismiss = onSheetDismiss;
        this.searchQuery = productSearchQuery;
    }

    //this.kind == 0 -> product selection sheet
    //this.kind == 1 -> custom panel product creation sheet
    @Override
    public final Object c(Object obj, Object composerArg, Object changedArg)
    {
        // Any kind other than 0 falls to default; since only the constructors set kind, that
        // branch serves kind 1.
        switch(this.kind) {
        case 0: {
            ArrayList panels = (ArrayList)this.primary;
            List projectors = (List)this.secondary;
            u0.w0_2 selectedProductDescription = this.productDescription;

            d6.c_2 onProjectorSelected = this.onProjectorSelected;
            d6.c_2 onSheetPersist = (d6.c_2)this.panelWidth;
            d6.c_2 onSheetRemove  = (d6.c_2)this.panelHeight;
            d6.a_2 onSheetDismiss  = (d6.a_2)this.onDismiss;

            String productSearchQuery = (String)this.searchQuery;
            d6.c_2 onProductNameChanged  = (d6.c_2)this.weight;

            u.x_2 ModalBottomSheet = (u.x_2)obj;

            u0.f0_2 composer = (u0.f0_2)composerArg;
            int changed = (Integer)changedArg;
            e6.j_2.f(ModalBottomSheet, "$this$ModalBottomSheet");
            // Only the low bit and bit 4 of changed matter here. For example, changed 0x10 gives
            // 0x10 & 0x11 = 16, so dirty is false, while changed 0x11 gives 17 and changed 0 gives
            // 0, both making it true.
            boolean dirty = (changed & 0x11) != 16;
            int skipBit = changed & 1;
            // When composer.T returns false the whole body is bypassed and the else branch calls
            // composer.W() instead; either way the method returns o5.x_2.a.
            if (composer.T(skipBit, dirty)) {
                k1.n_2 modifierCompanion = k1.n_2.a;
                k1.q_2 custom_panels_menu = u.b_2.B(o.m_2.t(u.a2_2.d(modifierCompanion, 1.0F), o.m_2.p(composer), false, 14), 20, 0.0F, 2);
                k1.q_2 columnModifier = u.b_2.D(
                    custom_panels_menu,
                    0.0F,
                    0.0F,
                    0.0F,
                    28, 7);

                // column node holding the whole sheet
                u.w_2 columnMeasurePolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
                int columnKeyHash = Long.hashCode(composer.T);
                u0.j1_2 columnLocals = composer.m();
                k1.q_2 columnMaterialized = k1.a_2.c(columnModifier, composer);
                k2.g_2.a.getClass();
                k2.e_2 constructor = k2.f_2.b;
                // The node opens with composer.e0(), then composer.S decides between
                // composer.l(constructor) and composer.o0(). The setter calls must follow that
                // choice. This column stays open until the composer.q(true) at the end of the
                // branch.
                composer.e0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.o0();
                }
                k2.d_2 setMeasurePolicy = k2.f_2.f;
                u0.q_2.A(setMeasurePolicy, columnMeasurePolicy, composer);
                k2.d_2 setLocals = k2.f_2.e;
                u0.q_2.A(setLocals, columnLocals, composer);
                Integer columnKeyHashBoxed = columnKeyHash;
                k2.d_2 setKeyHash = k2.f_2.g;
                u0.q_2.A(setKeyHash, columnKeyHashBoxed, composer);
                k2.c_2 nodeUpdater = k2.f_2.h;
                u0.q_2.w(composer, nodeUpdater);
                k2.d_2 setModifier = k2.f_2.d;
                u0.q_2.A(setModifier, columnMaterialized, composer);

                // title row with the dismiss button
                k1.h_2 verticalAlignment = k1.b_2.n;
                // The title row repeats the same node sequence nested inside the column, using
                // u0.k_2.h for the key hash in place of separate A and w calls. The
                // composer.q(true) right after the dismiss button closes it.
                u.w1_2 rowMeasurePolicy = u.v1_2.a(u.h_2.a, verticalAlignment, composer, 48);
                int rowKeyHash = Long.hashCode(composer.T);
                u0.j1_2 rowLocals = composer.m();
                k1.q_2 rowMaterialized = k1.a_2.c(modifierCompanion, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setMeasurePolicy, rowMeasurePolicy, composer);
                u0.q_2.A(setLocals, rowLocals, composer);
                u0.k_2.h(rowKeyHash, composer, setKeyHash, composer, nodeUpdater);
                u0.q_2.A(setModifier, rowMaterialized, composer);
                v2.o0 titleStyle = ((p6_2) composer.k(q6_2.a)).h;
                z2.k_2 titleWeight = z2.k_2.h;
                // The title's u.f1_2 is given weight 1.0, which satisfies this greater-than-zero
                // check.
                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                r0.f6_2.b("Select Product", new u.f1_2(1.0F, true), 0L, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0,
                        0, titleStyle, composer, 1572870, 0, 131004);
                {
                    // onSheetDismiss is the d6.a_2 from the constructor and goes to the button
                    // directly, with no cached wrapper.
                    r0.x3_2.h(onSheetDismiss, null, false, null, null, null, ProductSheetsKt.dismissButtonContent, composer, 805306368, 510);
                    composer.q(true);

                    // The search field shows and edits productName, not searchQuery; the filter
                    // below uses the productSearchQuery string captured when this object was
                    // built.
                    String manufacturer = (String)this.productName.getValue();

                    k1.q_2 manufacturer_text_field = u.b_2.B(u.a2_2.d(modifierCompanion, 1.0F), 0.0F, 6, 1);
                    // This lambda has no key besides the u0.j_2.a check, so it is built only when
                    // composer.Q() yields that value, and always around this object's productName
                    // holder.
                    Object onSearchChange = composer.Q();
                    u0.c_2 emptySlot = u0.j_2.a;
                    if (onSearchChange == emptySlot) {
                        onSearchChange = new StateUpdateLambda(this.productName, 6);
                        composer.l0(onSearchChange);
                    }

                    e1.k_2 placeholder = ProductSheetsKt.searchFieldPlaceholder;
                    e1.k_2 leadingIcon = ProductSheetsKt.searchFieldLeadingIcon;
                    ProductSheetsKt.SheetTextField(manufacturer, (d6.c_2)onSearchChange, manufacturer_text_field, false, null, null, placeholder, leadingIcon, null, null, true, 0, composer, 14156208, 384, 12088);
                    // Catalog products contribute only their keys here.
                    // ProductLists.collectCustomProducts merges those keys with the panel list,
                    // and the cast below requires every merged item to be a CustomProduct.
                    ArrayList product_names = new ArrayList<>(p5.n_2.j0(projectors, 10));
                    Iterator it2 = projectors.iterator();
                    while (it2.hasNext()) {
                        product_names.add(((CatalogProduct)it2.next()).getKey());
                    }
                    Iterable merged = ProductLists.collectCustomProducts(product_names, panels);
                    ArrayList filtered = new ArrayList<>();
                    Iterator it3 = merged.iterator();
                    while (it3.hasNext()) {
                        Object customProduct = it3.next();
                        String product_string = ((CustomProduct)customProduct).getName();
                        // With an empty query every merged product is kept. Otherwise the name is
                        // lowercased with Locale.ROOT while the query is used as given, and the
                        // product is skipped when m6.i_2.p0 returns false. For example, "LED Wall"
                        // is checked as "led wall", so an uppercase query is compared against
                        // lowercase text.
                        if (productSearchQuery.length() != 0) {
                            String it = product_string.toLowerCase(Locale.ROOT);
                            e6.j_2.e(it, "toLowerCase(...)");
                            if (!m6.i_2.p0(it, productSearchQuery, false)) {
                                continue;
                            }
                        }
                        filtered.add(customProduct);
                    }
                    // The header and rows appear only when something passed the filter. Each
                    // branch opens a group with composer.b0 under its own integer key and closes
                    // it with composer.q(false), so the calls stay paired whichever branch runs.
                    boolean noProducts = filtered.isEmpty();
                    if (!noProducts) {
                        composer.b0(-868811281);
                        ProductSheetsKt.SectionHeader("MY PRODUCTS", composer, 6);
                        int size = filtered.size();
                        int index = 0;
                        while (index < size) {
                            Object element = filtered.get(index);
                            index++;
                            CustomProduct product = (CustomProduct)element;
                            String name = product.getName();
                            // Any name that m6.i_2.A0 accepts is displayed as "Unnamed Product";
                            // the product object itself keeps its name.
                            if (m6.i_2.A0(name)) {
                                name = "Unnamed Product";
                            }
                            // The bitwise | evaluates both checks every time rather than stopping
                            // at the first true one. The click lambda is rebuilt when either the
                            // callback or this product changed, or when the slot read is u0.j_2.a.
                            boolean clickChanged = composer.g(onProductNameChanged) | composer.i(product);
                            Object onClick = composer.Q();
                            if (clickChanged || onClick == emptySlot) {
                                onClick = new c0.k_2(27, onProductNameChanged, product);
                                composer.l0(onClick);
                            }
                            d6.a_2 onProductClick = (d6.a_2)onClick;
                            boolean productChanged = composer.i(product);
                            Object onSecondary = composer.Q();
                            if (productChanged || onSecondary == emptySlot) {
                                // The secondary action depends only on the product and the
                                // description holder, so only a product change or the u0.j_2.a
                                // slot builds a new one.
                                onSecondary = new CustomProductStateLambda(product, selectedProductDescription, 0);
                                composer.l0(onSecondary);
                            }
                            ProductSheetsKt.ProductRow(name, onProductClick, (d6.a_2)onSecondary, composer, 0);
                        }
                        composer.q(false);
                    } else {
                        composer.b0(-868523942);
                        composer.q(false);
                    }
                    // The catalog list gets the current productName value and onSheetRemove as is,
                    // and receives projectors as passed in, without the filtering applied to
                    // custom products above.
                    String product_string = (String)this.productName.getValue();
                    boolean selectionChanged = composer.g(onProjectorSelected) | composer.g(onSheetPersist);
                    Object onCatalogSelect = composer.Q();
                    if (selectionChanged || onCatalogSelect == emptySlot) {
                        // i1.m_2 combines the selection and persist callbacks with tag 2 and is
                        // rebuilt when either of them changed.
                        onCatalogSelect = new i1.m_2(onProjectorSelected, onSheetPersist, 2);
                        composer.l0(onCatalogSelect);
                    }
                    d6.c_2 callback1 = (d6.c_2)onCatalogSelect;
                    boolean projectorsChanged = composer.i(projectors);

                    Object onCatalogState = composer.Q();
                    if (projectorsChanged || onCatalogState == emptySlot) {
                        onCatalogState = new CatalogProductStateLambda(projectors, selectedProductDescription, 0);
                        composer.l0(onCatalogState);
                    }
                    ProductSheetsKt.CatalogProductList(product_string, projectors, callback1, (d6.c_2)onCatalogState, onSheetRemove, composer, 0, 0);

                    // The fixed "Projector" entry follows the same rule as custom products. An
                    // empty query shows it; otherwise the lowercased text "projector" must pass
                    // m6.i_2.p0 against the query.
                    boolean show_other_ui = true;
                    {
                        String projector_name = "Projector";
                        if (productSearchQuery.length() != 0) {
                            String it = projector_name.toLowerCase(Locale.ROOT);
                            e6.j_2.e(it, "toLowerCase(...)");
                            if (!m6.i_2.p0(it, productSearchQuery, false)) {
                                show_other_ui = false;
                            }
                        }
                    }

                    // Like the custom section, both branches open with composer.b0 under distinct
                    // keys and close with composer.q(false).
                    if(show_other_ui)
                    {
                        composer.b0(-868000817);
                        ProductSheetsKt.SectionHeader("OTHER", composer, 6);
                        boolean projectorCallbackChanged = composer.g(onProjectorSelected);
                        Object onProjectorClick = composer.Q();
                        if (projectorCallbackChanged || onProjectorClick == emptySlot) {
                            onProjectorClick = new SelectCallbackLambda(1, onProjectorSelected);
                            composer.l0(onProjectorClick);
                        }
                        ProductSheetsKt.ProductRow("Projector", (d6.a_2)onProjectorClick, null, composer, 390);
                        composer.q(false);
                    } else {
                        composer.b0(-867836486);
                        composer.q(false);
                    }
                    // Pairs with the composer.e0 of the column node opened before the title row.
                    composer.q(true);
                }
            } else {
                composer.W();
            }
            return o5.x_2.a;
        }
        default: {
            // The default branch reads every shared field as a u0.w0_2 holder; these casts succeed
            // only for objects built with the form constructor.
            u0.w0_2 panelWidth   = (u0.w0_2)this.panelWidth;
            u0.w0_2 panelHeight  = (u0.w0_2)this.panelHeight;
            u0.w0_2 panelResX    = (u0.w0_2)this.primary;
            u0.w0_2 panelResY    = (u0.w0_2)this.secondary;
            u0.w0_2 panelWeightLbs = (u0.w0_2)this.weight;
            u0.w0_2 panelPowerW = (u0.w0_2)this.onDismiss;
            u0.w0_2 maxBrightnessNits = (u0.w0_2)this.searchQuery;

            u.x_2 ModalBottomSheet = (u.x_2)obj;

            u0.f0_2 composer = (u0.f0_2)composerArg;
            int changed = (Integer)changedArg;
            e6.j_2.f(ModalBottomSheet, "$this$ModalBottomSheet");
            // Same skip rule as kind 0, folded into one expression, with o5.x_2.a kept in unit for
            // reuse below.
            boolean dirty = composer.T(changed & 1, (changed & 0x11) != 16);
            o5.x_2 unit = o5.x_2.a;
            if (dirty) {
                // The value read from l2.m1_2.i is wrapped in a FocusPointerHandler with tag 1.
                // That handler is attached to the column through e2.h0_2.b and is rebuilt only
                // when that value changed.
                p1.l_2 localFocusManager = (p1.l_2)composer.k(l2.m1_2.i);

                k1.q_2 fullWidth = u.a2_2.d(k1.n_2.a, 1.0F);
                boolean focusManagerChanged = composer.i(localFocusManager);
                Object focusHandler = composer.Q();
                u0.c_2 emptySlot = u0.j_2.a;
                if (focusManagerChanged || focusHandler == emptySlot) {
                    focusHandler = new FocusPointerHandler(localFocusManager, 1);
                    composer.l0(focusHandler);
                }

                // The calls wrap from the inside out: full width, the pointer handler with unit as
                // its key, then o.m_2.t, u.b_2.B, u.b_2.D and finally u.b_2.q around all of them.
                k1.q_2 columnModifier = u.b_2.q(u.b_2.D(u.b_2.B(o.m_2.t(e2.h0_2.b(fullWidth, unit, (PointerInputEventHandler) focusHandler),
                        o.m_2.p(composer), false, 14), 20, 0.0F, 2), 0.0F, 0.0F, 0.0F, 28, 7));
                // Unlike kind 0, the column's measure policy is built from u.h_2.h(12) rather than
                // u.h_2.c, and no nested row is created here.
                u.w_2 rowMeasurePolicy = u.u_2.a(u.h_2.h(12), k1.b_2.p, composer, 6);
                int compositeKeyHash = Long.hashCode(composer.T);
                u0.j1_2 localMap = composer.m();
                k1.q_2 columnMaxWidth = k1.a_2.c(columnModifier, composer);
                k2.g_2.a.getClass();
                k2.e_2 constructor = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.f, rowMeasurePolicy, composer);
                u0.q_2.A(k2.f_2.e, localMap, composer);
                Integer compositeKeyHashBoxed = compositeKeyHash;
                u0.q_2.A(k2.f_2.g, compositeKeyHashBoxed, composer);
                u0.q_2.w(composer, k2.f_2.h);
                u0.q_2.A(k2.f_2.d, columnMaxWidth, composer);
                v2.o0 titleStyle = ((p6_2) composer.k(q6_2.a)).h;
                // The title gets no modifier, so unlike kind 0 there is no weight and no dismiss
                // button beside it.
                r0.f6_2.b("New Custom Product", null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 1572870, 0, 131006);
                {
                    u0.w0_2 windowName = this.productName;
                    String windowName1 = (String)windowName.getValue();
                    k1.q_2 nameModifier = u.a2_2.d(k1.n_2.a, 1.0F);
                    Object onNameChange = composer.Q();
                    if (onNameChange == emptySlot) {
                        // The tags 14 to 22 passed to StateUpdateLambda differ per field. Each of
                        // these lambdas is built only when its slot reads u0.j_2.a, since no other
                        // input is checked.
                        onNameChange = new StateUpdateLambda(windowName, 14);
                        composer.l0(onNameChange);
                    }
                    ProductSheetsKt.SheetTextField(windowName1, (d6.c_2)onNameChange, nameModifier, false, null, ProductSheetsKt.nameFieldLabel, null, null, null, null, true, 0, composer, 197040, 384, 12248);
                }
                {
                    u0.w0_2 description = this.productDescription;
                    String description1 = (String)description.getValue();
                    k1.q_2 descriptionModifier = u.a2_2.d(k1.n_2.a, 1.0F);
                    Object onDescriptionChange = composer.Q();
                    if (onDescriptionChange == emptySlot) {
                        onDescriptionChange = new StateUpdateLambda(description, 15);
                        composer.l0(onDescriptionChange);
                    }
                    ProductSheetsKt.SheetTextField(description1, (d6.c_2)onDescriptionChange, descriptionModifier, false, null, ProductSheetsKt.descriptionFieldLabel, null, null, null, null, true, 0, composer, 197040, 384, 12248);
                }
                {
                    int panel_pixels_wide = ((Number)panelResX.getValue()).intValue();
                    // Both resolution fields pass a j6.g_2 built from 1, 4096 and 1. The holder
                    // value is read through Number.intValue, so the cast accepts any Number held
                    // there.
                    j6.g_2 pixelRange = new j6.g_2(1, 4096, 1);
                    Object onPixelsWideChange = composer.Q();
                    if (onPixelsWideChange == emptySlot) {
                        onPixelsWideChange = new StateUpdateLambda(panelResX, 16);
                        composer.l0(onPixelsWideChange);
                    }
                    ProductSheetsKt.IntegerField("Pixels wide (per panel)", panel_pixels_wide, pixelRange, (d6.c_2)onPixelsWideChange, composer, 3078);
                }

                {
                    int panel_pixels_tall = ((Number)panelResY.getValue()).intValue();
                    j6.g_2 pixelRange = new j6.g_2(1, 4096, 1);
                    Object onPixelsTallChange = composer.Q();
                    if (onPixelsTallChange == emptySlot) {
                        onPixelsTallChange = new StateUpdateLambda(panelResY, 17);
                        composer.l0(onPixelsTallChange);
                    }
                    ProductSheetsKt.IntegerField("Pixels tall (per panel)", panel_pixels_tall, pixelRange, (d6.c_2)onPixelsTallChange, composer, 3078);
                }

                {
                    // Width, height, weight and power are kept as strings and handed to
                    // DecimalField as text; this method never parses them.
                    String width = (String)panelWidth.getValue();
                    Object onWidthChange = composer.Q();
                    if (onWidthChange == emptySlot) {
                        onWidthChange = new StateUpdateLambda(panelWidth, 18);
                        composer.l0(onWidthChange);
                    }
                    ProductSheetsKt.DecimalField("Panel width (mm)", width, (d6.c_2)onWidthChange, composer, 390);
                }

                {
                    String height = (String)panelHeight.getValue();
                    Object onHeightChange = composer.Q();
                    if (onHeightChange == emptySlot) {
                        onHeightChange = new StateUpdateLambda(panelHeight, 19);
                        composer.l0(onHeightChange);
                    }
                    ProductSheetsKt.DecimalField("Panel height (mm)", height, (d6.c_2)onHeightChange, composer, 390);
                }

                {
                    String weight = (String)panelWeightLbs.getValue();
                    Object onWeightChange = composer.Q();
                    if (onWeightChange == emptySlot) {
                        onWeightChange = new StateUpdateLambda(panelWeightLbs, 20);
                        composer.l0(onWeightChange);
                    }
                    ProductSheetsKt.DecimalField("Weight (lbs / panel)", weight, (d6.c_2)onWeightChange, composer, 390);
                }

                {
                    String power = (String)panelPowerW.getValue();
                    Object onPowerChange = composer.Q();
                    if (onPowerChange == emptySlot) {
                        onPowerChange = new StateUpdateLambda(panelPowerW, 21);
                        composer.l0(onPowerChange);
                    }
                    ProductSheetsKt.DecimalField("Power (watts / panel)", power, (d6.c_2)onPowerChange, composer, 390);
                }

                {
                    int brightness = ((Number)maxBrightnessNits.getValue()).intValue();
                    // Brightness uses a j6.g_2 from 0 to 30000, so zero is inside its range,
                    // unlike the resolution fields that start at 1.
                    j6.g_2 brightnessRange = new j6.g_2(0, 30000, 1);
                    Object onBrightnessChange = composer.Q();
                    if (onBrightnessChange == emptySlot) {
                        onBrightnessChange = new StateUpdateLambda(maxBrightnessNits, 22);
                        composer.l0(onBrightnessChange);
                    }
                    ProductSheetsKt.IntegerField("Max brightness (nits)", brightness, brightnessRange, (d6.c_2)onBrightnessChange, composer, 3078);
                }

                // saving needs a non-blank product name
                boolean accept_button = !m6.i_2.A0((String)this.productName.getValue());

                k1.q_2 acceptButtonModifier = u.a2_2.f(u.a2_2.d(k1.n_2.a, 1.0F), 48);

                // In kind 1 this field holds the form constructor's first argument, so saving goes
                // through that callback.
                d6.c_2 onSheetPersist = this.onProjectorSelected;
                boolean persistChanged = composer.g(onSheetPersist);
                Object saveCallback = composer.Q();
                if (persistChanged || saveCallback == emptySlot) {
                    // The save action receives the holders themselves, not values read during this
                    // call, and is rebuilt only when the persist callback changed or the slot
                    // reads u0.j_2.a.
                    SaveCustomProductAction saveAction = new SaveCustomProductAction(onSheetPersist, this.productName, this.productDescription,
                            panelResX, panelResY, panelWidth, panelHeight, panelWeightLbs, panelPowerW, maxBrightnessNits);
                    composer.l0(saveAction);
                    saveCallback = saveAction;
                }
                d6.a_2 accept_callback = (d6.a_2)saveCallback;
                // accept_button is the third argument and is recomputed from the current name each
                // time this branch runs.
                r0.x3_2.b(accept_callback, acceptButtonModifier, accept_button, null, null, null, null, null, ProductSheetsKt.saveButtonContent, composer, 805306416, 504);
                // Closes the column node opened by composer.e0 above.
                composer.q(true);
            } else {
                composer.W();
            }
            // unit is both the value returned and the key given to e2.h0_2.b for the pointer
            // handler.
            return unit;
        }
        }
    }
}
