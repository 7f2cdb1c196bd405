package app.ui;

import app.mapping.ScreenSnapshot;

/*
 * Mode 0 puts the snapshot into the state; otherwise the snapshot is removed
 * and the state cleared.
 */
public final class StateSetter2 implements d6.a_2 {
    /**
     * Mode 0 selects the snapshot; every other mode removes it.
     */
    public final int mode;
    public final ScreenSnapshot value;
    public final u0.w0_2 state;

    public StateSetter2(ScreenSnapshot value, u0.w0_2 state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public Object a() {
        switch (mode) {
            case 0: {
                ScreenSnapshot value = this.value;
                state.setValue(value);
                return o5.x_2.a;
            }
            default: {
                // The snapshot is removed before the state is cleared. A value of null is passed
                // to remove as it stands.
                SnapshotActions.remove(this.value);
                state.setValue(null);
                return o5.x_2.a;
            }
        }
    }
}
