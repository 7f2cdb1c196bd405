/*
 * Drives three settings-related sheets from one class, selected by kind. The constructor taking
 * onOpenLicenses sets kind 0, and d then builds the whole settings layout inline. That layout is a
 * header row with a title and a close button, followed by a scrolling column of sections that ends
 * with new-screen defaults read from SharedPreferences. The constructor taking a ScreenWall sets
 * kind 2 and forwards to SummaryScreenKt.drawUnitSummary. The constructor taking onDismissRequest
 * sets kind 1 and forwards to SheetComposables.ThemeSheet. All three constructors write into the
 * same loosely typed fields, so d casts them back per kind.
 */
package app.ui;

import android.content.SharedPreferences;

import app.compose2.SummaryScreenKt;
import app.coroutine.ContentLambda;
import app.http.PrefsWriter;
import app.models.BitDepth;
import app.models.Frequency;
import app.models.LedProject;
import app.models.PanelScanOrder;
import app.models.ProcessorType;
import app.models.ScreenWall;
import app.project.ProjectStore;

import java.util.List;

public final class SettingsPanel implements d6.e_2 {

    /**
     * What each field holds depends on kind. selected is the close or dismiss callback for kinds 0
     * and 1 and the ScreenWall for kind 2. callback is a ProjectStore or a List, and onTriFlip is
     * a String or a List. block is always a LedProject.
     */
    public final Object selected;
    public final boolean showName;
    public final Object callback;
    public final LedProject block;
    public final Object onTriFlip;
    public final d6.c_2 $onClick;
    public final int kind;

    /**
     * The Appearance section later reads updateState from onTriFlip and onCheckForUpdates from
     * $onClick. A null store drops the Inventory section.
     */
    public SettingsPanel(d6.a_2 onOpenLicenses,
            boolean summaryOnly, ProjectStore store,
            LedProject onTap, String updateState, d6.c_2 onCheckForUpdates) {
        this.kind = 0;
        this.selected = onOpenLicenses;
        this.showName = summaryOnly;
        this.callback = store;
        this.block = onTap;
        this.onTriFlip = updateState;
        this.$onClick = onCheckForUpdates;
    }

    /**
     * price and device become the two List arguments of drawUnitSummary, box becomes its boolean
     * and checker becomes its callback.
     */
    public SettingsPanel(ScreenWall block,
            LedProject onClearSelection, List price, List device, boolean box,
            d6.c_2 checker, int onExpand) {
        this.kind = 2;
        this.selected = block;
        this.block = onClearSelection;
        this.callback = price;
        this.onTriFlip = device;
        this.showName = box;
        this.$onClick = checker;
    }

    /**
     * names, sections, onDismiss, action and sheetState reach ThemeSheet in that order, after
     * onDismissRequest.
     */
    public SettingsPanel(LedProject onDismissRequest,
            String names, d6.c_2 sections, d6.a_2 onDismiss,
            boolean action, ProjectStore sheetState, int selectedScreenId) {
        this.kind = 1;
        this.block = onDismissRequest;
        this.onTriFlip = names;
        this.$onClick = sections;
        this.selected = onDismiss;
        this.showName = action;
        this.callback = sheetState;
    }

