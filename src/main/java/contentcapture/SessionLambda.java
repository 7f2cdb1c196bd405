/*
 * Shared single-argument function that takes a ScopeHolder and returns the value its state map
 * holds under Keys.ROOT.
 */
package contentcapture;

import d6.Function1;

import e6.Lambda;

import s2.Key;
import s2.Keys;
import s2.ScopeHolder;
import s2.ScopeState;

public final class SessionLambda extends Lambda implements Function1 {

    public static final SessionLambda instance = new SessionLambda(1);

    public SessionLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p0) {
        ScopeState state = ((ScopeHolder) p0).getState();
        Key key = Keys.ROOT;
        // Returns whatever the map gives for the key, including null when nothing is stored.
        return state.values.get(key);
    }
}
