/*
 * Writes one string preference through the static preferences field. Nothing is saved until that
 * field has been set.
 */
package app.http;

import android.content.SharedPreferences;

public final class PrefsWriter {
    public static SharedPreferences preferences;

    public static void savePreference(String key, String value) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString(key, value);
                if (putString != null) {
                    // apply commits the edit to memory right away and writes it to disk in the
                    // background.
                    putString.apply();
                }
            }
        }
    }
}
