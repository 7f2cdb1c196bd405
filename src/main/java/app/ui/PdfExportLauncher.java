/*
 * Starts a PDF export when it is called as a no-argument function. It sets the loading state to
 * true, clears the error state and launches a PdfExportSuspendLambda in the captured coroutine
 * scope. The constructor only registers a function-reference name and signature with the base
 * class and stores the states, lists, text measurer and callbacks for that launch. Loading and
 * error are reset on the calling thread before the coroutine starts, so both changes are already
 * in place when launch returns.
 */
package app.ui;

public final class PdfExportLauncher extends e6.FunctionReferenceBase implements d6.Function0 {
    public final p6.CoroutineScope scope;
    public final u0.MutableState loading;
    public final u0.MutableState error;
    public final app.project.ProjectStore projectStore;
    public final i1.SnapshotStateList pages;
    public final i1.SnapshotStateMap pageCache;
    public final v2.TextMeasurer measurer;
    public final d6.Function1 onProgress;
    public final d6.Function0 onDone;
    public final u0.MutableState fileName;
    public final u0.MutableState exportProgress;
    public PdfExportLauncher(p6.CoroutineScope coroutineScope, u0.MutableState mutableState, u0.MutableState mutableState2, app.project.ProjectStore store, i1.SnapshotStateList snapshotStateList, i1.SnapshotStateMap snapshotStateMap, v2.TextMeasurer textMeasurer, d6.Function1 callback1, d6.Function0 doneCallback, u0.MutableState mutableState3, u0.MutableState mutableState4) {
        super(0, e6.OwnerClass.class, "generate", "MobilePdfExportSheet$generate(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/lorlanix/models/ProjectStore;Landroidx/compose/runtime/snapshots/SnapshotStateList;Landroidx/compose/runtime/snapshots/SnapshotStateMap;Landroidx/compose/ui/text/TextMeasurer;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.error = mutableState2;
        this.projectStore = store;
        this.pages = snapshotStateList;
        this.pageCache = snapshotStateMap;
        this.measurer = textMeasurer;
        this.onProgress = callback1;
        this.onDone = doneCallback;
        this.fileName = mutableState3;
        this.exportProgress = mutableState4;
    }
    @Override

    public final Object invoke() {
        Boolean trueBool = Boolean.TRUE;
        u0.MutableState m = loading;
        m.setValue(trueBool);
        u0.MutableState m2 = error;
        m2.setValue(null);
        // The same loading and error state objects that were just reset are handed to the suspend
        // lambda, in a different argument order from the fields; the trailing null is its
        // continuation.
        PdfExportSuspendLambda suspendLambda = new PdfExportSuspendLambda(
                projectStore, pages, pageCache,
                measurer, onProgress, onDone,
                fileName, m2, exportProgress, m, null);
        // The returned job is not kept, so nothing here can cancel or await the export.
        p6.CoroutineBuilders.launch(scope, null, suspendLambda, 3);
        return o5.Unit.INSTANCE;
    }
}
