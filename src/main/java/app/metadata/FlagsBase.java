/*
 * Base for flag holders; toString returns the subclass's simple name.
 */
package app.metadata;

public abstract class FlagsBase {
    public abstract int getFlags();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
