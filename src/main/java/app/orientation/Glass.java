/*
 * Builds a translucent layered background and applies it to a dialog and to a single-child
 * surface. glassModifier chains five calls onto a modifier: o1.h_2.h with an elevation of at least
 * 24, o1.h_2.b, a tinted fill, a short top gradient, and o.m_2.g with width 1. GlassDialog
 * resolves defaults from t0.h_2 tokens, hands x3_2.a the glass modifier, and passes v_2.i as the
 * dialog's own container colour. GlassSurface lays out one node with the glass modifier and
 * supplies contentColor to its content through v0_2. Both functions leave a replay lambda in the
 * scope that carries their resolved arguments.
 */
package app.orientation;

import i2.q0_2;

import java.util.ArrayList;
import java.util.Arrays;

import k1.n_2;
import k1.q_2;

import k3.y_2;

import app.draw.o_2;
import app.draw.p_2;
import app.draw.r_2;

import r0.l4_2;
import r0.o0;
import r0.p0;
import r0.v0_2;
import r0.x3_2;

import r1.c0_2;
import r1.g0_2;
import r1.r0_2;
import r1.v_2;

import u0.f0_2;
import u0.j1_2;
import u0.n2;
import u0.o1_2;

public abstract class Glass {
   /**
    * Holds an o_2 style, created with the factory e.d_2(1), that glassModifier reads. A null value
    * selects the plain o.m_2.e fill.
    */
   public static final n2 LocalGlassStyle;

   static {
      e.d_2 defaultFactory = new e.d_2(1);
      LocalGlassStyle = new n2(defaultFactory);
   }

   /**
    * Only header honours defaultBits (bit 8). When defaults apply, shape, all four colours,
    * properties, modifier and tonalElevation are all replaced by token or fixed values.
    */
   public static final void GlassDialog(d6.a_2 onDismissRequest, e1.k_2 content, q_2 modifier, d6.e_2 headerSlot, d6.e_2 bodySlot, d6.e_2 footerSlot, r0_2 shape, long containerColor, long contentColor, long iconColor, long borderColor, float tonalElevation, y_2 properties, f0_2 composer, int changedBits, int defaultBits) {
      e6.j_2.f(onDismissRequest, "onDismissRequest");
      composer.c0(-811068280);
      int dirty;
      // If neither bit of 6 is set in changedBits, bit 4 or 2 comes from
      // composer.i(onDismissRequest); otherwise the caller's bits are used as given.
      if ((changedBits & 6) == 0) {
         dirty = (composer.i(onDismissRequest) ? 4 : 2) | changedBits;
      } else {
         dirty = changedBits;
      }
      // Sets 0x180 unconditionally. For the header slot, defaultBits bit 8 sets 0xd80; otherwise,
      // if changedBits has none of 0xc00, 2048 or 1024 comes from composer.i(headerSlot).
      int dirtyWithSlots = dirty | 0x180;
      int headerDefault = defaultBits & 8;
      d6.e_2 header;
      if (headerDefault != 0) {
         dirtyWithSlots = dirty | 0xd80;
         header = headerSlot;
      } else if ((changedBits & 0xc00) == 0) {
         header = headerSlot;
         dirtyWithSlots |= composer.i(headerSlot) ? 2048 : 1024;
      } else {
         header = headerSlot;
      }
      // Fixed bits 0x16406000 are added. The body runs when T accepts bit 1 and the value masked
      // with 0x12492493 differs from 306783378.
      int dirtyAll = dirtyWithSlots | 0x16406000;
      r0_2 targetShape;
      y_2 targetProperties;
      q_2 targetModifier;
      if (composer.T(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378)) {
         composer.Y();
         int dialogChanged;
         // When bit 1 of changedBits is set and C returns false, the passed modifier, shape and
         // properties are kept and no defaults are filled.
         if ((changedBits & 1) != 0 && !composer.C()) {
            composer.W();
            targetModifier = modifier;
            targetShape = shape;
            targetProperties = properties;
            dialogChanged = dirtyAll & 0x8e3fffff;
         } else {
            if (headerDefault != 0) {
               header = null;
            }
            int dialogDefault = r0.a_2.a;
            targetShape = l4_2.a(t0.h_2.c, composer);
            containerColor = v_2.j;
            contentColor = p0.c(t0.h_2.h, composer);
            iconColor = p0.c(t0.h_2.d, composer);
            borderColor = p0.c(t0.h_2.f, composer);
            // A fresh y_2(7) is made on each default pass, and tonalElevation drops to 0.
            targetProperties = new y_2(7);
            targetModifier = n_2.a;
            tonalElevation = 0;
            dialogChanged = dirtyAll & 0x8e3fffff;
         }
         // The glass modifier below is built with default bit 4, so its elevation is forced to 0
         // and the shadow clamps to 24.
         composer.r();
         // Сам диалог прозрачный, фон даёт стеклянный модификатор
         x3_2.a(onDismissRequest, content, glassModifier(targetModifier, targetShape, containerColor, 0.0F, composer, 4), header, bodySlot, footerSlot, targetShape, v_2.i, contentColor, iconColor, borderColor, 0, targetProperties, composer,
               dialogChanged & 0xe | 0x6000030 | dialogChanged & 0x1c00 | 0x1b6000, 3456);
      } else {
         // On a skipped pass, the caller's arguments are kept so the restart lambda repeats them
         // unchanged.
         composer.W();
         targetShape = shape;
         targetProperties = properties;
         targetModifier = modifier;
      }
      // The kind 0 lambda calls GlassDialog again with the resolved values, including any colours
      // overwritten above.
      o1_2 scope = composer.u();
      if (scope != null) {
         scope.d = new GlassDialogLambda(onDismissRequest, content, targetModifier, header, bodySlot, footerSlot, targetShape, containerColor, contentColor, iconColor, borderColor, tonalElevation, targetProperties, changedBits, defaultBits, 0);
      }
   }

