/*
 * Resumes refreshInventory: invokeSuspend stores the result, sets the sign bit of label to mark a
 * resumption, and re-enters refreshInventory with a null argument and this continuation.
 */
package app.ui;

import coroutines.ContinuationBase;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final InventoryRepository repository;

    public ResultContinuation(InventoryRepository inventoryRepository, ContinuationBase continuation) {
        super(continuation);
        this.repository = inventoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshInventory(null, this);
    }
}
