package selection;

import android.view.InputDevice;
import android.view.InputEvent;

import java.util.List;

public abstract class SelectionUtils {

   public static final a3.m0_2 defaultValue = SelectionDefaults.value;

      /**
       * True when every change has pointer type 2, or when the first other change belongs to an
       * event from a mouse or touchpad.
       */
      public static final boolean isMouseOrTouch(e2.n_2 event) {
         List changes = (List) event.a;
         int size = changes.size();
         for (int i = 0; i < size; ++i) {
               // Returns on the first change whose i is not 2. Later changes are not examined.
               if (((e2.w_2) changes.get(i)).i != 2) {
                  InputEvent inputEvent = event.a();
                  if (inputEvent == null || !inputEvent.isFromSource(InputDevice.SOURCE_MOUSE)) {
                     inputEvent = event.a();
                     if (inputEvent == null || !inputEvent.isFromSource(InputDevice.SOURCE_TOUCHPAD)) {
                        return false;
                     }
                  }

                  return true;
               }
         }

         // Reached when every change has i == 2, including when the list is empty.
         return true;
      }

}
