/*
 * This two-argument callback calls SheetComposables.PresetSelectionSection with the lists,
 * strings, flag and callbacks captured at construction, and with the composer received as its
 * first argument. The object keeps no state beyond these final fields, and each call returns
 * x_2.a.
 */
package app.ui;

import d6.a_2;
import d6.c_2;
import d6.e_2;
import java.util.List;
import o5.x_2;
import u0.f0_2;
import u0.q_2;

public final class DialogLambda implements e_2 {
    public final List options;
    public final String title;
    public final List choices;
    public final String label;
    public final boolean enabled;
    public final a_2 onConfirm;
    public final a_2 onDismiss;
    public final a_2 onCancel;
    public final c_2 content;
    public final a_2 onDone;

    public DialogLambda(List options, String title, List choices, String label, boolean enabled, a_2 onConfirm, a_2 onDismiss, a_2 onCancel, c_2 content, a_2 onDone, int i) {
        this.options = options;
        this.title = title;
        this.choices = choices;
        this.label = label;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.content = content;
        this.onDone = onDone;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        f0_2 composer = (f0_2) obj;
        ((Integer) obj2).getClass();
        // The last argument to PresetSelectionSection comes from q_2.C applied to a fixed
        // constant, not to the incoming integer. So a caller cannot change it, and every call
        // passes the same value.
        int iC = q_2.C(805502977);
        List list = options;
        String str = title;
        List list2 = choices;
        String str2 = label;
        boolean z = enabled;
        a_2 actionCallback = onConfirm;
        a_2 actionCallback2 = onDismiss;
        a_2 actionCallback3 = onCancel;
        c_2 callback1 = content;
        a_2 actionCallback4 = onDone;
        SheetComposables.PresetSelectionSection(list, str, list2, str2, z, actionCallback, actionCallback2, actionCallback3, callback1, actionCallback4, composer, iC);
        return x_2.a;
    }
}
