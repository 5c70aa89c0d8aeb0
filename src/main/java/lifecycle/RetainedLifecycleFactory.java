package lifecycle;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Creates the lifecycle of a retained component, cleared with the activity's retained view model.
 */
public final class RetainedLifecycleFactory implements Provider<Object> {
    @Override
    public Object get() {
        return new RetainedLifecycleImpl();
    }
}
