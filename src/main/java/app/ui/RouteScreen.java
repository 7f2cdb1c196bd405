/*
 * Renders the body for one animated route inside a column. The route prefix picks the sheet: "p:"
 * for the page sheet, "g:" for the group sheet and "m:" for the marker sheet. The id shown is
 * never parsed from the route string; it comes from the matching state holder, and a null id
 * renders nothing. Each sheet's handlers capture the page-id holders, mostly in pairs, and are
 * built once unless their inputs change. The marker sheet also looks up its screen in pageList,
 * merges and de-duplicates items, and builds breadcrumbs from the page, group and screen.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

public final class RouteScreen implements d6.g_2 {
    public final u0.w0_2 selectedPageId;

    public final z4.q4_2 routeSource;

    public final u0.w0_2 secondaryPageId;

    public final u0.w0_2 tertiaryPageId;

    public final u0.w0_2 markerPageId;

    public final u0.w0_2 groupPageId;

    public final List pages;

    public final List filters;

    public final List layouts;

    public final u0.w0_2 pageList;

    public final u0.m2 scrollState;

    public final u0.m2 zoomState;

    public final u0.m2 spacingState;

    public final u0.m2 enabledState;

    public RouteScreen(u0.w0_2 selectedPageId, z4.q4_2 routeSource, u0.w0_2 secondaryPageId,
                       u0.w0_2 tertiaryPageId, u0.w0_2 markerPageId, u0.w0_2 groupPageId, List pages,
                       List filters, List layouts, u0.w0_2 pageList, u0.m2 scrollState,
                       u0.m2 zoomState, u0.m2 spacingState, u0.m2 enabledState) {
        this.selectedPageId = selectedPageId;
        this.routeSource = routeSource;
        this.secondaryPageId = secondaryPageId;
        this.tertiaryPageId = tertiaryPageId;
        this.markerPageId = markerPageId;
        this.groupPageId = groupPageId;
        this.pages = pages;
        this.filters = filters;
        this.layouts = layouts;
        this.pageList = pageList;
        this.scrollState = scrollState;
        this.zoomState = zoomState;
        this.spacingState = spacingState;
        this.enabledState = enabledState;
    }

    /**
     * Casts its arguments to the animated-content scope, the route string and the composer. It
     * then builds the column and the one sheet whose prefix matches, and always returns o5.x_2.a.
     */
    @Override
    public final Object l(Object scopeObj, Object routeObj, Object composerObj, Object changedObj) {
        l.m_2 scope = (l.m_2) scopeObj;
        String s = (String) routeObj;
        u0.f0_2 composer = (u0.f0_2) composerObj;
        ((Integer) changedObj).getClass();
        e6.j_2.f(scope, "$this$AnimatedContent");
        e6.j_2.f(s, "route");
        k1.q_2 modifier =
                u.a2_2.d(k1.n_2.a, 1.0F);
        // Column setup follows the same sequence as other nodes. composer.l receives the factory
        // when S is true, otherwise o0 is called, then the policy, local map, hash code and
        // modifier go through u0.q_2.A. The q(true) just before the return closes it.
        u.w_2 columnPolicy =
                u.u_2.a(u.h_2.c, k1.b_2.p,
                        composer, 0);
        int hashCode = Long.hashCode(composer.T);
        u0.j1_2 localMap = composer.m();
        k1.q_2 materialized =
                k1.a_2.c(modifier, composer);
        k2.g_2.a.getClass();
        k2.e_2 factory = k2.f_2.
                b;
        composer.e0();
        if (composer.S) {
            composer.l(factory);
        }
        else {
            composer.o0();
        }
        u0.q_2.A(k2.f_2.
                f, columnPolicy, composer);
        u0.q_2.A(k2.f_2.
                e, localMap, composer);
        Integer num = hashCode;
        u0.q_2.A(k2.f_2.
                g, num, composer);
        u0.q_2.w(composer, k2.f_2.h);
        u0.q_2.A(k2.f_2.
                d, materialized, composer);
        // The "p:", "g:" and "m:" tests are separate if statements on the same string. Since the
        // two-character prefixes differ, at most one branch renders a sheet. The others enter and
        // close their own empty b0 group.
        boolean isPageRoute = m6.p_2.l0(s, "p:", false);
        u0.w0_2 selected = selectedPageId;
        z4.q4_2 source = routeSource;
        u0.w0_2 secondary = secondaryPageId;
        u0.w0_2 tertiary = tertiaryPageId;
        u0.w0_2 marker = this.markerPageId;
        u0.c_2 empty = u0.j_2.a;
        if (isPageRoute) {
            composer.b0(-1303817486);
            UUID value = (UUID) selected.getValue();
            if (value == null) {
                composer.b0(-1763636401);
                composer.q(false);
            }
            else {
                composer.b0(-1763636400);
                // Each page-sheet handler is created only when Q returns the empty marker, then
                // stored through l0. Three of them are l5.b_2 instances, each pairing selected
                // with secondary, tertiary or marker and differing by their trailing number. The
                // fourth is a StateUpdateAction on selected.
                Object toSecondaryObj = composer.Q();
                if (toSecondaryObj == empty) {
                    toSecondaryObj = new l5.b_2(selected, secondary, 12);
                    composer.l0(toSecondaryObj);
                }
                d6.c_2 toSecondary = (d6.c_2) toSecondaryObj;
                Object toTertiaryObj = composer.Q();
                if (toTertiaryObj == empty) {
                    toTertiaryObj = new l5.b_2(selected, tertiary, 4);
                    composer.l0(toTertiaryObj);
                }
                d6.c_2 toTertiary = (d6.c_2) toTertiaryObj;
                Object pageActionObj = composer.Q();
                if (pageActionObj == empty) {
                    pageActionObj = new StateUpdateAction(selected, 1);
                    composer.l0(pageActionObj);
                }
                d6.a_2 pageAction = (d6.a_2) pageActionObj;
                Object toMarkerObj = composer.Q();
                if (toMarkerObj == empty) {
                    toMarkerObj = new l5.b_2(selected, marker, 5);
                    composer.l0(toMarkerObj);
                }
                ScreenSheetsKt.pageSheet(value, source, toSecondary, toTertiary, pageAction, (d6.c_2) toMarkerObj, null, false, composer, 100887936);
                composer.q(false);
            }
            composer.q(false);
        }
        else {
            composer.b0(-1763276986);
            composer.q(false);
        }
        if (m6.p_2.l0(s, "g:", false)) {
            composer.b0(-1303803933);
            UUID value = (UUID) secondary.getValue();
            if (value == null) {
                composer.b0(-1763216258);
                composer.q(false);
            }
            else {
                composer.b0(-1763216257);
                // The group sheet links the secondary holder to marker, groupPageId, tertiary and
                // selected through l5.b_2 with distinct numbers, plus a StateUpdateAction on
                // secondary. All of them are built once.
                Object toMarkerObj = composer.Q();
                if (toMarkerObj == empty) {
                    toMarkerObj = new l5.b_2(secondary, marker, 6);
                    composer.l0(toMarkerObj);
                }
                d6.c_2 toMarker = (d6.c_2) toMarkerObj;
                Object toGroupObj = composer.Q();
                if (toGroupObj == empty) {
                    toGroupObj = new l5.b_2(secondary, groupPageId, 7);
                    composer.l0(toGroupObj);
                }
                d6.c_2 toGroup = (d6.c_2) toGroupObj;
                Object toTertiaryObj = composer.Q();
                if (toTertiaryObj == empty) {
                    toTertiaryObj = new l5.b_2(secondary, tertiary, 8);
                    composer.l0(toTertiaryObj);
                }
                d6.c_2 toTertiary = (d6.c_2) toTertiaryObj;
                Object groupActionObj = composer.Q();
                if (groupActionObj == empty) {
                    groupActionObj = new StateUpdateAction(secondary, 16);
                    composer.l0(groupActionObj);
                }
                d6.a_2 groupAction = (d6.a_2) groupActionObj;
                Object toSelectedObj = composer.Q();
                if (toSelectedObj == empty) {
                    toSelectedObj = new l5.b_2(secondary, selected, 10);
                    composer.l0(toSelectedObj);
                }
                d6.c_2 toSelected = (d6.c_2) toSelectedObj;
                ScreenSheetsKt.groupSheet(value, source, toMarker, toGroup, toTertiary, groupAction, toSelected, null, false, composer, 807103872);
                composer.q(false);
            }
            composer.q(false);
        }
        else {
            composer.b0(-1762779002);
            composer.q(false);
        }
        if (m6.p_2.l0(s, "m:", false)) {
            composer.b0(-1303784575);
            UUID value = (UUID) marker.getValue();
            if (value != null) {
                composer.b0(-1762616159);
                u0.w0_2 screens = pageList;
                // Linear search for the first screen whose a equals the marker id. found ends as
                // null when no screen matches, which sends control to the else branch further
                // down.
                Iterator iterator =
                        ((List) screens.getValue()).iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!e6.j_2.b(((z4.o5_2) found).a,
                        value));
                z4.o5_2 screen = (z4.o5_2) found;
                UUID secondaryId;
                // The full marker sheet needs both a matching screen and a non-null j on it.
                // Otherwise only the n0.q_2 effect in the else branch runs, keyed on the marker
                // id.
                if (screen != null && (secondaryId = screen.j) != null) {
                    composer.b0(1621395382);
                    composer.X(value, -778977330, null, 0);
                    List allScreens = (List) screens.getValue();
                    List extraItems = (List) scrollState.getValue();
                    // The merged list from p5.m_2.Q0 is de-duplicated by field a. For example,
                    // pages [A, B] and extras [B2, C], where B2 has the same a as B, give [A, B,
                    // C]. Entries keep their order, and the HashSet decides which ones pass.
                    ArrayList combined = p5.m_2.Q0(pages, extraItems);
                    HashSet seen = new HashSet<>();
                    ArrayList distinct = new ArrayList<>();
                    int size = combined.size();
                    int i = 0;
                    // keep only the first entry for each key
                    while (i < size) {
                        Object element = combined.get(i);
                        i++;
                        if (seen.add(((z4.a0_2) element).a)) {
                            distinct.add(element);
                        }
                    }
                    z4.g3_2 zoomValue = (z4.g3_2) zoomState.getValue();
                    List spacingValue = (List) spacingState.getValue();
                    boolean enabled = (Boolean) enabledState.getValue();
                    composer.b0(-778960226);
                    // Breadcrumbs are collected in this order: an optional page crumb when
                    // screen.k is set, a group crumb, then the screen's own crumb with a null
                    // action. The list is then passed through h7.e_2.o.
                    q5.b_2 crumbs = h7.e_2.s();
                    UUID pageId = screen.k;
                    if (pageId == null) {
                        composer.b0(-1762510255);
                        composer.q(false);
                    }
                    else {
                        composer.b0(-1762510254);
                        // Finds the first screen in the list whose k equals pageId. That can be an
                        // earlier screen than screen itself. The search throws
                        // NoSuchElementException if none matches, which cannot happen while the
                        // list still holds screen, because screen's own k is pageId.
                        Iterator pageIterator =
                                ((List) screens.getValue()).iterator();
                        z4.o5_2 pageScreen;
                        do {
                            if (!pageIterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            pageScreen = (z4.o5_2) pageIterator.next();
                        } while (!e6.j_2.b(pageScreen.k, pageId));
                        String pageLabel = l5.e0_2.k((List) screens.getValue(), pageScreen);
                        // The page crumb action is rebuilt when composer.i(pageId) returns true or
                        // the slot is empty. This keeps ResetSelectionAction tied to the current
                        // pageId along with the marker and selected holders.
                        boolean pageChanged = composer.i(pageId);
                        Object pageActionObj = composer.Q();
                        if (pageChanged || pageActionObj == empty) {
                            pageActionObj = new ResetSelectionAction(pageId, marker, selected, 0);
                            composer.l0(pageActionObj);
                        }
                        d6.a_2 pageAction = (d6.a_2) pageActionObj;
                        crumbs.add(new RemoteService(pageLabel, pageAction));
                        composer.q(false);
                    }
                    Iterable all = (List) screens.getValue();
                    // Siblings are the screens with the same j as this screen for which E1() is
                    // false. g6.a_2.G turns them, together with the full list, into the group
                    // crumb label.
                    ArrayList siblings = new ArrayList<>();
                    for (Object element : all) {
                        z4.o5_2 candidate = (z4.o5_2) element;
                        if (e6.j_2.b(candidate.j, secondaryId) && !candidate.E1()) {
                            siblings.add(element);
                        }
                    }
                    String groupLabel = g6.a_2.G(siblings, (List) screens.getValue());
                    // Same rebuild rule as the page crumb, keyed on secondaryId. Its
                    // ResetSelectionAction targets marker and secondary instead.
                    boolean groupChanged = composer.i(secondaryId);
                    Object groupActionObj = composer.Q();
                    if (groupChanged || groupActionObj == empty) {
                        groupActionObj = new ResetSelectionAction(secondaryId, marker, secondary, 1);
                        composer.l0(groupActionObj);
                    }
                    d6.a_2 groupAction = (d6.a_2) groupActionObj;
                    crumbs.add(new RemoteService(groupLabel, groupAction));
                    crumbs.add(new RemoteService(g6.a_2.b0((List) screens.getValue(), screen), null));
                    q5.b_2 breadcrumbs = h7.e_2.o(crumbs);
                    composer.q(false);
                    // Three EditorAction handlers are built over the same source with codes 6, 1
                    // and 2. Each one is rebuilt separately when composer.i(source) reports a
                    // change. The marker handler between them is built only once.
                    boolean editChanged = composer.i(source);
                    Object editObj = composer.Q();
                    if (editChanged || editObj == empty) {
                        editObj = new EditorAction(source, 6);
                        composer.l0(editObj);
                    }
                    d6.c_2 editHandler = (d6.c_2) editObj;
                    Object markerObj = composer.Q();
                    if (markerObj == empty) {
                        markerObj = new BooleanStateAction(marker, 22);
                        composer.l0(markerObj);
                    }
                    d6.a_2 markerHandler = (d6.a_2) markerObj;
                    boolean secondEditChanged = composer.i(source);
                    Object secondEditObj = composer.Q();
                    if (secondEditChanged || secondEditObj == empty) {
                        secondEditObj = new EditorAction(source, 1);
                        composer.l0(secondEditObj);
                    }
                    d6.c_2 secondEditHandler = (d6.c_2) secondEditObj;
                    boolean thirdEditChanged = composer.i(source);
                    Object thirdEditObj = composer.Q();
                    if (thirdEditChanged || thirdEditObj == empty) {
                        thirdEditObj = new EditorAction(source, 2);
                        composer.l0(thirdEditObj);
                    }
                    d6.c_2 thirdEditHandler = (d6.c_2) thirdEditObj;
                    // The non-short-circuit | makes all three composer.i calls run on every pass,
                    // so the screen action is rebuilt if any of screen, source or the marker id
                    // changed.
                    boolean screenChanged = composer.i(screen) | composer.i(source) | composer.i(value);
                    Object screenObj = composer.Q();
                    if (screenChanged || screenObj == empty) {
                        x4.n0_2 screenAction = new x4.n0_2(screen, source, value, marker, secondary, 3);
                        composer.l0(screenAction);
                        screenObj = screenAction;
                    }
                    d6.a_2 screenHandler = (d6.a_2) screenObj;
                    // The sheet content captures source, the screen, the pageList holder and the
                    // marker holder, wrapped by e1.q_2.d under a fixed key.
                    e1.k_2 sheetContent = e1.q_2.d(-1626580332, new j0.d_2(source, screen, screens, marker), composer);
                    // Hands the screen, the full list, the de-duplicated items, filters, layouts,
                    // zoom, spacing, every handler built above, the enabled flag and the
                    // breadcrumbs to showSheet. The two q(false) calls that follow close the b0
                    // group opened before the crumbs and the group opened at the matching-screen
                    // branch.
                    SheetComposables.showSheet(screen, allScreens, distinct, filters,
                            layouts, zoomValue, spacingValue, editHandler, markerHandler, secondEditHandler, thirdEditHandler, screenHandler, null, enabled, true, null, breadcrumbs, sheetContent, null, false, composer, 100663296, 12607488, 6, 823296);
                    composer.q(false);
                    composer.q(false);
                }
                else {
                    composer.b0(1621215551);
                    // When the screen or its j is missing, the n0.q_2 built over the marker holder
                    // is passed to u0.q_2.d with the marker id. It is created only once.
                    Object effectObj = composer.Q();
                    if (effectObj == empty) {
                        effectObj = new n0.q_2(marker, null, 3);
                        composer.l0(effectObj);
                    }
                    u0.q_2.d((d6.e_2) effectObj, value, composer);
                    composer.q(false);
                }
                composer.q(false);
            }
            else {
                composer.b0(-1762616160);
                composer.q(false);
            }
            composer.q(false);
        }
        else {
            composer.b0(-1759105626);
            composer.q(false);
        }
        // Closes the column opened at the top. This runs whichever route branch was taken.
        composer.q(true);
        return o5.x_2.a;
    }
}
