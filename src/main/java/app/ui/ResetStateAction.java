/*
 * Writes a fixed reset value into one captured state, picked by kind: EditorMode.MARKERS for 0,
 * null for 1 and the boxed integer -1 for any other kind.
 */
package app.ui;

public final class ResetStateAction implements d6.a_2 {

    public final int kind;
    public final u0.w0_2 state;

    public ResetStateAction(u0.w0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
                switch (kind) {
            case 0:
                state.setValue((Object) EditorMode.MARKERS);
                break;
            case 1:
                state.setValue((Object) null);
                break;
            default:
                state.setValue((Object) (-1));
                break;
        }

        return o5.x_2.a;
    }
}
