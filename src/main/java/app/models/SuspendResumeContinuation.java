/*
 * Carries the suspended state of ProductCatalogRepository.loadCatalog between resumptions. On
 * resume it stores the result in L$0, sets label's sign bit to mark the call as resumed, and
 * re-enters loadCatalog with itself.
 */
package app.models;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ProductCatalogRepository this$0;

    public SuspendResumeContinuation(ProductCatalogRepository productCatalogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productCatalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCatalog(this);
    }
}
