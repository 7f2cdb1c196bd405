/*
 * Performs one of three row actions, chosen by kind, on an untyped target and payload: toggle an
 * item's id in a selection list, write the target into a state, or deselect a catalog entry in the
 * project.
 */
package app.ui;

import callback.ActionCallback;
import catalog.CatalogRow;
import core.Unit;
import editor.SelectableItem;
import app.models.LedProject;
import runtime.MutableState;
import snapshots.StateList;

public final class RowActions implements ActionCallback {
   public final int kind;
   public final Object target;
   public final Object payload;

   public RowActions(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            {
               StateList selected = (StateList)this.target;
               SelectableItem item = (SelectableItem)this.payload;
               String id = item.id;
               // toggles the item's id in the selection
               if (selected.contains(id)) {
                  selected.remove(id);
               } else {
                  selected.add(id);
               }

               return Unit.INSTANCE;
            }
         // Kind 1 stores the target as the state's new value, so the payload must be the
         // MutableState.
         case 1:
            ((MutableState)this.payload).setValue(this.target);
            return Unit.INSTANCE;
         // Any other kind expects a project target and a catalog row payload, and calls
         // setSelected with false for the row's entry id.
         default:
            ((LedProject)this.target).setSelected(((CatalogRow)this.payload).entry.id, false);
            return Unit.INSTANCE;
      }
   }
}
