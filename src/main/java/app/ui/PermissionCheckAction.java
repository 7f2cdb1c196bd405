/*
 * Runs the main action of an update prompt, with three outcomes. Without an updater, it passes the
 * update's download URL to onDismiss and then resets all five states. With an updater that lacks
 * permission, it requests permission and sets the status to DownloadState.PERMISSION. Otherwise,
 * it starts the download through SheetComposables.startDownload, passing the shared scope and
 * states.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.update.Updater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionCheckAction implements Function0 {
    public final Updater updater;
    public final Function1 onDismiss;
    public final MobileUpdateInfo updateInfo;
    public final MutableState statusState;
    public final CoroutineScope scope;
    public final MutableState dialogState;
    public final MutableState errorState;
    public final MutableState progressState;
    public final MutableState completeState;

    public PermissionCheckAction(Updater updater, Function1 onDismiss, CoroutineScope scope, MutableState statusState, MutableState dialogState, MutableState errorState, MutableState progressState, MutableState completeState, MobileUpdateInfo updateInfo) {
        this.updater = updater;
        this.onDismiss = onDismiss;
        this.updateInfo = updateInfo;
        this.statusState = statusState;
        this.scope = scope;
        this.dialogState = dialogState;
        this.errorState = errorState;
        this.progressState = progressState;
        this.completeState = completeState;
    }

    @Override
    public final Object invoke() {
        Updater updater = this.updater;
        MobileUpdateInfo updateInfo = this.updateInfo;
        MutableState statusState = this.statusState;
        MutableState dialogState = this.dialogState;
        MutableState errorState = this.errorState;
        MutableState progressState = this.progressState;
        MutableState completeState = this.completeState;
        // A null updater is the only path that hands the URL to onDismiss; the reset runs after
        // that callback.
        if (updater == null) {
            this.onDismiss.invoke(updateInfo.downloadUrl);
            SheetComposables.resetState(errorState, completeState, statusState, dialogState, progressState);
        } else if (!updater.hasPermission()) {
            updater.requestPermission();
            // No download is started on this path; a later run with permission granted reaches the
            // last branch.
            statusState.setValue(DownloadState.PERMISSION);
        } else {
            SheetComposables.startDownload(updater, this.scope, statusState, dialogState, updateInfo, errorState, progressState, completeState);
        }
        return Unit.INSTANCE;
    }
}
