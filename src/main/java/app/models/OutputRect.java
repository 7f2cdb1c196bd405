/*
 * Immutable rectangle of x, y, w and h, with getWidth and getHeight returning w and h, and value
 * equality over all four fields.
 */
package app.models;

public final class OutputRect {
   public final int x;
   public final int y;
   public final int w;
   public final int h;

   public final int getHeight() {
      return this.h;
   }

   public final int getWidth() {
      return this.w;
   }

   public OutputRect(int x, int y, int w, int h) {
      this.x = x;
      this.y = y;
      this.w = w;
      this.h = h;
   }

   @Override
   public final String toString() {
      return "OutputRect(x=" + this.x + ", y=" + this.y + ", w=" + this.w + ", h=" + this.h + ")";
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so OutputRect(0, 0, 1, 1) hashes to
      // ((0*31+0)*31+1)*31+1 = 32.
      return ((Integer.hashCode(this.x) * 31 + Integer.hashCode(this.y)) * 31 + Integer.hashCode(this.w)) * 31 + Integer.hashCode(this.h);
   }

   @Override
   public final boolean equals(Object other) {
      // An identical reference is equal at once; otherwise x, y, w and h must all match.
      if (this != other) {
         if (!(other instanceof OutputRect)) {
            return false;
         }

         OutputRect that = (OutputRect)other;
         if (this.x != that.x) {
            return false;
         }

         if (this.y != that.y) {
            return false;
         }

         if (this.w != that.w) {
            return false;
         }

         if (this.h != that.h) {
            return false;
         }
      }

      return true;
   }
}
