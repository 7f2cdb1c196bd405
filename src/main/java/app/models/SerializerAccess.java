/*
 * Returns the ElementSerializer held in SerializerHolder.lazy, read through LazyHolder.getValue.
 */
package app.models;

import o5.LazyHolder;
import y6.ElementSerializer;

public final class SerializerAccess {
    public final ElementSerializer serializer() {
        return (ElementSerializer) ((LazyHolder) SerializerHolder.lazy).getValue();
    }
}
