/*
 * Returns the ProductKind serializer by unwrapping the enum's Lazy delegate.
 */
package app.models;

import o5.Lazy;
import y6.KSerializer;

public final class ProductKindCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ProductKind.$cachedSerializer$delegate).getValue();
   }
}
