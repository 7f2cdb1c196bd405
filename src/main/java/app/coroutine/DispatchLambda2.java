/*
 * Holds the bodies of small single-argument callbacks, chosen by kind, that work on two values
 * captured in first and second at construction. The branches handle editor keys (clearing a
 * selection on Back, moving focus with the D-pad), allocate numbered registrations and draw an
 * element into a recording. Others hide a state when a connector is inactive, remove a waiter,
 * toggle a session key, or look up a list item by index for a mapper. What first and second hold
 * differs per kind, so each instance must be built with values that match its kind, or the casts
 * in invoke fail.
 */
package app.coroutine;

import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import app.draw.Drawings;
import app.draw.Element;
import app.draw.FrameHolder;
import app.ui.LabelContent;
import app.ui.MappingLambda;
import core.Unit;
import drawing.RecordScope;
import focus.FocusController;
import focus.FocusControllerImpl;
import functions.Callback1;
import e6.Intrinsics;
import key.event.KeyEventUtils;
import key.event.KeyEventWrapper;
import lists.ItemMapper;
import material.Connector;
import platform.InputSession;
import platform.InputSessionImpl;
import runtime.MutableState;
import runtime.WaiterRegistry;
import selection.SelectionHolder;
import session.IdCounter;
import session.Owner;
import session.ProjectSession;
import session.Registration;
import tasks.Waiter;

/* Single-argument lambda bodies, selected by kind, over two captured values. */
public final class DispatchLambda2 implements Callback1 {

    public final int kind;

    /**
     * Its type depends on kind: for example, the EditorState in kinds 0 and 1, a Callback1 in kind
     * 2, or the mapper in the index-lookup kinds.
     */
    public final Object first;

    public final Object second;

