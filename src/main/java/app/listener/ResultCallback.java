/*
 * Listener contract: one result hook taking a decoder and state, plus a completion hook.
 */
package app.listener;

import base.BaseListener;

import input.LoadState;

public interface ResultCallback extends BaseListener {
    void onDone();

    void onResult(BaseDecoder decoder, LoadState state);
}
