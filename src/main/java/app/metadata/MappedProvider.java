/*
 * Wraps another Function0 and reworks its value according to kind. Kind 0 treats the value as a
 * MemberScope and, for a SearchState, returns resolve(). Any other kind passes the value, as an
 * Iterable, to CollectionUtils.copyOf.
 */
package app.metadata;

import kotlin.jvm.functions.Function0;

import collections.CollectionUtils;

public final class MappedProvider implements Function0 {
    public final int kind;
    public final Function0 source;

    public MappedProvider(Function0 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                MemberScope memberScope = (MemberScope) this.source.get();
                return memberScope instanceof SearchState
                        ? ((SearchState) memberScope).resolve() : memberScope;
            default:
                return CollectionUtils.copyOf((Iterable) this.source.get());
        }
    }
}
