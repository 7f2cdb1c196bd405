/*
 * Turns a DeviceState into a two-argument callback that renders, through DeviceScreens, either the
 * outputs (kind 0) or the status overview (any other kind). Only the first argument is used, as
 * the composer, and the constructor's middle int is not stored.
 */
package app.status;

import app.device.DeviceState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepHandler implements Function2 {
    public final int kind;
    public final DeviceState device;

    public StepHandler(DeviceState deviceState, int i, int i2) {
        this.kind = i2;
        this.device = deviceState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        u0.f0_2 composer = (u0.f0_2) obj;
        // The flags passed on always come from u0.q_2.C(1), never from the incoming second
        // argument.
        int updateChangedFlags = u0.q_2.C(1);
        switch (i) {
            case 0:
                DeviceScreens.renderOutputs(this.device, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                DeviceScreens.renderStatusOverview(this.device, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
