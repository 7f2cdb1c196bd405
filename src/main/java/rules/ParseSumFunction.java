/*
 * Zero-argument callable that, when invoked through a(), passes its two captured refs, object ref
 * and input string to LayoutUtils.parseSum and returns the result. The descriptor string in the
 * super call lists the same four parameter types in field order, with a double return.
 */
package rules;

import app.layout.LayoutUtils;

// Function reference to the local "sum" function of the parser.
public final class ParseSumFunction extends e6.h_2 implements d6.a_2 {
    public final String input;
    public final e6.t_2 objectRef;
    public final e6.r_2 firstRef;
    public final e6.r_2 secondRef;

    public ParseSumFunction(e6.r_2 firstRef, e6.r_2 secondRef, e6.t_2 objectRef, String input) {
        super(0, e6.i_2.class, "sum", "parse$sum(Lkotlin/jvm/internal/Ref$IntRef;Lkotlin/jvm/internal/Ref$IntRef;Lkotlin/jvm/internal/Ref$ObjectRef;Ljava/lang/String;)D", 0);
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.objectRef = objectRef;
        this.input = input;
    }

    @Override
    public final Object a() {
        return LayoutUtils.parseSum(this.firstRef, this.secondRef, this.objectRef, this.input);
    }
}
