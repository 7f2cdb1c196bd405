/*
 * Renders the gear list tab and its dialogs, and writes edits back to model.ProjectState.
 * GearListScreen reads the project's screens, overrides, additions, revisions and inventory
 * status, keeps only screens that are neither excluded nor empty, and runs calc.GearCalculator
 * over them. It then builds GearRow lists, either one list for the whole project (calculated gear
 * merged with matching additions) or per-screen GearSection lists plus a "Project-wide" section,
 * all narrowed by matchesFilter. A non-null editing value opens EditGearDialog, whose p_2 handler
 * receives the same values applyEdit takes; two handlers in the lower row open AddGearDialog and
 * InventoryPickerDialog. Every UI method ORs argument probes into a dirty mask, lets composer.T
 * choose between its body and composer.W, reuses each object from composer.Q unless it equals
 * u0.j_2.a or a key check returns true, and finally stores its own arguments on the scope from
 * composer.u().
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import r0.p6_2;
import r0.q6_2;

/**
 * Every member shown is static, so the class holds no instance state; what outlives one call lives
 * in ProjectState's flows, in prefs.Settings.prefs or in the objects the methods get back from
 * composer.Q.
 */
public abstract class GearScreensKt {
    public static final long MutedColor = r1.c0_2.e(4292911152L);
    /**
     * Colour for a stock line whose count covers quantity plus spare, and for the inventory name
     * label next to the mode selector in GearListScreen.
     */
    public static final long InStockColor = r1.c0_2.e(4283215696L);
    /**
     * Colour for the shortage line of gear whose shortBy is above zero, and for a stock line whose
     * count is below quantity plus spare.
     */
    public static final long LowStockColor = r1.c0_2.e(4293227379L);

