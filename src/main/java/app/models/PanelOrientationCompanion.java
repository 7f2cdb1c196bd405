/*
 * Unwraps the Lazy serializer on the first call and returns the same serializer on every later
 * call.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class PanelOrientationCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) PanelOrientation.lazySerializer).getValue();
    }
}
