/*
 * Builds the contents of a flow row of chips. The chips are, in order: close, page picker with its
 * dropdown, live toggle, a spacing chip shown only when zoom exceeds its maximum, then Markers and
 * Corners. Each click handler is created once and reused on later passes. A handler is built only
 * when composer.Q returns the shared empty marker, and is then handed to l0. The Corners handler
 * is also rebuilt when the route source changes. The chips read the state holders passed to the
 * constructor, and the handlers and dropdown content capture them.
 */
package app.ui;

import java.util.List;

public final class FlowRowContent implements d6.f_2 {
    public final d6.a_2 onClose;

    public final q1.e_2 routeSource;

    public final z4.o5_2 selectedPage;

    public final List filters;

    public final u0.w0_2 layoutState;

    public final u0.w0_2 expandedState;

    public final u0.w0_2 searchState;

    public final u0.w0_2 pageState;

    public final u0.w0_2 sortState;

    public final u0.w0_2 liveState;

    public final u0.m2 zoomState;

    public final u0.m2 maxZoomState;

    public final u0.m2 spacingState;

    public final u0.w0_2 modeState;

    public final u0.w0_2 cornerState;

    public FlowRowContent(d6.a_2 onClose, q1.e_2 routeSource, z4.o5_2 selectedPage,
                          List filters, u0.w0_2 layoutState, u0.w0_2 expandedState,
                          u0.w0_2 searchState, u0.w0_2 pageState, u0.w0_2 sortState,
                          u0.w0_2 liveState, u0.m2 zoomState, u0.m2 maxZoomState,
                          u0.m2 spacingState, u0.w0_2 modeState, u0.w0_2 cornerState) {
        this.onClose = onClose;
        this.routeSource = routeSource;
        this.selectedPage = selectedPage;
        this.filters = filters;
        this.layoutState = layoutState;
        this.expandedState = expandedState;
        this.searchState = searchState;
        this.pageState = pageState;
        this.sortState = sortState;
        this.liveState = liveState;
        this.zoomState = zoomState;
        this.maxZoomState = maxZoomState;
        this.spacingState = spacingState;
        this.modeState = modeState;
        this.cornerState = cornerState;
    }

