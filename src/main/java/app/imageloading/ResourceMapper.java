/*
 * Single function object with two behaviours chosen by mode. A nonzero mode measures how a
 * ScreenWall's horizontal span overlaps the range from second to first. Mode zero wraps the result
 * of g6.a_2.h0 on a byte array and the two ints in a VectorHolder.
 */
package app.imageloading;

import app.models.ScreenWall;

public final class ResourceMapper implements d6.c_2 {
   public final int mode;
   public final int first;
   public final int second;

   public ResourceMapper(int first, int second, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object g(Object input) {
      int mode = this.mode;
      Object result;
      if(mode != 0) {
         ScreenWall wall = (ScreenWall)input;
         e6.j_2.f(wall, "o");
         // Example: canvasX 10 and width 30 give end 40, so with first 50 and second 20 the result
         // is min(50,40) - max(20,10) = 20. Spans that do not overlap give a negative number, not
         // zero.
         int start = wall.canvasX;
         int end = wall.getCanvasWidthPixels() + start;
         // Length of the overlap between the wall's span and the range [second, first].
         result = Math.min(this.first, end) - Math.max(this.second, start);
      } else {
         // In this mode the input must be a byte[]; any other type fails the cast.
         result = new VectorHolder(g6.a_2.h0((byte[])input, this.first, this.second));
      }

      return result;
   }
}
