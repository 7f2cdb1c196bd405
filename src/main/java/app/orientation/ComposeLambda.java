/*
 * Implements one two-argument callback whose behavior is picked by the selector fixed at
 * construction, with up to two captured objects cast to whatever types that branch expects. Many
 * branches draw UI, either by passing the captured values and the caller's arguments to another
 * function or by emitting a node inline. Cases 11, 15, 17, 19 and 23 instead fill a menu builder,
 * measure, apply slot values, or update a scroll offset. Case 15 builds a new instance with
 * selector 16, so those two cases must agree on which field holds the content and which holds the
 * scope.
 */
package app.orientation;

import a3.v_2;

import a4.y_2;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import com.lorlanix.android.MainActivity;

import app.chart.TileEditorKt;

import app.compose2.SummaryScreenKt;
import app.compose2.WeightBreakdown;

import app.lifecycle.RevisionInfo;

import app.models.ItemCategory;
import app.models.PanelScanOrder;
import app.models.ScreenWall;
import app.models.SyncConflict;

import app.project.ProjectStore;

import app.status.DeviceScreens;
import app.status.ProcessorManager;
import app.status.StatusPanelsKt;

import app.ui.DownloadState;
import app.ui.MobileUpdateInfo;
import app.ui.SheetComposables;

import app.bom.UnitWeight;

import app.compose.r_2;

import app.update.ui.t_2;

import i2.q0_2;
import i2.q1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selection.a1_2;
import selection.s_2;

import o5.x_2;

import r0.f6_2;

import r1.c0_2;

import u.a2_2;
import u.n_2;
import u.v1_2;
import u.w1_2;

import u0.b2_2;
import u0.f0_2;
import u0.j1_2;
import u0.m2;
import u0.o1_2;
import u0.q_2;
import u0.w0_2;
import u0.y1_2;

import v2.n0_2;

import x.a0_2;
import x.b0_2;
import x.g0_2;
import x.p_2;
import x.y0_2;

/**
 * Merged composable lambdas; the selector picks which body runs.
 */
public final class ComposeLambda implements d6.e_2 {
   /**
    * Chooses the branch in d; any value other than 0 through 28 runs the default, sync-conflict
    * branch.
    */
   public final int selector;
   /**
    * Captured values are untyped here; each branch casts them, so a selector paired with objects
    * of the wrong types fails with a ClassCastException when d runs.
    */
   public final Object captured1;
   public final Object captured2;

   public ComposeLambda(int selector, Object captured1, Object captured2) {
      this.selector = selector;
      this.captured1 = captured1;
      this.captured2 = captured2;
   }

   /**
    * The lambda argument comes first but is stored in captured2, which is where cases 1, 10, 16
    * and 20 read their content; case 15 relies on this to build its selector-16 instance.
    */
   public ComposeLambda(e1.k_2 lambda, Object captured1, int selector) {
      this.selector = selector;
      this.captured2 = lambda;
      this.captured1 = captured1;
   }

   /**
    * The marker argument is not stored, so this constructor behaves the same as the first one.
    */
   public ComposeLambda(Object captured1, Object captured2, int marker, int selector) {
      this.selector = selector;
      this.captured1 = captured1;
      this.captured2 = captured2;
   }

