/*
 * Holds a target value and two state holders, and when run writes the target into targetState only
 * while enabledState reads false. m builds a fresh instance with the same captured values bound to
 * a new continuation. d builds such an instance and runs it at once with the unit value, so each
 * call works on its own copy.
 */
package app.status;

public final class GamutSyncSuspendLambda extends u5.i_2 implements d6.e_2 {
    public final u0.w0_2 enabledState;
    public final u0.w0_2 targetState;
    public final double target;

    @Override
    public final s5.c_2 m(Object value, s5.c_2 continuation) {
        u0.w0_2 enabledState = this.enabledState;
        u0.w0_2 targetState = this.targetState;
        return new GamutSyncSuspendLambda(this.target, enabledState, targetState, continuation);
    }

    @Override
    public final Object p(Object result) {
        o5.a_2.e(result);
        // Reads a DeviceScreens static so that class is initialised
        int ignored = DeviceScreens.zero;
        // When enabledState reads true, targetState keeps whatever it held, so an enabled state
        // blocks this sync.
        if (!((Boolean) this.enabledState.getValue()).booleanValue()) {
            this.targetState.setValue(this.target);
        }
        return o5.x_2.a;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        GamutSyncSuspendLambda lambda = (GamutSyncSuspendLambda) m((p6.x_2) scope, (s5.c_2) completion);
        o5.x_2 unit = o5.x_2.a;
        lambda.p(unit);
        return unit;
    }

    public GamutSyncSuspendLambda(double target, u0.w0_2 enabledState, u0.w0_2 targetState, s5.c_2 continuation) {
        super(2, continuation);
        this.target = target;
        this.enabledState = enabledState;
        this.targetState = targetState;
    }
}
