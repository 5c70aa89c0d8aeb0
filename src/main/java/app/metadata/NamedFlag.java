/*
 * Pairs an int flag value with a name; both fields are final.
 */
package app.metadata;

public final class NamedFlag {
    public final int flags;
    public final String name;

    public NamedFlag(int flags, String name) {
        this.flags = flags;
        this.name = name;
    }
}
