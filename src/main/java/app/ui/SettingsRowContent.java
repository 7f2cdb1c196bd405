/*
 * Re-invokes one of two input-field composables with captured arguments. Kind 0, from the
 * constructor that takes the title resource first, calls SheetComposables.InputField. Kind 1, from
 * the constructor that takes the value string first, calls WeightInputField. Both pass the same
 * captured fields in the same order and differ only in the target.
 */
package app.ui;

import core.Unit;
import input.FocusRequester;
import lambdas.ActionBlock;
import lambdas.Callback1;
import modifier.Modifier2;
import runtime.ChangedBits;
import runtime.Composer;

public final class SettingsRowContent implements ActionBlock {
    public final int kind;
    /**
     * Stored changed flags: invoke sets their lowest bit before passing them through
     * updateChangedFlags, while $changed1 is passed unchanged.
     */
    public final int $changed;
    public final int $changed1;
    public final Modifier2 $modifier;
    public final Callback1 $onValueChange;
    public final FocusRequester $suffix;
    public final int $titleRes;
    public final boolean $usePotrait;
    public final String $value;

    /**
     * Title-first parameter order selects kind 0.
     */
    public SettingsRowContent(int i, FocusRequester focusRequester, Callback1 callback1, Modifier2 modifier2, boolean z, String str, int i2, int i3) {
        this.kind = 0;
        this.$titleRes = i;
        this.$suffix = focusRequester;
        this.$onValueChange = callback1;
        this.$modifier = modifier2;
        this.$usePotrait = z;
        this.$value = str;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    /**
     * Value-first parameter order selects kind 1; the stored fields are otherwise the same.
     */
    public SettingsRowContent(String str, int i, FocusRequester focusRequester, Callback1 callback1, Modifier2 modifier2, boolean z, int i2, int i3) {
        this.kind = 1;
        this.$value = str;
        this.$titleRes = i;
        this.$suffix = focusRequester;
        this.$onValueChange = callback1;
        this.$modifier = modifier2;
        this.$usePotrait = z;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iUpdateChangedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                iUpdateChangedFlags = ChangedBits.updateChangedFlags(this.$changed | 1);
                SheetComposables.InputField(this.$titleRes, iUpdateChangedFlags, this.$changed1, this.$onValueChange, this.$suffix, this.$value, this.$modifier, composer, this.$usePotrait);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                iUpdateChangedFlags = ChangedBits.updateChangedFlags(this.$changed | 1);
                SheetComposables.WeightInputField(this.$titleRes, iUpdateChangedFlags, this.$changed1, this.$onValueChange, this.$suffix, this.$value, this.$modifier, composer2, this.$usePotrait);
                break;
        }
        return Unit.INSTANCE;
    }
}
