/*
 * Each constructor stores its arguments in the shared fields first through fifth under its own
 * mapping, and c casts them back by kind before drawing. Kind 0 lays out a header, a search field,
 * an auto-update switch, the user's matching products and a filtered catalog. Kind 1 draws three
 * option rows, two route pickers and a default toggle from its states. Kind 2 adds two menu items
 * whose actions read a list state. Callbacks come from the composer.Q() slot and are rebuilt only
 * when it holds the empty marker or, where keys are checked, a key changed.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.callbacks.StatePairCallback;
import app.http.PrefsWriter;
import app.models.BitDepth;
import app.models.CatalogProduct;
import app.models.CustomProduct;
import app.models.DisplayWallUtilsKt;
import app.models.FrameRate;
import app.models.PanelScanOrder;
import app.models.ProcessorCatalog;
import app.models.ProcessorOptions;
import app.models.ProductCatalogRepository;
import app.orientation.OrientationPicker;
import app.status.ActionRunner;
import r0.p6_2;
import r0.q6_2;

// Composable content: kind 0 is the product library sheet, kind 1 the screen defaults section,
// kind 2 a dropdown menu with two actions.
public final class ProductSheetContent implements d6.f_2 {
    public final int kind;
    /**
     * Product list for kind 0, power route state for kind 1, action block for kind 2.
     */
    public final Object first;
    /**
     * Kind 0 hands it to the header icon's action, kind 1 reads it as the processor, and kind 2
     * reads it as the list whose emptiness governs the first menu item.
     */
    public final u0.w0_2 state;
    /**
     * Search text state in kind 0, bit depth in kind 1, selection scope in kind 2.
     */
    public final u0.w0_2 second;
    /**
     * Catalog list state in kind 0, frame rate in kind 1; in kind 2 it goes only to ActionRunner.
     */
    public final u0.w0_2 third;
    /**
     * Selection state in kind 0, signal route state in kind 1, target in kind 2.
     */
    public final Object fourth;
    /**
     * Query string in kind 0, use-by-default state in kind 1, callback in kind 2.
     */
    public final Object fifth;

    /**
     * Kind 0 keeps the query as passed in fifth, while second holds the live search text; c reads
     * both.
     */
    public ProductSheetContent(List<CatalogProduct> list, u0.w0_2 state, u0.w0_2 filterState, u0.w0_2 catalogState, String query, u0.w0_2 selectionState) {
        this.kind = 0;
        this.first = list;
        this.state = state;
        this.second = filterState;
        this.third = catalogState;
        this.fifth = query;
        this.fourth = selectionState;
    }

    /**
     * The slots cross here: second receives selectionScope and third receives selectionState.
     */
    public ProductSheetContent(d6.e_2 actionBlock, u0.w0_2 state, p6.x_2 target, d6.c_2 callback, u0.w0_2 selectionScope, u0.w0_2 selectionState) {
        this.kind = 2;
        this.first = actionBlock;
        this.second = selectionScope;
        this.state = state;
        this.fourth = target;
        this.fifth = callback;
        this.third = selectionState;
    }

    /**
     * The power route state lands in first, an Object field, so c has to cast it back.
     */
    public ProductSheetContent(u0.w0_2 processorState, u0.w0_2 bitDepthState, u0.w0_2 frameRateState, u0.w0_2 signalRouteState, u0.w0_2 powerRouteState, u0.w0_2 defaultState) {
        this.kind = 1;
        this.state = processorState;
        this.second = bitDepthState;
        this.third = frameRateState;
        this.fourth = signalRouteState;
        this.first = powerRouteState;
        this.fifth = defaultState;
    }

    @Override
    public final Object c(Object arg0, Object arg1, Object arg2) {
        // Each field is copied to a local once. The casts that follow depend on kind, so reading a
        // slot as another kind's type throws ClassCastException.
        int kind = this.kind;
        u0.w0_2 third = this.third;
        u0.w0_2 second = this.second;
        u0.w0_2 state = this.state;
        o5.x_2 unit = o5.x_2.a;
        u0.c_2 empty = u0.j_2.a;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object first = this.first;
        switch (kind) {
            case 0: {
                List products = (List) first;
                String query = (String) fifth;
                u0.w0_2 selectionState = (u0.w0_2) fourth;
                u.x_2 scope = (u.x_2) arg0;
                u0.f0_2 composer = (u0.f0_2) arg1;
                int changed = (Integer) arg2;
                e6.j_2.f(scope, "$this$ModalBottomSheet");
                // forceBit is the lowest bit of changed, and shouldRender is false only when the
                // 0x11 bits equal 16. Example: changed 16 gives forceBit 0 and shouldRender false,
                // and changed 17 gives forceBit 1.
                boolean shouldRender = (changed & 0x11) != 16;
                int forceBit = changed & 1;
                k2.f2_2 applier = composer.a;
                if (composer.T(forceBit, shouldRender)) {
                    k1.n_2 modifier = k1.n_2.a;
                    k1.q_2 columnModifier = u.b_2.D(u.b_2.B(o.m_2.t(u.a2_2.d(modifier, 1.0F), o.m_2.p(composer), false, 14), 20, 0.0F, 2),
                            0.0F, 0.0F, 0.0F, 28, 7);
                    u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
                    u0.m2 catalogState = third;
                    int columnKey = Long.hashCode(composer.T);
                    u0.j1_2 columnLocals = composer.m();
                    k1.q_2 columnMaterialized = k1.a_2.c(columnModifier, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 nodeConstructor = k2.f_2.b;
                    // The column, the header row and the auto-update row all open this way: e0,
                    // then l with the node constructor when composer.S is true or o0 otherwise,
                    // then policy, locals, key and modifier written in that order. Each row's
                    // q(true) follows its last child, and the column's comes at the end of the
                    // branch.
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.o0();
                    }
                    k2.d_2 setPolicy = k2.f_2.f;
                    u0.q_2.A(setPolicy, columnPolicy, composer);
                    k2.d_2 setLocals = k2.f_2.e;
                    u0.q_2.A(setLocals, columnLocals, composer);
                    Integer columnKeyValue = columnKey;
                    k2.d_2 setKey = k2.f_2.g;
                    u0.q_2.A(setKey, columnKeyValue, composer);
                    k2.c_2 keyUpdate = k2.f_2.h;
                    u0.q_2.w(composer, keyUpdate);
                    k2.d_2 setModifier = k2.f_2.d;
                    u0.q_2.A(setModifier, columnMaterialized, composer);
                    k1.h_2 rowAlignment = k1.b_2.n;
                    u.r_2 rowArrangement = u.h_2.a;
                    u.w1_2 headerPolicy = u.v1_2.a(rowArrangement, rowAlignment, composer, 48);
                    int headerKey = Long.hashCode(composer.T);
                    u0.j1_2 headerLocals = composer.m();
                    k1.q_2 headerModifier = k1.a_2.c(modifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setPolicy, headerPolicy, composer);
                    u0.q_2.A(setLocals, headerLocals, composer);
                    // u0.k_2.h takes the key setter and keyUpdate together, in place of the
                    // separate A and w calls made for the column.
                    u0.k_2.h(headerKey, composer, setKey, composer, keyUpdate);
                    u0.q_2.A(setModifier, headerModifier, composer);
                    u0.n2 typographyLocal = q6_2.a;
                    v2.o0 titleStyle = ((p6_2) composer.k(typographyLocal)).h;
                    z2.k_2 titleWeight = z2.k_2.h;
                    if (!(1.0F > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    r0.f6_2.b("Product Library", new u.f1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true),
                            0L, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 131004);
                    // Built only when the slot holds the empty marker, with no key check, unlike
                    // the keyed actions further down.
                    Object onIconClick = composer.Q();
                    if (onIconClick == empty) {
                        onIconClick = new StateClickAction(state, 23);
                        composer.l0(onIconClick);
                    }
                    r0.x3_2.h((d6.a_2) onIconClick, null, false, null, null, null, SheetComposables.headerIconContent, composer, 805306374, 510);
                    composer.q(true);
                    // The field shows second's current value, and its change action writes back
                    // through ResetStateAction(second, 11).
                    String searchText = (String) second.getValue();
                    k1.q_2 searchModifier = u.b_2.B(u.a2_2.d(modifier, 1.0F), 0.0F, 6, 1);
                    Object onSearchChange = composer.Q();
                    if (onSearchChange == empty) {
                        onSearchChange = new ResetStateAction(second, 11);
                        composer.l0(onSearchChange);
                    }
                    SheetComposables.SearchField(searchText, (d6.c_2) onSearchChange, searchModifier, false, null, null, SheetComposables.searchLabel,
                            SheetComposables.searchPlaceholder, null, null, true, 0, composer, 14156208, 384, 12088);
                    Object autoUpdateHolder = composer.Q();
                    // The preference is read only when the slot holds the empty marker, so later
                    // changes to it are not picked up here. A null PrefsWriter.preferences starts
                    // the flag as true, the same as the default for a missing key.
                    if (autoUpdateHolder == empty) {
                        ProductCatalogRepository repository = ProductCatalogRepository.INSTANCE;
                        SharedPreferences preferences = PrefsWriter.preferences;
                        autoUpdateHolder = u0.q_2.t(preferences != null ? preferences.getBoolean("product_catalog_auto_update", true) : true);
                        composer.l0(autoUpdateHolder);
                    }
                    u0.w0_2 autoUpdateState = (u0.w0_2) autoUpdateHolder;
                    u.w1_2 autoUpdatePolicy = u.v1_2.a(rowArrangement, rowAlignment, composer, 48);
                    int autoUpdateKey = Long.hashCode(composer.T);
                    u0.j1_2 autoUpdateLocals = composer.m();
                    k1.q_2 autoUpdateModifier = k1.a_2.c(modifier, composer);
                    composer.e0();
                    u0.m2 searchState = second;
                    if (composer.S) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setPolicy, autoUpdatePolicy, composer);
                    u0.q_2.A(setLocals, autoUpdateLocals, composer);
                    u0.k_2.h(autoUpdateKey, composer, setKey, composer, keyUpdate);
                    u0.q_2.A(setModifier, autoUpdateModifier, composer);
                    v2.o0 bodyStyle = ((p6_2) composer.k(typographyLocal)).k;
                    if (!(1.0F > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    r0.f6_2.b("Auto-update library",
                            new u.f1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131068);
                    // The switch shows the current flag, and ResetStateAction(autoUpdateState, 12)
                    // is handed to r0.z5_2.a with it.
                    boolean autoUpdateEnabled = (Boolean) autoUpdateState.getValue();
                    Object onAutoUpdateChange = composer.Q();
                    if (onAutoUpdateChange == empty) {
                        onAutoUpdateChange = new ResetStateAction(autoUpdateState, 12);
                        composer.l0(onAutoUpdateChange);
                    }
                    r0.z5_2.a(autoUpdateEnabled, (d6.c_2) onAutoUpdateChange, null, false, null, composer, 48, 124);
                    composer.q(true);
                    List catalogItems = (List) catalogState.getValue();
                    // Each CatalogProduct is unwrapped with getProduct first; the p5.n_2.j0 value
                    // is only the list's initial capacity.
                    ArrayList customProducts = new ArrayList<>(p5.n_2.j0(products, 10));
                    Iterator iterator = products.iterator();
                    while (iterator.hasNext()) {
                        customProducts.add(((CatalogProduct) iterator.next()).getProduct());
                    }
                    // Keeps what filterAvailableProducts returns against the catalog list in
                    // third, and then applies the query.
                    Iterable available = DisplayWallUtilsKt.filterAvailableProducts(customProducts, catalogItems);
                    ArrayList matches = new ArrayList<>();
                    for (Object candidate : available) {
                        String name = ((CustomProduct) candidate).getName();
                        // An empty query keeps every candidate. Otherwise the name is lowercased
                        // with Locale.ROOT and passed, with the query as given, to m6.i_2.p0, and
                        // the candidate is dropped when that returns false.
                        if (query.length() != 0) {
                            String lowerCase = name.toLowerCase(Locale.ROOT);
                            e6.j_2.e(lowerCase, "toLowerCase(...)");
                            if (!m6.i_2.p0(lowerCase, query, false)) {
                                continue;
                            }
                        }
                        matches.add(candidate);
                    }
                    // Both outcomes open a group with b0 and close it with q(false), under
                    // different keys; the empty outcome draws nothing in between.
                    if (!matches.isEmpty()) {
                        composer.b0(41937372);
                        SheetComposables.Caption("MY PRODUCTS", composer, 6);
                        int count = matches.size();
                        int index = 0;
                        while (index < count) {
                            CustomProduct product = (CustomProduct) matches.get(index);
                            index++;
                            String displayName = product.getName();
                            // A name for which m6.i_2.A0 returns true is shown as "Unnamed
                            // Product".
                            if (m6.i_2.A0(displayName)) {
                                displayName = "Unnamed Product";
                            }
                            // Example: pixelsWide 128 and pixelsTall 64 give "128×64px/panel".
                            String panelSize = product.pixelsWide + "×" + product.pixelsTall + "px/panel";
                            boolean productChanged = composer.i(product);
                            Object onSelect = composer.Q();
                            // Keyed on the product, so each row's action stays tied to its own
                            // product.
                            if (productChanged || onSelect == empty) {
                                onSelect = new ProductSelectAction2(product, selectionState, 1);
                                composer.l0(onSelect);
                            }
                            SheetComposables.SaveRow(displayName, panelSize, (d6.a_2) onSelect, composer, 0);
                        }
                        composer.q(false);
                    } else {
                        composer.b0(42222789);
                        composer.q(false);
                    }
                    // The catalog is filtered by second's current value, while the "MY PRODUCTS"
                    // list above uses the query fixed at construction.
                    String catalogQuery = (String) searchState.getValue();
                    boolean productsChanged = composer.i(products);
                    Object onCatalogSelect = composer.Q();
                    // Keyed on the whole products list; a different list rebuilds
                    // WallCardItemContent with the same selectionState.
                    if (productsChanged || onCatalogSelect == empty) {
                        onCatalogSelect = new WallCardItemContent(products, selectionState, 1);
                        composer.l0(onCatalogSelect);
                    }
                    SheetComposables.showFilteredCatalog(catalogQuery, products, (d6.c_2) onCatalogSelect, null, null, composer, 3072, 16);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return unit;
            }
            case 1: {
                u0.w0_2 signalRouteState = (u0.w0_2) fourth;
                u0.w0_2 powerRouteState = (u0.w0_2) first;
                u0.w0_2 defaultState = (u0.w0_2) fifth;
                u.x_2 scope = (u.x_2) arg0;
                u0.f0_2 composer = (u0.f0_2) arg1;
                int changed = (Integer) arg2;
                e6.j_2.f(scope, "$this$Section");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    ProcessorOptions.Companion.getClass();
                    ArrayList processors = ProcessorCatalog.getList();
                    // The row shows the normalized processor, while the bit depth choices below
                    // read the raw state value.
                    ProcessorOptions processor = ((ProcessorOptions) state.getValue()).normalized();
                    Object processorLabel = composer.Q();
                    if (processorLabel == empty) {
                        // The three label callbacks use ProductSwipeAction2 with 12, 13 and 14,
                        // one per row. Like the change handlers, they are built only when the slot
                        // holds the empty marker.
                        processorLabel = new ProductSwipeAction2(12);
                        composer.l0(processorLabel);
                    }
                    d6.c_2 processorLabelCallback = (d6.c_2) processorLabel;
                    Object onProcessorChange = composer.Q();
                    if (onProcessorChange == empty) {
                        // The processor handler receives both the processor and bit-depth states.
                        onProcessorChange = new StatePairCallback(state, second, 15);
                        composer.l0(onProcessorChange);
                    }
                    SheetComposables.renderToggleRow("Processor", processors, processor, processorLabelCallback, (d6.c_2) onProcessorChange, composer, 27654);
                    // Bit depth choices come from the processor currently in state, so they follow
                    // processor changes.
                    List bitDepths = ((ProcessorOptions) state.getValue()).getBitDepths();
                    BitDepth bitDepth = (BitDepth) second.getValue();
                    Object bitDepthLabel = composer.Q();
                    if (bitDepthLabel == empty) {
                        bitDepthLabel = new ProductSwipeAction2(13);
                        composer.l0(bitDepthLabel);
                    }
                    d6.c_2 bitDepthLabelCallback = (d6.c_2) bitDepthLabel;
                    Object onBitDepthChange = composer.Q();
                    if (onBitDepthChange == empty) {
                        onBitDepthChange = new ResetStateAction(second, 26);
                        composer.l0(onBitDepthChange);
                    }
                    SheetComposables.renderToggleRow("Bit depth", bitDepths, bitDepth, bitDepthLabelCallback, (d6.c_2) onBitDepthChange, composer, 27654);
                    // Frame rate choices come from FrameRate.ENTRIES passed through p5.m_2.b1.
                    List frameRates = p5.m_2.b1(FrameRate.ENTRIES);
                    FrameRate frameRate = (FrameRate) third.getValue();
                    Object frameRateLabel = composer.Q();
                    if (frameRateLabel == empty) {
                        frameRateLabel = new ProductSwipeAction2(14);
                        composer.l0(frameRateLabel);
                    }
                    d6.c_2 frameRateLabelCallback = (d6.c_2) frameRateLabel;
                    Object onFrameRateChange = composer.Q();
                    if (onFrameRateChange == empty) {
                        onFrameRateChange = new ResetStateAction(third, 27);
                        composer.l0(onFrameRateChange);
                    }
                    SheetComposables.renderToggleRow("Frame rate", frameRates, frameRate, frameRateLabelCallback, (d6.c_2) onFrameRateChange, composer, 27654);
                    u0.n2 typographyLocal = q6_2.a;
                    v2.o0 signalLabelStyle = ((p6_2) composer.k(typographyLocal)).l;
                    u0.n2 colorSchemeLocal = r0.p0.a;
                    // Both route headings use typography l and colour s from the looked-up locals;
                    // only the text differs.
                    r0.f6_2.b("Signal route direction", null, ((r0.o0) composer.k(colorSchemeLocal)).s, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, signalLabelStyle, composer, 6, 0, 131066);
                    PanelScanOrder signalOrder = (PanelScanOrder) signalRouteState.getValue();
                    Object onSignalChange = composer.Q();
                    if (onSignalChange == empty) {
                        onSignalChange = new ResetStateAction(signalRouteState, 28);
                        composer.l0(onSignalChange);
                    }
                    // The signal and power pickers each have their own state and handler, so
                    // changing one leaves the other as it was.
                    OrientationPicker.render(signalOrder, (d6.c_2) onSignalChange, composer, 48);
                    v2.o0 powerLabelStyle = ((p6_2) composer.k(typographyLocal)).l;
                    r0.f6_2.b("Power route direction", null, ((r0.o0) composer.k(colorSchemeLocal)).s, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, powerLabelStyle, composer, 6, 0, 131066);
                    PanelScanOrder powerOrder = (PanelScanOrder) powerRouteState.getValue();
                    Object onPowerChange = composer.Q();
                    if (onPowerChange == empty) {
                        onPowerChange = new ResetStateAction(powerRouteState, 29);
                        composer.l0(onPowerChange);
                    }
                    OrientationPicker.render(powerOrder, (d6.c_2) onPowerChange, composer, 48);
                    boolean useByDefault = (Boolean) defaultState.getValue();
                    Object onDefaultChange = composer.Q();
                    if (onDefaultChange == empty) {
                        onDefaultChange = new ToggleStateCallback(defaultState, 0);
                        composer.l0(onDefaultChange);
                    }
                    // The current default flag is read on each pass and passed last, with
                    // ToggleStateCallback over defaultState as the handler.
                    SheetComposables.renderPowerChainingSection(3078, (d6.c_2) onDefaultChange,
                            "Default for every new screen. Saved on this device and used in all projects until you turn it off.",
                            composer, useByDefault);
                } else {
                    composer.W();
                }
                return unit;
            }
            default: {
                d6.e_2 actionBlock = (d6.e_2) first;
                p6.x_2 target = (p6.x_2) fourth;
                d6.c_2 callback = (d6.c_2) fifth;
                u.x_2 scope = (u.x_2) arg0;
                u0.f0_2 composer = (u0.f0_2) arg1;
                int changed = (Integer) arg2;
                e6.j_2.f(scope, "$this$DropdownMenu");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    u0.w0_2 listState = this.state;
                    // hasItems is recomputed from listState on every pass and fills the fourth
                    // argument of the first item, where the second item passes false.
                    boolean hasItems = !((List) listState.getValue()).isEmpty();
                    e1.k_2 listActionLabel = SheetComposables.listActionLabel;
                    // Rebuilt when actionBlock or listState changes; selectionScope is captured
                    // but not checked.
                    boolean listActionChanged = composer.g(actionBlock) | composer.g(listState);
                    Object onListAction = composer.Q();
                    u0.w0_2 selectionScope = this.second;
                    if (listActionChanged || onListAction == empty) {
                        onListAction = new e1.b_2(actionBlock, selectionScope, listState, 24);
                        composer.l0(onListAction);
                    }
                    r0.l_2.b(listActionLabel, (d6.a_2) onListAction, null, hasItems, null, null, composer, 6, 476);
                    e1.k_2 runActionLabel = SheetComposables.runActionLabel;
                    // Keyed on target, callback and listState. selectionScope and third are
                    // captured at build time but not checked, so a new object in either alone does
                    // not rebuild the action.
                    boolean runActionChanged = composer.i(target) | composer.i(callback) | composer.g(listState);
                    Object onRunAction = composer.Q();
                    if (runActionChanged || onRunAction == empty) {
                        ActionRunner actionRunner = new ActionRunner(target, selectionScope, callback, listState, this.third);
                        composer.l0(actionRunner);
                        onRunAction = actionRunner;
                    }
                    r0.l_2.b(runActionLabel, (d6.a_2) onRunAction, null, false, null, null, composer, 6, 508);
                } else {
                    // When composer.T returns false, only W runs and no menu items are added.
                    composer.W();
                }
                return unit;
            }
        }
    }
}
