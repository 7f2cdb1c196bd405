package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ProcessorLazySerializer {
  /**
   * ProcessorMode2.serializer must hold a Lazy of a KSerializer or this cast fails.
   */
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) ProcessorMode2.serializer).getValue();
  }
}
