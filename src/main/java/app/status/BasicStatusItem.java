/*
 * A SettingBinding built from a title and a list of lines, adding no state or behaviour of its
 * own.
 */
package app.status;

import java.util.List;

public final class BasicStatusItem extends SettingBinding {
    public BasicStatusItem(String title, List lines) {
        super(title, lines);
    }
}
