/*
 * Returns the FitMode serializer held in the enum's Lazy delegate.
 */
package app.models;

import o5.Lazy;
import y6.KSerializer;

public final class FitModeCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)FitMode.$cachedSerializer$delegate).getValue();
   }
}
