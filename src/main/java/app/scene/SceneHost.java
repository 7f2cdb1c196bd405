/*
 * Hosts a scene. run wraps a SceneSource in a ScopeHandle and executes a continuation under the
 * host's PriorityMutex at default priority. renderContent reads the ScopeHandle held in current
 * and hands it, its source and the content to the environment key. current starts as a state
 * holding null, and renderContent draws nothing until a handle is there. Each render registers a
 * RenderAdapter on the restart scope so the composer can repeat the call.
 */
package app.scene;

import app.compose.Key;
import app.coroutine2.CoroutineSingletons;
import app.coroutines.LayoutUtils;
import app.functions.ActionCallback;
import app.lang.Unit;
import app.launch.MutateBlock;
import app.mutation.MutationPriority;
import app.mutation.PriorityMutex;
import app.runtime.ChangedBits;
import app.runtime.Composer;
import app.runtime.ScopeUpdate;
import app.runtime.SnapshotState;
import app.scope.ScopeRunner;
import app.update.ui.SetValueContinuation2;

    public final class SceneHost implements SceneRunner {
        public final Key environment;
        public final PriorityMutex mutex;
        public final SnapshotState current;

        public SceneHost(Key keyInstance) {
            environment = keyInstance;
            mutex = new PriorityMutex();
            current = ChangedBits.stateOf(null);
        }

        @Override
        public final Object run(SceneSource source, LayoutUtils scope) {
            ScopeHandle handle = new ScopeHandle(source);
            SetValueContinuation2 action = new SetValueContinuation2(this, handle, null, 1);
            PriorityMutex mutex = this.mutex;
            mutex.getClass();
            // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends as well, and any
            // other result collapses to Unit.
            Object result = ScopeRunner.runScoped(new MutateBlock(MutationPriority.Default, mutex, action, null), scope);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }

        public final void renderContent(ActionCallback content, Composer composer, int changed) {
            composer.startRestartGroup(723898654);
            // Adds 32 when this host changed since the last composition and 16 when it did not.
            // For example, changed 2 with an unchanged host gives 18, and 18 & 0x13 is 18, so the
            // second argument is false; changed 0 gives 16, and the second argument is true.
            int dirty = changed | (composer.changed(this) ? 32 : 16);
            if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
                ScopeHandle handle = (ScopeHandle) current.getValue();
                // With no handle yet, the group is closed early and a mode-0 adapter is registered
                // so the call runs again later. The return skips the end-of-group code below, so
                // the group is never ended twice.
                if (handle == null) {
                    ScopeUpdate scope = composer.endRestartGroup();
                    if (scope != null) {
                        scope.block = new RenderAdapter(this, content, changed, 0);
                    }
                    return;
                }
                SceneSource source = handle.source;
                Integer flags = 384;
                // environment receives the handle first and its source second, with 384 as its
                // changed flags.
                environment.invoke(handle, source, content, composer, flags);
            } else {
                composer.skipToGroupEnd();
            }
            // Reached on both the draw and skip paths, so every completed pass leaves a mode-1
            // adapter on the scope.
            ScopeUpdate scope = composer.endRestartGroup();
            if (scope != null) {
                scope.block = new RenderAdapter(this, content, changed, 1);
            }
        }
    }
