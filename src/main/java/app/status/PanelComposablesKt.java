/*
 * Draws a device status page and a device settings page from a DeviceState. renderStatus parses
 * alerts, receivers and ingest sensors from raw device objects into Alert, Receiver and Sensor
 * lists, and takes the outputs from device.outputs(). It turns each list into one collapsible card
 * whose badge text and colour come from its worst item. renderSettings builds nine fixed sections
 * of Setting descriptions and shows each as a card. renderSetting picks an editor by the setting's
 * runtime type and sends new values to onSet. Every render method takes a composer and a changed
 * int, folds per-argument checks into a dirty mask, runs its body only when composer.T accepts
 * that mask, and at the end stores a lambda holding its own arguments into the scope from
 * composer.u.
 */
package app.status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.device.DeviceState;

import r0.f6_2;
import r0.g5_2;
import r0.p5_2;
import r0.p6_2;
import r0.q6_2;
import r0.x3_2;
import r0.z5_2;

import u0.m2;
import u0.n2;

/**
 * Has only static members and no instance fields. What a render call draws comes only from its
 * arguments, the static colour fields and values looked up through the composer it is given.
 * Callers pass a changed int, and values such as 6, 390 or 24576 fill slots of the callee's dirty
 * mask ahead of time, so the callee does not run its own check for those arguments.
 */
public abstract class PanelComposablesKt {
    public static final int STABLE;
    /**
     * Colour for healthy states. statusColor returns it for ordinal 0, link text of linked outputs
     * and dots of connected receivers use it, and renderStatus uses it as the badge colour when a
     * card has nothing to warn about.
     */
    public static final long colorOk;
    /**
     * Middle-level colour. statusColor returns it for ordinal 1, renderStatus uses it for an alert
     * severity of exactly 4, renderOutput colours the Alerts info row with it, and renderChip uses
     * it as the accent of highlighted chips.
     */
    public static final long colorWarning;
    /**
     * Worst-level colour. statusColor returns it for ordinal 2, renderStatus uses it for alert
     * severities of 3 or less and for the Panels badge when any receiver reports connected as
     * false, and renderReceiver uses it for disconnected dots.
     */
    public static final long colorCritical;
    /**
     * Fallback badge colour. renderCard puts it in when bit 4 of defaults is set, renderStatus
     * uses it for alert severities above 4, and renderChip uses it as the accent of a chip that is
     * selected but not highlighted.
     */
    public static final long colorNeutral;

    static {
        STABLE = 0;
        // Each packed value goes through r1.c0_2.e once, when the class is initialised, and every
        // render call after that shares the result. Changing one value recolours every badge, dot
        // and text that uses that field.
        colorOk = r1.c0_2.e(4282622023L);
        colorWarning = r1.c0_2.e(4294551589L);
        colorCritical = r1.c0_2.e(4293212469L);
        colorNeutral = r1.c0_2.e(4280191205L);
    }

    /**
     * Draws one labelled row. On its right is a compact button showing the current value, and a
     * menu of options is attached to the same box. The menu's open flag lives in a state holder
     * made on the first executed pass and reused on later passes. onSelect and that holder are
     * handed to the menu item lambda, and renderSetting is the caller for choice settings.
     */
    public static final void renderTextList(String label, String value, List options, d6.c_2 onSelect, u0.f0_2 composer, int changed) {
        composer.c0(1962396026);
        // Packs one check per argument into its own slot of dirty: label gives 4 or 2, value 32 or
        // 16, options 256 or 128, and onSelect 2048 or 1024. With changed 0 and every check false,
        // dirty is 2+16+128+1024 = 1170. If only the value check is true it becomes 2+32+128+1024
        // = 1186.
        int dirty = changed | (composer.g(label) ? 4 : 2) | (composer.g(value) ? 32 : 16) | (composer.i(options) ? 256 : 128) | (composer.i(onSelect) ? 2048 : 1024);
        // The second argument is false only when dirty masked with 0x493 equals 1170. That means
        // every slot took its lower value and bit 0 is clear. 1170 passes the mask unchanged and
        // gives false, while 1186 masks to 1154 and gives true. When composer.T returns false the
        // whole body is skipped and composer.W runs instead.
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            Object remembered = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            // A holder starting at Boolean.FALSE is made only when composer.Q returns the empty
            // sentinel. Otherwise the object composer.Q returns is reused, so the open flag stays
            // the same across passes that bring a new label, value or options.
            if (remembered == empty) {
                remembered = u0.q_2.t(Boolean.FALSE);
                composer.l0(remembered);
            }
            u0.w0_2 expanded = (u0.w0_2) remembered;
            k1.h_2 centerVertically = k1.b_2.n;
            k1.n_2 base = k1.n_2.a;
            // The row takes full width with fraction 1.0 and centres its children vertically. The
            // label then takes the space left of the button through its weight of 1.0.
            k1.q_2 rowModifier = u.a2_2.d(base, 1.0F);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(rowModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            // composer.S chooses between composer.l with the node factory and composer.o0. The
            // same two-way branch comes before every layout level in this file, and each level is
            // closed later by a composer.q(true). When a level is added or removed, the opening
            // and closing calls must stay paired in reverse order.
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            // For each level the k2.f_2 setter keys are applied in a fixed order: row policy,
            // locals, key hash followed by the k2.f_2.h call, then the materialised modifier.
            // Nested levels repeat that order, and the hash step goes through a3.s_2.u.
            u0.q_2.A(setPolicy, rowPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer integer = keyHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, materialized, composer);
            v2.o0 bodyStyle = ((p6_2) composer.k(q6_2.a)).n;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            // dirty & 0xe passes only the label slot, so the text call's first slot carries the
            // result of the label check made above.
            f6_2.b(label, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, dirty & 0xe, 0,
                    131068);
            // The value button and the menu both go into one box aligned by k1.b_2.d, with the
            // button first and the menu after it.
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
            int boxKeyHash = Long.hashCode(composer.T);
            u0.j1_2 boxLocals = composer.m();
            k1.q_2 boxModifier = k1.a_2.c(base, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, boxPolicy, composer);
            u0.q_2.A(setLocals, boxLocals, composer);
            a3.s_2.u(boxKeyHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, boxModifier, composer);
            // Button padding is 10 on the horizontal sides and 2 on the vertical ones. u.a2_2.f
            // then receives 30 for the button.
            float horizontal = 10;
            float vertical = 2;
            u.r1_2 padding = new u.r1_2(horizontal, vertical, horizontal, vertical);
            k1.q_2 buttonModifier = u.a2_2.f(base, 30);
            // The open handler comes from c0.i0_2 with the holder and selector 20. It is built
            // only when nothing is stored yet, because it captures no argument of this method.
            Object onOpen = composer.Q();
            if (onOpen == empty) {
                onOpen = new c0.i0_2(expanded, 20);
                composer.l0(onOpen);
            }
            // The button content lambda is made through e1.q_2.d with a fixed key from c0.c2_2
            // selector 5, capturing options and value.
            x3_2.g((d6.a_2) onOpen, buttonModifier, false, null, null, null, padding, e1.q_2.d(-1975112802, new c0.c2_2(5, options, value), composer),
                    composer, 817889334, 380);
            // The open flag is read after the button is emitted and becomes the first argument of
            // r0.l_2.a. The dismiss handler, c0.i0_2 with selector 21, is also built only once.
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onDismiss = composer.Q();
            if (onDismiss == empty) {
                onDismiss = new c0.i0_2(expanded, 21);
                composer.l0(onDismiss);
            }
            // The menu item lambda, c0.r1_2 with selector 2, receives options, value, onSelect and
            // the open-flag holder, and r0.l_2.a gets 48 and 2044 as its int arguments.
            r0.l_2.a(isExpanded, (d6.a_2) onDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    e1.q_2.d(-1475079861, new c0.r1_2(options, value, onSelect, expanded, 2), composer), composer, 48, 2044);
            // These two closing calls match the two composer.e0 openings above in reverse order:
            // first the box level, then the row level.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        // Runs whether the body ran or was skipped. When composer.u returns a scope, its d field
        // gets a j0.d_2 built from the original label, value, options, onSelect and changed, with
        // selector 2.
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new j0.d_2(label, value, options, onSelect, changed, 2);
        }
    }

