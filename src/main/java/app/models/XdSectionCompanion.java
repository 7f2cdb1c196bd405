/*
 * Forces GuestSectionSection's lazy serializer on the first call and returns it cast to
 * KSerializer.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class XdSectionCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) GuestSectionSection.lazySerializer).getValue();
    }
}
