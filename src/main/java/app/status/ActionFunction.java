/*
 * A two-argument function object that, when invoked, passes its two captured strings, its flag and
 * the first argument to StatusPanelsKt.insertSectionHeader, then returns Unit.
 */
package app.status;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionFunction implements Function2 {
    public final int selector;

    public final String firstArg;

    public final String secondArg;

    public final boolean flag;

    public ActionFunction(String firstArg, String secondArg, boolean flag, int changedFlags, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int selector = this.selector;
        // The first argument must be a u0.f0_2, or this cast throws ClassCastException. The second
        // argument is never read.
        u0.f0_2 comp = (u0.f0_2) composer;
        // Every lambda id draws the same section header.
        switch (selector) {
            case 0: {
                int p2 = u0.q_2.C(1);
                StatusPanelsKt.insertSectionHeader(this.firstArg, this.secondArg, this.flag, comp, p2);
                break;
            }
            default: {
                int p2 = u0.q_2.C(1);
                StatusPanelsKt.insertSectionHeader(this.firstArg, this.secondArg, this.flag, comp, p2);
                break;
            }
        }
        // Unit.INSTANCE is returned for every selector value, because both branches end in the
        // same call.
        return Unit.INSTANCE;
    }
}
