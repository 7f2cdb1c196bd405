/*
 * Depending on mode, a() runs one of four actions on a ProcessorManager. Modes 0 and 1 write fresh
 * values into events and busy. Mode 2 launches a SubnetScanner in the manager's scope unless busy
 * is true. Any other mode calls h(null) on lastResult.
 */
package app.ui;

import app.status.ProcessorManager;
import app.status.SubnetScanner;

/*
 * Actions on the processor manager, selected by mode.
 */
public final class ActionRunner2 implements d6.a_2 {
    public final int mode;
    public final ProcessorManager owner;

    public ActionRunner2(ProcessorManager owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object a() {
        switch (mode) {
            case 0: {
                s6.c0_2 discovered = this.owner.events;
                discovered.getClass();
                discovered.i(null, p5.t_2.d);
                return o5.x_2.a;
            }
            case 1: {
                s6.c0_2 busy = this.owner.busy;
                // Writing Boolean.FALSE here is what lets a later mode 2 call pass its busy check
                // again.
                Boolean value = Boolean.FALSE;
                busy.getClass();
                busy.i(null, value);
                return o5.x_2.a;
            }
            case 2: {
                // busy must hold a non-null Boolean here; unboxing null throws
                // NullPointerException.
                ProcessorManager proc = this.owner;
                // Only start a new scan when none is running; a previous job is cancelled first
                if (!((Boolean) proc.busy.getValue()).booleanValue()) {
                    p6.g1_2 existing = proc.refreshJob;
                    if (existing != null) {
                        existing.a(null);
                    }
                    p6.z_2.r(proc.scope, null, new SubnetScanner(proc, null), 3);
                }
                return o5.x_2.a;
            }
            default: {
                // Every mode other than 0, 1 and 2 falls here.
                this.owner.lastResult.h(null);
                return o5.x_2.a;
            }
        }
    }
}
