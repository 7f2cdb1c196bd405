/*
 * Bundles many small two-argument functions into one class, with r8_id picking which body d runs.
 * Several bodies fold over s5 context elements (joining, counting, merging, collecting), others
 * pack values into lists for saving, and a few emit fixed text through a composer. The first
 * argument is the accumulator or context and the second is the element or value. Each branch casts
 * both arguments to the types it expects, so an id paired with the wrong arguments fails with
 * ClassCastException.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import r0.f6_2;
import r0.t4_2;
import r0.u4_2;

public final class ReducerFunction implements d6.e_2 {
    public final int r8_id;

    /**
     * This constructor stores 1 regardless of its argument; every other id needs the two-argument
     * form.
     */
    public ReducerFunction(int i) {
        this.r8_id = 1;
    }

    public ReducerFunction(int i, byte b) {
        this.r8_id = i;
    }

    @Override // d6.e_2
    public final Object d(Object contextOrAcc, Object spec) {
        switch (this.r8_id) {
            case 0: {
                SplitterSpec value = (SplitterSpec) spec;
                // Used by SplitterSpec.defaultSpec: it records startSize's value and whether the
                // orientation is Vertical.
                return p5.l_2.a0(new Object[]{value.startSize.g(), ((q.q1_2) value.orientationState.getValue()) == q.q1_2.Vertical});
            }
            case 1: {
                u0.f0_2 composer = (u0.f0_2) contextOrAcc;
                ((Integer) spec).intValue();
                // Ignores the integer and calls g7.a_2.a with the value of u0.q_2.C(1) and the
                // composer.
                g7.a_2.a(u0.q_2.C(1), composer);
                return o5.x_2.a;
            }
            case 2: {
                h1.f_2 value = (h1.f_2) spec;
                Map map = value.d;
                j.l0_2 entries = value.e;
                Object[] keys = entries.b;
                Object[] values = entries.c;
                long[] metadata = entries.a;
                // Walks the packed metadata words of entries, where each word covers eight slots
                // and a slot's index is the word index times 8 plus its position; for example,
                // word 2, position 3 gives slot 19.
                int length = metadata.length - 2;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long j = metadata[i];
                        // A word that equals the mask after this test is skipped without visiting
                        // its slots.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // i2 is 8 for every word before the last and 7 for the last word, and
                            // the break below ends the scan after that last word.
                            int i2 = 8 - ((~(i - length)) >>> 31);
                            for (int i3 = 0; i3 < i2; i3++) {
                                // Only slots whose low byte is below 128 are visited; the byte is
                                // shifted out after each slot.
                                if ((255 & j) < 128) {
                                    int i4 = (i << 3) + i3;
                                    Object key = keys[i4];
                                    Map childMap = ((h1.g_2) values[i4]).d();
                                    // Each child's map replaces the stored entry, or removes it
                                    // when empty, so the result never keeps empty children.
                                    if (childMap.isEmpty()) {
                                        map.remove(key);
                                    } else {
                                        map.put(key, childMap);
                                    }
                                }
                                j >>= 8;
                            }
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
                // Returns null rather than an empty map when nothing remains.
                if (map.isEmpty()) {
                    return null;
                }
                return map;
            }
            case 3:
                return spec;
            case 4: {
                u0.f0_2 composer = (u0.f0_2) contextOrAcc;
                // Bodies 4 to 6 share this shape: composer.T decides from the low two bits of the
                // integer whether to emit the fixed text through f6_2.b or to call composer.W
                // instead.
                if (composer.T(((Integer) spec).intValue() & 1, (((Integer) spec).intValue() & 3) != 2)) {
                    f6_2.b("Uneven bottom edge", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 5: {
                u0.f0_2 composer = (u0.f0_2) contextOrAcc;
                if (composer.T(((Integer) spec).intValue() & 1, (((Integer) spec).intValue() & 3) != 2)) {
                    f6_2.b("Not every column now reaches the floor, so the short ones can't stand on base bars. Hang this screen instead, or keep it on the floor and add support (risers) under those columns.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 6: {
                u0.f0_2 composer = (u0.f0_2) contextOrAcc;
                if (composer.T(((Integer) spec).intValue() & 1, (((Integer) spec).intValue() & 3) != 2)) {
                    f6_2.b("Reset this screen?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 7: {
                o.s1_2 value = (o.s1_2) spec;
                return value.a.g();
            }
            case 8:
                // Bodies 8 and 9 are identical: x combines the context with the element.
                return ((s5.h_2) contextOrAcc).x((s5.f_2) spec);
            case 9:
                return ((s5.h_2) contextOrAcc).x((s5.f_2) spec);
            case 10: {
                Boolean blm = (Boolean) contextOrAcc;
                // Unboxing throws if the accumulator is null; otherwise the accumulator is
                // returned unchanged.
                blm.booleanValue();
                return blm;
            }
            case 11:
                return ((i2.p0) contextOrAcc).a0((Integer) spec);
            case 12:
                return ((i2.p0) contextOrAcc).Z((Integer) spec);
            case 13:
                return ((i2.p0) contextOrAcc).f((Integer) spec);
            case 14:
                return ((i2.p0) contextOrAcc).W((Integer) spec);
            case 15: {
                t4_2 value = (t4_2) spec;
                return (u4_2) value.d.g.getValue();
            }
            case 16: {
                // Joins elements with a comma; for example, folding A and then B from "" gives "A"
                // and then "A, B".
                String acc = (String) contextOrAcc;
                s5.f_2 element = (s5.f_2) spec;
                e6.j_2.f(acc, "acc");
                e6.j_2.f(element, "element");
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            }
            case 17: {
                s5.h_2 acc = (s5.h_2) contextOrAcc;
                s5.f_2 element = (s5.f_2) spec;
                e6.j_2.f(acc, "acc");
                e6.j_2.f(element, "element");
                // Removes the element's key from the accumulator, then rebuilds it with the
                // element last and any s5.d_2.d entry kept outermost. For example, a rest holding
                // X and K becomes b_2(K, b_2(element, X)), and an otherwise empty rest gives just
                // the element.
                s5.h_2 rest = acc.y(element.getKey());
                s5.i_2 empty = s5.i_2.d;
                if (rest == empty) {
                    return element;
                }
                s5.d_2 key = s5.d_2.d;
                s5.e_2 keyed = (s5.e_2) rest.q(key);
                if (keyed == null) {
                    return new s5.b_2(element, rest);
                }
                s5.h_2 remaining = rest.y(key);
                if (remaining == empty) {
                    return new s5.b_2(keyed, element);
                }
                return new s5.b_2(keyed, new s5.b_2(element, remaining));
            }
            case 18:
                // Counts calls by adding one each time; the element is ignored.
                return ((Integer) contextOrAcc).intValue() + 1;
            case 19: {
                int count;
                s5.f_2 element = (s5.f_2) spec;
                if (element instanceof u0.p2_2) {
                    // A non-Integer accumulator counts as 1, so from an initial 0 the first
                    // u0.p2_2 element is returned itself, the next yields 2, and later ones keep
                    // incrementing; other elements pass the accumulator through.
                    Integer num = contextOrAcc instanceof Integer ? (Integer) contextOrAcc : null;
                    if (num != null) {
                        count = num.intValue();
                    } else {
                        count = 1;
                    }
                    return count == 0 ? element : Integer.valueOf(count + 1);
                }
                return contextOrAcc;
            }
            case 20: {
                s5.f_2 element = (s5.f_2) spec;
                return element instanceof u0.p2_2 ? (u0.p2_2) element : null;
            }
            case 21: {
                u6.v_2 state = (u6.v_2) contextOrAcc;
                s5.f_2 element = (s5.f_2) spec;
                if (element instanceof u0.p2_2) {
                    u0.p2_2 threadElement = (u0.p2_2) element;
                    // Each u0.p2_2 element gets f(state.a) and is recorded at index d in c, with
                    // unit at the same index in b; d then advances, so b and c must have room for
                    // every such element.
                    threadElement.f(state.a);
                    int i5 = state.d;
                    state.b[i5] = o5.x_2.a;
                    state.d = i5 + 1;
                    state.c[i5] = threadElement;
                }
                return state;
            }
            case 22: {
                h1.c_2 context = (h1.c_2) contextOrAcc;
                v2.g_2 value = (v2.g_2) spec;
                // Bodies 22, 24, 25 and 27 pack a value's parts into one list, running nested
                // parts through v2.d0_2.a with the matching saver and context.
                return h7.e_2.l(new Object[]{value.e, v2.d0_2.a(value.d, v2.d0_2.a, context)});
            }
            case 23:
                return ((g3.l_2) spec).a;
            case 24: {
                g3.p_2 value = (g3.p_2) spec;
                return h7.e_2.l(new Float[]{value.a, value.b});
            }
            case 25: {
                h1.c_2 context = (h1.c_2) contextOrAcc;
                g3.q_2 value = (g3.q_2) spec;
                long first = value.a_3;
                h3.o_2 firstUnit = new h3.o_2(first);
                v2.c0_2 saver = v2.d0_2.v;
                return h7.e_2.l(new Object[]{v2.d0_2.a(firstUnit, saver, context), v2.d0_2.a(new h3.o_2(value.b), saver, context)});
            }
            case 26:
                return ((z2.k_2) spec).d;
            case 27: {
                h1.c_2 context = (h1.c_2) contextOrAcc;
                v2.m_2 value = (v2.m_2) spec;
                return h7.e_2.l(new Object[]{value.a, v2.d0_2.a(value.b, v2.d0_2.i, context)});
            }
            case 28:
                return ((g3.a_2) spec).a;
            default: {
                h1.c_2 context = (h1.c_2) contextOrAcc;
                List value = (List) spec;
                // The default body maps each list item through v2.d0_2.a with saver b, keeping
                // order and size.
                ArrayList arrayList = new ArrayList(value.size());
                int size = value.size();
                for (int i6 = 0; i6 < size; i6++) {
                    arrayList.add(v2.d0_2.a((v2.e_2) value.get(i6), v2.d0_2.b, context));
                }
                return arrayList;
            }
        }
    }
}