    /**
     * Draws a colour editor. The top row has the label, a small preview and a hex text field.
     * Below it is a row of preset swatches, and under that a fixed note from renderNote. The hex
     * field reports through an i1.n_2 wrapper and each swatch through an l5.e_2 wrapper, both
     * around onColorChange, so every edit path ends at that one callback.
     */
    public static final void renderColorSwatch(String label, int color, d6.c_2 onColorChange, u0.f0_2 composer, int changed) {
        composer.c0(528261910);
        // Slots: label 4 or 2, color 32 or 16, onColorChange 256 or 128. The skip test masks with
        // 0x93 and compares with 146 = 2+16+128, so a pass can be skipped only when all three
        // checks came out low and bit 0 is clear.
        int dirty = changed | (composer.g(label) ? 4 : 2) | (composer.e(color) ? 32 : 16) | (composer.i(onColorChange) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // presets comes from a fixed Integer array, and each element becomes one swatch in the
            // loop further down. If the array is empty, the swatch row is emitted with no
            // children.
            Iterable presets = p5.l_2.a0(new Integer[]{});
            float gap = 4;
            // The outer column spaces its children by gap (4). The same gap value is the corner
            // radius of the preview, so changing one changes both.
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(gap), k1.b_2.p, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.n_2 base = k1.n_2.a;
            k1.q_2 columnModifier = k1.a_2.c(base, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer integer = keyHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnModifier, composer);
            k1.h_2 centerVertically = k1.b_2.n;
            // Inner row: full width with children centred vertically. The label takes the free
            // width through weight 1.0, which pushes the preview and the hex field to the end of
            // the row.
            k1.q_2 rowModifier = u.a2_2.d(base, 1.0F);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(rowModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            a3.s_2.u(rowKeyHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, rowMaterialized, composer);
            v2.o0 bodyStyle = ((p6_2) composer.k(q6_2.a)).n;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            f6_2.b(label, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, dirty & 0xe, 0,
                    131068);
            // The preview is a square sized from 18 and clipped to a rounded shape with corner
            // gap. It is filled with the colour, then outlined by o.m_2.g with width thin in the
            // scheme's A colour on the same rounded shape.
            k1.q_2 previewShape = o1.h_2.b(u.a2_2.k(base, 18), b0.e_2.a(gap));
            // OR-ing with 0xff000000 sets the top eight bits, so the bits the device stored above
            // the low 24 do not affect the preview fill. For example 0x00336699 and 0x7f336699
            // both become 0xff336699.
            long previewColor = r1.c0_2.c(color | 0xff000000);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 previewFill = o.m_2.e(previewShape, previewColor, rectangle);
            float thin = 1;
            u.n_2.a(o.m_2.g(previewFill, thin, ((r0.o0) composer.k(r0.p0.a)).A, b0.e_2.a(gap)), composer, 0);
            // A spacer built from 6 separates the preview from the hex field.
            u.b_2.g(u.a2_2.o(base, 6), composer);
            j0.e_2.r(16);
            // Integer.toString with radix 16 writes no leading zeros and puts a minus sign in
            // front of negative ints. For example 65280 gives "ff00", which Locale.ROOT
            // upper-cases to "FF00" whatever the default locale is. The result then goes to
            // m6.i_2.D0 with 6 and '0'.
            String hex = Integer.toString(color, 16);
            e6.j_2.e(hex, "toString(...)");
            String upperHex = hex.toUpperCase(Locale.ROOT);
            e6.j_2.e(upperHex, "toUpperCase(...)");
            String paddedHex = m6.i_2.D0(upperHex, 6, '0');
            // callbackChanged is 1 only when the onColorChange slot holds 256, which means its
            // check returned true. Together with the empty sentinel, it decides whether a fresh
            // i1.n_2 handler replaces the stored one. A changed callback is therefore picked up,
            // and an unchanged one keeps the same handler object.
            int callbackBits = dirty & 0x380;
            int callbackChanged = callbackBits == 256 ? 1 : 0;
            Object onHexChange = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (callbackChanged != 0 || onHexChange == empty) {
                onHexChange = new i1.n_2(onColorChange, 3);
                composer.l0(onHexChange);
            }
            // changed 432 is 0x180 | 0x30. It fills renderTextField's suffix and hex slots, so
            // those two checks are skipped there, and defaults 0 keeps the true passed as
            // hexInput. Inside renderTextField only text and onCommit are still checked.
            renderTextField(paddedHex, "", true, (d6.c_2) onHexChange, composer, 432, 0);
            // Closes the top row. The swatch row that follows is its sibling inside the outer
            // column.
            composer.q(true);
            // The swatch row spaces its children 5 apart and aligns them by k1.b_2.m.
            u.w1_2 swatchRowPolicy = u.v1_2.a(u.h_2.h(5), k1.b_2.m, composer, 6);
            int swatchKeyHash = Long.hashCode(composer.T);
            u0.j1_2 swatchLocals = composer.m();
            k1.q_2 swatchRowModifier = k1.a_2.c(base, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, swatchRowPolicy, composer);
            u0.q_2.A(setLocals, swatchLocals, composer);
            a3.s_2.u(swatchKeyHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, swatchRowModifier, composer);
            // The swatch loop sits inside a composer.b0 group with a fixed key, closed by the
            // composer.q(false) right after the loop. Inside the loop, each border branch opens
            // its own b0 group with a distinct key and both share one composer.q(false).
            composer.b0(1834547990);
            for (Number number : (Iterable<Number>) presets) {
                int preset = number.intValue();
                // Each swatch is a circle sized from 20 and filled with its preset, with the top
                // eight bits set the same way as the preview.
                k1.q_2 swatchSize = u.a2_2.k(base, 20);
                b0.d_2 circle = b0.e_2.a;
                k1.q_2 swatchFill = o.m_2.e(o1.h_2.b(swatchSize, circle), r1.c0_2.c(preset | 0xff000000), rectangle);
                // The preset equal to color gets border width 2 and the scheme's a colour. Every
                // other preset gets width thin (1) and the A colour. The test compares full ints,
                // so a device value that differs from a preset only in its top byte marks no
                // swatch.
                float borderWidth = preset == color ? 2 : thin;
                long borderColor;
                if (preset == color) {
                    composer.b0(-1778697754);
                    borderColor = ((r0.o0) composer.k(r0.p0.a)).a;
                } else {
                    composer.b0(-1778696506);
                    borderColor = ((r0.o0) composer.k(r0.p0.a)).A;
                }
                composer.q(false);
                k1.q_2 swatchModifier = o.m_2.g(swatchFill, borderWidth, borderColor, circle);
                boolean callbackSame = callbackBits == 256;
                // A swatch's pick handler is rebuilt when composer.e(preset) reports true or the
                // callback slot holds 256. Each l5.e_2 captures the callback and that swatch's own
                // preset, with selector 1.
                boolean invalid = composer.e(preset) | callbackSame;
                Object onPick = composer.Q();
                if (invalid || onPick == empty) {
                    onPick = new l5.e_2(onColorChange, preset, 1);
                    composer.l0(onPick);
                }
                // The click modifier wraps the outlined circle, so the whole swatch is the target
                // of onPick. The box has no child content.
                u.n_2.a(o.m_2.j(swatchModifier, false, null, (d6.a_2) onPick, 15), composer, 0);
            }
            composer.q(false);
            composer.q(true);
            // renderNote is called with changed 6, which fills its text slot, so renderNote does
            // not check this constant string itself.
            renderNote("Tint applies to tintable patterns (grid, gradients, gray steps, custom color).", composer, 6);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a ColorSwatchRestartLambda built from the original color, changed,
            // selector 0, callback and label.
            scope.d = new ColorSwatchRestartLambda(color, changed, 0, onColorChange, label);
        }
    }

    /**
     * Draws a collapsible card: a clickable header with an indicator text, the title taking the
     * free width and an optional badge, and below it the body drawn by content while the card is
     * open. The open flag is a state holder seeded from initiallyExpanded. The defaults bits let a
     * caller leave out badge (bit 2), badgeColor (bit 4) and initiallyExpanded (bit 8), which the
     * body then replaces with null, colorNeutral and false. renderStatus and renderSettings draw
     * all their cards through this method.
     */
    public static final void renderCard(String title, String badge, long badgeColor, boolean initiallyExpanded, e1.k_2 content, u0.f0_2 composer,
            int changed, int defaults) {
        e6.j_2.f(title, "title");
        composer.c0(1329540603);
        int dirty;
        // If the caller already filled the title slot (changed & 6 nonzero, as with the 24582 from
        // renderStatus), title is not checked here. Otherwise the slot gets 4 or 2.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.g(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // A defaulted argument fills its whole slot with 0x30, 0x180 or 0xc00. Each of these
        // contains the low bit of its slot, so the skip test below treats a defaulted argument the
        // same as an unchanged one.
        int badgeDefault = defaults & 2;
        String badgeText = badge;
        if (badgeDefault != 0) {
            dirty |= 0x30;
        } else {
            dirty |= composer.g(badge) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else {
            dirty |= composer.f(badgeColor) ? 256 : 128;
        }
        int expandedDefault = defaults & 8;
        if (expandedDefault != 0) {
            dirty |= 0xc00;
        } else {
            dirty |= composer.h(initiallyExpanded) ? 2048 : 1024;
        }
        // 0x2493 is 8192+1024+128+16+2+1, and 9362 is 8192+1024+128+16+2. The 8192 bit belongs to
        // the content slot, which this method does not check, so it can only come from the
        // caller's changed. Every call in this file passes 24576 or 24582, both containing 0x6000,
        // so skipping depends on the four checked slots and on bit 0.
        if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Defaults are applied only in the executed body. On a skipped pass the restart lambda
            // gets badge, badgeColor and initiallyExpanded as they were passed, together with
            // defaults.
            if (badgeDefault != 0) {
                badgeText = null;
            }
            if (colorDefault != 0) {
                badgeColor = colorNeutral;
            }
            if (expandedDefault != 0) {
                initiallyExpanded = false;
            }
            // titleBits is 4 only when the title check ran and returned true. When renderStatus
            // pre-fills the slot with 6, titleBits is 6 and titleChanged stays 0.
            int titleBits = dirty & 0xe;
            int titleChanged = titleBits == 4 ? 1 : 0;
            Object remembered = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            // The open flag is seeded from initiallyExpanded only when the holder is first made or
            // titleChanged is 1. A later pass with the same title keeps the holder's current
            // value. For Alerts, whose title slot is pre-filled, the seed is used only on first
            // creation, even if the alert list later goes from empty to non-empty.
            if (titleChanged != 0 || remembered == empty) {
                remembered = u0.q_2.t(initiallyExpanded);
                composer.l0(remembered);
            }
            u0.w0_2 expanded = (u0.w0_2) remembered;
            k1.n_2 base = k1.n_2.a;
            k1.q_2 fillWidth = u.a2_2.d(base, 1.0F);
            float corner = 8;
            k1.q_2 clipped = o1.h_2.b(fillWidth, b0.e_2.a(corner));
            n2 colorScheme = r0.p0.a;
            // Card background: a rounded clip with corner 8, filled with the scheme's p colour
            // passed through r1.v_2.c with 0.35, then outlined with width 1 in the scheme's A
            // colour passed through r1.v_2.c with 0.18, on the same rounded shape.
            k1.q_2 cardModifier = o.m_2.g(o.m_2.e(clipped, r1.v_2.c(0.35F, ((r0.o0) composer.k(colorScheme)).p), r1.c0_2.b), 1,
                    r1.v_2.c(0.18F, ((r0.o0) composer.k(colorScheme)).A), b0.e_2.a(corner));
            u.c_2 top = u.h_2.c;
            k1.g_2 start = k1.b_2.p;
            // The card is a column aligned to the start. Its children are the header row and,
            // while open, the body column.
            u.w_2 columnPolicy = u.u_2.a(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(cardModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer integer = keyHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, materialized, composer);
            k1.q_2 headerWidth = u.a2_2.d(base, 1.0F);
            // The header handler comes from c0.i0_2 with the holder and selector 18. It is rebuilt
            // when composer.g(expanded) is true or nothing is stored yet.
            boolean stateChanged = composer.g(expanded);
            Object onToggle = composer.Q();
            if (stateChanged || onToggle == empty) {
                onToggle = new c0.i0_2(expanded, 18);
                composer.l0(onToggle);
            }
            d6.a_2 toggle = (d6.a_2) onToggle;
            m2 expandedState = expanded;
            k1.q_2 clickable = o.m_2.j(headerWidth, false, null, toggle, 15);
            float padding = 10;
            // The click handler is attached to the full-width modifier before u.b_2.A adds the
            // padding of 10 with the int 7, so the padded area belongs to the click target.
            k1.q_2 headerModifier = u.b_2.A(clickable, padding, 7);
            k1.h_2 centerVertically = k1.b_2.n;
            // Header children are spaced by corner (8) and centred vertically. The same 8 spaces
            // the body column further down.
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(corner), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(headerModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            a3.s_2.u(rowKeyHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, rowMaterialized, composer);
            // The indicator text is chosen from the open flag's current value and drawn in the
            // scheme's a colour with the body style. The text call gets changed 0, so it handles
            // all its own slots.
            String arrow = ((Boolean) expandedState.getValue()).booleanValue() ? "" : "";
            n2 typography = q6_2.a;
            v2.o0 bodyStyle = ((p6_2) composer.k(typography)).n;
            f6_2.b(arrow, null, ((r0.o0) composer.k(colorScheme)).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
            v2.o0 titleStyle = ((p6_2) composer.k(typography)).m;
            z2.k_2 fontWeight = z2.k_2.h;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            // The title uses the typography's m style with z2.k_2.h and weight 1.0, so it fills
            // the space between the indicator and the badge. titleBits | 0x180000 passes the title
            // slot plus a fixed flag group to the text call.
            f6_2.b(title, new u.f1_2(1.0F, true), 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    titleBits | 0x180000, 0, 131004);
            // Nothing is drawn for a null badgeText, whether null was passed or defaulted. Each
            // branch opens its own composer.b0 group with a distinct key, and the
            // composer.q(false) below closes either one.
            if (badgeText != null) {
                composer.b0(1991197548);
                // dirty >> 3 & 0x7e moves this method's badge slot (0x70) into renderBadge's text
                // slot (0xe), and its colour slot (0x380) into renderBadge's colour slot (0x70).
                // For example, a changed badge at 32 becomes 4 and an unchanged colour at 128
                // becomes 16.
                renderBadge(badgeText, badgeColor, composer, dirty >> 3 & 0x7e);
            } else {
                composer.b0(1597603949);
            }
            composer.q(false);
            composer.q(true);
            // The body is emitted only while the open flag is true. The closed branch opens an
            // empty group with its own key and closes it right away.
            if ((Boolean) expandedState.getValue()) {
                composer.b0(1881434613);
                // Body: full width, with padding 10 on start, end and bottom and 0 on top, and
                // children stacked 8 apart at the start edge.
                k1.q_2 bodyModifier = u.b_2.D(u.a2_2.d(base, 1.0F), padding, 0.0F, padding, padding, 2);
                u.w_2 bodyPolicy = u.u_2.a(u.h_2.h(corner), start, composer, 6);
                int bodyKeyHash = Long.hashCode(composer.T);
                u0.j1_2 bodyLocals = composer.m();
                k1.q_2 bodyMaterialized = k1.a_2.c(bodyModifier, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(factory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setPolicy, bodyPolicy, composer);
                u0.q_2.A(setLocals, bodyLocals, composer);
                a3.s_2.u(bodyKeyHash, composer, setHash, composer, applyHash);
                u0.q_2.A(setModifier, bodyMaterialized, composer);
                // content is called with u.x_2.a, the composer and the fixed changed value 54. The
                // caller's lambda draws the card's items inside this body column.
                Integer contentChanged = 54;
                content.c(u.x_2.a, composer, contentChanged);
                // Closing order: body column (true), then the open branch's group (false), then
                // after the if the card column itself (true).
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(-1804911535);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The restart lambda gets badgeText and badgeColor as resolved in this pass, plus the
            // original changed and defaults. After a defaulted pass it therefore carries null and
            // colorNeutral while the defaults bits still mark both as defaulted.
            scope.d = new CardRestartLambda(title, badgeText, badgeColor, initiallyExpanded, content, changed, defaults);
        }
    }

    /**
     * Builds the fixed settings catalogue on each executed pass and draws every section as a card.
     * Each Setting pairs a label with a path made from a dotted key. Sliders add fixed numeric
     * bounds and numbers, and choices add a source of options. Paths in the input section embed
     * the active input's id. All nine cards share one content-lambda key and capture device, their
     * own section and onSet.
     */
    public static final void renderSettings(DeviceState device, d6.f_2 onSet, u0.f0_2 composer, int changed) {
        e6.j_2.f(onSet, "onSet");
        composer.c0(2104690964);
        // Only device (4 or 2) and onSet (32 or 16) are checked. The skip test masks with 0x13 and
        // compares with 18 = 2+16.
        int dirty = (composer.i(device) ? 4 : 2) | changed | (composer.i(onSet) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            // A null active input is replaced, so the string building for the input section below
            // does not get a null id.
            String input = device.activeInput();
            if (input == null) {
                input = "";
            }
            // Most setting paths come from m6.i_2.J0 applied to a dotted key and an empty char
            // array. renderSetting later reads the device value through this path object with the
            // getter that matches the setting type.
            List inputPath = m6.i_2.J0("dev.ingest.input", new char[]{});
            InputOptions inputOptions = InputOptions.INSTANCE;
            ChoiceSetting inputChoice = new ChoiceSetting("Input", inputPath, inputOptions);
            List brightnessPath = m6.i_2.J0("dev.display.brightness", new char[]{});
            // Brightness has static bounds 0.0 and 100.0. It also names the device path (display,
            // brightness), which renderSetting checks first for a min and max. The static bounds
            // are replaced only when that lookup yields both numbers.
            j6.a_2 brightnessRange = new j6.a_2(0.0, 100.0);
            List brightnessRangePath = p5.l_2.a0(new String[]{"display", "brightness"});
            SliderSetting brightness = new SliderSetting("Brightness", brightnessPath, brightnessRange, 1.0, 0, "%", brightnessRangePath, 128);
            List blackoutPath = m6.i_2.J0("dev.display.blackout", new char[]{});
            ToggleSetting blackout = new ToggleSetting("Blackout", blackoutPath);
            List freezePath = m6.i_2.J0("dev.display.freeze", new char[]{});
            ToggleSetting freeze = new ToggleSetting("Freeze", freezePath);
            List displayLatencyPath = m6.i_2.J0("dev.display.latencyLow", new char[]{});
            ToggleSetting displayLatency = new ToggleSetting("Low latency (display)", displayLatencyPath);
            List ingestLatencyPath = m6.i_2.J0("dev.ingest.latencyLow", new char[]{});
            // The Output section has six items in this display order: input choice, brightness
            // slider and four toggles. The input choice gets its options from InputOptions, which
            // renderSetting resolves from device.inputs().
            List outputItems = p5.l_2.a0(new Setting[]{inputChoice, brightness, blackout, freeze, displayLatency,
                    new ToggleSetting("Low latency (ingest)", ingestLatencyPath)});
            Section outputSection = new Section("Output", outputItems);
            List patternEnabledPath = m6.i_2.J0("dev.ingest.testPattern.enabled", new char[]{});
            ToggleSetting patternEnabled = new ToggleSetting("Video pattern", patternEnabledPath);
            List patternTypePath = m6.i_2.J0("dev.ingest.testPattern.type", new char[]{});
            PatternOptions patternOptions = PatternOptions.INSTANCE;
            ChoiceSetting patternType = new ChoiceSetting("Pattern", patternTypePath, patternOptions);
            List motionPath = m6.i_2.J0("dev.ingest.testPattern.motion", new char[]{});
            ToggleSetting motion = new ToggleSetting("Motion", motionPath);
            List tintPath = m6.i_2.J0("dev.ingest.testPattern.color", new char[]{});
            // Video pattern items are an enable toggle, a pattern choice with PatternOptions, a
            // motion toggle and a ColorSetting. renderSetting draws the ColorSetting with
            // renderColorSwatch.
            List patternItems = p5.l_2.a0(new Setting[]{patternEnabled, patternType, motion, new ColorSetting("Tint color", tintPath)});
            Section patternSection = new Section("Video pattern", patternItems);
            // The Color section starts with the four fixed sliders in this array. p5.m_2.Q0 then
            // combines them with the group from PanelDefaults.gainSliders for the prefix
            // dev.display.gains, bounds 0.0 and 3.0, and the label prefix "Gain ".
            SliderSetting[] colorSliders = new SliderSetting[4];
            List cctPath = m6.i_2.J0("dev.display.cct", new char[]{});
            j6.a_2 cctRange = new j6.a_2(1667.0, 25000.0);
            List cctRangePath = p5.l_2.a0(new String[]{"display", ""});
            SliderSetting cct = new SliderSetting("Color temp", cctPath, cctRange, 50.0, 0, "", cctRangePath, 128);
            List duvPath = m6.i_2.J0("dev.display.cctDuv", new char[]{});
            j6.a_2 duvRange = new j6.a_2(-0.03, 0.03);
            List duvRangePath = p5.l_2.a0(new String[]{"display", ""});
            SliderSetting duv = new SliderSetting("", duvPath, duvRange, 0.0005, 4, "", duvRangePath, 128);
            List gammaPath = m6.i_2.J0("dev.display.gamma", new char[]{});
            j6.a_2 gammaRange = new j6.a_2(1.0, 4.0);
            List gammaRangePath = p5.l_2.a0(new String[]{"display", "gamma"});
            SliderSetting gamma = new SliderSetting("Gamma", gammaPath, gammaRange, 0.05, 2, "", gammaRangePath, 128);
            List blackClippingPath = m6.i_2.J0("dev.display.blackClipping", new char[]{});
            j6.a_2 blackClippingRange = new j6.a_2(0.0, 0.5);
            List blackClippingRangePath = p5.l_2.a0(new String[]{"display", "blackClipping"});
            SliderSetting blackClipping = new SliderSetting("Black clipping", blackClippingPath, blackClippingRange, 0.005, 3, "",
                    blackClippingRangePath, 128);
            colorSliders[0] = cct;
            colorSliders[1] = duv;
            colorSliders[2] = gamma;
            colorSliders[3] = blackClipping;
            ArrayList colorItems = p5.m_2.Q0(p5.l_2.a0(colorSliders),
                    PanelDefaults.gainSliders("dev.display.gains", new j6.a_2(0.0, 3.0), "Gain "));
            Section colorSection = new Section("Color", colorItems);
            List gamutTypePath = m6.i_2.J0("dev.display.gamut.type", new char[]{});
            List gamutOptionsPath = p5.l_2.a0(new String[]{"display", "gamut", "type"});
            PathOptions gamutOptions = new PathOptions(gamutOptionsPath);
            // The Gamut section starts with one choice whose options come from the device path
            // (display, gamut, type) through PathOptions, followed by the custom sliders made
            // below.
            List gamutType = h7.e_2.G(new ChoiceSetting("Gamut", gamutTypePath, gamutOptions));
            // Three primaries, each an o5.h_2 of a key and a display name. The loop turns each
            // primary into two sliders, six in all.
            Iterable primaries = p5.l_2.a0(new o5.h_2[]{new o5.h_2("", "Red"), new o5.h_2("", "Green"),
                    new o5.h_2("", "Blue")});
            ArrayList customSliders = new ArrayList<>();
            Iterator primaryIterator = primaries.iterator();
            // For each primary, both sliders get labels from u0.k_2.d with the primary's name and
            // paths from the dotted custom prefix plus its key, with bounds 0.0 and 1.0. p5.r_2.m0
            // adds each pair to customSliders in loop order.
            while (primaryIterator.hasNext()) {
                SliderSetting[] pair = new SliderSetting[2];
                o5.h_2 primary = (o5.h_2) primaryIterator.next();
                String key = (String) primary.d;
                String primaryName = (String) primary.e;
                String firstLabel = u0.k_2.d("Custom ", primaryName, "");
                List firstPath = m6.i_2.J0(u0.k_2.d("dev.display.gamut.custom.", key, ""), new char[]{});
                j6.a_2 firstRange = new j6.a_2(0.0, 1.0);
                pair[0] = new SliderSetting(firstLabel, firstPath, firstRange, 0.001, 3, null, null, 224);
                String secondLabel = u0.k_2.d("Custom ", primaryName, "");
                List secondPath = m6.i_2.J0(u0.k_2.d("dev.display.gamut.custom.", key, ""), new char[]{});
                j6.a_2 secondRange = new j6.a_2(0.0, 1.0);
                pair[1] = new SliderSetting(secondLabel, secondPath, secondRange, 0.001, 3, null, null, 224);
                p5.r_2.m0(p5.l_2.a0(pair), customSliders);
            }
            // The array is filled only after every section exists. The indices 0 to 8 set the card
            // order on screen: Output, Video pattern, Color, Gamut, Output adjust, Input
            // processing, Timing, Redundancy, Processor.
            Section[] sections = new Section[9];
            ArrayList gamutItems = p5.m_2.Q0(gamutType, customSliders);
            Section gamutSection = new Section("Gamut", gamutItems);
            List adjustEnabledPath = m6.i_2.J0("dev.display.out.adjust.enabled", new char[]{});
            ToggleSetting adjustEnabled = new ToggleSetting("Enable output adjust", adjustEnabledPath);
            List adjustSaturationPath = m6.i_2.J0("dev.display.out.adjust.saturation", new char[]{});
            j6.a_2 adjustSaturationRange = new j6.a_2(0.0, 2.0);
            // Output adjust starts with an enable toggle and a saturation slider with bounds 0.0
            // and 2.0. Four PanelDefaults.gainSliders groups follow: lift and offset with bounds
            // -1.0 and 1.0, gamma and gain with 0.0 and 2.0. The nested p5.m_2.Q0 calls add them
            // in the order lift, gamma, gain, offset.
            ArrayList adjustItems = p5.m_2.Q0(p5.m_2.Q0(p5.m_2.Q0(p5.m_2.Q0(p5.l_2.a0(new Setting[]{adjustEnabled,
                    new SliderSetting("Saturation", adjustSaturationPath, adjustSaturationRange, 0.01, 2, null, null, 224)}),
                    PanelDefaults.gainSliders("dev.display.out.adjust.lift", new j6.a_2(-1.0, 1.0), "Lift ")),
                    PanelDefaults.gainSliders("dev.display.out.adjust.gamma", new j6.a_2(0.0, 2.0), "Gamma ")),
                    PanelDefaults.gainSliders("dev.display.out.adjust.gain", new j6.a_2(0.0, 2.0), "Gain ")),
                    PanelDefaults.gainSliders("dev.display.out.adjust.offset", new j6.a_2(-1.0, 1.0), "Offset "));
            Section adjustSection = new Section("Output adjust", adjustItems);
            // The card title is built by u0.k_2.d with the active input id, so the title string
            // differs from one input to the next.
            String inputTitle = u0.k_2.d("Input processing (", input, ")");
            // Each input-processing path is built by concatenating with the active input id in the
            // middle. For example, the id "in2" gives "dev.ingest.inputs.in2.brightness", so the
            // path read and written depends on which input is active.
            List inputBrightnessPath = PanelDefaults.pathOf("dev.ingest.inputs." + input + ".brightness");
            j6.a_2 inputBrightnessRange = new j6.a_2(0.5, 1.5);
            SliderSetting inputBrightness = new SliderSetting("Brightness", inputBrightnessPath, inputBrightnessRange, 0.01, 2, null, null, 224);
            List inputContrastPath = PanelDefaults.pathOf("dev.ingest.inputs." + input + ".contrast");
            j6.a_2 inputContrastRange = new j6.a_2(0.5, 2.0);
            SliderSetting inputContrast = new SliderSetting("Contrast", inputContrastPath, inputContrastRange, 0.01, 2, null, null, 224);
            List inputSaturationPath = PanelDefaults.pathOf("dev.ingest.inputs." + input + ".saturation");
            j6.a_2 inputSaturationRange = new j6.a_2(0.0, 2.0);
            SliderSetting inputSaturation = new SliderSetting("Saturation", inputSaturationPath, inputSaturationRange, 0.01, 2, null, null, 224);
            List inputAnglePath = PanelDefaults.pathOf("dev.ingest.inputs." + input + "");
            j6.a_2 inputAngleRange = new j6.a_2(-180.0, 180.0);
            SliderSetting inputAngle = new SliderSetting("", inputAnglePath, inputAngleRange, 1.0, 0, "", null, 192);
            List inputBlackLevelPath = PanelDefaults.pathOf("dev.ingest.inputs." + input + ".blackLevel");
            j6.a_2 inputBlackLevelRange = new j6.a_2(0.0, 1.0);
            SliderSetting inputBlackLevel = new SliderSetting("Black level", inputBlackLevelPath, inputBlackLevelRange, 0.005, 3, null, null, 224);
            List inputModePath = PanelDefaults.pathOf("dev.ingest.inputs." + input + "");
            // This choice is the only one here whose constructor gets an extra list of five id and
            // label pairs. For FixedOptions renderSetting builds no options of its own and shows
            // choice.fallbackOptions instead.
            List inputModes = p5.l_2.a0(new o5.h_2[]{new o5.h_2("auto", "Auto"), new o5.h_2("", ""),
                    new o5.h_2("sdrPower", "SDR (power)"), new o5.h_2("", ""), new o5.h_2("", "")});
            FixedOptions fixedOptions = FixedOptions.INSTANCE;
            ArrayList inputItems = p5.m_2.Q0(p5.l_2.a0(new Setting[]{inputBrightness, inputContrast, inputSaturation, inputAngle,
                    inputBlackLevel, new ChoiceSetting("", inputModePath, fixedOptions, inputModes)}),
                    PanelDefaults.gainSliders(u0.k_2.d("dev.ingest.inputs.", input, ".gains"), new j6.a_2(0.0, 2.0), "Gain "));
            Section inputSection = new Section(inputTitle, inputItems);
            List genlockPath = m6.i_2.J0("dev.ingest.genlock.delay", new char[]{});
            j6.a_2 genlockRange = new j6.a_2(-100000.0, 100000.0);
            // Timing has one slider, genlock delay, with bounds -100000.0 and 100000.0.
            List timingItems = h7.e_2.G(new SliderSetting("Genlock delay", genlockPath, genlockRange, 1.0, 0, "", null, 64));
            Section timingSection = new Section("Timing", timingItems);
            // Redundancy has two choices, mode and role. Each takes its options from its own
            // device path through PathOptions.
            ChoiceSetting[] redundancyChoices = new ChoiceSetting[2];
            List redundancyModePath = m6.i_2.J0("dev.display.redundancy.mode", new char[]{});
            List redundancyModeOptionsPath = p5.l_2.a0(new String[]{"display", "redundancy", "mode"});
            PathOptions redundancyModeOptions = new PathOptions(redundancyModeOptionsPath);
            redundancyChoices[0] = new ChoiceSetting("Mode", redundancyModePath, redundancyModeOptions);
            List redundancyRolePath = m6.i_2.J0("dev.display.redundancy.role", new char[]{});
            List redundancyRoleOptionsPath = p5.l_2.a0(new String[]{"display", "redundancy", "role"});
            PathOptions redundancyRoleOptions = new PathOptions(redundancyRoleOptionsPath);
            redundancyChoices[1] = new ChoiceSetting("Role", redundancyRolePath, redundancyRoleOptions);
            List redundancyItems = p5.l_2.a0(redundancyChoices);
            Section redundancySection = new Section("Redundancy", redundancyItems);
            // Processor items are a TextSetting for the path sys.description, drawn by
            // renderTextSetting, followed by three toggles.
            List deviceNamePath = m6.i_2.J0("sys.description", new char[]{});
            TextSetting deviceName = new TextSetting("Name", deviceNamePath);
            List cameraPath = m6.i_2.J0("dev.display.camera.enabled", new char[]{});
            ToggleSetting camera = new ToggleSetting("Camera mode", cameraPath);
            List bypassPath = m6.i_2.J0("dev.display.cal.bypassRgbx", new char[]{});
            ToggleSetting bypass = new ToggleSetting("Bypass RGBX calibration", bypassPath);
            List topologyPath = m6.i_2.J0("dev.display.tileShowTopology", new char[]{});
            List processorItems = p5.l_2.a0(new Setting[]{deviceName, camera, bypass, new ToggleSetting("Show tile topology", topologyPath)});
            Section processorSection = new Section("Processor", processorItems);
            sections[0] = outputSection;
            sections[1] = patternSection;
            sections[2] = colorSection;
            sections[3] = gamutSection;
            sections[4] = adjustSection;
            sections[5] = inputSection;
            sections[6] = timingSection;
            sections[7] = redundancySection;
            sections[8] = processorSection;
            // Each card is called with badge null, colour 0L and false, plus defaults 14 (2|4|8),
            // so renderCard replaces all three. changed 24576 fills only the content slot, so
            // renderCard checks each section title itself.
            for (Section section : (List<Section>) p5.l_2.a0(sections)) {
                renderCard(section.title, null, 0L, false, e1.q_2.d(-177895847, new SectionContentLambda(device, section, onSet, 0), composer),
                        composer, 24576, 14);
            }
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets an e5.b_2 built from device, onSet and changed, with selector 21.
            scope.d = new e5.b_2(device, onSet, changed, 21);
        }
    }

    /**
     * Draws a rounded summary box about outputs. First comes a group made by u.b_2.b with
     * OutputSummaryLambda selector 0 over device. Next comes a heading naming the output mode,
     * then a second group with selector 1 over the outputs, then a small note. The heading and the
     * note need a non-null outputMode, and the second group needs at least one output. Each
     * present or absent block gets its own composer.b0 group.
     */
    public static final void renderOutputSummary(DeviceState device, u0.f0_2 composer, int changed) {
        composer.c0(373319613);
        int dirty = changed | (composer.i(device) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            // Background: full width, clipped with corner 8 and filled with a fixed packed colour
            // through r1.c0_2.e. textColor below is another fixed colour used by both lambdas and,
            // through r1.v_2.c with 0.5, by the note.
            k1.q_2 background = o.m_2.e(o1.h_2.b(u.a2_2.d(k1.n_2.a, 1.0F), b0.e_2.a(8)), r1.c0_2.e(4279573038L), r1.c0_2.b);
            float spacing = 10;
            // spacing (10) is both the padding inside the box and the horizontal spacing of the
            // first group. The second group uses 12, and both use rowGap 2 for the other
            // direction.
            k1.q_2 padded = u.b_2.z(background, spacing);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(6), k1.b_2.p, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(padded, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer integer = keyHash;
            u0.q_2.A(k2.f_2.g, integer, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            long textColor = r1.c0_2.e(4293454582L);
            u.f_2 horizontalSpacing = u.h_2.h(spacing);
            float rowGap = 2;
            u.b_2.b(null, horizontalSpacing, u.h_2.h(rowGap), null, 0, 0, e1.q_2.d(1637317272, new OutputSummaryLambda(device, textColor, 0), composer),
                    composer, 1573296, 57);
            // A null outputMode draws no heading. Otherwise the heading is built from mode.label
            // by u0.k_2.d and drawn with z2.k_2.h in a fixed colour.
            OutputMode mode = device.outputMode();
            if (mode == null) {
                composer.b0(1701139878);
                composer.q(false);
            } else {
                composer.b0(1701139879);
                String heading = u0.k_2.d("SFP Outputs (", mode.label, ")");
                long headingColor = r1.c0_2.e(4294933099L);
                v2.o0 bodyStyle = ((p6_2) composer.k(q6_2.a)).n;
                f6_2.b(heading, null, headingColor, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 1573248, 0, 131002);
                composer.q(false);
            }
            // The outputs group is drawn only for a non-empty collection, and the empty branch
            // still opens and closes its own group.
            Collection outputs = device.outputs();
            if (!outputs.isEmpty()) {
                composer.b0(1701456699);
                u.b_2.b(null, u.h_2.h(12), u.h_2.h(rowGap), null, 0, 0,
                        e1.q_2.d(1753399219, new OutputSummaryLambda(outputs, textColor, 1), composer), composer, 1573296, 57);
                composer.q(false);
            } else {
                composer.b0(1701875695);
                composer.q(false);
            }
            // The note uses the same condition as the heading, checked through a second call to
            // device.outputMode(). It is drawn in the o style with its size changed through
            // a.a_2.d0(9).
            if (device.outputMode() != null) {
                composer.b0(-914930144);
                f6_2.b("Output mode is a best guess, the API lists licensed modes, not the active one.", null,
                        r1.v_2.c(0.5F, textColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(9), null, null, 0L, 0, 0L, null, 16777213), composer,
                        390, 0, 131066);
                composer.q(false);
            } else {
                composer.b0(1702133615);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a DeviceRestartLambda built from device and changed, with selector 0.
            scope.d = new DeviceRestartLambda(device, changed, 0);
        }
    }

    /**
     * Draws the status page as six cards in this order: Alerts, Outputs, Inputs, Panels, Processor
     * sensors, System. For alerts, receivers and ingest sensors it reads raw device objects and
     * parses them here. Each card's badge text and colour come from counts or from the worst item.
     * The parsed lists are rebuilt on each executed pass and passed to the card content lambdas.
     */
    public static final void renderStatus(DeviceState device, u0.f0_2 composer, int changed) {
        composer.c0(-101370930);
        int dirty = changed | (composer.i(device) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            // Alerts come from an object reached by this two-part path. When the object is missing
            // or its entry set is null, alerts is set to null and then replaced by the shared
            // empty list below.
            d7.z_2 alertsObject = device.getObject(p5.l_2.a0(new String[]{"", "alerts"}));
            Set alertEntries;
            List alerts;
            if (alertsObject != null && (alertEntries = alertsObject.d.entrySet()) != null) {
                Iterable entries = (Iterable) alertEntries;
                ArrayList parsedAlerts = new ArrayList<>();
                alerts = parsedAlerts;
                // Each entry becomes at most one Alert with the entry key as its id. An entry
                // whose value is not an object yields null and is dropped, so one malformed entry
                // leaves out only itself.
                for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                    String key = (String) entry.getKey();
                    d7.n_2 element = (d7.n_2) entry.getValue();
                    d7.z_2 alertObject;
                    if (element instanceof d7.z_2) {
                        alertObject = (d7.z_2) element;
                    } else {
                        alertObject = null;
                    }
                    Alert alert;
                    if (alertObject == null) {
                        alert = null;
                    } else {
                        // brief is the a() text of a primitive "brief" value. It falls back to the
                        // entry key when the value is missing, is not a primitive, or a() returns
                        // null.
                        Object briefValue = alertObject.get("brief");
                        d7.d0_2 briefPrimitive;
                        if (briefValue instanceof d7.d0_2) {
                            briefPrimitive = (d7.d0_2) briefValue;
                        } else {
                            briefPrimitive = null;
                        }
                        String brief;
                        if (briefPrimitive == null || (brief = briefPrimitive.a()) == null) {
                            brief = key;
                        }
                        // When m6.o_2.c0 returns a Double for the primitive's text, the int cast
                        // truncates it toward zero: 3.7 becomes 3 and -0.5 becomes 0. A null
                        // Double, a missing value or a non-primitive value gives 5.
                        Object severityValue = alertObject.get("severity");
                        d7.d0_2 severityPrimitive;
                        if (severityValue instanceof d7.d0_2) {
                            severityPrimitive = (d7.d0_2) severityValue;
                        } else {
                            severityPrimitive = null;
                        }
                        int severity;
                        if (severityPrimitive != null) {
                            c7.a0_2 json = d7.o_2.a;
                            Double parsedSeverity = m6.o_2.c0(severityPrimitive.a());
                            if (parsedSeverity != null) {
                                severity = (int) parsedSeverity.doubleValue();
                            } else {
                                severity = 5;
                            }
                        } else {
                            severity = 5;
                        }
                        // details takes a primitive "details" value first and a primitive
                        // "description" value second. It stays null when neither is present, and
                        // Alert receives that null.
                        Object detailsValue = alertObject.get("details");
                        d7.d0_2 detailsPrimitive;
                        if (detailsValue instanceof d7.d0_2) {
                            detailsPrimitive = (d7.d0_2) detailsValue;
                        } else {
                            detailsPrimitive = null;
                        }
                        String details;
                        if (detailsPrimitive == null || (details = detailsPrimitive.a()) == null) {
                            Object descriptionValue = alertObject.get("description");
                            d7.d0_2 descriptionPrimitive;
                            if (descriptionValue instanceof d7.d0_2) {
                                descriptionPrimitive = (d7.d0_2) descriptionValue;
                            } else {
                                descriptionPrimitive = null;
                            }
                            if (descriptionPrimitive != null) {
                                details = descriptionPrimitive.a();
                            } else {
                                details = null;
                            }
                        }
                        alert = new Alert(severity, key, brief, details);
                    }
                    if (alert != null) {
                        parsedAlerts.add(alert);
                    }
                }
            } else {
                alerts = null;
            }
            p5.t_2 emptyList = p5.t_2.d;
            if (alerts == null) {
                alerts = emptyList;
            }
            // Lowest severity number is the most severe alert.
            Iterator alertIterator = alerts.iterator();
            Object mostSevere;
            // Only a strictly smaller number replaces the current pick, so ties keep the earliest
            // alert in entry order. For severities 4, 2, 2 the first 2 wins. An empty list leaves
            // mostSevere null.
            if (!alertIterator.hasNext()) {
                mostSevere = null;
            } else {
                mostSevere = alertIterator.next();
                if (alertIterator.hasNext()) {
                    int minSeverity = ((Alert) mostSevere).severity;
                    do {
                        Object next = alertIterator.next();
                        int nextSeverity = ((Alert) next).severity;
                        if (minSeverity > nextSeverity) {
                            mostSevere = next;
                            minSeverity = nextSeverity;
                        }
                    } while (alertIterator.hasNext());
                }
            }
            Alert topAlert = (Alert) mostSevere;
            Number topSeverity;
            if (topAlert != null) {
                topSeverity = topAlert.severity;
            } else {
                topSeverity = null;
            }
            // The badge reads "none" when there are no alerts and the count otherwise, for example
            // "3".
            String alertBadge = alerts.isEmpty() ? "none" : String.valueOf(alerts.size());
            long okColor = colorOk;
            long alertColor;
            // Colour rule: no alerts gives okColor. A top severity of 3 or less gives
            // colorCritical, exactly 4 gives colorWarning, and 5 or more gives colorNeutral,
            // including the default 5 used for missing severities.
            if (topSeverity != null) {
                int severity = topSeverity.intValue();
                alertColor = severity <= 3 ? colorCritical : severity == 4 ? colorWarning : colorNeutral;
            } else {
                alertColor = okColor;
            }
            // The card is seeded open only when at least one alert exists, under renderCard's
            // seeding rule. 24582 fills the title and content slots, and defaults 0 keeps every
            // passed value. ListCardLambda with selector 0 gets the parsed alerts.
            renderCard("Alerts", alertBadge, alertColor, !alerts.isEmpty(), e1.q_2.d(1307579545, new ListCardLambda(0, alerts), composer), composer,
                    24582, 0);
            List outputs = device.outputs();
            int linked;
            // linked counts ports whose isLinked() is true. The ++linked < 0 test is true only if
            // the count wraps past Integer.MAX_VALUE; then h7.e_2.X is called and throw null
            // raises a NullPointerException.
            if (outputs.isEmpty()) {
                linked = 0;
            } else {
                Iterator outputIterator = outputs.iterator();
                linked = 0;
                while (outputIterator.hasNext()) {
                    if (((OutputPort) outputIterator.next()).isLinked() && ++linked < 0) {
                        h7.e_2.X();
                        throw null;
                    }
                }
            }
            // The sensors of all ports are collected into one list in port order through
            // p5.r_2.m0. Each one is then mapped to its status(), with capacity from p5.n_2.j0.
            ArrayList outputSensors = new ArrayList<>();
            Iterator portIterator = outputs.iterator();
            while (portIterator.hasNext()) {
                p5.r_2.m0(((OutputPort) portIterator.next()).sensors, outputSensors);
            }
            int outputCapacity = p5.n_2.j0(outputSensors, 10);
            ArrayList outputStatuses = new ArrayList<>(outputCapacity);
            int outputSensorCount = outputSensors.size();
            int sensorIndex = 0;
            while (sensorIndex < outputSensorCount) {
                Object sensor = outputSensors.get(sensorIndex);
                sensorIndex++;
                outputStatuses.add(((Sensor) sensor).status());
            }
            // Only WARNING and CRITICAL statuses are kept. OK, UNKNOWN and any other value do not
            // affect the card colour.
            ArrayList outputProblems = new ArrayList<>();
            int outputStatusCount = outputStatuses.size();
            int statusIndex = 0;
            SensorStatus critical = SensorStatus.CRITICAL;
            SensorStatus warning = SensorStatus.WARNING;
            while (statusIndex < outputStatusCount) {
                Object status = outputStatuses.get(statusIndex);
                statusIndex++;
                SensorStatus current = (SensorStatus) status;
                if (current != warning && current != critical) {
                    continue;
                }
                outputProblems.add(status);
            }
            // Among the kept statuses the highest ordinal wins, and the first of equal ordinals
            // stays. The card colour therefore depends on the declaration order of SensorStatus,
            // which statusColor also maps by ordinal.
            Iterator problemIterator = outputProblems.iterator();
            Object worstOutputStatus;
            if (!problemIterator.hasNext()) {
                worstOutputStatus = null;
            } else {
                worstOutputStatus = problemIterator.next();
                if (problemIterator.hasNext()) {
                    int maxOrdinal = ((SensorStatus) worstOutputStatus).ordinal();
                    do {
                        Object next = problemIterator.next();
                        int nextOrdinal = ((SensorStatus) next).ordinal();
                        if (maxOrdinal < nextOrdinal) {
                            worstOutputStatus = next;
                            maxOrdinal = nextOrdinal;
                        }
                    } while (problemIterator.hasNext());
                }
            }
            SensorStatus worstOutput = (SensorStatus) worstOutputStatus;
            // The title counts linked ports against all ports: 2 of 3 gives "Outputs · 2/3
            // linked". The badge is the string at (dev, display, tilesInfo), and a null hides it.
            // For colour, a sensor problem wins; otherwise okColor is used when any port is
            // linked, else a fixed packed colour. defaults 8 leaves the card closed at first.
            renderCard("Outputs \u00b7 " + linked + "/" + outputs.size() + " linked",
                    device.getString(h7.e_2.H(new String[]{"dev", "display", "tilesInfo"})),
                    worstOutput != null ? statusColor(worstOutput) : linked > 0 ? okColor : r1.c0_2.e(4288585374L), false,
                    e1.q_2.d(-1173722352, new ListCardLambda(3, outputs), composer), composer, 24576, 8);
            // The Inputs badge is the active input id upper-cased with Locale.ROOT, or null when
            // there is none. defaults 12 lets renderCard supply colorNeutral and the closed start,
            // and DeviceCardLambda selector 0 draws the body from device.
            String activeInput = device.activeInput();
            String inputBadge;
            if (activeInput != null) {
                inputBadge = activeInput.toUpperCase(Locale.ROOT);
                e6.j_2.e(inputBadge, "toUpperCase(...)");
            } else {
                inputBadge = null;
            }
            renderCard("Inputs", inputBadge, 0L, false, e1.q_2.d(-498029743, new DeviceCardLambda(device, 0), composer), composer, 24582, 12);
            // Receivers are parsed like alerts. Each object entry under (dev, receivers) gives one
            // Receiver with the entry key as id, entries that are not objects are dropped, and a
            // missing object gives the empty list.
            d7.z_2 receiversObject = device.getObject(p5.l_2.a0(new String[]{"dev", "receivers"}));
            Set receiverEntries;
            List receivers;
            if (receiversObject != null && (receiverEntries = receiversObject.d.entrySet()) != null) {
                Iterable entries = (Iterable) receiverEntries;
                ArrayList parsedReceivers = new ArrayList<>();
                receivers = parsedReceivers;
                for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                    String key = (String) entry.getKey();
                    d7.n_2 element = (d7.n_2) entry.getValue();
                    d7.z_2 receiverObject;
                    if (element instanceof d7.z_2) {
                        receiverObject = (d7.z_2) element;
                    } else {
                        receiverObject = null;
                    }
                    Receiver receiver;
                    if (receiverObject == null) {
                        receiver = null;
                    } else {
                        // DeviceState.flattenInto fills fields from the receiver object with an
                        // empty prefix. renderReceiver later shows the fields that no sensor
                        // already covers.
                        ArrayList fields = new ArrayList<>();
                        DeviceState.flattenInto(fields, receiverObject, "");
                        Object infoValue = receiverObject.get("info");
                        d7.z_2 info;
                        if (infoValue instanceof d7.z_2) {
                            info = (d7.z_2) infoValue;
                        } else {
                            info = null;
                        }
                        // connected is read from info.connected through d7.o_2.c. With no info
                        // object or a non-primitive value it stays null, and null is not counted
                        // as offline.
                        d7.n_2 connectedElement;
                        if (info != null) {
                            connectedElement = (d7.n_2) info.get("connected");
                        } else {
                            connectedElement = null;
                        }
                        d7.d0_2 connectedPrimitive;
                        if (connectedElement instanceof d7.d0_2) {
                            connectedPrimitive = (d7.d0_2) connectedElement;
                        } else {
                            connectedPrimitive = null;
                        }
                        Boolean connected = connectedPrimitive != null ? d7.o_2.c(connectedPrimitive) : null;
                        // Receiver sensors are read from the groups temps, volts, currents and
                        // fans, with null as the second argument. The ingest call below passes its
                        // info object there instead.
                        ArrayList sensors = DeviceState.readSensors(receiverObject, null,
                                p5.l_2.a0(new String[]{"temps", "volts", "currents", "fans"}));
                        receiver = new Receiver(key, connected, fields, sensors);
                    }
                    if (receiver != null) {
                        parsedReceivers.add(receiver);
                    }
                }
            } else {
                receivers = null;
            }
            if (receivers == null) {
                receivers = emptyList;
            }
            // offline counts receivers whose connected equals Boolean.FALSE; null stays out of the
            // count. The same wrap guard as for linked applies.
            int offline;
            if (receivers.isEmpty()) {
                offline = 0;
            } else {
                Iterator receiverIterator = receivers.iterator();
                offline = 0;
                while (receiverIterator.hasNext()) {
                    if (e6.j_2.b(((Receiver) receiverIterator.next()).connected, Boolean.FALSE) && ++offline < 0) {
                        h7.e_2.X();
                        throw null;
                    }
                }
            }
            // panelCount uses the device's tilesCount truncated to int, and falls back to the
            // number of parsed receivers when tilesCount is absent. For example, tilesCount 24.0
            // with 3 receivers gives 24.
            Double tilesCount = device.getDouble(h7.e_2.H(new String[]{"dev", "display", "tilesCount"}));
            Integer tiles;
            if (tilesCount != null) {
                tiles = (int) tilesCount.doubleValue();
            } else {
                tiles = null;
            }
            int panelCount = tiles != null ? tiles.intValue() : receivers.size();
            String panelBadge = u0.k_2.c(offline > 0 ? u0.k_2.b(offline, "", " offline") : "", panelCount);
            // Any offline receiver makes the Panels colour colorCritical. Otherwise tilesCount is
            // read a second time: a positive value gives okColor, while zero, negative or absent
            // gives a fixed packed colour, even when receivers were parsed.
            long panelColor = colorCritical;
            if (offline <= 0) {
                Double tilesCountAgain = device.getDouble(h7.e_2.H(new String[]{"dev", "display", "tilesCount"}));
                Integer tilesAgain;
                if (tilesCountAgain != null) {
                    tilesAgain = (int) tilesCountAgain.doubleValue();
                } else {
                    tilesAgain = null;
                }
                if ((tilesAgain != null ? tilesAgain.intValue() : 0) > 0) {
                    panelColor = okColor;
                } else {
                    panelColor = r1.c0_2.e(4288585374L);
                }
            }
            // The Panels body gets the receivers and device through c0.c2_2 with selector 6, and
            // defaults 8 leaves it closed at first.
            renderCard("Panels", panelBadge, panelColor, false, e1.q_2.d(177662866, new c0.c2_2(6, receivers, device), composer), composer, 24582, 8);
            // Ingest sensors are read only when (dev, ingest) exists. The call passes
            // device.ingestInfo() and a group order different from the receivers' call. Otherwise
            // the empty list is used.
            d7.z_2 ingestObject = device.getObject(p5.l_2.a0(new String[]{"dev", "ingest"}));
            List ingestSensors;
            if (ingestObject == null) {
                ingestSensors = emptyList;
            } else {
                ingestSensors = DeviceState.readSensors(ingestObject, device.ingestInfo(), p5.l_2.a0(new String[]{"temps", "fans", "volts", "currents"}));
            }
            int ingestCapacity = p5.n_2.j0(ingestSensors, 10);
            ArrayList ingestStatuses = new ArrayList<>(ingestCapacity);
            Iterator ingestIterator = ingestSensors.iterator();
            while (ingestIterator.hasNext()) {
                ingestStatuses.add(((Sensor) ingestIterator.next()).status());
            }
            ArrayList ingestProblems = new ArrayList<>();
            int ingestStatusCount = ingestStatuses.size();
            int ingestIndex = 0;
            while (ingestIndex < ingestStatusCount) {
                Object status = ingestStatuses.get(ingestIndex);
                ingestIndex++;
                SensorStatus current = (SensorStatus) status;
                // The same WARNING or CRITICAL filter as for outputs, written as a 0 or 1 test.
                if ((current != warning && current != critical ? 0 : 1) != 0) {
                    ingestProblems.add(status);
                }
            }
            Iterator ingestProblemIterator = ingestProblems.iterator();
            Object worstIngestStatus;
            if (!ingestProblemIterator.hasNext()) {
                worstIngestStatus = null;
            } else {
                worstIngestStatus = ingestProblemIterator.next();
                if (ingestProblemIterator.hasNext()) {
                    int maxOrdinal = ((SensorStatus) worstIngestStatus).ordinal();
                    do {
                        Object next = ingestProblemIterator.next();
                        int nextOrdinal = ((SensorStatus) next).ordinal();
                        if (maxOrdinal < nextOrdinal) {
                            worstIngestStatus = next;
                            maxOrdinal = nextOrdinal;
                        }
                    } while (ingestProblemIterator.hasNext());
                }
            }
            SensorStatus worstIngest = (SensorStatus) worstIngestStatus;
            String statusName;
            String sensorBadge;
            // The badge is the name of the worst kept status, lower-cased with Locale.ROOT, so
            // WARNING becomes "warning". With no problem it reads "normal" and the colour is
            // okColor.
            if (worstIngest != null && (statusName = worstIngest.name()) != null) {
                sensorBadge = statusName.toLowerCase(Locale.ROOT);
                e6.j_2.e(sensorBadge, "toLowerCase(...)");
            } else {
                sensorBadge = "normal";
            }
            renderCard("Processor sensors", sensorBadge, worstIngest != null ? statusColor(worstIngest) : okColor, false,
                    e1.q_2.d(853355475, new ListCardLambda(4, ingestSensors), composer), composer, 24582, 8);
            // The System card has no badge, uses DeviceCardLambda selector 1, and lets defaults 14
            // fill the badge, colour and start state.
            renderCard("System", null, 0L, false, e1.q_2.d(1529048084, new DeviceCardLambda(device, 1), composer), composer, 24582, 14);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a DeviceRestartLambda built from device and changed, with selector 1.
            scope.d = new DeviceRestartLambda(device, changed, 1);
        }
    }

    /**
     * Draws a small explanatory line: the text in the o style with its size replaced through
     * a.a_2.d0(10), coloured from the scheme's s colour passed through r1.v_2.c with 0.75.
     */
    public static final void renderNote(String text, u0.f0_2 composer, int changed) {
        composer.c0(1653305420);
        int dirty;
        // A caller that passes 6 in the text slot, as renderColorSwatch does, skips this check.
        // With 0 the slot gets 4 or 2.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.g(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            v2.o0 noteStyle = v2.o0.a(((p6_2) composer.k(q6_2.a)).o, 0L, a.a_2.d0(10), null, null, 0L, 0, 0L, null, 16777213);
            f6_2.b(text, null, r1.v_2.c(0.75F, ((r0.o0) composer.k(r0.p0.a)).s), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    noteStyle, composer, dirty & 0xe, 0, 131066);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new NoteRestartLambda(changed, 0, text);
        }
    }

    /**
     * Draws a label-and-value row with 8 between its parts. The label uses the small style and the
     * scheme's s colour and takes the free width. The value uses the body style changed through
     * v2.o0.a with z2.p_2.c, with z2.k_2.g. A value colour equal to r1.v_2.j means the scheme's q
     * colour is drawn, and bit 4 of defaults selects that too.
     */
    public static final void renderInfoRow(String label, String value, long valueColor, u0.f0_2 composer, int changed, int defaults) {
        composer.c0(-345467332);
        // label is checked only when the caller left its slot empty, and value is checked every
        // time. renderOutput passes 6 for its fixed labels, and 390 (0x180 | 0x6) for its Alerts
        // row, so there neither label nor colour is checked.
        int dirty = ((changed & 6) == 0 ? (composer.g(label) ? 4 : 2) | changed : changed) | (composer.g(value) ? 32 : 16);
        // With bit 4 of defaults set, the colour slot is filled with 0x180 and the colour passed
        // in is replaced by r1.v_2.j in the body.
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.f(valueColor) ? 256 : 128;
        }
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            valueColor = colorDefault != 0 ? r1.v_2.j : valueColor;
            k1.q_2 rowModifier = u.a2_2.d(k1.n_2.a, 1.0F);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(8), k1.b_2.m, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(rowModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer integer = keyHash;
            u0.q_2.A(k2.f_2.g, integer, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            n2 typography = q6_2.a;
            v2.o0 smallStyle = ((p6_2) composer.k(typography)).o;
            n2 colorScheme = r0.p0.a;
            long labelColor = ((r0.o0) composer.k(colorScheme)).s;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            f6_2.b(label, new u.f1_2(1.0F, true), labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, dirty & 0xe, 0,
                    131064);
            v2.o0 valueStyle = v2.o0.a(((p6_2) composer.k(typography)).n, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183);
            z2.k_2 fontWeight = z2.k_2.g;
            long resolvedColor;
            // r1.v_2.d compares the colour with r1.v_2.j. On a match the scheme's q colour is
            // drawn, otherwise the given colour is used. Each branch has its own composer.b0 key.
            if (r1.v_2.d(valueColor, r1.v_2.j)) {
                composer.b0(-911249695);
                resolvedColor = ((r0.o0) composer.k(colorScheme)).q;
                composer.q(false);
            } else {
                composer.b0(-911249214);
                composer.q(false);
                resolvedColor = valueColor;
            }
            // dirty >> 3 & 0xe moves the value slot (0x70) into the text call's first slot, and
            // 0x180000 adds the same fixed flag group used with the other font-weighted text calls
            // here.
            f6_2.b(value, null, resolvedColor, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, dirty >> 3 & 0xe | 0x180000, 0,
                    131002);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // As in renderCard, the restart lambda gets valueColor as resolved in this pass
            // together with the original defaults.
            scope.d = new InfoRowRestartLambda(label, value, valueColor, changed, defaults, 0);
        }
    }

    /**
     * Draws an inline text field followed by an optional suffix. The edited text lives in a state
     * holder seeded from text. TextCommitLambda is built twice: selector 1 as the keyboard done
     * action and selector 2 as the focus handler, both capturing text, onCommit and the holder.
     * g5_2 with the hex flag is the value-change handler.
     */
    public static final void renderTextField(String text, String suffix, boolean hexInput, d6.c_2 onCommit, u0.f0_2 composer, int changed, int defaults) {
        composer.c0(-1566025896);
        // text is checked every time. suffix is checked only when the caller's changed leaves its
        // slot empty, and hexInput only when neither defaults bit 4 nor the caller filled its
        // slot. onCommit is added last as 2048 or 1024.
        int dirty = (composer.g(text) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(suffix) ? 32 : 16;
        }
        int hexDefault = defaults & 4;
        if (hexDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.h(hexInput) ? 256 : 128;
        }
        int dirtyAll = dirty | (composer.i(onCommit) ? 2048 : 1024);
        boolean resolvedHex;
        if (composer.T(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            // hex is false whenever defaults bit 4 is set, as in renderSlider's call with defaults
            // 4, whatever hexInput is passed.
            boolean hex = hexDefault != 0 ? false : hexInput;
            int textBits = dirtyAll & 0xe;
            // The holder is reseeded from text only when the text slot holds 4, meaning its check
            // returned true, or when nothing is stored yet. A pass whose text check is false keeps
            // the current edit in the holder.
            int textChanged = textBits == 4 ? 1 : 0;
            Object remembered = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (textChanged != 0 || remembered == empty) {
                remembered = u0.q_2.t(text);
                composer.l0(remembered);
            }
            u0.w0_2 editing = (u0.w0_2) remembered;
            k1.h_2 centerVertically = k1.b_2.n;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.n_2 base = k1.n_2.a;
            k1.q_2 materialized = k1.a_2.c(base, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer integer = keyHash;
            u0.q_2.A(k2.f_2.g, integer, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            String current = (String) editing.getValue();
            n2 typography = q6_2.a;
            v2.o0 bodyStyle = ((p6_2) composer.k(typography)).n;
            n2 colorScheme = r0.p0.a;
            // The field style is the body style with the scheme's q colour and z2.p_2.c applied
            // through v2.o0.a. The cursor is a solid brush in the scheme's a colour.
            v2.o0 fieldStyle = v2.o0.a(bodyStyle, ((r0.o0) composer.k(colorScheme)).q, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777182);
            r1.t0_2 cursorBrush = new r1.t0_2(((r0.o0) composer.k(colorScheme)).a);
            // keyboardOptions and keyboardActions are built from fixed numbers, and doneAction is
            // the only handler given to keyboardActions.
            c0.i1_2 keyboardOptions = new c0.i1_2(0, 119);
            // The done handler captures text and onCommit, so it is rebuilt when the holder check,
            // the text check or the callback check (slot value 2048) reports true. Without that,
            // the stored handler would keep an earlier text or callback.
            boolean doneInvalid = composer.g(editing) | textBits == 4;
            int callbackBits = dirtyAll & 0x1c00;
            boolean doneChanged = callbackBits == 2048 | doneInvalid;
            Object onDone = composer.Q();
            if (doneChanged || onDone == empty) {
                onDone = new TextCommitLambda(text, onCommit, editing, 1);
                composer.l0(onDone);
            }
            d6.c_2 doneAction = (d6.c_2) onDone;
            c0.h1_2 keyboardActions = new c0.h1_2(doneAction, 62);
            // Field decoration: o1.h_2.b with corner 4 around the size from 72, filled with the
            // scheme's r colour through r1.v_2.c with 0.5, then padded by u.b_2.A with 6 and 3.
            k1.q_2 fieldModifier = u.b_2.A(o.m_2.e(o1.h_2.b(u.a2_2.o(base, 72), b0.e_2.a(4)), r1.v_2.c(0.5F, ((r0.o0) composer.k(colorScheme)).r),
                    r1.c0_2.b), 6, 3);
            // The focus handler uses the same three checks as the done handler and is attached
            // around the decorated modifier by p1.c_2.s.
            boolean focusInvalid = textBits == 4 | composer.g(editing) | callbackBits == 2048;
            Object onFocus = composer.Q();
            if (focusInvalid || onFocus == empty) {
                onFocus = new TextCommitLambda(text, onCommit, editing, 2);
                composer.l0(onFocus);
            }
            k1.q_2 focusModifier = p1.c_2.s(fieldModifier, (d6.c_2) onFocus);
            // The value-change handler captures the holder and hex. It is rebuilt when the hex
            // slot holds 256 or the holder check reports true, and a change of onCommit alone
            // leaves it as it is.
            boolean changeInvalid = (dirtyAll & 0x380) == 256 | composer.g(editing);
            Object onValueChange = composer.Q();
            resolvedHex = hex;
            if (changeInvalid || onValueChange == empty) {
                onValueChange = new g5_2(1, editing, hex);
                composer.l0(onValueChange);
            }
            // c0.n_2.b gets the current edit from the holder, the value-change handler, the
            // focus-wrapped modifier, the style, the keyboard settings, true, the cursor brush and
            // the changed value 102236160.
            c0.n_2.b(current, (d6.c_2) onValueChange, focusModifier, false, fieldStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null,
                    cursorBrush, null, composer, 102236160);
            // A non-empty suffix is drawn after a space, in the small style and the scheme's s
            // colour. An empty suffix draws nothing but still opens and closes its own group.
            if (suffix.length() > 0) {
                composer.b0(-602935145);
                String suffixText = " ".concat(suffix);
                v2.o0 smallStyle = ((p6_2) composer.k(typography)).o;
                f6_2.b(suffixText, null, ((r0.o0) composer.k(colorScheme)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 0, 0,
                        131066);
            } else {
                composer.b0(-602828474);
            }
            composer.q(false);
            composer.q(true);
        } else {
            composer.W();
            // On a skipped pass hexInput goes to the restart lambda as passed. An executed pass
            // passes the resolved hex, so a call with defaults bit 4 records false.
            resolvedHex = hexInput;
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new TextFieldRestartLambda(text, suffix, resolvedHex, onCommit, changed, defaults, 0);
        }
    }

    /**
     * Draws one numeric setting. A row holds the label and a text field with the formatted value,
     * and unless setting.valueOnly is set, a second row holds a minus button, a slider and a plus
     * button. localValue is a holder that the text field, the slider and every handler read, and
     * dragging is a boolean holder starting false. SliderSyncEffect, run through u0.q_2.d with
     * value as key, receives both holders.
     */
    public static final void renderSlider(SliderSetting setting, double value, j6.c_2 range, d6.c_2 onChange, u0.f0_2 composer, int changed) {
        composer.c0(551593723);
        int dirty;
        // Each of the four slots (setting, value, range, onChange) is checked only when the caller
        // left it empty. renderSetting fills the setting slot with its own result and leaves the
        // other three to this method.
        if ((changed & 6) == 0) {
            dirty = (composer.i(setting) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.c(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(range) ? 256 : 128;
        }
        int dirtyAll = (changed & 0xc00) == 0 ? dirty | (composer.i(onChange) ? 2048 : 1024) : dirty;
        if (composer.T(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            // Both holders are replaced when the check on setting.path reports true. A path change
            // therefore does not carry an earlier drag flag or local value over to the new
            // setting.
            boolean pathChanged = composer.g(setting.path);
            Object remembered = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (pathChanged || remembered == empty) {
                remembered = u0.q_2.t(Boolean.FALSE);
                composer.l0(remembered);
            }
            u0.w0_2 dragging = (u0.w0_2) remembered;
            boolean pathChangedAgain = composer.g(setting.path);
            Object rememberedValue = composer.Q();
            // The local value comes from u0.k_2.g(value, composer) on first use or after a path
            // change, and otherwise from the object composer.Q returns.
            u0.w0_2 localValue = (u0.w0_2) (pathChangedAgain || rememberedValue == empty ? u0.k_2.g(value, composer) : rememberedValue);
            Double effectKey = value;
            // The sync effect is rebuilt when either holder check reports true or the value slot
            // holds 32. It always receives the current value.
            boolean effectInvalid = composer.g(dragging) | composer.g(localValue) | (dirtyAll & 0x70) == 32;
            Object effect = composer.Q();
            if (effectInvalid || effect == empty) {
                effect = new SliderSyncEffect(value, dragging, localValue, null);
                composer.l0(effect);
            }
            u0.q_2.d((d6.e_2) effect, effectKey, composer);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.n_2 base = k1.n_2.a;
            k1.q_2 columnModifier = k1.a_2.c(base, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer integer = keyHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnModifier, composer);
            k1.h_2 centerVertically = k1.b_2.n;
            k1.q_2 rowModifier = u.a2_2.d(base, 1.0F);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowMaterialized = k1.a_2.c(rowModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            a3.s_2.u(rowKeyHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, rowMaterialized, composer);
            String label = setting.label;
            v2.o0 bodyStyle = ((p6_2) composer.k(q6_2.a)).n;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight expression compares 1.0 with Float.MAX_VALUE and yields 1.0, so the label
            // fills the free width of the row.
            f6_2.b(label, new u.f1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 0L, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131068);
            // The field shows localValue rather than value, formatted with setting.decimals, and
            // uses setting.unit as its suffix.
            String formatted = formatNumber(((Number) localValue.getValue()).doubleValue(), setting.decimals);
            String unit = setting.unit;
            int rangeBits = dirtyAll & 0x380;
            boolean rangeSame = rangeBits == 256;
            // The commit handler, c0.g0_2 with selector 4, captures range, setting, onChange and
            // the holder. It is rebuilt when the setting check, the range slot (256), the holder
            // check or the onChange slot (2048) reports a change.
            boolean commitInvalid = composer.i(setting) | rangeSame | composer.g(localValue);
            int callbackBits = dirtyAll & 0x1c00;
            boolean commitChanged = commitInvalid | callbackBits == 2048;
            Object onCommit = composer.Q();
            float weight = 1.0F;
            if (commitChanged || onCommit == empty) {
                onCommit = new c0.g0_2(range, setting, onChange, localValue, 4);
                composer.l0(onCommit);
            }
            // changed 0 and defaults 4 make renderTextField check text, suffix and onCommit itself
            // while forcing its hex flag to false.
            renderTextField(formatted, unit, false, (d6.c_2) onCommit, composer, 0, 4);
            composer.q(true);
            // A valueOnly setting stops after the text field, and its branch opens an empty group
            // with its own key.
            if (!setting.valueOnly) {
                composer.b0(-217634599);
                u.w1_2 controlsPolicy = u.v1_2.a(u.h_2.h(4), centerVertically, composer, 54);
                int controlsKeyHash = Long.hashCode(composer.T);
                u0.j1_2 controlsLocals = composer.m();
                k1.q_2 controlsModifier = k1.a_2.c(base, composer);
                composer.e0();
                if (composer.S) {
                    composer.l(factory);
                } else {
                    composer.o0();
                }
                u0.q_2.A(setPolicy, controlsPolicy, composer);
                u0.q_2.A(setLocals, controlsLocals, composer);
                a3.s_2.u(controlsKeyHash, composer, setHash, composer, applyHash);
                u0.q_2.A(setModifier, controlsModifier, composer);
                // The minus and plus handlers are StepLambda instances with selectors 0 and 1 over
                // setting, the holder, range and onChange. Both use the same rebuild rule: a
                // range, setting, holder or callback change.
                boolean decrementInvalid = rangeBits == 256 | composer.i(setting) | composer.g(localValue) | callbackBits == 2048;
                Object onDecrement = composer.Q();
                if (decrementInvalid || onDecrement == empty) {
                    onDecrement = new StepLambda(setting, localValue, range, onChange, 0);
                    composer.l0(onDecrement);
                }
                renderStepButton("", (d6.a_2) onDecrement, composer, 6);
                // The slider position is computed in float by j0.e_2.v from localValue, range.b()
                // and range.c(). float holds whole numbers exactly up to 16777216, so whole values
                // in the ±100000 genlock range convert exactly, while fractional values keep about
                // seven significant digits.
                float sliderValue = j0.e_2.v((float) ((Number) localValue.getValue()).doubleValue(),
                        (float) ((Number) range.b()).doubleValue(), (float) ((Number) range.c()).doubleValue());
                float start = (float) ((Number) range.b()).doubleValue();
                float end = (float) ((Number) range.c()).doubleValue();
                j6.b_2 sliderRange = new j6.b_2(start, end);
                if (!(1.0F > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero");
                }
                // The slider takes the free width between the buttons through weight 1.0, and
                // u.a2_2.f is given 26.
                k1.q_2 sliderModifier = u.a2_2.f(new u.f1_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 26);
                // onDrag is l5.b_2 with dragging, the holder and selector 2. onFinish is a
                // SlideFinishedLambda that also gets range, setting and onChange, and is rebuilt
                // on any of those changes or a dragging change.
                boolean dragInvalid = composer.g(dragging) | composer.g(localValue);
                Object onDrag = composer.Q();
                if (dragInvalid || onDrag == empty) {
                    onDrag = new l5.b_2(dragging, localValue, 2);
                    composer.l0(onDrag);
                }
                d6.c_2 onValueChange = (d6.c_2) onDrag;
                boolean finishInvalid = composer.g(dragging) | rangeBits == 256 | composer.i(setting) | composer.g(localValue) | callbackBits == 2048;
                Object onFinish = composer.Q();
                if (finishInvalid || onFinish == empty) {
                    SlideFinishedLambda finished = new SlideFinishedLambda(dragging, localValue, range, setting, onChange);
                    composer.l0(finished);
                    onFinish = finished;
                }
                p5_2.b(sliderValue, onValueChange, sliderModifier, false, sliderRange, (d6.a_2) onFinish, null, null, composer, 0, 424);
                boolean incrementInvalid = rangeBits == 256 | composer.i(setting) | composer.g(localValue) | callbackBits == 2048;
                Object onIncrement = composer.Q();
                if (incrementInvalid || onIncrement == empty) {
                    StepLambda increment = new StepLambda(setting, localValue, range, onChange, 1);
                    composer.l0(increment);
                    onIncrement = increment;
                }
                renderStepButton("", (d6.a_2) onIncrement, composer, 6);
                // Closes the controls row and then its group. The outer column is closed after the
                // if.
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(-217046467);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a SliderRestartLambda built from setting, the incoming value, range,
            // onChange and changed.
            scope.d = new SliderRestartLambda(setting, value, range, onChange, changed);
        }
    }

    /**
     * Turns a raw number into the stored value. The distance from range.b() is counted in steps,
     * rounded by Math.rint and multiplied back. The result is added to range.b() and passed with
     * range to j0.e_2.z. The holder is written before onChange.g is called, so the holder and the
     * callback get the same number.
     */
    public static final void applySliderValue(j6.c_2 range, SliderSetting setting, d6.c_2 onChange, u0.w0_2 state, double raw) {
        // Snap to the nearest step counted from the range start, then clamp into the range.
        double offset = Math.rint((raw - ((Number) range.b()).doubleValue()) / setting.step) * setting.step;
        // Example with range start 1.0 and step 0.05: raw 2.37 gives 1.37 / 0.05 = 27.4, rint
        // gives 27, the offset is 1.35 and the value 2.35. Math.rint rounds exact halves to the
        // even neighbour: with start 0 and step 1, raw 2.5 gives 2 and raw 3.5 gives 4. A step of
        // 0 makes the offset NaN before j0.e_2.z.
        double snapped = ((Number) j0.e_2.z(((Number) range.b()).doubleValue() + offset, range)).doubleValue();
        state.setValue(snapped);
        onChange.g(snapped);
    }

    /**
     * Draws one output port as a clickable rounded tile. The header has the port title, link text,
     * detail line, an optional status dot and an indicator. While open, the tile adds rows for
     * link, speed, tiles, switch and alerts, then one row per sensor. The open-flag holder is
     * replaced with false when the check on port.name reports true.
     */
    public static final void renderOutput(OutputPort port, u0.f0_2 composer, int changed) {
        composer.c0(1595856264);
        int dirty = changed | (composer.i(port) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            String name = port.name;
            int alertCount = port.alertCount;
            String switchName = port.switchName;
            ArrayList sensors = port.sensors;
            String link = port.link;
            boolean nameChanged = composer.g(name);
            Object remembered = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (nameChanged || remembered == empty) {
                remembered = u0.q_2.t(Boolean.FALSE);
                composer.l0(remembered);
            }
            u0.w0_2 expanded = (u0.w0_2) remembered;
            k1.n_2 base = k1.n_2.a;
            k1.q_2 clipped = o1.h_2.b(u.a2_2.d(base, 1.0F), b0.e_2.a(6));
            n2 colorScheme = r0.p0.a;
            // Tile background: full width, corner 6, the scheme's r colour through r1.v_2.c with
            // 0.25. The whole tile is the target of onToggle (c0.i0_2 selector 19), and the
            // padding from 8 and 5 is added after the click modifier.
            long backgroundColor = r1.v_2.c(0.25F, ((r0.o0) composer.k(colorScheme)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 filled = o.m_2.e(clipped, backgroundColor, rectangle);
            boolean stateChanged = composer.g(expanded);
            Object onToggle = composer.Q();
            if (stateChanged || onToggle == empty) {
                onToggle = new c0.i0_2(expanded, 19);
                composer.l0(onToggle);
            }
            k1.q_2 clickable = o.m_2.j(filled, false, null, (d6.a_2) onToggle, 15);
            float spacing = 8;
            k1.q_2 padded = u.b_2.A(clickable, spacing, 5);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(3), k1.b_2.p, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 columnModifier = k1.a_2.c(padded, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer integer = keyHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            m2 expandedState = expanded;
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnModifier, composer);
            k1.h_2 centerVertically = k1.b_2.n;
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(spacing), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowModifier = k1.a_2.c(base, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            a3.s_2.u(rowKeyHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, rowModifier, composer);
            // The title comes from a3.s_2.k with "Out " and the port name. It is drawn with
            // z2.k_2.h and the modifier from u.a2_2.o with 48.
            String title = a3.s_2.k("Out ", port.name);
            n2 typography = q6_2.a;
            v2.o0 bodyStyle = ((p6_2) composer.k(typography)).n;
            z2.k_2 fontWeight = z2.k_2.h;
            f6_2.b(title, u.a2_2.o(base, 48), 0L, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 1572912, 0, 131004);
            // A linked port shows linkSummary(). An unlinked one shows its raw link string, or "No
            // link" when that is null. Link text is colorOk when linked and the scheme's s colour
            // otherwise.
            String linkText = port.isLinked() ? port.linkSummary() : link == null ? "No link" : link;
            v2.o0 linkStyle = v2.o0.a(((p6_2) composer.k(typography)).n, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183);
            long linkColor;
            if (port.isLinked()) {
                composer.b0(2135520597);
                composer.q(false);
                linkColor = colorOk;
            } else {
                composer.b0(2135521854);
                linkColor = ((r0.o0) composer.k(colorScheme)).s;
                composer.q(false);
            }
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            f6_2.b(linkText, new u.f1_2(1.0F, true), linkColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer, 0, 0, 131064);
            // A null detail is replaced by the empty literal, so the detail text call runs on
            // every executed pass.
            String detail = port.detail;
            String detailText = detail == null ? "" : detail;
            v2.o0 smallStyle = ((p6_2) composer.k(typography)).o;
            f6_2.b(detailText, null, ((r0.o0) composer.k(colorScheme)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 0, 0,
                    131066);
            // The same worst-status pick as in renderStatus, over this port's sensors only:
            // WARNING and CRITICAL count, the highest ordinal wins, and the first of equals stays.
            ArrayList statuses = new ArrayList<>(p5.n_2.j0(sensors, 10));
            int sensorCount = sensors.size();
            int sensorIndex = 0;
            while (sensorIndex < sensorCount) {
                Object sensor = sensors.get(sensorIndex);
                sensorIndex++;
                statuses.add(((Sensor) sensor).status());
            }
            ArrayList problems = new ArrayList<>();
            int statusCount = statuses.size();
            int statusIndex = 0;
            while (statusIndex < statusCount) {
                Object status = statuses.get(statusIndex);
                statusIndex++;
                SensorStatus current = (SensorStatus) status;
                if (current != SensorStatus.WARNING && current != SensorStatus.CRITICAL) {
                    continue;
                }
                problems.add(status);
            }
            Iterator problemIterator = problems.iterator();
            Object worstStatus;
            if (!problemIterator.hasNext()) {
                worstStatus = null;
            } else {
                worstStatus = problemIterator.next();
                if (problemIterator.hasNext()) {
                    int maxOrdinal = ((SensorStatus) worstStatus).ordinal();
                    do {
                        Object next = problemIterator.next();
                        int nextOrdinal = ((SensorStatus) next).ordinal();
                        if (maxOrdinal < nextOrdinal) {
                            worstStatus = next;
                            maxOrdinal = nextOrdinal;
                        }
                    } while (problemIterator.hasNext());
                }
            }
            SensorStatus worst = (SensorStatus) worstStatus;
            // The status dot is a circle sized from spacing (8) in statusColor(worst), drawn only
            // when the pick found something. Ports without problems get no dot.
            if (worst != null) {
                composer.b0(2135534230);
                u.n_2.a(o.m_2.e(o1.h_2.b(u.a2_2.k(base, spacing), b0.e_2.a), statusColor(worst), rectangle), composer, 0);
            } else {
                composer.b0(1777120884);
            }
            composer.q(false);
            String arrow = ((Boolean) expandedState.getValue()).booleanValue() ? "" : "";
            v2.o0 arrowStyle = ((p6_2) composer.k(q6_2.a)).o;
            f6_2.b(arrow, null, ((r0.o0) composer.k(r0.p0.a)).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, arrowStyle, composer, 0, 0,
                    131066);
            composer.q(true);
            // Rows in the open body come in a fixed order. A row whose value is null or zero still
            // opens and closes a group with its own key.
            if ((Boolean) expandedState.getValue()) {
                composer.b0(2043764902);
                if (link == null) {
                    composer.b0(2043774201);
                } else {
                    composer.b0(2043774202);
                    // Info rows use changed 6 and defaults 4. The label slot is pre-filled, and
                    // the value colour becomes the scheme's q colour through r1.v_2.j.
                    renderInfoRow("Link", link, 0L, composer, 6, 4);
                }
                composer.q(false);
                Number speed = port.speed;
                if (speed == null) {
                    composer.b0(2043822840);
                } else {
                    composer.b0(2043822841);
                    int speedValue = speed.intValue();
                    // A positive speed is formatted by u0.k_2.c, and zero or a negative number
                    // shows "down". A null speed hides the row.
                    renderInfoRow("Speed", speedValue > 0 ? u0.k_2.c("", speedValue) : "down", 0L, composer, 6, 4);
                }
                composer.q(false);
                Number tiles = port.tiles;
                if (tiles == null) {
                    composer.b0(2043903533);
                } else {
                    composer.b0(2043903534);
                    renderInfoRow("Tiles", String.valueOf(tiles.intValue()), 0L, composer, 6, 4);
                }
                composer.q(false);
                if (switchName != null) {
                    composer.b0(65934680);
                    Number switchPort = port.switchPort;
                    String portSuffix;
                    // When switchPort is set, the switch row appends a suffix from a3.s_2.j with "
                    // · port " and the port number. Otherwise the suffix is empty and only the
                    // switch name shows.
                    if (switchPort == null || (portSuffix = a3.s_2.j(" \u00b7 port ", switchPort.intValue())) == null) {
                        portSuffix = "";
                    }
                    renderInfoRow("Switch", switchName.concat(portSuffix), 0L, composer, 6, 4);
                } else {
                    composer.b0(2044042352);
                }
                composer.q(false);
                // The Alerts row appears only for a positive count and is coloured colorWarning.
                // changed 390 fills the label and colour slots, so renderInfoRow checks only the
                // value.
                if (alertCount > 0) {
                    composer.b0(65937886);
                    renderInfoRow("Alerts", String.valueOf(alertCount), colorWarning, composer, 390, 0);
                } else {
                    composer.b0(2044116752);
                }
                composer.q(false);
                // Sensors are drawn last, each through renderSensor with changed 0, in the order
                // of port.sensors.
                int count = sensors.size();
                int index = 0;
                while (index < count) {
                    Object sensor = sensors.get(index);
                    index++;
                    renderSensor((Sensor) sensor, composer, 0);
                }
                composer.q(false);
            } else {
                composer.b0(2044174288);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a c0.y_2 built from changed and port, with selector 23.
            scope.d = new c0.y_2(changed, 23, port);
        }
    }

    /**
     * Draws a pill-shaped label. The text is in color, on a background of the same colour passed
     * through r1.v_2.c with 0.14, clipped with corner 6 and padded 7 and 2.
     */
    public static final void renderBadge(String text, long color, u0.f0_2 composer, int changed) {
        composer.c0(-231402639);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.g(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(color) ? 32 : 16;
        }
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            v2.o0 smallStyle = ((p6_2) composer.k(q6_2.a)).o;
            z2.k_2 fontWeight = z2.k_2.h;
            b0.d_2 shape = b0.e_2.a(6);
            // dirty & 0xe passes the text slot. dirty << 3 & 0x380 moves the colour slot (0x30)
            // into the text call's 0x180 slot, so an unchanged colour at 16 becomes 128. 0x180000
            // adds the fixed flag group.
            f6_2.b(text, u.b_2.A(o.m_2.e(o1.h_2.b(k1.n_2.a, shape), r1.v_2.c(0.14F, color), r1.c0_2.b), 7, 2), color, 0L, fontWeight, null,
                    0L, null, 0L, 0, false, 0, 0, smallStyle, composer, dirty & 0xe | 0x180000 | dirty << 3 & 0x380, 0, 131000);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new k5.b0_2(changed, 1, color, text);
        }
    }

    /**
     * Draws a square chip with a centred label. The accent is colorWarning when highlighted,
     * otherwise colorNeutral when selected, otherwise a fixed packed colour, so highlighted wins
     * over selected. The outline is 1.5 wide in the accent. A selected chip is filled with the
     * accent through r1.v_2.c with 0.25, and any other chip with r1.v_2.i.
     */
    public static final void renderChip(String text, boolean selected, boolean highlighted, u0.f0_2 composer, int changed) {
        composer.c0(-1754600098);
        // Slots: text 4 or 2, selected 32 or 16, highlighted 256 or 128. The skip test masks with
        // 0x93 and compares with 146.
        int dirty = changed | (composer.g(text) ? 4 : 2) | (composer.h(selected) ? 32 : 16) | (composer.h(highlighted) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            long accent;
            if (highlighted) {
                accent = colorWarning;
            } else if (selected) {
                accent = colorNeutral;
            } else {
                accent = r1.c0_2.e(4283723386L);
            }
            float size = 26;
            k1.q_2 sized = u.a2_2.k(k1.n_2.a, size);
            float corner = 6;
            k1.q_2 chipModifier = o.m_2.g(o.m_2.e(o1.h_2.b(sized, b0.e_2.a(corner)), selected ? r1.v_2.c(0.25F, accent) : r1.v_2.i, r1.c0_2.b),
                    (float) 1.5, accent, b0.e_2.a(corner));
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.h, false);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(chipModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, boxPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer integer = keyHash;
            u0.q_2.A(k2.f_2.g, integer, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            v2.o0 bodyStyle = ((p6_2) composer.k(q6_2.a)).n;
            z2.k_2 fontWeight = z2.k_2.h;
            // accent is replaced only after the outline and fill have been built from it. A
            // selected chip therefore keeps its accent outline while its text uses the scheme's q
            // colour.
            if (selected) {
                composer.b0(-1114527251);
                accent = ((r0.o0) composer.k(r0.p0.a)).q;
            } else {
                composer.b0(-1114526779);
            }
            composer.q(false);
            f6_2.b(text, null, accent, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, dirty & 0xe | 0x180000, 0, 131002);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ChipRestartLambda(text, selected, highlighted, changed);
        }
    }

    /**
     * Draws one receiver as a clickable tile shaped like renderOutput's. The header has a
     * connection dot, the id taking the free width and an indicator. While open, the tile shows
     * its sensors and then those flattened fields that no sensor covers. The open-flag holder is
     * replaced when the check on receiver.id reports true, and the header handler is c0.i0_2
     * selector 22.
     */
    public static final void renderReceiver(Receiver receiver, u0.f0_2 composer, int changed) {
        composer.c0(-1421307742);
        int dirty = changed | (composer.i(receiver) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            String id = receiver.id;
            ArrayList sensors = receiver.sensors;
            boolean idChanged = composer.g(id);
            Object remembered = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (idChanged || remembered == empty) {
                remembered = u0.q_2.t(Boolean.FALSE);
                composer.l0(remembered);
            }
            u0.w0_2 expanded = (u0.w0_2) remembered;
            k1.n_2 base = k1.n_2.a;
            k1.q_2 clipped = o1.h_2.b(u.a2_2.d(base, 1.0F), b0.e_2.a(6));
            n2 colorScheme = r0.p0.a;
            long backgroundColor = r1.v_2.c(0.25F, ((r0.o0) composer.k(colorScheme)).r);
            r1.m0_2 rectangle = r1.c0_2.b;
            k1.q_2 filled = o.m_2.e(clipped, backgroundColor, rectangle);
            boolean stateChanged = composer.g(expanded);
            Object onToggle = composer.Q();
            if (stateChanged || onToggle == empty) {
                onToggle = new c0.i0_2(expanded, 22);
                composer.l0(onToggle);
            }
            k1.q_2 clickable = o.m_2.j(filled, false, null, (d6.a_2) onToggle, 15);
            float spacing = 8;
            k1.q_2 padded = u.b_2.A(clickable, spacing, 5);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 columnModifier = k1.a_2.c(padded, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            k2.d_2 setPolicy = k2.f_2.f;
            u0.q_2.A(setPolicy, columnPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, locals, composer);
            Integer integer = keyHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, integer, composer);
            k2.c_2 applyHash = k2.f_2.h;
            u0.q_2.w(composer, applyHash);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, columnModifier, composer);
            k1.h_2 centerVertically = k1.b_2.n;
            u.f_2 rowSpacing = u.h_2.h(spacing);
            m2 expandedState = expanded;
            u.w1_2 rowPolicy = u.v1_2.a(rowSpacing, centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            u0.j1_2 rowLocals = composer.m();
            k1.q_2 rowModifier = k1.a_2.c(base, composer);
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setPolicy, rowPolicy, composer);
            u0.q_2.A(setLocals, rowLocals, composer);
            a3.s_2.u(rowKeyHash, composer, setHash, composer, applyHash);
            u0.q_2.A(setModifier, rowModifier, composer);
            k1.q_2 dot = o1.h_2.b(u.a2_2.k(base, spacing), b0.e_2.a);
            Boolean connected = receiver.connected;
            long dotColor;
            // Dot colour follows the three states of connected: true gives colorOk, false gives
            // colorCritical, and null gives a fixed packed colour.
            if (e6.j_2.b(connected, Boolean.TRUE)) {
                dotColor = colorOk;
            } else if (e6.j_2.b(connected, Boolean.FALSE)) {
                dotColor = colorCritical;
            } else {
                if (connected != null) {
                    throw new m4.c_2();
                }
                dotColor = r1.c0_2.e(4288585374L);
            }
            u.n_2.a(o.m_2.e(dot, dotColor, rectangle), composer, 0);
            String title = receiver.id;
            n2 typography = q6_2.a;
            // The id is drawn in the body style changed through v2.o0.a with z2.p_2.c, as
            // renderOutput and renderSensor do for their value texts.
            v2.o0 titleStyle = v2.o0.a(((p6_2) composer.k(typography)).n, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183);
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            f6_2.b(title, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131068);
            String arrow = ((Boolean) expandedState.getValue()).booleanValue() ? "" : "";
            v2.o0 smallStyle = ((p6_2) composer.k(typography)).o;
            f6_2.b(arrow, null, ((r0.o0) composer.k(colorScheme)).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 0, 0, 131066);
            composer.q(true);
            if ((Boolean) expandedState.getValue()) {
                composer.b0(-1244196573);
                // Two groups open here: the open branch's outer group and an inner one around the
                // sensor loop, which is closed right after the loop.
                composer.b0(375507237);
                int sensorCount = sensors.size();
                int sensorIndex = 0;
                while (sensorIndex < sensorCount) {
                    Object sensor = sensors.get(sensorIndex);
                    sensorIndex++;
                    renderSensor((Sensor) sensor, composer, 0);
                }
                composer.q(false);
                ArrayList fields = receiver.fields;
                // Fields already shown as sensors are left out.
                ArrayList remainingFields = new ArrayList<>();
                int fieldCount = fields.size();
                int fieldIndex = 0;
                fieldLoop:
                while (fieldIndex < fieldCount) {
                    Object field = fields.get(fieldIndex);
                    fieldIndex++;
                    String fieldKey = (String) ((o5.h_2) field).d;
                    // Each field is tested against every sensor with m6.p_2.f0, its key against
                    // "." plus the sensor name, and the first hit skips the field through the
                    // labelled continue. The work grows with fields times sensors, and a receiver
                    // without sensors shows all its fields.
                    if (!sensors.isEmpty()) {
                        int count = sensors.size();
                        int index = 0;
                        while (index < count) {
                            Object sensor = sensors.get(index);
                            index++;
                            if (m6.p_2.f0(fieldKey, "." + ((Sensor) sensor).name, false)) {
                                continue fieldLoop;
                            }
                        }
                    }
                    remainingFields.add(field);
                }
                int remainingCount = remainingFields.size();
                // Each remaining pair is drawn with its d part as label and its e part as value.
                // changed 0 lets renderInfoRow check the label, and defaults 4 gives the q colour.
                for (int index = 0; index < remainingCount; index++) {
                    o5.h_2 pair = (o5.h_2) remainingFields.get(index);
                    renderInfoRow((String) pair.d, (String) pair.e, 0L, composer, 0, 4);
                }
                composer.q(false);
            } else {
                composer.b0(-1244024554);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a c0.y_2 built from changed and receiver, with selector 24.
            scope.d = new c0.y_2(changed, 24, receiver);
        }
    }

    /**
     * Draws one sensor reading in a row 8 apart: a small dot in the status colour, the name taking
     * the free width, an optional range, and the value with its group's unit. status() is called
     * three times per executed pass: once at the start and twice in the final colour test.
     */
    public static final void renderSensor(Sensor sensor, u0.f0_2 composer, int changed) {
        composer.c0(-1599317320);
        int dirty = changed | (composer.g(sensor) ? 4 : 2);
        if (composer.T(dirty & 1, (dirty & 3) != 2)) {
            SensorStatus status = sensor.status();
            String group = sensor.group;
            // The dot uses statusColor(status), which throws m4.c_2 for an ordinal above 3.
            long valueColor = statusColor(status);
            k1.h_2 centerVertically = k1.b_2.n;
            u.f_2 rowSpacing = u.h_2.h(8);
            k1.n_2 base = k1.n_2.a;
            k1.q_2 rowModifier = u.a2_2.d(base, 1.0F);
            u.w1_2 rowPolicy = u.v1_2.a(rowSpacing, centerVertically, composer, 54);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(rowModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer integer = keyHash;
            u0.q_2.A(k2.f_2.g, integer, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            u.n_2.a(o.m_2.e(o1.h_2.b(u.a2_2.k(base, 7), b0.e_2.a), valueColor, r1.c0_2.b), composer, 0);
            String name = sensor.name;
            n2 typography = q6_2.a;
            v2.o0 smallStyle = ((p6_2) composer.k(typography)).o;
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            f6_2.b(name, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 0, 0, 131068);
            // A null range draws nothing. Otherwise both ends go through formatNumber with 2
            // decimals and are joined around a literal separator, drawn in the o style with its
            // size set through a.a_2.d0(9) and the scheme's s colour.
            j6.d_2 range = sensor.range;
            if (range == null) {
                composer.b0(1743150868);
                composer.q(false);
            } else {
                composer.b0(1743150869);
                String rangeText = formatNumber(((Number) range.b()).doubleValue(), 2) + "" + formatNumber(((Number) range.c()).doubleValue(), 2);
                v2.o0 tinyStyle = v2.o0.a(((p6_2) composer.k(typography)).o, 0L, a.a_2.d0(9), null, null, 0L, 0, 0L, null, 16777213);
                f6_2.b(rangeText, null, ((r0.o0) composer.k(r0.p0.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, tinyStyle, composer, 0, 0,
                        131066);
                composer.q(false);
            }
            // The "fans" group uses 0 decimals and every other group uses 2. group must not be
            // null, because the switch on a String below throws NullPointerException for null.
            String valueText = formatNumber(sensor.value, e6.j_2.b(group, "fans") ? 0 : 2);
            String unit;
            switch (group) {
                case "fans":
                    unit = "";
                    break;
                case "temps":
                    unit = "";
                    break;
                case "volts":
                    unit = "";
                    break;
                case "currents":
                    unit = "";
                    break;
                default:
                    unit = "";
                    break;
            }
            // The reading is the formatted value, a space and the unit chosen by group.
            String reading = valueText + " " + unit;
            v2.o0 valueStyle = v2.o0.a(((p6_2) composer.k(typography)).n, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183);
            // The value text keeps the status colour only for statuses other than OK and UNKNOWN.
            // OK and UNKNOWN readings use the scheme's q colour, while the dot still uses
            // statusColor.
            if (sensor.status() != SensorStatus.OK && sensor.status() != SensorStatus.UNKNOWN) {
                composer.b0(-82299499);
                composer.q(false);
            } else {
                composer.b0(-82299971);
                valueColor = ((r0.o0) composer.k(r0.p0.a)).q;
                composer.q(false);
            }
            f6_2.b(reading, null, valueColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, 0, 0, 131066);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a c0.y_2 built from changed and sensor, with selector 22.
            scope.d = new c0.y_2(changed, 22, sensor);
        }
    }

    /**
     * Draws one Setting by dispatching on its runtime type: ToggleSetting to z5_2.a, SliderSetting
     * to renderSlider, ChoiceSetting to renderTextList, TextSetting to renderTextSetting and
     * ColorSetting to renderColorSwatch. Any other type throws m4.c_2. Each branch first reads the
     * device value at setting.path with the getter for its type, and a null reading draws nothing.
     * New values reach onSet through SettingChangeLambda, whose selector, 0 to 4, depends on the
     * branch.
     */
    public static final void renderSetting(DeviceState device, Setting setting, d6.f_2 onSet, u0.f0_2 composer, int changed) {
        composer.c0(-838847455);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.i(device) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(setting) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.i(onSet) ? 256 : 128;
        }
        u0.o1_2 scope;
        SettingRestartLambda restartLambda;
        // The labelled block lets the early exits share the final assignment. Each null-reading
        // branch closes its group, gets the scope and breaks out with its own selector: 0, 2, 3, 4
        // or 5. The normal path uses 1. When composer.u returns null the method returns without
        // assigning.
        restart: {
            if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
                boolean isToggle = setting instanceof ToggleSetting;
                u0.c_2 empty = u0.j_2.a;
                if (isToggle) {
                    composer.b0(-1984635104);
                    Boolean current = device.getBoolean(setting.path);
                    // When the device has no boolean at this path, the toggle is hidden rather
                    // than drawn as off.
                    if (current == null) {
                        composer.q(false);
                        scope = composer.u();
                        if (scope != null) {
                            restartLambda = new SettingRestartLambda(device, setting, onSet, changed, 0);
                            break restart;
                        }
                        return;
                    }
                    boolean checked = current;
                    k1.h_2 centerVertically = k1.b_2.n;
                    k1.q_2 rowModifier = u.a2_2.d(k1.n_2.a, 1.0F);
                    u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    u0.j1_2 locals = composer.m();
                    k1.q_2 materialized = k1.a_2.c(rowModifier, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, rowPolicy, composer);
                    u0.q_2.A(k2.f_2.e, locals, composer);
                    Integer integer = keyHash;
                    u0.q_2.A(k2.f_2.g, integer, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, materialized, composer);
                    String label = setting.label;
                    v2.o0 bodyStyle = ((p6_2) composer.k(q6_2.a)).n;
                    if (!(1.0F > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    f6_2.b(label, new u.f1_2(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                            131068);
                    boolean callbackSame = (dirty & 0x380) == 256;
                    boolean invalid = composer.i(setting) | callbackSame;
                    Object onToggle = composer.Q();
                    if (invalid || onToggle == empty) {
                        onToggle = new SettingChangeLambda(onSet, setting, 0);
                        composer.l0(onToggle);
                    }
                    // z5_2.a gets the current boolean, the toggle handler (SettingChangeLambda
                    // selector 0) and changed 0.
                    z5_2.a(checked, (d6.c_2) onToggle, null, false, null, composer, 0, 124);
                    composer.q(true);
                    composer.q(false);
                } else if (setting instanceof SliderSetting) {
                    composer.b0(-1984223176);
                    // The slider reads its value with getDouble and is hidden when that returns
                    // null.
                    Double current = device.getDouble(setting.path);
                    if (current == null) {
                        composer.q(false);
                        scope = composer.u();
                        if (scope != null) {
                            restartLambda = new SettingRestartLambda(device, setting, onSet, changed, 2);
                            break restart;
                        }
                        return;
                    }
                    double currentValue = current;
                    SliderSetting slider = (SliderSetting) setting;
                    List rangePath = slider.rangePath;
                    j6.a_2 range;
                    // The device may report its own min/max for this value; otherwise the static range is used.
                    if (rangePath != null) {
                        d7.n_2 rangeElement = device.getElement(rangePath);
                        d7.z_2 rangeObject;
                        if (rangeElement instanceof d7.z_2) {
                            rangeObject = (d7.z_2) rangeElement;
                        } else {
                            rangeObject = null;
                        }
                        // For a device range, min and max must both be primitives whose text
                        // m6.o_2.c0 turns into a Double. If either is missing or fails,
                        // slider.range is used. For example {min: 10, max: 80} gives 10.0 to 80.0,
                        // while {min: 10} alone falls back to the static bounds.
                        if (rangeObject != null) {
                            Object minValue = rangeObject.get("min");
                            d7.d0_2 minPrimitive;
                            if (minValue instanceof d7.d0_2) {
                                minPrimitive = (d7.d0_2) minValue;
                            } else {
                                minPrimitive = null;
                            }
                            if (minPrimitive != null) {
                                c7.a0_2 json = d7.o_2.a;
                                Double min = m6.o_2.c0(minPrimitive.a());
                                if (min != null) {
                                    double minDouble = min;
                                    Object maxValue = rangeObject.get("max");
                                    d7.d0_2 maxPrimitive;
                                    if (maxValue instanceof d7.d0_2) {
                                        maxPrimitive = (d7.d0_2) maxValue;
                                    } else {
                                        maxPrimitive = null;
                                    }
                                    Double max;
                                    if (maxPrimitive != null && (max = m6.o_2.c0(maxPrimitive.a())) != null) {
                                        double maxDouble = max;
                                        range = new j6.a_2(minDouble, maxDouble);
                                    } else {
                                        range = null;
                                    }
                                } else {
                                    range = null;
                                }
                            } else {
                                range = null;
                            }
                        } else {
                            range = null;
                        }
                        if (range == null) {
                            range = slider.range;
                        }
                    } else {
                        range = slider.range;
                    }
                    // The slider handler (selector 1) is rebuilt on a setting change or on the
                    // onSet slot holding 256. A range change does not rebuild it, since
                    // renderSlider receives the range as a separate argument.
                    boolean invalid = (dirty & 0x380) == 256 | composer.i(setting);
                    Object onChange = composer.Q();
                    if (invalid || onChange == empty) {
                        onChange = new SettingChangeLambda(onSet, setting, 1);
                        composer.l0(onChange);
                    }
                    // dirty >> 3 & 0xe moves this method's setting slot (0x70) into renderSlider's
                    // first slot. The value, range and callback slots stay 0, so renderSlider
                    // checks those itself.
                    renderSlider(slider, currentValue, range, (d6.c_2) onChange, composer, dirty >> 3 & 0xe);
                    composer.q(false);
                } else if (setting instanceof ChoiceSetting) {
                    composer.b0(-1983988165);
                    // A choice reads its current id with getString and is hidden when that returns
                    // null.
                    String current = device.getString(setting.path);
                    if (current == null) {
                        composer.q(false);
                        scope = composer.u();
                        if (scope != null) {
                            restartLambda = new SettingRestartLambda(device, setting, onSet, changed, 3);
                            break restart;
                        }
                        return;
                    }
                    ChoiceSetting choice = (ChoiceSetting) setting;
                    // Option sources: PathOptions reads device.getOptions at its path,
                    // InputOptions lists device.inputs(), PatternOptions lists the ingest test
                    // patterns, and FixedOptions gives the empty list. Any other source throws
                    // m4.c_2.
                    OptionSource source = choice.source;
                    List options;
                    if (source instanceof PathOptions) {
                        options = device.getOptions(((PathOptions) source).path);
                    } else if (e6.j_2.b(source, InputOptions.INSTANCE)) {
                        Iterable inputs = device.inputs();
                        int capacity = p5.n_2.j0(inputs, 10);
                        ArrayList inputOptions = new ArrayList<>(capacity);
                        for (InputSource inputSource : (Iterable<InputSource>) inputs) {
                            String id = inputSource.id;
                            // Each input becomes an o5.h_2 of its id and a name from a3.s_2.z,
                            // which appends one of two literals chosen by inputSource.active.
                            String name = a3.s_2.z(inputSource.name, inputSource.active ? "" : "");
                            inputOptions.add(new o5.h_2(id, name));
                        }
                        options = inputOptions;
                    } else {
                        boolean isPatterns = e6.j_2.b(source, PatternOptions.INSTANCE);
                        List emptyList = p5.t_2.d;
                        if (isPatterns) {
                            d7.z_2 ingest = device.ingestInfo();
                            d7.n_2 patternsElement;
                            if (ingest != null) {
                                patternsElement = (d7.n_2) ingest.get("testPatterns");
                            } else {
                                patternsElement = null;
                            }
                            d7.z_2 patternsObject;
                            if (patternsElement instanceof d7.z_2) {
                                patternsObject = (d7.z_2) patternsElement;
                            } else {
                                patternsObject = null;
                            }
                            Set patternEntries;
                            List patterns;
                            // Test patterns come from ingestInfo() under testPatterns. Each object
                            // entry gives a TestPattern with the entry key as id and the "name"
                            // primitive, or the key, as name. tintable is true only when the
                            // "tintable" primitive yields Boolean.TRUE. Entries that are not
                            // objects are dropped.
                            if (patternsObject != null && (patternEntries = patternsObject.d.entrySet()) != null) {
                                Iterable entries = (Iterable) patternEntries;
                                ArrayList parsedPatterns = new ArrayList<>();
                                for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                                    String key = (String) entry.getKey();
                                    d7.n_2 element = (d7.n_2) entry.getValue();
                                    d7.z_2 patternObject;
                                    if (element instanceof d7.z_2) {
                                        patternObject = (d7.z_2) element;
                                    } else {
                                        patternObject = null;
                                    }
                                    TestPattern pattern;
                                    if (patternObject == null) {
                                        pattern = null;
                                    } else {
                                        Object nameValue = patternObject.get("name");
                                        d7.d0_2 namePrimitive;
                                        if (nameValue instanceof d7.d0_2) {
                                            namePrimitive = (d7.d0_2) nameValue;
                                        } else {
                                            namePrimitive = null;
                                        }
                                        String name;
                                        if (namePrimitive == null || (name = namePrimitive.a()) == null) {
                                            name = key;
                                        }
                                        Object tintableValue = patternObject.get("tintable");
                                        d7.d0_2 tintablePrimitive;
                                        if (tintableValue instanceof d7.d0_2) {
                                            tintablePrimitive = (d7.d0_2) tintableValue;
                                        } else {
                                            tintablePrimitive = null;
                                        }
                                        boolean tintable = tintablePrimitive != null ? e6.j_2.b(d7.o_2.c(tintablePrimitive), Boolean.TRUE) : false;
                                        pattern = new TestPattern(key, name, tintable);
                                    }
                                    if (pattern != null) {
                                        parsedPatterns.add(pattern);
                                    }
                                }
                                // p5.m_2.U0 sorts the parsed list with SortComparator(2) before it
                                // becomes options, so the menu order is the sorted order, not the
                                // device's entry order.
                                patterns = p5.m_2.U0(parsedPatterns, new SortComparator(2));
                            } else {
                                patterns = null;
                            }
                            if (patterns != null) {
                                emptyList = patterns;
                            }
                            int capacity = p5.n_2.j0(emptyList, 10);
                            ArrayList patternOptions = new ArrayList<>(capacity);
                            options = patternOptions;
                            for (TestPattern pattern : (List<TestPattern>) emptyList) {
                                String id = pattern.id;
                                String name = pattern.name;
                                patternOptions.add(new o5.h_2(id, name));
                            }
                        } else {
                            if (!e6.j_2.b(source, FixedOptions.INSTANCE)) {
                                throw new m4.c_2();
                            }
                            options = emptyList;
                        }
                    }
                    // An empty option list from any source is replaced by choice.fallbackOptions,
                    // which is the only list a FixedOptions choice ever shows.
                    List shownOptions = options.isEmpty() ? choice.fallbackOptions : options;
                    String label = setting.label;
                    boolean callbackSame = (dirty & 0x380) == 256;
                    boolean invalid = composer.i(setting) | callbackSame;
                    Object onSelect = composer.Q();
                    if (invalid || onSelect == empty) {
                        onSelect = new SettingChangeLambda(onSet, setting, 2);
                        composer.l0(onSelect);
                    }
                    // renderTextList gets changed 0, so it checks all four of its arguments
                    // itself.
                    renderTextList(label, current, shownOptions, (d6.c_2) onSelect, composer, 0);
                    composer.q(false);
                } else if (setting instanceof TextSetting) {
                    composer.b0(-1983759726);
                    String current = device.getString(setting.path);
                    if (current == null) {
                        composer.q(false);
                        scope = composer.u();
                        if (scope != null) {
                            restartLambda = new SettingRestartLambda(device, setting, onSet, changed, 4);
                            break restart;
                        }
                        return;
                    }
                    String label = setting.label;
                    boolean callbackSame = (dirty & 0x380) == 256;
                    boolean invalid = composer.i(setting) | callbackSame;
                    Object onCommit = composer.Q();
                    if (invalid || onCommit == empty) {
                        onCommit = new SettingChangeLambda(onSet, setting, 3);
                        composer.l0(onCommit);
                    }
                    // A text setting is hidden when getString returns null. Otherwise
                    // renderTextSetting gets the label, the current string and SettingChangeLambda
                    // selector 3.
                    renderTextSetting(label, current, (d6.c_2) onCommit, composer, 0);
                    composer.q(false);
                } else {
                    if (!(setting instanceof ColorSetting)) {
                        composer.b0(1321452250);
                        composer.q(false);
                        throw new m4.c_2();
                    }
                    composer.b0(-1983582840);
                    Double current = device.getDouble(setting.path);
                    if (current == null) {
                        composer.q(false);
                        scope = composer.u();
                        if (scope != null) {
                            restartLambda = new SettingRestartLambda(device, setting, onSet, changed, 5);
                            break restart;
                        }
                        return;
                    }
                    // The stored number is truncated to int, so 255.9 gives 255. renderColorSwatch
                    // works on that int and reports back through SettingChangeLambda selector 4.
                    int color = (int) current.doubleValue();
                    String label = setting.label;
                    boolean callbackSame = (dirty & 0x380) == 256;
                    boolean invalid = composer.i(setting) | callbackSame;
                    Object onColorChange = composer.Q();
                    if (invalid || onColorChange == empty) {
                        onColorChange = new SettingChangeLambda(onSet, setting, 4);
                        composer.l0(onColorChange);
                    }
                    renderColorSwatch(label, color, (d6.c_2) onColorChange, composer, 0);
                    composer.q(false);
                }
            } else {
                composer.W();
            }
            // Normal path: the scope gets a SettingRestartLambda with selector 1.
            scope = composer.u();
            if (scope == null) {
                return;
            }
            restartLambda = new SettingRestartLambda(device, setting, onSet, changed, 1);
        }
        scope.d = restartLambda;
    }

    /**
     * Draws a rounded square sized from 24 with corner 5, filled with the scheme's r colour
     * through r1.v_2.c with 0.7. onClick is attached to the whole square, and the text is centred
     * in the typography's m style.
     */
    public static final void renderStepButton(String text, d6.a_2 onClick, u0.f0_2 composer, int changed) {
        composer.c0(619514273);
        // Only onClick is checked, so the caller must fill the text slot. Both calls in
        // renderSlider pass 6, which gives dirty 22 and dirty & 0x13 equal to 18 when the onClick
        // check is false, so the pass can be skipped.
        int dirty = changed | (composer.i(onClick) ? 32 : 16);
        if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
            k1.q_2 buttonModifier = o.m_2.j(o.m_2.e(o1.h_2.b(u.a2_2.k(k1.n_2.a, 24), b0.e_2.a(5)),
                    r1.v_2.c(0.7F, ((r0.o0) composer.k(r0.p0.a)).r), r1.c0_2.b), false, null, onClick, 15);
            i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.h, false);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(buttonModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, boxPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer integer = keyHash;
            u0.q_2.A(k2.f_2.g, integer, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            // The text call gets the fixed changed value 6, not this method's dirty bits.
            f6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).m, composer, 6, 0,
                    131070);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a StepButtonRestartLambda built from text, onClick and changed, with
            // selector 0.
            scope.d = new StepButtonRestartLambda(text, onClick, changed, 0);
        }
    }

    /**
     * Draws a label, a text field with its own edit copy, and an Apply button in one row with 8
     * between them. The edit copy is seeded from value. The done action (TextCommitLambda selector
     * 0) and Apply (ApplyLambda) both receive onCommit and the edit holder.
     */
    public static final void renderTextSetting(String label, String value, d6.c_2 onCommit, u0.f0_2 composer, int changed) {
        composer.c0(-915984338);
        int dirty = changed | (composer.g(label) ? 4 : 2) | (composer.g(value) ? 32 : 16) | (composer.i(onCommit) ? 256 : 128);
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // valueBits is 32 when the value check returned true. Reseeding then replaces any
            // unfinished edit with the new device value.
            int valueBits = dirty & 0x70;
            int valueChanged = valueBits == 32 ? 1 : 0;
            Object remembered = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (valueChanged != 0 || remembered == empty) {
                remembered = u0.q_2.t(value);
                composer.l0(remembered);
            }
            u0.w0_2 editing = (u0.w0_2) remembered;
            k1.h_2 centerVertically = k1.b_2.n;
            k1.q_2 rowModifier = u.a2_2.d(k1.n_2.a, 1.0F);
            u.w1_2 rowPolicy = u.v1_2.a(u.h_2.h(8), centerVertically, composer, 54);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(rowModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 factory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(factory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, locals, composer);
            Integer integer = keyHash;
            u0.q_2.A(k2.f_2.g, integer, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materialized, composer);
            n2 typography = q6_2.a;
            f6_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(typography)).n, composer, dirty & 0xe, 0,
                    131070);
            String current = (String) editing.getValue();
            v2.o0 bodyStyle = ((p6_2) composer.k(typography)).n;
            n2 colorScheme = r0.p0.a;
            // The field style is the body style with only the scheme's q colour applied. Unlike
            // renderTextField, it does not apply z2.p_2.c.
            v2.o0 fieldStyle = v2.o0.a(bodyStyle, ((r0.o0) composer.k(colorScheme)).q, 0L, null, null, 0L, 0, 0L, null, 16777214);
            r1.t0_2 cursorBrush = new r1.t0_2(((r0.o0) composer.k(colorScheme)).a);
            c0.i1_2 keyboardOptions = new c0.i1_2(0, 119);
            boolean doneInvalid = composer.g(editing) | valueBits == 32;
            int callbackBits = dirty & 0x380;
            boolean doneChanged = doneInvalid | callbackBits == 256;
            Object onDone = composer.Q();
            if (doneChanged || onDone == empty) {
                onDone = new TextCommitLambda(value, onCommit, editing, 0);
                composer.l0(onDone);
            }
            d6.c_2 doneAction = (d6.c_2) onDone;
            c0.h1_2 keyboardActions = new c0.h1_2(doneAction, 62);
            if (!(1.0F > 0.0)) {
                v.a_2.a("invalid weight; must be greater than zero");
            }
            u.f1_2 weighted = new u.f1_2(1.0F, true);
            float corner = 4;
            // The field takes the free width through weight 1.0, with corner 4, the scheme's r
            // colour through r1.v_2.c with 0.5, and padding from horizontal (6) and corner (4).
            k1.q_2 filled = o.m_2.e(o1.h_2.b(weighted, b0.e_2.a(corner)), r1.v_2.c(0.5F, ((r0.o0) composer.k(colorScheme)).r), r1.c0_2.b);
            float horizontal = 6;
            k1.q_2 fieldModifier = u.b_2.A(filled, horizontal, corner);
            boolean stateChanged = composer.g(editing);
            Object onValueChange = composer.Q();
            // Typing goes to c0.d2_2 with the holder and selector 13, which is rebuilt only when
            // the holder check reports true.
            if (stateChanged || onValueChange == empty) {
                onValueChange = new c0.d2_2(editing, 13);
                composer.l0(onValueChange);
            }
            c0.n_2.b(current, (d6.c_2) onValueChange, fieldModifier, false, fieldStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null,
                    cursorBrush, null, composer, 102236160);
            boolean callbackSame = callbackBits == 256;
            boolean applyInvalid = composer.g(editing) | callbackSame;
            Object onApply = composer.Q();
            // The Apply handler is rebuilt when the holder check reports true or the onCommit slot
            // holds 256.
            if (applyInvalid || onApply == empty) {
                onApply = new ApplyLambda(0, onCommit, editing);
                composer.l0(onApply);
            }
            // Apply is enabled only for a non-blank value that differs from the device value.
            x3_2.h((d6.a_2) onApply, null, !m6.i_2.A0((String) editing.getValue()) && !e6.j_2.b((String) editing.getValue(), value),
                    null, null, u.b_2.d(horizontal, 2), PanelDefaults.applyButtonContent, composer, 817889280, 378);
            composer.q(true);
        } else {
            composer.W();
        }
        u0.o1_2 scope = composer.u();
        if (scope != null) {
            // The scope gets a TextSettingRestartLambda built from label, value, onCommit and
            // changed, with selector 0.
            scope.d = new TextSettingRestartLambda(label, value, onCommit, changed, 0);
        }
    }

    /**
     * Produces display text with a chosen number of decimals. For decimals above 0 the value is
     * multiplied by 10 to the power decimals, passed to g6.a_2.X and divided back; decimals 2 uses
     * 100. Zero or negative decimals pass the value to g6.a_2.X unscaled. renderSlider,
     * renderSensor and the sensor range text all format through this method.
     */
    public static final String formatNumber(double value, int decimals) {
        if (decimals <= 0) {
            return String.valueOf(g6.a_2.X(value));
        }
        double pow = Math.pow(10.0, decimals);
        // Dividing by pow gives a double, and String.valueOf on a double pads no zeros: a quotient
        // of 12.0 prints as "12.0", not "12.00". Quotients of 10 million or more print in E
        // notation, such as "1.0E7".
        return String.valueOf(g6.a_2.X(value * pow) / pow);
    }

    /**
     * Maps a SensorStatus to a colour by ordinal alone: 0 gives colorOk, 1 colorWarning, 2
     * colorCritical and 3 a fixed packed colour. Any other ordinal throws m4.c_2. Reordering or
     * extending the enum changes this mapping and the worst-status picks that compare ordinals.
     */
    public static final long statusColor(SensorStatus status) {
        int ordinal = status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new m4.c_2();
                    }
                    return r1.c0_2.e(4288585374L);
                }
                return colorCritical;
            }
            return colorWarning;
        }
        return colorOk;
    }
}
