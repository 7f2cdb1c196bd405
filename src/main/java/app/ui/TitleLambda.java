/*
 * This two-argument callback calls ScreenSheetsKt.showProgressRow with the captured title,
 * subtitle, float and flag, and with the incoming composer. The constructor stores height in the
 * width field and custom in enabled. The value passed through q_2.C is the fixed 7, not the
 * incoming integer.
 */
package app.ui;

import d6.e_2;
import o5.x_2;
import u0.f0_2;
import u0.q_2;

public final class TitleLambda implements e_2 {
    public final String title;
    public final String subtitle;
    public final float width;
    public final boolean enabled;

    public TitleLambda(String title, String subtitle, float height, boolean custom, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.width = height;
        this.enabled = custom;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        f0_2 composer = (f0_2) obj;
        ((Integer) obj2).getClass();
        int iC = q_2.C(7);
        String str = title;
        String str2 = subtitle;
        float f = width;
        boolean z = enabled;
        ScreenSheetsKt.showProgressRow(str, str2, f, z, composer, iC);
        return x_2.a;
    }
}
