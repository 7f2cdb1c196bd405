/*
 * Feeds a batch of changes, produced by producer from an updater and a step, through a selection
 * object and a collector, and reports the outcome as a three-bit mask. update instead forwards a
 * start and an end index to three other objects. The busy flag keeps process from running inside
 * itself. The four Object fields are cast to different types by the two methods, so what they hold
 * must suit the method that is called.
 */
package input;

import input.e_2;
import input.v_2;
import input.w_2;

import u0.c1_2;

public final class GuardedSelectionHandler {
    /**
     * Set for the whole span of process and cleared in finally, so it is reset even when a call
     * inside throws.
     */
    public boolean busy;
    public Object first;
    public Object second;
    public Object producer;
    public Object target;

    public int process(a3.i_2 updater, l2.v_2 step, boolean flag) {
        e_2 collector = (e_2) this.second;
        k2.p_2 result = (k2.p_2) this.target;

        // A nested call while one is running does nothing.
        if (this.busy) {
            return 0;
        }

        try {
            this.busy = true;

            a3.g0_2 apt = (a3.g0_2) this.producer;

            a3.i_2 updated = apt.s(updater, step);
            j.r_2 mutableVector = (j.r_2) updated.e;

            int size;
            // Stays true only when no change has d or h set; then every change is handled,
            // otherwise only those for which v_2.b is true.
            boolean noneActive = true;

            {
                for (int index = 0, count = mutableVector.d(); index < count; index++) {
                    w_2 change = (w_2) mutableVector.e(index);
                    if (change.d || change.h) {
                        noneActive = false;
                        break;
                    }
                }
            }

            boolean dispatched;
            boolean moved;
            boolean anyChanged;

            {
                size = mutableVector.d();

                for (int index = 0; index < size; index++) {
                    w_2 change = (w_2) mutableVector.e(index);

                    {
                        if (!noneActive) {
                            if (!v_2.b(change)) {
                                continue;
                            }
                        }
                    }

                    k2.g0_2 selectionManager = (k2.g0_2) this.first;
                    k2.p_2 selection = (k2.p_2) this.target;

                    selectionManager.z(change.c, selection, change.i, true);

                    // result and selection are both this.target, so whatever z just placed there
                    // is passed to collector.a and then cleared before the next change.
                    if (!result.d.h()) {
                        collector.a(change.a, result, v_2.b(change));
                        result.clear();
                    }
                }

                // Example mask: dispatched true, moved false and anyChanged true yield 1 | 4 = 5.
                dispatched = collector.b(updated, flag);

                moved = false;

                for (int index = 0, count = mutableVector.d(); index < count; index++) {
                    w_2 change = (w_2) mutableVector.e(index);
                    // A change counts as moved only when c() is true and v_2.h(change, true) does
                    // not match 0L according to q1.b_2.c.
                    if (!q1.b_2.c(v_2.h(change, true), 0L) && change.c()) {
                        moved = true;
                        break;
                    }
                }

                anyChanged = false;
                for (int index = 0, count = mutableVector.d(); index < count; index++) {
                    if (((w_2) mutableVector.e(index)).c()) {
                        anyChanged = true;
                        break;
                    }
                }
            }

            // Packs the three results into bits 0 to 2.
            return (dispatched ? 1 : 0) | (moved ? 1 << 1 : 0) | (anyChanged ? 1 << 2 : 0);
        } finally {
            this.busy = false;
        }
    }

    public void update(int start, int end) {
        // Only start is checked, and a negative start goes to t.a_2.a with its value in the
        // message; end is forwarded unchecked, after start has gone to first and then to target.
        if (!(start >= 0.0f)) {
            t.a_2.a("Index should be non-negative (" + start + ")");
        }
        ((c1_2) this.first).h(start);
        ((x.i0_2) this.target).a(start);
        ((c1_2) this.second).h(end);
    }
}
