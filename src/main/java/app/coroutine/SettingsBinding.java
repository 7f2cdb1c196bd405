/*
 * Captures every argument of one TextFieldCore.bind call, including two changed-flag words. It
 * replays that call with whatever Composer it is invoked with. Nothing is computed at
 * construction, invoke is the only place the values are used, and the second argument to invoke is
 * ignored.
 */
package app.coroutine;

import app.callbacks.ActionBlock;
import app.callbacks.Callback1;
import app.callbacks.ComposeLambda3;
import app.compose.runtime.Composer;
import app.compose.runtime.MetaStateUtils;
import app.modifier.Modifier2;
import app.scroll.ScrollState;
import app.style.TextStyleArgs;
import app.text.SelectionState;
import app.text.TextDecoration;
import app.text.TextFieldValue;
import app.theme.Palette;
import kotlin.Unit;

public final class SettingsBinding implements ActionBlock {
   /**
    * The fields follow bind's parameter order one to one. Swapping same-typed pairs, such as the
    * two Callback1 values, the two booleans or the two counts, here or in the call would still
    * compile but pass values to the wrong parameters.
    */
   public final TextFieldValue textFieldValue;
   public final Callback1 valueCallback;
   public final Modifier2 modifier;
   public final TextStyleArgs style;
   public final SelectionState selectionState;
   public final Callback1 resultCallback;
   public final ScrollState scrollState;
   public final Palette palette;
   public final boolean firstFlag;
   public final int firstCount;
   public final int secondCount;
   public final TextDecoration decoration;
   public final ElapsedTracker elapsedTracker;
   public final boolean secondFlag;
   public final ComposeLambda3 content;
   /**
    * Flag words as captured at creation; they are masked again on every invoke rather than stored
    * masked.
    */
   public final int changed;
   public final int changed1;

   public SettingsBinding(
      TextFieldValue textFieldValue,
      Callback1 valueCallback,
      Modifier2 modifier,
      TextStyleArgs style,
      SelectionState selectionState,
      Callback1 resultCallback,
      ScrollState scrollState,
      Palette palette,
      boolean firstFlag,
      int firstCount,
      int secondCount,
      TextDecoration decoration,
      ElapsedTracker elapsedTracker,
      boolean secondFlag,
      ComposeLambda3 content,
      int changed,
      int changed1
   ) {
      this.textFieldValue = textFieldValue;
      this.valueCallback = valueCallback;
      this.modifier = modifier;
      this.style = style;
      this.selectionState = selectionState;
      this.resultCallback = resultCallback;
      this.scrollState = scrollState;
      this.palette = palette;
      this.firstFlag = firstFlag;
      this.firstCount = firstCount;
      this.secondCount = secondCount;
      this.decoration = decoration;
      this.elapsedTracker = elapsedTracker;
      this.secondFlag = secondFlag;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Only the first flag word gets its lowest bit forced on before masking; the second is
      // masked as captured.
      int changedFlags = MetaStateUtils.mask(this.changed | 1);
      int changedFlags1 = MetaStateUtils.mask(this.changed1);
      // The composer passed in goes to bind after all captured values, together with both
      // recomputed flag words.
      TextFieldCore.bind(
         this.textFieldValue,
         this.valueCallback,
         this.modifier,
         this.style,
         this.selectionState,
         this.resultCallback,
         this.scrollState,
         this.palette,
         this.firstFlag,
         this.firstCount,
         this.secondCount,
         this.decoration,
         this.elapsedTracker,
         this.secondFlag,
         this.content,
         composer,
         changedFlags,
         changedFlags1
      );
      return Unit.INSTANCE;
   }
}
