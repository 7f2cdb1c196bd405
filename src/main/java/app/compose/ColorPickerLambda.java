/*
 * A two-argument function object that replays one composable call stored at construction, with
 * operator choosing among branches 0 to 18 or a default for any other value. Each constructor
 * fills the same four captured fields, and each either fixes operator or takes it from the caller.
 * When d runs, it casts first, second and third to the types the chosen branch expects, derives a
 * changed value for the callee from intArg, and returns x_2.a. Branch 15 is the exception: it lays
 * out a color preview and three sliders itself and reads the incoming changed bits.
 */
package app.compose;

import java.util.ArrayList;
import java.util.List;

import app.chart.TileEditorKt;

import app.compose.k_2;

import o5.x_2;

import r0.o6_2;
import r0.p0;

import u.a2_2;
import u.w_2;

import u0.f0_2;
import u0.j1_2;
import u0.m1_2;
import u0.w0_2;

import x.c0_2;
import x.y0_2;

import app.selection.SelectionListKt;

import app.ui.EditorState;
import app.ui.GearScreensKt;
import app.ui.PreferenceUpdater;
import app.ui.SwitchableCardKt;

import app.models.ScreenWall;
import app.models.LedProject;

public final class ColorPickerLambda implements d6.e_2 {
    // Selects which composable call this lambda performs.
    public final int operator;
    /**
     * Usually folded into the changed value passed to the callee. Branches 1, 7, 10, 12, 17, 18
     * and the default instead pass it as an ordinary argument, and branch 15 turns it into the
     * preview fill through r1.c0_2.c.
     */
    public final int intArg;
    /**
     * These fields stay untyped and are only cast inside d, so a constructor call that does not
     * match its branch's casts fails with ClassCastException when d runs, not when the object is
     * built.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes operator 18, whose branch hands the list and both callbacks to OptionPicker together
     * with intArg.
     */
    public ColorPickerLambda(int intArg, List first, d6.c_2 second, d6.c_2 third, int flags) {
        operator = 18;
        this.intArg = intArg;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes operator 15; in that branch the three w0_2 states are read as the red, green and blue
     * channels.
     */
    public ColorPickerLambda(int intArg, w0_2 first, w0_2 second, w0_2 third) {
        operator = 15;
        this.intArg = intArg;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Generic forms such as this one take operator from the caller, who must supply values that
     * match the casts of that branch in d.
     */
    public ColorPickerLambda(h1.d_2 third, Object second, k_2 first, int intArg, int operator) {
        this.operator = operator;
        this.third = third;
        this.second = second;
        this.first = first;
        this.intArg = intArg;
    }

    public ColorPickerLambda(Object first, int intArg, Object second, Object third, int flags, int operator) {
        this.operator = operator;
        this.first = first;
        this.intArg = intArg;
        this.second = second;
        this.third = third;
    }

    public ColorPickerLambda(Object first, Object second, int intArg, Object third, int flags, int operator) {
        this.operator = operator;
        this.first = first;
        this.second = second;
        this.intArg = intArg;
        this.third = third;
    }

    public ColorPickerLambda(Object second, Object third, k_2 first, int intArg, int operator) {
        this.operator = operator;
        this.second = second;
        this.third = third;
        this.first = first;
        this.intArg = intArg;
    }

    public ColorPickerLambda(Object first, Object second, Object third, int intArg, int operator) {
        this.operator = operator;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    /**
     * Fixes operator 7; that branch passes intArg to p.g_2.b as its final argument and builds the
     * changed value from the constant 1.
     */
    public ColorPickerLambda(k1.q_2 first, p.c_2 second, d6.c_2 third, int flags, int intArg) {
        operator = 7;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    /**
     * Fixes operator 9, whose branch forwards the host state, state and content to s0.i_2.d.
     */
    public ColorPickerLambda(o6_2 second, w0_2 third, k_2 first, int intArg) {
        operator = 9;
        this.second = second;
        this.third = third;
        this.first = first;
        this.intArg = intArg;
    }

    /**
     * changedObj must be an Integer, since most branches only cast it, which throws
     * ClassCastException for any other type, and then discard it. They compute their own changed
     * value with u0.q_2.C instead, and only branch 15 uses the incoming bits.
     */
    @Override
    public final Object d(Object composerObj, Object changedObj) {
        switch (operator) {
            case 0:
                {
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    // Unlike most branches, the low bit is set after C here, as C(intArg) | 1,
                    // instead of before it, as C(intArg | 1).
                    int changed = u0.q_2.C(intArg) | 1;
                    content.k(second, third, composer, changed);
                    break;
                }
            case 1:
                {
                    ArrayList items = (ArrayList) first;
                    d6.c_2 onSelect = (d6.c_2) second;
                    k1.q_2 modifier = (k1.q_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // intArg goes to SelectionList as data, so the changed value here is built
                    // from the constant 1.
                    int changed = u0.q_2.C(1);
                    SelectionListKt.SelectionList(items, intArg, onSelect, modifier, composer, changed);
                    break;
                }
            case 2:
                {
                    f0.g_2 state = (f0.g_2) first;
                    j0.f_2 options = (j0.f_2) second;
                    d6.a_2 action = (d6.a_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    // This is the usual pattern: set bit 0 of intArg, pass the result through C,
                    // and give it as the callee's last argument. For example, intArg 4 becomes
                    // C(5).
                    h0.n_2.c(state, options, action, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 3:
                {
                    h1.f_2 holder = (h1.f_2) third;
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = u0.q_2.C(intArg | 1);
                    // second is passed uncast, so its type is whatever h1.f_2.a accepts.
                    holder.a(second, content, composer, changed);
                    break;
                }
            case 4:
                {
                    k1.q_2 modifier = (k1.q_2) second;
                    m1_2 local = (m1_2) third;
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    j0.e_2.c(modifier, local, content, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 5:
                {
                    ScreenWall wall = (ScreenWall) first;
                    d6.a_2 action = (d6.a_2) second;
                    d6.c_2 onChange = (d6.c_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    TileEditorKt.TileEditor(wall, action, onChange, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 6:
                {
                    n0.o_2 value = (n0.o_2) second;
                    k1.d_2 placement = (k1.d_2) third;
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    j0.e_2.b(value, placement, content, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 7:
                {
                    k1.q_2 modifier = (k1.q_2) first;
                    p.c_2 value = (p.c_2) second;
                    d6.c_2 onChange = (d6.c_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    p.g_2.b(modifier, value, onChange, composer, u0.q_2.C(1), intArg);
                    break;
                }
            case 8:
                {
                    p.c_2 value = (p.c_2) second;
                    k1.q_2 modifier = (k1.q_2) third;
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    p.g_2.a(value, modifier, content, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 9:
                {
                    o6_2 hostState = (o6_2) second;
                    w0_2 state = (w0_2) third;
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    s0.i_2.d(hostState, state, content, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 10:
                {
                    c0_2 provider = (c0_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = u0.q_2.C(1);
                    // second and third are passed uncast, and intArg sits between them as a plain
                    // argument.
                    x.p_2.d(provider, second, intArg, third, composer, changed);
                    break;
                }
            case 11:
                {
                    y0_2 scope = (y0_2) third;
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = u0.q_2.C(intArg | 1);
                    scope.a(second, content, composer, changed);
                    break;
                }
            case 12:
                {
                    List items = (List) first;
                    k1.q_2 modifier = (k1.q_2) second;
                    d6.c_2 onSelect = (d6.c_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // The changed value comes from the fixed constant 3079, because intArg is
                    // already an argument to ItemSelector.
                    int changed = u0.q_2.C(3079);
                    GearScreensKt.ItemSelector(items, intArg, modifier, onSelect, composer, changed);
                    break;
                }
            case 13:
                {
                    EditorState editor = (EditorState) first;
                    LedProject project = (LedProject) second;
                    d6.a_2 action = (d6.a_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    GearScreensKt.ProjectScreen(editor, project, action, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 14:
                {
                    LedProject project = (LedProject) first;
                    d6.c_2 onChange = (d6.c_2) second;
                    d6.a_2 action = (d6.a_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    SwitchableCardKt.ProjectSettings(project, onChange, action, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 15:
                {
                    w0_2 red = (w0_2) first;
                    w0_2 green = (w0_2) second;
                    w0_2 blue = (w0_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    // The body runs only when composer.T returns true. Its inputs are bit 0 of the
                    // changed value and whether the low two bits differ from 2. For example, 2
                    // gives (0, false) and 3 gives (1, true). When T is false, W is called
                    // instead.
                    int intValue = (Integer) changedObj;
                    if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                        float spacing = 8;
                        // The spacing value 8 feeds both the measure policy, alongside alignment
                        // k1.b_2.p, and the b0.e_2.a shapes of the preview box below.
                        w_2 measurePolicy = u.u_2.a(u.h_2.h(spacing), k1.b_2.p, composer, 6);
                        // The hash of composer.T, the composer's local map m() and a modifier
                        // materialized against the composer are gathered here and written into the
                        // node by the A calls after it is opened.
                        int hashCode = Long.hashCode(composer.T);
                        j1_2 localMap = composer.m();
                        k1.n_2 modifierCompanion = k1.n_2.a;
                        k1.q_2 materialized = k1.a_2.c(modifierCompanion, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 factory = k2.f_2.b;
                        // Opens the node: when composer.S is set, a node is created through
                        // factory; otherwise o0 is called. Everything up to q(true) at the end
                        // belongs inside this node.
                        composer.e0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.o0();
                        }
                        // These writes pair k2.f_2 keys with the values gathered above and must
                        // come after the node is opened and before q(true).
                        u0.q_2.A(k2.f_2.f, measurePolicy, composer);
                        u0.q_2.A(k2.f_2.e, localMap, composer);
                        Integer integer = hashCode;
                        u0.q_2.A(k2.f_2.g, integer, composer);
                        u0.q_2.w(composer, k2.f_2.h);
                        u0.q_2.A(k2.f_2.d, materialized, composer);
                        // Preview box filled with the current color
                        u.n_2.a(o.m_2.g(o.m_2.e(o1.h_2.b(a2_2.f(a2_2.d(modifierCompanion, 1.0F), 40), b0.e_2.a(spacing)), r1.c0_2.c(intArg),
                                r1.c0_2.b), 1, ((r0.o0) composer.k(p0.a)).B, b0.e_2.a(spacing)), composer, 0);
                        // The state value must be a Number; it is truncated to an int for the
                        // slider.
                        int redValue = ((Number) red.getValue()).intValue();
                        // Read-or-create step: when Q returns the sentinel u0.j_2.a, a
                        // PreferenceUpdater bound to red with argument 3 is made and stored
                        // through l0. Any other value returned by Q is used as the setter without
                        // a new one being created.
                        Object redSetter = composer.Q();
                        u0.c_2 empty = u0.j_2.a;
                        if (redSetter == empty) {
                            redSetter = new PreferenceUpdater(red, 3);
                            composer.l0(redSetter);
                        }
                        SwitchableCardKt.ColorSlider("Red", redValue, (d6.c_2) redSetter, composer, 390);
                        int greenValue = ((Number) green.getValue()).intValue();
                        // Green follows the same step with argument 4. On every call that passes
                        // the T check, the three Q reads run in red, green, blue order.
                        Object greenSetter = composer.Q();
                        if (greenSetter == empty) {
                            greenSetter = new PreferenceUpdater(green, 4);
                            composer.l0(greenSetter);
                        }
                        SwitchableCardKt.ColorSlider("Green", greenValue, (d6.c_2) greenSetter, composer, 390);
                        int blueValue = ((Number) blue.getValue()).intValue();
                        Object blueSetter = composer.Q();
                        // Blue uses argument 5, completing the three setters in fixed order.
                        if (blueSetter == empty) {
                            blueSetter = new PreferenceUpdater(blue, 5);
                            composer.l0(blueSetter);
                        }
                        SwitchableCardKt.ColorSlider("Blue", blueValue, (d6.c_2) blueSetter, composer, 390);
                        // Closes the node opened by e0 above.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    // Returns early instead of breaking to the shared return, with the same x_2.a
                    // result.
                    return x_2.a;
                }
            case 16:
                {
                    String label = (String) first;
                    d6.a_2 onConfirm = (d6.a_2) second;
                    d6.a_2 onDismiss = (d6.a_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    SwitchableCardKt.ConfirmRow(label, onConfirm, onDismiss, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 17:
                {
                    String label = (String) first;
                    j6.g_2 range = (j6.g_2) second;
                    d6.c_2 onChange = (d6.c_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // The changed value uses the same constant 3079 as branch 12, with intArg
                    // passed to LabeledSlider as data.
                    int changed = u0.q_2.C(3079);
                    SwitchableCardKt.LabeledSlider(label, intArg, range, onChange, composer, changed);
                    break;
                }
            case 18:
                {
                    List items = (List) first;
                    d6.c_2 onSelect = (d6.c_2) second;
                    d6.c_2 onChange = (d6.c_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = u0.q_2.C(1);
                    SwitchableCardKt.OptionPicker(intArg, items, onSelect, onChange, composer, changed);
                    break;
                }
            // Any operator outside 0 to 18 lands here and is treated as a DropdownSelector call,
            // with first cast to String.
            default:
                {
                    String label = (String) first;
                    ArrayList options = (ArrayList) second;
                    d6.c_2 onSelect = (d6.c_2) third;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // The changed value is built from the constant 7, since intArg is passed to
                    // DropdownSelector as its third argument.
                    int changed = u0.q_2.C(7);
                    SwitchableCardKt.DropdownSelector(label, options, intArg, onSelect, composer, changed);
                    break;
                }
        }
        // Every branch except 15 breaks to this shared return.
        return x_2.a;
    }
}
