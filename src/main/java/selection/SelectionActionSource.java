/*
 * A zero-argument callback on a SelectionManager, picked by kind. Kind 0 reports whether the
 * manager is not read-only, kind 1 selects all of the text, and any other kind runs onAction when
 * it is set.
 */
package selection;

public final class SelectionActionSource implements d6.a_2 {

   public final int kind;
   public final SelectionManager owner;

   public SelectionActionSource(SelectionManager owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object a() {
      switch (this.kind) {
         case 0:
            return !this.owner.readOnly;
         case 1: {
            // Select the whole text.
            SelectionManager manager = this.owner;
            // Select-all spans 0 to the text length, so "hello" gives 0..5. The new value is
            // pushed through onValueChange and recorded in previousSelection and previousValue
            // before update(true) runs.
            a3.c0_2 selected = SelectionManager.createValue(manager.currentValue().a, v2.e0_2.b(0, manager.currentValue().a.e.length()));
            manager.onValueChange.g(selected);
            long selection = selected.b;
            manager.previousSelection = new v2.n0_2(selection);
            manager.previousValue = a3.c0_2.b(manager.previousValue, null, selection, 5);
            manager.update(true);
            return o5.x_2.a;
         }
         default: {
            d6.a_2 action = this.owner.onAction;
            if (action != null) {
               action.a();
            }

            return o5.x_2.a;
         }
      }
   }
}