    public DispatchLambda2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the kind 1 key handler. The arguments are stored crosswise, with state in first and
     * focusController in second, which is how kind 1 reads them.
     */
    public DispatchLambda2(FocusController focusController, EditorState state) {
        this.kind = 1;
        this.second = focusController;
        this.first = state;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean handled;
        switch (this.kind) {
            case 0:
                KeyEvent keyEvent = ((KeyEventWrapper) obj).keyEvent;
                EditorState state = (EditorState) this.first;
                // Back key released while a selection is shown clears the selection
                if (state.handleMode() == HandleMode.Selection && keyEvent.getKeyCode() == 4 && KeyEventUtils.actionCode(keyEvent) == 1) {
                    ((SelectionHolder) this.second).set(null);
                    handled = true;
                } else {
                    handled = false;
                }
                // True only for that Back key-up in Selection mode. Every other event returns
                // false and is left for other handlers.
                return Boolean.valueOf(handled);
            case 1:
                KeyEvent keyEvent2 = ((KeyEventWrapper) obj).keyEvent;
                FocusController focusController = (FocusController) this.second;
                InputDevice device = keyEvent2.getDevice();
                boolean handled2 = false;
                // D-pad key presses from a physical device move focus; the centre key activates input
                if (device != null && device.supportsSource(513) && (!device.isVirtual() || keyEvent2.getSource() == 33554433)
                        && KeyEventUtils.actionCode(keyEvent2) == 2 && keyEvent2.getSource() != 257) {
                    // Android key codes 19 to 22 are the D-pad up, down, left and right keys. Each
                    // passes its own direction value to moveFocus, and the result of moveFocus
                    // becomes the return value, so a move that does not happen leaves the event
                    // unhandled.
                    if (MetaStateUtils.isKey(19, keyEvent2)) {
                        handled2 = ((FocusControllerImpl) focusController).moveFocus(5, true);
                    } else if (MetaStateUtils.isKey(20, keyEvent2)) {
                        handled2 = ((FocusControllerImpl) focusController).moveFocus(6, true);
                    } else if (MetaStateUtils.isKey(21, keyEvent2)) {
                        handled2 = ((FocusControllerImpl) focusController).moveFocus(3, true);
                    } else if (MetaStateUtils.isKey(22, keyEvent2)) {
                        handled2 = ((FocusControllerImpl) focusController).moveFocus(4, true);
                    } else if (MetaStateUtils.isKey(23, keyEvent2)) {
                        // The centre key activates the editor's input session when one exists. It
                        // counts as handled even when inputSession is null.
                        InputSession inputSession = ((EditorState) this.first).inputSession;
                        if (inputSession != null) {
                            ((InputSessionImpl) inputSession).activate();
                        }
                        handled2 = true;
                    }
                }
                return Boolean.valueOf(handled2);
            case 2:
                long id;
                Owner owner = (Owner) obj;
                // The counter is read and advanced under IdCounter.lock, so concurrent
                // registrations get distinct ids. Example: with next at 7, this call gets 7 and
                // leaves 8.
                synchronized (IdCounter.lock) {
                    id = IdCounter.next;
                    IdCounter.next = 1 + id;
                }
                return new Registration(id, owner, (Callback1) this.first, (Callback1) this.second);
            case 3:
                RecordScope recordScope = (RecordScope) obj;
                Intrinsics.checkNotNullParameter(recordScope, "$this$record");
                // The element is drawn with the frame currently held by the FrameHolder, at offset
                // 0L, over the full size of the recording.
                Drawings.drawAt(recordScope, (Element) this.first, ((FrameHolder) this.second).frame, 0L, recordScope.size());
                return Unit.INSTANCE;
            case 4:
                MutableState visible = (MutableState) this.second;
                // The branch always returns FALSE. Its only effect is to set visible to false when
                // the connector is no longer active.
                if (!((Connector) this.first).isActive()) {
                    visible.setValue(Boolean.FALSE);
                }
                return Boolean.FALSE;
            case 5:
                WaiterRegistry registry = (WaiterRegistry) this.first;
                Object lock = registry.lock;
                Waiter waiter = (Waiter) this.second;
                // The removal runs under the registry's own lock. ArrayList.remove(Object) drops
                // only the first equal entry and does nothing if the waiter is absent.
                synchronized (lock) {
                    ((ArrayList) registry.waiters).remove(waiter);
                }
                return Unit.INSTANCE;
            case 6:
                boolean checked = ((Boolean) obj).booleanValue();
                String key = (String) this.second;
                ProjectSession projectSession = (ProjectSession) this.first;
                // A checked state stores the key with value 1. Unchecking removes the key instead
                // of storing 0.
                if (checked) {
                    projectSession.put(key, 1);
                } else {
                    projectSession.remove(key);
                }
                return Unit.INSTANCE;
            case 7:
                int index = ((Number) obj).intValue();
                // Kinds 7 up to the default treat obj as an index into the captured list and hand
                // the element to first. An index out of range makes ArrayList.get throw
                // IndexOutOfBoundsException.
                return ((ItemMapper) this.first).invoke(((ArrayList) this.second).get(index));
            case 8:
                return ((MappingLambda) this.first).invoke(((List) this.second).get(((Number) obj).intValue()));
            case 9:
                return ((MappingLambda) this.first).invoke(((ArrayList) this.second).get(((Number) obj).intValue()));
            case 10:
                return ((MappingLambda) this.first).invoke(((List) this.second).get(((Number) obj).intValue()));
            case 11:
                int index2 = ((Number) obj).intValue();
                // Kind 11 passes the index as well as the element, so LabelContent sees the item's
                // position.
                return ((LabelContent) this.first).invoke(index2, ((ArrayList) this.second).get(index2));
            case 12:
                return ((MappingLambda) this.first).invoke(((List) this.second).get(((Number) obj).intValue()));
            case 13:
                return ((MappingLambda) this.first).invoke(((List) this.second).get(((Number) obj).intValue()));
            default:
                // Kinds 8, 10, 12, 13 and the default are the same List lookup. Kind 9 differs
                // only in casting to ArrayList.
                return ((MappingLambda) this.first).invoke(((List) this.second).get(((Number) obj).intValue()));
        }
    }
}
