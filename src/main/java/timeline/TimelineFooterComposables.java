/*
 * Holds one composable lambda, created once at class load, wrapping PlusUiLambda.footerContent.
 */
package timeline;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TimelineFooterComposables {

    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(-1345041108, false, PlusUiLambda.footerContent);
}
