/*
 * Holds one immutable record of thirteen values about an input event, with value equality, hashing
 * and a readable string. equals compares every field, using v_2.e for id, q1.b_2.c for the long
 * position and offset fields, Float.compare for the two floats and ArrayList.equals for
 * historical. hashCode and toString cover the same thirteen fields.
 */
package input;

import input.d0_2;
import input.v_2;

import java.util.ArrayList;

public final class PointerInputEventData {
    /**
     * Compared with v_2.e and printed through v_2.i rather than as a raw number.
     */
    public final long id;
    public final long uptime;
    /**
     * This field, like position, scrollDelta, panGestureOffset and originalEventPosition, is
     * compared with q1.b_2.c and printed with q1.b_2.h, not handled as a plain long.
     */
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    public final float pressure;
    /**
     * Printed through d0_2.a rather than as the bare int.
     */
    public final int type;
    public final boolean activeHover;
    /**
     * equals and hashCode call methods on this list, so a null value makes them throw
     * NullPointerException; equality is element by element, in order.
     */
    public final ArrayList historical;
    public final long scrollDelta;
    public final float scaleGestureFactor;
    public final long panGestureOffset;
    public final long originalEventPosition;

    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long panGestureOffset, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.scaleGestureFactor = scaleGestureFactor;
        this.panGestureOffset = panGestureOffset;
        this.originalEventPosition = originalEventPosition;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointerInputEventData)) {
            return false;
        }
        PointerInputEventData pointerInputEventData = (PointerInputEventData) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==; the &&
        // chain stops at the first field that differs.
        return v_2.e(this.id, pointerInputEventData.id) && this.uptime == pointerInputEventData.uptime && q1.b_2.c(this.positionOnScreen, pointerInputEventData.positionOnScreen) && q1.b_2.c(this.position, pointerInputEventData.position) && this.down == pointerInputEventData.down && Float.compare(this.pressure, pointerInputEventData.pressure) == 0 && this.type == pointerInputEventData.type && this.activeHover == pointerInputEventData.activeHover && this.historical.equals(pointerInputEventData.historical) && q1.b_2.c(this.scrollDelta, pointerInputEventData.scrollDelta) && Float.compare(this.scaleGestureFactor, pointerInputEventData.scaleGestureFactor) == 0 && q1.b_2.c(this.panGestureOffset, pointerInputEventData.panGestureOffset) && q1.b_2.c(this.originalEventPosition, pointerInputEventData.originalEventPosition);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from the id hash times 31, folds each following field in declaration order
        // through a3.s_2 helpers with multiplier 31, and adds the Long.hashCode of
        // originalEventPosition last.
        return Long.hashCode(this.originalEventPosition) + a3.s_2.e(a3.s_2.c(this.scaleGestureFactor, a3.s_2.e((this.historical.hashCode() + a3.s_2.g(a3.s_2.d(this.type, a3.s_2.c(this.pressure, a3.s_2.g(a3.s_2.e(a3.s_2.e(a3.s_2.e(Long.hashCode(this.id) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down), 31), 31), 31, this.activeHover)) * 31, 31, this.scrollDelta), 31), 31, this.panGestureOffset);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Fields are listed in declaration order, e.g. PointerInputEventData(id=..., uptime=...,
        // ...) closed by ')'.
        StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        sb.append(v_2.i(this.id));
        sb.append(", uptime=");
        sb.append(this.uptime);
        sb.append(", positionOnScreen=");
        sb.append(q1.b_2.h(this.positionOnScreen));
        sb.append(", position=");
        sb.append(q1.b_2.h(this.position));
        sb.append(", down=");
        sb.append(this.down);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", type=");
        sb.append(d0_2.a(this.type));
        sb.append(", activeHover=");
        sb.append(this.activeHover);
        sb.append(", historical=");
        sb.append(this.historical);
        sb.append(", scrollDelta=");
        sb.append(q1.b_2.h(this.scrollDelta));
        sb.append(", scaleGestureFactor=");
        sb.append(this.scaleGestureFactor);
        sb.append(", panGestureOffset=");
        sb.append(q1.b_2.h(this.panGestureOffset));
        sb.append(", originalEventPosition=");
        sb.append(q1.b_2.h(this.originalEventPosition));
        sb.append(')');
        return sb.toString();
    }
}