   /**
    * Bit 4 or 2 for the modifier is added only when neither bit of 6 is set in changedBits. Bit 32
    * or 16 for shape is always added, plus the fixed 0x1b0580.
    */
   public static final void GlassSurface(q_2 modifier, r0_2 shape, long backgroundColor, long contentColor, float borderWidth, float elevation, e1.k_2 content, f0_2 composer, int changedBits, int defaultBits) {
      composer.c0(1006413686);
      int dirty = ((changedBits & 6) == 0 ? changedBits | (composer.g(modifier) ? 4 : 2) : changedBits) | (composer.g(shape) ? 32 : 16) | 0x1b0580;
      if (composer.T(dirty & 1, (0x490493 & dirty) != 4785298)) {
         composer.Y();
         // On a default pass, backgroundColor becomes v_2.j, contentColor becomes the scheme's q,
         // borderWidth becomes 0 only when defaultBits has bit 0x10, and elevation becomes 0.
         if ((changedBits & 1) != 0 && !composer.C()) {
            composer.W();
         } else {
            backgroundColor = v_2.j;
            contentColor = ((o0) composer.k(p0.a)).q;
            borderWidth = (defaultBits & 0x10) != 0 ? 0 : borderWidth;
            elevation = 0;
         }
         composer.r();
         n2 colorSchemeLocal = p0.a;
         // Цвета поверхности схемы заменяются стандартным стеклянным оттенком
         boolean useDefaultTint;
         // A background equal to the scheme's p or n colour is swapped for v_2.j, so glassModifier
         // uses its own dark or light tint.
         if (v_2.d(backgroundColor, ((o0) composer.k(colorSchemeLocal)).p)) {
            composer.b0(-1096102993);
            composer.q(false);
            useDefaultTint = true;
         } else {
            composer.b0(795927267);
            useDefaultTint = v_2.d(backgroundColor, ((o0) composer.k(colorSchemeLocal)).n);
            composer.q(false);
         }
         // defaultBits 0 keeps the elevation argument. Example: 10 is raised to 24, while 30 stays
         // 30.
         q_2 targetModifier = glassModifier(modifier, shape, useDefaultTint ? v_2.j : backgroundColor, elevation, composer, 0);
         q0_2 measurePolicy = u.n_2.d(k1.b_2.d, false);
         int keyHash = Long.hashCode(composer.T);
         j1_2 localMap = composer.m();
         q_2 scopeModifier = k1.a_2.c(targetModifier, composer);
         k2.g_2.a.getClass();
         k2.e_2 factory = k2.f_2.b;
         // On the S branch, the node comes from l(factory); otherwise o0 is called. Either way,
         // the measure policy, local map, key hash and modifier are then written through q_2.A.
         composer.e0();
         if (composer.S) {
            composer.l(factory);
         } else {
            composer.o0();
         }
         u0.q_2.A(k2.f_2.f, measurePolicy, composer);
         u0.q_2.A(k2.f_2.e, localMap, composer);
         Integer boxedKeyHash = keyHash;
         u0.q_2.A(k2.f_2.g, boxedKeyHash, composer);
         u0.q_2.w(composer, k2.f_2.h);
         u0.q_2.A(k2.f_2.d, scopeModifier, composer);
         // content runs through ContentLambda kind 0, with contentColor provided via v0_2.a.
         u0.q_2.a(v0_2.a.a(new v_2(contentColor)), e1.q_2.d(315427644, new ContentLambda(content, 0, (byte) 0), composer), composer, 56);
         composer.q(true);
      } else {
         composer.W();
      }
      // The lambda captures the resolved colours and widths and passes them back with bit 1 set in
      // changedBits.
      o1_2 scope = composer.u();
      if (scope != null) {
         scope.d = new GlassSurfaceLambda(modifier, shape, backgroundColor, contentColor, borderWidth, elevation, content, changedBits, defaultBits);
      }
   }

