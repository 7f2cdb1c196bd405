/*
 * A map from m1_2 keys to r2_2 values on top of b1.c_2. Each query first rejects keys or values of
 * other types without delegating. withEntry returns either this map or a new instance, and builder
 * hands out a PersistentMapBuilder whose last result is this map. EMPTY is the shared starting
 * point with count 0.
 */
package app.compose;

import u0.j1_2;
import u0.m1_2;
import u0.r2_2;

public final class PersistentMap extends b1.c_2 implements j1_2 {


    @Override
    public final Object get(final Object key) {
        if (!(key instanceof m1_2)) {
            return null;
        }
        // Keys of any other type give null at once; a hit is cast to r2_2.
        return (r2_2) super.get((m1_2) key);
    }

    @Override
    public final Object getOrDefault(final Object key, Object defaultValue) {
        if (!(key instanceof m1_2)) {
            return defaultValue;
        }
        // After the key type check, this calls j1_2's own default getOrDefault rather than the
        // superclass's.
        return (r2_2) j1_2.super.getOrDefault((m1_2) key, (r2_2) defaultValue);
    }

    @Override
    public final boolean containsKey(final Object key) {
        if (!(key instanceof m1_2)) {
            return false;
        }
        return super.containsKey((m1_2) key);
    }

    @Override
    public final boolean containsValue(final Object value) {
        // Values that are not r2_2 give false without a search.
        if (!(value instanceof r2_2)) {
            return false;
        }
        return super.containsValue((r2_2) value);
    }

    @Override
    public final PersistentMapBuilder builder() {
        final PersistentMapBuilder persistentHashMapBuilder = new PersistentMapBuilder(this);
        // Seeding result with this map lets build return this same instance when the builder's f
        // still equals this map's d.
        persistentHashMapBuilder.result = this;
        return persistentHashMapBuilder;
    }

    public final PersistentMap withEntry(final m1_2 key, final r2_2 newValue) {
        final int hashCode = key.hashCode();
        // u gets the key's hash and a starting 0. A null result returns this map unchanged;
        // otherwise the new map wraps u.c with count e plus u.b, so e 3 and u.b 1 give 4.
        final b1.n_2 u = d.u(key, hashCode, newValue, 0);
        if (u == null) {
            return this;
        }
        return new PersistentMap((b1.o_2) u.c, e + u.b);
    }

    public PersistentMap(final b1.o_2 node, final int n) {
        super(node, n);
    }


    public static final PersistentMap EMPTY = new PersistentMap(b1.o_2.e, 0);

}
