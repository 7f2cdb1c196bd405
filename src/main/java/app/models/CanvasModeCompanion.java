/*
 * Returns the CanvasMode serializer by unwrapping the enum's delegate as a Lazy.
 */
package app.models;

import o5.Lazy;
import y6.KSerializer;

public final class CanvasModeCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)CanvasMode.$cachedSerializer$delegate).getValue();
   }
}
