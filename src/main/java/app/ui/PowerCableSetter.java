/*
 * One-argument callback that writes its argument into powerCableState, with kind choosing how.
 * Kind 0 stores a Boolean and also saves it as a default preference. Kind 1 stores a non-null
 * String. Any other value stores a fresh LongValue copied from the argument.
 */
package app.ui;

import android.content.SharedPreferences;
import app.settings.AppPreferences;
import e6.Intrinsics;
import core.Unit;
import lambdas.Callback1;
import runtime.MutableState;
import units.LongValue;

public final class PowerCableSetter implements Callback1 {
    public final int kind;
    public final MutableState powerCableState;

    public PowerCableSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.powerCableState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean enabled = (Boolean) obj;
                boolean zBooleanValue = enabled;
                this.powerCableState.setValue(enabled);
                // Persist the new default when preferences are available.
                SharedPreferences prefs = AppPreferences.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putBoolean("default.powerYCableEnabled", zBooleanValue);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                this.powerCableState.setValue(it);
                break;
            default:
                // A new LongValue is built from the argument's value, so the state receives a
                // distinct object.
                this.powerCableState.setValue(new LongValue(((LongValue) obj).value));
                break;
        }
        return Unit.INSTANCE;
    }
}
