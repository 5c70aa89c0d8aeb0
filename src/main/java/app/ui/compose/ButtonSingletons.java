/*
 * Creates five ComposableBlock instances once, at class initialization, each wrapping one
 * SearchBarContent piece with a fixed int key and false as its last argument. ReplayLambda passes
 * actionLambda and iconLambda into the query input it composes.
 */
package app.ui.compose;

public abstract class ButtonSingletons {
    public static final lambdas.ComposableBlock titleLambda = new lambdas.ComposableBlock(
            -1417341528, SearchBarContent.Companion.getResultCard(), false);
    public static final lambdas.ComposableBlock actionLambda = new lambdas.ComposableBlock(
            -1828158281, SearchBarContent.Companion.getSearchPlaceholder(), false);
    public static final lambdas.ComposableBlock buttonLambda = new lambdas.ComposableBlock(
            -335875654, SearchBarContent.Companion.getLeadingIcon(), false);
    public static final lambdas.ComposableBlock iconLambda = new lambdas.ComposableBlock(
            -116879914, SearchBarContent.Companion.getSearchIcon(), false);
    public static final lambdas.ComposableBlock labelLambda = new lambdas.ComposableBlock(
            1375402713, SearchBarContent.Companion.getCloseIcon(), false);
}
