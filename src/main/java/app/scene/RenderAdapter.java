/*
 * Restart callback that SceneHost attaches to a finished restart group, so the composer can call
 * renderContent again with the same host and content. invoke takes a Composer and a non-null
 * Integer. mode only picks a switch branch. Both branches make the same call, with flags from
 * ChangedBits.updateFlags(7) rather than the incoming Integer's value.
 */
package app.scene;

import app.functions.ActionCallback;
import app.functions.Callback2;
import app.lang.Unit;
import app.runtime.ChangedBits;
import app.runtime.Composer;

    public final class RenderAdapter implements Callback2 {
        public final int mode;
        public final SceneHost host;
        public final ActionCallback content;
        public RenderAdapter(SceneHost host, ActionCallback content, int changed, int mode) {
            this.mode = mode;
            this.host  = host;
            this.content  = content;
        }

        @Override
        public final Object invoke(Object arg1, Object arg2) {
            int mode = this.mode;
            Composer composer = (Composer) arg1;
            ((Integer) arg2).getClass();
            switch (mode) {
                case 0: {
                    int bits = ChangedBits.updateFlags(7);
                    host.renderContent(content, composer, bits);
                    break;
                }
                default: {
                    int bits = ChangedBits.updateFlags(7);
                    host.renderContent(content, composer, bits);
                    break;
                }
            }
            return Unit.INSTANCE;
        }
    }
