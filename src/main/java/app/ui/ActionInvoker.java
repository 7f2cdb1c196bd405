/*
 * Adapts a one-argument callback into a no-argument action: invoking it passes the stored item to
 * the stored handler and returns Unit.
 */
package app.ui;

import callback.ActionCallback;
import callback.Callback1;
import core.Unit;
import models.ListItem;

public final class ActionInvoker implements ActionCallback {
   public final int kind;
   public final Callback1 handler;
   public final ListItem item;

   public ActionInvoker(Callback1 handler, ListItem item, int kind) {
      this.kind = kind;
      this.handler = handler;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // Every branch, whatever the kind value, does the same thing and hands the item to the
      // handler once.
      switch (this.kind) {
         case 0:
            {
               this.handler.invoke(this.item);
               break;
            }
         case 1:
            {
               this.handler.invoke(this.item);
               break;
            }
         case 2:
            {
               this.handler.invoke(this.item);
               break;
            }
         default:
            {
               this.handler.invoke(this.item);
               break;
            }
      }

      return Unit.INSTANCE;
   }
}
