/*
 * Returns the serializer held by the TextPalette.cachedSerializer Lazy, calling getValue on each
 * call.
 */
package app.models;

import o5.Lazy;
import y6.KSerializer;

public final class DeferredSerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) TextPalette.cachedSerializer).getValue();
    }
}
