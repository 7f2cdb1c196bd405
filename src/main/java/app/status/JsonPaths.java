/*
 * Reads typed values from nested JSON objects by following a list of keys through resolvePath.
 * getString, getBoolean and getDouble each return null when the receiver is null, a key is
 * missing, or the node reached is not a d7.d0_2. The JSON field holds the configuration shared by
 * callers.
 */
package app.status;

import java.util.Iterator;
import java.util.List;

/**
 * JSON path helpers and the shared JSON configuration.
 */
public abstract class JsonPaths {
    public static final d7.s_2 JSON = a.a_2.G(new v2.z_2(19));

    /**
     * The varargs path is converted to a list with p5.l_2.t0; a null receiver skips resolution and
     * returns null.
     */
    public static final String getString(d7.z_2 $this$string, String... paths) {
        String str = null;
        if ($this$string != null) {
            d7.n_2 node = resolvePath($this$string, p5.l_2.t0(paths));
            if (node instanceof d7.d0_2) {
                // A d7.d0_2 whose a() is null gives null.
                if (((d7.d0_2) node).a() == null) {
                    return str;
                }
                String content = ((d7.d0_2) node).a();
                // Text that passes m6.i_2.A0 is replaced by null, so such content is returned as
                // null instead of its characters.
                if (m6.i_2.A0(content)) {
                    content = str;
                }
                str = content;
            }
        }
        return str;
    }

    public static final Boolean getBoolean(d7.z_2 $this$boolean, String... paths) {
        Boolean bool = null;
        if ($this$boolean != null) {
            d7.n_2 node = resolvePath($this$boolean, p5.l_2.t0(paths));
            if (node instanceof d7.d0_2) {
                // The conversion is left to d7.o_2.c.
                bool = d7.o_2.c((d7.d0_2) node);
            }
        }
        return bool;
    }

    public static final Double getDouble(d7.z_2 $this$double, String... paths) {
        Double d = null;
        if ($this$double != null) {
            d7.n_2 node = resolvePath($this$double, p5.l_2.t0(paths));
            if (node instanceof d7.d0_2) {
                c7.a0_2 numberFormat = d7.o_2.a;
                // The text from a() is parsed with m6.o_2.c0, and its result is returned as is.
                d = m6.o_2.c0(((d7.d0_2) node).a());
            }
        }
        return d;
    }

    /** Follows the path segments through nested objects; null if any step is missing. */
    public static d7.n_2 resolvePath(d7.z_2 obj, List paths) {
        // Starts at obj itself, so an empty path returns obj unchanged.
        d7.n_2 current = obj;
        Iterator it = paths.iterator();
        while (true) {
            if (it.hasNext()) {
                String segment = (String) it.next();
                // Each step needs the current node to be a d7.z_2; for example, path
                // ["dev","display"] on {"dev":5} stops at "display" and returns null.
                d7.z_2 container = current instanceof d7.z_2 ? (d7.z_2) current : null;
                if (container == null || (current = (d7.n_2) container.get(segment)) == null) {
                    return null;
                }
            } else {
                return current;
            }
        }
    }
}
