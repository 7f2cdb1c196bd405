/*
 * Supplies two composable bodies for the PDF export screen, chosen by index. Index 0 fills a
 * dropdown menu with one entry per item category except INVENTORY_ONLY, and any other index
 * renders the label of the generate button. Both bodies use the two u0.w0_2 holders passed in at
 * construction. Each menu entry hands the holders to its click handler, while the button body
 * reads their Boolean values to pick its text.
 */
package app.ui;

import java.util.ArrayList;

import app.models.ItemCategory;

// Content lambdas for the PDF export category menu and the generate button.
public final class ExportDropdownLambdas implements d6.f_2 {

    public final int index;
    /**
     * Holds a Boolean read by the button body; when it is true, the button shows a progress row
     * with "Generating…" instead of its normal label.
     */
    public final u0.w0_2 generating;
    /**
     * Holds a Boolean that picks the plural or singular "Generate & Share" label.
     */
    public final u0.w0_2 multiplePdfs;

    public ExportDropdownLambdas(u0.w0_2 generating, u0.w0_2 multiplePdfs, int index) {
        this.index = index;
        this.generating = generating;
        this.multiplePdfs = multiplePdfs;
    }

    @Override
    public final Object c(Object p1, Object p2, Object p3) {
        switch (this.index) {
            case 0: {
                u.x_2 menuScope = (u.x_2) p1;
                u0.f0_2 composer = (u0.f0_2) p2;
                int intValue = (Integer) p3;
                e6.j_2.f(menuScope, "$this$DropdownMenu");
                int i = 0;
                // The second argument is false only when the flag bits 0x11 equal exactly 16. For
                // example, flags 16 give (0, false) and lead to the W branch, while flags 17 give
                // (1, true).
                if (composer.T(intValue & 1, (intValue & 0x11) != 16)) {
                    p5.e_2 entries = ItemCategory.entries;
                    ArrayList list = new ArrayList<>();
                    for (Object entry : entries) {
                        // INVENTORY_ONLY is filtered out here, so it never becomes a menu entry.
                        if ((ItemCategory) entry != ItemCategory.INVENTORY_ONLY) {
                            list.add(entry);
                        }
                    }
                    int size = list.size();
                    while (i < size) {
                        Object element = list.get(i);
                        i++;
                        ItemCategory itemCategory = (ItemCategory) element;
                        e1.k_2 text = e1.q_2.d(1071295368, new c0.y_2(28, itemCategory), composer);
                        // The handler is rebuilt only when the ordinal check reports a change or
                        // the slot returned by Q holds the u0.j_2.a marker. Otherwise the stored
                        // e1.b_2 is reused.
                        boolean changed = composer.e(itemCategory.ordinal());
                        Object onClick = composer.Q();
                        if (changed || onClick == u0.j_2.a) {
                            onClick = new e1.b_2(itemCategory, this.generating, multiplePdfs, 13);
                            composer.l0(onClick);
                        }
                        r0.l_2.b(text, (d6.a_2) onClick, null, false, null, null, composer, 6, 508);
                    }
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            default: {
                u.x1_2 $this$Button = (u.x1_2) p1;
                u0.f0_2 composer = (u0.f0_2) p2;
                int intValue = (Integer) p3;
                e6.j_2.f($this$Button, "$this$Button");
                if (composer.T(intValue & 1, (intValue & 0x11) != 16)) {
                    // Each branch is wrapped by a b0 call with its own key and a closing q(false);
                    // keep that pairing when editing either branch.
                    if ((Boolean) this.generating.getValue()) {
                        composer.b0(-1825710138);
                        k1.n_2 modifier = k1.n_2.a;
                        r0.t3_2.a(u.a2_2.k(modifier, 16), ((r0.o0) composer.k(r0.p0.a)).b, 2, 0L, 0, 0.0F, composer, 390, 56);
                        u.b_2.g(u.a2_2.o(modifier, 10), composer);
                        r0.f6_2.b("Generating…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                        composer.q(false);
                    } else {
                        composer.b0(-1825444840);
                        r0.f6_2.b(((Boolean) multiplePdfs.getValue()).booleanValue() ? "Generate & Share PDFs" : "Generate & Share PDF", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        composer.q(false);
                    }
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}