    @Override
    public final Object d(Object $composer, Object $changed) {
        switch (kind) {
            case 2: {
                ScreenWall selected = (ScreenWall) this.selected;
                LedProject selectedScreenId = block;
                List selection = (List) callback;
                List box = (List) onTriFlip;
                boolean sections = showName;
                d6.c_2 onDismiss = $onClick;
                u0.f0_2 action = (u0.f0_2) $composer;
                // A fixed 12582912 with the low bit set goes through u0.q_2.C in place of
                // $changed, which this branch does not read.
                int onDismissRequest = u0.q_2.C(12582912 | 1);
                SummaryScreenKt.drawUnitSummary(selected, selectedScreenId, selection, box, sections, onDismiss,
                        action, onDismissRequest);
                break;
            }
            case 1: {
                String names = (String) onTriFlip;
                d6.a_2 onDismiss = (d6.a_2) selected;
                ProjectStore sheetState = (ProjectStore) callback;
                u0.f0_2 composer = (u0.f0_2) $composer;
                // The same pattern applies here, with the constant 3457 passed to ThemeSheet.
                int changedFlags = u0.q_2.C(3457);
                SheetComposables.ThemeSheet(block, names, $onClick, onDismiss, showName, sheetState, composer,
                        changedFlags);
                break;
            }
            case 0: {
                d6.a_2 onClose = (d6.a_2) selected;
                ProjectStore store = (ProjectStore) callback;
                String appearance = (String) onTriFlip;
                u0.f0_2 composer = (u0.f0_2) $composer;
                int changed = (Integer) $changed;
                // The layout is built only when this check on the low bits of $changed passes.
                // Otherwise W is called and nothing below runs.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Outer column filling the sheet
                    u.g0_2 fillSize = u.a2_2.c;
                    k1.q_2 rootModifier = u.b_2.J(fillSize, u.r_2.f(composer).l);
                    u.c_2 top = u.h_2.c;
                    k1.g_2 start = k1.b_2.p;
                    u.w_2 columnPolicy = u.u_2.a(top, start, composer, 0);
                    int columnHash = Long.hashCode(composer.T);
                    u0.j1_2 columnLocals = composer.m();
                    k1.q_2 columnModifier = k1.a_2.c(rootModifier, composer);
                    k2.e_2 nodeFactory = k2.f_2.b;
                    // Each layout node follows one sequence: e0, then l(nodeFactory) when S is
                    // true or o0 otherwise, then the policy, locals, hash and modifier setters.
                    // The node stays open until a matching q(true), and the outer column is closed
                    // by the last of the two q(true) calls at the end.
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
                    Integer columnHashValue = columnHash;
                    k2.d_2 setHash = k2.f_2.g;
                    u0.q_2.A(setHash, columnHashValue, composer);
                    k2.c_2 setHashIfChanged = k2.f_2.h;
                    // Here setHashIfChanged is applied through u0.q_2.w. The row and body nodes
                    // instead pass the hash and setHashIfChanged together to u0.k_2.h.
                    u0.q_2.w(composer, setHashIfChanged);
                    k2.d_2 setModifier = k2.f_2.d;
                    u0.q_2.A(setModifier, columnModifier, composer);

                    // Header row: title and close button
                    k1.n_2 base = k1.n_2.a;
                    k1.q_2 headerWidth = u.a2_2.d(base, 1.0F);
                    float padding = 16;
                    // padding 16 and the literal 12 go to the header's u.b_2.A call. The same 16
                    // is passed twice for the body.
                    k1.q_2 headerModifier = u.b_2.A(headerWidth, padding, 12);
                    k1.h_2 centerVertically = k1.b_2.n;
                    u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, centerVertically, composer, 48);
                    int rowHash = Long.hashCode(composer.T);
                    u0.j1_2 rowLocals = composer.m();
                    k1.q_2 rowModifier = k1.a_2.c(headerModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setPolicy, rowPolicy, composer);
                    u0.q_2.A(setLocals, rowLocals, composer);
                    u0.k_2.h(rowHash, composer, setHash, composer, setHashIfChanged);
                    u0.q_2.A(setModifier, rowModifier, composer);
                    // The title uses the g style from the value composer.k returns for r0.q6_2.a,
                    // with weight z2.k_2.h.
                    v2.o0 titleStyle = ((r0.p6_2) composer.k(r0.q6_2.a)).g;
                    z2.k_2 titleWeight = z2.k_2.h;
                    double weight = 1.0F;
                    // Layout weights must be positive
                    if (!(weight > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    r0.f6_2.b("Settings", new u.f1_2(1.0F, true), 0L, 0L, titleWeight, null, 0L, null, 0L, 0, false,
                            0, 0, titleStyle, composer, 1572870, 0, 131004);
                    // onClose is wired to r0.x3_2.h together with
                    // SheetComposables.settingsCloseIcon.
                    r0.x3_2.h(onClose, null, false, null, null, null, SheetComposables.settingsCloseIcon, composer,
                            805306368, 510);
                    // Closing the row before r0.x3_2.e runs makes that element a child of the
                    // outer column, not of the header row. Its colour comes from r1.v_2.c with 0.2
                    // and the A member of the value read for r0.p0.a.
                    composer.q(true);
                    r0.x3_2.e(null, 0.0F, r1.v_2.c(0.2F, ((r0.o0) composer.k(r0.p0.a)).A), composer, 0, 3);

                    // Scrollable body holding the settings sections
                    k1.q_2 bodyWidth = u.a2_2.d(base, 1.0F);
                    if (!(weight > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The body width gets u.f1_2(1.0F, true) and o.m_2.t with the value from
                    // o.m_2.p(composer) before u.b_2.A applies padding twice.
                    k1.q_2 bodyModifier = u.b_2.A(
                            o.m_2.t(bodyWidth.c(new u.f1_2(1.0F, true)), o.m_2.p(composer), false, 14), padding,
                            padding);
                    u.w_2 bodyPolicy = u.u_2.a(u.h_2.h(18), start, composer, 6);
                    int bodyHash = Long.hashCode(composer.T);
                    u0.j1_2 bodyLocals = composer.m();
                    k1.q_2 bodyLayoutModifier = k1.a_2.c(bodyModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setPolicy, bodyPolicy, composer);
                    u0.q_2.A(setLocals, bodyLocals, composer);
                    u0.k_2.h(bodyHash, composer, setHash, composer, setHashIfChanged);
                    u0.q_2.A(setModifier, bodyLayoutModifier, composer);
                    // Updates appears only when showName is true. The two b0 keys differ so each
                    // branch has its own group, and each branch closes its own group with
                    // q(false).
                    if (this.showName) {
                        composer.b0(1514952696);
                        SheetComposables.SettingsSection("Updates", SheetComposables.updatesSectionContent, composer,
                                54);
                        composer.q(false);
                    } else {
                        composer.b0(-280235051);
                        composer.q(false);
                    }
                    LedProject project = block;
                    // Inventory needs a non-null store. Unlike the branch above, both arms here
                    // share the single q(false) that follows.
                    if (store != null) {
                        composer.b0(1514982090);
                        SheetComposables.SettingsSection("Inventory",
                                e1.q_2.d(-2118790200, new ContentLambda(16, project, store), composer), composer, 54);
                    } else {
                        composer.b0(-280136843);
                    }
                    composer.q(false);
                    // Appearance receives the String held in onTriFlip and the $onClick callback.
                    SheetComposables.SettingsSection("Appearance",
                            e1.q_2.d(-169212042, new ContentLambda(17, appearance, $onClick), composer), composer, 54);
                    SheetComposables.SettingsSection("Panel numbering", SheetComposables.panelNumberingSectionContent,
                            composer, 54);
                    // project is block, so kind 0 needs a non-null LedProject: project.power is
                    // read here unconditionally. project is also passed to the Inventory and This
                    // project sections.
                    u0.w0_2 powerState = u0.q_2.i(project.power, composer);
                    SheetComposables.SettingsSection("Power",
                            e1.q_2.d(-2051060050, new ContentLambda(18, project, powerState), composer), composer, 54);

                    // Defaults for new screens, read once from the preferences; unknown values fall back
                    Object processorSlot = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    if (processorSlot == empty) {
                        Enum processor;
                        // If prefs is null or the key is absent, the default name stays. A stored
                        // name that is not a ProcessorType constant makes valueOf throw
                        // IllegalArgumentException, and the catch substitutes BROMPTON_SX40, so a
                        // stored "FOO" gives BROMPTON_SX40.
                        try {
                            String valueName = "BROMPTON_SX40";
                            SharedPreferences prefs = PrefsWriter.prefs;
                            if (prefs != null) {
                                String stored = prefs.getString("default.processor", "BROMPTON_SX40");
                                if (stored != null) {
                                    valueName = stored;
                                }
                            }
                            processor = ProcessorType.valueOf(valueName);
                        } catch (Throwable error) {
                            processor = ProcessorType.BROMPTON_SX40;
                        }
                        processorSlot = u0.q_2.t(processor);
                        composer.l0(processorSlot);
                    }
                    u0.w0_2 processorState = (u0.w0_2) processorSlot;
                    Object bitDepthSlot = composer.Q();
                    if (bitDepthSlot == empty) {
                        Enum bitDepth;
                        // Same scheme for default.bitDepth, with BIT10 as the fallback.
                        try {
                            String valueName = "BIT10";
                            SharedPreferences prefs = PrefsWriter.prefs;
                            if (prefs != null) {
                                String stored = prefs.getString("default.bitDepth", "BIT10");
                                if (stored != null) {
                                    valueName = stored;
                                }
                            }
                            bitDepth = BitDepth.valueOf(valueName);
                        } catch (Throwable error) {
                            bitDepth = BitDepth.BIT10;
                        }
                        bitDepthSlot = u0.q_2.t(bitDepth);
                        composer.l0(bitDepthSlot);
                    }
                    u0.w0_2 bitDepthState = (u0.w0_2) bitDepthSlot;
                    Object frequencySlot = composer.Q();
                    if (frequencySlot == empty) {
                        Enum frequency;
                        // default.frequency falls back to HZ60 when prefs is null, the key is
                        // absent, or the stored name is unknown.
                        try {
                            String valueName = "HZ60";
                            SharedPreferences prefs = PrefsWriter.prefs;
                            if (prefs != null) {
                                String stored = prefs.getString("default.frequency", "HZ60");
                                if (stored != null) {
                                    valueName = stored;
                                }
                            }
                            frequency = Frequency.valueOf(valueName);
                        } catch (Throwable error) {
                            frequency = Frequency.HZ60;
                        }
                        frequencySlot = u0.q_2.t(frequency);
                        composer.l0(frequencySlot);
                    }
                    u0.w0_2 frequencyState = (u0.w0_2) frequencySlot;
                    Object routeModeSlot = composer.Q();
                    if (routeModeSlot == empty) {
                        Enum routeMode;
                        // Two separate PanelScanOrder values are read: default.routeMode falls
                        // back to BL_COL_MAJOR and default.powerRouteMode falls back to
                        // TL_COL_MAJOR.
                        try {
                            String valueName = "BL_COL_MAJOR";
                            SharedPreferences prefs = PrefsWriter.prefs;
                            if (prefs != null) {
                                String stored = prefs.getString("default.routeMode", "BL_COL_MAJOR");
                                if (stored != null) {
                                    valueName = stored;
                                }
                            }
                            routeMode = PanelScanOrder.valueOf(valueName);
                        } catch (Throwable error) {
                            routeMode = PanelScanOrder.BL_COL_MAJOR;
                        }
                        routeModeSlot = u0.q_2.t(routeMode);
                        composer.l0(routeModeSlot);
                    }
                    u0.w0_2 routeModeState = (u0.w0_2) routeModeSlot;
                    Object powerRouteModeSlot = composer.Q();
                    if (powerRouteModeSlot == empty) {
                        Enum powerRouteMode;
                        try {
                            String valueName = "TL_COL_MAJOR";
                            SharedPreferences prefs = PrefsWriter.prefs;
                            if (prefs != null) {
                                String stored = prefs.getString("default.powerRouteMode", "TL_COL_MAJOR");
                                if (stored != null) {
                                    valueName = stored;
                                }
                            }
                            powerRouteMode = PanelScanOrder.valueOf(valueName);
                        } catch (Throwable error) {
                            powerRouteMode = PanelScanOrder.TL_COL_MAJOR;
                        }
                        powerRouteModeSlot = u0.q_2.t(powerRouteMode);
                        composer.l0(powerRouteModeSlot);
                    }
                    u0.w0_2 powerRouteModeState = (u0.w0_2) powerRouteModeSlot;
                    Object yCableSlot = composer.Q();
                    // This boolean has no enum to check against. If prefs is null or the key is
                    // absent, it starts as false.
                    if (yCableSlot == empty) {
                        SharedPreferences prefs = PrefsWriter.prefs;
                        yCableSlot = u0.q_2.t(
                                Boolean.valueOf(prefs != null ? prefs.getBoolean("default.powerYCableEnabled", false)
                                        : false));
                        composer.l0(yCableSlot);
                    }
                    u0.w0_2 yCableState = (u0.w0_2) yCableSlot;
                    // The six states are passed positionally in the order they were created, so
                    // that order must match NewScreenDefaultsContent's parameters.
                    SheetComposables.SettingsSection("New screen defaults",
                            e1.q_2.d(-908712465, new NewScreenDefaultsContent(processorState, bitDepthState,
                                    frequencyState, routeModeState, powerRouteModeState, yCableState), composer),
                            composer, 54);
                    // This flag starts as FALSE when its slot is first filled and has no
                    // preference key. It goes only to ContentLambda 19 together with project.
                    Object projectFlagSlot = composer.Q();
                    if (projectFlagSlot == empty) {
                        projectFlagSlot = u0.q_2.t(Boolean.FALSE);
                        composer.l0(projectFlagSlot);
                    }
                    u0.w0_2 projectFlagState = (u0.w0_2) projectFlagSlot;
                    SheetComposables.SettingsSection("This project",
                            e1.q_2.d(233635120, new ContentLambda(19, project, projectFlagState), composer), composer,
                            54);
                    // The first q(true) closes the body column and the second closes the outer
                    // column opened at the top.
                    composer.q(true);
                    composer.q(true);
                } else {
                    // On the skipped path only W is called, so none of the preferences above are
                    // read.
                    composer.W();
                }
                break;
            }
        }
        // Kinds 1 and 2 break out to here too, and any other kind draws nothing.
        return o5.x_2.a;
    }
}
