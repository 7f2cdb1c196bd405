/*
 * Holds one immutable reading of a processor's state in 44 final fields, most of them nullable so
 * that an unreported value stays null. The primary constructor sets every field. The mask-based
 * constructor fills defaults and then delegates to it. copy builds a new snapshot in which only a
 * fixed subset of fields can change. getAlarms turns the readings into a list of Alarm values
 * unless the snapshot already carries its own. equals, hashCode and toString give value semantics
 * over the fields.
 */
package app.status;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessorSnapshot {
    /**
     * Never null, checked in the constructor. The mask-based constructor picks BROMPTON when mask
     * bit 0 is set and HELIOS when it is clear.
     */
    public final Brand brand;

    /**
     * Never null. The mask-based constructor gives "nits" when mask bit 1 is set and "%" when it
     * is clear.
     */
    public final String brightnessUnit;

    /**
     * When non-null, getAlarms returns this list as it is and ignores every other field. When
     * null, getAlarms derives alarms from the readings.
     */
    public final List nativeAlarms;
    public final String name;
    public final String type;
    public final String serial;
    public final String software;
    public final String projectName;
    public final Double uptimeSeconds;
    /**
     * This field and associatedPanels feed getAlarms' offline count, but only when both are
     * non-null.
     */
    public final Integer onlinePanels;
    public final Integer associatedPanels;
    /**
     * Only values above zero produce a critical alarm. Null, zero and negative values produce
     * none.
     */
    public final Integer errorPanels;
    public final Double brightnessNits;
    public final Double colorTemperatureK;
    public final Boolean blackout;
    public final Boolean freeze;
    public final Boolean testPattern;
    public final String testPatternType;

    /**
     * Never null, checked in the constructor. The mask-based constructor substitutes EmptyList
     * when mask bit 18 is set.
     */
    public final List frameStores;
    public final String inputPort;
    public final String inputType;
    public final Integer inputWidth;
    public final Integer inputHeight;
    public final Double inputRefreshHz;
    public final Integer presetNumber;
    public final String presetName;
    public final Double gamma;
    public final Double gainIntensity;
    public final Double gainRed;
    public final Double gainGreen;
    public final Double gainBlue;
    public final Boolean darkMagic;
    public final Boolean pureTone;
    public final Boolean extendedBitDepth;
    public final Integer networkBitDepth;
    public final String genlockSource;
    public final String loop1State;
    public final String loop2State;
    /**
     * getAlarms raises a critical alarm at 85 or above and a warning from 75 up to 85. Lower
     * values and null raise nothing.
     */
    public final Double maxTemperatureC;

    /**
     * Never null. getAlarms copies each element, which must be a String, into a critical alarm as
     * its text.
     */
    public final List fanFaults;
    public final Boolean failoverActive;
    public final Boolean failoverPartnerPresent;

    /**
     * This field is a primitive, so it has no null state. When true, getAlarms adds a warning.
     */
    public final boolean cableRedundancyBroken;

    /**
     * Nullable. equals compares the whole object, while hashCode uses only the hash of its d
     * field.
     */
    public final d7.z_2 heliosRaw;

    public ProcessorSnapshot(Brand brand, String brightnessUnit, List nativeAlarms, String name, String type, String serial, String software, String projectName, Double uptimeSeconds, Integer onlinePanels, Integer associatedPanels, Integer errorPanels, Double brightnessNits, Double colorTemperatureK, Boolean blackout, Boolean freeze, Boolean testPattern, String testPatternType, List frameStores, String inputPort, String inputType, Integer inputWidth, Integer inputHeight, Double inputRefreshHz, Integer presetNumber, String presetName, Double gamma, Double gainIntensity, Double gainRed, Double gainGreen, Double gainBlue, Boolean darkMagic, Boolean pureTone, Boolean extendedBitDepth, Integer networkBitDepth, String genlockSource, String loop1State, String loop2State, Double maxTemperatureC, List fanFaults, Boolean failoverActive, Boolean failoverPartnerPresent, boolean cableRedundancyBroken, d7.z_2 heliosRaw) {
        // Only brand, brightnessUnit, frameStores and fanFaults are checked. A null in any of them
        // throws before any field is assigned. Every other reference may be null, and getAlarms
        // treats a null as not reported.
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(brightnessUnit, "brightnessUnit");
        Intrinsics.checkNotNullParameter(frameStores, "frameStores");
        Intrinsics.checkNotNullParameter(fanFaults, "fanFaults");
        this.brand = brand;
        this.brightnessUnit = brightnessUnit;
        this.nativeAlarms = nativeAlarms;
        this.name = name;
        this.type = type;
        this.serial = serial;
        this.software = software;
        this.projectName = projectName;
        this.uptimeSeconds = uptimeSeconds;
        this.onlinePanels = onlinePanels;
        this.associatedPanels = associatedPanels;
        this.errorPanels = errorPanels;
        this.brightnessNits = brightnessNits;
        this.colorTemperatureK = colorTemperatureK;
        this.blackout = blackout;
        this.freeze = freeze;
        this.testPattern = testPattern;
        this.testPatternType = testPatternType;
        this.frameStores = frameStores;
        this.inputPort = inputPort;
        this.inputType = inputType;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
        this.inputRefreshHz = inputRefreshHz;
        this.presetNumber = presetNumber;
        this.presetName = presetName;
        this.gamma = gamma;
        this.gainIntensity = gainIntensity;
        this.gainRed = gainRed;
        this.gainGreen = gainGreen;
        this.gainBlue = gainBlue;
        this.darkMagic = darkMagic;
        this.pureTone = pureTone;
        this.extendedBitDepth = extendedBitDepth;
        this.networkBitDepth = networkBitDepth;
        this.genlockSource = genlockSource;
        this.loop1State = loop1State;
        this.loop2State = loop2State;
        this.maxTemperatureC = maxTemperatureC;
        this.fanFaults = fanFaults;
        this.failoverActive = failoverActive;
        this.failoverPartnerPresent = failoverPartnerPresent;
        this.cableRedundancyBroken = cableRedundancyBroken;
        this.heliosRaw = heliosRaw;
    }

    // Kotlin default-arguments constructor: a set bit in mask or mask2 selects that parameter's default.
    public ProcessorSnapshot(List nativeAlarms, String name, String type, String serial, String software, String projectName, Double uptimeSeconds, Integer onlinePanels, Integer associatedPanels, Integer errorPanels, Double brightnessNits, Double colorTemperatureK, Boolean blackout, Boolean freeze, Boolean testPattern, String testPatternType, List frameStores, String inputPort, String inputType, Integer inputWidth, Integer inputHeight, Double inputRefreshHz, Integer presetNumber, String presetName, Double gamma, Double gainIntensity, Double gainRed, Double gainGreen, Double gainBlue, Boolean darkMagic, Boolean pureTone, Boolean extendedBitDepth, Integer networkBitDepth, String genlockSource, String loop1State, String loop2State, Double maxTemperatureC, ArrayList fanFaults, Boolean failoverActive, Boolean failoverPartnerPresent, boolean cableRedundancyBroken, d7.z_2 heliosRaw, int mask, int mask2) {
        // Bit n of mask stands for parameter n of the primary constructor, and bit k of mask2
        // stands for parameter 32 + k. For example, pureTone is parameter 32 and maps to mask2 bit
        // 0. Parameters with no bit, such as name or onlinePanels, always pass through unchanged.
        // Example: mask = 0b11 yields BROMPTON and "nits", and mask = 0 yields HELIOS and "%". A
        // clear bit 18 or mask2 bit 7 with a null list reaches the primary constructor's null
        // check and throws.
        this(
            (mask & (1 << 0)) != 0 ? Brand.BROMPTON : Brand.HELIOS,
            (mask & (1 << 1)) != 0 ? "nits" : "%",
            (mask & (1 << 2)) != 0 ? null : nativeAlarms,
            name, type, serial, software,
            (mask & (1 << 7)) != 0 ? null : projectName,
            (mask & (1 << 8)) != 0 ? null : uptimeSeconds,
            onlinePanels, associatedPanels,
            (mask & (1 << 11)) != 0 ? null : errorPanels,
            brightnessNits, colorTemperatureK, blackout, freeze, testPattern, testPatternType,
            (mask & (1 << 18)) != 0 ? EmptyList.INSTANCE : frameStores,
            inputPort,
            (mask & (1 << 20)) != 0 ? null : inputType,
            (mask & (1 << 21)) != 0 ? null : inputWidth,
            (mask & (1 << 22)) != 0 ? null : inputHeight,
            (mask & (1 << 23)) != 0 ? null : inputRefreshHz,
            (mask & (1 << 24)) != 0 ? null : presetNumber,
            (mask & (1 << 25)) != 0 ? null : presetName,
            gamma,
            (mask & (1 << 27)) != 0 ? null : gainIntensity,
            (mask & (1 << 28)) != 0 ? null : gainRed,
            (mask & (1 << 29)) != 0 ? null : gainGreen,
            (mask & (1 << 30)) != 0 ? null : gainBlue,
            (mask & (1 << 31)) != 0 ? null : darkMagic,
            (mask2 & (1 << 0)) != 0 ? null : pureTone,
            (mask2 & (1 << 1)) != 0 ? null : extendedBitDepth,
            (mask2 & (1 << 2)) != 0 ? null : networkBitDepth,
            (mask2 & (1 << 3)) != 0 ? null : genlockSource,
            (mask2 & (1 << 4)) != 0 ? null : loop1State,
            (mask2 & (1 << 5)) != 0 ? null : loop2State,
            (mask2 & (1 << 6)) != 0 ? null : maxTemperatureC,
            (mask2 & (1 << 7)) != 0 ? EmptyList.INSTANCE : fanFaults,
            failoverActive, failoverPartnerPresent,
            (mask2 & (1 << 10)) != 0 ? false : cableRedundancyBroken,
            (mask2 & (1 << 11)) != 0 ? null : heliosRaw
        );
    }

    /**
     * Returns nativeAlarms unchanged when it is non-null. Otherwise it builds the list in a fixed
     * order: error panels, offline panels, fan faults, temperature, failover, cable redundancy,
     * then blackout, freeze and test pattern. An all-null snapshot with empty fanFaults and
     * cableRedundancyBroken false adds nothing.
     */
    public final java.util.List getAlarms() {
        java.util.List derived = nativeAlarms;
        if (derived != null) return derived;
        q5.b_2 result = h7.e_2.s();
        java.lang.Number err = errorPanels;
        if (err != null) {
            int anchor = err.intValue();
            // The plural follows the count. errorPanels = 1 gives "1 panel in error", and 3 gives
            // "3 panels in error".
            if (anchor > 0) result.add(new Alarm(Severity.CRITICAL, anchor + " panel" + (anchor == 1 ? "" : "s") + " in error"));
        }
        java.lang.Integer assoc = associatedPanels;
        java.lang.Integer online = onlinePanels;
        // Needs both counts, and fires only when more panels are associated than online. With
        // associated = 10 and online = 7, offset is 3 and the text is "3 panels offline". With
        // equal counts it adds nothing.
        if (assoc != null && online != null && assoc.intValue() > online.intValue()) {
            int offset = assoc.intValue() - online.intValue();
            result.add(new Alarm(Severity.CRITICAL, offset + " panel" + (offset == 1 ? "" : "s") + " offline"));
        }
        // The unchecked cast means a non-String element fails with ClassCastException during
        // iteration.
        for (String val : (java.util.List<String>) fanFaults) {
            result.add(new Alarm(Severity.CRITICAL, val));
        }
        java.lang.Number temp = maxTemperatureC;
        if (temp != null) {
            double val = temp.doubleValue();
            // The reading is truncated to an int before formatting. For example, 85.7 passes 85
            // with critical severity, 84.9 passes 84 as a warning, and 74.9 adds no alarm.
            if (val >= 85.0) {
                result.add(new Alarm(Severity.CRITICAL, u0.k_2.b((int) val, "High temperature ", "°C")));
            } else if (val >= 75.0) {
                result.add(new Alarm(Severity.WARNING, u0.k_2.b((int) val, "Warm ", "°C")));
            }
        }
        // areEqual against Boolean.TRUE treats null as inactive. The partner alarm needs failover
        // to be active and the partner to be explicitly FALSE, so a null partner adds nothing.
        if (Intrinsics.areEqual(failoverActive, Boolean.TRUE)) {
            result.add(new Alarm(Severity.WARNING, "Running on failover (backup) data path"));
            if (Intrinsics.areEqual(failoverPartnerPresent, Boolean.FALSE)) {
                result.add(new Alarm(Severity.WARNING, "Failover partner not present"));
            }
        }
        if (cableRedundancyBroken) {
            result.add(new Alarm(Severity.WARNING, "Cable-loop redundancy broken"));
        }
        // Each of these three flags adds an INFO alarm only when it is exactly TRUE. Null counts
        // as off.
        if (Intrinsics.areEqual(blackout, Boolean.TRUE)) result.add(new Alarm(Severity.INFO, "Blackout active"));
        if (Intrinsics.areEqual(freeze, Boolean.TRUE)) result.add(new Alarm(Severity.INFO, "Freeze active"));
        if (Intrinsics.areEqual(testPattern, Boolean.TRUE)) result.add(new Alarm(Severity.INFO, "Video pattern active"));
        return h7.e_2.o(result);
    }

    /**
     * brand is compared by identity, which holds for enum constants. Every other field goes
     * through Intrinsics.areEqual, which treats two nulls as equal, except the primitive
     * cableRedundancyBroken.
     */
    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof ProcessorSnapshot)) return false;
        ProcessorSnapshot o = (ProcessorSnapshot) other;
        return brand == o.brand && Intrinsics.areEqual(brightnessUnit, o.brightnessUnit) && Intrinsics.areEqual(nativeAlarms, o.nativeAlarms) && Intrinsics.areEqual(name, o.name) && Intrinsics.areEqual(type, o.type) && Intrinsics.areEqual(serial, o.serial) && Intrinsics.areEqual(software, o.software) && Intrinsics.areEqual(projectName, o.projectName) && Intrinsics.areEqual(uptimeSeconds, o.uptimeSeconds) && Intrinsics.areEqual(onlinePanels, o.onlinePanels) && Intrinsics.areEqual(associatedPanels, o.associatedPanels) && Intrinsics.areEqual(errorPanels, o.errorPanels) && Intrinsics.areEqual(brightnessNits, o.brightnessNits) && Intrinsics.areEqual(colorTemperatureK, o.colorTemperatureK) && Intrinsics.areEqual(blackout, o.blackout) && Intrinsics.areEqual(freeze, o.freeze) && Intrinsics.areEqual(testPattern, o.testPattern) && Intrinsics.areEqual(testPatternType, o.testPatternType) && Intrinsics.areEqual(frameStores, o.frameStores) && Intrinsics.areEqual(inputPort, o.inputPort) && Intrinsics.areEqual(inputType, o.inputType) && Intrinsics.areEqual(inputWidth, o.inputWidth) && Intrinsics.areEqual(inputHeight, o.inputHeight) && Intrinsics.areEqual(inputRefreshHz, o.inputRefreshHz) && Intrinsics.areEqual(presetNumber, o.presetNumber) && Intrinsics.areEqual(presetName, o.presetName) && Intrinsics.areEqual(gamma, o.gamma) && Intrinsics.areEqual(gainIntensity, o.gainIntensity) && Intrinsics.areEqual(gainRed, o.gainRed) && Intrinsics.areEqual(gainGreen, o.gainGreen) && Intrinsics.areEqual(gainBlue, o.gainBlue) && Intrinsics.areEqual(darkMagic, o.darkMagic) && Intrinsics.areEqual(pureTone, o.pureTone) && Intrinsics.areEqual(extendedBitDepth, o.extendedBitDepth) && Intrinsics.areEqual(networkBitDepth, o.networkBitDepth) && Intrinsics.areEqual(genlockSource, o.genlockSource) && Intrinsics.areEqual(loop1State, o.loop1State) && Intrinsics.areEqual(loop2State, o.loop2State) && Intrinsics.areEqual(maxTemperatureC, o.maxTemperatureC) && Intrinsics.areEqual(fanFaults, o.fanFaults) && Intrinsics.areEqual(failoverActive, o.failoverActive) && Intrinsics.areEqual(failoverPartnerPresent, o.failoverPartnerPresent) && cableRedundancyBroken == o.cableRedundancyBroken && Intrinsics.areEqual(heliosRaw, o.heliosRaw);
    }

    /**
     * Folds fields in declaration order. Each inline step adds a field's hash, or 0 for null, and
     * multiplies by 31, so swapping two fields' values usually changes the result. The final step
     * adds heliosRaw.d's hash without a further multiply, and it adds 0 when heliosRaw is null.
     */
    @Override
    public final int hashCode() {
        int h = a3.s_2.f(brand.hashCode() * 31, 31, brightnessUnit);
        h = (h + (nativeAlarms == null ? 0 : nativeAlarms.hashCode())) * 31;
        h = (h + (name == null ? 0 : name.hashCode())) * 31;
        h = (h + (type == null ? 0 : type.hashCode())) * 31;
        h = (h + (serial == null ? 0 : serial.hashCode())) * 31;
        h = (h + (software == null ? 0 : software.hashCode())) * 31;
        h = (h + (projectName == null ? 0 : projectName.hashCode())) * 31;
        h = (h + (uptimeSeconds == null ? 0 : uptimeSeconds.hashCode())) * 31;
        h = (h + (onlinePanels == null ? 0 : onlinePanels.hashCode())) * 31;
        h = (h + (associatedPanels == null ? 0 : associatedPanels.hashCode())) * 31;
        h = (h + (errorPanels == null ? 0 : errorPanels.hashCode())) * 31;
        h = (h + (brightnessNits == null ? 0 : brightnessNits.hashCode())) * 31;
        h = (h + (colorTemperatureK == null ? 0 : colorTemperatureK.hashCode())) * 31;
        h = (h + (blackout == null ? 0 : blackout.hashCode())) * 31;
        h = (h + (freeze == null ? 0 : freeze.hashCode())) * 31;
        h = (h + (testPattern == null ? 0 : testPattern.hashCode())) * 31;
        h = (h + (testPatternType == null ? 0 : testPatternType.hashCode())) * 31;
        h = u0.k_2.a(h, 31, frameStores);
        h = (h + (inputPort == null ? 0 : inputPort.hashCode())) * 31;
        h = (h + (inputType == null ? 0 : inputType.hashCode())) * 31;
        h = (h + (inputWidth == null ? 0 : inputWidth.hashCode())) * 31;
        h = (h + (inputHeight == null ? 0 : inputHeight.hashCode())) * 31;
        h = (h + (inputRefreshHz == null ? 0 : inputRefreshHz.hashCode())) * 31;
        h = (h + (presetNumber == null ? 0 : presetNumber.hashCode())) * 31;
        h = (h + (presetName == null ? 0 : presetName.hashCode())) * 31;
        h = (h + (gamma == null ? 0 : gamma.hashCode())) * 31;
        h = (h + (gainIntensity == null ? 0 : gainIntensity.hashCode())) * 31;
        h = (h + (gainRed == null ? 0 : gainRed.hashCode())) * 31;
        h = (h + (gainGreen == null ? 0 : gainGreen.hashCode())) * 31;
        h = (h + (gainBlue == null ? 0 : gainBlue.hashCode())) * 31;
        h = (h + (darkMagic == null ? 0 : darkMagic.hashCode())) * 31;
        h = (h + (pureTone == null ? 0 : pureTone.hashCode())) * 31;
        h = (h + (extendedBitDepth == null ? 0 : extendedBitDepth.hashCode())) * 31;
        h = (h + (networkBitDepth == null ? 0 : networkBitDepth.hashCode())) * 31;
        h = (h + (genlockSource == null ? 0 : genlockSource.hashCode())) * 31;
        h = (h + (loop1State == null ? 0 : loop1State.hashCode())) * 31;
        h = (h + (loop2State == null ? 0 : loop2State.hashCode())) * 31;
        h = (h + (maxTemperatureC == null ? 0 : maxTemperatureC.hashCode())) * 31;
        h = u0.k_2.a(h, 31, fanFaults);
        h = (h + (failoverActive == null ? 0 : failoverActive.hashCode())) * 31;
        h = (h + (failoverPartnerPresent == null ? 0 : failoverPartnerPresent.hashCode())) * 31;
        h = a3.s_2.g(h, 31, cableRedundancyBroken);
        return h + (heliosRaw != null ? heliosRaw.d.hashCode() : 0);
    }

    /**
     * Lists every field in declaration order as name=value. Null fields print as "null", and no
     * values are hidden.
     */
    @Override
    public final String toString() {
        return "ProcessorSnapshot(brand=" + brand + ", brightnessUnit=" + brightnessUnit + ", nativeAlarms=" + nativeAlarms + ", name=" + name + ", type=" + type + ", serial=" + serial + ", software=" + software + ", projectName=" + projectName + ", uptimeSeconds=" + uptimeSeconds + ", onlinePanels=" + onlinePanels + ", associatedPanels=" + associatedPanels + ", errorPanels=" + errorPanels + ", brightnessNits=" + brightnessNits + ", colorTemperatureK=" + colorTemperatureK + ", blackout=" + blackout + ", freeze=" + freeze + ", testPattern=" + testPattern + ", testPatternType=" + testPatternType + ", frameStores=" + frameStores + ", inputPort=" + inputPort + ", inputType=" + inputType + ", inputWidth=" + inputWidth + ", inputHeight=" + inputHeight + ", inputRefreshHz=" + inputRefreshHz + ", presetNumber=" + presetNumber + ", presetName=" + presetName + ", gamma=" + gamma + ", gainIntensity=" + gainIntensity + ", gainRed=" + gainRed + ", gainGreen=" + gainGreen + ", gainBlue=" + gainBlue + ", darkMagic=" + darkMagic + ", pureTone=" + pureTone + ", extendedBitDepth=" + extendedBitDepth + ", networkBitDepth=" + networkBitDepth + ", genlockSource=" + genlockSource + ", loop1State=" + loop1State + ", loop2State=" + loop2State + ", maxTemperatureC=" + maxTemperatureC + ", fanFaults=" + fanFaults + ", failoverActive=" + failoverActive + ", failoverPartnerPresent=" + failoverPartnerPresent + ", cableRedundancyBroken=" + cableRedundancyBroken + ", heliosRaw=" + heliosRaw + ")";
    }

    // Kotlin copy(): a set bit in mask or mask2 keeps the current value of that property.
    public static ProcessorSnapshot copy(
            ProcessorSnapshot cur,
            Double brightnessNits, Double colorTemperatureK,
            Boolean blackout, Boolean freeze, Boolean testPattern, String testPatternType,
            Double gamma, Double gainIntensity, Double gainRed, Double gainGreen, Double gainBlue,
            Integer networkBitDepth, d7.z_2 heliosRaw,
            int mask, int mask2) {
        // Only brightnessNits, colorTemperatureK, blackout, freeze, testPattern, testPatternType,
        // gamma, the four gains, networkBitDepth and heliosRaw can change. All other fields come
        // from cur, which must be non-null. Bit positions match the mask-based constructor. With
        // mask = 0, the arguments replace the current values, so a null gamma clears it. With bit
        // 26 set, cur.gamma survives whatever is passed.
        return new ProcessorSnapshot(
                cur.brand,
                cur.brightnessUnit,
                cur.nativeAlarms,
                cur.name, cur.type, cur.serial, cur.software, cur.projectName, cur.uptimeSeconds,
                cur.onlinePanels, cur.associatedPanels, cur.errorPanels,
                (mask & (1 << 12)) != 0 ? cur.brightnessNits : brightnessNits,
                (mask & (1 << 13)) != 0 ? cur.colorTemperatureK : colorTemperatureK,
                (mask & (1 << 14)) != 0 ? cur.blackout : blackout,
                (mask & (1 << 15)) != 0 ? cur.freeze : freeze,
                (mask & (1 << 16)) != 0 ? cur.testPattern : testPattern,
                (mask & (1 << 17)) != 0 ? cur.testPatternType : testPatternType,
                cur.frameStores, cur.inputPort, cur.inputType,
                cur.inputWidth, cur.inputHeight, cur.inputRefreshHz,
                cur.presetNumber, cur.presetName,
                (mask & (1 << 26)) != 0 ? cur.gamma : gamma,
                (mask & (1 << 27)) != 0 ? cur.gainIntensity : gainIntensity,
                (mask & (1 << 28)) != 0 ? cur.gainRed : gainRed,
                (mask & (1 << 29)) != 0 ? cur.gainGreen : gainGreen,
                (mask & (1 << 30)) != 0 ? cur.gainBlue : gainBlue,
                cur.darkMagic, cur.pureTone, cur.extendedBitDepth,
                (mask2 & (1 << 2)) != 0 ? cur.networkBitDepth : networkBitDepth,
                cur.genlockSource, cur.loop1State, cur.loop2State,
                cur.maxTemperatureC, cur.fanFaults,
                cur.failoverActive, cur.failoverPartnerPresent, cur.cableRedundancyBroken,
                (mask2 & (1 << 11)) != 0 ? cur.heliosRaw : heliosRaw
        );
    }
}
