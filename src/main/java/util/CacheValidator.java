package util;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

/** Hilt's application lookup under the name the view model factory uses. */
public final class CacheValidator {
    private CacheValidator() {
    }

    public static Application getApplication(Context context) {
        return Contexts.getApplication(context);
    }
}
