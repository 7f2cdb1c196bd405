/*
 * Dropdown menu content that emits one item per port number from 1 to count. Each item is labelled
 * with PortLabel in mode 0. Its click action is a ResetToggle in mode 0, which passes the port to
 * onSelect and then sets expanded to false. When composer.T returns false, composer.W is called
 * instead and no items are emitted.
 */
package listops;

import app.compose.k_2;
import app.compose.q_2;

import e6.j_2;

import j6.g_2;

import java.util.Iterator;

import r0.l_2;

import u.x_2;

import u0.f0_2;
import u0.w0_2;

public final class DropdownItems implements d6.f_2 {
   public final int count;
   public final d6.c_2 onSelect;
   public final w0_2 expanded;

   public DropdownItems(int count, d6.c_2 onSelect, w0_2 expanded) {
      this.count = count;
      this.onSelect = onSelect;
      this.expanded = expanded;
   }

   @Override
   public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
      x_2 scope = (x_2)scopeArg;
      f0_2 composer = (f0_2)composerArg;
      int changed = (Integer)changedArg;
      j_2.f(scope, "$this$DropdownMenu");
      if(composer.T(changed & 1, (changed & 17) != 16)) {
         // g_2(1, count, 1) walks ports 1 to count; for example, count 3 yields items "Port 1",
         // "Port 2" and "Port 3".
         Iterator iterator = (new g_2(1, this.count, 1)).iterator();
         j6.f_2 ports = (j6.f_2)iterator;

         while(ports.f) {
            int port = ports.nextInt();
            k_2 label = q_2.d(2116125416, new PortLabel(port, 0), composer);
            d6.c_2 onSelect = this.onSelect;
            // The click handler is rebuilt only when onSelect or the port differs, or the slot
            // holds u0.j_2.a. The expanded state is not part of this check, so the captured state
            // object is reused.
            boolean inputsChanged = composer.g(onSelect) | composer.e(port);
            Object onClick = composer.Q();
            if(inputsChanged || onClick == u0.j_2.a) {
               onClick = new ResetToggle(onSelect, port, this.expanded, 0);
               composer.l0(onClick);
            }

            l_2.b(label, (d6.a_2)onClick, null, false, null, null, composer, 6, 508);
         }
      } else {
         composer.W();
      }

      return o5.x_2.a;
   }
}
