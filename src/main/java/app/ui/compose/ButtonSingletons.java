package app.ui.compose;

/**
 * Each block is created once at class load. ReplayLambda passes actionLambda and iconLambda
 * straight into its text field.
 */
public abstract class ButtonSingletons {
    public static final lambdas.ComposableBlock titleLambda = new lambdas.ComposableBlock(
            -1417341528, SearchBarContent.TITLE, false);
    public static final lambdas.ComposableBlock actionLambda = new lambdas.ComposableBlock(
            -1828158281, SearchBarContent.ACTION, false);
    public static final lambdas.ComposableBlock buttonLambda = new lambdas.ComposableBlock(
            -335875654, SearchBarContent.BUTTON, false);
    public static final lambdas.ComposableBlock iconLambda = new lambdas.ComposableBlock(
            -116879914, SearchBarContent.ICON, false);
    public static final lambdas.ComposableBlock labelLambda = new lambdas.ComposableBlock(
            1375402713, SearchBarContent.LABEL, false);
}
