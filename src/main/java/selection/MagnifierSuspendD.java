/*
 * Holds the saved locals, the offset and the resume label for a suspended h7.e_2.j call, and
 * re-enters that call with itself once a result arrives. The other arguments are null or zero, so
 * the call reads its state from these fields.
 */
package selection;

import app.coroutine.q1_2;

// Continuation state for the suspending call h7.e_2.j.
public final class MagnifierSuspendD extends u5.c_2 {

   public e2.l0_2 stateHolder;
   public q1_2 textState;
   public e6.s_2 element;
   public long offset;
   public Object value;
   public int label;

   @Override
   public final Object p(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return h7.e_2.j(null, null, null, 0, this);
   }

   public MagnifierSuspendD(s5.c_2 completion) {
      super(completion);
   }
}
