/*
 * Holds the restore state for an owner and attaches it to the owner's lifecycle once. attach may
 * be called only while the lifecycle is still INITIALIZED, and only once. It calls registry.a,
 * registers an observer built from this object, and then marks itself attached.
 */
package app.restore;

import a0.i_2;

import a4.d_2;

import android.os.Bundle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.t_2;

import j4.e_2;

import java.util.LinkedHashMap;

public final class SavedStateRestorer {
    public boolean attached;
    public final d_2 buffer;
    public boolean enabled;
    public final e_2 owner;
    public final LinkedHashMap pending;
    public final i_2 registry;
    public Bundle restoredState;
    public boolean restored;

    public SavedStateRestorer(e_2 owner, i_2 registry) {
        this.owner = owner;
        this.registry = registry;
        this.buffer = new d_2(25);
        this.pending = new LinkedHashMap();
        // enabled starts true; attached and restored start false, and restoredState starts null.
        this.enabled = true;
    }

    public final void attach() {
        t_2 lifecycleOwner = this.owner;
        // Any lifecycle state other than INITIALIZED skips this block and throws the exception at
        // the end.
        if (lifecycleOwner.f().c == o_2.INITIALIZED) {
            // A second attach during INITIALIZED throws before the registry or lifecycle is
            // touched again.
            if (this.attached) {
                throw new IllegalStateException("SavedStateRegistry was already attached.");
            }
            this.registry.a();
            lifecycleOwner.f().a(new b.e_2(2, this));
            // attached is set only after registry.a and the observer registration both return, so
            // a failure in either leaves it false.
            this.attached = true;
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }
}
