/*
 * Collects list emissions into a ProcessorManager, with kind picking the target. Kind 0 turns a
 * list of ip strings into the processors list, reusing existing MobileProc entries matched by ip;
 * any other kind replaces stacks with the emitted list when it differs from the current value.
 */
package app.status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class OptionListSync implements FlowCollector {
    public final int kind;
    public final ProcessorManager this$0;

    public OptionListSync(ProcessorManager processorManager, int i) {
        this.kind = i;
        this.this$0 = processorManager;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        ProcessorManager processorManager = this.this$0;
        switch (i) {
            case 0:
                List list = (List) obj;
                s6.c0_2 mutableFlow = processorManager.processors;
                Iterable iterable = (Iterable) mutableFlow.getValue();
                // The current processors are indexed by ip so each incoming ip is one lookup;
                // capacity derives from the list size with a floor of 16, and a repeated ip keeps
                // the later entry.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    linkedHashMap.put(((MobileProc) next).ip, next);
                }
                // The output follows the incoming order and keeps only incoming ips, e.g. current
                // [A(ip1), B(ip2)] with incoming ["ip2", "ip3"] gives [B, new MobileProc("ip3")],
                // and A is dropped.
                Iterable iterable2 = list;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    String next2 = (String) it2.next();
                    MobileProc mobileProc = (MobileProc) linkedHashMap.get(next2);
                    if (mobileProc == null) {
                        mobileProc = new MobileProc(next2);
                    }
                    arrayList.add(mobileProc);
                }
                mutableFlow.getClass();
                mutableFlow.i(null, arrayList);
                return unit;
            default:
                List list2 = (List) obj;
                s6.c0_2 mutableFlow2 = processorManager.stacks;
                // The write is skipped when the emitted list equals the current one, so an
                // unchanged list never reaches h.
                if (!Intrinsics.areEqual(list2, mutableFlow2.getValue())) {
                    mutableFlow2.h(list2);
                }
                return unit;
        }
    }
}
