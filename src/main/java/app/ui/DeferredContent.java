/*
 * Holds the arguments of one composable call and replays them in d: modes 0 and 1 call
 * SettingsWriter.Content, while mode 2 calls q3.h_2.c. The first constructor fills the fields for
 * SettingsWriter.Content. The second always sets mode 2 and stores its values in fields whose
 * names differ from what they hold. d never reads the change bits in b; it only checks that b is a
 * non-null Integer and passes fixed flags from u0.q_2.C.
 */
package app.ui;

import java.util.UUID;

import app.models.LedProject;

/*
 * Composable content invoked with captured arguments; modes 0 and 1 render the
 * settings content, mode 2 the list.
 */
public final class DeferredContent implements d6.e_2 {
    public final int mode;
    /**
     * Field names fit modes 0 and 1 only. In mode 2, target holds the modifier, state a w.r_2,
     * leading a u.p1_2, trailing a u.e_2, onDismiss a k1.h_2, onCancel a q.u0_2 and onAction an
     * o.h_2.
     */
    public final Object target;
    public final Object state;
    public final Object leading;
    public final Object trailing;
    public final Object onDismiss;
    public final Object onCancel;
    public final Object onAction;
    public final d6.c_2 content;
    /**
     * In mode 2 this holds the second constructor's trailingContent argument.
     */
    public final boolean enabled;

    public DeferredContent(UUID target, LedProject state, d6.c_2 content,
                         d6.c_2 leading, d6.c_2 trailing, d6.a_2 onAction,
                         d6.c_2 onDismiss, d6.c_2 onCancel, boolean enabled, int orig, int mode) {
        this.mode = mode;
        this.target = target;
        this.state = state;
        this.content = content;
        this.leading = leading;
        this.trailing = trailing;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.enabled = enabled;
    }

    public DeferredContent(k1.q_2 modifier, w.r_2 enabled,
                           u.p1_2 onDismiss, u.e_2 onAction,
                           k1.h_2 textStyle, q.u0_2 shape,
                           boolean trailingContent, o.h_2 containerStyle,
                           d6.c_2 content, int mode) {
        // Fixed to 2 so that d takes its default branch, whose casts match this constructor's
        // parameter types.
        this.mode = 2;
        this.target = modifier;
        this.state = enabled;
        this.leading = onDismiss;
        this.trailing = onAction;
        this.onDismiss = textStyle;
        this.onCancel = shape;
        this.enabled = trailingContent;
        this.onAction = containerStyle;
        this.content = content;
    }

    @Override
    @SuppressWarnings("all")
    public Object d(Object a, Object b) {
        u0.f0_2 composer = (u0.f0_2) a;
        ((Integer) b).getClass();
        switch (mode) {
            case 0: {
                UUID screenId = (UUID) target;
                LedProject project = (LedProject) state;
                d6.c_2 onAddMember = (d6.c_2) leading;
                d6.c_2 onSelectMember = (d6.c_2) trailing;
                d6.a_2 onAddClick = (d6.a_2) onAction;
                d6.c_2 onToggleClick = (d6.c_2) onDismiss;
                d6.c_2 visibilityKey = (d6.c_2) onCancel;
                int bits = u0.q_2.C(807103873);
                // Argument order is target, state, content, leading, trailing, onAction,
                // onDismiss, onCancel, enabled. Mode 1 passes the fields in the same positions, so
                // the two branches differ only in local names.
                SettingsWriter.Content(screenId, project, content, onAddMember, onSelectMember, onAddClick, onToggleClick, visibilityKey, enabled, composer, bits);
                return o5.x_2.a;
            }
            case 1: {
                UUID zoneId = (UUID) target;
                LedProject project = (LedProject) state;
                d6.c_2 zoomValue = (d6.c_2) leading;
                d6.c_2 onAddMember = (d6.c_2) trailing;
                d6.a_2 onAddClick = (d6.a_2) onAction;
                d6.c_2 setter = (d6.c_2) onDismiss;
                d6.c_2 actionHandler = (d6.c_2) onCancel;
                int bits = u0.q_2.C(807103873);
                SettingsWriter.Content(zoneId, project, content, zoomValue, onAddMember, onAddClick, setter, actionHandler, enabled, composer, bits);
                return o5.x_2.a;
            }
            default:
                k1.q_2 modifier = (k1.q_2) target;
                w.r_2 state = (w.r_2) this.state;
                u.p1_2 onDismiss = (u.p1_2) leading;
                u.e_2 visibilityKey = (u.e_2) trailing;
                k1.h_2 setter = (k1.h_2) this.onDismiss;
                q.u0_2 onTap = (q.u0_2) onCancel;
                o.h_2 containerModifier = (o.h_2) onAction;
                // Mode 2 passes the fields in the order of the second constructor's parameters,
                // with enabled seventh and content last before the composer.
                int bits = u0.q_2.C(24577);
                q3.h_2.c(modifier, state, onDismiss, visibilityKey, setter, onTap, enabled, containerModifier, content, composer, bits);
                return o5.x_2.a;
        }
    }
}
