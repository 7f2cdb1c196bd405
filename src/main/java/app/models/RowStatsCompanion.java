/*
 * Returns the single RowStatsSerializer instance on every call.
 */
package app.models;

import y6.KSerializer;

public final class RowStatsCompanion {
   public final KSerializer serializer() {
      return RowStatsSerializer.INSTANCE;
   }
}
