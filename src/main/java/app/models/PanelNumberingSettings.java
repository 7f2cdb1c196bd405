/*
 * Reads the panel numbering choice from shared preferences once, when the class is initialised,
 * and stores the result in a boxed static value.
 */
package app.models;

import android.content.SharedPreferences;
import app.core.BoxedValue;
import app.core.ChangedBits;
import app.http.PrefsWriter;

public abstract class PanelNumberingSettings {
    public static final BoxedValue panelNumbering;

    // Falls back to ROW_COLUMN when the stored value is missing or not a valid constant.
    static {
        Object obj;
        try {
            SharedPreferences sharedPreferences = PrefsWriter.preferences;
            String string = sharedPreferences != null ? sharedPreferences.getString("display.panelNumbering", PanelNumbering.ROW_COLUMN.name()) : null;
            if (string == null) {
                string = PanelNumbering.ROW_COLUMN.name();
            }
            // An unknown stored name makes valueOf throw. The catch hands that failure to the
            // check below.
            obj = PanelNumbering.valueOf(string);
        } catch (Throwable th) {
            obj = o5.a_2.b(th);
        }
        if (obj instanceof o5.j_2) {
            obj = PanelNumbering.ROW_COLUMN;
        }
        panelNumbering = ChangedBits.boxResult(obj);
    }
}
