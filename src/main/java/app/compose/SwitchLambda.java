/*
 * A two-argument function object that replays one composable call with two captured objects and an
 * int, with operator selecting branch 0 to 13 or the default. d casts first and second to the
 * types that branch expects, derives a changed value from intArg with u0.q_2.C, and calls the
 * target with the composer. Branch 7 instead checks the incoming changed bits and may call W
 * instead. Every branch returns x_2.a.
 */
package app.compose;

import java.util.List;

import app.compose.k_2;

import app.led.i1_2;

import o5.x_2;

import r0.f6_2;

import u0.f0_2;
import u0.n1_2;

import v2.o0;

import x.c0_2;

import app.status.ProcessorManager;

import app.ui.ProcessorInfoKt;
import app.ui.SwitchableCardKt;

import app.models.LedProject;

public final class SwitchLambda implements d6.e_2 {
    // Selects which composable call this lambda performs.
    public final int operator;
    /**
     * first and second are cast only inside d, so a mismatch with the chosen branch shows up as
     * ClassCastException there, not at construction.
     */
    public final Object first;
    /**
     * Usually mixed into the callee's changed value. Branches 6, 7, 8 and 12 pass it as a leading
     * or second argument, and branch 13 passes it last.
     */
    public final int intArg;
    public final Object second;

    /**
     * Fixes operator 7, the only branch that reads the incoming changed bits.
     */
    public SwitchLambda(int intArg, Object second, c0_2 first) {
        operator = 7;
        this.first = first;
        this.intArg = intArg;
        this.second = second;
    }

    /**
     * Generic forms take operator from the caller, who must match the casts of that branch.
     */
    public SwitchLambda(Object first, int intArg, Object second, int flags, int operator) {
        this.operator = operator;
        this.first = first;
        this.intArg = intArg;
        this.second = second;
    }

    public SwitchLambda(Object first, Object second, int intArg, int operator) {
        this.operator = operator;
        this.first = first;
        this.second = second;
        this.intArg = intArg;
    }

    /**
     * Fixes operator 13, whose branch calls SectionTitle with intArg as its final argument.
     */
    public SwitchLambda(String first, k1.q_2 second, int flags, int intArg) {
        operator = 13;
        this.first = first;
        this.second = second;
        this.intArg = intArg;
    }

    /**
     * Fixes operator 3, whose branch calls f6_2.a with the style and content.
     */
    public SwitchLambda(o0 second, k_2 first, int intArg) {
        operator = 3;
        this.second = second;
        this.first = first;
        this.intArg = intArg;
    }

    /**
     * changedObj must be an Integer; all branches except 7 only cast it and discard it, then build
     * their own changed value.
     */
    @Override
    public final Object d(Object composerObj, Object changedObj) {
        switch (operator) {
            case 0:
                {
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    // Here the low bit is set after C, as C(intArg) | 1, instead of before it; for
                    // example, intArg 4 gives C(4) | 1 rather than C(5).
                    int changed = u0.q_2.C(intArg) | 1;
                    content.m(second, composer, changed);
                    break;
                }
            case 1:
                {
                    i1_2 target = (i1_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    int changed = u0.q_2.C(intArg | 1);
                    // second is passed uncast, so its type is up to i1_2.a.
                    target.a(second, composer, changed);
                    break;
                }
            case 2:
                {
                    k1.q_2 modifier = (k1.q_2) first;
                    d6.c_2 onChange = (d6.c_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    o.m_2.a(modifier, onChange, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 3:
                {
                    o0 style = (o0) second;
                    k_2 content = (k_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    f6_2.a(style, content, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 4:
                {
                    n1_2 value = (n1_2) first;
                    d6.e_2 content = (d6.e_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    // This branch passes one n1_2, while branch 5 passes an array of them to
                    // u0.q_2.b with the same content and changed arguments.
                    u0.q_2.a(value, content, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 5:
                {
                    n1_2[] values = (n1_2[]) first;
                    d6.e_2 content = (d6.e_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    u0.q_2.b(values, content, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 6:
                {
                    w.g_2 provider = (w.g_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = u0.q_2.C(1);
                    // Here intArg and second are passed before the composer, and the changed value
                    // comes from the constant 1.
                    provider.e(intArg, second, composer, changed);
                    break;
                }
            case 7:
                {
                    c0_2 provider = (c0_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    int intValue = (Integer) changedObj;
                    // The provider is called only when T returns true. Its inputs are bit 0 of the
                    // changed value and whether the low two bits differ from 2, so 2 skips to W
                    // and 3 calls e. Unlike branches 6 and 8, the changed value passed is 0.
                    if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                        provider.e(intArg, second, composer, 0);
                    } else {
                        composer.W();
                    }
                    // Returns early rather than breaking to the shared return.
                    return x_2.a;
                }
            case 8:
                {
                    y.q_2 provider = (y.q_2) first;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    int changed = u0.q_2.C(1);
                    provider.e(intArg, second, composer, changed);
                    break;
                }
            case 9:
                {
                    List items = (List) first;
                    ProcessorManager manager = (ProcessorManager) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    SwitchableCardKt.ProcessorList(items, manager, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 10:
                {
                    List items = (List) first;
                    d6.a_2 action = (d6.a_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    SwitchableCardKt.ItemList(items, action, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 11:
                {
                    d6.a_2 action = (d6.a_2) first;
                    d6.c_2 onChange = (d6.c_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    SwitchableCardKt.ActionBar(action, onChange, composer, u0.q_2.C(intArg | 1));
                    break;
                }
            case 12:
                {
                    List items = (List) first;
                    d6.c_2 onSelect = (d6.c_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // The changed value uses the constant 7, because intArg goes to
                    // ProcessorSelector as data.
                    int changed = u0.q_2.C(7);
                    ProcessorInfoKt.ProcessorSelector(items, intArg, onSelect, composer, changed);
                    break;
                }
            case 13:
                {
                    String text = (String) first;
                    k1.q_2 modifier = (k1.q_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).getClass();
                    // The changed value comes from C(1), and intArg is passed last, after it.
                    SwitchableCardKt.SectionTitle(text, modifier, composer, u0.q_2.C(1), intArg);
                    break;
                }
            // Any operator outside 0 to 13 falls here and is treated as a ProjectCard call.
            default:
                {
                    LedProject project = (LedProject) first;
                    d6.a_2 action = (d6.a_2) second;
                    f0_2 composer = (f0_2) composerObj;
                    ((Integer) changedObj).intValue();
                    SwitchableCardKt.ProjectCard(project, action, composer, u0.q_2.C(intArg | 1));
                    break;
                }
        }
        // All branches except 7 reach this shared return.
        return x_2.a;
    }
}
