package modules;

import android.content.Context;

/**
 * The application context the singleton component hands to its bindings.
 */
public final class ContextModule {
    public final Context applicationContext;

    public ContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
