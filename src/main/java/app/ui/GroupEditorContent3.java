/*
 * Draws the body of a group editor sheet from one three-argument call. The parts are breadcrumbs,
 * a header, and a scrolling column. The column holds the group's title and pixel size, a name
 * field, signal-mode controls, layout buttons for unlocked groups, one row per member screen with
 * move buttons, then action, add and toggle buttons. The constructor only stores its twelve
 * inputs, and c reads them on every call. c hands the group wall, the member list, the shared
 * screens state and the LedProject to the callback objects and child content. Each callback is
 * kept in a slot read back from the composer and is rebuilt only when one of the composer checks
 * on its inputs reports true or nothing has been stored yet.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.chart.ActionTask;
import app.coroutine.ComposeSwitchLambda;
import app.labels.ParentLabels;
import app.models.LedProject;
import app.models.ScreenWall;
import app.status.ScreenPanelLambda;
import app.util.AppUtilKt;
import r0.p6_2;
import r0.q6_2;

/**
 * Holds the editor's inputs as final fields set once. Its c method turns them into UI each time it
 * is invoked with a scope, a composer and an int.
 */
public final class GroupEditorContent3 implements d6.f_2 {

    /**
     * Group being edited. c reads its parentId, name, signalMode and locked flag, and passes the
     * whole wall to both section cards, the first action task and the second action button.
     */
    public final ScreenWall group;
    /**
     * Member screens in display order. Index 0 gets the primary suffix, size() is the count in the
     * Screens in Group title, and this same list object is captured by the layout, move, action
     * and add callbacks.
     */
    public final ArrayList screens;
    /**
     * Bound to the parent's UUID for the parent breadcrumb's click callback. It is not used when
     * the group has no parentId.
     */
    public final d6.c_2 onSelectProduct;
    /**
     * Shared state whose value is read as a List of all screens for label lookups. getValue is
     * called again at each use, so every label reads the value current at that point.
     */
    public final u0.w0_2 screensState;
    /**
     * Passed as outputState to the name, mode, layout, move and first action callbacks, to the
     * second mode-picker callback, and to the header and section card content.
     */
    public final LedProject groupActions;
    /**
     * Given both to the header content and to every screen row's click callback.
     */
    public final d6.c_2 onScreenSelect;
    /**
     * Passed as tabId to the name, mode, move and section callbacks. A change reported for it
     * makes c reseed the name field from group.name.
     */
    public final UUID groupId;
    /**
     * Paired with the member list by the full-width add button's callback.
     */
    public final d6.c_2 onAddScreen;
    /**
     * Its value is the List of modes offered to the mode picker.
     */
    public final u0.m2 modesState;
    /**
     * Paired with the group wall by the second button of the action row.
     */
    public final d6.c_2 onLayoutChange;
    /**
     * Captured by the first toggle button's callback. That slot is filled only when it is empty,
     * so a different state object passed later is not picked up.
     */
    public final u0.w0_2 firstToggle;
    /**
     * Same rule as firstToggle, for the second toggle button.
     */
    public final u0.w0_2 secondToggle;

    /**
     * Stores each argument unchanged, with no checks. A null therefore reaches c as it was given.
     */
    public GroupEditorContent3(ScreenWall group, ArrayList screens, d6.c_2 onSelectProduct, u0.w0_2 screensState,
            LedProject groupActions, d6.c_2 onScreenSelect, UUID groupId, d6.c_2 onAddScreen, u0.m2 modesState,
            d6.c_2 onLayoutChange, u0.w0_2 firstToggle, u0.w0_2 secondToggle) {
        this.group = group;
        this.screens = screens;
        this.onSelectProduct = onSelectProduct;
        this.screensState = screensState;
        this.groupActions = groupActions;
        this.onScreenSelect = onScreenSelect;
        this.groupId = groupId;
        this.onAddScreen = onAddScreen;
        this.modesState = modesState;
        this.onLayoutChange = onLayoutChange;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
    }

