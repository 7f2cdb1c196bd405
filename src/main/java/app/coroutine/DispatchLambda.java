/*
 * Carries the bodies of eleven unrelated single-argument callbacks in one class. The constructor
 * captures four values and a kind, and invoke casts both those values and its input according to
 * that kind before running the matching branch. The branches bind a text-field editor session,
 * step animated items on a frame tick, settle a drag offset, apply typed slider values, swap a
 * screen's processor or custom product, store a possibly blank name, pick a palette colour, launch
 * a Loader and select all text on first focus. Every branch returns Unit.INSTANCE except kind 0,
 * which returns a NoopCallback. All state lives in the captured objects.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.collection.ItemArray;
import app.concurrent.CoroutineBuilderJvm;
import app.concurrent.Ticker;
import app.core.Unit;
import app.device.FocusState;
import app.render.BaseDecoder;
import app.function.Callback1;
import app.imageloading.Loader;
import app.led.Item;
import app.led.LedUtils;
import app.led.Scope;
import app.led.StateBox;
import app.led.Tracker;
import app.led.ValueHolder;
import app.models.CustomProduct;
import app.models.LedProject;
import app.models.ProcessorMode;
import app.models.ProcessorSpec;
import app.models.ScreenWall;
import app.orientation.AppTheme;
import app.range.SliderState;
import app.ref.Dirty;
import e6.Intrinsics;
import app.ref.Mutable;
import e6.Paint;
import app.render.Applier;
import app.render.Binder;
import app.render.EditorSpec;
import app.render.Subscription;
import app.render.TextFieldValue;
import app.render.Updater;
import app.runtime.MutableState;
import app.runtime.ProjectChange;
import app.runtime.StateRef;
import app.runtime.StateValue;
import app.scroll.DragEvent;
import app.scroll.DragState;
import app.scroll.Threshold;
import app.spec.LayoutSpec;
import app.status.DeviceScreens;
import app.status.ValuedStatusItem;
import app.strings.StringToDouble;
import app.strings.StringsKt;
import app.textlayout.TextDrawer;
import app.ui.ScreenSheetsKt;

// Shared callback body; kind selects how the four captured values are used.
public final class DispatchLambda implements Callback1 {
    /**
     * Values 0 to 9 pick a case in invoke, and any other value runs the focus branch under
     * default.
     */
    public final int kind;
    /**
     * The static type of each captured value depends on kind, so a mismatch between kind and what
     * was passed surfaces only as a ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object input) {
        // The input is cast per branch too: a Scope for kinds 1 and 3, a Long frame time for 2, a
        // String for 4, an Integer for 5 and 8, a CustomProduct for 6, a TextFieldValue for 7 and
        // a FocusState for default; kinds 0 and 9 ignore it.
        switch (kind) {
            case 0:
                NodeState nodeState = (NodeState) first;
                Binder binder = (Binder) second;
                TextFieldValue textFieldValue = (TextFieldValue) third;
                EditorSpec editorSpec = (EditorSpec) fourth;

                // Only an active node gets a session; otherwise nothing is attached, and the
                // caller still receives a NoopCallback.
                if (nodeState.isActive()) {
                    Updater updater = nodeState.updater;
                    InputHandler primaryHandler = nodeState.primaryHandler;
                    InputHandler secondaryHandler = nodeState.secondaryHandler;
                    // The Step receives the Mutable before any Subscription exists, and the
                    // Mutable is filled once the Subscription is built below, so the Step reaches
                    // the subscription through it. The same Subscription ends up in the binder's
                    // reference, the Mutable and the node state.
                    Mutable mutable = new Mutable(0, (byte) 0);
                    Step step = new Step(updater, primaryHandler, mutable, 1);
                    Applier applier = binder.applier;
                    applier.attach(textFieldValue, editorSpec, step, secondaryHandler);
                    Subscription subscription = new Subscription(binder, applier);
                    binder.subscriptionRef.set(subscription);
                    mutable.value = subscription;
                    nodeState.subscription = subscription;
                }

                return new NoopCallback();
            case 1:
                ValueHolder valueHolder = (ValueHolder) first;
                StateBox stateBox = (StateBox) second;
                Callback1 callbackListening = (Callback1) third;
                Dirty dirty = (Dirty) fourth;
                Scope tickScope = (Scope) input;

                LedUtils.syncState(tickScope, valueHolder.animationState);
                StateRef stateRef = tickScope.currentValue;
                // If coerce returns a value unequal to the scope's current value, both state
                // holders take the coerced value, the listener is told, the tick scope is
                // cancelled and dirty records that the run was stopped. Otherwise only the
                // listener is told. A null listener is skipped in both paths.
                Object valueNext = ValueHolder.coerce(valueHolder, stateRef.getValue());

                if (!Intrinsics.areEqual(valueNext, stateRef.getValue())) {
                    valueHolder.animationState.valueState.setValue(valueNext);
                    stateBox.valueState.setValue(valueNext);
                    if (callbackListening != null) {
                        callbackListening.invoke(valueHolder);
                    }
                    tickScope.cancel();
                    dirty.value = true;
                    return Unit.INSTANCE;
                }
                if (callbackListening != null) {
                    callbackListening.invoke(valueHolder);
                }

                return Unit.INSTANCE;
            case 2:
                StateValue stateValue = (MutableState) first;
                Tracker tracker = (Tracker) second;
                Paint paint = (Paint) third;
                Ticker ticker = (Ticker) fourth;
                long clockNow = (Long) input;

                // When the captured state holds a nested state, that state's long value becomes
                // the play time; otherwise the frame time is used. Restarts still stamp startTime
                // with the frame time.
                StateValue chTracker = (StateValue) stateValue.getValue();
                long playTime = chTracker != null ? ((Number) chTracker.getValue()).longValue() : clockNow;

                long j2 = tracker.startTime;
                ItemArray a2 = tracker.items;
                // Long.MIN_VALUE marks a tracker that has not started, and a changed duration
                // scale also forces a restart. Both cases rebase startTime on this frame and flag
                // every item, so each one takes a new start offset the next time it is stepped.
                if (j2 == Long.MIN_VALUE || paint.value != LedUtils.durationScale(ticker.context())) {
                    tracker.startTime = clockNow;
                    Object[] c = a2.content;
                    int i = a2.size;
                    for (int i2 = 0; i2 < i; i2++) {
                        Item item = (Item) c[i2];
                        item.restartPending = true;
                    }
                    paint.value = LedUtils.durationScale(ticker.context());
                }

                float mark = paint.value;
                // A zero scale jumps every item straight to its animation's target value and
                // leaves it flagged for restart. tracker.running is not touched in this path.
                if (mark == 0.0f) {
                    Object[] cAtoms = a2.content;
                    int nAtoms = a2.size;
                    for (int i = 0; i < nAtoms; i++) {
                        Item atom = (Item) cAtoms[i];

                        Object value3 = atom.animation.targetValue;
                        atom.valueState.setValue(value3);
                        atom.restartPending = true;
                    }
                } else {
                    // Scaled elapsed time, truncated by the long cast. For example, a play time of
                    // 1,000,000 with startTime 400,000 and scale 2.0 gives a counter of 300,000.
                    long counter = (long) ((playTime - tracker.startTime) / mark);

                    Object[] c = a2.content;
                    int i = a2.size;
                    boolean allDone = true;
                    for (int i2 = 0; i2 < i; i2++) {
                        Item item = (Item) c[i2];
                        if (!item.finished) {
                            item.stateBox.running.setValue(Boolean.FALSE);
                            // An item flagged for restart begins its own timeline at the current
                            // counter, so its sampled progress is 0 on this frame.
                            if (item.restartPending) {
                                item.restartPending = false;
                                item.startOffset = counter;
                            }

                            long itemProgressSampler = counter - item.startOffset;
                            Object value = item.animation.valueAt(itemProgressSampler);
                            item.valueState.setValue(value);
                            item.finished = item.animation.isFinishedAt(itemProgressSampler);
                        }
                        // allDone stays true only when every item, including ones that finished on
                        // earlier frames, is finished. The tracker keeps reporting running while
                        // any item is not.
                        allDone = allDone && item.finished;
                    }
                    tracker.running.setValue(!allDone);
                }
                return Unit.INSTANCE;
            case 3:
                Paint paintDrag = (Paint) first;
                DragState edgeWidth = (DragState) second;
                DragEvent dragEvent = (DragEvent) third;
                FetchRepository fetchRepository = (FetchRepository) fourth;
                Scope scopeHandler = (Scope) input;

                // This is the delta between the scope's current value and the amount already
                // applied, which is accumulated in paintDrag.value.
                float contentWidth = ((Number) scopeHandler.currentValue.getValue()).floatValue() - paintDrag.value;

                boolean inBoundsPivot = Threshold.isNearZero(contentWidth);
                // A delta that is not near zero is offered to scrollBy. If the part left
                // unconsumed is not near zero, the scope is cancelled and nothing is added;
                // otherwise the whole delta joins the applied total. For example, with 10 applied
                // and a current value of 25 the delta is 15: consuming all 15 makes the total 25,
                // while consuming 12 cancels the scope.
                if (!inBoundsPivot) {
                    if (!Threshold.isNearZero(contentWidth - edgeWidth.scrollBy(dragEvent, contentWidth))) {
                        scopeHandler.cancel();
                        return Unit.INSTANCE;
                    } else {
                        paintDrag.value += contentWidth;
                    }
                }
                // The callback receives the running total even when the delta was near zero, and a
                // true result also cancels the scope.
                boolean callbackFire = ((Boolean) fetchRepository.invoke(paintDrag.value)).booleanValue();
                if (callbackFire) {
                    scopeHandler.cancel();
                }
                return Unit.INSTANCE;
            case 4:
                SliderState sliderState = (SliderState) first;
                ValuedStatusItem valuedStatusItem = (ValuedStatusItem) second;
                Callback1 valueCallbackActive = (Callback1) third;
                MutableState clampStateOut = (MutableState) fourth;
                String submittedText = (String) input;

                // A plain number parse is tried first, and the expression parser sees the text
                // only when that parse gives null. If both fail, the input is dropped without
                // changing any state.
                Number valueParsedRightToLeft = StringToDouble.parseOrNull(submittedText);
                if (valueParsedRightToLeft == null) {
                    valueParsedRightToLeft = BaseDecoder.parseExpression(submittedText);
                }

                if (valueParsedRightToLeft != null) {
                    DeviceScreens.applySnappedValue(sliderState, valuedStatusItem, valueCallbackActive, clampStateOut, valueParsedRightToLeft.doubleValue());
                }
                return Unit.INSTANCE;
            case 5:
                ArrayList byDeviceType = (ArrayList) first;
                ScreenWall units = (ScreenWall) second;
                LedProject wall = (LedProject) third;
                UUID screenId = (UUID) fourth;
                ProcessorSpec deviceTypeCandidate = (ProcessorSpec) byDeviceType.get((Integer) input);
                // The comparison is by reference, so a change is pushed only when the spec at the
                // chosen index is a different object from the current one. Re-selecting the
                // current entry does nothing. An index outside the list throws from ArrayList.get.
                if (units.processorState.current() != deviceTypeCandidate) {
                    ProjectChange processorChange = new ProjectChange(11, deviceTypeCandidate);
                    ScreenSheetsKt.updateMembers(wall, screenId, processorChange);
                }
                return Unit.INSTANCE;
            case 6:
                Callback1 nodeCallback = (Callback1) first;
                Callback1 callback1 = (Callback1) second;
                ScreenWall screen = (ScreenWall) third;
                MutableState modeStateOut = (MutableState) fourth;
                CustomProduct cp = (CustomProduct) input;

                // The product reaches the first callback before the screen copy is built.
                nodeCallback.invoke(cp);

                ProcessorMode targetMode = ProcessorMode.CUSTOM;
                // The copy carries mode CUSTOM and the chosen product, and it passes through
                // normalized() before the second callback sees it. The flag state is cleared only
                // after both callbacks have run.
                callback1.invoke(ScreenWall.copyWith(screen, null, null, null, 0, 0, false, false, targetMode, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, cp, null, null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -129, -30721, -1, 1).normalized());
                modeStateOut.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 7:
                Callback1 callback3 = (Callback1) first;
                ScreenWall cfgCurrent = (ScreenWall) second;
                MutableState nameStateOut = (MutableState) third;
                String nameStateInitial = (String) fourth;
                TextFieldValue fieldValue = (TextFieldValue) input;

                // The raw field value is stored first, even when blank, so the field keeps exactly
                // what was typed.
                nameStateOut.setValue(fieldValue);
                String namePending = fieldValue.annotatedString.text;
                // Blank or whitespace-only text falls back to the captured initial name: "  "
                // stores nameStateInitial, while "Wall A" is kept as typed. Unlike kind 6, this
                // copy is not passed through normalized().
                String resolvedName = StringsKt.isBlank(namePending) ? nameStateInitial : namePending;
                callback3.invoke(ScreenWall.copyWith(cfgCurrent, null, resolvedName, null, 0, 0, false, false, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -3, -1, -1, 1));
                return Unit.INSTANCE;
            case 8:
                Callback1 colorSwatchAction = (Callback1) first;
                List palette = (List) second;
                Callback1 compactInputLeft = (Callback1) third;
                MutableState compactInputRight = (MutableState) fourth;
                Integer selectedIdx = (Integer) input;

                colorSwatchAction.invoke(selectedIdx);

                // indexOf compares with equals, so the boxed input matches an equal Integer entry.
                // A miss maps to palette.size(), one past the last entry.
                int indexOfCandidate = palette.indexOf(selectedIdx);
                int customOffsetThresh = indexOfCandidate < 0 ? palette.size() : indexOfCandidate;
                // The position is offset by the theme palette's size. For example, a theme palette
                // of 12 with a match at 3 gives 15, and a miss in a list of 5 gives 17.
                int customColorIdx = AppTheme.palette.size() + customOffsetThresh;

                compactInputLeft.invoke(Integer.valueOf(customColorIdx));
                compactInputRight.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 9:
                Ticker bgTaskExecutor = (Ticker) first;
                LayoutSpec layoutInsetProvider = (LayoutSpec) second;
                String urlText = (String) third;
                MutableState loadingState = (MutableState) fourth;

                // The Loader is started on the captured Ticker and this returns at once;
                // loadingState is handed to the Loader rather than set here.
                CoroutineBuilderJvm.launch(bgTaskExecutor, null, new Loader(layoutInsetProvider, urlText, loadingState, null, 12), 3);

                return Unit.INSTANCE;
            default:
                Callback1 callback2 = (Callback1) first;
                MutableState arrivedFlagCheck = (MutableState) second;
                MutableState leftState = (MutableState) third;
                StateValue rightState = (MutableState) fourth;
                FocusState focusState2 = (FocusState) input;

                // Text is selected only on the change into focus while the stored flag is false.
                // The flag is then set to the current focus on every call, so staying focused
                // never reselects and losing focus re-arms it.
                if (focusState2.isFocused() && !((Boolean) arrivedFlagCheck.getValue()).booleanValue()) {
                    leftState.setValue(Boolean.valueOf(true));

                    TextFieldValue textFieldValue3 = (TextFieldValue) rightState.getValue();
                    // select the whole text
                    long rangeFull = TextDrawer.range(0, ((TextFieldValue) rightState.getValue()).annotatedString.text.length());

                    // A copy of the current value carrying the full-length selection goes to the
                    // callback; rightState itself is not written here.
                    TextFieldValue copySelected2 = TextFieldValue.copy(textFieldValue3, null, rangeFull, 5);
                    callback2.invoke(copySelected2);
                }

                arrivedFlagCheck.setValue(Boolean.valueOf(focusState2.isFocused()));
                return Unit.INSTANCE;
        }
    }
}
