/*
 * Returns MxReceivingCard's lazily created serializer, forcing it on the first call and casting it
 * to KSerializer.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class MxReceivingCardCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) MxReceivingCard.lazySerializer).getValue();
    }
}
