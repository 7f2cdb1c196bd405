/*
 * Forwards its captured id, flag and action, with u0.q_2.C(1), to ExportHelpers.TintedRow each
 * time d runs. The Integer argument is unboxed, but its value is not passed on.
 */
package app.ui;

public final class ScreenActionLambda implements d6.e_2 {
    public final long id;
    public final boolean flag;
    public final d6.a_2 action;

    public ScreenActionLambda(long id, boolean flag, d6.a_2 action, int mode) {
        this.id = id;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        u0.f0_2 composer = (u0.f0_2)composerArg;
        ((Integer)changedArg).intValue();
        int bits = u0.q_2.C(1);
        ExportHelpers.TintedRow(this.id, this.flag, this.action, composer, bits);
        return o5.x_2.a;
    }
}
