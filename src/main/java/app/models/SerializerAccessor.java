/*
 * Returns AlarmGroup's serializer from the Lazy held in AlarmGroup.serializer.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SerializerAccessor {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) AlarmGroup.serializer).getValue();
    }
}
