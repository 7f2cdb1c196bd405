/*
 * A zero-argument action bound to a callback and an index. Invoking it boxes the index as an
 * Integer and passes it to the callback. Every kind, including values outside 0 to 6, runs the
 * same steps, so kind never changes the outcome.
 */
package app.compose2;

public final class IndexedInvoker implements d6.a_2 {
    public final int kind;
    public final d6.c_2 $cb;
    public final int $i;

    /**
     * The parameter order is callback, index, kind, which differs from the order the fields are
     * declared in.
     */
    public IndexedInvoker(d6.c_2 callback, int index, int kind) {
        this.kind = kind;
        this.$cb = callback;
        this.$i = index;
    }

    @Override // d6.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Autoboxing draws Integer values from -128 to 127 from the Integer cache. Larger
                // indexes get new Integer objects.
                Integer num = this.$i;
                this.$cb.g(num);
                return o5.x_2.a;
            case 1:
                Integer num2 = this.$i;
                this.$cb.g(num2);
                return o5.x_2.a;
            case 2:
                Integer num3 = this.$i;
                this.$cb.g(num3);
                return o5.x_2.a;
            case 3:
                Integer num4 = this.$i;
                this.$cb.g(num4);
                return o5.x_2.a;
            case 4:
                Integer num5 = this.$i;
                this.$cb.g(num5);
                return o5.x_2.a;
            case 5:
                Integer num6 = this.$i;
                this.$cb.g(num6);
                return o5.x_2.a;
            case 6:
                Integer num7 = this.$i;
                this.$cb.g(num7);
                return o5.x_2.a;
            default:
                Integer num8 = this.$i;
                this.$cb.g(num8);
                return o5.x_2.a;
        }
    }
}
