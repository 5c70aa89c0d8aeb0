/*
 * Holds one composable lambda, created once at class load, wrapping PlusUiLambda.headerContent.
 */
package timeline;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TimelineHeaderComposables {

    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(1631961786, false, PlusUiLambda.headerContent);
}
