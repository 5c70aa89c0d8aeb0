/*
 * Passes each value it receives straight into the mediator live data, as a source observer would.
 * Only the default branch exists, so every kind behaves the same.
 */
package filtermap;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 0: the event filters the repository emits become the mediator's value. */
public final class FilterMediatorUpdate implements Function1<Object, Object> {
    public final MediatorLiveData mediator;
    public final int kind;

    public FilterMediatorUpdate(MediatorLiveData mediator, int kind) {
        this.mediator = mediator;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            default:
                // LiveData.setValue must be called on the main thread.
                this.mediator.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