    /**
     * o2 is cast to the scope, o3 to the composer and o4 to the int whose bits decide whether the
     * body runs. An argument of another type fails at these casts, and a null o4 fails at
     * unboxing. The method returns o5.x_2.a on both paths.
     */
    @Override
    public final Object c(Object o2, Object o3, Object o4) {
        u.x_2 scope = (u.x_2) o2;
        u0.f0_2 composer = (u0.f0_2) o3;
        int changed = (Integer) o4;
        // Values read from k1.b_2 once and reused: m for the layout, action and toggle rows, n for
        // the title and screen rows, p for every column.
        k1.h_2 verticalTop = k1.b_2.m;
        k1.h_2 verticalCenter = k1.b_2.n;
        k1.g_2 horizontalStart = k1.b_2.p;
        e6.j_2.f(scope, "$this$SheetOrInline");
        // Everything below runs only when composer.T returns true for these bits of changed.
        // Otherwise the else branch calls only composer.W.
        if (composer.T(changed & 1, (changed & 0x11) != 16)) {
            // Each b0 call in this method is later matched by a composer.q(false), and each e0 by
            // a composer.q(true), nested like brackets. Adding or removing one call without its
            // partner shifts the matching of every later pair.
            composer.b0(933324905);
            // Breadcrumb trail: the parent (when there is one), then this group
            q5.b_2 crumbs = h7.e_2.s();
            ScreenWall wall = group;
            UUID parentId = wall.parentId;
            u0.w0_2 allScreensState = screensState;
            u0.c_2 empty = u0.j_2.a;
            // Both branches call b0, each with its own key, so the single q(false) after the if
            // pairs with whichever branch ran.
            if (parentId == null) {
                composer.b0(2074042720);
            } else {
                composer.b0(2074042721);
                String parentLabel = ParentLabels.parentLabel((List) allScreensState.getValue(), wall);
                d6.c_2 contentEditor = onSelectProduct;
                // The | operator is not short-circuit, so both composer checks run on every call.
                // The callback is rebuilt if either check reports true or the slot read back is
                // the empty marker; otherwise the stored one is reused.
                boolean parentChanged = composer.g(contentEditor) | composer.i(parentId);
                Object parentSlot = composer.Q();
                if (parentChanged || parentSlot == empty) {
                    parentSlot = new UuidCallbackLambda(contentEditor, parentId, 0);
                    composer.l0(parentSlot);
                }
                d6.a_2 onParentClick = (d6.a_2) parentSlot;
                // The parent crumb comes first and is the only clickable one. It is added only
                // when parentId is non-null.
                crumbs.add(new RemoteService(parentLabel, onParentClick));
            }
            composer.q(false);
            List allScreens = (List) allScreensState.getValue();
            ArrayList screens = this.screens;
            // The group's own crumb is added last with a null handler. With a parent the list
            // holds [parent label, group label]; without one it holds just [group label].
            String groupLabel = AppUtilKt.groupLabel(screens, allScreens);
            crumbs.add(new RemoteService(groupLabel, null));
            q5.b_2 crumbList = h7.e_2.o(crumbs);
            composer.q(false);
            // 20 is the horizontal inset passed both to the breadcrumbs and to the scrolling
            // column below.
            float sidePadding = 20;
            k1.n_2 modifier = k1.n_2.a;
            ScreenSheetsKt.Breadcrumbs(crumbList, u.b_2.B(modifier, sidePadding, 0.0F, 2), composer, 48);
            LedProject outputState = groupActions;
            d6.c_2 onScreenSelect = this.onScreenSelect;
            // Header content closes over the member list, the LedProject and onScreenSelect.
            ScreenSheetsKt.SheetHeader(e1.q_2.d(-828531522, new GroupHeaderContentLambda(screens, outputState, onScreenSelect, 0), composer),
                    composer, 6);
            // Full-width modifier chained through o.m_2.t with o.m_2.p(composer), then given the
            // same side inset as the breadcrumbs.
            k1.q_2 scrollModifier = u.b_2.B(o.m_2.t(u.a2_2.d(modifier, 1.0F), o.m_2.p(composer), false, 14), sidePadding, 0.0F, 2);
            // 28 is used as the column's bottom padding here and again as the size passed for each
            // move button.
            float largeGap = 28;
            k1.q_2 columnModifier = u.b_2.D(scrollModifier, 0.0F, 0.0F, 0.0F, largeGap, 7);
            // Column children are spaced 14 apart and use the p alignment.
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(14), horizontalStart, composer, 6);
            // Node pattern repeated for every row and column here. It takes the hash of
            // composer.T, composer.m() and the modifier from k1.a_2.c, then calls e0. Next it
            // calls l with the node constructor if composer.S is true, or o0 if not. Last, it
            // passes policy, locals, hash and modifier to the k2.f_2 setters in that order.
            int columnHash = Long.hashCode(composer.T);
            u0.j1_2 columnLocals = composer.m();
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
            Integer columnHashBoxed = columnHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, columnHashBoxed, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnMaterialized, composer);
            // Title row, with children spaced by u.h_2.a and using the n alignment.
            u.w1_2 titleRowPolicy = u.v1_2.a(u.h_2.a, verticalCenter, composer, 48);
            int titleRowHash = Long.hashCode(composer.T);
            u0.j1_2 titleRowLocals = composer.m();
            k1.q_2 titleRowModifier = k1.a_2.c(modifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, titleRowPolicy, composer);
            u0.q_2.A(setLocals, titleRowLocals, composer);
            u0.k_2.h(titleRowHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, titleRowModifier, composer);
            u0.n2 typography = q6_2.a;
            v2.o0 titleStyle = ((p6_2) composer.k(typography)).h;
            z2.k_2 titleWeight = z2.k_2.h;
            u.y1_2 rowScope = u.y1_2.a;
            // The title gets the modifier from rowScope.a(1.0F); the size text after it gets none.
            r0.f6_2.b("Edit Group", rowScope.a(1.0F), 0L, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 1572870, 0, 131004);
            // Size text shows the range's d and e values as ints. For example, d = 1920 and e =
            // 1080 give "1920 × 1080 px". Fractional values are cut by intValue.
            o5.h_2 range = SheetComposables.computeMemberRange(screens);
            String sizeText = ((Number) range.d).intValue() + " \u00d7 " + ((Number) range.e).intValue() + " px";
            v2.o0 sizeStyle = ((p6_2) composer.k(typography)).h;
            u0.n2 colors = r0.p0.a;
            r0.f6_2.b(sizeText, null, ((r0.o0) composer.k(colors)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    sizeStyle, composer, 0, 0, 131066);
            // Pairs with the title row's e0.
            composer.q(true);
            UUID tabId = this.groupId;
            // A new name state is seeded from wall.name only when the groupId check reports true
            // or the slot is empty. The same state object is therefore reused while groupId stays
            // the same, and a new groupId starts from the new wall's name.
            boolean idChanged = composer.g(tabId);
            Object nameSlot = composer.Q();
            if (idChanged || nameSlot == empty) {
                nameSlot = u0.q_2.t(wall.name);
                composer.l0(nameSlot);
            }
            u0.w0_2 nameState = (u0.w0_2) nameSlot;
            String nameValue = (String) nameState.getValue();
            k1.q_2 fullWidth = u.a2_2.d(modifier, 1.0F);
            // The name change callback closes over nameState, the LedProject and groupId, and is
            // rebuilt when any of the three checks reports true.
            boolean nameCallbackChanged = composer.g(nameState) | composer.i(outputState) | composer.i(tabId);
            Object nameCallback = composer.Q();
            if (nameCallbackChanged || nameCallback == empty) {
                nameCallback = new GroupNameChangeLambda(outputState, tabId, nameState, 0);
                composer.l0(nameCallback);
            }
            // The field shows nameState's value and gets label content built from the member list
            // and the all-screens state.
            SheetComposables.TextField(nameValue, (d6.c_2) nameCallback, fullWidth, false, null,
                    SheetComposables.nameFieldContent,
                    e1.q_2.d(1818714151, new ScreensLabelLambda(screens, allScreensState, 1), composer), null, null, null,
                    true, 0, composer, 1769856, 384, 12184);
            // The picker receives the wall's current signalMode and the modes list read from
            // modesState at this call.
            int signalMode = wall.signalMode;
            List modes = (List) this.modesState.getValue();
            boolean modeCallbackChanged = composer.i(outputState) | composer.i(tabId);
            Object modeSlot = composer.Q();
            if (modeCallbackChanged || modeSlot == empty) {
                modeSlot = new ModeChangeLambda(outputState, tabId, 0);
                composer.l0(modeSlot);
            }
            d6.c_2 onModeChange = (d6.c_2) modeSlot;
            // The picker's second callback depends only on the LedProject, so only that check can
            // rebuild it.
            boolean projectChanged = composer.i(outputState);
            Object projectSlot = composer.Q();
            if (projectChanged || projectSlot == empty) {
                projectSlot = new ProjectCallbackLambda(outputState, 0);
                composer.l0(projectSlot);
            }
            // The picker is placed before the Signal Mode title and its section card.
            SheetComposables.ModePicker(signalMode, modes, onModeChange, (d6.c_2) projectSlot, composer, 0);
            ProcessorInfoKt.SectionTitle("Signal Mode", composer, 6);
            // The section card content closes over the wall, the LedProject and groupId.
            ScreenSheetsKt.SectionCard(e1.q_2.d(-2035309376, new ScreenPanelLambda(wall, outputState, tabId, 2), composer),
                    composer, 6);
            // The Layout title, hint and both layout buttons are drawn only for an unlocked group.
            // A locked group gets an empty b0/q(false) pair instead, so both paths leave the
            // pairing balanced.
            if (!wall.locked) {
                composer.b0(-1160728064);
                ProcessorInfoKt.SectionTitle("Layout", composer, 6);
                v2.o0 hintStyle = ((p6_2) composer.k(typography)).l;
                r0.f6_2.b("Arrange the screens in the order listed below, or set exact positions on each screen.", null,
                        ((r0.o0) composer.k(colors)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer,
                        6, 0, 131066);
                // Row of two buttons spaced 10 apart, using the m alignment.
                u.w1_2 layoutRowPolicy = u.v1_2.a(u.h_2.h(10), verticalTop, composer, 6);
                int layoutRowHash = Long.hashCode(composer.T);
                u0.j1_2 layoutRowLocals = composer.m();
                k1.q_2 layoutRowModifier = k1.a_2.c(modifier, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(nodeConstructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setMeasurePolicy, layoutRowPolicy, composer);
                u0.q_2.A(setLocals, layoutRowLocals, composer);
                u0.k_2.h(layoutRowHash, composer, setHash, composer, applyHash);
                u0.q_2.A(setModifier, layoutRowModifier, composer);
                // Both layout callbacks close over the same list and LedProject and differ only in
                // their last argument, 0 or 1.
                boolean firstLayoutChanged = composer.i(screens) | composer.i(outputState);
                Object firstLayoutSlot = composer.Q();
                if (firstLayoutChanged || firstLayoutSlot == empty) {
                    firstLayoutSlot = new LayoutActionLambda(screens, outputState, 0);
                    composer.l0(firstLayoutSlot);
                }
                r0.x3_2.g((d6.a_2) firstLayoutSlot, rowScope.a(1.0F), false, null, null, null, null,
                        SheetComposables.layoutButtonOneContent, composer, 805306368, 508);
                boolean secondLayoutChanged = composer.i(screens) | composer.i(outputState);
                Object secondLayoutSlot = composer.Q();
                if (secondLayoutChanged || secondLayoutSlot == empty) {
                    secondLayoutSlot = new LayoutActionLambda(screens, outputState, 1);
                    composer.l0(secondLayoutSlot);
                }
                r0.x3_2.g((d6.a_2) secondLayoutSlot, rowScope.a(1.0F), false, null, null, null, null,
                        SheetComposables.layoutButtonTwoContent, composer, 805306368, 508);
                // Pairs with the layout row's e0; the q(false) after it pairs with this branch's
                // b0.
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(-1159599850);
                composer.q(false);
            }
            // The count comes from the list size; three screens give "Screens in Group (3)".
            ProcessorInfoKt.SectionTitle("Screens in Group (" + screens.size() + ")", composer, 0);
            // The per-screen loop sits inside this b0, paired with the q(false) after the loop.
            composer.b0(-1284325270);
            // size is read once before the loop; if the list shrank while rows were drawn, get
            // would throw IndexOutOfBoundsException. position walks the list, and index numbers
            // the rows from 0.
            int size = screens.size();
            int position = 0;
            int index = 0;
            while (position < size) {
                Object item = screens.get(position);
                position++;
                int nextIndex = index + 1;
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                // Every element must be a ScreenWall; anything else fails this cast.
                ScreenWall screen = (ScreenWall) item;
                // The row background is full width, shaped by b0.e_2.a(10) and colored with the
                // current colors' r value through r1.v_2.c with 0.4F.
                k1.q_2 clipped = o1.h_2.b(u.a2_2.d(modifier, 1.0F), b0.e_2.a(10));
                u0.n2 itemColors = r0.p0.a;
                k1.q_2 background = o.m_2.e(clipped, r1.v_2.c(0.4F, ((r0.o0) composer.k(itemColors)).r), r1.c0_2.b);
                // The row click callback binds onScreenSelect to this screen and is rebuilt when
                // either check reports true.
                boolean clickChanged = composer.g(onScreenSelect) | composer.i(screen);
                Object clickSlot = composer.Q();
                if (clickChanged || clickSlot == empty) {
                    clickSlot = new ItemCallbackLambda(onScreenSelect, screen, 1);
                    composer.l0(clickSlot);
                }
                k1.q_2 clickable = o.m_2.j(background, false, null, (d6.a_2) clickSlot, 15);
                float smallGap = 8;
                k1.q_2 padded = u.b_2.C(clickable, 12, smallGap, 4, smallGap);
                u.w1_2 itemRowPolicy = u.v1_2.a(u.h_2.h(smallGap), verticalCenter, composer, 54);
                int itemRowHash = Long.hashCode(composer.T);
                u0.j1_2 itemRowLocals = composer.m();
                k1.q_2 itemRowModifier = k1.a_2.c(padded, composer);
                k2.g_2.a.getClass();
                k2.e_2 itemConstructor = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(itemConstructor);
                } else {
                    composer.o0();
                }
                k2.d_2 itemSetPolicy = k2.f_2.f;
                u0.q_2.A(itemSetPolicy, itemRowPolicy, composer);
                k2.d_2 itemSetLocals = k2.f_2.e;
                u0.q_2.A(itemSetLocals, itemRowLocals, composer);
                Integer itemRowHashBoxed = itemRowHash;
                k2.d_2 itemSetHash = k2.f_2.g;
                u0.q_2.A(itemSetHash, itemRowHashBoxed, composer);
                k2.c_2 itemApplyHash = k2.f_2.h;
                u0.q_2.w(composer, itemApplyHash);
                k2.d_2 itemSetModifier = k2.f_2.d;
                u0.q_2.A(itemSetModifier, itemRowModifier, composer);
                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                // The info column's modifier is a u.f1_2 built from 1.0F and true, used on its own
                // rather than chained onto modifier.
                u.f1_2 weight = new u.f1_2(1.0F, true);
                u.c_2 columnTop = u.h_2.c;
                u.w_2 infoPolicy = u.u_2.a(columnTop, horizontalStart, composer, 0);
                int infoHash = Long.hashCode(composer.T);
                u0.j1_2 infoLocals = composer.m();
                k1.q_2 infoModifier = k1.a_2.c(weight, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(itemConstructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(itemSetPolicy, infoPolicy, composer);
                u0.q_2.A(itemSetLocals, infoLocals, composer);
                u0.k_2.h(infoHash, composer, itemSetHash, composer, itemApplyHash);
                u0.q_2.A(itemSetModifier, infoModifier, composer);
                // The first screen in the list is the group's primary screen
                String title = a3.s_2.z(AppUtilKt.screenLabel((List) allScreensState.getValue(), screen),
                        index == 0 ? "  \u00b7 primary" : "");
                u0.n2 itemTypography = q6_2.a;
                v2.o0 itemTitleStyle = ((p6_2) composer.k(itemTypography)).k;
                r0.f6_2.b(title, null, 0L, 0L, z2.k_2.g, null, 0L, null, 0L, 0, false, 0, 0, itemTitleStyle, composer,
                        1572864, 0, 131006);
                // The details start with the product name, " · ", the width, "×" and the height.
                // u0.k_2.k then takes the position pieces with x and y, and "px" ends the text.
                // For example, product P, 500 wide and 250 high, begins "P · 500×250".
                String product = screen.productName();
                int width = screen.width;
                int height = screen.height;
                int x = screen.x;
                int y = screen.y;
                StringBuilder builder = new StringBuilder();
                builder.append(product);
                builder.append(" \u00b7 ");
                builder.append(width);
                builder.append("\u00d7");
                builder.append(height);
                u0.k_2.k(builder, " \u00b7 at ", x, ", ", y);
                String details = builder.append("px").toString();
                v2.o0 detailStyle = ((p6_2) composer.k(itemTypography)).o;
                r0.f6_2.b(details, null, ((r0.o0) composer.k(itemColors)).j, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, detailStyle, composer, 0, 0, 131066);
                // Pairs with the info column's e0.
                composer.q(true);
                u.w_2 moveColumnPolicy = u.u_2.a(columnTop, horizontalStart, composer, 0);
                int moveColumnHash = Long.hashCode(composer.T);
                u0.j1_2 moveColumnLocals = composer.m();
                k1.q_2 moveColumnModifier = k1.a_2.c(modifier, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(itemConstructor);
                } else {
                    composer.o0();
                }
                u0.q_2.A(itemSetPolicy, moveColumnPolicy, composer);
                u0.q_2.A(itemSetLocals, moveColumnLocals, composer);
                u0.k_2.h(moveColumnHash, composer, itemSetHash, composer, itemApplyHash);
                u0.q_2.A(itemSetModifier, moveColumnModifier, composer);
                // Up is disabled on the first row (index 0). Down is enabled while index is below
                // the value h7.e_2.z returns for the list.
                boolean canMoveUp = index > 0;
                float zero = 0;
                u.r1_2 noPadding = new u.r1_2(zero, zero, zero, zero);
                k1.q_2 upSize = u.a2_2.f(modifier, largeGap);
                // Both move callbacks capture the row's index. They are rebuilt when composer.e
                // reports a change in index as well as on the list, LedProject or groupId checks.
                boolean upChanged = composer.e(index) | composer.i(outputState) | composer.i(tabId) | composer.i(screens);
                Object upSlot = composer.Q();
                if (upChanged || upSlot == empty) {
                    upSlot = new MoveScreenLambda(index, outputState, tabId, screens);
                    composer.l0(upSlot);
                }
                r0.x3_2.h((d6.a_2) upSlot, upSize, canMoveUp, null, null, noPadding, SheetComposables.moveUpContent,
                        composer, 817889328, 376);
                boolean canMoveDown = index < h7.e_2.z(screens);
                u.r1_2 noPaddingDown = new u.r1_2(zero, zero, zero, zero);
                k1.q_2 downSize = u.a2_2.f(modifier, largeGap);
                boolean downChanged = composer.e(index) | composer.i(screens) | composer.i(outputState) | composer.i(tabId);
                Object downSlot = composer.Q();
                if (downChanged || downSlot == empty) {
                    // Same inputs as the up callback, but in a different argument order: screens
                    // comes before outputState here.
                    downSlot = new MoveScreenLambda(index, screens, outputState, tabId);
                    composer.l0(downSlot);
                }
                r0.x3_2.h((d6.a_2) downSlot, downSize, canMoveDown, null, null, noPaddingDown,
                        SheetComposables.moveDownContent, composer, 817889328, 376);
                // Pairs with the move column's e0; the chevron text after it is the row's last
                // child.
                composer.q(true);
                long chevronColor = ((r0.o0) composer.k(itemColors)).j;
                r0.f6_2.b("\u203a", u.b_2.D(modifier, 0.0F, 0.0F, smallGap, 0.0F, 11), chevronColor, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 54, 0, 262136);
                // Pairs with the screen row's e0. index then advances, so the next row's up button
                // and suffix use its own position.
                composer.q(true);
                index = nextIndex;
            }
            // Pairs with the b0 opened before the loop.
            composer.q(false);
            v2.o0 footerStyle = ((p6_2) composer.k(q6_2.a)).o;
            r0.f6_2.b("Tap a screen to edit its size, product, position, curve and fixtures. Reordering re-lays the group out side by side.",
                    null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, footerStyle,
                    composer, 6, 0, 131066);
            ProcessorInfoKt.SectionTitle("Processor & Signal (whole group)", composer, 6);
            // Processor section content closes over the wall, the LedProject, groupId and the
            // member list.
            ScreenSheetsKt.SectionCard(
                    e1.q_2.d(1739981367, new ComposeSwitchLambda(wall, outputState, tabId, screens, 3), composer),
                    composer, 6);
            // 10 spaces the buttons in both the action row and the toggle row.
            float actionGap = 10;
            u.w1_2 actionRowPolicy = u.v1_2.a(u.h_2.h(actionGap), verticalTop, composer, 6);
            int actionRowHash = Long.hashCode(composer.T);
            u0.j1_2 actionRowLocals = composer.m();
            k1.q_2 actionRowModifier = k1.a_2.c(modifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 actionConstructor = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(actionConstructor);
            } else {
                composer.o0();
            }
            k2.d_2 actionSetPolicy = k2.f_2.f;
            u0.q_2.A(actionSetPolicy, actionRowPolicy, composer);
            k2.d_2 actionSetLocals = k2.f_2.e;
            u0.q_2.A(actionSetLocals, actionRowLocals, composer);
            Integer actionRowHashBoxed = actionRowHash;
            k2.d_2 actionSetHash = k2.f_2.g;
            u0.q_2.A(actionSetHash, actionRowHashBoxed, composer);
            k2.c_2 actionApplyHash = k2.f_2.h;
            u0.q_2.w(composer, actionApplyHash);
            k2.d_2 actionSetModifier = k2.f_2.d;
            u0.q_2.A(actionSetModifier, actionRowModifier, composer);
            // The first action captures the all-screens state object itself, not its value. It is
            // rebuilt when any of the four checks reports true.
            boolean groupActionChanged = composer.i(screens) | composer.i(outputState) | composer.g(allScreensState)
                    | composer.i(wall);
            Object groupActionSlot = composer.Q();
            if (groupActionChanged || groupActionSlot == empty) {
                groupActionSlot = new ActionTask(screens, outputState, wall, allScreensState, 7);
                composer.l0(groupActionSlot);
            }
            r0.x3_2.g((d6.a_2) groupActionSlot, rowScope.a(1.0F), false, null, null, null, null,
                    SheetComposables.groupButtonOneContent, composer, 805306368, 508);
            // The second action binds onLayoutChange to the wall through ItemCallbackLambda with
            // 0; the screen rows use the same class with 1.
            d6.c_2 holder = this.onLayoutChange;
            boolean holderChanged = composer.g(holder) | composer.i(wall);
            Object holderSlot = composer.Q();
            if (holderChanged || holderSlot == empty) {
                holderSlot = new ItemCallbackLambda(holder, wall, 0);
                composer.l0(holderSlot);
            }
            r0.x3_2.g((d6.a_2) holderSlot, rowScope.a(1.0F), false, null, null, null, null,
                    SheetComposables.groupButtonTwoContent, composer, 805306368, 508);
            // Pairs with the action row's e0.
            composer.q(true);
            // The add button sits outside any row at full width and is bound to onAddScreen and
            // the member list.
            d6.c_2 callDepth = onAddScreen;
            boolean addChanged = composer.g(callDepth) | composer.i(screens);
            Object addSlot = composer.Q();
            if (addChanged || addSlot == empty) {
                addSlot = new ScreensCallbackLambda(callDepth, screens, 0);
                composer.l0(addSlot);
            }
            r0.x3_2.g((d6.a_2) addSlot, u.a2_2.d(modifier, 1.0F), false, null, null, null, null,
                    SheetComposables.addScreenContent, composer, 805306416, 508);
            u.w1_2 toggleRowPolicy = u.v1_2.a(u.h_2.h(actionGap), verticalTop, composer, 6);
            int toggleRowHash = Long.hashCode(composer.T);
            u0.j1_2 toggleRowLocals = composer.m();
            k1.q_2 toggleRowModifier = k1.a_2.c(modifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(actionConstructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(actionSetPolicy, toggleRowPolicy, composer);
            u0.q_2.A(actionSetLocals, toggleRowLocals, composer);
            u0.k_2.h(toggleRowHash, composer, actionSetHash, composer, actionApplyHash);
            u0.q_2.A(actionSetModifier, toggleRowModifier, composer);
            // Toggle callbacks are built only when the slot is empty, with no input checks. Each
            // one keeps the toggle state it captured first.
            Object firstToggleSlot = composer.Q();
            if (firstToggleSlot == empty) {
                u0.w0_2 firstToggle = this.firstToggle;
                firstToggleSlot = new ToggleStateLambda(firstToggle, 6);
                composer.l0(firstToggleSlot);
            }
            r0.x3_2.h((d6.a_2) firstToggleSlot, rowScope.a(1.0F), false, null, null, null,
                    SheetComposables.firstToggleContent, composer, 805306374, 508);
            Object secondToggleSlot = composer.Q();
            if (secondToggleSlot == empty) {
                u0.w0_2 secondToggle = this.secondToggle;
                secondToggleSlot = new ToggleStateLambda(secondToggle, 7);
                composer.l0(secondToggleSlot);
            }
            r0.x3_2.h((d6.a_2) secondToggleSlot, rowScope.a(1.0F), false, null, null, null,
                    SheetComposables.secondToggleContent, composer, 805306374, 508);
            // The first q(true) pairs with the toggle row's e0 and the second with the scrolling
            // column's e0 from the top.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}
