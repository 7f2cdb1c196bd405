/*
 * Immutable value holding two corner pairs, x1/y1 and x2/y2, compared and hashed field by field so
 * that equal crops also match as map keys.
 */
package app.models;

public final class CanvasCrop {
   public final int x1;
   public final int y1;
   public final int x2;
   public final int y2;

   public CanvasCrop(int x1, int y1, int x2, int y2) {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
   }

   @Override
   public final String toString() {
      return "CanvasCrop(x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ")";
   }

   @Override
   public final int hashCode() {
      // Folds the four ints with multiplier 31 in field order; CanvasCrop(1, 2, 3, 4) gives
      // ((1*31+2)*31+3)*31+4 = 31810.
      return ((Integer.hashCode(this.x1) * 31 + Integer.hashCode(this.y1)) * 31 + Integer.hashCode(this.x2)) * 31 + Integer.hashCode(this.y2);
   }

   @Override
   public final boolean equals(Object other) {
      // An identical reference skips all checks; otherwise every coordinate must match.
      if (this != other) {
         if (!(other instanceof CanvasCrop)) {
            return false;
         }

         CanvasCrop that = (CanvasCrop)other;
         if (this.x1 != that.x1) {
            return false;
         }

         if (this.y1 != that.y1) {
            return false;
         }

         if (this.x2 != that.x2) {
            return false;
         }

         if (this.y2 != that.y2) {
            return false;
         }
      }

      return true;
   }
}
