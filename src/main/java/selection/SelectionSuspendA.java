/*
 * Holds the saved state holder and resume label for a suspended h7.e_2.g call and re-enters that
 * call with itself when a result arrives.
 */
package selection;

// Continuation state for the suspending call h7.e_2.g.
public final class SelectionSuspendA extends u5.c_2 {

   public e2.l0_2 stateHolder;
   public Object value;
   public int label;

   @Override
   public final Object p(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return h7.e_2.g(null, this);
   }

   public SelectionSuspendA(s5.c_2 completion) {
      super(completion);
   }
}
