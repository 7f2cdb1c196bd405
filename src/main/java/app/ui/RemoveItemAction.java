/*
 * This no-argument callback changes the ProcessorManager's processor and stack lists for the
 * entry's IP. Variant 0 rewrites only the stacks that contain the IP, then calls applyStacks. Any
 * other variant drops every processor with that ip and rebuilds each stack through m_2.N0 with the
 * IP. It keeps only stacks of two or more, then calls applyStacks and pushStacks in that order.
 */
package app.ui;

import app.status.MobileProc;
import app.status.ProcessorManager;
import d6.a_2;
import e6.j_2;
import app.graphics.path.e_2;
import java.util.ArrayList;
import java.util.List;
import o5.x_2;
import p5.m_2;
import p5.n_2;
import app.lifecycle.c0_2;

public final class RemoveItemAction implements a_2 {
    public final int variant;
    public final ProcessorManager repository;
    public final MobileProc entry;

    public RemoveItemAction(ProcessorManager repository, MobileProc entry, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public final Object a() {
        
        switch (variant) {
            case 0:
                String str = entry.ip;
                ProcessorManager processorManager = repository;
                processorManager.getClass();
                j_2.f(str, "ip");
                c0_2 mutableFlow = processorManager.stacks;
                // The current stacks are read once here. A new list is then handed back through
                // i(null, result). Stacks that do not hold the IP go into the result as the same
                // list objects, in their original order.
                Iterable stacks = (Iterable) mutableFlow.getValue();
                ArrayList result = new ArrayList<>(n_2.j0(stacks, 10));
                // Move the IP to the front of every stack that contains it
                for (List stack : (Iterable<List>) stacks) {
                    if (stack.contains(str)) {
                        stack = m_2.Q0(e_2.G(str), m_2.N0(stack, str));
                    }
                    result.add(stack);
                }
                mutableFlow.i(null, result);
                processorManager.applyStacks();
                break;
            default:
                String str2 = entry.ip;
                ProcessorManager processorManager2 = repository;
                processorManager2.getClass();
                j_2.f(str2, "ip");
                c0_2 mutableFlow2 = processorManager2.processors;
                Iterable processors = (Iterable) mutableFlow2.getValue();
                ArrayList result2 = new ArrayList();
                
                for (Object element : processors) {
                    // Every processor is tested, so all entries for which j_2.b returns true are
                    // dropped, not just the first. If nothing matches, the list keeps the same
                    // elements.
                    if (!j_2.b(((MobileProc) element).ip, str2)) {
                        result2.add(element);
                    }
                }
                mutableFlow2.i(null, result2);
                // The processor list is replaced before the stacks are read. The two lists are
                // therefore updated one after the other, through two separate i calls.
                c0_2 mutableFlow3 = processorManager2.stacks;
                Iterable stacks2 = (Iterable) mutableFlow3.getValue();
                ArrayList result3 = new ArrayList<>(n_2.j0(stacks2, 10));
                
                for (List item : (Iterable<List>) stacks2) {
                    result3.add(m_2.N0(item, str2));
                }
                // Stacks left with fewer than two members are dropped
                result2 = new ArrayList();
                
                for (Object element : result3) {
                    // For example, stacks of size 2 or 3 are kept, while sizes 0 and 1 are
                    // dropped.
                    if (((List) element).size() >= 2) {
                        result2.add(element);
                    }
                }
                mutableFlow3.i(null, result2);
                processorManager2.applyStacks();
                processorManager2.pushStacks();
                break;
        }
        return x_2.a;
    }
}
