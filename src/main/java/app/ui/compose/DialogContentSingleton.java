/*
 * Creates one ComposableBlock once, wrapping PrimaryButtonContent's icon-button piece with a fixed
 * key.
 */
package app.ui.compose;

public abstract class DialogContentSingleton {
    public static final lambdas.ComposableBlock lambda = new lambdas.ComposableBlock(
            1293998407, PrimaryButtonContent.Companion.getIconButton(), false);
}
