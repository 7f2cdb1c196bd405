/*
 * Sets up the app's colours once, at class load: an eight-entry palette and two o0 colour schemes.
 * The dark scheme comes straight from the o0 constructor and the light one from p0.d. Theme picks
 * one of the two schemes and draws its content under it. The choice goes in this order: an
 * explicit darkTheme argument, then a Boolean held in remembered state, then the night bits of the
 * Configuration that the composer returns. isDarkTheme and paletteColor only read from this shared
 * data.
 */
package app.orientation;

import android.content.res.Configuration;

import java.util.List;

import l2.k0_2;

import o5.x_2;

import r0.o0;
import r0.p0;
import r0.s1_2;

import r1.c0_2;
import r1.v_2;

import u0.f0_2;
import u0.n2;
import u0.o1_2;
import u0.q_2;
import u0.w0_2;

/**
 * Палитра и цветовые схемы приложения.
 */
public abstract class AppTheme {

   /**
    * Eight v_2 colours in fixed order; paletteColor indexes into this list and wraps past its end.
    */
   public static final List palette;
   public static final o0 darkColors;
   public static final o0 lightColors;

   static {
      palette = p5.l_2.a0(new v_2[] {
            new v_2(c0_2.e(4283921827L)),
            new v_2(c0_2.e(4283404134L)),
            new v_2(c0_2.e(4286602403L)),
            new v_2(c0_2.e(4288566870L)),
            new v_2(c0_2.e(4289231431L)),
            new v_2(c0_2.e(4282879124L)),
            new v_2(c0_2.e(4288910407L)),
            new v_2(c0_2.e(4289226380L))
      });
      n2 colorSchemeLocal = p0.a;
      // Every slot of the dark scheme is passed explicitly, ending with twelve t0.e_2 fields, so
      // changing one colour means finding its position in this argument order.
      darkColors = new o0(c0_2.e(4286271449L), c0_2.e(4294967295L), c0_2.e(4281999216L), c0_2.e(4291803391L),
            c0_2.e(4288380896L), c0_2.e(4288387995L), c0_2.e(4279308561L), c0_2.e(4281084972L),
            c0_2.e(4291611852L), c0_2.e(4285229931L), c0_2.e(4293454056L), c0_2.e(4280953386L),
            c0_2.e(4289374890L), c0_2.e(4279900698L), c0_2.e(4293454056L), c0_2.e(4280163870L),
            c0_2.e(4292927712L), c0_2.e(4280953386L), c0_2.e(4289374890L), c0_2.e(4286271449L),
            c0_2.e(4292927712L), c0_2.e(4280163870L), c0_2.e(4294922834L), c0_2.e(4294962926L),
            c0_2.e(4282060816L), c0_2.e(4294947763L), c0_2.e(4282664004L), c0_2.e(4281545523L),
            c0_2.e(4278190080L), c0_2.e(4281348144L), c0_2.e(4279769112L), c0_2.e(4280558628L),
            c0_2.e(4280953386L), c0_2.e(4281348144L), c0_2.e(4280163870L), c0_2.e(4279769112L),
            t0.e_2.g, t0.e_2.h, t0.e_2.a, t0.e_2.b, t0.e_2.i, t0.e_2.j, t0.e_2.c, t0.e_2.d, t0.e_2.k, t0.e_2.l,
            t0.e_2.e, t0.e_2.f);
      // Unlike darkColors, the light scheme goes through p0.d, with two trailing int arguments
      // after the colour values.
      lightColors = p0.d(c0_2.e(4285218239L), c0_2.e(4294967295L), c0_2.e(4293449983L), c0_2.e(4280942688L),
            c0_2.e(4288380896L), c0_2.e(4283782485L), c0_2.e(4294967295L), c0_2.e(4293454056L),
            c0_2.e(4280953386L), c0_2.e(4286019447L), c0_2.e(4294967295L), c0_2.e(4293980400L),
            c0_2.e(4281545523L), c0_2.e(4293191402L), c0_2.e(4279900698L), c0_2.e(4294967295L),
            c0_2.e(4279900698L), c0_2.e(4291612630L), c0_2.e(4282664523L), c0_2.e(4285218239L),
            c0_2.e(4280953386L), c0_2.e(4293848814L), c0_2.e(4291568162L), c0_2.e(4294967295L),
            c0_2.e(4294962926L), c0_2.e(4286185472L), c0_2.e(4288125343L), c0_2.e(4290494148L),
            c0_2.c(-1728053248), c0_2.e(4294967295L), c0_2.e(4292533473L), c0_2.e(4291875544L),
            c0_2.e(4291217872L), c0_2.e(4292928230L), c0_2.e(4294967295L), c0_2.e(4291875544L), 0, 65520);
   }

