/*
 * Holds a title and content callback until d runs: kind 0 calls DeviceScreens.renderHint and any
 * other kind calls SheetComposables.ClickableLabel, both with u0.q_2.C(7).
 */
package app.status;

import app.ui.SheetComposables;

public final class RowRenderer implements d6.e_2 {
    public final int kind;
    public final String title;
    public final d6.a_2 content;

    /**
     * The third argument is not stored; only the fourth selects the kind.
     */
    public RowRenderer(String str, d6.a_2 content, int i, int i4) {
        this.kind = i4;
        this.title = str;
        this.content = content;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                u0.f0_2 composer = (u0.f0_2) obj;
                i = u0.q_2.C(7);
                DeviceScreens.renderHint(this.title, this.content, composer, i);
                break;
            default:
                u0.f0_2 composer2 = (u0.f0_2) obj;
                i = u0.q_2.C(7);
                SheetComposables.ClickableLabel(this.title, this.content, composer2, i);
                break;
        }
        return o5.x_2.a;
    }
}
