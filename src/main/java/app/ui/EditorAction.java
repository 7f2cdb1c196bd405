/*
 * Routes one editor callback to a project view model, and the integer kind chosen at construction
 * decides what the single argument means. Kinds 0, 5 and 6 treat it as an index to select, and
 * kinds 1 and 3 as a screen wall to store. Kinds 2 and 4 treat it as a custom product to add and
 * persist. Any other kind treats it as a power standard, which is saved to shared preferences and
 * published to the view model.
 */
package app.ui;

import android.content.SharedPreferences;

import callback.Callback1;
import collections.CollectionSizeHelper;
import collections.CollectionUtils;
import core.Unit;
import app.lifecycle.MutableFlow;
import flow.ObservableFlow;
import json.Json;
import e6.Intrinsics;
import lists.Lists;
import app.models.CustomProduct;
import app.models.CustomProductLibrary;
import app.models.LedProject;
import app.models.PowerStandard;
import app.models.ScreenWall;
import prefs.Preferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public final class EditorAction implements Callback1 {
   public final int kind;
   public final LedProject viewModel;

   public EditorAction(LedProject viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      Object match = null;
      Unit unit = Unit.INSTANCE;
      LedProject viewModel = this.viewModel;
      switch (kind) {
         case 0:
            viewModel.select((Integer)arg);
            return unit;
         case 1:
            {
               // The lookup finds the stored screen with the same id; match stays null when none
               // exists, which makes delta 0 and falls through to a plain updateScreen.
               ScreenWall updated = (ScreenWall)arg;
               Intrinsics.checkNotNullParameter(updated, "updated");
               UUID id = updated.id;
               ObservableFlow screens = viewModel.screens;
               for (Object candidate : (Iterable)screens.state.getValue()) {
                  if (Intrinsics.areEqual(((ScreenWall)candidate).id, id)) {
                     match = candidate;
                     break;
                  }
               }

               ScreenWall existing = (ScreenWall)match;
               int delta;
               if (existing != null) {
                  // Delta is the change in span, e.g. an existing span of 3 updated to 5 gives
                  // delta 2.
                  delta = updated.span() - existing.span();
               } else {
                  delta = 0;
               }

               // when the span changes in place, later screens of the same group move by the same amount
               if (existing != null && delta != 0) {
                  int start = updated.startIndex;
                  int existingStart = existing.startIndex;
                  // The shift runs only when the start index is unchanged; a screen whose start
                  // moved just goes through updateScreen.
                  if (start == existingStart) {
                     // Threshold is the first index after the old span: start 2 with span 3 gives
                     // 5, so group members starting at 5 or later shift.
                     int threshold = existing.span() + existingStart;
                     Iterable current = (Iterable)screens.state.getValue();
                     // Builds a new list in the same order rather than editing the flow's list,
                     // sized from the current collection.
                     ArrayList list = new ArrayList<>(CollectionSizeHelper.sizeOrDefault(current, 10));
                     for (ScreenWall screen : (Iterable<ScreenWall>)current) {
                        if (Intrinsics.areEqual(screen.id, id)) {
                           screen = updated;
                        } else if (Intrinsics.areEqual(screen.groupId, updated.groupId)) {
                           int screenStart = screen.startIndex;
                           if (screenStart >= threshold) {
                              // With delta 2, a member starting at 6 is rebuilt through
                              // ScreenWall.copy with the shifted start 8.
                              screen = ScreenWall.copy(screen, null, null, null, 0, 0, false, false, null, null, null,
                                      null, null, null, null, null, null, null, false, null, null, null, null,
                                      null, null, null, null, null, null, null, false, null, null, null, null,
                                      null, null, null, null, null, null, null, null, false, false, false,
                                      0.0, null, 0, false, false, screenStart + delta, 0, 0, 0, null, null, null, 0, 0,
                                      null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1,
                                      -16777217, -1, 1);
                           }
                        }

                        list.add(screen);
                     }

                     // The whole list replaces the screens at once, so the updated screen and its
                     // shifted neighbours appear together.
                     viewModel.setScreens(list);
                     return unit;
                  }
               }

               viewModel.updateScreen(updated);
               return unit;
            }
         case 2:
            {
               CustomProduct product = (CustomProduct)arg;
               Intrinsics.checkNotNullParameter(product, "it");
               MutableFlow products = viewModel.customProducts;
               // Appends the product to the current custom product list in the flow, then persists
               // a one-element list holding just the new product through CustomProductLibrary.
               products.updateState(null, CollectionUtils.plus((Collection)products.getValue(), product));
               Json json = CustomProductLibrary.json;
               CustomProductLibrary.save(Lists.listOf(product));
               return unit;
            }
         case 3:
            {
               ScreenWall screen = (ScreenWall)arg;
               Intrinsics.checkNotNullParameter(screen, "it");
               viewModel.updateScreen(screen);
               return unit;
            }
         case 4:
            {
               CustomProduct product = (CustomProduct)arg;
               Intrinsics.checkNotNullParameter(product, "it");
               MutableFlow products = viewModel.customProducts;
               // Same as kind 2: append to the flow, then save only the new product.
               products.updateState(null, CollectionUtils.plus((Collection)products.getValue(), product));
               Json json = CustomProductLibrary.json;
               CustomProductLibrary.save(Lists.listOf(product));
               return unit;
            }
         case 5:
            viewModel.select((Integer)arg);
            return unit;
         case 6:
            viewModel.select((Integer)arg);
            return unit;
         default:
            {
               PowerStandard standard = (PowerStandard)arg;
               Intrinsics.checkNotNullParameter(standard, "it");
               // The enum constant's name is what gets stored, under the key
               // default.powerStandard.
               String value = standard.name();
               Intrinsics.checkNotNullParameter(value, "value");
               SharedPreferences shared = Preferences.shared;
               // Each step of the preference write is skipped on null, so without shared
               // preferences nothing is saved, but the view model's power standard still updates
               // below.
               if (shared != null) {
                  SharedPreferences.Editor editor = shared.edit();
                  if (editor != null) {
                     SharedPreferences.Editor updatedEditor = editor.putString("default.powerStandard", value);
                     if (updatedEditor != null) {
                        updatedEditor.apply();
                     }
                  }
               }

               MutableFlow powerStandard = viewModel.powerStandard;
               powerStandard.updateState(null, standard);
               return unit;
            }
      }
   }
}
