/*
 * Zero-argument action with three behaviours chosen by mode. Modes 0 and 1 both pass the stored
 * number to the select callback and then set the state to false. Mode 2 builds an array of number
 * elements, each made by g6.a_2.p from a prefix and an entry of descriptor.e. The two constructors
 * decide how the receiver and holder objects are cast.
 */
package listops;

import a7.k_2;

import c7.s0_2;
import c7.u_2;

import o5.x_2;

import u0.w0_2;

public final class ResetToggle implements d6.a_2 {
   public final int mode;
   public final int number;
   public final Object receiver;
   public final Object holder;

   /**
    * This constructor always sets mode 2, so number is read as an element count and receiver as a
    * String.
    */
   public ResetToggle(int number, String prefix, u_2 descriptor) {
      this.mode = 2;
      this.number = number;
      this.receiver = prefix;
      this.holder = descriptor;
   }

   /**
    * The mode passed here must be 0 or 1, because mode 2 would cast the callback to a String.
    */
   public ResetToggle(d6.c_2 onSelect, int number, w0_2 state, int mode) {
      this.mode = mode;
      this.receiver = onSelect;
      this.number = number;
      this.holder = state;
   }

   @Override
   public final Object a() {
      int mode = this.mode;
      Object result;
      if(mode != 0) {
         if(mode != 1) {
            String prefix = (String)this.receiver;
            s0_2 descriptor = (u_2)this.holder;
            int count = this.number;
            // count must not be negative, or the allocation throws NegativeArraySizeException.
            // descriptor.e also needs at least count entries.
            a7.e_2[] elements = new a7.e_2[count];

            for(int i = 0; i < count; ++i) {
               StringBuilder builder = new StringBuilder();
               builder.append(prefix);
               builder.append('.');
               // Each name is the prefix, a dot, then descriptor.e[i]; for example, prefix "a"
               // with entry "b" gives "a.b".
               elements[i] = g6.a_2.p(builder.toString() + descriptor.e[i], k_2.f, new a7.e_2[0]);
            }

            result = elements;
         } else {
            d6.c_2 onSelect = (d6.c_2)this.receiver;
            w0_2 state = (w0_2)this.holder;
            onSelect.g(Integer.valueOf(this.number));
            // The callback receives the number before the state is set to false, so it runs while
            // the state still holds its earlier value.
            state.setValue(Boolean.FALSE);
            result = x_2.a;
         }
      } else {
         d6.c_2 onSelect = (d6.c_2)this.receiver;
         w0_2 state = (w0_2)this.holder;
         onSelect.g(Integer.valueOf(this.number));
         state.setValue(Boolean.FALSE);
         result = x_2.a;
      }

      return result;
   }
}
