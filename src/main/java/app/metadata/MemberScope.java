/*
 * Declares name lookups for functions and variables at a lookup location, and the name sets a
 * scope holds. EMPTY refers to the shared Defaults.
 */
package app.metadata;

import java.util.Collection;
import java.util.Set;

import lookup.NoLookupLocation;

public interface MemberScope extends ScopeBase {
    public static final Defaults EMPTY = Defaults.INSTANCE;

    Collection getContributedFunctions(kotlin.reflect.jvm.internal.impl.name.g_2 name, NoLookupLocation location);

    Collection getContributedVariables(kotlin.reflect.jvm.internal.impl.name.g_2 name, NoLookupLocation location);

    Set getFunctionNames();

    Set getVariableNames();

    Set getClassifierNames();
}
