/*
 * Deferred redraw of one setting row: invoke passes the stored DeviceState, SettingBinding and
 * Function3 callback, along with its first argument cast to u0.f0_2, to
 * PanelComposablesKt.renderSettingItem.
 */
package app.status;

import app.device.DeviceState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingApplier implements Function2 {
    public final SettingBinding $binding;
    public final int $changed;
    public final Function3 $onChanged;
    public final DeviceState $state;
    public final int kind;

    /**
     * The constructor order is state, binding, onChanged, changed, with kind last.
     */
    public SettingApplier(DeviceState deviceState, SettingBinding settingBinding, Function3 onChanged, int i, int i3) {
        this.kind = i3;
        this.$state = deviceState;
        this.$binding = settingBinding;
        this.$onChanged = onChanged;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        // Kinds 0 through 4 and the default branch each make the same renderSettingItem call with
        // the same arguments, so every kind value gives an identical result.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The second argument is unboxed with intValue, so it must be a non-null Integer,
                // but its value is discarded; $changed gets its lowest bit set before u0.q_2.C,
                // e.g. 4 becomes 5.
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderSettingItem(this.$state, this.$binding, this.$onChanged, (u0.f0_2) obj, changed);
                break;
            case 1:
                ((Integer) obj2).intValue();
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderSettingItem(this.$state, this.$binding, this.$onChanged, (u0.f0_2) obj, changed);
                break;
            case 2:
                ((Integer) obj2).intValue();
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderSettingItem(this.$state, this.$binding, this.$onChanged, (u0.f0_2) obj, changed);
                break;
            case 3:
                ((Integer) obj2).intValue();
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderSettingItem(this.$state, this.$binding, this.$onChanged, (u0.f0_2) obj, changed);
                break;
            case 4:
                ((Integer) obj2).intValue();
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderSettingItem(this.$state, this.$binding, this.$onChanged, (u0.f0_2) obj, changed);
                break;
            default:
                ((Integer) obj2).intValue();
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderSettingItem(this.$state, this.$binding, this.$onChanged, (u0.f0_2) obj, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
