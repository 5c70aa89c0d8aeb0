/*
 * Holds one composable lambda, created once at class load, wrapping the EmptyIconContent
 * singleton.
 */
package timeline;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TimelineEmptyComposables {

    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(941073659, false, EmptyIconContent.INSTANCE);
}
