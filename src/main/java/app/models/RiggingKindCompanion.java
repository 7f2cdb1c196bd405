/*
 * Returns the RiggingKind serializer by unwrapping the enum's Lazy delegate.
 */
package app.models;

import o5.Lazy;
import y6.KSerializer;

public final class RiggingKindCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)RiggingKind.$cachedSerializer$delegate).getValue();
   }
}
