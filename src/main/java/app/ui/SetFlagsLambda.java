/*
 * Marks every item of a list in projectSession with one Boolean, keyed by each GearItem's name:
 * variant 0 puts TRUE and any other variant puts FALSE. put runs once per item, in list order; an
 * empty list makes no calls.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

public final class SetFlagsLambda implements d6.Function0 {

    /**
     * Only 0 is tested; every other value takes the FALSE branch.
     */
    public final int variant;
    /**
     * Every element is cast to app.models.GearItem, so another type throws ClassCastException
     * during invoke.
     */
    public final List items;
    public final i1.w_2 projectSession;

    public SetFlagsLambda(List list, i1.w_2 projectSession, int i) {
        this.variant = i;
        this.items = list;
        this.projectSession = projectSession;
    }

    @Override // d6.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    this.projectSession.put(((app.models.GearItem) it.next()).name, Boolean.TRUE);
                }
                return o5.Unit.INSTANCE;
            default:
                Iterator it2 = this.items.iterator();
                while (it2.hasNext()) {
                    this.projectSession.put(((app.models.GearItem) it2.next()).name, Boolean.FALSE);
                }
                return o5.Unit.INSTANCE;
        }
    }
}
