/*
 * When run, this no-argument callback calls setPattern on the ProcessorManager once for each name,
 * with the same key each time, and then sets the boolean holder to false. Both variant branches
 * run identical steps.
 */
package app.ui;

import app.status.ProcessorManager;
import d6.a_2;
import java.util.List;
import o5.x_2;
import u0.w0_2;

public final class ClearNamesAction implements a_2 {
    public final int variant;
    public final List names;
    public final ProcessorManager repository;
    public final String key;
    public final w0_2 state;

    public ClearNamesAction(List names, ProcessorManager repository, String str, w0_2 state, int variant) {
        this.variant = variant;
        this.names = names;
        this.repository = repository;
        this.key = str;
        this.state = state;
    }

    @Override
    public final Object a() {
        
        switch (variant) {
            case 0:
                // Each element is cast to String, so a non-String entry throws ClassCastException
                // before the holder is reset. An empty list goes straight to the reset.
                for (Object obj : names) {
                    repository.setPattern((String) obj, key);
                }
                state.setValue(Boolean.FALSE);
                break;
            default:
                for (Object obj2 : names) {
                    repository.setPattern((String) obj2, key);
                }
                state.setValue(Boolean.FALSE);
                break;
        }
        return x_2.a;
    }
}
