/*
 * Renders a processor summary into a FlowRow from a ProcessorSnapshot, with the layout chosen by
 * kind. Kind 0 emits labelled values for panels online, max temperature, input, signal and preset,
 * and emits each one only when the fields it needs are non-null. Other kinds emit one alarm row
 * for each entry returned by getAlarms(). Both paths call W instead when the changed-flags check
 * fails, and each optional row pairs b0 with q(false).
 */
package app.status;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class StatusSummaryContent implements Function3 {
    public final int kind;
    public final ProcessorSnapshot state;

    public StatusSummaryContent(int i, ProcessorSnapshot processorSnapshot) {
        this.kind = i;
        this.state = processorSnapshot;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                u.r0_2 flowRowScope = (u.r0_2) obj;
                u0.f0_2 composer = (u0.f0_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
                if (composer.T(intValue & 1, (intValue & 17) != 16)) {
                    ProcessorSnapshot processorSnapshot = this.state;
                    // These snapshot fields are read once into locals, and all the rows below work
                    // from the locals.
                    Number number = processorSnapshot.onlinePanels;
                    Integer num = processorSnapshot.presetNumber;
                    Integer num2 = processorSnapshot.inputHeight;
                    Integer num3 = processorSnapshot.inputWidth;
                    String str = processorSnapshot.inputPort;
                    String str2 = processorSnapshot.inputType;
                    if (number != null) {
                        composer.b0(-1651905616);
                        int intValue2 = number.intValue();
                        Number number2 = processorSnapshot.associatedPanels;
                        // Example: 40 panels online with 42 associated gives 40 / 42, and with no
                        // associated count only 40 is shown.
                        String formatSuffix = number2 != null ? a3.s_2.j(" / ", number2.intValue()) : null;
                        if (formatSuffix == null) {
                            formatSuffix = "";
                        }
                        StatusPanelsKt.labelledValue("Panels online", intValue2 + formatSuffix, composer, 6);
                        composer.q(false);
                    } else {
                        composer.b0(-1651905617);
                        composer.q(false);
                    }
                    Number number3 = processorSnapshot.maxTemperatureC;
                    if (number3 != null) {
                        composer.b0(-1651743424);
                        // The temperature passes through g6.a_2.X, and °C is appended directly to
                        // the result.
                        StatusPanelsKt.labelledValue("Max temp", g6.a_2.X(number3.doubleValue()) + "°C", composer, 6);
                    } else {
                        composer.b0(-1651743425);
                    }
                    composer.q(false);
                    // The input row appears when either inputType or inputPort is set. Its text
                    // comes from both fields, type first, combined through h7.e_2.I and joined
                    // with a single space by p5.m_2.D0.
                    String str3 = str2 != null ? str2 : str;
                    if (str3 != null) {
                        composer.b0(-1651643046);
                        StatusPanelsKt.labelledValue("Input", p5.m_2.D0(h7.e_2.I(new String[]{str2, str}), " ", null, null, null, 62), composer, 6);
                        composer.q(false);
                    } else {
                        composer.b0(-1651643047);
                        composer.q(false);
                    }
                    // The signal row needs both width and height. For example, 1920, 1080 and 60
                    // Hz give 1920×1080 @ 60Hz, and with no refresh rate the text is just
                    // 1920×1080.
                    if (num3 == null || num2 == null) {
                        composer.b0(-1651317577);
                        composer.q(false);
                    } else {
                        composer.b0(-1651482869);
                        Number number4 = processorSnapshot.inputRefreshHz;
                        // The refresh rate passes through g6.a_2.X and is placed between @ and Hz.
                        String refreshSuffix = number4 != null ? u0.k_2.b(g6.a_2.X(number4.doubleValue()), " @ ", "Hz") : null;
                        if (refreshSuffix == null) {
                            refreshSuffix = "";
                        }
                        StatusPanelsKt.labelledValue("Signal", num3 + "×" + num2 + refreshSuffix, composer, 6);
                        composer.q(false);
                    }
                    if (num != null) {
                        composer.b0(-1651285802);
                        String valueOf = String.valueOf(num.intValue());
                        String str4 = processorSnapshot.presetName;
                        // The preset name is added only when it is non-null and m6.i_2.A0 returns
                        // false for it. For example, preset 4 named Show gives 4 · Show; otherwise
                        // the row shows just 4.
                        StatusPanelsKt.labelledValue("Preset", p5.m_2.D0(h7.e_2.I(new String[]{valueOf, str4 != null ? !m6.i_2.A0(str4) ? str4 : null : null}), " · ", null, null, null, 62), composer, 6);
                    } else {
                        composer.b0(-1651285803);
                    }
                    composer.q(false);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            default:
                u.r0_2 flowRowScope2 = (u.r0_2) obj;
                u0.f0_2 composer2 = (u0.f0_2) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope2, "$this$FlowRow");
                if (composer2.T(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // Alarms are rendered in the order getAlarms() returns them, and
                    // StatusPanelsKt.alarmRow draws each one.
                    Iterator it = this.state.getAlarms().iterator();
                    while (it.hasNext()) {
                        StatusPanelsKt.alarmRow((Alarm) it.next(), composer2, 0);
                    }
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
        }
    }
}
