/*
 * Depending on the kind field, d draws one of eight small UI pieces or, for kind 4, shares a byte
 * array as a file. Each branch casts payload to its own type, so kind and payload must agree or d
 * throws ClassCastException. For drawing kinds, a is the composer and b an Integer of change bits.
 * Kind 4 instead takes a file name as a and a byte array as b. Every branch returns o5.x_2.a.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.models.DeviceConfig;
import app.models.PowerStandard;
import app.models.SummaryBreakout;
import r0.p6_2;
import r0.q6_2;
import app.mapping.ScreenSnapshot;
import app.project.ProjectStore;
import app.status.MobileProc;
import app.status.ProcessorManager;

/*
 * Two-argument lambdas, mostly composable contents, selected by kind.
 */
public final class ActionContent2 implements d6.e_2 {
    /**
     * Selects the branch in d: 0 to 7 have their own cases, and every other value, negatives
     * included, reaches the default branch, which expects a ScreenSnapshot.
     */
    public final int kind;
    /**
     * Runtime type must match kind, e.g. a MobileProc for kind 0, a ProjectStore for kind 4 and a
     * u0.m2 for kind 5.
     */
    public final Object payload;

    public ActionContent2(int orig, int kind, Object payload) { this.kind = kind; this.payload = payload; }
    public ActionContent2(int kind, Object payload) { this.kind = kind; this.payload = payload; }

    @Override
    @SuppressWarnings("all")
    public Object d(Object a, Object b) {
        switch (kind) {
            case 0: {
                MobileProc proc = (MobileProc) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                ((Integer) b).getClass();
                SheetComposables.ShowStatusCard(proc, composer, u0.q_2.C(1));
                return o5.x_2.a;
            }
            case 1: {
                ProcessorManager proc = (ProcessorManager) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                ((Integer) b).getClass();
                SheetComposables.showErrorLog(proc, composer, u0.q_2.C(1));
                return o5.x_2.a;
            }
            case 2: {
                SummaryBreakout summary = (SummaryBreakout) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                int changed = (Integer) b;
                // The second argument is false only when the low two bits of changed are exactly
                // 2: changed 2 gives false, while 0, 1 or 3 give true. The same test guards kinds
                // 3, 5, 6, 7 and the default branch.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    r0.f6_2.b(summary.name, null,
                            0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // Reached when T returns false; no text call is made on this pass.
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 3: {
                d6.a_2 action = (d6.a_2) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                int changed = (Integer) b;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Kind 3 hands the captured d6.a_2 to r0.x3_2.h together with
                    // SheetComposables.buttonContent, so every action gets the same button
                    // content.
                    r0.x3_2.h(action, null, false, null,
                            null, null, SheetComposables.buttonContent, composer, 805306368, 510);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 4: {
                ProjectStore store = (ProjectStore) payload;
                String fileName = (String) a;
                byte[] data = (byte[]) b;
                e6.j_2.f(fileName, "name");
                e6.j_2.f(data, "bytes");
                Context context = store.activity;
                // The share file goes in a "shared" folder under the cache directory; mkdirs
                // leaves an existing folder in place.
                File shareDir = new File(context.getCacheDir(), "shared");
                shareDir.mkdirs();
                // fileName is used as given, so two shares with the same name use the same path in
                // that folder.
                File file = new File(shareDir, fileName);
                z5.h_2.G(file, data);
                // The authority is the package name plus ".fileprovider".
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider with
                // that authority covers the file's directory.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                // The MIME type is fixed to application/json whatever the bytes contain.
                intent.setType("application/json");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.addFlags(1);
                // The chooser title includes the file name, e.g. "Share layout.json" for fileName
                // "layout.json".
                context.startActivity(Intent.createChooser(intent, "Share " + fileName));
                return o5.x_2.a;
            }
            case 5: {
                u0.m2 nameState = (u0.m2) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                int changed = (Integer) b;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // The name is read from nameState on this pass, so the warning shows the
                    // current name between curly quotes, ahead of the save question.
                    r0.f6_2.b(u0.k_2.d("“",
                            (String) nameState.getValue(), "” has unsaved changes. Save before closing?"),
                            null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 6: {
                PowerStandard standard = (PowerStandard) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                int changed = (Integer) b;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Layout node holding the default label and the standard's name
                    u.w_2 box = u.u_2.a(u.h_2.c,
                            k1.b_2.p, composer, 0);
                    // Node setup from here to composer.q(true) follows the same call order as the
                    // "+" tile in FlowRowContent2. It runs e0, then l(constructor) or o0 chosen by
                    // composer.S, then the A and w calls, then the children. q(true) must come
                    // after both texts.
                    int key1 = Long.hashCode(composer.T);
                    u0.j1_2 key2 = composer.m();
                    k1.q_2 modifier = k1.a_2.c(k1.n_2.a, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 constructor = k2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, box, composer);
                    u0.q_2.A(k2.f_2.e, key2, composer);
                    u0.q_2.A(k2.f_2.g, Integer.valueOf(key1), composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, modifier, composer);
                    r0.f6_2.b("Use Project Default", null, 0L,
                            0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 262142);
                    // The standard's name is drawn second, inside the same node, with a style
                    // taken from the o field of what composer.k returns for q6_2.a; the first
                    // label passes null there.
                    r0.f6_2.b(standard.displayName(), null, 0L,
                            0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, ((p6_2) composer.k(q6_2.a)).o, composer, 0, 0, 131070);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 7: {
                DeviceConfig profile = (DeviceConfig) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                int changed = (Integer) b;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    r0.f6_2.b(profile.label, null,
                            0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            default: {
                ScreenSnapshot snap = (ScreenSnapshot) payload;
                u0.f0_2 composer = (u0.f0_2) a;
                int changed = (Integer) b;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    r0.f6_2.b(u0.k_2.d("“",
                            snap.snapshotName, "” will be removed from this device's snapshot library."),
                            null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}
