/*
 * Bundles eighteen composable bodies behind one c method, chosen by the index fixed at
 * construction. Index 0 builds an automatic-update switch row backed by a stored preference, and
 * index 1 builds a panel number style toggle row. Index 6 shows an empty-snapshots message, the
 * other indexes from 2 to 16 draw single button labels, and any other index runs a layout measure
 * step. Each content body passes the low flag bit and an 0x11 test to T, and calls W instead of
 * drawing when T returns false. Every body returns o5.x_2.a except the layout one, which returns
 * the result of U.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.List;

import model.PanelNumberStyle;
import app.models.PanelNumberingSettings;
import app.http.PrefsWriter;
import r0.p6_2;
import r0.q6_2;

// Composable content lambdas; the body to run is chosen by index.
public final class ExportScreenLambdas implements d6.f_2 {

    /**
     * Fixed at construction; values outside 0 to 16, including negative ones, fall through to the
     * layout body.
     */
    public final int index;

    public ExportScreenLambdas(int index) {
        this.index = index;
    }

    @Override
    public final Object c(Object p1, Object p2, Object p3) {
        switch (this.index) {
            case 0: {
                u.x_2 Section = (u.x_2) p1;
                u0.f0_2 $composer = (u0.f0_2) p2;
                int $changed = (Integer) p3;
                e6.j_2.f(Section, "$this$Section");
                // This is false only when the flag bits 0x11 are exactly 16. For flags 17, T
                // receives (1, true); for flags 16 it receives (0, false), and the W branch runs.
                boolean notSkippable = ($changed & 0x11) != 16;
                int forceBit = $changed & 1;
                k2.f2_2 applier = $composer.a;
                if ($composer.T(forceBit, notSkippable)) {
                    Object autoUpdateSlot = $composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    // The preference is read only while the slot still holds the u0.j_2.a marker.
                    // Once l0 stores the u0.q_2.t result, later passes that get it back from Q
                    // skip the SharedPreferences read.
                    if (autoUpdateSlot == empty) {
                        SharedPreferences prefs = PrefsWriter.preferences;
                        // A null preferences object yields false, which is the same default used
                        // when the key is missing.
                        autoUpdateSlot = u0.q_2.t(prefs != null ? prefs.getBoolean("update.automatic", false) : false);
                        $composer.l0(autoUpdateSlot);
                    }
                    u0.w0_2 autoUpdate$delegate = (u0.w0_2) autoUpdateSlot;
                    k1.q_2 modifier = u.a2_2.d(k1.n_2.a, 1.0F);
                    k1.h_2 centerVertically = k1.b_2.n;
                    u.w1_2 measurePolicy = u.v1_2.a(u.h_2.a, centerVertically, $composer, 48);
                    // Long.hashCode folds the composer's long T into an int. The inner group takes
                    // its own value the same way after the outer group is started.
                    int $changed2 = Long.hashCode($composer.T);
                    u0.j1_2 localMap = $composer.m();
                    k1.q_2 modifier2 = k1.a_2.c(modifier, $composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    // This e0 is matched by the final q(true), and the inner e0 for the text
                    // column is matched by the first q(true). The closing calls must mirror the
                    // opening order.
                    $composer.e0();
                    // S picks between passing the factory to l and calling o0. The inner group
                    // repeats the same choice with the same factory.
                    if ($composer.S) {
                        $composer.l(factory);
                    } else {
                        $composer.o0();
                    }
                    k2.d_2 setMeasurePolicy = k2.f_2.f;
                    // The measure policy, local map, hash, resolved locals and modifier are
                    // applied in this order for the outer group. The inner group repeats that
                    // order with its own values.
                    u0.q_2.A(setMeasurePolicy, measurePolicy, $composer);
                    k2.d_2 setLocalMap = k2.f_2.e;
                    u0.q_2.A(setLocalMap, localMap, $composer);
                    Integer valueOf = $changed2;
                    k2.d_2 setCurrentHash = k2.f_2.g;
                    u0.q_2.A(setCurrentHash, valueOf, $composer);
                    k2.c_2 setResolvedLocals = k2.f_2.h;
                    u0.q_2.w($composer, setResolvedLocals);
                    k2.d_2 setModifier = k2.f_2.d;
                    u0.q_2.A(setModifier, modifier2, $composer);
                    if (!(1.0F > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The text column gets u.f1_2(1.0F, true) as its modifier. The guard above
                    // checks the same constant 1.0F.
                    u.f1_2 weight = new u.f1_2(1.0F, true);
                    u.w_2 measurePolicy2 = u.u_2.a(u.h_2.c, k1.b_2.p, $composer, 0);
                    int $changed3 = Long.hashCode($composer.T);
                    u0.j1_2 localMap2 = $composer.m();
                    k1.q_2 modifier3 = k1.a_2.c(weight, $composer);
                    $composer.e0();
                    if ($composer.S) {
                        $composer.l(factory);
                    } else {
                        $composer.o0();
                    }
                    u0.q_2.A(setMeasurePolicy, measurePolicy2, $composer);
                    u0.q_2.A(setLocalMap, localMap2, $composer);
                    // Takes the hash and the two setters that the outer group applies through
                    // separate A and w calls.
                    u0.k_2.h($changed3, $composer, setCurrentHash, $composer, setResolvedLocals);
                    u0.q_2.A(setModifier, modifier3, $composer);
                    u0.n2 localTypography = q6_2.a;
                    // The title uses field k of the typography read from q6_2.a. The description
                    // below uses field l, plus colour field s from r0.p0.a.
                    r0.f6_2.b("Download updates automatically", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, ((p6_2) $composer.k(localTypography)).k, $composer, 6, 0, 131070);
                    v2.o0 bodyStyle = ((p6_2) $composer.k(localTypography)).l;
                    r0.f6_2.b("New versions download in the background, then you tap Install. Android always asks before installing.",
                            null, ((r0.o0) $composer.k(r0.p0.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            bodyStyle, $composer, 0, 0, 131066);
                    // This first q(true) matches the inner e0, so the switch that follows is added
                    // after the text column has been closed.
                    $composer.q(true);
                    // The switch shows the delegate's current Boolean. Its change handler, a
                    // c0.d2_2 that wraps the same delegate, is built once while the slot holds the
                    // marker and is reused afterwards.
                    boolean checked = (Boolean) autoUpdate$delegate.getValue();
                    Object onCheckedChange = $composer.Q();
                    if (onCheckedChange == empty) {
                        onCheckedChange = new c0.d2_2(autoUpdate$delegate, 14);
                        $composer.l0(onCheckedChange);
                    }
                    // Flags 48 and mask 124 go with the checked value and the stored handler; the
                    // remaining arguments are left null or false.
                    r0.z5_2.a(checked, (d6.c_2) onCheckedChange, null, false, null, $composer, 48, 124);
                    $composer.q(true);
                } else {
                    $composer.W();
                }
                return o5.x_2.a;
            }
            case 1: {
                u.x_2 Section2 = (u.x_2) p1;
                u0.f0_2 composer4 = (u0.f0_2) p2;
                int composer2 = (Integer) p3;
                e6.j_2.f(Section2, "$this$Section");
                if (composer4.T(composer2 & 1, (composer2 & 0x11) != 16)) {
                    // The choices come from PanelNumberStyle.entries through b1, and the current
                    // value comes from PanelNumberingSettings.panelNumberStyle. The row therefore
                    // follows that shared setting on each pass that is not skipped.
                    List styles = p5.m_2.b1(PanelNumberStyle.entries);
                    PanelNumberStyle value = (PanelNumberStyle) PanelNumberingSettings.panelNumberStyle.getValue();
                    Object labelSlot = composer4.Q();
                    u0.c_2 empty = u0.j_2.a;
                    // The label and select callbacks are v2.z_2 instances with ids 26 and 27. Each
                    // is built once while its slot holds the u0.j_2.a marker and is then reused on
                    // later passes.
                    if (labelSlot == empty) {
                        labelSlot = new v2.z_2(26);
                        composer4.l0(labelSlot);
                    }
                    d6.c_2 labelFor = (d6.c_2) labelSlot;
                    Object onSelect = composer4.Q();
                    if (onSelect == empty) {
                        onSelect = new v2.z_2(27);
                        composer4.l0(onSelect);
                    }
                    SheetComposables.renderToggleRow("Panel number style",
                            styles,
                            value,
                            labelFor,
                            (d6.c_2) onSelect,
                            composer4, 27654);
                } else {
                    composer4.W();
                }
                return o5.x_2.a;
            }
            // Indexes 2 to 5 and 7 to 16 share one shape: they pass the flag test, then draw a
            // fixed string with r0.f6_2.b, flags 6 and mask 262142 unless a case says otherwise.
            case 2: {
                u.x1_2 Button = (u.x1_2) p1;
                u0.f0_2 composer = (u0.f0_2) p2;
                int composer2 = (Integer) p3;
                // Indexes 2 and 3 are checked against $this$OutlinedButton, indexes 11 and 16
                // against $this$Button, and the remaining labels against $this$TextButton.
                e6.j_2.f(Button, "$this$OutlinedButton");
                if (composer.T(composer2 & 1, (composer2 & 0x11) != 16)) {
                    r0.f6_2.b("Enable for all screens", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 3: {
                u.x1_2 Button2 = (u.x1_2) p1;
                u0.f0_2 composer3 = (u0.f0_2) p2;
                int $composer = (Integer) p3;
                e6.j_2.f(Button2, "$this$OutlinedButton");
                if (composer3.T($composer & 1, ($composer & 0x11) != 16)) {
                    r0.f6_2.b("Refresh", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composer3.W();
                }
                return o5.x_2.a;
            }
            case 4: {
                u.x1_2 Button3 = (u.x1_2) p1;
                u0.f0_2 composer23 = (u0.f0_2) p2;
                int composer42 = (Integer) p3;
                e6.j_2.f(Button3, "$this$TextButton");
                // Returning early after W ends the case the same way the else branches of other
                // cases do, with o5.x_2.a.
                if (!composer23.T(composer42 & 1, (composer42 & 0x11) != 16)) {
                    composer23.W();
                    return o5.x_2.a;
                }
                r0.f6_2.b("Unlink", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                return o5.x_2.a;
            }
            case 5: {
                u.x1_2 Button4 = (u.x1_2) p1;
                u0.f0_2 composer22 = (u0.f0_2) p2;
                int composer4 = (Integer) p3;
                e6.j_2.f(Button4, "$this$TextButton");
                if (!composer22.T(composer4 & 1, (composer4 & 0x11) != 16)) {
                    composer22.W();
                    return o5.x_2.a;
                }
                r0.f6_2.b("Library ▾", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                return o5.x_2.a;
            }
            // Unlike the button labels, the empty-snapshots message passes a modifier from
            // u.b_2.B, colour field j and style field l. It therefore uses flags 54 and mask
            // 131064 instead of 6 and 262142.
            case 6: {
                w.b_2 item = (w.b_2) p1;
                u0.f0_2 $composer = (u0.f0_2) p2;
                int $changed = (Integer) p3;
                e6.j_2.f(item, "$this$item");
                if (!$composer.T($changed & 1, ($changed & 0x11) != 16)) {
                    $composer.W();
                    return o5.x_2.a;
                }
                v2.o0 bodyStyle = ((p6_2) $composer.k(q6_2.a)).l;
                long bodyColor = ((r0.o0) $composer.k(r0.p0.a)).j;
                r0.f6_2.b("No snapshots saved yet. Open a screen and tap “Save as Snapshot” to keep it for reuse.",
                        u.b_2.B(k1.n_2.a, 0.0F, 10, 1),
                        bodyColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        bodyStyle,
                        $composer, 54, 0, 131064);
                return o5.x_2.a;
            }
            case 7: {
                u.x1_2 Button5 = (u.x1_2) p1;
                u0.f0_2 composer42 = (u0.f0_2) p2;
                int composer22 = (Integer) p3;
                e6.j_2.f(Button5, "$this$TextButton");
                if (!composer42.T(composer22 & 1, (composer22 & 0x11) != 16)) {
                    composer42.W();
                    return o5.x_2.a;
                }
                r0.f6_2.b("Add All", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer42, 6, 0, 262142);
                return o5.x_2.a;
            }
            case 8: {
                u.x1_2 Button6 = (u.x1_2) p1;
                u0.f0_2 composer2 = (u0.f0_2) p2;
                int composer23 = (Integer) p3;
                e6.j_2.f(Button6, "$this$TextButton");
                if (!composer2.T(composer23 & 1, (composer23 & 0x11) != 16)) {
                    composer2.W();
                    return o5.x_2.a;
                }
                r0.f6_2.b("Unhide", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                return o5.x_2.a;
            }
            case 9: {
                u.x1_2 Button7 = (u.x1_2) p1;
                u0.f0_2 $composer2 = (u0.f0_2) p2;
                int $changed2 = (Integer) p3;
                e6.j_2.f(Button7, "$this$TextButton");
                if ($composer2.T($changed2 & 1, ($changed2 & 0x11) != 16)) {
                    r0.f6_2.b("‹ Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 6, 0, 262142);
                } else {
                    $composer2.W();
                }
                return o5.x_2.a;
            }
            case 10: {
                u.x1_2 Button8 = (u.x1_2) p1;
                u0.f0_2 composer24 = (u0.f0_2) p2;
                int composer22 = (Integer) p3;
                e6.j_2.f(Button8, "$this$TextButton");
                if (!composer24.T(composer22 & 1, (composer22 & 0x11) != 16)) {
                    composer24.W();
                    return o5.x_2.a;
                }
                // Both Delete labels pass colour field w from r0.p0.a and mask 262138, rather than
                // the 262142 used by the uncoloured labels.
                r0.f6_2.b("Delete", null, ((r0.o0) composer24.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262138);
                return o5.x_2.a;
            }
            case 11: {
                u.x1_2 Button9 = (u.x1_2) p1;
                u0.f0_2 composer43 = (u0.f0_2) p2;
                int composer22 = (Integer) p3;
                e6.j_2.f(Button9, "$this$Button");
                if (composer43.T(composer22 & 1, (composer22 & 0x11) != 16)) {
                    r0.f6_2.b("Add to Project", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer43, 6, 0, 262142);
                } else {
                    composer43.W();
                }
                return o5.x_2.a;
            }
            case 12: {
                u.x1_2 Button10 = (u.x1_2) p1;
                u0.f0_2 composer25 = (u0.f0_2) p2;
                int composer22 = (Integer) p3;
                e6.j_2.f(Button10, "$this$TextButton");
                if (!composer25.T(composer22 & 1, (composer22 & 0x11) != 16)) {
                    composer25.W();
                    return o5.x_2.a;
                }
                r0.f6_2.b("Delete", null, ((r0.o0) composer25.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262138);
                return o5.x_2.a;
            }
            case 13: {
                u.x1_2 Button11 = (u.x1_2) p1;
                u0.f0_2 composer5 = (u0.f0_2) p2;
                int intValue = (Integer) p3;
                e6.j_2.f(Button11, "$this$TextButton");
                if (composer5.T(intValue & 1, (intValue & 0x11) != 16)) {
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                } else {
                    composer5.W();
                }
                return o5.x_2.a;
            }
            case 14: {
                u.x1_2 Button12 = (u.x1_2) p1;
                u0.f0_2 composer26 = (u0.f0_2) p2;
                int composer22 = (Integer) p3;
                e6.j_2.f(Button12, "$this$TextButton");
                if (!composer26.T(composer22 & 1, (composer22 & 0x11) != 16)) {
                    composer26.W();
                    return o5.x_2.a;
                }
                r0.f6_2.b("All", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 262142);
                return o5.x_2.a;
            }
            case 15: {
                u.x1_2 Button13 = (u.x1_2) p1;
                u0.f0_2 composer27 = (u0.f0_2) p2;
                int composer22 = (Integer) p3;
                e6.j_2.f(Button13, "$this$TextButton");
                if (!composer27.T(composer22 & 1, (composer22 & 0x11) != 16)) {
                    composer27.W();
                    return o5.x_2.a;
                }
                r0.f6_2.b("None", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 262142);
                return o5.x_2.a;
            }
            case 16: {
                u.x1_2 Button14 = (u.x1_2) p1;
                u0.f0_2 composer28 = (u0.f0_2) p2;
                int composer3 = (Integer) p3;
                e6.j_2.f(Button14, "$this$Button");
                if (composer28.T(composer3 & 1, (composer3 & 0x11) != 16)) {
                    r0.f6_2.b("Save Snapshot", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 262142);
                } else {
                    composer28.W();
                }
                return o5.x_2.a;
            }
            // Any index outside 0 to 16 lands here. The child p2 is measured with constraints.a
            // through e. The result of U is sized from h and g of those same constraints, not from
            // the measured child. A u.j1_2 holds the child and the constraints for placement.
            default: {
                i2.s0_2 receiver = (i2.s0_2) p1;
                i2.p0 s = (i2.p0) p2;
                h3.a_2 constraints = (h3.a_2) p3;
                e6.j_2.f(receiver, "$this$layout");
                e6.j_2.f(s, "m");
                i2.e1_2 m = s.e(constraints.a);
                int maxWidth = h3.a_2.h(constraints.a);
                int maxHeight = h3.a_2.g(constraints.a);
                u.j1_2 placementBlock = new u.j1_2(m, constraints);
                return receiver.U(maxWidth, maxHeight, p5.u_2.d, placementBlock);
            }
        }
    }
}
