/*
 * Builds the summary screen for an LED project: a Wiring card that pages through the project's
 * distinct units, and a per-screen panel made of segmented toggles, zoomable wiring diagrams, an
 * orientation picker, a stats grid, weights and a gear list. drawWiringCard hands each page to a
 * WiringPage, and drawUnitSummary calls the other draw functions inside one column. Derived lists
 * and handlers come from composer.Q and are rebuilt and stored with composer.l0 only when a
 * tracked input reports a change or composer.Q returns the `empty` marker. Each draw function ends
 * by storing a restart object, built from its own arguments, on the scope from composer.u.
 */
package app.compose2;

import android.content.SharedPreferences;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.bom.BomCalculator;
import app.bom.ReportBuilder;
import app.bom.UnitWeight;

import app.coroutine.d2_2;
import app.coroutine.i0_2;

import common.ColorParser;
import common.FlagResetEffect;
import common.RestartLambda;
import common.UnitFormatter;

import i2.q0_2;

import rules.EmbeddedInventory;
import rules.GearRulesInput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import l2.e1_2;
import l2.m1_2;

import labels.WallLabels;

import app.models.ClientInventory;
import app.models.DisplayWallUtilsKt;
import app.models.GearItem;
import model.ItemCategory;
import app.models.LedProject;
import app.models.ManualAddition;
import app.models.PanelScanOrder;
import app.models.PowerStandard;
import app.models.ScreenWall;

import app.http.PrefsWriter;

import q.z2_2;

import r0.f6_2;
import r0.l2_2;
import r0.o0;
import r0.p0;
import r0.p6_2;
import r0.q6_2;

import screens.UnitSummaryRestart;

import app.report.model.SummaryStats;

import u.a2_2;
import u.f1_2;
import u.v1_2;
import u.w1_2;

import app.core.j1_2;
import app.core.m2;
import app.core.n2;
import app.core.o1_2;
import app.core.w0_2;

import app.wiring.WallRenderer;

/**
 * Every member is static and the class is abstract, so it is not instantiated; it only holds these
 * functions and the ORIENTATIONS list.
 */
public abstract class SummaryScreenKt {
    /**
     * All eight PanelScanOrder values, in the left-to-right order the orientation picker lays out
     * its tiles: each of the TL, TR, BL and BR prefixes, with COL_MAJOR before ROW_MAJOR.
     * drawOrientationPicker marks the tile whose entry equals the current order, or its mirrored
     * form in rear view. If a value were missing here, no tile would be marked while that value is
     * current.
     */
    public static final List ORIENTATIONS = h7.e_2.H(new PanelScanOrder[]{PanelScanOrder.TL_COL_MAJOR,
            PanelScanOrder.TL_ROW_MAJOR, PanelScanOrder.TR_COL_MAJOR, PanelScanOrder.TR_ROW_MAJOR,
            PanelScanOrder.BL_COL_MAJOR, PanelScanOrder.BL_ROW_MAJOR, PanelScanOrder.BR_COL_MAJOR,
            PanelScanOrder.BR_ROW_MAJOR});

