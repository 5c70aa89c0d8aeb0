/*
 * Provides a member scope with no names. Its classifier, function and variable name queries each
 * return the shared empty set, and all callers use INSTANCE.
 */
package app.metadata;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyMemberScope extends BaseMemberScope {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}
