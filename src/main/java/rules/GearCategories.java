/*
 * Helpers for the gear rules that share no state. The static block builds two maps keyed by role
 * id. joinKeyValue forms key:value role strings. matchesFits decides whether an item's fits accept
 * a set of such roles, comparing both sides only after trimming the fits and lowercasing
 * everything with Locale.ROOT. formatNumber prints counts and sizes without a trailing ".0" for
 * whole values.
 */
package rules;

import e6.Intrinsics;
import app.util.MathKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import m6.StringsKt;
import o5.Pair;
import p5.ArraysKt;
import p5.CollectionsKt;
import p5.MapsKt;
import p5.MapsKt__MapsJVMKt;

/**
 * Role vocabulary used by {@code key:value} fits, the fits matcher and
 * number formatting for the gear rules.
 */
public abstract class GearCategories {
    public static final int BASE_INDEX = 0;

    static {
        // Values per role id
        MapsKt.putAll(new LinkedHashMap<>(MapsKt__MapsJVMKt.mapCapacity(7)), new Pair[]{
                new Pair("power", ArraysKt.asList(new String[]{"TRUE1", "powerCON", "Edison"})),
                new Pair("data", ArraysKt.asList(new String[]{"Ethercon", "RJ45", "fiber LC", "opticalCON"})),
                new Pair("rig", ArraysKt.asList(new String[]{"ROE GP/BO/BP/RB", "ROE CB", "ROE Sapphire", "ROE Vanish", "ROE Black Quartz", "Absen", "InfiLED", "Barco", "Lightking"})),
                new Pair("panel", ArraysKt.asList(new String[]{"500x500", "500x1000", "600x1200", "600x337.5", "1000x1000"})),
                new Pair("signal", ArraysKt.asList(new String[]{"1GbE", "2.5GbE", "10G fiber"})),
                new Pair("processor", ArraysKt.asList(new String[]{"Brompton", "Megapixel VR", "Novastar", "Colorlight"})),
                new Pair("standard", ArraysKt.asList(new String[]{"208V 3-phase", "120V", "230V 3-phase", "230V"}))
        });

        // Labels per role id
        MapsKt.mapOf(new Pair[]{
                new Pair("power", "Power connector"),
                new Pair("data", "Data connector"),
                new Pair("rig", "Rigging family"),
                new Pair("panel", "Panel size"),
                new Pair("signal", "Signal type"),
                new Pair("processor", "Processor family"),
                new Pair("standard", "Power standard"),
                new Pair("product", "Product")
        });
    }

    // ---- role fits ----

    public static String joinKeyValue(String key, String value) {
        // Only value is null-checked; string concatenation turns a null key into the text "null".
        // For example, joinKeyValue("data", "RJ45") gives "data:RJ45".
        Intrinsics.checkNotNullParameter(value, "value");
        return key + ":" + value;
    }

    // ---- fits matching ----

    /**
     * True when there are no fits, or when any fit is blank or matches one of the roles.
     */
    public static boolean matchesFits(List<String> fits, LinkedHashSet itemRoles) {
        Intrinsics.checkNotNullParameter(fits, "fits");
        // An item with no fits matches every role set, including an empty one.
        if (fits.isEmpty()) {
            return true;
        }

        // Normalize roles once
        ArrayList<String> roleValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemRoles, 10));
        Iterator<String> roleIterator = itemRoles.iterator();
        while (roleIterator.hasNext()) {
            String value = roleIterator.next();
            String normalized = value.toLowerCase(Locale.ROOT);
            roleValues.add(normalized);
        }

        if (fits.isEmpty()) {
            return false;
        }

        Iterator<String> fitIterator = fits.iterator();
        while (fitIterator.hasNext()) {
            String fit = fitIterator.next();
            // Fits are trimmed and folded the same way, so " RJ45 " and "rj45" compare equal.
            String trimmed = StringsKt.trim(fit).toString();
            String expected = trimmed.toLowerCase(Locale.ROOT);

            // A fit that is blank after trimming returns true at once, so a list like ["", "x"]
            // matches any roles.
            if (expected.length() == 0) {
                return true;
            }

            boolean matched;

            // A fit with a colon must equal a whole role; a bare fit is checked
            // against the part of each role after its colon.
            if (StringsKt.q0(expected, ':')) {
                matched = roleValues.contains(expected);
            } else {
                matched = false;

                Iterator<String> roleIterator2 = roleValues.iterator();
                while (roleIterator2.hasNext()) {
                    String role = roleIterator2.next();
                    int separatorIndex = StringsKt.x0(role, ':', 0, 6);
                    String roleValue;

                    // When separatorIndex is not -1, only the text after that index is kept: with
                    // index 5, "power:true1" gives "true1". With -1, the whole role is used.
                    if (separatorIndex != -1) {
                        roleValue = role.substring(separatorIndex + 1, role.length());
                    } else {
                        roleValue = role;
                    }

                    if (StringsKt.p0(roleValue, expected, false)) {
                        matched = true;
                        break;
                    }
                }
            }

            // Fits are tried in list order, and the first one that matches returns true; false
            // comes back only after every fit has failed.
            if (matched) {
                return true;
            }
        }

        return false;
    }

    // ---- tile counts / size ----

    public static final String formatNumber(double value) {
        // Whole numbers, including 0.0 and -3.0, take this branch and print without a decimal
        // point, so 4.0 gives "4". NaN and the infinities skip this branch because their remainder
        // is NaN.
        if (value % 1.0 == 0.0) {
            return String.valueOf(MathKt.roundToInt(value));
        }
        // Other values keep one decimal: 2.34 becomes 23.4, rounds to 23 and divides back to 2.3.
        // A value like 1.96 prints as "2.0" because the rounding happens after the whole-number
        // test.
        double rounded = MathKt.roundToInt(value * 10) / 10.0;
        return String.valueOf(rounded);
    }

}