    /**
     * Keeps a search text, a target screen and an i1.w_2 object across runs, and lists the
     * inventory entries whose key passes the search. All of it, with screens and onPick, goes to
     * the d0_2 content; onDismiss goes only to r0.t2_2.a.
     */
    public static final void InventoryPickerDialog(model.Inventory inventory, List screens, String initialScreenId,
            d6.a_2 onDismiss, d6.e_2 onPick, u0.f0_2 composer, int changed) {
        composer.c0(2141439547);
        // Each probe adds one of two bits per argument: 4 or 2 for inventory, 32 or 16 for
        // screens, 256 or 128 for initialScreenId, and 16384 or 8192 for onPick. onDismiss is not
        // probed, so bits 1024 and 2048 can only come from changed.
        int dirty = changed | (composer.i(inventory) ? 4 : 2) | (composer.i(screens) ? 32 : 16)
                | (composer.g(initialScreenId) ? 256 : 128) | (composer.i(onPick) ? 16384 : 8192);
        // 0x2493 keeps bits 0, 1, 4, 7, 10 and 13, and 9362 is that set without bit 0. The second
        // argument is therefore false only when bit 0 is clear and every slot holds its lower bit.
        // Nothing here sets bit 10, so that case needs changed to carry 1024. For example, changed
        // 1024 with all four probes false gives 1024|2|16|128|8192 = 9362.
        if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The search text object has no key, so it is built once, starting empty, and later
            // runs reuse it even when the arguments change.
            Object cachedQuery = composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (cachedQuery == emptyMarker) {
                cachedQuery = u0.q_2.t("");
                composer.l0(cachedQuery);
            }
            u0.w0_2 query = (u0.w0_2) cachedQuery;
            // initialScreenId seeds the target screen only when the object is first built. A
            // different initialScreenId on a later run does not reach it, because only the
            // empty-marker test rebuilds it.
            Object cachedScreen = composer.Q();
            if (cachedScreen == emptyMarker) {
                cachedScreen = u0.q_2.t(initialScreenId);
                composer.l0(cachedScreen);
            }
            u0.w0_2 targetScreen = (u0.w0_2) cachedScreen;
            Object cachedFocus = composer.Q();
            if (cachedFocus == emptyMarker) {
                // The i1.w_2 object is built once and passed into the d0_2 content in the
                // focusRequester position.
                cachedFocus = new i1.w_2();
                composer.l0(cachedFocus);
            }
            i1.w_2 focusRequester = (i1.w_2) cachedFocus;
            // Whenever composer.g(inventory) returns true, the entry list is rebuilt from
            // inventory.items with p5.m_2.U0 and an l0_2(0) argument. On other runs the cached
            // list is reused.
            boolean inventoryChanged = composer.g(inventory);
            Object cachedItems = composer.Q();
            if (inventoryChanged || cachedItems == emptyMarker) {
                cachedItems = p5.m_2.U0((Iterable) inventory.items.entrySet(), new l0_2(0));
                composer.l0(cachedItems);
            }
            List items = (List) cachedItems;
            // Recomputed on every run from the current query text through m6.i_2.O0. It serves
            // both as a cache key for the matches and as the text for the exact-match scan below.
            String trimmed = m6.i_2.O0((String) query.getValue()).toString();
            // The filtered list is kept while both composer.g checks return false; either one
            // returning true rebuilds it from the current items.
            boolean matchesChanged = composer.g(items) | composer.g(trimmed);
            Object cachedMatches = composer.Q();
            if (matchesChanged || cachedMatches == emptyMarker) {
                ArrayList filtered = new ArrayList<>();
                cachedMatches = filtered;
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    Map.Entry entry = (Map.Entry) item;
                    // An empty trimmed text keeps every entry. Otherwise m6.i_2.p0 is called with
                    // the key, trimmed and the flag true. Kept entries stay in the order of items,
                    // because filtered is appended while walking that list.
                    if (trimmed.length() == 0 || m6.i_2.p0((CharSequence) entry.getKey(), trimmed, true)) {
                        filtered.add(item);
                    }
                }
                composer.l0(cachedMatches);
            }
            List matches = (List) cachedMatches;
            // true when the typed text names an existing inventory item
            boolean exactMatch = false;
            // The scan is skipped for empty text or no items, and it stops at the first key for
            // which m6.p_2.g0 returns true. It calls a different function from the filter above,
            // so exactMatch and matches are worked out separately; both go to the content.
            if (trimmed.length() > 0 && !items.isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    if (m6.p_2.g0((String) ((Map.Entry) iterator.next()).getKey(), trimmed)) {
                        exactMatch = true;
                        break;
                    }
                }
            }
            // onDismiss is the dialog's first argument. The d0_2 content, wrapped by e1.q_2.d with
            // key -686454375, receives the text, the flag, both lists and the state objects, but
            // not onDismiss.
            r0.t2_2.a(onDismiss, null, null, 0.0F, false, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    e1.q_2.d(-686454375, new d0_2(inventory, trimmed, exactMatch, matches, screens, focusRequester, onPick,
                            query, targetScreen), composer),
                    composer, 6, 3072, 8190);
        } else {
            composer.W();
        }
        // When composer.u() returns a scope, its d field receives an h0.q_2 built from the
        // original arguments and from changed. The dirty bits added above are not passed on.
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new h0.q_2(inventory, screens, initialScreenId, onDismiss, onPick, changed);
        }
    }

    /**
     * Shows the add-gear dialog with five state objects: name text, quantity text, kind, kind-menu
     * flag and target screen. Each is built on the first run and reused afterwards, and all are
     * handed with screens and onAdd to the f0_2 content.
     */
    public static final void AddGearDialog(List screens, String initialScreenId, d6.a_2 onDismiss, d6.g_2 onAdd,
            u0.f0_2 composer, int changed) {
        composer.c0(-381417685);
        // Only screens (4/2), initialScreenId (32/16) and onAdd (2048/1024) are probed.
        // onDismiss's slot comes from changed alone, and GearListScreen passes 384 there.
        int dirty = changed | (composer.i(screens) ? 4 : 2) | (composer.g(initialScreenId) ? 32 : 16)
                | (composer.i(onAdd) ? 2048 : 1024);
        // 0x493 keeps bits 0, 1, 4, 7 and 10, and 1170 is that set without bit 0. With the 384
        // from GearListScreen, bit 7 is always present. If all three probes then return false,
        // dirty is 1426, which masks to 2|16|128|1024 = 1170, and composer.T gets false.
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            Object cachedName = composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (cachedName == emptyMarker) {
                cachedName = u0.q_2.t("");
                composer.l0(cachedName);
            }
            u0.w0_2 name = (u0.w0_2) cachedName;
            Object cachedQuantity = composer.Q();
            if (cachedQuantity == emptyMarker) {
                // Quantity is held as text starting at "1". No parsing happens in this method, so
                // the object can hold any typed string.
                cachedQuantity = u0.q_2.t("1");
                composer.l0(cachedQuantity);
            }
            u0.w0_2 quantity = (u0.w0_2) cachedQuantity;
            Object cachedKind = composer.Q();
            if (cachedKind == emptyMarker) {
                // The kind starts as model.GearKind.ADDITIONS. This check has no key, so later
                // argument changes do not reset it.
                cachedKind = u0.q_2.t(model.GearKind.ADDITIONS);
                composer.l0(cachedKind);
            }
            u0.w0_2 kind = (u0.w0_2) cachedKind;
            Object cachedExpanded = composer.Q();
            if (cachedExpanded == emptyMarker) {
                // The kind menu flag starts false. Like the other four objects, it is built only
                // when composer.Q returns the empty marker.
                cachedExpanded = u0.q_2.t(Boolean.FALSE);
                composer.l0(cachedExpanded);
            }
            u0.w0_2 kindMenuExpanded = (u0.w0_2) cachedExpanded;
            Object cachedScreen = composer.Q();
            if (cachedScreen == emptyMarker) {
                // As in InventoryPickerDialog, initialScreenId seeds the target screen only when
                // the object is first built.
                cachedScreen = u0.q_2.t(initialScreenId);
                composer.l0(cachedScreen);
            }
            u0.w0_2 targetScreen = (u0.w0_2) cachedScreen;
            // onDismiss goes only to r0.t2_2.a. The f0_2 content gets screens, onAdd and all five
            // state objects, wrapped by e1.q_2.d with key 1020605581.
            r0.t2_2.a(onDismiss, null, null, 0.0F, false, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    e1.q_2.d(1020605581, new f0_2(screens, onAdd, name, quantity, kindMenuExpanded, kind, targetScreen),
                            composer),
                    composer, 6, 3072, 8190);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new j0.d_2(screens, initialScreenId, onDismiss, onAdd, changed, 3);
        }
    }

    /**
     * Writes a section title across the full width, upper-cased, with a typography-based style,
     * scheme colour s, weight z2.k_2.h and a tinted background.
     */
    public static final void SectionHeader(String title, u0.f0_2 composer, int changed) {
        composer.c0(-1255946875);
        int dirty = changed | (composer.g(title) ? 4 : 2);
        // Only title is probed. dirty & 3 equals 2 when composer.g(title) returns false and
        // changed has neither bit 0 nor bit 1; that is the only case in which composer.T gets
        // false.
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            String upperCase = title.toUpperCase(Locale.ROOT);
            v2.o0 style = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(10), null, null, a.a_2.c0(0.8), 0, 0L,
                    null, 16777085);
            u0.n2 colorScheme = r0.p0.a;
            long textColor = ((r0.o0) composer.k(colorScheme)).s;
            z2.k_2 weight = z2.k_2.h;
            // The modifier chain starts at full width from u.a2_2.d, then applies o.m_2.e with
            // scheme colour a passed through r1.v_2.c with 0.08, then u.b_2.A with 14 and 6.
            r0.f6_2.b(upperCase,
                    u.b_2.A(o.m_2.e(u.a2_2.d(k1.n_2.a, 1.0F),
                            r1.v_2.c(0.08F, ((r0.o0) composer.k(colorScheme)).a), r1.c0_2.b), 14, 6),
                    textColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131000);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new n_2(changed, 0, title);
        }
    }

    /**
     * Passes the fixed text "No matching gear" at full width with 24 from u.b_2.z. There are no
     * arguments to probe, so composer.T sees only changed: changed 0 gives false as the second
     * argument, and any other value gives true.
     */
    public static final void NoMatchesMessage(int changed, u0.f0_2 composer) {
        composer.c0(1188606326);
        if (composer.T(changed & 1, changed != 0)) {
            v2.o0 style = ((p6_2) composer.k(q6_2.a)).l;
            long textColor = ((r0.o0) composer.k(r0.p0.a)).j;
            r0.f6_2.b("No matching gear", u.b_2.z(u.a2_2.d(k1.n_2.a, 1.0F), 24), textColor, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, style, composer, 54, 0, 131064);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new f_2(changed);
        }
    }

    /**
     * Shows the edit dialog for one GearRow. It seeds quantity, spare and note text objects from
     * the row and builds the p_2 handler from everything applyEdit needs. The e0_2 content gets
     * the row, the canEditCounts flag, the three text objects, projectState, the original note and
     * onDismiss.
     */
    public static final void EditGearDialog(GearRow row, model.ProjectState projectState, d6.a_2 onDismiss,
            u0.f0_2 composer, int changed) {
        composer.c0(-815590313);
        int dirty;
        // Unlike the other dialogs, each argument is probed only when its two bits in changed are
        // both clear. GearListScreen sets 0x180 plus a shifted copy of its own projectState bits,
        // so for that caller the onDismiss probe is always skipped. The projectState probe is
        // skipped whenever the shifted bits are non-zero.
        if ((changed & 6) == 0) {
            dirty = (composer.g(row) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(projectState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(onDismiss) ? 256 : 128;
        }
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 is bits 1, 4 and 7. composer.T therefore gets
        // false only when bit 0 is clear and the three slots hold 2, 16 and 128.
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            boolean isAddition = row instanceof AdditionRow;
            // merged additions from several screens only allow editing the note
            boolean canEditCounts = !isAddition || ((AdditionRow) row).additions.size() == 1;
            // The three text objects share row.key() as their key. When composer.g(row.key())
            // returns true, each is rebuilt from the row: quantity 4, spare 1 and note "x" become
            // "4", "1" and "x". Otherwise the objects are reused with whatever text they hold.
            boolean quantityKeyChanged = composer.g(row.key());
            Object cachedQuantity = composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (quantityKeyChanged || cachedQuantity == emptyMarker) {
                cachedQuantity = u0.q_2.t(String.valueOf(row.quantity()));
                composer.l0(cachedQuantity);
            }
            u0.w0_2 quantityText = (u0.w0_2) cachedQuantity;
            boolean spareKeyChanged = composer.g(row.key());
            Object cachedSpare = composer.Q();
            if (spareKeyChanged || cachedSpare == emptyMarker) {
                cachedSpare = u0.q_2.t(String.valueOf(row.spare()));
                composer.l0(cachedSpare);
            }
            u0.w0_2 spareText = (u0.w0_2) cachedSpare;
            String note;
            // The original note comes from gear.note for a GearItemRow and from AdditionRow.note
            // for an addition row; any other GearRow reaches the m4.c_2 throw. This value seeds
            // noteText and also goes to p_2 in the position of applyEdit's originalNote.
            if (row instanceof GearItemRow) {
                note = ((GearItemRow) row).gear.note;
            } else {
                if (!isAddition) {
                    throw new m4.c_2();
                }
                note = ((AdditionRow) row).note;
            }
            boolean noteKeyChanged = composer.g(row.key());
            Object cachedNote = composer.Q();
            if (noteKeyChanged || cachedNote == emptyMarker) {
                cachedNote = u0.q_2.t(note);
                composer.l0(cachedNote);
            }
            u0.w0_2 noteText = (u0.w0_2) cachedNote;
            // (dirty & 0xe) == 4 tests whether row's slot holds 4, and (dirty & 0x380) == 256
            // whether onDismiss's slot holds 256. Together with the checks on the text objects,
            // projectState and note, any true result rebuilds the p_2 handler with the current
            // values.
            boolean saveChanged = ((dirty & 0xe) == 4) | (composer.g(quantityText) | composer.g(spareText))
                    | composer.i(projectState) | composer.g(noteText) | composer.g(note) | ((dirty & 0x380) == 256);
            Object cachedSave = composer.Q();
            if (saveChanged || cachedSave == emptyMarker) {
                // p_2 receives row, projectState, note, onDismiss and the three text objects in
                // the same order as applyEdit's parameters, plus a trailing 1.
                cachedSave = new p_2(row, projectState, note, onDismiss, quantityText, spareText, noteText, 1);
                composer.l0(cachedSave);
            }
            // The p_2 handler is passed where InventoryPickerDialog and AddGearDialog pass
            // onDismiss, while onDismiss itself goes only to the e0_2 content.
            r0.t2_2.a((d6.a_2) cachedSave, null, null, 0.0F, false, null, 0L, 0L, 0.0F, 0L, null, null, null,
                    e1.q_2.d(338014901, new e0_2(row, canEditCounts, noteText, quantityText, spareText, projectState,
                            note, onDismiss), composer),
                    composer, 0, 3072, 8190);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new e1.h_2(row, projectState, onDismiss, changed, 13);
        }
    }

    /**
     * Writes a dialog's edits back to projectState. Both counts are parsed with parseCount, and a
     * count equal to the row's current value is dropped. Remaining counts go to a project-wide or
     * per-screen override for calculated gear, or onto the single addition behind an addition row.
     * A changed note is saved, and onDone runs at the end of every path that does not throw.
     */
    public static final void applyEdit(GearRow row, model.ProjectState projectState, String originalNote,
            d6.a_2 onDone, u0.w0_2 quantityText, u0.w0_2 spareText, u0.w0_2 noteText) {
        // Each value is null when parseCount gets null from its parse, and never negative
        // otherwise, because parseCount raises negatives to 0.
        Integer quantity = parseCount((String) quantityText.getValue());
        Integer spare = parseCount((String) spareText.getValue());
        if (row instanceof GearItemRow) {
            GearItemRow gearRow = (GearItemRow) row;
            model.Gear item = gearRow.gear;
            String name = item.name;
            String screenId = gearRow.screenId;
            // A count equal to the item's current value counts as untouched. For example, quantity
            // 4 typed as "4" becomes null, so an unchanged field never writes an override.
            if (quantity == null || quantity.intValue() == item.quantity) {
                quantity = null;
            }
            if (spare == null || spare.intValue() == item.spare) {
                spare = null;
            }
            // Overrides are written only when at least one count differs. A note-only edit passes
            // straight to the note step below.
            if (quantity != null || spare != null) {
                // A GearItemRow without a screenId edits the project-wide map keyed by gear name.
                // One with a screenId edits the nested map from screenId to name to override.
                if (screenId == null) {
                    s6.c0_2 overridesFlow = projectState.gearOverrideState;
                    app.models.GearOverride override = (app.models.GearOverride) ((Map) overridesFlow.getValue()).get(name);
                    if (override == null) {
                        override = new app.models.GearOverride(null, null, null, null);
                    }
                    // A count left null is filled from the existing override, so editing one field
                    // keeps the other one's override value. With an override spare of 2 and only
                    // quantity changed to 6, the copy gets quantity 6 and spare 2.
                    if (quantity == null) {
                        quantity = override.quantity;
                    }
                    Integer newQuantity;
                    if (quantity != null) {
                        int value = quantity;
                        // This clamp also covers values taken from an existing override, which
                        // never passed through parseCount.
                        newQuantity = value < 0 ? 0 : value;
                    } else {
                        newQuantity = null;
                    }
                    if (spare == null) {
                        spare = override.spare;
                    }
                    Integer newSpare;
                    if (spare != null) {
                        int value = spare;
                        newSpare = value < 0 ? 0 : value;
                    } else {
                        newSpare = null;
                    }
                    app.models.GearOverride updated = app.models.GearOverride.copy(override, newQuantity, newSpare, null, 12);
                    // The new map built with p5.y_2.r0 and the (name, updated) pair is set through
                    // overridesFlow.i, and persist() is called only after that.
                    overridesFlow.i(null, p5.y_2.r0((Map) overridesFlow.getValue(), new o5.h_2(name, updated)));
                    projectState.persist();
                } else {
                    s6.c0_2 screenOverridesFlow = projectState.screenOverrideState;
                    // A screen without overrides starts from p5.u_2.d, and a missing name from a
                    // blank GearOverride, so the first edit on a screen works from null values.
                    Map screenMap = (Map) ((Map) screenOverridesFlow.getValue()).get(screenId);
                    if (screenMap == null) {
                        screenMap = p5.u_2.d;
                    }
                    app.models.GearOverride override = (app.models.GearOverride) screenMap.get(name);
                    if (override == null) {
                        override = new app.models.GearOverride(null, null, null, null);
                    }
                    if (quantity == null) {
                        quantity = override.quantity;
                    }
                    Integer newQuantity;
                    if (quantity != null) {
                        int value = quantity;
                        newQuantity = value < 0 ? 0 : value;
                    } else {
                        newQuantity = null;
                    }
                    if (spare == null) {
                        spare = override.spare;
                    }
                    Integer newSpare;
                    if (spare != null) {
                        int value = spare;
                        newSpare = value < 0 ? 0 : value;
                    } else {
                        newSpare = null;
                    }
                    app.models.GearOverride updated = app.models.GearOverride.copy(override, newQuantity, newSpare, null, 12);
                    Map updatedScreenMap;
                    // Only this per-screen branch compares the result with a blank GearOverride. A
                    // blank result rebuilds the screen map with p5.y_2.o0 on the name, instead of
                    // p5.y_2.r0 with the (name, updated) pair.
                    if (updated.equals(new app.models.GearOverride(null, null, null, null))) {
                        updatedScreenMap = p5.y_2.o0(name, screenMap);
                    } else {
                        updatedScreenMap = p5.y_2.r0(screenMap, new o5.h_2(name, updated));
                    }
                    // An empty screen map rebuilds the outer map with p5.y_2.o0 on screenId.
                    // Otherwise screenId is paired with the new screen map through p5.y_2.r0, and
                    // persist() follows.
                    screenOverridesFlow.i(null,
                            updatedScreenMap.isEmpty() ? p5.y_2.o0(screenId, (Map) screenOverridesFlow.getValue())
                            : p5.y_2.r0((Map) screenOverridesFlow.getValue(), new o5.h_2(screenId, updatedScreenMap)));
                    projectState.persist();
                }
            }
            // The note step runs after any count update and is independent of it. noteText is
            // compared with originalNote through e6.j_2.b, and only a difference calls setGearNote
            // (no screen) or setScreenGearNote (with a screen).
            if (!e6.j_2.b((String) noteText.getValue(), originalNote)) {
                if (screenId == null) {
                    projectState.setGearNote(name, (String) noteText.getValue());
                } else {
                    projectState.setScreenGearNote(screenId, name, (String) noteText.getValue());
                }
            }
        } else {
            if (!(row instanceof AdditionRow)) {
                throw new m4.c_2();
            }
            AdditionRow additionRow = (AdditionRow) row;
            model.Addition addition = additionRow.addition;
            String name = addition.name;
            // When additions.size() is above 1, the count part is skipped and control goes
            // straight to the note step. This mirrors canEditCounts in EditGearDialog.
            if (additionRow.additions.size() == 1) {
                if (quantity == null || quantity.intValue() == addition.quantity) {
                    quantity = null;
                }
                if (spare == null || spare.intValue() == addition.spare) {
                    spare = null;
                }
                if (quantity != null || spare != null) {
                    UUID id = addition.id;
                    if (quantity != null || spare != null) {
                        s6.c0_2 additionsFlow = projectState.additionState;
                        Iterable current = (Iterable) additionsFlow.getValue();
                        // The list is rebuilt in its existing order. Only the element whose id
                        // matches addition.id through e6.j_2.b is replaced; every other element is
                        // appended as it is.
                        ArrayList updatedList = new ArrayList<>(p5.n_2.j0(current, 10));
                        for (model.Addition existing : (Iterable<model.Addition>) current) {
                            if (e6.j_2.b(existing.id, id)) {
                                int newQuantity;
                                if (quantity != null) {
                                    newQuantity = quantity;
                                } else {
                                    // A null count falls back to the stored element's own value,
                                    // so changing only spare keeps the current quantity.
                                    newQuantity = existing.quantity;
                                }
                                int clampedQuantity = newQuantity < 0 ? 0 : newQuantity;
                                int newSpare;
                                if (spare != null) {
                                    newSpare = spare;
                                } else {
                                    newSpare = existing.spare;
                                }
                                // The replacement is model.Addition.copy with the clamped quantity
                                // and spare, the element's own comment and pinned values, and mask
                                // 135.
                                existing = model.Addition.copy(existing, clampedQuantity, newSpare < 0 ? 0 : newSpare,
                                        existing.comment, existing.pinned, 135);
                            }
                            updatedList.add(existing);
                        }
                        // The new list is set on additionState before persist() is called.
                        additionsFlow.i(null, updatedList);
                        projectState.persist();
                    }
                }
            }
            // The note is saved under addition.name with the row's screenId. A merged project row
            // has a null screenId, so its note goes through setGearNote.
            if (!e6.j_2.b((String) noteText.getValue(), originalNote)) {
                String screenId = additionRow.screenId;
                if (screenId == null) {
                    projectState.setGearNote(name, (String) noteText.getValue());
                } else {
                    projectState.setScreenGearNote(screenId, name, (String) noteText.getValue());
                }
            }
        }
        // onDone runs after every path, including one where nothing changed, so every call that
        // does not throw ends by running it.
        onDone.a();
    }

    /**
     * Returns the number from text after m6.i_2.O0 and m6.p_2.m0, or null when m0 gives null. A
     * result of -3 is returned as 0, while 7 stays 7.
     */
    public static final Integer parseCount(String text) {
        Integer parsed = m6.p_2.m0(m6.i_2.O0(text).toString());
        if (parsed != null) {
            int value = parsed;
            return value < 0 ? 0 : value;
        }
        return null;
    }

    /**
     * Lays out one GearRow as a full-width row. A weighted text column holds markers, title,
     * shortage, screens label, detail and note lines. A count column holds the total, the
     * breakdown and an optional stock line, and an r0.x3_2.e call follows with 0.5.
     */
    public static final void GearRowItem(GearRow row, model.Inventory inventory, d6.a_2 onClick, u0.f0_2 composer,
            int changed) {
        composer.c0(1214008543);
        // The bits are 4/2 for row, 32/16 for inventory and 256/128 for onClick. Masking with 0x93
        // and comparing with 146 gives composer.T false only when bit 0 is clear and all three
        // probes took their lower bit.
        int dirty = changed | (composer.g(row) ? 4 : 2) | (composer.i(inventory) ? 32 : 16)
                | (composer.i(onClick) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            boolean isGear = row instanceof GearItemRow;
            // hasOverride is true for a GearItemRow whose override has a quantity or a spare. A
            // note-only override or an AdditionRow leaves it false, and any other row type reaches
            // the throw.
            boolean hasOverride;
            if (isGear) {
                app.models.GearOverride override = ((GearItemRow) row).override;
                hasOverride = (override != null ? override.quantity : null) != null
                        || (override != null ? override.spare : null) != null;
            } else {
                if (!(row instanceof AdditionRow)) {
                    throw new m4.c_2();
                }
                hasOverride = false;
            }
            GearItemRow gearRow;
            if (isGear) {
                gearRow = (GearItemRow) row;
            } else {
                gearRow = null;
            }
            String detail;
            if (gearRow != null) {
                detail = gearRow.gear.detail;
            } else {
                detail = null;
            }
            // noSuffix is the empty suffix the shortage line uses when the item has no
            // substitutes.
            String noSuffix = "";
            if (detail == null) {
                detail = "";
            }
            String note;
            if (isGear) {
                note = ((GearItemRow) row).gear.note;
            } else {
                if (!(row instanceof AdditionRow)) {
                    throw new m4.c_2();
                }
                note = ((AdditionRow) row).note;
            }
            // A null stock count leaves out the stock line in the count column.
            Integer inStock = inventory.stockOf(row.name());
            GearItemRow itemRow;
            if (isGear) {
                itemRow = (GearItemRow) row;
            } else {
                itemRow = null;
            }
            model.Gear item;
            if (itemRow != null) {
                item = itemRow.gear;
            } else {
                item = null;
            }
            // Only a GearItemRow whose gear has a parent counts as a sub-item; addition rows never
            // do.
            boolean isSubItem = (item != null ? item.parent : null) != null;
            k1.n_2 baseModifier = k1.n_2.a;
            // onClick is attached through o.m_2.j only for rows that are not sub-items. Sub-items
            // keep the bare modifier, so their onClick is never wired.
            k1.q_2 rowModifier = u.a2_2.d(baseModifier, 1.0F)
                    .c(isSubItem ? baseModifier : o.m_2.j(baseModifier, false, null, onClick, 15));
            long spareColor = MutedColor;
            // Rows with an override get MutedColor passed through r1.v_2.c with 0.06; other rows
            // get r1.v_2.i. u.b_2.A then applies 14 and 9.
            k1.q_2 padded = u.b_2.A(o.m_2.e(rowModifier, hasOverride ? r1.v_2.c(0.06F, spareColor) : r1.v_2.i,
                    r1.c0_2.b), 14, 9);
            k1.h_2 centerVertically = k1.b_2.n;
            // Every child group in this method follows the same sequence. The policy, the
            // composer.m() locals and the modifier from k1.a_2.c are gathered, and composer.e0()
            // is called. composer.S then picks between composer.l with the node factory and
            // composer.o0(). Finally, policy, locals, hash and modifier are passed to u0.q_2.A in
            // that order.
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(padded, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, rowPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, rowLocals, composer);
            Integer rowHashKey = rowHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, rowHashKey, composer);
            k2.c_2 setHashIfNew = k2.f_2.h;
            u0.q_2.w(composer, setHashIfNew);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, rowMaterialized, composer);
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            u.f1_2 weighted = new u.f1_2(1.0F, true);
            u.w_2 textColumnPolicy = u.u_2.a(u.h_2.h(1), k1.b_2.p, composer, 6);
            int textColumnHash = Long.hashCode(composer.T);
            u0.j1_2 textColumnLocals = composer.m();
            k1.q_2 textColumnMaterialized = k1.a_2.c(weighted, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, textColumnPolicy, composer);
            u0.q_2.A(setLocals, textColumnLocals, composer);
            a3.s_2.u(textColumnHash, composer, setHash, composer, setHashIfNew);
            u0.q_2.A(setModifier, textColumnMaterialized, composer);
            u.w1_2 titleRowPolicy = u.v1_2.a(u.h_2.h(4), centerVertically, composer, 54);
            int titleRowHash = Long.hashCode(composer.T);
            u0.j1_2 titleRowLocals = composer.m();
            k1.q_2 titleRowMaterialized = k1.a_2.c(baseModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, titleRowPolicy, composer);
            u0.q_2.A(setLocals, titleRowLocals, composer);
            a3.s_2.u(titleRowHash, composer, setHash, composer, setHashIfNew);
            u0.q_2.A(setModifier, titleRowMaterialized, composer);
            // Addition rows get a "+" prefix in scheme colour a. Both branches call composer.b0
            // with their own number and then reach the same composer.q(false), so a new branch
            // should keep that pairing.
            boolean isAddition = row instanceof AdditionRow;
            if (isAddition) {
                composer.b0(-1376796301);
                r0.f6_2.b("+", null, ((r0.o0) composer.k(r0.p0.a)).a, 0L, z2.k_2.i, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 1572870, 0, 262074);
            } else {
                composer.b0(269066433);
            }
            composer.q(false);
            if (hasOverride) {
                composer.b0(-1376792807);
                r0.f6_2.b("\u270e", null, MutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        390, 0, 262138);
            } else {
                composer.b0(269119009);
            }
            composer.q(false);
            String title = isSubItem ? a3.s_2.k("\u21b3 ", ((GearItemRow) row).gear.subLabel) : row.name();
            v2.o0 titleStyle = r0.x3_2.j(composer).k;
            long titleColor;
            if (isSubItem) {
                composer.b0(-1376786191);
                titleColor = r0.x3_2.i(composer).s;
            } else {
                composer.b0(-1376784662);
                titleColor = r0.x3_2.i(composer).q;
            }
            composer.q(false);
            r0.f6_2.b(title, u.b_2.D(baseModifier, isSubItem ? (float) 12 : 0, 0.0F, 0.0F, 0.0F, 14), titleColor,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131064);
            // Ends the title-row group started above; the lines that follow belong to the text
            // column.
            composer.q(true);
            if (item != null && item.shortBy > 0) {
                composer.b0(1373613600);
                String shortage = u0.k_2.b(item.shortBy, "Short ",
                        !item.substitutes.isEmpty()
                        ? a3.s_2.k(" \u00b7 substitute: ", p5.m_2.D0(item.substitutes, ", ", null, null, null, 62))
                        : noSuffix);
                v2.o0 smallStyle = r0.x3_2.j(composer).o;
                r0.f6_2.b(shortage, null, LowStockColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle,
                        composer, 384, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(1373825981);
                composer.q(false);
            }
            AdditionRow additionRow;
            // Addition rows show their screensLabel only when it is non-null. Per-screen rows
            // always pass null, and a single-addition project row gets null when its screen has no
            // label.
            if (isAddition && (additionRow = (AdditionRow) row).screensLabel != null) {
                composer.b0(1373918609);
                String screensLabel = additionRow.screensLabel;
                v2.o0 smallStyle = r0.x3_2.j(composer).o;
                r0.f6_2.b(screensLabel, null, r0.x3_2.i(composer).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        smallStyle, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(1374036285);
                composer.q(false);
            }
            // The detail line is left out for sub-items and for an empty detail. That covers every
            // addition row, since detail is forced to "" above when the row is not gear.
            if (detail.length() > 0 && !isSubItem) {
                composer.b0(1374092581);
                v2.o0 smallStyle = r0.x3_2.j(composer).o;
                r0.f6_2.b(detail, null, r0.x3_2.i(composer).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        smallStyle, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(1374207901);
                composer.q(false);
            }
            // A non-empty note appears inside curly quotes in scheme colour s.
            if (note.length() > 0) {
                composer.b0(1374251673);
                String quotedNote = "\u201c" + note + "\u201d";
                v2.o0 smallStyle = r0.x3_2.j(composer).o;
                r0.f6_2.b(quotedNote, null, r0.x3_2.i(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        smallStyle, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(1374378525);
                composer.q(false);
            }
            // Ends the weighted text column. The u.b_2.g call with u.a2_2.o and 10 then separates
            // it from the count column.
            composer.q(true);
            u.b_2.g(u.a2_2.o(baseModifier, 10), composer);
            k1.g_2 endAlignment = k1.b_2.r;
            u.w_2 countColumnPolicy = u.u_2.a(u.h_2.c, endAlignment, composer, 48);
            int countColumnHash = Long.hashCode(composer.T);
            u0.j1_2 countColumnLocals = composer.m();
            k1.q_2 countColumnMaterialized = k1.a_2.c(baseModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, countColumnPolicy, composer);
            u0.q_2.A(setLocals, countColumnLocals, composer);
            a3.s_2.u(countColumnHash, composer, setHash, composer, setHashIfNew);
            u0.q_2.A(setModifier, countColumnMaterialized, composer);
            int rowQuantity = row.quantity();
            // The total is spare plus quantity: quantity 4 with spare 1 gives "5". Its style is
            // the base style passed through v2.o0.a with the z2.p_2.c features.
            String totalText = String.valueOf(row.spare() + rowQuantity);
            v2.o0 totalBase = r0.x3_2.j(composer).h;
            z2.m_2 tabularFeatures = z2.p_2.c;
            v2.o0 totalStyle = v2.o0.a(totalBase, 0L, 0L, null, tabularFeatures, 0L, 0, 0L, null, 16777183);
            r0.f6_2.b(totalText, null, 0L, 0L, z2.k_2.i, null, 0L, null, 0L, 0, false, 0, 0, totalStyle, composer,
                    1572864, 0, 131006);
            // The breakdown names both parts only when spare is above zero: quantity 4 with spare
            // 1 gives "4 + 1 spare", and quantity 4 with spare 0 gives "4".
            String breakdown = row.spare() > 0 ? row.quantity() + " + " + row.spare() + " spare"
                    : String.valueOf(row.quantity());
            v2.o0 breakdownStyle = v2.o0.a(r0.x3_2.j(composer).o, 0L, 0L, null, tabularFeatures, 0L, 0, 0L, null,
                    16777183);
            // spareColor still holds MutedColor at this point. Only rows without an override
            // replace it with scheme colour s, so an overridden row keeps its breakdown in
            // MutedColor.
            if (hasOverride) {
                composer.b0(-1762607149);
                composer.q(false);
            } else {
                composer.b0(-1762605954);
                spareColor = r0.x3_2.i(composer).s;
                composer.q(false);
            }
            r0.f6_2.b(breakdown, null, spareColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, breakdownStyle,
                    composer, 0, 0, 131066);
            // The stock count is compared with quantity plus spare. For example, 4 in stock
            // against 4 + 1 needed is below 5 and uses LowStockColor; 5 or more uses InStockColor.
            if (inStock != null) {
                composer.b0(1193844867);
                String stockText = inStock + " in stock";
                v2.o0 stockStyle = r0.x3_2.j(composer).o;
                int stockCount = inStock;
                int needed = row.quantity();
                r0.f6_2.b(stockText, null, stockCount < row.spare() + needed ? LowStockColor : InStockColor, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, stockStyle, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(1193984212);
                composer.q(false);
            }
            // These two calls end the count column and then the outer row, matching the two
            // composer.e0() calls that started them.
            composer.q(true);
            composer.q(true);
            // The closing call uses 0.5 with scheme colour q passed through r1.v_2.c with 0.06.
            r0.x3_2.e(null, (float) 0.5, r1.v_2.c(0.06F, r0.x3_2.i(composer).q), composer, 48, 1);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new c0.u_2(row, inventory, onClick, changed, 6);
        }
    }

    /**
     * Builds the whole gear tab. It derives the populated screens and the calculator results from
     * ProjectState, and keeps the UI state: mode, search text, kind filter, selected screen,
     * editing row, target screen and two dialog flags. It then turns the results into project rows
     * or per-screen sections, lays out the header, the list or empty text and the lower row, and
     * adds whichever dialogs their state asks for.
     */
    public static final void GearListScreen(model.ProjectState projectState, u0.f0_2 composer, int changed) {
        // The same inventoryStatus flow is read twice through u0.q_2.i: once here as the inventory
        // key, and again at statusState as a key for the calculator results.
        s6.o_2 statusFlow = projectState.inventoryStatus;
        k1.h_2 rowAlignment = k1.b_2.m;
        composer.c0(-1438140321);
        int dirty = changed | (composer.i(projectState) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            // Each of the five project flows is read through u0.q_2.i on every run, and the
            // resulting objects feed the cache keys below.
            u0.m2 screensState = u0.q_2.i(projectState.screens(), composer);
            u0.w0_2 overridesState = u0.q_2.i(projectState.gearOverrides(), composer);
            u0.w0_2 screenOverridesState = u0.q_2.i(projectState.screenOverrides(), composer);
            u0.w0_2 additionsState = u0.q_2.i(projectState.additions(), composer);
            u0.m2 revisionsState = u0.q_2.i(projectState.revisions(), composer);
            stock.InventoryStatus status = inventoryStatus(u0.q_2.i(statusFlow, composer));
            // composer.h(false) is ORed in with the status check, so the inventory is rebuilt when
            // either returns true or nothing is cached yet.
            boolean falseChanged = composer.h(false);
            boolean inventoryKeyChanged = composer.g(status) | falseChanged;
            Object cachedInventory = composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (inventoryKeyChanged || cachedInventory == emptyMarker) {
                stock.InventorySnapshot snapshot = projectState.inventorySnapshot();
                model.Inventory loaded;
                // When there is no snapshot, or no inventory inside it, q1.f_2.T(q1.f_2.e(false))
                // supplies the inventory.
                if (snapshot == null || (loaded = snapshot.inventory()) == null) {
                    loaded = q1.f_2.T(q1.f_2.e(false));
                }
                cachedInventory = loaded;
                composer.l0(cachedInventory);
            }
            model.Inventory inventory = (model.Inventory) cachedInventory;
            boolean syncChanged = composer.i(projectState) | composer.i(inventory);
            Object cachedSync = composer.Q();
            if (syncChanged || cachedSync == emptyMarker) {
                // prefs.c_2 gets projectState, inventory, null and 3, and is handed to u0.q_2.d
                // with inventory. It is rebuilt whenever composer.i returns true for projectState
                // or inventory.
                cachedSync = new prefs.c_2(projectState, inventory, null, 3);
                composer.l0(cachedSync);
            }
            u0.q_2.d((d6.e_2) cachedSync, inventory, composer);
            boolean lookupChanged = composer.g(inventory);
            Object cachedLookup = composer.Q();
            if (lookupChanged || cachedLookup == emptyMarker) {
                // stockLookup wraps the current inventory as screenlist.i_2 with 1 and is passed
                // to all three calculator calls. It is rebuilt whenever composer.g(inventory)
                // returns true.
                cachedLookup = new screenlist.i_2(inventory, 1);
                composer.l0(cachedLookup);
            }
            d6.c_2 stockLookup = (d6.c_2) cachedLookup;
            boolean screensChanged = composer.g((List) screensState.getValue());
            Object cachedPopulated = composer.Q();
            // populated keeps, in their original order, the screens that are neither excluded nor
            // empty. Every calculation, label, picker and dialog below uses this list; the raw
            // screens list is used only here.
            if (screensChanged || cachedPopulated == emptyMarker) {
                Iterable allScreens = (List) screensState.getValue();
                ArrayList visible = new ArrayList<>();
                cachedPopulated = visible;
                for (Object item : allScreens) {
                    model.Screen screen = (model.Screen) item;
                    if (!screen.isExcluded() && !screen.isEmpty()) {
                        visible.add(item);
                    }
                }
                composer.l0(cachedPopulated);
            }
            List populated = (List) cachedPopulated;
            u0.m2 statusState = u0.q_2.i(statusFlow, composer);
            stock.InventoryStatus totalsStatus = (stock.InventoryStatus) statusState.getValue();
            Map totalsOverrides = overrideMap(overridesState);
            Map totalsScreenOverrides = screenOverrideMap(screenOverridesState);
            List totalsAdditions = additionList(additionsState);
            List totalsRevisions = (List) revisionsState.getValue();
            // The combined totals are keyed on status, populated, project overrides, screen
            // overrides, additions and revisions. The values read inside from projectState.mode(),
            // settings(), catalog() and inventorySnapshot() are not among the keys.
            boolean totalsKeyChanged = composer.g(totalsStatus) | composer.g(populated) | composer.g(totalsOverrides)
                    | composer.g(totalsScreenOverrides);
            boolean totalsChanged = composer.g(totalsAdditions) | totalsKeyChanged | composer.g(totalsRevisions);
            Object cachedTotals = composer.Q();
            p5.t_2 emptyList = p5.t_2.d;
            if (totalsChanged || cachedTotals == emptyMarker) {
                // With no populated screens, the calculator is skipped and p5.t_2.d becomes the
                // totals.
                if (populated.isEmpty()) {
                    cachedTotals = emptyList;
                } else {
                    Set knownKinds = calc.GearCalculator.KINDS;
                    cachedTotals = calc.GearCalculator.combined(populated, projectState.mode(), stockLookup,
                            overrideMap(overridesState), screenOverrideMap(screenOverridesState),
                            additionList(additionsState), projectState.settings(), projectState.catalog(),
                            projectState.inventorySnapshot());
                }
                composer.l0(cachedTotals);
            }
            List totalGear = (List) cachedTotals;
            stock.InventoryStatus byScreenStatus = (stock.InventoryStatus) statusState.getValue();
            Map byScreenOverrides = screenOverrideMap(screenOverridesState);
            List byScreenRevisions = (List) revisionsState.getValue();
            // The byScreen keys leave out project overrides and additions, which matches its
            // arguments: only the screen override map goes in.
            boolean byScreenChanged = composer.g(byScreenStatus) | composer.g(populated) | composer.g(byScreenOverrides)
                    | composer.g(byScreenRevisions);
            Object cachedByScreen = composer.Q();
            if (byScreenChanged || cachedByScreen == emptyMarker) {
                if (populated.isEmpty()) {
                    cachedByScreen = emptyList;
                } else {
                    Set knownKinds = calc.GearCalculator.KINDS;
                    cachedByScreen = calc.GearCalculator.byScreen(populated, stockLookup,
                            screenOverrideMap(screenOverridesState), projectState.settings(),
                            projectState.inventorySnapshot());
                }
                composer.l0(cachedByScreen);
            }
            Iterable screenGear = (List) cachedByScreen;
            stock.InventoryStatus wideStatus = (stock.InventoryStatus) statusState.getValue();
            Map wideOverrides = overrideMap(overridesState);
            Map wideScreenOverrides = screenOverrideMap(screenOverridesState);
            List wideRevisions = (List) revisionsState.getValue();
            // The projectWide keys include project and screen overrides but not additions, which
            // matches its arguments.
            boolean wideChanged = composer.g(wideStatus) | composer.g(populated) | composer.g(wideOverrides)
                    | composer.g(wideScreenOverrides) | composer.g(wideRevisions);
            Object cachedWide = composer.Q();
            if (wideChanged || cachedWide == emptyMarker) {
                if (populated.isEmpty()) {
                    cachedWide = emptyList;
                } else {
                    Set knownKinds = calc.GearCalculator.KINDS;
                    cachedWide = calc.GearCalculator.projectWide(populated, projectState.mode(), stockLookup,
                            overrideMap(overridesState), projectState.settings(), projectState.inventorySnapshot(),
                            screenOverrideMap(screenOverridesState));
                }
                composer.l0(cachedWide);
            }
            Iterable projectWideGear = (List) cachedWide;
            boolean screenListChanged = composer.g(populated);
            Object cachedScreens = composer.Q();
            if (screenListChanged || cachedScreens == emptyMarker) {
                // screens is populated passed through model.ScreenUtils.distinctScreens. The
                // screen ids, the labels and the ScreenPicker list all come from it.
                cachedScreens = model.ScreenUtils.distinctScreens(populated);
                composer.l0(cachedScreens);
            }
            List screens = (List) cachedScreens;
            boolean labelsChanged = composer.g(populated);
            Object cachedLabels = composer.Q();
            // The labels map each distinct screen's idOf value to ScreenNames.label, computed
            // against all of populated, in the order of screens. The map is rebuilt only when
            // composer.g(populated) returns true.
            if (labelsChanged || cachedLabels == emptyMarker) {
                int capacity = j0.e_2.t(p5.z_2.j0(p5.n_2.j0(screens, 10)), 16);
                LinkedHashMap labelMap = new LinkedHashMap<>(capacity);
                cachedLabels = labelMap;
                for (model.Screen screen : (List<model.Screen>) screens) {
                    o5.h_2 pair = o5.a_2.f(model.ScreenUtils.idOf(screen),
                            screenlist.ScreenNames.label(populated, screen));
                    labelMap.put(pair.d, pair.c());
                }
                composer.l0(cachedLabels);
            }
            Map screenLabels = (Map) cachedLabels;
            Object cachedPerScreen = composer.Q();
            // The per-screen flag is read once from the SharedPreferences key "gear_per_screen"
            // with default "0". It is true only when e6.j_2.b matches the stored string with "1";
            // a null prefs object or a null string leaves "0".
            if (cachedPerScreen == emptyMarker) {
                SharedPreferences sharedPreferences = prefs.Settings.prefs;
                String storedMode = "0";
                if (sharedPreferences != null) {
                    String stored = sharedPreferences.getString("gear_per_screen", "0");
                    if (stored != null) {
                        storedMode = stored;
                    }
                }
                cachedPerScreen = u0.q_2.t(e6.j_2.b(storedMode, "1"));
                composer.l0(cachedPerScreen);
            }
            u0.w0_2 perScreen = (u0.w0_2) cachedPerScreen;
            Object cachedFilter = composer.Q();
            if (cachedFilter == emptyMarker) {
                cachedFilter = u0.q_2.t("");
                composer.l0(cachedFilter);
            }
            u0.w0_2 filterText = (u0.w0_2) cachedFilter;
            Object cachedKind = composer.Q();
            if (cachedKind == emptyMarker) {
                cachedKind = u0.q_2.t(null);
                composer.l0(cachedKind);
            }
            u0.w0_2 kindFilter = (u0.w0_2) cachedKind;
            int idCapacity = p5.n_2.j0(screens, 10);
            ArrayList screenIds = new ArrayList<>(idCapacity);
            Iterator idIterator = screens.iterator();
            while (idIterator.hasNext()) {
                screenIds.add(model.ScreenUtils.idOf((model.Screen) idIterator.next()));
            }
            boolean idsChanged = composer.g(screenIds);
            Object cachedSelected = composer.Q();
            // Whenever composer.g(screenIds) returns true, the selected screen is reset to the
            // first screen's id, or to null when there is none. A change to the id list therefore
            // replaces an earlier selection even if that screen is still present.
            if (idsChanged || cachedSelected == emptyMarker) {
                model.Screen firstScreen = (model.Screen) p5.m_2.z0(screens);
                cachedSelected = u0.q_2.t(firstScreen != null ? model.ScreenUtils.idOf(firstScreen) : null);
                composer.l0(cachedSelected);
            }
            u0.w0_2 selectedScreen = (u0.w0_2) cachedSelected;
            // editing, targetScreen, addDialogOpen and pickerOpen start as null, null, false and
            // false and have no keys. They change only through the handlers and list content that
            // receive them below.
            Object cachedEditing = composer.Q();
            if (cachedEditing == emptyMarker) {
                cachedEditing = u0.q_2.t(null);
                composer.l0(cachedEditing);
            }
            u0.w0_2 editing = (u0.w0_2) cachedEditing;
            Object cachedTarget = composer.Q();
            if (cachedTarget == emptyMarker) {
                cachedTarget = u0.q_2.t(null);
                composer.l0(cachedTarget);
            }
            u0.w0_2 targetScreen = (u0.w0_2) cachedTarget;
            Object cachedAddOpen = composer.Q();
            if (cachedAddOpen == emptyMarker) {
                cachedAddOpen = u0.q_2.t(Boolean.FALSE);
                composer.l0(cachedAddOpen);
            }
            u0.w0_2 addDialogOpen = (u0.w0_2) cachedAddOpen;
            Object cachedPickerOpen = composer.Q();
            if (cachedPickerOpen == emptyMarker) {
                cachedPickerOpen = u0.q_2.t(Boolean.FALSE);
                composer.l0(cachedPickerOpen);
            }
            u0.w0_2 pickerOpen = (u0.w0_2) cachedPickerOpen;
            // query is filterText passed through m6.i_2.O0. It feeds every filter and cache key
            // below.
            String query = m6.i_2.O0((String) filterText.getValue()).toString();
            List rowsAdditions = additionList(additionsState);
            Map rowsOverrides = overrideMap(overridesState);
            model.GearKind rowsKind = (model.GearKind) kindFilter.getValue();
            // The kind filter enters the key through composer.e as its ordinal, or as -1 when no
            // kind is chosen.
            boolean projectRowsChanged = composer.g(totalGear) | composer.g(rowsAdditions) | composer.g(rowsOverrides)
                    | composer.g(query) | composer.e(rowsKind == null ? -1 : rowsKind.ordinal())
                    | composer.g(screenLabels);
            Object cachedProjectRows = composer.Q();
            if (projectRowsChanged || cachedProjectRows == emptyMarker) {
                ArrayList matchingGear = new ArrayList<>();
                // Project mode starts from totals whose totalCount is above zero and that pass
                // matchesFilter with their display name and detail. Additions pass matchesFilter
                // with an empty detail.
                for (Object item : totalGear) {
                    model.Gear gearItem = (model.Gear) item;
                    if (gearItem.totalCount() > 0
                            && matchesFilter(query, kindFilter, gearItem.displayName(), gearItem.detail, gearItem.kind())) {
                        matchingGear.add(item);
                    }
                }
                Iterable allAdditions = additionList(additionsState);
                ArrayList matchingAdditions = new ArrayList<>();
                for (Object item : allAdditions) {
                    model.Addition addition = (model.Addition) item;
                    if (matchesFilter(query, kindFilter, addition.displayName(), "", addition.kind())) {
                        matchingAdditions.add(item);
                    }
                }
                // additions grouped by (name, kind) so they can be merged into matching calculated gear
                LinkedHashMap additionsByKey = new LinkedHashMap<>();
                int additionCount = matchingAdditions.size();
                int additionIndex = 0;
                while (additionIndex < additionCount) {
                    Object item = matchingAdditions.get(additionIndex);
                    additionIndex++;
                    model.Addition addition = (model.Addition) item;
                    o5.h_2 key = o5.a_2.f(addition.displayName(), addition.kind());
                    Object group = additionsByKey.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        additionsByKey.put(key, group);
                    }
                    ((List) group).add(item);
                }
                int keyCapacity = p5.n_2.j0(matchingGear, 10);
                ArrayList gearKeys = new ArrayList<>(keyCapacity);
                int gearCount = matchingGear.size();
                int gearIndex = 0;
                while (gearIndex < gearCount) {
                    Object item = matchingGear.get(gearIndex);
                    gearIndex++;
                    model.Gear gearItem = (model.Gear) item;
                    gearKeys.add(o5.a_2.f(gearItem.displayName(), gearItem.kind()));
                }
                // gearKeySet holds the (display name, kind) keys of the filtered gear. Below it
                // decides which addition groups become rows of their own.
                Set gearKeySet = p5.m_2.e1(gearKeys);
                int mergedCapacity = p5.n_2.j0(matchingGear, 10);
                ArrayList mergedGear = new ArrayList<>(mergedCapacity);
                int mergeCount = matchingGear.size();
                int mergeIndex = 0;
                while (mergeIndex < mergeCount) {
                    Object item = matchingGear.get(mergeIndex);
                    mergeIndex++;
                    model.Gear gearItem = (model.Gear) item;
                    Iterable added = (List) additionsByKey.get(o5.a_2.f(gearItem.displayName(), gearItem.kind()));
                    if (added != null) {
                        int baseQuantity = gearItem.requiredQuantity();
                        int addedQuantity = 0;
                        for (model.Addition addition : (Iterable<model.Addition>) added) {
                            addedQuantity = addition.quantity + addedQuantity;
                        }
                        int mergedQuantity = baseQuantity + addedQuantity;
                        int baseSpare = gearItem.spareQuantity();
                        int addedSpare = 0;
                        for (model.Addition addition : (Iterable<model.Addition>) added) {
                            addedSpare = addition.spare + addedSpare;
                        }
                        int mergedSpare = baseSpare + addedSpare;
                        String detail = gearItem.detail;
                        // An empty detail becomes null before it enters h7.e_2.I with the added
                        // text.
                        if (detail.length() == 0) {
                            detail = null;
                        }
                        int addedTotal = 0;
                        for (model.Addition addition : (Iterable<model.Addition>) added) {
                            int additionQuantity = addition.quantity;
                            addedTotal += addition.spare + additionQuantity;
                        }
                        gearItem = model.Gear.copy(gearItem, null, mergedQuantity, mergedSpare, 0,
                                p5.m_2.D0(h7.e_2.I(new String[]{detail, u0.k_2.b(addedTotal, "incl. ", " added")}),
                                        " \u00b7 ", null, null, null, 62),
                                0.0, null, 0.0, 65447);
                    }
                    mergedGear.add(gearItem);
                }
                // Groups whose key matches no filtered gear are kept, in first-seen order, so each
                // can become its own addition row.
                LinkedHashMap leftoverGroups = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) additionsByKey.entrySet()) {
                    if (!gearKeySet.contains((o5.h_2) entry.getKey())) {
                        leftoverGroups.put(entry.getKey(), entry.getValue());
                    }
                }
                Iterable leftover = (Iterable) leftoverGroups.values();
                int rowCapacity = p5.n_2.j0(leftover, 10);
                ArrayList additionRows = new ArrayList<>(rowCapacity);
                // combined starts as model.Addition.copy of the group's first element with mask
                // 255. Each later element's quantity and spare are then added onto it one by one.
                for (List group : (Iterable<List>) leftover) {
                    model.Addition first = (model.Addition) p5.m_2.y0(group);
                    Iterable rest = p5.m_2.v0(1, group);
                    model.Addition combined = model.Addition.copy(first, 0, 0, null, false, 255);
                    for (model.Addition addition : (Iterable<model.Addition>) rest) {
                        int combinedQuantity = combined.quantity;
                        int summedQuantity = addition.quantity + combinedQuantity;
                        int combinedSpare = combined.spare;
                        combined = model.Addition.copy(combined, summedQuantity, addition.spare + combinedSpare, null,
                                false, 231);
                    }
                    // A leftover group's note comes from the project-wide override for the first
                    // addition's display name. It is "" when there is no override or its note is
                    // null.
                    app.models.GearOverride override = (app.models.GearOverride) overrideMap(overridesState)
                            .get(first.displayName());
                    String note;
                    if (override == null || (note = override.note) == null) {
                        note = "";
                    }
                    String screensLabel;
                    // A one-addition group shows that addition's screen label, which is null when
                    // its screenId is null or absent from screenLabels. Larger groups count the
                    // additions that have a screenId; for example, 3 additions with 2 assigned
                    // give withScreen 2, which goes through j0.e_2.t(withScreen, 1) and u0.k_2.c
                    // with " screens".
                    if (group.size() == 1) {
                        screensLabel = (String) screenLabels.get(first.screenId);
                    } else {
                        int withScreen;
                        if (group.isEmpty()) {
                            withScreen = 0;
                        } else {
                            Iterator groupIterator = group.iterator();
                            withScreen = 0;
                            while (groupIterator.hasNext()) {
                                // The ++withScreen < 0 test can only be true after an int
                                // overflow.
                                if (((model.Addition) groupIterator.next()).screenId != null && ++withScreen < 0) {
                                    h7.e_2.X();
                                    throw null;
                                }
                            }
                        }
                        screensLabel = u0.k_2.c(" screens", j0.e_2.t(withScreen, 1));
                    }
                    // A merged row carries the whole group and a null screenId. EditGearDialog's
                    // size check and applyEdit's note path both act on that group, and the note
                    // goes project-wide.
                    additionRows.add(new AdditionRow(combined, group, note, screensLabel, null));
                }
                // Rows are ordered by model.GearKind.ENTRIES. For each kind, the gear rows come
                // first and its leftover addition rows second; both pass through p5.m_2.Q0 and
                // then p5.r_2.m0 into projectRowList.
                p5.e_2 kindEntries = model.GearKind.ENTRIES;
                ArrayList projectRowList = new ArrayList<>();
                cachedProjectRows = projectRowList;
                Iterator kindIterator = kindEntries.iterator();
                while (kindIterator.hasNext()) {
                    model.GearKind kind = (model.GearKind) kindIterator.next();
                    ArrayList kindGear = new ArrayList<>();
                    int mergedCount = mergedGear.size();
                    int mergedIndex = 0;
                    while (mergedIndex < mergedCount) {
                        Object item = mergedGear.get(mergedIndex);
                        mergedIndex++;
                        if (((model.Gear) item).kind() == kind) {
                            kindGear.add(item);
                        }
                    }
                    int gearRowCapacity = p5.n_2.j0(kindGear, 10);
                    ArrayList gearRows = new ArrayList<>(gearRowCapacity);
                    int kindGearCount = kindGear.size();
                    int kindGearIndex = 0;
                    while (kindGearIndex < kindGearCount) {
                        Object item = kindGear.get(kindGearIndex);
                        kindGearIndex++;
                        model.Gear gearItem = (model.Gear) item;
                        // Project-mode gear rows look up the project-wide override by gear.name,
                        // whereas the grouping above used displayName(). They get a null screenId,
                        // so applyEdit sends their count edits to the project-wide map.
                        app.models.GearOverride override = (app.models.GearOverride) overrideMap(overridesState).get(gearItem.name);
                        gearRows.add(new GearItemRow(gearItem, override, null));
                    }
                    ArrayList kindAdditions = new ArrayList<>();
                    int additionRowCount = additionRows.size();
                    int additionRowIndex = 0;
                    while (additionRowIndex < additionRowCount) {
                        Object item = additionRows.get(additionRowIndex);
                        additionRowIndex++;
                        if (((AdditionRow) item).kind() == kind) {
                            kindAdditions.add(item);
                        }
                    }
                    p5.r_2.m0(p5.m_2.Q0(gearRows, kindAdditions), projectRowList);
                }
                composer.l0(cachedProjectRows);
            }
            List projectRows = (List) cachedProjectRows;
            List sectionAdditions = additionList(additionsState);
            Map sectionScreenOverrides = screenOverrideMap(screenOverridesState);
            Map sectionOverrides = overrideMap(overridesState);
            model.GearKind sectionKind = (model.GearKind) kindFilter.getValue();
            String sectionScreen = (String) selectedScreen.getValue();
            boolean screenGearChanged = composer.g(screenGear) | composer.g(projectWideGear);
            // The section keys add the selected screen to the filter keys, so a new selection
            // rebuilds the sections even when no search is active.
            boolean sectionsChanged = composer.g(sectionAdditions) | screenGearChanged | composer.g(sectionScreenOverrides)
                    | composer.g(sectionOverrides) | composer.g(query)
                    | composer.e(sectionKind == null ? -1 : sectionKind.ordinal()) | composer.g(sectionScreen)
                    | composer.g(screenLabels);
            Object cachedSections = composer.Q();
            if (sectionsChanged || cachedSections == emptyMarker) {
                // Any non-empty query counts as searching, which also enables the project-wide
                // gear list further down.
                boolean searching = query.length() > 0;
                // while searching every screen is shown, otherwise only the selected one
                ArrayList visibleScreens = new ArrayList<>();
                for (Object item : screenGear) {
                    calc.ScreenGear entry = (calc.ScreenGear) item;
                    if (!searching && !e6.j_2.b(entry.screenId(), (String) selectedScreen.getValue())) {
                        continue;
                    }
                    visibleScreens.add(item);
                }
                int sectionCapacity = p5.n_2.j0(visibleScreens, 10);
                ArrayList screenSections = new ArrayList<>(sectionCapacity);
                int screenCount = visibleScreens.size();
                int screenIndex = 0;
                while (screenIndex < screenCount) {
                    Object screenItem = visibleScreens.get(screenIndex);
                    screenIndex++;
                    calc.ScreenGear entry = (calc.ScreenGear) screenItem;
                    // Each section uses its own screen's override map, or p5.u_2.d when that
                    // screen has none.
                    Map perScreenOverrides = (Map) screenOverrideMap(screenOverridesState).get(entry.screenId());
                    if (perScreenOverrides == null) {
                        perScreenOverrides = p5.u_2.d;
                    }
                    List gearList = (List) entry.gear();
                    ArrayList matchingGear = new ArrayList<>();
                    int gearListCount = gearList.size();
                    int gearListIndex = 0;
                    while (gearListIndex < gearListCount) {
                        Object item = gearList.get(gearListIndex);
                        gearListIndex++;
                        model.Gear gearItem = (model.Gear) item;
                        if (gearItem.totalCount() > 0
                                && matchesFilter(query, kindFilter, gearItem.displayName(), gearItem.detail, gearItem.kind())) {
                            matchingGear.add(item);
                        }
                    }
                    Iterable allAdditions = additionList(additionsState);
                    ArrayList screenAdditions = new ArrayList<>();
                    for (Object item : allAdditions) {
                        model.Addition addition = (model.Addition) item;
                        // Only additions whose screenId matches this section through e6.j_2.b, and
                        // that pass the filter, are listed, each as its own row. Per-screen mode
                        // never merges additions into calculated gear.
                        if (e6.j_2.b(addition.screenId, entry.screenId())
                                && matchesFilter(query, kindFilter, addition.displayName(), "", addition.kind())) {
                            screenAdditions.add(item);
                        }
                    }
                    String label = (String) screenLabels.get(entry.screenId());
                    // A screen missing from screenLabels is titled "Screen".
                    if (label == null) {
                        label = "Screen";
                    }
                    // The section colour is the screen's accentColor, which may be null.
                    Integer color = entry.screen().accentColor();
                    String screenId = entry.screenId();
                    p5.e_2 kindEntries = model.GearKind.ENTRIES;
                    ArrayList sectionRows = new ArrayList<>();
                    Iterator kindIterator = kindEntries.iterator();
                    while (kindIterator.hasNext()) {
                        model.GearKind kind = (model.GearKind) kindIterator.next();
                        ArrayList kindGear = new ArrayList<>();
                        int matchingCount = matchingGear.size();
                        int matchingIndex = 0;
                        while (matchingIndex < matchingCount) {
                            Object item = matchingGear.get(matchingIndex);
                            matchingIndex++;
                            if (((model.Gear) item).kind() == kind) {
                                kindGear.add(item);
                            }
                        }
                        int gearRowCapacity = p5.n_2.j0(kindGear, 10);
                        ArrayList gearRows = new ArrayList<>(gearRowCapacity);
                        int kindGearCount = kindGear.size();
                        int kindGearIndex = 0;
                        while (kindGearIndex < kindGearCount) {
                            Object item = kindGear.get(kindGearIndex);
                            kindGearIndex++;
                            model.Gear gearItem = (model.Gear) item;
                            app.models.GearOverride override = (app.models.GearOverride) perScreenOverrides.get(gearItem.name);
                            String rowScreenId = entry.screenId();
                            // Section gear rows carry the section's screenId, so applyEdit sends
                            // their count edits through its per-screen branch.
                            gearRows.add(new GearItemRow(gearItem, override, rowScreenId));
                        }
                        ArrayList kindAdditions = new ArrayList<>();
                        int screenAdditionCount = screenAdditions.size();
                        int screenAdditionIndex = 0;
                        while (screenAdditionIndex < screenAdditionCount) {
                            Object item = screenAdditions.get(screenAdditionIndex);
                            screenAdditionIndex++;
                            if (((model.Addition) item).kind() == kind) {
                                kindAdditions.add(item);
                            }
                        }
                        int additionRowCapacity = p5.n_2.j0(kindAdditions, 10);
                        ArrayList additionRows = new ArrayList<>(additionRowCapacity);
                        int kindAdditionCount = kindAdditions.size();
                        int kindAdditionIndex = 0;
                        while (kindAdditionIndex < kindAdditionCount) {
                            Object item = kindAdditions.get(kindAdditionIndex);
                            kindAdditionIndex++;
                            model.Addition addition = (model.Addition) item;
                            // Each addition goes into its row alone through h7.e_2.G. Its note
                            // comes from this screen's override, looked up by displayName(), and
                            // falls back to "".
                            List single = h7.e_2.G(addition);
                            app.models.GearOverride override = (app.models.GearOverride) perScreenOverrides
                                    .get(addition.displayName());
                            String note;
                            if (override == null || (note = override.note) == null) {
                                note = "";
                            }
                            String rowScreenId = entry.screenId();
                            additionRows.add(new AdditionRow(addition, single, note, null, rowScreenId));
                        }
                        p5.r_2.m0(p5.m_2.Q0(gearRows, additionRows), sectionRows);
                    }
                    // Each GearSection takes the label, the colour, the screenId and the
                    // kind-ordered rows.
                    screenSections.add(new GearSection(label, color, screenId, sectionRows));
                }
                ArrayList sectionsKept = new ArrayList<>();
                int sectionCount = screenSections.size();
                int sectionIndex = 0;
                while (sectionIndex < sectionCount) {
                    Object item = screenSections.get(sectionIndex);
                    sectionIndex++;
                    // empty sections are hidden only while a search or kind filter is active
                    if (((List) ((GearSection) item).rows()).isEmpty()
                            && (query.length() != 0 || (model.GearKind) kindFilter.getValue() != null)) {
                        continue;
                    }
                    sectionsKept.add(item);
                }
                List wideMatches;
                // Project-wide calculated gear is listed only while searching; otherwise
                // wideMatches is p5.t_2.d.
                if (!searching) {
                    wideMatches = emptyList;
                } else {
                    ArrayList wideFiltered = new ArrayList<>();
                    wideMatches = wideFiltered;
                    for (Object item : projectWideGear) {
                        model.Gear gearItem = (model.Gear) item;
                        if (gearItem.totalCount() > 0
                                && matchesFilter(query, kindFilter, gearItem.displayName(), gearItem.detail, gearItem.kind())) {
                            wideFiltered.add(item);
                        }
                    }
                }
                Iterable allAdditions = additionList(additionsState);
                ArrayList unassigned = new ArrayList<>();
                for (Object item : allAdditions) {
                    model.Addition addition = (model.Addition) item;
                    // Unassigned additions (null screenId) are collected whether or not a search
                    // is active. In per-screen mode, they alone can make the Project-wide section
                    // appear.
                    if (addition.screenId == null
                            && matchesFilter(query, kindFilter, addition.displayName(), "", addition.kind())) {
                        unassigned.add(item);
                    }
                }
                List projectSection;
                // The Project-wide section is built only when wideMatches or unassigned is
                // non-empty. Its gear rows use project overrides with a null screenId, and its
                // addition rows take their notes from project overrides by displayName().
                if (!wideMatches.isEmpty() || !unassigned.isEmpty()) {
                    p5.e_2 kindEntries = model.GearKind.ENTRIES;
                    ArrayList sectionRows = new ArrayList<>();
                    Iterator kindIterator = kindEntries.iterator();
                    while (kindIterator.hasNext()) {
                        model.GearKind kind = (model.GearKind) kindIterator.next();
                        ArrayList kindGear = new ArrayList<>();
                        Iterator wideIterator = wideMatches.iterator();
                        while (wideIterator.hasNext()) {
                            Object item = wideIterator.next();
                            if (((model.Gear) item).kind() == kind) {
                                kindGear.add(item);
                            }
                        }
                        int gearRowCapacity = p5.n_2.j0(kindGear, 10);
                        ArrayList gearRows = new ArrayList<>(gearRowCapacity);
                        int kindGearCount = kindGear.size();
                        int kindGearIndex = 0;
                        while (kindGearIndex < kindGearCount) {
                            Object item = kindGear.get(kindGearIndex);
                            kindGearIndex++;
                            model.Gear gearItem = (model.Gear) item;
                            app.models.GearOverride override = (app.models.GearOverride) overrideMap(overridesState)
                                    .get(gearItem.name);
                            gearRows.add(new GearItemRow(gearItem, override, null));
                        }
                        ArrayList kindAdditions = new ArrayList<>();
                        int unassignedCount = unassigned.size();
                        int unassignedIndex = 0;
                        while (unassignedIndex < unassignedCount) {
                            Object item = unassigned.get(unassignedIndex);
                            unassignedIndex++;
                            if (((model.Addition) item).kind() == kind) {
                                kindAdditions.add(item);
                            }
                        }
                        int additionRowCapacity = p5.n_2.j0(kindAdditions, 10);
                        ArrayList additionRows = new ArrayList<>(additionRowCapacity);
                        int kindAdditionCount = kindAdditions.size();
                        int kindAdditionIndex = 0;
                        while (kindAdditionIndex < kindAdditionCount) {
                            Object item = kindAdditions.get(kindAdditionIndex);
                            kindAdditionIndex++;
                            model.Addition addition = (model.Addition) item;
                            List single = h7.e_2.G(addition);
                            app.models.GearOverride override = (app.models.GearOverride) overrideMap(overridesState)
                                    .get(addition.displayName());
                            String note;
                            if (override == null || (note = override.note) == null) {
                                note = "";
                            }
                            additionRows.add(new AdditionRow(addition, single, note, null, null));
                        }
                        p5.r_2.m0(p5.m_2.Q0(gearRows, additionRows), sectionRows);
                    }
                    // The Project-wide section has no colour and no screenId.
                    projectSection = h7.e_2.G(new GearSection("Project-wide", null, null, sectionRows));
                } else {
                    projectSection = emptyList;
                }
                // p5.m_2.Q0 receives the kept screen sections first and the Project-wide list
                // second.
                cachedSections = p5.m_2.Q0(sectionsKept, projectSection);
                composer.l0(cachedSections);
            }
            List sections = (List) cachedSections;
            List countAdditions = additionList(additionsState);
            // Kind counts are keyed only on totals and additions, not on the search text or kind
            // filter, so the counts stay the same while filtering.
            boolean countGearChanged = composer.g(totalGear);
            boolean countsChanged = composer.g(countAdditions) | countGearChanged;
            Object cachedCounts = composer.Q();
            if (countsChanged || cachedCounts == emptyMarker) {
                // Each kind's count is the number of calculated gear items with totalCount above
                // zero, plus the number of all additions of that kind, whatever their screen or
                // filter. For example, 3 such cables and 2 cable additions give 5.
                ArrayList presentGear = new ArrayList<>();
                Iterator gearIterator = totalGear.iterator();
                while (gearIterator.hasNext()) {
                    Object item = gearIterator.next();
                    if (((model.Gear) item).totalCount() > 0) {
                        presentGear.add(item);
                    }
                }
                LinkedHashMap gearByKind = new LinkedHashMap<>();
                int presentCount = presentGear.size();
                int presentIndex = 0;
                while (presentIndex < presentCount) {
                    Object item = presentGear.get(presentIndex);
                    presentIndex++;
                    model.GearKind kind = ((model.Gear) item).kind();
                    Object group = gearByKind.get(kind);
                    if (group == null) {
                        group = new ArrayList<>();
                        gearByKind.put(kind, group);
                    }
                    ((List) group).add(item);
                }
                int countCapacity = p5.z_2.j0(gearByKind.size());
                Map sizes = new LinkedHashMap<>(countCapacity);
                for (Map.Entry entry : (Set<Map.Entry>) gearByKind.entrySet()) {
                    sizes.put(entry.getKey(), ((List) entry.getValue()).size());
                }
                LinkedHashMap counts = p5.y_2.v0(sizes);
                cachedCounts = counts;
                Iterable allAdditions = additionList(additionsState);
                LinkedHashMap additionsByKind = new LinkedHashMap<>();
                for (Object item : allAdditions) {
                    model.GearKind kind = ((model.Addition) item).kind();
                    Object group = additionsByKind.get(kind);
                    if (group == null) {
                        group = new ArrayList<>();
                        additionsByKind.put(kind, group);
                    }
                    ((List) group).add(item);
                }
                for (Map.Entry entry : (Set<Map.Entry>) additionsByKind.entrySet()) {
                    model.GearKind kind = (model.GearKind) entry.getKey();
                    List group = (List) entry.getValue();
                    Integer existing = (Integer) counts.get(kind);
                    int existingCount = existing != null ? existing.intValue() : 0;
                    counts.put(kind, group.size() + existingCount);
                }
                composer.l0(cachedCounts);
            }
            Map kindCounts = (Map) cachedCounts;
            k1.q_2 fillMax = u.a2_2.c();
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
            int boxHash = Long.hashCode(u0.q_2.q(composer));
            // In this method, composer.A() supplies the locals, u0.q_2.q(composer) the hash and
            // composer.E() the branch test. Groups end with composer.s() and branches with
            // composer.t(), where the smaller methods use composer.m(), composer.T, composer.S,
            // composer.q(true) and composer.q(false).
            u0.s_2 boxLocals = composer.A();
            k1.q_2 boxMaterialized = k1.a_2.c(fillMax, composer);
            k2.g_2.a.getClass();
            k2.e_2 boxFactory = k2.f_2.b();
            composer.e0();
            if (composer.E()) {
                composer.l(boxFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.d(), boxPolicy, composer);
            u0.q_2.A(k2.f_2.f(), boxLocals, composer);
            Integer boxHashKey = boxHash;
            u0.q_2.A(k2.f_2.c(), boxHashKey, composer);
            u0.q_2.w(composer, k2.f_2.a());
            u0.q_2.A(k2.f_2.e(), boxMaterialized, composer);
            u.r_2 boxScope = u.r_2.b;
            k1.q_2 columnModifier = u.a2_2.c();
            u.c_2 topArrangement = u.h_2.c;
            k1.g_2 startAlignment = k1.b_2.p;
            u.w_2 columnPolicy = u.u_2.a(topArrangement, startAlignment, composer, 0);
            int columnHash = Long.hashCode(u0.q_2.q(composer));
            u0.s_2 columnLocals = composer.A();
            k1.q_2 columnMaterialized = k1.a_2.c(columnModifier, composer);
            k2.e_2 columnFactory = k2.f_2.b();
            composer.e0();
            if (composer.E()) {
                composer.l(columnFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.d(), columnPolicy, composer);
            u0.q_2.A(k2.f_2.f(), columnLocals, composer);
            Integer columnHashKey = columnHash;
            u0.q_2.A(k2.f_2.c(), columnHashKey, composer);
            u0.q_2.w(composer, k2.f_2.a());
            u0.q_2.A(k2.f_2.e(), columnMaterialized, composer);
            k1.n_2 baseModifier = k1.n_2.a;
            k1.q_2 headerWidth = u.a2_2.e(baseModifier);
            float spacing = 8;
            // The header column uses u.b_2.A with 12 and 8, and its children are separated by
            // u.h_2.h(8).
            k1.q_2 headerPadded = u.b_2.A(headerWidth, 12, spacing);
            u.w_2 headerPolicy = u.u_2.a(u.h_2.h(spacing), startAlignment, composer, 6);
            int headerHash = Long.hashCode(u0.q_2.q(composer));
            u0.s_2 headerLocals = composer.A();
            k1.q_2 headerMaterialized = k1.a_2.c(headerPadded, composer);
            k2.e_2 headerFactory = k2.f_2.b();
            composer.e0();
            if (composer.E()) {
                composer.l(headerFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.d(), headerPolicy, composer);
            u0.q_2.A(k2.f_2.f(), headerLocals, composer);
            Integer headerHashKey = headerHash;
            u0.q_2.A(k2.f_2.c(), headerHashKey, composer);
            u0.q_2.w(composer, k2.f_2.a());
            u0.q_2.A(k2.f_2.e(), headerMaterialized, composer);
            k1.h_2 centerVertically = k1.b_2.n;
            u.w1_2 modeRowPolicy = u.v1_2.a(u.h_2.h(spacing), centerVertically, composer, 54);
            int modeRowHash = Long.hashCode(u0.q_2.q(composer));
            u0.s_2 modeRowLocals = composer.A();
            k1.q_2 modeRowMaterialized = k1.a_2.c(baseModifier, composer);
            k2.e_2 modeRowFactory = k2.f_2.b();
            composer.e0();
            if (composer.E()) {
                composer.l(modeRowFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.d(), modeRowPolicy, composer);
            u0.q_2.A(k2.f_2.f(), modeRowLocals, composer);
            Integer modeRowHashKey = modeRowHash;
            u0.q_2.A(k2.f_2.c(), modeRowHashKey, composer);
            u0.q_2.w(composer, k2.f_2.a());
            u0.q_2.A(k2.f_2.e(), modeRowMaterialized, composer);
            List modes = h7.e_2.H(new String[]{"Entire Project", "Per Screen"});
            // Index 1 ("Per Screen") is selected when perScreen holds true; otherwise index 0
            // ("Entire Project").
            int selectedMode = ((Boolean) perScreen.getValue()).booleanValue() ? 1 : 0;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            u.f1_2 modeWeight = new u.f1_2(1.0F, true);
            Object cachedModeSelect = composer.Q();
            if (cachedModeSelect == emptyMarker) {
                // The selection handler c0.d2_2, with perScreen and 22, is built once, since the
                // perScreen object is itself built only once.
                cachedModeSelect = new c0.d2_2(perScreen, 22);
                composer.l0(cachedModeSelect);
            }
            // 3078 sets bits 1, 2, 10 and 11 of SegmentedSelector's changed. These are the labels
            // and onSelect slots, the two arguments it never probes itself.
            SegmentedSelector(modes, selectedMode, modeWeight, (d6.c_2) cachedModeSelect, composer, 3078);
            String inventoryLabel = a3.s_2.k("\u2713 ", inventory.name());
            v2.o0 inventoryLabelStyle = ((p6_2) composer.k(q6_2.a)).d();
            z2.k_2 mediumWeight = z2.k_2.e;
            z2.k_2 labelWeight = q3.h_2.A();
            r0.f6_2.b(inventoryLabel, null, InStockColor, 0L, labelWeight, null, 0L, null, 0L, 0, false, 0, 0,
                    inventoryLabelStyle, composer, 1573248, 0, 131002);
            composer.s();
            String filterValue = (String) filterText.getValue();
            k1.q_2 filterModifier = u.a2_2.e(baseModifier);
            Object cachedFilterChange = composer.Q();
            if (cachedFilterChange == emptyMarker) {
                cachedFilterChange = new c0.d2_2(filterText, 23);
                composer.l0(cachedFilterChange);
            }
            // The search field's change handler is c0.d2_2 with filterText and 23, built once.
            d_2.k0(filterValue, (d6.c_2) cachedFilterChange, filterModifier, false, null, null, d_2.a_3, null, null,
                    null, true, 0, composer, 1573296, 384, 12216);
            // The r0.l0_2.b entries appear only when kindCounts is non-empty. Inside, kinds are
            // taken in ENTRIES order, and only those with a count above zero get an entry.
            if (!kindCounts.isEmpty()) {
                composer.b0(-557504426);
                k1.q_2 chipsModifier = o.m_2.m(baseModifier, o.m_2.p(composer), false, 14);
                u.w1_2 chipsPolicy = u.v1_2.a(u.h_2.h(6), rowAlignment, composer, 6);
                int chipsHash = Long.hashCode(u0.q_2.q(composer));
                u0.s_2 chipsLocals = composer.A();
                k1.q_2 chipsMaterialized = k1.a_2.c(chipsModifier, composer);
                k2.e_2 chipsFactory = k2.f_2.b();
                composer.e0();
                if (composer.E()) {
                    composer.l(chipsFactory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.d(), chipsPolicy, composer);
                u0.q_2.A(k2.f_2.f(), chipsLocals, composer);
                Integer chipsHashKey = chipsHash;
                u0.q_2.A(k2.f_2.c(), chipsHashKey, composer);
                u0.q_2.w(composer, k2.f_2.a());
                u0.q_2.A(k2.f_2.e(), chipsMaterialized, composer);
                composer.b0(-1594168668);
                p5.e_2 kindEntries = model.GearKind.ENTRIES;
                ArrayList presentKinds = new ArrayList<>();
                Iterator kindIterator = kindEntries.iterator();
                while (kindIterator.hasNext()) {
                    Object item = kindIterator.next();
                    Integer kindCount = (Integer) kindCounts.get((model.GearKind) item);
                    if ((kindCount != null ? kindCount.intValue() : 0) > 0) {
                        presentKinds.add(item);
                    }
                }
                int presentKindCount = presentKinds.size();
                int presentKindIndex = 0;
                while (presentKindIndex < presentKindCount) {
                    Object item = presentKinds.get(presentKindIndex);
                    presentKindIndex++;
                    model.GearKind kind = (model.GearKind) item;
                    // An entry is selected when kindFilter holds its kind. Its handler c0.k_2(22,
                    // kind, kindFilter) is rebuilt when composer.e(kind.ordinal()) returns true,
                    // and its content palette.b_2 gets kindCounts.
                    boolean chipSelected = (model.GearKind) kindFilter.getValue() == kind;
                    boolean kindChanged = composer.e(kind.ordinal());
                    Object cachedChipClick = composer.Q();
                    if (kindChanged || cachedChipClick == emptyMarker) {
                        cachedChipClick = new c0.k_2(22, kind, kindFilter);
                        composer.l0(cachedChipClick);
                    }
                    r0.l0_2.b(chipSelected, (d6.a_2) cachedChipClick,
                            e1.q_2.d(-1752735083, new palette.b_2(24, kind, kindCounts), composer), null, false, null,
                            null, null, null, composer, 384);
                }
                composer.t();
                composer.s();
                composer.t();
            } else {
                composer.b0(-556890347);
                composer.t();
            }
            // ScreenPicker appears only in per-screen mode with more than one distinct screen, so
            // its fallback lookup never runs on an empty list.
            if ((Boolean) perScreen.getValue() && screens.size() > 1) {
                composer.b0(-556836500);
                String selectedScreenId = (String) selectedScreen.getValue();
                boolean searching = query.length() > 0;
                boolean selectedChanged = composer.g(selectedScreen);
                Object cachedScreenSelect = composer.Q();
                if (selectedChanged || cachedScreenSelect == emptyMarker) {
                    cachedScreenSelect = new c0.d2_2(selectedScreen, 24);
                    composer.l0(cachedScreenSelect);
                }
                // populated goes in as allScreens, so labels are computed against every populated
                // screen. searching turns on the caption in ScreenPicker.
                ScreenPicker(screens, selectedScreenId, populated, searching, (d6.c_2) cachedScreenSelect, composer, 0);
                composer.t();
            } else {
                composer.b0(-556704843);
                composer.t();
            }
            composer.s();
            u0.n2 colorScheme = r0.p0.a;
            // This call uses 0.5 with scheme colour a passed through r1.v_2.c with 0.12.
            r0.x3_2.e(null, (float) 0.5, r1.v_2.c(0.12F, ((r0.o0) composer.k(colorScheme)).a()), composer, 48, 1);
            // The empty text depends on the combined totals and the additions list, in both modes.
            // Otherwise the list is shown.
            if (totalGear.isEmpty() && additionList(additionsState).isEmpty()) {
                composer.b0(1944515141);
                k1.q_2 emptyModifier = u.b_2.z(u.a2_2.c(), 24);
                k1.g_2 centerHorizontally = k1.b_2.q;
                u.w_2 emptyPolicy = u.u_2.a(u.h_2.a(), centerHorizontally, composer, 54);
                int emptyHash = Long.hashCode(u0.q_2.q(composer));
                u0.s_2 emptyLocals = composer.A();
                k1.q_2 emptyMaterialized = k1.a_2.c(emptyModifier, composer);
                k2.g_2.a.getClass();
                k2.e_2 emptyFactory = k2.f_2.b();
                composer.e0();
                if (composer.E()) {
                    composer.l(emptyFactory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.d(), emptyPolicy, composer);
                u0.q_2.A(k2.f_2.f(), emptyLocals, composer);
                Integer emptyHashKey = emptyHash;
                u0.q_2.A(k2.f_2.c(), emptyHashKey, composer);
                u0.q_2.w(composer, k2.f_2.a());
                u0.q_2.A(k2.f_2.e(), emptyMaterialized, composer);
                u0.n2 typography = q6_2.a;
                r0.f6_2.b("No gear calculated yet", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((p6_2) composer.k(typography)).e(), composer, 6, 0, 131070);
                v2.o0 hintStyle = ((p6_2) composer.k(typography)).b();
                r0.f6_2.b("Add screens on the Screens tab to generate the gear list.", null,
                        ((r0.o0) composer.k(colorScheme)).g(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle,
                        composer, 6, 0, 131066);
                composer.s();
                composer.t();
            } else {
                composer.b0(1945071622);
                k1.q_2 listModifier = u.a2_2.c();
                u.r1_2 listPadding = u.b_2.f(96);
                // The x_2 list content receives the project rows, the sections, the perScreen
                // object, the inventory, and the editing, targetScreen and pickerOpen objects. It
                // is rebuilt when composer.i returns true for the rows, the inventory or the
                // sections.
                boolean listChanged = composer.i(projectRows) | composer.i(inventory) | composer.i(sections);
                Object cachedListContent = composer.Q();
                if (listChanged || cachedListContent == emptyMarker) {
                    x_2 listContent = new x_2(projectRows, sections, perScreen, inventory, editing, targetScreen,
                            pickerOpen);
                    composer.l0(listContent);
                    cachedListContent = listContent;
                }
                q3.h_2.b(listModifier, null, listPadding, null, null, null, false, null, (d6.c_2) cachedListContent,
                        composer, 390, 506);
                composer.t();
            }
            composer.s();
            k1.q_2 buttonRowModifier = u.b_2.z(u.a2_2.e(boxScope.e(baseModifier, k1.b_2.k)), 16);
            u.w1_2 buttonPolicy = u.v1_2.a(u.h_2.h(10), rowAlignment, composer, 6);
            int buttonHash = Long.hashCode(u0.q_2.q(composer));
            u0.s_2 buttonLocals = composer.A();
            k1.q_2 buttonMaterialized = k1.a_2.c(buttonRowModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 buttonFactory = k2.f_2.b();
            composer.e0();
            if (composer.E()) {
                composer.l(buttonFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.d(), buttonPolicy, composer);
            u0.q_2.A(k2.f_2.f(), buttonLocals, composer);
            Integer buttonHashKey = buttonHash;
            u0.q_2.A(k2.f_2.c(), buttonHashKey, composer);
            u0.q_2.w(composer, k2.f_2.a());
            u0.q_2.A(k2.f_2.e(), buttonMaterialized, composer);
            // Both y_2 handlers receive perScreen, selectedScreen and targetScreen. The first gets
            // addDialogOpen with 0 and the second pickerOpen with 1, and each is rebuilt only when
            // composer.g(selectedScreen) returns true.
            boolean addClickChanged = composer.g(selectedScreen);
            Object cachedAddClick = composer.Q();
            if (addClickChanged || cachedAddClick == emptyMarker) {
                cachedAddClick = new y_2(perScreen, selectedScreen, targetScreen, addDialogOpen, 0);
                composer.l0(cachedAddClick);
            }
            d6.a_2 onAddClick = (d6.a_2) cachedAddClick;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            float addWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
            u.f1_2 addWeighted = new u.f1_2(addWeight, true);
            u.r1_2 buttonPadding = r0.r_2.a;
            r0.x3_2.g(onAddClick, addWeighted, false, null, r0.r_2.c(((r0.o0) composer.k(colorScheme)).e(), composer),
                    null, null, d_2.d, composer, 805306368, 492);
            boolean pickClickChanged = composer.g(selectedScreen);
            Object cachedPickClick = composer.Q();
            if (pickClickChanged || cachedPickClick == emptyMarker) {
                cachedPickClick = new y_2(perScreen, selectedScreen, targetScreen, pickerOpen, 1);
                composer.l0(cachedPickClick);
            }
            d6.a_2 onPickClick = (d6.a_2) cachedPickClick;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            float pickWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
            r0.x3_2.b(onPickClick, new u.f1_2(pickWeight, true), false, null, null, null, null, null, d_2.e, composer,
                    805306368, 508);
            composer.s();
            composer.s();
            // EditGearDialog appears while editing holds a row. Its dismiss handler
            // c0.i0_2(editing, 28) is built once.
            GearRow editingValue = editingRow(editing);
            if (editingValue == null) {
                composer.b0(-1326125219);
                composer.t();
            } else {
                composer.b0(-1326125218);
                Object cachedEditDismiss = composer.Q();
                if (cachedEditDismiss == emptyMarker) {
                    cachedEditDismiss = new c0.i0_2(editing, 28);
                    composer.l0(cachedEditDismiss);
                }
                // dirty << 3 & 0x70 moves projectState's bits 1-2 to bits 4-5, and bit 3 to bit 6;
                // 0x180 fills onDismiss's slot. With a projectState probe of 4, the value is 32 |
                // 0x180 = 416, so EditGearDialog skips both its projectState probe and its
                // onDismiss probe.
                EditGearDialog(editingValue, projectState, (d6.a_2) cachedEditDismiss, composer,
                        dirty << 3 & 0x70 | 0x180);
                composer.t();
            }
            if (isAddDialogOpen(addDialogOpen)) {
                composer.b0(-1325996165);
                // The add dialog starts from targetScreen's current value. Its onAdd handler w_2
                // gets projectState and addDialogOpen, and is rebuilt when
                // composer.i(projectState) returns true.
                String initialScreenId = (String) targetScreen.getValue();
                Object cachedAddDismiss = composer.Q();
                if (cachedAddDismiss == emptyMarker) {
                    cachedAddDismiss = new c0.i0_2(addDialogOpen, 26);
                    composer.l0(cachedAddDismiss);
                }
                d6.a_2 onAddDismiss = (d6.a_2) cachedAddDismiss;
                boolean addStateChanged = composer.i(projectState);
                Object cachedOnAdd = composer.Q();
                if (addStateChanged || cachedOnAdd == emptyMarker) {
                    cachedOnAdd = new w_2(projectState, addDialogOpen);
                    composer.l0(cachedOnAdd);
                }
                AddGearDialog(populated, initialScreenId, onAddDismiss, (d6.g_2) cachedOnAdd, composer, 384);
                composer.t();
            } else {
                composer.b0(-1325680957);
                composer.t();
            }
            if (isPickerOpen(pickerOpen)) {
                composer.b0(-1325638766);
                // The inventory picker gets the same target screen and populated. Its
                // c0.u_2(projectState, inventory, pickerOpen, 8) handler is rebuilt when
                // composer.i returns true for projectState or inventory. The 3072 passed as
                // changed fills the onDismiss slot, which InventoryPickerDialog never probes.
                String initialScreenId = (String) targetScreen.getValue();
                Object cachedPickDismiss = composer.Q();
                if (cachedPickDismiss == emptyMarker) {
                    cachedPickDismiss = new c0.i0_2(pickerOpen, 27);
                    composer.l0(cachedPickDismiss);
                }
                d6.a_2 onPickDismiss = (d6.a_2) cachedPickDismiss;
                boolean pickStateChanged = composer.i(projectState) | composer.i(inventory);
                Object cachedOnPick = composer.Q();
                if (pickStateChanged || cachedOnPick == emptyMarker) {
                    cachedOnPick = new c0.u_2(projectState, inventory, pickerOpen, 8);
                    composer.l0(cachedOnPick);
                }
                InventoryPickerDialog(inventory, populated, initialScreenId, onPickDismiss, (d6.e_2) cachedOnPick,
                        composer, 3072);
                composer.t();
            } else {
                composer.b0(-1325068893);
                composer.t();
            }
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The other methods assign scope.d, but this one passes screenlist.m_2 with
            // projectState, changed and 1 to scope.g.
            scope.g(new screenlist.m_2(projectState, changed, 1));
        }
    }

    /**
     * overrideMap, screenOverrideMap and additionList only cast the state's current value; they
     * build nothing new.
     */
    public static final Map overrideMap(u0.w0_2 state) {
        return (Map) state.getValue();
    }

    public static final Map screenOverrideMap(u0.w0_2 state) {
        return (Map) state.getValue();
    }

    public static final List additionList(u0.w0_2 state) {
        return (List) state.getValue();
    }

    /**
     * Returns null while no row is being edited. GearListScreen tests for that before showing
     * EditGearDialog.
     */
    public static final GearRow editingRow(u0.w0_2 state) {
        return (GearRow) state.getValue();
    }

    /**
     * Both flags are unboxed directly from the state. GearListScreen seeds both with
     * Boolean.FALSE.
     */
    public static final boolean isAddDialogOpen(u0.w0_2 state) {
        return (Boolean) state.getValue();
    }

    public static final boolean isPickerOpen(u0.w0_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Counts each name in map. The first call returns the name unchanged; later calls append "#"
     * and the earlier count. Three calls with "Cable" give "Cable", "Cable#1" and "Cable#2" and
     * leave 3 stored. The map is changed on every call.
     */
    public static final String uniqueName(HashMap map, String name) {
        Integer seen = (Integer) map.get(name);
        int count;
        if (seen != null) {
            count = seen;
        } else {
            count = 0;
        }
        map.put(name, count + 1);
        if (count == 0) {
            return name;
        }
        return name + "#" + count;
    }

    public static final stock.InventoryStatus inventoryStatus(u0.w0_2 state) {
        return (stock.InventoryStatus) state.getValue();
    }

    /**
     * A row passes when no kind is chosen or its kind equals the chosen one, and when the query is
     * empty or m6.i_2.p0 with the flag true finds it in name or detail. Both conditions must hold.
     */
    public static final boolean matchesFilter(String query, u0.w0_2 kindFilter, String name, String detail,
            model.GearKind kind) {
        return ((model.GearKind) kindFilter.getValue() == null || kind == (model.GearKind) kindFilter.getValue())
                && (query.length() == 0 || m6.i_2.p0(name, query, true) || m6.i_2.p0(detail, query, true));
    }

    /**
     * Lays out a screen header row: a tinted full-width background, an optional colour swatch when
     * color is non-null, the label taking weight 1, and an r0.x3_2.h call that gets onClick.
     */
    public static final void ScreenHeader(String label, Integer color, d6.a_2 onClick, u0.f0_2 composer,
            int changed) {
        composer.c0(894264009);
        int dirty = changed | (composer.g(label) ? 4 : 2) | (composer.g(color) ? 32 : 16)
                | (composer.i(onClick) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            k1.n_2 baseModifier = k1.n_2.a;
            k1.q_2 fullWidth = u.a2_2.d(baseModifier, 1.0F);
            // The background is scheme colour r passed through r1.v_2.c with 0.45. u.b_2.C then
            // applies 14, 6, 6 and 6.
            long background = r1.v_2.c(0.45F, ((r0.o0) composer.k(r0.p0.a)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 withBackground = o.m_2.e(fullWidth, background, rectangle);
            float smallPadding = 6;
            k1.q_2 padded = u.b_2.C(withBackground, 14, smallPadding, smallPadding, smallPadding);
            k1.h_2 centerVertically = k1.b_2.n;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(8), centerVertically, composer, 54);
            int rowHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(padded, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, rowLocals, composer);
            Integer rowHashKey = rowHash;
            u0.q_2.A(k2.f_2.g, rowHashKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, rowMaterialized, composer);
            // The swatch is built only for a non-null color, with u.a2_2.k and 10, corner value 3,
            // and palette.ScreenColors.color(color) as its fill.
            if (color != null) {
                composer.b0(632702527);
                u.n_2.a(o.m_2.e(o1.h_2.b(u.a2_2.k(baseModifier, 10), b0.e_2.a(3)), palette.ScreenColors.color(color),
                        rectangle), composer, 0);
            } else {
                composer.b0(-1860971651);
            }
            composer.q(false);
            v2.o0 labelStyle = ((p6_2) composer.k(q6_2.a)).i;
            z2.k_2 weight = z2.k_2.h;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            // dirty & 0xe forwards label's bits 1-3 to the text call unchanged, with 0x180000
            // added.
            r0.f6_2.b(label, new u.f1_2(1.0F, true), 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, labelStyle,
                    composer, dirty & 0xe | 0x180000, 0, 131004);
            // dirty >> 6 & 0xe moves onClick's bits 7-9 down to bits 1-3, the first slot of this
            // call. An onClick probe of 256 therefore arrives as 4.
            r0.x3_2.h(onClick, null, false, null, null, null, d_2.f, composer, dirty >> 6 & 0xe | 0x30000000, 510);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new c0.u_2(label, color, onClick, changed, 7);
        }
    }

    /**
     * Lays out labels as weight-1 segments in a tinted row with corner value 8. The segment at
     * selectedIndex uses scheme colours b and a with weight z2.k_2.h; the rest use scheme colour
     * s, r1.v_2.i and z2.k_2.f. Each segment's handler passes onSelect and the index to
     * screenlist.e_2.
     */
    public static final void SegmentedSelector(List labels, int selectedIndex, k1.q_2 modifier, d6.c_2 onSelect,
            u0.f0_2 composer, int changed) {
        composer.c0(259611280);
        // Only selectedIndex (32/16) and modifier (256/128) are probed. labels and onSelect depend
        // on changed, where GearListScreen's 3078 sets bits 1 and 10.
        int dirty = changed | (composer.e(selectedIndex) ? 32 : 16) | (composer.g(modifier) ? 256 : 128);
        // With 3078 from GearListScreen and both probes false, dirty is 3222, which masks with
        // 0x493 to 2|16|128|1024 = 1170, and composer.T gets false.
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            k1.q_2 clipped = o1.h_2.b(modifier, b0.e_2.a(8));
            long background = r1.v_2.c(0.5F, ((r0.o0) composer.k(r0.p0.a)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 withBackground = o.m_2.e(clipped, background, rectangle);
            float gap = 2;
            k1.q_2 padded = u.b_2.z(withBackground, gap);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(gap), k1.b_2.m, composer, 6);
            int rowHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(padded, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, rowLocals, composer);
            Integer rowHashKey = rowHash;
            u0.q_2.A(k2.f_2.g, rowHashKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, rowMaterialized, composer);
            composer.b0(103819471);
            Iterator iterator = labels.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index < 0 can only be reached after an int overflow.
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                String label = (String) item;
                boolean selected = index == selectedIndex;
                v2.o0 labelStyle = ((p6_2) composer.k(q6_2.a)).n;
                z2.k_2 weight = selected ? z2.k_2.h : z2.k_2.f;
                long textColor;
                if (selected) {
                    composer.b0(1253009059);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).b;
                } else {
                    composer.b0(1253010378);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).s;
                }
                composer.q(false);
                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                k1.q_2 segmentClip = o1.h_2.b(new u.f1_2(1.0F, true), b0.e_2.a(6));
                long segmentBackground;
                if (selected) {
                    composer.b0(1253015553);
                    segmentBackground = ((r0.o0) composer.k(r0.p0.a)).a;
                    composer.q(false);
                } else {
                    composer.b0(1253016165);
                    composer.q(false);
                    segmentBackground = r1.v_2.i;
                }
                k1.q_2 segment = o.m_2.e(segmentClip, segmentBackground, rectangle);
                // Each segment's handler is rebuilt when composer.e(index) returns true and reused
                // otherwise. onSelect is not part of this key.
                boolean indexChanged = composer.e(index);
                Object cachedClick = composer.Q();
                if (indexChanged || cachedClick == u0.j_2.a) {
                    cachedClick = new screenlist.e_2(onSelect, index, 2);
                    composer.l0(cachedClick);
                }
                r0.f6_2.b(label, u.b_2.B(o.m_2.j(segment, false, null, (d6.a_2) cachedClick, 15), 0.0F, 7, 1),
                        textColor, 0L, weight, null, 0L, new g3.k_2(3), 0L, 0, false, 0, 0, labelStyle, composer, 0, 0,
                        129976);
                index = nextIndex;
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new e1.h_2(labels, selectedIndex, modifier, onSelect, changed, 12);
        }
    }

    /**
     * Lays out a titled counter: the title upper-cased, then a row with a q_2 handler with 0
     * before the d_2.k0 field holding value, and a q_2 handler with 1 after it. All three report
     * through onValueChange, the field by way of i1.n_2.
     */
    public static final void CountField(String title, String value, k1.q_2 modifier, d6.c_2 onValueChange,
            u0.f0_2 composer, int changed, int defaults) {
        composer.c0(-1258708818);
        // title is never probed. value gives 32/16. modifier gives 256/128, except when bit 4 of
        // defaults marks it as default; then 0x180 is set without a probe.
        int dirtyBase = (composer.g(value) ? 32 : 16) | changed;
        int modifierDefault = defaults & 4;
        int dirty;
        k1.q_2 actualModifier;
        if (modifierDefault != 0) {
            dirty = dirtyBase | 0x180;
            actualModifier = modifier;
        } else {
            actualModifier = modifier;
            dirty = dirtyBase | (composer.g(modifier) ? 256 : 128);
        }
        // onValueChange is probed only when changed leaves its bits 10-11 clear.
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(onValueChange) ? 2048 : 1024;
        }
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            k1.n_2 baseModifier = k1.n_2.a;
            // A default modifier becomes k1.n_2.a only inside the running branch, so a skipped run
            // stores the caller's modifier in the scope object.
            if (modifierDefault != 0) {
                actualModifier = baseModifier;
            }
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(4), k1.b_2.p, composer, 6);
            int columnHash = Long.hashCode(composer.T);
            u0.j1_2 columnLocals = composer.m();
            k1.q_2 columnMaterialized = k1.a_2.c(actualModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, columnLocals, composer);
            Integer columnHashKey = columnHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, columnHashKey, composer);
            k2.c_2 setHashIfNew = k2.f_2.h;
            u0.q_2.w(composer, setHashIfNew);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnMaterialized, composer);
            // As in SectionHeader, Locale.ROOT fixes the upper-casing. The title uses typography o
            // and scheme colour j.
            String upperCase = title.toUpperCase(Locale.ROOT);
            u0.n2 typography = q6_2.a;
            v2.o0 titleStyle = ((p6_2) composer.k(typography)).o;
            r0.f6_2.b(upperCase, null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, 0, 0, 131066);
            k1.h_2 centerVertically = k1.b_2.n;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(baseModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            a3.s_2.u(rowHash, composer, setHash, composer, setHashIfNew);
            u0.q_2.A(setModifier, rowMaterialized, composer);
            float zero = 0;
            u.r1_2 noPadding = new u.r1_2(zero, zero, zero, zero);
            float buttonSize = 40;
            k1.q_2 minusSize = u.a2_2.k(baseModifier, buttonSize);
            // valueBits equals 32 when the value slot holds its upper bit, and callbackBits equals
            // 2048 when the onValueChange slot does. Either one rebuilds both q_2 handlers, so
            // they always carry the current value; the field handler depends only on the callback.
            int callbackBits = dirty & 0x1c00;
            int valueBits = dirty & 0x70;
            boolean minusChanged = (valueBits == 32) | (callbackBits == 2048);
            Object cachedMinus = composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (minusChanged || cachedMinus == emptyMarker) {
                cachedMinus = new q_2(onValueChange, value, 0);
                composer.l0(cachedMinus);
            }
            r0.x3_2.g((d6.a_2) cachedMinus, minusSize, false, null, null, null, noPadding, d_2.j, composer, 817889328,
                    380);
            c0.i1_2 keyboardOptions = new c0.i1_2(3, 123);
            v2.o0 fieldStyle = v2.o0.a(((p6_2) composer.k(typography)).j, 0L, 0L, null, null, 0L, 3, 0L, null,
                    16744447);
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            k1.q_2 fieldModifier = u.b_2.B(new u.f1_2(1.0F, true), 6, 0.0F, 2);
            boolean fieldChanged = callbackBits == 2048;
            Object cachedFieldChange = composer.Q();
            if (fieldChanged || cachedFieldChange == emptyMarker) {
                cachedFieldChange = new i1.n_2(onValueChange, 4);
                composer.l0(cachedFieldChange);
            }
            // dirty >> 3 & 0xe moves value's bits 4-6 to bits 1-3, the field's first slot. A value
            // probe of 32 arrives as 4.
            d_2.k0(value, (d6.c_2) cachedFieldChange, fieldModifier, false, fieldStyle, null, null, null,
                    keyboardOptions, null, true, 0, composer, dirty >> 3 & 0xe, 390, 11240);
            u.r1_2 plusPadding = new u.r1_2(zero, zero, zero, zero);
            k1.q_2 plusSize = u.a2_2.k(baseModifier, buttonSize);
            boolean plusChanged = (callbackBits == 2048) | (valueBits == 32);
            Object cachedPlus = composer.Q();
            if (plusChanged || cachedPlus == emptyMarker) {
                cachedPlus = new q_2(onValueChange, value, 1);
                composer.l0(cachedPlus);
            }
            r0.x3_2.g((d6.a_2) cachedPlus, plusSize, false, null, null, null, plusPadding, d_2.k, composer, 817889328,
                    380);
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new s_2(title, value, actualModifier, onValueChange, changed, defaults);
        }
    }

    /**
     * Lays out an "APPLY TO" caption over a full-width r0.x3_2.g entry showing the chosen screen's
     * label, followed by an r0.l_2.a call driven by menuExpanded that lists the distinct screens.
     * When there are no distinct screens, nothing is laid out.
     */
    public static final void ApplyToPicker(List screens, String selectedScreenId, d6.c_2 onSelect, u0.f0_2 composer,
            int changed) {
        composer.c0(-840037098);
        // onSelect is not probed. composer.T gets false only when bit 0 is clear and the screens,
        // selectedScreenId and onSelect slots hold 2, 16 and 128.
        int dirty = changed | (composer.i(screens) ? 4 : 2) | (composer.g(selectedScreenId) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            boolean screensChanged = composer.g(screens);
            Object cachedScreens = composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (screensChanged || cachedScreens == emptyMarker) {
                cachedScreens = model.ScreenUtils.distinctScreens(screens);
                composer.l0(cachedScreens);
            }
            List distinct = (List) cachedScreens;
            // The early return happens before any group is started, once the scope has received a
            // t_2 with 0; the normal end stores a t_2 with 1.
            if (distinct.isEmpty()) {
                u0.o1_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new t_2(screens, selectedScreenId, onSelect, changed, 0);
                }
                return;
            }
            Object cachedExpanded = composer.Q();
            if (cachedExpanded == emptyMarker) {
                cachedExpanded = u0.q_2.t(Boolean.FALSE);
                composer.l0(cachedExpanded);
            }
            u0.w0_2 menuExpanded = (u0.w0_2) cachedExpanded;
            String selectedLabel;
            // The label is the ScreenNames.label of the screen whose idOf equals selectedScreenId.
            // A null id, no matching screen or a null label all give "Entire project".
            if (selectedScreenId != null) {
                Iterator iterator = distinct.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!model.ScreenUtils.idOf((model.Screen) found).equals(selectedScreenId));
                model.Screen foundScreen = (model.Screen) found;
                if (foundScreen != null) {
                    selectedLabel = screenlist.ScreenNames.label(screens, foundScreen);
                    if (selectedLabel == null) {
                        selectedLabel = "Entire project";
                    }
                } else {
                    selectedLabel = "Entire project";
                }
            } else {
                selectedLabel = "Entire project";
            }
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(4), k1.b_2.p, composer, 6);
            int columnHash = Long.hashCode(composer.T);
            u0.j1_2 columnLocals = composer.m();
            k1.n_2 baseModifier = k1.n_2.a;
            k1.q_2 columnMaterialized = k1.a_2.c(baseModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, columnLocals, composer);
            Integer columnHashKey = columnHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, columnHashKey, composer);
            k2.c_2 setHashIfNew = k2.f_2.h;
            u0.q_2.w(composer, setHashIfNew);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnMaterialized, composer);
            v2.o0 captionStyle = ((p6_2) composer.k(q6_2.a)).o;
            r0.f6_2.b("APPLY TO", null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    captionStyle, composer, 6, 0, 131066);
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
            int boxHash = Long.hashCode(composer.T);
            u0.j1_2 boxLocals = composer.m();
            k1.q_2 boxMaterialized = k1.a_2.c(baseModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, boxPolicy, composer);
            u0.q_2.A(setLocals, boxLocals, composer);
            a3.s_2.u(boxHash, composer, setHash, composer, setHashIfNew);
            u0.q_2.A(setModifier, boxMaterialized, composer);
            Object cachedOpen = composer.Q();
            if (cachedOpen == emptyMarker) {
                // The open and close handlers are c0.i0_2 with 24 and 25 around the same
                // menuExpanded object, and each is built once.
                cachedOpen = new c0.i0_2(menuExpanded, 24);
                composer.l0(cachedOpen);
            }
            r0.x3_2.g((d6.a_2) cachedOpen, u.a2_2.d(baseModifier, 1.0F), false, null, null, null, null,
                    e1.q_2.d(-1616183192, new u_2(selectedLabel, 0), composer), composer, 805306422, 508);
            boolean expanded = (Boolean) menuExpanded.getValue();
            Object cachedClose = composer.Q();
            if (cachedClose == emptyMarker) {
                cachedClose = new c0.i0_2(menuExpanded, 25);
                composer.l0(cachedClose);
            }
            // The v_2 content gets onSelect, the distinct list, menuExpanded and the full screens
            // list.
            r0.l_2.a(expanded, (d6.a_2) cachedClose, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    e1.q_2.d(-1869747243, new v_2(onSelect, distinct, menuExpanded, screens), composer), composer, 48,
                    2044);
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope == null) {
            return;
        }
        scope.d = new t_2(screens, selectedScreenId, onSelect, changed, 1);
    }

    public static final void ScreenPicker(List screens, String selectedScreenId, List allScreens, boolean searching,
            d6.c_2 onSelect, u0.f0_2 composer, int changed) {
        composer.c0(-1779372799);
        // All five arguments are probed (4/2, 32/16, 256/128, 2048/1024, 16384/8192). With changed
        // 0, composer.T gets false only when every probe returns false.
        int dirty = changed | (composer.i(screens) ? 4 : 2) | (composer.g(selectedScreenId) ? 32 : 16)
                | (composer.i(allScreens) ? 256 : 128) | (composer.h(searching) ? 2048 : 1024)
                | (composer.i(onSelect) ? 16384 : 8192);
        if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The do-while stops at the first screen whose idOf equals selectedScreenId, and
            // leaves found null when none does. A null selectedScreenId never matches, because
            // equals(null) is false.
            Iterator iterator = screens.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!model.ScreenUtils.idOf((model.Screen) found).equals(selectedScreenId));
            model.Screen activeScreen = (model.Screen) found;
            // Without a match, the screen comes from p5.m_2.y0(screens). GearListScreen calls this
            // method only with more than one screen, so that list is not empty here.
            if (activeScreen == null) {
                activeScreen = (model.Screen) p5.m_2.y0(screens);
            }
            Object cachedExpanded = composer.Q();
            u0.c_2 emptyMarker = u0.j_2.a;
            if (cachedExpanded == emptyMarker) {
                cachedExpanded = u0.q_2.t(Boolean.FALSE);
                composer.l0(cachedExpanded);
            }
            u0.w0_2 menuExpanded = (u0.w0_2) cachedExpanded;
            k1.h_2 centerVertically = k1.b_2.n;
            float gap = 10;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(gap), centerVertically, composer, 54);
            int rowHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.n_2 baseModifier = k1.n_2.a;
            k1.q_2 rowMaterialized = k1.a_2.c(baseModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, rowPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, rowLocals, composer);
            Integer rowHashKey = rowHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, rowHashKey, composer);
            k2.c_2 setHashIfNew = k2.f_2.h;
            u0.q_2.w(composer, setHashIfNew);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, rowMaterialized, composer);
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
            int boxHash = Long.hashCode(composer.T);
            u0.j1_2 boxLocals = composer.m();
            k1.q_2 boxMaterialized = k1.a_2.c(baseModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, boxPolicy, composer);
            u0.q_2.A(setLocals, boxLocals, composer);
            a3.s_2.u(boxHash, composer, setHash, composer, setHashIfNew);
            u0.q_2.A(setModifier, boxMaterialized, composer);
            float corner = 8;
            k1.q_2 clipped = o1.h_2.b(baseModifier, b0.e_2.a(corner));
            u0.n2 colorScheme = r0.p0.a;
            long background = r1.v_2.c(0.5F, ((r0.o0) composer.k(colorScheme)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 withBackground = o.m_2.e(clipped, background, rectangle);
            Object cachedOpen = composer.Q();
            if (cachedOpen == emptyMarker) {
                cachedOpen = new c0.i0_2(menuExpanded, 29);
                composer.l0(cachedOpen);
            }
            k1.q_2 chipModifier = u.b_2.A(o.m_2.j(withBackground, false, null, (d6.a_2) cachedOpen, 15), 12, corner);
            u.w1_2 chipPolicy = u.v1_2.a(u.h_2.h(corner), centerVertically, composer, 54);
            int chipHash = Long.hashCode(composer.T);
            u0.j1_2 chipLocals = composer.m();
            k1.q_2 chipMaterialized = k1.a_2.c(chipModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, chipPolicy, composer);
            u0.q_2.A(setLocals, chipLocals, composer);
            a3.s_2.u(chipHash, composer, setHash, composer, setHashIfNew);
            u0.q_2.A(setModifier, chipMaterialized, composer);
            // The swatch uses the active screen's color field. The label is computed against
            // allScreens rather than screens.
            u.n_2.a(o.m_2.e(o1.h_2.b(u.a2_2.k(baseModifier, gap), b0.e_2.a(3)),
                    palette.ScreenColors.color(activeScreen.color), rectangle), composer, 0);
            String activeLabel = screenlist.ScreenNames.label(allScreens, activeScreen);
            u0.n2 typography = q6_2.a;
            r0.f6_2.b(activeLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((p6_2) composer.k(typography)).m, composer, 0, 0, 131070);
            r0.f6_2.b("\u25be", null, ((r0.o0) composer.k(colorScheme)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 262138);
            composer.q(true);
            boolean expanded = (Boolean) menuExpanded.getValue();
            Object cachedClose = composer.Q();
            if (cachedClose == emptyMarker) {
                cachedClose = new b0_2(menuExpanded, 0);
                composer.l0(cachedClose);
            }
            // Closing uses b0_2 with 0. The v_2 content receives screens, onSelect, allScreens and
            // menuExpanded.
            r0.l_2.a(expanded, (d6.a_2) cachedClose, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    e1.q_2.d(187950864, new v_2(screens, onSelect, allScreens, menuExpanded), composer), composer, 48,
                    2044);
            composer.q(true);
            // The caption matches GearListScreen's section building, which ignores the selected
            // screen while a query is active.
            if (searching) {
                composer.b0(489671579);
                v2.o0 captionStyle = ((p6_2) composer.k(typography)).o;
                r0.f6_2.b("searching all screens", null, ((r0.o0) composer.k(colorScheme)).j, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, captionStyle, composer, 6, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(489796509);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new c0_2(screens, selectedScreenId, allScreens, searching, onSelect, changed);
        }
    }
}
