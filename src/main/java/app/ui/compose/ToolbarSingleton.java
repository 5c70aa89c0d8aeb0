/*
 * Creates one ComposableBlock once, wrapping SearchBarContent's box spacer.
 */
package app.ui.compose;

public abstract class ToolbarSingleton {
    public static final lambdas.ComposableBlock lambda = new lambdas.ComposableBlock(192893531, SearchBarContent.Companion.getBoxSpacer(), false);
}
