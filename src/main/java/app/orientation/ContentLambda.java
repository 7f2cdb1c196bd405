/*
 * Implements d6.e_2 as a single class whose d method switches on kind to run one of several bodies
 * over the stored content. Kinds 0 and 3 pass the changed bits to T and then either invoke content
 * or call W. Every other kind hands content, along with a q_2.C value, to one fixed function:
 * r0.h_2.b, p4_2.a, p_2.c, l1_2.c, l1_2.i or o5_2.h. The constructors differ only in how kind is
 * set.
 */
package app.orientation;

import o5.x_2;

import r0.p4_2;

import u.r0_2;

import u0.f0_2;
import u0.q_2;

import x.p_2;

import app.ui.l1_2;
import app.ui.o5_2;

/**
 * Несколько составных лямбд в одном классе; ветка выбирается по kind.
 */
public final class ContentLambda implements d6.e_2 {
   public final int kind;
   public final e1.k_2 content;

   /**
    * Always sets kind 1, so d takes the r0.h_2.b branch; the changed argument is not stored.
    */
   public ContentLambda(e1.k_2 content, int changed) {
      kind = 1;
      float dialogConstant = r0.h_2.a;
      float sameDialogConstant = r0.h_2.a;
      this.content = content;
   }

   /**
    * The byte tag only keeps this signature apart from the (content, changed, kind) one.
    * Glass.GlassSurface uses it with kind 0.
    */
   public ContentLambda(e1.k_2 content, int kind, byte tag) {
      this.kind = kind;
      this.content = content;
   }

   public ContentLambda(e1.k_2 content, int changed, int kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public final Object d(Object composerArg, Object changedArg) {
      int kind = this.kind;
      boolean fallback = false;
      x_2 unit = x_2.a;
      e1.k_2 content = this.content;
      switch (kind) {
         case 0:
            {
               f0_2 composer = (f0_2) composerArg;
               int changed = (Integer) changedArg;
               // T gets changed & 1 and whether the low two bits differ from 2. For example,
               // changed 2 passes 0 and false, while changed 3 passes 1 and true.
               if (composer.T(changed & 1, (changed & 3) != 2)) {
                  content.d(composer, 0);
               } else {
                  composer.W();
               }
               return unit;
            }
         case 1:
            {
               float dialogConstant = r0.h_2.a;
               float sameDialogConstant = r0.h_2.a;
               f0_2 composer = (f0_2) composerArg;
               ((Integer) changedArg).getClass();
               // changedArg is only unboxed; the call gets the fixed q_2.C(439) instead.
               r0.h_2.b(content, composer, q_2.C(439));
               return unit;
            }
         case 2:
            {
               f0_2 composer = (f0_2) composerArg;
               ((Integer) changedArg).getClass();
               p4_2.a(content, composer, q_2.C(55));
               return unit;
            }
         case 3:
            {
               f0_2 composer = (f0_2) composerArg;
               int changed = (Integer) changedArg;
               // fallback is never reassigned, so the second argument reduces to (changed & 3) !=
               // 2.
               if (composer.T(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                  Integer flags = 6;
                  // Unlike kind 0, content is invoked through c, with r0_2.a and a fixed 6.
                  content.c(r0_2.a, composer, flags);
               } else {
                  composer.W();
               }
               return unit;
            }
         case 4:
            {
               f0_2 composer = (f0_2) composerArg;
               ((Integer) changedArg).getClass();
               p_2.c(content, composer, q_2.C(7));
               return unit;
            }
         case 5:
            {
               f0_2 composer = (f0_2) composerArg;
               ((Integer) changedArg).getClass();
               l1_2.c(content, composer, q_2.C(7));
               return unit;
            }
         case 6:
            {
               f0_2 composer = (f0_2) composerArg;
               ((Integer) changedArg).getClass();
               l1_2.i(content, composer, q_2.C(7));
               return unit;
            }
         // Any kind outside 0 to 6 lands here and goes to o5_2.h.
         default:
            {
               f0_2 composer = (f0_2) composerArg;
               ((Integer) changedArg).getClass();
               o5_2.h(content, composer, q_2.C(7));
               return unit;
            }
      }
   }
}
