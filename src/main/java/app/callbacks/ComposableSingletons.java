/*
 * One shared ComposableLambda around ComposableContent.INSTANCE, built once when the class loads.
 */
package app.callbacks;

public abstract class ComposableSingletons {
    public static final composables.ComposableLambda composableLambda = new composables.ComposableLambda(1717645802, ComposableContent.INSTANCE, false);
}
