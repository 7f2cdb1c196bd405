/*
 * Converts a new setting value by kind and hands it, with the binding's key and path, to the
 * Function3 writer: kind 0 takes a Boolean, 1 a Double, 2 and 3 a String, and any other kind an
 * Integer.
 */
package app.status;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ValueWriter implements Function1 {
    public final SettingBinding $binding;
    public final int kind;
    public final Function3 $writer;

    /**
     * The arguments are writer, binding, kind, and kind 1 additionally needs the binding to be a
     * ValuedStatusItem.
     */
    public ValueWriter(Function3 writer, SettingBinding settingBinding, int i) {
        this.kind = i;
        this.$writer = writer;
        this.$binding = settingBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        SettingBinding settingBinding = this.$binding;
        Function3 writer = this.$writer;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                writer.invoke(settingBinding.key, settingBinding.path, new d7.t_2(bool, false));
                return unit;
            case 1:
                double doubleValue = ((Double) obj).doubleValue();
                // The binding is cast to ValuedStatusItem, which throws for other subtypes; when
                // its count is 0 the double is sent as an Integer from g6.a_2.X, otherwise as the
                // unchanged Double.
                writer.invoke(settingBinding.key, settingBinding.path, d7.o_2.a(((ValuedStatusItem) settingBinding).count == 0 ? (Number) Integer.valueOf(g6.a_2.X(doubleValue)) : Double.valueOf(doubleValue)));
                return unit;
            case 2:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                writer.invoke(settingBinding.key, settingBinding.path, d7.o_2.b(str));
                return unit;
            case 3:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                writer.invoke(settingBinding.key, settingBinding.path, d7.o_2.b(str2));
                return unit;
            default:
                // A null Integer throws at intValue before the writer is called.
                Integer integer = (Integer) obj;
                integer.intValue();
                writer.invoke(settingBinding.key, settingBinding.path, d7.o_2.a(integer));
                return unit;
        }
    }
}
