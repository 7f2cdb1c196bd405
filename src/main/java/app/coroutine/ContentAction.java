/*
 * Dispatches one composable call, chosen by kind, over a single untyped target and an int value.
 * Kind 0 renders a Modifier2 through ContentBlocks, and kinds 1 and 2 draw one item of a slot
 * table at a global index. Every other kind renders an action control whose callback runner is
 * remembered across recompositions. Kinds 1 and above read the composer's changed bits and skip
 * their body when shouldRun declines. The target must have the type its kind expects, or the cast
 * fails.
 */
package app.coroutine;

import app.callbacks.ActionBlock;
import app.callbacks.ActionCallback;
import app.callbacks.Callback1;
import app.callbacks.ComposeLambda4;
import app.compose.runtime.Composer;
import app.compose.runtime.EmptyMarker2;
import app.compose.runtime.MetaStateUtils;
import app.compose2.ActionCallbackRunner;
import app.content.ContentHolder;
import app.content.ContentItem;
import app.content.ContentNode;
import app.content.slots.ContentSlots;
import app.modifier.Modifier2;
import app.screen.ContentPair;
import app.screen.ContentRunnerHolder;
import app.screen.ScreenStyles;
import app.theme.UnitConfig;
import app.ui.ContentSurface;
import kotlin.Unit;

public final class ContentAction implements ActionBlock {
   /**
    * Selects the branch of invoke. Kinds 0, 1 and 2 have their own cases, and any other value
    * takes the default branch, which expects a Callback1 target.
    */
   public final int kind;
   public final Object target;
   public final int value;

   public ContentAction(int value, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   /**
    * Always builds a kind 0 action; the middle argument is not stored.
    */
   public ContentAction(Modifier2 modifier, int ignored, int value) {
      this.kind = 0;
      this.target = modifier;
      this.value = value;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         Modifier2 modifier = (Modifier2)this.target;
         Composer composer = (Composer)composerArg;
         ContentBlocks.render(modifier, composer, MetaStateUtils.mask(1), this.value);
         return Unit.INSTANCE;
      }
      case 1: {
         ContentHolder holder = (ContentHolder)this.target;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // When shouldRun declines, skip is called instead and nothing else in this case runs.
         if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            ContentSlots slots = holder.provider.slots;
            int value = this.value;
            ContentNode node = slots.get(value);
            // Converts the global index into one inside the node's interval. With value 7 and a
            // node starting at 5, the item lambda receives index 2.
            int localIndex = value - node.startIndex;
            ((ContentItem)node.value).content.invoke(holder.scope, localIndex, composer, 0);
         } else {
            composer.skip();
         }

         return Unit.INSTANCE;
      }
      case 2: {
         ContentPair pair = (ContentPair)this.target;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            ContentSlots slots = pair.state.intervals();
            int value = this.value;
            ContentNode node = slots.get(value);
            int localIndex = value - node.startIndex;
            ComposeLambda4 content = ((ContentRunnerHolder)node.value).content;
            Integer index = localIndex;
            Integer flags = 0;
            // Unlike case 1, the item runs against the shared ScreenStyles scope rather than a
            // scope carried by the target.
            content.invoke(ScreenStyles.shared, index, composer, flags);
         } else {
            composer.skip();
         }

         return Unit.INSTANCE;
      }
      default: {
         Callback1 callback = (Callback1)this.target;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            boolean callbackChanged = composer.changed(callback);
            int value = this.value;
            boolean invalid = callbackChanged | composer.changed(value);
            Object remembered = composer.rememberedValue();
            // A new runner is built when the callback or the value changed, or when nothing is
            // remembered yet. While both inputs stay the same, the remembered runner is reused.
            if (invalid || remembered == EmptyMarker2.EMPTY) {
               remembered = new ActionCallbackRunner(callback, value, 5);
               composer.updateRememberedValue(remembered);
            }

            UnitConfig.render((ActionCallback)remembered, null, false, null, null, null, ContentSurface.actionContent, composer, 805306368, 510);
         } else {
            composer.skip();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
