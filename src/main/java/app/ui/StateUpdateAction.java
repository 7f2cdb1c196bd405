/*
 * Runs one of several fixed state updates chosen by actionId on a single shared state holder. Most
 * ids write a constant: TRUE, FALSE, null or p5.t_2.d. Id 3 also records "welcome_popup_shown" as
 * true in AppPrefs.preferences, and id 4 flips a Boolean and saves it under "update.automatic". Id
 * 5 writes nothing and returns the state as a Float, while every other id returns o5.x_2.a.
 */
package app.ui;

import android.content.SharedPreferences;

public final class StateUpdateAction implements d6.a_2 {

    /**
     * Ids 0 to 28 have their own cases. Any other value falls to the default case and writes
     * FALSE.
     */
    public final int actionId;
    /**
     * Id 4 requires a non-null Boolean value and id 5 requires a Number, or the casts and unboxing
     * throw.
     */
    public final u0.w0_2 state;

    public StateUpdateAction(u0.w0_2 state, int actionId) {
        this.actionId = actionId;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.actionId) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 1:
                this.state.setValue(null);
                return o5.x_2.a;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return o5.x_2.a;
            case 3:
                // If the preferences or any editor step is null, nothing is saved, but the state
                // is still set to FALSE afterwards. apply() writes the preference asynchronously.
                SharedPreferences sharedPreferences = prefs.AppPrefs.preferences;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    if (editorEdit != null) {
                        SharedPreferences.Editor editorPutBoolean = editorEdit.putBoolean("welcome_popup_shown", true);
                        if (editorPutBoolean != null) {
                            editorPutBoolean.apply();
                        }
                    }
                }
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 4:
                u0.w0_2 toggleState = this.state;
                // The state is set to the negated value first and then read back, so the saved
                // flag matches the new state. For example, TRUE becomes FALSE and false is stored
                // under "update.automatic".
                toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                boolean automaticUpdates = ((Boolean) toggleState.getValue()).booleanValue();
                SharedPreferences sharedPreferences2 = prefs.AppPrefs.preferences;
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor editorEdit2 = sharedPreferences2.edit();
                    if (editorEdit2 != null) {
                        SharedPreferences.Editor editorPutBoolean2 = editorEdit2.putBoolean("update.automatic", automaticUpdates);
                        if (editorPutBoolean2 != null) {
                            editorPutBoolean2.apply();
                        }
                    }
                }
                return o5.x_2.a;
            case 5:
                // For example, a state holding the Integer 3 returns 3.0f; the state itself is
                // left unchanged.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 6:
                this.state.setValue(p5.t_2.d);
                return o5.x_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 12:
                this.state.setValue(p5.t_2.d);
                return o5.x_2.a;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return o5.x_2.a;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 16:
                this.state.setValue(null);
                return o5.x_2.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 19:
                this.state.setValue(null);
                return o5.x_2.a;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return o5.x_2.a;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return o5.x_2.a;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return o5.x_2.a;
            case 24:
                this.state.setValue(null);
                return o5.x_2.a;
            case 25:
                this.state.setValue(null);
                return o5.x_2.a;
            case 26:
                this.state.setValue(null);
                return o5.x_2.a;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return o5.x_2.a;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
            // Ids outside 0 to 28, such as -1 or 29, end up here and set the state to FALSE.
            default:
                this.state.setValue(Boolean.FALSE);
                return o5.x_2.a;
        }
    }
}
