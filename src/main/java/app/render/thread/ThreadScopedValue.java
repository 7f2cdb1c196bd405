/*
 * A ThreadLocal whose initial value depends on kind. Kind 0 gives each thread its own Random. Any
 * other kind builds a UiDispatcher from the calling thread's Choreographer and a Handler on its
 * Looper. initialValue runs once per thread, on that thread's first get.
 */
package app.render.thread;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.layout.LayoutUtils;

import java.util.Random;

import platform.UiDispatcher;

public final class ThreadScopedValue extends ThreadLocal {
    public final int kind;

    public ThreadScopedValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                Object shared = UiDispatcher.SHARED;
                Choreographer choreographer = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                // The dispatcher needs the current thread's Looper. On a thread without one, the
                // first get throws instead of returning a dispatcher.
                if (myLooper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                Handler handler = LayoutUtils.createHandler(myLooper);
                UiDispatcher dispatcher = new UiDispatcher(choreographer, handler);
                return LayoutUtils.plusContext(dispatcher, dispatcher.element);
        }
    }
}
