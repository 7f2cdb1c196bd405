/*
 * Carries a pre-key callback and a key callback, either of which may be null, and hands them to a
 * KeyHandlerState. d creates a new state holding both, and f copies them onto an existing one.
 */
package key.event;

import d6.c_2;

import k1.p_2;

import k2.z0_2;

final class KeyHandlerPair extends z0_2 {
    public final c_2 preKeyHandler;
    public final c_2 keyHandler;

    public KeyHandlerPair(c_2 preKeyHandler, c_2 keyHandler) {
        this.preKeyHandler = preKeyHandler;
        this.keyHandler = keyHandler;
    }

    public final p_2 d() {
        KeyHandlerState node = new KeyHandlerState();
        node.preKeyCallback = this.preKeyHandler;
        node.keyCallback = this.keyHandler;
        return node;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyHandlerPair)) {
            return false;
        }
        KeyHandlerPair node = (KeyHandlerPair) obj;
        // Handlers compare by reference, so two pairs built from separate but alike lambdas are
        // unequal.
        if (this.preKeyHandler != node.preKeyHandler) {
            return false;
        }
        return this.keyHandler == node.keyHandler;
    }

    public final void f(p_2 state) {
        KeyHandlerState node = (KeyHandlerState) state;
        node.preKeyCallback = this.preKeyHandler;
        node.keyCallback = this.keyHandler;
    }

    public final int hashCode() {
        c_2 preHandler = this.preKeyHandler;
        int handlerHash = 0;
        // The hash is 31 times the pre-handler hash plus the handler hash, with 0 for a null.
        int preHash = (preHandler != null ? preHandler.hashCode() : 0) * 31;
        c_2 handler = this.keyHandler;
        if (handler != null) {
            handlerHash = handler.hashCode();
        }
        return preHash + handlerHash;
    }

}
