/*
 * Holds references to an items list, a key set, an index map, and pending and ready lists, all
 * passed in as given, with buffer starting as an empty array. The constructor leaves the static
 * pool of 16 slots and instanceCount untouched.
 */
package app.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReusableBuffer {
    public static final ReusableBuffer[] pool = new ReusableBuffer[16];

    public static int instanceCount;
    public Object[] buffer;

    public final Set keys;
    public final Object items;
    public final Object index;
    public final ArrayList pending;
    public final ArrayList ready;

    public ReusableBuffer(List items, Set keys, Map index, ArrayList pending, ArrayList ready) {
        this.items = items;
        this.keys = keys;
        this.index = index;
        this.pending = pending;
        this.ready = ready;
        this.buffer = new Object[0];
    }
}