    /**
     * Renders a collapsible card that lists the gear for the given walls, grouped by category. The
     * list joins BomCalculator.buildGearList with one ReportBuilder.manualItem per manual
     * addition. It keeps only items with a positive quantity that are not INVENTORY_ONLY, and it
     * is cached until walls, overrides or additions change. When the list is empty, nothing is
     * laid out and the function returns right after setting its restart object. Otherwise a header
     * row shows the title and item count, and the grouped rows follow only while expanded is true.
     */
    public static final void drawGearList(List walls, LedProject project, boolean expanded, d6.c_2 onToggle,
            u0.f0_2 composer, int changed) {
        k1.h_2 centerVertically = k1.b_2.n;
        composer.c0(-2062880519);
        // Each parameter owns a two-bit field in dirty: walls uses 2/4, project 16/32, expanded
        // 1024/2048 and onToggle 8192/16384, with the higher value set when the check on that
        // argument returns true. A field already set in changed is kept and its argument is not
        // checked. For example, drawUnitSummary passes 0x6000, so onToggle's field is 24576 and
        // composer.i(onToggle) is never called from there.
        int dirty = (composer.i(walls) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(project) ? 32 : 16;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(expanded) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.i(onToggle) ? 16384 : 8192;
        }
        o1_2 scope;
        GearListRestart restart;
        // The body runs unless bit 0 is clear and the masked flags equal 9362 (0x2492). That value
        // includes 128, which none of the checks above set, so it can only come from the caller's
        // changed. With every argument reported unchanged and no caller bits, dirty & 0x2493 is
        // 2+16+1024+8192 = 9234, which is not 9362, and the body runs. When it is skipped,
        // composer.W is called and only the restart object is set.
        if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
            m2 overridesState = u0.q_2.i(project.gearOverrides, composer);
            m2 additionsState = u0.q_2.i(project.manualAdditions, composer);
            // The embedded inventory is read only so that it can join the change check for the
            // inventory cache below; the cached value itself is taken from the gear rules, not
            // from this object.
            EmbeddedInventory embedded = (EmbeddedInventory) u0.q_2.i(project.embeddedInventory, composer).getValue();
            boolean falseChanged = composer.h(false);
            // A constant false is folded into the same check, so in practice only a change in the
            // embedded inventory, or the `empty` marker, rebuilds the inventory.
            boolean inventoryChanged = composer.g(embedded) | falseChanged;
            Object rememberedInventory = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (inventoryChanged || rememberedInventory == empty) {
                GearRulesInput rules = project.getGearRulesInput();
                // With gear rules present, their inventory is used; without them, the result of
                // q1.f_2.T(q1.f_2.e(false)) is used. In both cases the inventory serves only to
                // build the GearNameResolver passed to BomCalculator.
                rememberedInventory = rules != null ? rules.inventory : q1.f_2.T(q1.f_2.e(false));
                composer.l0(rememberedInventory);
            }
            ClientInventory inventory = (ClientInventory) rememberedInventory;
            Map overrides = (Map) overridesState.getValue();
            List additions = (List) additionsState.getValue();
            // The gear cache is keyed on walls, overrides and additions only. The inventory, item
            // options, selected processor, selected card and rules input are read while building
            // it but are not tracked here, so a change to only those keeps the earlier list until
            // one of the three keys changes.
            boolean inputsChanged = composer.g(walls) | composer.g(overrides);
            boolean anyChanged = composer.g(additions) | inputsChanged;
            Object rememberedGear = composer.Q();
            if (anyChanged || rememberedGear == empty) {
                // With no walls, BomCalculator is skipped and the cached value is the shared
                // p5.t_2.d list; the gear.isEmpty() check below then decides whether a card is
                // drawn.
                if (walls.isEmpty()) {
                    rememberedGear = p5.t_2.d;
                } else {
                    Set defaults = BomCalculator.DEFAULT_SET;
                    // The second argument is derived from walls by a.a_2.q0. Overrides, item
                    // options and additions are read fresh from their states at build time,
                    // together with the project's selected processor, selected card and gear
                    // rules.
                    ArrayList bomItems = BomCalculator.buildGearList(walls, a.a_2.q0(walls),
                            new GearNameResolver(inventory, 0), (Map) overridesState.getValue(),
                            (Map) project.itemOptions.d.getValue(), (List) additionsState.getValue(),
                            project.getSelectedProcessor(), project.getSelectedCard(), project.getGearRulesInput());
                    Iterable additionList = (List) additionsState.getValue();
                    ArrayList manualItems = new ArrayList<>(p5.n_2.j0(additionList, 10));
                    int index = 0;
                    for (Object addition : additionList) {
                        int nextIndex = index + 1;
                        // index only goes negative if it overflows past Integer.MAX_VALUE
                        // additions; in that case h7.e_2.Y is called and the throw ends the build.
                        // Otherwise each addition's zero-based position is passed to manualItem,
                        // e.g. the third addition gets 2.
                        if (index < 0) {
                            h7.e_2.Y();
                            throw null;
                        }
                        manualItems.add(ReportBuilder.manualItem(project, (ManualAddition) addition, index));
                        index = nextIndex;
                    }
                    // Calculated items come first and manual items follow them in the merged
                    // sequence, so grouping by category later keeps that relative order within
                    // each category.
                    Iterable merged = q3.h_2.D(p5.m_2.Q0(bomItems, manualItems));
                    ArrayList visibleItems = new ArrayList<>();
                    for (Object element : merged) {
                        GearItem item = (GearItem) element;
                        // An item with quantity 0, or with the INVENTORY_ONLY category, is dropped
                        // from both the rows and the header count. For example, 4 calculated
                        // items, one of them at quantity 0, plus 2 manual items give a count of 5.
                        if (item.getQuantity() > 0 && item.category != ItemCategory.INVENTORY_ONLY) {
                            visibleItems.add(element);
                        }
                    }
                    rememberedGear = visibleItems;
                }
                composer.l0(rememberedGear);
            }
            List gear = (List) rememberedGear;
            // An empty gear list draws no card at all. The restart object built here has 0 as its
            // final argument, while the normal exit uses 1.
            if (gear.isEmpty()) {
                scope = composer.u();
                if (scope != null) {
                    restart = new GearListRestart(walls, project, expanded, onToggle, changed, 0);
                    scope.d = restart;
                    return;
                }
                return;
            }
            k1.n_2 modifier = k1.n_2.a;
            // cardPadding (8) is used both for the card's clip shape here and as the vertical
            // padding of the header row. The card colour is derived from the theme colour field r
            // with factor 0.3.
            k1.q_2 fullWidth = a2_2.d(modifier, 1.0F);
            float cardPadding = 8;
            k1.q_2 clipped = o1.h_2.b(fullWidth, b0.e_2.a(cardPadding));
            n2 localColors = p0.a;
            long cardColor = r1.v_2.c(0.3F, ((o0) composer.k(localColors)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 cardModifier = o.m_2.e(clipped, cardColor, rectangle);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            j1_2 columnLocals = composer.m();
            k1.q_2 columnMaterialized = k1.a_2.c(cardModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeConstructor = k2.f_2.b;
            // Every layout node here follows the same sequence: read the hash and locals, resolve
            // the modifier, call composer.e0, then composer.l when composer.S is true or
            // composer.o0 otherwise, and then apply the policy, locals, hash and modifier through
            // the k2.f_2 setters. Each such block is matched by a later composer.q(true) in
            // nesting order.
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, columnLocals, composer);
            Integer columnHashKey = columnHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, columnHashKey, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnMaterialized, composer);
            k1.q_2 headerWidth = a2_2.d(modifier, 1.0F);
            // (dirty & 0xe000) == 16384 holds only when onToggle's field is exactly 16384, and
            // (dirty & 0x1c00) == 2048 only when expanded's is exactly 2048. Called from
            // drawUnitSummary, onToggle's field is 24576 (0x6000), so only a change in expanded
            // rebuilds the click handler.
            int toggleChanged = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object toggle = composer.Q();
            if (toggleChanged != 0 || toggle == empty) {
                // The handler captures both onToggle and the current expanded value, which is why
                // a change in expanded must rebuild it.
                toggle = new a0.h_2(onToggle, expanded, 1);
                composer.l0(toggle);
            }
            k1.q_2 headerClickable = o.m_2.j(headerWidth, false, null, (d6.a_2) toggle, 15);
            float horizontalPadding = 12;
            k1.q_2 headerModifier = u.b_2.A(headerClickable, horizontalPadding, cardPadding);
            w1_2 headerPolicy = v1_2.a(u.h_2.e, centerVertically, composer, 54);
            int headerHash = Long.hashCode(composer.T);
            j1_2 headerLocals = composer.m();
            k1.q_2 headerMaterialized = k1.a_2.c(headerModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, headerPolicy, composer);
            u0.q_2.A(setLocals, headerLocals, composer);
            a3.s_2.u(headerHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, headerMaterialized, composer);
            n2 localTypography = q6_2.a;
            v2.o0 titleStyle = ((p6_2) composer.k(localTypography)).h;
            f6_2.b("Gear List", null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    1572870, 0, 131006);
            String countText = gear.size() + " items  " + (expanded ? "\u25b4" : "\u25be");
            v2.o0 countStyle = ((p6_2) composer.k(localTypography)).n;
            f6_2.b(countText, null, ((o0) composer.k(localColors)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    countStyle, composer, 0, 0, 131066);
            composer.q(true);
            if (expanded) {
                composer.b0(742052245);
                // Items are bucketed by category in a LinkedHashMap, and each bucket keeps the
                // list order from above. The order in which buckets are shown is set by the loop
                // over ItemCategory.ENTRIES, not by this map.
                LinkedHashMap byCategory = new LinkedHashMap<>();
                Iterator gearIterator = gear.iterator();
                while (gearIterator.hasNext()) {
                    Object element = gearIterator.next();
                    ItemCategory category = ((GearItem) element).category;
                    Object group = byCategory.get(category);
                    if (group == null) {
                        group = new ArrayList<>();
                        byCategory.put(category, group);
                    }
                    ((List) group).add(element);
                }
                composer.b0(-114606929);
                // Categories are shown in ItemCategory.ENTRIES order, and a category with no
                // bucket is skipped, so no empty headers appear.
                v5.b_2 categories = ItemCategory.ENTRIES;
                categories.getClass();
                a7.g_2 categoryIterator = new a7.g_2(6, categories);
                while (categoryIterator.hasNext()) {
                    ItemCategory category = (ItemCategory) categoryIterator.next();
                    Iterable categoryItems = (List) byCategory.get(category);
                    if (categoryItems != null) {
                        // Locale.ROOT keeps the heading's uppercase form the same on every device
                        // locale, for example for letters whose case mapping differs in Turkish.
                        String categoryTitle = category.label.toUpperCase(Locale.ROOT);
                        e6.j_2.e(categoryTitle, "toUpperCase(...)");
                        v2.o0 categoryStyle = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(9), null, null,
                                a.a_2.c0(0.5), 0, 0L, null, 16777085);
                        z2.k_2 bold = z2.k_2.h;
                        n2 colorsLocal = p0.a;
                        long categoryColor = ((o0) composer.k(colorsLocal)).s;
                        k1.q_2 categoryBackground = o.m_2.e(a2_2.d(modifier, 1.0F),
                                r1.v_2.c(0.08F, ((o0) composer.k(colorsLocal)).a), rectangle);
                        float verticalPadding = 4;
                        f6_2.b(categoryTitle, u.b_2.A(categoryBackground, horizontalPadding, verticalPadding),
                                categoryColor, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, categoryStyle, composer,
                                1572864, 0, 131000);
                        composer.b0(-114588901);
                        // Each item gets its own row node: the name takes the remaining width and
                        // the quantity sits in a fixed 48-wide slot, built with its own style from
                        // the l typography entry.
                        for (GearItem item : (Iterable<GearItem>) categoryItems) {
                            k1.q_2 itemModifier = u.b_2.A(a2_2.d(modifier, 1.0F), horizontalPadding, verticalPadding);
                            w1_2 itemPolicy = v1_2.a(u.h_2.e, centerVertically, composer, 54);
                            int itemHash = Long.hashCode(composer.T);
                            j1_2 itemLocals = composer.m();
                            k1.q_2 itemMaterialized = k1.a_2.c(itemModifier, composer);
                            k2.g_2.a.getClass();
                            k2.e_2 itemConstructor = k2.f_2.b;
                            composer.e0();
                            if (composer.S) {
                                composer.l(itemConstructor);
                            } else {
                                composer.o0();
                            }
                            u0.q_2.A(k2.f_2.f, itemPolicy, composer);
                            u0.q_2.A(k2.f_2.e, itemLocals, composer);
                            Integer itemHashKey = itemHash;
                            u0.q_2.A(k2.f_2.g, itemHashKey, composer);
                            u0.q_2.w(composer, k2.f_2.h);
                            u0.q_2.A(k2.f_2.d, itemMaterialized, composer);
                            String itemName = item.name;
                            n2 typographyLocal = q6_2.a;
                            v2.o0 itemStyle = ((p6_2) composer.k(typographyLocal)).l;
                            if (!(1.0F > 0.0)) {
                                v.a_2.a("invalid weight; must be greater than zero");
                            }
                            f6_2.b(itemName, new f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    itemStyle, composer, 0, 0, 131068);
                            // The quantity is shown exactly as getQuantity returns it; because of
                            // the earlier filter, it is always above 0 here.
                            String quantity = String.valueOf(item.getQuantity());
                            v2.o0 quantityStyle = v2.o0.a(((p6_2) composer.k(typographyLocal)).l, 0L, 0L, z2.k_2.g,
                                    z2.p_2.c, 0L, 0, 0L, null, 16777179);
                            f6_2.b(quantity, a2_2.o(modifier, 48), 0L, 0L, null, null, 0L, new g3.k_2(6), 0L, 0,
                                    false, 0, 0, quantityStyle, composer, 48, 0, 130044);
                            composer.q(true);
                        }
                        composer.q(false);
                    }
                }
                composer.q(false);
                u.b_2.g(a2_2.f(modifier, 6), composer);
                composer.q(false);
            } else {
                // The collapsed branch calls composer.b0 with its own key and then
                // composer.q(false) straight away, giving the same pairing as the expanded branch
                // but with no rows.
                composer.b0(743476447);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        scope = composer.u();
        if (scope == null) {
            return;
        }
        // This is the normal exit, reached after both a drawn card and a skipped body; its final
        // argument 1 separates it from the empty-list exit.
        restart = new GearListRestart(walls, project, expanded, onToggle, changed, 1);
        scope.d = restart;
    }

    /**
     * Draws one row with a tile for each entry of ORIENTATIONS, marking the entry equal to order,
     * or to order.mirrored() when rearView is true. Each tile's picture comes from an
     * OrientationTileDrawer, and a tap runs an OrientationClick built from onSelect, that tile's
     * option and rearView. Selected tiles use the accentDark fill and the accent border; the
     * others use theme colours.
     */
    public static final void drawOrientationPicker(PanelScanOrder order, boolean rearView, d6.c_2 onSelect,
            u0.f0_2 composer, int changed) {
        composer.c0(1318250141);
        // order is compared by its ordinal, giving 2/4; rearView gives 16/32 and onSelect 128/256,
        // and every check runs whatever changed holds. The body is skipped only when the masked
        // value is 146, meaning all three are unchanged. A new onSelect, for example, gives
        // 2+16+256; masked with 0x93 that is 18, so the body runs.
        int dirty = changed | (composer.e(order.ordinal()) ? 4 : 2) | (composer.h(rearView) ? 32 : 16)
                | (composer.i(onSelect) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // Two fixed colour constants: accentDark fills the selected tile and tints the
            // selected segment in drawSegmentedToggle, and accent colours the selected border.
            // Both also go to OrientationTileDrawer.
            long accent = r1.c0_2.e(4288376831L);
            long accentDark = r1.c0_2.e(4285222860L);
            n2 localColors = p0.a;
            long textColor = ((o0) composer.k(localColors)).s;
            long faintColor = r1.v_2.c(0.14F, ((o0) composer.k(localColors)).s);
            k1.q_2 rowModifier = u.b_2.A(a2_2.d(k1.n_2.a, 1.0F), 8, 6);
            w1_2 rowPolicy = v1_2.a(u.h_2.h(4), k1.b_2.m, composer, 6);
            int rowHash = Long.hashCode(composer.T);
            j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(rowModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 rowConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(rowConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, rowLocals, composer);
            Integer rowHashKey = rowHash;
            u0.q_2.A(k2.f_2.g, rowHashKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, rowMaterialized, composer);
            composer.b0(-332986886);
            for (PanelScanOrder option : (List<PanelScanOrder>) ORIENTATIONS) {
                // in rear view the stored order is shown mirrored
                boolean selected;
                if ((rearView ? order.mirrored() : order) == option) {
                    selected = true;
                } else {
                    selected = false;
                }
                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                k1.q_2 tileModifier = u.b_2.i(new f1_2(1.0F, true), 1.35F);
                float corner = 7;
                k1.q_2 tileClipped = o1.h_2.b(tileModifier, b0.e_2.a(corner));
                long tileColor;
                // Both branches call composer.b0 with distinct keys and then composer.q(false).
                // The unselected branch reads the theme colour between those two calls, while the
                // selected branch uses only the constant.
                if (selected) {
                    composer.b0(-1410470012);
                    composer.q(false);
                    tileColor = r1.v_2.c(0.18F, accentDark);
                } else {
                    composer.b0(-1410466877);
                    tileColor = r1.v_2.c(0.5F, ((o0) composer.k(p0.a)).r);
                    composer.q(false);
                }
                k1.q_2 tileBackground = o.m_2.e(tileClipped, tileColor, r1.c0_2.b);
                // A selected tile gets a 1.5 border instead of 0.5, so it stands out even where
                // the fill colours are close.
                float borderWidth = (float) (selected ? 1.5 : 0.5);
                long borderColor;
                if (selected) {
                    composer.b0(-1410462684);
                    composer.q(false);
                    borderColor = r1.v_2.c(0.8F, accent);
                } else {
                    composer.b0(-1410460289);
                    borderColor = ((o0) composer.k(p0.a)).B;
                    composer.q(false);
                }
                k1.q_2 tileBorder = o.m_2.g(tileBackground, borderWidth, borderColor, b0.e_2.a(corner));
                // (dirty & 0x380) == 256 means onSelect changed, (dirty & 0x70) == 32 means
                // rearView changed, and the ordinal check covers a different option in this slot.
                // order is not a key, because the handler does not capture it.
                boolean clickChanged = (dirty & 0x380) == 256 | (dirty & 0x70) == 32 | composer.e(option.ordinal());
                Object onClick = composer.Q();
                u0.c_2 empty = u0.j_2.a;
                if (clickChanged || onClick == empty) {
                    // rearView is captured along with the option, so flipping the view side must
                    // rebuild the handler, as the rearView term above ensures.
                    onClick = new OrientationClick(0, onSelect, option, rearView);
                    composer.l0(onClick);
                }
                k1.q_2 tileClickable = u.b_2.z(o.m_2.j(tileBorder, false, null, (d6.a_2) onClick, 15), 3);
                q0_2 boxPolicy = u.n_2.d(k1.b_2.h, false);
                int boxHash = Long.hashCode(composer.T);
                j1_2 boxLocals = composer.m();
                k1.q_2 boxMaterialized = k1.a_2.c(tileClickable, composer);
                k2.g_2.a.getClass();
                k2.e_2 boxConstructor = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(boxConstructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.f, boxPolicy, composer);
                u0.q_2.A(k2.f_2.e, boxLocals, composer);
                Integer boxHashKey = boxHash;
                u0.q_2.A(k2.f_2.g, boxHashKey, composer);
                u0.q_2.w(composer, k2.f_2.h);
                u0.q_2.A(k2.f_2.d, boxMaterialized, composer);
                u.g0_2 fillMaxSize = a2_2.c;
                // The drawer is keyed on option, selection and the two theme-derived colours.
                // accent and accentDark are fixed constants, so they need no change check.
                boolean drawChanged = composer.e(option.ordinal()) | composer.h(selected) | composer.f(textColor)
                        | composer.f(faintColor);
                Object drawer = composer.Q();
                if (drawChanged || drawer == empty) {
                    drawer = new OrientationTileDrawer(option, selected, accent, textColor, accentDark, faintColor);
                    composer.l0(drawer);
                }
                o.m_2.a(fillMaxSize, (d6.c_2) drawer, composer, 6);
                composer.q(true);
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new RestartLambda(order, rearView, onSelect, changed, 1);
        }
    }

    /**
     * Shows the Wiring card for the whole project. A chip names the current unit and opens a
     * dropdown menu, a paged area shows one WiringPage per distinct unit, and left or right arrows
     * appear when there are earlier or later pages. If DisplayWallUtilsKt.distinctUnits returns an
     * empty list, nothing is laid out. The gear expansion state is read from preferences once and
     * passed to every page.
     */
    public static final void drawWiringCard(LedProject project, k1.q_2 modifier, boolean showTitle, boolean showArrows,
            u0.f0_2 composer, int changed) {
        composer.c0(1771261480);
        // Only project is checked. 0xdb0 (48 + 384 + 3072) fills the fields of modifier, showTitle
        // and showArrows so they are never checked. With project unchanged, dirty & 0x493 is
        // 2+16+128+1024 = 1170, so the body is skipped whenever bit 0 is also clear.
        int dirty = (composer.i(project) ? 4 : 2) | changed | 0xdb0;
        k1.q_2 usedModifier;
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            w0_2 wallsState = u0.q_2.i(project.walls, composer);
            boolean wallsChanged = composer.g((List) wallsState.getValue());
            Object rememberedVisible = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            // The visible list keeps only walls that are not hidden and is rebuilt only when the
            // walls list reports a change. It is handed to the pages, not used to find units.
            if (wallsChanged || rememberedVisible == empty) {
                Iterable allWalls = (List) wallsState.getValue();
                ArrayList visible = new ArrayList<>();
                rememberedVisible = visible;
                for (Object element : allWalls) {
                    if (!((ScreenWall) element).isHidden()) {
                        visible.add(element);
                    }
                }
                composer.l0(rememberedVisible);
            }
            List visibleWalls = (List) rememberedVisible;
            boolean unitsChanged = composer.g((List) wallsState.getValue());
            Object rememberedUnits = composer.Q();
            if (unitsChanged || rememberedUnits == empty) {
                // Units come from the full walls list, hidden walls included, so a unit whose
                // walls are all hidden can still get a page.
                rememberedUnits = DisplayWallUtilsKt.distinctUnits((List) wallsState.getValue());
                composer.l0(rememberedUnits);
            }
            List units = (List) rememberedUnits;
            // With no units, the card is skipped entirely and a ProjectRestart with 0 as its final
            // argument is stored instead of the WiringCardRestart used below.
            if (units.isEmpty()) {
                o1_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new ProjectRestart(project, changed, 0);
                    return;
                }
                return;
            }
            boolean countChanged = composer.i(units);
            Object pageCount = composer.Q();
            if (countChanged || pageCount == empty) {
                // The page count provider wraps the units list and is rebuilt when composer.i
                // reports the list as changed, so the page count follows the current units.
                pageCount = new ListSizeLambda(0, units);
                composer.l0(pageCount);
            }
            d6.a_2 pageCountProvider = (d6.a_2) pageCount;
            float pageSpacing = y.e0_2.a;
            Object[] saveInputs = new Object[0];
            a3.i_2 pagerSaver = y.c_2.G;
            // The integer 0 and float 0.0F are fixed keys, so in practice only a new page count
            // provider rebuilds the factory given to h1.l_2.e.
            boolean pagerChanged = composer.e(0) | composer.d(0.0F) | composer.g(pageCountProvider);
            Object pagerFactory = composer.Q();
            if (pagerChanged || pagerFactory == empty) {
                pagerFactory = new l2_2(pageCountProvider, 3);
                composer.l0(pagerFactory);
            }
            y.c_2 pagerState = (y.c_2) h1.l_2.e(saveInputs, pagerSaver, (d6.a_2) pagerFactory, composer, 0);
            u0.f1_2 pageCountState = pagerState.F;
            y.u_2 scrollPosition = pagerState.d;
            // This is set on every pass, not only when the state is created, so a state built from
            // an earlier factory still receives the provider for the current units list.
            pageCountState.setValue(pageCountProvider);
            Object rememberedScope = composer.Q();
            if (rememberedScope == empty) {
                rememberedScope = u0.q_2.k(composer);
                // The value from u0.q_2.k is fetched once and kept for the life of this card; the
                // unit menu content receives it.
                composer.l0(rememberedScope);
            }
            p6.x_2 coroutineScope = (p6.x_2) rememberedScope;
            Object rememberedMenu = composer.Q();
            if (rememberedMenu == empty) {
                rememberedMenu = u0.q_2.t(Boolean.FALSE);
                composer.l0(rememberedMenu);
            }
            w0_2 menuOpen = (w0_2) rememberedMenu;
            Object rememberedGearExpanded = composer.Q();
            // gear_list_expanded is read only the first time, when the `empty` marker comes back;
            // later changes to the preference do not reach this state. With no preferences object
            // the list starts expanded.
            if (rememberedGearExpanded == empty) {
                SharedPreferences preferences = PrefsWriter.preferences;
                rememberedGearExpanded = u0.q_2.t(
                        preferences != null ? preferences.getBoolean("gear_list_expanded", true) : true);
                composer.l0(rememberedGearExpanded);
            }
            w0_2 gearExpanded = (w0_2) rememberedGearExpanded;
            k1.n_2 base = k1.n_2.a;
            k1.q_2 columnModifier = a2_2.d(base, 1.0F);
            float spacing = 8;
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(spacing), k1.b_2.p, composer, 6);
            int columnHash = Long.hashCode(composer.T);
            j1_2 columnLocals = composer.m();
            k1.q_2 columnMaterialized = k1.a_2.c(columnModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, columnLocals, composer);
            Integer columnHashKey = columnHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, columnHashKey, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnMaterialized, composer);
            composer.b0(-2125036858);
            n2 localTypography = q6_2.a;
            v2.o0 titleStyle = ((p6_2) composer.k(localTypography)).h;
            z2.k_2 bold = z2.k_2.h;
            f6_2.b("Wiring", null, 0L, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0,
                    131006);
            composer.q(false);
            k1.q_2 headerModifier = a2_2.d(base, 1.0F);
            q0_2 headerPolicy = u.n_2.d(k1.b_2.h, false);
            int headerHash = Long.hashCode(composer.T);
            j1_2 headerLocals = composer.m();
            k1.q_2 headerMaterialized = k1.a_2.c(headerModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, headerPolicy, composer);
            u0.q_2.A(setLocals, headerLocals, composer);
            a3.s_2.u(headerHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, headerMaterialized, composer);
            u.r_2 boxScope = u.r_2.b;
            k1.i_2 topStart = k1.b_2.d;
            q0_2 menuBoxPolicy = u.n_2.d(topStart, false);
            int menuBoxHash = Long.hashCode(composer.T);
            j1_2 menuBoxLocals = composer.m();
            k1.q_2 menuBoxMaterialized = k1.a_2.c(base, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, menuBoxPolicy, composer);
            u0.q_2.A(setLocals, menuBoxLocals, composer);
            a3.s_2.u(menuBoxHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, menuBoxMaterialized, composer);
            // currentPage comes from scrollPosition.b.g(), and p5.m_2.A0 looks that index up in
            // units. The result may be null, and then the chip shows only its arrow, with no
            // colour swatch or label.
            ScreenWall currentUnit = (ScreenWall) p5.m_2.A0(scrollPosition.b.g(), units);
            float chipCorner = 10;
            k1.q_2 chipClipped = o1.h_2.b(base, b0.e_2.a(chipCorner));
            n2 localColors = p0.a;
            long chipColor = r1.v_2.c(0.4F, ((o0) composer.k(localColors)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 chipBackground = o.m_2.e(chipClipped, chipColor, rectangle);
            Object openMenu = composer.Q();
            w0_2 menuOpenState;
            if (openMenu == empty) {
                // The open handler is built once and captures the menu state object itself, so it
                // needs no change key while that object stays the same.
                openMenu = new i0_2(menuOpenState = menuOpen, 13);
                composer.l0(openMenu);
            } else {
                menuOpenState = menuOpen;
            }
            k1.q_2 chipModifier = u.b_2.A(o.m_2.j(chipBackground, false, null, (d6.a_2) openMenu, 15), 16, spacing);
            k1.h_2 centerVertically = k1.b_2.n;
            w1_2 chipPolicy = v1_2.a(u.h_2.h(spacing), centerVertically, composer, 54);
            int chipHash = Long.hashCode(composer.T);
            j1_2 chipLocals = composer.m();
            k1.q_2 chipMaterialized = k1.a_2.c(chipModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, chipPolicy, composer);
            u0.q_2.A(setLocals, chipLocals, composer);
            a3.s_2.u(chipHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, chipMaterialized, composer);
            if (currentUnit != null) {
                composer.b0(145542140);
                // The swatch colour is parsed from the unit's stored colour string with
                // ColorParser.parse, so it matches the colour the unit carries.
                u.n_2.a(o.m_2.e(o1.h_2.b(a2_2.k(base, chipCorner), b0.e_2.a(3)), ColorParser.parse(currentUnit.color),
                        rectangle), composer, 0);
                // The label is worked out against every wall in the project, not just the visible
                // ones, because unitLabel needs group or unit members that may be hidden.
                f6_2.b(unitLabel((List) wallsState.getValue(), currentUnit), null, 0L, 0L, bold, null, 0L, null, 0L, 0,
                        false, 0, 0, ((p6_2) composer.k(localTypography)).i, composer, 1572864, 0, 131006);
                composer.q(false);
            } else {
                composer.b0(145872724);
                composer.q(false);
            }
            v2.o0 arrowStyle = ((p6_2) composer.k(localTypography)).i;
            f6_2.b("\u25be", null, ((o0) composer.k(localColors)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    arrowStyle, composer, 6, 0, 131066);
            composer.q(true);
            boolean menuVisible = (Boolean) menuOpenState.getValue();
            Object dismissMenu = composer.Q();
            w0_2 dismissState;
            if (dismissMenu == empty) {
                dismissMenu = new i0_2(dismissState = menuOpenState, 14);
                composer.l0(dismissMenu);
            } else {
                dismissState = menuOpenState;
            }
            w0_2 allWallsState;
            // The menu is shown while menuOpenState is true. Its content, UnitMenuContent,
            // receives the units, the scope value, the pager state, the walls state and the
            // dismiss state.
            r0.l_2.a(menuVisible, (d6.a_2) dismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    e1.q_2.d(-1940340145,
                            new UnitMenuContent(units, coroutineScope, pagerState, allWallsState = wallsState,
                                    dismissState),
                            composer),
                    composer, 48, 2044);
            composer.q(true);
            composer.q(true);
            q0_2 pagerBoxPolicy = u.n_2.d(topStart, false);
            int pagerBoxHash = Long.hashCode(composer.T);
            j1_2 pagerBoxLocals = composer.m();
            k1.q_2 pagerBoxMaterialized = k1.a_2.c(base, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, pagerBoxPolicy, composer);
            u0.q_2.A(setLocals, pagerBoxLocals, composer);
            a3.s_2.u(pagerBoxHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, pagerBoxMaterialized, composer);
            // Each page's content gets the units, the project, the non-hidden walls, the walls
            // state and the shared gear expansion state.
            q1.f_2.a(pagerState, null, null, null, 0.0F, k1.b_2.m, null, false, null, null, null,
                    e1.q_2.d(1250663772, new WiringPage(units, project, visibleWalls, allWallsState, gearExpanded),
                            composer),
                    composer, 1597440);
            int currentPage = scrollPosition.b.g();
            // Arrows depend on the current index. With 3 units, page 0 shows only the right arrow,
            // page 1 shows both and page 2 only the left; a single unit shows neither.
            if (currentPage > 0) {
                composer.b0(-857928793);
                long arrowSize = a.a_2.d0(13);
                long arrowColor = r1.v_2.c(0.6F, ((o0) composer.k(localColors)).j);
                f6_2.b("\u25c0", boxScope.e(base, k1.b_2.g), arrowColor, arrowSize, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 24582, 0, 262120);
                composer.q(false);
            } else {
                composer.b0(-857761145);
                composer.q(false);
            }
            if (currentPage < units.size() - 1) {
                composer.b0(-857698711);
                long arrowSize = a.a_2.d0(13);
                long arrowColor = r1.v_2.c(0.6F, ((o0) composer.k(localColors)).j);
                f6_2.b("\u25b6", boxScope.e(base, k1.b_2.i), arrowColor, arrowSize, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 24582, 0, 262120);
                composer.q(false);
            } else {
                composer.b0(-857532985);
                composer.q(false);
            }
            composer.q(true);
            composer.q(true);
            // On this path the restart object receives base, true and true in place of the
            // modifier, showTitle and showArrows arguments; the original arguments reach it only
            // when the body was skipped.
            showTitle = true;
            showArrows = true;
            usedModifier = base;
        } else {
            composer.W();
            usedModifier = modifier;
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new WiringCardRestart(project, usedModifier, showTitle, showArrows, changed);
        }
    }

    /**
     * Builds the summary panel for the screen that wall belongs to. The panel holds toggles for
     * diagram kind (signal or power) and front or rear view, then one wiring diagram per unit or a
     * message when none is saved, and in signal mode the unit's labels and an orientation picker.
     * Below these come a Screen/Project toggle, then the stats grid, the weights and the gear
     * list, all fed the walls for the chosen scope. The diagram kind, view side and scope each
     * start from a preference value.
     */
    public static final void drawUnitSummary(ScreenWall wall, LedProject project, List walls, List projectWalls,
            boolean gearExpanded, d6.c_2 onToggleGear, u0.f0_2 composer, int changed) {
        s6.o_2 connections = project.connections;
        composer.c0(110539132);
        // The fields are wall 2/4, project 16/32, walls 128/256, projectWalls 1024/2048, two
        // checks on the constant true at 8192/16384 and 65536/131072, and gearExpanded
        // 524288/1048576. onToggleGear is not checked.
        int dirty = changed | (composer.i(wall) ? 4 : 2) | (composer.i(project) ? 32 : 16)
                | (composer.i(walls) ? 256 : 128) | (composer.i(projectWalls) ? 2048 : 1024)
                | (composer.h(true) ? 16384 : 8192) | (composer.h(true) ? 131072 : 65536)
                | (composer.h(gearExpanded) ? 1048576 : 524288);
        // With every argument unchanged, the masked value is 2+16+128+1024+8192+65536+524288 =
        // 599186, which is short of 4793490 by 4194304. That bit can only come from changed, so
        // the body is skipped only when the caller supplies it.
        if (composer.T(dirty & 1, (dirty & 0x492493) != 4793490)) {
            Object rememberedKind = composer.Q();
            DiagramKind signal = DiagramKind.SIGNAL;
            u0.c_2 empty = u0.j_2.a;
            // The stored kind is read once. Only the exact string "power" selects POWER; any other
            // value, a null result or a missing preferences object gives SIGNAL.
            if (rememberedKind == empty) {
                SharedPreferences preferences = PrefsWriter.preferences;
                String storedKind = "signal";
                if (preferences != null) {
                    String string = preferences.getString("summary_diagram_kind", "signal");
                    if (string != null) {
                        storedKind = string;
                    }
                }
                rememberedKind = u0.q_2.t(storedKind.equals("power") ? DiagramKind.POWER : signal);
                composer.l0(rememberedKind);
            }
            w0_2 kindState = (w0_2) rememberedKind;
            Object rememberedRear = composer.Q();
            // Rear view is read once from summary_rear_view and defaults to true, both when the
            // key is absent and when there is no preferences object.
            if (rememberedRear == empty) {
                SharedPreferences preferences = PrefsWriter.preferences;
                rememberedRear = u0.q_2.t(
                        preferences != null ? preferences.getBoolean("summary_rear_view", true) : true);
                composer.l0(rememberedRear);
            }
            w0_2 rearViewState = (w0_2) rememberedRear;
            Object rememberedScope = composer.Q();
            StatsScope projectScope = StatsScope.PROJECT;
            // The stats scope is read once. Only "project" selects PROJECT; anything else,
            // including a null or absent value, gives SCREEN.
            if (rememberedScope == empty) {
                SharedPreferences preferences = PrefsWriter.preferences;
                String storedScope = "screen";
                if (preferences != null) {
                    String string = preferences.getString("summary_stats_scope", "screen");
                    if (string != null) {
                        storedScope = string;
                    }
                }
                rememberedScope = u0.q_2.t(storedScope.equals("project") ? projectScope : StatsScope.SCREEN);
                composer.l0(rememberedScope);
            }
            w0_2 statsScopeState = (w0_2) rememberedScope;
            boolean screenChanged = composer.g(wall) | composer.g(walls);
            Object rememberedScreen = composer.Q();
            if (screenChanged || rememberedScreen == empty) {
                // Screen walls are derived by DisplayWallUtilsKt.screenWalls from all walls and
                // this wall, and recomputed when either reports a change. They drive the
                // screen-scope stats and the fallback unit below.
                rememberedScreen = DisplayWallUtilsKt.screenWalls(walls, wall);
                composer.l0(rememberedScreen);
            }
            List screenWalls = (List) rememberedScreen;
            boolean unitsChanged = composer.g(wall) | composer.g(walls);
            Object rememberedUnits = composer.Q();
            if (unitsChanged || rememberedUnits == empty) {
                // For a grouped wall, units are the group's walls that are neither hidden nor
                // placeholders, keeping the first wall per unit. A wall with no unitId is keyed by
                // its own id, so it counts as its own unit. For example, group walls A and B in
                // unit U1 plus C with no unit give [A, C].
                if (wall.groupId != null) {
                    Set seenUnits = new LinkedHashSet<>();
                    ArrayList groupWalls = new ArrayList<>();
                    for (Object element : walls) {
                        ScreenWall candidate = (ScreenWall) element;
                        if (e6.j_2.b(candidate.groupId, wall.groupId) && !candidate.isHidden()
                                && !candidate.isPlaceholder()) {
                            groupWalls.add(element);
                        }
                    }
                    ArrayList distinctUnits = new ArrayList<>();
                    int size = groupWalls.size();
                    int index = 0;
                    while (index < size) {
                        Object element = groupWalls.get(index);
                        index++;
                        ScreenWall candidate = (ScreenWall) element;
                        UUID unitKey = candidate.unitId;
                        if (unitKey == null) {
                            unitKey = candidate.id;
                        }
                        // Keys are compared as strings in a LinkedHashSet, so the first wall seen
                        // for a unit is the one kept, in list order.
                        String key = unitKey.toString();
                        e6.j_2.e(key, "toString(...)");
                        if (seenUnits.add(key)) {
                            distinctUnits.add(element);
                        }
                    }
                    rememberedUnits = distinctUnits;
                } else {
                    // Without a group there is exactly one unit: the first screen wall, or the
                    // wall itself when screenWalls is empty.
                    ScreenWall first = (ScreenWall) p5.m_2.z0(screenWalls);
                    rememberedUnits = h7.e_2.G(first == null ? wall : first);
                }
                composer.l0(rememberedUnits);
            }
            List units = (List) rememberedUnits;
            k1.n_2 base = k1.n_2.a;
            k1.q_2 columnModifier = a2_2.d(base, 1.0F);
            u.f_2 columnSpacing = u.h_2.h(8);
            k1.g_2 start = k1.b_2.p;
            u.w_2 columnPolicy = u.u_2.a(columnSpacing, start, composer, 6);
            int columnHash = Long.hashCode(composer.T);
            j1_2 columnLocals = composer.m();
            k1.q_2 columnMaterialized = k1.a_2.c(columnModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, columnLocals, composer);
            Integer columnHashKey = columnHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, columnHashKey, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnMaterialized, composer);
            n2 localColors = p0.a;
            boolean lightTheme;
            // lightTheme is true when r1.c0_2.y of the theme's n colour is above 0.5. It picks the
            // panel colour and the label colour, and its negation is passed to the diagram-kind
            // and side toggles as darkBackground.
            if (r1.c0_2.y(((o0) composer.k(localColors)).n) > 0.5F) {
                lightTheme = true;
            } else {
                lightTheme = false;
            }
            long panelColor;
            if (lightTheme) {
                composer.b0(1995278813);
                panelColor = ((o0) composer.k(localColors)).H;
                composer.q(false);
            } else {
                composer.b0(1995280503);
                composer.q(false);
                // Both branches call composer.b0 and composer.q(false). The dark branch uses a
                // fixed colour constant and reads no theme value.
                panelColor = r1.c0_2.e(4279900698L);
            }
            composer.b0(1995288413);
            k1.q_2 panelWidth = a2_2.d(base, 1.0F);
            float panelCorner = 10;
            k1.q_2 panelModifier = o.m_2.e(o1.h_2.b(panelWidth, b0.e_2.a(panelCorner)), panelColor, r1.c0_2.b);
            u.w_2 panelPolicy = u.u_2.a(u.h_2.c, start, composer, 0);
            int panelHash = Long.hashCode(composer.T);
            j1_2 panelLocals = composer.m();
            k1.q_2 panelMaterialized = k1.a_2.c(panelModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, panelPolicy, composer);
            u0.q_2.A(setLocals, panelLocals, composer);
            a3.s_2.u(panelHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, panelMaterialized, composer);
            k1.q_2 togglesModifier = u.b_2.A(a2_2.d(base, 1.0F), panelCorner, 6);
            w1_2 togglesPolicy = v1_2.a(u.h_2.e, k1.b_2.n, composer, 54);
            int togglesHash = Long.hashCode(composer.T);
            j1_2 togglesLocals = composer.m();
            k1.q_2 togglesMaterialized = k1.a_2.c(togglesModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, togglesPolicy, composer);
            u0.q_2.A(setLocals, togglesLocals, composer);
            a3.s_2.u(togglesHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, togglesMaterialized, composer);
            v5.b_2 kinds;
            // The labels follow DiagramKind.ENTRIES order and the selected index is the kind's
            // ordinal. The two line up only because both come from the same enum order.
            ArrayList kindLabels = new ArrayList<>(p5.n_2.j0(kinds = DiagramKind.ENTRIES, 10));
            a7.g_2 kindIterator = new a7.g_2(6, kinds);
            while (kindIterator.hasNext()) {
                kindLabels.add(((DiagramKind) kindIterator.next()).label);
            }
            int kindIndex = ((DiagramKind) kindState.getValue()).ordinal();
            boolean darkPanel = !lightTheme;
            Object selectKind = composer.Q();
            w0_2 kindHolder;
            if (selectKind == empty) {
                selectKind = new d2_2(kindHolder = kindState, 7);
                composer.l0(selectKind);
            } else {
                kindHolder = kindState;
            }
            d6.c_2 onSelectKind = (d6.c_2) selectKind;
            m2 diagramKind = kindHolder;
            // 3072 (0xc00) fills onSelect's field in drawSegmentedToggle, so that argument is not
            // checked. The labels list is built fresh on each pass and is checked through
            // composer.i.
            drawSegmentedToggle(kindLabels, kindIndex, darkPanel, onSelectKind, composer, 3072);
            List sideLabels = p5.l_2.a0(new String[]{"Front", "Rear"});
            // Index 1 is Rear and 0 is Front, matching the order of sideLabels.
            int sideIndex = ((Boolean) rearViewState.getValue()).booleanValue() ? 1 : 0;
            Object selectSide = composer.Q();
            if (selectSide == empty) {
                selectSide = new d2_2(rearViewState, 8);
                composer.l0(selectSide);
            }
            // 3078 (0xc06) fills both onSelect's field and the labels field, so the fixed
            // Front/Rear list, although created again on each pass, is not checked.
            drawSegmentedToggle(sideLabels, sideIndex, darkPanel, (d6.c_2) selectSide, composer, 3078);
            composer.q(true);
            long labelColor;
            // On a light panel the label colour is the theme's q colour; on the dark panel it is
            // r1.v_2.d. Unit names and the placeholder message both derive from it.
            if (lightTheme) {
                composer.b0(-1814196482);
                labelColor = ((o0) composer.k(p0.a)).q;
                composer.q(false);
            } else {
                composer.b0(-1814195814);
                composer.q(false);
                labelColor = r1.v_2.d;
            }
            composer.b0(-1814189541);
            for (ScreenWall unit : (List<ScreenWall>) units) {
                // A unit name heading is drawn only when the screen has more than one unit, since
                // a single diagram needs no caption.
                if (units.size() > 1) {
                    composer.b0(-1509161005);
                    ArrayList unitWalls = new ArrayList<>();
                    List labelWalls = unitWalls;
                    Iterator wallIterator = walls.iterator();
                    while (wallIterator.hasNext()) {
                        Object element = wallIterator.next();
                        // Name walls are all walls sharing this unit's unitId, hidden ones
                        // included. A unit with no unitId, or with no match, is named from itself
                        // alone.
                        if (unit.unitId != null && e6.j_2.b(((ScreenWall) element).unitId, unit.unitId)) {
                            unitWalls.add(element);
                        }
                    }
                    if (unitWalls.isEmpty()) {
                        labelWalls = h7.e_2.G(unit);
                    }
                    String unitName = WallLabels.unitName(labelWalls, walls);
                    v2.o0 unitNameStyle = ((p6_2) composer.k(q6_2.a)).n;
                    z2.k_2 bold = z2.k_2.h;
                    long unitNameColor = r1.v_2.c(0.8F, labelColor);
                    f6_2.b(unitName, u.b_2.A(base, 12, 4), unitNameColor, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0,
                            unitNameStyle, composer, 1572912, 0, 131000);
                    composer.q(false);
                } else {
                    composer.b0(-1508728958);
                    composer.q(false);
                }
                UUID unitWallId = unit.id;
                UUID unitId = unit.unitId;
                boolean layoutChanged = composer.g(unitWallId) | composer.g(walls);
                Object rememberedLayout = composer.Q();
                // The layout is cached per unit id and walls list; unitId is not a separate key.
                if (layoutChanged || rememberedLayout == empty) {
                    List members;
                    // Members are the non-hidden walls sharing unitId, or the unit alone when it
                    // has none. If every wall with that unitId is hidden, members is empty and the
                    // minimum search below throws NoSuchElementException.
                    if (unitId != null) {
                        ArrayList sameUnit = new ArrayList<>();
                        members = sameUnit;
                        Iterator wallIterator = walls.iterator();
                        while (wallIterator.hasNext()) {
                            Object element = wallIterator.next();
                            ScreenWall candidate = (ScreenWall) element;
                            if (e6.j_2.b(candidate.unitId, unitId) && !candidate.isHidden()) {
                                sameUnit.add(element);
                            }
                        }
                    } else {
                        members = h7.e_2.G(unit);
                    }
                    Iterator colIterator = members.iterator();
                    if (!colIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int minCol = ((ScreenWall) colIterator.next()).colStart;
                    while (colIterator.hasNext()) {
                        int col = ((ScreenWall) colIterator.next()).colStart;
                        if (minCol > col) {
                            minCol = col;
                        }
                    }
                    Iterator rowIterator = members.iterator();
                    if (!rowIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int minRow = ((ScreenWall) rowIterator.next()).rowStart;
                    while (rowIterator.hasNext()) {
                        int row = ((ScreenWall) rowIterator.next()).rowStart;
                        if (minRow > row) {
                            minRow = row;
                        }
                    }
                    // A unit already starting at row 0, column 0 keeps the original unit and walls
                    // list, and nothing is copied.
                    if (minCol == 0 && minRow == 0) {
                        rememberedLayout = new o5.h_2(unit, walls);
                    } else {
                        // move the unit's walls so that it starts at row 0, column 0
                        ArrayList shiftedWalls = new ArrayList<>(p5.n_2.j0(walls, 10));
                        // Only walls whose id matches a member are copied, with rowStart and
                        // colStart reduced by the minimums; other walls pass through unchanged.
                        // For example, members at (row 2, col 3) and (row 2, col 5) move to (0, 0)
                        // and (0, 2).
                        for (ScreenWall candidate : (List<ScreenWall>) walls) {
                            shift: {
                                if (!members.isEmpty()) {
                                    Iterator memberIterator = members.iterator();
                                    do {
                                        if (!memberIterator.hasNext()) {
                                            break shift;
                                        }
                                    } while (!e6.j_2.b(((ScreenWall) memberIterator.next()).id, candidate.id));
                                    int shiftedCol = candidate.colStart - minCol;
                                    candidate = ScreenWall.copy$default(candidate, null, null, null, 0, 0, false, false,
                                            null, null, null, null, null, null, null, null, null, null, false, null,
                                            null, null, null, null, null, null, null, null, null, null, false, null,
                                            null, null, null, null, null, null, null, null, null, null, null, false,
                                            false, false, 0.0, null, 0, false, false, candidate.rowStart - minRow,
                                            shiftedCol, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0,
                                            0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -50331649, -1, 1);
                                }
                            }
                            shiftedWalls.add(candidate);
                        }
                        // The diagram needs the shifted copy of the unit, so it is looked up by id
                        // in the new list. If no wall in walls has unit.id, this throws
                        // NoSuchElementException with the message shown.
                        int size = shiftedWalls.size();
                        int index = 0;
                        Object shiftedUnit;
                        do {
                            if (index >= size) {
                                throw new NoSuchElementException(
                                        "Collection contains no element matching the predicate.");
                            }
                            shiftedUnit = shiftedWalls.get(index);
                            index++;
                        } while (!e6.j_2.b(((ScreenWall) shiftedUnit).id, unit.id));
                        rememberedLayout = new o5.h_2(shiftedUnit, shiftedWalls);
                    }
                    composer.l0(rememberedLayout);
                }
                o5.h_2 layout = (o5.h_2) rememberedLayout;
                ScreenWall layoutUnit = (ScreenWall) layout.d;
                List layoutWalls = (List) layout.e;
                // A diagram is drawn only when the unit has saved wiring of the chosen kind
                // (signalWiring for signal, powerWiring for power); otherwise a 120-high box shows
                // a message instead.
                if ((DiagramKind) diagramKind.getValue() == signal ? unit.signalWiring != null : unit.powerWiring != null) {
                    composer.b0(-1507056477);
                    drawWiringDiagram(layoutUnit, layoutWalls, (DiagramKind) diagramKind.getValue() == signal,
                            (Boolean) rearViewState.getValue(), (List) u0.q_2.i(connections, composer).getValue(),
                            units.size() > 1 ? 220 : 280, composer, 0);
                    if ((DiagramKind) diagramKind.getValue() == signal) {
                        composer.b0(89957301);
                        String signalLabel = unit.getSignalLabel();
                        // The signal label appears only in signal mode, and the power label is
                        // nested inside it: with no signal label, the power label is not shown
                        // either, even if present.
                        if (signalLabel == null) {
                            composer.b0(-1506290964);
                            composer.q(false);
                        } else {
                            composer.b0(-1506290963);
                            n2 localTypography = q6_2.a;
                            v2.o0 signalStyle = ((p6_2) composer.k(localTypography)).o;
                            n2 colorsLocal = p0.a;
                            f6_2.b(signalLabel, null, ((o0) composer.k(colorsLocal)).s, 0L, null, null, 0L, null, 0L,
                                    0, false, 0, 0, signalStyle, composer, 0, 0, 131066);
                            String powerLabel = unit.getPowerLabel();
                            if (powerLabel == null) {
                                composer.b0(357157519);
                                composer.q(false);
                            } else {
                                composer.b0(357157520);
                                v2.o0 powerStyle = ((p6_2) composer.k(localTypography)).o;
                                f6_2.b(powerLabel, null, r1.v_2.c(0.75F, ((o0) composer.k(colorsLocal)).s), 0L,
                                        null, null, 0L, null, 0L, 0, false, 0, 0, powerStyle, composer, 0, 0, 131066);
                                composer.q(false);
                            }
                            composer.q(false);
                        }
                        composer.q(false);
                    } else {
                        composer.b0(-1505840254);
                        composer.q(false);
                    }
                    if ((DiagramKind) diagramKind.getValue() == signal) {
                        composer.b0(-1505659741);
                        PanelScanOrder scanOrder = unit.scanOrder;
                        boolean rearView = (Boolean) rearViewState.getValue();
                        // The scan order handler captures unit, walls and project, and is rebuilt
                        // when any of them reports a change through composer.i.
                        boolean orderChanged = composer.i(unit) | composer.i(walls) | composer.i(project);
                        Object onOrder = composer.Q();
                        if (orderChanged || onOrder == empty) {
                            onOrder = new ScanOrderChange(unit, walls, project);
                            composer.l0(onOrder);
                        }
                        drawOrientationPicker(scanOrder, rearView, (d6.c_2) onOrder, composer, 0);
                        composer.q(false);
                    } else {
                        composer.b0(-1504461374);
                        composer.q(false);
                    }
                    composer.q(false);
                } else {
                    composer.b0(-1504426809);
                    k1.q_2 placeholderModifier = a2_2.f(a2_2.d(base, 1.0F), 120);
                    q0_2 placeholderPolicy = u.n_2.d(k1.b_2.h, false);
                    int placeholderHash = Long.hashCode(composer.T);
                    j1_2 placeholderLocals = composer.m();
                    k1.q_2 placeholderMaterialized = k1.a_2.c(placeholderModifier, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 placeholderConstructor = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(placeholderConstructor);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, placeholderPolicy, composer);
                    u0.q_2.A(k2.f_2.e, placeholderLocals, composer);
                    Integer placeholderHashKey = placeholderHash;
                    u0.q_2.A(k2.f_2.g, placeholderHashKey, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, placeholderMaterialized, composer);
                    // The kind's label is lowercased with Locale.ROOT and placed in the sentence,
                    // so the message names the selected diagram kind.
                    String kindName = ((DiagramKind) diagramKind.getValue()).label.toLowerCase(Locale.ROOT);
                    e6.j_2.e(kindName, "toLowerCase(...)");
                    String message = "No saved " + kindName + " wiring for this screen";
                    v2.o0 messageStyle = ((p6_2) composer.k(q6_2.a)).l;
                    f6_2.b(message, null, r1.v_2.c(0.45F, labelColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            messageStyle, composer, 0, 0, 131066);
                    composer.q(true);
                    composer.q(false);
                }
            }
            composer.q(false);
            composer.q(true);
            composer.q(false);
            k1.q_2 scopeRowModifier = a2_2.d(base, 1.0F);
            w1_2 scopeRowPolicy = v1_2.a(u.h_2.b, k1.b_2.m, composer, 6);
            int scopeRowHash = Long.hashCode(composer.T);
            j1_2 scopeRowLocals = composer.m();
            k1.q_2 scopeRowMaterialized = k1.a_2.c(scopeRowModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 scopeRowConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(scopeRowConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, scopeRowPolicy, composer);
            u0.q_2.A(k2.f_2.e, scopeRowLocals, composer);
            Integer scopeRowHashKey = scopeRowHash;
            u0.q_2.A(k2.f_2.g, scopeRowHashKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, scopeRowMaterialized, composer);
            v5.b_2 scopes;
            ArrayList scopeLabels = new ArrayList<>(p5.n_2.j0(scopes = StatsScope.ENTRIES, 10));
            a7.g_2 scopeIterator = new a7.g_2(6, scopes);
            while (scopeIterator.hasNext()) {
                scopeLabels.add(((StatsScope) scopeIterator.next()).label);
            }
            // As with the diagram kinds, the selected index is the scope's ordinal into
            // StatsScope.ENTRIES, and the labels follow the same order.
            int scopeIndex = ((StatsScope) statsScopeState.getValue()).ordinal();
            Object selectScope = composer.Q();
            w0_2 scopeHolder;
            if (selectScope == empty) {
                selectScope = new d2_2(scopeHolder = statsScopeState, 9);
                composer.l0(selectScope);
            } else {
                scopeHolder = statsScopeState;
            }
            // 3456 (0xc00 + 0x180) fills onSelect's field and darkBackground's field in
            // drawSegmentedToggle, so the constant false is not checked.
            drawSegmentedToggle(scopeLabels, scopeIndex, false, (d6.c_2) selectScope, composer, 3456);
            composer.q(true);
            List statsWalls;
            // Project scope uses every project wall that is not a placeholder, hidden walls
            // included. Screen scope uses the screen walls computed above.
            if ((StatsScope) scopeHolder.getValue() == projectScope) {
                ArrayList realWalls = new ArrayList<>();
                statsWalls = realWalls;
                Iterator wallIterator = projectWalls.iterator();
                while (wallIterator.hasNext()) {
                    Object element = wallIterator.next();
                    if (!((ScreenWall) element).isPlaceholder()) {
                        realWalls.add(element);
                    }
                }
            } else {
                statsWalls = screenWalls;
            }
            List statsConnections;
            // Project scope reads the project's connections; screen scope uses the shared p5.t_2.d
            // list, so connections shape the stats only in project scope.
            if ((StatsScope) scopeHolder.getValue() == projectScope) {
                composer.b0(1995518859);
                statsConnections = (List) u0.q_2.i(connections, composer).getValue();
                composer.q(false);
            } else {
                composer.b0(1995519217);
                composer.q(false);
                statsConnections = p5.t_2.d;
            }
            // dirty << 3 & 0x380 moves project's field (16/32) into drawStatsGrid's project field
            // (128/256), e.g. 32 becomes 256. The other fields stay clear, so drawStatsGrid checks
            // walls, screenWalls and connections itself.
            drawStatsGrid(statsWalls, screenWalls, project, statsConnections, composer, dirty << 3 & 0x380);
            composer.b0(1731693333);
            // Weights use the same scope walls as the stats. 384 (0x180) is passed as the changed
            // value for drawWeights.
            WeightSection.drawWeights(collectUnitWeights(statsWalls, project, composer),
                    (Boolean) u0.q_2.i(project.useImperial, composer).getValue(), null, composer, 384);
            composer.q(false);
            composer.b0(1732304064);
            // This keeps project's field through dirty & 0x70 and fills walls' upper bits with
            // 0x180. dirty >> 9 & 0x1c00 moves gearExpanded from 524288/1048576 to 1024/2048, e.g.
            // 1048576 becomes 2048, and 0x6000 fills onToggle's field.
            drawGearList(statsWalls, project, gearExpanded, onToggleGear, composer,
                    dirty & 0x70 | 0x180 | dirty >> 9 & 0x1c00 | 0x6000);
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new UnitSummaryRestart(wall, project, walls, projectWalls, gearExpanded, onToggleGear, changed);
        }
    }

    /**
     * Draws the labels side by side inside a rounded, padded track. The entry at selectedIndex is
     * bold with an accent background, and a tap on entry i runs a SegmentClick built with onSelect
     * and i. A selectedIndex outside the list's range leaves every entry unselected.
     */
    public static final void drawSegmentedToggle(List labels, int selectedIndex, boolean darkBackground,
            d6.c_2 onSelect, u0.f0_2 composer, int changed) {
        composer.c0(-1737841454);
        // labels is checked only when changed leaves its field (6) empty, and darkBackground only
        // when 0x180 is empty; selectedIndex is always checked, and onSelect never is.
        int dirty = ((changed & 6) == 0 ? (composer.i(labels) ? 4 : 2) | changed : changed)
                | (composer.e(selectedIndex) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(darkBackground) ? 256 : 128;
        }
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            long trackColor;
            // Three colours depend on darkBackground: the track, the selected text and the idle
            // text. Dark panels use r1.v_2.d at different strengths; light panels use theme
            // colours.
            if (darkBackground) {
                composer.b0(676645669);
                composer.q(false);
                trackColor = r1.v_2.c(0.08F, r1.v_2.d);
            } else {
                composer.b0(676647780);
                trackColor = r1.v_2.c(0.5F, ((o0) composer.k(p0.a)).r);
                composer.q(false);
            }
            long selectedTextColor;
            if (darkBackground) {
                composer.b0(676649559);
                composer.q(false);
                selectedTextColor = r1.v_2.d;
            } else {
                composer.b0(676650747);
                selectedTextColor = ((o0) composer.k(p0.a)).q;
                composer.q(false);
            }
            long idleTextColor;
            if (darkBackground) {
                composer.b0(676652453);
                composer.q(false);
                idleTextColor = r1.v_2.c(0.55F, r1.v_2.d);
            } else {
                composer.b0(676654628);
                idleTextColor = r1.v_2.c(0.7F, ((o0) composer.k(p0.a)).s);
                composer.q(false);
            }
            b0.d_2 trackShape = b0.e_2.a(8);
            k1.n_2 base = k1.n_2.a;
            k1.q_2 trackClipped = o1.h_2.b(base, trackShape);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 trackBackground = o.m_2.e(trackClipped, trackColor, rectangle);
            float trackPadding = 2;
            k1.q_2 trackModifier = u.b_2.z(trackBackground, trackPadding);
            w1_2 rowPolicy = v1_2.a(u.h_2.h(trackPadding), k1.b_2.m, composer, 6);
            int rowHash = Long.hashCode(composer.T);
            j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(trackModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 rowConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(rowConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, rowLocals, composer);
            Integer rowHashKey = rowHash;
            u0.q_2.A(k2.f_2.g, rowHashKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, rowMaterialized, composer);
            composer.b0(816148961);
            Iterator labelIterator = labels.iterator();
            int index = 0;
            while (labelIterator.hasNext()) {
                Object element = labelIterator.next();
                int nextIndex = index + 1;
                // index turns negative only after int overflow; h7.e_2.Y is then called and the
                // throw stops the loop.
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                String label = (String) element;
                int selected;
                if (index == selectedIndex) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                v2.o0 labelStyle = ((p6_2) composer.k(q6_2.a)).o;
                z2.k_2 weight = selected != 0 ? z2.k_2.h : z2.k_2.f;
                long textColor = selected != 0 ? selectedTextColor : idleTextColor;
                // Only the selected segment gets the fixed accent colour at 0.45; the others use
                // r1.v_2.i, so the track colour shows through.
                k1.q_2 segmentBackground = o.m_2.e(o1.h_2.b(base, b0.e_2.a(6)),
                        selected != 0 ? r1.v_2.c(0.45F, r1.c0_2.e(4285222860L)) : r1.v_2.i, rectangle);
                // The handler is rebuilt only when index reports a change. onSelect is captured
                // when it is built and is not tracked here.
                boolean indexChanged = composer.e(index);
                Object onClick = composer.Q();
                if (indexChanged || onClick == u0.j_2.a) {
                    onClick = new SegmentClick(onSelect, index, 0);
                    composer.l0(onClick);
                }
                f6_2.b(label, u.b_2.A(o.m_2.j(segmentBackground, false, null, (d6.a_2) onClick, 15), 10, 4),
                        textColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131000);
                index = nextIndex;
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new SegmentedRestart(labels, selectedIndex, darkBackground, onSelect, changed);
        }
    }

    /**
     * Draws one stat: the value in bold over its uppercase label, inside a rounded tile whose
     * colour is derived from the theme's r colour. label, value and modifier are each checked with
     * composer.g.
     */
    public static final void drawStatTile(String label, String value, k1.q_2 modifier, u0.f0_2 composer,
            int changed) {
        composer.c0(1711341757);
        int dirty = changed | (composer.g(label) ? 4 : 2) | (composer.g(value) ? 32 : 16)
                | (composer.g(modifier) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            float tilePadding = 10;
            k1.q_2 tileClipped = o1.h_2.b(modifier, b0.e_2.a(tilePadding));
            n2 localColors = p0.a;
            k1.q_2 tileModifier = u.b_2.A(o.m_2.e(tileClipped, r1.v_2.c(0.3F, ((o0) composer.k(localColors)).r),
                    r1.c0_2.b), 14, tilePadding);
            k1.g_2 centerHorizontally = k1.b_2.q;
            u.w_2 columnPolicy = u.u_2.a(u.h_2.c, centerHorizontally, composer, 48);
            int columnHash = Long.hashCode(composer.T);
            j1_2 columnLocals = composer.m();
            k1.q_2 columnMaterialized = k1.a_2.c(tileModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 columnConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(columnConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, columnLocals, composer);
            Integer columnHashKey = columnHash;
            u0.q_2.A(k2.f_2.g, columnHashKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, columnMaterialized, composer);
            n2 localTypography = q6_2.a;
            v2.o0 valueStyle = v2.o0.a(((p6_2) composer.k(localTypography)).h, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L,
                    null, 16777183);
            // dirty >> 3 & 0xe moves value's field (16/32) into the first field of the text call,
            // e.g. 32 becomes 4, so that call learns whether the string changed.
            f6_2.b(value, null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 1, 0, valueStyle, composer,
                    dirty >> 3 & 0xe | 0x180000, 24576, 114622);
            String title = label.toUpperCase(Locale.ROOT);
            e6.j_2.e(title, "toUpperCase(...)");
            v2.o0 titleStyle = v2.o0.a(((p6_2) composer.k(localTypography)).o, 0L, a.a_2.d0(9), null, null,
                    a.a_2.c0(0.5), 0, 0L, null, 16777085);
            f6_2.b(title, null, ((o0) composer.k(localColors)).j, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                    titleStyle, composer, 0, 24576, 114682);
            composer.q(true);
        } else {
            composer.W();
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new c0.u_2(label, value, modifier, changed);
        }
    }

    /**
     * Shows seven stat tiles: Screens, Resolution, Processors, Ports, Power, Weight and Size. The
     * counts and power figures come from a.a_2.M over walls, the power standard and connections,
     * and are cached on those three. Resolution and size come from the bounding box of the
     * non-hidden screen walls, so they always describe the screen while the counts follow the
     * chosen scope.
     */
    public static final void drawStatsGrid(List walls, List screenWalls, LedProject project, List connections,
            u0.f0_2 composer, int changed) {
        composer.c0(231114764);
        int dirty;
        // Each field is checked only when changed leaves it empty, so a field filled by the
        // caller, such as project's from drawUnitSummary, is trusted as passed.
        if ((changed & 6) == 0) {
            dirty = (composer.i(walls) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(screenWalls) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(project) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(connections) ? 2048 : 1024;
        }
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            PowerStandard powerStandard = (PowerStandard) u0.q_2.i(project.powerStandard, composer).getValue();
            // The power standard is keyed by ordinal, so switching standards recomputes the stats
            // even when the walls and connections are unchanged.
            boolean statsChanged = composer.g(walls) | composer.e(powerStandard.ordinal()) | composer.g(connections);
            Object rememberedStats = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (statsChanged || rememberedStats == empty) {
                rememberedStats = a.a_2.M(walls, powerStandard, connections);
                composer.l0(rememberedStats);
            }
            SummaryStats stats = (SummaryStats) rememberedStats;
            // Weights here use walls, the same scope walls as the stats, and are summed below for
            // the Weight tile.
            Iterable weights = collectUnitWeights(walls, project, composer);
            ArrayList shownWalls = new ArrayList<>();
            Iterator wallIterator = screenWalls.iterator();
            while (wallIterator.hasNext()) {
                Object element = wallIterator.next();
                if (!((ScreenWall) element).isHidden()) {
                    shownWalls.add(element);
                }
            }
            // The smallest rowStart among the shown walls, or 0 when none are shown; the column
            // minimum below works the same way.
            Iterator minRowIterator = shownWalls.iterator();
            Integer minRowValue;
            if (!minRowIterator.hasNext()) {
                minRowValue = null;
            } else {
                minRowValue = ((ScreenWall) minRowIterator.next()).rowStart;
                while (minRowIterator.hasNext()) {
                    Integer candidate = ((ScreenWall) minRowIterator.next()).rowStart;
                    if (minRowValue.compareTo(candidate) > 0) {
                        minRowValue = candidate;
                    }
                }
            }
            int minRow = minRowValue != null ? minRowValue.intValue() : 0;
            Iterator minColIterator = shownWalls.iterator();
            Integer minColValue;
            if (!minColIterator.hasNext()) {
                minColValue = null;
            } else {
                minColValue = ((ScreenWall) minColIterator.next()).colStart;
                while (minColIterator.hasNext()) {
                    Integer candidate = ((ScreenWall) minColIterator.next()).colStart;
                    if (minColValue.compareTo(candidate) > 0) {
                        minColValue = candidate;
                    }
                }
            }
            int minCol = minColValue != null ? minColValue.intValue() : 0;
            // The bottom edge is the largest rowStart + getRowCount(). For example, walls covering
            // rows 0 to 4 and 4 to 10 give a maximum of 10, and with a minimum of 0 the span is
            // 10.
            Iterator maxRowIterator = shownWalls.iterator();
            Integer maxRowValue;
            if (!maxRowIterator.hasNext()) {
                maxRowValue = null;
            } else {
                ScreenWall first = (ScreenWall) maxRowIterator.next();
                int firstRow = first.rowStart;
                maxRowValue = first.getRowCount() + firstRow;
                while (maxRowIterator.hasNext()) {
                    ScreenWall next = (ScreenWall) maxRowIterator.next();
                    int nextRow = next.rowStart;
                    Integer candidate = next.getRowCount() + nextRow;
                    if (maxRowValue.compareTo(candidate) < 0) {
                        maxRowValue = candidate;
                    }
                }
            }
            int rowSpan = (maxRowValue != null ? maxRowValue.intValue() : 0) - minRow;
            Iterator maxColIterator = shownWalls.iterator();
            Integer maxColValue;
            if (!maxColIterator.hasNext()) {
                maxColValue = null;
            } else {
                ScreenWall first = (ScreenWall) maxColIterator.next();
                int firstCol = first.colStart;
                maxColValue = first.getColCount() + firstCol;
                while (maxColIterator.hasNext()) {
                    ScreenWall next = (ScreenWall) maxColIterator.next();
                    int nextCol = next.colStart;
                    Integer candidate = next.getColCount() + nextCol;
                    if (maxColValue.compareTo(candidate) < 0) {
                        maxColValue = candidate;
                    }
                }
            }
            int colSpan = (maxColValue != null ? maxColValue.intValue() : 0) - minCol;
            Boolean imperialValue = (Boolean) u0.q_2.i(project.useImperial, composer).getValue();
            boolean imperial = imperialValue;
            Object rememberedWatts = composer.Q();
            if (rememberedWatts == empty) {
                // The power tile starts in amps because this flag starts false. It is passed to
                // the grid content, which holds the only other reference to it.
                rememberedWatts = u0.q_2.t(Boolean.FALSE);
                composer.l0(rememberedWatts);
            }
            w0_2 showWatts = (w0_2) rememberedWatts;
            boolean imperialChanged = composer.h(imperial);
            Object rememberedUnits = composer.Q();
            // The local imperial state is recreated with the project value whenever useImperial
            // reports a change; any value stored into it in between lasts only until then.
            if (imperialChanged || rememberedUnits == empty) {
                rememberedUnits = u0.q_2.t(imperialValue);
                composer.l0(rememberedUnits);
            }
            w0_2 weightImperial = (w0_2) rememberedUnits;
            UnitFormatter.Companion.getClass();
            UnitFormatter formatter = a4.d_2.h(imperial);
            ScreenWall firstWall = (ScreenWall) p5.m_2.z0(shownWalls);
            // Size multiplies the first shown wall's length per module by the span, for example
            // rowLength 12 over 6 modules times a span of 10 gives 20. A missing or placeholder
            // first wall, or zero modules, gives "-" and avoids dividing by zero.
            String sizeText = firstWall != null && !firstWall.isPlaceholder() && firstWall.getRowModules() > 0
                    && firstWall.getColModules() > 0
                    ? formatter.formatSize(firstWall.getRowLength() / firstWall.getRowModules() * rowSpan,
                            firstWall.getColLength() / firstWall.getColModules() * colSpan)
                    : "-";
            String screensText = String.valueOf(stats.screenCount);
            o5.h_2 screensEntry = new o5.h_2("Screens", screensText);
            String resolutionText = rowSpan + "\u00d7" + colSpan;
            o5.h_2 resolutionEntry = new o5.h_2("Resolution", resolutionText);
            String processorsText = String.valueOf(stats.processorCount);
            o5.h_2 processorsEntry = new o5.h_2("Processors", processorsText);
            String portsText = String.valueOf(stats.portCount);
            o5.h_2 portsEntry = new o5.h_2("Ports", portsText);
            String powerNumber;
            String powerUnit;
            // Watts or amps are shown depending on showWatts, formatted by q3.h_2.s with " W" or "
            // A" appended.
            if ((Boolean) showWatts.getValue()) {
                powerNumber = q3.h_2.s(stats.watts);
                powerUnit = " W";
            } else {
                powerNumber = q3.h_2.s(stats.amps);
                powerUnit = " A";
            }
            String powerText = a3.s_2.z(powerNumber, powerUnit);
            o5.h_2 powerEntry = new o5.h_2("Power", powerText);
            int weightMarker = WeightSection.MARKER;
            e6.j_2.f(weights, "<this>");
            // The total weight is the sum of every UnitWeight's getWeight, 0.0 when the list is
            // empty, formatted in the local imperial setting.
            double totalWeight = 0.0;
            for (UnitWeight unitWeight : (Iterable<UnitWeight>) weights) {
                totalWeight = unitWeight.getWeight() + totalWeight;
            }
            // The tile order comes from these array slots: Screens, Resolution, Processors, Ports,
            // Power, Weight, Size. The order in which the entries were built does not matter.
            o5.h_2[] entries = new o5.h_2[7];
            entries[0] = screensEntry;
            String weightText = WeightSection.formatWeight(totalWeight, (Boolean) weightImperial.getValue());
            o5.h_2 weightEntry = new o5.h_2("Weight", weightText);
            o5.h_2 sizeEntry = new o5.h_2("Size", sizeText);
            entries[1] = resolutionEntry;
            entries[2] = processorsEntry;
            entries[3] = portsEntry;
            entries[4] = powerEntry;
            entries[5] = weightEntry;
            entries[6] = sizeEntry;
            List entryList = p5.l_2.a0(entries);
            Object rememberedConnection = composer.Q();
            if (rememberedConnection == empty) {
                // One StatsNestedScroll is created for the life of the grid and attached to its
                // modifier through d2.e_2.a.
                rememberedConnection = new StatsNestedScroll();
                composer.l0(rememberedConnection);
            }
            StatsNestedScroll nestedScroll = (StatsNestedScroll) rememberedConnection;
            e1_2 clipboard = (e1_2) composer.k(m1_2.e);
            Object rememberedCopied = composer.Q();
            if (rememberedCopied == empty) {
                rememberedCopied = u0.q_2.t(Boolean.FALSE);
                composer.l0(rememberedCopied);
            }
            w0_2 copiedState = (w0_2) rememberedCopied;
            Boolean copied = (Boolean) copiedState.getValue();
            copied.getClass();
            // The FlagResetEffect is built once around copiedState and is passed to u0.q_2.d
            // together with the current copied value.
            Object rememberedEffect = composer.Q();
            if (rememberedEffect == empty) {
                rememberedEffect = new FlagResetEffect(copiedState, null, 1);
                composer.l0(rememberedEffect);
            }
            u0.q_2.d((d6.e_2) rememberedEffect, copied, composer);
            k1.q_2 gridModifier = d2.e_2.a(a2_2.d(k1.n_2.a, 1.0F), nestedScroll);
            u.f_2 gridSpacing = u.h_2.h(8);
            // The grid content is rebuilt when the entries, the local imperial state, imperial or
            // the clipboard change. showWatts and copiedState are created once and need no key.
            boolean contentChanged = composer.g(entryList) | composer.g(weightImperial) | composer.h(imperial)
                    | composer.i(clipboard);
            Object rememberedContent = composer.Q();
            if (contentChanged || rememberedContent == empty) {
                rememberedContent = new c0.e0_2(entryList, weightImperial, imperial, clipboard, showWatts,
                        copiedState);
                composer.l0(rememberedContent);
            }
            q3.h_2.c(gridModifier, null, null, gridSpacing, null, null, false, null, (d6.c_2) rememberedContent,
                    composer, 24576);
        } else {
            composer.W();
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new e1.f_2(changed, 1, walls, screenWalls, project, connections);
        }
    }

    /**
     * Draws a gesture hint: a circle with an emoji, shifted sideways by tapOffset and faded by
     * tapAlpha, and two circles pushed apart by pinchSpread and faded by pinchAlpha. All four
     * values start at 0 and are handed to a g7.i_2 effect passed to u0.q_2.d with the fixed key
     * o5.x_2.a. The modifier is the only argument, and it is checked through changed alone.
     */
    public static final void drawGestureHint(k1.q_2 modifier, u0.f0_2 composer, int changed) {
        composer.c0(1526028556);
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            Object rememberedOffset = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (rememberedOffset == empty) {
                rememberedOffset = m.d_2.a(0.0F);
                composer.l0(rememberedOffset);
            }
            m.c_2 tapOffset = (m.c_2) rememberedOffset;
            Object rememberedTapAlpha = composer.Q();
            if (rememberedTapAlpha == empty) {
                rememberedTapAlpha = m.d_2.a(0.0F);
                composer.l0(rememberedTapAlpha);
            }
            m.c_2 tapAlpha = (m.c_2) rememberedTapAlpha;
            Object rememberedSpread = composer.Q();
            if (rememberedSpread == empty) {
                rememberedSpread = m.d_2.a(0.0F);
                composer.l0(rememberedSpread);
            }
            m.c_2 pinchSpread = (m.c_2) rememberedSpread;
            Object rememberedPinchAlpha = composer.Q();
            if (rememberedPinchAlpha == empty) {
                rememberedPinchAlpha = m.d_2.a(0.0F);
                composer.l0(rememberedPinchAlpha);
            }
            m.c_2 pinchAlpha = (m.c_2) rememberedPinchAlpha;
            boolean animationsChanged = composer.i(tapAlpha) | composer.i(tapOffset) | composer.i(pinchAlpha)
                    | composer.i(pinchSpread);
            Object rememberedEffect = composer.Q();
            // The effect is rebuilt if any of the four value objects reports a change; since each
            // is created only once, that happens only on the first pass.
            if (animationsChanged || rememberedEffect == empty) {
                rememberedEffect = new g7.i_2(tapAlpha, tapOffset, pinchAlpha, pinchSpread, null, 4);
                composer.l0(rememberedEffect);
            }
            u0.q_2.d((d6.e_2) rememberedEffect, o5.x_2.a, composer);
            q0_2 boxPolicy = u.n_2.d(k1.b_2.h, false);
            int boxHash = Long.hashCode(composer.T);
            j1_2 boxLocals = composer.m();
            k1.q_2 boxMaterialized = k1.a_2.c(modifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, boxPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, boxLocals, composer);
            Integer boxHashKey = boxHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, boxHashKey, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, boxMaterialized, composer);
            float tapVisibility = ((Number) tapAlpha.d()).floatValue();
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.n_2 base = k1.n_2.a;
            // A part whose alpha is 0.01 or less is not laid out at all, which saves nodes while
            // the hint is invisible.
            if (tapVisibility > 0.01F) {
                composer.b0(1116959536);
                k1.q_2 tapModifier = o1.h_2.a(u.b_2.w(base, ((Number) tapOffset.d()).floatValue(), 0.0F, 2),
                        ((Number) tapAlpha.d()).floatValue());
                k1.g_2 centerHorizontally = k1.b_2.q;
                u.w_2 tapPolicy = u.u_2.a(u.h_2.c, centerHorizontally, composer, 48);
                int tapHash = Long.hashCode(composer.T);
                j1_2 tapLocals = composer.m();
                k1.q_2 tapMaterialized = k1.a_2.c(tapModifier, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(nodeConstructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setMeasurePolicy, tapPolicy, composer);
                u0.q_2.A(setLocals, tapLocals, composer);
                a3.s_2.u(tapHash, composer, setHash, composer, applyHash);
                u0.q_2.A(setModifier, tapMaterialized, composer);
                k1.q_2 circleSize = a2_2.k(base, 40);
                b0.d_2 circle = b0.e_2.a;
                k1.q_2 circleClipped = o1.h_2.b(circleSize, circle);
                long white = r1.v_2.d;
                u.n_2.a(o.m_2.g(o.m_2.e(circleClipped, r1.v_2.c(0.3F, white), rectangle), (float) 1.5,
                        r1.v_2.c(0.7F, white), circle), composer, 0);
                long emojiSize = a.a_2.d0(24);
                // The emoji is drawn at size 24 and shifted up by 14, so it sits over the 40-wide
                // circle.
                f6_2.b("\ud83d\udc46", u.b_2.w(base, 0.0F, -14, 1), 0L, emojiSize, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 24630, 0, 262124);
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(1117493852);
                composer.q(false);
            }
            if (((Number) pinchAlpha.d()).floatValue() > 0.01F) {
                composer.b0(1117619154);
                float circleDiameter = 34;
                // Each circle is moved diagonally by spread times 34, plus 12. A spread of 0 puts
                // them at 12 and -12; a spread of 0.5 gives 29, so the circles end up at (-29,
                // -29) and (29, 29).
                float offset = ((Number) pinchSpread.d()).floatValue() * circleDiameter + 12;
                k1.q_2 pinchModifier = o1.h_2.a(base, ((Number) pinchAlpha.d()).floatValue());
                q0_2 pinchPolicy = u.n_2.d(k1.b_2.d, false);
                int pinchHash = Long.hashCode(composer.T);
                j1_2 pinchLocals = composer.m();
                k1.q_2 pinchMaterialized = k1.a_2.c(pinchModifier, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(nodeConstructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setMeasurePolicy, pinchPolicy, composer);
                u0.q_2.A(setLocals, pinchLocals, composer);
                a3.s_2.u(pinchHash, composer, setHash, composer, applyHash);
                u0.q_2.A(setModifier, pinchMaterialized, composer);
                float negativeOffset = -offset;
                k1.q_2 firstSize = a2_2.k(u.b_2.v(base, negativeOffset, negativeOffset), circleDiameter);
                b0.d_2 circle = b0.e_2.a;
                k1.q_2 firstClipped = o1.h_2.b(firstSize, circle);
                long white = r1.v_2.d;
                k1.q_2 firstBackground = o.m_2.e(firstClipped, r1.v_2.c(0.3F, white), rectangle);
                float borderWidth = (float) 1.5;
                u.n_2.a(o.m_2.g(firstBackground, borderWidth, r1.v_2.c(0.7F, white), circle), composer, 0);
                u.n_2.a(o.m_2.g(o.m_2.e(o1.h_2.b(a2_2.k(u.b_2.v(base, offset, offset), circleDiameter), circle),
                        r1.v_2.c(0.3F, white), rectangle), borderWidth, r1.v_2.c(0.7F, white), circle), composer, 0);
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(1118182300);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ModifierRestart(modifier, changed, 0);
        }
    }

    /**
     * Draws the saved signal or power wiring for one wall's unit at the given height, with pinch
     * zoom and panning. Scale and offset reset when the wall id changes, and ZoomTransform works
     * from the scale, the offset, the panel total, the content size and the measured size.
     * WiringGestureHandler shares the graphics layer used to record the drawing and can set a
     * saved flag that shows a "Saved to Photos" notice.
     */
    public static final void drawWiringDiagram(ScreenWall wall, List walls, boolean signal, boolean rearView,
            List connections, float height, u0.f0_2 composer, int changed) {
        composer.c0(-2026150554);
        // The fields are wall 2/4, walls 16/32, signal 128/256, rearView 1024/2048, connections
        // 8192/16384 and height 65536/131072, all always checked. With everything unchanged the
        // masked value is 2+16+128+1024+8192+65536 = 74898, so the body is skipped whenever bit 0
        // is clear.
        int dirty = changed | (composer.i(wall) ? 4 : 2) | (composer.i(walls) ? 32 : 16) | (composer.h(signal) ? 256 : 128)
                | (composer.h(rearView) ? 2048 : 1024) | (composer.i(connections) ? 16384 : 8192)
                | (composer.d(height) ? 131072 : 65536);
        if (composer.T(dirty & 1, (0x12493 & dirty) != 74898)) {
            UUID wallId = wall.id;
            UUID unitId = wall.unitId;
            boolean scaleKeyChanged = composer.g(wallId);
            Object rememberedScale = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            // Scale goes back to 1.0, and the offset below back to zero, whenever the wall id
            // changes, so each wall opens unzoomed.
            if (scaleKeyChanged || rememberedScale == empty) {
                rememberedScale = u0.q_2.t(1.0F);
                composer.l0(rememberedScale);
            }
            w0_2 scaleState = (w0_2) rememberedScale;
            boolean offsetKeyChanged = composer.g(wallId);
            Object rememberedOffset = composer.Q();
            if (offsetKeyChanged || rememberedOffset == empty) {
                rememberedOffset = u0.q_2.t(new q1.b_2(0L));
                composer.l0(rememberedOffset);
            }
            w0_2 offsetState = (w0_2) rememberedOffset;
            // The measured size is created once and is not keyed on the wall; the size callback
            // below keeps it current.
            Object rememberedSize = composer.Q();
            if (rememberedSize == empty) {
                rememberedSize = u0.q_2.t(new h3.l_2(0L));
                composer.l0(rememberedSize);
            }
            w0_2 sizeState = (w0_2) rememberedSize;
            boolean membersChanged = composer.g(wallId) | composer.g(walls);
            Object rememberedMembers = composer.Q();
            if (membersChanged || rememberedMembers == empty) {
                // Members are the non-hidden walls sharing unitId, or the wall alone; they set the
                // content size and the panel total used to limit zooming.
                if (unitId != null) {
                    ArrayList sameUnit = new ArrayList<>();
                    Iterator wallIterator = walls.iterator();
                    while (wallIterator.hasNext()) {
                        Object element = wallIterator.next();
                        ScreenWall candidate = (ScreenWall) element;
                        if (e6.j_2.b(candidate.unitId, unitId) && !candidate.isHidden()) {
                            sameUnit.add(element);
                        }
                    }
                    rememberedMembers = sameUnit;
                } else {
                    rememberedMembers = h7.e_2.G(wall);
                }
                composer.l0(rememberedMembers);
            }
            List members = (List) rememberedMembers;
            Iterator memberIterator = members.iterator();
            int panelTotal = 0;
            while (memberIterator.hasNext()) {
                panelTotal += ((ScreenWall) memberIterator.next()).panelCount;
            }
            float contentWidth = WallRenderer.contentWidth(members);
            float contentHeight = WallRenderer.contentHeight(members);
            boolean transformChanged = composer.g(scaleState) | composer.g(offsetState) | composer.e(panelTotal)
                    | composer.d(contentHeight) | composer.d(contentWidth);
            Object rememberedTransform = composer.Q();
            // The transform is rebuilt when the states, the panel total or either content
            // dimension reports a change; sizeState is not a key.
            if (transformChanged || rememberedTransform == empty) {
                rememberedTransform = new ZoomTransform(scaleState, offsetState, panelTotal, contentHeight,
                        contentWidth, sizeState);
                composer.l0(rememberedTransform);
            }
            d6.f_2 onTransform = (d6.f_2) rememberedTransform;
            boolean handlerChanged = composer.g(onTransform);
            Object rememberedHandler = composer.Q();
            if (handlerChanged || rememberedHandler == empty) {
                rememberedHandler = new d3.c_2(1, onTransform);
                composer.l0(rememberedHandler);
            }
            w0_2 handlerState = u0.q_2.y((d6.g_2) rememberedHandler, composer);
            // The transformable state is created once around d3.c_2(2, handlerState) rather than
            // around onTransform, so handlers rebuilt later reach it only through handlerState.
            Object rememberedTransformable = composer.Q();
            if (rememberedTransformable == empty) {
                d3.c_2 forwarder = new d3.c_2(2, handlerState);
                q.p_2 transformableState = new q.p_2(forwarder);
                composer.l0(transformableState);
                rememberedTransformable = transformableState;
            }
            q.p_2 transformableState = (q.p_2) rememberedTransformable;
            u1.c_2 graphicsLayer = r1.d0_2.a(composer);
            Object rememberedScope = composer.Q();
            if (rememberedScope == empty) {
                rememberedScope = u0.q_2.k(composer);
                composer.l0(rememberedScope);
            }
            p6.x_2 coroutineScope = (p6.x_2) rememberedScope;
            Object rememberedSaved = composer.Q();
            if (rememberedSaved == empty) {
                rememberedSaved = u0.q_2.t(Boolean.FALSE);
                composer.l0(rememberedSaved);
            }
            // The saved flag is passed to WiringGestureHandler, and its FlagResetEffect is built
            // once and given the current flag to u0.q_2.d.
            w0_2 savedState = (w0_2) rememberedSaved;
            Boolean saved = (Boolean) savedState.getValue();
            saved.getClass();
            Object rememberedEffect = composer.Q();
            if (rememberedEffect == empty) {
                rememberedEffect = new FlagResetEffect(savedState, null, 2);
                composer.l0(rememberedEffect);
            }
            u0.q_2.d((d6.e_2) rememberedEffect, saved, composer);
            k1.n_2 base = k1.n_2.a;
            k1.q_2 clippedArea = o1.h_2.c(a2_2.f(a2_2.d(base, 1.0F), height));
            Object rememberedSizeCallback = composer.Q();
            if (rememberedSizeCallback == empty) {
                rememberedSizeCallback = new d2_2(sizeState, 10);
                composer.l0(rememberedSizeCallback);
            }
            k1.q_2 measured = i2.x_2.n(clippedArea, (d6.c_2) rememberedSizeCallback);
            boolean scaleChanged = composer.g(scaleState);
            Object rememberedScaleCallback = composer.Q();
            if (scaleChanged || rememberedScaleCallback == empty) {
                rememberedScaleCallback = new d2_2(scaleState, 6);
                composer.l0(rememberedScaleCallback);
            }
            k1.q_2 transformable = z2_2.o(measured, transformableState, (d6.c_2) rememberedScaleCallback);
            boolean gestureChanged = composer.g(scaleState) | composer.g(offsetState) | composer.i(coroutineScope)
                    | composer.i(graphicsLayer);
            Object rememberedGesture = composer.Q();
            w0_2 savedHolder;
            // The gesture handler is rebuilt when scale, offset, the scope value or the graphics
            // layer changes. savedHolder ends up holding savedState on both paths.
            if (!gestureChanged && rememberedGesture != empty) {
                savedHolder = savedState;
            } else {
                rememberedGesture = new WiringGestureHandler(scaleState, offsetState, coroutineScope, graphicsLayer,
                        savedHolder = savedState);
                composer.l0(rememberedGesture);
            }
            // wallId is passed alongside the handler, so the gesture input is tied to the current
            // wall.
            k1.q_2 gestures = e2.h0_2.b(transformable, wallId, (PointerInputEventHandler) rememberedGesture);
            q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
            int boxHash = Long.hashCode(composer.T);
            j1_2 boxLocals = composer.m();
            k1.q_2 boxMaterialized = k1.a_2.c(gestures, composer);
            k2.g_2.a.getClass();
            k2.e_2 boxConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(boxConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, boxPolicy, composer);
            u0.q_2.A(k2.f_2.e, boxLocals, composer);
            Integer boxHashKey = boxHash;
            u0.q_2.A(k2.f_2.g, boxHashKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, boxMaterialized, composer);
            u.r_2 boxScope = u.r_2.b;
            u.g0_2 fillMaxSize = a2_2.c;
            boolean layerChanged = composer.g(scaleState) | composer.g(offsetState);
            Object rememberedLayer = composer.Q();
            if (layerChanged || rememberedLayer == empty) {
                rememberedLayer = new ZoomLayer(scaleState, offsetState, 0);
                composer.l0(rememberedLayer);
            }
            // ZoomLayer reads the scale and offset states and is applied to a fill-size modifier,
            // so the drawing moves while the box stays fixed.
            k1.q_2 zoomed = r1.c0_2.s(fillMaxSize, (d6.c_2) rememberedLayer);
            boolean recorderChanged = composer.i(graphicsLayer);
            Object rememberedRecorder = composer.Q();
            if (recorderChanged || rememberedRecorder == empty) {
                rememberedRecorder = new LayerRecorder(graphicsLayer, 0);
                composer.l0(rememberedRecorder);
            }
            // dirty & 0xfffe keeps bits 1 to 15, the fields of wall, walls, signal, rearView and
            // connections, which drawWiring takes in the same order. Bit 0 and height's field are
            // cleared.
            WallRenderer.drawWiring(wall, walls, signal, rearView, connections,
                    o1.h_2.f(zoomed, (d6.c_2) rememberedRecorder), composer, dirty & 0xfffe);
            // The notice shows at top centre for as long as the saved flag stays true.
            if ((Boolean) savedHolder.getValue()) {
                composer.b0(908425995);
                v2.o0 toastStyle = ((p6_2) composer.k(q6_2.a)).n;
                long white = r1.v_2.d;
                k1.q_2 topCenter = boxScope.e(base, k1.b_2.e);
                float toastPadding = 6;
                f6_2.b("Saved to Photos \u2713",
                        u.b_2.A(o.m_2.e(o1.h_2.b(u.b_2.D(topCenter, 0.0F, toastPadding, 0.0F, 0.0F, 13),
                                b0.e_2.a(toastPadding)), r1.v_2.c(0.55F, r1.v_2.b), r1.c0_2.b), 10, 4),
                        white, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, toastStyle, composer, 390, 0, 131064);
                composer.q(false);
            } else {
                composer.b0(908796290);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new WiringDiagramRestart(wall, walls, signal, rearView, connections, height, changed);
        }
    }

    /**
     * Returns the per-unit weights for walls, computed by ReportBuilder.unitWeights against all
     * project walls. It opens no node and takes no changed value; each call site gets its own
     * cached list. The cache is keyed on walls, all walls, overrides, item options, additions and
     * the embedded inventory. Those last four are read only as keys, because unitWeights receives
     * the whole project.
     */
    public static final List collectUnitWeights(List walls, LedProject project, u0.f0_2 composer) {
        m2 wallsState = u0.q_2.i(project.walls, composer);
        m2 overridesState = u0.q_2.i(project.gearOverrides, composer);
        m2 optionsState = u0.q_2.i(project.itemOptions, composer);
        m2 additionsState = u0.q_2.i(project.manualAdditions, composer);
        m2 inventoryState = u0.q_2.i(project.embeddedInventory, composer);
        List allWalls = (List) wallsState.getValue();
        Map overrides = (Map) overridesState.getValue();
        Map options = (Map) optionsState.getValue();
        List additions = (List) additionsState.getValue();
        EmbeddedInventory inventory = (EmbeddedInventory) inventoryState.getValue();
        boolean wallsChanged = composer.g(walls);
        boolean allWallsChanged = composer.g(allWalls) | wallsChanged;
        boolean anyChanged = composer.g(overrides) | allWallsChanged | composer.g(options) | composer.g(additions)
                | composer.g(inventory);
        Object remembered = composer.Q();
        if (anyChanged || remembered == u0.j_2.a) {
            Set defaults = ReportBuilder.DEFAULT_SET;
            // The first argument is null, and the walls state is read again here rather than
            // through the allWalls local; both give the same value.
            remembered = ReportBuilder.unitWeights(null, walls, (List) wallsState.getValue(), project);
            composer.l0(remembered);
        }
        return (List) remembered;
    }

    /**
     * Builds the label for a unit. For a grouped wall it uses the first group wall's groupName, or
     * WallLabels.groupLabel when that name is empty or no wall matches. Otherwise it uses
     * WallLabels.unitName over the walls sharing unitId, and a wall with neither id gets
     * WallLabels.wallName.
     */
    public static final String unitLabel(List allWalls, ScreenWall unit) {
        e6.j_2.f(unit, "unit");
        UUID unitId = unit.unitId;
        e6.j_2.f(allWalls, "allWalls");
        UUID groupId = unit.groupId;
        if (groupId != null) {
            ArrayList groupWalls = new ArrayList<>();
            Iterator wallIterator = allWalls.iterator();
            while (wallIterator.hasNext()) {
                Object element = wallIterator.next();
                if (e6.j_2.b(((ScreenWall) element).groupId, groupId)) {
                    groupWalls.add(element);
                }
            }
            // If the unit is not in allWalls and no other wall shares its group, groupWalls is
            // empty, and the label comes from groupLabel over that empty list.
            ScreenWall first = (ScreenWall) p5.m_2.z0(groupWalls);
            if (first == null) {
                return WallLabels.groupLabel(groupWalls, allWalls);
            }
            String groupName = first.groupName;
            // An empty groupName counts as unset, so a group is never shown with a blank label.
            if (groupName.length() == 0) {
                return WallLabels.groupLabel(groupWalls, allWalls);
            }
            return groupName;
        }
        // groupId takes priority: only walls without a group are named by their unit, matched by
        // unitId across every wall in the list.
        if (unitId != null) {
            ArrayList unitWalls = new ArrayList<>();
            Iterator wallIterator = allWalls.iterator();
            while (wallIterator.hasNext()) {
                Object element = wallIterator.next();
                if (e6.j_2.b(((ScreenWall) element).unitId, unitId)) {
                    unitWalls.add(element);
                }
            }
            return WallLabels.unitName(unitWalls, allWalls);
        }
        return WallLabels.wallName(allWalls, unit);
    }
}
