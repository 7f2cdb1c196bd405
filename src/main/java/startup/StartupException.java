/*
 * Unchecked exception that StartupInitializer throws when discovery or component creation fails,
 * offering the four usual RuntimeException constructors.
 */
package startup;

public final class StartupException extends RuntimeException {
    public StartupException() {
    }

    public StartupException(String str) {
        super(str);
    }

    public StartupException(String str, Throwable th) {
        super(str, th);
    }

    public StartupException(Throwable th) {
        super(th);
    }
}
