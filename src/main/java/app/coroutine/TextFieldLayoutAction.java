/*
 * Called with a composer and change flags, it either only calls W or builds one modifier chain for
 * a text field and passes it, together with a LayoutLambda body, to j0.e_2.g. The chain starts
 * from u.a2_2.g using the dp value held in state.dpState, may add a line limit, then adds a
 * vertical or horizontal scroll modifier chosen by the orientation stored in textLayoutState. The
 * scroll modifier follows whichever selection bound moved since the previous composition.
 * textLayoutState.previousSelection is shared mutable state: each composition reads it and then
 * overwrites it, so the result depends on the selection seen last time.
 */
package app.coroutine;

import app.lambdas.LambdaHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable body of a text field: builds the size, line limit, scroll and decoration
// modifiers and lays out the inner text content with them.
public final class TextFieldLayoutAction implements Function2 {
    public final TextFieldState state;
    public final v2.o0 text;
    /**
     * minLines and maxLines are checked by MetaStateUtils.validateLineLimits on each composition
     * before they shape the chain.
     */
    public final int minLines;
    public final int maxLines;
    public final SplitterSpec textLayoutState;
    public final a3.c0_2 textSelection;
    public final a3.m0_2 layoutDirection;
    public final k1.q_2 leadingModifier;
    public final k1.q_2 trailingModifier;
    public final k1.q_2 startModifier;
    public final k1.q_2 endModifier;
    public final z.c_2 density;
    public final n0.a1_2 colorProvider;
    public final boolean singleLine;
    public final Function1 onTextLayout;
    public final a3.v_2 scrollState;
    public final h3.c_2 textDensity;

    public TextFieldLayoutAction(
            TextFieldState state,
            v2.o0 text,
            int minLines,
            int maxLines,
            SplitterSpec textLayoutState,
            a3.c0_2 textSelection,
            a3.m0_2 layoutDirection,
            k1.q_2 leadingModifier,
            k1.q_2 trailingModifier,
            k1.q_2 startModifier,
            k1.q_2 endModifier,
            z.c_2 density,
            n0.a1_2 colorProvider,
            boolean singleLine,
            Function1 onTextLayout,
            a3.v_2 scrollState,
            h3.c_2 textDensity) {
        this.state = state;
        this.text = text;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textLayoutState = textLayoutState;
        this.textSelection = textSelection;
        this.layoutDirection = layoutDirection;
        this.leadingModifier = leadingModifier;
        this.trailingModifier = trailingModifier;
        this.startModifier = startModifier;
        this.endModifier = endModifier;
        this.density = density;
        this.colorProvider = colorProvider;
        this.singleLine = singleLine;
        this.onTextLayout = onTextLayout;
        this.scrollState = scrollState;
        this.textDensity = textDensity;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        u0.f0_2 composer = (u0.f0_2) obj0;
        int changed = (Integer) obj1;
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            TextFieldState state = this.state;

            float weight = ((h3.f_2) state.dpState.getValue()).d;
            k1.q_2 m = u.a2_2.g(k1.n_2.a, weight, 0.0F, 2);

            // Line limit modifier unless the limits are the defaults (1 to unlimited)
            int minLines = this.minLines;
            int maxLines = this.maxLines;
            MetaStateUtils.validateLineLimits(minLines, maxLines);
            v2.o0 text = this.text;
            // Worked cases: (1, Integer.MAX_VALUE) adds nothing, while (2, Integer.MAX_VALUE) or
            // (1, 5) adds a LineLimitModifier for the current text.
            if (minLines != 1 || maxLines != Integer.MAX_VALUE) {
                m = m.c(new LineLimitModifier(text, minLines, maxLines));
            }

            boolean invalid = composer.i(state);
            Object createLambda1 = composer.Q();
            // The LambdaHolder(3, state) provider is rebuilt only when i reports the state as
            // changed or nothing is stored yet; both scroll modifiers receive this same provider.
            if (invalid || createLambda1 == u0.j_2.a) {
                createLambda1 = new LambdaHolder(3, state);
                composer.l0(createLambda1);
            }
            Function0 layoutResultProvider = (Function0) createLambda1;

            SplitterSpec modifierState = this.textLayoutState;
            q.q1_2 layoutMode = (q.q1_2) modifierState.orientationState.getValue();

            // Use the selection bound that changed since the last composition
            a3.c0_2 selection = this.textSelection;
            long selectionPack = selection.b;
            // selection.b packs two ints, one in the high 32 bits and one in the low 32 bits; the
            // high one is tried first.
            int cursorOffset = (int) (selectionPack >> 32);
            long prevSelection = modifierState.previousSelection;
            // Example: previous (3, 3) and current (3, 7) keep the high bound unchanged, so the
            // low value 7 is used; if both bounds are unchanged, the offset comes from v2.n0_2.f
            // on the packed value.
            if (cursorOffset == (int) (prevSelection >> 32)) {
                cursorOffset = (int) (selectionPack & 0xFFFFFFFFL);
                if (cursorOffset == (int) (prevSelection & 0xFFFFFFFFL)) {
                    cursorOffset = v2.n0_2.f(selectionPack);
                }
            }
            // Stored only after the comparison above, so the next composition compares against
            // this selection.
            modifierState.previousSelection = selection.b;

            a3.l0_2 transformed = MetaStateUtils.transformText(this.layoutDirection, selection.a);

            // Select vertical or horizontal modifier
            k1.q_2 scrollModifier;
            // Ordinal 0 gets VerticalScrollLayoutModifier and ordinal 1 gets LayoutSizeBox; any
            // other ordinal throws m4.c_2.
            switch (layoutMode.ordinal()) {
                case 0: {
                    scrollModifier = new VerticalScrollLayoutModifier(
                            modifierState, cursorOffset, transformed, layoutResultProvider);
                    break;
                }
                case 1: {
                    scrollModifier = new LayoutSizeBox(modifierState, cursorOffset,
                            transformed, layoutResultProvider);
                    break;
                }
                default:
                    throw new m4.c_2();
            }

            // Accumulate modifier chain
            k1.q_2 chain = o1.h_2.c(m)
                    .c(scrollModifier)
                    .c(this.leadingModifier)
                    .c(this.trailingModifier)
                    .c(new CaptionLayout(text))
                    .c(this.startModifier)
                    .c(this.endModifier);
            k1.q_2 outerModifier = z.d_2.a(chain, this.density);

            // The inner body receives the same state and selection used for the chain, plus
            // maxLines and a trailing 0.
            LayoutLambda composableLambda = new LayoutLambda(
                    this.colorProvider, state, this.singleLine, this.onTextLayout,
                    selection, this.scrollState, this.textDensity,
                    maxLines, 0);
            Object innerComposable = e1.q_2.d(1412697320, composableLambda, composer);

            j0.e_2.g(outerModifier, innerComposable, composer, 48);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
