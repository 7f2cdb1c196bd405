/*
 * Wraps five UI states and a kind selector into a no-argument action that starts a download
 * through ExportHelpers.
 */
package app.ui;

import callback.ActionCallback;
import core.Unit;
import runtime.MutableState;

public final class PortColor implements ActionCallback {
   public final int kind;
   public final MutableState status;
   public final MutableState quantity;
   public final MutableState spare;
   public final MutableState total;
   public final MutableState notes;

   public PortColor(MutableState status, MutableState quantity, MutableState spare, MutableState total, MutableState notes, int kind) {
      this.kind = kind;
      this.status = status;
      this.quantity = quantity;
      this.spare = spare;
      this.total = total;
      this.notes = notes;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            {
               // Kind 0 checks the status state before passing all five states to beginDownload.
               MutableState status = this.status;
               // ignored while a download is already running
               if ((DownloadStatus)status.getValue() != DownloadStatus.DOWNLOADING) {
                  ExportHelpers.beginDownload(this.quantity, this.spare, status, this.total, this.notes);
               }

               return Unit.INSTANCE;
            }
         default:
            {
               // Any other kind calls beginDownload without a status check, passing the states in
               // field order.
               MutableState total = this.total;
               MutableState notes = this.notes;
               ExportHelpers.beginDownload(this.status, this.quantity, this.spare, total, notes);
               return Unit.INSTANCE;
            }
      }
   }
}
