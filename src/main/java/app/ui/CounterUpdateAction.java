/*
 * Runs one of four small actions picked by kind, reusing three untyped fields whose meaning
 * depends on which constructor filled them. Kinds 0 to 2 edit an integer entry stored under a
 * string key in an i1.w_2 map. The default kind reads a boolean state and, when it is true, passes
 * a ProjectRef to a callback.
 */
package app.ui;

public final class CounterUpdateAction implements d6.a_2 {

    public final int kind;
    public final Object value;
    public final Object map;
    public final Object key;

    public CounterUpdateAction(i1.w_2 map, String refKey, Integer current, int kind) {
        this.kind = kind;
        this.map = map;
        this.key = refKey;
        this.value = current;
    }

    /**
     * For the default kind the roles shift: value holds the callback, map holds the ProjectRef and
     * key holds the boolean state, and the casts in a() depend on this placement.
     */
    public CounterUpdateAction(Object sessionState, Object ref, Object showPdfPreview, int kind) {
        this.kind = kind;
        this.value = sessionState;
        this.map = ref;
        this.key = showPdfPreview;
    }

    @Override
    public final Object a() {
                switch (kind) {
            case 0: {
            String refKey = (String) key;
            i1.w_2 map = (i1.w_2) this.map;
            Integer current = (Integer) this.value;
            // Toggle: a missing count (null) becomes 1, and any existing count, such as 3, removes
            // the entry.
            if (current == null) {
                map.put(refKey, 1);
            } else {
                map.remove(refKey);
            }

            return o5.x_2.a;
        }

            case 1: {
            i1.w_2 map = (i1.w_2) this.map;
            String refKey = (String) key;
            Integer current = (Integer) this.value;
            // current must be non-null here, because unboxing null throws; a count of 1 gives 0,
            // which is raised back to 1, so the count never drops below 1.
            int newValue = current - 1;
            if (newValue < 1) {
                newValue = 1;
            }

            map.put(refKey, newValue);
            return o5.x_2.a;
        }

            case 2: {
            i1.w_2 map = (i1.w_2) this.map;
            String refKey = (String) this.key;
            Integer current = (Integer) this.value;
            // Plain increment with no upper bound, e.g. 3 becomes 4; current must be non-null.
            map.put(refKey, current + 1);
            return o5.x_2.a;
        }

            default: {
            u0.w0_2 showPdfPreview = (u0.w0_2) this.key;
            d6.c_2 onOpenProject = (d6.c_2) this.value;
            if (SheetComposables.readBoolState(showPdfPreview)) {
                onOpenProject.g((ProjectRef) this.map);
            }

            return o5.x_2.a;
        }
    }
    }
}
