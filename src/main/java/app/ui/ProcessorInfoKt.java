/*
 * Builds the settings panels for one screen wall. These are a curve section with per-segment angle
 * steppers and a preview canvas, a collapsible processor card with split warnings, projector and
 * power-standard choices, and either an edited-tiles or a special-fixtures section. Each drawing
 * method that takes a changed argument ORs per-argument check bits into it, and draws only when
 * the masked result passes T; otherwise it calls W(). Each one then gives the scope returned by
 * u() an object holding its own arguments. The section methods pair drawSectionTitle with
 * drawSection, title first and card body second. Edits leave through onUpdate callbacks, and
 * notifyTilesChanged sends a copy of the ScreenWall rather than writing to the one passed in.
 */
package app.ui;

import app.chart.ComposableEffect;
import app.compose2.IndexCallbackLambda;
import app.compose2.MenuContent;
import app.coroutine.ComposeSwitchLambda;
import app.coroutine.ContentActionLambda;
import app.coroutine.ContentLambda;
import app.format.LengthFormatter;
import app.layout.LayoutUtils;
import app.lists.SelectionListLambda;
import app.models.BoardUtilsKt;
import app.models.ModeSwitchMap;
import app.models.PanelConnectionType;
import app.models.PowerStandard;
import app.models.ProcessorModel;
import app.models.ProjectorSpec;
import app.models.ScreenWall;
import app.orientation.ScreenContentLambda;
import app.orientation.SectionRestartLambda;
import app.status.CommandRunner;
import app.util.AppUtilKt;
import app.wall.WallChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import r0.p6_2;
import r0.q6_2;

/**
 * Holds only static members and is abstract, so no instance of it can be created.
 */
public abstract class ProcessorInfoKt {

    public static final int zero = 0;
    /**
     * One color shared by the badge text and tint, the legacy and unreleased notices, and the
     * minus and plus step glyphs, so changing it restyles all of them together.
     */
    public static final long labelColor = r1.c0_2.e(4292911152L);

