/*
 * A zero-argument check that reads the handle position fresh on every call; both kinds return the
 * same comparison. The 0x7fffffff7fffffff mask clears the sign bit of each 32-bit half before
 * comparing.
 */
package selection;

public final class SelectionStateCheck implements d6.a_2 {

   public final int kind;
   public final PositionProvider positionSource;

   public SelectionStateCheck(PositionProvider positionSource, int kind) {
      this.kind = kind;
      this.positionSource = positionSource;
   }

   // True unless both packed halves of the position are NaN.
   @Override
   public final Object a() {
      switch (this.kind) {
         case 0:
            return (this.positionSource.position() & 0x7fffffff7fffffffL) != 9205357640488583168L;
         default:
            return (this.positionSource.position() & 0x7fffffff7fffffffL) != 9205357640488583168L;
      }
   }
}
