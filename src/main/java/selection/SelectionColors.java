/*
 * An immutable pair of packed color values, with equality, hashing and a readable string form.
 */
package selection;

/**
 * Colors used for text selection: the color of the selection handles and the color of the
 * selection background.
 */
public final class SelectionColors {

   public final long handleColor;
   public final long backgroundColor;

   public SelectionColors(long handleColor, long backgroundColor) {
      this.handleColor = handleColor;
      this.backgroundColor = backgroundColor;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SelectionColors)) {
         return false;
      } else {
         SelectionColors colors = (SelectionColors)other;
         // Both colors are compared through r1.v_2.d, not ==, and both must match.
         if(!r1.v_2.d(this.handleColor, colors.handleColor)) {
            return false;
         } else if(!r1.v_2.d(this.backgroundColor, colors.backgroundColor)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int k = r1.v_2.k;
      // The result is hash(handleColor) * 31 + hash(backgroundColor); for example, if both hashes
      // were 1, the result would be 32.
      int result = Long.hashCode(this.handleColor) * 31;
      return Long.hashCode(this.backgroundColor) + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
      // The handle color and the following separator go through a3.s_2.v, while the background
      // color is formatted with r1.v_2.j.
      a3.s_2.v(this.handleColor, builder, ", selectionBackgroundColor=");
      return builder.append((Object) r1.v_2.j(this.backgroundColor)).append(')').toString();
   }
}