    /**
     * Casts its three arguments to the flow scope, the composer and the changed bit mask, then
     * emits the chips. It always returns o5.x_2.a.
     */
    @Override
    public final Object c(Object scopeObj, Object composerObj, Object changedObj) {
        u.r0_2 flowScope = (u.r0_2)scopeObj;
        u0.f0_2 composer = (u0.f0_2)composerObj;
        int changed = (Integer)changedObj;
        e6.j_2.f(flowScope, "$this$FlowRow");
        // The chip row is built only when composer.T returns true; otherwise W is called. T's
        // second argument is false only when bits 0 and 4 of changed are exactly 16, meaning bit 4
        // is set and bit 0 is not.
        if (composer.T(changed & 1, (changed & 17) != 16)) {
            SheetComposables.showChip("✕  Close", false, onClose, composer, 6, 2);
            // menuExpanded starts as a holder of FALSE, made by u0.q_2.t. It is stored through l0
            // the first time, so the page chip's open handler, the dismiss handler and the
            // dropdown content all receive this one holder.
            Object menuObj = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (menuObj == empty) {
                menuObj = u0.q_2.t(Boolean.FALSE);
                composer.l0(menuObj);
            }
            u0.w0_2 menuExpanded = (u0.w0_2)menuObj;
            // Node setup for the box that wraps the page chip and its dropdown. composer.l
            // receives the factory when S is true, otherwise o0 is called. The layout policy,
            // local map, hash code and materialized modifier then go through u0.q_2.A. The
            // matching composer.q(true) follows the dropdown.
            i2.q0_2 boxPolicy =
                    u.n_2.d(k1.b_2.
                            d, false);
            int hashCode = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.q_2 materialized =
                    k1.a_2.c(k1.n_2.a,
                            composer);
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
                    f, boxPolicy, composer);
            u0.q_2.A(k2.f_2.
                    e, localMap, composer);
            Integer num = hashCode;
            u0.q_2.A(k2.f_2.
                    g, num, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.
                    d, materialized, composer);
            z4.o5_2 screen = selectedPage;
            String s;
            // The chip text is the selected page's name b, unless it is null or m6.i_2.A0 returns
            // true for it. In those cases it falls back to "Pick a screen". For example, a null
            // page or a name rejected by A0 gives "Pick a screen  ▾".
            if (screen != null) {
                String name = screen.b;
                s = name != null ? m6.i_2.A0(name) ? null : name : null;
                if (s == null) {
                    s = "Pick a screen";
                }
            }
            else {
                s = "Pick a screen";
            }
            String plus = s.concat("  ▾");
            Object openObj = composer.Q();
            if (openObj == empty) {
                // The open and dismiss handlers both wrap the same menuExpanded holder and differ
                // only in the number given to StateSetter. Each is created once.
                openObj = new StateSetter(menuExpanded, 27);
                composer.l0(openObj);
            }
            SheetComposables.showChip(plus, false, (d6.a_2)openObj, composer, 384, 2);
            boolean expanded = (Boolean)menuExpanded.getValue();
            Object dismissObj = composer.Q();
            if (dismissObj == empty) {
                dismissObj = new StateSetter(menuExpanded, 28);
                composer.l0(dismissObj);
            }
            u0.w0_2 search = searchState;
            // The dropdown receives the current expanded flag, the dismiss handler and content
            // wrapped by e1.q_2.d. The content is an ItemSheetLambda capturing the filters, the
            // layout, expanded, search, page and sort states, and menuExpanded.
            r0.l_2.a(expanded, (d6.a_2)dismissObj, null, 0L, null, null, null, 0L, 0.0F, 0.0F, e1.q_2.d(-1820055868, new ItemSheetLambda(filters, layoutState, expandedState, search, pageState, sortState, menuExpanded), composer), composer, 48, 2044);
            composer.q(true);
            u0.w0_2 live = liveState;
            // Both the label and the selected flag of the live chip come from the same liveState
            // value, so "● Live" always shows as selected and "Live off" as not selected.
            String s1 = ((Boolean)live.getValue()).booleanValue() ? "● Live" : "Live off";
            boolean liveOn = (Boolean)live.getValue();
            Object liveObj = composer.Q();
            if (liveObj == empty) {
                liveObj = new StateSetter(live, 29);
                composer.l0(liveObj);
            }
            SheetComposables.showChip(s1, liveOn, (d6.a_2)liveObj, composer, 384, 0);
            u0.m2 zoom = zoomState;
            float floatValue = ((Number)zoom.getValue()).floatValue();
            u0.m2 maxZoom = maxZoomState;
            float floatValue1 = ((Number)maxZoom.getValue()).floatValue();
            u0.w0_2 mode = modeState;
            u0.w0_2 corner = cornerState;
            // The spacing chip is emitted only when zoom is strictly greater than maxZoom. Each
            // branch calls b0 with its own key, and both branches are followed by the same
            // q(false).
            if (floatValue > floatValue1) {
                composer.b0(-1239278751);
                u0.m2 spacing = spacingState;
                // Spacing is rounded to one decimal. For example, 1.26 becomes rint(12.6) / 10 =
                // 1.3, and the text "1.3" goes with "×" to a3.s_2.z. A whole value such as 2.0 is
                // passed as "2" because rounded % 1 is 0.
                float rounded = (float)Math.rint(((Number)spacing.getValue()).floatValue() * 10.0f) / 10.0f;
                String s2 = a3.s_2.z(rounded % 1.0F == 0.0F ? String.valueOf((int)rounded) : String.valueOf(rounded), "×");
                Object resetObj = composer.Q();
                if (resetObj == empty) {
                    // The reset handler captures both zoom holders, spacing, search, mode and
                    // corner. Like the others, it is built only once.
                    h1.b_2 resetAction = new h1.b_2(maxZoom, zoom, spacing, search, mode, corner, 3);
                    composer.l0(resetAction);
                    resetObj = resetAction;
                }
                SheetComposables.showChip(s2, false, (d6.a_2)resetObj, composer, 384, 2);
            }
            else {
                composer.b0(237112435);
            }
            composer.q(false);
            // The Markers chip is selected when mode is MARKERS, and the Corners chip further down
            // when mode is MANUAL. A mode that is neither leaves both unselected.
            boolean z = ((EditorMode)mode.getValue()) == EditorMode.MARKERS;
            Object markersObj = composer.Q();
            if (markersObj == empty) {
                markersObj = new ResetStateAction(mode, 0);
                composer.l0(markersObj);
            }
            SheetComposables.showChip("Markers", z, (d6.a_2)markersObj, composer, 390, 0);
            boolean z1 = ((EditorMode)mode.getValue()) == EditorMode.MANUAL;
            q1.e_2 source = routeSource;
            // Unlike the other handlers, the Corners action is rebuilt when composer.g(source)
            // returns true as well as when the slot is empty. A new routeSource therefore gets a
            // new k5.d1_2 action that captures it.
            boolean sourceChanged = composer.g(source);
            Object cornersObj = composer.Q();
            if (sourceChanged || cornersObj == empty) {
                k5.d1_2 cornersAction = new k5.d1_2(mode, search, source, corner, 13);
                composer.l0(cornersAction);
                cornersObj = cornersAction;
            }
            SheetComposables.showChip("Corners", z1, (d6.a_2)cornersObj, composer, 6, 0);
        }
        else {
            // When T returned false, no chips are emitted and W is called instead.
            composer.W();
        }
        return o5.x_2.a;
    }
}
