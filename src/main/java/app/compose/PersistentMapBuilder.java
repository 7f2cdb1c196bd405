/*
 * A builder for PersistentMap that applies the same key and value type checks before each read or
 * removal. build turns the builder's current state into a PersistentMap and hands back the
 * previous result when f has not changed since then.
 */
package app.compose;

import u0.m1_2;
import u0.r2_2;

public final class PersistentMapBuilder extends b1.e_2 {


    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof m1_2)) {
            return false;
        }
        return super.containsKey((m1_2) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof r2_2)) {
            return false;
        }
        return super.containsValue((r2_2) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof m1_2)) {
            return null;
        }
        return (r2_2) super.get((m1_2) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof m1_2)) {
            return defaultValue;
        }
        return (r2_2) super.getOrDefault((m1_2) key, (r2_2) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof m1_2)) {
            return null;
        }
        // Keys of any other type return null without touching the builder.
        return (r2_2) super.remove((m1_2) key);
    }

    /**
     * The last map built or seeded. build reads result.d, so this must be set first, as
     * PersistentMap.builder does, or build throws NullPointerException.
     */
    public PersistentMap result;

    @Override
    public final PersistentMap build() {
        b1.o_2 node = this.f;
        PersistentMap persistentHashMap = this.result;
        // Rebuild only when the underlying node changed since the last build
        if (node != persistentHashMap.d) {
            // When a new map is made, e is replaced by a fresh d1.b_2, and the map takes f and the
            // count i.
            this.e = new d1.b_2();
            persistentHashMap = new PersistentMap(this.f, this.i);
        }
        this.result = persistentHashMap;
        return persistentHashMap;
    }

    /**
     * The constructor leaves result null; callers must set it before build.
     */
    public PersistentMapBuilder(final b1.c_2 map) {
       super(map);
    }
}
