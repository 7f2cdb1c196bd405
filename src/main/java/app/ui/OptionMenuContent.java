/*
 * Draws, as a composable lambda, one of two pieces of a display-option card, chosen by kind. With
 * kind 0 it lays out three parts: a display-type choice row, a resolution row whose label sits
 * beside a dropdown, and then either a horizontal-blend slider or a hint, depending on
 * spec.hasEdgeBlend(). With kind 1 it fills that dropdown with one item per DeviceConfig.ALL
 * entry. Kind 0 builds this content itself by passing its own onSelect, screen, spec and
 * blendState to the other constructor. So blendState is shared: kind 0 reads it as the dropdown's
 * expanded flag, and the kind-1 items hand it to ActionRunner.
 */
package app.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.models.DeviceConfig;
import app.models.DisplayKind;
import app.models.ProjectorSpec;
import app.models.ScreenWall;
import app.status.ActionRunner;
import r0.p6_2;
import r0.q6_2;

public final class OptionMenuContent implements Function3 {

    /**
     * 0 runs the card-body branch and any other value runs the menu-items branch; no constructor
     * takes it as an argument, so argument order picks it: the constructor taking onSelect first
     * sets 1, the one taking spec first sets 0.
     */
    public final int kind;
    public final Function1 onSelect;
    public final ScreenWall screen;
    public final ProjectorSpec spec;
    /**
     * Holds a Boolean that the card body passes as the dropdown's expanded argument; the
     * StateSetter and ActionRunner instances built below capture it too.
     */
    public final u0.w0_2 blendState;

    public OptionMenuContent(Function1 onSelect, ScreenWall screen, ProjectorSpec spec, u0.w0_2 blendState) {
        this.kind = 1;
        this.onSelect = onSelect;
        this.screen = screen;
        this.spec = spec;
        this.blendState = blendState;
    }

