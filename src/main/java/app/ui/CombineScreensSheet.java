/*
 * Renders the body of a bottom sheet for combining screens onto one processor. The body has a
 * title, an intro line, a totals card with three limit rows, a list of candidate rows, an optional
 * notice and a combine button. Every figure it shows (ports, pixels, width, the over-limit flags,
 * withinLimits, tooWide) is computed by the caller and passed to the constructor; this class only
 * reads it. The shared mutable state is `selection`, whose value is read as a LinkedHashSet of
 * screen ids. Each row reads it to decide whether it is checked and hands it to its click handler.
 * The same set decides which notice appears and whether the button is enabled.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import r0.p6_2;
import r0.q6_2;

/**
 * Bottom sheet content for combining screens onto one processor.
 */
public final class CombineScreensSheet implements d6.f_2 {
    public final model.ProcessorSpec processor;
    public final app.models.ScreenWall wall;
    /**
     * Decides three things: the card border colour, the over-limits notice, and whether the
     * combine button is enabled.
     */
    public final boolean withinLimits;
    public final List candidates;
    /**
     * Passed as the Width row's over flag, and it picks the split notice when the selection is
     * non-empty and withinLimits holds.
     */
    public final boolean tooWide;
    public final app.models.LedProject project;
    /**
     * Its value is cast to LinkedHashSet and searched by screen id, so it must hold a
     * LinkedHashSet of String ids whenever this content runs.
     */
    public final u0.w0_2 selection;
    public final d6.a_2 onDone;
    /**
     * Holds the screen list passed to SummaryScreenKt.wallLabel together with `wall` to build the
     * quoted label in the intro.
     */
    public final u0.w0_2 screensState;
    /**
     * Kept as a double, then truncated to int for the "x / max" text but divided as a float for
     * the bar fraction.
     */
    public final double ports;
    public final boolean portsOver;
    public final int pixels;
    public final boolean pixelsOver;
    public final int width;
    /**
     * Its size feeds the count text in the totals header, and the list itself goes into the
     * button's content.
     */
    public final ArrayList selectedScreens;

    public CombineScreensSheet(model.ProcessorSpec processor, app.models.ScreenWall wall, boolean withinLimits, List candidates,
            boolean tooWide, app.models.LedProject project, u0.w0_2 selection, d6.a_2 onDone, u0.w0_2 screensState,
            double ports, boolean portsOver, int pixels, boolean pixelsOver, int width, ArrayList selectedScreens) {
        this.processor = processor;
        this.wall = wall;
        this.withinLimits = withinLimits;
        this.candidates = candidates;
        this.tooWide = tooWide;
        this.project = project;
        this.selection = selection;
        this.onDone = onDone;
        this.screensState = screensState;
        this.ports = ports;
        this.portsOver = portsOver;
        this.pixels = pixels;
        this.pixelsOver = pixelsOver;
        this.width = width;
        this.selectedScreens = selectedScreens;
    }

