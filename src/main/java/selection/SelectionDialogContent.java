/*
 * Two-argument composable wrappers of three kinds, each fixed by its constructor: kind 0 calls
 * j0.e_2.f, kind 1 calls h7.e_2.e with a SelectionManager, and kind 2 calls y4.d_2.w0. Each one
 * uses the incoming int only for a null check. Each passes its captured flags, with bit 0 set,
 * through u0.q_2.C.
 */
package selection;

public final class SelectionDialogContent implements d6.e_2 {

   public final int kind;
   public final Object subject;
   public final boolean isVisible;
   public final Object callback;
   public final int flags;

   public SelectionDialogContent(k1.q_2 p1, d6.a_2 p2, boolean p3, int i) {
      kind = 0;
      this.subject = p1;
      this.callback = p2;
      this.isVisible = p3;
      this.flags = i;
   }

   public SelectionDialogContent(boolean p1, g3.j_2 p2, SelectionManager p3, int i) {
      kind = 1;
      this.isVisible = p1;
      this.subject = p2;
      this.callback = p3;
      this.flags = i;
   }

   /**
    * Here the argument order differs from the field order: the flags come first and the text
    * third.
    */
   public SelectionDialogContent(int p1, d6.c_2 p2, String p3, boolean p4) {

      this.kind = 2;
      this.subject = p3;
      this.isVisible = p4;
      this.callback = p2;
      this.flags = p1;
   }

   @Override
   public final Object d(Object p1, Object p2) {
      switch (kind) {
         case 0: {
            u0.f0_2 composer = (u0.f0_2) p1;
            ((Integer) p2).getClass();
            // flags | 1 always sets the low bit, so a stored 6 becomes 7 before u0.q_2.C.
            int changed = u0.q_2.C(flags | 1);
            j0.e_2.f((k1.q_2) subject, (d6.a_2) callback, isVisible, composer, changed);
            break;
         }
         case 1: {
            u0.f0_2 composer = (u0.f0_2) p1;
            ((Integer) p2).getClass();
            int changed = u0.q_2.C(flags | 1);
            h7.e_2.e(isVisible, (g3.j_2) subject, (SelectionManager) callback, composer, changed);
            break;
         }
         default: {
            String text = (String) subject;
            d6.c_2 listener = (d6.c_2) callback;
            u0.f0_2 composer = (u0.f0_2) p1;
            ((Integer) p2).getClass();
            y4.d_2.w0(u0.q_2.C(flags | 1), listener, text, composer, isVisible);
            break;
         }
      }

      return o5.x_2.a;
   }
}
