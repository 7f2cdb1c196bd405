/*
 * Holds one shared Variant, built once at class load with argument 2.
 */
package locale.config;

import util.Variant;

public abstract class LocaleDefaults {
    public static final Variant DEFAULT;

    static {
        DEFAULT = new Variant(2);
    }

}
