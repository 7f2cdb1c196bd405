/*
 * Unwraps PlacementMode's lazy serializer; the cast fails unless it holds a KSerializer.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ScreenLazySerializer {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) PlacementMode.serializer).getValue();
  }
}
