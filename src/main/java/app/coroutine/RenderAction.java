/*
 * Re-invokes t_2.b when mode is 0 and t_2.c for any other mode, using the stored source, content
 * and flags. Before being passed through u0.q_2.C, the flags get bit 0x1 set. d always returns
 * o5.x_2.a.
 */
package app.coroutine;

public final class RenderAction implements d6.e_2
{
    public final int mode;
    public final n0.a1_2 source;
    public final e1.k_2 content;
    public final int changedFlags;
    
    public RenderAction(final n0.a1_2 source, final e1.k_2 content, final int changedFlags, final int mode) {
        this.mode = mode;
        this.source = source;
        this.content = content;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object d(final Object composerObject, final Object changedObject) {
        switch (this.mode) {
            default: {
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                t_2.c(this.source, this.content, composer, u0.q_2.C(this.changedFlags | 0x1));
                break;
            }
            case 0: {
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                t_2.b(this.source, this.content, composer, u0.q_2.C(this.changedFlags | 0x1));
                break;
            }
        }
        return o5.x_2.a;
    }
}
