package app.metadata;

/**
 * Every kind bit except the hidden and excluded groups.
 */
public final class CombinedFlags extends FlagsBase {
    public static final CombinedFlags INSTANCE = new CombinedFlags();
    public static final int MASK;

    @Override
    public final int getFlags() {
        return MASK;
    }

    static {
        // The full mask without the two excluded groups.
        MASK = (~(KindFilter.HIDDEN_MASK | KindFilter.EXCLUDED_MASK)) & KindFilter.ALL_MASK;
    }
}
