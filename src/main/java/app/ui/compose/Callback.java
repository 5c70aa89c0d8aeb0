/*
 * Declares a one-method callback: dismiss takes no arguments and returns nothing.
 */
package app.ui.compose;

public interface Callback {
    void dismiss();
}
