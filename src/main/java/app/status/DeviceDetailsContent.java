/*
 * Renders device detail lines inside a FlowRow, using one of two layouts chosen by kind. Kind 0
 * reads the description, redundancy mode, input, genlock source and tiles info from a DeviceState,
 * and emits one text for each value that is present. Other kinds treat source as an iterable of
 * OutputPort and emit one label per port. Both paths call W instead of emitting anything when
 * composer.T returns false. The tint colours most of the text.
 */
package app.status;

import java.util.Iterator;
import java.util.Locale;

import app.device.DeviceState;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import r0.f6_2;
import r0.p6_2;
import r0.q6_2;

/**
 * source holds a DeviceState for kind 0 and an Iterable of OutputPort otherwise; if kind and
 * source do not match, the cast fails with a ClassCastException.
 */
public final class DeviceDetailsContent implements Function3 {
    public final int kind;
    public final Object source;
    public final long tint;

    public DeviceDetailsContent(Object obj, long j, int i) {
        this.kind = i;
        this.source = obj;
        this.tint = j;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                u.r0_2 flowRowScope = (u.r0_2) obj;
                u0.f0_2 composer = (u0.f0_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope, "$this$FlowRow");
                // The second argument is false only when the flags masked with 17 equal 16. For
                // example, flags 16 or 18 give false and flags 17 gives true; the low bit is
                // passed separately as the first argument.
                if (composer.T(intValue & 1, (intValue & 17) != 16)) {
                    DeviceState deviceState = (DeviceState) this.source;
                    String string = deviceState.getString(p5.l_2.a0(new String[]{"sys", "description"}));
                    long j = this.tint;
                    // Each optional line calls b0 on both branches, with the absent branch using
                    // the present branch's key minus one, and each branch is followed by q(false).
                    if (string != null) {
                        composer.b0(-624703362);
                        // The description is the only line here drawn with style z2.k_2.i; the
                        // redundancy line uses z2.k_2.h and the later lines pass null.
                        f6_2.b(string, null, j, 0L, z2.k_2.i, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).m, composer, 1573248, 0, 131002);
                        composer.q(false);
                    } else {
                        composer.b0(-624703363);
                        composer.q(false);
                    }
                    // The raw mode is read under dev, display, redundancy, mode, but its labels
                    // are looked up under display, redundancy, mode, without the dev segment.
                    String string2 = deviceState.getString(p5.l_2.a0(new String[]{"dev", "display", "redundancy", "mode"}));
                    Object match = null;
                    if (string2 != null) {
                        // Show the option's label for the current redundancy mode when one is known
                        Iterator it = deviceState.getPairs(p5.l_2.a0(new String[]{"display", "redundancy", "mode"})).iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (Intrinsics.areEqual(((Pair) next).getFirst(), string2)) {
                                match = next;
                                break;
                            }
                        }
                        // Example: for mode a with pairs [(a, Mirrored)], Mirrored is shown. If no
                        // pair's first value matches, or the matching pair's second value is null,
                        // the raw mode string is shown instead.
                        Pair pair = (Pair) match;
                        if (pair != null) {
                            String str = (String) pair.getSecond();
                            if (str != null) {
                                string2 = str;
                            }
                        }
                    } else {
                        string2 = null;
                    }
                    if (string2 != null) {
                        composer.b0(-624558096);
                        // Unlike the other lines, the redundancy text uses a fixed colour from
                        // r1.c0_2.e rather than the tint.
                        f6_2.b(string2, null, r1.c0_2.e(4286556415L), 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).m, composer, 1573248, 0, 131002);
                        composer.q(false);
                    } else {
                        composer.b0(-624558097);
                        composer.q(false);
                    }
                    String inputValue = deviceState.getInputValue();
                    if (inputValue != null) {
                        composer.b0(-624408056);
                        // Locale.ROOT makes the upper-casing independent of the default locale;
                        // for example, hdmi becomes HDMI and is shown as → HDMI.
                        String upperCase = inputValue.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        f6_2.b("→ ".concat(upperCase), null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).n, composer, 384, 0, 131066);
                        composer.q(false);
                    } else {
                        composer.b0(-624408057);
                        composer.q(false);
                    }
                    String string3 = deviceState.getString(p5.l_2.a0(new String[]{"dev", "ingest", "genlock", "source"}));
                    if (string3 != null) {
                        composer.b0(-624243198);
                        String upperCase2 = string3.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                        f6_2.b("Sync to ".concat(upperCase2), null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).n, composer, 384, 0, 131066);
                    } else {
                        composer.b0(-624243199);
                    }
                    // Here q(false) follows the if/else instead of sitting in each branch, and the
                    // tiles-info line below uses the same pattern.
                    composer.q(false);
                    String string4 = deviceState.getString(h7.e_2.H(new String[]{"dev", "display", "tilesInfo"}));
                    if (string4 != null) {
                        composer.b0(-624113029);
                        f6_2.b(string4, null, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).n, composer, 384, 0, 131066);
                    } else {
                        composer.b0(-624113030);
                    }
                    composer.q(false);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            default:
                u.r0_2 flowRowScope2 = (u.r0_2) obj;
                u0.f0_2 composer2 = (u0.f0_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter(flowRowScope2, "$this$FlowRow");
                if (composer2.T(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // One text is emitted per port, in iteration order. The label is the port
                    // number in parentheses, a space, then speedLabel(); for example, port 3
                    // starts with (3).
                    for (Object element : (Iterable) this.source) {
                        OutputPort outputPort = (OutputPort) element;
                        String str2 = "(" + outputPort.number + ") " + outputPort.speedLabel();
                        long j2 = this.tint;
                        // Ports where hasSpeed() is false are coloured by r1.v_2.c applied to 0.45
                        // and the tint, instead of the plain tint, so they look different from
                        // ports that report a speed.
                        f6_2.b(str2, null, outputPort.hasSpeed() ? j2 : r1.v_2.c(0.45f, j2), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, v2.o0.a(((p6_2) composer2.k(q6_2.a)).n, 0L, 0L, null, z2.p_2.c, 0L, 0, 0L, null, 16777183), composer2, 0, 0, 131066);
                    }
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
        }
    }
}