    @Override
    public final Object c(Object receiver, Object composerObj, Object changedObj) {
        u.x_2 columnScope = (u.x_2) receiver;
        u0.f0_2 composer = (u0.f0_2) composerObj;
        int changed = (Integer) changedObj;
        k1.g_2 start = k1.b_2.p;
        e6.j_2.f(columnScope, "$this$ModalBottomSheet");
        // Only bits 0x01 and 0x10 are tested. For example, changed = 16 gives 16 & 0x11 = 16, so
        // dirty is false and force is 0. changed = 17 gives 17, so dirty is true and force is 1.
        boolean dirty = (changed & 0x11) != 16;
        int force = changed & 1;
        k2.f2_2 applier = composer.a;
        if (composer.T(force, dirty)) {
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 columnModifier = u.b_2.D(u.b_2.B(o.m_2.t(u.a2_2.d(modifierCompanion, 1.0F), o.m_2.p(composer), false,
                    14), 20, 0.0F, 2), 0.0F, 0.0F, 0.0F, 28, 7);
            // The value 12 is used three times: as the column gap, as the padding argument for the
            // totals card and as the padding argument for each candidate row.
            float spacing = 12;
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(spacing), start, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.q_2 columnMaterialized = k1.a_2.c(columnModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 constructor = k2.f_2.b;
            // Each nested layout below repeats this order: e0, then l(constructor) when S is set
            // or o0 otherwise, then the measure policy, local map, key hash and modifier setters.
            // Each opening is closed by a later composer.q(true), and the closes nest in reverse
            // order of the openings.
            composer.e0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            k2.d_2 setLocalMap = k2.f_2.e;
            u0.q_2.A(setLocalMap, localMap, composer);
            Integer keyHashValue = keyHash;
            k2.d_2 setKeyHash = k2.f_2.g;
            u0.q_2.A(setKeyHash, keyHashValue, composer);
            k2.c_2 setKeyHashBlock = k2.f_2.h;
            u0.q_2.w(composer, setKeyHashBlock);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnMaterialized, composer);
            v2.o0 titleStyle = r0.x3_2.j(composer).h;
            r0.f6_2.b("Combine Screens", null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    1572870, 0, 131006);
            model.ProcessorSpec processor = this.processor;
            String typeName = processor.typeName();
            List screens = (List) this.screensState.getValue();
            app.models.ScreenWall wall = this.wall;
            // The wall label is wrapped in curly double quotes. For example, a processor type
            // "MX40" and label "Main" give: Choose screens or groups to run on one MX40 with
            // “Main”.
            String intro = "Choose screens or groups to run on one " + typeName + " with \u201c"
                    + app.compose2.SummaryScreenKt.wallLabel(screens, wall) + "\u201d.";
            v2.o0 introStyle = r0.x3_2.j(composer).l;
            r0.f6_2.b(intro, null, r0.x3_2.i(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, introStyle,
                    composer, 0, 0, 131066);
            k1.q_2 fullWidth = u.a2_2.d(modifierCompanion, 1.0F);
            float medium = 10;
            k1.q_2 cardClip = o1.h_2.b(fullWidth, b0.e_2.a(medium));
            long cardColor = r1.v_2.c(0.5F, r0.x3_2.i(composer).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 cardBackground = o.m_2.e(cardClip, cardColor, rectangle);
            // When fits is false the card border is warningColor at alpha 0.5; when it is true the
            // border is r1.v_2.i. The card background is always the theme colour r at alpha 0.5.
            boolean fits = withinLimits;
            k1.q_2 cardModifier = u.b_2.z(o.m_2.g(cardBackground, 1,
                    !fits ? r1.v_2.c(0.5F, CombineSheetKt.warningColor) : r1.v_2.i, b0.e_2.a(medium)), spacing);
            u.w_2 totalsPolicy = u.u_2.a(u.h_2.h(8), start, composer, 6);
            int totalsKeyHash = Long.hashCode(composer.T);
            u0.j1_2 totalsLocalMap = composer.m();
            k1.q_2 totalsMaterialized = k1.a_2.c(cardModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, totalsPolicy, composer);
            u0.q_2.A(setLocalMap, totalsLocalMap, composer);
            u0.k_2.h(totalsKeyHash, composer, setKeyHash, composer, setKeyHashBlock);
            u0.q_2.A(setModifier, totalsMaterialized, composer);
            // A horizontal header row inside the card. The title takes the remaining width through
            // the weight-1 modifier, and the screen count sits after it.
            u.w1_2 headerPolicy = u.v1_2.a(u.h_2.a, k1.b_2.m, composer, 0);
            int headerKeyHash = Long.hashCode(composer.T);
            u0.j1_2 headerLocalMap = composer.m();
            k1.q_2 headerMaterialized = k1.a_2.c(modifierCompanion, composer);
            composer.e0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, headerPolicy, composer);
            u0.q_2.A(setLocalMap, headerLocalMap, composer);
            u0.k_2.h(headerKeyHash, composer, setKeyHash, composer, setKeyHashBlock);
            u0.q_2.A(setModifier, headerMaterialized, composer);
            v2.o0 totalsTitleStyle = r0.x3_2.j(composer).m;
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            r0.f6_2.b("Combined totals", new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    totalsTitleStyle, composer, 6, 0, 131068);
            ArrayList selectedScreens = this.selectedScreens;
            String countText = u0.k_2.c(" screens", selectedScreens.size());
            v2.o0 countStyle = r0.x3_2.j(composer).n;
            r0.f6_2.b(countText, null, r0.x3_2.i(composer).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, countStyle,
                    composer, 0, 0, 131066);
            // Closes the header row. The three LimitRow calls that follow sit directly in the
            // totals card.
            composer.q(true);
            double ports = this.ports;
            // The fraction is a float division. For example, ports 6.0 with maxPorts 8 shows "6 /
            // 8" and a fraction of 0.75. A maxPorts of 0 would give Infinity, or NaN when ports is
            // also 0.
            CombineSheetKt.LimitRow("Ports", (int) ports + " / " + processor.maxPorts(), (float) ports / processor.maxPorts(),
                    portsOver, composer, 6);
            int maxPixels = processor.maxPixels();
            int pixels = this.pixels;
            // For example, 400000 of 650000 pixels shows "400000 / 650000" and a fraction of about
            // 0.615; pixelsOver is passed through unchanged.
            CombineSheetKt.LimitRow("Pixels", pixels + " / " + maxPixels, (float) pixels / processor.maxPixels(),
                    this.pixelsOver, composer, 6);
            int maxWidth = processor.maxWidth();
            int width = this.width;
            // For example, width 1920 with maxWidth 3840 gives "1920px / 3840px" and a fraction of
            // 0.5, flagged by tooWide rather than by a comparison here.
            String widthText = width + "px / " + maxWidth + "px";
            float widthFraction = (float) width / processor.maxWidth();
            boolean tooWide = this.tooWide;
            CombineSheetKt.LimitRow("Width", widthText, widthFraction, tooWide, composer, 6);
            // Closes the totals card. Everything after this point is a direct child of the outer
            // column again.
            composer.q(true);
            List candidates = this.candidates;
            boolean noCandidates = candidates.isEmpty();
            u0.w0_2 selection = this.selection;
            u0.c_2 emptySlot = u0.j_2.a;
            // With no candidates, only an explanatory line naming the processor type is shown. In
            // that case no rows are built, but the notice and button below still render from the
            // current selection.
            if (noCandidates) {
                composer.b0(-816118248);
                String noneText = u0.k_2.d("No other screens use the ", processor.typeName(),
                        ". Screens must share a processor type to be combined.");
                v2.o0 noneStyle = r0.x3_2.j(composer).l;
                r0.f6_2.b(noneText, null, r0.x3_2.i(composer).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noneStyle,
                        composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(-815835776);
                String listHeader = u0.k_2.b(candidates.size(), "SCREENS (", ")");
                v2.o0 listHeaderStyle = r0.x3_2.j(composer).o;
                r0.f6_2.b(listHeader, null, r0.x3_2.i(composer).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        listHeaderStyle, composer, 0, 0, 131066);
                for (Candidate candidate : (List<Candidate>) candidates) {
                    List screenIds = candidate.wallIds;
                    // A candidate counts as selected when every one of its screens is in the selection.
                    boolean selected = true;
                    // A candidate with an empty wallIds list never enters the loop, so it counts
                    // as selected.
                    Iterator iterator = screenIds.iterator();
                    while (iterator.hasNext()) {
                        String screenId = (String) iterator.next();
                        if (!((LinkedHashSet) selection.getValue()).contains(screenId)) {
                            selected = false;
                            break;
                        }
                    }
                    k1.q_2 rowClip = o1.h_2.b(u.a2_2.d(modifierCompanion, 1.0F), b0.e_2.a(medium));
                    long rowColor;
                    // The row background is the theme colour c at alpha 0.35 when selected and the
                    // theme colour r at alpha 0.35 otherwise.
                    if (selected) {
                        composer.b0(1587432666);
                        rowColor = r1.v_2.c(0.35F, ((r0.o0) composer.k(r0.p0.a)).c);
                        composer.q(false);
                    } else {
                        composer.b0(1587435930);
                        rowColor = r1.v_2.c(0.35F, ((r0.o0) composer.k(r0.p0.a)).r);
                        composer.q(false);
                    }
                    k1.q_2 rowBackground = o.m_2.e(rowClip, rowColor, rectangle);
                    // The click handler is rebuilt only when selection, selected or candidate
                    // reports a change, or when the stored slot is still emptySlot. Otherwise the
                    // stored DeferredAction is reused, so the handler always carries the row's
                    // current selected flag.
                    boolean inputsChanged = composer.g(selection) | composer.h(selected) | composer.i(candidate);
                    Object onToggle = composer.Q();
                    if (inputsChanged || onToggle == emptySlot) {
                        onToggle = new app.compose2.DeferredAction(1, selection, candidate, selected);
                        composer.l0(onToggle);
                    }
                    // The row is made clickable with onToggle and then given the same padding of
                    // 12 as the totals card.
                    k1.q_2 rowModifier = u.b_2.z(o.m_2.j(rowBackground, false, null, (d6.a_2) onToggle, 15), spacing);
                    k1.h_2 centerVertically = k1.b_2.n;
                    u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(medium), centerVertically, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.T);
                    u0.j1_2 rowLocalMap = composer.m();
                    k1.q_2 rowMaterialized = k1.a_2.c(rowModifier, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 rowConstructor = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(rowConstructor);
                    } else {
                        composer.o0();
                    }
                    k2.d_2 rowSetMeasurePolicy = k2.f_2.f;
                    u0.q_2.A(rowSetMeasurePolicy, rowPolicy, composer);
                    k2.d_2 rowSetLocalMap = k2.f_2.e;
                    u0.q_2.A(rowSetLocalMap, rowLocalMap, composer);
                    Integer rowKeyHashValue = rowKeyHash;
                    k2.d_2 rowSetKeyHash = k2.f_2.g;
                    u0.q_2.A(rowSetKeyHash, rowKeyHashValue, composer);
                    k2.c_2 rowSetKeyHashBlock = k2.f_2.h;
                    u0.q_2.w(composer, rowSetKeyHashBlock);
                    k2.d_2 rowSetModifier = k2.f_2.d;
                    u0.q_2.A(rowSetModifier, rowMaterialized, composer);
                    // The check circle is 22 in size. Selected rows fill it with the theme colour
                    // a and border it with r1.v_2.i. Unselected rows swap this: fill r1.v_2.i,
                    // border the theme colour A, with the border 1.5 wide in both cases.
                    k1.q_2 checkSize = u.a2_2.k(modifierCompanion, 22);
                    b0.d_2 circle = b0.e_2.a;
                    k1.q_2 checkClip = o1.h_2.b(checkSize, circle);
                    long checkFill;
                    if (selected) {
                        composer.b0(222621802);
                        checkFill = ((r0.o0) composer.k(r0.p0.a)).a;
                        composer.q(false);
                    } else {
                        composer.b0(222622414);
                        composer.q(false);
                        int colorCompanion = r1.v_2.k;
                        checkFill = r1.v_2.i;
                    }
                    k1.q_2 checkBackground = o.m_2.e(checkClip, checkFill, rectangle);
                    float borderWidth = (float) 1.5;
                    long borderColor;
                    if (selected) {
                        composer.b0(222624686);
                        composer.q(false);
                        int colorCompanion = r1.v_2.k;
                        borderColor = r1.v_2.i;
                    } else {
                        composer.b0(222626058);
                        borderColor = ((r0.o0) composer.k(r0.p0.a)).A;
                        composer.q(false);
                    }
                    k1.q_2 checkModifier = o.m_2.g(checkBackground, borderWidth, borderColor, circle);
                    i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.h, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    u0.j1_2 boxLocalMap = composer.m();
                    k1.q_2 boxMaterialized = k1.a_2.c(checkModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(rowConstructor);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(rowSetMeasurePolicy, boxPolicy, composer);
                    u0.q_2.A(rowSetLocalMap, boxLocalMap, composer);
                    u0.k_2.h(boxKeyHash, composer, rowSetKeyHash, composer, rowSetKeyHashBlock);
                    u0.q_2.A(rowSetModifier, boxMaterialized, composer);
                    // The check-mark glyph is drawn inside the circle only for selected rows; the
                    // else branch opens an empty group so the box stays empty.
                    if (selected) {
                        composer.b0(-1719374383);
                        r0.f6_2.b("\u2713", null, ((r0.o0) composer.k(r0.p0.a)).b, 0L, z2.k_2.i, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 1572870, 0, 262074);
                    } else {
                        composer.b0(-1760917595);
                    }
                    composer.q(false);
                    // Closes the check box. The colour dot that follows is a sibling inside the
                    // row.
                    composer.q(true);
                    // A circle of size 9 filled with the colour chosen by candidate.colorIndex,
                    // which ties the row to the screen's colour elsewhere.
                    u.n_2.a(o.m_2.e(o1.h_2.b(u.a2_2.k(modifierCompanion, 9), circle),
                            theme.ScreenColors.forIndex(candidate.colorIndex), rectangle), composer, 0);
                    if (!(weight > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The text column takes all remaining row width, so the name and details wrap
                    // beside the check circle and dot instead of pushing them out.
                    u.f1_2 weightModifier = new u.f1_2(1.0F, true);
                    u.w_2 textPolicy = u.u_2.a(u.h_2.c, start, composer, 0);
                    int textKeyHash = Long.hashCode(composer.T);
                    u0.j1_2 textLocalMap = composer.m();
                    k1.q_2 textMaterialized = k1.a_2.c(weightModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(rowConstructor);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(rowSetMeasurePolicy, textPolicy, composer);
                    u0.q_2.A(rowSetLocalMap, textLocalMap, composer);
                    u0.k_2.h(textKeyHash, composer, rowSetKeyHash, composer, rowSetKeyHashBlock);
                    u0.q_2.A(rowSetModifier, textMaterialized, composer);
                    String name = candidate.name;
                    u0.n2 typography = q6_2.a;
                    v2.o0 nameStyle = ((p6_2) composer.k(typography)).k;
                    r0.f6_2.b(name, null, 0L, 0L, z2.k_2.g, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer,
                            1572864, 0, 131006);
                    // ports is truncated, not rounded. For example, info "P3.9", ports 4.7 and
                    // widthPx 1536 give "P3.9 · 4 ports · 1536px wide".
                    String details = candidate.info + " \u00b7 " + (int) candidate.ports + " ports \u00b7 "
                            + candidate.widthPx + "px wide";
                    v2.o0 detailStyle = ((p6_2) composer.k(typography)).o;
                    r0.f6_2.b(details, null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, detailStyle, composer, 0, 0, 131066);
                    // The first close ends the text column and the second ends the row, in that
                    // order.
                    composer.q(true);
                    composer.q(true);
                }
                composer.q(false);
            }
            // No notice appears while the selection is empty. When the selection is non-empty, the
            // over-limits warning takes precedence over the split notice, so tooWide is only
            // reported when fits holds. When neither applies, an empty group is opened and closed.
            if (!((LinkedHashSet) selection.getValue()).isEmpty() && !fits) {
                composer.b0(-813924874);
                SheetComposables.NoticeRow(h7.e_2.C(), "Exceeds this processor's port or pixel limits.",
                        ((p6_2) composer.k(q6_2.a)).l, CombineSheetKt.warningColor, null, 0, composer, 3120, 48);
                composer.q(false);
            } else if (!((LinkedHashSet) selection.getValue()).isEmpty() && tooWide) {
                composer.b0(-813697830);
                // The swap icon is built once and cached.
                x1.f_2 swapIcon = j0.e_2.e;
                if (swapIcon == null) {
                    x1.e_2 builder = new x1.e_2("Filled.SwapHoriz", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultFillType = x1.g0_2.a;
                    r1.t0_2 fill = new r1.t0_2(r1.v_2.b);
                    h7.b_2 path = new h7.b_2(1);
                    path.h(6.99F, 11.0F);
                    path.f(3.0F, 15.0F);
                    path.g(3.99F, 4.0F);
                    path.k(-3.0F);
                    path.d(14.0F);
                    path.k(-2.0F);
                    path.d(6.99F);
                    path.k(-3.0F);
                    path.a();
                    path.h(21.0F, 9.0F);
                    path.g(-3.99F, -4.0F);
                    path.k(3.0F);
                    path.d(10.0F);
                    path.k(2.0F);
                    path.e(7.01F);
                    path.k(3.0F);
                    path.f(21.0F, 9.0F);
                    path.a();
                    x1.e_2.d(builder, path.a, 0, fill);
                    swapIcon = builder.e();
                    j0.e_2.e = swapIcon;
                }
                SheetComposables.NoticeRow(swapIcon, "Wider than one output, the group will be split across processors.",
                        ((p6_2) composer.k(q6_2.a)).l, ((r0.o0) composer.k(r0.p0.a)).a, null, 0, composer, 48, 48);
                composer.q(false);
            } else {
                composer.b0(-813466229);
                composer.q(false);
            }
            // Only an empty selection or failing limits disable the button; tooWide alone leaves
            // it enabled. For example, 2 selected screens with fits true but tooWide true leave it
            // enabled.
            boolean enabled = !((LinkedHashSet) selection.getValue()).isEmpty() && fits;
            k1.q_2 buttonModifier = u.a2_2.d(modifierCompanion, 1.0F);
            app.models.LedProject project = this.project;
            // The combine handler is rebuilt when project, wall, selection or onDone changes, or
            // when the slot is still emptySlot. The resulting UiAction(6, ...) carries all four so
            // it acts on current values.
            boolean depsChanged = composer.i(project) | composer.i(wall) | composer.g(selection);
            d6.a_2 onDone = this.onDone;
            boolean changedAll = depsChanged | composer.g(onDone);
            Object onCombine = composer.Q();
            if (changedAll || onCombine == emptySlot) {
                actions.UiAction action = new actions.UiAction(6, project, wall, onDone, selection);
                composer.l0(action);
                onCombine = action;
            }
            // The button's content gets selectedScreens and selection through an ApiConfig with id
            // 10, rather than from this class's fields at click time.
            r0.x3_2.b((d6.a_2) onCombine, buttonModifier, enabled, null, null, null, null, null,
                    e1.q_2.d(999703239, new content.ApiConfig(10, selectedScreens, selection), composer), composer,
                    805306416, 504);
            // Closes the outer column opened at the start of the composed branch.
            composer.q(true);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}
