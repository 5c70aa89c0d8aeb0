/*
 * Holds one shared instance, which MemberScope exposes as EMPTY.
 */
package app.metadata;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