   /**
    * A null darkTheme means no explicit choice, so the remembered state or the system setting
    * decides.
    */
   public static final void Theme(Boolean darkTheme, e1.k_2 content, f0_2 composer, int changed) {
      composer.c0(1169408837);
      // Bit 4 or 2 is merged into the caller's changed bits depending on composer.g(darkTheme). T
      // then gets bit 1 and whether the 0x13 bits differ from 18, and it decides between the full
      // body and a bare W call.
      int dirty = (composer.g(darkTheme) ? 4 : 2) | changed;
      boolean dark = false;
      if (composer.T(dirty & 1, (dirty & 0x13) != 18)) {
         // Системный ночной режим
         if ((((Configuration) composer.k(k0_2.a)).uiMode & 0x30) == 32) {
            dark = true;
         }
         // When Q returns the marker u0.j_2.a, a state holding null is made with q_2.t and stored
         // through l0. Otherwise the stored object is cast and reused, so darkState keeps its
         // value between calls.
         Object stateSlot = composer.Q();
         u0.c_2 empty = u0.j_2.a;
         if (stateSlot == empty) {
            stateSlot = q_2.t(null);
            composer.l0(stateSlot);
         }
         w0_2 darkState = (w0_2) stateSlot;
         // Same store-once pattern for a ThemeStateLambda bound to darkState, which is then handed
         // to q_2.d together with x_2.a.
         Object effectSlot = composer.Q();
         if (effectSlot == empty) {
            effectSlot = new ThemeStateLambda(darkState, null, 0);
            composer.l0(effectSlot);
         }
         q_2.d((d6.e_2) effectSlot, x_2.a, composer);
         // Явно заданный режим, иначе значение из состояния, иначе системный
         if (darkTheme != null) {
            dark = darkTheme;
         } else {
            Boolean value = (Boolean) darkState.getValue();
            if (value != null) {
               dark = value;
            }
         }
         // The chosen scheme and the final dark flag both go to ThemeContentLambda, which wraps
         // content.
         o0 colorScheme = dark ? AppTheme.darkColors : lightColors;
         s1_2.b(colorScheme, null, null,
               e1.q_2.d(-286840807, new ThemeContentLambda(0, colorScheme, content, dark), composer), composer, 3072);
      } else {
         composer.W();
      }
      // A non-null scope gets a ThemeRestartLambda holding the original darkTheme, content and
      // changed, not the resolved dark value.
      o1_2 scope = composer.u();
      if (scope != null) {
         scope.d = new ThemeRestartLambda(darkTheme, content, changed, 0);
      }
   }

   /**
    * Reads the o0 scheme through p0.a and treats it as dark when c0_2.y of its q colour is below
    * 0.5.
    */
   public static final boolean isDarkTheme(f0_2 composer) {
      return c0_2.y(((o0) composer.k(p0.a)).q) < 0.5F;
   }

   /**
    * Цвет палитры по индексу; индексы за пределами списка берутся по модулю.
    */
   public static long paletteColor(int index) {
      // A negative index passes the first test and reaches List.get, which throws
      // IndexOutOfBoundsException.
      List colors = AppTheme.palette;
      if (index < colors.size()) {
         return ((v_2) colors.get(index)).a;
      }
      int overflow = index - colors.size();
      if (overflow < 0) {
         throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + overflow + ".");
      }
      // With eight colours, index 3 returns entry 3, and index 10 gives overflow 2 and returns
      // entry 10 % 8 = 2.
      return ((v_2) colors.get(index % colors.size())).a;
   }
}
