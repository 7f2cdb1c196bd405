/*
 * A value describing one handle for semantics. Equality compares the handle and anchor by
 * identity, the position through q1.b_2.c and visibility directly. hashCode mixes the same four
 * fields.
 */
package selection;

/**
 * Handle kind, position, anchor and visibility of a selection handle.
 */
public final class SelectionHandleInfo {
   public final c0.w0_2 handle;
   public final long position;
   public final HandleAnchor anchor;
   public final boolean visible;

   public SelectionHandleInfo(c0.w0_2 handle, long position, HandleAnchor anchor, boolean visible) {
      this.handle = handle;
      this.position = position;
      this.anchor = anchor;
      this.visible = visible;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance returns true at once and a non-SelectionHandleInfo returns false.
      // Otherwise, any field that differs returns false, and falling through means the two are
      // equal.
      if(this != other) {
         if(other instanceof SelectionHandleInfo) {
            SelectionHandleInfo info = (SelectionHandleInfo)other;
            if((this.handle != info.handle || !q1.b_2.c(this.position, info.position) || this.anchor != info.anchor || this.visible != info.visible)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // a3.s_2.e combines the handle hash times 31 with the position; the anchor and visibility
      // are then added in turn.
      int result = a3.s_2.e(this.handle.hashCode() * 31, 31, this.position);
      result = (this.anchor.hashCode() + result) * 31;
      result += Boolean.hashCode(this.visible);
      return result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SelectionHandleInfo(handle=");
      builder.append(this.handle);
      builder.append(", position=");
      // The position is formatted with q1.b_2.h rather than printed as a raw long.
      builder.append(q1.b_2.h(this.position));
      builder.append(", anchor=");
      builder.append(this.anchor);
      builder.append(", visible=");
      builder.append(this.visible);
      builder.append(')');
      return builder.toString();
   }
}
