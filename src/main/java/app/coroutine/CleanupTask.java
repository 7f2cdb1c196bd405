/*
 * Runs one of several teardown actions when a() is called, chosen by r8_id and applied to the
 * single target given to the constructor. Each branch casts the target to the type it expects, so
 * the caller must pair each id with a matching target. Every id above 10 falls to the
 * ProcessorManager branch.
 */
package app.coroutine;

import android.view.ActionMode;

import app.status.ProcessorManager;
import r0.o6_2;

public final class CleanupTask implements u0.y_2 {
    public final int r8_id;
    public final Object target_field;

    public CleanupTask(int i, Object target) {
        this.r8_id = i;
        this.target_field = target;
    }

    @Override // u0.y_2
    public final void a() {
        switch (this.r8_id) {
            case 0:
                ((n0.a1_2) this.target_field).o();
                return;
            case 1:
                // Invokes the pending callback before the owner's own a(), then finishes any open
                // ActionMode and drops it, so a later run does not finish it twice.
                h0.h_2 row_view_holder = (h0.h_2) this.target_field;
                i1.z_2 lifecycle_dispatcher_owner = row_view_holder.e;
                b.t_2 callback = lifecycle_dispatcher_owner.h;
                if (callback != null) {
                    callback.a();
                }
                lifecycle_dispatcher_owner.a();
                ActionMode actionMode = row_view_holder.h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                row_view_holder.h = null;
                return;
            case 2:
                // Closes the scene's current scope handle if one is set; a null value means there
                // is nothing to close.
                app.scene.ScopeHandle scopeHandle = (app.scene.ScopeHandle) ((app.scene.SceneHost) this.target_field).current.getValue();
                if (scopeHandle != null) {
                    scopeHandle.close();
                }
                return;
            case 3:
                k3.a0_2 dialog = (k3.a0_2) this.target_field;
                // Dismisses first, then calls f() on the dialog's k.
                dialog.dismiss();
                dialog.k.f();
                return;
            case 4:
                k3.c0_2 popup = (k3.c0_2) this.target_field;
                // Calls f() on the popup, passes the popup to androidx.lifecycle.i0_2.g with null,
                // then removes the popup view from s at once.
                popup.f();
                popup.getClass();
                androidx.lifecycle.i0_2.g(popup, null);
                popup.s.removeViewImmediate(popup);
                return;
            case 5:
                ((l2.p1_2) this.target_field).e.a();
                return;
            case 6:
                r0.g2 sheet = (r0.g2) this.target_field;
                sheet.dismiss();
                sheet.l.f();
                return;
            case 7:
                // Passes null to n() on the pending object, but only when one exists.
                p6.k_2 pending = ((o6_2) this.target_field).c;
                if (pending != null) {
                    pending.n(null);
                    return;
                }
                return;
            case 8:
                ((x.a0_2) this.target_field).d = null;
                return;
            case 9:
                x.n0_2 holder = (x.n0_2) this.target_field;
                // Clears the owner's a flag before dropping the reference, so the owner is updated
                // even though the holder forgets it.
                u0.n0_2 owner = holder.c;
                if (owner != null) {
                    owner.a = false;
                }
                holder.c = null;
                return;
            case 10:
                ((x.j0_2) this.target_field).f = true;
                return;
            default:
                // Cancels the refresh job with a null cause and clears the field, so later code
                // sees no job.
                ProcessorManager processor_manager = (ProcessorManager) this.target_field;
                p6.g1_2 job = processor_manager.refreshJob;
                if (job != null) {
                    job.a(null);
                }
                processor_manager.refreshJob = null;
                return;
        }
    }
}
