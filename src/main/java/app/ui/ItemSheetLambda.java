/*
 * Draws one of four bodies from a single three-argument callback, chosen by the kind that each
 * constructor fixes: an add-item sheet, a screen area switched on a ConnectorRow ordinal, a
 * save-as-snapshot sheet listing gear items, and a list of dropdown entries for screen walls. All
 * four constructors fill the same seven Object fields, but what each field holds depends on kind,
 * so c casts the fields back to the types that constructor took. c receives a receiver or padding
 * object, the composer and an int of change bits, and every branch uses those bits to choose
 * between emitting its content and calling composer.W. Each callback handed to a child element is
 * created only when the value read back through composer.Q is the empty marker u0.j_2.a or a
 * captured input reports a change, and the new object is then passed to composer.l0.
 */
package app.ui;

import app.compose2.DeferredAction;
import app.models.GearItem;
import app.models.LedProject;
import app.models.ScreenWall;
import app.status.ActionRunner;
import app.status.ProcessorManager;
import java.util.List;
import r0.p6_2;
import r0.q6_2;

/**
 * Every constructor stores its arguments in fields typed Object, so the cast each case of c makes
 * has to match the constructor that set that kind.
 */
public final class ItemSheetLambda implements d6.f_2 {
    // Selects the composable body: 0 add-item sheet, 1 screen content, 2 snapshot sheet, 3 dropdown items.
    public final int kind;
    /**
     * Kind 0 passes this list to ApplyToSection, kind 1 to ScreenList, and kind 2 to
     * ScreenGroupHeader and ProjectSaveLambda; kind 3 and the default branch iterate it as
     * ScreenWall values, one dropdown entry per element.
     */
    public final List entries;
    /**
     * Kind 0 holds the d6.g_2 given to ActionRunner, kind 1 the LedProject that every screen
     * receives, kind 2 the List of GearItem rows, and kind 3 a u0.w0_2 that is only forwarded to
     * ProjectSaveLambda.
     */
    public final Object owner;
    /**
     * Kind 0 reads this as the quantity text, kind 1 captures it in the monitor screen's close
     * action, kind 2 holds the String passed to ProjectSaveLambda, and kind 3 only forwards it.
     */
    public final Object title;
    /**
     * Kind 0 reads this as the boolean that decides whether the category menu is expanded, kind 1
     * holds the List given to ScreenList, kind 2 holds the i1.w_2 looked up by item name for
     * checked state, and kind 3 only forwards it.
     */
    public final Object data;
    /**
     * Kind 0 shares this state with ConnectionState, ToggleLambda and ActionRunner, kind 1 holds
     * the d6.e_2 given to ScreenList, kind 2 holds the LedProject passed to ProjectSaveLambda, and
     * kind 3 only forwards it.
     */
    public final Object onSelect;
    /**
     * Kind 0 reads this as the String given to ApplyToSection, kinds 1 and 2 hold a d6.c_2
     * callback, and kind 3 only forwards it.
     */
    public final Object onCommit;
    /**
     * Kind 0 holds the item-name text, kind 1 a ConnectorRow whose ordinal picks the screen, kind
     * 2 the snapshot-name text, and kind 3 forwards it to every dropdown callback.
     */
    public final u0.w0_2 input;
    /**
     * Builds the dropdown body (kind 3); apart from the list, every argument is a u0.w0_2, and the
     * parameter order differs from the field order, so callers must follow this signature.
     */
    public ItemSheetLambda(List entries, u0.w0_2 input, u0.w0_2 title, u0.w0_2 data, u0.w0_2 onSelect, u0.w0_2 onCommit, u0.w0_2 owner) {
        this.kind = 3;
        this.entries = entries;
        this.input = input;
        this.title = title;
        this.data = data;
        this.onSelect = onSelect;
        this.onCommit = onCommit;
        this.owner = owner;
    }
    /**
     * Builds the add-item sheet (kind 0); the d6.g_2 in second position is what tells this
     * overload apart from the kind 3 one, which takes only u0.w0_2 values after the list.
     */
    public ItemSheetLambda(List entries, d6.g_2 owner, u0.w0_2 input, u0.w0_2 title, u0.w0_2 data, u0.w0_2 onSelect, u0.w0_2 onCommit) {
        this.kind = 0;
        this.entries = entries;
        this.owner = owner;
        this.input = input;
        this.title = title;
        this.data = data;
        this.onSelect = onSelect;
        this.onCommit = onCommit;
    }
    /**
     * Builds the snapshot sheet (kind 2); the gear item list arrives as the fifth argument and is
     * stored in owner, while the fourth list becomes entries.
     */
    public ItemSheetLambda(d6.c_2 onCommit, i1.w_2 data, String title, List entries, List owner,
                           u0.w0_2 input, LedProject onSelect) {
        this.kind = 2;
        this.entries = entries;
        this.owner = owner;
        this.title = title;
        this.data = data;
        this.onSelect = onSelect;
        this.onCommit = onCommit;
        this.input = input;
    }
    /**
     * Builds the screen area (kind 1); the ConnectorRow state goes in input and the state captured
     * by the monitor screen's close action goes in title.
     */
    public ItemSheetLambda(LedProject owner, List entries, List data, d6.e_2 onSelect, d6.c_2 onCommit,
                           u0.w0_2 input, u0.w0_2 title) {
        this.kind = 1;
        this.owner = owner;
        this.entries = entries;
        this.data = data;
        this.onSelect = onSelect;
        this.onCommit = onCommit;
        this.input = input;
        this.title = title;
    }
    @Override
    public final Object c(Object var1, Object var2, Object var3) {
        // Kind 3 has no case of its own, so the default branch handles it along with any other
        // value.
        switch (this.kind) {
            case 0: {
                d6.g_2 owner = (d6.g_2) this.owner;
                u0.w0_2 title = (u0.w0_2) this.title;
                u0.w0_2 data = (u0.w0_2) this.data;
                u0.w0_2 onSelect = (u0.w0_2) this.onSelect;
                u0.w0_2 onCommit = (u0.w0_2) this.onCommit;
                u.x_2 sheetScope = (u.x_2) var1;
                u0.f0_2 composer = (u0.f0_2) var2;
                int changed = (Integer) var3;
                e6.j_2.f(sheetScope, "$this$ModalBottomSheet");
                // With changed = 16 the masked value is 16 and the body is skipped unless
                // composer.T decides otherwise; with 17 or 0 the masked value is 17 or 0, so
                // shouldRun is true.
                boolean shouldRun = (changed & 0x11) != 16;
                int forceBit = changed & 1;
                k2.f2_2 applier = composer.a;
                // On the false result the else branch calls composer.W and nothing below is
                // emitted.
                if (composer.T(forceBit, shouldRun)) {
                    k1.n_2 modifier = k1.n_2.a;
                    // The sheet column fills the width, takes the o.m_2.p value passed through
                    // o.m_2.t, and gets horizontal and bottom spacing from the u.b_2 calls.
                    k1.q_2 sheetModifier = u.b_2.D(u.b_2.B(o.m_2.t(u.a2_2.d(modifier, 1.0F), o.m_2.p(composer), false, 14), 20, 0.0F, 2),
                            0.0F, 0.0F, 0.0F, 28, 7);
                    u.f_2 spacing = u.h_2.h(12);
                    k1.g_2 horizontalAlignment = k1.b_2.p;
                    u.w_2 columnPolicy = u.u_2.a(spacing, horizontalAlignment, composer, 6);
                    int hash = Long.hashCode(composer.T);
                    u0.j1_2 localMap = composer.m();
                    k1.q_2 materialized = k1.a_2.c(sheetModifier, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    // Opens the column node; the branch on composer.S either passes the node
                    // factory to composer.l or calls composer.o0, and then the same setters apply
                    // the measure policy, local map, hash and modifier, in the order repeated for
                    // each later node.
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    k2.d_2 setter = k2.f_2.f;
                    u0.q_2.A(setter, columnPolicy, composer);
                    k2.d_2 setter2 = k2.f_2.e;
                    u0.q_2.A(setter2, localMap, composer);
                    Integer hashBoxed = hash;
                    k2.d_2 setter3 = k2.f_2.g;
                    u0.q_2.A(setter3, hashBoxed, composer);
                    k2.c_2 recompose = k2.f_2.h;
                    u0.q_2.w(composer, recompose);
                    k2.d_2 setter4 = k2.f_2.d;
                    u0.q_2.A(setter4, materialized, composer);
                    u0.n2 typographyLocal = q6_2.a;
                    v2.o0 titleStyle = ((p6_2) composer.k(typographyLocal)).h;
                    r0.f6_2.b("Add Item", null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                            1572870, 0, 131006);
                    u0.w0_2 input = this.input;
                    String name = (String) input.getValue();
                    k1.q_2 textFieldModifier = u.a2_2.d(modifier, 1.0F);
                    // The name callback is created once, when the read-back value is still the
                    // empty marker, and writes through the input state captured in c0.d2_2 with
                    // code 21.
                    Object nameSetter = composer.Q();
                    u0.c_2 empty = u0.j_2.a;
                    if (nameSetter == empty) {
                        nameSetter = new c0.d2_2(input, 21);
                        composer.l0(nameSetter);
                    }
                    // The field is bound to input, so its text is what the button check below
                    // tests.
                    SheetComposables.TextField(name, (d6.c_2) nameSetter, textFieldModifier, false, null, null, SheetComposables.ItemNameLabel, null, null, null, true, 0, composer,
                            1573296, 384, 12216);
                    // In this kind the field called title holds the quantity text, shown and
                    // edited by ActionHeader with a c0.d2_2 setter that uses code 25.
                    String quantity = (String) title.getValue();
                    Object quantitySetter = composer.Q();
                    if (quantitySetter == empty) {
                        quantitySetter = new c0.d2_2(title, 25);
                        composer.l0(quantitySetter);
                    }
                    GearScreensKt.ActionHeader("Quantity", quantity, null, (d6.c_2) quantitySetter, composer, 3078, 4);
                    u.w_2 rowLayout = u.u_2.a(u.h_2.h(4), horizontalAlignment, composer, 6);
                    int composeHash = Long.hashCode(composer.T);
                    u0.j1_2 compositeKey = composer.m();
                    k1.q_2 rowModifier = k1.a_2.c(modifier, composer);
                    // Opens the second node inside the column for the category label and its menu;
                    // it is closed by the first of the two composer.q(true) calls further down.
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setter, rowLayout, composer);
                    u0.q_2.A(setter2, compositeKey, composer);
                    u0.k_2.h(composeHash, composer, setter3, composer, recompose);
                    u0.q_2.A(setter4, rowModifier, composer);
                    v2.o0 labelStyle = ((p6_2) composer.k(typographyLocal)).o;
                    r0.f6_2.b("CATEGORY", null, ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, labelStyle, composer, 6, 0, 131066);
                    // Opens a third node with the k1.b_2.d alignment to hold the menu anchor and
                    // the menu; the second composer.q(true) closes it.
                    i2.q0_2 rowMeasurePolicy = u.n_2.d(k1.b_2.d, false);
                    int compositionHash = Long.hashCode(composer.T);
                    u0.j1_2 compositionKey = composer.m();
                    k1.q_2 rowRiserModifier = k1.a_2.c(modifier, composer);
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(setter, rowMeasurePolicy, composer);
                    u0.q_2.A(setter2, compositionKey, composer);
                    u0.k_2.h(compositionHash, composer, setter3, composer, recompose);
                    u0.q_2.A(setter4, rowRiserModifier, composer);
                    // Both the open and the dismiss actions capture the same data state (codes 1
                    // and 2), and the menu's visibility is read from that state just below.
                    Object openMenu = composer.Q();
                    if (openMenu == empty) {
                        openMenu = new FetchValueContinuation(data, 1);
                        composer.l0(openMenu);
                    }
                    r0.x3_2.g((d6.a_2) openMenu, u.a2_2.d(modifier, 1.0F), false, null, null, null, null,
                            e1.q_2.d(-1376717455, new ConnectionState(onSelect, 0), composer), composer, 805306422, 508);
                    boolean menuExpanded = (Boolean) data.getValue();
                    Object dismissMenu = composer.Q();
                    if (dismissMenu == empty) {
                        dismissMenu = new FetchValueContinuation(data, 2);
                        composer.l0(dismissMenu);
                    }
                    // Menu entries come from ToggleLambda, which captures both onSelect and data,
                    // so selecting an entry can update the choice and the expanded flag together.
                    r0.l_2.a(menuExpanded, (d6.a_2) dismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                            e1.q_2.d(109676260, new ToggleLambda(onSelect, data, 0), composer), composer, 48, 2044);
                    // These two calls close the box and then the row in the reverse order they
                    // were opened, leaving the column open for the remaining children.
                    composer.q(true);
                    composer.q(true);
                    // onCommit holds the current option text that ApplyToSection shows next to the
                    // entries list, together with a c0.d2_2 setter that uses code 15.
                    String options = (String) onCommit.getValue();
                    Object onOptionSelected = composer.Q();
                    if (onOptionSelected == empty) {
                        onOptionSelected = new c0.d2_2(onCommit, 15);
                        composer.l0(onOptionSelected);
                    }
                    GearScreensKt.ApplyToSection(this.entries, options, (d6.c_2) onOptionSelected, composer, 384);
                    // The Add button is enabled by the negation of m6.i_2.A0 applied to the
                    // current name text, so the result depends on that text alone and not on
                    // quantity or category.
                    boolean enabled = !m6.i_2.A0((String) input.getValue());
                    k1.q_2 buttonRowButtonModifier = u.a2_2.d(modifier, 1.0F);
                    // Unlike the other callbacks, this one is rebuilt whenever composer.g reports
                    // the owner changed, because ActionRunner captures owner along with the four
                    // states.
                    boolean ownerChanged = composer.g(owner);
                    Object clickCallback = composer.Q();
                    if (ownerChanged || clickCallback == empty) {
                        clickCallback = new ActionRunner(owner, input, title, onSelect, onCommit);
                        composer.l0(clickCallback);
                    }
                    r0.x3_2.b((d6.a_2) clickCallback, buttonRowButtonModifier, enabled, null, null, null, null, null, SheetComposables.ChainingLabelStyle, composer, 805306416, 504);
                    // Closes the outer column opened before the title, matching the first node
                    // opened in this branch.
                    composer.q(true);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 1: {
                LedProject owner2 = (LedProject) this.owner;
                List dependency = (List) this.data;
                d6.e_2 editAction = (d6.e_2) this.onSelect;
                d6.c_2 element = (d6.c_2) this.onCommit;
                u0.w0_2 title2 = (u0.w0_2) this.title;
                u.p1_2 paddingValues = (u.p1_2) var1;
                u0.f0_2 composer = (u0.f0_2) var2;
                int changed = (Integer) var3;
                // Kind 1 is called with padding values rather than a sheet receiver, so the change
                // bits are worked out for that argument first.
                e6.j_2.f(paddingValues, "padding");
                // When bits 2 and 4 are both clear, one of them is set from composer.g: 4 when it
                // returns true, 2 when it returns false.
                if ((changed & 6) == 0) {
                    changed |= composer.g(paddingValues) ? 4 : 2;
                }
                // Worked example: incoming 16 with a false check gives 18, and 18 & 0x13 = 18, so
                // the body is skipped; a true check gives 20, and 20 & 0x13 = 16, so it runs.
                if (composer.T(changed & 1, (changed & 0x13) != 18)) {
                    // The padding values are applied to the box that holds whichever screen is
                    // picked, so every screen gets the same insets.
                    k1.q_2 padding = u.b_2.y(k1.n_2.a, paddingValues);
                    i2.q0_2 policy = u.n_2.d(k1.b_2.d, false);
                    int hash = Long.hashCode(composer.T);
                    u0.j1_2 key = composer.m();
                    k1.q_2 combinedModifier = k1.a_2.c(padding, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, policy, composer);
                    u0.q_2.A(k2.f_2.e, key, composer);
                    Integer hashBoxed = hash;
                    u0.q_2.A(k2.f_2.g, hashBoxed, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, combinedModifier, composer);
                    // The screen is picked by the ConnectorRow ordinal: 0 the screen list, 1 the
                    // gear list, 2 the settings panel, 3 the monitor screen; any other ordinal
                    // throws.
                    int index = ((ConnectorRow) this.input.getValue()).ordinal();
                    if (index == 0) {
                        // Each branch opens its own group with a distinct key and closes it with
                        // composer.q(false) before the shared composer.q(true) that closes the
                        // box.
                        composer.b0(219996042);
                        SheetComposables.ScreenList(owner2, this.entries, dependency, editAction, element, composer, 0);
                        composer.q(false);
                    } else if (index == 1) {
                        composer.b0(219999321);
                        GearScreensKt.GearListScreen(owner2, composer, 0);
                        composer.q(false);
                    } else if (index == 2) {
                        composer.b0(220001174);
                        SheetComposables.showSettingsPanel(owner2, composer, 0);
                        composer.q(false);
                    } else if (index == 3) {
                        composer.b0(-1769835111);
                        // The scope from u0.q_2.k and the ProcessorManager built from it are
                        // created only while the read-back value is the empty marker, so later
                        // passes reuse the same manager for the same owner2.
                        Object rememberedScope = composer.Q();
                        u0.c_2 emptyMarker = u0.j_2.a;
                        if (rememberedScope == emptyMarker) {
                            rememberedScope = u0.q_2.k(composer);
                            composer.l0(rememberedScope);
                        }
                        p6.x_2 scope = (p6.x_2) rememberedScope;
                        Object rememberedManager = composer.Q();
                        if (rememberedManager == emptyMarker) {
                            rememberedManager = new ProcessorManager(scope, owner2);
                            composer.l0(rememberedManager);
                        }
                        ProcessorManager manager = (ProcessorManager) rememberedManager;
                        Object closeAction = composer.Q();
                        if (closeAction == emptyMarker) {
                            // The close action captures title2 with code 22, so closing the
                            // monitor screen works on that state and not on input.
                            closeAction = new StateUpdateAction(title2, 22);
                            composer.l0(closeAction);
                        }
                        SheetComposables.MonitorScreen(manager, (d6.a_2) closeAction, composer, 48);
                        composer.q(false);
                    } else {
                        // The group is closed before the exception is thrown, so the opening and
                        // closing calls stay paired even on an unknown ordinal.
                        composer.b0(219994946);
                        composer.q(false);
                        throw new m4.c_2();
                    }
                    composer.q(true);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 2: {
                List owner = (List) this.owner;
                String value = (String) this.title;
                i1.w_2 projectSession = (i1.w_2) this.data;
                LedProject layoutFile = (LedProject) this.onSelect;
                d6.c_2 onRefresh = (d6.c_2) this.onCommit;
                u.x_2 sheetScope2 = (u.x_2) var1;
                u0.f0_2 composer = (u0.f0_2) var2;
                int changed = (Integer) var3;
                // The same vertical alignment is used for the header row and for every gear item
                // row below.
                k1.h_2 verticalAlignment = k1.b_2.n;
                e6.j_2.f(sheetScope2, "$this$ModalBottomSheet");
                boolean shouldRun = (changed & 0x11) != 16;
                int forceBit = changed & 1;
                k2.f2_2 applier = composer.a;
                if (composer.T(forceBit, shouldRun)) {
                    k1.n_2 modifier = k1.n_2.a;
                    k1.q_2 topPad = u.b_2.D(u.b_2.B(o.m_2.t(u.a2_2.d(modifier, 1.0F), o.m_2.p(composer), false, 14), 20, 0.0F, 2),
                            0.0F, 0.0F, 0.0F, 28, 7);
                    float spacing = 12;
                    u.f_2 spacingArrangement = u.h_2.h(spacing);
                    k1.g_2 horizontalAlignment = k1.b_2.p;
                    u.w_2 spacingBox = u.u_2.a(spacingArrangement, horizontalAlignment, composer, 6);
                    // Unlike the other nodes, this one uses the composer hash under the name
                    // refreshToken, but it goes through the same setter sequence.
                    int refreshToken = Long.hashCode(composer.T);
                    u0.j1_2 key = composer.m();
                    k1.q_2 modifier2 = k1.a_2.c(topPad, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    k2.d_2 setter = k2.f_2.f;
                    u0.q_2.A(setter, spacingBox, composer);
                    k2.d_2 setter2 = k2.f_2.e;
                    u0.q_2.A(setter2, key, composer);
                    Integer hashBoxed = refreshToken;
                    k2.d_2 setter3 = k2.f_2.g;
                    u0.q_2.A(setter3, hashBoxed, composer);
                    k2.c_2 recompose = k2.f_2.h;
                    u0.q_2.w(composer, recompose);
                    k2.d_2 setter4 = k2.f_2.d;
                    u0.q_2.A(setter4, modifier2, composer);
                    u0.n2 typographyLocal = q6_2.a;
                    v2.o0 titleStyle = ((p6_2) composer.k(typographyLocal)).h;
                    r0.f6_2.b("Save as Snapshot", null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 1572870, 0, 131006);
                    v2.o0 captionStyle = ((p6_2) composer.k(typographyLocal)).l;
                    u0.n2 colorsLocal = r0.p0.a;
                    // The caption tells the user that snapshots stay on the device and can be
                    // added to any project.
                    r0.f6_2.b("Snapshots are saved on this device and can be added to any project.", null,
                            ((r0.o0) composer.k(colorsLocal)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 6, 0,
                            131066);
                    u0.w0_2 inputState3 = this.input;
                    String content = (String) inputState3.getValue();
                    k1.q_2 buttonModifier = u.a2_2.d(modifier, 1.0F);
                    Object nameSetter = composer.Q();
                    u0.c_2 emptyValue = u0.j_2.a;
                    if (nameSetter == emptyValue) {
                        // The name callback here is a PowerCableSetter with code 1 that writes
                        // through inputState3, the state whose text also controls the save button.
                        nameSetter = new PowerCableSetter(inputState3, 1);
                        composer.l0(nameSetter);
                    }
                    SheetComposables.TextField(content, (d6.c_2) nameSetter, buttonModifier, false, null, SheetComposables.ChipColors, null, null, null, null, true, 0, composer,
                            197040, 384, 12248);
                    List entries4 = this.entries;
                    // entries is rendered by ScreenGroupHeader whether or not there are any gear
                    // items.
                    SheetComposables.ScreenGroupHeader(entries4, composer, 0);
                    // The gear items block, with its header, two action buttons, item rows and
                    // note, is emitted only when the item list is non-empty; otherwise an empty
                    // group keeps the group calls paired.
                    if (!owner.isEmpty()) {
                        composer.b0(2122142215);
                        u.w1_2 spacingRow = u.v1_2.a(u.h_2.a, verticalAlignment, composer, 48);
                        int composeHash = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey = composer.m();
                        k1.q_2 rowModifier = k1.a_2.c(modifier, composer);
                        composer.e0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setter, spacingRow, composer);
                        u0.q_2.A(setter2, compositionKey, composer);
                        u0.k_2.h(composeHash, composer, setter3, composer, recompose);
                        u0.q_2.A(setter4, rowModifier, composer);
                        v2.o0 headerStyle = ((p6_2) composer.k(typographyLocal)).o;
                        long headerColor = ((r0.o0) composer.k(colorsLocal)).j;
                        double weight = 1.0F;
                        if (!(weight > 0.0)) {
                            v.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The header text takes weight 1 so it fills the row and pushes the two
                        // buttons to the end.
                        r0.f6_2.b("GEAR ITEMS", new u.f1_2(1.0F, true), headerColor, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, headerStyle, composer, 6, 0, 131064);
                        // Both action callbacks capture the item list and the session and are
                        // rebuilt when either one changes; they differ only in the code passed to
                        // SetFlagsLambda, 0 and 1.
                        boolean selectAction = composer.i(owner) | composer.g(projectSession);
                        Object actionProvider = composer.Q();
                        if (selectAction || actionProvider == emptyValue) {
                            actionProvider = new SetFlagsLambda(owner, projectSession, 0);
                            composer.l0(actionProvider);
                        }
                        r0.x3_2.h((d6.a_2) actionProvider, null, false, null, null, null, SheetComposables.AddScreenLambda, composer, 805306368, 510);
                        boolean overrideResolver = composer.i(owner) | composer.g(projectSession);
                        Object scheme = composer.Q();
                        if (overrideResolver || scheme == emptyValue) {
                            scheme = new SetFlagsLambda(owner, projectSession, 1);
                            composer.l0(scheme);
                        }
                        r0.x3_2.h((d6.a_2) scheme, null, false, null, null, null, SheetComposables.keyEntry109, composer, 805306368, 510);
                        composer.q(true);
                        // The item column gets a shape from b0.e_2.a(10) and a background made
                        // from colour r of the scheme at alpha 0.35.
                        k1.q_2 columnModifier = o.m_2.e(o1.h_2.b(u.a2_2.d(modifier, 1.0F), b0.e_2.a(10)),
                                r1.v_2.c(0.35F, ((r0.o0) composer.k(colorsLocal)).r), r1.c0_2.b);
                        u.w_2 itemBox = u.u_2.a(u.h_2.c, horizontalAlignment, composer, 0);
                        int positionToken = Long.hashCode(composer.T);
                        u0.j1_2 flags = composer.m();
                        k1.q_2 controlsModifier = k1.a_2.c(columnModifier, composer);
                        composer.e0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setter, itemBox, composer);
                        u0.q_2.A(setter2, flags, composer);
                        u0.k_2.h(positionToken, composer, setter3, composer, recompose);
                        u0.q_2.A(setter4, controlsModifier, composer);
                        // This group wraps the loop, so the loop's rows sit inside one group and
                        // the composer.q(false) after the loop closes it.
                        composer.b0(664871);
                        for (GearItem item : (List<GearItem>) owner) {
                            // The checked state comes from e6.j_2.b applied to the session entry
                            // for the item's name and Boolean.TRUE; the entry is keyed by name, so
                            // two items with the same name share one entry.
                            boolean isChecked = e6.j_2.b(projectSession.get(item.name), Boolean.TRUE);
                            k1.q_2 rowContentModifier = u.a2_2.d(modifier, 1.0F);
                            // The row click callback captures isChecked as well as the session and
                            // item, so it is rebuilt whenever the checked state changes.
                            boolean rowAction = composer.g(projectSession) | composer.i(item) | composer.h(isChecked);
                            Object tokenExpr = composer.Q();
                            if (rowAction || tokenExpr == emptyValue) {
                                tokenExpr = new DeferredAction(projectSession, item, isChecked);
                                composer.l0(tokenExpr);
                            }
                            // Only the end edge gets the 12 spacing value, which keeps the
                            // quantity text away from the row's right edge.
                            k1.q_2 itemModifier = u.b_2.D(o.m_2.j(rowContentModifier, false, null, (d6.a_2) tokenExpr, 15), 0.0F, 0.0F, spacing, 0.0F,
                                    11);
                            u.w1_2 itemRow = u.v1_2.a(u.h_2.a, verticalAlignment, composer, 48);
                            int branchToken = Long.hashCode(composer.T);
                            u0.j1_2 rowKey = composer.m();
                            k1.q_2 rowContent = k1.a_2.c(itemModifier, composer);
                            k2.g_2.a.getClass();
                            k2.e_2 rowFactory = k2.f_2.b;
                            composer.e0();
                            if (composer.S) {
                                composer.l(rowFactory);
                            } else {
                                composer.o0();
                            }
                            u0.q_2.A(k2.f_2.f, itemRow, composer);
                            u0.q_2.A(k2.f_2.e, rowKey, composer);
                            Integer branch = branchToken;
                            u0.q_2.A(k2.f_2.g, branch, composer);
                            u0.q_2.w(composer, k2.f_2.h);
                            u0.q_2.A(k2.f_2.d, rowContent, composer);
                            boolean toggleAction = composer.g(projectSession) | composer.i(item);
                            Object toggleExpr = composer.Q();
                            if (toggleAction || toggleExpr == emptyValue) {
                                // The checkbox callback is a u.j1_2 with code 17 that captures the
                                // session and item, and it is rebuilt only when either of those
                                // changes.
                                toggleExpr = new u.j1_2(17, projectSession, item);
                                composer.l0(toggleExpr);
                            }
                            r0.f0_2.a(isChecked, (d6.c_2) toggleExpr, null, false, null, composer, 0);
                            String name = item.name;
                            u0.n2 rowTypography = q6_2.a;
                            v2.o0 textStyle = ((p6_2) composer.k(rowTypography)).l;
                            if (!(weight > 0.0)) {
                                v.a_2.a("invalid weight; must be greater than zero");
                            }
                            u.f1_2 nameWeight = new u.f1_2(1.0F, true);
                            long labelColor;
                            // Checked rows draw their name in colour q of the scheme and unchecked
                            // rows in colour j, each inside its own keyed group.
                            if (isChecked) {
                                composer.b0(1760558499);
                                labelColor = ((r0.o0) composer.k(r0.p0.a)).q;
                            } else {
                                composer.b0(1760559810);
                                labelColor = ((r0.o0) composer.k(r0.p0.a)).j;
                            }
                            composer.q(false);
                            r0.f6_2.b(name, nameWeight, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0,
                                    131064);
                            // Example: a checked item whose calculated value is 12 shows "12", and
                            // the same item unchecked shows "-".
                            r0.f6_2.b(isChecked ? String.valueOf(item.calculated) : "-", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                    false, 0, 0, ((p6_2) composer.k(rowTypography)).l, composer, 0, 0, 131070);
                            composer.q(true);
                        }
                        // Closes the loop group, then the item column, then the non-empty group,
                        // in the reverse order they were opened.
                        composer.q(false);
                        composer.q(true);
                        v2.o0 textStyle2 = ((p6_2) composer.k(q6_2.a)).o;
                        r0.f6_2.b("Spares are not saved. Quantities are the current calculated values.", null,
                                ((r0.o0) composer.k(r0.p0.a)).j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer,
                                6, 0, 131066);
                        composer.q(false);
                    } else {
                        composer.b0(2123786486);
                        composer.q(false);
                    }
                    // As in the add sheet, the save button is enabled by the negation of m6.i_2.A0
                    // applied to the snapshot name text.
                    boolean trackSelection = !m6.i_2.A0((String) inputState3.getValue());
                    k1.q_2 actionModifier = u.a2_2.d(modifier, 1.0F);
                    // The save callback captures seven values; six are checked here and the name
                    // state is not, so a new ProjectSaveLambda is built only when one of those six
                    // changes.
                    boolean hasChanged = composer.g(value) | composer.i(entries4) | composer.i(owner) | composer.g(projectSession) | composer.i(layoutFile) | composer.g(onRefresh);
                    Object clickAction = composer.Q();
                    if (hasChanged || clickAction == emptyValue) {
                        clickAction = new ProjectSaveLambda(onRefresh, projectSession, value, entries4, owner, inputState3, layoutFile);
                        composer.l0(clickAction);
                    }
                    r0.x3_2.b((d6.a_2) clickAction, actionModifier, trackSelection, null, null, null, null, null, SheetComposables.ChainingWarningStyle, composer, 805306416, 504);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            default: {
                u0.w0_2 title3 = (u0.w0_2) this.title;
                u0.w0_2 data2 = (u0.w0_2) this.data;
                u0.w0_2 onSelect2 = (u0.w0_2) this.onSelect;
                u0.w0_2 onCommit2 = (u0.w0_2) this.onCommit;
                u0.w0_2 owner3 = (u0.w0_2) this.owner;
                u.x_2 sheetScope3 = (u.x_2) var1;
                u0.f0_2 composer3 = (u0.f0_2) var2;
                int changed = (Integer) var3;
                // In this branch the receiver is labelled for the dropdown, and only bit 1 and the
                // masked 0x11 value decide whether the entries are emitted.
                e6.j_2.f(sheetScope3, "$this$DropdownMenu");
                if (composer3.T(changed & 1, (changed & 0x11) != 16)) {
                    // One entry is emitted per ScreenWall, in list order; an empty list emits no
                    // entries.
                    for (ScreenWall target : (List<ScreenWall>) this.entries) {
                        // The entry content is a RowStatsSerializer for the current wall, wrapped
                        // with a fixed key.
                        e1.k_2 content2 = e1.q_2.d(1963567753, new RowStatsSerializer(target), composer3);
                        // Only a change in the wall, as reported by composer.i, rebuilds the
                        // callback; the six states it also captures are not checked.
                        boolean keyChanged = composer3.i(target);
                        Object events = composer3.Q();
                        if (keyChanged || events == u0.j_2.a) {
                            // Each ProjectSaveLambda gets the wall together with all six states,
                            // so choosing an entry can act on the same states the sheet reads.
                            ProjectSaveLambda descriptor = new ProjectSaveLambda(target, this.input, title3, data2, onSelect2, onCommit2, owner3);
                            composer3.l0(descriptor);
                            events = descriptor;
                        }
                        r0.l_2.b(content2, (d6.a_2) events, null, false, null, null, composer3, 6, 508);
                    }
                } else {
                    composer3.W();
                }
                return o5.x_2.a;
            }
        }
    }
}