   /**
    * The meaning of both arguments depends on the selector: usually a composer plus an int of
    * change flags, but a builder and Context in case 11, a measure scope and constraints in cases
    * 15 and 19, a slot and a value in case 17, and a float in case 23.
    */
   @Override
   public final Object d(Object first, Object second) {
      // Sentinel compared with composer.Q() in cases 3, 14 and 18 to detect a slot that has
      // nothing stored yet.
      u0.c_2 empty = u0.j_2.a;
      // Every branch returns this, except cases 15 and 19, which return the measure result.
      x_2 unit = x_2.a;
      Object held2 = this.captured2;
      Object held1 = this.captured1;
      switch(this.selector) {
      case 0:
         OrientationViews.ToggleSection((Boolean)held1, (e1.k_2)held2, (f0_2)first, q_2.C(49));
         return unit;
      case 1: {
         n5.o_2 state = (n5.o_2)held1;
         e1.k_2 content = (e1.k_2)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         // The body runs only when composer.T accepts the low bit of changed and whether its two
         // low bits differ from 2; for example changed = 2 gives false for the second argument,
         // changed = 1 gives true. Otherwise composer.W is called instead.
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            k1.q_2 modifier = a2_2.c.c(new n5.m_2(state));
            q0_2 measurePolicy = n_2.d(k1.b_2.d, false);
            int hash = Long.hashCode(composer.T);
            j1_2 locals = composer.m();
            k1.q_2 materialized = k1.a_2.c(modifier, composer);
            k2.e_2 factory = k2.f_2.b;
            // Emit the layout node, creating it when inserting
            composer.e0();
            if (composer.S) {
               composer.l(factory);
            } else {
               composer.o0();
            }

            // Each k2.f_2 field is paired with one value in a fixed order (measure policy, locals,
            // hash, then the materialized modifier), before the content is emitted.
            q_2.A(k2.f_2.f, measurePolicy, composer);
            q_2.A(k2.f_2.e, locals, composer);
            Integer boxedHash = hash;
            q_2.A(k2.f_2.g, boxedHash, composer);
            q_2.w(composer, k2.f_2.h);
            q_2.A(k2.f_2.d, materialized, composer);
            // Invoked after the node's properties are set and before q(true), so the content is
            // emitted inside this node.
            content.d(composer, 0);
            composer.q(true);
         } else {
            composer.W();
         }
         return unit;
      }
      case 2:
         ScanOrderViews.ScanOrderSelector((PanelScanOrder)held1, (d6.c_2)held2, (f0_2)first, q_2.C(49));
         return unit;
      case 3: {
         j0.f_2 provider = (j0.f_2)held1;
         f0.g_2 menuState = (f0.g_2)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            boolean providerChanged = composer.g(provider);
            Object remembered = composer.Q();
            // The menu data holder is rebuilt only when the provider differs from the last call or
            // nothing was stored yet; otherwise the stored one is reused.
            if (providerChanged || remembered == empty) {
               remembered = q_2.m(new h0.m_2(0, provider, j0.f_2.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 0, 0));
               composer.l0(remembered);
            }

            h0.n_2.a(menuState, (f0.c_2)((m2)remembered).getValue(), composer, 0);
         } else {
            composer.W();
         }
         return unit;
      }
      case 4:
         h0.n_2.a((f0.g_2)held1, (f0.c_2)held2, (f0_2)first, q_2.C(1));
         return unit;
      case 5:
         ((t_2)held1).a((Drawable)held2, (f0_2)first, q_2.C(49));
         return unit;
      case 6:
         h7.e_2.b((j5.b_2)held1, (k1.q_2)held2, (f0_2)first, q_2.C(49));
         return unit;
      case 7:
         TileEditorKt.ResetSection((ScreenWall)held1, (d6.a_2)held2, (f0_2)first, q_2.C(1));
         return unit;
      case 8: {
         ScreenWall wall = (ScreenWall)held1;
         m2 items = (w0_2)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            k1.h_2 vertical = k1.b_2.n;
            // The same 8 is used for the row's horizontal spacing and, at the call below, for the
            // size of the leading colored child.
            float spacing = 8;
            w1_2 rowPolicy = v1_2.a(u.h_2.h(spacing), vertical, composer, 54);
            int hash = Long.hashCode(composer.T);
            j1_2 locals = composer.m();
            k1.n_2 baseModifier = k1.n_2.a;
            k1.q_2 materialized = k1.a_2.c(baseModifier, composer);
            k2.e_2 factory = k2.f_2.b;
            // Emit the row node, creating it when inserting
            composer.e0();
            if (composer.S) {
               composer.l(factory);
            } else {
               composer.o0();
            }

            q_2.A(k2.f_2.f, rowPolicy, composer);
            q_2.A(k2.f_2.e, locals, composer);
            Integer boxedHash = hash;
            q_2.A(k2.f_2.g, boxedHash, composer);
            q_2.w(composer, k2.f_2.h);
            q_2.A(k2.f_2.d, materialized, composer);
            n_2.a(o.m_2.e(o1.h_2.b(a2_2.k(baseModifier, spacing), b0.e_2.a(2)), OrientationViews.colorFor(wall.colorId), c0_2.b), composer, 0);
            // The summary is recomputed from the current value of items and the captured wall on
            // each run of this body.
            f6_2.b(SummaryScreenKt.summaryText((List)items.getValue(), wall), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            composer.q(true);
         } else {
            composer.W();
         }
         return unit;
      }
      case 9:
         WeightBreakdown.Content((UnitWeight)held1, (d6.c_2)held2, (f0_2)first, q_2.C(1));
         return unit;
      case 10:
         j0.e_2.g((k1.q_2)held1, (e1.k_2)held2, (f0_2)first, q_2.C(49));
         return unit;
      case 11: {
         a1_2 manager = (a1_2)held1;
         p6.x_2 scope = (p6.x_2)held2;
         e0.a_2 builder = (e0.a_2)first;
         Context context = (Context)second;
         boolean editable = manager.j();
         v2.g_2 annotated = manager.m();
         TextClassification classification = null;
         String text;
         // With no annotated text, text stays null, and the branch below then only adds the
         // default items.
         if (annotated != null) {
            text = annotated.e;
         } else {
            text = null;
         }

         n0_2 visualRange = manager.v;
         n0_2 selectedRange;
         if (visualRange != null) {
            // The start offset sits in the high 32 bits and the end in the low 32; for packed =
            // (3L << 32) | 7 this maps 3 and 7 through offsetMapping.b before v2.e0_2.b combines
            // them.
            long packed = visualRange.a;
            v_2 offsetMapping = manager.b;
            long range = v2.e0_2.b(offsetMapping.b((int)(packed >> 32)), offsetMapping.b((int)(packed & 0xffffffffL)));
            selectedRange = new n0_2(range);
         } else {
            selectedRange = null;
         }

         s_2 classifier = manager.i;
         c0.v_2 defaultItems = new c0.v_2(manager, scope, context, 7);
         // The classifier path needs API 28 or higher, text, a selected range and a classifier all
         // at once; if any is missing, only defaults and, when possible, the d0.b_2 items are
         // added.
         if (Build.VERSION.SDK_INT >= 28 && text != null && selectedRange != null && classifier != null) {
            long start = selectedRange.a;
            Object task = classifier.h;
            x6.c_2 lock = classifier.e;
            // The cached result is read only when lock.e() returns true, and lock.f(null) follows
            // in that branch; if lock.e() is false, classification stays null and defaults are
            // used.
            if (lock.e()) {
               n0.q0_2 result = (n0.q0_2)classifier.g.getValue();
               // Only reuse a classification made for this exact text and range
               classification = result != null && n0_2.b(start, result.b) && e6.j_2.b(text, result.a) ? result.c : null;
               lock.f(null);
            }

            if (classification == null) {
               defaultItems.g(builder);
            } else {
               // Items are ordered as the first action (index 0), or an index -1 item when there
               // are no actions but an icon or label plus an intent or click listener, then the
               // defaults, then the remaining actions.
               if (!classification.getActions().isEmpty()) {
                  f0.h_2 item = new f0.h_2(task, classification, 0);
                  builder.a.a(item);
               } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
                  f0.h_2 item = new f0.h_2(task, classification, -1);
                  builder.a.a(item);
               }

               defaultItems.g(builder);
               List<RemoteAction> actions = classification.getActions();
               int size = actions.size();

               for(int index = 0; index < size; ++index) {
                  RemoteAction action = actions.get(index);
                  // Index 0 is skipped because that action was already added before the default
                  // items.
                  if (index > 0) {
                     f0.h_2 item = new f0.h_2(task, classification, index);
                     builder.a.a(item);
                  }
               }
            }

            // Runs after the classification items whether or not a classification was found, using
            // the unmapped range start.
            d0.b_2.a(builder, context, editable, text, selectedRange.a);
         } else {
            defaultItems.g(builder);
            if (text != null && selectedRange != null) {
               d0.b_2.a(builder, context, editable, text, selectedRange.a);
            }
         }

