/*
 * Opens one of two fixed web addresses through the stored UriOpener: mode 0 picks the first, any
 * other mode the second.
 */
package app.ui;

import d6.ActionCallback;
import l2.UriOpener;
import o5.LazyFactory;
import o5.Unit;

public final class OpenUrlAction implements ActionCallback {
    public final int mode;
    public final UriOpener client;

    public OpenUrlAction(UriOpener opener, int mode) {
        this.mode = mode;
        this.client = opener;
    }

    @Override // d6.ActionCallback
    public final Object run() {
        switch (this.mode) {
            case 0:
                UriOpener handler = this.client;
                try {
                    handler.open("https://app.example/changelog.php");
                } catch (Throwable th) {
                    // A failing open is caught and wrapped by createFailure with the result
                    // dropped, so the error goes no further and run still returns Unit.
                    LazyFactory.createFailure(th);
                }
                return Unit.INSTANCE;
            default:
                UriOpener handler2 = this.client;
                try {
                    handler2.open("https://buymeacoffee.com/example");
                } catch (Throwable th2) {
                    LazyFactory.createFailure(th2);
                }
                return Unit.INSTANCE;
        }
    }
}
