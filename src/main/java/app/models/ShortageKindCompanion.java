/*
 * Returns the ShortageKind serializer by unwrapping the enum's Lazy delegate.
 */
package app.models;

import o5.Lazy;
import y6.KSerializer;

public final class ShortageKindCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ShortageKind.$cachedSerializer$delegate).getValue();
   }
}
