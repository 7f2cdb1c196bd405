/*
 * Walks the slots of an e_2 map by index: cursor is the next slot, lastReturned the slot last
 * handed out, and expectedModCount a copy of the map's k counter. The same four fields are reused
 * with other meanings by readShort over a ByteBuffer.
 */
package app.collect;

import a4.d_2;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import q5.e_2;

public abstract class HashIterator {
    public int cursor;
    public int expectedModCount;
    public int lastReturned;
    public Object map;

    public HashIterator() {
        if (d_2.f == null) {
            d_2.f = new d_2(10);
        }
    }

    // Table-style read: map holds a ByteBuffer, lastReturned the start offset and expectedModCount the size.
    public int readShort(int offset) {
        // Offsets at or past the size read as 0; with size 4, offset 6 returns 0 without touching
        // the buffer.
        if (offset < this.expectedModCount) {
            return ((ByteBuffer) this.map).getShort(this.lastReturned + offset);
        }
        return 0;
    }

    public void checkForComodification() {
        if (((e_2) this.map).k != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void advanceToValid() {
        while (true) {
            int index = this.cursor;
            e_2 compactHashMap = (e_2) this.map;
            // Skips slots whose f entry is negative, stopping at the first non-negative one or at
            // index i, which is also where hasNext stops.
            if (index < compactHashMap.i && compactHashMap.f[index] < 0) {
                this.cursor = index + 1;
            } else {
                return;
            }
        }
    }

    public boolean hasNext() {
        return this.cursor < ((e_2) this.map).i;
    }

    public void remove() {
        e_2 compactHashMap = (e_2) this.map;
        checkForComodification();
        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        compactHashMap.b();
        // After the slot is removed, lastReturned becomes -1 so a second remove throws, and
        // expectedModCount is refreshed so this removal is not reported as a concurrent change.
        compactHashMap.k(this.lastReturned);
        this.lastReturned = -1;
        this.expectedModCount = compactHashMap.k;
    }

    public HashIterator(int classId) {
    }
}
