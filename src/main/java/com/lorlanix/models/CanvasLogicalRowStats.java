/*
 * Immutable triple of fullRows, halfRowCount and pixelHeight, with equality and hashing over all
 * three fields, so equal stats compare and hash the same.
 */
package com.lorlanix.models;

public final class CanvasLogicalRowStats {
   public final int fullRows;
   public final int halfRowCount;
   public final int pixelHeight;

   public CanvasLogicalRowStats(int fullRows, int halfRowCount, int pixelHeight) {
      this.fullRows = fullRows;
      this.halfRowCount = halfRowCount;
      this.pixelHeight = pixelHeight;
   }

   @Override
   public final String toString() {
      return "CanvasLogicalRowStats(fullRows=" + this.fullRows + ", halfRowCount=" + this.halfRowCount + ", pixelHeight=" + this.pixelHeight + ")";
   }

   @Override
   public final int hashCode() {
      // For fullRows 2, halfRowCount 1 and pixelHeight 120 the hash is (2*31+1)*31+120 = 2073,
      // since Integer.hashCode returns the value itself.
      return (Integer.hashCode(this.fullRows) * 31 + Integer.hashCode(this.halfRowCount)) * 31 + Integer.hashCode(this.pixelHeight);
   }

   @Override
   public final boolean equals(Object other) {
      // An identical reference is equal at once; otherwise every count must match.
      if (this != other) {
         if (!(other instanceof CanvasLogicalRowStats)) {
            return false;
         }

         CanvasLogicalRowStats that = (CanvasLogicalRowStats)other;
         if (this.fullRows != that.fullRows) {
            return false;
         }

         if (this.halfRowCount != that.halfRowCount) {
            return false;
         }

         if (this.pixelHeight != that.pixelHeight) {
            return false;
         }
      }

      return true;
   }
}
