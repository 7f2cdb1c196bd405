/*
 * Builds a home screen inside a BoxWithConstraints scope by driving the Compose runtime directly.
 * invoke receives the scope, the composer and change bits, then emits a settings icon and a nested
 * layout holding the logo, title texts, three action controls, an optional subtitle, optional
 * recent items and footer links, followed by an optional animated copy of the logo. The thirteen
 * constructor values are fixed per instance and only read inside invoke. pendingState is used at
 * both ends: a remembered StateCallbackLambda on the logo box receives it, and at the end its
 * value is read back as the q1.c_2 rectangle the overlay logo moves toward, driven by
 * progressState while expandedState is false.
 */
package app.ui;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Implements d6.Function3 so the composition can call invoke with the box scope, the composer and
 * an int of change bits; each instance carries the values it was constructed with.
 */
public final class HomeScreenContent implements d6.Function3 {

    /**
     * Passed to o1.h_2.a on the root, the logo box, each control row, both recent-section pieces,
     * the link row and the footer text, so one value reaches most parts of the screen.
     */
    public final float horizontalPadding;

    /**
     * Read through d() as a float fraction in the overlay: 0 keeps the logo at its start box, 1
     * lands it on the target rectangle, and values under 0.02 also show the indicator.
     */
    public final app.led.LiveValue progressState;

    /**
     * Handed to o.m_2.j in the settings icon's modifier chain; this class never calls it itself.
     */
    public final d6.Function0 onSettingsClick;

    /**
     * Must be non-null, since invoke calls isEmpty on it; when empty the recent section is skipped
     * and the value passed to u.x_2.a above the logo becomes 1.0 instead of 0.3.
     */
    public final List recentItems;

    /**
     * Read through d() separately for the title and for the line under it, each time as a float
     * passed to o1.h_2.a.
     */
    public final app.led.LiveValue sizeState;

    /**
     * May be null: invoke emits the extra label only when it is non-null, otherwise an empty
     * replace group.
     */
    public final String subtitle;

    /**
     * Passed into RecentItemsLambda; a change to this reference makes the remembered list content
     * be rebuilt.
     */
    public final d6.Function1 onRecentSelected;

    /**
     * Captured by the remembered StateCallbackLambda on the logo box and read back at the end of
     * invoke as a q1.c_2, the rectangle the overlay logo moves to.
     */
    public final u0.w0_2 pendingState;

    /**
     * Boolean state read once for each of the three action controls and passed to
     * RecentItemsLambda; the overlay is drawn only while it holds false.
     */
    public final u0.w0_2 expandedState;

    /**
     * Only used to build the remembered StateClickLambda for the first full-width control.
     */
    public final u0.w0_2 highlightRectState;

    /**
     * Click handlers for the two controls sharing the second row; each goes straight to r0.x3_2.g.
     */
    public final d6.Function0 onFirstAction;

    public final d6.Function0 onSecondAction;

    /**
     * Placed after the label prefix when m6.i_2.A0 returns false for it; otherwise the label
     * carries no version.
     */
    public final String versionName;

    /**
     * Stores every argument as given, with no checks; invoke relies on the rules noted on each
     * field.
     */
    public HomeScreenContent(float horizontalPadding1, app.led.LiveValue progressState1, d6.Function0 onSettingsClick1, List recentItems1, app.led.LiveValue sizeState1, String subtitle1, d6.Function1 onRecentSelected1, u0.w0_2 pendingState1, u0.w0_2 expandedState1, u0.w0_2 highlightRectState1, d6.Function0 onFirstAction1, d6.Function0 onSecondAction1, String versionName1) {
        this.horizontalPadding = horizontalPadding1;
        this.progressState = progressState1;
        this.onSettingsClick = onSettingsClick1;
        this.recentItems = recentItems1;
        this.sizeState = sizeState1;
        this.subtitle = subtitle1;
        this.onRecentSelected = onRecentSelected1;
        this.pendingState = pendingState1;
        this.expandedState = expandedState1;
        this.highlightRectState = highlightRectState1;
        this.onFirstAction = onFirstAction1;
        this.onSecondAction = onSecondAction1;
        this.versionName = versionName1;
    }

