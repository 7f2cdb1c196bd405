/*
 * Returns the single ItemSerializer instance on every call.
 */
package app.models;

import y6.KSerializer;

public final class ItemSerializerCompanion {
   public final KSerializer serializer() {
      return ItemSerializer.INSTANCE;
   }
}
