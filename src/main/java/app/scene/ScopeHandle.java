/*
 * Pairs a SceneSource with a signal channel made by WallChecks.create. close offers Unit on that
 * channel. SceneHost creates one handle per run call.
 */
package app.scene;

import app.channels.ValueTagB;
import app.checks.WallChecks;
import app.handles.ClosableHandle;
import app.lang.Unit;

    public final class ScopeHandle implements ClosableHandle {
        public final SceneSource source;
        public final ValueTagB signal;

        public ScopeHandle(SceneSource source) {
            this.source = source;
            signal = WallChecks.create(0, 7, null);
        }

        @Override
        public final void close() {
            signal.offer(Unit.INSTANCE);
        }
    }
