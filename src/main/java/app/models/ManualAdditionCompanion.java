/*
 * Returns the single ManualAdditionSerializer instance on every call.
 */
package app.models;

import y6.KSerializer;

public final class ManualAdditionCompanion {
   public final KSerializer serializer() {
      return ManualAdditionSerializer.INSTANCE;
   }
}
