/*
 * Stores every argument of a dialog call together with a kind selector, and its d method replays
 * one of three dialog functions with the stored values. Kind 0 calls Glass.GlassDialog, kind 1
 * calls r0.h_2.c, and any other kind calls x3_2.a. Glass.GlassDialog leaves a kind 0 instance in
 * its scope, so the same call can be repeated with the values it resolved.
 */
package app.orientation;

import k1.q_2;

import k3.y_2;

import o5.x_2;

import r0.x3_2;

import r1.r0_2;

import u0.f0_2;

public final class GlassDialogLambda implements d6.e_2 {
   public final int kind;
   public final d6.a_2 onDismissRequest;
   public final e1.k_2 content;
   public final q_2 modifier;
   public final d6.e_2 headerSlot;
   public final d6.e_2 bodySlot;
   public final d6.e_2 footerSlot;
   public final r0_2 shape;
   public final long containerColor;
   public final long contentColor;
   public final long iconColor;
   public final long borderColor;
   public final float tonalElevation;
   public final y_2 properties;
   /**
    * Holds the bits from the original call; d sets bit 1 on them before replaying.
    */
   public final int changedBits;
   /**
    * Passed unchanged to Glass.GlassDialog in kind 0, but through q_2.C in kinds 1 and 2.
    */
   public final int defaultBits;

   public GlassDialogLambda(d6.a_2 onDismissRequest, e1.k_2 content, q_2 modifier, d6.e_2 headerSlot, d6.e_2 bodySlot, d6.e_2 footerSlot, r0_2 shape, long containerColor, long contentColor, long iconColor, long borderColor, float tonalElevation, y_2 properties, int changedBits, int defaultBits, int kind) {
      this.kind = kind;
      this.onDismissRequest = onDismissRequest;
      this.content = content;
      this.modifier = modifier;
      this.headerSlot = headerSlot;
      this.bodySlot = bodySlot;
      this.footerSlot = footerSlot;
      this.shape = shape;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.iconColor = iconColor;
      this.borderColor = borderColor;
      this.tonalElevation = tonalElevation;
      this.properties = properties;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object d(Object composerArg, Object changedArg) {
      int kind = this.kind;
      f0_2 composer = (f0_2) composerArg;
      switch (kind) {
         case 0:
            {
               ((Integer) changedArg).getClass();
               // Example: stored changedBits 4 becomes 4 | 1 = 5 before going to q_2.C.
               int updated = u0.q_2.C(changedBits | 1);
               Glass.GlassDialog(onDismissRequest, content, modifier, headerSlot, bodySlot, footerSlot, shape, containerColor, contentColor, iconColor, borderColor, tonalElevation, properties, composer, updated, defaultBits);
               break;
            }
         case 1:
            {
               ((Integer) changedArg).getClass();
               int updated = u0.q_2.C(changedBits | 1);
               int updatedDefaults = u0.q_2.C(defaultBits);
               r0.h_2.c(onDismissRequest, content, modifier, headerSlot, bodySlot, footerSlot, shape, containerColor, contentColor, iconColor, borderColor, tonalElevation, properties, composer, updated, updatedDefaults);
               break;
            }
         default:
            {
               ((Integer) changedArg).getClass();
               int updated = u0.q_2.C(changedBits | 1);
               int updatedDefaults = u0.q_2.C(defaultBits);
               x3_2.a(onDismissRequest, content, modifier, headerSlot, bodySlot, footerSlot, shape, containerColor, contentColor, iconColor, borderColor, tonalElevation, properties, composer, updated, updatedDefaults);
               break;
            }
      }
      // Every branch returns x_2.a.
      return x_2.a;
   }
}
