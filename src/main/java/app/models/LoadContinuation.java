/*
 * Carries the suspended state of ProductCatalogRepository.getAvailableProducts, namely the last
 * result and a label, and re-enters that method with itself when resumed.
 */
package app.models;

import u5.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ProductCatalogRepository this$0;

   public LoadContinuation(ProductCatalogRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getAvailableProducts(this);
   }
}