    public OptionMenuContent(ProjectorSpec spec, Function1 onSelect, ScreenWall screen, u0.w0_2 blendState) {
        this.kind = 0;
        this.spec = spec;
        this.onSelect = onSelect;
        this.screen = screen;
        this.blendState = blendState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                // Option card body: display type, resolution and horizontal blend
                u0.f0_2 composer = (u0.f0_2) composerObj;
                int changed = (Integer) changedObj;
                // shouldRun is false only when bit 0x10 is set and bit 0x01 is clear, so changed =
                // 16 gives false while 17, 1 or 0 give true; when composer.T returns false, W
                // skips the whole body.
                boolean shouldRun = (changed & 0x11) != 16;
                int skipBit = changed & 1;
                k2.f2_2 applier = composer.a;
                if (composer.T(skipBit, shouldRun)) {
                    k1.n_2 modifierBase = k1.n_2.a;
                    k1.q_2 rowModifier = u.a2_2.d(modifierBase, 1.0F);
                    k1.h_2 verticalAlignment = k1.b_2.n;
                    u.r_2 arrangement = u.h_2.a;
                    // Every row or box below follows one fixed sequence: open with e0, create a
                    // node through nodeFactory when composer.S is true or reuse the current one
                    // via o0, set measure policy, locals, key hash and modifier, then close with
                    // q(true); this row closes right after the choice list.
                    u.w1_2 rowPolicy = u.v1_2.a(arrangement, verticalAlignment, composer, 48);
                    int rowKey = Long.hashCode(composer.T);
                    u0.j1_2 rowLocals = composer.m();
                    k1.q_2 rowMaterialized = k1.a_2.c(rowModifier, composer);
                    k2.e_2 nodeFactory = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    k2.d_2 setMeasurePolicy = k2.f_2.f;
                    u0.q_2.A(setMeasurePolicy, rowPolicy, composer);
                    k2.d_2 setLocals = k2.f_2.e;
                    u0.q_2.A(setLocals, rowLocals, composer);
                    Integer rowKeyValue = rowKey;
                    k2.d_2 setKey = k2.f_2.g;
                    u0.q_2.A(setKey, rowKeyValue, composer);
                    k2.c_2 setCompositeHash = k2.f_2.h;
                    u0.q_2.w(composer, setCompositeHash);
                    k2.d_2 setModifier = k2.f_2.d;
                    u0.q_2.A(setModifier, rowMaterialized, composer);
                    u0.n2 typographyLocal = q6_2.a;
                    v2.o0 labelStyle = ((p6_2) composer.k(typographyLocal)).k;
                    u.y1_2 rowScope = u.y1_2.a;
                    r0.f6_2.b("Display type", rowScope.a(1.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                            6, 0, 131068);
                    List choices = p5.l_2.a0(new String[]{"Projector", "TV / Monitor"});
                    ProjectorSpec spec = this.spec;
                    DisplayKind displayKind = spec.displayType;
                    int blendOverlapPx = spec.blendOverlapPx;
                    DeviceConfig deviceConfig = spec.deviceConfig;
                    // Index 1 for TV_MONITOR and 0 for anything else, matching the order of the
                    // two labels in choices.
                    int selected = displayKind == DisplayKind.TV_MONITOR ? 1 : 0;
                    Function1 onSelect = this.onSelect;
                    boolean selectChanged = composer.g(onSelect);
                    ScreenWall screen = this.screen;
                    // Plain | instead of || makes each g and i check run on every pass, even when
                    // an earlier one already reports a change.
                    boolean invalid = selectChanged | composer.i(screen) | composer.g(spec);
                    Object selectCallback = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    // The callback is kept in the composer's slot and rebuilt only when the slot
                    // holds the empty marker or onSelect, screen or spec changed; it is built with
                    // code 0 here and code 1 for the slider below.
                    if (invalid || selectCallback == empty) {
                        selectCallback = new SelectCallback(onSelect, screen, spec, 0);
                        composer.l0(selectCallback);
                    }
                    ProcessorInfoKt.drawChoiceList(choices, selected, (Function1) selectCallback, composer, 6);
                    composer.q(true);
                    k1.q_2 resolutionModifier = u.a2_2.d(modifierBase, 1.0F);
                    u.w1_2 resolutionPolicy = u.v1_2.a(arrangement, verticalAlignment, composer, 48);
                    int resolutionKey = Long.hashCode(composer.T);
                    u0.j1_2 resolutionLocals = composer.m();
                    k1.q_2 resolutionMaterialized = k1.a_2.c(resolutionModifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setMeasurePolicy, resolutionPolicy, composer);
                    u0.q_2.A(setLocals, resolutionLocals, composer);
                    // k_2.h takes the key together with both the key and composite-hash setters,
                    // covering what the first row does step by step with A and w.
                    u0.k_2.h(resolutionKey, composer, setKey, composer, setCompositeHash);
                    u0.q_2.A(setModifier, resolutionMaterialized, composer);
                    v2.o0 resolutionStyle = ((p6_2) composer.k(typographyLocal)).k;
                    r0.f6_2.b("Resolution", rowScope.a(1.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, resolutionStyle, composer,
                            6, 0, 131068);
                    // A box holds the resolution label and the dropdown as one node; the box and
                    // the row around it close at the two q(true) calls after the dropdown.
                    i2.q0_2 boxPolicy = u.n_2.d(k1.b_2.d, false);
                    int boxKey = Long.hashCode(composer.T);
                    u0.j1_2 boxLocals = composer.m();
                    k1.q_2 boxMaterialized = k1.a_2.c(modifierBase, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setMeasurePolicy, boxPolicy, composer);
                    u0.q_2.A(setLocals, boxLocals, composer);
                    u0.k_2.h(boxKey, composer, setKey, composer, setCompositeHash);
                    u0.q_2.A(setModifier, boxMaterialized, composer);
                    String resolutionLabel = deviceConfig.label.concat(" \u25be");
                    u0.n2 colorsLocal = r0.p0.a;
                    long labelColor = ((r0.o0) composer.k(colorsLocal)).a;
                    k1.q_2 clippedModifier = o1.h_2.b(modifierBase, b0.e_2.a(8));
                    Object openMenu = composer.Q();
                    u0.w0_2 blendState = this.blendState;
                    // openMenu has no change check: it is built once while the slot is empty and
                    // that instance is reused on every later pass; dismissMenu follows the same
                    // rule with code 11 instead of 10.
                    if (openMenu == empty) {
                        openMenu = new StateSetter(blendState, 10);
                        composer.l0(openMenu);
                    }
                    r0.f6_2.b(resolutionLabel, u.b_2.z(o.m_2.j(clippedModifier, false, null, (Function0) openMenu, 15), 6), labelColor, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
                    boolean expanded = (Boolean) blendState.getValue();
                    Object dismissMenu = composer.Q();
                    if (dismissMenu == empty) {
                        dismissMenu = new StateSetter(blendState, 11);
                        composer.l0(dismissMenu);
                    }
                    // The menu content is a new kind-1 OptionMenuContent, made by the constructor
                    // that takes onSelect first and wrapped by e1.q_2.d under a fixed key.
                    r0.l_2.a(expanded, (Function0) dismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                            e1.q_2.d(-980831879, new OptionMenuContent(onSelect, screen, spec, blendState), composer), composer, 48, 2044);
                    composer.q(true);
                    composer.q(true);
                    // Each branch opens its own group with a distinct b0 key and closes it with
                    // q(false), keeping the two layouts in separate groups.
                    if (spec.hasEdgeBlend()) {
                        composer.b0(1697690681);
                        k1.q_2 blendModifier = u.a2_2.d(modifierBase, 1.0F);
                        u.w1_2 blendPolicy = u.v1_2.a(arrangement, verticalAlignment, composer, 48);
                        int blendKey = Long.hashCode(composer.T);
                        u0.j1_2 blendLocals = composer.m();
                        k1.q_2 blendMaterialized = k1.a_2.c(blendModifier, composer);
                        composer.e0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setMeasurePolicy, blendPolicy, composer);
                        u0.q_2.A(setLocals, blendLocals, composer);
                        u0.k_2.h(blendKey, composer, setKey, composer, setCompositeHash);
                        u0.q_2.A(setModifier, blendMaterialized, composer);
                        v2.o0 blendStyle = ((p6_2) composer.k(typographyLocal)).k;
                        r0.f6_2.b("H Blend", rowScope.a(1.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, blendStyle, composer,
                                6, 0, 131068);
                        r0.f6_2.b(u0.k_2.c("px", blendOverlapPx), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                v2.o0.a(((p6_2) composer.k(typographyLocal)).k, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183),
                                composer, 0, 0, 131070);
                        // Closes the H Blend label row, so the slider that follows sits below it,
                        // not inside it.
                        composer.q(true);
                        float blendValue = blendOverlapPx;
                        // Same caching rule as the display-type callback, with code 1; the slider
                        // receives it as onSlide.
                        boolean sliderInvalid = composer.g(onSelect) | composer.i(screen) | composer.g(spec);
                        Object sliderCallback = composer.Q();
                        if (sliderInvalid || sliderCallback == empty) {
                            sliderCallback = new SelectCallback(onSelect, screen, spec, 1);
                            composer.l0(sliderCallback);
                        }
                        Function1 onSlide = (Function1) sliderCallback;
                        // Overlap can be at most half of the device width
                        float max = Math.max(1.0F, deviceConfig.widthPx() / 2);
                        // For a device 1920 px wide the range is 0 to 960; when half the width
                        // falls below 1 the upper bound becomes 1, so the range never shrinks to 0
                        // to 0.
                        r0.p5_2.b(blendValue, onSlide, null, false, new j6.b_2(0.0F, max), null, null, null, composer, 0, 492);
                        composer.q(false);
                    } else {
                        composer.b0(1698309317);
                        v2.o0 hintStyle = ((p6_2) composer.k(typographyLocal)).o;
                        r0.f6_2.b("Tiles edge-to-edge as a grid (no edge blend).", null, ((r0.o0) composer.k(colorsLocal)).j, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0, 131066);
                        composer.q(false);
                    }
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Dropdown with one item per device configuration
                u0.f0_2 composer = (u0.f0_2) composerObj;
                int changed = (Integer) changedObj;
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Items follow the iteration order of DeviceConfig.ALL; each one gets its text
                    // from MenuItemText with code 7 and its click handler from the slot at its
                    // position.
                    for (DeviceConfig deviceConfig : (Iterable<DeviceConfig>) DeviceConfig.ALL) {
                        e1.k_2 itemText = e1.q_2.d(-1597532294, new MenuItemText(7, deviceConfig), composer);
                        Function1 onSelect = this.onSelect;
                        boolean selectChanged = composer.g(onSelect);
                        ScreenWall screen = this.screen;
                        boolean screenChanged = selectChanged | composer.i(screen);
                        ProjectorSpec spec = this.spec;
                        // The ordinal check rebuilds the cached handler when the config at this
                        // position differs from the one it captured.
                        boolean invalid = screenChanged | composer.g(spec) | composer.e(deviceConfig.ordinal());
                        Object onClick = composer.Q();
                        if (invalid || onClick == u0.j_2.a) {
                            ActionRunner actionRunner = new ActionRunner(onSelect, screen, spec, deviceConfig, this.blendState);
                            composer.l0(actionRunner);
                            onClick = actionRunner;
                        }
                        r0.l_2.b(itemText, (Function0) onClick, null, false, null, null, composer, 6, 508);
                    }
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
