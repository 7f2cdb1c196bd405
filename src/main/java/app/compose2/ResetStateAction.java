/*
 * A one-argument callback bound to two mutable states, primary and secondary; kind decides how the
 * argument is applied. Most kinds clear primary and store the argument, or its id, in secondary.
 * Kind 0 instead copies both states into a graphics layer scope. Kind 9 merges a custom product
 * into the library and reloads it. The default kind stores a processor spec, saves its name to
 * shared preferences and, if needed, replaces and saves the bit depth.
 */
package app.compose2;

import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;

import app.http.PrefsWriter;
import app.models.BitDepth;
import app.models.CustomProduct;
import app.models.CustomProductLibrary;
import app.models.ProcessorSpec;
import app.models.ScreenWall;
import r1.o0;
import u0.w0_2;

public final class ResetStateAction implements d6.c_2 {
    public final int kind;
    public final w0_2 $primary;
    public final w0_2 $secondary;

    public ResetStateAction(w0_2 primary, w0_2 secondary, int kind) {
        this.kind = kind;
        this.$primary = primary;
        this.$secondary = secondary;
    }

    @Override // d6.c_2
    public final Object g(Object obj) {
        int kind = this.kind;
        o5.x_2 unit = o5.x_2.a;
        // The local names are crossed: mutableState is secondary and mutableState2 is primary.
        w0_2 mutableState = this.$secondary;
        w0_2 mutableState2 = this.$primary;
        switch (kind) {
            case 0:
                o0 layerScope = (o0) obj;
                e6.j_2.f(layerScope, "$this$graphicsLayer");
                // Primary must hold a Number here, and the same value is passed to both s and w.
                layerScope.s(((Number) mutableState2.getValue()).floatValue());
                layerScope.w(((Number) mutableState2.getValue()).floatValue());
                // Secondary holds a q1.b_2 whose long packs two floats, the first in the high 32
                // bits and the second in the low 32. For example, 0x3F800000_40000000 gives 1.0f
                // and 2.0f.
                layerScope.D(Float.intBitsToFloat((int) (((q1.b_2) mutableState.getValue()).a >> 32)));
                layerScope.E(Float.intBitsToFloat((int) (((q1.b_2) mutableState.getValue()).a & 4294967295L)));
                return unit;
            case 1:
                q1.b_2 offset = (q1.b_2) obj;
                List list = SummaryScreenKt.ORIENTATIONS;
                // Primary is reset to 1.0f. Secondary gets a packed value of 0, whose two halves
                // are both 0.0f.
                mutableState2.setValue(Float.valueOf(1.0f));
                mutableState.setValue(new q1.b_2(0L));
                return unit;
            case 2:
                mutableState2.setValue(Boolean.TRUE);
                // The Float argument is widened to Double before it is stored.
                mutableState.setValue(Double.valueOf(((Float) obj).floatValue()));
                return unit;
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                mutableState2.setValue(Boolean.valueOf(booleanValue));
                // Secondary is forced to FALSE only when the new value is true. A false argument
                // leaves secondary as it was.
                if (booleanValue) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
            case 4:
                List list2 = (List) obj;
                e6.j_2.f(list2, "members");
                mutableState2.setValue(null);
                mutableState.setValue(list2);
                return unit;
            case 5:
                ScreenWall screenWall = (ScreenWall) obj;
                e6.j_2.f(screenWall, "m");
                // Kinds 5 and 6 take identical steps and store the wall's id, while kind 7 stores
                // the whole wall.
                mutableState2.setValue(null);
                mutableState.setValue(screenWall.id);
                return unit;
            case 6:
                ScreenWall screenWall2 = (ScreenWall) obj;
                e6.j_2.f(screenWall2, "m");
                mutableState2.setValue(null);
                mutableState.setValue(screenWall2.id);
                return unit;
            case 7:
                ScreenWall screenWall3 = (ScreenWall) obj;
                e6.j_2.f(screenWall3, "primary");
                mutableState2.setValue(null);
                mutableState.setValue(screenWall3);
                return unit;
            case 8:
                List list3 = (List) obj;
                e6.j_2.f(list3, "members");
                mutableState2.setValue(null);
                mutableState.setValue(list3);
                return unit;
            case 9:
                CustomProduct customProduct = (CustomProduct) obj;
                e6.j_2.f(customProduct, "cp");
                d7.s_2 serializer = CustomProductLibrary.serializer;
                // The product is merged first, so the reload that follows already includes it.
                // Primary then holds that reloaded list, and secondary is set to FALSE.
                CustomProductLibrary.mergeCustomProducts(h7.e_2.G(customProduct));
                mutableState2.setValue(CustomProductLibrary.loadCustomProducts());
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 10:
                UUID uuid = (UUID) obj;
                e6.j_2.f(uuid, "sid");
                mutableState2.setValue(null);
                mutableState.setValue(uuid);
                return unit;
            case 11:
                String str = (String) obj;
                e6.j_2.f(str, "it");
                mutableState2.setValue(null);
                mutableState.setValue(str);
                return unit;
            case 12:
                UUID uuid2 = (UUID) obj;
                e6.j_2.f(uuid2, "gid");
                mutableState2.setValue(null);
                mutableState.setValue(uuid2);
                return unit;
            case 13:
                ((Float) obj).floatValue();
                mutableState2.setValue((Float) obj);
                mutableState.setValue(null);
                return unit;
            case 14:
                ((Float) obj).floatValue();
                mutableState2.setValue((Float) obj);
                mutableState.setValue(null);
                return unit;
            default:
                ProcessorSpec processorSpec = (ProcessorSpec) obj;
                e6.j_2.f(processorSpec, "it");
                mutableState2.setValue(processorSpec);
                String name = processorSpec.name();
                e6.j_2.f(name, "value");
                SharedPreferences sharedPreferences = PrefsWriter.preferences;
                // Each step of the preference write is skipped when it yields null. Without
                // preferences, the spec still becomes primary but is not saved.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        SharedPreferences.Editor put = edit.putString("default.processor", name);
                        if (put != null) {
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            put.apply();
                        }
                    }
                }
                // When the current bit depth is not in the new spec's supported list, secondary is
                // replaced with an entry taken from that list. That entry's name is then saved
                // under "default.bitDepth". A depth that is already supported is left unchanged
                // and not rewritten.
                if (!processorSpec.supportedBitDepths().contains((BitDepth) mutableState.getValue())) {
                    mutableState.setValue((BitDepth) p5.m_2.y0(processorSpec.supportedBitDepths()));
                    // The name is read back from the state, so the saved value is the one just
                    // stored.
                    String name2 = ((BitDepth) mutableState.getValue()).name();
                    e6.j_2.f(name2, "value");
                    SharedPreferences sharedPreferences2 = PrefsWriter.preferences;
                    if (sharedPreferences2 != null) {
                        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        if (edit2 != null) {
                            SharedPreferences.Editor put2 = edit2.putString("default.bitDepth", name2);
                            if (put2 != null) {
                                put2.apply();
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
