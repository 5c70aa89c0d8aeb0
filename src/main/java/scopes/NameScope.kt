package scopes

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/** kotlin-reflect's scope of a class's members, looked up by name. */
typealias NameScope = MemberScope

/** The functions called [name] in this scope. */
fun NameScope.functionsByName(name: Name): Collection<SimpleFunctionDescriptor> =
    getContributedFunctions(name, NoLookupLocation.FROM_REFLECTION)

/** The properties called [name] in this scope. */
fun NameScope.propertiesByName(name: Name): Collection<PropertyDescriptor> =
    getContributedVariables(name, NoLookupLocation.FROM_REFLECTION)
