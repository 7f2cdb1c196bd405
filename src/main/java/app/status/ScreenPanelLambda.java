/*
 * Supplies the bodies of several different UI content blocks from one class. variant picks the
 * block, and first, second and third are cast to whatever that block needs. Variant 0 draws a
 * device settings section, 1 a section badge, 2 and 3 two toggle rows for a screen wall, and 4, 5
 * and the default case fill dropdown menus. Each block runs only when composer.T accepts the
 * change flags and otherwise calls composer.W. Click handlers are stored with composer.l0 and read
 * back with composer.Q, and are rebuilt only when a watched input reports a change or the value
 * read back is u0.j_2.a.
 */
package app.status;

import app.chart.ResetFlagAction;
import app.chart.StateResetAction;
import app.compose.ComposeLambda;
import app.compose2.PhysModeUpdate;
import app.device.DeviceState;
import app.models.LedProject;
import app.models.ScreenWall;
import app.models.SummaryBreakout;
import app.ui.ActionContent2;
import app.ui.GearScreensKt;
import app.ui.ScreenSheetsKt;
import app.ui.Section;
import app.ui.SheetComposables;
import app.ui.TextIconComposable;
import app.ui.ToggleSelectionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import listops.ResetToggle;

/**
 * Any variant other than 0 to 5 falls to the default block. Callers must therefore pair each
 * variant with the matching three captured values, because a mismatch fails at the casts.
 */
