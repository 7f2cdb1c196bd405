/*
 * Holds an offset (startSize), its upper bound (endSize), the viewport length (position) and an
 * orientation, all updated by applyBounds on each call. defaultSpec pairs ReducerFunction body 0
 * with a5.e_2(10).
 */
package app.coroutine;

import app.scene.DpHelper;

public final class SplitterSpec {
    public static final a3.i_2 defaultSpec;
    public final u0.b1_2 endSize;
    public q1.c_2 lastRect;
    public final u0.f1_2 orientationState;
    public final u0.c1_2 position;
    public long stamp;
    public final u0.b1_2 startSize;

    static {
        defaultSpec = h1.l_2.b(new ReducerFunction(0, (byte) 0), new a5.e_2(10));
    }

    public SplitterSpec(q.q1_2 initialOrientation, float base) {
        this.startSize = new u0.b1_2(base);
        this.endSize = new u0.b1_2(0.0f);
        this.position = new u0.c1_2(0);
        this.lastRect = q1.c_2.e;
        this.stamp = v2.n0_2.b;
        this.orientationState = new u0.f1_2(initialOrientation, u0.c_2.j);
    }

    public final void applyBounds(q.q1_2 axis, q1.c_2 rect, int i, int i2) {
        // range is the content length minus the viewport; for example, i of 100 and i2 of 400 give
        // 300, the largest allowed offset.
        float range = i2 - i;
        this.endSize.h(range);
        float leading = rect.a;
        float trailing = rect.b;
        // Only a rect whose a or b has changed since the last call adjusts the offset; the same
        // rect passed again leaves it alone.
        if (leading != this.lastRect.a || trailing != this.lastRect.b) {
            boolean vertical = axis == q.q1_2.Vertical;
            if (vertical) {
                leading = trailing;
            }
            float visible_size = vertical ? rect.d : rect.c;
            u0.b1_2 offsetState = this.startSize;
            float offset = offsetState.g();
            float viewportEnd = offset + i;
            // Scroll so the rect's far edge or near edge comes into the viewport
            float delta = visible_size > viewportEnd || leading < offset && visible_size - leading > i
                    ? visible_size - viewportEnd
                    : leading < offset && visible_size - leading <= i ? leading - offset : 0.0f;
            // Horizontal example: rect.a 20, rect.c 30, offset 50 and viewport 100 give
            // viewportEnd 150. 30 does not exceed 150, 20 lies before the offset and 10 fits, so
            // delta is -30 and the offset becomes 20.
            offsetState.h(offsetState.g() + delta);
            this.lastRect = rect;
        }
        // The offset is clamped into 0..range on every call, even when the rect is unchanged, so a
        // shrinking range pulls the offset back.
        this.startSize.h(DpHelper.clamp(this.startSize.g(), 0.0f, range));
        this.position.h(i);
    }
}
