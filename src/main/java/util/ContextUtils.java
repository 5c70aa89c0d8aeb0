package util;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Hilt fragment context checks under the names the fragment bases use. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** Whether getContext() of a detached Hilt fragment keeps returning its context (Hilt's flag). */
    public static boolean isGetContextFallbackDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean hasSuperContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextReady(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
