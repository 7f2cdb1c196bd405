/*
 * Makes a StaticLayout builder size its line spacing to fallback fonts as well.
 */
package layout;

import android.text.StaticLayout;

public abstract class TextLayoutUtils {
    public static void applyFallbackLineSpacing(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
