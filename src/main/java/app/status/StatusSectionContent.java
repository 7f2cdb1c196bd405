/*
 * Renders one of two status sections from a shared DeviceState, chosen by kind: kind 0 lists
 * ingest ports and input signals, and any other kind lists system details, output modes and
 * counters. Each branch draws only when composer.T returns true for bits of the third argument,
 * and calls composer.W otherwise. Values are read from DeviceState at call time, and absent JSON
 * objects or null system fields draw nothing rather than a placeholder row. Each b0 call is
 * matched by one q(false) on every path, including both arms of each optional row.
 */
package app.status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.callbacks.CountingCallback;
import app.device.DeviceState;

public final class StatusSectionContent implements d6.f_2 {
    public final int kind;
    public final DeviceState status;

    public StatusSectionContent(DeviceState deviceState, int i) {
        this.kind = i;
        this.status = deviceState;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        List arrayListP;
        Set set;
        Iterable copy;
        Set entries;
        List arrayListP2;
        o5.x_2 unit = o5.x_2.a;
        // p5.t_2.d replaces a null list from a missing JSON object, so the later loops and the
        // isEmpty check never see null.
        List emptyList = p5.t_2.d;
        switch (this.kind) {
            case 0:
                u.x_2 accordion = (u.x_2) obj;
                u0.f0_2 composer = (u0.f0_2) obj2;
                // T gets the low bit and a flag that is false only when bit 16 is set and bit 1 is
                // clear: for 16 the flag is false, for 0 or 17 it is true.
                int iIntValue = (Integer) obj3;
                e6.j_2.f(accordion, "$this$HeliosAccordion");
                if (composer.T(iIntValue & 1, (iIntValue & 17) != 16)) {
                    DeviceState deviceState = this.status;
                    // A missing portsIn object, or a null entry set, leaves the list null until it
                    // is replaced by the empty list below.
                    d7.z_2 object = deviceState.getObject(p5.l_2.a0(new String[]{"dev", "ingest", "portsIn"}));
                    if (object == null || (set = object.d.entrySet()) == null) {
                        arrayListP = null;
                    } else {
                        // Entries are sorted with SortComparator(1) into a copy before mapping, so
                        // ports appear in that order rather than map order.
                        copy = p5.m_2.U0((Iterable) set, new SortComparator(1));
                        arrayListP = new ArrayList();
                        for (Map.Entry entry : (Iterable<Map.Entry>) copy) {
                            String str = (String) entry.getKey();
                            d7.n_2 jsonElement = (d7.n_2) entry.getValue();
                            // A port whose value is not a d7.z_2 object yields a null entry and is
                            // dropped from the list.
                            d7.z_2 jsonObject = jsonElement instanceof d7.z_2 ? (d7.z_2) jsonElement : null;
                            CatalogEntry catalogEntry;
                            if (jsonObject == null) {
                                catalogEntry = null;
                            } else {
                                Object jsonElement3 = jsonObject.get("info");
                                d7.d0_2 infoPrimitive = jsonElement3 instanceof d7.d0_2 ? (d7.d0_2) jsonElement3 : null;
                                String content = infoPrimitive != null ? infoPrimitive.a() : null;
                                Object jsonElement4 = jsonObject.get("valid");
                                d7.d0_2 validPrimitive = jsonElement4 instanceof d7.d0_2 ? (d7.d0_2) jsonElement4 : null;
                                // valid is true only when e6.j_2.b holds for the d7.o_2.c result
                                // and Boolean.TRUE; a missing or non-primitive "valid" key gives
                                // false.
                                boolean zAreEqual = validPrimitive != null ? e6.j_2.b(d7.o_2.c(validPrimitive), Boolean.TRUE) : false;
                                Object jsonElement5 = jsonObject.get("alertsCount");
                                d7.d0_2 alertsPrimitive = jsonElement5 instanceof d7.d0_2 ? (d7.d0_2) jsonElement5 : null;
                                int alertsCount;
                                if (alertsPrimitive != null) {
                                    c7.a0_2 jsonDefaults = d7.o_2.a;
                                    // The m6.o_2.c0 result is cast to int, dropping any fraction,
                                    // so 3.7 becomes 3; a null result or a missing "alertsCount"
                                    // key gives 0.
                                    Double dParseDoubleOrNull = m6.o_2.c0(alertsPrimitive.a());
                                    alertsCount = dParseDoubleOrNull != null ? (int) dParseDoubleOrNull.doubleValue() : 0;
                                } else {
                                    alertsCount = 0;
                                }
                                catalogEntry = new CatalogEntry(str, content, zAreEqual, alertsCount);
                            }
                            if (catalogEntry != null) {
                                arrayListP.add(catalogEntry);
                            }
                        }
                    }
                    if (arrayListP == null) {
                        arrayListP = emptyList;
                    }
                    if (arrayListP.isEmpty()) {
                        // Both arms make one b0 and one q(false) call; only the non-empty arm
                        // calls u.b_2.b, passing the port list inside LayerContainer(1, ...).
                        composer.b0(-1986479791);
                        composer.q(false);
                    } else {
                        composer.b0(-1865210346);
                        u.b_2.b(null, u.h_2.h(6), u.h_2.h(6), null, 0, 0, e1.q_2.d(1844776145, new LayerContainer(1, arrayListP), composer), composer, 1573296, 57);
                        composer.q(false);
                    }
                    composer.b0(-1865192854);
                    List<InputSignal> inputs = deviceState.getInputs();
                    ArrayList arrayList = new ArrayList();
                    for (InputSignal input : inputs) {
                        // An input is listed when it is valid or when e6.j_2.b holds for its key
                        // and getInputValue(), the input this code marks "(active)", so that input
                        // shows even without a signal.
                        if (input.valid || e6.j_2.b(input.key, deviceState.getInputValue())) {
                            arrayList.add(input);
                        }
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        InputSignal inputSignal = (InputSignal) it.next();
                        String strAppendSuffix = a3.s_2.z(inputSignal.name, e6.j_2.b(inputSignal.key, deviceState.getInputValue()) ? " (active)" : "");
                        String strD0 = p5.m_2.D0(h7.e_2.I(new String[]{inputSignal.resolution, inputSignal.format}), " · ", null, null, null, 62);
                        // Colour follows valid alone: an active input without a valid signal gets
                        // colorCritical while still carrying the active suffix, and empty detail
                        // text shows "No signal".
                        DeviceScreens.renderLabelValue(strAppendSuffix, strD0.length() == 0 ? "No signal" : strD0, inputSignal.valid ? DeviceScreens.colorOk : DeviceScreens.colorCritical, composer, 0, 0);
                    }
                    composer.q(false);
                    List<InputSignal> inputs2 = deviceState.getInputs();
                    ArrayList arrayList2 = new ArrayList();
                    for (InputSignal input : inputs2) {
                        // This filter is the exact negation of the one above, so for the same
                        // inputs list each input falls into exactly one group: a listed row or the
                        // "No signal" note.
                        if (!input.valid && !e6.j_2.b(input.key, deviceState.getInputValue())) {
                            arrayList2.add(input);
                        }
                    }
                    Object objRememberedValue = composer.Q();
                    if (objRememberedValue == u0.j_2.a) {
                        // A new CountingCallback(20) is made only when composer.Q returns
                        // u0.j_2.a, then handed to l0; any other value from Q is cast to d6.c_2
                        // and used as the transform given to p5.m_2.D0.
                        objRememberedValue = new CountingCallback(20);
                        composer.l0(objRememberedValue);
                    }
                    String strD02 = p5.m_2.D0(arrayList2, ", ", null, null, (d6.c_2) objRememberedValue, 30);
                    // The note row appears only when the joined text is non-empty; otherwise only
                    // the b0/q pair runs.
                    if (strD02.length() > 0) {
                        composer.b0(-1865180275);
                        DeviceScreens.renderNote("No signal: ".concat(strD02), composer, 0);
                    } else {
                        composer.b0(-1985986767);
                    }
                    composer.q(false);
                } else {
                    composer.W();
                }
                return unit;
            default:
                u.x_2 accordion2 = (u.x_2) obj;
                u0.f0_2 composer2 = (u0.f0_2) obj2;
                int iIntValue2 = (Integer) obj3;
                e6.j_2.f(accordion2, "$this$HeliosAccordion");
                if (composer2.T(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
                    DeviceState deviceState2 = this.status;
                    // Each system field below follows one pattern: read a path from DeviceState,
                    // skip the row when the result is null, otherwise render label and value with
                    // colour 0L.
                    String string2 = deviceState2.getString(h7.e_2.H(new String[]{"sys", "info", "model"}));
                    if (string2 == null) {
                        composer2.b0(-551649386);
                        composer2.q(false);
                    } else {
                        composer2.b0(-551649385);
                        DeviceScreens.renderLabelValue("Model", string2, 0L, composer2, 6, 4);
                        composer2.q(false);
                    }
                    String string3 = deviceState2.getString(h7.e_2.H(new String[]{"sys", "info", "serial"}));
                    if (string3 == null) {
                        composer2.b0(-551605707);
                    } else {
                        composer2.b0(-551605706);
                        DeviceScreens.renderLabelValue("Serial", string3, 0L, composer2, 6, 4);
                    }
                    composer2.q(false);
                    String string4 = deviceState2.getString(h7.e_2.H(new String[]{"sys", "info", "version", "app"}));
                    if (string4 == null) {
                        composer2.b0(-551557037);
                    } else {
                        composer2.b0(-551557036);
                        DeviceScreens.renderLabelValue("Software", string4, 0L, composer2, 6, 4);
                    }
                    composer2.q(false);
                    String string5 = deviceState2.getString(h7.e_2.H(new String[]{"sys", "info", "version", "os"}));
                    if (string5 == null) {
                        composer2.b0(-551507623);
                    } else {
                        composer2.b0(-551507622);
                        DeviceScreens.renderLabelValue("OS", string5, 0L, composer2, 6, 4);
                    }
                    composer2.q(false);
                    String string6 = deviceState2.getString(h7.e_2.H(new String[]{"dev", "ingest", "info", "version", "firmware"}));
                    if (string6 == null) {
                        composer2.b0(-551464564);
                    } else {
                        composer2.b0(-551464563);
                        DeviceScreens.renderLabelValue("Ingest firmware", string6, 0L, composer2, 6, 4);
                    }
                    composer2.q(false);
                    String string7 = deviceState2.getString(h7.e_2.H(new String[]{"sys", "ipAddress"}));
                    if (string7 == null) {
                        composer2.b0(-551408423);
                    } else {
                        composer2.b0(-551408422);
                        DeviceScreens.renderLabelValue("IP", string7, 0L, composer2, 6, 4);
                    }
                    composer2.q(false);
                    String string8 = deviceState2.getString(h7.e_2.H(new String[]{"sys", "macAddress"}));
                    if (string8 == null) {
                        composer2.b0(-551363752);
                    } else {
                        composer2.b0(-551363751);
                        DeviceScreens.renderLabelValue("MAC", string8, 0L, composer2, 6, 4);
                    }
                    composer2.q(false);
                    Number d9 = deviceState2.getDouble(h7.e_2.H(new String[]{"dev", "ingest", "outputFreq"}));
                    if (d9 == null) {
                        composer2.b0(-551285632);
                    } else {
                        composer2.b0(-551285631);
                        // The rate goes to DeviceScreens.formatNumber with 2, and the result is
                        // joined with " Hz"; a null reading skips the row.
                        DeviceScreens.renderLabelValue("Output rate", a3.s_2.z(DeviceScreens.formatNumber(d9.doubleValue(), 2), " Hz"), 0L, composer2, 6, 4);
                    }
                    composer2.q(false);
                    Boolean bool = deviceState2.getBoolean(h7.e_2.H(new String[]{"dev", "ingest", "genlock", "matched"}));
                    if (bool == null) {
                        composer2.b0(-551174218);
                    } else {
                        composer2.b0(-551174217);
                        boolean zBooleanValue = bool.booleanValue();
                        // Genlock shows "locked" with colorOk when true and "NOT locked" with
                        // colorCritical when false; a null reading draws nothing.
                        DeviceScreens.renderLabelValue("Genlock", zBooleanValue ? "locked" : "NOT locked", zBooleanValue ? DeviceScreens.colorOk : DeviceScreens.colorCritical, composer2, 6, 0);
                    }
                    composer2.q(false);
                    composer2.b0(536414253);
                    // Modes are sorted with SortComparator(3) into a copy; a mode reads "licensed"
                    // only when both licensed and available hold, so a licensed mode that is not
                    // available shows "unavailable".
                    for (OutputMode outputMode : (List<OutputMode>) p5.m_2.U0(deviceState2.getModes(), new SortComparator(3))) {
                        DeviceScreens.renderLabelValue(a3.s_2.k("Mode: ", outputMode.brief), (outputMode.licensed && outputMode.available) ? "licensed" : "unavailable", 0L, composer2, 0, 4);
                    }
                    composer2.q(false);
                    d7.z_2 object2 = deviceState2.getObject(h7.e_2.H(new String[]{"dev", "ingest", "counters"}));
                    // As with ports, a missing counters object leaves the list null until it
                    // becomes the empty list, so the loop below draws nothing.
                    if (object2 == null || (entries = object2.d.entrySet()) == null) {
                        arrayListP2 = null;
                    } else {
                        arrayListP2 = new ArrayList();
                        for (Map.Entry entry2 : (Iterable<Map.Entry>) entries) {
                            String str2 = (String) entry2.getKey();
                            d7.n_2 jsonElement6 = (d7.n_2) entry2.getValue();
                            d7.d0_2 jsonPrimitive = jsonElement6 instanceof d7.d0_2 ? (d7.d0_2) jsonElement6 : null;
                            Number number;
                            o5.h_2 counter;
                            // Only entries whose value is a d7.d0_2 primitive with a non-null
                            // d7.o_2.d result become pairs; others are dropped, and the kept ones
                            // stay in entry-set order, unsorted.
                            if (jsonPrimitive != null && (number = d7.o_2.d(jsonPrimitive)) != null) {
                                counter = new o5.h_2(str2, Double.valueOf(number.doubleValue()));
                            } else {
                                counter = null;
                            }
                            if (counter != null) {
                                arrayListP2.add(counter);
                            }
                        }
                    }
                    if (arrayListP2 == null) {
                        arrayListP2 = emptyList;
                    }
                    for (o5.h_2 pair : (List<o5.h_2>) arrayListP2) {
                        String str3 = (String) pair.d;
                        double dDoubleValue = ((Number) pair.e).doubleValue();
                        // A counter gets colorWarning when its name is not "reboots" and its value
                        // is above 0: "errors" at 2 warns, while "reboots" at 5 and any counter at
                        // 0 use r1.v_2.j.
                        DeviceScreens.renderLabelValue(a3.s_2.k("Counter: ", str3), String.valueOf(g6.a_2.X(dDoubleValue)), (!e6.j_2.b(str3, "reboots") && dDoubleValue > 0.0d) ? DeviceScreens.colorWarning : r1.v_2.j, composer2, 0, 0);
                    }
                } else {
                    composer2.W();
                }
                return unit;
        }
    }
}
