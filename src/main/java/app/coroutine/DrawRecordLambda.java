package app.coroutine;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Lambda wrapper that stores one captured value and has a caseId.
public final class DrawRecordLambda implements Function1 {
    public final int caseId;
    public final Object captured;

    /**
     * cid values 0 to 2 select the bodies below, and any other value cancels the captured handle.
     */
    public DrawRecordLambda(int cid, Object arg) {
        this.caseId = cid;
        this.captured = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                // Passes the matrix values to the owner of the attached node
                float[] a6 = ((r1.h0_2) obj).a;
                i2.u_2 body = (i2.u_2) this.captured;
                // When G() returns false the matrix values are dropped, not kept for later.
                if (body.G()) {
                    i2.x_2.h(body).c0(body, a6);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Draws the captured bitmap
                t1.d_2 drawScope = (t1.d_2) obj;
                Bitmap bitmapImage = (Bitmap) this.captured;
                t1.d_2.F(drawScope, new r1.f_2(bitmapImage), null, 62);
                return Unit.INSTANCE;
            }
            case 2: {
                // Draws the captured layer
                t1.d_2 drawScope = (t1.d_2) obj;
                q1.f_2.w(drawScope, (u1.c_2) this.captured);
                return Unit.INSTANCE;
            }
            default: {
                // Cancels the captured handle
                ((u0.d_2) this.captured).cancel();
                return Unit.INSTANCE;
            }
        }
    }
}