    /**
     * Draws text in labelColor over a box with radius-3 corners, tinted with the same color at
     * 0.15 alpha. drawProcessorDetails uses it for the LEGACY, BETA and PRERELEASE tags next to
     * the header.
     */
    public static final void drawBadge(String text, u0.f0_2 composer, int changed) {
        composer.c0(218575645);
        // No argument is checked here, so the caller's changed bits alone decide. The body is
        // skipped only when bit 0 is clear and the low two bits equal 2, which makes the second
        // argument to T false.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            v2.o0 style = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(9), null, null, 0L, 0, 0L, null, 16777213);
            b0.d_2 shape = b0.e_2.a(3);
            k1.q_2 clipped = o1.h_2.b(k1.n_2.a, shape);
            long color = labelColor;
            // The tint is built with r1.v_2.c from labelColor and 0.15, and is applied to the
            // clipped modifier. Because of that, the rounded shape bounds the colored area.
            r0.f6_2.b(text, u.b_2.A(o.m_2.e(clipped, r1.v_2.c(0.15F, color), r1.c0_2.b), 5, 2), color, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, style, composer, 390, 0, 131064);
        } else {
            composer.W();
        }
        // u() may return null; only a non-null scope gets its d field set, and the
        // TextIconComposable keeps the caller's original changed bits rather than a locally
        // adjusted value.
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new TextIconComposable(changed, 5, text);
        }
    }

    /**
     * Shows the curve card. It reads the screen's curve angles and connection type, works out how
     * many segments the steppers need, and hands all of that, with mirrored and onUpdate, to a
     * CurveCardContent drawn inside drawSection under a "Curve" title.
     */
    public static final void drawCurveSection(ScreenWall screen, boolean mirrored, d6.c_2 onUpdate, u0.f0_2 composer, int changed) {
        int columns = screen.columns;
        composer.c0(-298165814);
        // Each argument adds one of a pair of bits, chosen by its check: 4 or 2 for screen, 32 or
        // 16 for mirrored, and 256 or 128 for onUpdate. These are ORed over changed, so the mask
        // test and later callers can read them.
        int dirty = (composer.i(screen) ? 4 : 2) | changed | (composer.h(mirrored) ? 32 : 16) | (composer.i(onUpdate) ? 256 : 128);
        boolean intraPanel = false;
        // 0x93 keeps bit 0 and the lower bit of each pair (2, 16, 128). The body is skipped only
        // when bit 0 is clear and all three checks took their false branch, which is exactly 2 +
        // 16 + 128 = 146.
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            List angles = screen.getCurveAngles();
            if (screen.getConnectionType() == PanelConnectionType.INTRA_PANEL) {
                intraPanel = true;
            }
            // Intra-panel connection doubles the column count, and any other type uses one fewer
            // than the columns. Example: 4 columns give 8 segments or 3. A screen with 0 columns
            // and a non-intra connection gives -1, which is passed on as is.
            int segments = intraPanel ? columns * 2 : columns - 1;
            // Passing 6 as changed sets bits 2 and 4, so drawSectionTitle takes the caller's word
            // for the constant title and skips its own g(title) check.
            drawSectionTitle("Curve", composer, 6);
            drawSection(e1.q_2.d(-1856640440, new CurveCardContent(screen, angles, segments, intraPanel, onUpdate, mirrored), composer), composer, 6);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The replay object gets screen, mirrored, onUpdate and the original changed, with
            // variant 5. The same ScreenContentLambda type is reused by drawIndexedValues with
            // variant 6.
            scope.d = new ScreenContentLambda(screen, mirrored, onUpdate, changed, 5);
        }
    }

    /**
     * Stacks a label over a value in a column given weight 1. It takes no changed argument and has
     * no skip branch, so it draws on every call and sets no replay object.
     */
    public static final void drawLabelValueRow(String value, String label, u0.f0_2 composer) {
        float weight = 1.0F;
        if (!(1.0F > 0.0)) {
            v.a_2.a("invalid weight; must be greater than zero");
        }
        // A weight above Float.MAX_VALUE would be capped to it; with the constant 1.0 the cap
        // never applies and the weight is used as given.
        u.f1_2 weightModifier = new u.f1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
        k1.g_2 vertical = k1.b_2.q;
        u.w_2 columnPolicy = u.u_2.a(u.h_2.c, vertical, composer, 48);
        int compositeKeyHash = Long.hashCode(composer.T);
        u0.j1_2 locals = composer.m();
        k1.q_2 materialized = k1.a_2.c(weightModifier, composer);
        k2.e_2 factory = k2.f_2.b;
        // Opens the column with e0(). It then takes l(factory) when the composer's S flag is set
        // and o0() otherwise, before applying the measure policy, locals, key hash and modifier
        // through the k2.f_2 setters. The q(true) at the end of the method must stay paired with
        // this opening.
        composer.e0();
        if (composer.S) {
            composer.l(factory);
        } else {
            composer.o0();
        }
        u0.q_2.A(k2.f_2.f, columnPolicy, composer);
        u0.q_2.A(k2.f_2.e, locals, composer);
        Integer keyHash = compositeKeyHash;
        u0.q_2.A(k2.f_2.g, keyHash, composer);
        u0.q_2.w(composer, k2.f_2.h);
        u0.q_2.A(k2.f_2.d, materialized, composer);
        u0.n2 typography = q6_2.a;
        // The label takes typography field l with one override plus weight z2.k_2.i. The value
        // below takes field o in scheme color j, so the two lines differ in style, weight and
        // color.
        v2.o0 labelStyle = v2.o0.a(((p6_2) composer.k(typography)).l, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183);
        r0.f6_2.b(label, null, 0L, 0L, z2.k_2.i, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0, 131006);
        v2.o0 valueStyle = ((p6_2) composer.k(typography)).o;
        r0.f6_2.b(value, null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, 6, 0,
                131066);
        composer.q(true);
    }

    /**
     * Builds a copy of screen in which list replaces one field, and passes that copy to
     * onUpdate.g. The null, zero and false arguments are placeholders, and the four trailing int
     * masks tell copy$default which positions keep the screen's current values. stepCurveAngle
     * calls this with the full edited angle list, not with a change set.
     */
    public static final void notifyTilesChanged(d6.c_2 onUpdate, ScreenWall screen, List list) {
        onUpdate.g(ScreenWall.copy$default(screen, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null,
                null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null,
                null, null, null, null, list, null, null, null, null, false, false, false, 0.0, null, 0, false, false,
                0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                -1, -1025, -1, 1));
    }

    /**
     * Draws a canvas on modifier, clipped to radius 8 and backed by scheme field p. Its drawing
     * object is a PolylineDrawer built from angles, value, mirrored, scheme field a, and field q
     * at half alpha.
     */
    public static final void drawValueSlider(double value, List angles, boolean mirrored, k1.q_2 modifier, u0.f0_2 composer, int changed) {
        composer.c0(-980937595);
        // value adds 4 or 2, angles 32 or 16, and mirrored 256 or 128. Mask 0x493 also tests bit
        // 1024, which only the caller's changed can set because modifier gets no check here. The
        // body is skipped only when the masked value is 1170 = 1024 + 128 + 16 + 2.
        int dirty = changed | (composer.c(value) ? 4 : 2) | (composer.i(angles) ? 32 : 16) | (composer.h(mirrored) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            u0.n2 colorScheme = r0.p0.a;
            long primary = ((r0.o0) composer.k(colorScheme)).a;
            long faded = r1.v_2.c(0.5F, ((r0.o0) composer.k(colorScheme)).q);
            long background = ((r0.o0) composer.k(colorScheme)).p;
            k1.q_2 canvasModifier = o.m_2.e(o1.h_2.b(modifier, b0.e_2.a(8)), background, r1.c0_2.b);
            // The drawer is rebuilt when value's bits equal 4, when the angles check is true, when
            // mirrored's bits equal 256, or when either color's f check is true. Each operand is
            // joined with a non-short-circuit |, so every check runs on each pass.
            boolean invalid = (dirty & 0xe) == 4 | composer.i(angles) | (dirty & 0x380) == 256 | composer.f(primary) | composer.f(faded);
            Object cached = composer.Q();
            // Reads the stored object with Q(). A new PolylineDrawer is made and stored with l0
            // only when invalid is true or the read gives the sentinel u0.j_2.a; otherwise the
            // earlier drawer is reused, so unchanged inputs do not allocate.
            if (invalid || cached == u0.j_2.a) {
                PolylineDrawer drawer = new PolylineDrawer(angles, value, mirrored, primary, faded);
                composer.l0(drawer);
                cached = drawer;
            }
            o.m_2.a(canvasModifier, (d6.c_2) cached, composer, 0);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The replay object receives the original changed, not dirty, along with all four
            // value arguments.
            scope.d = new StrokeDrawHandler(value, angles, mirrored, modifier, changed);
        }
    }

    // Scales the packed x/y pair by scale and shifts it by the offsets.
    public static final long transformOffset(float offsetX, float scale, float offsetY, long packed) {
        // The high 32 bits carry x and the low 32 carry y as raw float bits. Example: x = 2.0, y =
        // 3.0, scale 2, offsetX 1 and offsetY 1 give x = 5.0 and y = 7.0, repacked in the same
        // layout.
        float x = Float.intBitsToFloat((int) (packed >> 32)) * scale + offsetX;
        float y = Float.intBitsToFloat((int) (packed & 0xffffffffL)) * scale + offsetY;
        // y's bits are masked to 32 before the OR. Without that, a negative y's bit pattern would
        // sign-extend when widened to long and overwrite the x half.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Draws a title at a fixed width of 96, followed by one clickable text chip per item in a row
     * spaced 6 apart. labelOf gives each chip's text, selected decides the highlight, and
     * unavailable, matched on the lowercased label, disables the chip and fades its text.
     */
    public static final void drawSelectionList(String title, List items, Set selected, d6.c_2 labelOf, LinkedHashSet unavailable,
            d6.c_2 onToggle, u0.f0_2 composer, int changed) {
        composer.c0(-1016043121);
        // title and labelOf add no bits, so only items (32/16), selected (256/128), unavailable
        // (16384/8192) and onToggle (131072/65536) are checked. 0x12493 also tests bits 2 and
        // 1024, which come only from the caller's changed. 74898 is the value when every check
        // took its false branch and those two bits are set.
        int dirty = changed | (composer.i(items) ? 32 : 16) | (composer.i(selected) ? 256 : 128) | (composer.i(unavailable) ? 16384 : 8192)
                | (composer.i(onToggle) ? 131072 : 65536);
        if (composer.T(dirty & 1, (0x12493 & dirty) != 74898)) {
            k1.h_2 centerVertically = k1.b_2.n;
            float spacing = 6;
            // Row children are spaced 6 apart and centered vertically; the same spacing value
            // later sets each chip's corner radius.
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(spacing), centerVertically, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 materialized = k1.a_2.c(modifierCompanion, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer keyHash = compositeKeyHash;
            u0.q_2.A(k2.f_2.g, keyHash, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            v2.o0 titleStyle = ((p6_2) composer.k(q6_2.a)).l;
            r0.f6_2.b(title, u.a2_2.o(modifierCompanion, 96), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 131068);
            composer.b0(-966802377);
            // Items are visited in list order, and every item in items yields one chip even when
            // it is not in selected; selected is only consulted for membership.
            for (Object item : items) {
                boolean isSelected = selected.contains(item);
                // The key is lowercased with Locale.ROOT, so unavailable must hold lowercased
                // labels. An entry "Left" never matches, while "left" matches items labelled
                // "Left" or "LEFT". labelOf runs twice per item, once for this key and once for
                // the shown text.
                String key = ((String) labelOf.g(item)).toLowerCase(Locale.ROOT);
                boolean isUnavailable = unavailable.contains(key);
                String label = (String) labelOf.g(item);
                v2.o0 itemStyle = v2.o0.a(((p6_2) composer.k(q6_2.a)).n, 0L, 0L, z2.k_2.h, z2.p_2.c, 0L, 0, 0L, null, 16777179);
                long textColor;
                // Unavailable wins over selected for the text color. An item in both sets gets the
                // 0.25-alpha text, while its background below still follows isSelected alone.
                if (isUnavailable) {
                    composer.b0(-719458495);
                    textColor = r1.v_2.c(0.25F, ((r0.o0) composer.k(r0.p0.a)).q);
                    composer.q(false);
                } else if (isSelected) {
                    composer.b0(-719456201);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).b;
                    composer.q(false);
                } else {
                    composer.b0(-719454153);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).q;
                    composer.q(false);
                }
                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                k1.q_2 weighted = o1.h_2.b(new u.f1_2(1.0F, true), b0.e_2.a(spacing));
                long background;
                // Selected chips are filled with scheme field a; others use field r at 0.6 alpha.
                // Each branch opens its own b0 group and the shared q(false) afterwards closes
                // whichever one ran.
                if (isSelected) {
                    composer.b0(-719448619);
                    background = ((r0.o0) composer.k(r0.p0.a)).a;
                } else {
                    composer.b0(-719446880);
                    background = r1.v_2.c(0.6F, ((r0.o0) composer.k(r0.p0.a)).r);
                }
                composer.q(false);
                k1.q_2 filled = o.m_2.e(weighted, background, r1.c0_2.b);
                // Unavailable chips hand false to the click wrapper as its enabled flag, so the
                // StateUpdater for them is built but offered as disabled.
                boolean enabled = !isUnavailable;
                // The handler is rebuilt when onToggle's bits equal 131072 or the item check is
                // true. It is a StateUpdater with variant 1 that holds onToggle and the item, not
                // its label.
                boolean invalid = (dirty & 0x70000) == 131072 | composer.i(item);
                Object onClick = composer.Q();
                if (invalid || onClick == u0.j_2.a) {
                    onClick = new StateUpdater(1, onToggle, item);
                    composer.l0(onClick);
                }
                r0.f6_2.b(label, u.b_2.B(o.m_2.j(filled, enabled, null, (d6.a_2) onClick, 14), 0.0F, 8, 1), textColor, 0L, null, null, 0L,
                        new g3.k_2(3), 0L, 0, false, 0, 0, itemStyle, composer, 0, 0, 130040);
            }
            // q(false) pairs with b0(-966802377) before the loop, and q(true) closes the row
            // opened with e0(); dropping or reordering either unbalances the composer.
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new SelectionListLambda(title, items, selected, labelOf, unavailable, onToggle, changed);
        }
    }

    /**
     * Wraps content in a full-width card. The card is clipped to radius 12, filled with scheme
     * field I, outlined 0.5 wide in field B on the same shape, and padded 14, with children in a
     * column spaced 10. content is called with u.x_2.a and changed 54, so everything it emits
     * lands inside that column.
     */
    public static final void drawSection(e1.k_2 content, u0.f0_2 composer, int changed) {
        composer.c0(406217904);
        // Only the caller's changed decides skipping here; content is not compared, so a caller
        // that needs a redraw must pass bits that fail this test.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            k1.q_2 fillWidth = u.a2_2.d(k1.n_2.a, 1.0F);
            float radius = 12;
            k1.q_2 clipped = o1.h_2.b(fillWidth, b0.e_2.a(radius));
            u0.n2 colorScheme = r0.p0.a;
            k1.q_2 padded = u.b_2.z(o.m_2.g(o.m_2.e(clipped, ((r0.o0) composer.k(colorScheme)).I, r1.c0_2.b), (float) 0.5,
                    ((r0.o0) composer.k(colorScheme)).B, b0.e_2.a(radius)), 14);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(10), k1.b_2.p, composer, 6);
            int compositeKeyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(padded, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer keyHash = compositeKeyHash;
            u0.q_2.A(k2.f_2.g, keyHash, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            Integer contentChanged = 54;
            content.c(u.x_2.a, composer, contentChanged);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // SectionRestartLambda keeps content and the original changed, with variant 7, so a
            // replay draws the same card body.
            scope.d = new SectionRestartLambda(content, changed, 7);
        }
    }

    /**
     * Draws title in upper case with Locale.ROOT, in scheme color j, using typography field o with
     * one override.
     */
    public static final void drawSectionTitle(String title, u0.f0_2 composer, int changed) {
        composer.c0(158165794);
        int dirty;
        // If the caller set either of bits 2 and 4 in changed, its statement about title is taken
        // as given and g(title) is not called; otherwise the check adds 4 or 2. Callers here pass
        // 6 for constant titles and 0 for the computed projector title.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.g(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            // Locale.ROOT keeps the result the same on every device locale; with a Turkish default
            // locale, plain toUpperCase() would map i to a dotted capital I.
            String upperCase = title.toUpperCase(Locale.ROOT);
            v2.o0 style = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, 0L, null, null, a.a_2.d0(1), 0, 0L, null, 16777087);
            r0.f6_2.b(upperCase, null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
                    131066);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new CommandRunner(changed, 4, title);
        }
    }

    /**
     * Shows the processor card for screen. It has an optional required-count row and a warning
     * line that lists why the screen must be split across processors. Below them is a collapsible
     * info panel whose header carries badges and whose expanded body gives notices, a description
     * and a table of outputs, raster, pixel budget, ports, per-port pixels and distribution.
     */
    public static final void drawProcessorDetails(ScreenWall screen, u0.f0_2 composer, int changed) {
        k1.h_2 centerVertically = k1.b_2.n;
        ProcessorModel processor = screen.processor;
        composer.c0(1997188880);
        int dirty = changed | (composer.i(screen) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            Integer requiredCount;
            // A disabled processor forces requiredCount to null, which hides the count row
            // whatever getRequiredProcessorCount would return.
            if (screen.isProcessorDisabled()) {
                requiredCount = null;
            } else {
                requiredCount = screen.getRequiredProcessorCount();
            }
            k1.n_2 modifierCompanion = k1.n_2.a;
            // The count row appears only for a count above zero; null, 0 and negative values take
            // the empty b0(72627314) group so the group sequence stays balanced.
            if (requiredCount != null && requiredCount.intValue() > 0) {
                composer.b0(72173722);
                k1.q_2 fillWidth = u.a2_2.d(modifierCompanion, 1.0F);
                u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
                int compositeKeyHash = Long.hashCode(composer.T);
                u0.j1_2 locals = composer.m();
                k1.q_2 materialized = k1.a_2.c(fillWidth, composer);
                k2.e_2 factory = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(factory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(k2.f_2.f, rowPolicy, composer);
                u0.q_2.A(k2.f_2.e, locals, composer);
                Integer keyHash = compositeKeyHash;
                u0.q_2.A(k2.f_2.g, keyHash, composer);
                u0.q_2.w(composer, k2.f_2.h);
                u0.q_2.A(k2.f_2.d, materialized, composer);
                // The left text is the short name followed by " required", with weight 1 so it
                // fills the space before the count text.
                String requiredLabel = processor.getShortName().concat(" required");
                u0.n2 typography = q6_2.a;
                v2.o0 labelStyle = ((p6_2) composer.k(typography)).k;
                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                r0.f6_2.b(requiredLabel, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0,
                        131068);
                String shortName = processor.getShortName();
                // Example: a count of 3 and a short name S give "3 × S".
                String countLabel = requiredCount + " \u00d7 " + shortName;
                v2.o0 countStyle = ((p6_2) composer.k(typography)).h;
                z2.k_2 boldWeight = z2.k_2.h;
                long countColor;
                // A count above 1 is drawn in scheme field a and exactly 1 in field q, so needing
                // several units looks different from needing one.
                if (requiredCount.intValue() > 1) {
                    composer.b0(246341688);
                    countColor = ((r0.o0) composer.k(r0.p0.a)).a;
                } else {
                    composer.b0(246342938);
                    countColor = ((r0.o0) composer.k(r0.p0.a)).q;
                }
                composer.q(false);
                r0.f6_2.b(countLabel, null, countColor, 0L, boldWeight, null, 0L, null, 0L, 0, false, 0, 0, countStyle, composer, 1572864, 0, 131002);
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(72627314);
                composer.q(false);
            }
            Integer splitCount = screen.getProcessorSplitCount();
            String reasons;
            // Reasons are gathered only when getProcessorSplitCount is above 1. A null or 1 leaves
            // reasons null, and no warning line is drawn.
            if (splitCount != null && splitCount.intValue() > 1) {
                ArrayList list = new ArrayList<>();
                // The port override wins when non-null and getPortCount is the fallback; if both
                // are null the port check is skipped, not treated as zero.
                Number ports = screen.getPortCountOverride();
                if (ports == null) {
                    ports = screen.getPortCount();
                }
                if (ports != null) {
                    double portCount = ports.doubleValue();
                    // Example: 48 ports against a limit of 40 adds "48 ports > 40 port limit",
                    // with the first figure formatted by AppUtilKt.formatCount.
                    if (portCount > processor.getPortLimit()) {
                        list.add(AppUtilKt.formatCount(portCount) + " ports > " + processor.getPortLimit() + " port limit");
                    }
                }
                // The ceiling exceeds 1 exactly when total pixels are above the budget. 9,500,000
                // against 9,000,000 gives ceil(1.06) = 2 and adds the reason, while equal values
                // give 1 and add nothing. A zero budget with positive pixels gives infinity, which
                // also adds it.
                if (Math.ceil((double) screen.getTotalPixels() / processor.getPixelBudget()) > 1.0) {
                    list.add("total pixels exceed " + processor.getShortName() + " budget");
                }
                // Width and height are compared separately against the processor's raster limits,
                // so one screen can collect both raster reasons at once.
                if (screen.getRasterWidth() > processor.getMaxWidth()) {
                    list.add(screen.getRasterWidth() + "px wide > " + processor.getMaxWidth() + "px raster limit");
                }
                if (screen.getRasterHeight() > processor.getMaxHeight()) {
                    list.add(screen.getRasterHeight() + "px tall > " + processor.getMaxHeight() + "px raster limit");
                }
                // Reasons are joined with " · " through p5.m_2.D0. A split above 1 with no
                // matching reason still leaves reasons null, so no warning is drawn in that case.
                if (!list.isEmpty()) {
                    reasons = p5.m_2.D0(list, " \u00b7 ", null, null, null, 62);
                } else {
                    reasons = null;
                }
            } else {
                reasons = null;
            }
            r1.m0_2 rectangle = r1.c0_2.b;
            if (reasons == null) {
                composer.b0(72667551);
                composer.q(false);
            } else {
                composer.b0(72667552);
                v2.o0 warnStyle = ((p6_2) composer.k(q6_2.a)).l;
                long warnColor = r1.c0_2.e(4292905472L);
                // The warning spans the full width, clipped to radius 8, over a tint at 0.12
                // alpha, with warnColor for the text and 10 passed for padding.
                r0.f6_2.b(reasons,
                        u.b_2.z(o.m_2.e(o1.h_2.b(u.a2_2.d(modifierCompanion, 1.0F), b0.e_2.a(8)),
                        r1.v_2.c(0.12F, r1.c0_2.e(4294940672L)), rectangle), 10), warnColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, warnStyle, composer, 384, 0, 131064);
                composer.q(false);
            }
            // The expanded flag is created as a fresh false state when e(processor.ordinal()) is
            // true or the slot holds the sentinel. So the panel starts collapsed, and it is reset
            // whenever that ordinal check reports true.
            boolean processorChanged = composer.e(processor.ordinal());
            Object cachedState = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (processorChanged || cachedState == empty) {
                cachedState = u0.q_2.t(Boolean.FALSE);
                composer.l0(cachedState);
            }
            u0.w0_2 expandedState = (u0.w0_2) cachedState;
            k1.q_2 clipped = o1.h_2.b(u.a2_2.d(modifierCompanion, 1.0F), b0.e_2.a(8));
            u0.n2 colorScheme = r0.p0.a;
            k1.q_2 panel = o.m_2.e(clipped, r1.v_2.c(0.35F, ((r0.o0) composer.k(colorScheme)).r), rectangle);
            u.c_2 top = u.h_2.c;
            k1.g_2 start = k1.b_2.p;
            u.w_2 columnPolicy = u.u_2.a(top, start, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(panel, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer keyHash = compositeKeyHash;
            k2.d_2 setKeyHash = k2.f_2.g;
            u0.q_2.A(setKeyHash, keyHash, composer);
            k2.c_2 setKeyHashIfNeeded = k2.f_2.h;
            u0.q_2.w(composer, setKeyHashIfNeeded);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, materialized, composer);
            k1.q_2 headerWidth = u.a2_2.d(modifierCompanion, 1.0F);
            // The toggle is a StateSetter on expandedState with variant 18, rebuilt only when
            // g(expandedState) is true or nothing is stored. It is attached to the whole
            // full-width header row.
            boolean stateChanged = composer.g(expandedState);
            Object toggle = composer.Q();
            if (stateChanged || toggle == empty) {
                toggle = new StateSetter(expandedState, 18);
                composer.l0(toggle);
            }
            k1.q_2 clickable = o.m_2.j(headerWidth, false, null, (d6.a_2) toggle, 15);
            float padding = 10;
            // The header row is padded with the same 10 that later insets the expanded details, so
            // the header text and detail rows share a left edge.
            k1.q_2 headerModifier = u.b_2.A(clickable, padding, 9);
            float gap = 6;
            u.f_2 arrangement = u.h_2.h(gap);
            u0.m2 expanded = expandedState;
            u.w1_2 rowPolicy = u.v1_2.a(arrangement, centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(headerModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            a3.s_2.u(rowKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
            u0.q_2.A(setModifier, rowMaterialized, composer);
            // The header combines an info glyph, the full processor name and ": Processor Info"
            // through u0.k_2.d. It takes weight 1, so the badges and arrow follow it on the same
            // row.
            String header = u0.k_2.d("\u2139  ", processor.getFullName(), ": Processor Info");
            u0.n2 typography = q6_2.a;
            v2.o0 headerStyle = ((p6_2) composer.k(typography)).n;
            long secondary = ((r0.o0) composer.k(colorScheme)).s;
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            r0.f6_2.b(header, new u.f1_2(1.0F, true), secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, 0, 0,
                    131064);
            ProcessorModel bromptonM2b = ProcessorModel.BROMPTON_M2B;
            // Two specific models get the LEGACY badge and every other model takes the empty
            // group. The same two-model test is repeated in the expanded body for the legacy
            // notice, so the badge and the notice must be changed together.
            if (processor != bromptonM2b && processor != ProcessorModel.NOVA_VX4S) {
                composer.b0(764684204);
            } else {
                composer.b0(1825782085);
                drawBadge("LEGACY", composer, 6);
            }
            composer.q(false);
            // isBeta is tested independently of the legacy check, so one model can show both
            // LEGACY and BETA.
            if (processor.isBeta()) {
                composer.b0(1825783523);
                drawBadge("BETA", composer, 6);
            } else {
                composer.b0(764726860);
            }
            composer.q(false);
            ProcessorModel bromptonSq200 = ProcessorModel.BROMPTON_SQ200;
            // One model gets PRERELEASE here, and the same identity test later adds the unreleased
            // notice in the expanded body.
            if (processor == bromptonSq200) {
                composer.b0(1825785097);
                drawBadge("PRERELEASE", composer, 6);
            } else {
                composer.b0(764781420);
            }
            composer.q(false);
            // The arrow reads ▴ while expanded and ▾ while collapsed, read from the same state
            // that gates the details below.
            r0.f6_2.b(((Boolean) expanded.getValue()).booleanValue() ? "\u25b4" : "\u25be", null, ((r0.o0) composer.k(colorScheme)).s, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            composer.q(true);
            // Details are built only while the flag is true. A collapsed panel takes the short
            // b0(1030947912) group and skips the description, table and switch work entirely.
            if ((Boolean) expanded.getValue()) {
                composer.b0(1029174867);
                // Detail rows are padded 10 at the sides and bottom, matching the header padding.
                k1.q_2 detailsModifier = u.b_2.D(u.b_2.B(u.a2_2.d(modifierCompanion, 1.0F), padding, 0.0F, 2), 0.0F, 0.0F, 0.0F, padding, 7);
                u.w_2 detailsPolicy = u.u_2.a(u.h_2.h(gap), start, composer, 6);
                int detailsKeyHash = Long.hashCode(composer.T);
                u0.j1_2 detailsLocals = composer.m();
                k1.q_2 detailsMaterialized = k1.a_2.c(detailsModifier, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(factory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setMeasurePolicy, detailsPolicy, composer);
                u0.q_2.A(setLocals, detailsLocals, composer);
                a3.s_2.u(detailsKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
                u0.q_2.A(setModifier, detailsMaterialized, composer);
                // Legacy models get an icon notice through InfoRows.drawIconNotice in labelColor;
                // others take an empty group so the group count matches on both paths.
                if (processor != bromptonM2b && processor != ProcessorModel.NOVA_VX4S) {
                    composer.b0(1694747865);
                    composer.q(false);
                } else {
                    composer.b0(-915166007);
                    InfoRows.drawIconNotice(h7.e_2.C(), "Legacy / Discontinued Product", ((p6_2) composer.k(typography)).o, labelColor, null, 0,
                            composer, 3120, 48);
                    composer.q(false);
                }
                if (processor == bromptonSq200) {
                    composer.b0(1694792877);
                    v2.o0 noticeStyle = ((p6_2) composer.k(typography)).o;
                    r0.f6_2.b("Unreleased product, preliminary info only. Specifications may change before release.",
                            null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, noticeStyle, composer, 390, 0, 131066);
                    composer.q(false);
                } else {
                    composer.b0(1694958169);
                    composer.q(false);
                }
                String description;
                // Descriptions are chosen by raw ordinal, so the order of ProcessorModel constants
                // must match these cases. Adding, removing or reordering a constant shifts every
                // text, and an ordinal outside 0 to 27 throws m4.c_2.
                switch (processor.ordinal()) {
                    case 0:
                        description = "High-pixel-count touring and fixed-install flagship. Delivers 40 \u00d7 1GbE panel ports via XD distribution boxes. Up to 9M pixels; custom raster up to 4094 wide or 4095 tall per zone.";
                        break;
                    case 1:
                        description = "Next-generation very-high-pixel-count processor. Each of the 2 \u00d7 100G QSFP28 outputs feeds its own QD-S box (12 \u00d7 10G SFP+), and every 10G port drives an XD box giving 10 \u00d7 1GbE panel ports: 240 panel ports in total, though the 36M pixel budget binds long before that. Panel ports carry the same 1GbE load as an SX40's. Up to 36M pixels at 8192\u00d74320 raster.";
                        break;
                    case 2:
                        description = "Legacy processor (discontinued). 1080p canvas, 4 direct 1GbE ports. May still be encountered on older touring rigs or fixed installs. Refer to the datasheet for documentation.";
                        break;
                    case 3:
                        description = "Mid-range 4K-capable processor. 8 direct 1GbE ports for larger installations without distribution box complexity. Up to 4.5M pixels; custom raster up to 4094 wide or 4095 tall.";
                        break;
                    case 4:
                        description = "High-end LED processor by Megapixel VR. 8 \u00d7 10GbE SFP+ fiber outputs feed up to 8 network switches, each exposing 12 ports of 1GbE or 2.5GbE to panels. 10\u201312 bit color only. Up to 35M pixels; raster up to 8192 \u00d7 16383 px. Per-port capacity scales with FPS, bit depth, and switch type, and each switch's own 10GbE uplink (4,823,000 px 10-bit / 4,019,000 px 12-bit @60Hz) limits how many of its 12 ports can be fully loaded: 10 at 1GbE, 4 at 2.5GbE.";
                        break;
                    case 5:
                        description = "Flagship Novastar processor. 16 direct 1GbE ports for 8K-wide canvas capability via DisplayPort input. Up to 8.8M pixels, 7680px max width or height. Per-port capacity follows Novastar's published figures: 650,000 px for 8-bit sources and 320,000 px for 10/12-bit (both @60Hz), scaling inversely with frame rate. 10-bit and 12-bit are identical because both ride a 16-bit-per-channel container.";
                        break;
                    case 6:
                        description = "All-in-one video controller popular in corporate AV and touring. 10 direct 1GbE ports with built-in video processing and scaling. Up to 4.65M pixels, 10,000\u00d78,192 raster. Per-port capacity follows Novastar's published figures: 650,000 px for 8-bit sources and 320,000 px for 10/12-bit (both @60Hz), scaling inversely with frame rate. 10-bit and 12-bit are identical because both ride a 16-bit-per-channel container.";
                        break;
                    case 7:
                        description = "Legacy mid-range touring processor (older generation). 4 direct 1GbE ports, up to 2.3M pixels, 3,840\u00d71,920 raster. Commonly found on older touring rigs. Per-port capacity follows Novastar's published figures: 650,000 px for 8-bit sources and 320,000 px for 10/12-bit (both @60Hz), scaling inversely with frame rate. 10-bit and 12-bit are identical because both ride a 16-bit-per-channel container.";
                        break;
                    case 8:
                        description = "Mid-range sending controller common in rental and staging. 6 direct 1GbE ports, up to 2.3M pixels, 8,192\u00d71,152 raster. Per-port capacity follows Novastar's published figures: 650,000 px for 8-bit sources and 320,000 px for 10/12-bit (both @60Hz), scaling inversely with frame rate. 10-bit and 12-bit are identical because both ride a 16-bit-per-channel container.";
                        break;
                    case 9:
                        description = "Entry-level Colorlight processor for smaller installs and touring. 4 \u00d7 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 2.62M pixels, 16,384\u00d78,192 raster.";
                        break;
                    case 10:
                        description = "Compact Colorlight all-in-one processor with a built-in scaler. 6 \u00d7 1GbE ports, 8-bit color only, 655,360 px/port. Up to 3.9M pixels, 8,192\u00d74,096 raster. Inputs top out at 1920\u00d71200@60, so larger screens are scaled up rather than shown 1:1.";
                        break;
                    case 11:
                        description = "Mid-to-high-end Colorlight processor for rental and staging. 16 \u00d7 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 10.49M pixels, 16,384\u00d78,192 raster.";
                        break;
                    case 12:
                        description = "High-capacity Colorlight processor for large-scale touring and installs. 20 \u00d7 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 13M pixels, 16,384\u00d78,192 raster.";
                        break;
                    case 13:
                        description = "High-capacity Colorlight processor for large-scale touring and installs. 26 \u00d7 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 17.03M pixels, 16,384\u00d78,192 raster.";
                        break;
                    case 14:
                        description = "Flagship Colorlight processor for very large LED touring and fixed installs. 40 \u00d7 1GbE ports, 8-bit color only, 655,360 px/port hard limit. Up to 26.21M pixels, 16,384\u00d78,192 raster.";
                        break;
                    case 15:
                        description = "Entry all-in-one controller in Novastar's COEX series. 6 \u00d7 1GbE panel ports plus 2 \u00d7 10G optical (1 primary + 1 copy backup). 8/10-bit, up to 3.9M pixels, 4096\u00d74096 raster. Per-port capacity depends on frame rate, bit depth, and receiving-card class (A10s/A8s Pro vs standard).";
                        break;
                    case 16:
                        description = "Mid-range all-in-one COEX controller. 10 \u00d7 1GbE panel ports plus 2 \u00d7 10G optical (1 primary + 1 copy backup). 8/10-bit, up to 6.5M pixels, 16,384 raster. Per-port capacity depends on frame rate, bit depth, and receiving-card class.";
                        break;
                    case 17:
                        description = "Flagship COEX controller. 20 \u00d7 1GbE panel ports, or 40 ports via 4 \u00d7 10G optical feeding CVT10/CVT10 Pro fiber boxes (10 ports each). 8/10/12-bit, up to 9M pixels, 16,384 raster. Per-port capacity depends on frame rate, bit depth, and receiving-card class.";
                        break;
                    case 18:
                        description = "COEX controller. 20 \u00d7 1GbE panel ports, optionally broken out over 4 \u00d7 10G optical to CVT boxes (OPT3/4 mirror OPT1/2, no extra ports). 8/10-bit, up to 9M pixels, 16,384 raster. Same per-port load math as the MX40 (frame rate, bit depth, receiving-card class).";
                        break;
                    case 19:
                        description = "Compact COEX controller. 6 \u00d7 1GbE panel ports, optionally over a single 10G optical to a CVT10/CVT10 Pro box (ports 7\u201310 of the box are unused). 8/10-bit, up to 3.9M pixels, 4096 raster. Per-port capacity depends on frame rate, bit depth, and receiving-card class.";
                        break;
                    case 20:
                        description = "COEX 5G controller. 6 \u00d7 5 Gbps Ethernet ports for 5G receiving cards (CA50E / CA50C / XA50), or the same 6 ports over one 40G optical run to a CVT8-5G box (its ports 7 and 8 stay unused). 8/10/12-bit, up to 9M pixels, 8192 max width or height. Per-port capacity follows NovaStar's table: 2,592,000 px at 8-bit 60Hz. HDR roughly halves the load.";
                        break;
                    case 21:
                    // Ordinals 21 and 23 share one text, and 22 and 24 another. The chassis name
                    // and output card slot count are read from the processor, so each model in a
                    // pair still shows its own figures.
                    case 23:
                        description = "Modular COEX controller (" + processor.getChassisName() + ", " + processor.getOutputCardSlots()
                                + " output card slots). This entry routes each MX_4\u00d710G_Fiber output card as one unit: 4 \u00d7 10G optical, each feeding a CVT10/CVT10 Pro box with 10 \u00d7 1GbE ports, 40 ports per card, capped at 17,694,720 px per card. Same per-port math as the MX40 (receiving-card dependent at 10-bit). Load areas narrower than 192 px lose capacity.";
                        break;
                    case 22:
                    case 24:
                        description = "Modular COEX controller (" + processor.getChassisName() + ", " + processor.getOutputCardSlots()
                                + " output card slots). This entry routes each MX_1\u00d740G_Fiber output card as one unit: one 40G optical run to a CVT8-5G box with 8 \u00d7 5G ports for 5G receiving cards, capped at 17,694,720 px per card. 2,951,200 px per port at 8-bit 60Hz. Load areas narrower than 192 px lose capacity.";
                        break;
                    case 25:
                        description = "H Series video wall splicer, routed one H_20xRJ45 sending card at a time: 20 \u00d7 1GbE ports, 13M px and 10,752 px max width or height per card. Per-port capacity matches the MCTRL4K (650,000 px 8-bit / 320,000 px 10-bit @60Hz). Pick the chassis (H2 to H20) per screen.";
                        break;
                    case 26:
                        description = "H Series video wall splicer, routed one H_16xRJ45+2xFiber sending card at a time: 16 \u00d7 1GbE ports, or the same ports over 2 optical runs to CVT boxes (OPT1 carries 1\u20138, OPT2 carries 9\u201316). 10.4M px and 10,240 px max width or height per card.";
                        break;
                    case 27:
                        description = "H Series video wall splicer, routed one H_4xFiber sending card at a time: 4 \u00d7 10G optical, each worth 8 Ethernet ports through a CVT box (32 ports, independent mode). 20.8M px and 16,384 px max width or height per card.";
                        break;
                    default:
                        throw new m4.c_2();
                }
                v2.o0 descriptionStyle = ((p6_2) composer.k(typography)).l;
                r0.f6_2.b(description, null, ((r0.o0) composer.k(colorScheme)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle,
                        composer, 0, 0, 131066);
                q5.b_2 rows = h7.e_2.s();
                String outputs;
                // Outputs follow the same raw-ordinal mapping as the descriptions, so both
                // switches must be updated together when the enum changes; an ordinal outside 0 to
                // 27 throws here too.
                switch (processor.ordinal()) {
                    case 0:
                        outputs = "4 \u00d7 10GbE \u2192 XD boxes (40 \u00d7 1GbE panel ports)";
                        break;
                    case 1:
                        outputs = "2 \u00d7 100G QSFP28 \u2192 2 QD-S boxes (12 \u00d7 10G SFP+ each) \u2192 XD boxes (10 \u00d7 1GbE panel ports each)";
                        break;
                    case 2:
                        outputs = "4 \u00d7 1GbE direct panel outputs";
                        break;
                    case 3:
                        outputs = "8 \u00d7 1GbE direct panel outputs";
                        break;
                    case 4:
                        outputs = "8 \u00d7 10GbE SFP+ fiber \u2192 8 network switches \u00d7 12 ports (1GbE or 2.5GbE; each switch's 10GbE uplink caps its loaded ports)";
                        break;
                    case 5:
                        outputs = "16 \u00d7 1GbE direct (or via 2 \u00d7 10G OPT \u2192 CVT boxes; OPT1\u21921-8, OPT2\u21929-16) \u00b7 650,000 px/port @60Hz 8-bit";
                        break;
                    case 6:
                        outputs = "10 \u00d7 1GbE direct panel outputs \u00b7 650,000 px/port @60Hz 8-bit";
                        break;
                    case 7:
                        outputs = "4 \u00d7 1GbE direct panel outputs \u00b7 650,000 px/port @60Hz 8-bit";
                        break;
                    case 8:
                        outputs = "6 \u00d7 1GbE direct panel outputs \u00b7 650,000 px/port @60Hz 8-bit";
                        break;
                    case 9:
                        outputs = "4 \u00d7 1GbE direct panel outputs (8-bit, 655,360 px/port max)";
                        break;
                    case 10:
                        outputs = "6 \u00d7 1GbE direct panel outputs (8-bit, 655,360 px/port max) \u00b7 3.9M px";
                        break;
                    case 11:
                        outputs = "16 \u00d7 1GbE direct panel outputs (8-bit, 655,360 px/port max)";
                        break;
                    case 12:
                        outputs = "20 \u00d7 1GbE direct panel outputs (8-bit, 655,360 px/port max)";
                        break;
                    case 13:
                        outputs = "26 \u00d7 1GbE direct panel outputs (8-bit, 655,360 px/port max)";
                        break;
                    case 14:
                        outputs = "40 \u00d7 1GbE direct panel outputs (8-bit, 655,360 px/port max)";
                        break;
                    case 15:
                        outputs = "6 \u00d7 1GbE direct panel outputs (+ 2 \u00d7 10G OPT backup) \u00b7 3.9M px";
                        break;
                    case 16:
                        outputs = "10 \u00d7 1GbE direct panel outputs (+ 2 \u00d7 10G OPT backup) \u00b7 6.5M px";
                        break;
                    case 17:
                        outputs = "20 \u00d7 1GbE direct (or 40 \u00d7 via 4 OPT \u2192 CVT10 boxes) \u00b7 9M px";
                        break;
                    case 18:
                        outputs = "20 \u00d7 1GbE direct (or via 4 OPT \u2192 CVT boxes; OPT3/4 mirror OPT1/2) \u00b7 9M px";
                        break;
                    case 19:
                        outputs = "6 \u00d7 1GbE direct (or via 1 OPT \u2192 CVT10/CVT10 Pro box) \u00b7 3.9M px";
                        break;
                    case 20:
                        outputs = "6 \u00d7 5G direct (or via 40G OPT \u2192 CVT8-5G box, ports 7\u20138 unused) \u00b7 2,592,000 px/port @60Hz 8-bit \u00b7 9M px";
                        break;
                    // The braces give each shared case its own slots and chassis locals, which
                    // lets the next pair declare the same names.
                    case 21:
                    case 23:
                        {
                            Integer slots = processor.getOutputCardSlots();
                            String chassis = processor.getChassisName();
                            outputs = "Per output card: 4 \u00d7 10G OPT \u2192 CVT10 boxes (40 \u00d7 1GbE) \u00b7 17.69M px per card \u00b7 "
                                    + slots + " cards per " + chassis;
                            break;
                        }
                    case 22:
                    case 24:
                        {
                            Integer slots = processor.getOutputCardSlots();
                            String chassis = processor.getChassisName();
                            outputs = "Per output card: 1 \u00d7 40G OPT \u2192 CVT8-5G box (8 \u00d7 5G) \u00b7 17.69M px per card \u00b7 "
                                    + slots + " cards per " + chassis;
                            break;
                        }
                    case 25:
                        outputs = "Per sending card: 20 \u00d7 1GbE direct \u00b7 13M px \u00b7 650,000 px/port @60Hz 8-bit";
                        break;
                    case 26:
                        outputs = "Per sending card: 16 \u00d7 1GbE direct (or via 2 OPT \u2192 CVT boxes; OPT1\u21921-8, OPT2\u21929-16) \u00b7 10.4M px";
                        break;
                    case 27:
                        outputs = "Per sending card: 4 \u00d7 10G OPT \u2192 CVT boxes (8 ports each, 32 total) \u00b7 20.8M px";
                        break;
                    default:
                        throw new m4.c_2();
                }
                // Rows are added in a fixed order: Outputs, Max Raster, Pixel Budget, Panel Ports,
                // then the optional Px / Port and Distribution rows. The table below keeps that
                // order.
                rows.add(new o5.h_2("Outputs", outputs));
                String raster;
                // Unlike the two switches above, this one goes through ModeSwitchMap, so case 5
                // refers to a mapped value, not to ordinal 5. That mapped entry gets a fixed text,
                // and every other processor shows max width × max height.
                switch (ModeSwitchMap.$SwitchMap$app$models$ProcessorModel[processor.ordinal()]) {
                    case 5:
                        raster = "7680px max (W or H)";
                        break;
                    default:
                        raster = processor.getMaxWidth() + " \u00d7 " + processor.getMaxHeight() + " px";
                        break;
                }
                rows.add(new o5.h_2("Max Raster", raster));
                // The pixel budget is divided by 1,000,000 before being passed with the "M px
                // total" suffix to u0.k_2.c.
                String budget = u0.k_2.c("M px total", processor.getPixelBudget() / 1000000);
                rows.add(new o5.h_2("Pixel Budget", budget));
                String panelPorts = u0.k_2.c(" ports/unit", processor.getPortLimit());
                rows.add(new o5.h_2("Panel Ports", panelPorts));
                Number perPort;
                // Only ordinals 9 to 14 carry a fixed per-port figure of 655,360; every other
                // processor leaves perPort null and gets no Px / Port row.
                switch (processor.ordinal()) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        perPort = 655360;
                        break;
                    default:
                        perPort = null;
                        break;
                }
                if (perPort != null) {
                    int pixelsPerPort = perPort.intValue();
                    // Whole millions, a dot, then the hundred-thousands digit, truncated rather
                    // than rounded. For 655,360 that gives 0 and 6, producing "0.6M px per port".
                    String perPortLabel = pixelsPerPort / 1000000 + "." + pixelsPerPort % 1000000 / 100000 + "M px per port";
                    rows.add(new o5.h_2("Px / Port", perPortLabel));
                }
                String distribution;
                // Processors using XD or QD-S boxes are both labelled "XD Box". Network-switch
                // users get "Network Switch" only when neither box flag is set, and anything else
                // gets no distribution type.
                if (!processor.usesXdBoxes() && !processor.usesQdsBoxes()) {
                    if (processor.usesNetworkSwitches()) {
                        distribution = "Network Switch";
                    } else {
                        distribution = null;
                    }
                } else {
                    distribution = "XD Box";
                }
                if (distribution != null) {
                    Number portsPerUnit = processor.getPortsPerDistributionUnit();
                    // A null ports-per-unit drops the Distribution row even when a distribution
                    // type was found.
                    if (portsPerUnit != null) {
                        String distributionLabel = distribution + " required (" + portsPerUnit.intValue() + " ports each)";
                        rows.add(new o5.h_2("Distribution", distributionLabel));
                    }
                }
                q5.b_2 builtRows = h7.e_2.o(rows);
                composer.b0(-915127284);
                ListIterator iterator = builtRows.listIterator(0);
                while (true) {
                    i1.b0_2 rowIterator = (i1.b0_2) iterator;
                    if (!rowIterator.hasNext()) {
                        break;
                    }
                    // Each o5.h_2 row holds the label in d and the value in e, both cast to
                    // String.
                    o5.h_2 row = (o5.h_2) rowIterator.next();
                    String rowLabel = (String) row.d;
                    String rowValue = (String) row.e;
                    k1.q_2 entryWidth = u.a2_2.d(modifierCompanion, 1.0F);
                    u.w1_2 entryPolicy = u.v1_2.a(u.h_2.a, k1.b_2.m, composer, 0);
                    int entryKeyHash = Long.hashCode(composer.T);
                    u0.j1_2 entryLocals = composer.m();
                    k1.q_2 entryMaterialized = k1.a_2.c(entryWidth, composer);
                    k2.e_2 rowFactory = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(rowFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, entryPolicy, composer);
                    u0.q_2.A(k2.f_2.e, entryLocals, composer);
                    Integer entryKeyHashBoxed = entryKeyHash;
                    u0.q_2.A(k2.f_2.g, entryKeyHashBoxed, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, entryMaterialized, composer);
                    u0.n2 rowTypography = q6_2.a;
                    v2.o0 rowLabelStyle = ((p6_2) composer.k(rowTypography)).o;
                    long mutedColor = ((r0.o0) composer.k(r0.p0.a)).j;
                    // Labels get a fixed width of 100 in scheme color j, and each value takes
                    // weight 1, so values start at the same x in every row.
                    r0.f6_2.b(rowLabel, u.a2_2.o(modifierCompanion, 100), mutedColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, rowLabelStyle,
                            composer, 48, 0, 131064);
                    v2.o0 rowValueStyle = ((p6_2) composer.k(rowTypography)).o;
                    if (!(weight > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    r0.f6_2.b(rowValue, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, rowValueStyle, composer, 0,
                            0, 131068);
                    // q(true) closes this row's layout node before the next iteration opens
                    // another with e0().
                    composer.q(true);
                }
                // q(false) pairs with b0(-915127284), q(true) closes the details column, and the
                // last q(false) closes the b0(1029174867) group for the expanded branch.
                composer.q(false);
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(1030947912);
                composer.q(false);
            }
            // Closes the outer panel column opened before the header, on both the expanded and
            // collapsed paths.
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // HeaderLabel keeps screen and the original changed for replay.
            scope.d = new HeaderLabel(screen, changed);
        }
    }

    /**
     * Shows the display section. The title is "Projector" or "TV / Monitor" from
     * spec.isProjector(), and ProjectorCardContent draws the card body from spec, onUpdate, screen
     * and a menu flag.
     */
    public static final void drawProjectorSection(ScreenWall screen, d6.c_2 onUpdate, u0.f0_2 composer, int changed) {
        composer.c0(719573697);
        // Only screen (4/2) and onUpdate (32/16) are checked. 0x13 with 18 skips the body only
        // when both took their false branch and bit 0 is clear.
        int dirty = (composer.i(screen) ? 4 : 2) | changed | (composer.i(onUpdate) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            ProjectorSpec spec = screen.projectorSpec;
            // A screen without projectorSpec gets a fresh default ProjectorSpec on every pass.
            // Nothing here writes it back to screen, so the title and card follow that default.
            if (spec == null) {
                spec = new ProjectorSpec();
            }
            Object cached = composer.Q();
            // The menu flag is created false only when the slot holds the sentinel; it has no key,
            // so it is not reset when a different screen is passed in the same place.
            if (cached == u0.j_2.a) {
                cached = u0.q_2.t(Boolean.FALSE);
                composer.l0(cached);
            }
            u0.w0_2 menuState = (u0.w0_2) cached;
            // Passes 0 so drawSectionTitle runs its own g(title) check, since this title is chosen
            // at run time rather than fixed.
            drawSectionTitle(spec.isProjector() ? "Projector" : "TV / Monitor", composer, 0);
            drawSection(e1.q_2.d(-2098769345, new ProjectorCardContent(spec, onUpdate, screen, menuState), composer), composer, 6);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposableEffect(screen, onUpdate, changed, 2);
        }
    }

    /**
     * Shows the power standard row. On the left are a "Power Standard" label and a note on whether
     * the screen overrides the project. On the right is a clickable box with the current standard
     * and its description, which drives a menu built from ComposeSwitchLambda.
     */
    public static final void drawPowerStandard(ScreenWall screen, PowerStandard projectStandard, d6.c_2 onUpdate, u0.f0_2 composer, int changed) {
        PowerStandard screenStandard = screen.screenPowerStandard;
        PowerStandard shownStandard = projectStandard;
        composer.c0(-1241422915);
        // projectStandard is checked through e(ordinal()), so a null projectStandard throws here
        // before anything is drawn.
        int dirty = changed | (composer.i(screen) ? 4 : 2) | (composer.e(projectStandard.ordinal()) ? 32 : 16) | (composer.i(onUpdate) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            Object cached = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (cached == empty) {
                cached = u0.q_2.t(Boolean.FALSE);
                composer.l0(cached);
            }
            u0.w0_2 menuState = (u0.w0_2) cached;
            // The screen's own standard wins when set; otherwise the project standard is shown.
            // Example: a project default A with a screen override B displays B and the note "This
            // screen only".
            if (screenStandard != null) {
                shownStandard = screenStandard;
            }
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 fillWidth = u.a2_2.d(modifierCompanion, 1.0F);
            k1.h_2 centerVertically = k1.b_2.n;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(fillWidth, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, rowPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer keyHash = compositeKeyHash;
            k2.d_2 setKeyHash = k2.f_2.g;
            u0.q_2.A(setKeyHash, keyHash, composer);
            k2.c_2 setKeyHashIfNeeded = k2.f_2.h;
            u0.q_2.w(composer, setKeyHashIfNeeded);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, materialized, composer);
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            u.f1_2 weightModifier = new u.f1_2(1.0F, true);
            u.c_2 top = u.h_2.c;
            u.w_2 columnPolicy = u.u_2.a(top, k1.b_2.p, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            u0.j1_2 columnLocals = composer.m();
            k1.q_2 columnMaterialized = k1.a_2.c(weightModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
            u0.q_2.A(setLocals, columnLocals, composer);
            a3.s_2.u(columnKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
            u0.q_2.A(setModifier, columnMaterialized, composer);
            u0.n2 typography = q6_2.a;
            r0.f6_2.b("Power Standard", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(typography)).k,
                    composer, 6, 0, 131070);
            // The note depends only on whether the screen has its own standard, not on whether
            // that standard equals the project one.
            String scopeLabel = screenStandard == null ? "Project default" : "This screen only";
            v2.o0 scopeStyle = ((p6_2) composer.k(typography)).o;
            u0.n2 colorScheme = r0.p0.a;
            r0.f6_2.b(scopeLabel, null, ((r0.o0) composer.k(colorScheme)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, scopeStyle, composer, 0, 0,
                    131066);
            composer.q(true);
            // A box with alignment k1.b_2.d holds the clickable standard picker; the menu drawn
            // later sits inside the same box.
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
            int boxKeyHash = Long.hashCode(composer.T);
            u0.j1_2 boxLocals = composer.m();
            k1.q_2 boxMaterialized = k1.a_2.c(modifierCompanion, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, boxPolicy, composer);
            u0.q_2.A(setLocals, boxLocals, composer);
            a3.s_2.u(boxKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
            u0.q_2.A(setModifier, boxMaterialized, composer);
            k1.g_2 centerHorizontally = k1.b_2.r;
            k1.q_2 clipped = o1.h_2.b(modifierCompanion, b0.e_2.a(8));
            // The opener is stored once and holds menuState through a StateSetter with variant 9.
            // menu refers to that same state on both branches, so it is assigned in each.
            Object openMenu = composer.Q();
            u0.w0_2 menu;
            if (openMenu == empty) {
                openMenu = new StateSetter(menu = menuState, 9);
                composer.l0(openMenu);
            } else {
                menu = menuState;
            }
            k1.q_2 buttonModifier = u.b_2.z(o.m_2.j(clipped, false, null, (d6.a_2) openMenu, 15), 6);
            u.w_2 buttonPolicy = u.u_2.a(top, centerHorizontally, composer, 48);
            int buttonKeyHash = Long.hashCode(composer.T);
            u0.j1_2 buttonLocals = composer.m();
            k1.q_2 buttonMaterialized = k1.a_2.c(buttonModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, buttonPolicy, composer);
            u0.q_2.A(setLocals, buttonLocals, composer);
            a3.s_2.u(buttonKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
            u0.q_2.A(setModifier, buttonMaterialized, composer);
            // The current standard's label has " ▾" appended and is drawn in scheme field a, with
            // its description beneath in field j.
            String currentLabel = shownStandard.getLabel().concat(" \u25be");
            v2.o0 currentStyle = ((p6_2) composer.k(typography)).k;
            r0.f6_2.b(currentLabel, null, ((r0.o0) composer.k(colorScheme)).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, currentStyle, composer, 0, 0,
                    131066);
            String description = shownStandard.getDescription();
            v2.o0 descriptionStyle = ((p6_2) composer.k(typography)).o;
            r0.f6_2.b(description, null, ((r0.o0) composer.k(colorScheme)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0,
                    131066);
            composer.q(true);
            // The menu gets the state's current value and a dismiss handler, a StateSetter with
            // variant 12 stored once. ComposeSwitchLambda receives projectStandard, not
            // shownStandard, together with onUpdate, screen and the menu state.
            boolean menuOpen = (Boolean) menu.getValue();
            Object dismiss = composer.Q();
            if (dismiss == empty) {
                dismiss = new StateSetter(menu, 12);
                composer.l0(dismiss);
            }
            r0.l_2.a(menuOpen, (d6.a_2) dismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    e1.q_2.d(-132867826, new ComposeSwitchLambda(onUpdate, screen, projectStandard, menu, 4), composer), composer, 48, 2044);
            // The two q(true) close the box and then the outer row. Together with the two closings
            // before them they match the four e0() openings in this method.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ContentActionLambda(screen, projectStandard, onUpdate, changed, 13);
        }
    }

    /**
     * Draws a full-width row of chips, one per value. Each chip shows a position label, the value
     * in degrees, and minus and plus controls that call onStep through IndexedInvoker with that
     * chip's index.
     */
    public static final void drawIndexedValues(List values, boolean mirrored, d6.e_2 onStep, u0.f0_2 composer, int changed) {
        composer.c0(1539234971);
        // values adds 4 or 2, mirrored 32 or 16, and onStep 256 or 128. The 0x93 and 146 test is
        // the same three-argument rule used by drawCurveSection.
        int dirty = changed | (composer.i(values) ? 4 : 2) | (composer.h(mirrored) ? 32 : 16) | (composer.i(onStep) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 scrollable = o.m_2.m(u.a2_2.d(modifierCompanion, 1.0F), o.m_2.p(composer), false, 14);
            float spacing = 8;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(spacing), k1.b_2.m, composer, 6);
            int compositeKeyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(scrollable, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer keyHash = compositeKeyHash;
            u0.q_2.A(k2.f_2.g, keyHash, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            composer.b0(1296040976);
            Iterator iterator = values.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index is negative only after int overflow past Integer.MAX_VALUE items. In that
                // case h7.e_2.Y() is called and null is thrown, so no chip is built with a
                // negative index.
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                // Every element must be a Number; any other type fails this cast.
                double angle = ((Number) item).doubleValue();
                k1.g_2 centerHorizontally = k1.b_2.q;
                k1.q_2 clipped = o1.h_2.b(modifierCompanion, b0.e_2.a(spacing));
                u0.n2 colorScheme = r0.p0.a;
                k1.q_2 filled = o.m_2.e(clipped, r1.v_2.c(0.5F, ((r0.o0) composer.k(colorScheme)).r), r1.c0_2.b);
                float innerPadding = 4;
                k1.q_2 padded = u.b_2.A(filled, innerPadding, innerPadding);
                u.w_2 columnPolicy = u.u_2.a(u.h_2.c, centerHorizontally, composer, 48);
                int columnKeyHash = Long.hashCode(composer.T);
                u0.j1_2 columnLocals = composer.m();
                k1.q_2 columnMaterialized = k1.a_2.c(padded, composer);
                k2.e_2 columnFactory = k2.f_2.b;
                composer.e0();
                if (composer.S) {
                    composer.l(columnFactory);
                } else {
                    composer.o0();
                }
                k2.d_2 setMeasurePolicy = k2.f_2.f;
                u0.q_2.A(setMeasurePolicy, columnPolicy, composer);
                k2.d_2 setLocals = k2.f_2.e;
                u0.q_2.A(setLocals, columnLocals, composer);
                Integer columnKeyHashBoxed = columnKeyHash;
                k2.d_2 setKeyHash = k2.f_2.g;
                u0.q_2.A(setKeyHash, columnKeyHashBoxed, composer);
                k2.c_2 setKeyHashIfNeeded = k2.f_2.h;
                u0.q_2.w(composer, setKeyHashIfNeeded);
                k2.d_2 setModifier = k2.f_2.d;
                u0.q_2.A(setModifier, columnMaterialized, composer);
                // Mirrored lists alternate sides, so indexes 0, 1, 2, 3 become L1, R1, L2, R2.
                // Otherwise the label is built from "S" and the one-based nextIndex.
                String label = mirrored ? (index % 2 == 0 ? "L" : "R") + (index / 2 + 1) : a3.s_2.j("S", nextIndex);
                u0.n2 typography = q6_2.a;
                v2.o0 labelStyle = ((p6_2) composer.k(typography)).o;
                r0.f6_2.b(label, null, ((r0.o0) composer.k(colorScheme)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0,
                        131066);
                k1.h_2 centerVertically = k1.b_2.n;
                u.w1_2 stepperPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
                int stepperKeyHash = Long.hashCode(composer.T);
                u0.j1_2 stepperLocals = composer.m();
                k1.q_2 stepperMaterialized = k1.a_2.c(modifierCompanion, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(columnFactory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setMeasurePolicy, stepperPolicy, composer);
                u0.q_2.A(setLocals, stepperLocals, composer);
                a3.s_2.u(stepperKeyHash, composer, setKeyHash, composer, setKeyHashIfNeeded);
                u0.q_2.A(setModifier, stepperMaterialized, composer);
                v2.o0 minusStyle = ((p6_2) composer.k(typography)).g;
                float corner = 6;
                k1.q_2 minusClip = o1.h_2.b(modifierCompanion, b0.e_2.a(corner));
                // The minus handler is rebuilt when onStep's bits equal 256 or e(index) is true.
                // It carries index with code 0, while plus carries code 1, so the two controls
                // differ only in that code passed to onStep.
                int callbackBits = dirty & 0x380;
                boolean minusInvalid = callbackBits == 256 | composer.e(index);
                Object onMinus = composer.Q();
                u0.c_2 empty = u0.j_2.a;
                if (minusInvalid || onMinus == empty) {
                    onMinus = new IndexedInvoker(index, 0, onStep);
                    composer.l0(onMinus);
                }
                k1.q_2 minusClickable = o.m_2.j(minusClip, false, null, (d6.a_2) onMinus, 15);
                float horizontalPadding = 10;
                k1.q_2 minusModifier = u.b_2.B(minusClickable, horizontalPadding, 0.0F, 2);
                long color = labelColor;
                r0.f6_2.b("\u2212", minusModifier, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, minusStyle, composer, 390, 0, 131064);
                // The middle text is WallChecks.formatNumber(angle) joined with a degree sign by
                // a3.s_2.z, using typography field k with one override.
                r0.f6_2.b(a3.s_2.z(WallChecks.formatNumber(angle), "\u00b0"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, v2.o0.a(((p6_2) composer.k(typography)).k, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183), composer, 0,
                        0, 131070);
                v2.o0 plusStyle = ((p6_2) composer.k(typography)).g;
                k1.q_2 plusClip = o1.h_2.b(modifierCompanion, b0.e_2.a(corner));
                boolean callbackChanged = callbackBits == 256;
                boolean plusInvalid = composer.e(index) | callbackChanged;
                Object onPlus = composer.Q();
                if (plusInvalid || onPlus == empty) {
                    onPlus = new IndexedInvoker(index, 1, onStep);
                    composer.l0(onPlus);
                }
                r0.f6_2.b("+", u.b_2.B(o.m_2.j(plusClip, false, null, (d6.a_2) onPlus, 15), horizontalPadding, 0.0F, 2), color, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, plusStyle, composer, 390, 0, 131064);
                // The two q(true) close the stepper row and then the chip column. index advances
                // only afterwards, so both handlers captured the current chip's index.
                composer.q(true);
                composer.q(true);
                index = nextIndex;
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScreenContentLambda(values, mirrored, onStep, changed, 6);
        }
    }

    /**
     * Draws a segmented choice: one clickable text per option in a row over a half-alpha track.
     * The entry at selectedIndex is filled with scheme field a and drawn in field b; the others
     * keep r1.v_2.i as background and field s as text color.
     */
    public static final void drawChoiceList(List options, int selectedIndex, d6.c_2 onSelect, u0.f0_2 composer, int changed) {
        composer.c0(-1340378984);
        // options adds no bit, so only selectedIndex (32/16) and onSelect (256/128) are checked.
        // Bit 2 can come only from changed. A selectedIndex outside the list, such as -1, leaves
        // every option unselected.
        int dirty = changed | (composer.e(selectedIndex) ? 32 : 16) | (composer.i(onSelect) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            b0.d_2 shape = b0.e_2.a(8);
            k1.n_2 modifierCompanion = k1.n_2.a;
            k1.q_2 clipped = o1.h_2.b(modifierCompanion, shape);
            long trackColor = r1.v_2.c(0.5F, ((r0.o0) composer.k(r0.p0.a)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 track = u.b_2.z(o.m_2.e(clipped, trackColor, rectangle), 2);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, k1.b_2.m, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(track, composer);
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer keyHash = compositeKeyHash;
            u0.q_2.A(k2.f_2.g, keyHash, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            composer.b0(111467586);
            Iterator iterator = options.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                // Each element must be a String; any other type fails this cast.
                String option = (String) item;
                boolean isSelected = index == selectedIndex;
                v2.o0 optionStyle = ((p6_2) composer.k(q6_2.a)).n;
                long textColor;
                if (isSelected) {
                    composer.b0(1260654731);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).b;
                } else {
                    composer.b0(1260656050);
                    textColor = ((r0.o0) composer.k(r0.p0.a)).s;
                }
                composer.q(false);
                float padding = 6;
                k1.q_2 optionClip = o1.h_2.b(modifierCompanion, b0.e_2.a(padding));
                long background;
                if (isSelected) {
                    composer.b0(1260660873);
                    background = ((r0.o0) composer.k(r0.p0.a)).a;
                    composer.q(false);
                } else {
                    composer.b0(1260661485);
                    composer.q(false);
                    background = r1.v_2.i;
                }
                k1.q_2 filled = o.m_2.e(optionClip, background, rectangle);
                // The click handler is rebuilt when onSelect's bits equal 256 or e(index) is true.
                // It is an IndexCallbackLambda holding onSelect and the index, with variant 7.
                boolean invalid = (dirty & 0x380) == 256 | composer.e(index);
                Object onClick = composer.Q();
                if (invalid || onClick == u0.j_2.a) {
                    onClick = new IndexCallbackLambda(onSelect, index, 7);
                    composer.l0(onClick);
                }
                r0.f6_2.b(option, u.b_2.A(o.m_2.j(filled, false, null, (d6.a_2) onClick, 15), 10, padding), textColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, optionStyle, composer, 0, 0, 131064);
                index = nextIndex;
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new e1.i_2(options, selectedIndex, onSelect, changed, 12);
        }
    }

    /**
     * Chooses between two sections. When the screen has any non-empty tile, tile edit or tile
     * override, it shows "Edited Tiles" through ContentLambda. Otherwise it shows "Special
     * Fixtures", with fixture ids split into two sets and a collapsible state.
     */
    public static final void drawTileEditor(ScreenWall screen, d6.c_2 onUpdate, u0.f0_2 composer, int changed) {
        composer.c0(477086202);
        int dirty = (composer.i(screen) ? 4 : 2) | changed | (composer.i(onUpdate) ? 32 : 16);
        u0.o1_2 scope;
        ComposableEffect restart;
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            // The three tests are ORed, so a single tile override alone is enough to show Edited
            // Tiles in place of Special Fixtures.
            if (!((Collection) LayoutUtils.getNonEmptyTiles(screen)).isEmpty() || !screen.tileEdits.isEmpty()
                    || !((Collection) screen.tileOverrides).isEmpty()) {
                composer.b0(828470291);
                drawSectionTitle("Edited Tiles", composer, 6);
                drawSection(e1.q_2.d(630156605, new ContentLambda(14, screen, onUpdate), composer), composer, 6);
                composer.q(false);
                // This branch returns early, so it sets its own replay object with variant 3
                // before returning; the code at the end of the method is not reached, and a null
                // scope just returns.
                scope = composer.u();
                if (scope != null) {
                    restart = new ComposableEffect(screen, onUpdate, changed, 3);
                    scope.d = restart;
                    return;
                }
                return;
            }
            // The empty group keeps the b0/q sequence on this path the same shape as on the Edited
            // Tiles path.
            composer.b0(828705736);
            composer.q(false);
            boolean hasFixtures = BoardUtilsKt.hasSpecialFixtures(screen);
            // The expanded flag is rebuilt from hasFixtures whenever g(screen.id) is true or the
            // slot holds the sentinel. So a new screen id starts expanded exactly when that screen
            // has special fixtures.
            boolean idChanged = composer.g(screen.id);
            Object cached = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (idChanged || cached == empty) {
                cached = u0.q_2.t(hasFixtures);
                composer.l0(cached);
            }
            u0.w0_2 expandedState = (u0.w0_2) cached;
            Boolean effectKey = hasFixtures;
            // The SuspendAction is rebuilt when the hasFixtures check or the expandedState check
            // is true. It holds both values and is handed to u0.q_2.d with hasFixtures as its key.
            boolean invalid = composer.h(hasFixtures) | composer.g(expandedState);
            Object effect = composer.Q();
            if (invalid || effect == empty) {
                effect = new SuspendAction(hasFixtures, expandedState, null, 1);
                composer.l0(effect);
            }
            u0.q_2.d((d6.e_2) effect, effectKey, composer);
            // specialFixtureIds is called once with true and once with false, and the two sets go
            // to MenuContent separately, the true set first.
            LinkedHashSet usedFixtures = screen.specialFixtureIds(true);
            LinkedHashSet unusedFixtures = screen.specialFixtureIds(false);
            drawSectionTitle("Special Fixtures", composer, 6);
            drawSection(e1.q_2.d(1726556920, new MenuContent(screen, usedFixtures, onUpdate, unusedFixtures, expandedState, 3), composer), composer, 6);
        } else {
            composer.W();
        }
        scope = composer.u();
        if (scope == null) {
            return;
        }
        // Variant 4 marks the Special Fixtures path; the Edited Tiles path set variant 3 before
        // returning.
        restart = new ComposableEffect(screen, onUpdate, changed, 4);
        scope.d = restart;
    }

    // Moves the angle at index by delta steps through options, starting from the option nearest to it
    // (or the first non-negative option), and pushes the result if it differs from the stored angles.
    public static final void stepCurveAngle(List defaults, List options, u0.w0_2 anglesState, double step, ScreenWall screen, boolean mirrored,
            u0.w0_2 totalState, d6.c_2 onUpdate, int index, int delta) {
        List current = (List) anglesState.getValue();
        // The state's list is used when it is non-null, and defaults otherwise; index must be
        // valid in whichever list is chosen.
        ArrayList angles = p5.m_2.c1(current != null ? current : defaults);
        Iterator iterator = options.iterator();
        int position = 0;
        int found;
        while (true) {
            boolean hasNext = iterator.hasNext();
            found = -1;
            if (!hasNext) {
                position = -1;
                break;
            }
            // An option matches when it lies within half a step; the extra 1e-9 keeps a value at
            // the exact midpoint from missing through float error. Example: options -10, -5, 0, 5,
            // 10, step 5 and angle 3. |0 - 3| = 3 misses and |5 - 3| = 2 < 2.5 hits, so position
            // is 3.
            if (Math.abs(((Number) iterator.next()).doubleValue() - ((Number) angles.get(index)).doubleValue())
                    < step / 2 + 1e-09) {
                break;
            }
            position++;
        }
        search: {
            // With no match, the first non-negative option is taken. For the options above and an
            // angle of 30, that is 0 at position 2. If every option is negative, found stays -1.
            if (position < 0) {
                Iterator fallback = options.iterator();
                position = 0;
                while (true) {
                    if (!fallback.hasNext()) {
                        break search;
                    }
                    if (((Number) fallback.next()).doubleValue() >= 0.0) {
                        break;
                    }
                    position++;
                }
            }
            found = position;
        }
        // The requested index found + delta goes through j0.e_2.w with 0 and h7.e_2.z(options)
        // before options.get. In the first example, delta +1 asks for index 4, which is 10.
        angles.set(index, options.get(j0.e_2.w(found + delta, 0, h7.e_2.z(options))));
        // Nothing is pushed when the new list matches the stored curve angles under the mirrored
        // comparison, for example when a step lands back on the stored value.
        if (AppUtilKt.sameAngles(screen.getStoredCurveAngles(), angles, mirrored)) {
            return;
        }
        // The angle state is set first, then the total state from p5.m_2.V0, and the screen copy
        // is sent last through notifyTilesChanged with the full list.
        anglesState.setValue(angles);
        totalState.setValue((float) p5.m_2.V0(angles));
        notifyTilesChanged(onUpdate, screen, angles);
    }

    /**
     * Delegates to the formatter LengthFormatter.forUnits returns for metric, so the unit choice
     * lives there, not here.
     */
    public static final String formatValue(double value, boolean metric) {
        return LengthFormatter.forUnits(metric).format(value);
    }
}
