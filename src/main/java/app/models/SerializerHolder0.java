/*
 * Returns WallMaterial's serializer, which its lazy holder creates on first request.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SerializerHolder0 {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) WallMaterial.lazySerializer).getValue();
    }
}
