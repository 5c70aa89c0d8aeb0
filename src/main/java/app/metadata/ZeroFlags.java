/*
 * Flag holder with one shared instance whose flags are always zero.
 */
package app.metadata;

public final class ZeroFlags extends FlagsBase {
    public static final ZeroFlags INSTANCE = new ZeroFlags();

    @Override
    public final int getFlags() {
        return 0;
    }
}