         return unit;
      }
      case 12:
         ((p.d_2)held1).a((p.c_2)held2, (f0_2)first, q_2.C(1));
         return unit;
      case 13:
         ((r0.w0_2)held1).a((y_2)held2, (f0_2)first, q_2.C(1));
         return unit;
      case 14: {
         ProjectStore store = (ProjectStore)held1;
         MainActivity activity = (MainActivity)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            boolean activityChanged = composer.i(activity);
            Object remembered = composer.Q();
            // The callback is recreated only when activity differs from the last call or the slot
            // is empty, so HomeScreen gets a stable instance across calls; the a3.i_2 argument is
            // created anew on each run.
            if (activityChanged || remembered == empty) {
               remembered = new a3.h_2(27, activity);
               composer.l0(remembered);
            }

            SheetComposables.HomeScreen(store, true, "2.7.0", (d6.c_2)remembered, new a3.i_2(23, activity), composer, 3504);
         } else {
            composer.W();
         }
         return unit;
      }
      case 15: {
         q0_2 policy = (q0_2)held1;
         e1.k_2 content = (e1.k_2)held2;
         q1_2 measureScope = (q1_2)first;
         h3.a_2 constraints = (h3.a_2)second;
         // The scope wraps the measure scope and constraints.a so content can read them during
         // composition.
         u.t_2 boxScope = new u.t_2(measureScope, constraints.a);
         // Selector 16 reads content from captured2 and this scope from captured1, matching the
         // argument order of the lambda-first constructor.
         ComposeLambda inner = new ComposeLambda(content, boxScope, 16);
         // The measured result from policy.e is returned to the caller instead of unit.
         return policy.e(measureScope, measureScope.h(new e1.k_2(-431986394, inner, true), unit), constraints.a);
      }
      case 16: {
         e1.k_2 content = (e1.k_2)held2;
         u.t_2 boxScope = (u.t_2)held1;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            content.c(boxScope, composer, 0);
         } else {
            composer.W();
         }
         return unit;
      }
      case 17: {
         r_2 dispatcher = (r_2)held1;
         x0.k_2 writer = (x0.k_2)held2;
         int slot = (Integer)first;
         // Checks run in this order; a b2_2 value is ignored, and values matching none of the
         // types are ignored too.
         if (second instanceof u0.f_2) {
            u0.f_2 node = (u0.f_2)second;
            dispatcher.f.b(node);
         } else if (!(second instanceof b2_2)) {
            // Both y1_2 and o1_2 values are written into the slot through the writer before their
            // follow-up call runs.
            if (second instanceof y1_2) {
               q_2.z(writer, slot, second);
               dispatcher.e((y1_2)second);
            } else if (second instanceof o1_2) {
               q_2.z(writer, slot, second);
               ((o1_2)second).d();
            }
         }

         return unit;
      }
      case 18: {
         b0_2 itemContent = (b0_2)held1;
         a0_2 itemSlot = (a0_2)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            x.c0_2 provider = (x.c0_2)itemContent.b.a();
            int index = itemSlot.c;
            Object key = itemSlot.a;
            // The cached index is stale when the key moved; look it up again
            if (index >= provider.a() || !provider.b(index).equals(key)) {
               index = provider.d(key);
               // If the key is no longer present (-1), the cached index is left unchanged and
               // nothing is drawn; for example a cached index 5 with only 3 items forces the
               // lookup.
               if (index != -1) {
                  itemSlot.c = index;
               }
            }

            // The two branches open groups with different keys, so switching between found and
            // missing changes the group structure rather than reusing it.
            if (index != -1) {
               composer.b0(-1664741271);
               p_2.d(provider, itemContent.a, index, itemSlot.a, composer, 0);
               composer.q(false);
            } else {
               composer.b0(-1664505826);
               composer.q(false);
            }

            // The callback tied to this slot is replaced only when itemSlot changes, then passed
            // together with the key to q_2.c.
            boolean slotChanged = composer.i(itemSlot);
            Object remembered = composer.Q();
            if (slotChanged || remembered == empty) {
               remembered = new u0.q1_2(3, itemSlot);
               composer.l0(remembered);
            }

            q_2.c(key, (d6.c_2)remembered, composer);
         } else {
            composer.W();
         }
         return unit;
      }
      case 19:
         // Builds a measure scope from the captured item content and the caller's scope, and
         // returns g0_2's result for constraints.a.
         return ((g0_2)held2).a(new x.h0_2((b0_2)held1, (q1_2)first), ((h3.a_2)second).a);
      case 20: {
         e1.k_2 content = (e1.k_2)held2;
         y0_2 itemScope = (y0_2)held1;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            content.c(itemScope, composer, 0);
         } else {
            composer.W();
         }
         return unit;
      }
      case 21:
         DeviceScreens.renderSettingsPage((r2.h_2)held1, (d6.f_2)held2, (f0_2)first, q_2.C(1));
         return unit;
      case 22:
         StatusPanelsKt.LabeledList((String)held1, (List)held2, (f0_2)first, q_2.C(7));
         return unit;
      case 23: {
         e6.q_2 offset = (e6.q_2)held1;
         w.m_2 scroller = (w.m_2)held2;
         float value = (Float)first;
         // Only the distance not yet applied is requested, and the offset advances by what the
         // scroller reports as consumed; with offset.d = 10 and value = 25 the delta is 15, and if
         // 12 is consumed offset.d becomes 22.
         float delta = value - offset.d;
         float consumed = scroller.b.a(delta);
         offset.d += consumed;
         return unit;
      }
      case 24: {
         ItemCategory category = (ItemCategory)held1;
         Map counts = (Map)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            // Text is the category label, a space, then whatever counts maps the category to.
            f6_2.b(category.label + " " + counts.get(category), null, 0L, a.a_2.d0(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
         } else {
            composer.W();
         }
         return unit;
      }
      case 25:
         SheetComposables.drawStackGroup((ArrayList)held1, (ProcessorManager)held2, (f0_2)first, q_2.C(1));
         return unit;
      case 26:
         SheetComposables.MonitorScreen((ProcessorManager)held1, (d6.a_2)held2, (f0_2)first, q_2.C(49));
         return unit;
      case 27:
         SheetComposables.showColorEditor((d6.a_2)held1, (d6.c_2)held2, (f0_2)first, q_2.C(7));
         return unit;
      case 28: {
         MobileUpdateInfo info = (MobileUpdateInfo)held1;
         m2 status = (w0_2)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            String title;
            // The title depends only on the download state's ordinal; only the downloading state
            // includes the version name.
            switch(((DownloadState)status.getValue()).ordinal()) {
            case 0:
               title = "Update Available";
               break;
            case 1:
               title = "One-Time Permission";
               break;
            case 2:
               title = "Downloading ".concat(info.versionName);
               break;
            case 3:
               title = "Update Ready";
               break;
            case 4:
               title = "Update Failed";
               break;
            default:
               // An ordinal above 4 has no title and ends in an exception rather than drawing
               // text.
               throw new m4.c_2();
            }

            f6_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.W();
         }
         return unit;
      }
      default: {
         // Reached by any selector not listed above, so a wrong selector value lands here and
         // fails on the SyncConflict cast.
         RevisionInfo info = ((SyncConflict)held1).revision;
         m2 hasUnsavedChanges = (m2)held2;
         f0_2 composer = (f0_2)first;
         int changed = (Integer)second;
         if (composer.T(changed & 1, (changed & 3) != 2)) {
            String message;
            // The wording depends on the current value of hasUnsavedChanges, warning that
            // reloading would replace local edits when it is true.
            if (((Boolean)hasUnsavedChanges.getValue()).booleanValue()) {
               message = "\u201c" + info.title.getValue() + "\u201d was changed on another device, but you have unsaved changes here. Reloading replaces your unsaved changes with that version.";
            } else {
               message = "\u201c" + info.title.getValue() + "\u201d was updated on another device. Reload the latest version?";
            }

            f6_2.b(message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.W();
         }
         return unit;
      }
      }
   }
}
