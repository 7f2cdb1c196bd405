/*
 * A semantics callback that records a SelectionHandleInfo under SelectionHandleDefaults.tag. It
 * reads the position fresh on each call, picks the start or end handle from isStart, and picks the
 * left or right anchor from isLeft.
 */
package selection;

public final class SelectionHandleLambda implements d6.c_2 {

   public final PositionProvider position;
   public final boolean isStart;
   public final boolean isLeft;

   public SelectionHandleLambda(PositionProvider position, boolean isStart, boolean isLeft) {
      this.position = position;
      this.isStart = isStart;
      this.isLeft = isLeft;
   }

   @Override
   public final Object g(Object input) {
      s2.x_2 semantics = (s2.x_2) input;
      // The position is read once and used both for the stored position and for the visibility
      // test, so the two always agree.
      long offset = this.position.position();
      c0.w0_2 handle;
      if (this.isStart) {
         handle = c0.w0_2.SelectionStart;
      } else {
         handle = c0.w0_2.SelectionEnd;
      }

      HandleAnchor anchor;
      if (this.isLeft) {
         anchor = HandleAnchor.Left;
      } else {
         anchor = HandleAnchor.Right;
      }

      // Visible unless both packed halves are NaN.
      boolean visible = (0x7fffffff7fffffffL & offset) != 9205357640488583168L;
      semantics.a(SelectionHandleDefaults.tag, new SelectionHandleInfo(handle, offset, anchor, visible));
      return o5.x_2.a;
   }
}
