/*
 * A mutable int holder whose toString shows the value and the identity hash in base 16, such as
 * IntRef(element = 5)@1b6d3586.
 */
package app.compose;

public final class IntRef {

    public int element = 0;

    @Override
    public final String toString() {
        final int element = this.element;
        final int hashCode = this.hashCode();
        j0.e_2.r(16);
        final String string = Integer.toString(hashCode, 16);
        e6.j_2.e(string, "toString(...)");
        return "IntRef(element = " + element + ")@" + string;
    }
}
