/*
 * Holds the saved locals and resume label for a suspended h7.e_2.J call and re-enters that call
 * with itself when the awaited result arrives. The other arguments are null, so the call must take
 * its state from these fields.
 */
package selection;

// Continuation state for the suspending call h7.e_2.J.
public final class HandleSuspendB extends u5.c_2 {

   public e2.l0_2 stateHolder;
   public GestureObserver observer;
   public e6.p_2 handle;
   public Object value;
   public int label;

   @Override
   public final Object p(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return h7.e_2.J(null, null, null, null, this);
   }

   public HandleSuspendB(s5.c_2 completion) {
      super(completion);
   }
}
