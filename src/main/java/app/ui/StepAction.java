/*
 * Runs one of three actions for a stored index. Step 0 calls target.d(index, -1) and step 1 calls
 * target.d(index, 1). Any other step reads target's e field and returns d(index) from it.
 */
package app.ui;

public final class StepAction implements d6.a_2 {

    public final int step;

    public final Object target;

    public final int index;

    /**
     * The constructor takes index first, even though the field is declared last.
     */
    public StepAction(int index, int step, Object target) {
        this.step = step;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object a() {
        switch (step) {
            case 0: {
                ((d6.e_2) target).d(index, -1);
                return o5.x_2.a;
            }
            case 1: {
                ((d6.e_2) target).d(index, 1);
                return o5.x_2.a;
            }
            default:
                return ((v2.k0_2) ((a3.l_2) target).e).b.d(index);
        }
    }
}
