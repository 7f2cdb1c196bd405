/*
 * Packs six values so a no-argument callback can later call SheetComposables.updateInputText with
 * them. The values are fixed at construction; each invoke passes the same six in constructor order
 * and returns Unit.
 */
package app.ui;

public final class OnClickLambda implements d6.Function0 {

    public final boolean flag;

    public final Integer num;

    public final j6.g_2 focusRequester;

    public final int index;

    public final d6.Function1 callback1;

    public final u0.w0_2 mutableState;

    public OnClickLambda(boolean flag, Integer num, j6.g_2 focusRequester, int i, d6.Function1 callback1, u0.w0_2 mutableState) {
        this.flag = flag;
        this.num = num;
        this.focusRequester = focusRequester;
        this.index = i;
        this.callback1 = callback1;
        this.mutableState = mutableState;
    }

    @Override // d6.Function0
    public final Object invoke() {
        boolean flag = this.flag;
        Integer num = this.num;
        j6.g_2 focusRequester = this.focusRequester;
        int i = this.index;
        d6.Function1 callback1 = this.callback1;
        u0.w0_2 mutableState = this.mutableState;
        SheetComposables.updateInputText(flag, num, focusRequester, i, callback1, mutableState);
        return o5.Unit.INSTANCE;
    }
}