   /**
    * Each step wraps the result of the one before, in this order: o1.h_2.h, o1.h_2.b with shape,
    * the fill, o.m_2.d with the gradient, and o.m_2.g with 1 and borderColor.
    */
   public static final q_2 glassModifier(q_2 modifier, r0_2 shape, long backgroundColor, float elevation, f0_2 composer, int defaultBits) {
      e6.j_2.f(modifier, "$this$glass");
      e6.j_2.f(shape, "shape");
      // Bit 4 of defaultBits forces elevation 0, which the clamp below raises to 24.
      float targetElevation = (defaultBits & 4) != 0 ? 0 : elevation;
      o_2 style = (o_2) composer.k(Glass.LocalGlassStyle);
      composer.b0(1514084235);
      // A given colour keeps its own v_2.e value capped at 0.7, so 0.9 becomes 0.7 and 0.5 stays
      // 0.5. v_2.j instead picks a fixed colour with 0.42 in dark mode or 0.55 in light mode.
      boolean unspecified = v_2.d(backgroundColor, v_2.j);
      float darkHighlightAlpha = 0.55F;
      long tintColor;
      if (!unspecified) {
         tintColor = v_2.c(Math.min(v_2.e(backgroundColor), 0.7F), backgroundColor);
      } else if (AppTheme.isDarkTheme(composer)) {
         tintColor = v_2.c(0.42F, c0_2.e(4292731110L));
      } else {
         tintColor = v_2.c(0.55F, c0_2.e(4280690222L));
      }
      composer.q(false);
      long borderColor = AppTheme.isDarkTheme(composer) ? c0_2.e(3019898879L) : c0_2.c(872415231);
      float radius = GlassDimens.cornerRadius;
      // Тень не ниже 24
      h3.f_2 requestedElevation = new h3.f_2(targetElevation);
      h3.f_2 minElevation = new h3.f_2(24);
      // compareTo keeps the larger of the two: requested 8 becomes 24, and 32 stays 32.
      h3.f_2 shadowElevation = requestedElevation.compareTo(minElevation) < 0 ? minElevation : requestedElevation;
      long shadowBase = v_2.b;
      long ambientColor = v_2.c(0.35F, shadowBase);
      long spotColor = v_2.c(0.45F, shadowBase);
      q_2 shadowed = o1.h_2.h(modifier, shadowElevation.d, shape, ambientColor, spotColor, 4);
      q_2 filled;
      // A non-null style sends the fill through n5.d_2.f, with a p_2 built from the scheme's n
      // colour, the tint, the corner radius, 0.12 and the tint at 0.94. A null style falls back to
      // o.m_2.e with the tint at 0.94.
      if (style != null) {
         composer.b0(1013143547);
         filled = n5.d_2.f(o1.h_2.b(shadowed, shape), style,
               new p_2(((o0) composer.k(p0.a)).n, new r_2(tintColor), GlassDimens.cornerRadius, 0.12F, new r_2(v_2.c(0.94F, tintColor))));
         composer.q(false);
      } else {
         composer.b0(1013153224);
         composer.q(false);
         filled = o.m_2.e(o1.h_2.b(shadowed, shape), v_2.c(0.94F, tintColor), shape);
      }
      // Блик у верхнего края: вертикальный градиент от светлого к прозрачному
      composer.b0(1013156479);
      Float topStop = 0.0F;
      long highlightBase = v_2.d;
      // Dark mode uses 0.55 for the highlight and light mode uses 0.14.
      float highlightAlpha = !AppTheme.isDarkTheme(composer) ? 0.14F : darkHighlightAlpha;
      o5.h_2[] stops = new o5.h_2[2];
      long highlight = v_2.c(highlightAlpha, highlightBase);
      v_2 highlightColor = new v_2(highlight);
      stops[0] = new o5.h_2(topStop, highlightColor);
      // The second stop sits at 0.012, so the highlight fades to v_2.i almost at once along the
      // gradient.
      Float fadeStop = 0.012F;
      long transparent = v_2.i;
      v_2 transparentColor = new v_2(transparent);
      stops[1] = new o5.h_2(fadeStop, transparentColor);
      o5.h_2[] colorStops = Arrays.copyOf(stops, 2);
      // Each offset packs x into the high 32 bits and y into the low 32 bits of the float bits.
      // Start is (0, 0) and end is (0, +infinity), so only y varies and the gradient runs
      // vertically.
      long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
      long end = (long) Float.floatToRawIntBits(0.0F) << 32
            | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
      int colorCount = colorStops.length;
      // The pairs are split into parallel colour and position lists in the same order, as g0_2
      // takes them.
      ArrayList colors = new ArrayList<>(colorCount);
      for (int index = 0; index < colorCount; index++) {
         long color = ((v_2) colorStops[index].e).a;
         colors.add(new v_2(color));
      }
      int positionCount = colorStops.length;
      ArrayList positions = new ArrayList<>(positionCount);
      for (int index = 0; index < positionCount; index++) {
         positions.add(Float.valueOf(((Number) colorStops[index].d).floatValue()));
      }
      q_2 highlighted = o.m_2.d(filled, new g0_2(colors, positions, start, end, 0), shape);
      composer.q(false);
      return o.m_2.g(highlighted, 1, borderColor, shape);
   }
}
