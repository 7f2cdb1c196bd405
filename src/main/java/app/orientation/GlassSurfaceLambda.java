/*
 * Captures the arguments of a GlassSurface call, and d replays them through Glass.GlassSurface.
 * Glass.GlassSurface leaves one of these in its scope after each pass.
 */
package app.orientation;

import k1.q_2;

import o5.x_2;

import r1.r0_2;

import u0.f0_2;

public final class GlassSurfaceLambda implements d6.e_2 {
   public final q_2 modifier;
   public final r0_2 shape;
   public final long backgroundColor;
   public final long contentColor;
   public final float borderWidth;
   public final float elevation;
   public final e1.k_2 content;
   public final int changedBits;
   public final int defaultBits;

   public GlassSurfaceLambda(q_2 modifier, r0_2 shape, long backgroundColor, long contentColor, float borderWidth, float elevation, e1.k_2 content, int changedBits, int defaultBits) {
      this.modifier = modifier;
      this.shape = shape;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.borderWidth = borderWidth;
      this.elevation = elevation;
      this.content = content;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object d(Object composerArg, Object changedArg) {
      f0_2 composer = (f0_2) composerArg;
      ((Integer) changedArg).getClass();
      // Bit 1 is added to the stored bits before q_2.C, while defaultBits go through unchanged.
      int updated = u0.q_2.C(changedBits | 1);
      Glass.GlassSurface(modifier, shape, backgroundColor, contentColor, borderWidth, elevation, content, composer, updated, defaultBits);
      return x_2.a;
   }
}
