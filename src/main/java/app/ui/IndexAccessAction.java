/*
 * Reads the element at a numeric index from a captured list and returns null; every kind runs the
 * same steps.
 */
package app.ui;

import java.util.ArrayList;

public final class IndexAccessAction implements d6.c_2 {

    public final int kind;
    public final ArrayList items;

    public IndexAccessAction(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object g(Object value) {
                switch (kind) {
            case 0: {
            // value must be a Number, and its int value must lie in 0..size-1, otherwise
            // ArrayList.get throws IndexOutOfBoundsException.
            int index = ((Number) value).intValue();
            this.items.get(index);
            return null;
        }

            case 1: {
            int index = ((Number) value).intValue();
            this.items.get(index);
            return null;
        }

            default: {
            int index = ((Number) value).intValue();
            this.items.get(index);
            return null;
        }
    }
    }
}
