/*
 * Carries two update actions chosen by constructor. Variant 0 starts a download when permission is
 * held and otherwise requests it. Variant 1 checks an already downloaded file before choosing
 * between resetting the states and starting the download again. Both do nothing when the updater
 * is null, and both pass the shared scope and state fields to SheetComposables helpers.
 */
package app.ui;

import java.io.File;

import androidx.compose.runtime.MutableState;
import app.update.Updater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateInstallAction implements Function0 {
    public final int variant;
    public final Updater updater;
    public final MutableState permissionState;
    public final CoroutineScope scope;
    public final MutableState errorState;
    public final MutableState progressState;
    public final MutableState dialogState;
    public final MutableState completeState;
    public final MobileUpdateInfo updateInfo;

    /**
     * This constructor's argument order selects variant 0.
     */
    public UpdateInstallAction(Updater updater, CoroutineScope scope, MutableState permissionState, MutableState errorState, MobileUpdateInfo updateInfo, MutableState progressState, MutableState dialogState, MutableState completeState) {
        this.variant = 0;
        this.updater = updater;
        this.permissionState = permissionState;
        this.scope = scope;
        this.errorState = errorState;
        this.updateInfo = updateInfo;
        this.progressState = progressState;
        this.dialogState = dialogState;
        this.completeState = completeState;
    }

    /**
     * This constructor's argument order selects variant 1.
     */
    public UpdateInstallAction(Updater updater, MutableState permissionState, CoroutineScope scope, MutableState errorState, MutableState progressState, MutableState dialogState, MutableState completeState, MobileUpdateInfo updateInfo) {
        this.variant = 1;
        this.updater = updater;
        this.permissionState = permissionState;
        this.scope = scope;
        this.errorState = errorState;
        this.progressState = progressState;
        this.dialogState = dialogState;
        this.completeState = completeState;
        this.updateInfo = updateInfo;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    Updater updater = this.updater;
                    if (updater != null) {
                        if (updater.hasPermission()) {
                            SheetComposables.startDownload(updater, this.scope, this.permissionState, this.errorState, this.updateInfo, this.progressState, this.dialogState, this.completeState);
                        } else {
                            // Unlike variant 1, this path requests permission without setting
                            // permissionState.
                            updater.requestPermission();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Updater updater = this.updater;
                    if (updater != null) {
                        if (!updater.hasPermission()) {
                            updater.requestPermission();
                            // Sets the state to DownloadState.PERMISSION; no verification happens
                            // on this run.
                            this.permissionState.setValue(DownloadState.PERMISSION);
                        } else {
                            String message;
                            File downloadedFile = (File) updater.downloadedFile;
                            // A missing or deleted file skips verification and yields a fixed
                            // message instead.
                            if (downloadedFile != null && downloadedFile.exists()) {
                                message = updater.verify(downloadedFile);
                            } else {
                                message = "The downloaded update is no longer available";
                            }
                            // Only a null result clears the states; any message, including the
                            // missing-file one, leads to startDownload.
                            if (message == null) {
                                SheetComposables.resetState(this.errorState, this.progressState, this.permissionState, this.dialogState, this.completeState);
                            } else {
                                SheetComposables.startDownload(updater, this.scope, this.permissionState, this.dialogState, this.updateInfo, this.errorState, this.completeState, this.progressState);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
