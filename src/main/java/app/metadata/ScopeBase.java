/*
 * Declares classifier lookup by name and location, and descriptor collection filtered by a
 * KindFilter with a Function1 callback.
 */
package app.metadata;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import descriptors.ClassifierDescriptor;
import lookup.NoLookupLocation;

public interface ScopeBase {
    ClassifierDescriptor getContributedClassifier(kotlin.reflect.jvm.internal.impl.name.g_2 name, NoLookupLocation location);

    Collection getContributedDescriptors(KindFilter kindFilter, Function1 callback);
}
