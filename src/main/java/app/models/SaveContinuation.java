/*
 * Carries the suspended state of ProductCatalogRepository.refreshCatalog, keeping the last result
 * and a label, and re-enters that method with itself on resume.
 */
package app.models;

import u5.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ProductCatalogRepository this$0;

   public SaveContinuation(ProductCatalogRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshCatalog(this);
   }
}