public final class ScreenPanelLambda implements d6.f_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScreenPanelLambda(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * receiver is cast in each block to the scope type that block expects, and rawChanged must be
     * an Integer; every block returns o5.x_2.a.
     */
    @Override
    public final Object c(Object receiver, Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            case 0: {
                u.x_2 columnScope = (u.x_2) receiver;
                DeviceState deviceState = (DeviceState) this.first;
                ConfigPort configPort = (ConfigPort) this.second;
                d6.f_2 itemContent = (d6.f_2) this.third;
                u0.f0_2 composer = (u0.f0_2) rawComposer;
                int changed = ((Integer) rawChanged).intValue();
                e6.j_2.f(columnScope, "$this$HeliosAccordion");
                // Example: changed = 16 gives 16 & 17 = 16, so false is passed as the second
                // argument, while 0 or 17 give true.
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    // Both flags are read once per pass and drive the item filter, the two notes
                    // and the section-specific rows below. gamutCustom needs a match with "custom"
                    // under e6.j_2.b, and adjustEnabled a match with Boolean.TRUE.
                    boolean gamutCustom = e6.j_2.b(deviceState.getString(p5.l_2.a0(new String[]{"dev", "display", "gamut", "type"})), "custom");
                    boolean adjustEnabled = e6.j_2.b(deviceState.getBoolean(p5.l_2.a0(new String[]{"dev", "display", "out", "adjust", "enabled"})), Boolean.TRUE);
                    // Every composer.b0 in this block is closed by exactly one composer.q(false)
                    // on whichever branch runs. A new branch without its own pair would leave them
                    // unmatched.
                    composer.b0(840790428);
                    Iterable<SettingBinding> settings = configPort.settings;
                    String title = configPort.title;
                    for (SettingBinding settingBinding : settings) {
                        String joined = p5.m_2.D0(settingBinding.path, ".", null, null, null, 62);
                        // Custom gamut and output adjust values are hidden until they are switched on
                        if ((!m6.p_2.l0(joined, "dev.display.gamut.custom", false) || gamutCustom) && (!m6.p_2.l0(joined, "dev.display.out.adjust.", false) || m6.p_2.f0(joined, ".enabled", false) || adjustEnabled)) {
                            DeviceScreens.renderSettingItem(deviceState, settingBinding, itemContent, composer, 0);
                        }
                    }
                    composer.q(false);
                    // The Gamut hint shows only while gamutCustom is false, that is, while the
                    // custom entries are hidden. The else branch still calls b0 with a different
                    // key, so both paths make one b0 and q pair.
                    if (e6.j_2.b(title, "Gamut") && !gamutCustom) {
                        composer.b0(840806865);
                        DeviceScreens.renderNote("Pick “Custom” to enter red/green/blue primaries.", composer, 6);
                    } else {
                        composer.b0(295262857);
                    }
                    composer.q(false);
                    // Same pattern as the Gamut hint: the note shows only while adjust is off.
                    if (e6.j_2.b(title, "Output adjust") && !adjustEnabled) {
                        composer.b0(840811227);
                        DeviceScreens.renderNote("Enable output adjust to show lift / gamma / gain / offset.", composer, 6);
                    } else {
                        composer.b0(295407689);
                    }
                    composer.q(false);
                    // Only the section titled exactly "Redundancy" gets the status row, the state
                    // row and the partner note. Every other section takes an empty b0 and q pair
                    // with its own key.
                    if (e6.j_2.b(title, "Redundancy")) {
                        composer.b0(295465194);
                        String info = deviceState.getString(p5.l_2.a0(new String[]{"dev", "display", "redundancy", "info"}));
                        // An info value for which m6.i_2.A0 returns true is treated like a missing
                        // one, so no Status row is drawn for it.
                        if (info == null || m6.i_2.A0(info)) {
                            info = null;
                        }
                        if (info == null) {
                            composer.b0(295493744);
                        } else {
                            composer.b0(295493745);
                            DeviceScreens.renderLabelValue("Status", info, 0L, composer, 6, 4);
                        }
                        composer.q(false);
                        String state = deviceState.getString(p5.l_2.a0(new String[]{"dev", "display", "redundancy", "state"}));
                        if (state == null) {
                            composer.b0(295556829);
                        } else {
                            composer.b0(295556830);
                            // The state is coloured with DeviceScreens.colorOk only when it equals
                            // "active"; any other value uses r1.v_2.j.
                            DeviceScreens.renderLabelValue("State", state, e6.j_2.b(state, "active") ? DeviceScreens.colorOk : r1.v_2.j, composer, 6, 0);
                        }
                        composer.q(false);
                        DeviceScreens.renderNote("Switching which unit is live needs its main/backup partner connected, set the pair's mode and roles here.", composer, 6);
                        // Closes the outer Redundancy b0, after the two inner pairs have closed.
                        composer.q(false);
                    } else {
                        composer.b0(295771753);
                        composer.q(false);
                    }
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Draws one badge for a section. Its click handler is a ComposeLambda of kind 10
            // capturing the section and both state holders.
            case 1: {
                Section section = (Section) this.first;
                u0.w0_2 firstState = (u0.w0_2) this.second;
                u0.w0_2 secondState = (u0.w0_2) this.third;
                w.b_2 lazyItemScope = (w.b_2) receiver;
                u0.f0_2 composer = (u0.f0_2) rawComposer;
                int changed = ((Integer) rawChanged).intValue();
                e6.j_2.f(lazyItemScope, "$this$item");
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    String label = section.label;
                    Integer count = section.count;
                    // Only the section is watched for the rebuild; the two state holders are not
                    // checked, so the stored handler keeps the ones it captured.
                    boolean sectionChanged = composer.i(section);
                    Object onClick = composer.Q();
                    if (sectionChanged || onClick == u0.j_2.a) {
                        onClick = new ComposeLambda(section, firstState, secondState, 10);
                        composer.l0(onClick);
                    }
                    GearScreensKt.StockBadge(label, count, (d6.a_2) onClick, composer, 0);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Two toggle rows for a screen wall within a project. Each writes through a
            // ToggleSelectionAction that captures the project, the UUID and the wall, with kind 0
            // for the mirroring row and kind 1 for the treat-as-one row.
            case 2: {
                ScreenWall screenWall = (ScreenWall) this.first;
                LedProject ledProject = (LedProject) this.second;
                UUID uuid = (UUID) this.third;
                u.x_2 columnScope = (u.x_2) receiver;
                u0.f0_2 composer = (u0.f0_2) rawComposer;
                int changed = ((Integer) rawChanged).intValue();
                e6.j_2.f(columnScope, "$this$GroupCard");
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    boolean mirrored = screenWall.mirrored;
                    // The non-short-circuit | makes composer.i run on all three inputs on every
                    // pass, even after an earlier one has reported a change.
                    boolean mirroredInputsChanged = composer.i(ledProject) | composer.i(uuid) | composer.i(screenWall);
                    Object onMirroredChange = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    if (mirroredInputsChanged || onMirroredChange == empty) {
                        onMirroredChange = new ToggleSelectionAction(ledProject, uuid, screenWall, 0);
                        composer.l0(onMirroredChange);
                    }
                    ScreenSheetsKt.showToggleRow("Screen Mirroring", "Screens share the same raster space, all positioned at 0,0", mirrored, (d6.c_2) onMirroredChange, composer, 54);
                    String description;
                    // Only the description text depends on the processor type; the toggle value
                    // and its handler do not.
                    if (screenWall.processorType.usesXd()) {
                        description = "All screens share XD, reduces total XD box count";
                    } else {
                        description = "Screens treated as a single combined canvas for grid layout";
                    }
                    boolean treatAsOne = screenWall.treatAsOneScreen;
                    boolean treatAsOneInputsChanged = composer.i(ledProject) | composer.i(uuid) | composer.i(screenWall);
                    Object onTreatAsOneChange = composer.Q();
                    if (treatAsOneInputsChanged || onTreatAsOneChange == empty) {
                        onTreatAsOneChange = new ToggleSelectionAction(ledProject, uuid, screenWall, 1);
                        composer.l0(onTreatAsOneChange);
                    }
                    ScreenSheetsKt.showToggleRow("Treat as One Screen", description, treatAsOne, (d6.c_2) onTreatAsOneChange, composer, 6);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Same two toggle rows as variant 2, but over a list of screens. The handlers are
            // PhysModeUpdate kinds 1 and 2, capturing the project, the list and the wall, and the
            // treat-as-one description is fixed rather than chosen by processor type.
            case 3: {
                ScreenWall screenWall = (ScreenWall) this.first;
                LedProject ledProject = (LedProject) this.second;
                List screens = (List) this.third;
                u.x_2 columnScope = (u.x_2) receiver;
                u0.f0_2 composer = (u0.f0_2) rawComposer;
                int changed = ((Integer) rawChanged).intValue();
                e6.j_2.f(columnScope, "$this$GroupCard");
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    boolean mirrored = screenWall.mirrored;
                    boolean mirroredInputsChanged = composer.i(ledProject) | composer.i(screens) | composer.i(screenWall);
                    Object onMirroredChange = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    if (mirroredInputsChanged || onMirroredChange == empty) {
                        onMirroredChange = new PhysModeUpdate(ledProject, screens, screenWall, 1);
                        composer.l0(onMirroredChange);
                    }
                    ScreenSheetsKt.showToggleRow("Screen Mirroring", "Screens share the same raster space, all positioned at 0,0", mirrored, (d6.c_2) onMirroredChange, composer, 54);
                    boolean treatAsOne = screenWall.treatAsOneScreen;
                    boolean treatAsOneInputsChanged = composer.i(ledProject) | composer.i(screens) | composer.i(screenWall);
                    Object onTreatAsOneChange = composer.Q();
                    if (treatAsOneInputsChanged || onTreatAsOneChange == empty) {
                        onTreatAsOneChange = new PhysModeUpdate(ledProject, screens, screenWall, 2);
                        composer.l0(onTreatAsOneChange);
                    }
                    ScreenSheetsKt.showToggleRow("Treat as One Screen", "Screens treated as a single combined canvas for grid layout", treatAsOne, (d6.c_2) onTreatAsOneChange, composer, 54);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Fills a dropdown with a header item followed by one item per SummaryBreakout, in
            // list order. Every click handler captures menuState along with onSelect.
            case 4: {
                d6.c_2 onSelect = (d6.c_2) this.first;
                List breakouts = (List) this.second;
                u0.w0_2 menuState = (u0.w0_2) this.third;
                u.x_2 columnScope = (u.x_2) receiver;
                u0.f0_2 composer = (u0.f0_2) rawComposer;
                int changed = ((Integer) rawChanged).intValue();
                e6.j_2.f(columnScope, "$this$DropdownMenu");
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    e1.k_2 headerText = SheetComposables.LocalCatalogHeaderStyle;
                    // The header's handler, a ResetAction of kind 2, depends on onSelect alone, so
                    // a change to breakouts leaves it untouched.
                    boolean callbackChanged = composer.g(onSelect);
                    Object onHeaderClick = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    if (callbackChanged || onHeaderClick == empty) {
                        onHeaderClick = new ResetAction(2, onSelect, menuState);
                        composer.l0(onHeaderClick);
                    }
                    r0.l_2.b(headerText, (d6.a_2) onHeaderClick, null, false, null, null, composer, 6, 508);
                    for (SummaryBreakout summaryBreakout : (Iterable<SummaryBreakout>) breakouts) {
                        // Each item's text wraps its breakout in an ActionContent2 of kind 2. Its
                        // handler, a ComposeLambda of kind 17, is rebuilt when onSelect or that
                        // breakout changes.
                        e1.k_2 itemText = e1.q_2.d(-769059801, new ActionContent2(2, summaryBreakout), composer);
                        boolean itemChanged = composer.g(onSelect) | composer.i(summaryBreakout);
                        Object onItemClick = composer.Q();
                        if (itemChanged || onItemClick == empty) {
                            onItemClick = new ComposeLambda(onSelect, summaryBreakout, menuState, 17);
                            composer.l0(onItemClick);
                        }
                        r0.l_2.b(itemText, (d6.a_2) onItemClick, null, false, null, null, composer, 6, 508);
                    }
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Fills a dropdown with one item per option string. Each item's handler is a
            // ResetToggle that captures onSelect, the item's zero-based position and menuState.
            case 5: {
                ArrayList options = (ArrayList) this.first;
                d6.c_2 onSelect = (d6.c_2) this.second;
                u0.w0_2 menuState = (u0.w0_2) this.third;
                u.x_2 columnScope = (u.x_2) receiver;
                u0.f0_2 composer = (u0.f0_2) rawComposer;
                int changed = ((Integer) rawChanged).intValue();
                e6.j_2.f(columnScope, "$this$DropdownMenu");
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    int index = 0;
                    for (Object option : options) {
                        int nextIndex = index + 1;
                        // index starts at 0 and only grows, so this branch is reached only if the
                        // count wraps past Integer.MAX_VALUE.
                        if (index < 0) {
                            h7.e_2.Y();
                            throw null;
                        }
                        String label = (String) option;
                        e1.k_2 itemText = e1.q_2.d(942077271, new TextIconComposable(label, 3), composer);
                        // Handlers are keyed by position, not by label. With options ["A", "B"],
                        // the second item captures index 1. If the list becomes ["C", "B"], that
                        // item still has index 1 and keeps its stored handler.
                        boolean itemChanged = composer.g(onSelect) | composer.e(index);
                        Object onItemClick = composer.Q();
                        if (itemChanged || onItemClick == u0.j_2.a) {
                            onItemClick = new ResetToggle(onSelect, index, menuState, 1);
                            composer.l0(onItemClick);
                        }
                        r0.l_2.b(itemText, (d6.a_2) onItemClick, null, false, null, null, composer, 6, 508);
                        index = nextIndex;
                    }
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Fills a dropdown with two fixed items. The first runs action through a
            // ResetFlagAction of kind 3 with firstState, and the second is a StateResetAction of
            // kind 6 over both state holders.
            default: {
                d6.a_2 action = (d6.a_2) this.first;
                u0.w0_2 firstState = (u0.w0_2) this.second;
                u0.w0_2 secondState = (u0.w0_2) this.third;
                u.x_2 columnScope = (u.x_2) receiver;
                u0.f0_2 composer = (u0.f0_2) rawComposer;
                int changed = ((Integer) rawChanged).intValue();
                e6.j_2.f(columnScope, "$this$DropdownMenu");
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    e1.k_2 firstItem = SheetComposables.CaptionStyle2;
                    boolean actionChanged = composer.g(action);
                    Object onFirstClick = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    if (actionChanged || onFirstClick == empty) {
                        onFirstClick = new ResetFlagAction(action, firstState, 3);
                        composer.l0(onFirstClick);
                    }
                    r0.l_2.b(firstItem, (d6.a_2) onFirstClick, null, false, null, null, composer, 6, 508);
                    e1.k_2 secondItem = SheetComposables.keyEntry70;
                    // This handler is built only when the read-back value is u0.j_2.a, with no
                    // input check. It therefore keeps the firstState and secondState it first
                    // captured, even if later passes receive other holders.
                    Object onSecondClick = composer.Q();
                    if (onSecondClick == empty) {
                        onSecondClick = new StateResetAction(firstState, secondState, 6);
                        composer.l0(onSecondClick);
                    }
                    r0.l_2.b(secondItem, (d6.a_2) onSecondClick, null, false, null, null, composer, 54, 508);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}
