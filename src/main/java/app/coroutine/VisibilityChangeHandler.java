/*
 * Reacts to focus changes of a text session. It syncs the session's focused flag and then starts
 * or stops text input. Once focused, it launches a task with the bring-into-view requesters, and
 * on focus loss it clears the selection target.
 */
package app.coroutine;

import app.callbacks.Callback1;
import app.focus.FocusState;
import ui.relocation.BringIntoViewRequesters;
import app.scope.TaskScope;
import app.scope.TaskScopes;
import app.selection.SelectionStore;
import app.text.SelectionController;
import app.text.TextDecoration;
import app.text.TextFieldValue;
import app.text.TextStyleHolder;
import kotlin.Unit;

public final class VisibilityChangeHandler implements Callback1 {
   public final SessionState session;
   public final boolean editable;
   public final SelectionController selectionController;
   public final TextFieldValue textFieldValue;
   public final TextDecoration decoration;
   public final TextStyleHolder styleHolder;
   public final SelectionStore selectionStore;
   public final TaskScope taskScope;
   public final BringIntoViewRequesters bringIntoViewRequesters;

   public VisibilityChangeHandler(SessionState session, boolean editable, SelectionController selectionController, TextFieldValue textFieldValue, TextDecoration decoration, TextStyleHolder styleHolder, SelectionStore selectionStore, TaskScope taskScope, BringIntoViewRequesters bringIntoViewRequesters) {
      this.session = session;
      this.editable = editable;
      this.selectionController = selectionController;
      this.textFieldValue = textFieldValue;
      this.decoration = decoration;
      this.styleHolder = styleHolder;
      this.selectionStore = selectionStore;
      this.taskScope = taskScope;
      this.bringIntoViewRequesters = bringIntoViewRequesters;
   }

   @Override
   public final Object invoke(Object o) {
      FocusState focusState = (FocusState)o;
      SessionState session = this.session;
      // Acts only when the session's focus differs from the new state, so repeated events with the
      // same focus do nothing.
      if (session.hasFocus() != focusState.isFocused()) {
         boolean focused = focusState.isFocused();
         session.focused.setValue(focused);
         // hasFocus is read again after the update rather than reusing focused. Input starts only
         // when it is true and the handler was built as editable; otherwise input is stopped.
         boolean hasFocus = session.hasFocus();
         TextFieldValue value = this.textFieldValue;
         TextStyleHolder styleHolder = this.styleHolder;
         if (hasFocus && this.editable) {
            TextFieldCore.startInput(this.selectionController, session, value, this.decoration, styleHolder);
         } else {
            TextFieldCore.stopInput(session);
         }

         if (focusState.isFocused()) {
            LayoutCoordinateMapper mapper = session.layoutResult();
            // When the session has no layout result yet, no task is launched.
            if (mapper != null) {
               ScreenWallTask task = new ScreenWallTask(this.bringIntoViewRequesters, value, session, mapper, styleHolder, null);
               TaskScopes.launch(this.taskScope, null, task, 3);
            }
         }

         if (!focusState.isFocused()) {
            // This runs only inside the focus-change branch, so an unfocused event for a session
            // that already lacks focus leaves the target as it is.
            this.selectionStore.setTarget(null);
         }
      }

      return Unit.INSTANCE;
   }
}
