/*
 * A no-argument action whose behaviour is fixed by the mode given at construction; it works only
 * by writing four shared state holders. Modes 0 and 1 run the same commit step. Every other mode
 * clears stored inventory preferences and resets the four holders to empty values.
 */
package app.ui;

import app.http.PrefsWriter;

public final class InventoryResetAction implements d6.a_2 {
    public final int mode;
    public final u0.w0_2 flagState;
    public final u0.w0_2 valueState;
    public final u0.w0_2 textState;
    public final u0.w0_2 resultState;

    public InventoryResetAction(
                                u0.w0_2 flagState,
                                u0.w0_2 valueState,
                                u0.w0_2 textState,
                                u0.w0_2 resultState,
                                int mode
    ) {
        this.mode = mode;
        this.flagState = flagState;
        this.valueState = valueState;
        this.textState = textState;
        this.resultState = resultState;
    }

    @Override
    public final Object a() {
        switch(this.mode) {
            case 0: {
                u0.w0_2 inputState = this.valueState;
                u0.w0_2 keyState = this.flagState;
                u0.w0_2 responseState = this.textState;
                u0.w0_2 statusState = this.resultState;
                // flagState must hold a non-null Boolean, since unboxing throws otherwise. With
                // flag true and value "abc", textState gets "abc"; with flag false it gets null
                // whatever valueState holds.
                responseState.setValue(((Boolean)keyState.getValue()).booleanValue() ? (String)inputState.getValue() : null);
                statusState.setValue(Boolean.TRUE);
                return o5.x_2.a;
            }
            case 1: {
                u0.w0_2 tokenState = this.valueState;
                u0.w0_2 credentialsState = this.flagState;
                u0.w0_2 outputState = this.textState;
                u0.w0_2 doneState = this.resultState;
                outputState.setValue(((Boolean)credentialsState.getValue()).booleanValue() ? (String)tokenState.getValue() : null);
                doneState.setValue(Boolean.TRUE);
                return o5.x_2.a;
            }
            default: {
                InventoryRepository registry = InventoryRepository.INSTANCE;
                // The three preferences are written before any in-memory holder is cleared, and
                // the cache key gets "[]" rather than an empty string.
                PrefsWriter.savePreference("inventory.folder", "");
                PrefsWriter.savePreference("inventory.cache", "[]");
                PrefsWriter.savePreference("inventory.defaultId", "");
                u0.w0_2 selectedState = this.flagState;
                u0.w0_2 optionsState = this.valueState;
                u0.w0_2 queryState = this.textState;
                u0.w0_2 messageState = this.resultState;
                // After this reset flagState holds null, so running mode 0 or 1 on these same
                // holders before flagState is set again would throw while unboxing.
                selectedState.setValue(null);
                optionsState.setValue(p5.t_2.d);
                queryState.setValue("");
                messageState.setValue(null);
                return o5.x_2.a;
            }
        }
    }
}
