/*
 * Holds the saved locals and resume point for PdfExporter.continueFlow while it is suspended. On
 * resumption, invokeSuspend stores the incoming value and calls continueFlow again with null
 * arguments and this object.
 */
package app.pdf;

import java.util.ArrayList;

import app.compose2.NameResolver;
import app.models.LedProject;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import textlayout.ExportOptions;

public final class ContinuationState extends ContinuationImpl {
    public LedProject sheet;
    public ExportOptions text;
    public NameResolver flow;
    public ArrayList rows;
    public String label;
    public String title;
    public boolean finished;
    public int index;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of labelBits before re-entry and leaves the lower bits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return PdfExporter.continueFlow(null, null, false, null, this);
    }

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }
}
