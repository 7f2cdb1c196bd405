/*
 * Provides two one-argument callbacks chosen by switching, each steered by the boolean flag. Case
 * 0 handles a pointer change: it combines the change's c and g through q1.b_2.e, then reports
 * either one value or two coordinates, and marks the change with a(). The other case adds
 * semantics actions to a builder, choosing the y and A keys or the z and B keys.
 */
package app.chart;

public final class SelectionCallbackAction implements d6.c_2 {

    public final int switching;
    /**
     * Case 0 uses this to choose between one float and two. The other case uses it to choose which
     * pair of semantics keys to register.
     */
    public final boolean ledsPerUnit;
    public final Object first;
    public final Object second;

    public SelectionCallbackAction(int i, Object obj, Object obj2, boolean z) {
        switching = i;
        this.ledsPerUnit = z;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object g(Object obj) {
        int i = switching;
        o5.x_2 unit = o5.x_2.a;
        boolean z = ledsPerUnit;
        Object obj2 = this.first;
        Object obj3 = this.second;
        switch (i) {
            case 0:
                d6.c_2 callback1 = (d6.c_2) obj2;
                d6.e_2 actionBlock = (d6.e_2) obj3;
                e2.w_2 stateListener = (e2.w_2) obj;
                // The combined position is packed as two floats: x in the high 32 bits and y in
                // the low 32.
                long average = q1.b_2.e(stateListener.c, stateListener.g);
                if (z) {
                    float intBitsToFloat = Float.intBitsToFloat((int) (average >> 32));
                    // With the flag set, the callback gets the mean of the two coordinates. An x
                    // of 4 and a y of 6 send 5.
                    callback1.g(Float.valueOf((Float.intBitsToFloat((int) (average & 4294967295L)) + intBitsToFloat) / 2.0f));
                } else {
                    actionBlock.d(Float.intBitsToFloat((int) (average >> 32)), Float.intBitsToFloat((int) (average & 4294967295L)));
                }
                // The change's a() is called after the callback in both branches.
                stateListener.a();
                return unit;
            default:
                y.c_2 controller = (y.c_2) obj2;
                p6.x_2 handler = (p6.x_2) obj3;
                s2.x_2 builder = (s2.x_2) obj;
                // Each branch registers two actions built from the same controller and handler:
                // indices 0 and 1 when the flag is true, and 2 and 3 when it is false.
                if (z) {
                    y.n_2 expandAction = new y.n_2(controller, handler, 0);
                    k6.d_2[] semanticsProperties = s2.v_2.a;
                    builder.a(s2.l_2.y, new s2.a_2(null, expandAction));
                    builder.a(s2.l_2.A, new s2.a_2(null, new y.n_2(controller, handler, 1)));
                } else {
                    y.n_2 collapseAction = new y.n_2(controller, handler, 2);
                    k6.d_2[] semanticsProperties2 = s2.v_2.a;
                    builder.a(s2.l_2.z, new s2.a_2(null, collapseAction));
                    builder.a(s2.l_2.B, new s2.a_2(null, new y.n_2(controller, handler, 3)));
                }
                return unit;
        }
    }
}
