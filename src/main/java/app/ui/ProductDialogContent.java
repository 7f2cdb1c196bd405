/*
 * Draws one of four dialog parts chosen by kind, and all of them read the same two captured
 * values. The first is selections, which is looked up by product id string and whose entries are
 * cast to Boolean. The second is products, whose value is a list of CustomProduct. Kinds 0 and 2
 * build one SelectionUpdater from both values and pass it, with a SheetComposables label, to
 * r0.x3_2.h. Kind 1 and every other kind draw a message, then one row per product, each with a
 * ToggleAction, its current Boolean choice and a BooleanPreferenceSaver handed to r0.f0_2.a.
 */
package app.ui;

import java.util.List;

import app.models.CustomProduct;
import r0.p6_2;
import r0.q6_2;

/**
 * Composable content for the custom product dialogs; {@link #kind} picks which part is drawn.
 */
public final class ProductDialogContent implements d6.e_2 {
    /**
     * Only 0, 1 and 2 have their own branch; any other value, including negatives, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Passed into every SelectionUpdater, ToggleAction and BooleanPreferenceSaver built here, and
     * read with product.id.toString() as the key.
     */
    public final i1.w_2 selections;
    /**
     * Its value is cast to List<CustomProduct> in the row-drawing branches, so anything else
     * stored there fails with ClassCastException.
     */
    public final u0.w0_2 products;

    public ProductDialogContent(i1.w_2 selections, u0.w0_2 products, int kind) {
        this.kind = kind;
        this.selections = selections;
        this.products = products;
    }

    /**
     * Same fields as the other constructor with the first two parameters swapped, so both orders
     * give an identical object.
     */
    public ProductDialogContent(u0.w0_2 products, i1.w_2 selections, int kind) {
        this.kind = kind;
        this.products = products;
        this.selections = selections;
    }

