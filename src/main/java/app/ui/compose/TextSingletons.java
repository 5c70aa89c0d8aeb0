/*
 * Creates two ComposableBlock instances once, wrapping PrimaryButtonContent's text-button piece
 * and SearchBarContent's trailing search icon with fixed keys.
 */
package app.ui.compose;

public abstract class TextSingletons {
    public static final lambdas.ComposableBlock buttonTextLambda = new lambdas.ComposableBlock(
            -1305259933, PrimaryButtonContent.Companion.getTextButton(), false);
    public static final lambdas.ComposableBlock textLambda = new lambdas.ComposableBlock(
            91809855, SearchBarContent.Companion.getTrailingSearchIcon(), false);
}
