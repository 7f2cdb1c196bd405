/*
 * Runs a fetch for each name in a list, all for one screen id, and publishes the outcome into the
 * result holder; kind selects the mode. Kind 0 calls the fetcher for each name only for its side
 * effects and then sets the result to null. Any other kind gathers the BitDepthScreenImpact items
 * returned for every name. It then drops any later item whose screenName was already seen and
 * stores the remaining list.
 */
package app.status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeduplicatingLoader implements Function0 {
    public final int kind;
    public final List names;
    public final Function2 fetcher;
    public final Integer screenId;
    public final u0.w0_2 result;

    public DeduplicatingLoader(List list, Function2 actionBlock, Integer num, u0.w0_2 mutableState, int i) {
        this.kind = i;
        this.names = list;
        this.fetcher = actionBlock;
        this.screenId = num;
        this.result = mutableState;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Iterator it = this.names.iterator();
                while (it.hasNext()) {
                    // The fetcher is called in list order and its return value is ignored.
                    this.fetcher.invoke((String) it.next(), this.screenId);
                }
                // The result is set only after every name has been processed, so an exception from
                // the fetcher leaves the previous value in place.
                this.result.setValue(null);
                return Unit.INSTANCE;
            default:
                ArrayList arrayList = new ArrayList();
                Iterator it2 = this.names.iterator();
                while (it2.hasNext()) {
                    // Each fetcher result is cast to an Iterable and passed with the accumulating
                    // list to p5.r_2.m0, so in this mode the fetcher must return an iterable of
                    // impacts.
                    p5.r_2.m0((Iterable) this.fetcher.invoke((String) it2.next(), this.screenId), arrayList);
                }
                // Keep only the first impact reported for each screen
                HashSet hashSet = new HashSet();
                ArrayList arrayList2 = new ArrayList();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Object obj = arrayList.get(i);
                    // Example: if names A and B both report screen Left, only A's entry survives,
                    // and the output order follows the names list.
                    if (hashSet.add(((BitDepthScreenImpact) obj).screenName)) {
                        arrayList2.add(obj);
                    }
                }
                this.result.setValue(arrayList2);
                return Unit.INSTANCE;
        }
    }
}