    @Override
    public final Object d(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                int changed = (int) arg2;
                u0.f0_2 composer = (u0.f0_2) arg1;
                // The test gets the low bit of changed and whether its low two bits differ from 2;
                // e.g. changed = 2 or 6 gives (0, false), while changed = 1 gives (1, true). When
                // T returns false, only composer.W runs.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    i1.w_2 session = selections;
                    boolean changedSession = composer.g(session);
                    Object value = composer.Q();
                    // The object returned by Q is reused unless g reports the session changed or Q
                    // returns the u0.j_2.a marker; only then is a fresh updater built and handed
                    // to l0.
                    if (changedSession || value == u0.j_2.a) {
                        value = new SelectionUpdater(products, session, 0);
                        composer.l0(value);
                    }
                    // Differs from kind 2 only in the SelectionUpdater kind (0 here) and in using
                    // ErrorLabel instead of ButtonLabel.
                    r0.x3_2.h((d6.a_2) value, null, false, null, null, null, SheetComposables.ErrorLabel, composer, 805306368, 510);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 1: {
                // Products used by the project that are not in the product library yet.
                int changed = (int) arg2;
                u0.f0_2 composer = (u0.f0_2) arg1;
                boolean shouldCompose = (changed & 3) != 2;
                int forceBit = changed & 1;
                k2.f2_2 applier = composer.a;
                if (composer.T(forceBit, shouldCompose)) {
                    // Opens an outer container: e0 here is matched by the q(true) after the loop,
                    // and the five A/w calls that follow hand it the u.u_2.a result, the
                    // composition key, the hash and the modifier.
                    u.w_2 boxResult = u.u_2.a(u.h_2.h(2), k1.b_2.p, composer, 6);
                    int hashCode = Long.hashCode(composer.T);
                    u0.j1_2 compositionKey = composer.m();
                    k1.n_2 fill = k1.n_2.a;
                    k1.q_2 modifierStep2 = k1.a_2.c(fill, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    composer.e0();
                    // S picks between l(factory) and o0() before the container's values are handed
                    // over.
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, boxResult, composer);
                    u0.q_2.A(k2.f_2.e, compositionKey, composer);
                    Integer integerHashCode = hashCode;
                    u0.q_2.A(k2.f_2.g, integerHashCode, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, modifierStep2, composer);
                    // The message style is field k of the object read from composer.k(q6_2.a); the
                    // trailing 6 here is 0 in the default branch.
                    r0.f6_2.b("This project uses custom products that aren't in your product library yet.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).k, composer, 6, 0, 131070);
                    u.b_2.g(u.a2_2.f(fill, 8), composer);
                    // The group key opened by b0 is matched by q(false) after the loop; the
                    // default branch uses a different key.
                    composer.b0(1990777736);
                    // An empty list leaves only the message and the element built from fill and 8;
                    // rows appear in list order.
                    for (CustomProduct product : (List<CustomProduct>) products.getValue()) {
                        k1.h_2 alignment = k1.b_2.n;
                        k1.q_2 modifierStep1 = u.a2_2.d(fill, 1.0F);
                        i1.w_2 session = selections;
                        // Bitwise | makes both g(session) and i(product) run every time, whereas
                        // || would skip i(product) whenever g returns true.
                        boolean changedSession = composer.g(session) | composer.i(product);
                        Object value = composer.Q();
                        u0.c_2 emptyMarker = u0.j_2.a;
                        if (changedSession || value == emptyMarker) {
                            // ToggleAction kind 1 is passed to o.m_2.j together with the
                            // full-width modifier built from fill and 1.0F.
                            value = new ToggleAction(session, product, 1);
                            composer.l0(value);
                        }
                        k1.q_2 modifierStep3 = o.m_2.j(modifierStep1, false, null, (d6.a_2) value, 15);
                        // Each row repeats the outer container pattern: this e0 is closed by
                        // q(true) at the end of the same iteration.
                        u.w1_2 rowScope = u.v1_2.a(u.h_2.a, alignment, composer, 48);
                        int hashCode1 = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey1 = composer.m();
                        k1.q_2 modifierStep4 = k1.a_2.c(modifierStep3, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 factory1 = k2.f_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.l(factory1);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(k2.f_2.f, rowScope, composer);
                        u0.q_2.A(k2.f_2.e, compositionKey1, composer);
                        Integer integerHashCode1 = hashCode1;
                        u0.q_2.A(k2.f_2.g, integerHashCode1, composer);
                        u0.q_2.w(composer, k2.f_2.h);
                        u0.q_2.A(k2.f_2.d, modifierStep4, composer);
                        // Products without a stored choice count as selected.
                        Boolean stored = (Boolean) session.get(product.id.toString());
                        boolean flag = stored != null ? stored.booleanValue() : true;
                        // A second cached slot with the same inputs but its own Q call, so the
                        // saver is cached apart from the ToggleAction.
                        boolean changedSession2 = composer.g(session) | composer.i(product);
                        Object value2 = composer.Q();
                        if (changedSession2 || value2 == emptyMarker) {
                            // Saver kind 1 pairs with ToggleAction kind 1 above; the default
                            // branch uses 0 for both.
                            value2 = new BooleanPreferenceSaver(session, product, 1);
                            composer.l0(value2);
                        }
                        // The current choice and its saver go to r0.f0_2.a before the product
                        // name, so they come first in the row.
                        r0.f0_2.a(flag, (d6.c_2) value2, null, false, null, composer, 0);
                        r0.f6_2.b(product.getName(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).k, composer, 0, 0, 131070);
                        composer.q(true);
                    }
                    // Closes the b0 group first, then the outer container opened before the
                    // message.
                    composer.q(false);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 2: {
                int changed = (int) arg2;
                u0.f0_2 composer = (u0.f0_2) arg1;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    i1.w_2 session = selections;
                    boolean changedSession = composer.g(session);
                    Object value = composer.Q();
                    if (changedSession || value == u0.j_2.a) {
                        // Mirrors kind 0, apart from SelectionUpdater kind 1 and the ButtonLabel
                        // label.
                        value = new SelectionUpdater(products, session, 1);
                        composer.l0(value);
                    }
                    r0.x3_2.h((d6.a_2) value, null, false, null, null, null, SheetComposables.ButtonLabel, composer, 805306368, 510);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            default: {
                // Custom products that are now part of the official library.
                int changed = (int) arg2;
                u0.f0_2 composer = (u0.f0_2) arg1;
                // Same layout as kind 1, differing only in message text, group key 1837006659,
                // message style flag 0, and ToggleAction and BooleanPreferenceSaver kind 0.
                boolean shouldCompose = (changed & 3) != 2;
                int forceBit = changed & 1;
                k2.f2_2 applier = composer.a;
                if (composer.T(forceBit, shouldCompose)) {
                    u.w_2 boxResult = u.u_2.a(u.h_2.h(2), k1.b_2.p, composer, 6);
                    int hashCode = Long.hashCode(composer.T);
                    u0.j1_2 compositionKey = composer.m();
                    k1.n_2 fill = k1.n_2.a;
                    k1.q_2 modifierStep2 = k1.a_2.c(fill, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, boxResult, composer);
                    u0.q_2.A(k2.f_2.e, compositionKey, composer);
                    Integer integerHashCode = hashCode;
                    u0.q_2.A(k2.f_2.g, integerHashCode, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, modifierStep2, composer);
                    r0.f6_2.b("These custom products are now in the official library. Replace your copies with the official versions?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).k, composer, 0, 0, 131070);
                    u.b_2.g(u.a2_2.f(fill, 8), composer);
                    composer.b0(1837006659);
                    for (CustomProduct product : (List<CustomProduct>) products.getValue()) {
                        k1.h_2 alignment = k1.b_2.n;
                        k1.q_2 modifierStep1 = u.a2_2.d(fill, 1.0F);
                        i1.w_2 session = selections;
                        boolean changedSession = composer.g(session) | composer.i(product);
                        Object value = composer.Q();
                        u0.c_2 emptyMarker = u0.j_2.a;
                        // The object from Q is reused unless either input is reported changed or Q
                        // returns the marker.
                        if (changedSession || value == emptyMarker) {
                            value = new ToggleAction(session, product, 0);
                            composer.l0(value);
                        }
                        k1.q_2 modifierStep3 = o.m_2.j(modifierStep1, false, null, (d6.a_2) value, 15);
                        u.w1_2 rowScope = u.v1_2.a(u.h_2.a, alignment, composer, 48);
                        int hashCode1 = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey1 = composer.m();
                        k1.q_2 modifierStep4 = k1.a_2.c(modifierStep3, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 factory1 = k2.f_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.l(factory1);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(k2.f_2.f, rowScope, composer);
                        u0.q_2.A(k2.f_2.e, compositionKey1, composer);
                        Integer integerHashCode1 = hashCode1;
                        u0.q_2.A(k2.f_2.g, integerHashCode1, composer);
                        u0.q_2.w(composer, k2.f_2.h);
                        u0.q_2.A(k2.f_2.d, modifierStep4, composer);
                        // Products without a stored choice count as selected.
                        Boolean stored = (Boolean) session.get(product.id.toString());
                        // A missing entry for the product id gives true, so an untouched product
                        // starts checked.
                        boolean flag = stored != null ? stored.booleanValue() : true;
                        boolean changedSession2 = composer.g(session) | composer.i(product);
                        Object value2 = composer.Q();
                        if (changedSession2 || value2 == emptyMarker) {
                            // Saver kind 0 here matches ToggleAction kind 0 above, so both
                            // callbacks on a row use the same kind.
                            value2 = new BooleanPreferenceSaver(session, product, 0);
                            composer.l0(value2);
                        }
                        r0.f0_2.a(flag, (d6.c_2) value2, null, false, null, composer, 0);
                        r0.f6_2.b(product.getName(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((p6_2) composer.k(q6_2.a)).k, composer, 0, 0, 131070);
                        // Closes this product's row container before the next iteration opens one.
                        composer.q(true);
                    }
                    composer.q(false);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}
