/*
 * Returns the shared GuestSectionSerializer instance as this type's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class DirectSerializer {
  public final KSerializer serializer() {
    return GuestSectionSerializer.INSTANCE;
  }
}
