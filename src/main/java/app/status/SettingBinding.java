/*
 * Abstract base holding a setting's key and a path list; ValueWriter passes both to its writer.
 */
package app.status;

import java.util.List;

public abstract class SettingBinding {
    public final String key;
    public final List path;

    public SettingBinding(String key, List path) {
        this.key = key;
        this.path = path;
    }
}
