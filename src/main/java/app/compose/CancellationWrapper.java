/*
 * An abstract CancellationException that never captures a real stack trace: fillInStackTrace
 * instead installs one of three shared stack arrays, chosen by the operator value fixed at
 * construction.
 */
package app.compose;

import java.util.concurrent.CancellationException;

import app.compose.q_2;

public abstract class CancellationWrapper extends CancellationException {

    public  final int operator;

    public CancellationWrapper(final String message, final int operator) {
        // Assigned before super() because the Throwable constructor calls fillInStackTrace()
        this.operator = operator ;
        super(message);
    }


    @Override
    public final Throwable fillInStackTrace() {
        // Not calling super skips the stack walk; operators 0 and 1 get their own arrays, and
        // every other value takes the default.
        switch (this.operator) {
            default:
                setStackTrace(t.b_2.a);
                break;
            case 0:
                setStackTrace(q_2.a);
                break;
            case 1:
                setStackTrace(h2.b_2.a);
                break;
        }
        return this;

    }


}
