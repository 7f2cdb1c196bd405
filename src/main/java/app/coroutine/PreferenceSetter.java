/*
 * Acts as a one-argument callback bound to a single MutableState, with kind choosing what happens
 * to the argument. Most kinds just store the argument. Several also persist the new value in the
 * shared SharedPreferences under a fixed key, and two filter input text down to digits. A few read
 * the state instead, calling a callback or list lookup held in it. Kinds above 28 take the default
 * branch.
 */
package app.coroutine;

import android.content.SharedPreferences;

import java.util.List;

import app.callbacks.Callback1;
import app.compose.runtime.MutableState;
import app.compose2.DiagramKind;
import app.compose2.StatsScope;
import app.http.PrefsWriter;
import app.layout.Offset;
import app.measure.LayoutCoordinates;
import app.text.Strings2;
import app.units.PackedSize;
import app.util.AppUtilKt;
import app.util.MeasuredText;
import kotlin.Unit;

public final class PreferenceSetter implements Callback1 {
   /**
    * Each kind expects its own argument and state types; a mismatch fails at the cast inside
    * invoke.
    */
   public final int kind;
   public final MutableState state;

   public PreferenceSetter(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.kind) {
      case 0: {
         Offset offset = (Offset)o;
         ((Callback1)this.state.getValue()).invoke(offset);
         return Unit.INSTANCE;
      }
      case 1:
         // Kinds 1, 2, 3 and 12 each store the reported LayoutCoordinates as they arrive.
         this.state.setValue((LayoutCoordinates)o);
         return Unit.INSTANCE;
      case 2:
         this.state.setValue((LayoutCoordinates)o);
         return Unit.INSTANCE;
      case 3:
         this.state.setValue((LayoutCoordinates)o);
         return Unit.INSTANCE;
      case 4: {
         MeasuredText item = (MeasuredText)o;
         // Kinds 4, 26 and 27 share this lookup and return its result instead of Unit.
         return AppUtilKt.lookup((List)this.state.getValue(), item);
      }
      case 5: {
         Boolean expanded = (Boolean)o;
         boolean booleanValue = expanded;
         this.state.setValue(expanded);
         // Persisting is skipped when no preferences object is set, but the state has already been
         // updated above. apply changes the in-memory preferences at once and writes them to disk
         // in the background.
         SharedPreferences prefs = PrefsWriter.prefs;
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               // Uses the boolean taken from the argument, which equals the value just stored.
               SharedPreferences.Editor editor1 = editor.putBoolean("gear_list_expanded", booleanValue);
               if (editor1 != null) {
                  editor1.apply();
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 6: {
         Offset offset = (Offset)o;
         // The offset is not read. The result only says whether the stored number exceeds 1, so
         // 1.0 itself gives false.
         return ((Number)this.state.getValue()).floatValue() > 1.0F;
      }
      case 7: {
         int index = (Integer)o;
         // An index outside DiagramKind.entries throws from get before the state changes.
         DiagramKind diagramKind = (DiagramKind)DiagramKind.entries.get(index);
         MutableState state = this.state;
         state.setValue(diagramKind);
         // The saved text comes from the state as re-read after setValue: POWER maps to "power",
         // and any other kind maps to "signal".
         String s = (DiagramKind)state.getValue() == DiagramKind.POWER ? "power" : "signal";
         SharedPreferences prefs = PrefsWriter.prefs;
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               SharedPreferences.Editor editor1 = editor.putString("summary_diagram_kind", s);
               if (editor1 != null) {
                  editor1.apply();
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 8: {
         // Only 1 counts as true; 0, 2 or any other value stores false.
         Boolean rearView = ((Integer)o).intValue() == 1;
         MutableState state = this.state;
         state.setValue(rearView);
         boolean booleanValue = (Boolean)state.getValue();
         SharedPreferences prefs = PrefsWriter.prefs;
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               SharedPreferences.Editor editor1 = editor.putBoolean("summary_rear_view", booleanValue);
               if (editor1 != null) {
                  editor1.apply();
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 9: {
         int index = (Integer)o;
         StatsScope statsScope = (StatsScope)StatsScope.entries.get(index);
         MutableState state = this.state;
         state.setValue(statsScope);
         // PROJECT is saved as "project", and every other scope as "screen".
         String s = (StatsScope)state.getValue() == StatsScope.PROJECT ? "project" : "screen";
         SharedPreferences prefs = PrefsWriter.prefs;
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               SharedPreferences.Editor editor1 = editor.putString("summary_stats_scope", s);
               if (editor1 != null) {
                  editor1.apply();
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 10: {
         long packed = ((PackedSize)o).value;
         // The packed long is wrapped in a fresh PackedSize before storing, rather than storing
         // the argument object itself.
         PackedSize size = new PackedSize(packed);
         this.state.setValue(size);
         return Unit.INSTANCE;
      }
      case 11: {
         Float f = (Float)o;
         // Returns the float that the stored callback maps the argument to, unboxed through
         // Number.
         return ((Number)((Callback1)this.state.getValue()).invoke(f)).floatValue();
      }
      case 12:
         this.state.setValue((LayoutCoordinates)o);
         return Unit.INSTANCE;
      case 13: {
         String s = (String)o;
         // Kinds 13, 15 to 21 and 23 to 25 store the string argument unchanged.
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 14: {
         Boolean automatic = (Boolean)o;
         boolean booleanValue = automatic;
         this.state.setValue(automatic);
         SharedPreferences prefs = PrefsWriter.prefs;
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               SharedPreferences.Editor editor1 = editor.putBoolean("update.automatic", booleanValue);
               if (editor1 != null) {
                  editor1.apply();
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 15:
         this.state.setValue((String)o);
         return Unit.INSTANCE;
      case 16: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 17: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 18: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 19: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 20:
         this.state.setValue((String)o);
         return Unit.INSTANCE;
      case 21: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 22: {
         // Persisted as the string "1" or "0" rather than as a boolean, unlike the other flags in
         // this class.
         Boolean perScreen = ((Integer)o).intValue() == 1;
         MutableState state = this.state;
         state.setValue(perScreen);
         String s = ((Boolean)state.getValue()).booleanValue() ? "1" : "0";
         SharedPreferences prefs = PrefsWriter.prefs;
         if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
               SharedPreferences.Editor editor1 = editor.putString("gear_per_screen", s);
               if (editor1 != null) {
                  editor1.apply();
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 23: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 24: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 25: {
         String s = (String)o;
         this.state.setValue(s);
         return Unit.INSTANCE;
      }
      case 26: {
         MeasuredText item = (MeasuredText)o;
         return AppUtilKt.lookup((List)this.state.getValue(), item);
      }
      case 27: {
         MeasuredText item = (MeasuredText)o;
         return AppUtilKt.lookup((List)this.state.getValue(), item);
      }
      case 28: {
         String s = (String)o;
         StringBuilder builder = new StringBuilder();
         int length = s.length();

         // keep only the digits, at most six of them
         for(int i = 0; i < length; ++i) {
            char charAt = s.charAt(i);
            if (Character.isDigit(charAt)) {
               builder.append(charAt);
            }
         }

         // Character.isDigit accepts any Unicode decimal digit, not only ASCII. For example,
         // "12a-34 567 8" keeps "123456".
         String digits = Strings2.take(builder.toString(), 6);
         this.state.setValue(digits);
         return Unit.INSTANCE;
      }
      default: {
         String s = (String)o;
         StringBuilder builder = new StringBuilder();
         int length = s.length();

         // keep only the digits, at most three of them
         for(int i = 0; i < length; ++i) {
            char charAt = s.charAt(i);
            if (Character.isDigit(charAt)) {
               builder.append(charAt);
            }
         }

         // For example, "1a2b3c4" becomes "1234" after filtering and "123" after the
         // three-character cut.
         String digits = Strings2.take(builder.toString(), 3);
         this.state.setValue(digits);
         return Unit.INSTANCE;
      }
      }
   }
}
