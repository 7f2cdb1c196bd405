/*
 * Writes the Boolean passed to g into prefs under the string form of source.id; both mode branches
 * make the same put, so mode does not change the result.
 */
package app.ui;

import app.models.CustomProduct;

/*
 * Stores a boolean flag in the map under the item's id.
 */
public final class BooleanPreferenceSaver implements d6.c_2 {
    public final int mode;
    public final i1.w_2 prefs;
    public final CustomProduct source;

    public BooleanPreferenceSaver(i1.w_2 prefs, CustomProduct source, int mode) {
        this.mode = mode;
        this.prefs = prefs;
        this.source = source;
    }

    @Override
    public Object g(Object arg) {
        switch (mode) {
            case 0: {
                Boolean value = (Boolean) arg;
                // The key comes from source.id rather than the product object, so products with
                // equal ids write to the same key.
                String key = source.id.toString();
                prefs.put(key, value);
                return o5.x_2.a;
            }
            default: {
                Boolean value = (Boolean) arg;
                String key = source.id.toString();
                prefs.put(key, value);
                return o5.x_2.a;
            }
        }
    }
}
