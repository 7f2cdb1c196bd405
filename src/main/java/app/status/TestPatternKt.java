/*
 * Static helpers for settings data: an ordered table of test pattern ids with display names, typed
 * readers that follow a key path through nested z_2 values, and a classifier for loop-related
 * error text. getBoolean, getDouble and getString each call resolvePath, then return null unless
 * the path ends on a d0_2.
 */
package app.status;

import app.lambda.LambdaGroup;
import d7.d0_2;
import d7.n_2;
import d7.s_2;
import d7.z_2;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class TestPatternKt {
    public static final List testPatterns;
    public static final s_2 patternSettings = a.a_2.G(new LambdaGroup(18));

    static {
        // Each pair maps a lowercase hyphenated id to the label shown for it, e.g. "grid-45" to
        // "45° Grid", and the array order is the order handed to p5.l_2.a0.
        Pair[] patterns = new Pair[18];
        patterns[0] = new Pair("brompton", "Brompton");
        patterns[1] = new Pair("white", "White");
        patterns[2] = new Pair("red", "Red");
        patterns[3] = new Pair("green", "Green");
        patterns[4] = new Pair("blue", "Blue");
        patterns[5] = new Pair("cyan", "Cyan");
        patterns[6] = new Pair("magenta", "Magenta");
        patterns[7] = new Pair("yellow", "Yellow");
        patterns[8] = new Pair("black", "Black");
        patterns[9] = new Pair("grid", "Grid");
        patterns[10] = new Pair("grid-45", "45° Grid");
        patterns[11] = new Pair("checkerboard", "Checkerboard");
        patterns[12] = new Pair("gradient", "Gradient");
        patterns[13] = new Pair("colour-bars", "Color Bars");
        patterns[14] = new Pair("strobe", "Strobe");
        patterns[15] = new Pair("smpte-bars", "SMPTE Bars");
        patterns[16] = new Pair("custom-colour", "Custom Color");
        patterns[17] = new Pair("custom-gradient", "Custom Gradient");
        testPatterns = p5.l_2.a0(patterns);
    }

    public static final Boolean getBoolean(z_2 jsonObject, String... keys) {
        // The varargs keys become the path, so getBoolean(obj, "a", "b") reads the value under "b"
        // inside the value under "a"; with no keys, resolvePath returns obj itself.
        n_2 jsonElementResolvePath = resolvePath(jsonObject, p5.l_2.t0(keys));
        if (jsonElementResolvePath != null) {
            d0_2 jsonPrimitive = jsonElementResolvePath instanceof d0_2 ? (d0_2) jsonElementResolvePath : null;
            if (jsonPrimitive != null) {
                return d7.o_2.c(jsonPrimitive);
            }
        }
        return null;
    }

    public static final Double getDouble(z_2 jsonObject, String... keys) {
        n_2 jsonElementResolvePath = resolvePath(jsonObject, p5.l_2.t0(keys));
        if (jsonElementResolvePath != null) {
            d0_2 jsonPrimitive = jsonElementResolvePath instanceof d0_2 ? (d0_2) jsonElementResolvePath : null;
            if (jsonPrimitive != null) {
                return m6.o_2.c0(jsonPrimitive.a());
            }
        }
        return null;
    }

    public static final String getString(z_2 jsonObject, String... keys) {
        d0_2 jsonPrimitive;
        n_2 jsonElementResolvePath = resolvePath(jsonObject, p5.l_2.t0(keys));
        if (jsonElementResolvePath != null && (jsonPrimitive = jsonElementResolvePath instanceof d0_2 ? (d0_2) jsonElementResolvePath : null) != null) {
            boolean isString = jsonPrimitive.b();
            String content = jsonPrimitive.a();
            // A non-null result comes back either when b() reports true or when m6.i_2.A0 rejects
            // the content; in every other case the method returns null.
            if (isString || !m6.i_2.A0(content)) {
                return content;
            }
        }
        return null;
    }

    public static final boolean isLoopError(String str) {
        if (str == null) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The third test excludes "no-loop-found" because that marker itself contains
        // "loop-found"; the first two markers count whatever else the text holds.
        return m6.i_2.p0(lowerCase, "incorrect-loop-found", false) || m6.i_2.p0(lowerCase, "one-to-many-error", false) || (m6.i_2.p0(lowerCase, "loop-found", false) && !m6.i_2.p0(lowerCase, "no-loop-found", false));
    }

    // Walks nested objects key by key; null if a step is missing or is not an object.
    public static n_2 resolvePath(z_2 jsonObject, List list) {
        // An empty path returns jsonObject itself.
        n_2 jsonElement = jsonObject;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            z_2 jsonObject2 = null;
            if (jsonElement instanceof z_2) {
                jsonObject2 = (z_2) jsonElement;
            }
            if (jsonObject2 == null) {
                return null;
            }
            jsonElement = (n_2) jsonObject2.get((String) it.next());
            if (jsonElement == null) {
                return null;
            }
        }
        return jsonElement;
    }
}