    @Override // d6.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        u.t_2 boxScope = (u.t_2) obj;
        u0.ComposerImpl composer = (u0.ComposerImpl) obj2;
        int changed = (Integer) obj3;
        // A null scope fails here, before anything is emitted.
        e6.Intrinsics.checkNotNullParameter(boxScope, "$this$BoxWithConstraints");
        // Kept for the overlay, where h3.a_2.h and h3.a_2.g turn it into maxWidth and maxHeight.
        long constraints = boxScope.b;
        // Bits with value 6 say whether the caller already knows if boxScope changed; when neither
        // is set the composer is asked, adding 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(boxScope) ? 4 : 2;
        }
        // composer.T gets changed & 1 and whether changed & 19 differs from 18; for example
        // changed 2 gives 2 & 19 = 2, so true is passed, while changed 18 passes false. When T
        // returns false the else branch skips the whole body.
        if (composer.T(changed & 1, (changed & 19) != 18)) {
            // Captured now because the overlay later converts sizes with it and keys the indicator
            // offset on it.
            h3.c_2 density = (h3.c_2) composer.consume(l2.m1_2.h);
            k1.n_2 fill = k1.n_2.a;
            k1.q_2 fillModifier = u.a2_2.d(fill, 1.0F);
            WeakHashMap columnRegistry = u.l2_2.w;
            k1.q_2 modifier = u.b_2.J(fillModifier, u.r_2.f(composer).l);
            k1.q_2 modifier2 = u.b_2.z(modifier, 8);
            k1.q_2 modifier3 = o1.h_2.a(modifier2, this.horizontalPadding);
            k1.i_2 topEnd = k1.b_2.d;
            i2.q0_2 columnPolicy = u.n_2.d(topEnd, false);
            // Every emitted node repeats this sequence: hash, locals map, modifier,
            // startReusableNode, createNode or useNode, then the u0.q_2 updates with the k2.f_2
            // keys in the same order; keep that order when adding a node.
            int count = Long.hashCode(composer.compoundKeyHash);
            u0.j1_2 compositionKey = composer.getCurrentCompositionLocalMap();
            k1.q_2 modifier4 = k1.a_2.c(modifier3, composer);
            k2.g_2.a.getClass();
            k2.e_2 constructor = k2.f_2.b;
            composer.startReusableNode();
            // inserting is true only while this node is first added; later passes reuse the node
            // already in place through useNode.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            k2.d_2 componentN = k2.f_2.f;
            u0.q_2.A(componentN, columnPolicy, composer);
            k2.d_2 copy = k2.f_2.e;
            u0.q_2.A(copy, compositionKey, composer);
            Integer num = count;
            k2.d_2 matches = k2.f_2.g;
            u0.q_2.A(matches, num, composer);
            k2.c_2 invoke = k2.f_2.h;
            u0.q_2.w(composer, invoke);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, modifier4, composer);
            u.r_2 columnRegistry2 = u.r_2.b;
            // The settings icon is built once and cached in a static field.
            x1.f_2 settingsIcon = j0.e_2.d;
            // Null only until a run stores the built icon in j0.e_2.d, after which runs go
            // straight to the drawing call.
            if (settingsIcon == null) {
                x1.e_2 iconBuilder = new x1.e_2("Filled.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, false, 96);
                int size = x1.g0_2.a;
                r1.t0_2 fillBrush = new r1.t0_2(r1.v_2.b);
                h7.b_2 pathBuilder = new h7.b_2(1);
                pathBuilder.h(19.14f, 12.94f);
                pathBuilder.c(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                pathBuilder.c(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                pathBuilder.g(2.03f, -1.58f);
                pathBuilder.c(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                pathBuilder.g(-1.92f, -3.32f);
                pathBuilder.c(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                pathBuilder.g(-2.39f, 0.96f);
                pathBuilder.c(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                pathBuilder.f(14.4f, 2.81f);
                pathBuilder.c(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                pathBuilder.e(-3.84f);
                pathBuilder.c(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                pathBuilder.f(9.25f, 5.35f);
                pathBuilder.b(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                pathBuilder.f(5.24f, 5.33f);
                pathBuilder.c(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                pathBuilder.f(2.74f, 8.87f);
                pathBuilder.b(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                pathBuilder.g(2.03f, 1.58f);
                pathBuilder.b(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                pathBuilder.j(0.02f, 0.64f, 0.07f, 0.94f);
                pathBuilder.g(-2.03f, 1.58f);
                pathBuilder.c(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                pathBuilder.g(1.92f, 3.32f);
                pathBuilder.c(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                pathBuilder.g(2.39f, -0.96f);
                pathBuilder.c(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                pathBuilder.g(0.36f, 2.54f);
                pathBuilder.c(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                pathBuilder.e(3.84f);
                pathBuilder.c(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                pathBuilder.g(0.36f, -2.54f);
                pathBuilder.c(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                pathBuilder.g(2.39f, 0.96f);
                pathBuilder.c(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                pathBuilder.g(1.92f, -3.32f);
                pathBuilder.c(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                pathBuilder.f(19.14f, 12.94f);
                pathBuilder.a();
                pathBuilder.h(12.0f, 15.6f);
                pathBuilder.c(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                pathBuilder.j(1.62f, -3.6f, 3.6f, -3.6f);
                pathBuilder.j(3.6f, 1.62f, 3.6f, 3.6f);
                pathBuilder.i(13.98f, 15.6f, 12.0f, 15.6f);
                pathBuilder.a();
                // Adds the finished path to iconBuilder with fillBrush before e() produces the
                // icon that is cached on the next line.
                x1.e_2.d(iconBuilder, pathBuilder.a, 0, fillBrush);
                settingsIcon = iconBuilder.e();
                j0.e_2.d = settingsIcon;
            }
            long myContrastColor = r0.x3_2.i(composer).q;
            // Draws the icon with the description "Settings" and theme colour q, with
            // onSettingsClick passed to o.m_2.j inside the modifier chain.
            r0.o1_2.b(settingsIcon, "Settings", u.a2_2.k(u.b_2.z(o.m_2.j(o1.h_2.b(columnRegistry2.e(fill, k1.b_2.f), b0.e_2.a), false, null, this.onSettingsClick, 15), 8), 22), myContrastColor, composer, 48, 0);
            composer.q(true);
            // Second node, holding the logo, texts, controls and footer, built with the same emit
            // sequence as the first.
            k1.q_2 modifier5 = u.b_2.J(u.a2_2.c, u.r_2.f(composer).l);
            k1.q_2 modifier6 = u.b_2.A(modifier5, 24, 16);
            k1.g_2 alignment = k1.b_2.q;
            u.w_2 rowPolicy = u.u_2.a(u.h_2.c, alignment, composer, 48);
            int count2 = Long.hashCode(composer.compoundKeyHash);
            u0.j1_2 compositionKey2 = composer.getCurrentCompositionLocalMap();
            k1.q_2 modifier7 = k1.a_2.c(modifier6, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            u0.q_2.A(componentN, rowPolicy, composer);
            u0.q_2.A(copy, compositionKey2, composer);
            u0.k_2.h(count2, composer, matches, composer, invoke);
            u0.q_2.A(setModifier, modifier7, composer);
            List items = this.recentItems;
            // With no recent items this passes 1.0, otherwise 0.3; a list of two items gives 0.3.
            u.b_2.g(u.x_2.a(items.isEmpty() ? 1.0f : 0.3f), composer);
            o5.m_2 logoResource = d5.DrawableResources.logo;
            w1.b_2 painter = g7.l_2.b((g7.e_2) logoResource.getValue(), composer);
            // True when r1.c0_2.y of theme colour n is above 0.5; only then is the extra tinted,
            // blurred copy of the logo drawn.
            boolean brightBackground = r1.c0_2.y(r0.x3_2.i(composer).n) > 0.5f;
            k1.q_2 modifier8 = u.b_2.i(u.a2_2.d(fill, 0.55f), 1.5818182f);
            // rememberedValue returns the sentinel u0.j_2.a on the first pass; with no key checks
            // the callback is made once and keeps the pendingState it was built with. Remember
            // calls must run in the same order on every pass, so add new ones without reordering
            // these.
            Object rememberedPositionCallback = composer.rememberedValue();
            u0.w0_2 state = this.pendingState;
            u0.c_2 empty = u0.j_2.a;
            if (rememberedPositionCallback == empty) {
                rememberedPositionCallback = new StateCallbackLambda(state, 9);
                composer.updateRememberedValue(rememberedPositionCallback);
            }
            // The remembered callback is attached to the logo box through i2.x_2.m before the
            // padding value is applied.
            k1.q_2 modifier9 = o1.h_2.a(i2.x_2.m(modifier8, (d6.Function1) rememberedPositionCallback), this.horizontalPadding);
            i2.q0_2 columnPolicy2 = u.n_2.d(topEnd, false);
            int count3 = Long.hashCode(composer.compoundKeyHash);
            u0.j1_2 compositionKey3 = composer.getCurrentCompositionLocalMap();
            k1.q_2 modifier10 = k1.a_2.c(modifier9, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            u0.q_2.A(componentN, columnPolicy2, composer);
            u0.q_2.A(copy, compositionKey3, composer);
            u0.k_2.h(count3, composer, matches, composer, invoke);
            u0.q_2.A(setModifier, modifier10, composer);
            // Both branches open a replace group with its own key, the else branch empty, so the
            // group sequence keeps one shape whichever way brightBackground goes between passes.
            if (brightBackground) {
                composer.startReplaceGroup(-73228748);
                int colorConstant = r1.v_2.k;
                long shadowColor = r1.v_2.c(0.28f, r1.v_2.b);
                r1.n_2 tintFilter = new r1.n_2(5, shadowColor);
                k1.q_2 modifier11 = u.b_2.w(columnRegistry2.h(), 0.0f, 5, 1);
                float blurRadius = 14;
                float noRadius = 0;
                // The 14 blur radius is wrapped in o1.a_2 only when h3.f_2.b(14, 0) is positive;
                // otherwise modifier11 is used unchanged.
                o.m_2.b(painter, null, h3.f_2.b(blurRadius, noRadius) > 0 && h3.f_2.b(blurRadius, noRadius) > 0 ? r1.c0_2.s(modifier11, new o1.a_2(blurRadius, blurRadius, 3, false)) : modifier11, null, null, 0.0f, tintFilter, composer, 56, 56);
                composer.q(false);
            } else {
                composer.startReplaceGroup(-72856283);
                composer.q(false);
            }
            // The main logo is drawn on every pass, after the optional shadow copy.
            o.m_2.b(painter, "LorlaNix logo", columnRegistry2.h(), null, null, 0.0f, null, composer, 56, 120);
            composer.q(true);
            u.b_2.g(u.a2_2.f(fill, 12), composer);
            v2.o0 titleLarge = r0.x3_2.j(composer).c;
            z2.k_2 titleWeight = z2.k_2.i;
            k1.q_2 modifier12 = o1.h_2.a(fill, ((Number) this.sizeState.d()).floatValue());
            // Alias of pendingState kept for the overlay check at the end of invoke.
            u0.m2 rectState = state;
            r0.f6_2.b("LorlaNix", modifier12, 0L, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleLarge, composer, 1572870, 0, 131004);
            v2.o0 bodyLarge = r0.x3_2.j(composer).j;
            long subtitleColor = r0.x3_2.i(composer).j;
            r0.f6_2.b("LED Screen Wizard", o1.h_2.a(fill, ((Number) this.sizeState.d()).floatValue()), subtitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyLarge, composer, 6, 0, 131064);
            u.b_2.g(u.a2_2.f(fill, 28), composer);
            u0.m2 state2 = this.expandedState;
            // Each control reads expandedState on its own and passes the Boolean to its builder.
            boolean id = ((Boolean) state2.getValue()).booleanValue();
            int buttonHeight = 52;
            k1.q_2 modifier13 = u.a2_2.f(u.a2_2.d(fill, 1), buttonHeight);
            k1.q_2 modifier14 = o1.h_2.a(modifier13, this.horizontalPadding);
            // Remembered without keys like the logo callback, so it keeps the highlightRectState
            // given on the first pass.
            Object rememberedClick = composer.rememberedValue();
            if (rememberedClick == empty) {
                rememberedClick = new StateClickLambda(this.highlightRectState, 21);
                composer.updateRememberedValue(rememberedClick);
            }
            r0.x3_2.b((d6.Function0) rememberedClick, modifier14, id, null, null, null, null, null, SheetComposables.startButtonContent, composer, 805306374, 504);
            u.b_2.g(u.a2_2.f(fill, 12), composer);
            k1.q_2 modifier15 = o1.h_2.a(u.a2_2.f(u.a2_2.d(fill, 1), buttonHeight), this.horizontalPadding);
            // Row for the two side-by-side controls, spaced by u.h_2.h(10); each control gets the
            // same u.f1_2(1.0, true) value.
            u.w1_2 rowPolicy3 = u.v1_2.a(u.h_2.h(10), k1.b_2.m, composer, 6);
            int count4 = Long.hashCode(composer.compoundKeyHash);
            u0.j1_2 compositionKey4 = composer.getCurrentCompositionLocalMap();
            k1.q_2 modifier16 = k1.a_2.c(modifier15, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            u0.q_2.A(componentN, rowPolicy3, composer);
            u0.q_2.A(copy, compositionKey4, composer);
            u0.k_2.h(count4, composer, matches, composer, invoke);
            u0.q_2.A(setModifier, modifier16, composer);
            boolean id2 = ((Boolean) state2.getValue()).booleanValue();
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            // 1.0 never exceeds Float.MAX_VALUE, so u.f1_2 receives exactly 1.0.
            k1.q_2 modifier17 = new u.f1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true).c(u.a2_2.b);
            r0.x3_2.g(this.onFirstAction, modifier17, id2, null, null, null, null, SheetComposables.firstActionContent, composer, 805306368, 504);
            boolean id3 = ((Boolean) state2.getValue()).booleanValue();
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            k1.q_2 modifier18 = new u.f1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true).c(u.a2_2.b);
            r0.x3_2.g(this.onSecondAction, modifier18, id3, null, null, null, null, SheetComposables.secondActionContent, composer, 805306368, 504);
            composer.q(true);
            // A null subtitle skips the label but still opens and closes an empty replace group
            // with its own key.
            String subtitleText = this.subtitle;
            if (subtitleText != null) {
                composer.startReplaceGroup(-1754350255);
                u.b_2.g(u.a2_2.f(fill, 8), composer);
                v2.o0 labelStyle = r0.x3_2.j(composer).l;
                r0.f6_2.b(subtitleText, null, r0.x3_2.i(composer).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
                composer.q(false);
            } else {
                composer.startReplaceGroup(-1754183041);
                composer.q(false);
            }
            // Recent section: a header node with the "RECENT" label, then the list built by
            // q3.h_2.b from a remembered RecentItemsLambda.
            if (!items.isEmpty()) {
                composer.startReplaceGroup(-1754093079);
                u.b_2.g(u.a2_2.f(fill, 16), composer);
                k1.q_2 modifier19 = o1.h_2.a(u.a2_2.d(fill, 1), this.horizontalPadding);
                u.w1_2 rowPolicy2 = u.v1_2.a(u.h_2.a, k1.b_2.m, composer, 0);
                int count5 = Long.hashCode(composer.compoundKeyHash);
                u0.j1_2 compositionKey5 = composer.getCurrentCompositionLocalMap();
                k1.q_2 modifier20 = k1.a_2.c(modifier19, composer);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                u0.q_2.A(componentN, rowPolicy2, composer);
                u0.q_2.A(copy, compositionKey5, composer);
                u0.k_2.h(count5, composer, matches, composer, invoke);
                u0.q_2.A(setModifier, modifier20, composer);
                v2.o0 labelSmall = v2.o0.a(r0.x3_2.j(composer).o, 0L, 0L, null, null, a.a_2.d0(1), 0, 0L, null, 16777087);
                r0.f6_2.b("RECENT", null, r0.x3_2.i(composer).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelSmall, composer, 6, 0, 131066);
                composer.q(true);
                u.b_2.g(u.a2_2.f(fill, 8), composer);
                k1.q_2 modifier21 = o1.h_2.a(u.x_2.a(1.0f), this.horizontalPadding);
                u.f_2 horizontalSpaceBy = u.h_2.h(8);
                // Uses | rather than || so both checks run on every pass; each records its value
                // in the composer, and skipping one would shift the slots read after it.
                boolean changedInstance = composer.changedInstance(items) | composer.changed(this.onRecentSelected);
                Object rememberedListContent = composer.rememberedValue();
                // Rebuilt on the first pass or when the list instance or callback changes; a new
                // expandedState value alone does not rebuild it.
                if (changedInstance || rememberedListContent == empty) {
                    rememberedListContent = new app.coroutine.RecentItemsLambda(items, this.onRecentSelected, state2, 17);
                    composer.updateRememberedValue(rememberedListContent);
                }
                q3.h_2.b(modifier21, null, null, horizontalSpaceBy, null, null, false, null, (d6.Function1) rememberedListContent, composer, 24576, 494);
                composer.q(false);
            } else {
                composer.startReplaceGroup(-1752526556);
                // Empty list: only the 1.0 value for u.x_2.a, with no header or list.
                u.b_2.g(u.x_2.a(1.0f), composer);
                composer.q(false);
            }
            u.b_2.g(u.a2_2.f(fill, 8), composer);
            // Consumed from l2.m1_2.s and handed to both footer link lambdas.
            l2.t0_2 themeState = (l2.t0_2) composer.consume(l2.m1_2.s);
            u.f_2 horizontalSpaceBy2 = u.h_2.h(24);
            k1.h_2 alignment2 = k1.b_2.n;
            k1.q_2 modifier22 = o1.h_2.a(fill, this.horizontalPadding);
            u.w1_2 rowPolicy4 = u.v1_2.a(horizontalSpaceBy2, alignment2, composer, 54);
            int count6 = Long.hashCode(composer.compoundKeyHash);
            u0.j1_2 compositionKey6 = composer.getCurrentCompositionLocalMap();
            k1.q_2 modifier23 = k1.a_2.c(modifier22, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            u0.q_2.A(componentN, rowPolicy4, composer);
            u0.q_2.A(copy, compositionKey6, composer);
            u0.k_2.h(count6, composer, matches, composer, invoke);
            u0.q_2.A(setModifier, modifier23, composer);
            String version = this.versionName;
            // For example version "2.1" gives "What's new in 2.1" when m6.i_2.A0 returns false for
            // it; otherwise the text is just "What's new".
            String whatsNewText = !m6.i_2.A0(version) ? "What's new in ".concat(version) : "What's new";
            v2.o0 bodyMedium = r0.x3_2.j(composer).o;
            long whatsNewColor = r0.x3_2.i(composer).a;
            // Both links are keyed on the themeState instance, so a new instance rebuilds the
            // HandlerClickLambda; the variants 0 and 1 are what differ between the two links.
            boolean which = composer.changedInstance(themeState);
            Object rememberedWhatsNewClick = composer.rememberedValue();
            if (which || rememberedWhatsNewClick == empty) {
                rememberedWhatsNewClick = new HandlerClickLambda(themeState, 0);
                composer.updateRememberedValue(rememberedWhatsNewClick);
            }
            r0.f6_2.b(whatsNewText, o.m_2.j(fill, false, null, (d6.Function0) rememberedWhatsNewClick, 15), whatsNewColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131064);
            v2.o0 bodyMedium2 = r0.x3_2.j(composer).o;
            long coffeeColor = r0.x3_2.i(composer).a;
            boolean which2 = composer.changedInstance(themeState);
            Object rememberedCoffeeClick = composer.rememberedValue();
            if (which2 || rememberedCoffeeClick == empty) {
                rememberedCoffeeClick = new HandlerClickLambda(themeState, 1);
                composer.updateRememberedValue(rememberedCoffeeClick);
            }
            r0.f6_2.b("Buy me a coffee", o.m_2.j(fill, false, null, (d6.Function0) rememberedCoffeeClick, 15), coffeeColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium2, composer, 6, 0, 131064);
            composer.q(true);
            u.b_2.g(u.a2_2.f(fill, 4), composer);
            v2.o0 bodySmall = r0.x3_2.j(composer).o;
            // Footer colour is theme colour j with 0.7 passed to r1.v_2.c.
            long footerColor = r1.v_2.c(0.7f, r0.x3_2.i(composer).j);
            k1.q_2 modifier24 = o1.h_2.a(fill, this.horizontalPadding);
            r0.f6_2.b("© 2026 Example Labs Inc. All rights reserved.", modifier24, footerColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 6, 0, 131064);
            composer.q(true);
            // Read after all other content, so the overlay is emitted after every other child of
            // the box.
            q1.c_2 targetRect = (q1.c_2) rectState.getValue();
            // The overlay runs only when expandedState is false and a target rectangle exists;
            // otherwise an empty replace group keeps the groups aligned.
            if (!((Boolean) state2.getValue()).booleanValue() && targetRect != null) {
                composer.startReplaceGroup(-98583800);
                // Moves the logo from its centred start position towards the captured rect as progress grows.
                float progress = ((Number) this.progressState.d()).floatValue();
                float maxWidth = h3.a_2.h(constraints);
                float maxHeight = h3.a_2.g(constraints);
                // Start box is 0.72 of maxWidth wide with height startWidth * 330 / 522, centred
                // in the constraints; maxWidth 1000 and maxHeight 2000 give 720 by about 455.2 at
                // (140, about 772.4).
                float startWidth = 0.72f * maxWidth;
                float startHeight = 330.0f * startWidth / 522.0f;
                float startX = (maxWidth - startWidth) / 2.0f;
                float startY = (maxHeight - startHeight) / 2.0f;
                float rectLeft = targetRect.a;
                // Linear interpolation from start to target: continuing the example with rectangle
                // fields a 40, b 100, c 240, d 226 and progress 0.5 gives offset (90, about 436.2)
                // and size 460 by about 290.6.
                float offsetX = (rectLeft - startX) * progress + startX;
                float rectTop = targetRect.b;
                float offsetY = (rectTop - startY) * progress + startY;
                float logoWidth = (targetRect.c - rectLeft - startWidth) * progress + startWidth;
                float logoHeight = (targetRect.d - rectTop - startHeight) * progress + startHeight;
                w1.b_2 painter2 = g7.l_2.b((g7.e_2) logoResource.getValue(), composer);
                // Keyed on both offsets with |, so a new PositionOffsetLambda is made whenever
                // progress moves either coordinate.
                boolean changed2 = composer.changed(offsetX) | composer.changed(offsetY);
                Object rememberedOffset = composer.rememberedValue();
                if (changed2 || rememberedOffset == empty) {
                    rememberedOffset = new app.chart.PositionOffsetLambda(offsetX, offsetY, 1);
                    composer.updateRememberedValue(rememberedOffset);
                }
                // Both computed dimensions go through density.A0 before u.a2_2.l sizes the image.
                o.m_2.b(painter2, null, u.a2_2.l(u.b_2.u((d6.Function1) rememberedOffset), density.A0(logoWidth), density.A0(logoHeight)), null, null, 0.0f, null, composer, 56, 120);
                // Near the start of the animation an indicator is shown below the logo.
                if (progress < 0.02f) {
                    composer.startReplaceGroup(-97765338);
                    float indicatorWidth = 32;
                    float indicatorWidthPx = density.y(indicatorWidth);
                    float strokeWidth = 3;
                    // The indicator offset is rebuilt when any of these five inputs changes;
                    // progress is not among them, so it is reused while progress stays under 0.02.
                    boolean changed3 = composer.changed(maxWidth) | composer.changed(indicatorWidthPx) | composer.changed(startY) | composer.changed(startHeight) | composer.changed(density);
                    Object rememberedIndicatorOffset = composer.rememberedValue();
                    if (changed3 || rememberedIndicatorOffset == empty) {
                        IndicatorOffsetLambda indicatorOffset = new IndicatorOffsetLambda(maxWidth, indicatorWidthPx, startY, startHeight, density);
                        composer.updateRememberedValue(indicatorOffset);
                        rememberedIndicatorOffset = indicatorOffset;
                    }
                    // The 32 width and 3 stroke values go to r0.t3_2.a together with the
                    // remembered offset.
                    r0.t3_2.a(u.a2_2.k(u.b_2.u((d6.Function1) rememberedIndicatorOffset), indicatorWidth), 0L, strokeWidth, 0L, 0, 0.0f, composer, 384, 58);
                    composer.q(false);
                } else {
                    composer.startReplaceGroup(-97301175);
                    composer.q(false);
                }
                composer.q(false);
            } else {
                composer.startReplaceGroup(-97291255);
                composer.q(false);
            }
        } else {
            // Reached when composer.T returned false: the earlier output for this group stays in
            // place.
            composer.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
    }
}
